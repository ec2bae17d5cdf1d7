/*
 * Makes a panel act as an image button by flipping a CardLayout between a normal and a pressed
 * picture on mouse press and release. One constructor also adds a disabled picture that setEnabled
 * can switch to. Another lays the same text over both pictures. The panel registers itself as its
 * own mouse listener, so the swaps need no outside wiring.
 */
package Util;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
* ImageButton Class
*/

public class ImageButton extends JPanel implements MouseListener
{
	private ImageIcon iNormal;
	private ImageIcon iClicked;
	private ImageIcon iDisabled;
	
	private JLabel jlNormal;
	private JLabel jlClicked;
	private JLabel jlDisabled;
	
	private Container con;
	private CardLayout clay;
	/**
	 * Gates the press and release swaps; setEnabled changes it only in disable mode, and it starts
	 * true.
	 */
	public boolean enabled = true;
	private boolean disableMode;
	
	/**
 	* Constructor (ImageButton with normal and clicked images) 
 	*/

	public ImageButton(String Normal, String Clicked)
	{
		iNormal = WebAppRes.GetImageIcon(Normal);
		jlNormal = new JLabel(iNormal);
		
		iClicked = WebAppRes.GetImageIcon(Clicked);
		jlClicked = new JLabel(iClicked);
		
		clay = new CardLayout();
		this.setLayout(clay);
		this.add("Normal",		jlNormal);
		this.add("Clicked",		jlClicked);
		clay.show(this, "Normal");
		  
		this.addMouseListener(this);
	}
	
	/**
 	* Constructor (ImageButton disabled mode) 
 	*/

	public ImageButton(String Normal, String Clicked, String Disabled, boolean dmode)
	{
		// Only this constructor can set disableMode; with the other two it stays false and
		// setEnabled does nothing.
		disableMode = dmode;
		iNormal = WebAppRes.GetImageIcon(Normal);
		jlNormal = new JLabel(iNormal);
		
		iClicked = WebAppRes.GetImageIcon(Clicked);
		jlClicked = new JLabel(iClicked);
		
		iDisabled = WebAppRes.GetImageIcon(Disabled);
		jlDisabled = new JLabel(iDisabled);
		
		clay = new CardLayout();
		this.setLayout(clay);
		this.add("Normal",		jlNormal);
		this.add("Clicked",		jlClicked);
		this.add("Disabled",	jlDisabled);
		clay.show(this, "Normal");
		  
		this.addMouseListener(this);
	}
	
	/**
 	* Constructor (ImageButton with text) 
 	*/

	public ImageButton(String Normal, String Clicked, String text)
	{
		iNormal = WebAppRes.GetImageIcon(Normal);
		jlNormal = new JLabel(iNormal);
		
		iClicked = WebAppRes.GetImageIcon(Clicked);
		jlClicked = new JLabel(iClicked);
		
		JLabel jtextL = new JLabel(text, JLabel.CENTER);
		jtextL.setFont(new Font(null, Font.PLAIN, 12));
		jtextL.setForeground(Color.black);
		jtextL.setOpaque(false);

		JLabel jtextR = new JLabel(text, JLabel.CENTER);
		jtextR.setFont(new Font(null, Font.PLAIN, 12));
		jtextR.setForeground(Color.black);
		jtextR.setOpaque(false);
		
		JPanel p1 = new JPanel();
		JPanel p2 = new JPanel();
		
		p1.setLayout(null);
		// The text label is added before the image, and in Swing the earlier child is painted on
		// top, so the transparent text shows over the picture.
		p1.add(jtextL);
		p1.add(jlNormal);
		
		p2.setLayout(null);
		p2.add(jtextR);
		p2.add(jlClicked);
		
		/* find width and height */
		int w = jlNormal.getIcon().getIconWidth();
		int h = jlNormal.getIcon().getIconHeight();
		jlNormal.reshape(0, 0, w, h);
		jlClicked.reshape(0, 0, w, h);
		
		jtextL.reshape(0, 0, w, h);
		jtextR.reshape(0, 0, w, h);
		
		p1.setSize(w, h);
		p2.setSize(w, h);
		
		clay = new CardLayout();
		this.setLayout(clay);
		this.add("Normal",		p1);
		this.add("Clicked",		p2);
		clay.show(this,			"Normal");
		  
		this.addMouseListener(this);
	}
	
	public int getImageWidth()
	{
		// The size is read from the pressed icon; the text constructor gives both cards the
		// dimensions of the normal icon.
		return iClicked.getIconWidth();
	}
	
	public int getImageHeight()
	{
		return iClicked.getIconHeight();
	}
	
	public void setEnabled(boolean v)
	{
		// This overrides JComponent.setEnabled without calling super, so the component's own
		// enabled state never changes, and outside disable mode the call is ignored.
		if (disableMode)
		{
			if (v)
			{
				enabled = v;
				clay.show(this,	"Normal");
			}
			else
			{
				enabled = v;
				clay.show(this,	"Disabled");
			}
		}
	}
	
	public void mouseClicked(MouseEvent e)
	{
	}
	
	public void mousePressed(MouseEvent e)
	{
		// While disabled, neither press nor release swaps cards, so the disabled picture stays on
		// screen.
		if (enabled)
			clay.show(this,	"Clicked");
	}
	
	public void mouseReleased(MouseEvent e)
	{
		if (enabled)
			clay.show(this,	"Normal");
	}
	
	public void mouseEntered(MouseEvent e)
	{
	}
	
	public void mouseExited(MouseEvent e)
	{
	}
}

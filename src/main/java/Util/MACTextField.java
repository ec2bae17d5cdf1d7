/*
 * Makes a text field for hexadecimal input. Its document upper-cases every inserted string, and
 * its own key listener consumes typed characters that are not 0-9 or A-F, or that would go past
 * maxLength. A consumed key event never reaches the document, so the two checks together limit
 * what typing can add.
 */
package Util;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class MACTextField extends JTextField implements KeyListener
{
	private int maxLength;
	
  /**
	* Constructor
	*/
	
	public MACTextField(String text, int cols, int max)
	{
		super(text,cols);
		
		maxLength = max;
       
  	this.addKeyListener(this);
	}
	
	public MACTextField(int cols, int max)
	{
		this("", cols, max);
	}
	
	protected Document createDefaultModel() 
	{
    // The JTextField constructor calls this method, so the initial text passed to the constructor
    // is upper-cased as well.
    return new UpperCaseDocument();
	}
	
	static class UpperCaseDocument extends PlainDocument 
  {
  	public void insertString(int offs, String str, AttributeSet a)
  		throws BadLocationException 
  	{	
    if (str == null)
    	return;
    
    char[] upper = str.toCharArray();
    for (int i = 0; i < upper.length; i++) {
      upper[i] = Character.toUpperCase(upper[i]);

    }
    super.insertString(offs, new String(upper), a);
  	}
  }
  
  public void keyPressed(KeyEvent e) {
  }

  public void keyReleased(KeyEvent e) {
  }
  
  public void keyTyped(KeyEvent e)
  {
  	char ch = e.getKeyChar();
  	
  	/* back space and delete keys pass unchecked */
  	if ((ch != KeyEvent.VK_BACK_SPACE && ch != KeyEvent.VK_DELETE)
  		|| ch == KeyEvent.VK_ENTER || ch == KeyEvent.VK_TAB || e.isActionKey())
  	{
	  	
	  	JTextField tf = (JTextField)e.getSource();
	  	
	  	// At the limit, a key is kept only when text is selected for it to replace and the key is
	  	// hex; for example, with max 12, a field holding 12 characters and nothing selected drops
	  	// every key.
	  	if (tf.getText().length() >= maxLength)
	  	{
	  	
	  	if (this.getSelectedText() == null)
	  		e.consume();
  		else if (!checkHex(ch))
  			e.consume();
	  	}
  		else if (!checkHex(ch))
  			e.consume();
  	}
 }

  private boolean checkHex(char c)
  {
  	char tmp;
  	boolean b = false;
  	
  	try
  	{
  		// Single digits parse and return true; any other character is upper-cased, so a to f and A
  		// to F are both accepted.
  		int v = Integer.parseInt(String.valueOf(c));
  		b = true;
  	}
  	catch(NumberFormatException exception)
  	{
  		tmp = String.valueOf(c).toUpperCase().toCharArray()[0];
  		switch(tmp)
  		{
  			case 'A':
  			case 'B':
  			case 'C':
  			case 'D':
  			case 'E':
  			case 'F':
  				b = true;
  				break;
  			default:
  				b = false;
  				break;
  		}
  	}
  	
  	return b;
  }
}

/*
 * Builds the 640 by 60 toolbar strip of the main window: five image buttons with localized tool
 * tips and, for one branding string, a logo, all placed by hand on a null layout. Button clicks
 * come back to this panel's mouseClicked, which tells the buttons apart by component name and
 * forwards each request to the shared MainModel. The constructor must create the controls before
 * SetPosition sizes them. reshapeControl rereads the tool tips after the resource language
 * changes. clickRefresh runs the device query synchronously and leaves the auto set and connection
 * buttons disabled.
 */
package UI;

import Function.MainModel;

import Util.ImageButton;
import Util.Log;
import Util.WebAppRes;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

//------------------------------------
//	Class : MainControl
//	Desc  : publish refresh, autoset, manual set, connection
//- and information buttons
//------------------------------------

public class MainControl extends JPanel implements MouseListener
{
private ImageButton btnRefresh,btnASet,btnMSet;
private ImageButton btnInfo,btnConn;
private JLabel		logo;

private MainModel model = null;

/**
 * Top offset of every button; lMargin is the left edge of the first button and bMargin the gap
 * between neighbouring buttons.
 */
private static final int hMargin = 10;
private static final int lMargin = 11;
private static final int bMargin = 16;
private static final int rMargin = 8;


	//------------------------------------
	//	Method 	: MainControl
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	public MainControl(MainModel m)
	{
		model = m;
		setSize(640,60);
		setLayout(null);
		setBackground(new Color(0xF7,0xF7,0xF7));

		CreateControl();
		SetPosition();
	}


	//------------------------------------
	//	Method 	: CreateControl
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	private void CreateControl()
	{

		// Refresh, Auto set and Connection get a disabled image and a true flag; these three are
		// also the ones whose enabled field mouseClicked checks.
		btnRefresh 	= new ImageButton("refresh_up.jpg","refresh_down.jpg","refresh_up.jpg",true);
		btnASet	  	= new ImageButton("autoset_up.jpg","autoset_down.jpg","autoset_disable.jpg",true);
		btnMSet	  	= new ImageButton("manset_up.jpg","manset_down.jpg");
		btnInfo	  	= new ImageButton("about_up.jpg","about_down.jpg");
		btnConn		= new ImageButton("EWS_up.jpg","EWS_down.jpg","EWS_disable.jpg",true);

		btnRefresh.setToolTipText(WebAppRes.GetString("IDS_REFRESH"));
		btnASet.setToolTipText(WebAppRes.GetString("IDS_SETUP"));
		btnMSet.setToolTipText(WebAppRes.GetString("IDS_MAN_SET"));
		btnConn.setToolTipText(WebAppRes.GetString("IDS_LAUNCH"));
		btnInfo.setToolTipText(WebAppRes.GetString("IDS_ABOUT"));

		add(btnRefresh);
		add(btnASet);
		add(btnMSet);
		add(btnInfo);
		add(btnConn);

		// The logo is added only when the about text IDS_ABOUT_STR4 contains a fixed brand word,
		// so logo may stay null and SetPosition must test it.
		if(WebAppRes.GetString("IDS_ABOUT_STR4").indexOf("Samsung") > -1) {
			logo = new JLabel(WebAppRes.GetImageIcon("logo.jpg"));
			add(logo);
		}

		// mouseClicked matches these names with startsWith, so renaming a button here breaks its
		// dispatch.
		btnRefresh.setName("Refresh");
		btnASet.setName("Auto");
		btnMSet.setName("Manual");
		btnInfo.setName("Information");
		btnConn.setName("Connection");

		btnRefresh.addMouseListener(this);
		btnASet.addMouseListener(this);
		btnMSet.addMouseListener(this);
		btnInfo.addMouseListener(this);
		btnConn.addMouseListener(this);
	}

	//------------------------------------
	//	Method 	: reshapeControl
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	public void reshapeControl()
	{
		// Only the tool tips are reread from WebAppRes; the button images and the logo stay as
		// they were built.
		btnRefresh.setToolTipText(WebAppRes.GetString("IDS_REFRESH"));
		btnASet.setToolTipText(WebAppRes.GetString("IDS_SETUP"));
		btnMSet.setToolTipText(WebAppRes.GetString("IDS_MAN_SET"));
		btnConn.setToolTipText(WebAppRes.GetString("IDS_LAUNCH"));
		btnInfo.setToolTipText(WebAppRes.GetString("IDS_ABOUT"));
	}

	//------------------------------------
	//	Method 	: SetPosition
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	private void SetPosition()
	{
		int tmpx, tmpy = hMargin;

		// Buttons are laid left to right, each x being the previous x plus an image width plus
		// bMargin; with a 60-pixel refresh image the auto set button starts at 11 + 60 + 16 = 87.
		tmpx = lMargin;
		btnRefresh.setBounds(tmpx,tmpy,btnRefresh.getImageWidth(),btnRefresh.getImageHeight());

		tmpx += btnRefresh.getImageWidth()  + bMargin;
		btnASet.setBounds(tmpx,tmpy,btnASet.getImageWidth(),btnASet.getImageHeight());

		tmpx += btnASet.getImageWidth() + bMargin;
		btnMSet.setBounds(tmpx,tmpy,btnMSet.getImageWidth(),btnMSet.getImageHeight());

		tmpx += btnMSet.getImageWidth() + bMargin;
		btnConn.setBounds(tmpx,tmpy,btnConn.getImageWidth(),btnConn.getImageHeight());

		tmpx += btnMSet.getImageWidth() + bMargin;
		btnInfo.setBounds(tmpx,tmpy,btnInfo.getImageWidth(),btnInfo.getImageHeight());

		// The logo ignores the running x, sits at a fixed 528 and is sized to its icon.
		tmpx = 528;
		if(logo != null)
			logo.setBounds(tmpx,tmpy,logo.getIcon().getIconWidth(),logo.getIcon().getIconHeight());
	}

	//------------------------------------
	//	Method 	: setEnableAutoSetButton
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	public void setEnableAutoSetButton(boolean flag)
	{
		// Auto set and connection share one enabled state; clickRefresh turns both off, and this
		// method is how they are turned back on.
		btnASet.setEnabled(flag);
		btnConn.setEnabled(flag);
	}

	// event handler
	//------------------------------------
	//	Method 	: mouseClicked
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	public void mouseClicked(MouseEvent evt)
	{
		Object target = evt.getSource();

		if (target instanceof ImageButton)
		{
			// The source's component name, set in CreateControl, selects the action; an
			// ImageButton whose name matches none of the five prefixes does nothing.
			String s = ((Component) target).getName();
			Log.write(Log.LOG_DEBUG, s+" is clicked!");
			if (s.startsWith("Auto"))
			{
			// Auto, Connection and Refresh check the button's own enabled field before acting;
			// Manual and Information act whatever their state.
			if (((ImageButton) target).enabled)
				model.loadSetWindow(true);
			}
			else if (s.startsWith("Manual"))
			{
				model.loadSetWindow(false);
			}
			else if (s.startsWith("Information"))
			{
				model.loadInfoWindow();
			}
			else if (s.startsWith("Connection"))
			{
				if (((ImageButton) target).enabled) model.goPrintServer();
			}
			else if (s.startsWith("Refresh"))
			{
				if (((ImageButton) target).enabled) clickRefresh();
			}
		}
	}

	public void mouseEntered(MouseEvent evt)
	{

	}

	public void mouseExited(MouseEvent evt)
	{

	}

	public void mousePressed(MouseEvent evt)
	{

	}

	public void mouseReleased(MouseEvent evt)
	{

	}


	//------------------------------------
	//	Method 	: clickRefresh
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	public void clickRefresh()
	{
		// Refresh is disabled and the wait cursor shown while model.getPacket runs on the calling
		// thread, so the button cannot be pressed again mid-query.
		btnRefresh.setEnabled(false);
		setCursor(new Cursor(Cursor.WAIT_CURSOR));

		// Get Packet From Peripheral
		model.getPacket();

		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		btnRefresh.setEnabled(true);
		// After the query auto set and connection are left disabled; MainView asks the model to
		// enable them again when a table row is clicked or right-clicked.
		btnASet.setEnabled(false);
		btnConn.setEnabled(false);
	}
}

/*
 * Assembles the main window panel: it creates the shared MainModel, the toolbar, the printer table
 * and the language strip, registers each with the model, and lays them out at fixed coordinates on
 * a null layout.
 */
package UI;

import Function.MainModel;
import Function.STConstant;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

//------------------------------------
//	Class 	: MainPanel
//	Desc. 	: loading main panel
//------------------------------------

public class MainPanel extends JPanel
{

private MainView	view 	= null;
private MainControl control = null;
private MainModel	model	= null;
private MainTail	tail	= null;

	//------------------------------------
	//	Method 	: MainPanel
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	public MainPanel()
	{
		setLayout(null);
		setSize(STConstant.FRAME_WIDTH,STConstant.FRAME_HEIGHT);
		setBackground(new Color(0xF7,0xF7,0xF7)); 	//default backgound color
		setBorder(new EtchedBorder(EtchedBorder.RAISED, Color.BLUE,Color.GRAY));  //frame

		CreateControl();
		SetPosition();
	}


	//------------------------------------
	//	Method 	: CreateControl
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	public void CreateControl()
	{
		view 	= new MainView();
		// The model receives this panel, and the three child panels all get the same model
		// instance.
		model	= new MainModel(this);
		control = new MainControl(model);
		tail	= new MainTail(model);

		//Init Connection
		model.addView(view);
		model.addControl(control);
		model.addTail(tail);
		view.addModel(model);

		// The initial refresh after these calls runs model.getPacket, so the model must already
		// hold the view, control and tail wired above.
		add(control);
		add(view);
		add(tail);

		// -- initialize main control panel
		control.clickRefresh();
	}


	//------------------------------------
	//	Method 	: SetPosition
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	public void SetPosition()
	{
		control.setBounds(2,2,636,60);
		// The view ends at y = 69 + 320 = 389, leaving a 5-pixel gap before the tail at 394.
		view.setBounds(10,69,610,320);
		tail.setBounds(10,394,610,30);
	}


}

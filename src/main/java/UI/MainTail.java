/*
 * Shows a combo box of language names read from WebAppRes and reports the user's choice to the
 * shared MainModel. The list is filled once at construction, and choosing an entry passes both its
 * text and its index to model.reloadSetWindow.
 */
package UI;

import Function.MainModel;

import Util.Log;
import Util.WebAppRes;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

//------------------------------------
//	Class  	: MainTail
//	Desc.  	: Provide Language
//------------------------------------

public class MainTail extends JPanel implements ActionListener
{
private JLabel logo;
private MainModel model = null;
private JComboBox jcb = new JComboBox();

private static final int hMargin = 5;
/**
 * The combo box runs from x = 490 to 490 + 120 = 610, the width MainPanel gives this strip.
 */
private static final int lMargin = 490;
private static final int bMargin = 16;
private static final int rMargin = 8;
private static final int jcbWidth = 120;
private static final int jcbHeight = 20;

	//------------------------------------
	//	Method 	: MainTail
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	public MainTail(MainModel m)
	{
		model = m;
		// With a null layout the combo box is placed by SetPosition at (lMargin,hMargin), jcbWidth
		// by jcbHeight.
		setSize(600,30);
		setLayout(null);
		setBackground(new Color(0xF7,0xF7,0xF7));

		CreateTail();
		SetPosition();
	}

	//------------------------------------
	//	Method 	: setLanguage
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	public void  setLanguage(int n)
	{
	}

	//------------------------------------
	//	Method 	: CreateTail
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	private void CreateTail()
	{
		String tmp = "";
		// IDS_LANGUAGE_CNT must parse as an integer, or NumberFormatException escapes the
		// constructor; a count of zero leaves the box empty.
		int cnt = Integer.parseInt(WebAppRes.GetString("IDS_LANGUAGE_CNT"));
		for(int i=0;i<cnt;i++)
		{
			tmp = WebAppRes.GetString("IDS_LANGUAGE_"+i);
			// The first two characters of each IDS_LANGUAGE_i string are dropped before display; a
			// string shorter than two characters throws StringIndexOutOfBoundsException.
			tmp = tmp.substring(2);
			jcb.addItem(tmp);

		}
		add(jcb);
		// The listener is added after the items, so the automatic selection of the first added
		// item does not reach actionPerformed.
		jcb.addActionListener(this);
	}

	//------------------------------------
	//	Method 	: CreateTail
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	private void CreateTail(int sel)
	{
		String tmp = "";
		int cnt = Integer.parseInt(WebAppRes.GetString("IDS_LANGUAGE_CNT"));
		// Old items are removed first so the rebuilt list holds each language once; sel must be a
		// valid index into the new list.
		jcb.removeAllItems();
		for(int i=0;i<cnt;i++)
		{
			tmp = WebAppRes.GetString("IDS_LANGUAGE_"+i);
			tmp = tmp.substring(2);
			jcb.addItem(tmp);

		}
		add(jcb);
		jcb.setSelectedIndex(sel);
		jcb.addActionListener(this);

	}

	//------------------------------------
	//	Method 	: SetPosition
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	private void SetPosition()
	{
		jcb.setBounds(lMargin,hMargin,jcbWidth,jcbHeight);
	}


	public void actionPerformed(ActionEvent evt)
	{
		Log.write(Log.LOG_DEBUG, "mouseClicked");
		JComboBox jcb = (JComboBox) evt.getSource();
    	String lang = (String)jcb.getSelectedItem();
		// Both the displayed text and its position in the list are handed to the model.
		int sel = jcb.getSelectedIndex();
    	Log.write(Log.LOG_DEBUG, lang);
		model.reloadSetWindow(lang, sel);
	}
}

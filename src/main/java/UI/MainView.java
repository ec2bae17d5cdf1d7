/*
 * Presents discovered printers in a five-column table inside a scroll pane, and turns table clicks
 * and a right-click popup menu into MainModel requests. MainPanel must call addModel before any
 * mouse event arrives, since the handlers reach the model. Rows come in through SetItem, and
 * setValueAt rewrites the selected row after a setting change, including three sort columns.
 * reCreateMenu rebuilds the menu texts and column headings from WebAppRes for a new language;
 * popup commands are matched by that text, so both must come from the same resource strings.
 */
package UI;

import Function.BasicFun;
import Function.MainModel;

import Util.CustomTable;
import Util.Log;
import Util.WebAppRes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

//------------------------------------
//	Class 	: MainView
//	File  	: MainView.java
//	Desc  	: Provide mouse event handler act
// when user choose printer.
//------------------------------------

public class MainView extends JPanel implements MouseListener,  ActionListener
{
//--- Variables -------------
	private final String[] m_Headings = { WebAppRes.GetString("IDS_PRINTER_NAME"),
										  WebAppRes.GetString("IDS_MAC_ADDR"),
										  WebAppRes.GetString("IDS_IP_ADDR"),
										  WebAppRes.GetString("IDS_SUBNET_ADDR"),
										  WebAppRes.GetString("IDS_GATEWAY_ADDR")
									    };

	/**
	 * Widths of the five headed columns, in heading order; they sum to 142 + 4 × 117 = 610, the
	 * width of this panel.
	 */
	private final int[] m_colWidth = {142, 117, 117, 117, 117};

	public CustomTable	m_TableList = null;
	private JScrollPane jsp = null;
	private MainModel	model;
	private JPopupMenu	popup;

	//------------------------------------
	//	Method 	: MainView
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	public MainView()
	{
		setLayout(new BorderLayout());

		CreateControl();
		createMenu(); // create popup menu
		setSize(610,320);
		setBackground(new Color(0xF7,0xF7,0xF7)); //default backgound color
	}

	//------------------------------------
	//	Method 	: CreateControl
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	private void CreateControl()
	{
		// The table starts with zero rows, and this panel is its mouse listener, so clicks on rows
		// reach mouseClicked, mousePressed and mouseReleased.
		m_TableList = new CustomTable(0, m_Headings, m_colWidth);
		m_TableList.setShowHorizontalLines(false);
    	m_TableList.addMouseListener(this);

		jsp = new JScrollPane(m_TableList);
		jsp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    	add(jsp, BorderLayout.CENTER);
	}
	public void addModel(MainModel m)
	{
		model = m;
	}


	//------------------------------------
	//	Method 	: createMenu
	//	Desc   	: create popup menu items
	//	Arg    	: -
	//	Return  	: -
	//------------------------------------
	private void createMenu()
    {
		Color pc = new Color(0xF7,0xF7,0xF7);
		popup = new JPopupMenu();
		popup.setBackground(pc);

		// Each item's text doubles as its action command, which actionPerformed compares against
		// the same resource keys.
		popup.add(addMenuItem(pc,WebAppRes.GetString("IDS_SETUP")));
		popup.add(addMenuItem(pc,WebAppRes.GetString("IDS_MAN_SET")));
		popup.addSeparator();
		popup.add(addMenuItem(pc,WebAppRes.GetString("IDS_REFRESH")));
		popup.add(addMenuItem(pc,WebAppRes.GetString("IDS_LAUNCH")));
		popup.addSeparator();
		popup.add(addMenuItem(pc,WebAppRes.GetString("IDS_ABOUTBOX")));
		popup.setLabel("Justification");
		popup.setBorder(new BevelBorder(BevelBorder.RAISED));
		popup.addPopupMenuListener(new PopupPrintListener());
    }
    public void reCreateMenu()
    {
    	Color pc = new Color(0xF7,0xF7,0xF7);
    	// removeAll drops only the items, so the PopupPrintListener added in createMenu stays
    	// registered and is not added again.
    	popup.removeAll();
		popup.setBackground(pc);
    	popup.add(addMenuItem(pc,WebAppRes.GetString("IDS_SETUP")));
		popup.add(addMenuItem(pc,WebAppRes.GetString("IDS_MAN_SET")));
		popup.addSeparator();
		popup.add(addMenuItem(pc,WebAppRes.GetString("IDS_REFRESH")));
		popup.add(addMenuItem(pc,WebAppRes.GetString("IDS_LAUNCH")));
		popup.addSeparator();
		popup.add(addMenuItem(pc,WebAppRes.GetString("IDS_ABOUTBOX")));
		popup.setLabel("Justification");
		popup.setBorder(new BevelBorder(BevelBorder.RAISED));
		String[] m_Headings =   { WebAppRes.GetString("IDS_PRINTER_NAME"),
    		                      WebAppRes.GetString("IDS_MAC_ADDR"),
        		                  WebAppRes.GetString("IDS_IP_ADDR"),
            		              WebAppRes.GetString("IDS_SUBNET_ADDR"),
                		          WebAppRes.GetString("IDS_GATEWAY_ADDR")
                    			};
		// Headings are reassigned by column index, so the column model must have no more than five
		// columns, the length of m_Headings.
		for(int i=0;i< m_TableList.getColumnModel().getColumnCount();i++)
    	{
    		m_TableList.getColumnModel().getColumn(i).setHeaderValue(m_Headings[i]);
    	}
    }
    private JMenuItem addMenuItem(Color pc,String txt)
    {
    	JMenuItem jmi = new JMenuItem(txt);
    	jmi.setHorizontalTextPosition(SwingConstants.LEFT);
		jmi.addActionListener(this);
		jmi.setBackground(pc);
		return jmi;
    }

    static class MousePopupListener extends MouseAdapter
    {
    	private final MainView view;


		MousePopupListener(MainView p) {
			super();
			view = p;
		}

		public void mousePressed(MouseEvent e)
		{
			view.checkPopup(e);
     		}

     		public void mouseClicked(MouseEvent e)
		{
			view.checkPopup(e);
     		}

     		public void mouseReleased(MouseEvent e)
     		{
			view.checkPopup(e);
     		}
    }
    class PopupPrintListener implements PopupMenuListener
    {
    	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
    	{
       		Log.write(Log.LOG_DEBUG, "Popup menu will be visible!");
    	}
    	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
    	{
        	Log.write(Log.LOG_DEBUG, "Popup menu will be invisible!");
    	}
    	public void popupMenuCanceled(PopupMenuEvent e)
    	{
        	Log.write(Log.LOG_DEBUG, "Popup menu is hidden!");
    	}
    }

	private void checkPopup(MouseEvent e)
	{
		// isMetaDown is true for a right-button press; selecting the row under the pointer first
		// makes the popup act on that row, and rowAtPoint returns -1 below the last row, which
		// leaves the selection alone.
		if (e.isMetaDown())
			{
			int r = m_TableList.rowAtPoint(e.getPoint());
			if (r >= 0 )
			{
			m_TableList.setRowSelectionInterval(r, r);
			model.enableAutoSetButton(true);
			}
		}
		// Which mouse event counts as the popup trigger differs by platform, so pressed, released
		// and clicked all route through this method.
		if (e.isPopupTrigger())
		{
			popup.show(m_TableList, e.getX(), e.getY());
		}
	}

	//---------------
	// Method : removeRowAll
	//--------------
	public void removeRowAll()
	{
		m_TableList.removeRowAll();
	}


    //------------------------------------
	//	Method 	: SetItem
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	public void SetItem(String[] sJob)
	{
		// sJob needs at least five entries; the log line reads indices 0 to 4 before the row is
		// added.
		Log.write(Log.LOG_DEBUG,"StoredQueueView.SetItem() : sJob[0] = " + sJob[0] + " sJob[1] = " + sJob[1] + " sJob[2] = " + sJob[2] + " sJob[3] = " + sJob[3] + " sJob[4] = " + sJob[4] );
		m_TableList.addItem(sJob);
	}


	//------------------------------------
	//	Method 	: getSelectedRowData
	//	Desc   	:
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	public String[] getSelectedRowData()
	{
		return m_TableList.getRowItems(m_TableList.getSelectedRow());
	}


	public String getSelectedRowIP()
	{
		// Index 2 is the IP address column, following the heading order.
		String[] data = m_TableList.getRowItems(m_TableList.getSelectedRow());

		if (data == null) return null;
		else
			return data[2];
	}

	//--- Event Handler ---------------------------------------------------------
	//------------------------------------
	//	Method 	: mouseClicked
	//	Desc   	: select printer, open set window on double click
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------
	public void mouseClicked(MouseEvent ev)
    {
    	// The popup check runs first, so a right click selects its row before the selection test
    	// below.
    	checkPopup(ev);

		// With no selected cell nothing happens; a double click opens the auto set window, and a
		// single click only asks the model to enable auto set.
		if(m_TableList.getSelectedRow() < 0 ||
			m_TableList.getSelectedColumn() < 0)
			return;

		if(ev.getClickCount() == 2)
			model.loadSetWindow(true);
		else
			model.enableAutoSetButton(true);
    }
	public void mouseEntered(MouseEvent ev)
	{
	}
	public void mouseExited(MouseEvent ev)
	{
	}
	public void mousePressed(MouseEvent ev)
	{
		checkPopup(ev);

	}
	public void mouseReleased(MouseEvent ev)
	{
		checkPopup(ev);
	}


	//------------------------------------
	//	Method 	: actionPerformed
	//	Desc   	: dispatch popup menu commands
	//	Arg    	: -
	//	Return 	: -
	//------------------------------------

	public void actionPerformed(ActionEvent ev)
	{
		Log.write(Log.LOG_DEBUG, "Popup menu item [" + ev.getActionCommand() + "] was pressed.");

		// The command text is compared with the current resource strings, so after a language
		// change reCreateMenu must have rebuilt the items or no branch matches; the refresh item
		// calls model.getPacket directly rather than MainControl.clickRefresh.
		if(ev.getActionCommand().compareTo(WebAppRes.GetString("IDS_SETUP")) == 0)
			model.loadSetWindow(true);
		else if(ev.getActionCommand().compareTo(WebAppRes.GetString("IDS_MAN_SET")) == 0)
			model.loadSetWindow(false);
		else if(ev.getActionCommand().compareTo(WebAppRes.GetString("IDS_REFRESH")) == 0)
			model.getPacket();
		else if(ev.getActionCommand().compareTo(WebAppRes.GetString("IDS_LAUNCH")) == 0)
			model.goPrintServer();
		else if(ev.getActionCommand().compareTo(WebAppRes.GetString("IDS_ABOUTBOX")) == 0)
			model.loadInfoWindow();


	}

	public void setValueAt(String mac,String ip,String mask,String gateway)
	{
		// Writes into the selected row; with no selection (a manual set) there is no row to update.
		int r = m_TableList.getSelectedRow();
		Log.write(Log.LOG_DEBUG, "Current row is "+r);
		if (r < 0) return;
		// Columns 1 to 4 take the new text values in heading order; column 0, the printer name, is
		// not touched.
		m_TableList.sorter.setValueAt(mac,r,1);
		// IP
		m_TableList.sorter.setValueAt(ip,r,2);
		m_TableList.sorter.setValueAt(mask,r,3);
		m_TableList.sorter.setValueAt(gateway,r,4);
		// sort value
		m_TableList.sorter.setValueAt(BasicFun.fullIP(ip),r,5);
		m_TableList.sorter.setValueAt(BasicFun.fullIP(mask),r,6);
		m_TableList.sorter.setValueAt(BasicFun.fullIP(gateway),r,7);
	}
}

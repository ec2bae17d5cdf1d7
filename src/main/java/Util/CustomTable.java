/*
 * Builds a single-selection table whose data sit in a CustomTableModel wrapped by a TableSorter,
 * with an explicit column model that fixes which columns show, their widths, their headers and the
 * striped renderer. Reads such as getRowItems go through the table and so through the sorter. The
 * add, insert, replace and remove methods write straight to the underlying model with the indexes
 * they are given.
 */
package Util;

import java.awt.Color;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class CustomTable extends JTable
{
	/* interface */
	private CustomTableModel dtm;
	private DefaultTableColumnModel dtcm;
	private DefaultListSelectionModel dlsm;
	private JTable jt;
	private JScrollPane jsp;
	
	/* setting */
	private TableColumn[] tc;
	
	/* sort */
	public TableSorter sorter = null;
	
	public CustomTable(int row, String[] header, int column_size[])
	{
		createTable(row, header, column_size);
	}
	
	public void createTable(int row, String header[], int column_size[])
	{
		int nSize = column_size.length;
		// The model gets three more columns than are shown; only the first nSize model columns get
		// a TableColumn, so the extra ones can hold row data but are never displayed.
		dtm = new CustomTableModel(row, nSize+3);
		
		/* setup column model */
		dtcm = new DefaultTableColumnModel();
		
		dlsm = new DefaultListSelectionModel();
		
		/* set column */
		tc = new TableColumn[nSize];
		
		for (int i=0; i<nSize; i++)
		{
			// Each column maps to model index i with the given width, so header must have at least
			// as many entries as column_size or the loop throws.
			tc[i] = new TableColumn(i, column_size[i]);
			tc[i].setHeaderValue(header[i]);
			tc[i].setCellRenderer(new CustomCellRenderer());
			dtcm.addColumn(tc[i]);
		}
		
		DefaultTableColumnModel headerModel = new DefaultTableColumnModel();
		
		/* jtable with model */
		this.setTableHeader(new JTableHeader(headerModel));
		dlsm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		sorter = new TableSorter(dtm);
		
		this.setModel(sorter);
		sorter.setTableHeader(this.getTableHeader());
		
		sorter.setTableHeader(this.getTableHeader());
		
		// Setting the column model after setModel replaces any columns the table built from the
		// sorter, so only the explicit columns remain.
		this.setColumnModel(dtcm);
		this.setSelectionModel(dlsm);
		
		
		this.getTableHeader().setReorderingAllowed(false);
		this.setSelectionBackground(new Color(42, 178, 238));
		this.setRowHeight(21);
	}
	public String[] getRowItems(int row)
	{
		int i;
		// Only displayed columns are counted, so the three hidden model columns are never
		// returned, and each value is cast to String, which throws for any other type.
		int cc = this.getColumnCount();
		String strReturn[];
		
		if (0 >= cc)
			return null;
		
		strReturn = new String[cc];
		for (i=0; i<cc; i++)
			strReturn[i] = (String)this.getValueAt(row, i);
		
		return strReturn;
	}
	
	public void removeRowAll()
	{
		int i;
		int rc = this.getRowCount();
		
		if (rc <= 0)
			return;
		
		// Removing from the last index down keeps every remaining index valid while rows shift up.
		for (i=rc-1; i>=0; i--)
			dtm.removeRow(i);
	}
	
	public void addItem(Object[] item)
	{
		dtm.addRow(item);
	}
	
	public void replaceItem(Object[] item, int row)
	{
		// The row must already exist, because it is removed before the new item is inserted at the
		// same position.
		dtm.removeRow(row);
		dtm.insertRow(row, item);
	}
	
	public void removeRow(int row)
	{
		dtm.removeRow(row);
	}
	
	public void insertRow(int row, String item[])
	{
		dtm.insertRow(row, item);
	}
}

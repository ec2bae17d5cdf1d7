/*
 * A table model whose cells are editable only in columns registered through setEnableColumn, with
 * those column indexes kept as strings.
 */
package Util;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class CustomTableModel extends DefaultTableModel
{
	public Vector editableColumns = new Vector();
	
	public CustomTableModel(int row, int column)
	{
		super(row, column);
	}
	
	public boolean isCellEditable(int row, int column) 
	{
		if (editableColumns.contains(Integer.toString(column)))
			return true;
		else
			return false;
	}
	
	public void setEnableColumn(int column)
	{
		editableColumns.add(Integer.toString(column));
	}
	
	public void setDisableColumn(int column)
	{
		// removeElement drops one matching entry, so a column enabled twice stays editable after a
		// single disable.
		editableColumns.removeElement(Integer.toString(column));
	}
}

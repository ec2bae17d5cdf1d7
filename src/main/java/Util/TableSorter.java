package Util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * The model a CustomTable shows: it wraps the data model and shows its rows ordered by the column
 * whose heading was clicked last; a second click on the same heading reverses the order. The IP,
 * mask and gateway columns (2..4) order by their zero-padded copies in columns 5..7.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener
{
	/* set once all rows of a refresh are in; heading clicks sort only from then on */
	public boolean bReady = false;

	private TableModel model;
	private JTableHeader header;
	/* model row of each view row; null while the rows stand in model order */
	private Integer[] viewToModel = null;
	private int sortColumn = -1;
	private boolean descending = false;

	private MouseAdapter headerListener = new MouseAdapter()
	{
		public void mouseClicked(MouseEvent e)
		{
			int v = header.columnAtPoint(e.getPoint());
			// Clicks before a refresh completes, and clicks outside any column (-1), are ignored.
			if (!bReady || v < 0)
				return;
			// The model index is used so that a dragged column still sorts by its own data.
			int column = header.getColumnModel().getColumn(v).getModelIndex();
			// A first click on a new column sorts ascending; each further click on the same column
			// flips the order.
			descending = (column == sortColumn) && !descending;
			sortColumn = column;
			sort();
			fireTableDataChanged();
		}
	};

	public TableSorter(TableModel model)
	{
		this.model = model;
		model.addTableModelListener(this);
	}

	public void setTableHeader(JTableHeader h)
	{
		// Set twice by CustomTable: the listener is moved, not added again.
		if (header != null)
			header.removeMouseListener(headerListener);
		header = h;
		header.addMouseListener(headerListener);
	}

	private void sort()
	{
		final int key = (sortColumn >= 2 && sortColumn <= 4) ? sortColumn + 3 : sortColumn;
		// The order is rebuilt for the current row count. Arrays.sort is stable for objects, so
		// rows with equal keys keep their model order.
		viewToModel = new Integer[model.getRowCount()];
		for (int i = 0; i < viewToModel.length; i++)
			viewToModel[i] = i;
		Arrays.sort(viewToModel, new Comparator<Integer>()
		{
			public int compare(Integer a, Integer b)
			{
				// String.valueOf turns a null cell into "null", so an empty cell sorts as text
				// instead of throwing.
				int r = String.valueOf(model.getValueAt(a, key)).compareTo(String.valueOf(model.getValueAt(b, key)));
				return descending ? -r : r;
			}
		});
	}

	private int modelRow(int row)
	{
		return (viewToModel == null) ? row : viewToModel[row];
	}

	public void tableChanged(TableModelEvent e)
	{
		// While unsorted, view rows are model rows, so the event passes on unchanged with this
		// model as its source.
		if (viewToModel == null)
			fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
		// A changed cell keeps the order, so a row being written stays where it is shown.
		else if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() >= 0 && e.getFirstRow() == e.getLastRow())
			fireTableRowsUpdated(0, getRowCount() - 1);
		else
		{
			// Inserts, deletes and whole-table changes resort the rows, so that viewToModel covers
			// every row again and no view row indexes past its end.
			sort();
			fireTableDataChanged();
		}
	}

	public int getRowCount()
	{
		return model.getRowCount();
	}

	public int getColumnCount()
	{
		return model.getColumnCount();
	}

	public Object getValueAt(int row, int column)
	{
		return model.getValueAt(modelRow(row), column);
	}

	public void setValueAt(Object value, int row, int column)
	{
		model.setValueAt(value, modelRow(row), column);
	}
}

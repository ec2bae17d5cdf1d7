/*
 * Renders each table cell as one reused opaque label, using the table's selection colours for
 * selected rows and a two-colour stripe for the rest.
 */
package Util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class CustomCellRenderer extends JLabel implements TableCellRenderer
{
	public CustomCellRenderer()
	{
		this.setOpaque(true);
		this.setFont(new Font(null, Font.PLAIN, 12));
	}

	public Component getTableCellRendererComponent(
		JTable table,
		Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		if (isSelected)
		{
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		}
		else
		{
			setForeground(table.getForeground());
			// Odd rows such as 3 give 3 % 2 = 1 and turn white, while even rows such as 0 or 4 get
			// the grey-blue shade.
			if (0 < row % 2)
				setBackground(Color.white);
			else
				setBackground(new Color(231, 235, 238));
		}
		setText((value == null) ? "" : value.toString());
		return this;
	}
}

package Util;

import static org.junit.Assert.assertEquals;

import Function.BasicFun;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

import org.junit.Test;

public class TableSorterTest {

  private final CustomTable table = new CustomTable(0, new String[] {"Name", "MAC", "IP", "Mask", "Gateway"},
      new int[] {142, 117, 117, 117, 117});

  private void clickHeading(int column) {
    JTableHeader header = table.getTableHeader();
    Rectangle r = header.getHeaderRect(column);
    header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, 5, 1, false,
        MouseEvent.BUTTON1));
  }

  private String ips() {
    return table.getValueAt(0, 2) + " " + table.getValueAt(1, 2) + " " + table.getValueAt(2, 2);
  }

  @Test
  public void aHeadingClickOrdersAnIpColumnNumerically() {
    for (String ip : new String[] {"192.168.0.5", "10.0.0.1", "9.1.1.1"})
      table.addItem(new String[] {ip, "m", ip, "255.0.0.0", ip, BasicFun.fullIP(ip),
          BasicFun.fullIP("255.0.0.0"), BasicFun.fullIP(ip)});
    // bReady is still false, so this click leaves the rows in the order they were added.
    clickHeading(2);
    assertEquals("192.168.0.5 10.0.0.1 9.1.1.1", ips());

    table.sorter.bReady = true;
    clickHeading(2);
    assertEquals("9.1.1.1 10.0.0.1 192.168.0.5", ips());
    clickHeading(2);
    assertEquals("192.168.0.5 10.0.0.1 9.1.1.1", ips());
    // The Name column holds the IP text, so it sorts as strings: "10" before "192" before "9".
    clickHeading(0);
    assertEquals("10.0.0.1 192.168.0.5 9.1.1.1", ips());

    // a value set at a view row lands in the row shown there, which stays in place
    table.sorter.setValueAt("8.0.0.1", 0, 2);
    assertEquals("8.0.0.1 192.168.0.5 9.1.1.1", ips());
    assertEquals("10.0.0.1", table.getValueAt(0, 0));
  }
}

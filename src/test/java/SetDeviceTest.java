/*
 * Selects the first row and opens Auto's TCP/IP Settings dialog, then checks that the dialog is
 * filled from that row with the MAC field locked. A gateway outside the subnet is refused with a
 * warning. A valid gateway, once confirmed, sets the device and updates the row.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Util.IPTextBox;
import Util.MACTextField;
import Util.WebAppRes;

import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.util.List;

import org.junit.Test;

public class SetDeviceTest extends HostFixture {

  @Test
  public void autoSetFillsTheDialogFromTheRowAndSetsTheDevice() throws Exception {
    clickRow(0, MouseEvent.BUTTON1);
    assertTrue(button(host, "Auto").enabled);
    click(button(host, "Auto"));
    Dialog d = dialog("TCP/IP Settings");
    MACTextField mac = find(d, MACTextField.class, null);
    assertEquals("001599112233", mac.getText());
    assertFalse(mac.isEnabled());
    List<IPTextBox> boxes = all(d, IPTextBox.class, null);
    assertEquals("127.0.0.10", boxes.get(0).getText());

    // a gateway outside the subnet: the warning, and the dialog stays without asking to confirm
    boxes.get(0).setValue(new String[] {"127", "0", "0", "20"});
    boxes.get(2).setValue(new String[] {"10", "0", "0", "1"});
    click(button(d, "Apply"));
    assertEquals(WebAppRes.GetString("IDS_GATEWAY_ERR"), answer("Gateway error"));
    assertTrue(d.isShowing());

    boxes.get(2).setValue(new String[] {"127", "0", "0", "1"});
    click(button(d, "Apply"));
    click(button(dialog("Confirm"), "OK"));
    assertEquals(WebAppRes.GetString("IDS_SUCCESS_MSG"), answer("Success"));
    assertFalse(d.isShowing());
    assertEquals("127.0.0.20", cell(0, 2));
    // Column 5 of the data model holds the zero-padded copy of the IP that the sorter orders by,
    // and it changes together with the IP shown in the row.
    assertEquals("127.000.000.020", table.getModel().getValueAt(0, 5));
  }
}

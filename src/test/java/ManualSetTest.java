import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Util.IPTextBox;
import Util.MACTextField;
import Util.WebAppRes;

import java.awt.Dialog;
import java.util.List;

import org.junit.Test;

public class ManualSetTest extends HostFixture {

  @Test
  public void aMacOfFewerThanTwelveDigitsBringsTheMacWarning() throws Exception {
    click(button(host, "Manual"));
    Dialog d = dialog("TCP/IP Settings");
    MACTextField mac = find(d, MACTextField.class, null);
    assertTrue(mac.isEnabled());
    assertEquals("", mac.getText());
    // Eight digits, four short of a full MAC.
    mac.setText("00159911");
    click(button(d, "Apply"));
    assertEquals(WebAppRes.GetString("IDS_MAC_ERR"), answer("MAC address error"));
    assertTrue(d.isShowing());
    click(button(d, "Cancel"));
    assertFalse(d.isShowing());
  }

  @Test
  public void aManualSetWithNoRowSelectedReportsSuccessAndLeavesTheRows() throws Exception {
    assertEquals(-1, table.getSelectedRow());
    click(button(host, "Manual"));
    Dialog d = dialog("TCP/IP Settings");
    find(d, MACTextField.class, null).setText("0015990A0B0C");
    List<IPTextBox> boxes = all(d, IPTextBox.class, null);
    boxes.get(0).setValue(new String[] {"10", "0", "0", "9"});
    boxes.get(1).setValue(new String[] {"255", "0", "0", "0"});
    boxes.get(2).setValue(new String[] {"10", "0", "0", "1"});
    click(button(d, "Apply"));
    click(button(dialog("Confirm"), "OK"));
    assertEquals(WebAppRes.GetString("IDS_SUCCESS_MSG"), answer("Success"));
    assertFalse(d.isShowing());
    assertEquals("127.0.0.10", cell(0, 2));
    assertEquals("127.1.1.9", cell(1, 2));
  }
}

/*
 * Tests the address rules of MainModel and BasicFun without the applet: the subnet mask checks,
 * the gateway range a mask allows, octet clamping, the warning checkIP shows for each faulty
 * field, and the hex, byte and zero-padding helpers. WebAppRes is loaded with en-US strings first,
 * so the warning titles can be matched by their English text.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Function.BasicFun;
import Function.MainModel;
import Util.WebAppRes;

import java.util.Locale;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class RulesTest {

  private final MainModel model = new MainModel(null);

  @BeforeClass
  public static void strings() {
    WebAppRes.setClassLoader(RulesTest.class.getClassLoader());
    WebAppRes.makeProperties(new Locale("en", "US"));
  }

  private static String[] octets(String address) {
    return address.split("\\.", -1);
  }

  @Test
  public void subnetMasksAndTheGatewayRange() {
    assertTrue(model.SubnetValidCheck(octets("255.255.255.0")));
    assertEquals(3, model.pos);
    assertTrue(model.SubnetValidCheck(octets("255.255.240.0")));
    assertEquals(2, model.pos);
    // Masks with a gap, with a leading zero or with every bit set are all refused.
    assertFalse(model.SubnetValidCheck(octets("255.0.255.0")));
    assertFalse(model.SubnetValidCheck(octets("0.255.255.255")));
    assertFalse(model.SubnetValidCheck(octets("255.255.255.255")));
    // The mask octet at index 2 is 240, so blocks are 256 - 240 = 16 wide, and 37 falls in the
    // block 32..47, which is the range the gateway's third octet must lie in.
    assertArrayEquals(new int[] {32, 47}, model.getValidRange(octets("10.1.37.5"), octets("255.255.240.0"), 2));
  }

  @Test
  public void octetsAreClampedToByteValues() {
    // 300 is cut down to 255, and both -1 and the non-numeric "x" become 0.
    assertArrayEquals(octets("255.0.0.7"), model.checkIPvalue(new String[] {"300", "-1", "x", "7"}));
  }

  /** checkIP on the event thread, as Apply calls it; the warning it shows is read and closed. */
  private void warns(String ip, String mask, String gateway, String title) throws Exception {
    boolean[] valid = {true};
    // checkIP runs on the event thread through invokeLater, which leaves this thread free to find
    // its warning and close it through answer.
    SwingUtilities.invokeLater(() -> valid[0] = model.checkIP(octets(ip), octets(mask), octets(gateway)));
    HostFixture.answer(title);
    assertFalse(valid[0]);
  }

  @Test
  public void checkIpShowsTheWarningOfEachFault() throws Exception {
    warns("192.168..9", "255.255.255.0", "192.168.1.1", "IP address error");
    warns("0.0.0.0", "255.255.255.0", "192.168.1.1", "IP address error");
    warns("192.168.1.9", "255.255..0", "192.168.1.1", "Subnet mask error");
    warns("192.168.1.9", "255.0.255.0", "192.168.1.1", "Subnet mask error");
    warns("192.168.1.9", "255.255.255.0", "192.168.1.", "Gateway error");
    warns("192.168.1.9", "255.255.255.0", "192.168.2.1", "Gateway error");
    warns("192.168.1.9", "255.255.255.240", "192.168.1.20", "Gateway error");
    assertTrue(model.checkIP(octets("192.168.1.9"), octets("255.255.255.240"), octets("192.168.1.14")));
  }

  @Test
  public void basicFunctions() {
    assertEquals("001AFF", BasicFun.toHexString(new byte[] {0x00, 0x1A, (byte) 0xFF}));
    assertEquals(192, BasicFun.byte2int((byte) -64));
    // fullIP pads each octet to three digits and returns null when the address does not have four
    // octets.
    assertEquals("010.000.000.001", BasicFun.fullIP("10.0.0.1"));
    assertNull(BasicFun.fullIP("10.0.1"));
  }
}

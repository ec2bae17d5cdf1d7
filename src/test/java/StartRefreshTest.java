import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Function.ManageSocket;
import Function.Packet;
import Util.Log;
import Util.WebAppRes;

import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.security.AccessControlException;
import java.security.Permission;
import java.util.Arrays;

import org.junit.Test;

public class StartRefreshTest extends HostFixture {

  @Test
  public void startListsEachDeviceOnceAndSetsTheLogLevel() {
    assertEquals(2, table.getRowCount());
    assertEquals(Arrays.asList("Office", "001599112233", "127.0.0.10", "255.0.0.0", "127.0.0.1"),
        Arrays.asList(table.getRowItems(0)));
    assertEquals(Arrays.asList("Lab", "0015990A0B0C", "127.1.1.9", "255.255.255.0", "127.1.1.1"),
        Arrays.asList(table.getRowItems(1)));
    // 3 is the level when no DEBUG parameter is set, and the finally block puts it back for later
    // tests.
    assertEquals(3, Log.getLogLevel());
    System.setProperty("DEBUG", "0");
    try {
      host.applet.setLogging();
      assertEquals(0, Log.getLogLevel());
    } finally {
      System.clearProperty("DEBUG");
      Log.setLogLevel(3);
    }
  }

  @Test
  public void refreshListsWhatTheDevicesHoldNow() throws Exception {
    clickRow(1, MouseEvent.BUTTON1);
    assertTrue(button(host, "Auto").enabled);
    String[] mask = {"255", "255", "255", "0"}, gateway = {"127", "1", "1", "1"};
    assertTrue(new Packet().setPacket("0015990A0B0C", new String[] {"127", "1", "1", "20"}, mask, gateway));
    assertFalse(new Packet().setPacket("0015990A0B0D", new String[] {"127", "1", "1", "30"}, mask, gateway));

    click(button(host, "Refresh"));
    assertEquals(2, table.getRowCount());
    assertEquals("127.1.1.20", cell(1, 2));
    // After a refresh no row is selected, so the buttons that act on a row are disabled again.
    assertFalse(button(host, "Auto").enabled);
    assertFalse(button(host, "Connection").enabled);
  }

  @Test
  public void aSocketMadeForAnAddressIsBoundToIt() throws Exception {
    ManageSocket socket = new ManageSocket();
    // Port 0 lets the system pick a free port, so only the bound address is checked.
    assertTrue(socket.CreateSocket(0, InetAddress.getByName("127.0.0.1")));
    assertEquals("127.0.0.1", socket.getLocalAddress().getHostAddress());
    socket.Close();
  }

  @Test
  public void refreshWorksWhereTheSystemPropertiesCannotBeListed() throws Exception {
    Field fetched = WebAppRes.class.getDeclaredField("m_systemProperties");
    fetched.setAccessible(true);
    // m_systemProperties is set to null, so WebAppRes holds no properties when the get below runs
    // under the security manager.
    fetched.set(null, null);
    // This manager allows every permission but throws when all system properties are listed.
    System.setSecurityManager(new SecurityManager() {
      public void checkPermission(Permission p) { }
      public void checkPermission(Permission p, Object context) { }
      public void checkPropertiesAccess() { throw new AccessControlException("all properties"); }
    });
    try {
      assertEquals(2, new Packet().getPacket().size());
    } finally {
      System.setSecurityManager(null);
    }
  }
}

import static org.junit.Assert.fail;

import Util.CustomTable;
import Util.ImageButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Starts the device stand-in on 127.0.0.1 and the applet as its host stand-in does, and clicks
 * what the applet shows the way a user does.
 */
abstract class HostFixture {

  /**
   * Each device is given as name,MAC,IP,mask,gateway. All addresses are under 127, so every packet
   * stays on the loopback interface.
   */
  static final String OFFICE = "Office,001599112233,127.0.0.10,255.0.0.0,127.0.0.1";
  static final String LAB = "Lab,0015990A0B0C,127.1.1.9,255.255.255.0,127.1.1.1";

  static DeviceStandIn devices;
  static Thread listener;
  static AppletHost host;
  static CustomTable table;

  @BeforeClass
  public static void startHost() throws Exception {
    devices = new DeviceStandIn(new String[] {OFFICE, LAB});
    listener = new Thread(devices);
    listener.start();
    host = new AppletHost();
    host.pack();
    host.setVisible(true);
    // The first CustomTable found in the frame, or null if there is none.
    table = find(host, CustomTable.class, null);
  }

  @AfterClass
  public static void stopHost() throws InterruptedException {
    host.dispose();
    devices.close();
    // the port is free once the listening thread has left its receive
    listener.join(5000);
  }

  /** The components of that type (and name, or button text, unless null) under c. */
  static <T extends Component> List<T> all(Container c, Class<T> type, String name) {
    List<T> found = new ArrayList<>();
    for (Component k : c.getComponents()) {
      // A component matches by its component name, or by its text if it is a button.
      if (type.isInstance(k) && (name == null || name.equals(k.getName())
          || k instanceof AbstractButton && name.equals(((AbstractButton) k).getText())))
        found.add(type.cast(k));
      // Matches are searched into as well, so find gives the first component in depth-first order.
      if (k instanceof Container)
        found.addAll(all((Container) k, type, name));
    }
    return found;
  }

  static <T extends Component> T find(Container c, Class<T> type, String name) {
    List<T> found = all(c, type, name);
    return found.isEmpty() ? null : found.get(0);
  }

  static ImageButton button(Container c, String name) {
    return find(c, ImageButton.class, name);
  }

  /**
   * Sends the mouse events of one click with that button to c at (x, y), as the platform does (the
   * right button with the meta flag), then waits for the event thread.
   */
  static void click(Component c, int x, int y, int button) throws Exception {
    int meta = button == MouseEvent.BUTTON3 ? InputEvent.META_DOWN_MASK : 0;
    int down = InputEvent.getMaskForButton(button) | meta;
    // Events are dispatched on the event thread. idle then returns only after they and all that
    // they queued before it have run.
    SwingUtilities.invokeLater(() -> {
      long t = System.currentTimeMillis();
      // Only the press of the right button is marked as the popup trigger.
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, down, x, y, 1, meta != 0, button));
      // The button is up by now, so its down mask is left out of the release and click events.
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, meta, x, y, 1, false, button));
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, t, meta, x, y, 1, false, button));
    });
    idle();
  }

  static void idle() throws Exception {
    SwingUtilities.invokeAndWait(() -> { });
  }

  static void click(Component c) throws Exception {
    click(c, 2, 2, MouseEvent.BUTTON1);
  }

  static void clickRow(int row, int button) throws Exception {
    Rectangle r = table.getCellRect(row, 0, true);
    // The point (5, 5) lies inside the first cell of that row.
    click(table, r.x + 5, r.y + 5, button);
  }

  /** The showing dialog with that title; fails after ten seconds without one. */
  static Dialog dialog(String title) throws Exception {
    // 100 polls of 100 ms give the ten seconds.
    for (int i = 0; i < 100; i++) {
      for (Window w : Window.getWindows())
        if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle()))
          return (Dialog) w;
      Thread.sleep(100);
    }
    fail("no dialog " + title);
    // Never reached, because fail throws.
    return null;
  }

  /** Reads a message dialog's text and closes it with its button. */
  static String answer(String title) throws Exception {
    Dialog d = dialog(title);
    String message = String.valueOf(find(d, JOptionPane.class, null).getMessage());
    // This closes the dialog with its first JButton, clicked on the event thread.
    SwingUtilities.invokeAndWait(() -> find(d, JButton.class, null).doClick());
    idle();
    return message;
  }

  static String cell(int row, int column) {
    return (String) table.getValueAt(row, column);
  }
}

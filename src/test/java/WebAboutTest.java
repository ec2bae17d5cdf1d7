import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Util.ImageButton;
import Util.WebAppRes;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class WebAboutTest extends HostFixture {

  @Test
  public void webPageRunsTheBrowserCommandWithTheSelectedDevicesAddress() throws Exception {
    Path out = Files.createTempFile("url", ".txt");
    Path browser = Files.createTempFile("browser", ".sh");
    // The script writes the URL it receives into out, so the test can read what the applet asked
    // to open.
    Files.writeString(browser, "#!/bin/sh\necho \"$1\" > " + out + "\n");
    browser.toFile().setExecutable(true);
    System.setProperty("BrowserCmd", browser.toString());
    try {
      // after a refresh the button is disabled and no row is selected: a click does nothing
      click(button(host, "Refresh"));
      ImageButton connection = button(host, "Connection");
      // A single MOUSE_CLICKED is sent to the disabled button, and an out file still empty after
      // half a second shows that no command ran.
      SwingUtilities.invokeAndWait(() -> connection.dispatchEvent(
          new MouseEvent(connection, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false)));
      Thread.sleep(500);
      assertEquals(0, Files.size(out));
      clickRow(1, MouseEvent.BUTTON1);
      click(button(host, "Connection"));
      // The command's output may arrive after the click returns, so the file is polled for up to
      // five seconds.
      for (int i = 0; i < 50 && Files.size(out) == 0; i++)
        Thread.sleep(100);
      assertEquals("http://127.1.1.9/", Files.readString(out).trim());
    } finally {
      System.clearProperty("BrowserCmd");
    }
  }

  @Test
  public void aboutFromThePopupShowsFourLinesAndOkClosesIt() throws Exception {
    // A right-button click selects the row as well as opening the popup menu.
    clickRow(0, MouseEvent.BUTTON3);
    assertEquals(0, table.getSelectedRow());
    JMenuItem about = null;
    for (Window w : Window.getWindows())
      if (w.isShowing() && find(w, JMenuItem.class, "About") != null)
        about = find(w, JMenuItem.class, "About");
    SwingUtilities.invokeLater(about::doClick);
    Dialog d = dialog("About");
    List<String> lines = new ArrayList<>();
    for (JLabel label : all(d, JLabel.class, null))
      lines.add(label.getText());
    for (int i = 1; i <= 4; i++)
      assertEquals(1, lines.stream().filter(WebAppRes.GetString("IDS_ABOUT_STR" + i)::equals).count());
    click(button(d, "ok"));
    assertFalse(d.isShowing());
  }
}

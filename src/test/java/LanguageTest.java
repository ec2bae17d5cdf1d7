/*
 * Checks on the running applet that entry 1 of the language combo box switches the table headings,
 * the button tooltips and the WebAppRes strings to German, and that entry 0 brings the English
 * ones back.
 */
import static org.junit.Assert.assertEquals;

import Util.WebAppRes;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class LanguageTest extends HostFixture {

  @Test
  public void theLanguageComboSwitchesHeadingsAndTooltips() throws Exception {
    JComboBox<?> combo = find(host, JComboBox.class, null);
    // invokeAndWait runs the change on the event thread and returns only after the combo's
    // listeners have run, so the new headings can be read at once.
    SwingUtilities.invokeAndWait(() -> combo.setSelectedIndex(1));
    assertEquals("IP-Adresse", table.getColumnModel().getColumn(2).getHeaderValue());
    assertEquals("Aktualisieren", button(host, "Refresh").getToolTipText());
    assertEquals("Zurück", WebAppRes.GetString("IDS_RESET"));

    SwingUtilities.invokeAndWait(() -> combo.setSelectedIndex(0));
    assertEquals("IP Address", table.getColumnModel().getColumn(2).getHeaderValue());
    assertEquals("Refresh", button(host, "Refresh").getToolTipText());
  }
}

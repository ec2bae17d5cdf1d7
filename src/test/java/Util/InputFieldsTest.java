/*
 * Checks the input rules of the two entry fields without a host. IPTextBox boxes take only digits,
 * cap an octet at 255 and move focus to the next box when a typed digit fills an octet.
 * MACTextField takes hex digits, shows them in upper case and refuses input past its length.
 */
package Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

import org.junit.Test;

public class InputFieldsTest {

  @Test
  public void ipTextBoxTakesDigitsOnlyAndCapsAnOctetAt255() {
    IPTextBox box = new IPTextBox();
    box.tBox1.setText("19");
    // The document refuses a non-digit by throwing, so the text stays as it was.
    assertThrows(BadLocationException.class, () -> box.tBox1.getDocument().insertString(2, "a", null));
    assertEquals("19", box.tBox1.getText());
    box.tBox1.setText("300");
    // The 255 cap is applied on key release, so the box's key listeners are called directly with a
    // released '0'.
    for (KeyListener listener : box.tBox1.getKeyListeners())
      listener.keyReleased(new KeyEvent(box.tBox1, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
    assertEquals("255", box.tBox1.getText());
  }

  private static void release(JTextField box, int code, char c) throws Exception {
    SwingUtilities.invokeAndWait(() -> box.dispatchEvent(
        new KeyEvent(box, KeyEvent.KEY_RELEASED, 0, 0, code, c)));
  }

  private static boolean focusMovesTo(JTextField box) throws Exception {
    // Focus moves asynchronously, so this polls for up to two seconds and then reports whether the
    // box owns the focus.
    for (int i = 0; i < 20 && !box.isFocusOwner(); i++)
      Thread.sleep(100);
    return box.isFocusOwner();
  }

  @Test
  public void ipTextBoxMovesOnWhenADigitFillsAnOctetAndNotOnOtherKeys() throws Exception {
    IPTextBox box = new IPTextBox();
    JFrame frame = new JFrame();
    try {
      SwingUtilities.invokeAndWait(() -> {
        frame.add(box);
        frame.setSize(200, 60);
        frame.setVisible(true);
        box.tBox2.setText("168");
        box.tBox2.requestFocus();
      });
      assertTrue(focusMovesTo(box.tBox2));
      // The box already holds three digits, yet released Home and Tab keys leave focus where it
      // is, and only a digit key moves it on.
      release(box.tBox2, KeyEvent.VK_HOME, KeyEvent.CHAR_UNDEFINED);
      release(box.tBox2, KeyEvent.VK_TAB, '\t');
      assertFalse(focusMovesTo(box.tBox3));
      release(box.tBox2, KeyEvent.VK_8, '8');
      assertTrue(focusMovesTo(box.tBox3));
    } finally {
      frame.dispose();
    }
  }

  private static boolean refused(MACTextField mac, char c) {
    KeyEvent e = new KeyEvent(mac, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
    // keyTyped is called directly, and a refused character comes back consumed, so it never
    // reaches the text.
    mac.keyTyped(e);
    return e.isConsumed();
  }

  @Test
  public void macTextFieldTakesHexDigitsInUpperCaseUpToItsLength() {
    MACTextField mac = new MACTextField(12, 12);
    mac.setText("00aa");
    assertEquals("00AA", mac.getText());
    assertFalse(refused(mac, 'b'));
    assertFalse(refused(mac, '7'));
    assertTrue(refused(mac, 'g'));
    mac.setText("001599112233");
    // Twelve digits fill the field, so even a valid hex digit is refused.
    assertTrue(refused(mac, 'a'));
  }
}

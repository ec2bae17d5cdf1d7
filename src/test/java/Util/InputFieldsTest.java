package Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.text.BadLocationException;

import org.junit.Test;

public class InputFieldsTest {

  @Test
  public void ipTextBoxTakesDigitsOnlyAndCapsAnOctetAt255() {
    IPTextBox box = new IPTextBox();
    box.tBox1.setText("19");
    assertThrows(BadLocationException.class, () -> box.tBox1.getDocument().insertString(2, "a", null));
    assertEquals("19", box.tBox1.getText());
    box.tBox1.setText("300");
    for (KeyListener listener : box.tBox1.getKeyListeners())
      listener.keyReleased(new KeyEvent(box.tBox1, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
    assertEquals("255", box.tBox1.getText());
  }

  private static boolean refused(MACTextField mac, char c) {
    KeyEvent e = new KeyEvent(mac, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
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
    assertTrue(refused(mac, 'a'));
  }
}

/*
 * Builds a dotted four-part number entry from four borderless text fields and three dot labels,
 * placed at fixed pixel positions in a panel with no layout manager. Each field has its own
 * IntegerDocument, which rejects edits that would leave text Integer.parseInt cannot read. A
 * per-field key listener clamps three-digit entries to 255 and moves focus on, and the panel, as
 * shared focus listener, selects a field's text whenever it gains focus. getText joins the fields
 * with dots, and setValue fills them from an array.
 */
package Util;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class IPTextBox extends JPanel implements FocusListener
{
	JTextField tBox1;
	JTextField tBox2;
	JTextField tBox3;
	JTextField tBox4;
	
	JLabel label1;
	JLabel label2;
	JLabel label3;
	
	Action nextFocusAction = null;
	
  /**
	* Constructor ( IPTextBox Class default call )
	*/
	
	public IPTextBox()
	{
		// The fields and labels must exist before the add calls below, which would otherwise be
		// handed null components.
		CreateTextBox();
		
		CreateLabel();
		
		// With no layout manager, the bounds set in ReshapeControl are the only thing that places
		// the children.
		this.setLayout(null);
		
		this.setBackground(new Color(255,255,255));
		
		this.add(tBox1);
		this.add(tBox2);
		this.add(tBox3);
		this.add(tBox4);
		
		this.add(label1);
		this.add(label2);
		this.add(label3);
		
		AttachEvent();
		
		ReshapeControl();
	}
	
	private void CreateTextBox()
	{
		tBox1 = new JTextField(5);
		tBox1.setBorder(null);
		tBox1.setHorizontalAlignment(JTextField.CENTER);
		
		tBox2 = new JTextField(5);
		tBox2.setBorder(null);
		tBox2.setHorizontalAlignment(JTextField.CENTER);
		
		tBox3 = new JTextField(5);
		tBox3.setBorder(null);
		tBox3.setHorizontalAlignment(JTextField.CENTER);
		
		tBox4 = new JTextField(5);
		tBox4.setBorder(null);
		tBox4.setHorizontalAlignment(JTextField.CENTER);
	}
	
	private void CreateLabel()
	{
		label1 = new JLabel(".", JLabel.CENTER);
		label1.setBackground(new Color(255,255,255));
		label1.setBorder(null);
		
		label2 = new JLabel(".", JLabel.CENTER);
		label2.setBackground(new Color(255,255,255));
		label2.setBorder(null);
		
		label3 = new JLabel(".", JLabel.CENTER);
		label3.setBackground(new Color(255,255,255));
		label3.setBorder(null);
	}
	
	private void ReshapeControl()
	{
		int textW = 30;
		int labW = 14;
		int h = 20;
		// With offset 7, the fields start at x = 7, 51, 95 and 139 and the dots at 37, 81 and 125,
		// so the last field ends at 169.
		int offset = 6+1;
		
		tBox1.reshape(0+offset, 0, textW, h);
		label1.reshape(textW+offset, 0, labW, h);
		tBox2.reshape(textW+labW+offset, 0, textW, h);
		label2.reshape(2*textW+labW+offset, 0, labW, h);
		tBox3.reshape(2*textW+2*labW+offset, 0, textW, h);
		label3.reshape(3*textW+2*labW+offset, 0, labW, h);
		tBox4.reshape(3*textW+3*labW+offset, 0, textW, h);
	}
	
	private void AttachEvent()
	{
		// Each field needs its own document, since a shared one would make all four fields show
		// the same text.
		IntegerDocument id1 = new IntegerDocument(this);
		IntegerDocument id2 = new IntegerDocument(this);
		IntegerDocument id3 = new IntegerDocument(this);
		IntegerDocument id4 = new IntegerDocument(this);
		
		tBox1.setDocument(id1);
		tBox2.setDocument(id2);
		tBox3.setDocument(id3);
		tBox4.setDocument(id4);
		
		tBox1.addKeyListener(new KeyListener(this, tBox1));
		tBox2.addKeyListener(new KeyListener(this, tBox2));
		tBox3.addKeyListener(new KeyListener(this, tBox3));
		tBox4.addKeyListener(new KeyListener(this, tBox4));
		
		tBox1.addFocusListener(this);
		tBox2.addFocusListener(this);
		tBox3.addFocusListener(this);
		tBox4.addFocusListener(this);
	}
	
	/**
	 * Runs on key release, after the document has already taken the typed character, so the length
	 * test sees the new text.
	 */
	static class KeyListener extends KeyAdapter
	{
		public JTextField m_TextField;
		private int maxLength;
		private final IPTextBox owner;
				
			public KeyListener(IPTextBox ipb, JTextField txt)
			{
				this.owner = ipb;
				maxLength = 3;
				m_TextField = txt;
			}
			
			public void keyReleased(KeyEvent k)
			{
				switch (k.getKeyCode())
				{
					case KeyEvent.VK_PERIOD:
					case KeyEvent.VK_DECIMAL:
						// The dot itself never enters the field because the document cannot parse
						// it; the key only moves focus.
						m_TextField.nextFocus();
						return;
					
					case KeyEvent.VK_RIGHT:
						m_TextField.nextFocus();
						return;
				}
				
				// Once a typed digit makes three characters, values above 255 are clamped to "255",
				// for example 300 becomes 255, and focus advances; other keys leave focus where it is.
				if (Character.isDigit(k.getKeyChar()) && m_TextField.getText().trim().length() >= maxLength)
				{
					// parseInt sees only text the field's IntegerDocument has already accepted as
					// a parseable integer.
					if (Integer.parseInt(m_TextField.getText()) > 255)
						m_TextField.setText("255");
					m_TextField.nextFocus();
				}
			}
	}
	
 /**
  * IntegerDocument validate TextField
  * 
  */
	static class IntegerDocument extends PlainDocument
	{
		/**
		 * Holds the value parsed from the last accepted edit, or 0 when that edit left the field
		 * empty.
		 */
		int currentValue;

		private final IPTextBox owner;
    
		public IntegerDocument(IPTextBox ipb) 
		{ this.owner = ipb; currentValue = 0; }
    
		public int getValue() { return currentValue; }
    
		public void insertString(int offset, String str,
			AttributeSet attr) throws BadLocationException
		{
			String newValue;
			
			if (str == null)
				return;
	 		
	 	int length = getLength();
	 	if (length == 0)
	 		newValue = str;
	 	else
	 	{
	 		// Builds the text as it would read after the insert, so that it can be checked before
	 		// the document changes.
	 		String currentContent = getText(0, length);
	 		StringBuffer currentBuffer = new StringBuffer(currentContent);
	 		currentBuffer.insert(offset, str);
	 		newValue = currentBuffer.toString();
	 	}
			
			// A failed check throws before super.insertString runs, so a rejected insert leaves
			// the content unchanged; for example "a" inserted into "12" at offset 1 gives "1a2"
			// and is refused.
			currentValue = checkInput(newValue, offset);
			
			super.insertString(offset, str, attr);
		}
    
    public void remove(int offset, int len) throws BadLocationException 
    {
      int currentLength = getLength();
      String currentContent = getText(0, currentLength);
      String before = currentContent.substring(0, offset);
      // The text that would remain after the deletion is checked the same way, and emptying the
      // field is allowed.
      String after = currentContent.substring(len+offset, currentLength);
      String newValue = before + after;
      
      currentValue = checkInput(newValue, offset);
      
      super.remove(offset, len);
    }
    
    public int checkInput(String proposedValue, int offset) throws BadLocationException
    {
    	int newValue = 0;
    	int length = proposedValue.length();
    	// Empty text counts as 0 instead of an error; anything parseInt refuses, including digit
    	// strings beyond the int range such as "99999999999", becomes a BadLocationException
    	// carrying the text and offset.
    	if (length > 0)
    	{
    		try
    		{
    			newValue = Integer.parseInt(proposedValue);
    		}
    		catch (NumberFormatException exception)
    		{ throw new BadLocationException(proposedValue, offset); }
    	}
    	return newValue;
    }
	}
	
	public void focusGained(FocusEvent e)
	{
		// Only the four text fields register this listener, so the cast holds, and selecting all
		// lets the next digits typed replace the old value.
		JTextField t = (JTextField)e.getSource();
		t.selectAll();
	}
	
	public void focusLost(FocusEvent e)
	{
	}
	
	public String[] getValue()
	{
		return new String[]{tBox1.getText(), tBox2.getText(), tBox3.getText(), tBox4.getText()};
	}
	
	public String getText()
	{
		// Empty fields are joined as they are, so fields holding 1, nothing, 2 and 3 give
		// "1..2.3".
		return new StringBuffer().append(tBox1.getText()).append(".")
				.append(tBox2.getText()).append(".").append(tBox3.getText()).append(".").
				append(tBox4.getText()).toString();
	}
	
	public void setValue(String tmp[])
	{
		int i;	
		// Every element is logged at debug level first; arrays shorter than four are then ignored,
		// and elements after the fourth are unused.
		for (i=0; i<tmp.length; i++)
			Log.write(Log.LOG_DEBUG, tmp[i]);
		if (tmp.length >= 4)
		{
			// setText goes through each field's IntegerDocument, so these values are checked like
			// typed input.
			tBox1.setText(tmp[0]);
			tBox2.setText(tmp[1]);
			tBox3.setText(tmp[2]);
			tBox4.setText(tmp[3]);
		}
	}
		
	public void setTextBoxFont(Font f)
	{
		// A null font is ignored and the current fonts stay; the dot labels keep their own font in
		// either case.
		if (f != null)
		{
			tBox1.setFont(f);
			tBox2.setFont(f);
			tBox3.setFont(f);
			tBox4.setFont(f);
		}
	}
}

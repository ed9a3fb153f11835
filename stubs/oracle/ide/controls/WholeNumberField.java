// Stand-in for the IDE's whole number field: a text field that accepts digits only.
package oracle.ide.controls;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class WholeNumberField extends JTextField {
	public WholeNumberField(int columns) {
		super(new PlainDocument() {
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
				if (str != null && str.matches("[0-9]*")) {
					super.insertString(offs, str, a);
				}
			}
		}, null, columns);
	}

	public void setNumber(int number) {
		setText(String.valueOf(number));
	}

	/** Null when the field is empty. */
	public Integer getNumber() {
		return getText().isEmpty() ? null : Integer.valueOf(getText());
	}
}

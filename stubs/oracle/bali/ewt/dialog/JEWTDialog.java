// Stand-in for the IDE's standard dialog: modal, with its content above OK and Cancel buttons.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class JEWTDialog extends JDialog {
	private final JButton _ok = new JButton("OK");
	private boolean _accepted;

	public JEWTDialog(Window owner, Component content, String title) {
		super(owner, title, ModalityType.APPLICATION_MODAL);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton cancel = new JButton("Cancel");
		_ok.addActionListener(e -> close(true));
		cancel.addActionListener(e -> close(false));
		buttons.add(_ok);
		buttons.add(cancel);
		getContentPane().add(content, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(_ok);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	private void close(boolean accepted) {
		_accepted = accepted;
		dispose();
	}

	public void setOKButtonEnabled(boolean enabled) {
		_ok.setEnabled(enabled);
	}

	/** Shows the dialog and waits; true when OK closed it. */
	public boolean runDialog() {
		_accepted = false;
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
		return _accepted;
	}
}

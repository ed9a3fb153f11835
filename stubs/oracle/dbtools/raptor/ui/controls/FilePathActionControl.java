// Stand-in for the IDE's file path control: a label, a path field and a Browse button that opens
// a file chooser.
package oracle.dbtools.raptor.ui.controls;

import java.awt.BorderLayout;
import java.io.File;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.bali.share.nls.StringUtils;

public class FilePathActionControl {
	private final JPanel _ui = new JPanel(new BorderLayout(6, 0));
	private final JLabel _label;
	private final JTextField _path;
	private final JButton _browse = new JButton("Browse...");

	/**
	 * The type argument is ignored. The chooser picks a single file with its default settings, and
	 * key only becomes the field's component name.
	 */
	public FilePathActionControl(String key, String label, String path, int type) {
		_label = new JLabel(StringUtils.stripMnemonic(label));
		_path = new JTextField(path, 30);
		_path.setName(key);
		_label.setLabelFor(_path);
		_browse.addActionListener(e -> {
			JFileChooser chooser = new JFileChooser(new File(_path.getText()).getParentFile());
			chooser.setDialogTitle(_label.getText());
			chooser.setSelectedFile(new File(_path.getText()));
			if (chooser.showDialog(_ui, "OK") == JFileChooser.APPROVE_OPTION) {
				set(chooser.getSelectedFile().getPath());
			}
		});
		_ui.add(_label, BorderLayout.WEST);
		_ui.add(_path, BorderLayout.CENTER);
		_ui.add(_browse, BorderLayout.EAST);
	}

	public JComponent getUI() {
		return _ui;
	}

	public void enableUI(boolean enable) {
		_label.setEnabled(enable);
		_path.setEnabled(enable);
		_browse.setEnabled(enable);
	}

	public void setEditable(boolean editable) {
		_path.setEditable(editable);
	}

	public Supplier<String> getValue() {
		return _path::getText;
	}

	public void set(String path) {
		_path.setText(path);
	}
}

// Stand-in for the IDE's export format options: shows the one fixed format it is given.
package oracle.dbtools.raptor.export.wizard;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ExportFormatOptionsPanel {
	private final JPanel _panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final JComboBox<String> _format;
	private boolean _separateDataFile = true;

	/**
	 * The usage argument is ignored, and the combo box offers only the one format it is given.
	 */
	public ExportFormatOptionsPanel(int usage, String format) {
		_format = new JComboBox<String>(new String[] { format });
		_panel.add(new JLabel("Format:"));
		_panel.add(_format);
	}

	public void showSeparateDataFile(boolean show) {
		_separateDataFile = show;
	}

	public JPanel getFormatPanel() {
		return _panel;
	}

	public JComponent getFormatComponent() {
		return _format;
	}

	public void enableOptions(boolean enable) {
		_panel.setEnabled(enable);
	}
}

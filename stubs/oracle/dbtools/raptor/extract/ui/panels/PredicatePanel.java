// Stand-in for the IDE's WHERE clause editor: a text area for the predicate over one row's object.
package oracle.dbtools.raptor.extract.ui.panels;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oracle.dbtools.raptor.extract.models.ExtractObject;
import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;

public class PredicatePanel extends JPanel {
	private final String _table;
	private final JTextArea _predicate;

	public PredicatePanel(ExtractObject object, String predicate, boolean vertical) {
		super(new BorderLayout(0, 6));
		_table = DBURLFormatHelper.getName(object.getUrl());
		_predicate = new JTextArea(predicate, 6, 40);
		add(new JLabel("WHERE clause for " + DBURLFormatHelper.getSchema(object.getUrl()) + "." + _table + ":"), BorderLayout.NORTH);
		add(new JScrollPane(_predicate), BorderLayout.CENTER);
	}

	public void setVerticalDisplay(boolean vertical) {
	}

	public String getTable() {
		return _table;
	}

	/** The predicate as typed. */
	public String toString() {
		return _predicate.getText().trim();
	}
}

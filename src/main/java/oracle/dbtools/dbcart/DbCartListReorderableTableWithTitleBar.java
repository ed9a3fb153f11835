package oracle.dbtools.dbcart;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import oracle.javatools.ui.table.GenericTable;
import oracle.javatools.ui.table.TableToolbar;

/**
 * The cart table in a scroll pane under a title bar that holds the table's toolbar (add a script
 * file, delete, move up, move down).
 */
public class DbCartListReorderableTableWithTitleBar {
	private final DBCartReorderableTableModel _model;
	private final GenericTable _table;
	private final TableToolbar _tableToolbar;
	private final JPanel _panel = new JPanel(new BorderLayout());

	/**
	 * The model gets its table and toolbar here, before any row can be added.
	 */
	public DbCartListReorderableTableWithTitleBar(DBCartReorderableTableModel model) {
		_model = model;
		_table = new GenericTable(model);
		_tableToolbar = new TableToolbar(_table, model);
		_tableToolbar.setAddAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_model.getFileWithDialog();
			}
		});
		model.setTable(_table);
		model.setToolbar(_tableToolbar);

		JLabel title = new JLabel(DbCartAddinArb.getString("CART_TAB"));
		title.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 6));
		JPanel titleBar = new JPanel(new BorderLayout());
		titleBar.add(title, BorderLayout.WEST);
		titleBar.add(_tableToolbar, BorderLayout.EAST);
		_panel.add(titleBar, BorderLayout.NORTH);
		_panel.add(new JScrollPane(_table), BorderLayout.CENTER);
	}

	public JPanel getReorderableTableWithTitleBar() {
		return _panel;
	}

	public JTable getTable() {
		return _table;
	}
}

// Stand-in for the IDE's table toolbar: add, delete, move up and move down over a reorderable
// table model's selected rows.
package oracle.javatools.ui.table;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JToolBar;

import oracle.dbtools.raptor.ui.table.ListReorderableTableModel;

/**
 * Add does nothing until setAddAction is called; delete removes the selected rows starting from
 * the last; a move reselects each row shifted by delta only when moveRows reports success.
 */
public class TableToolbar extends JToolBar {
	private final JButton _add = new JButton("+");
	private final JButton _delete = new JButton("-");
	private final JButton _up = new JButton("\u2191");
	private final JButton _down = new JButton("\u2193");

	public TableToolbar(final JTable table, final ListReorderableTableModel<?> model) {
		setFloatable(false);
		_add.setToolTipText("Add");
		_delete.setToolTipText("Delete");
		_up.setToolTipText("Move Up");
		_down.setToolTipText("Move Down");
		_delete.setEnabled(false);
		_delete.addActionListener(e -> {
			int[] rows = table.getSelectedRows();
			for (int i = rows.length - 1; i >= 0; i--) {
				model.removeRow(table.convertRowIndexToModel(rows[i]));
			}
		});
		_up.addActionListener(e -> move(table, model, -1));
		_down.addActionListener(e -> move(table, model, 1));
		add(_add);
		add(_delete);
		add(_up);
		add(_down);
	}

	private void move(JTable table, ListReorderableTableModel<?> model, int delta) {
		int[] rows = table.getSelectedRows();
		if (rows.length > 0 && model.moveRows(rows, delta)) {
			table.clearSelection();
			for (int row : rows) {
				table.addRowSelectionInterval(row + delta, row + delta);
			}
		}
	}

	public void setAddAction(ActionListener listener) {
		_add.addActionListener(listener);
	}

	public void setDeleteEnabled(boolean enabled) {
		_delete.setEnabled(enabled);
	}
}

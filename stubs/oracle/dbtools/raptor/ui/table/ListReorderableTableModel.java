// Stand-in for the IDE's reorderable list table model: add, remove and move rows of a list table
// model shown by one table, whose header shows the column tips.
package oracle.dbtools.raptor.ui.table;

import java.awt.event.MouseEvent;
import java.util.Collections;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import oracle.dbtools.raptor.controls.listtable.ListTableModel;

public abstract class ListReorderableTableModel<T> extends ListTableModel<T> {
	private JTable _table;

	protected ListReorderableTableModel(String[] columnNames, String[] columnTips) {
		super(columnNames, columnTips);
	}

	public void setTable(JTable table) {
		_table = table;
		if (table.getModel() != this) {
			table.setModel(this);
		}
		table.setTableHeader(new JTableHeader(table.getColumnModel()) {
			public String getToolTipText(MouseEvent e) {
				int col = columnAtPoint(e.getPoint());
				return col < 0 ? null : getColumnTip(table.convertColumnIndexToModel(col));
			}
		});
	}

	public JTable getTable() {
		return _table;
	}

	@SuppressWarnings("unchecked")
	public void addRow(Object[] rows) {
		int first = _rowList.size();
		for (Object row : rows) {
			_rowList.add((T)row);
		}
		fireTableRowsInserted(first, _rowList.size() - 1);
	}

	public void removeRow(int row) {
		_rowList.remove(row);
		fireTableRowsDeleted(row, row);
	}

	public void removeAll() {
		_rowList.clear();
		fireTableDataChanged();
	}

	/** Moves the given sorted rows up (-1) or down (1) by one; false when one would leave the list. */
	public boolean moveRows(int[] rows, int delta) {
		if (rows[0] + delta < 0 || rows[rows.length - 1] + delta >= _rowList.size()) {
			return false;
		}
		for (int i = 0; i < rows.length; i++) {
			int row = delta < 0 ? rows[i] : rows[rows.length - 1 - i];
			Collections.swap(_rowList, row, row + delta);
		}
		fireTableDataChanged();
		return true;
	}
}

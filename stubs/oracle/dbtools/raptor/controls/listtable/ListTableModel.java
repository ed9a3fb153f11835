// Stand-in for the IDE's list table model: a table model over a list of row objects; subclasses
// map a row and a column to a cell.
package oracle.dbtools.raptor.controls.listtable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public abstract class ListTableModel<T> extends AbstractTableModel {
	protected List<T> _rowList = new ArrayList<T>();
	private final String[] _columnNames;
	private final String[] _columnTips;
	private boolean _editable;

	protected ListTableModel(String[] columnNames, String[] columnTips) {
		_columnNames = columnNames;
		_columnTips = columnTips;
	}

	protected abstract Object getValueAt(T row, int col);

	protected abstract boolean isCellEditable(T row, int col);

	protected abstract void setValueAt(Object value, T row, int col);

	public List<T> getRowList() {
		return _rowList;
	}

	public void setRowList(List<T> rows) {
		_rowList = rows;
		fireTableDataChanged();
	}

	public void setEditable(boolean editable) {
		_editable = editable;
	}

	public int getRowCount() {
		return _rowList.size();
	}

	public int getColumnCount() {
		return _columnNames.length;
	}

	public String getColumnName(int col) {
		return _columnNames[col];
	}

	public String getColumnTip(int col) {
		return _columnTips[col];
	}

	/** The class of the first non-null value in the column, so renderers and editors go by it. */
	public Class<?> getColumnClass(int col) {
		for (T row : _rowList) {
			Object value = getValueAt(row, col);
			if (value != null) {
				return value.getClass();
			}
		}
		return Object.class;
	}

	public Object getValueAt(int row, int col) {
		return getValueAt(_rowList.get(row), col);
	}

	public boolean isCellEditable(int row, int col) {
		return _editable && isCellEditable(_rowList.get(row), col);
	}

	public void setValueAt(Object value, int row, int col) {
		setValueAt(value, _rowList.get(row), col);
		fireTableRowsUpdated(row, row);
	}
}

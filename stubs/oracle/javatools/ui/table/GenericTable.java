// Stand-in for the IDE's generic table: a JTable whose Ctrl+A select-all can be switched off.
package oracle.javatools.ui.table;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class GenericTable extends JTable {
	private boolean _selectAllEnabled = true;
	private boolean _columnSelectorAvailable;

	public GenericTable(TableModel model) {
		super(model);
	}

	public void setSelectAllEnabled(boolean enabled) {
		_selectAllEnabled = enabled;
	}

	public void selectAll() {
		if (_selectAllEnabled) {
			super.selectAll();
		}
	}

	/** The IDE offers a column chooser menu; this stand-in only records the wish. */
	public void setColumnSelectorAvailable(boolean available) {
		_columnSelectorAvailable = available;
	}
}

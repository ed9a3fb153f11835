package oracle.dbtools.dbcart;

/**
 * Shared access to the cart that DbCartAddin's window shows.
 */
public class DbCartUtil {

	/**
	 * The model of the panel in the cart window; null until the window has been shown once.
	 */
	public static DBCartReorderableTableModel getTableModel() {
		return getPanel().getTableModel();
	}

	static DbCartPanel getPanel() {
		return (DbCartPanel)DbCartAddin.getDbCartWindow().getGUI();
	}
}

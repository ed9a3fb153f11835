// Stand-in for the IDE's global services: command ids, the menu bar and the main window.
package oracle.ide;

import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import oracle.ide.controller.Menubar;

public class Ide {
	private static final Map<String, Integer> _cmdIds = new HashMap<String, Integer>();
	private static final Menubar _menubar = new Menubar();
	private static JFrame _mainWindow;

	public static synchronized int findOrCreateCmdID(String name) {
		Integer id = _cmdIds.get(name);
		if (id == null) {
			id = _cmdIds.size() + 1;
			_cmdIds.put(name, id);
		}
		return id;
	}

	public static Menubar getMenubar() {
		return _menubar;
	}

	/** The frame the IDE shows; created on first use with the menu bar set. */
	public static synchronized JFrame getMainWindow() {
		if (_mainWindow == null) {
			_mainWindow = new JFrame("IDE");
			_mainWindow.setJMenuBar(_menubar.getJMenuBar());
		}
		return _mainWindow;
	}
}

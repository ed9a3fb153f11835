// Stand-in for the IDE's menu registry: one JMenu per top-level name, on the IDE's menu bar.
package oracle.ide.controller;

import javax.swing.JMenu;

import oracle.ide.Ide;

public class MenuManager {
	public static JMenu getJMenu(String name) {
		return Ide.getMenubar().getMenu(name);
	}
}

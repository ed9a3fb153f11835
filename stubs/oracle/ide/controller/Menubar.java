// Stand-in for the IDE's menu bar: real JMenus and JMenuItems over IdeActions.
package oracle.ide.controller;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * In this stub, createMenuItem ignores weight and add ignores section.
 */
public class Menubar {
	private final JMenuBar _bar = new JMenuBar();

	public JMenuBar getJMenuBar() {
		return _bar;
	}

	JMenu getMenu(String name) {
		for (int i = 0; i < _bar.getMenuCount(); i++) {
			if (_bar.getMenu(i).getText().equals(name)) {
				return _bar.getMenu(i);
			}
		}
		return (JMenu)_bar.add(new JMenu(name));
	}

	public JMenuItem createMenuItem(IdeAction action, float weight) {
		return new JMenuItem(action);
	}

	public void add(JMenuItem item, JMenu menu, String section) {
		menu.add(item);
	}

	public void add(JMenuItem item, JMenu menu) {
		menu.add(item);
	}
}

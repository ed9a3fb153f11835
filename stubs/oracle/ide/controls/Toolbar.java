// Stand-in for the IDE's toolbar: a plain JToolBar.
package oracle.ide.controls;

import javax.swing.JToolBar;

public class Toolbar extends JToolBar {
	public Toolbar() {
		setFloatable(false);
	}
}

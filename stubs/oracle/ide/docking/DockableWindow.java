// Stand-in for the IDE's dockable window: its GUI is shown or hidden where the dock station put it.
package oracle.ide.docking;

import java.awt.Component;

public abstract class DockableWindow implements Dockable {
	private final String _viewId;
	private boolean _visible;

	protected DockableWindow(String viewId) {
		_viewId = viewId;
	}

	public abstract Component getGUI();

	public boolean isVisible() {
		return _visible;
	}

	public void setDockableVisible(boolean visible) {
		_visible = visible;
		Component gui = getGUI();
		gui.setVisible(visible);
		if (gui.getParent() != null) {
			gui.getParent().revalidate();
			gui.getParent().repaint();
		}
	}
}

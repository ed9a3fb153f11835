// Stand-in for the IDE's docking helper: docks the window if it is not yet and makes it visible.
package oracle.ide.docking;

public class DockUtil {
	public static void showDockableWindow(Dockable dockable) {
		DockStation station = DockStation.getDockStation();
		if (!station.isDocked(dockable)) {
			station.dock(dockable, new DockingParam());
		}
		dockable.setDockableVisible(true);
	}
}

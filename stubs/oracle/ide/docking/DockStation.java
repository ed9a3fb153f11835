// Stand-in for the IDE's dock station: docks a view's GUI into a side of the IDE's main window.
package oracle.ide.docking;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.Ide;

public class DockStation {
	private static final DockStation _station = new DockStation();
	private final Map<String, DockableFactory> _factories = new HashMap<String, DockableFactory>();

	public static DockStation getDockStation() {
		return _station;
	}

	public void registerDockableFactory(String viewType, DockableFactory factory) {
		_factories.put(viewType, factory);
	}

	public DockableFactory getDockableFactory(String viewType) {
		return _factories.get(viewType);
	}

	public void dock(Dockable dockable, DockingParam param) {
		Ide.getMainWindow().getContentPane().add(dockable.getGUI(), param.getSide());
		Ide.getMainWindow().getContentPane().revalidate();
	}

	boolean isDocked(Dockable dockable) {
		return dockable.getGUI().getParent() != null;
	}
}

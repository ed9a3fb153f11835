// Stand-in for the IDE's dockable factory contract: install() runs once the IDE has started.
package oracle.ide.docking;

import oracle.ide.layout.ViewId;

public interface DockableFactory {
	void install();

	Dockable getDockable(ViewId viewId);
}

// Stand-in for the IDE's dockable view contract.
package oracle.ide.docking;

import java.awt.Component;

public interface Dockable {
	Component getGUI();

	void setDockableVisible(boolean visible);

	boolean isVisible();
}

// Stand-in for the IDE's docking position: 0 north, 1 south, 2 west, 3 east, else center.
package oracle.ide.docking;

import java.awt.BorderLayout;

public class DockingParam {
	private static final String[] SIDES = { BorderLayout.NORTH, BorderLayout.SOUTH, BorderLayout.WEST, BorderLayout.EAST };
	private int _position = 3;

	public void setPosition(int position) {
		_position = position;
	}

	String getSide() {
		return _position >= 0 && _position < SIDES.length ? SIDES[_position] : BorderLayout.CENTER;
	}
}

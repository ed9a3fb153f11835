// Stand-in for the IDE's tri-state check box: a click goes FALSE or PARTIAL to TRUE and TRUE to
// FALSE; PARTIAL is set by code and drawn as a dash.
package oracle.javatools.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JToggleButton;

public class TriStateCheckBox extends JCheckBox {
	public enum State { TRUE, FALSE, PARTIAL }

	private State _state = State.FALSE;
	private boolean _canUserSetPartial = true;
	private boolean _direction;

	public TriStateCheckBox() {
		setModel(new JToggleButton.ToggleButtonModel() {
			public void setSelected(boolean b) {
				_state = b ? State.TRUE : State.FALSE;
				super.setSelected(b);
			}
		});
		setIcon(new Icon() {
			public void paintIcon(Component c, Graphics g, int x, int y) {
				g.setColor(c.getForeground());
				g.drawRect(x, y, 11, 11);
				if (_state == State.TRUE) {
					g.drawLine(x + 2, y + 6, x + 5, y + 9);
					g.drawLine(x + 5, y + 9, x + 9, y + 2);
				} else if (_state == State.PARTIAL) {
					g.fillRect(x + 3, y + 5, 6, 2);
				}
			}

			public int getIconWidth() {
				return 12;
			}

			public int getIconHeight() {
				return 12;
			}
		});
	}

	public State getState() {
		return _state;
	}

	public void setState(State state) {
		getModel().setSelected(state == State.TRUE);
		_state = state;
		repaint();
	}

	public void setCanUserSetPartial(boolean canUserSetPartial) {
		_canUserSetPartial = canUserSetPartial;
	}

	public void setDirection(boolean direction) {
		_direction = direction;
	}
}

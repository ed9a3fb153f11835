// Stand-in for the IDE's command action: a Swing action that hands its command to its controllers.
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import oracle.ide.Context;

/**
 * Here get() ignores className, category and data; firing hands an empty Context to the
 * controllers until one returns true.
 */
public class IdeAction extends AbstractAction {
	private final int _commandId;
	private final List<Controller> _controllers = new ArrayList<Controller>();

	private IdeAction(int commandId, String name, Integer mnemonic, Icon icon, boolean enabled) {
		super(name, icon);
		_commandId = commandId;
		putValue(MNEMONIC_KEY, mnemonic);
		setEnabled(enabled);
	}

	public static IdeAction get(int commandId, String className, String name, String category,
	                            Integer mnemonic, Icon icon, Object data, boolean enabled) {
		return new IdeAction(commandId, name, mnemonic, icon, enabled);
	}

	public int getCommandId() {
		return _commandId;
	}

	public void addController(Controller controller) {
		_controllers.add(controller);
	}

	public void actionPerformed(ActionEvent e) {
		Context context = new Context();
		for (Controller c : _controllers) {
			if (c.handleEvent(this, context)) {
				return;
			}
		}
	}
}

// Stand-in for the IDE's help system: records the topic of a component as its client property.
package oracle.ide.help;

import java.awt.Component;

import javax.swing.JComponent;

public class HelpSystem {
	private static final HelpSystem _system = new HelpSystem();

	public static HelpSystem getHelpSystem() {
		return _system;
	}

	public void registerTopic(Component component, String topic) {
		if (component instanceof JComponent) {
			((JComponent)component).putClientProperty("helpTopic", topic);
		}
	}
}

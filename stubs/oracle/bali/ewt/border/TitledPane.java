// Stand-in for the IDE's titled pane: a title label above its content.
package oracle.bali.ewt.border;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TitledPane extends JPanel {
	public TitledPane(JLabel title, JComponent content) {
		super(new BorderLayout());
		title.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, title.getForeground()));
		add(title, BorderLayout.NORTH);
		add(content, BorderLayout.CENTER);
	}
}

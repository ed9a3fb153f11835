package oracle.dbtools.dbcart;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Test helper: answers the modal dialogs that open, one after another, and keeps the last title.
 * Each answer fills its dialog and names the button to press; null, or no answer, closes it.
 */
class DialogCloser extends Thread {
	private final Function<JDialog, String>[] _answers;
	private volatile String _title;

	@SuppressWarnings("unchecked")
	private DialogCloser(Function<JDialog, String>[] answers) {
		_answers = answers.length == 0 ? new Function[] { d -> null } : answers;
	}

	@SafeVarargs
	static DialogCloser watch(Function<JDialog, String>... answers) {
		DialogCloser closer = new DialogCloser(answers);
		closer.setDaemon(true);
		closer.start();
		return closer;
	}

	/** The first component under the container that matches, or null. */
	static Component find(Container container, Predicate<Component> match) {
		for (Component c : container.getComponents()) {
			Component found = match.test(c) ? c : c instanceof Container ? find((Container)c, match) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Presses the button under the container whose text is the given one. */
	static void press(Container container, String text) {
		((AbstractButton)find(container, c -> c instanceof AbstractButton && text.equals(((AbstractButton)c).getText()))).doClick();
	}

	public void run() {
		JDialog last = null;
		int answered = 0;
		while (answered < _answers.length) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && w != last) {
					last = (JDialog)w;
					_title = last.getTitle();
					final JDialog dialog = last;
					final Function<JDialog, String> answer = _answers[answered++];
					SwingUtilities.invokeLater(() -> {
						String button = answer.apply(dialog);
						if (button == null) {
							dialog.dispose();
						} else {
							press(dialog, button);
						}
					});
					break;
				}
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	String closedTitle() throws InterruptedException {
		join(10000);
		return _title;
	}
}

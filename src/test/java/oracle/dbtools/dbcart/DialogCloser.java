package oracle.dbtools.dbcart;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * Test helper: closes the first modal dialog that opens and keeps its title.
 */
class DialogCloser extends Thread {
	private volatile String _title;

	static DialogCloser watch() {
		DialogCloser closer = new DialogCloser();
		closer.setDaemon(true);
		closer.start();
		return closer;
	}

	public void run() {
		while (_title == null) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					_title = ((JDialog)w).getTitle();
					w.dispose();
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

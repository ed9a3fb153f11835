// Stand-in for the IDE's one-page dialog factory: an OK/Cancel dialog over the IDE's main window.
package oracle.ide.dialogs;

import java.awt.Component;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;

public class OnePageWizardDialogFactory {
	public static JEWTDialog createJEWTDialog(Component content, Object helpTopic, String title, int buttons) {
		return new JEWTDialog(Ide.getMainWindow(), content, title);
	}
}

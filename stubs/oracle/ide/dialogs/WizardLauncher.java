// Stand-in for the IDE's dialog launcher: shows the dialog modally and tells whether OK closed it.
package oracle.ide.dialogs;

import oracle.bali.ewt.dialog.JEWTDialog;

public class WizardLauncher {
	public static boolean runDialog(JEWTDialog dialog) {
		return dialog.runDialog();
	}
}

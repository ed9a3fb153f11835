// Stand-in for the IDE's export target options panel; the cart only declares fields of it.
package oracle.dbtools.raptor.export.wizard;

import javax.swing.JPanel;

public class TargetOptionsPanel extends JPanel {
}

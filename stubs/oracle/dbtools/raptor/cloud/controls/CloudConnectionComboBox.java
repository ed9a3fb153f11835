// Stand-in for the IDE's cloud connection chooser: a combo box of the cloud connections.
package oracle.dbtools.raptor.cloud.controls;

import javax.swing.JComboBox;

import oracle.dbtools.raptor.cloud.connection.CConnections;

public class CloudConnectionComboBox {
	private final JComboBox<String> _combo = new JComboBox<String>(CConnections.getInstance().getConnectionNames().toArray(new String[0]));

	public JComboBox<String> getComboBox() {
		return _combo;
	}

	public String getCurrentConnectionName() {
		return (String)_combo.getSelectedItem();
	}
}

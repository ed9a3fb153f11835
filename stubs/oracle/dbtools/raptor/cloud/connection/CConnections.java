// Stand-in for the IDE's cloud connections: those listed under "cloud.connections" in the
// settings file, with keys cloud.NAME.host, .port and .user.
package oracle.dbtools.raptor.cloud.connection;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.dbtools.raptor.utils.Connections;

public class CConnections {
	private static final CConnections _instance = new CConnections();

	public static CConnections getInstance() {
		return _instance;
	}

	public List<String> getConnectionNames() {
		List<String> names = new ArrayList<String>();
		for (String name : Connections.getSettings().getProperty("cloud.connections", "").split(",")) {
			if (!name.trim().isEmpty()) {
				names.add(name.trim());
			}
		}
		return names;
	}

	/** Null for a connection the settings file does not list. */
	public CConnectionInfo getConnectionInfo(String name) {
		if (!getConnectionNames().contains(name)) {
			return null;
		}
		Properties s = Connections.getSettings();
		String host = s.getProperty("cloud." + name + ".host");
		return new CConnectionInfo(host == null ? null : new CConnectionInfo.SftpInfo(host,
			Integer.parseInt(s.getProperty("cloud." + name + ".port", "22")), s.getProperty("cloud." + name + ".user")));
	}
}

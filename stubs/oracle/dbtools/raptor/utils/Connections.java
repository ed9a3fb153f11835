// Stand-in for the IDE's connection registry: JDBC connections named in the settings file whose
// path the system property dbcart.settings gives.
package oracle.dbtools.raptor.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class Connections {
	private static Connections _instance;
	private static Properties _settings;
	private final Map<String, Connection> _open = new HashMap<String, Connection>();

	public static synchronized Connections getInstance() {
		if (_instance == null) {
			_instance = new Connections();
		}
		return _instance;
	}

	/** The settings file's properties, read once. */
	public static synchronized Properties getSettings() {
		if (_settings == null) {
			_settings = new Properties();
			String path = System.getProperty("dbcart.settings");
			if (path != null) {
				try (InputStream in = new FileInputStream(path)) {
					_settings.load(in);
				} catch (IOException e) {
					throw new IllegalStateException("Cannot read settings " + path, e);
				}
			}
		}
		return _settings;
	}

	/** The names listed under "connections", comma separated. */
	public List<String> getConnectionNames() {
		List<String> names = new ArrayList<String>();
		for (String name : getSettings().getProperty("connections", "").split(",")) {
			if (!name.trim().isEmpty()) {
				names.add(name.trim());
			}
		}
		return names;
	}

	public synchronized Connection getConnection(String name) throws SQLException {
		Connection conn = _open.get(name);
		if (conn == null || conn.isClosed()) {
			Properties info = getConnectionInfo(name);
			String url = info.getProperty("url");
			if (url == null) {
				throw new SQLException("Unknown connection " + name);
			}
			conn = DriverManager.getConnection(url, info);
			_open.put(name, conn);
		}
		return conn;
	}

	/** The url, user and password of the connection, from the keys connection.NAME.*. */
	public Properties getConnectionInfo(String name) {
		Properties info = new Properties();
		String prefix = "connection." + name + ".";
		for (String key : getSettings().stringPropertyNames()) {
			if (key.startsWith(prefix)) {
				info.setProperty(key.substring(prefix.length()), getSettings().getProperty(key));
			}
		}
		return info;
	}

	public String getDisplayName(String name) {
		return getConnectionInfo(name).getProperty("displayname", name);
	}

	/** The connection name for a connection or display name; unknown names come back unchanged. */
	public String getConnectionName(String name) {
		for (String known : getConnectionNames()) {
			if (known.equals(name) || getDisplayName(known).equals(name)) {
				return known;
			}
		}
		return name;
	}
}

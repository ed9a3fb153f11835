// Stand-in for the IDE's preferences: values from the settings file, EXPORTDIR defaulting to the
// user's home folder.
package oracle.dbtools.raptor.config;

import oracle.dbtools.raptor.utils.Connections;

public class DBConfig {
	private static final DBConfig _instance = new DBConfig();

	public static DBConfig getInstance() {
		return _instance;
	}

	public String getString(String key) {
		String value = Connections.getSettings().getProperty(key);
		return value == null && "EXPORTDIR".equals(key) ? System.getProperty("user.home") : value;
	}
}

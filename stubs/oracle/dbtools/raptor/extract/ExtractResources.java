// Stand-in for the IDE's extract wizard texts.
package oracle.dbtools.raptor.extract;

import java.util.Map;

public class ExtractResources {
	private static final Map<String, String> TEXTS = Map.of("EO_TITLE_WHERE", "Where Clause");

	public static String getString(String key) {
		return TEXTS.getOrDefault(key, key);
	}
}

// Stand-in for the IDE's database object: its navigator URL and a dictionary of extra properties.
package oracle.dbtools.raptor.utils;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.dbtools.raptor.navigator.impl.DatabaseNode;
import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;

public class DBObject {
	private final URL _url;
	private final Map<String, Object> _dictionary = new HashMap<String, Object>();

	public DBObject(DatabaseNode node) {
		this(node.getURL());
	}

	public DBObject(URL url) {
		_url = url;
	}

	public URL getURL() {
		return _url;
	}

	public String getObjectType() {
		return DBURLFormatHelper.getBaseType(_url);
	}

	public Map<String, Object> getDictionary() {
		return _dictionary;
	}
}

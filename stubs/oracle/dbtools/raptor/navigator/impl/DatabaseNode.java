// Stand-in for the IDE's database navigator node: an element with the object's URL.
package oracle.dbtools.raptor.navigator.impl;

import java.net.URL;

import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.ide.model.Element;

public class DatabaseNode implements Element {
	private final URL _url;

	public DatabaseNode(URL url) {
		_url = url;
	}

	public URL getURL() {
		return _url;
	}

	public String getConnectionName() {
		return DBURLFormatHelper.getConnectionName(_url);
	}

	public String toString() {
		return DBURLFormatHelper.getSchema(_url) + "." + DBURLFormatHelper.getName(_url) + " (" + DBURLFormatHelper.getBaseType(_url) + ")";
	}
}

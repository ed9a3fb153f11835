// Stand-in for the IDE's navigator node of a schema object.
package oracle.dbtools.raptor.navigator.impl;

import java.net.URL;

public class ObjectNode extends DatabaseNode {
	public ObjectNode(URL url) {
		super(url);
	}
}

// Stand-in for the IDE's navigator node of a PL/SQL object.
package oracle.dbtools.raptor.navigator.plsql;

import java.net.URL;

import oracle.dbtools.raptor.navigator.impl.DatabaseNode;

public class PlSqlNode extends DatabaseNode {
	public PlSqlNode(URL url) {
		super(url);
	}
}

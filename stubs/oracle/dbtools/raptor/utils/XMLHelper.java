// Stand-in for the IDE's XML helper: the text of a named child element.
package oracle.dbtools.raptor.utils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLHelper {
	/** The text of the first child element called name, or null when there is none. */
	public static String getNodeValue(Node node, String name) {
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).getNodeName().equals(name)) {
				return children.item(i).getTextContent();
			}
		}
		return null;
	}
}

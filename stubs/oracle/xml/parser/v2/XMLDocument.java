// Stand-in for the IDE's XML document type: a DOM document.
package oracle.xml.parser.v2;

import org.w3c.dom.Document;

public interface XMLDocument extends Document {
}

// Stand-in for the IDE's XML parser: hands on to the JDK's javax.xml DOM builder.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses with the JDK DocumentBuilder, failing on recoverable errors too, can drop whitespace-only
 * text, and exposes the result as an XMLDocument proxy over the DOM Document; a failed parse
 * leaves an empty document.
 */
public class DOMParser {
	private EntityResolver _resolver;
	private boolean _preserveWhitespace = true;
	private XMLDocument _document;

	public void reset() {
		_resolver = null;
		_preserveWhitespace = true;
		_document = null;
	}

	public void setEntityResolver(EntityResolver resolver) {
		_resolver = resolver;
	}

	public void setPreserveWhitespace(boolean preserve) {
		_preserveWhitespace = preserve;
	}

	public void parse(Reader reader) throws SAXException, IOException {
		_document = null;
		DocumentBuilder builder;
		try {
			builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		}
		try {
			builder.setEntityResolver(_resolver);
			builder.setErrorHandler(new DefaultHandler() {
				public void error(org.xml.sax.SAXParseException e) throws SAXException {
					throw e;
				}
			});
			Document doc = builder.parse(new InputSource(reader));
			if (!_preserveWhitespace) {
				stripWhitespace(doc);
			}
			_document = wrap(doc);
		} catch (SAXException | IOException e) {
			_document = wrap(builder.newDocument());
			throw e;
		}
	}

	private static void stripWhitespace(Node node) {
		Node child = node.getFirstChild();
		while (child != null) {
			Node next = child.getNextSibling();
			if (child instanceof Text && child.getNodeValue().trim().isEmpty()) {
				node.removeChild(child);
			} else {
				stripWhitespace(child);
			}
			child = next;
		}
	}

	private static XMLDocument wrap(final Document doc) {
		return (XMLDocument)Proxy.newProxyInstance(XMLDocument.class.getClassLoader(), new Class<?>[] { XMLDocument.class },
		                                           (proxy, method, args) -> {
			try {
				return method.invoke(doc, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}

	/** The last parsed document; empty after a failed parse, null before any. */
	public XMLDocument getDocument() {
		return _document;
	}
}

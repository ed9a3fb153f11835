// Stand-in for the IDE's navigator URL format: protocol:connection/schema/type/name, each part
// URL-encoded.
package oracle.dbtools.raptor.navigator.net;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

public class DBURLFormatHelper {
	private static final URLStreamHandler HANDLER = new URLStreamHandler() {
		protected URLConnection openConnection(URL u) throws IOException {
			throw new IOException("Navigator URLs cannot be opened: " + u);
		}
	};

	private static String encode(String part) {
		return part == null ? "" : URLEncoder.encode(part, StandardCharsets.UTF_8);
	}

	private static URL create(String spec) {
		try {
			return new URL(null, spec, HANDLER);
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(spec, e);
		}
	}

	/** The URL of the folder of objects of one type in one schema; the name is added by getURL(URL, String). */
	public static URL getURL(String protocol, String connectionName, String parent, String schema, String type) {
		// The parent argument is ignored. The trailing slash makes getURL(URL, String) append the
		// encoded name as the fourth path part.
		return create(protocol + ":" + encode(connectionName) + "/" + encode(schema) + "/" + encode(type) + "/");
	}

	public static URL getURL(URL folder, String name) {
		return create(folder.toExternalForm() + encode(name));
	}

	private static String part(URL url, int index) {
		String[] parts = url.getPath().split("/", -1);
		return index < parts.length ? URLDecoder.decode(parts[index], StandardCharsets.UTF_8) : null;
	}

	public static String getConnectionName(URL url) {
		return part(url, 0);
	}

	public static String getSchema(URL url) {
		return part(url, 1);
	}

	public static String getBaseType(URL url) {
		return part(url, 2);
	}

	public static String getName(URL url) {
		return part(url, 3);
	}
}

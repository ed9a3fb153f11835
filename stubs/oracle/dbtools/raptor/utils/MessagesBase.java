// Stand-in for the IDE's message bundle base: reads the named ResourceBundle and formats with
// MessageFormat; a missing key gives the key itself.
package oracle.dbtools.raptor.utils;

import java.awt.Image;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.dbtools.raptor.images.RaptorImage;

/**
 * Reads strings from a default-locale ResourceBundle and returns a missing key as itself;
 * formatting, icons, images and integers all build on getStringImpl.
 */
public class MessagesBase {
	private final ResourceBundle _bundle;

	protected MessagesBase(String bundleName, ClassLoader loader) {
		_bundle = ResourceBundle.getBundle(bundleName, java.util.Locale.getDefault(), loader);
	}

	protected String getStringImpl(String key) {
		try {
			return _bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	protected String formatImpl(String key, Object... args) {
		return MessageFormat.format(getStringImpl(key), args);
	}

	protected Icon getIconImpl(String key) {
		return RaptorImage.getIcon(getStringImpl(key));
	}

	protected Image getImageImpl(String key) {
		Icon icon = getIconImpl(key);
		return icon instanceof ImageIcon ? ((ImageIcon)icon).getImage() : null;
	}

	protected Integer getIntegerImpl(String key) {
		return Integer.valueOf(getStringImpl(key).trim());
	}
}

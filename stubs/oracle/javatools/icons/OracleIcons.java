// Stand-in for the IDE's shared icons: the named image from the classpath, else a blank icon.
package oracle.javatools.icons;

import javax.swing.Icon;

import oracle.dbtools.raptor.images.RaptorImage;

public class OracleIcons {
	public static Icon getIcon(String name) {
		return RaptorImage.getIcon(name);
	}
}

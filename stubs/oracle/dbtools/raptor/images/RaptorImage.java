// Stand-in for the IDE's image registry: the named image under this package on the classpath,
// else a blank 16x16 placeholder.
package oracle.dbtools.raptor.images;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class RaptorImage {
	public static Icon getIcon(String name) {
		URL url = RaptorImage.class.getResource(name);
		return url != null ? new ImageIcon(url) : new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
	}
}

// Stand-in for the IDE's translation helper; the cart reader only keeps a reference to it.
package oracle.dbtools.raptor.utils;

public class XLIFFHelper {
}

// Stand-in for the IDE's data format usages.
package oracle.dbtools.raptor.datatools.core;

public class BaseDataFormat {
	public static final int CART = 3;
}

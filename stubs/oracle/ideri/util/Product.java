// Stand-in for the IDE's product check: this add-in runs in the database IDE.
package oracle.ideri.util;

public class Product {
	public static boolean isRaptor() {
		return true;
	}
}

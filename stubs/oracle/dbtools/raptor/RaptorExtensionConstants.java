// Stand-in for the IDE's extension constants: the example runs as the stand-alone database IDE.
package oracle.dbtools.raptor;

public class RaptorExtensionConstants {
	public static boolean isStandAlone() {
		return true;
	}
}

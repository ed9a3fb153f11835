// Stand-in for the IDE's main window constants.
package oracle.ide;

public class IdeMainWindow {
	public static final String ACTION_CATEGORY_VIEW = "View";
}

// Stand-in for the IDE's view identifier.
package oracle.ide.layout;

public class ViewId {
}

// Stand-in for the IDE's window layout.
package oracle.ide.layout;

public class Layout {
}

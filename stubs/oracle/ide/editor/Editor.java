// Stand-in for the IDE's editor contract.
package oracle.ide.editor;

public interface Editor {
}

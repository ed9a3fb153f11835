// Stand-in for the IDE's navigator element contract.
package oracle.ide.model;

public interface Element {
}

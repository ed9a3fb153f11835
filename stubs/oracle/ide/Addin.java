// Stand-in for the IDE's add-in contract: the IDE calls initialize() once it has loaded an add-in.
package oracle.ide;

public interface Addin {
	void initialize();
}

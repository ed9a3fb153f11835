// Stand-in for the IDE's context: the navigator elements a command or a drag works on.
package oracle.ide;

import oracle.ide.model.Element;

public class Context {
	private final Element[] _selection;

	public Context(Element... selection) {
		_selection = selection;
	}

	public Element[] getSelection() {
		return _selection;
	}
}

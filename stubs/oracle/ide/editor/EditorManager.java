// Stand-in for the IDE's editor manager: keeps the listeners; the example opens no editors.
package oracle.ide.editor;

import java.util.ArrayList;
import java.util.List;

public class EditorManager {
	private static final EditorManager _manager = new EditorManager();
	private final List<EditorListener> _listeners = new ArrayList<EditorListener>();

	public static EditorManager getEditorManager() {
		return _manager;
	}

	public void addEditorListener(EditorListener listener) {
		_listeners.add(listener);
	}
}

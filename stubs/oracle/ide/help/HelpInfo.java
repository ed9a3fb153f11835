// Stand-in for the IDE's help topic reference.
package oracle.ide.help;

public class HelpInfo {
	private final String _topic;

	public HelpInfo(String topic) {
		_topic = topic;
	}

	public String getTopic() {
		return _topic;
	}
}

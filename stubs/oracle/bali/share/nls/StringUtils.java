// Stand-in for the IDE's mnemonic helpers: "&" marks the mnemonic letter, "&&" is a literal "&".
package oracle.bali.share.nls;

public class StringUtils {
	private static int mnemonicIndex(String text) {
		for (int i = 0; text != null && i < text.length() - 1; i++) {
			if (text.charAt(i) == '&') {
				if (text.charAt(i + 1) != '&') {
					return i;
				}
				i++;
			}
		}
		return -1;
	}

	public static String stripMnemonic(String text) {
		int i = mnemonicIndex(text);
		String stripped = i < 0 ? text : text.substring(0, i) + text.substring(i + 1);
		return stripped == null ? null : stripped.replace("&&", "&");
	}

	/** The key code of the marked letter, or 0 when the text has none. */
	public static int getMnemonicKeyCode(String text) {
		int i = mnemonicIndex(text);
		return i < 0 ? 0 : Character.toUpperCase(text.charAt(i + 1));
	}
}

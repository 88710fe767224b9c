// Stand-in for the VoIP SDK's text helper (com.synelix.sdk.platformtools.VoiceUtil): getLastwords gives what
// follows the first separator, e.g. getLastwords("nickname=Lily@http://a/b.png", "=") -> "Lily@http://a/b.png".
package com.synelix.sdk.platformtools;

public final class VoiceUtil {
	private VoiceUtil() {
	}

	public static String getLastwords(String text, String separator) {
		if (text == null || separator == null) {
			return "";
		}
		int index = text.indexOf(separator);
		if (index < 0) {
			return "";
		}
		return text.substring(index + separator.length());
	}
}

/*
 * Part of the stand-in servers (see StubServer): the commands of the radio content server (open.kaolafm.com/v1).
 */
package stubserver;

final class RadioCommands {

	private RadioCommands() {
	}

	static void register(StubServer server) {
	}
}

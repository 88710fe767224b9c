/*
 * Part of the stand-in servers (see StubServer): the commands of me and settings.
 */
package stubserver;

final class MeCommands {

	private MeCommands() {
	}

	static void register(StubServer server) {
	}
}

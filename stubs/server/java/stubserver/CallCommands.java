/*
 * Part of the stand-in servers (see StubServer): the commands of calls with the secretary.
 */
package stubserver;

final class CallCommands {

	private CallCommands() {
	}

	static void register(StubServer server) {
	}
}

/*
 * Part of the stand-in servers (see StubServer): the commands of the home screen, push and alarms.
 */
package stubserver;

final class HomeCommands {

	private HomeCommands() {
	}

	static void register(StubServer server) {
	}
}

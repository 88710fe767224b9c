/*
 * Part of the stand-in servers (see StubServer): the commands of driving mode and maps.
 */
package stubserver;

final class DriveCommands {

	private DriveCommands() {
	}

	static void register(StubServer server) {
	}
}

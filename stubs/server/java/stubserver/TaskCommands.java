/*
 * Part of the stand-in servers (see StubServer): the commands of violation look-ups, voice tasks, reminders and help records.
 */
package stubserver;

final class TaskCommands {

	private TaskCommands() {
	}

	static void register(StubServer server) {
	}
}

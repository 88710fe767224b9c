/*
 * Part of the stand-in servers (see StubServer): the commands of messages, chat and news.
 */
package stubserver;

final class MessageCommands {

	private MessageCommands() {
	}

	static void register(StubServer server) {
	}
}

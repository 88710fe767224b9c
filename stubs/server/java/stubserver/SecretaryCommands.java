/*
 * Part of the stand-in servers (see StubServer): the commands of secretary profiles, blogs, encounters, DJ audio and payment.
 */
package stubserver;

final class SecretaryCommands {

	private SecretaryCommands() {
	}

	static void register(StubServer server) {
	}
}

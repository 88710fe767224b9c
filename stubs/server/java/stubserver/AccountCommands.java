/*
 * Part of the stand-in servers (see StubServer): the commands of log-in, register, find password and WeChat log-in (issue: start and log in).
 */
package stubserver;

final class AccountCommands {

	private AccountCommands() {
	}

	static void register(StubServer server) {
	}
}

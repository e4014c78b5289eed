// Stand-in for Bukkit's static access to the running server; not the real API.
package org.bukkit;

public class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	static void setServer(Server running) {
		server = running;
	}
}

/*
 * Passes sending and logging on to Main, and checks or parses decimal ints.
 */
package enji.lep;

import org.bukkit.entity.Player;

/**
 * Small helpers for sending, logging and reading numbers.
 */
public class njt {
	public static void send(Player player, String text) {
		Main.pm(player, text);
	}

	public static void log(String text) {
		Main.log(text);
	}

	public static boolean isInt(String text) {
		try {
			// Null, empty or out-of-range text gives false, like any other non-number.
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException ex) {
			return false;
		}
	}

	public static int toInt(String text) {
		return Integer.parseInt(text);
	}
}

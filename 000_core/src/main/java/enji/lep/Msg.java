package enji.lep;

/**
 * Texts that several plugins share.
 */
public class Msg {
	// Wrong usage of a command
	public static final String eww = "§cYou executed the command in a wrong way!";
	// Only a player in the game can use the command
	public static final String oig = "This command can only be used by a player in the game!";
	// Red, put before a name
	public static final String cc = "§c";
	// The rest of "<name> is not online!"
	public static final String ino = " is not online!";
	// Yellow
	public static final String ce = "§e";
}

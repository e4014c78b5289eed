/*
 * Provides in-game commands that give items, spawn mobs at the block a player looks at, and clear
 * nearby entities, keeping their message texts and spawn cap in the configuration of a separate
 * plugin registered as Core. On enable, loadConfiguration registers default nodes on that shared
 * config and saves it, and the command handler reads texts and the cap back through getStringNode
 * and getIntNode each time it runs. onCommand dispatches on the typed alias to the item, spawnmob
 * or butcher branch, and each branch checks permission nodes or operator status before acting. A
 * sender that is not a player gets no command handling and only reaches njt.log with Msg.oig.
 */
package enji.lep.cheat;

import enji.lep.Main;
import enji.lep.Msg;
import enji.lep.njt;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Cheat extends JavaPlugin {
	@Override
	public void onEnable() {
		// Defaults are registered first so that the message and option nodes exist before any
		// command reads them.
		loadConfiguration();

		PluginDescriptionFile pdfFile = this.getDescription();
		Main.logEnable(pdfFile.getName(), pdfFile.getVersion());
	}

	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		Main.logDisable(pdfFile.getName(), pdfFile.getVersion());
	}

	/**
	 * Every node goes through addNode and only then are defaults copied and saved, so a new node
	 * added below the save calls would not be written to disk on this run.
	 */
	public void loadConfiguration() {
		// Item messages
		addNode("msg.cheat.item.need", "§cYou must enter a items name or id!");
		addNode("msg.cheat.item.need2", "§cYou executed the command in a wrong way!");
		addNode("msg.cheat.item.notItem", "§cThere is no item called named");
		addNode("msg.cheat.item.giving", "§aGiving§e");
		addNode("msg.cheat.item.betweenColor", "§a");
		// These three parts are joined around the target name and amount, e.g. "The user Bob is
		// not online, giving 5 stones to you instead!".
		addNode("msg.cheat.item.notOnline", "§cThe user");
		addNode("msg.cheat.item.notOnline2", "§cis not online, giving");
		addNode("msg.cheat.item.notOnline3", "to you instead!");

		// Spawnmob and butcher messages
		addNode("msg.chest.mob.youSpawned", "§8Spawned");
		// Spawn and butcher texts live under msg.chest.mob, and the reads in onCommand use the
		// same keys, so renaming one side alone makes those reads miss.
		addNode("msg.chest.mob.youKilled", "§8You killed§7");
		addNode("msg.chest.mob.mobs", "§8mobs!");

		// Options
		addNode("options.cheat.mob.maxSpawnAmount", 25);

		// copyDefaults(true) copies the registered defaults into the saved config for any key it
		// lacks, and saveConfig then writes Core's config file, so values already present keep
		// their edited text.
		this.getServer().getPluginManager().getPlugin("Core").getConfig().options().copyDefaults(true);
		this.getServer().getPluginManager().getPlugin("Core").saveConfig();
	}

	/**
	 * Reads straight from Core's live config, so edits picked up by Core show in the next message
	 * without restarting this plugin.
	 */
	private String getStringNode(String node) {
		return this.getServer().getPluginManager().getPlugin("Core").getConfig().getString(node);
	}

	/**
	 * Bukkit's getInt yields 0 for a missing node, which would clamp every spawn count to zero.
	 */
	private int getIntNode(String node) {
		return this.getServer().getPluginManager().getPlugin("Core").getConfig().getInt(node);
	}

	/**
	 * The default is always registered, but the value is also set directly only when Core's
	 * config.yml is not yet on disk, so a first run holds the value in memory before the save.
	 */
	private void addNode(String node, Object value) {
		File configFile = new File("plugins" + File.separator + "Core" + File.separator + "config.yml");
		this.getServer().getPluginManager().getPlugin("Core").getConfig().addDefault(node, value);
		if (!configFile.exists())
			this.getServer().getPluginManager().getPlugin("Core").getConfig().set(node, value);
	}

	/**
	 * Appends "s" for any amount other than 1, including 0 and negatives: addS(3, "cow") gives
	 * "cows", addS(1, "cow") gives "cow".
	 */
	private String addS(int amount, String word) {
		if (amount != 1)
			return word + "s";

		if (word == "wood")
			return word;

		return word;
	}

	////////////////////////
	// Commands handler
	////////////////////////
	public boolean onCommand(CommandSender sender, Command cmd, String command, String[] args) {
		// Only players reach command handling, because each branch needs an inventory, a target
		// block or a position.
		if (sender instanceof Player) {
			Player player = (Player) sender;

			// ////////////
			// Item
			// ////////////
			if (command.equalsIgnoreCase("i") || command.equalsIgnoreCase("item")) {
				// Access is granted by the item node, the global lep.all node or operator status;
				// any one suffices.
				if (!player.hasPermission("lep.cheat.item") && !player.hasPermission("lep.all") && !player.isOp())
					Main.noPerm(player, command);
				else {
					// One argument means a full stack of 64 of that item for the sender, with no
					// confirmation message; execution then skips the multi-argument block below.
					if (args.length == 1) {
						Material material = Material.matchMaterial(args[0]);
						if (material == null) {
							njt.send(player, getStringNode("msg.cheat.item.notItem") + " " + args[0] + "!");
							// Returning false makes Bukkit also show the command's usage text
							// after this message.
							return false;
						}
						player.getInventory().addItem(new ItemStack(material, 64));
					}

					if (args.length != 1) {
						if (args.length == 0) {
							njt.send(player, getStringNode("msg.cheat.item.need"));
							return false;
						}

						// Defaults assume the form "target item [amount]", with amount 1; the
						// two-argument case below overrides both target and item.
						String wantedMaterial = args[1];
						int amount = 1;
						Player player2 = Bukkit.getServer().getPlayer(args[0]);
						Player toPlayer = player2;

						// An unknown or offline first argument falls back to giving to the sender.
						if (player2 == null)
							toPlayer = player;

						// Two arguments are read as "item amount" for the sender, e.g. "/i stone
						// 10" gives 10 stone; a non-numeric amount leaves it at 1.
						if (args.length == 2) {
							toPlayer = player;
							wantedMaterial = args[0];

							if (njt.isInt(args[1]))
								amount = njt.toInt(args[1]);
						}

						// Three arguments are read as "player item amount", e.g. "/i Bob stone 5"
						// gives Bob 5 stone; with four or more arguments the item stays args[1]
						// and the amount stays 1.
						if (args.length == 3) {
							wantedMaterial = args[1];

							if (njt.isInt(args[2]))
								amount = njt.toInt(args[2]);
						}

						Material material = Material.matchMaterial(wantedMaterial);

						if (material == null) {
							njt.send(player, getStringNode("msg.cheat.item.notItem") + " " + wantedMaterial + "!");
							return false;
						}

						// Send messages
						if (player2 == null && toPlayer == player && args.length == 3)
							njt.send(player, getStringNode("msg.cheat.item.notOnline") + " " + args[0] + " "
									+ getStringNode("msg.cheat.item.notOnline2") + " " + amount + " "
									+ addS(amount, material.toString().toLowerCase()) + " "
									+ getStringNode("msg.cheat.item.notOnline3"));

						// The giving message is sent only when the recipient is the player named
						// in args[0], e.g. "Giving Bob 5 stones."
						if (toPlayer == player2)
							njt.send(player, getStringNode("msg.cheat.item.giving") + " " + toPlayer.getName() + " "
									+ getStringNode("msg.cheat.item.betweenColor") + amount + " "
									+ addS(amount, material.toString().toLowerCase()) + ".");
						// Adds the requested item to the players inventory
						toPlayer.getInventory().addItem(new ItemStack(material, amount));
					}
				}
			}

			// ////////////
			// Spawnmob
			// ////////////
			if (command.equalsIgnoreCase("spawnmob") || command.equalsIgnoreCase("sm")) {
				// Spawns are placed relative to the block in the player's line of sight, up to 200
				// blocks away.
				Block target = player.getTargetBlock(null, 200);
				Location loc = target.getLocation();
				int maxTimes = getIntNode("options.cheat.mob.maxSpawnAmount");

				// One block above the target so mobs appear on top of it rather than inside it.
				loc.setY(loc.getY() + 1);

				int times = 1;
				// The optional count comes from args[1] and is clamped to the configured maximum,
				// 25 by default; a negative count passes the clamp and the spawn loop then runs
				// zero times.
				if (args.length == 2) {
					try {
						times = Integer.parseInt(args[1]);
					}
					catch (NumberFormatException ex) {
						njt.send(player, Msg.eww);
						return false;
					}
					if (times > maxTimes)
						times = maxTimes;
				}

				// This check must stay before any use of args[0], since an empty argument array
				// would otherwise throw.
				if (args.length == 0 || args.length > 2) {
					njt.send(player, Msg.eww);
					return false;
				}

				// Each mob name is matched case-insensitively and needs its own node, a group node
				// (kind or evil), lep.all or operator status; a match with permission spawns the
				// count, reports it and returns.
				if (args[0].equalsIgnoreCase("chicken"))
					if (player.hasPermission("lep.cheat.spawnmob.chicken")
							|| player.hasPermission("lep.cheat.spawnmob.kind") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.CHICKEN);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("cow"))
					if (player.hasPermission("lep.cheat.spawnmob.cow")
							|| player.hasPermission("lep.cheat.spawnmob.kind") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.COW);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("mushroomcow"))
					if (player.hasPermission("lep.cheat.spawnmob.mushroomcow")
							|| player.hasPermission("lep.cheat.spawnmob.kind") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.MUSHROOM_COW);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("villager"))
					if (player.hasPermission("lep.cheat.spawnmob.villager")
							|| player.hasPermission("lep.cheat.spawnmob.kind") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.VILLAGER);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("blaze"))
					if (player.hasPermission("lep.cheat.spawnmob.blaze")
							|| player.hasPermission("lep.cheat.spawnmob.evil") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.BLAZE);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("dragon"))
					if (player.hasPermission("lep.cheat.spawnmob.dragon")
							|| player.hasPermission("lep.cheat.spawnmob.evil") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.ENDER_DRAGON);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("creeper"))
					if (player.hasPermission("lep.cheat.spawnmob.creeper")
							|| player.hasPermission("lep.cheat.spawnmob.evil") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.CREEPER);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("ghast"))
					if (player.hasPermission("lep.cheat.spawnmob.ghast")
							|| player.hasPermission("lep.cheat.spawnmob.evil") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.GHAST);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("giant"))
					if (player.hasPermission("lep.cheat.spawnmob.giant")
							|| player.hasPermission("lep.cheat.spawnmob.evil") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.GIANT);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("pig"))
					if (player.hasPermission("lep.cheat.spawnmob.pig")
							|| player.hasPermission("lep.cheat.spawnmob.kind") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.PIG);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("pigzombie"))
					if (player.hasPermission("lep.cheat.spawnmob.pigzombie")
							|| player.hasPermission("lep.cheat.spawnmob.evil") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.PIG_ZOMBIE);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("sheep"))
					if (player.hasPermission("lep.cheat.spawnmob.sheep")
							|| player.hasPermission("lep.cheat.spawnmob.kind") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.SHEEP);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("skeleton"))
					if (player.hasPermission("lep.cheat.spawnmob.skeleton")
							|| player.hasPermission("lep.cheat.spawnmob.evil") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.SKELETON);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("slime"))
					if (player.hasPermission("lep.cheat.spawnmob.slime")
							|| player.hasPermission("lep.cheat.spawnmob.evil") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.SLIME);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("spider"))
					if (player.hasPermission("lep.cheat.spawnmob.spider")
							|| player.hasPermission("lep.cheat.spawnmob.evil") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.SPIDER);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("squid"))
					if (player.hasPermission("lep.cheat.spawnmob.squid")
							|| player.hasPermission("lep.cheat.spawnmob.kind") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.SQUID);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("zombie"))
					if (player.hasPermission("lep.cheat.spawnmob.zombie")
							|| player.hasPermission("lep.cheat.spawnmob.evil") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.ZOMBIE);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("wolf"))
					if (player.hasPermission("lep.cheat.spawnmob.wolf")
							|| player.hasPermission("lep.cheat.spawnmob.kind") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.WOLF);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("cavespider"))
					if (player.hasPermission("lep.cheat.spawnmob.cavespider")
							|| player.hasPermission("lep.cheat.spawnmob.evil") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.CAVE_SPIDER);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				if (args[0].equalsIgnoreCase("enderman"))
					if (player.hasPermission("lep.cheat.spawnmob.enderman")
							|| player.hasPermission("lep.cheat.spawnmob.evil") || player.hasPermission("lep.all")
							|| player.isOp()) {
						for (int i = 0; i < times; i++)
							target.getWorld().spawnCreature(loc, CreatureType.ENDERMAN);
						njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
								+ addS(times, args[0]) + ".");
						return true;
					}
				// A name that matches none of the branches, or matches without permission, falls
				// through to this last test and gets the no-permission reply instead of an
				// unknown-mob message.
				if (args[0].equalsIgnoreCase("silverfish") && (player.hasPermission("lep.cheat.spawnmob.silverfish")
						|| player.hasPermission("lep.cheat.spawnmob.evil") || player.hasPermission("lep.all")
						|| player.isOp())) {
					for (int i = 0; i < times; i++)
						target.getWorld().spawnCreature(loc, CreatureType.SILVERFISH);
					njt.send(player, getStringNode("msg.chest.mob.youSpawned") + " " + times + " "
							+ addS(times, args[0]) + ".");
				} else
					Main.noPerm(player, command);
			}

			// ////////////
			// Butcher
			// ////////////
			if (command.equalsIgnoreCase("butcher"))
				if (player.hasPermission("lep.cheat.butcher") || player.hasPermission("lep.all") || player.isOp()) {
					// Without an argument the vertical radius is 50 blocks.
					int range = 50;

					if (args.length == 1)
						range = njt.toInt(args[0]);

					// Integer division halves the range before widening to double, so 50 gives
					// 25.0 and 7 gives 3.0 for the horizontal radius.
					double horizontal = range / 2;
					// getNearbyEntities takes half-sizes, so the box spans horizontal blocks each
					// way on x and z and range blocks each way on y.
					List<Entity> mobs = player.getNearbyEntities(horizontal, range, horizontal);
					// The count covers every entity returned, of any kind, and is what the final
					// message reports.
					int mobAmount = mobs.size();
					World world = player.getWorld();
					Entity entity;

					for (int i = 0; mobAmount > i; i++) {
						entity = mobs.get(i);
						// Fall distance is set to 50 on each entity, and then an explosion with
						// power -1 is created at its location.
						entity.setFallDistance(50);

						world.createExplosion(entity.getLocation(), -1);
					}

					// The reply joins the two configured parts around the count, e.g. "You killed
					// 12 mobs!".
					njt.send(player, getStringNode("msg.chest.mob.youKilled") + " " + mobAmount + " "
							+ getStringNode("msg.chest.mob.mobs"));
					return true;
				} else
				Main.noPerm(player, command);
		} else
			njt.log(Msg.oig);
		// Paths that finish without an earlier return report success, so Bukkit shows no usage
		// text for them.
		return true;
	}
}

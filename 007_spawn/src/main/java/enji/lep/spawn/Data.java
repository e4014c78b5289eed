/*
 * Stores one spawn point per world as a single text line "x:y:z:yaw:pitch" in a file named
 * spawn.<world name> in the working directory. setSpawn writes the player's current position,
 * spawnSet checks whether that world's file exists, and getSpawn parses the file back into a
 * Location in the player's current world.
 */
package enji.lep.spawn;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Data {
	/*
	* Data class to save spawn data to a file.
	*/
	
	public static void setSpawn(Player player)
	{
		/* Setting new spawn, saving new spawn data */
		
		Location loc = player.getLocation();
		String world = loc.getWorld().getName();
		File f = new File(world);
		try
		{
			if(!f.exists())
			{//creating world folder
				f.mkdir();
			}
			f = new File("spawn."+world);
			// FileWriter truncates the file, so each call replaces the previous spawn for this
			// world.
			BufferedWriter bw = new BufferedWriter(new FileWriter(f));
			String x = String.valueOf(loc.getX());
			String y = ":"+String.valueOf(loc.getY());
			String z = ":"+String.valueOf(loc.getZ());
			String yaw = ":"+String.valueOf(loc.getYaw());
			String pitch = ":"+String.valueOf(loc.getPitch());
			// Example: x 10.5, y 64.0, z -3.25, yaw 90.0, pitch 0.0 is written as
			// "10.5:64.0:-3.25:90.0:0.0".
			bw.write(x+y+z+yaw+pitch);
			bw.flush();
			bw.close();
		}
		catch(Exception ex)
		{
			// Failures are printed to standard output and are not reported to the caller.
			System.out.println(ex);
		}
		return;
	}
	
	public static boolean spawnSet(Player player)
	{
		/* Is spawn set in player's world */
		
		String world = player.getWorld().getName();
		File f = new File("spawn."+world);
		if(f.exists())
		{//spawn exists in world
			return true;
		}
		return false;
	}
	
	public static Location getSpawn(Player player)
	{
		/* Getting current world spawn Location */
		
		Location loc = player.getLocation();
		String world = loc.getWorld().getName();
		File f = new File("spawn."+world);
		try
		{
			BufferedReader br = new BufferedReader(new FileReader(f));
			String s = br.readLine();
			br.close();
			// All five fields are parsed before any setter runs, so a missing file, an empty file
			// or a malformed line leaves loc unchanged.
			Double x = Double.valueOf(s.split(":")[0]);
			Double y = Double.valueOf(s.split(":")[1]);
			Double z = Double.valueOf(s.split(":")[2]);
			Float yaw = Float.valueOf(s.split(":")[3]);
			Float pitch = Float.valueOf(s.split(":")[4]);
			loc.setX(x);
			loc.setY(y);
			loc.setZ(z);
			loc.setYaw(yaw);
			loc.setPitch(pitch);
		}
		catch(Exception ex)
		{
			System.out.println(ex);
		}
		// Without a readable spawn file, this is the player's own current location.
		return loc;
	}
}

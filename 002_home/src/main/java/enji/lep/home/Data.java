/*
 * Stores one home position per player and world as a small text file under homes/, and reads it
 * back. setHome writes the player's current coordinates and facing. homeSet checks only whether
 * that file exists. getHome rebuilds a Location from the file in the player's current world. Files
 * are keyed on the world the player is in at call time, so a home saved in one world is not seen
 * from another, and I/O errors are printed to standard output instead of being thrown.
 */
package enji.lep.home;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Data {
        public static void setHome(Player player) {
	        Location loc =	player.getLocation();
	        String world = loc.getWorld().getName();
	        File f =new File(world);
	        try {
	                if (!f.exists()) {
	                        f.mkdir();
	                }
	                // The path is homes/<player>.<world>; FileWriter truncates the file, so
	                // setting a home again replaces the earlier one.
	                f = new File("homes/"+player.getName()+"."+world);
	                BufferedWriter bw = new BufferedWriter(new FileWriter(f));
	                String x = String.valueOf(loc.getX());
                        String y = ":"+String.valueOf(loc.getY());
                        String z = ":"+String.valueOf(loc.getZ());
                        String yaw = ":"+String.valueOf(loc.getYaw());
                        String pitch = ":"+String.valueOf(loc.getPitch());
	                // Stored as a single line "x:y:z:yaw:pitch"
	                bw.write(x+y+z+yaw+pitch);
	                bw.flush();
	                bw.close();
	        } catch (Exception ex) {
	                System.out.println(ex);
	        }
	}

	public static boolean homeSet(Player player) {
	        String world = player.getWorld().getName();
	        File f = new File("homes/"+player.getName()+"."+world);
	        if (f.exists()) {
	                return true;
	        }
	        return false;
	}

	public static Location getHome(Player player) {
	        // Starting from the current location keeps the player's world. If the file is missing
	        // or empty (readLine gives null, so split throws), the exception is printed and this
	        // unchanged location is returned.
	        Location loc = player.getLocation();
	        String world = loc.getWorld().getName();
	        File f = new File("homes/"+player.getName()+"."+world);
	        try {
	                BufferedReader br = new BufferedReader (new FileReader(f));
	                String s = br.readLine();
	                br.close();
	                // All five fields are parsed before any setter runs, so a malformed line
	                // leaves loc untouched instead of half updated.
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
	        } catch(Exception ex) {
	                System.out.println(ex);
	        }
	        return loc;
	}
}

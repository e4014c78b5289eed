// Stand-in for Bukkit's PluginDescriptionFile: what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yml;

	public PluginDescriptionFile(InputStream in) {
		yml = new Yaml().load(in);
	}

	/**
	 * A missing name or main gives null, and a missing version gives "null", where Bukkit rejects
	 * the file with InvalidDescriptionException.
	 */
	public String getName() { return (String) yml.get("name"); }
	public String getVersion() { return String.valueOf(yml.get("version")); }
	public String getMain() { return (String) yml.get("main"); }

	@SuppressWarnings("unchecked")
	public List<String> getDepend() {
		return (List<String>) yml.getOrDefault("depend", new ArrayList<String>());
	}

	/** The command whose name or one of whose aliases is the label, in any case; else null. */
	@SuppressWarnings("unchecked")
	public String getCommand(String label) {
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of());
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			List<String> names = new ArrayList<String>();
			names.add(command.getKey());
			if (command.getValue() != null && command.getValue().get("aliases") != null)
				names.addAll((List<String>) command.getValue().get("aliases"));
			for (String name : names)
				if (name.equalsIgnoreCase(label))
					return command.getKey();
		}
		return null;
	}
}

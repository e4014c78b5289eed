// Stand-in for Bukkit's YAML config: values and registered defaults by dotted path, read from and
// written to a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	public void addDefault(String path, Object value) { defaults.put(path, value); }
	/**
	 * Setting null stores a null that hides the default and gets saved, unlike Bukkit, where null
	 * removes the path so the default shows again.
	 */
	public void set(String path, Object value) { values.put(path, value); }

	/** This stand-in keeps its one option on the config itself. */
	public FileConfiguration options() { return this; }
	public FileConfiguration copyDefaults(boolean copy) { copyDefaults = copy; return this; }

	private Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/**
	 * Malformed YAML escapes as SnakeYAML's own exception, unlike Bukkit, which wraps it in
	 * InvalidConfigurationException.
	 */
	public void load(File file) throws IOException {
		try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			Map<String, Object> tree = new Yaml().load(in);
			if (tree != null)
				flatten("", tree);
		}
	}

	@SuppressWarnings("unchecked")
	private void flatten(String prefix, Map<String, Object> tree) {
		for (Map.Entry<String, Object> entry : tree.entrySet())
			if (entry.getValue() instanceof Map)
				flatten(prefix + entry.getKey() + ".", (Map<String, Object>) entry.getValue());
			else
				values.put(prefix + entry.getKey(), entry.getValue());
	}

	/** Writes the values, and the defaults too while copyDefaults is on, as nested YAML. */
	@SuppressWarnings("unchecked")
	public void save(File file) throws IOException {
		Map<String, Object> all = new LinkedHashMap<String, Object>();
		if (copyDefaults)
			all.putAll(defaults);
		all.putAll(values);
		Map<String, Object> tree = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> entry : all.entrySet()) {
			Map<String, Object> node = tree;
			String[] keys = entry.getKey().split("\\.");
			for (int i = 0; i < keys.length - 1; i++)
				node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
			node.put(keys[keys.length - 1], entry.getValue());
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(tree, out);
		}
	}
}

package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Bukkit server: values under dotted paths, such as Hub.x. A value not set here is
 * looked up in the defaults.
 */
public class ConfigurationSection {

	protected final Map<String, Object> values;
	protected Map<String, Object> defaults = Map.of();

	public ConfigurationSection(Map<String, Object> values) {
		this.values = values;
	}

	private static Object find(Map<String, Object> map, String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	public Object get(String path) {
		return get(path, find(defaults, path));
	}

	public Object get(String path, Object def) {
		Object value = find(values, path);
		return value == null ? def : value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * The number stored, or 0 for a value that is not a number.
	 */
	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	/**
	 * The number stored, or 0 for a value that is not a number.
	 */
	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path, def);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	/**
	 * The section under the path, or null when nothing is stored there.
	 */
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	/**
	 * Stores the value under the path; null removes it.
	 */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = values;
		for (int i = 0; i < keys.length - 1; i++) {
			map = (Map<String, Object>) map.compute(keys[i], (key, child) -> child instanceof Map ? child : new LinkedHashMap<String, Object>());
		}
		if (value == null) {
			map.remove(keys[keys.length - 1]);
		} else {
			map.put(keys[keys.length - 1], value);
		}
	}
}

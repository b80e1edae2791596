/*
 * Stand-in for the Bukkit server API: a plug-in's config.yml, read and written
 * with SnakeYAML, over the defaults from the plug-in's jar.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaultsStream) {
		read(defaultsStream, defaults);
		if(file.exists()) {
			try(InputStream in = new FileInputStream(file)) {
				read(in, values);
			} catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	private static void read(InputStream in, Map<String, Object> into) {
		Map<String, Object> map = in == null ? null : new Yaml().<Map<String, Object>>load(in);
		if(map != null) {
			into.putAll(map);
		}
	}

	public String getString(String path) {
		// Only top-level keys are looked up; a dotted path such as "a.b" is not followed into
		// nested sections here, unlike Bukkit, where '.' separates the sections of a path.
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : value.toString();
	}

	/*
	 * The options are kept on the configuration itself.
	 */
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public void save(File file) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		if(copyDefaults) {
			out.putAll(defaults);
		}
		out.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try(Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(out, writer);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

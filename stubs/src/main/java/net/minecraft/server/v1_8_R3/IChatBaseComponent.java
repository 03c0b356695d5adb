// Stand-in for Spigot 1.8.8.
package net.minecraft.server.v1_8_R3;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public interface IChatBaseComponent {
	String getText();

	class ChatSerializer {
		/**
		 * Parses as YAML and keeps only text, unlike Spigot's full chat JSON.
		 */
		public static IChatBaseComponent a(String json) {
			Map<String, Object> component = new Yaml().load(json);
			return () -> component.get("text").toString();
		}
	}
}

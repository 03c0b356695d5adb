// Stand-in for Spigot 1.8.8.
package org.bukkit.command;

public class PluginCommand extends Command {
	private final String permission;
	private CommandExecutor executor;
	private String permissionMessage;

	public PluginCommand(String name, String permission) {
		super(name);
		this.permission = permission;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public Command setPermissionMessage(String permissionMessage) {
		this.permissionMessage = permissionMessage;
		return this;
	}

	/**
	 * Unlike Spigot, a false result sends no usage text.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!sender.hasPermission(permission)) {
			sender.sendMessage(permissionMessage);
			return true;
		}
		return executor.onCommand(sender, this, label, args);
	}
}

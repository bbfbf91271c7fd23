// Stand-in of the Minecraft server (stubs/): the part of the Bukkit API that ControlloHack calls, not the real API.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    /** Created by the console host for each command in plugin.yml. */
    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        try {
            // Bukkit also tests the permission and sends the usage on false; this calls only the
            // executor.
            return executor.onCommand(sender, this, commandLabel, args);
        } catch (RuntimeException e) {
            throw new IllegalStateException("Unhandled exception executing command '" + commandLabel + "'", e);
        }
    }
}

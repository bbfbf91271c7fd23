// Stand-in of the Minecraft server (stubs/): the part of the Bukkit API that ControlloHack calls, not the real API.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

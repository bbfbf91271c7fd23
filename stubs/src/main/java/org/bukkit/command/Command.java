// Stand-in of the Minecraft server (stubs/): the part of the Bukkit API that ControlloHack calls, not the real API.
package org.bukkit.command;

public abstract class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}

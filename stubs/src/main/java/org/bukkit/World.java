// Stand-in of the Minecraft server (stubs/): the part of the Bukkit API that ControlloHack calls, not the real API.
package org.bukkit;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

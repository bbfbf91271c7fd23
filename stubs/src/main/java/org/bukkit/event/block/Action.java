// Stand-in of the Minecraft server (stubs/): the part of the Bukkit API that ControlloHack calls, not the real API.
package org.bukkit.event.block;

public enum Action {
    /**
     * Only the right clicks are here; Bukkit also has the left clicks and PHYSICAL.
     */
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}

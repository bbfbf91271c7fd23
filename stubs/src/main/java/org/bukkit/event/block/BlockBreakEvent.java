// Stand-in of the Minecraft server (stubs/): the part of the Bukkit API that ControlloHack calls, not the real API.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.PlayerEvent;

/**
 * Bukkit makes this a block event that also takes the block; here it is a player event without
 * one.
 */
public class BlockBreakEvent extends PlayerEvent implements Cancellable {

    public BlockBreakEvent(Player player) {
        super(player);
    }
}

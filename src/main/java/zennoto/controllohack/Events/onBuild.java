/*
 * Cancels block placing and block breaking for any player that main.is_him_doing_a_cc reports as
 * part of a check, on either side, so neither participant can change the world while the check
 * runs.
 */
package zennoto.controllohack.Events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.java.JavaPlugin;

import zennoto.controllohack.Main;

public class onBuild implements Listener {

    /**
     * Fetched once per listener instance from the plugin registry.
     */
    private Main main = JavaPlugin.getPlugin(Main.class);

    @EventHandler
    public void onPlaceBlock(BlockPlaceEvent event) {
        if(main.is_him_doing_a_cc(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onBreakBlock(BlockBreakEvent event) {
        if(main.is_him_doing_a_cc(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

}

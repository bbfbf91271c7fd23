/*
 * Cancels every food level change of a player that main.is_him_doing_a_cc reports as busy, so that
 * player's food level stays unchanged.
 */
package zennoto.controllohack.Events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.plugin.java.JavaPlugin;

import zennoto.controllohack.Main;

/**
 * Participants in a check, in either role, do not get hungry.
 */
public class onFoodLevelChange implements Listener {

    /**
     * Resolved when the listener is built, so the Main plug-in has to be loaded by then.
     */
    private Main main = JavaPlugin.getPlugin(Main.class);

    @EventHandler
    public void onFoodLevel(FoodLevelChangeEvent event) {
        // getEntity gives a HumanEntity, so instanceof guards the cast to Player.
        if(event.getEntity() instanceof Player && main.is_him_doing_a_cc((Player) event.getEntity())) {
            event.setCancelled(true);
        }
    }

}

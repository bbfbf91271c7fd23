/*
 * Stops the checked player from running commands during a check, while the checker keeps full use
 * of them. PlayerCommandPreprocessEvent fires before the command is dispatched, so cancelling it
 * stops the command entirely, including this plugin's own commands.
 */
package zennoto.controllohack.Events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

import zennoto.controllohack.Main;

public class onCommand implements Listener {

    private Main main = JavaPlugin.getPlugin(Main.class);


    // The player being checked (role 0) may not run commands
    @EventHandler
    public void PlayerCommand(PlayerCommandPreprocessEvent event) {
        // Any other role, including the checker's 1, passes through unchanged.
        if (main.role_cc(event.getPlayer()) == 0) {
            event.setCancelled(true);
        }
    }
}

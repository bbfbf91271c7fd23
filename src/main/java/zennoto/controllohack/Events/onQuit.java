/*
 * Handles a check participant logging out. A checked player who leaves (role 0) is passed to
 * main.Quit_During_CC. A checker who leaves (role 1) ends the check through
 * main.Fine_ControlloHack, with the target first and the checker second.
 */
package zennoto.controllohack.Events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

import zennoto.controllohack.Main;

public class onQuit implements Listener {

    private Main main = JavaPlugin.getPlugin(Main.class);


    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        if (main.role_cc(event.getPlayer()) == 0) {
            main.Quit_During_CC(event.getPlayer());
        }
        // The role is read again rather than reused, so this branch sees whatever state
        // Quit_During_CC left behind.
        if (main.role_cc(event.getPlayer()) == 1) {
            main.Fine_ControlloHack(main.get_other_cc(event.getPlayer()), event.getPlayer());
        }
    }

}

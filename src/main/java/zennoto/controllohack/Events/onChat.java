/*
 * Reroutes the chat of anyone in a check. The public message is always cancelled, and if
 * main.can_he_chat allows it, a tagged copy goes only to the speaker and to their partner from
 * main.get_other_cc. main.role_cc picks the tag: 0 is the checked player and 1 is the checker.
 */
package zennoto.controllohack.Events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

import zennoto.controllohack.Main;

public class onChat implements Listener {

    private Main main = JavaPlugin.getPlugin(Main.class);


    /**
     * HIGHEST priority runs after the lower-priority listeners, so this cancel comes after theirs.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onChat(AsyncPlayerChatEvent event) {
        if(main.is_him_doing_a_cc(event.getPlayer())) {
            // The cancel comes before the can_he_chat test, so a message is hidden from other
            // players even when that test refuses it.
            event.setCancelled(true);
            Player p = event.getPlayer();
            if(main.can_he_chat(p)) {
                switch(main.role_cc(p)) {
                    case 0:
                        String messagge = main.BM.color_msg("&c&lCONTROLLATO &7" + p.getName() + " &9> &7" + event.getMessage());
                        p.sendMessage(messagge);
                        // get_other_cc is used without a null check, so it must return the partner
                        // whenever the role is 0 or 1.
                        main.get_other_cc(p).sendMessage(messagge);
                        break;
                    case 1:
                        String message = main.BM.color_msg("&b&lCONTROLLORE &7" + p.getName() + " &9> &7" + event.getMessage());
                        p.sendMessage(message);
                        main.get_other_cc(p).sendMessage(message);
                        break;
                    // -1 is treated as an inconsistent state: the problem is logged and the
                    // speaker is kicked.
                    case -1:
                        main.getLogger().severe("Errore interno; player " + p.getName() + " ha provato a scrivere in una situazione strana, non so come comportarmi #ERROR20445");
                        p.kickPlayer("Errore interno del plugin [CC] #24525256");
                        break;
                    // Any other role value only sends an error line to the speaker.
                    default:
                        p.sendMessage(main.BM.color_msg("&cErrore interno plugin [CC] #24040250"));
                }
            }
        }
    }

}

/*
 * Starts a hack check on a named online player. The checks run in order: the sender must be a
 * player, the control room must be free (main.Someone_Under_Control), the sender needs
 * controllohack.do, a target name must be given, that player must be online, and the target must
 * not hold controllohack.bypass. Only then is main.Start_ControlloHack called. Every branch
 * returns true.
 */
package zennoto.controllohack.Commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import zennoto.controllohack.Main;

public class ControlloHack implements CommandExecutor {

    private Main main = JavaPlugin.getPlugin(Main.class);


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender instanceof Player) {
            Player p = (Player)sender;

            // The occupancy test comes before the permission test, so even a player without
            // controllohack.do is told the room is busy.
            if(main.Someone_Under_Control()) {
                p.sendMessage(main.BM.color_msg("&cAl momento la stanza dei controlli è già occupata"));
                return true;
            }

            if(p.hasPermission("controllohack.do")) {
                if(args.length == 0) {
                    p.sendMessage(main.BM.color_msg("&cE' necessario specificare un player"));
                    return true;
                }
                // Looks up the target by name and returns null when no online player matches it.
                Player p2 = Bukkit.getServer().getPlayer(args[0]);
                if(p2 == null) {
                    p.sendMessage(main.BM.color_msg("&7Il giocatore &6" + args[0] + "&7 non e' online al momento."));
                    return true;
                }

                if(p2.hasPermission("controllohack.bypass")) {
                    p.sendMessage(main.BM.color_msg("&7Il giocatore &6" + args[0] + "&7 ha il permesso di bypassare controlli hack."));
                    return true;
                }

                // Argument order matters here: the sender is passed first as the checker, and the
                // target second.
                main.Start_ControlloHack(p, p2);
                return true;
            } else {
                // This branch colours its text with Bukkit's ChatColor '&' translation directly,
                // not through main.BM.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cNon puoi eseguire questo comando."));
                return true;
            }
        } else {
            sender.sendMessage(main.BM.color_msg("&cNon puoi eseguire questo comando."));
            return true;
        }
    }

}

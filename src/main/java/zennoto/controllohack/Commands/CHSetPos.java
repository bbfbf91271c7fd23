/*
 * Lets a player with the controllohack.setposition permission save their current block position as
 * either the "controllore" or "controllato" spot in the plugin config, and writes the config to
 * disk. Both subcommands write the same nome_mondo key, so the stored world is whichever spot was
 * set last; this is why the usage text warns that both must be in the same world. Console senders,
 * a missing permission, no argument and an unknown argument each end with a message and return
 * true, so Bukkit never prints its own usage line.
 */
package zennoto.controllohack.Commands;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import zennoto.controllohack.Main;

public class CHSetPos implements CommandExecutor {

    /**
     * The Main instance is looked up from the plugin registry when this executor is built; it
     * supplies the colour helper and the config.
     */
    private Main main = JavaPlugin.getPlugin(Main.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Only a player has a location to save, so console is turned away before the cast below.
        if(!(sender instanceof Player)) {
            sender.sendMessage(main.BM.color_msg("&cNon e' consentito fare questo comando da console"));
            return true;
        }

        Player p = (Player)sender;

        if(!p.hasPermission("controllohack.setposition")) {
            p.sendMessage(main.BM.color_msg("&cNon hai il permesso di fare questo comando."));
            return true;
        }

        if(args.length == 0) {
            p.sendMessage(main.BM.color_msg("&cUtilizzo corretto: &7/chsetpos <controllore/controllato>"));
            p.sendMessage(main.BM.color_msg("&4&lATTENZIONE &7Devono entrambi essere nello stesso mondo."));
            return true;
        }

        // Because the match ignores case, "Controllore" and "CONTROLLORE" are accepted too.
        if(args[0].equalsIgnoreCase("controllore")) {
            Location l = p.getLocation();
            // Math.floor snaps each coordinate to the block corner: x = -3.7 is stored as -4.0,
            // not -3, because floor rounds toward negative infinity.
            main.getConfig().set("controllore_x", Math.floor(l.getX()));
            main.getConfig().set("controllore_y", Math.floor(l.getY()));
            main.getConfig().set("controllore_z", Math.floor(l.getZ()));
            main.getConfig().set("nome_mondo", l.getWorld().getName());
            // Saving writes the in-memory values to the config file so they are kept across
            // restarts.
            main.saveConfig();
            p.sendMessage(main.BM.color_msg("&7Posizione &6CONTROLLORE&7 salvato."));
            return true;
        }

        if(args[0].equalsIgnoreCase("controllato")) {
            Location l = p.getLocation();
            main.getConfig().set("controllato_x", Math.floor(l.getX()));
            main.getConfig().set("controllato_y", Math.floor(l.getY()));
            main.getConfig().set("controllato_z", Math.floor(l.getZ()));
            main.getConfig().set("nome_mondo", l.getWorld().getName());
            main.saveConfig();
            p.sendMessage(main.BM.color_msg("&7Posizione &6CONTROLLATO&7 salvato."));
            return true;
        }

        // Any argument other than the two keywords gets the same usage text as an empty call.
        p.sendMessage(main.BM.color_msg("&cUtilizzo corretto: &7/chsetpos <controllore/controllato>"));
        p.sendMessage(main.BM.color_msg("&4&lATTENZIONE &7Devono entrambi essere nello stesso mondo."));
        return true;
    }
}

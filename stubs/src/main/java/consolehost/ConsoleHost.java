// Stand-in of the Minecraft server (stubs/): a console host that loads the plug-in as a server does and lets typed lines act as players.
package consolehost;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.yaml.snakeyaml.Yaml;

public final class ConsoleHost {

    private static final String USAGE = "usage: join <name> [permission ...] | <name> /<command> [args] | console /<command> [args]"
            + " | <name> say <text> | <name> hold <0-8> | <name> swap | <name> rightclick [block] | <name> give <MATERIAL> | <name> goto <x> <y> <z>"
            + " | <name> place|break|drop|hurt|hunger|inv|quit | wait <seconds> | stop";

    private ConsoleHost() {
    }

    /** Runs the server in the current folder, with the lines of standard input. */
    public static void main(String[] args) throws Exception {
        run(System.in, System.out, new File("."));
    }

    /** Loads the plug-in that plugin.yml names, with its data in serverFolder/plugins, plays the lines until stop, then disables it. */
    public static void run(InputStream in, PrintStream out, File serverFolder) throws Exception {
        Server server = new Server(out);
        Bukkit.setServer(server);
        Map<String, Object> description = new Yaml().load(ConsoleHost.class.getClassLoader().getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
            server.addPluginCommand(new PluginCommand((String) command));
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(server, name, new File(serverFolder, "plugins/" + name));
        plugin.onEnable();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null && !line.trim().equals("stop"); line = reader.readLine()) {
            try {
                if (!line.isBlank() && !play(server, line.trim())) {
                    out.println(USAGE);
                }
            } catch (IllegalArgumentException e) {
                out.println(USAGE);
            } catch (RuntimeException e) {
                e.printStackTrace(out);
            }
        }
        plugin.onDisable();
    }

    private static boolean play(Server server, String line) {
        String[] words = line.split("\\s+");
        if (words[0].equals("join") && words.length > 1) {
            Location spawn = new Location(server.getWorld("world"), 0, 64, 0);
            server.join(new Player(server, words[1], spawn, Arrays.asList(words).subList(2, words.length)));
            return true;
        }
        if (words[0].equals("wait") && words.length == 2) {
            // Each second is 20 ticks, a server's normal rate. Scheduled tasks run only when a
            // wait line advances the clock, not in real time as on a server.
            server.getScheduler().advance(Math.round(Double.parseDouble(words[1]) * 20));
            return true;
        }
        if (words.length < 2) {
            return false;
        }
        String rest = line.substring(words[0].length()).trim();
        if (words[0].equals("console") && rest.startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), rest.substring(1));
            return true;
        }
        Player player = server.getPlayer(words[0]);
        if (player == null) {
            return false;
        }
        if (rest.startsWith("/")) {
            if (!fire(server, new PlayerCommandPreprocessEvent(player, rest))) {
                server.dispatchCommand(player, rest.substring(1));
            }
            return true;
        }
        if (words[1].equals("say") && words.length > 2) {
            say(server, player, rest.substring(3).trim());
            return true;
        }
        switch (words.length == 3 && words[2].equals("block") ? words[1] + " block" : words[1] + "/" + words.length) {
            case "hold/3" -> player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
            case "swap/2" -> swapHands(player.getInventory());
            case "rightclick/2" -> rightclick(server, player, Action.RIGHT_CLICK_AIR);
            case "rightclick block" -> rightclick(server, player, Action.RIGHT_CLICK_BLOCK);
            case "give/3" -> player.getInventory().setItem(player.getInventory().firstEmpty(), new ItemStack(Material.valueOf(words[2])));
            case "goto/5" -> player.teleport(new Location(player.getLocation().getWorld(),
                    Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            case "place/2" -> report(server, player, "place", new BlockPlaceEvent(player));
            case "break/2" -> report(server, player, "break", new BlockBreakEvent(player));
            case "drop/2" -> report(server, player, "drop", new PlayerDropItemEvent(player));
            case "hurt/2" -> report(server, player, "hurt", new EntityDamageEvent(player));
            case "hunger/2" -> report(server, player, "hunger", new FoodLevelChangeEvent(player));
            case "inv/2" -> inventory(server, player);
            case "quit/2" -> server.quit(player);
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Calls the event's handlers and tells whether they cancelled it. */
    private static boolean fire(Server server, Event event) {
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    /** As the F key: the held item and the off-hand item (slot 40) change places. */
    private static void swapHands(PlayerInventory inventory) {
        ItemStack held = inventory.getItem(inventory.getHeldItemSlot());
        inventory.setItem(inventory.getHeldItemSlot(), inventory.getItem(40));
        inventory.setItem(40, held);
    }

    /** One event for the main hand, then one for the off hand when it holds an item, as a server fires them. */
    private static void rightclick(Server server, Player player, Action action) {
        fire(server, new PlayerInteractEvent(player, action, EquipmentSlot.HAND));
        if (player.getInventory().getItem(40) != null) {
            fire(server, new PlayerInteractEvent(player, action, EquipmentSlot.OFF_HAND));
        }
    }

    private static void report(Server server, Player player, String action, Event event) {
        server.print(player.getName() + " " + action + ": " + (fire(server, event) ? "cancelled" : "allowed"));
    }

    private static void say(Server server, Player player, String text) {
        // The chat event runs here on the reading thread, whereas a server fires
        // AsyncPlayerChatEvent from a chat thread. The line shows as "name: text", not the
        // server's default "<name> text".
        if (!fire(server, new AsyncPlayerChatEvent(player, text))) {
            for (Player other : server.getOnlinePlayers()) {
                other.sendMessage(player.getName() + ": " + text);
            }
        }
    }

    private static void inventory(Server server, Player player) {
        server.print(player.getName() + " at " + player.getLocation() + ", effects "
                + player.getActivePotionEffects().stream().map(PotionEffect::getType).map(type -> type.getName()).toList());
        ItemStack[] contents = player.getInventory().getContents();
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null) {
                server.print(player.getName() + " slot " + slot + ": " + contents[slot].getType() + " " + contents[slot].getItemMeta().getDisplayName());
            }
        }
    }
}

package zennoto.controllohack;

import java.util.ArrayList;
import java.util.HashMap;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import zennoto.controllohack.Commands.CHSetPos;
import zennoto.controllohack.Commands.ControlloHack;
import zennoto.controllohack.Events.onBuild;
import zennoto.controllohack.Events.onChat;
import zennoto.controllohack.Events.onCommand;
import zennoto.controllohack.Events.onDamage;
import zennoto.controllohack.Events.onDrop;
import zennoto.controllohack.Events.onFoodLevelChange;
import zennoto.controllohack.Events.onQuit;
import zennoto.controllohack.Events.onRightclick;

/**
 * Two maps hold each session: controllo maps the player being checked to the checker, and
 * controllati maps the checker back to the player being checked. Both are written together in
 * Start_ControlloHack and cleared together in Fine_ControlloHack.
 */
public final class Main extends JavaPlugin {

    public BetterMessages BM = new BetterMessages();

    public void onEnable() {
        // Plugin startup logic
        start_timer();
        this.getCommand("controllohack").setExecutor(new ControlloHack());
        this.getCommand("chsetpos").setExecutor(new CHSetPos());
        this.getServer().getPluginManager().registerEvents(new onChat(), this);
        this.getServer().getPluginManager().registerEvents(new onDamage(), this);
        this.getServer().getPluginManager().registerEvents(new onFoodLevelChange(), this);
        this.getServer().getPluginManager().registerEvents(new onRightclick(), this);
        this.getServer().getPluginManager().registerEvents(new onCommand(), this);
        this.getServer().getPluginManager().registerEvents(new onBuild(), this);
        this.getServer().getPluginManager().registerEvents(new onDrop(), this);
        this.getServer().getPluginManager().registerEvents(new onQuit(), this);
        this.saveDefaultConfig();
        this.getConfig();
        this.getLogger().info("Ti invitiamo a vedere i nostri altri progetti!");
        this.getLogger().info("Per bug report salvate i logs e entrate su discord apredo un ticket!");
        this.getLogger().info("https://community.example/invite | ExamplePlugins");
        this.getLogger().info("Plugin scritto da Autore Uno ed Autore Due");
    }

    public void onDisable() {
        // Plugin shutdown logic
        if (Someone_Under_Control()) {
            this.getLogger().severe("Errore: il plugin sta venendo disattivato ma ci sono persone sotto controllo hack.");
            this.getLogger().severe("Gli inventari delle persone attualmente sotto controllo hack andranno persi.");
        }
        this.getLogger().info("Plugin disattivato correttamente.");
    }

    /**
     *
     * @return True se c'e' qualche persona in controllo, False se tutti sono liberi
     *
     */

    public boolean Someone_Under_Control(){
        for (Player p : Bukkit.getOnlinePlayers()) {
            // Only online players are scanned, so a session whose player being checked is offline
            // is not counted here.
            if (controllo.containsKey(p)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Seconds left for the player being checked to choose. An entry exists only during the waiting
     * phase; Proseguimento_ControlloHack removes it, and the other methods use its presence as the
     * test for that phase.
     */
    private HashMap<Player, Integer> timer = new HashMap<>();
    /**
     * Only presence matters: can_he_chat tests for a null value, so any stored Boolean, even
     * false, allows chat.
     */
    private HashMap<Player, Boolean> can_chat = new HashMap<>();
    private HashMap<Player, PData> dati_giocatori = new HashMap<>();
    private HashMap<Player, Player> controllo = new HashMap<>();
    private HashMap<Player, Player> controllati = new HashMap<>();

    /**
     *
     * @param p Riferimento del player
     * @return Elemento corrispondente.
     * Ritorna null se il player non e' sotto controllo
     *
     */

    public Player get_other_cc(Player p) {

        if (!is_him_doing_a_cc(p)) {
            return null;
        }

        // Role 0 looks up controllo and role 1 looks up controllati, so both maps must stay in
        // step for the partner lookup to work from either side.
        if (role_cc(p) == 0) {
            return controllo.get(p);
        } else {
            return controllati.get(p);
        }

    }

    /**
     *
     * @param p Riferimento del player
     * @return 0 se il player sta subendo un controllo hack
     * @return 1 se il player sta controllando qualcuno
     * @return -1 se il player non sta effettuando nessun controllo hack
     *
     */

    public int role_cc(Player p){

        if (!is_him_doing_a_cc(p)) {
            // il player non sta controllando nessuno e non viene controllato
            return -1;
        }

        // When a player is not a key in controllo, the only way to reach this point is by being a
        // value in it, so that player is the checker.
        if (controllo.containsKey(p)) {
            // il player e' il controllato
            return 0;
        } else {
            // il player e' il controllore
            return 1;
        }

    }

    /**
     *
     * @param p Riferimento al player
     * @return False se il giocatore sta effettuando un controllo hack e non ha il permesso di parlare
     * @return True se il giocatore sta effettuando un controllo hack e ha il permesso di parlare,
     * oppure se non sta effettuando un controllo hack
     *
     */

    public boolean can_he_chat(Player p){

        if (is_him_doing_a_cc(p)) {
            // p sta effettuando un controllo hack
            if (can_chat.get(p) == null) {
                // p non ha il permesso di parlare
                return false;
            } else {
                // p ha il permesso di parlare
                return true;
            }
        } else {
            // p non sta effettuando un controllo hack
            return true;
        }

    }

    /**
     *
     * @param p Riferimento al player
     * @return True se il player sta effettuando un controllo hack
     * @return False se il player non sta effettuando un controllo hack
     *
     */

    public boolean is_him_doing_a_cc(Player p){
        // containsValue scans every entry, so this check takes longer as more sessions run at
        // once.
        return controllo.containsKey(p) || controllo.containsValue(p);
    }

    /**
     *
     * Avvia il sistema con i timer in una situazione di controllo hack. 1 secondo di pulsazione.
     *
     */

    public void start_timer(){
        // Runs every 20 ticks, which is about one second at the normal 20 ticks per second, so
        // each unit in timer is one second.
        this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {

                for (Player p : Bukkit.getOnlinePlayers()) {

                    // For a player who is not in the waiting phase, the timer lookup returns null
                    // and the player is skipped.
                    if (timer.get(p) != null) {
                        // p e' un giocatore in mezzo ad un controllo
                        // timer non e' nullo
                        int c = timer.get(p);
                        p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(BM.color_msg("&c&lTempo rimanente: &6" + c + "&c&l.")));
                        controllo.get(p).spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(BM.color_msg("&c&lAttendi accettazione: &6" + c + "&c&l.")));
                        // Example: with a stored value of 3, the display shows 3, the stored value
                        // becomes 2, and after two more ticks it reaches 0 and Timer_Finished
                        // runs. The last number shown is therefore 1.
                        c--;
                        // Removing the entry and putting it back while the loop runs is safe here,
                        // because the loop goes over the online players, not over these maps.
                        timer.remove(p);
                        Player p2 = controllo.get(p);

                        if (c > 0) {

                            timer.put(p, c);

                        } else {
                            Timer_Finished(p, p2);
                        }

                    }

                }

            }
        }, 0, 20);

    }

    /**
     *
     * @param p Riferimento al player controllato
     * @param controllore Riferimento al player controllore
     *
     */

    public void Timer_Finished(Player p, Player controllore){

        p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(BM.color_msg("&4&l! &c&lRifiuto collaborazione &4&l! &c&lBan imminente &4&l!")));
        controllore.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(BM.color_msg("&4&l! &c&lRifiuto collaborazione &4&l! &c&lBan imminente &4&l!")));

        // The ban command waits 40 ticks, about two seconds, so both players can see the warning
        // on the action bar first.
        this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            @Override
            public void run() {

                // A limit of -1 keeps empty trailing pieces, so a template ending in %player%
                // still gives cmd_raw[1]. A template without %player% gives a one-element array,
                // and reading cmd_raw[1] then throws.
                String[] cmd_raw = getConfig().getString("comando_ban_rifiuto").split("%player%", -1);
                String command = cmd_raw[0] + p.getName() + cmd_raw[1];
                // The session is closed before the command is sent, so the inventories and
                // positions are already restored when the command runs.
                Fine_ControlloHack(p, controllore);
                // The command is sent as the checker, so that player needs permission for the
                // configured command.
                getServer().dispatchCommand(controllore, command);

            }
        }, 40);

    }

    /**
     *
     * @param controllore Riferimento al controller
     * @param controllato Riferimento al controllato
     *
     */

    public void Start_ControlloHack(Player controllore, Player controllato){

        // This compares references. Bukkit uses a single Player object for each online player, so
        // the check catches a checker naming themselves.
        if (controllore == controllato) {
            controllore.sendMessage(BM.color_msg("&cNon puoi eseguirti un controllo hack da solo!"));
            return;
        }

        getLogger().info("Iniziato controllo: " + controllore.getName() + " ha cominciato un controllo per " + controllato.getName());
        int tempo_ammissione = getConfig().getInt("tempo_ammissione");
        // The snapshots are taken before any clearing or teleporting, so they hold the inventories
        // and positions from before the session.
        PData pdata_controllato = new PData(controllato);
        PData pdata_controllore = new PData(controllore);

        if (getConfig().getString("nome_mondo").equals("NOT_SET")) {
            controllore.sendMessage(BM.color_msg("&7Errore: mancata configurazione del plugin. #SET_WORLD"));
            return;
        } else if (getConfig().getInt("controllore_x") == 404 || getConfig().getInt("controllato_x") == 404) {
            controllore.sendMessage(BM.color_msg("&7Errore: mancata configurazione del plugin. #SET_LOCATIONS"));
            return;
        }

        dati_giocatori.put(controllato, pdata_controllato);
        dati_giocatori.put(controllore, pdata_controllore);
        // The saved inventory arrays must stay separate from the live inventories.
        // Fine_ControlloHack puts them back, so clearing the live inventory must not empty the
        // saved copy.
        setInventoryControllato(controllato);
        controllore.getInventory().clear();
        controllo.put(controllato, controllore);
        controllati.put(controllore, controllato);
        startTimer(controllato, tempo_ammissione);

        controllore.sendMessage(BM.color_msg("&7Il timer di &6" + tempo_ammissione + "&7 e' appena cominciato. (L'utente deve &2accettare&7 il controllo o &2ammettere&7)"));
        controllato.sendMessage(BM.color_msg("&7Hai il diritto di scegliere tra l'&2ammissione&7 o l'&2accettazione del controllo&7."));

        // TELEPORT
        World mondo_check = this.getServer().getWorld(getConfig().getString("nome_mondo"));
        Location l_controllato = new Location(mondo_check, getConfig().getInt("controllato_x"), getConfig().getInt("controllato_y"), getConfig().getInt("controllato_z"));
        Location l_controllore = new Location(mondo_check, getConfig().getInt("controllore_x"), getConfig().getInt("controllore_y"), getConfig().getInt("controllore_z"));

        controllato.teleport(l_controllato);
        controllore.teleport(l_controllore);

    }

    /**
     *
     * @param controllato Riferimento al controllato
     *
     */

    public void Ammissione_ControlloHack(Player controllato) {

        // Controllo che p sia timerizzato per evitare possibili eccezioni
        if (!timer.containsKey(controllato)) {
            return;
        }

        // The timer check above guarantees that controllato is a key in controllo, so controllore
        // is not null here.
        Player controllore = controllo.get(controllato);

        controllore.sendMessage(BM.color_msg("&cL'utente ha &lAMMESSO&c di star utilizzando software non consentiti dal regolamento."));

        // The session is closed before the command is sent, in the same order as the timeout path.
        Fine_ControlloHack(controllato, controllore);

        // Eseguo comandi salvati in config

        String[] cmd_raw = getConfig().getString("comando_ammissione").split("%player%", -1);
        String command = cmd_raw[0] + controllato.getName() + cmd_raw[1];
        this.getServer().dispatchCommand(controllore, command);

    }

    /**
     *
     * @param controllato Riferimento del controllato
     *
     */

    public void Cheat_Trovati(Player controllato) {

        // This works from either role. It is meant to be called for the player being checked, but
        // if it is passed the checker it returns the player being checked instead.
        Player controllore = get_other_cc(controllato);

        Fine_ControlloHack(controllato, controllore);

        String[] cmd_raw = getConfig().getString("comando_cheat_trovato").split("%player%", -1);
        String command = cmd_raw[0] + controllato.getName() +  cmd_raw[1];
        getServer().dispatchCommand(controllore, command);

    }

    /**
     *
     * @param controllato Riferimento al controllato
     * @param controllore Riferimento al controllore
     *
     */

    public void Proseguimento_ControlloHack(Player controllato, Player controllore) {

        // Controllo che p sia timerizzato per evitare possibili eccezioni
        if (!timer.containsKey(controllato)) {
            return;
        }

        controllato.getInventory().clear();
        setInventoryControllore(controllore);

        controllato.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(BM.color_msg("&2&lHai accettato il controllo.")));
        controllore.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(BM.color_msg("&7L'utente ha accettato.")));
        timer.remove(controllato);
        // DA QUI IN POI INIZIA IL VERO E PROPRIO CONTROLLO. TUTTO IL RESTO E' STATO PER FARE ARRIVARE IL GIOCATORE QUI
        can_chat.put(controllato, true);
        can_chat.put(controllore, true);

    }

    /**
     *
     * @param controllato Riferimento del controllato
     * @param controllore Riferimento del controllore
     *
     * Rimuove gli effetti e da avviso sulla hotbar, resetta inventari e tpa/-e i giocatori alla loro locazione originale.
     */

    public void Fine_ControlloHack(Player controllato, Player controllore) {

        controllore.removePotionEffect(PotionEffectType.NIGHT_VISION);
        controllato.removePotionEffect(PotionEffectType.NIGHT_VISION);
        controllato.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(BM.color_msg("&aControllo hack terminato.")));
        controllore.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(BM.color_msg("&aControllo hack terminato.")));

        // Pulito inventari, ripristino gli inventari
        PData pData_controllato = dati_giocatori.get(controllato);
        PData pData_controllore = dati_giocatori.get(controllore);
        // This needs the PData entries stored in Start_ControlloHack. Calling it for players with
        // no active session throws a NullPointerException.
        controllato.getInventory().setContents(pData_controllato.inventory);
        controllore.getInventory().setContents(pData_controllore.inventory);
        controllato.teleport(pData_controllato.location_before_check);
        controllore.teleport(pData_controllore.location_before_check);

        // Rimuovo dai vari hashmaps
        timer.remove(controllato);
        controllo.remove(controllato);
        controllati.remove(controllore);
        can_chat.remove(controllato);
        can_chat.remove(controllore);
        dati_giocatori.remove(controllato);
        dati_giocatori.remove(controllore);

    }

    /**
     *
     * @param controllato Riferimento al controllato
     *
     */

    public void Quit_During_CC(Player controllato){

         // This assumes the player who left is the one being checked. A checker who leaves is not
         // a key in controllo, so controllore would be null.
         Player controllore = controllo.get(controllato);

         controllore.sendMessage(BM.color_msg("&cL'utente e' &c&lUSCITO &c durante un controllo hack."));

         Fine_ControlloHack(controllato, controllore);

         String[] cmd_raw = getConfig().getString("comando_uscita_durante_cc").split("%player%", -1);
         String command = cmd_raw[0] + controllato.getName() + cmd_raw[1];
         this.getServer().dispatchCommand(controllore, command);
    }

    /**
     *
     * @param controllato Riferimento al controllato
     *
     */

    public void setInventoryControllato(Player controllato){

        controllato.getInventory().clear();
        // After clear() every slot is null. The array is filled and then written back all at once
        // with setContents.
        ItemStack[] inventory = controllato.getInventory().getContents();

        ItemStack is = new ItemStack(Material.DIAMOND);
        ItemMeta im = is.getItemMeta();
        im.setDisplayName(BM.color_msg("&b&lAMMETTI"));
        ArrayList<String> l = new ArrayList<String>();
        l.add(BM.color_msg("&7&oClick destro per ammettere."));
        l.add(BM.color_msg("&7&o&lPena ridotta."));
        im.setLore(l);
        is.setItemMeta(im);
        inventory[0] = is;

        ItemStack is2 = new ItemStack(Material.EMERALD);
        // The ItemMeta is reused on purpose. setItemMeta stores its own copy, so the items set
        // earlier keep their names and lore.
        im.setDisplayName(BM.color_msg("&2&lACCETTA CONTROLLO"));
        l.clear();
        l.add(BM.color_msg("&7&oClick destro per accettare il controllo."));
        l.add(BM.color_msg("&7&oNon potrai piu' ammettere dopo aver schiacciato."));
        im.setLore(l);
        is2.setItemMeta(im);
        inventory[1] = is2;

        // Using Integer.MAX_VALUE ticks means the effect lasts for the whole session. The three
        // false flags hide the particles and the icon; Fine_ControlloHack removes the effect.
        controllato.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 0, false, false, false));

        controllato.getInventory().setContents(inventory);

    }

    /**
     *
     * @param controllore Riferimento al controllore
     *
     */

    public void setInventoryControllore(Player controllore){

        controllore.getInventory().clear();
        ItemStack[] inventory = controllore.getInventory().getContents();

        ItemStack is = new ItemStack(Material.DIRT);
        ItemMeta im = is.getItemMeta();
        im.setDisplayName(BM.color_msg("&4&lRifiuto controllo"));
        ArrayList<String> l = new ArrayList<String>();
        l.add(BM.color_msg("&7L'atteggiamento dell'utente non permette"));
        l.add(BM.color_msg("&7di proseguire con il controllo"));
        l.add(BM.color_msg("&7ed e' totalmente non collaborativa"));
        im.setLore(l);
        is.setItemMeta(im);
        inventory[0] = is;

        ItemStack is2 = new ItemStack(Material.REDSTONE);
        im.setDisplayName(BM.color_msg("&4&lCheat Trovati"));
        l.clear();
        l.add(BM.color_msg("&7Sono stati trovati sul computer"));
        l.add(BM.color_msg("&7del controllato software"));
        l.add(BM.color_msg("&7non ammessi dal nostro regolamento."));
        im.setLore(l);
        is2.setItemMeta(im);
        inventory[1] = is2;

        ItemStack is3 = new ItemStack(Material.EMERALD_BLOCK);
        im.setDisplayName(BM.color_msg("&2&lPulito"));
        l.clear();
        l.add(BM.color_msg("&7Non sono stati trovati"));
        l.add(BM.color_msg("&7alcuni software non ammessi"));
        l.add(BM.color_msg("&7dal nosto regolamento nel computer"));
        l.add(BM.color_msg("&7del sospettato."));
        im.setLore(l);
        is3.setItemMeta(im);
        inventory[2] = is3;

        controllore.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 0, false, false, false));

        controllore.getInventory().setContents(inventory);

    }

    /**
     *
     * @param controllato Riferimento al controllato
     * @param tempo Integer del tempo impostato per l'ammissione (in secondi)
     *
     */

    public void startTimer(Player controllato, int tempo){
        // Value in seconds, because the repeating task counts down one unit each second.
        timer.put(controllato, tempo);
    }

}

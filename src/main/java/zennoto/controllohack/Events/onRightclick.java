/*
 * Turns right-clicks into the air by check participants into steps of the check, chosen by the
 * item in the main hand. The checked side holding an emerald calls Proseguimento_ControlloHack.
 * Either side holding a diamond calls Ammissione_ControlloHack. The checker holding dirt calls
 * Timer_Finished, redstone calls Cheat_Trovati, and an emerald block calls Fine_ControlloHack,
 * each receiving the partner from get_other_cc.
 */
package zennoto.controllohack.Events;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.java.JavaPlugin;

import zennoto.controllohack.Main;

public class onRightclick implements Listener {

    private Main main = JavaPlugin.getPlugin(Main.class);

    // Right-clicking the air with specific items drives the steps of the check
    @EventHandler
    public void onRightclick(PlayerInteractEvent event) {
        if(!main.is_him_doing_a_cc(event.getPlayer())) { return; }
        // The event fires once for each hand; only the main hand's counts, since it is the one read.
        if(event.getHand() != EquipmentSlot.HAND) { return; }
        Player p = event.getPlayer();
        // Clicks on blocks and all left-clicks are ignored; only RIGHT_CLICK_AIR is handled.
        if(event.getAction() == Action.RIGHT_CLICK_AIR) {
            // The role is read once; any value other than 1 counts as the checked side for the
            // emerald step.
            boolean controllore = main.role_cc(p) == 1;
            if(!controllore && p.getInventory().getItemInMainHand().getType() == Material.EMERALD) {
                main.Proseguimento_ControlloHack(p, main.get_other_cc(p));
                return;
            }
            // The diamond step has no role test, so either participant can trigger it.
            if(p.getInventory().getItemInMainHand().getType() == Material.DIAMOND) {
                main.Ammissione_ControlloHack(p);
                return;
            }
            if(controllore && p.getInventory().getItemInMainHand().getType() == Material.DIRT) {
                main.Timer_Finished(main.get_other_cc(p), p);
                return;
            }
            // The redstone and emerald block branches have no return, but a held item has only one
            // type, so at most one of them runs.
            if(controllore && p.getInventory().getItemInMainHand().getType() == Material.REDSTONE) {
                main.Cheat_Trovati(main.get_other_cc(p));
            }
            if(controllore && p.getInventory().getItemInMainHand().getType() == Material.EMERALD_BLOCK) {
                main.Fine_ControlloHack(main.get_other_cc(p), p);
            }
        }
    }

}

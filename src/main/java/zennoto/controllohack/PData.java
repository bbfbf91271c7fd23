/*
 * Captures a player's UUID, inventory contents and current location at construction, so they can
 * be put back when a check ends.
 */
package zennoto.controllohack;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PData {

    public UUID p_uuid;
    public ItemStack[] inventory;
    public Location location_before_check;

    public PData(Player p){
        this.p_uuid = p.getUniqueId();
        this.inventory = p.getInventory().getContents();
        this.location_before_check=  p.getLocation();
    }

    /**
     * Leaves every field null.
     */
    public PData() {

    }

}

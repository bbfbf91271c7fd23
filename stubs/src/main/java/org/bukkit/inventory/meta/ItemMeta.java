// Stand-in of the Minecraft server (stubs/): the part of the Bukkit API that ControlloHack calls, not the real API.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta {

    private String displayName;
    private List<String> lore;

    public ItemMeta() {
    }

    /** A copy, as ItemStack hands out and stores. */
    public ItemMeta(ItemMeta other) {
        this.displayName = other.displayName;
        this.lore = other.lore == null ? null : new ArrayList<>(other.lore);
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }
}

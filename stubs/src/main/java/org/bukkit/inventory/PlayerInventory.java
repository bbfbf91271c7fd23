// Stand-in of the Minecraft server (stubs/): the part of the Bukkit API that ControlloHack calls, not the real API.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory {

    /** 0-35 the storage, 36-39 the armour, 40 the off hand. */
    private final ItemStack[] slots = new ItemStack[41];
    private int heldItemSlot;

    /** A new array: changing the inventory later leaves it whole. */
    public ItemStack[] getContents() {
        return slots.clone();
    }

    public void setContents(ItemStack[] items) {
        if (items.length > slots.length) {
            throw new IllegalArgumentException("Invalid inventory size; expected " + slots.length + " or less");
        }
        clear();
        System.arraycopy(items, 0, slots, 0, items.length);
    }

    public void clear() {
        Arrays.fill(slots, null);
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    public ItemStack getItem(int index) {
        return slots[index];
    }

    /** The first storage slot without an item, or -1 when the storage is full. */
    public int firstEmpty() {
        return Arrays.asList(slots).subList(0, 36).indexOf(null);
    }

    public ItemStack getItemInMainHand() {
        ItemStack item = slots[heldItemSlot];
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        }
        this.heldItemSlot = slot;
    }
}

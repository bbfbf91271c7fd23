// Stand-in of the Minecraft server (stubs/): the part of the Bukkit API that ControlloHack calls, not the real API.
package org.bukkit.inventory;

public enum EquipmentSlot {
    /**
     * Only the hands are here; Bukkit also lists the armour slots.
     */
    HAND, OFF_HAND
}

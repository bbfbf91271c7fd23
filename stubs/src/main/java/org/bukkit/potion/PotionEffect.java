// Stand-in of the Minecraft server (stubs/): the part of the Bukkit API that ControlloHack calls, not the real API.
package org.bukkit.potion;

public class PotionEffect {

    private final PotionEffectType type;

    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        // Only the type is kept; Bukkit also keeps the duration, the amplifier and the three
        // flags.
        this.type = type;
    }

    public PotionEffectType getType() {
        return type;
    }
}

// Stand-in of the Minecraft server (stubs/): the part of the Bukkit API that ControlloHack calls, not the real API.
package org.bukkit;

public enum ChatColor {
    /**
     * No constants, unlike Bukkit's ChatColor.
     */
    ;

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
    }
}

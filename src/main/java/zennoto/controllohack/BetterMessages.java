package zennoto.controllohack;

import org.bukkit.ChatColor;

public class BetterMessages {

    /**
     *
     * @param mess Stringa da applicare i coloro definiti in &
     * @return Stringa con i colori definiti da &
     *
     */

    public String color_msg(String mess){
        // Only codes written with '&' are converted; any other character is left as typed.
        return ChatColor.translateAlternateColorCodes('&', mess);
    }
}

// Stand-in of the Minecraft server (stubs/): the part of the Bukkit API that ControlloHack calls, not the real API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {

    private final String message;

    public AsyncPlayerChatEvent(Player who, String message) {
        super(who);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

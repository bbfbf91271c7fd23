// Stand-in of the Minecraft server (stubs/): the part of the Bukkit API that ControlloHack calls, not the real API.
package org.bukkit.event;

/** Holds the cancelled flag for the events that implement Cancellable. */
public abstract class Event {

    /**
     * Unlike Bukkit, every event here carries this flag, even those that are not Cancellable.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}

// Stand-in for the Spigot API: only what QuickSleep and bStats call.
package org.bukkit.event;

public abstract class Event {

    public abstract HandlerList getHandlers();
}

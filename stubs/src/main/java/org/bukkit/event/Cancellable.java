// Stand-in for the Spigot API: only what QuickSleep and bStats call.
package org.bukkit.event;

public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}

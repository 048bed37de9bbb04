// Stand-in for the Spigot API: only what QuickSleep and bStats call.
package org.bukkit.event;

public interface Listener {
}

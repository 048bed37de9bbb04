// Stand-in for the Spigot API: only what QuickSleep and bStats call.
package org.bukkit.scheduler;

public interface BukkitTask {
}

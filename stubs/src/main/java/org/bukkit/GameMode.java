// Stand-in for the Spigot API: only what QuickSleep and bStats call.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}

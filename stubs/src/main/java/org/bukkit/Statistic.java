// Stand-in for the Spigot API: only what QuickSleep and bStats call.
package org.bukkit;

public enum Statistic {
    TIME_SINCE_REST
}

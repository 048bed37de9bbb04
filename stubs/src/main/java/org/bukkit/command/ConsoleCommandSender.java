// Stand-in for the Spigot API: only what QuickSleep and bStats call.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}

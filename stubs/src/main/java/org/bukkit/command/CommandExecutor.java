// Stand-in for the Spigot API: only what QuickSleep and bStats call.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

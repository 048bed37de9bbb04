package dev.telrolor.quicksleep.Utils;

import dev.telrolor.quicksleep.Enums.LogType;
import dev.telrolor.quicksleep.QuickSleep;
import dev.telrolor.quicksleep.Utils.Files.FileManager;

import org.bukkit.Bukkit;

public class LogUtils {
    public static void broadcastToConsole(LogType logType, String msg) {
        // Debug messages are only printed when the config value reads exactly "true".
        if (logType == LogType.DEBUG && !FileManager.GetStringFromFile("config.yml", "Debug.LogMessagesToConsole").equals("true"))
            return;
        // runTask sends the message on the main thread on a later tick, so this may be called off
        // the main thread.
        Bukkit.getScheduler().runTask(QuickSleep.getInstance(), () -> QuickSleep.getInstance().getServer().getConsoleSender().sendMessage("[QuickSleep] " + ChatUtils.colorize(logType.getLogPrefix() + msg)));
    }
}

package dev.telrolor.quicksleep.Updates;

import dev.telrolor.quicksleep.Enums.ConfigMessage;
import dev.telrolor.quicksleep.Enums.LogType;
import dev.telrolor.quicksleep.QuickSleep;
import dev.telrolor.quicksleep.Utils.Files.FileManager;
import dev.telrolor.quicksleep.Utils.LogUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.Bukkit;

public class UpdateChecker {

    private QuickSleep quickSleep;
    private int resourceID;

    public UpdateChecker(QuickSleep quickSleep, int resourceID) {
        this.quickSleep = quickSleep;
        this.resourceID = resourceID;
    }

    public void checkForUpdate(boolean logToConsole) {

        // The address up to the resource id, Spigot's update API unless the server sets another
        String updateUrl = System.getProperty("quicksleep.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=");

        Bukkit.getScheduler().runTaskAsynchronously(quickSleep, () -> {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(updateUrl + resourceID).openStream()))) {
                String latestVersion = reader.readLine().trim();
                quickSleep.isUpdateAvailable = !latestVersion.equals(quickSleep.getDescription().getVersion());

                if (logToConsole && quickSleep.isUpdateAvailable) LogUtils.broadcastToConsole(LogType.NORMAL, FileManager.getConfigMessage(ConfigMessage.UPDATE_AVAILABLE));
            } catch (Exception exception) {
                if (logToConsole) LogUtils.broadcastToConsole(LogType.ERROR, "Could not check for updates: " + exception);
            }
        });

    }

}

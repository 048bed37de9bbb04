/*
 * Plugin entry point. On enable it stores itself as the shared instance, warns on unsupported
 * server versions, starts metrics and the update checker, registers the four listeners and the
 * quicksleep command, then writes and updates config.yml.
 */
package dev.telrolor.quicksleep;

import dev.telrolor.quicksleep.Commands.QuickSleepCommand;
import dev.telrolor.quicksleep.Enums.LogType;
import dev.telrolor.quicksleep.Listeners.BedEventListener;
import dev.telrolor.quicksleep.Listeners.PlayersSleepingUpdateListener;
import dev.telrolor.quicksleep.Listeners.SkipNightListener;
import dev.telrolor.quicksleep.Listeners.UpdateListener;
import dev.telrolor.quicksleep.Updates.UpdateChecker;
import dev.telrolor.quicksleep.Utils.Files.FileManager;
import dev.telrolor.quicksleep.Utils.LogUtils;
import dev.telrolor.quicksleep.Utils.Metrics.bStatsMetrics;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class QuickSleep extends JavaPlugin {

    /**
     * Set first in onEnable, so getInstance returns the running plugin for code that runs
     * afterwards.
     */
    private static QuickSleep instance;
    private static UpdateChecker updateChecker;

    public static QuickSleep getInstance() {
        return instance;
    }
    public static UpdateChecker getUpdateChecker() {
        return updateChecker;
    }

    /**
     * Matched as substrings of the version segment in the server implementation's package name by
     * checkForServerSupport.
     */
    public final String[] supportedVersions = {"1_12", "1_13", "1_14", "1_15"};

    public final int spigotID = 75683;
    public final int bStatsID = 6671;
    /**
     * Read by UpdateListener on each join to decide whether to show the update notice.
     */
    public boolean isUpdateAvailable = false;

    @Override

    public void onEnable() {

        instance = this;

        checkForServerSupport();

        new bStatsMetrics(this, bStatsID);

        // Plugin startup logic
        updateChecker = new UpdateChecker(this, spigotID);
        updateChecker.checkForUpdate(true);

        // Event listeners
        getServer().getPluginManager().registerEvents(new BedEventListener(this), this);
        getServer().getPluginManager().registerEvents(new UpdateListener(this), this);
        getServer().getPluginManager().registerEvents(new SkipNightListener(), this);
        getServer().getPluginManager().registerEvents(new PlayersSleepingUpdateListener(), this);

        // requireNonNull makes enabling fail with a NullPointerException if the plugin's
        // descriptor declares no quicksleep command.
        Objects.requireNonNull(Bukkit.getPluginCommand("quicksleep")).setExecutor(new QuickSleepCommand(this));

        FileManager.SaveDefaultFile("config.yml");
        FileManager.UpdateFileWithInternal("config.yml");

    }

    private void checkForServerSupport() {

        boolean isServerSupported = false;

        // Example: a package named org.bukkit.craftbukkit.v1_15_R1 splits into four parts, and
        // part 3 is v1_15_R1, which contains 1_15 and passes.
        String serverVersion = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];

        for (String supportedVersion : supportedVersions) {
            if (serverVersion.contains(supportedVersion)) {
                isServerSupported = true;
                break;
            }
        }

        // Only a warning is logged; enabling continues either way.
        if (!isServerSupported) {
            LogUtils.broadcastToConsole(LogType.ERROR, "The server version you are on is unsupported, expect errors!");
        }

    }

    @Override
    public void onDisable() {
    }
}

/*
 * Runs the plugin's command and matches the first argument without regard to case. For reload it
 * clears FileManager's StringFromFileConfiguration and IntegerFromFileConfiguration, calls
 * SaveDefaultFile and UpdateFileWithInternal on config.yml, and then sends the RELOAD message. For
 * version it sends the VERSION message with the plugin description's version filled in. Each
 * branch checks its own permission through CommandUtils before it acts. With no argument, or any
 * other first argument, it returns false, so the server shows the command's usage.
 */
package dev.telrolor.quicksleep.Commands;

import dev.telrolor.quicksleep.Enums.ConfigMessage;
import dev.telrolor.quicksleep.QuickSleep;
import dev.telrolor.quicksleep.Utils.CommandUtils;
import dev.telrolor.quicksleep.Utils.Files.FileManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class QuickSleepCommand implements CommandExecutor {

    private QuickSleep quickSleep;

    public QuickSleepCommand(QuickSleep quickSleep) {
        this.quickSleep = quickSleep;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {

        if (args.length == 0) return false;

        if (args[0].equalsIgnoreCase("reload")) {
            // A failed check still returns true, so the server adds no usage text on top of it.
            if (!CommandUtils.doesSenderHavePermission(sender, "QuickSleep.Reload")) return true;

            FileManager.StringFromFileConfiguration.clear();
            FileManager.IntegerFromFileConfiguration.clear();
            FileManager.SaveDefaultFile("config.yml");
            FileManager.UpdateFileWithInternal("config.yml");

            CommandUtils.sendMessageToSender(sender, FileManager.getConfigMessage(ConfigMessage.RELOAD));
            return true;
        }

        if (args[0].equalsIgnoreCase("version")) {
            if (!CommandUtils.doesSenderHavePermission(sender, "QuickSleep.Version")) return true;

            CommandUtils.sendMessageToSender(sender, FileManager.getConfigMessage(ConfigMessage.VERSION).replace("{Version}", quickSleep.getDescription().getVersion()));
            return true;
        }

        return false;
    }

}

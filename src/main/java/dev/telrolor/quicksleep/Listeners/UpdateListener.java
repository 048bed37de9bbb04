/*
 * On each player join it asks the update checker to check again. If the plugin's update flag is
 * set and the player has the show-update permission, it sends the configured update notice as
 * clickable text.
 */
package dev.telrolor.quicksleep.Listeners;

import dev.telrolor.quicksleep.Enums.ConfigMessage;
import dev.telrolor.quicksleep.QuickSleep;
import dev.telrolor.quicksleep.Utils.ChatUtils;
import dev.telrolor.quicksleep.Utils.CommandUtils;
import dev.telrolor.quicksleep.Utils.Files.FileManager;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.jetbrains.annotations.NotNull;

public class UpdateListener implements Listener {

    QuickSleep quickSleep;

    public UpdateListener(QuickSleep quickSleep) {
        this.quickSleep = quickSleep;
    }

    @EventHandler
    public void PlayerJoinEvent(@NotNull PlayerJoinEvent event) {

        QuickSleep.getUpdateChecker().checkForUpdate(false);

        if (event.getPlayer().hasPermission("QuickSleep.ShowUpdate") && quickSleep.isUpdateAvailable) {

            TextComponent message = new TextComponent(ChatUtils.colorize(FileManager.getConfigMessage(ConfigMessage.UPDATE_AVAILABLE)));

            // A blank configured message turns the notice off; otherwise clicking it opens the
            // plugin's resource page, built from spigotID.
            if (!message.getText().isEmpty()) {
                message.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.spigotmc.org/resources/quicksleep." + quickSleep.spigotID + "/"));

                CommandUtils.sendMessageToSender(event.getPlayer(), message);
            }

        }

    }

}

/*
 * Ends the night or storm when a SkipNightEvent goes through uncancelled. It sets the world's time
 * to 0, clears rain and thunder, resets each player's rest statistic, and broadcasts a chat
 * message chosen by the cause.
 */
package dev.telrolor.quicksleep.Listeners;

import dev.telrolor.quicksleep.Enums.ConfigMessage;
import dev.telrolor.quicksleep.Enums.LogType;
import dev.telrolor.quicksleep.Enums.SkipNightCause;
import dev.telrolor.quicksleep.Events.SkipNightEvent;
import dev.telrolor.quicksleep.Utils.ChatUtils;
import dev.telrolor.quicksleep.Utils.Files.FileManager;
import dev.telrolor.quicksleep.Utils.LogUtils;

import net.md_5.bungee.api.ChatMessageType;

import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.jetbrains.annotations.NotNull;

public class SkipNightListener implements Listener {

    @EventHandler(ignoreCancelled = true)
    public void SkipNightEvent(@NotNull SkipNightEvent event) {
        World world = event.getWorld();
        SkipNightCause skipNightCause = event.getSkipNightCause();

        world.setTime(0);
        world.setStorm(false);
        world.setThundering(false);

        // The statistic constant is absent on older server APIs, which shows up as
        // NoSuchFieldError at runtime; it is caught and logged at debug level so the skip still
        // finishes.
        try {
            world.getPlayers().forEach(player -> {
                player.setStatistic(Statistic.TIME_SINCE_REST, 0);
            });
        } catch (NoSuchFieldError exception) {
            LogUtils.broadcastToConsole(LogType.DEBUG, "Couldn't change TIME_SINCE_REST statistic server may be on pre 1.13! This is not an error");
        }

        // NightTime sends the morning message; the only other cause, Storm, sends the thunder
        // message.
        if (skipNightCause == SkipNightCause.NightTime) ChatUtils.broadcastMessageToWorld(ChatMessageType.CHAT, world, FileManager.getConfigMessage(ConfigMessage.GOOD_MORNING));
        else ChatUtils.broadcastMessageToWorld(ChatMessageType.CHAT, world, FileManager.getConfigMessage(ConfigMessage.THUNDER_OVER));

    }

}

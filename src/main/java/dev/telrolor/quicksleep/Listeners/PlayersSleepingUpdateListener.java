/*
 * Turns sleeping-count updates into an action-bar progress message for the world's players and,
 * once the count reaches the requirement, fires SkipNightEvent. It remembers the last message
 * built for each world and drops any update that would repeat it. A message is shown only while
 * the world is thundering or its time falls in the night window the code tests.
 */
package dev.telrolor.quicksleep.Listeners;

import dev.telrolor.quicksleep.Enums.ConfigMessage;
import dev.telrolor.quicksleep.Enums.SkipNightCause;
import dev.telrolor.quicksleep.Events.PlayersSleepingUpdateEvent;
import dev.telrolor.quicksleep.Events.SkipNightEvent;
import dev.telrolor.quicksleep.Utils.ChatUtils;
import dev.telrolor.quicksleep.Utils.Files.FileManager;

import java.util.HashMap;

import net.md_5.bungee.api.ChatMessageType;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.jetbrains.annotations.NotNull;

public class PlayersSleepingUpdateListener implements Listener {

    // Last message sent to each world, so the same message is not sent again
    HashMap<World, String> previousMessageToWorld = new HashMap<>();

    @EventHandler(ignoreCancelled = true)
    public void PlayersSleepingUpdateEvent(@NotNull PlayersSleepingUpdateEvent event) {

        World world = event.getWorld();
        int playersSleeping = event.getPlayersSleeping();
        int playersRequired = event.getPlayersRequired();
        String actionBarMessage = FileManager.getConfigMessage(ConfigMessage.PLAYERS_SLEEPING)
                .replace("{SleepingPlayers}", String.valueOf(playersSleeping))
                .replace("{PlayersRequired}", String.valueOf(playersRequired));

        // The message is recorded before the time check, so an update suppressed during daytime
        // still counts as already sent.
        if (previousMessageToWorld.containsKey(world) && previousMessageToWorld.get(world).equals(actionBarMessage)) return;
        previousMessageToWorld.put(world, actionBarMessage);

        // Example: time 6000 with no thunder returns here, while time 13000, or any time during
        // thunder, goes on.
        if ((!world.isThundering()) && (world.getTime() < 12542 || world.getTime() >= 23460)) return;

        System.out.println(actionBarMessage);

        ChatUtils.broadcastMessageToWorld(ChatMessageType.ACTION_BAR, world, actionBarMessage);

        if (playersSleeping >= playersRequired) {
            // Time decides the cause: 13000 gives NightTime, while thunder at 6000 gives Storm.
            if (world.getTime() >= 12542 && world.getTime() < 23460) {
                Bukkit.getPluginManager().callEvent(new SkipNightEvent(world, SkipNightCause.NightTime));
            } else {
                Bukkit.getPluginManager().callEvent(new SkipNightEvent(world, SkipNightCause.Storm));
            }
        }

    }

}

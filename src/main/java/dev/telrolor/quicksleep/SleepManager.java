/*
 * Tracks how many players are asleep in each world and announces progress on the action bar,
 * skipping to morning once enough are asleep. UpdateSleep is the entry point and keeps the last
 * count pair per world in mostRecentWorldMessages, so an unchanged count sends no repeat message.
 */
package dev.telrolor.quicksleep;

import dev.telrolor.quicksleep.Enums.LogType;
import dev.telrolor.quicksleep.Utils.ChatUtils;
import dev.telrolor.quicksleep.Utils.Files.FileManager;
import dev.telrolor.quicksleep.Utils.LogUtils;
import dev.telrolor.quicksleep.Utils.SleepUtils;

import java.util.HashMap;

import net.md_5.bungee.api.ChatMessageType;

import org.bukkit.World;

public class SleepManager {

    HashMap<World, String> mostRecentWorldMessages = new HashMap<>();

    public void UpdateSleep(World world, Boolean addPlayer)
    {
        int sleepingPlayers = SleepUtils.getPlayersSleepingInWorld(world);


        // Counts the triggering player as sleeping
        if(addPlayer)
        {
            sleepingPlayers++;
        }

        int playersRequiredToSleep = SleepUtils.getPlayersRequiredToSleep(world);
        LogUtils.broadcastToConsole(LogType.DEBUG, String.valueOf(playersRequiredToSleep));

        String information = String.format("%d %d", sleepingPlayers, playersRequiredToSleep);

        // Goes ahead only when the "sleeping required" pair differs from the last one stored for
        // this world. A world with no stored entry also needs at least one sleeper, so a first
        // call with "0 3" sends nothing.
        if((mostRecentWorldMessages.containsKey(world) || sleepingPlayers > 0) && (!mostRecentWorldMessages.containsKey(world) || !mostRecentWorldMessages.get(world).equalsIgnoreCase(information)))
        {
            // Messages and skipping only happen during a thunderstorm or once world time passes
            // 12500.
            if(world.isThundering() || world.getTime() > 12500)
            {
                sendPlayerSleepingUpdateMessage(world, sleepingPlayers, playersRequiredToSleep);
                if(sleepingPlayers >= playersRequiredToSleep)
                {
                    setWorldToMorning(world);
                }
            }
        }
        // Stored even when no message was sent, so the next call compares against the latest
        // counts.
        mostRecentWorldMessages.put(world, information);
    }

    private void setWorldToMorning(World world)
    {
        world.setTime(0);
        world.setStorm(false);
        sendGoodMorningMessage(world);
    }

    private void sendGoodMorningMessage(World world)
    {
        ChatUtils.broadcastMessageToWorld(ChatMessageType.CHAT, world, FileManager.GetStringFromFile("config.yml", "Messages.GoodMorning"));
    }

    private void sendPlayerSleepingUpdateMessage(World world, int sleepingPlayers, int playersRequiredToSleep)
    {
        // Caps the displayed count, so 5 sleeping with 3 required shows as 3 of 3.
        if(sleepingPlayers > playersRequiredToSleep)
        {
            sleepingPlayers = playersRequiredToSleep;
        }

        ChatUtils.broadcastMessageToWorld(ChatMessageType.ACTION_BAR, world, FileManager.GetStringFromFile("config.yml", "Messages.PlayersSleeping")
                .replace("{SleepingPlayers}", String.valueOf(sleepingPlayers))
                .replace("{PlayersRequired}", String.valueOf(playersRequiredToSleep)));
    }
}

/*
 * Watches player and mob events that can change who is asleep in a world, and hands each affected
 * world to SleepUtils.UpdateSleep. Three of these events fire before the server applies the change
 * they report, so those handlers schedule the call one tick later on the plugin's scheduler, while
 * the rest call it at once. It also stops any mob from targeting a player who is sleeping.
 */
package dev.telrolor.quicksleep.Listeners;

import dev.telrolor.quicksleep.QuickSleep;
import dev.telrolor.quicksleep.Utils.SleepUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.NotNull;

public class BedEventListener implements Listener {

    private QuickSleep quickSleep;

    public BedEventListener(QuickSleep quickSleep) {
        this.quickSleep = quickSleep;
    }

    /**
     * Cancels the targeting whenever the target is a sleeping player; a null or non-player target
     * fails the instanceof test and is left alone.
     */
    @EventHandler
    public void EntityTargetLivingEntityEvent(EntityTargetLivingEntityEvent event) {

        if (event.getTarget() instanceof Player ) {
            Player targetedPlayer = (Player) event.getTarget();
            if ( targetedPlayer.isSleeping()) {
                event.setCancelled(true);
            }
        }

    }

    /**
     * Delayed because the new game mode is not yet applied while the event runs, so an immediate
     * update would still see the old mode.
     */
    @EventHandler
    public void PlayerGameModeChangeEvent(@NotNull PlayerGameModeChangeEvent event) {

        // Update one tick later
        new BukkitRunnable() {

            @Override
            public void run() {
                SleepUtils.UpdateSleep(event.getPlayer().getWorld());
            }

        }.runTaskLater(quickSleep, 1);

    }

    @EventHandler
    public void PlayerChangedWorldEvent(@NotNull PlayerChangedWorldEvent event) {

        // Both worlds are updated: the one left loses a player and the one entered gains one.
        SleepUtils.UpdateSleep(event.getFrom());
        SleepUtils.UpdateSleep(event.getPlayer().getWorld());

    }

    /**
     * Delayed so the update runs after the quitting player has left the world.
     */
    @EventHandler
    public void PlayerQuitEvent(@NotNull PlayerQuitEvent event) {

        // Update one tick later
        new BukkitRunnable() {

            @Override
            public void run() {
                SleepUtils.UpdateSleep(event.getPlayer().getWorld());
            }

        }.runTaskLater(quickSleep, 1);

    }

    @EventHandler
    public void PlayerJoinEvent(@NotNull PlayerJoinEvent event) {

        SleepUtils.UpdateSleep(event.getPlayer().getWorld());

    }

    /**
     * Delayed because the player is not yet sleeping while the enter event runs.
     */
    @EventHandler
    public void PlayerBedEnterEvent(@NotNull PlayerBedEnterEvent event) {

        // Update one tick later
        new BukkitRunnable() {

            @Override
            public void run() {
                SleepUtils.UpdateSleep(event.getPlayer().getWorld());
            }

        }.runTaskLater(quickSleep, 1);

    }

    @EventHandler
    public void PlayerBedLeaveEvent(@NotNull PlayerBedLeaveEvent event) {

        SleepUtils.UpdateSleep(event.getPlayer().getWorld());

    }

}

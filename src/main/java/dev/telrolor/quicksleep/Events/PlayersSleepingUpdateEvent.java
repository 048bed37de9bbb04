/*
 * Cancellable Bukkit event carrying a world with its sleeping and required player counts;
 * PlayersSleepingUpdateListener skips it when cancelled, and otherwise shows progress and fires
 * SkipNightEvent once enough players sleep.
 */
package dev.telrolor.quicksleep.Events;

import org.bukkit.World;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

public class PlayersSleepingUpdateEvent extends Event implements Cancellable {

    private boolean isCancelled;
    private World world;
    private int playersSleeping;
    private int playersRequired;

    // Events stuff
    private static final HandlerList HANDLERS = new HandlerList();


    public PlayersSleepingUpdateEvent(World world, int playersSleeping, int playersRequired) {
        this.world = world;
        this.playersRequired = playersRequired;
        // Clamped to the requirement so the shown count never exceeds it: 5 sleeping with 3
        // required is stored as 3.
        this.playersSleeping = Math.min(playersSleeping, playersRequired);
        this.isCancelled = false;
    }

    public World getWorld() {
        return world;
    }

    public int getPlayersSleeping() {
        return playersSleeping;
    }

    public int getPlayersRequired() {
        return playersRequired;
    }

    @Override
    public boolean isCancelled() {
        return isCancelled;
    }

    @Override
    public void setCancelled(boolean isCancelled) {
        this.isCancelled = isCancelled;
    }

    @NotNull
    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    /**
     * Bukkit looks up this static method when a listener registers for the event, so it must
     * return the same shared list as getHandlers.
     */
    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

}

/*
 * Cancellable Bukkit event asking that a world's night or storm be ended; SkipNightListener,
 * registered with ignoreCancelled, moves the world to morning and announces it unless a handler
 * cancels the event first.
 */
package dev.telrolor.quicksleep.Events;

import dev.telrolor.quicksleep.Enums.SkipNightCause;

import org.bukkit.World;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

public class SkipNightEvent extends Event implements Cancellable {

    private boolean isCancelled;
    private World world;
    private SkipNightCause skipNightCause;

    // Events stuff
    private static final HandlerList HANDLERS = new HandlerList();


    /**
     * Starts uncancelled; the cause decides which message SkipNightListener broadcasts afterwards.
     */
    public SkipNightEvent(World world, SkipNightCause skipNightCause) {
        this.world = world;
        this.skipNightCause = skipNightCause;
        this.isCancelled = false;
    }

    public World getWorld() {
        return world;
    }

    public SkipNightCause getSkipNightCause() {
        return skipNightCause;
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

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

}

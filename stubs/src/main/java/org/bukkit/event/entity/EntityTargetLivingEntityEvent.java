// Stand-in for the Spigot API: only what QuickSleep and bStats call.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Keeps only the target, without Bukkit's targeting entity and reason.
 */
public class EntityTargetLivingEntityEvent extends Event implements Cancellable {

    private static final HandlerList HANDLERS = new HandlerList();
    private final LivingEntity target;
    private boolean cancel;

    public EntityTargetLivingEntityEvent(LivingEntity target) {
        this.target = target;
    }

    public LivingEntity getTarget() {
        return target;
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }
}

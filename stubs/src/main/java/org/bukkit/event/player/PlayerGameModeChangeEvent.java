// Stand-in for the Spigot API: only what QuickSleep and bStats call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerGameModeChangeEvent extends PlayerEvent {

    private static final HandlerList HANDLERS = new HandlerList();

    public PlayerGameModeChangeEvent(Player player) {
        super(player);
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }
}

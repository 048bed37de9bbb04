// Stand-in for the Spigot API: only what QuickSleep and bStats call.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

public interface World {

    String getName();

    List<Player> getPlayers();

    long getTime();

    void setTime(long time);

    boolean isThundering();

    void setThundering(boolean thundering);

    void setStorm(boolean storm);
}

// Stand-in for the Spigot server: the host that loads QuickSleep (see ../shared/STANDIN.md).
package org.bukkit.standin.v1_15_R1;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.World;
import org.bukkit.entity.Player;

public class StandInWorld implements World {

    private final String name;
    private final StandInServer server;
    long time;
    boolean storm;
    boolean thundering;

    StandInWorld(String name, StandInServer server) {
        this.name = name;
        this.server = server;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Player> getPlayers() {
        return server.players.values().stream().filter(player -> player.world == this).collect(Collectors.toList());
    }

    @Override
    public long getTime() {
        // Returns the stored value without wrapping it, while Bukkit reports the time of day
        // within 0 to 23999.
        return time;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean isThundering() {
        return thundering;
    }

    @Override
    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    @Override
    public void setStorm(boolean storm) {
        this.storm = storm;
    }
}

// Stand-in for the Spigot server: the host that loads QuickSleep (see ../shared/STANDIN.md).
package org.bukkit.standin.v1_15_R1;

import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.GameMode;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;

public class StandInPlayer extends StandInSender implements Player {

    StandInWorld world;
    GameMode gameMode = GameMode.SURVIVAL;
    boolean sleeping;
    public int timeSinceRest;

    StandInPlayer(String name, StandInWorld world, Set<String> permissions) {
        super(name, permissions);
        this.world = world;
    }

    @Override
    public StandInWorld getWorld() {
        return world;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public boolean isSleeping() {
        return sleeping;
    }

    @Override
    public void setStatistic(Statistic statistic, int newValue) {
        // Stores any statistic as the time since rest and ignores which one is given; Bukkit sets
        // the named statistic.
        timeSinceRest = newValue;
    }

    @Override
    public Player.Spigot spigot() {
        return new Player.Spigot() {
            @Override
            public void sendMessage(BaseComponent component) {
                receive("CHAT", component);
            }

            @Override
            public void sendMessage(ChatMessageType position, BaseComponent... components) {
                receive(position.name(), components);
            }
        };
    }
}

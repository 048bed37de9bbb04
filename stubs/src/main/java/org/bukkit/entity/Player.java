// Stand-in for the Spigot API: only what QuickSleep and bStats call.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.GameMode;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends LivingEntity, CommandSender {

    World getWorld();

    GameMode getGameMode();

    boolean isSleeping();

    void setStatistic(Statistic statistic, int newValue);

    @Override
    Player.Spigot spigot();

    class Spigot extends CommandSender.Spigot {

        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}

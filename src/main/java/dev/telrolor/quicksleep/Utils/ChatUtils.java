package dev.telrolor.quicksleep.Utils;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class ChatUtils {

    /**
     * Only players in a counted game mode receive the message, so creative and spectator players
     * in the world never see it.
     */
    public static void broadcastMessageToWorld(ChatMessageType chatMessageType, World world, String txt){
        for (Player player : SleepUtils.getGameModeCountedPlayersInWorld(world)) {
            broadcastMessageToPlayer(chatMessageType, player, txt);
        }
    }

    public static void broadcastMessageToPlayer(ChatMessageType chatMessageType, @NotNull Player player, String txt){
        player.spigot().sendMessage(chatMessageType, TextComponent.fromLegacyText(colorize(txt)));
    }

    public static @NotNull String colorize(String text){
        // Turns '&' codes into Bukkit colour codes, so "&aReady" is shown green.
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}

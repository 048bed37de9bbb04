package dev.telrolor.quicksleep.Utils;

import dev.telrolor.quicksleep.Enums.ConfigMessage;
import dev.telrolor.quicksleep.Utils.Files.FileManager;

import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class CommandUtils {
    /**
     * Returns true when the sender holds the permission. Otherwise it sends the configured denial
     * and returns false.
     */
    public static boolean doesSenderHavePermission(@NotNull CommandSender sender, String permission){
        if(!sender.hasPermission(permission)){
            TextComponent text = new TextComponent(ChatUtils.colorize(FileManager.getConfigMessage(ConfigMessage.NO_PERMISSION_MESSAGE)));

            // An empty NO_PERMISSION_MESSAGE suppresses the denial text but still refuses the
            // command.
            if(text.getText().isEmpty())
                return false;

            // {Node} in the hover text becomes the missing permission. An empty hover leaves the
            // message without a tooltip.
            String hover = ChatUtils.colorize(FileManager.getConfigMessage(ConfigMessage.NO_PERMISSION_HOVER).replace("{Node}", permission));

            if(!hover.isEmpty())
                text.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hover).create()));

            sendMessageToSender(sender, text);

            return false;
        }
        return true;
    }

    /**
     * Only console and player senders count as valid. Any other sender type gets no message from
     * sendMessageToSender.
     */
    public static boolean isSenderNotValid(CommandSender sender){
        if(sender instanceof ConsoleCommandSender)
            return false;
        if(sender instanceof Player)
            return false;
        return true;
    }

    public static void sendMessageToSender(CommandSender sender, TextComponent txtComponent){
        if(isSenderNotValid(sender))
            return;
        sender.spigot().sendMessage(txtComponent);
    }


    public static void sendMessageToSender(CommandSender sender, String msg){
        if(isSenderNotValid(sender))
            return;
        sender.sendMessage(ChatUtils.colorize(msg));
    }
}

// Stand-in for the Spigot server: the host that loads QuickSleep (see ../shared/STANDIN.md).
package org.bukkit.standin.v1_15_R1;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;

public abstract class StandInSender implements CommandSender {

    public final List<String> received = new ArrayList<>();
    private final String name;
    private final Set<String> permissions;

    StandInSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String node) {
        // A "*" entry grants every node here; Bukkit has no such wildcard and by default grants an
        // unregistered node only to operators.
        return permissions.contains("*") || permissions.contains(node);
    }

    @Override
    public void sendMessage(String message) {
        receive("CHAT", message);
    }

    /**
     * Hover and click values are appended as bracketed text, so the plain-text record keeps them.
     */
    void receive(String type, BaseComponent... components) {
        StringBuilder text = new StringBuilder(BaseComponent.toPlainText(components));
        for (BaseComponent component : components) {
            if (component.getHoverEvent() != null) {
                text.append(" [hover: ").append(BaseComponent.toPlainText(component.getHoverEvent().getValue())).append(']');
            }
            if (component.getClickEvent() != null) {
                text.append(" [click: ").append(component.getClickEvent().getValue()).append(']');
            }
        }
        receive(type, text.toString());
    }

    private synchronized void receive(String type, String text) {
        text = text.replaceAll("\u00A7.", "");
        received.add(type + ": " + text);
        System.out.println("[" + name + "] " + type + ": " + text);
    }

    static class Console extends StandInSender implements ConsoleCommandSender {

        Console() {
            super("Console", Set.of("*"));
        }

        @Override
        public CommandSender.Spigot spigot() {
            return new CommandSender.Spigot() {
                @Override
                public void sendMessage(BaseComponent component) {
                    receive("CHAT", component);
                }
            };
        }
    }
}

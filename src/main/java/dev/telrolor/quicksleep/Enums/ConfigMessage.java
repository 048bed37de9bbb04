/*
 * Maps each configurable player-facing message to the dotted path of its text in the
 * configuration, which FileManager.getConfigMessage resolves when listeners build chat, action-bar
 * and update notices.
 */
package dev.telrolor.quicksleep.Enums;

public enum ConfigMessage {

    PLAYERS_SLEEPING("Messages.PlayersSleeping"),
    GOOD_MORNING("Messages.GoodMorning"),
    THUNDER_OVER("Messages.ThunderOver"),

    NO_PERMISSION_MESSAGE("Messages.NoPermission.Message"),
    NO_PERMISSION_HOVER("Messages.NoPermission.Hover"),

    RELOAD("Messages.Reloaded"),
    VERSION("Messages.Version"),

    UPDATE_AVAILABLE("Messages.UpdateAvailable");

    private String ConfigNode;

    ConfigMessage(String ConfigNode) {
        this.ConfigNode = ConfigNode;
    }

    public String getConfigNode() {
        return ConfigNode;
    }

}

package dev.telrolor.quicksleep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandTest extends PluginTest {

    @BeforeEach
    void enableWithPlayers() throws Exception {
        enable();
        run("join Steve", "join Alex");
    }

    @Test
    void reloadNeedsItsPermissionAndTakesChangesIntoEffect() throws Exception {
        run("as Steve quicksleep reload");
        setConfig("Messages.NoPermission.Message", "Changed");
        run("as Steve quicksleep reload");
        assertEquals(List.of("CHAT: You do not have permission to do that. [hover: You need QuickSleep.Reload]"), received("Steve").subList(1, 2));
        run("op Steve", "as Steve quicksleep reload", "as Alex quicksleep version");
        assertEquals("CHAT: QuickSleep reloaded.", received("Steve").get(2));
        assertEquals(List.of("CHAT: Changed [hover: You need QuickSleep.Version]"), received("Alex"));
    }

    @Test
    void versionAnswersThePluginVersionAndOtherWordsTheUsage() {
        run("quicksleep version", "quicksleep", "quicksleep help");
        assertTrue(server.console.received.contains("CHAT: QuickSleep version " + quickSleep.getDescription().getVersion()));
        assertEquals(2, server.console.received.stream().filter("CHAT: /quicksleep <reload|version>"::equals).count());
    }
}

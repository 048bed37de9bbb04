package dev.telrolor.quicksleep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.telrolor.quicksleep.Enums.LogType;
import dev.telrolor.quicksleep.Events.PlayersSleepingUpdateEvent;
import dev.telrolor.quicksleep.Events.SkipNightEvent;
import dev.telrolor.quicksleep.Utils.LogUtils;

import java.util.Collections;
import java.util.List;

import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class SleepTest extends PluginTest {

    private static final String GOOD_MORNING = "CHAT: Good morning!";

    Class<?> cancelled;

    // A plug-in enabled before QuickSleep, cancelling the event of the class in cancelled
    @BeforeEach
    void enableAfterOtherPlugin() throws Exception {
        server.registerEvents(new Listener() {
            @EventHandler
            public void PlayersSleepingUpdateEvent(PlayersSleepingUpdateEvent event) {
                event.setCancelled(event.getClass() == cancelled);
            }

            @EventHandler
            public void SkipNightEvent(SkipNightEvent event) {
                event.setCancelled(event.getClass() == cancelled);
            }
        }, null);
        enable();
    }

    World world() {
        return server.players.get("A").getWorld();
    }

    @Test
    void sleepersAreCountedAtNightOnceForEachChange() {
        run("join A", "join B", "join C", "gamemode C creative", "bed A");
        assertEquals(List.of(), received("A"));
        run("time world 13000", "bed A", "status");
        for (String name : new String[] {"A", "B"}) {
            assertEquals(List.of("ACTION_BAR: 1/1 players sleeping", GOOD_MORNING), received(name));
        }
        assertEquals(List.of(), received("C"));
        assertEquals(0, world().getTime());
    }

    @Test
    void nightSkipResetsRestAndWorksTwice() {
        run("join A", "join B", "join C", "time world 13000", "bed A", "status");
        assertEquals(List.of("ACTION_BAR: 1/2 players sleeping"), received("C"));
        run("bed B");
        assertEquals(List.of("ACTION_BAR: 1/2 players sleeping", "ACTION_BAR: 2/2 players sleeping", GOOD_MORNING), received("C"));
        assertEquals(0, world().getTime());
        assertTrue(server.players.get("C").timeSinceRest <= 1);
        run("time world 13000", "bed A", "bed B");
        assertEquals(2, Collections.frequency(received("C"), GOOD_MORNING));
    }

    @ParameterizedTest
    @ValueSource(strings = {"quit B", "move B nether", "gamemode B creative"})
    void leavingPlayerLowersTheRequirement(String line) {
        run("join A", "join B", "join C", "time world 13000", "bed A", line);
        assertEquals(List.of("ACTION_BAR: 1/2 players sleeping", "ACTION_BAR: 1/1 players sleeping", GOOD_MORNING), received("A"));
    }

    @Test
    void thunderstormIsEndedByDay() {
        run("join A", "weather world thunder", "bed A");
        assertEquals(List.of("ACTION_BAR: 1/1 players sleeping", "CHAT: The thunderstorm is over."), received("A"));
        assertFalse(world().isThundering());
    }

    @Test
    void maxPeopleNeededToSleepCapsTheRequirement() throws Exception {
        setConfig("Calculations.MaxPeopleNeededToSleep", 1);
        run("quicksleep reload", "join A", "join B", "join C", "time world 13000", "bed A");
        assertEquals(List.of("ACTION_BAR: 1/1 players sleeping", GOOD_MORNING), received("A"));
    }

    @Test
    void otherPluginsCancelTheEvents() {
        cancelled = SkipNightEvent.class;
        run("join A", "time world 13000", "bed A");
        cancelled = PlayersSleepingUpdateEvent.class;
        run("wake A", "bed A");
        assertEquals(List.of("ACTION_BAR: 1/1 players sleeping"), received("A"));
        assertEquals(13000, world().getTime());
    }

    @Test
    void mobsLeaveSleepingPlayersAlone() {
        run("join A", "time world 13000");
        EntityTargetLivingEntityEvent awake = new EntityTargetLivingEntityEvent(server.players.get("A"));
        server.callEvent(awake);
        server.line("bed A");
        EntityTargetLivingEntityEvent sleeping = new EntityTargetLivingEntityEvent(server.players.get("A"));
        server.callEvent(sleeping);
        assertFalse(awake.isCancelled());
        assertTrue(sleeping.isCancelled());
    }

    @Test
    void debugSwitchLetsDebugLinesReachTheConsole() throws Exception {
        LogUtils.broadcastToConsole(LogType.DEBUG, "first");
        setConfig("Debug.LogMessagesToConsole", true);
        run("quicksleep reload");
        LogUtils.broadcastToConsole(LogType.DEBUG, "second");
        run("status");
        assertTrue(server.console.received.contains("CHAT: [QuickSleep] [Debug] second"));
        assertTrue(server.console.received.stream().noneMatch(line -> line.endsWith("first")));
    }
}

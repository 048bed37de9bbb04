package dev.telrolor.quicksleep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class UpdateTest extends PluginTest {

    private static final String UPDATE_URL = System.getProperty("quicksleep.updateUrl");

    @AfterEach
    void restoreUpdateUrl() {
        System.setProperty("quicksleep.updateUrl", UPDATE_URL);
    }

    void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            server.tick();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void noticeFollowsThePublishedVersion() throws Exception {
        System.setProperty("quicksleep.updateUrl", pluginsFolder.toURI().toString());
        Files.write(new File(pluginsFolder, "75683").toPath(), "9.9".getBytes());
        enable();
        await(() -> server.console.received.contains("CHAT: [QuickSleep] A new version of QuickSleep is available!"));
        run("op Steve", "join Steve", "join Alex");
        assertEquals(List.of("CHAT: A new version of QuickSleep is available! [click: https://www.spigotmc.org/resources/quicksleep.75683/]"), received("Steve"));
        assertEquals(List.of(), received("Alex"));

        new File(pluginsFolder, "75683").delete();
        QuickSleep.getUpdateChecker().checkForUpdate(true);
        await(() -> server.console.received.stream().anyMatch(line -> line.contains("[Error] Could not check for updates")));
        assertTrue(quickSleep.isUpdateAvailable);

        Files.write(new File(pluginsFolder, "75683").toPath(), quickSleep.getDescription().getVersion().getBytes());
        run("join Bob");
        await(() -> !quickSleep.isUpdateAvailable);
        run("op Carl", "join Carl");
        assertEquals(List.of(), received("Carl"));
    }
}

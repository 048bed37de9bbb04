package dev.telrolor.quicksleep;

import dev.telrolor.quicksleep.Utils.Files.FileManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.standin.v1_15_R1.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

// Runs QuickSleep on the stand-in server, loaded from the test class path as the server loads a jar
abstract class PluginTest {

    @TempDir
    File pluginsFolder;
    File configFile;
    StandInServer server;
    QuickSleep quickSleep;

    @BeforeEach
    void createServer() {
        FileManager.StringFromFileConfiguration.clear();
        FileManager.IntegerFromFileConfiguration.clear();
        server = new StandInServer(pluginsFolder);
        configFile = new File(pluginsFolder, "QuickSleep/config.yml");
    }

    void enable() throws Exception {
        quickSleep = (QuickSleep) server.enable(getClass().getClassLoader());
    }

    // Each console line, then a tick
    void run(String... lines) {
        for (String line : lines) {
            server.line(line);
            server.tick();
        }
    }

    List<String> received(String name) {
        return server.players.get(name).received;
    }

    void setConfig(String node, Object value) throws IOException {
        YamlConfiguration configuration = YamlConfiguration.loadConfiguration(configFile);
        configuration.set(node, value);
        configuration.save(configFile);
    }
}

package dev.telrolor.quicksleep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.telrolor.quicksleep.Commands.QuickSleepCommand;

import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {

    @Test
    void enableSavesConfigAndRegistersCommandAndMetrics() throws Exception {
        enable();
        run("status");
        YamlConfiguration bundled = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml")));
        assertEquals(bundled.getKeys(true), YamlConfiguration.loadConfiguration(configFile).getKeys(true));
        assertInstanceOf(QuickSleepCommand.class, Bukkit.getPluginCommand("quicksleep").getExecutor());
        assertTrue(new File(pluginsFolder, "bStats/config.yml").exists());
        assertTrue(server.console.received.stream().noneMatch(line -> line.contains("unsupported")));
    }

    @Test
    void existingConfigKeepsItsValueAndGetsMissingNodes() throws Exception {
        setConfig("Calculations.PercentageRequiredToSkip", 100);
        enable();
        YamlConfiguration configuration = YamlConfiguration.loadConfiguration(configFile);
        assertEquals(100, configuration.getInt("Calculations.PercentageRequiredToSkip"));
        assertEquals("&eGood morning!", configuration.getString("Messages.GoodMorning"));
    }
}

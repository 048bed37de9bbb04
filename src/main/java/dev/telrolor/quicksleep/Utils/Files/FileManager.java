package dev.telrolor.quicksleep.Utils.Files;

import dev.telrolor.quicksleep.Enums.ConfigMessage;
import dev.telrolor.quicksleep.QuickSleep;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Objects;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
    /**
     * Cached on first read and keyed by node alone; the file name is not part of the key.
     */
    public static HashMap<String, String> StringFromFileConfiguration = new HashMap<>();
    public static HashMap<String, Integer> IntegerFromFileConfiguration = new HashMap<>();


    /**
     * Keys missing on disk are copied from the bundled file and existing values are kept.
     * ConfigVersion is always set to the bundled value.
     */
    public static void UpdateFileWithInternal(String fileName) {
        FileConfiguration configuration = YamlConfiguration.loadConfiguration(GetFileFromName(fileName));
        // requireNonNull throws if the jar has no resource with this name.
        FileConfiguration bundledConfig = YamlConfiguration.loadConfiguration(getReaderFromStream(Objects.requireNonNull(QuickSleep.getInstance().getResource(fileName))));
        for (String key : bundledConfig.getKeys(true))
            if (!configuration.contains(key))
                configuration.set(key, bundledConfig.get(key));
        configuration.options().header("\nWelcome to QuickSleep Configuration\nThank you for installing QuickSleep\n ");
        // Set after the merge loop so the version always matches the bundled file, even when the
        // disk copy already had one.
        configuration.set("ConfigVersion", bundledConfig.get("ConfigVersion"));
        try {
            configuration.save(GetFileFromName(fileName));
        } catch (IOException e) {
            // A failed save is only printed, so the merged keys stay in memory only.
            e.printStackTrace();
        }
    }

    public static String getConfigMessage(ConfigMessage message){
        return GetStringFromFile("config.yml", message.getConfigNode());
    }

    public static File GetFileFromName(String filename) {
        return new File(String.format("%s/%s", QuickSleep.getInstance().getDataFolder(), filename));
    }

    public static void SaveDefaultFile(String filename) {
        if (!GetFileFromName(filename).exists()) {
            QuickSleep.getInstance().saveResource(filename, false);
        }
    }

    public static Reader getReaderFromStream(InputStream initialStream) {
        return new InputStreamReader(initialStream);
    }

    public static String GetStringFromFileConfiguration(FileConfiguration fileConfiguration, String node) {
        // A missing node gives "", which GetStringFromFile treats as unset.
        if (fileConfiguration.contains(node))
            return fileConfiguration.getString(node);
        return "";
    }

    public static Integer GetIntegerFromFileConfiguration(FileConfiguration fileConfiguration, String node) {
        if (fileConfiguration.contains(node))
            return fileConfiguration.getInt(node);
        // -1 marks a missing node, so a configured value of -1 also falls back to the bundled
        // file.
        return -1;
    }

    public static String GetStringFromFile(String fileName, String node) {
        if (StringFromFileConfiguration.containsKey(node))
            return StringFromFileConfiguration.get(node);
        try {
            FileConfiguration configuration = YamlConfiguration.loadConfiguration(GetFileFromName(fileName));
            FileConfiguration bundledConfiguration = YamlConfiguration.loadConfiguration(getReaderFromStream(Objects.requireNonNull(QuickSleep.getInstance().getResource(fileName))));
            String returnValue = GetStringFromFileConfiguration(configuration, node);
            // An empty value on disk counts as missing and the bundled value is used.
            if (returnValue.isEmpty())
                returnValue = GetStringFromFileConfiguration(bundledConfiguration, node);
            // Empty results are cached too, so the files are not read again for this node.
            StringFromFileConfiguration.put(node, returnValue);
            return returnValue;
        } catch (Exception ignored) {
        }
        return "";
    }

    public static int GetIntegerFromFile(String fileName, String node) {
        if (IntegerFromFileConfiguration.containsKey(node))
            return IntegerFromFileConfiguration.get(node);
        try {
            FileConfiguration configuration = YamlConfiguration.loadConfiguration(GetFileFromName(fileName));
            FileConfiguration bundledConfiguration = YamlConfiguration.loadConfiguration(getReaderFromStream(Objects.requireNonNull(QuickSleep.getInstance().getResource(fileName))));
            Integer returnValue = GetIntegerFromFileConfiguration(configuration, node);
            if (returnValue == -1)
                returnValue = GetIntegerFromFileConfiguration(bundledConfiguration, node);
            IntegerFromFileConfiguration.put(node, returnValue);
            return returnValue;
        } catch (Exception ignored) {
            // Any failure returns 0 without caching, so the next call tries the files again.
            return 0;
        }
    }
}

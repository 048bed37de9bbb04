package dev.telrolor.quicksleep.Files;

import dev.telrolor.quicksleep.Enums.LogType;
import dev.telrolor.quicksleep.QuickSleep;
import dev.telrolor.quicksleep.Utils.LogUtils;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Objects;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

    public static HashMap<String, String> StringFromFileConfiguration = new HashMap<>();
    public static HashMap<String, Integer> IntegerFromFileConfiguration = new HashMap<>();


    /**
     * Grabs the file from the name of a file
     * @param fileName The name of the file to grab
     * @return The file from the name.
     */
    public static File GetFileFromName(String fileName)
    {
            return new File(String.format("%s/%s", QuickSleep.getInstance().getDataFolder(), fileName));
    }

    /**
     * Saves a default file from resources if the file does not exist
     * @param fileName The name of the file inside of the resources

     */
    public static void SaveDefaultFile(String fileName)
    {

        // saveResource is called with replace set to false and only when the file is absent, so a
        // server owner's edited copy is never overwritten.
        if(!GetFileFromName(fileName).exists())
        {
            QuickSleep.getInstance().saveResource(fileName, false);
        }
    }

    /**
     * Quick conversion of a InputStream to a Reader
     * @param initialStream The InputStream to convert.
     * @return The resulting Reader which has been converted
     */
    public static Reader getReaderFromStream(InputStream initialStream)
    {
        return new InputStreamReader(initialStream);
    }

    /**
     * Grab the string from the defined path
     * @param fileConfiguration The FileConfiguration to retrieve from
     * @param path The path of the value we want to retrieve
     * @param isInternalFile if the file is a resources file, will log errors to console if it doesn't contain the path
     * @return The string from the defined value, empty string on failure
     */
    public static String GetStringFromFileConfiguration(FileConfiguration fileConfiguration, String path, Boolean isInternalFile)
    {
        if(fileConfiguration.contains(path))
        {
            // Callers treat an empty result as "missing", so a value deliberately set to "" cannot
            // be told apart from an absent path.
            return fileConfiguration.getString(path);
        }
        if(isInternalFile)
        {
            LogUtils.broadcastToConsole(LogType.ERROR, "when attempting to retrieve the path '" + path + "' internally it was not found!");
            // Return an empty string
            return "";
        }
        return "";
    }

    /**
     * Grab the integer from the defined path
     * @param fileConfiguration The FileConfiguration to retrieve from
     * @param path The path of the value we want to retrieve
     * @param isInternalFile if the file is a resources file, will log errors to console if it doesn't contain the path
     * @return The integer from the defined value, -1 on failure
     */
    public static Integer GetIntegerFromFileConfiguration(FileConfiguration fileConfiguration, String path, Boolean isInternalFile)
    {
        // -1 doubles as the not-found marker, so a path really set to -1 looks the same as a
        // missing one.
        if(fileConfiguration.contains(path))
        {
            return fileConfiguration.getInt(path);
        }
        if(isInternalFile)
        {
            LogUtils.broadcastToConsole(LogType.ERROR, "when attempting to retrieve the path '" + path + "' internally it was not found!");
            return -1;
        }

        return -1;
    }

    /**
     * Grabs the string from the path specified requested
     * @param fileName The name of the file saved in the directory
     * @param path The path of the value to retrieve
     * @return The String from the value in the file
     */
    public static String GetStringFromFile(String fileName, String path)
    {
        // The cache key is the path alone, not the file name. The same path read from two files
        // returns whichever was cached first. Entries are never cleared, so later edits to the
        // file are not picked up.
        if(StringFromFileConfiguration.containsKey(path))
        {
            return StringFromFileConfiguration.get(path);
        }

        try {


            // Grab config file from disk
            FileConfiguration mainFileConfiguration = YamlConfiguration.loadConfiguration(GetFileFromName(fileName));
            // Grab internal resources config file
            FileConfiguration internalFileConfiguration = YamlConfiguration.loadConfiguration(
                        getReaderFromStream(Objects.requireNonNull(QuickSleep.getInstance().getResource(fileName))
                        ));

            // Attempt to grab a string from main config file
            String returnValue = GetStringFromFileConfiguration(mainFileConfiguration, path, false);
            // An empty string from the disk file, whether missing or set to "", falls back to the
            // bundled default.
            if(returnValue.isEmpty())
            {
                returnValue = GetStringFromFileConfiguration(internalFileConfiguration, path, true);
            }

            StringFromFileConfiguration.put(path, returnValue);
            return returnValue;
        }
        catch (Exception logException)
        {
            // Failures return before the put, so they are never cached.
            return "";
        }
    }

    /**
     * Grabs the integer from the path specified requested
     * @param fileName The name of the file saved in the directory
     * @param path The path of the value to retrieve
     * @return The integer from the value in the file
     */
    public static int GetIntegerFromFile(String fileName, String path)
    {
        if(IntegerFromFileConfiguration.containsKey(path))
        {
            return IntegerFromFileConfiguration.get(path);
        }

        try {


            // Grab config file from disk
            FileConfiguration mainFileConfiguration = YamlConfiguration.loadConfiguration(GetFileFromName(fileName));
            // Grab internal resources config file
            FileConfiguration internalFileConfiguration = YamlConfiguration.loadConfiguration(
                    getReaderFromStream(Objects.requireNonNull(QuickSleep.getInstance().getResource(fileName))
                            ));

            // Attempt to grab an integer from main config file
            Integer returnValue = GetIntegerFromFileConfiguration(mainFileConfiguration, path, false);
            // A disk value of -1 is replaced by the bundled default, because it matches the
            // not-found marker.
            if(returnValue == -1)
            {
                returnValue = GetIntegerFromFileConfiguration(internalFileConfiguration, path, true);
            }

            IntegerFromFileConfiguration.put(path, returnValue);
            return returnValue;
        }
        catch (Exception logException)
        {
            // This returns 0, not -1 like a missing path, and it is not cached.
            return 0;
        }
    }

}

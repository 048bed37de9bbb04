// Stand-in for the Spigot API: only what QuickSleep and bStats call.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    private String header;

    public FileConfigurationOptions header(String value) {
        header = value;
        return this;
    }

    public String header() {
        return header;
    }

    public FileConfigurationOptions copyDefaults(boolean value) {
        return this;
    }
}

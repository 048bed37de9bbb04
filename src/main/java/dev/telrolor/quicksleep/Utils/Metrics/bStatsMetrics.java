/*
 * Subclasses bStats Metrics and passes the plugin and service id straight to its constructor.
 */
package dev.telrolor.quicksleep.Utils.Metrics;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.java.JavaPlugin;

public class bStatsMetrics extends Metrics {

    public bStatsMetrics(JavaPlugin plugin, int serviceId) {
        super(plugin, serviceId);
    }

}

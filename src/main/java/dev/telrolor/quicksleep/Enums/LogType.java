/*
 * Log severities, each holding a prefix that uses & color codes and that getLogPrefix exposes for
 * log lines.
 */
package dev.telrolor.quicksleep.Enums;

public enum LogType {

   SUCCESS("&f[&aSuccess&f] &r"),
   ERROR("&f[&cError&f] &r"),
   DEBUG("&f[&eDebug&f] &r"),
   NORMAL("");

   private String LogPrefix;

   LogType(String LogPrefix) {
      this.LogPrefix = LogPrefix;
   }

   public String getLogPrefix() {
      return LogPrefix;
   }

}

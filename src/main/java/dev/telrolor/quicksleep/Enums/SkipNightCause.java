/*
 * Tells SkipNightEvent handlers whether the skip ends a night or a storm.
 */
package dev.telrolor.quicksleep.Enums;

public enum SkipNightCause {

    NightTime,
    Storm;

}

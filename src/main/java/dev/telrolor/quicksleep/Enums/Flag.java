/*
 * Lists per-world option flags, each carrying the sample values getAutoFill returns;
 * MAX_PEOPLE_TO_SLEEP carries none, so it offers no preset values.
 */
package dev.telrolor.quicksleep.Enums;

public enum Flag {

    IS_ENABLED(new Boolean[] {true, false}),
    PERCENTAGE_REQUIRED(new Integer[] {25, 50, 75}),
    MAX_PEOPLE_TO_SLEEP(new Integer[] {}),
    SPAWN_PHANTOMS(new Boolean[] {true, false}),
    MOB_TARGET_IN_BED(new Boolean[] {true, false});

    private Object[] autoFill;

    Flag(Object[] autoFill) {
        this.autoFill = autoFill;
    }

    public Object[] getAutoFill() {
        return autoFill;
    }
}

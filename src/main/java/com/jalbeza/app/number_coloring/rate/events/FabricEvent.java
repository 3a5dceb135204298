package com.jalbeza.app.number_coloring.rate.events;

/**
 * Posted to record a user action (group, action, label).
 */
public class FabricEvent {
    /**
     * SETTINGS is the only group.
     */
    public enum Groups {
        SETTINGS
    }

    private final Groups group;
    private final String action;
    private final String label;

    public FabricEvent(Groups group, String action, String label) {
        this.group = group;
        this.action = action;
        this.label = label;
    }
}

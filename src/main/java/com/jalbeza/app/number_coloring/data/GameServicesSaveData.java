/*
 * Collects the keys of unlocked templates. The list can be replaced as a whole through the
 * constructor or setter, or grown one entry at a time.
 */
package com.jalbeza.app.number_coloring.data;

import java.util.ArrayList;

public class GameServicesSaveData {

    /**
     * Starts as an empty list, so adding works on a new instance. If the setter or constructor is
     * given null, later adds and toString throw NullPointerException.
     */
    private ArrayList<String> unlockedTemplates = new ArrayList<String>();

    public GameServicesSaveData() {
    }

    /**
     * Appends with no duplicate check, so adding "a" twice leaves two entries.
     */
    public void addUnlockedTemplate(String unlockedTemplate) {
        unlockedTemplates.add(unlockedTemplate);
    }

    /**
     * Returns the live list itself, so changes the caller makes show up in this object.
     */
    public ArrayList<String> getUnlockedTemplates() {
        return unlockedTemplates;
    }

    public void setUnlockedTemplates(ArrayList<String> unlockedTemplates) {
        this.unlockedTemplates = unlockedTemplates;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("GameServicesSaveData{");
        for (String key : unlockedTemplates) {
            builder.append("\n unlockedTemplate=").append(unlockedTemplates.get(unlockedTemplates.indexOf(key)));
        }

        // The builder already starts with the class name, for example
        // "GameServicesSaveData{\n unlockedTemplate=a}".
        return builder.toString() +
                "}";
    }

    public GameServicesSaveData(ArrayList<String> unlockedTemplates) {
        this.unlockedTemplates = unlockedTemplates;
    }
}

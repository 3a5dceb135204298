/*
 * Enumerates painting tools and panel actions. Each constant stores a string identical to its
 * identifier.
 */
package com.jalbeza.app.number_coloring.data;

public enum OperationData {

    Fill("Fill"),
    Brush("Brush"),
    Crayon("Crayon"),
    Pastel("Pastel"),
    Palette("Palette"),
    ColorPicker("ColorPicker"),
    Settings("Settings"),
    Eraser("Eraser");



    private final String name;

    OperationData(String name) {
        this.name = name;
    }
}

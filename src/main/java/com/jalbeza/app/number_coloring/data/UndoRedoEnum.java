/*
 * Lists the kinds of undo and redo steps, each storing its identifier.
 */
package com.jalbeza.app.number_coloring.data;

public enum UndoRedoEnum {
    Init("Init"), AddNew("AddNew"), Erase("Erase"), Undo("Undo"), Redo("Redo");

    private final String name;

    private UndoRedoEnum(String s) {
        name = s;
    }
}

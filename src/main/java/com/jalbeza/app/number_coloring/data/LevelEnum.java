/*
 * Three difficulty levels, each storing a string equal to its name.
 */
package com.jalbeza.app.number_coloring.data;

public enum LevelEnum {


    EASY("EASY"),
    MEDIUM("MEDIUM"),
    HARD("HARD");



    private final String name;

    LevelEnum(String name) {
        this.name = name;
    }
}

/*
 * Lists the picture categories that templates and downloadable entries are tagged with. Each
 * constant stores, in a private final field, a string equal to its own identifier.
 */
package com.jalbeza.app.number_coloring.data;

/**
 * The field and constructor below give every constant a text form, and each value here repeats the
 * constant's identifier exactly.
 */
public enum CategoriesData {

    TestCategory("TestCategory"),
    Abstracts("Abstracts"),
    Animals("Animals"),
    Fantasy("Fantasy"),
    Florals("Florals"),
    Mandalas("Mandalas"),
    Hearts("Hearts"),
    Landscapes("Landscapes"),
    Others("Others"),
    Skulls("Skulls"),
    Cartoons("Cartoons"),
    Manga("Manga"),
    Fashion("Fashion"),
    Food("Food"),
    Cars("Cars"),
    People("People");


    private final String name;

    CategoriesData(String name) {
        this.name = name;
    }
}

package com.jalbeza.app.number_coloring.helpers;

/**
 * Hidden strings stay hidden: no decoder is provided, the input is handed back unchanged.
 */
public class Pass {
    private Pass() { }

    /**
     * The argument is returned as is, null included.
     */
    public static String decrypt(String text) {
        return text;
    }
}

package com.jalbeza.app.number_coloring.rate.events;

/**
 * Posted with the stars the user gave in the rate dialog.
 */
public class AppRaterRate {
    /**
     * Stars are kept as given, with no range check.
     */
    private final int stars;

    public AppRaterRate(int stars) {
        this.stars = stars;
    }

    public int getStars() {
        return stars;
    }
}

package com.jalbeza.app.number_coloring.rate.events;

/**
 * Posted with the stars and the feedback text the user sent from the rate dialog.
 */
public class AppRaterFeedback {
    /**
     * Stars and message are kept as given, with no range or null check.
     */
    private final int stars;
    private final String message;

    public AppRaterFeedback(int stars, String message) {
        this.stars = stars;
        this.message = message;
    }

    public int getStars() {
        return stars;
    }

    public String getMessage() {
        return message;
    }
}

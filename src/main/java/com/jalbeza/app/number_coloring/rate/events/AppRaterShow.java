package com.jalbeza.app.number_coloring.rate.events;

/**
 * Posted when the rate dialog is shown.
 */
public class AppRaterShow {
}

package com.jalbeza.app.number_coloring.rate.events;

/**
 * Posted when the user chooses to rate the app in the store.
 */
public class EventRate {
}

package com.jalbeza.app.number_coloring.helpers;

/**
 * Event posted on the EventBus to report a caught error; AndroidLauncher hands it to the crash log.
 */
public class EventException {
    /**
     * The throwable is stored as given; nothing here rejects null.
     */
    private final Throwable throwable;

    public EventException(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}

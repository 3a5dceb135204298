/*
 * Callback for a window button press, with separate methods for enabled and disabled buttons.
 */
package com.jalbeza.app.number_coloring.listeners;

public interface WindowEventListener {

    public void windowButtonClicked();

    public void windowDisabledButtonClicked();
}

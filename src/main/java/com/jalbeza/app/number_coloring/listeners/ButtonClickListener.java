/*
 * Callback for a single button press.
 */
package com.jalbeza.app.number_coloring.listeners;

public interface ButtonClickListener {

    void buttonClicked();
}

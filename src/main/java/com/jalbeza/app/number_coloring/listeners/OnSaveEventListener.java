/*
 * Callback for a screenshot being taken, in three overloads that carry different amounts of
 * detail.
 */
package com.jalbeza.app.number_coloring.listeners;

public interface OnSaveEventListener {

	public void onScreenShotTaken(String text, String path, String authorName, boolean needSend);
	public void onScreenShotTaken(String path, String text);
	public void onScreenShotTaken();
}

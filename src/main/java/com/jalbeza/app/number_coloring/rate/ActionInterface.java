package com.jalbeza.app.number_coloring.rate;

/**
 * Interface to handle some action
 *
 */
public interface ActionInterface {

	/**
	 * Start action
	 */
	public void startAction();
}

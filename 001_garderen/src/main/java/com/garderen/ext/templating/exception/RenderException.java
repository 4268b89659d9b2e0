/*
 * Checked exception for rendering failures that carries an additional message next to the standard
 * message and cause.
 */
package com.garderen.ext.templating.exception;

/**
 * Exception thrown when an exception occurs during the actual rendering of the page.
 * 
 */
public class RenderException extends Exception {
	
	/**
	 * Starts empty, so constructors without an additional message leave it non-null; only a null
	 * argument to the setter or a constructor makes it null.
	 */
	private String additionalMessage = "";
	
	public String getAdditionalMessage() {
		return additionalMessage;
	}
	public void setAdditionalMessage(String additionalMessage) {
		this.additionalMessage = additionalMessage;
	}

	public RenderException() {
	
	}
	
	public RenderException(String message) {
		super(message);
	}
	
	public RenderException(String message, String additionalMessage) {
		super(message);
		setAdditionalMessage(additionalMessage);
	}
	
	public RenderException(String message, Throwable t) {
		super(message, t);
	}
	
	public RenderException(String message, String additionalMessage, Throwable t) {
		super(message, t);
		setAdditionalMessage(additionalMessage);
	}
	
	public RenderException(Throwable t) {
		super(t);
	}
}

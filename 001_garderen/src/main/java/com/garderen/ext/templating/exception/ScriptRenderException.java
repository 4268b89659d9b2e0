/*
 * Rendering failure that also records a script string; message, additional message and cause go to
 * the RenderException constructors, and the script is set afterwards.
 */
package com.garderen.ext.templating.exception;

public class ScriptRenderException extends RenderException {
	
	/**
	 * Empty by default, so constructors without a script argument leave getScript returning an
	 * empty string.
	 */
	private String script = "";
	
	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	public ScriptRenderException() {
		super();
	}
	
	public ScriptRenderException(String message) {
		super(message);
	}
	
	public ScriptRenderException(String message, String additionalErrorMessage) {
		super(message, additionalErrorMessage);
	}
	
	public ScriptRenderException(String message, String additionalErrorMessage, String script) {
		super(message, additionalErrorMessage);
		// Set after the super call because Java requires the superclass constructor to run first.
		setScript(script);
	}	
	
	public ScriptRenderException(String message, Throwable t) {
		super(message, t);
	}
	
	public ScriptRenderException(String message, String additionalErrorMessage, Throwable t) {
		super(message, additionalErrorMessage, t);
	}
	
	public ScriptRenderException(String message, String additionalErrorMessage, String script, Throwable t) {
		super(message, additionalErrorMessage, t);
		setScript(script);
	}	

	public ScriptRenderException(Throwable t) {
		super(t);
	}
}

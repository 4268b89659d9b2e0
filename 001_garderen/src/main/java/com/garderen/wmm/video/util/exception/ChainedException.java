/*
 * Exception that prints its trace as labelled sections (class name, message, optional extra info
 * from getAdditionalTraceInfo, and the stack), then repeats this for any cause, so a chain of
 * ChainedExceptions prints as nested blocks.
 */
package com.garderen.wmm.video.util.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

public class ChainedException extends Exception {

	public ChainedException() {
		super();
	}

	public ChainedException(String msg) {
		super(msg);
	}

	public ChainedException(Throwable cause) {
		super(cause);
	}

	public ChainedException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public void printStackTrace() {
		// Calls the inherited Throwable printer rather than this class's sectioned version, so the
		// no-argument form prints without the labelled headers before showing the cause.
		super.printStackTrace(System.err);
		if (getCause() != null) {
			System.err.println();
			System.err.println("---- Nested Exception Below ----");
			getCause().printStackTrace();
		}
	}

	public void printStackTrace(PrintStream s) {
		s.println("-------- WMM Exception --------");
		s.println(getClass().getName());

		// print exception message if available
		String msg = getMessage();
		// isNotEmpty skips both null and empty text, so an exception built without a message gets
		// no message section.
		if (isNotEmpty(msg)) {
			s.println("-------- Exception Message --------");
			s.println(msg);
		}

		// print extra debugging information if exists
		msg = getAdditionalTraceInfo();
		if (isNotEmpty(msg)) {
			s.println("-------- Additional Info ----------");
			s.println(msg);
		}

		s.println("-------- Stack Trace --------------");
		// Calling super here, not this method, prevents endless recursion.
		super.printStackTrace(s);

		if (getCause() != null) {
			// print extra info about nested exception
			s.println();
			s.println("------------------------ Nested Exception ------------------------");
			getCause().printStackTrace(s);
		}
	}

	
	public void printStackTrace(PrintWriter s) {
		s.println("-------- WMM Exception --------");
		s.println(getClass().getName());

		// print exception message if available

		String msg = getMessage();
		if (isNotEmpty(msg)) {
			s.println("-------- Exception Message --------");
			s.println(msg);
		}

		// print extra debugging information if exists
		msg = getAdditionalTraceInfo();
		if (isNotEmpty(msg)) {
			s.println("-------- Additional Info ----------");
			s.println(msg);
		}

		s.println("-------- Stack Trace --------------");
		super.printStackTrace(s);

		if (getCause() != null) {
			// print extra info about nested exception
			s.println();
			s.println("------------------------ Nested Exception ------------------------");
			getCause().printStackTrace(s);
		}
	}

	/**
	 * Returns empty text, so the Additional Info section is skipped unless a subclass overrides
	 * this to supply some.
	 */
	protected String getAdditionalTraceInfo() {
		return "";
	}

	private boolean isNotEmpty(String subject) {
		return subject != null && subject.length() > 0;
	}
}

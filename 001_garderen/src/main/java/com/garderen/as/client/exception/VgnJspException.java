package com.garderen.as.client.exception;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.jsp.JspException;

/* JspException which takes nested exception and augments StackTraces. */
public class VgnJspException extends JspException {

	private Throwable causedBy = null;
	private String causedByStackTrace = null;
	/**
	 * The logger is named after the runtime class, so subclasses log under their own name.
	 */
	private ContextLogger logCat = LoggingManager.getContextLogger(getClass()
			.getName()); 

	public VgnJspException(Throwable causedBy) {
		// The cause is not handed to JspException. It is kept here and printed by the overrides
		// below.
		super();
		this.causedBy = causedBy;
		// The nested trace is rendered once as text at construction, so later changes to the cause
		// are not shown.
		buildCausedByStackTrace();
	}

	/**
	 * Without a cause the nested trace stays null, and the print methods add nothing.
	 */
	public VgnJspException() {}

	public VgnJspException(String message) {
		super(message);
	}

	public VgnJspException(String message, Throwable causedBy) {
		super(message);
		this.causedBy = causedBy;
		buildCausedByStackTrace();
	}

	/** Override stackTrace so that the causedBy stacktrace is also printed. */
	public void printStackTrace() {
		super.printStackTrace();

		// The no-argument variant writes the nested trace to the debug log, not to stderr, and
		// only when debug is enabled.
		if (causedByStackTrace != null && logCat.isDebugEnabled()) {
			logCat.debug("Nested exception is:" + causedByStackTrace);
		}
	}

	/** Override stackTrace so that the causedBy stacktrace is also printed. */
	public void printStackTrace(PrintStream ps) {
		super.printStackTrace(ps);

		if (causedByStackTrace != null) {
			ps.println("Nested exception is:");
			ps.println(causedByStackTrace);
		}
	}

	/** Override stackTrace so that the causedBy stacktrace is also printed. */
	public void printStackTrace(java.io.PrintWriter pw) {
		super.printStackTrace(pw);

		if (causedByStackTrace != null) {
			pw.println("Nested exception is:");
			pw.println(causedByStackTrace);
		}
	}

	protected void buildCausedByStackTrace() {
		// A null cause clears the text, so the "Nested exception" section is skipped.
		if (causedBy == null) {
			causedByStackTrace = null;
			return;
		}

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		causedBy.printStackTrace(pw);
		causedByStackTrace = sw.toString();
	}

}

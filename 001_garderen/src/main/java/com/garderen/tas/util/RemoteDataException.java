package com.garderen.tas.util;

import com.garderen.as.tas.TASMsg;
import com.garderen.util.MsgObject;

import java.util.Locale;

/* 
 * Manages exceptions specific to the TAS invocation process at
 * a very high level
 */
@SuppressWarnings("serial")
public class RemoteDataException 
    extends java.lang.Exception {
	
	/**
	 * The store the localization key used to localize this message 
	 */
	private String localizedKey		= null;

	/**
	 * The store default English message to return to users if error cannot be localized.
	 */
	private String defaultValue		= null;
	
	/**
	 * An optional item (e.g. property name, file name, etc) that caused the exception
	 */
	private String errorItem		= null;

	/**
	 * The root throwable if one exists
	 */
	private Throwable root = null;

	/**
	 * Only the key-based constructors set this. The message-only constructors leave it null.
	 */
	private MsgObject msg			= null;

	public RemoteDataException(String localizedKey, String defaultValue) {
		// Passes "" as the error item, so getMessage() returns "" rather than null.
		this( localizedKey, defaultValue, "" );
	}

	/**
	 * Modified Constructor
	 * @param localizedKey the messgae key in the localized message file
	 * @param defaultValue the default English string to use for the message
	 * @param errorItem the specific item causing the error (this is optional)
	 */
	public RemoteDataException(
			String localizedKey,
			String defaultValue,
			String errorItem ) {
		this( localizedKey, defaultValue, errorItem, null );
	}

	/**
	 * Modified Constructor
	 * @param localizedKey the messgae key in the localized message file
	 * @param defaultValue the default English string to use for the message
	 * @param errorItem the specific item causing the error (this is optional)
	 * @param root original exception (this is optional)
	 */
	public RemoteDataException(
			String localizedKey,
			String defaultValue,
			String errorItem,
			Throwable root ) {
		// The exception message is the error item, not the default English text. That text is
		// reachable only through getDefaultValue.
		super( errorItem );

		msg = TASMsg.getMsgObject( localizedKey, errorItem );

		this.localizedKey = localizedKey;
		this.defaultValue = defaultValue;
		this.errorItem = errorItem;
		// The root is kept in a field and not passed to super, so getCause() stays null. Use
		// getRootCause.
		this.root = root;
	}

	/**
	 * Get the Localization Key
	 * @return the localization key for this exception as passed in by the constructor
	 */
	public String getLocalizedKey() {
		return localizedKey;
	}

	/**
	 * Get the default value of the english message
	 * @return the defaultValue of the message as passed in by the constructor
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Get the error item of the exception
	 * @return the errorItem as passed in by the constructor
	 */
	public String getErrorItem() {
		return errorItem;
	}

	/**
	 * Get the Localized Value of the exception
	 * @return Localized value
	 */
	public String getLocalizedValue(Locale locale) {
		// This needs msg, so it works only on exceptions built with a localization key. Otherwise
		// msg is null and this throws NullPointerException.
		return msg.localize(locale);
	}
	
	public MsgObject getMsgObject() {
		return msg;
	}
	
	/* (non-Javadoc)
	 * @see Exception#Exception(java.lang.String)
	 */
	public RemoteDataException(String message) {
		super(message);
	}

	/**
	 * @param message the default message that is returned
	 * @param root root exception
	 */
	public RemoteDataException(String message, Throwable root) {
		super(message);
		this.root = root;
	}

	/**
	 * Gets the actual root cause
	 * @return root exception
	 */
	public Throwable getRootCause() {
		return root;
	}
}

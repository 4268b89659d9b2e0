package com.garderen.authn;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Base class for the Apache TomEE authentication modules.
 */
public abstract class TomEEAuthentication extends BaseAuthentication 
{
	private final static ContextLogger	log	= LoggingManager.getContextLogger(TomEEAuthentication.class.getName());

	/** 
	 * Makes sure the formatted URL is a JNDI lookup URL. 
	 */
	protected String formatURL(final String host, final AuthnBundle bundle, final boolean sslEnabled) throws AuthnException 
	{
		// The base class builds the URL; it is then forced into JNDI lookup form.
		return ensureJNDILookupURL(super.formatURL(host, bundle, sslEnabled));		
	}
	
	/*
	 * @see com.garderen.authn.BaseAuthentication#clearUserCredential()
	 */
	protected void clearUserCredential() 
	{        
        if (bundle != null) 
		{
            bundle = null;
        }
        
        // Clear JNDI credential content		
		System.getProperties().setProperty("java.naming.security.principal", "");
		// These are JVM-wide properties, so every thread relying on the default JNDI environment
		// loses them; they are set to empty, not removed.
		System.getProperties().setProperty("java.naming.security.credentials", "");
	}
}

/*
 * Logs a user in to TomEE by building a JNDI InitialContext from the bundle's username and
 * password; if the context is created, the login has succeeded and that context is returned. A
 * missing or empty username and any SSL request are turned away before JNDI is used. The factory
 * class comes from the bundle first, then the java.naming.factory.initial system property, then
 * the module's tomee factory property. Each JNDI failure becomes an AuthnException chosen by the
 * exception's subclass.
 */
package com.garderen.authn;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Properties;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;

/**
 * Authenticates a user against TomEE by creating a JNDI initial context with the user's credentials.
 */
public class TomEEContextAuthentication extends TomEEAuthentication
{
    private final static ContextLogger	log = LoggingManager.getContextLogger(TomEEContextAuthentication.class.getName());
	
	/*
	 * @see com.garderen.authn.BaseAuthentication#loginUser(String, AuthnBundle, boolean)
	 */
	protected Context loginUser(String url, AuthnBundle bundle, boolean sslEnabled) throws AuthnException 
	{
		try 
		{			
			// The null test comes first so that equals is never called on null; the
			// IllegalArgumentException is caught below by catch(Exception) and comes back as an
			// UNKNOWN AuthnException.
			if (bundle.getUsername() == null || bundle.getUsername().equals("")) 
			{
				throw new IllegalArgumentException(AuthnMsg.getMsgObject("11").localize());
			}
	    
    		/* SSL for producers not supported by default implementation */           
    		if (sslEnabled) 
			{
    			MsgObject msgObj = AuthnMsg.getMsgObject("16");
    			throw AuthnException.getOne(AuthnErrorCode.NOT_SUPPORTED, this, msgObj);
    		}

		 	// Create the environment for the initial JNDI context
			String factory = null;

			if (bundle.hasFactory()) 
			{
				factory = bundle.getFactory();
			}
  
			// This is reached when the bundle has no factory or its factory value is null.
			if (factory == null) 
			{
				factory = System.getProperty("java.naming.factory.initial");
			
				if (factory == null) 
				{
		        	factory = this.getProperty("com.garderen.authn.method.tomee.factory");
      			}
			}
      
			// Properties rejects null values, so a null factory or password throws
			// NullPointerException here, which ends up as UNKNOWN.
			Properties env = new Properties();
			
			env.setProperty("java.naming.factory.initial", factory);
			// The URL is put into JNDI lookup form with the same helper that formatURL uses.
			env.setProperty("java.naming.provider.url", ensureJNDILookupURL(url));			
			env.setProperty("java.naming.security.principal", bundle.getUsername());
			env.setProperty("java.naming.security.credentials", bundle.getPassword());
	  		
			// Create the initial context
			return new InitialContext(env);
    	}
		catch (AuthenticationException e) {
			MsgObject msgObj = AuthnMsg.getMsgObject("13", bundle.getUsername());
			throw AuthnException.getOne(this, msgObj, e);
		}
		catch(CommunicationException e) {
			MsgObject msgObj = AuthnMsg.getMsgObject("14", url);
			throw AuthnException.getOne(this, msgObj, e);
		}
		catch (ServiceUnavailableException e) {
			throw AuthnException.getOne(this, AuthnMsg.getMsgObject("15", bundle.getHost()), e);
		}
		catch(NamingException e) {
			throw AuthnException.getOne(AuthnErrorCode.NAMING_ERROR, this, e);
		}
		catch(Exception e) {
			throw AuthnException.getOne(AuthnErrorCode.UNKNOWN, this, e);
		}
	}
}

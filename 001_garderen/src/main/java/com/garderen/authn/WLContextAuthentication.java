/*
 * Logs a user in to WebLogic by creating a JNDI InitialContext from the bundle's credentials and
 * returns that context. Usernames that are null or empty, and SSL requests, are rejected first.
 * The factory comes from the bundle, then the java.naming.factory.initial system property, then
 * the module's weblogic factory property. The given URL is used unchanged, and any naming error
 * other than the three caught by name falls into the final generic catch.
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
import javax.naming.ServiceUnavailableException;

/**
 * Authenticates a user against WebLogic by creating a JNDI initial context with the user's credentials.
 *
 * @see com.garderen.authn.BEAAuthentication
 */
public class WLContextAuthentication extends BEAAuthentication 
{

  /** Module logger. */
  protected static final ContextLogger log = LoggingManager.getContextLogger(WLContextAuthentication.class.getName());
	
  /**
   * Logs in to the WebLogic server through JNDI.
   * 
   * {@inheritDoc}
   */
  protected Context loginUser(String url, AuthnBundle bundle, boolean sslEnabled) throws AuthnException 
  {
    try 
	{
		// The null test must come first, because length() would throw on a null name.
		if (bundle.getUsername() == null || bundle.getUsername().length() == 0) 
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
		  factory = this.getProperty("com.garderen.authn.method.weblogic.factory");
		}
      }

      // Properties refuses null values, so a null factory or password throws NullPointerException
      // here, which the final catch wraps.
      Properties env = new Properties();
	  env.setProperty("java.naming.factory.initial", factory);
 	  // Unlike the TomEE module, this puts the URL in as it was passed, without JNDI lookup
 	  // formatting.
 	  env.setProperty("java.naming.provider.url", url);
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
    catch(Exception e) {
         throw AuthnException.getOne(this, e);
    }
  }
}

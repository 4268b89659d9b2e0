package com.garderen.util;

import com.garderen.authz.IAuthComponent;
import com.garderen.authz.client.AuthzGlobals;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Properties;

/**
 * This class exposes functionality to be used when dealing with LDAP.
 */
public class LDAPUtil
{
   /**
    * Logger used to debug/trace the LDAPUtil code.
    */
   private static final ContextLogger LOGGER = LoggingManager.getContextLogger(LDAPUtil.class.getName());
    
   /*
    * The filter characters with characters to replace them with used when
    * escaping an LDAP query.
    *
    * @see #escapeSearchFilter(String)
    */
   private static final String SPECIAL_FILTER_CHARACTERS = "\\";
   private static final String[] SPECIAL_FILTER_CHARACTER_ESCAPES =
                        new String[] { "\\5c" };

   /**
    * Default domain in OTDS.
    */
   private static String defaultDomain = null;
   
   /**
    * Property for OTDS default domain
    */
   public static final String DEFAULT_DOMAIN = "otds.domain";
   
   /**
    * Property for OTDS partition-name
    */
   public static final String OTDS_PARTITION_NAME = "otds.partition.name";



   /**
    * Escapes the special characters of the given filter for making a query against
    * LDAP.
    *
    * @param  filter    the character sequnece to escape.
    *
    * @return the escaped sequence.
    */
   public static String escapeSearchFilter(String filter)
   {
      return StringUtil.escape(filter, SPECIAL_FILTER_CHARACTERS,
                               SPECIAL_FILTER_CHARACTER_ESCAPES);
   }


   /**
    * The method fetches the default domain set for OTDS.
    */
   public static String getDefaultDomain()
   {
	   if(defaultDomain != null)
		   return defaultDomain;
	   defaultDomain = "";
	   IAuthComponent authComp = AuthzGlobals.getCurComponent();
	   try
	   {
		   Properties ldapProperties = authComp.getLDAPProperties();
		   defaultDomain = ldapProperties.getProperty(DEFAULT_DOMAIN);
		   // Falls back to the OTDS partition-name when the default domain is not set.
		   if(StringUtil.isEmpty(defaultDomain))
		   {
			   if(!StringUtil.isEmpty(ldapProperties.getProperty(OTDS_PARTITION_NAME)))
			   {
				   defaultDomain = ldapProperties.getProperty(OTDS_PARTITION_NAME);
			   }
		   }
	   }
	   catch(Exception e)
	   {
		   LOGGER.debug("Exception while fetching OTDS default domain",e);
		   defaultDomain = null;
		   return "";
	   }
	   return defaultDomain;
   }

   /**
    * Fetches the username without domain qualification. User login is done with 
    * username@DOMAIN format, but to fetch the user object we always need the name
    * without the domain, for OTDS.
    */
   public static String getUnqualifiedUsername(String username)
   {
	   String unqualifiedUsername = username;
	   if(username.contains("@"))
	   {
		   String domain = username.substring(username.lastIndexOf('@')+1);
		   try
		   {
			   if(StringUtil.equals(domain,getDefaultDomain()))
			   {
				   unqualifiedUsername = username.substring(0,username.lastIndexOf('@'));
			   }
		   }
		   catch(Exception e)
		   {
			   LOGGER.warn("Exception while fetching domain",e);
		   }
	   }
	   return unqualifiedUsername;
   }
   
   /**
    * Prevents class instantiation.
    */
   private LDAPUtil()
   {
   }
}

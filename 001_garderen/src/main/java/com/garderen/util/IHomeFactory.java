package com.garderen.util;

import javax.ejb.EJBHome;
import javax.naming.Context;
import javax.naming.NamingException;

/**
 * The associated factory for home objects.
 */
public interface IHomeFactory {

   /**
    * Obtain a home object.
    *
    * @param jndiName  the name of the home object in the JNDI context.
    * @param homeClass the home class.
    *
    * @return the home.
    *
    * @exception    javax.naming.NamingException thrown if the home object cannot be obtained.
    */
   public EJBHome getHome(String jndiName, Class homeClass)
      throws NamingException;

   /**
    * Clear all home objects associated with the prefix.
    *
    * @param jndiContext The prefix method if the associated JNDI context.
    */
   public void clearHome(String jndiContext);

   /**
    * Record the given JNDI context for future lookups.
    *
    * @param     aJNDIContext    a valid javax.naming.Context object.
    */
   public void setJNDIContext(Context aJNDIContext);

   /**
    * Returns the JNDI context currently in use.
    *
    * @return    the JNDI context currently in use.
    *
    * @exception    javax.naming.NamingException thrown if the JNDI context cannot be obtained.
    */
   public Context getJNDIContext()
      throws NamingException;

   /**
    * Situates whether or not to cache the home objects returned when {@link #getHome} is called.
    * This does not include the initial context.
    *
    * @param cacheHomes <CODE>true</CODE> to cache homes, <CODE>false</CODE> to not cache homes.
    */
   public void setCacheHomes(boolean cacheHomes);

   /**
    * Returns whether or not to cache the home objects returned when {@link #getHome} is called.
    */
   public boolean getCacheHomes();

}

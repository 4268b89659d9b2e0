/*
 * Combines the authentication contract with the provider and session-oriented provider contracts
 * over the same context type. Its Properties add a shared-session flag, read through
 * isSharedSession, with SHARED_SESSION as its property key.
 */
package com.garderen.as.server.pluggable.service;

public interface AuthenticationProvider<C extends Authentication.Context, P extends AuthenticationProvider.Properties> extends Authentication<C>, Provider<P>, SessionOrientedProvider<C,P>
{
   //***************************************************************************
   //                                                  Inner Interfaces
   //***************************************************************************
	public interface Properties extends SessionOrientedProvider.Properties
	{
	 //***************************************************************************
    //                                          Public Constants
    //***************************************************************************
	  String SHARED_SESSION_PROPERTY = "SHARED_SESSION";
	  boolean isSharedSession();  
	}
}

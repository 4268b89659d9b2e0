/*
 * Session-oriented login contract: login checks a user name and password and returns the User,
 * logout ends the login, and getUser reports the current user. The Context holds a session's user
 * and a list of registered Client objects, whose login and logout methods take the affected User.
 * User and Client are Serializable, so fields of their implementations must be serializable too.
 */
package com.garderen.as.server.pluggable.service;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public interface Authentication<T extends Authentication.Context> extends SessionOriented<T>
{
	User login(String userName, String password);

	void logout();

	User getUser();
	//***************************************************************************
	//***************************************************************************
	//                      Inner Interfaces
	//***************************************************************************
	public interface Client extends Serializable
	{
		void login(User user);

		void logout(User user);
	}
	
	//***************************************************************************
	//***************************************************************************
	//                      Inner Interfaces
	//*************************************************************************** 
	public interface User extends Provider.Data, Serializable
	{
		String getId();
		String getName();
		Date getLoginDate();
	}

	
	//***************************************************************************
	//***************************************************************************
	//                      Inner Interfaces
	//*************************************************************************** 
	public interface Context extends SessionOriented.Context
	{
		User getUser();

		void register(Authentication.Client client);

		void unregister(Authentication.Client client);

		List<Client> getClients();
		
		void setUserName(String userName);
		
		void logout();
	}
}

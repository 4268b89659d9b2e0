package com.garderen.authz.server.impl;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The authorization server's cache of users, keyed by user name. Entries stay until they are
 * flushed, for one user or for all.
 */
public class UserCache
{
	private static final UserCache INSTANCE = new UserCache();

	private final ConcurrentHashMap<String, AuthUser> mUsers = new ConcurrentHashMap<String, AuthUser>();

	private UserCache()
	{
	}

	public static UserCache getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Returns the cached user, or null when the user is not in the cache.
	 */
	public AuthUser getCachedAuthUser(String userName)
	{
		return (userName != null) ? mUsers.get(userName) : null;
	}

	public void cacheAuthUser(AuthUser user)
	{
		mUsers.put(user.getName(), user);
	}

	public void flush(String userName)
	{
		mUsers.remove(userName);
	}

	public void flush()
	{
		mUsers.clear();
	}
}

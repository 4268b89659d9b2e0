package com.garderen.authz.server.impl;

import java.io.Serializable;

/**
 * A user as held by the authorization server: the user name and the names of every group the
 * user belongs to, directly or through other groups.
 */
public class AuthUser implements Serializable
{
	private static final long serialVersionUID = 1811672030591449371L;

	private final String mName;
	private final String[] mAncestorGroupNames;

	public AuthUser(String name, String[] ancestorGroupNames)
	{
		mName = name;
		mAncestorGroupNames = (ancestorGroupNames != null) ? ancestorGroupNames.clone() : new String[0];
	}

	public String getName()
	{
		return mName;
	}

	public String[] getAncestorGroupNames()
	{
		return mAncestorGroupNames.clone();
	}
}

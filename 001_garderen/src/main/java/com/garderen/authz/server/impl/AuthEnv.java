package com.garderen.authz.server.impl;

/**
 * Authorization environment settings shared by the configuration and the server.
 */
public class AuthEnv
{
	/**
	 * The base kinds of realm users are authenticated against.
	 */
	public static enum ReamTypes
	{
		ldap, OTDS, singleusermode, custom
	}

	/**
	 * Directory server types that are all reached as an LDAP realm.
	 */
	private static final String[] LDAP_SERVER_TYPES = { "embedded", "sunone", "activedir", "nds", "openldap" };

	/**
	 * Maps a stored realm or directory type to its base realm type, ignoring case: a base type name
	 * maps to itself, a directory server type (or no type) to ldap, and any other text names a
	 * custom realm.
	 */
	public static ReamTypes getBaseRealmType(String realmType)
	{
		if (realmType == null || realmType.length() == 0)
			return ReamTypes.ldap;
		for (ReamTypes type : ReamTypes.values())
			if (type.name().equalsIgnoreCase(realmType))
				return type;
		for (String serverType : LDAP_SERVER_TYPES)
			if (serverType.equalsIgnoreCase(realmType))
				return ReamTypes.ldap;
		return ReamTypes.custom;
	}
}

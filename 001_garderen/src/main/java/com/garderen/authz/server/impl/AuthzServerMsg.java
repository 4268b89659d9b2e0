package com.garderen.authz.server.impl;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * This class is for internationalized error messaging of the authorization server.
 *
 * <br>Product Code: 3
 * <br>Package Name: authz.server.impl
 * <br>Package Id:   2
 */
public final class AuthzServerMsg extends MsgCat
{
	private static final String BUNDLE = "com.garderen.authz.server.impl.AuthzServerMsg";
	private static final int PACKAGE_ID = 2;

	/** Message key for a capability the user lacks; arguments: user, capability, context. */
	public static final String PERMISSION_DENIED = "1";

	/** Message key for a user the directory does not hold; argument: user. */
	public static final String USER_NOT_FOUND = "2";

	/** Message key for an unknown role; argument: role. */
	public static final String ROLE_NOT_FOUND = "3";

	/** Message key for a role name already taken; argument: role. */
	public static final String ROLE_EXISTS = "4";

	/** Message key for a role that is still another role's parent; argument: role. */
	public static final String ROLE_IN_USE = "5";

	/** Message key for a group the directory does not hold; argument: group. */
	public static final String GROUP_NOT_FOUND = "6";

	/** Message key for a server without a directory realm. */
	public static final String NO_REALM = "7";

	/** Message key for a directory operation that failed; argument: the directory's message. */
	public static final String DIRECTORY_ERROR = "8";

	/** Message key for a capability that is not defined; argument: capability. */
	public static final String CAPABILITY_NOT_FOUND = "9";

	private static AuthzServerMsg mInst = new AuthzServerMsg(3, BUNDLE, PACKAGE_ID);

	private AuthzServerMsg(int productId, String bundleName, int packageId)
	{
		super(productId, bundleName, packageId);
	}

	public static MsgObject getMsgObject(String key, Object[] args)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object arg)
	{
		Object[] args = { arg };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}
}

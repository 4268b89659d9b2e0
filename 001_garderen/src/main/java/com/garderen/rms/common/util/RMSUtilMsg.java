/*
 * Gives static access to one message catalog: each getMsgObject overload packs its zero to three
 * arguments into an array and asks a single shared instance for the MsgObject matching a key. The
 * overloads without a ClassLoader pass this class's own loader to getMO, while the others pass the
 * caller's loader through unchanged. The key constants below are what callers pass as the key, as
 * SiteMap does with the unknown site id, GUID and virtual host keys, each with one argument.
 */
package com.garderen.rms.common.util;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class RMSUtilMsg extends MsgCat
{
	private static final String BUNDLE	= "com.garderen.rms.common.util.RMSUtilMsg";

	private static final int PACKAGE_ID = 0x0;
	/**
	 * Keys are numeric strings used as bundle lookup keys, so each value must stay unique within
	 * this class.
	 */
	public static final String UNKNOWN_ERROR = "1";
	public static final String UNABLE_TO_SET_PARSER_FEATURE = "2";
	public static final String PARSING_URI = "3";
	public static final String READING_URI = "4";
	public static final String VALUE_IS_NULL = "5";
	public static final String NOT_A_NUMBER = "6";
	public static final String NOT_A_BOOLEAN = "7";
	public static final String CHILD_NOT_FOUND = "8";
	public static final String NO_ATTR = "9";
	public static final String ATTR_VALUE_IS_NULL = "10";
	public static final String ERR_CLOSING_STATEMENT = "11";
	public static final String SITEMAP_UNKNOWN_SITE_ID= "12";
	public static final String SITEMAP_UNKNOWN_SITE_GUID = "13";
	public static final String SITEMAP_UNKNOWN_VIRTUAL_HOST = "14";

	/**
	 * Built once when the class initializes, with product id 18; the constructor is private, so
	 * every static method works through this one instance.
	 */
	private static RMSUtilMsg mInst = new RMSUtilMsg( 18, BUNDLE, PACKAGE_ID );

	private RMSUtilMsg( int productId, String bundleName, int packageId )
	{
		super( productId, bundleName, packageId );
	}

	public static MsgObject getMsgObject( String key, Object[] args )
	{
		return mInst.getMO( mInst.getClass().getClassLoader(), key, args );
	}

	public static MsgObject getMsgObject( String key )
	{
		// No-argument messages pass a null array rather than an empty one.
		return mInst.getMO( mInst.getClass().getClassLoader(), key, null );
	}

	public static MsgObject getMsgObject( String key, Object arg )
	{
		Object[] args = { arg };
		return mInst.getMO( mInst.getClass().getClassLoader(), key, args );
	}

	public static MsgObject getMsgObject( String key, Object arg1, Object arg2 )
	{
		Object[] args = { arg1, arg2 };
		return mInst.getMO( mInst.getClass().getClassLoader(), key, args );
	}

	public static MsgObject getMsgObject( String key, Object arg1, Object arg2, Object arg3 )
	{
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO( mInst.getClass().getClassLoader(), key, args );
	}

	public static MsgObject getMsgObject( ClassLoader loader, String key, Object[] args )
	{
		// The caller's loader is passed to getMO in place of this class's loader.
		return mInst.getMO( loader, key, args );
	}

	public static MsgObject getMsgObject( ClassLoader loader, String key )
	{
		return mInst.getMO( loader, key, null );
	}

	public static MsgObject getMsgObject( ClassLoader loader, String key, Object arg )
	{
		Object[] args = { arg };
		return mInst.getMO( loader, key, args );
	}

	public static MsgObject getMsgObject( ClassLoader loader, String key, Object arg1, Object arg2 )
	{
		Object[] args = { arg1, arg2 };
		return mInst.getMO( loader, key, args );
	}

	public static MsgObject getMsgObject( ClassLoader loader, String key, Object arg1, Object arg2, Object arg3 )
	{
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO( loader, key, args );
	}

}

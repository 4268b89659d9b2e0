/*
 * Exposes this package's localizable messages as MsgObject values through one shared MsgCat
 * instance, created when the class loads with a fixed product id, this bundle name and a package
 * id. The string constants are message keys into that bundle: an introspection error and the
 * labels of the comparison operators. Every static getMsgObject overload packs its zero to three
 * arguments into an array and hands it to getMO, using either this class's own class loader or one
 * supplied by the caller.
 */
package com.garderen.as.server.pluggable.service.userprofile;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Class for exposing localization strings using MsgObject.
 */
public final class DefaultUserProfileProviderMsg extends MsgCat 
{

	/**
	 * Equals this class's fully qualified name, so the resource bundle is looked up under the same
	 * name as the class.
	 */
	private static final String BUNDLE = 
		"com.garderen.as.server.pluggable.service.userprofile.DefaultUserProfileProviderMsg";
	
	private static final int PACKAGE_ID = 193;	

		
	// <editor-fold desc="Localizable Strings">
	public static final String INTROSPECTION_ERROR = "1";
	/**
	 * These values are bundle keys, not display text; changing one makes the lookup resolve a
	 * different entry in the bundle.
	 */
	public static final String OP_IS = "2";
	public static final String OP_IS_NOT = "3";
	public static final String OP_IN = "4";
	public static final String OP_NOT_IN = "5";
	public static final String OP_GREATER_THAN = "6";
	public static final String OP_LESS_THAN = "7";
	public static final String OP_ANY = "8";
	public static final String OP_NONE = "9";
	public static final String OP_CONTAINS = "10";
	public static final String OP_DOES_NOT_CONTAIN = "11";
	public static final String OP_STARTS_WITH = "12";
	public static final String OP_DOES_NOT_START_WITH = "13";
	public static final String OP_ENDS_WITH = "14";
	public static final String OP_DOES_NOT_END_WITH = "15";
    // </editor-fold>
	
	private static DefaultUserProfileProviderMsg mInst = 
		new DefaultUserProfileProviderMsg(26,BUNDLE,PACKAGE_ID);
	
	/**
	 * Private, so mInst is the only instance and every lookup goes through it.
	 */
	private DefaultUserProfileProviderMsg(int productId, String bundleName, int packageId) 
	{
		super(productId, bundleName, packageId);
	}

	/** getMsgObject(s, o[]) */
	public static MsgObject getMsgObject(final String s, final Object[] o) 
	{
		// Uses this class's class loader, so the bundle is resolved from wherever this class was
		// loaded.
		return mInst.getMO(mInst.getClass().getClassLoader(), s, o);
	}	
		
	/** getMsgObject(s) */
	public static MsgObject getMsgObject(final String s) 
	{
		// Passes null rather than an empty array when there are no arguments.
		return mInst.getMO(mInst.getClass().getClassLoader(), s, null);
	}
	
	/** getMsgObject(s, o) */
	public static MsgObject getMsgObject(final String s, final Object o) 
	{
		// An Object[] argument picks the array overload above, which is more specific, so only
		// non-array values arrive here; each is wrapped as one element, even when it is null.
		Object[] obj = {o};
		return mInst.getMO(mInst.getClass().getClassLoader(), s, obj);
	}
		
	/** getMsgObject(s, o, o2) */
	public static MsgObject getMsgObject(final String key, final Object obj1, final Object obj2)
	{
		Object[] objs = {obj1, obj2};
		return mInst.getMO(mInst.getClass().getClassLoader(), key, objs);
	}	
		
	/** getMsgObject(s, o, o2, o3) */
	public static MsgObject getMsgObject(final String key, final Object obj1, final Object obj2, final Object obj3)
	{
		Object[] objs =  {obj1, obj2, obj3};
		return mInst.getMO(mInst.getClass().getClassLoader(), key, objs);
	}
	
	// ============================================================
	/** getMsgObject(cLS, s, o[]) */
	public static MsgObject getMsgObject(final ClassLoader cLS, final String s, final Object[] o) 
	{
		// The overloads from here on take the class loader from the caller, so the bundle can be
		// resolved from another loader than this class's.
		return mInst.getMO(cLS, s, o);
	}	
		
	/** getMsgObject(cLS, s) */
	public static MsgObject getMsgObject(final ClassLoader cLS, final String s) 
	{
		return mInst.getMO(cLS, s, null);
	}
	
	/** getMsgObject(cLS, s, o) */
	public static MsgObject getMsgObject(final ClassLoader cLS, final String s, final Object o) 
	{
		Object[] obj = {o};
		return mInst.getMO(cLS, s, obj);
	}


	/** getMsgObject(cLS, s, o, o2) */
	public static MsgObject getMsgObject(final ClassLoader cLS, final String key, final Object obj1, final Object obj2)
	{
		Object[] objs = {obj1, obj2};
		return mInst.getMO(cLS, key, objs);
	}	
		
	/** getMsgObject(cLS, s, o, o2, o3) */
	public static MsgObject getMsgObject(final ClassLoader cLS, final String key, 
			final Object obj1, final Object obj2, final Object obj3) 
	{
		Object[] objs = {obj1,obj2,obj3};
		return mInst.getMO(cLS, key, objs);
	}

}

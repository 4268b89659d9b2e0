/*
 * Resolves clone-related message keys into MsgObject instances through one catalog instance, built
 * when the class loads from this bundle name and package id. Each getMsgObject overload either
 * packs zero to three inserts into a new array or passes the caller's array as given, then hands
 * it with the key to getMO. Overloads without a ClassLoader use the loader that loaded this class.
 */
package com.garderen.as.common.util.clone;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CloneMsg extends MsgCat
{
	/**
	 * Bundle name handed to MsgCat; it is the same as this class's fully qualified name.
	 */
	private static final String 	BUNDLE = "com.garderen.as.common.util.clone.CloneMsg";
	private static final int 		PACKAGE_ID = 415;
	/**
	 * Keys are short string ids into the bundle; ContentInstanceCloner localizes
	 * FIRST_CLONE_DEFAULT_LABEL with the source furl name as its only insert.
	 */
	public static final String 	FIRST_CLONE_DEFAULT_LABEL = "1";
	public static final String 	NTH_CLONE_DEFAULT_LABEL = "2";

	public static final String CLONE_LABEL_NAME = "3";
											  
	/**
	 * Created eagerly and shared by every static lookup; the private constructor keeps outside
	 * code from creating another.
	 */
	private static CloneMsg mInst = new CloneMsg( 26, BUNDLE, PACKAGE_ID );

	private CloneMsg( int productId, String bundleName, int packageId )
	{
		super( productId, bundleName,packageId );
	}

	public static MsgObject getMsgObject(String key, Object[] inserts ){
	        return mInst.getMO(mInst.getClass().getClassLoader(), key, inserts);
    }
    
    /**
     * With no inserts, getMO gets null rather than an empty array.
     */
    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }
    
    public static MsgObject getMsgObject(String key, Object o1) {
        Object []o = {o1};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, o);
    }
    
    public static MsgObject getMsgObject(String key, Object o1, Object o2) {
        Object []o = {o1,o2};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, o);
    }
    
    public static MsgObject getMsgObject(String key, Object o1, Object o2, Object o3) {
        Object []o = {o1,o2,o3};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, o);
    }

    /**
     * These overloads let the caller choose the ClassLoader that getMO uses, in place of this
     * class's own.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] inserts){
	        return mInst.getMO(loader, key, inserts);
    }
    
    public static MsgObject getMsgObject(ClassLoader loader, String key) {
        return mInst.getMO(loader, key, null);
    }
    
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object o1) {
        Object []o = {o1};
        return mInst.getMO(loader, key, o);
    }
    
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object o1, Object o2) {
        Object []o = {o1,o2};
        return mInst.getMO(loader, key, o);
    }
    
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object o1, Object o2, Object o3) {
        Object []o = {o1,o2,o3};
        return mInst.getMO(loader, key, o);
    }

}

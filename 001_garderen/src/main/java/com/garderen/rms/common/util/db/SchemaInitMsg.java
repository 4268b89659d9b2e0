/*
 * Builds message objects for schema-initialization errors from one shared catalog instance. The
 * string constants are the message keys. Each getMsgObject overload packs zero to three arguments
 * into an array, or passes null when there are none, and delegates to the inherited getMO. The
 * overloads without a ClassLoader use the loader of this class, and the rest use the one the
 * caller supplies.
 */
package com.garderen.rms.common.util.db;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SchemaInitMsg extends MsgCat
{
	/**
	 * This is the bundle name passed to the MsgCat constructor, together with package id 4 and
	 * product id 18.
	 */
	private static final String BUNDLE 		= "com.garderen.rms.common.util.db.SchemaInitMsg";
	private static final int 	PACKAGE_ID 	= 4;

	// Error Messages
	public static final String ERR_UNKNOWN_DB_TYPE = "1";
	/**
	 * The keys are numeric strings from 1 to 17, passed as the key argument of getMsgObject.
	 */
	public static final String ERR_SQL_AUTOCOMMIT_STATE = "2";
	public static final String ERR_SQL_GENERAL = "3";
	public static final String ERR_SQL_SOURCETABLES = "4";
	public static final String ERR_SQL_STATSTABLES = "5";
	public static final String ERR_SQL_DIMTABLES = "6";
	public static final String ERR_SQL_OPTABLES = "7";
	public static final String ERR_SQL_DEPLOYEDTABLES = "8";
	public static final String ERR_SQL_PUBLISHEDVIEWS = "9";
	public static final String ERR_SQL_CREATE_STATEMENT = "10";
	public static final String ERR_SQL_DROP_TABLE = "11";
	public static final String ERR_SQL_CREATE_OBJECT = "12";
	public static final String ERR_SQL_EXECUTING = "13";
	public static final String ERR_SQL_WFTABLES = "14";
	public static final String ERR_SQL_DROP_DOESNT_EXIST = "15";
	public static final String ERR_REG_ID_IN_USE = "16";
	public static final String ERR_REG_NAME_ALREADY_REG = "17";

	
    // Singleton
	private static SchemaInitMsg mInst = new SchemaInitMsg( 18, BUNDLE, PACKAGE_ID );
	

	/**
	 * The constructor is private, so the static instance created when the class loads is the only
	 * one.
	 */
	private SchemaInitMsg( int prodId, String bundle, int pkgId )
	{
		super( prodId, bundle, pkgId );
	}
	

	public static MsgObject getMsgObject( String key, Object args[] ) 
	{ 
		// The class is final, so mInst.getClass() is always SchemaInitMsg.
		return mInst.getMO( mInst.getClass().getClassLoader(), key, args ); 
	}
	
	
	/**
	 * A message with no arguments passes a null argument array, not an empty one.
	 */
	public static MsgObject getMsgObject( String key ) 
	{ 
		return mInst.getMO( mInst.getClass().getClassLoader(), key, null ); 
	}
	

	public static MsgObject getMsgObject( String key, Object arg0 ) 
	{ 
    	// This overload and the two- and three-argument ones copy their arguments, in order, into
    	// an array of that length.
    	Object args[] = new Object[1];
    	args[0] = arg0;
		return mInst.getMO( mInst.getClass().getClassLoader(), key, args ); 
	}
	

	public static MsgObject getMsgObject( String key, Object arg0, Object arg1 ) 
	{ 
    	Object args[] = new Object[2];
    	args[0] = arg0;
    	args[1] = arg1;
		return mInst.getMO( mInst.getClass().getClassLoader(), key, args ); 
	}
	

	public static MsgObject getMsgObject( String key, Object arg0, Object arg1, Object arg2 ) 
	{ 
    	Object args[] = new Object[3];
    	args[0] = arg0;
    	args[1] = arg1;
    	args[2] = arg2;
		return mInst.getMO( mInst.getClass().getClassLoader(), key, args ); 
	}
	

	/**
	 * This works like the overloads above, except that getMO receives the caller's ClassLoader.
	 */
	public static MsgObject getMsgObject( ClassLoader cLoader, String key, Object args[] ) 
        { 
                return mInst.getMO( cLoader, key, args ); 
        }
        
        
        public static MsgObject getMsgObject( ClassLoader cLoader,  String key ) 
        { 
                return mInst.getMO( cLoader, key, null ); 
        }
        

        public static MsgObject getMsgObject( ClassLoader cLoader,  String key, Object arg0 ) 
        { 
        Object args[] = new Object[1];
        args[0] = arg0;
                return mInst.getMO( cLoader, key, args ); 
        }
        

        public static MsgObject getMsgObject( ClassLoader cLoader,  String key, Object arg0, Object arg1 ) 
        { 
        Object args[] = new Object[2];
        args[0] = arg0;
        args[1] = arg1;
                return mInst.getMO( cLoader, key, args ); 
        }
        

        public static MsgObject getMsgObject( ClassLoader cLoader,  String key, Object arg0, Object arg1, Object arg2 ) 
        { 
        Object args[] = new Object[3];
        args[0] = arg0;
        args[1] = arg1;
        args[2] = arg2;
                return mInst.getMO( cLoader, key, args ); 
        }
                        
} // SchemaInitMsg

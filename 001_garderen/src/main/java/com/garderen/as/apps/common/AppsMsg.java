/*
 * Defines the message catalogue for this package as a subclass of MsgCat, with one shared instance
 * created when the class loads. The string constants are message ids that callers pass to the
 * static getMsgObject overloads. Each overload packs zero to three arguments into an array and
 * passes it, with the id and a class loader, to the inherited getMO. The loader is either
 * AppsMsg's own or one the caller supplies.
 */
package com.garderen.as.apps.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AppsMsg extends MsgCat {
	  /**
	   * The bundle name is this class's own fully qualified name, and it goes to the MsgCat
	   * constructor.
	   */
	  private static final String BUNDLE    = "com.garderen.as.apps.common.AppsMsg";
	  private static final int PACKAGE_ID   = 500;
	  /**
	   * Built during class initialization, so it exists before any static getMsgObject call runs.
	   * The private constructor leaves this as the only instance the class creates.
	   */
	  private static AppsMsg mInst = new AppsMsg(26, BUNDLE, PACKAGE_ID);

	  /**
	   * Ids are decimal strings that run from "1" to "43" with no gaps, so a new constant would
	   * take "44".
	   */
	  public static final String NON_TRANSLATED_MESSAGE	= "1";
	  public static final String DB2            		= "2";
	  public static final String ORACLE         		= "3";
	  public static final String MICROSOFT      		= "4";
	  public static final String DB_PRODUCT     		= "5";
	  public static final String DB_TYPE        		= "6";
	  public static final String DB_SUPPORTS_BATCH		= "7";
	  public static final String DB_NOT_SUPPORT_BATCH	= "8";
	  public static final String MISSING_MANDATORY_INPUT = "9";
	  public static final String DATE_FORMAT    		= "10" ;
	  public static final String USER_DEFAULT_CATALOG 	= "11" ;
	  public static final String USER_DEFAULT_SCHEMA 	= "12" ;
	  public static final String INVALID_ARGUMENT 	    = "13" ;
	  
	  public static final String CURRENT_DATETIME      = "14";
	  public static final String TOTAL_TIME      		= "15";
	  public static final String ERROR_DURING_PROCESSING = "16";
	  public static final String INITIALIZING    		= "17";
	  public static final String CREATING_DB_CONNECTIONS = "18";
	  public static final String CREATING_DB_CONNECTIONS_FOR_THREAD = "19";
	  
	  public static final String SECTION_TIME			= "20";
	  public static final String INDEX_NOT_EXIST_OK		= "21";
	  public static final String INDEX_NOT_CREATED_OK	= "22";
	  
	  public static final String RETRIEVE_INDEXES						= "23";
	  public static final String CREATE_TABLE_FOR_INDEX				= "24";
	  public static final String RETRIEVE_FROM_TABLE_FOR_INDEX		= "25";
	  public static final String RETRIEVE_INDEXES_FROM_METADATA		= "26";
	  public static final String SQL 									= "27";
	  public static final String DROP_INDEXES							= "28";
	  public static final String RECREATE_INDEXES						= "29";
	  public static final String SELECT_TIME							= "30";
	  
	  public static final String CURRENT_PROGRESS						= "31";

	  public static final String SECTION_TIME_WITH_COUNT			    = "32";

	  public static final String ILLEGAL_ID                             = "33";
	  
	  public static final String INPUT_FILE_NOT_SPECIFIED               = "34";
	  public static final String INPUT_FILE_MISSING 	                = "35";
	  public static final String PROGRAM_VERSION 						= "36";
	  public static final String PROGRAM_BUILDTIME  					= "37";
	  public static final String DB_URL                                 = "38";
	  public static final String DB_USER                                = "39";
	  public static final String FURL_TOOL_SYNC_MSG                     = "40";
	  /**
	   * Shares the numbering with DB2, ORACLE and MICROSOFT even though it is declared far from
	   * them; placement here does not group ids.
	   */
	  public static final String POSTGRESQL                             = "41";	 
	  public static final String ERR_BAD_OPTION                         = "42";
	  public static final String LOCALE_TOOL_SYNC_MSG                   = "43";

	  private AppsMsg(int productId, String bundleName, int packageId) {
	    super(productId, bundleName, packageId);
	  }

	  /**
	   * Lookup goes through the loader that loaded AppsMsg. The args array is handed on unchanged
	   * and may be null.
	   */
	  public static MsgObject getMsgObject(String id, Object[] args) {
	    return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
	  }

	  /**
	   * Passes null as the argument array, not an empty array.
	   */
	  public static MsgObject getMsgObject(String id) {
	    return mInst.getMO(mInst.getClass().getClassLoader(), id, null);
	  }

	  public static MsgObject getMsgObject(String id, Object arg) {
			// A null arg still yields a one-element array {null}, which differs from the id-only
			// overload's null array.
			Object [] args = { arg };
	    return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
	  }

	  public static MsgObject getMsgObject(String id, Object arg1,Object arg2) {
			// Argument positions follow parameter order: arg1 at index 0, arg2 at index 1.
			Object args[] = { arg1, arg2 };
			return mInst.getMO(mInst.getClass().getClassLoader(),id,args);
		}

	  public static MsgObject getMsgObject(String id, Object arg1,Object arg2, Object arg3) {
		Object args[] = { arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(),id,args);
	  }


	  /**
		 * Hook into a specific classloader.
		 */
		public static MsgObject getMsgObject(ClassLoader classloader, String id, Object args[]) {
			// Same as the id-and-array form, except that lookup uses the given loader rather than
			// AppsMsg's own.
			return (mInst.getMO(classloader, id, args));
		}

		public static MsgObject getMsgObject(ClassLoader classloader, String id) {
			return (mInst.getMO(classloader, id, null));
		}

		public static MsgObject getMsgObject(ClassLoader classloader, String id, Object arg) {
			// Wraps the single argument exactly as the loader-free one-argument overload does.
			Object args[] = { arg };
			return (mInst.getMO(classloader, id, args));
		}

		public static MsgObject getMsgObject(ClassLoader classloader, String id, Object arg1, Object arg2) {
			Object args[] = { arg1, arg2 };
			return (mInst.getMO(classloader, id, args));
		}

		public static MsgObject getMsgObject(ClassLoader classloader, String id, Object arg1, Object arg2, Object arg3) {
			Object args[] = { arg1, arg2, arg3 };
			return (mInst.getMO(classloader, id, args));
		}
}

/*
 * Message catalog for the schema tool: one shared instance, built from a product number, the
 * bundle name and a package number, turns a key constant and up to three arguments into a
 * MsgObject. Each static getMsgObject overload packs its arguments into an Object array, or passes
 * null when there are none. It then hands them to the inherited getMO together with either this
 * class's own class loader or a loader the caller supplies. Callers pick one of the key constants
 * below rather than writing literal keys.
 */
package com.garderen.rms.common.util.db.schematool;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class DBSchemaToolMsg extends MsgCat {
	
	/**
	 * Private, so mInst below is the only instance.
	 */
	private DBSchemaToolMsg(int productId, String bsName, int packageId) {
		super(productId, bsName, packageId);
	 }
	 
	/**
	 * Passed to the MsgCat constructor as the bundle name; it equals this class's fully qualified
	 * name.
	 */
	private static final String BUNDLE = "com.garderen.rms.common.util.db.schematool.DBSchemaToolMsg";
	private static final int PACKAGE_ID = 3;

    /**
     * Keys are decimal strings from '1' to '76', each used exactly once, so the next free key is
     * '77'.
     */
    public final static String INDEXCREATE_ERR_BAD_ATTR_VALUE = "1";
    public final static String INDEXCREATE_ERR_UNDEFINED_INDEX = "2";
    public final static String INDEXCREATE_ERR_FAILED = "3";
    public final static String TABLECREATE_ERR_BAD_ATTR_VALUE = "4";
    public final static String TABLECREATE_ERR_UNDEFINED_TABLE = "5";
    public final static String ERR_CREATE_FAILED = "6";
    public final static String ERR_TABLE_NAME_TOO_LONG = "7";
    public final static String ERR_COLUMN_NAME_TOO_LONG = "8";
    public final static String ERR_CHAR_COLUMN_TOO_LONG = "9";
    public final static String ERR_VARCHAR_COLUMN_TOO_LONG = "10";
    public final static String ERR_MULTIPLE_LONGSTRING_COLUMNS = "11";
    public final static String ERR_PK_COLUMN_NOT_FOUND = "12";
    public final static String ERR_PK_COLUMN_TOO_LONG = "13";
    public final static String ERR_CHECK_TABLE_EXISTS_FAILED = "14";
    public final static String ERR_DROP_TABLE_FAILED = "15";
    public final static String ERR_UNKNOWN_DATATYPE = "16";
    public final static String ERR_CREATING_COLUMN_SQL = "17";
    public final static String ERR_EXECUTING_ACTION = "18";
    public final static String TRIGGERCREATE_ERR_BAD_ATTR_VALUE = "19";
    public final static String TRIGGERCREATE_ERR_UNDEFINED_TRIGGER = "20";
    public final static String ACTIONFACTORY_ERR_MISSING_RESOURCE = "21";
    public final static String ACTIONFACTORY_ERR_LOADING_CLASS = "22";
    public final static String ACTIONFACTORY_ERR_DOESNT_IMPLEMENT = "23";
    /**
     * Keys '24' to '33' belong to data insertion; the insertion unknown-table key sits apart at
     * '40'.
     */
    public final static String INSERTDATA_ERR_NUM_COLS = "24";
    public final static String INSERTDATA_ERR_PREPARE_SQL = "25";
    public final static String INSERTDATA_ERR_NUM_VALUES = "26";
    public final static String INSERTDATA_ERR_CLEAR_PARAMS = "27";
    public final static String INSERTDATA_ERR_EXECUTING = "28";
    public final static String INSERTDATA_NO_CLOBS = "29";
    public final static String INSERTDATA_ERR_INVALID_COL_TYPE = "30";
    public final static String INSERTDATA_ERR_NUM_FMT = "31";
    public final static String INSERTDATA_ERR_PARSING = "32";
    public final static String INSERTDATA_ERR_SET_VALUE = "33";
    public final static String DROPINDEX_ERR_BAD_ATTR = "34";
    public final static String DROPINDEX_ERR_BAD_NAME = "35";
    public final static String DROPINDEX_ERR_EXEC = "36";
    public final static String DROPTABLE_ERR_BAD_ATTR = "37";
    public final static String DROPTRIGGER_ERR_BAD_ATTR = "38";
    public final static String EXECTARGET_ERR_UNKNOWN_TARGET = "39";
    public final static String INSERTDATA_ERR_UNKNOWN_TABLE = "40";
	/**
	 * Keys '41' to '47' cover the database type and trigger existence, creation and naming cases.
	 */
	public final static String UNKNOWN_DB_TYPE = "41";
    public final static String CANT_CR_TRIGGER_ALREADY_EXISTS = "42";
    public final static String CANT_DROP_TRIGGER_NOT_EXISTS = "43";
    public final static String ERR_CREATING_TRIGGER = "44";
    public final static String ERR_DROPPING_TRIGGER = "45";
    public final static String ERR_CHECKING_TRIGGER = "46";
    public final static String ERR_TRIGGER_NAME_TOO_LONG = "47";	
	public final static String ACTIONFACTORY_ERR_NO_MAPPING = "48";
    public final static String ERR_CREATING_ACTION = "49";
    public final static String ERR_INIT_CLASSPATH = "50";
    public final static String ERR_INIT_FILE = "51";
    public final static String ERR_INIT_STREAM = "52";
    public final static String ERR_UNKNOWN_TARGET = "53";
    public final static String ERR_BAD_INCLUDE_TYPE = "54";
    public final static String ERR_TABLE_ALREADY_DEFINED = "55";
    public final static String ERR_TRIGGER_ALREADY_DEFINED = "56";
    public final static String ERR_INDEX_ALREADY_DEFINED = "57";
    public final static String ERR_TARGET_ALREADY_DEFINED = "58";
    public final static String TRUNCATETABLE_ERR_BAD_ATTR = "59";
    public final static String CANT_DROP_TABLE_NOT_EXISTS = "60";
    public final static String CANT_TRUNCATE_TABLE_NOT_EXISTS = "61";
    public final static String ERR_TRUNCATE_TABLE_FAILED = "62";
	public final static String CANT_CR_TABLE_ALREADY_EXISTS = "63";
	/**
	 * Keys '64' to '69' are the null-attribute counterparts of the bad-attribute keys for index,
	 * table and trigger creation and the drop actions.
	 */
	public final static String DROPINDEX_ERR_NULL_ATTR = "64";
	public final static String INDEXCREATE_ERR_NULL_ATTR_VALUE = "65";
	public final static String DROPTABLE_ERR_NULL_ATTR = "66";
	public final static String TABLECREATE_ERR_NULL_ATTR_VALUE = "67";
	public final static String TRIGGERCREATE_ERR_NULL_ATTR_VALUE = "68";
	public final static String DROPTRIGGER_ERR_NULL_ATTR = "69";
	/**
	 * Keys '70' to '76' belong to adding a column to an existing table.
	 */
	public final static String ADD_COL_ERR_NULL_ATTR = "70";
	public final static String ADD_COL_ERR_BAD_ATTR_VALUE = "71";
	public final static String CANT_ALTER_TABLE_NOT_EXISTS = "72";
	public final static String ERR_ADD_COL_FAILED ="73";
	public final static String CANT_ALTER_COL_EXISTS = "74";
	public final static String ADD_COL_ERR_INVALID_COL_TYPE = "75";
	public final static String ADD_COL_ERR_PARSING_DATE = "76";
			
    /**
     * Created once when the class initializes and shared by every overload below.
     */
    private static DBSchemaToolMsg mInst = new DBSchemaToolMsg(
             18, BUNDLE, PACKAGE_ID);

    /**
     * mInst.getClass() is always DBSchemaToolMsg because the class is final, so the overloads
     * without a loader go through the loader that loaded this class.
     */
    public static MsgObject getMsgObject(String key, Object[] args) {
         return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }     

     public static MsgObject getMsgObject(String key) {
          // A null argument array is passed when the message takes no arguments.
          return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
     }

     public static MsgObject getMsgObject(String key, Object arg) {
          // A null arg still yields a one-element array holding null, not a null array.
          Object[] args = { arg };
          return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
     }

     public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
          Object[] args = { arg1, arg2 };
          return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
     }

     public static MsgObject getMsgObject(String key, Object arg1, Object arg2, 
                                          Object arg3) {
          Object[] args = { arg1, arg2, arg3 };
          return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
     }

    public static MsgObject getMsgObject(ClassLoader loader, String key, 
                                          Object[] args) {
          // Same as the overloads above, except that the caller's loader is passed to getMO in
          // place of this class's loader.
          return mInst.getMO(loader, key, args);
     }     

     public static MsgObject getMsgObject(ClassLoader loader, String key) {
          return mInst.getMO(loader, key, null);
     }

     public static MsgObject getMsgObject(ClassLoader loader, String key, 
                                          Object arg) {
          Object[] args = { arg };
          return mInst.getMO(loader, key, args);
     }

     public static MsgObject getMsgObject(ClassLoader loader, String key, 
                                          Object arg1, Object arg2) {
          Object[] args = { arg1, arg2 };
          return mInst.getMO(loader, key, args);
     }

     public static MsgObject getMsgObject(ClassLoader loader, String key, 
                                          Object arg1, Object arg2, 
                                          Object arg3) {
          Object[] args = { arg1, arg2, arg3 };
          return mInst.getMO(loader, key, args);
     }
	
}

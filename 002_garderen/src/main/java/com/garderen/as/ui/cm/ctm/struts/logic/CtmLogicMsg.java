/*
 * Message catalog for this package's logic classes: the constants are keys into a resource bundle,
 * and the static getMsgObject overloads turn a key and optional arguments into a MsgObject. Every
 * overload goes through one shared instance, built at class load with product id 26, the bundle
 * name and package id 239, and calls its getMO. Overloads without a ClassLoader use this class's
 * own loader, while the others pass the caller's loader through.
 */
package com.garderen.as.ui.cm.ctm.struts.logic;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CtmLogicMsg extends MsgCat
{
		private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.struts.logic.CtmLogicMsg";
		private static final int PACKAGE_ID = 239;

		/**
		 * Keys are the strings "1" to "20"; CTMPersistor uses ERR_NO_CT_ATTR, ERR_NO_CT_TYPE,
		 * ERR_PASS_THROUGH and CONFIRM_STRUCTURAL_CHANGE.
		 */
		public static final String ERR_NO_CT_ATTR =
			"1";
		public static final String ERR_NO_CT_TYPE =
			"2";
		public static final String ERR_NO_CT_DEF_PATH =
			"3";
		public static final String ERR_DBHELPER_IS_NULL =
			"4";
		public static final String ERR_TOO_MANY_PKS =
			"5";
		public static final String ERR_MISSING_REQUIRED_FIELDS =
			"6";
		public static final String ERR_NO_PK =
			"7";
		public static final String ERR_RELATION_CONTENT =
			"8";
		public static final String ERR_DUPLICATE_RELATION =
			"9";
		public static final String ERR_RELATION_ATTRDEF =
			"10";
		public static final String ERR_PASS_THROUGH =
			"11";
		public static final String ERR_UNKNOWN_DB_ERROR =
			"12";
		public static final String ERR_NO_REQUIRED =
			"13";
		public static final String ERR_UNSUPPORTED_TYPE =
			"14";
		public static final String ERR_NO_RELATED_TYPE =
			"15";
		public static final String ERR_BAD_METADATA =
			"16";
		public static final String ERR_FINDING_TOP_RELATION =
			"17";
		public static final String ERR_REFERENCE_REMOVE_FAILED =
			"18";
		public static final String ERR_COLUMN_NOT_FOUND =
			"19";
		public static final String CONFIRM_STRUCTURAL_CHANGE =
			"20";	
  

  
  // Mock singleton-ish
  private static CtmLogicMsg mInst = 
   new CtmLogicMsg(26, BUNDLE, PACKAGE_ID);
   
  /**
   * Private, so the static mInst created when the class loads is the only instance.
   */
  private CtmLogicMsg(int productid, String bundle, int pkg){
    
    super(productid, bundle, pkg);
  }
  

	/**
	 * The args array is handed to getMO as given, in the caller's order.
	 */
	public static MsgObject getMsgObject(String key, Object[] args) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}


	/**
	 * Passes null for args, for messages that take no arguments.
	 */
	public static MsgObject getMsgObject(String key) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}
	
	/**
	 * Wraps the single argument in a one-element array; CTMPersistor uses this form with an
	 * exception message for ERR_PASS_THROUGH.
	 */
	public static MsgObject getMsgObject(String key, Object arg) {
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
	
	/**
	 * The loader-taking forms resolve the bundle through the given loader instead of this class's
	 * own.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
		return mInst.getMO(loader, key, args);	
	}
   
  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    return mInst.getMO(loader, key, null);
  }
  
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
    Object[] args = {arg};
    return mInst.getMO(loader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
    Object[] args = {arg1, arg2};
    return mInst.getMO(loader, key, args);
  }
   
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = {arg1, arg2, arg3};
    return mInst.getMO(loader, key, args);
  }
}

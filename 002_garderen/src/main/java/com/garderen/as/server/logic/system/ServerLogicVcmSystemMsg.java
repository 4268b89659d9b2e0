package com.garderen.as.server.logic.system;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/** Message catalog for the server logic system package */
public final class ServerLogicVcmSystemMsg extends MsgCat
{
  /**
   * Name of the resource bundle holding the message texts; it equals this class's fully qualified
   * name.
   */
  private static final String BUNDLE = "com.garderen.as.server.logic.system.ServerLogicVcmSystemMsg";
  private static final int PACKAGE_ID = 129;
  private static ServerLogicVcmSystemMsg mInst;

  /**
   * Each key is passed to getMO as a string, so two constants sharing a value would resolve to the
   * same message.
   */
  public static final String EXCEPTION = "1";
  public static final String ERR_INSTANTIATE_CLASS= "2";
  public static final String ERR_CLASS_NO_STATES = "3";
  public static final String WARN_CLASS_NO_DEFAULT_STATE = "4";
  public static final String WARN_CLASS_INVALID_DEFAULT_STATE = "5";
  public static final String ERR_BUILTIN_SWITCH_IMMUTABLE ="6";
  public static final String ERR_SWITCH_NAME_NOT_UNIQUE ="7";
  public static final String ERR_OMNIBUS_OPHANDLER_INVALID ="8";
  public static final String ERR_SOMETHING_NOT_FOUND ="9";
  public static final String ERR_OMNIBUS_FAILED_ITEMS_NOT_AVAILABLE ="10";
  public static final String ERR_OMNIBUS_OP_HANDLER_INSTANTIATE ="11";
  public static final String WARN_OMNIBUS_OP_OBSOLETE ="12";
  public static final String ERR_OMNIBUS_FAILED_ITEM_NOT_PROCESSABLE ="13";
  public static final String ERR_OMNIBUS_CANT_DO_ACTION ="14";
	
	/**
	 * The single instance is built when the class loads, so every static getMsgObject can use
	 * mInst without a null check.
	 */
	static
	{
    	mInst = new ServerLogicVcmSystemMsg(26, BUNDLE, PACKAGE_ID);
  	}

  	/**
   	 * Inits Implementation of MsgCat constructor
   	 */
  	private ServerLogicVcmSystemMsg(int prodId, String bundleName, int packageID)
  	{
    	super(prodId, bundleName, packageID);
  	}


  /** getMsgObject
   *  @returns the MsgObject for the appropriate key, inserting the parms into MsgObject
   */
  public static MsgObject getMsgObject(String aKey, Object[] aParms)
  {
    // Without a loader argument, lookups use the class loader that loaded this class.
    return mInst.getMO(mInst.getClass().getClassLoader(), aKey, aParms);
  }

  /** getMsgObject
  *  @returns the MsgObject for the approriate key, no parms inserted
  */
  public static MsgObject getMsgObject(String aKey)
  {
    // Passes a null parameter array. The one-parameter overload below always passes a one-element
    // array, even when aParm is null.
    return mInst.getMO(mInst.getClass().getClassLoader(), aKey, null);
  }

  /** getMsgObject
  *  @returns the MsgObject for the approriate key, 1 parms inserted
  */
  public static MsgObject getMsgObject(String aKey, Object aParm)
  {
    Object[] parms = {aParm};
    return mInst.getMO(mInst.getClass().getClassLoader(), aKey, parms);
  }

  /** getMsgObject
  *  @returns the MsgObject for the approriate key, 2 parms inserted
  */
  public static MsgObject getMsgObject(String aKey, Object aParm1, Object aParm2)
  {
    Object[] parms = {aParm1, aParm2};
    return mInst.getMO(mInst.getClass().getClassLoader(), aKey, parms);
  }

  /** getMsgObject
  *  @returns the MsgObject for the approriate key, 3 parms inserted
  */
  public static MsgObject getMsgObject(String aKey, Object aParm1, Object aParm2, Object aParm3)
  {
    Object[] parms = {aParm1, aParm2, aParm3};
    return mInst.getMO(mInst.getClass().getClassLoader(), aKey, parms);
  }

  /** getMsgObject
   *  @returns the MsgObject for the appropriate key, inserting the parms into MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader loader, String aKey, Object[] aParms)
  {
    // These overloads let the caller choose the class loader handed to getMO instead of this
    // class's own.
    return mInst.getMO(loader, aKey, aParms);
  }

  /** getMsgObject
  *  @returns the MsgObject for the approriate key, no parms inserted
  */
  public static MsgObject getMsgObject(ClassLoader loader, String aKey)
  {
    return mInst.getMO(loader, aKey, null);
  }

  /** getMsgObject
  *  @returns the MsgObject for the approriate key, 1 parms inserted
  */
  public static MsgObject getMsgObject(ClassLoader loader, String aKey, Object aParm)
  {
    Object[] parms = {aParm};
    return mInst.getMO(loader, aKey, parms);
  }

  /** getMsgObject
  *  @returns the MsgObject for the approriate key, 2 parms inserted
  */
  public static MsgObject getMsgObject(ClassLoader loader, String aKey, Object aParm1, Object aParm2)
  {
    Object[] parms = {aParm1, aParm2};
    return mInst.getMO(loader, aKey, parms);
  }

  /** getMsgObject
  *  @returns the MsgObject for the approriate key, 3 parms inserted
  */
  public static MsgObject getMsgObject(ClassLoader loader, String aKey, Object aParm1, Object aParm2, Object aParm3)
  {
    Object[] parms = {aParm1, aParm2, aParm3};
    return mInst.getMO(loader, aKey, parms);
  }


}

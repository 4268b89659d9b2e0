/*
 * Gives static access to the localized messages of the ServerPersistDaoMsg resource bundle through
 * one shared MsgCat instance. Each constant is a numeric string key that names an entry in the
 * bundle. Every getMsgObject overload packs its zero to three arguments, or a given array, into a
 * parameter array and hands it with the key to getMO. The overloads without a ClassLoader use the
 * loader of this class, and the others let the caller choose which loader finds the bundle.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message class derived from {@link MsgCat}. It represents a collection of messages which belong to the <em>ServerPersistDaoMsg.properties</em> message bundle.
 */
public final class ServerPersistDaoMsg extends MsgCat
{
  /**
   * Fully qualified base name of the properties bundle, passed to MsgCat when mInst is built.
   */
  private static final String BUNDLE = "com.garderen.as.server.persist.dao.ServerPersistDaoMsg";

  /**
   * Passed unchanged to the MsgCat constructor together with the bundle name.
   */
  private static final int PACKAGE_ID = 151;

  /**
   * Private so that mInst stays the only instance; callers use the static getMsgObject methods.
   */
  private ServerPersistDaoMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  /**
   * These values are bundle keys, not message text; the keys run from "1" to "28", each used once.
   */
  public static final String ERR_SERVER_PERSIST_DOTHIS = "1";

  public static final String ERR_SET_ID_FAILED = "2";

  public static final String TXT_MSG_CASTOR_STARTING = "3";

  public static final String ERR_DB_DESERIALIZATION = "4";

  public static final String ERR_FACTORY_LOAD = "5";

  public static final String ERR_FACTORY_NOT_FOUND = "6";

  public static final String ERR_GEN_IDS = "7";

  public static final String ERR_SET_PARENT_DATA = "8";

  public static final String ERR_SAVE_OBJ = "9";

  public static final String ERR_UPDATE_OBJ = "10";

  public static final String ERR_DELETE_OBJ = "11";

  public static final String ERR_FIND_OBJ = "12";

  public static final String ERR_FIND_BY_QUERY = "13";

  public static final String ERR_COUNT_QUERY = "14";

  public static final String ERR_EXEC_QUERY = "15";

  public static final String ERR_EXPIRE_CACHE = "16";

  public static final String ERR_LOAD_DB_CFG = "17";

  public static final String ERR_LOAD_JDO_DB_OBJ = "18";

  public static final String ERR_MAP_APPOBJ_PROPS = "19";

  public static final String ERR_MARSHAL_XML = "20";

  public static final String ERR_IMPORT_XML = "21";

  public static final String ERR_LOAD_MAP_FILE = "22";

  public static final String ERR_IMMUTABLE_PROPERTY = "23";

  public static final String ERR_INVALID_PROPERTY_VALUE = "24";

  public static final String ERR_NULL_NOT_ALLOWED = "25";

  public static final String ERR_DELETING_ROW = "26";

  public static final String ERR_RESTRICTED_COMPS_NOT_SPECIFIED = "27";

  public static final String ERR_UNSUPPORTED_MULTIIDQUERY_PARAMETER_TYPE = "28";

  /**
   * Created when the class loads, with 26 as the product id; every getMsgObject call delegates to
   * this one instance.
   */
  private static ServerPersistDaoMsg mInst = new ServerPersistDaoMsg(26, BUNDLE, PACKAGE_ID);

  public static MsgObject getMsgObject(String key, Object params[])
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
  }

  /**
   * Passes null as the parameters, so the message is looked up with no arguments to fill in.
   */
  public static MsgObject getMsgObject(String key)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  /**
   * The single argument is wrapped in a one-element array, so a null argument still gives getMO an
   * array of length one rather than null.
   */
  public static MsgObject getMsgObject(String key, Object param)
  {
    Object _params[] = { param };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, _params);
  }

  public static MsgObject getMsgObject(String key, Object param1, Object param2)
  {
    Object _params[] = { param1, param2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, _params);
  }

  public static MsgObject getMsgObject(String key, Object param1, Object param2, Object param3)
  {
    Object _params[] = { param1, param2, param3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, _params);
  }

  /**
   * Uses the caller's ClassLoader to locate the bundle instead of the loader that loaded this
   * class.
   */
  public static MsgObject getMsgObject(ClassLoader cl, String key, Object params[])
  {
    return mInst.getMO(cl, key, params);
  }

  public static MsgObject getMsgObject(ClassLoader cl, String key)
  {
    return mInst.getMO(cl, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader cl, String key, Object param)
  {
    Object _params[] = { param };
    return mInst.getMO(cl, key, _params);
  }

  public static MsgObject getMsgObject(ClassLoader cl, String key, Object param1, Object param2)
  {
    Object _params[] = { param1, param2 };
    return mInst.getMO(cl, key, _params);
  }

  public static MsgObject getMsgObject(ClassLoader cl, String key, Object param1, Object param2, Object param3)
  {
    Object _params[] = { param1, param2, param3 };
    return mInst.getMO(cl, key, _params);
  }
}

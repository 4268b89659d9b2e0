/*
 * Holds a single message catalog for the search property texts and hands out message objects by
 * key. Keys "1" to "12" come in pairs per property, the odd key for a display name and the next
 * even key for its description, as SearchProperties uses them when building its descriptors. Each
 * getMsgObject overload packs zero to three arguments into an array and calls getMO. It passes
 * either the class loader of this catalog or one the caller supplies.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SearchPropertiesMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.as.server.pluggable.search.SearchPropertiesMsg";

  private static final int PACKAGE_ID = 162;
  public static final String INDEX_DISPLAYNAME = "1";
  public static final String INDEX_DESCRIPTION = "2";
  public static final String PLUGGABLE_CLASS_DISPLAYNAME = "3";
  public static final String PLUGGABLE_CLASS_DESCRIPTION = "4";
  public static final String EXCLUDED_EXTENSIONS_DISPLAYNAME = "5";
  public static final String EXCLUDED_EXTENSIONS_DESCRIPTION = "6";
  public static final String SEARCH_TERMS_MAPPING_DISPLAYNAME = "7";
  public static final String SEARCH_TERMS_MAPPING_DESCRIPTION = "8";
  public static final String SEARCH_DEFAULT_PAGESIZE_DISPLAYNAME = "9";
  public static final String SEARCH_DEFAULT_PAGESIZE_DESCRIPTION = "10";
  public static final String SEARCH_MAX_PAGESIZE_DISPLAYNAME = "11";
  public static final String SEARCH_MAX_PAGESIZE_DESCRIPTION = "12";
  /**
   * Created once when the class loads, with the same bundle name and package id as the constants
   * above. The constructor is private, so this is the only instance.
   */
  private static SearchPropertiesMsg mInst = new SearchPropertiesMsg(26, "com.garderen.as.server.pluggable.search.SearchPropertiesMsg", 162);

  private SearchPropertiesMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String key, Object[] parms)
  {
    // Resolves against the class loader that loaded this catalog class.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, parms);
  }

  public static MsgObject getMsgObject(String key)
  {
    // No arguments are passed as a null array rather than an empty one.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object parm)
  {
    // Wraps one argument in a one-element array. By Java's most-specific-method rule, a caller
    // passing an Object[] selects the array overload instead.
    Object[] parms = { parm };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, parms);
  }

  public static MsgObject getMsgObject(String key, Object parm0, Object parm1)
  {
    Object[] parms = { parm0, parm1 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, parms);
  }

  public static MsgObject getMsgObject(String key, Object parm0, Object parm1, Object parm2)
  {
    Object[] parms = { parm0, parm1, parm2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, parms);
  }

  /**
   * These overloads pass the caller's class loader through to getMO in place of this class's own
   * loader.
   */
  public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object[] parms)
  {
    return mInst.getMO(classLoader, key, parms);
  }

  public static MsgObject getMsgObject(ClassLoader classLoader, String key)
  {
    return mInst.getMO(classLoader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object parm)
  {
    Object[] parms = { parm };
    return mInst.getMO(classLoader, key, parms);
  }

  public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object parm0, Object parm1)
  {
    Object[] parms = { parm0, parm1 };
    return mInst.getMO(classLoader, key, parms);
  }

  public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object parm0, Object parm1, Object parm2)
  {
    Object[] parms = { parm0, parm1, parm2 };
    return mInst.getMO(classLoader, key, parms);
  }
}

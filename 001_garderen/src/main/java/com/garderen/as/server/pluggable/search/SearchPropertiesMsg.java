/*
 * Message catalog for the property display names and descriptions, kept as one static instance
 * built with 26, this class's bundle name and 162. The getMsgObject overloads wrap up to three
 * arguments in an Object array, or pass null for none, and forward to getMO. Those without a
 * ClassLoader parameter use the one that loaded this class.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SearchPropertiesMsg extends MsgCat {
  /**
   * These constants are not used by the constructor call below, which repeats the same values as
   * literals, so both must change together.
   */
  private static final String BUNDLE = "com.garderen.as.server.pluggable.search.SearchPropertiesMsg";
  private static final int PACKAGE_ID = 162;
  /**
   * Ids pair as display name then description for each property, except for PROTOCOL, where the
   * description takes 13 and the display name 14.
   */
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
  public static final String PROTOCOL_DESCRIPTION = "13";
  public static final String PROTOCOL_DISPLAYNAME = "14";
  public static final String CASE_INSENSITIVE_SORT_ORDER_DISPLAYNAME = "15";
  public static final String CASE_INSENSITIVE_SORT_ORDER_DESCRIPTION = "16";
  /**
   * Set during class initialization, which completes before any outside call to a static method
   * here, so the methods below never see it null.
   */
  private static SearchPropertiesMsg mInst = new SearchPropertiesMsg(
      26, "com.garderen.as.server.pluggable.search.SearchPropertiesMsg",
      162);

  private SearchPropertiesMsg(int productId, String bundle, int packageId) {
    super(productId, bundle, packageId);
  }

  /**
   * params is forwarded unchanged, so a null array gives the same result as the tid-only overload.
   */
  public static MsgObject getMsgObject(String tid, Object[] params) {
    return mInst
        .getMO(mInst.getClass().getClassLoader(), tid, params);
  }

  public static MsgObject getMsgObject(String tid) {
    return mInst.getMO(mInst.getClass().getClassLoader(), tid,
        null);
  }

  /**
   * Even a null param0 is wrapped, giving getMO a one-element array rather than null.
   */
  public static MsgObject getMsgObject(String tid, Object param0) {
    Object[] p = new Object[1];
    p[0] = param0;
    return mInst
        .getMO(mInst.getClass().getClassLoader(), tid, p);
  }

  public static MsgObject getMsgObject(String tid, Object param0,
      Object param1) {
    Object[] p = new Object[2];
    p[0] = param0;
    p[1] = param1;
    return mInst
        .getMO(mInst.getClass().getClassLoader(), tid, p);
  }

  public static MsgObject getMsgObject(String tid, Object param0,
      Object param1, Object param2) {
    Object[] p = new Object[3];
    p[0] = param0;
    p[1] = param1;
    p[2] = param2;
    return mInst
        .getMO(mInst.getClass().getClassLoader(), tid, p);
  }

  /**
   * The caller picks the ClassLoader handed to getMO; the overloads above always pass this class's
   * own loader.
   */
  public static MsgObject getMsgObject(ClassLoader cl, String tid,
      Object[] params) {
    return mInst.getMO(cl, tid, params);
  }

  public static MsgObject getMsgObject(ClassLoader cl, String tid) {
    return mInst.getMO(cl, tid, null);
  }

  public static MsgObject getMsgObject(ClassLoader cl, String tid,
      Object param0) {
    Object[] p = new Object[1];
    p[0] = param0;
    return mInst.getMO(cl, tid, p);
  }

  public static MsgObject getMsgObject(ClassLoader cl, String tid,
      Object param0, Object param1) {
    Object[] p = new Object[2];
    p[0] = param0;
    p[1] = param1;
    return mInst.getMO(cl, tid, p);
  }

  public static MsgObject getMsgObject(ClassLoader cl, String tid,
      Object param0, Object param1, Object param2) {
    Object[] p = new Object[3];
    p[0] = param0;
    p[1] = param1;
    p[2] = param2;
    return mInst.getMO(cl, tid, p);
  }
}

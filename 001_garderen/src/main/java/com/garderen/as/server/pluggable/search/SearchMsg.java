/*
 * Message catalog for the search package, kept as one static instance built with 26, this class's
 * bundle name and 161. Each getMsgObject overload turns its trailing arguments into an Object
 * array, or null when there are none, and calls getMO on that instance. Overloads without a
 * ClassLoader use the loader of this class.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SearchMsg extends MsgCat {
  private static final String BUNDLE = "com.garderen.as.server.pluggable.search.SearchMsg";
  private static final int PACKAGE_ID = 161;
  /**
   * Ids passed as tid to getMsgObject; "1" and "2" are the only ones defined here.
   */
  public static final String UNSUPPORTED_CLASS = "1";
  public static final String SEARCH_NOT_CONFIGURED = "2";
  /**
   * Assigned during class initialization, before any outside static call, so getMsgObject never
   * sees it null; its literals repeat BUNDLE and PACKAGE_ID and must be kept equal to them by
   * hand.
   */
  private static SearchMsg mInst = new SearchMsg(
      26, "com.garderen.as.server.pluggable.search.SearchMsg", 161);

  private SearchMsg(int productId, String bundle, int packageId) {
    super(productId, bundle, packageId);
  }

  /**
   * params reaches getMO as given, so passing null matches the tid-only overload.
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
   * A null param0 still yields a one-element array holding null, unlike the tid-only overload,
   * which passes no array at all.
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
   * The caller supplies the ClassLoader, so getMO can use a loader other than this class's.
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

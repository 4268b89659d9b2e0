/*
 * Message catalog for the diagnostic labels, kept as one static instance that MsgCat builds from
 * 26, this class's bundle name and 167. Every getMsgObject overload packs its trailing arguments
 * into an Object array, or passes null when there are none, then calls getMO on that instance.
 * Overloads without a ClassLoader pass the loader of this class.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SearchDiagnosticMsg extends MsgCat {
  /**
   * The constructor call below repeats these values as literals instead of using these constants,
   * so a change must be made in both places.
   */
  private static final String BUNDLE = "com.garderen.as.server.pluggable.search.SearchDiagnosticMsg";
  private static final int PACKAGE_ID = 167;

  /**
   * Display name and description ids alternate: 1 and 2 for admin, 3 and 4 for query, 5 and 6 for
   * index, matching the literals SearchDiagnostic passes.
   */
  public static final String ADMIN_READY_DISPLAYNAME = "1";
  public static final String ADMIN_READY_DESCRIPTION = "2";
  public static final String QUERY_READY_DISPLAYNAME = "3";
  public static final String QUERY_READY_DESCRIPTION = "4";
  public static final String INDEX_READY_DISPLAYNAME = "5";
  public static final String INDEX_READY_DESCRIPTION = "6";
  /**
   * Assigned during class initialization, which finishes before any static method here can be
   * called from outside, so getMsgObject sees it set.
   */
  private static SearchDiagnosticMsg mInst = new SearchDiagnosticMsg(
      26, "com.garderen.as.server.pluggable.search.SearchDiagnosticMsg",
      167);

  private SearchDiagnosticMsg(int productId, String bundle, int packageId) {
    super(productId, bundle, packageId);
  }

  /**
   * params goes to getMO as given, so a null array behaves like the tid-only overload.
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
   * A null param0 still yields a one-element array holding null, not a null array.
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
   * Lets the caller choose the ClassLoader handed to getMO, where the overloads above use this
   * class's own loader.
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

/*
 * Holds a single message catalog instance for this package and turns a message key plus up to
 * three arguments into a MsgObject through the inherited getMO. Overloads without a ClassLoader
 * pass the loader of this class, and the others let the caller choose the loader.
 */
package com.garderen.appservers;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AppServerSpecificsMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.appservers.AppServerSpecificsMsg";
  private static final int PACKAGE_ID = 1;

  /**
   * WeblogicSpecifics passes the caught exception's message with EXCEPTION, and a property name
   * plus its rejected value with INVALID_MBEAN_PROPERTY.
   */
  public static final String EXCEPTION = "1";
  public static final String INVALID_MBEAN_PROPERTY = "2";

  /**
   * Built eagerly during class initialization, so every static overload below can use it without a
   * null check.
   */
  private static AppServerSpecificsMsg mInst = new AppServerSpecificsMsg(33, BUNDLE, PACKAGE_ID);

  private AppServerSpecificsMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String msgKey, Object objs[])
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, (Object[]) objs);
  }

  public static MsgObject getMsgObject(String msgKey)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
  }

  public static MsgObject getMsgObject(String msgKey, Object o1)
  {
    // Single arguments are wrapped into an array so that every overload reaches getMO with the
    // same Object[] form.
    Object objs[] = { o1 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, objs);
  }

  public static MsgObject getMsgObject(String msgKey, Object o1, Object o2)
  {
    Object objs[] = { o1, o2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, objs);
  }

  public static MsgObject getMsgObject(String msgKey, Object o1, Object o2, Object o3)
  {
    Object objs[] = { o1, o2, o3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, objs);
  }

  public static MsgObject getMsgObject(ClassLoader cl, String msgKey, Object objs[])
  {
    return mInst.getMO(cl, msgKey, (Object[]) objs);
  }

  public static MsgObject getMsgObject(ClassLoader cl, String msgKey)
  {
    return mInst.getMO(cl, msgKey, null);
  }

  public static MsgObject getMsgObject(ClassLoader cl, String msgKey, Object o1)
  {
    Object objs[] = { o1 };
    return mInst.getMO(cl, msgKey, objs);
  }

  public static MsgObject getMsgObject(ClassLoader cl, String msgKey, Object o1, Object o2)
  {
    Object objs[] = { o1, o2 };
    return mInst.getMO(cl, msgKey, objs);
  }

  public static MsgObject getMsgObject(ClassLoader cl, String msgKey, Object o1, Object o2,
      Object o3)
  {
    Object objs[] = { o1, o2, o3 };
    return mInst.getMO(cl, msgKey, objs);
  }
}

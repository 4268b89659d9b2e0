package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * This class is a wrapper for message catalogs that is used by the Vignette XML
 * feature api
 * 
 */
public final class CtmFeaturesMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.shared.features.CtmFeaturesMsg";
  private static final int PACKAGE_ID = 369;

  /**
   * Null error handler.
   */
  public static final String ERR_NULL_ERROR_HANDLER = "1";

  /**
   * Tag has no document.  {0}    The tag name
   */
  public static final String ERR_NO_DOCUMENT_FOR_ELEMENT = "2";

  /**
   * Cannot create the element for the tag.  {0}    The tag name
   */
  public static final String ERR_CANNOT_CREATE_ELEMENT = "3";

  /**
   * A factory has not been assigned, it was null.
   */
  public static final String ERR_NULL_FACTORY = "4";

  /**
   * Tag {0} has no child node.  {0}       The tag name
   */
  public static final String ERR_TAG_HAS_NO_CHILD_NODE = "5";

  /**
   * Illegal tag value.  {0}    The illegal value {1}    The tag name that has the illegal value
   */
  public static final String ERR_ILLEGAL_TAG_VALUE = "6";

  /**
   * Tag {0} has no value.  {0}    The tag name
   */
  public static final String ERR_TAG_HAS_NO_VALUE = "7";

  /**
   * Tried to match a null node to tag {0}.  {0}    The tag name
   */
  public static final String ERR_MATCH_NULL_NODE_TO_TAG = "8";

  /**
   * Tried to match a node with no name to tag {0}.  {0}    The tag name
   */
  public static final String ERR_MATCH_NODE_WITH_NO_NAME_TO_TAG = "9";

  /**
   * Tried to match a node to a tag.  {0}    The name of the node that was tried {1}    The tag name
   */
  public static final String ERR_MATCH_NODE_TO_TAG = "10";

  /**
   * The required attribute was not found for tag {0}.  {0}    The tag name
   */
  public static final String ERR_REQUIRED_ATTRIBUTE_NOT_FOUND = "11";
  /**
   * Assigned only in the static block at the end of the class. Class initialization finishes
   * before another class can call these accessors, so they see a non-null instance.
   */
  private static CtmFeaturesMsg mInst;

  private CtmFeaturesMsg(int sC, String bN, int pI)
  {
    super(sC, bN, pI);
  }

  /**
   * Without a loader, the one that loaded this class is used. The one-, two- and three-argument
   * forms wrap their arguments in order, so arg1 fills {0} and arg2 fills {1} as described on the
   * keys.
   */
  public static MsgObject getMsgObject(String key, Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key)
  {
    // null stands for a message with no arguments.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg1)
  {
    Object[] args = { arg1 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Same lookups, using a loader supplied by the caller.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
  {
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1)
  {
    Object[] args = { arg1 };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }

  static
  {
    mInst = new CtmFeaturesMsg(26, "com.garderen.as.ui.cm.ctm.shared.features.CtmFeaturesMsg", 369);
  }
}

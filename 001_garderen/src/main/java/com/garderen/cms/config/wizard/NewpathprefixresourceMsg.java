/*
 * Lets wizard code fetch this catalog's messages by key without holding an instance, since a
 * private static instance is created once during class initialization. Each getMsgObject overload
 * packs up to three arguments into an array, or forwards the caller's array or null, and returns
 * what getMO on that instance gives. The loader passed is this class's own unless the caller
 * supplies one.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class NewpathprefixresourceMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.cms.config.wizard.NewpathprefixresourceMsg";
  private static final int PACKAGE_ID = 230;
  /**
   * Four keys, "1" to "4"; lookups use these strings, not the numbers in the names.
   */
  public static final String NEWPATHPREFIXRESOURCEMSG_TITLE = "1";
  public static final String PANEL_RESOURCE_DATA_2 = "2";
  public static final String WIDGET_LABEL_3 = "3";
  public static final String WIDGET_U_R_L_PATH_PREFIX_4 = "4";
  /**
   * Created with literal values that repeat BUNDLE and PACKAGE_ID, so editing only those constants
   * leaves this instance unchanged.
   */
  private static NewpathprefixresourceMsg mInst = new NewpathprefixresourceMsg(8, "com.garderen.cms.config.wizard.NewpathprefixresourceMsg", 230);

	private NewpathprefixresourceMsg(int prodId, String bundle, int pkgId)
	  {
	    super(prodId, bundle, pkgId);
	  }

	  /**
	   * Passes the caller's array through as is; passing a bare null after the key lands here and
	   * sends a null array.
	   */
	  public static MsgObject getMsgObject(String msgkey, Object[] msgargs)
	  {
	    return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, msgargs);
	  }

	  public static MsgObject getMsgObject(String msgkey)
	  {
	    return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, null);
	  }

	  public static MsgObject getMsgObject(String msgkey, Object msgarg)
	  {
	    Object[] o = new Object[] { msgarg };
	    return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, o);
	  }

	  public static MsgObject getMsgObject(String msgkey, Object msgarg1, Object msgarg2)
	  {
	    Object[] o = new Object[] { msgarg1, msgarg2 };
	    return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, o);
	  }

	  public static MsgObject getMsgObject(String msgkey, Object msgarg1, Object msgarg2, Object msgarg3)
	  {
	    Object[] o = new Object[] { msgarg1, msgarg2, msgarg3 };
	    return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, o);
	  }

	  /**
	   * The loader-taking overloads match the ones above argument for argument and change only
	   * which loader getMO receives.
	   */
	  public static MsgObject getMsgObject(ClassLoader loader, String msgkey, Object[] msgargs)
	  {
	    return mInst.getMO(loader, msgkey, msgargs);
	  }

	  public static MsgObject getMsgObject(ClassLoader loader, String msgkey)
	  {
	    return mInst.getMO(loader, msgkey, null);
	  }

	  public static MsgObject getMsgObject(ClassLoader loader, String msgkey, Object msgarg)
	  {
	    Object[] o = new Object[] { msgarg };
	    return mInst.getMO(loader, msgkey, o);
	  }

	  public static MsgObject getMsgObject(ClassLoader loader, String msgkey, Object msgarg1, Object msgarg2)
	  {
	    Object[] o = new Object[] { msgarg1, msgarg2 };
	    return mInst.getMO(loader, msgkey, o);
	  }

	  public static MsgObject getMsgObject(ClassLoader loader, String msgkey, Object msgarg1, Object msgarg2, Object msgarg3)
	  {
	    Object[] o = new Object[] { msgarg1, msgarg2, msgarg3 };
	    return mInst.getMO(loader, msgkey, o);
	  }
	}

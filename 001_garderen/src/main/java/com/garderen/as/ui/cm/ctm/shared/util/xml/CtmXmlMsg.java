/*
 * Message catalog for the XML utilities: a single shared instance is bound to one bundle name and
 * package number, and static overloads look up a MsgObject by key. Each overload packs its zero to
 * three arguments, in order, into an array and passes it with a class loader to the inherited
 * getMO. The overloads without a loader use the one that loaded this class. XMLUtils, XPathUtils
 * and XPathOperator localize the result into exception text.
 */
package com.garderen.as.ui.cm.ctm.shared.util.xml;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CtmXmlMsg extends MsgCat
	{
	// ----------------------------------------------------------------------------
	// [MEMBER VARIABLES]
	// ----------------------------------------------------------------------------

	// resource bundle name
	private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.shared.util.xml.CtmXmlMsg";

	// unique package number.
	private static final int PACKAGE_ID = 373;

	// message keys
	public static final String ERR_CANNOT_CREATE_DOCUMENT = "1";
	/**
	 * XPathOperator.getElement uses key 2 when no element matches its path, and XPathUtils uses
	 * key 3 when evaluating an expression fails.
	 */
	public static final String ERR_CANNOT_FIND_ELEMENT = "2";
	public static final String ERR_EVAL_EXPR = "3";

	/**
	 * Created during class initialization; every static lookup below goes through this instance.
	 */
	private static CtmXmlMsg mInst = new CtmXmlMsg(26, BUNDLE, PACKAGE_ID);

	// ----------------------------------------------------------------------------
	// [CONSTRUCTORS]
	// ----------------------------------------------------------------------------
	private CtmXmlMsg(int productId, String bundleName, int packageId)
		{
		super(productId, bundleName, packageId);
		}

	// ----------------------------------------------------------------------------
	// [PUBLIC STATIC METHODS]
	// ----------------------------------------------------------------------------
	public static MsgObject getMsgObject(String key, Object[] args)
		{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
		}

	public static MsgObject getMsgObject(String key)
		{
		// Passes null rather than an empty array when there are no arguments.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
		}

	public static MsgObject getMsgObject(String key, Object arg)
		{
		Object args[] =
			{ arg };
		// XPathOperator.getElement looks up ERR_CANNOT_FIND_ELEMENT this way, with the element
		// path as its single argument.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
		}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
		{
		Object args[] =
			{ arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
		}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2,
		Object arg3)
		{
		Object args[] =
			{ arg1, arg2, arg3 };
		// XPathUtils uses this form for ERR_EVAL_EXPR: the expression, then the document's node
		// name, then the exception.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
		}

	// ----------------------------------------------------------------------------

	public static MsgObject getMsgObject(ClassLoader loader, String key,
		Object[] args)
		{
		// Lets a caller choose the class loader handed to getMO instead of this class's own.
		return mInst.getMO(loader, key, args);
		}

	public static MsgObject getMsgObject(ClassLoader loader, String key)
		{
		return mInst.getMO(loader, key, null);
		}

	public static MsgObject getMsgObject(ClassLoader loader, String key,
		Object arg)
		{
		Object args[] =
			{ arg };
		return mInst.getMO(loader, key, args);
		}

	public static MsgObject getMsgObject(ClassLoader loader, String key,
		Object arg1, Object arg2)
		{
		Object args[] =
			{ arg1, arg2 };
		return mInst.getMO(loader, key, args);
		}

	public static MsgObject getMsgObject(ClassLoader loader, String key,
		Object arg1, Object arg2, Object arg3)
		{
		Object args[] =
			{ arg1, arg2, arg3 };
		return mInst.getMO(loader, key, args);
		}

	}

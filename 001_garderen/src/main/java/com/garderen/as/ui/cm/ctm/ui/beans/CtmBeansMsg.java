/*
 * Message catalog for this package. One instance, built when the class loads, ties the resource
 * bundle named by BUNDLE to package id 233. Every static getMsgObject overload forwards to that
 * instance's getMO with a class loader, a message id and an argument array. The page services here
 * pass ids as literals, for example "16" with a class name, or "9" with no arguments.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CtmBeansMsg extends MsgCat
{
	private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.ui.beans.CtmBeansMsg";
	private static final int PACKAGE_ID = 233;
	/**
	 * Each value is the id string a caller passes as _id. For example, the literal "37" used by
	 * the checkbox service is ERR_INVALID_CHECKBOX_VALUE.
	 */
	public static final String ERR_NO_CONTENT_TYPE = "1";
	public static final String ERR_NO_CONTENT_TYPE_IN_SESSION = "2";
	public static final String ERR_NO_PAGE_KEY = "4";
	public static final String ERR_SESSION_IS_NULL = "5";
	public static final String ERR_WRONG_WIDGET_TYPE = "6";
	public static final String ERR_MINYEAR_CANT_BE_GREATER_THAN_MAXYEAR = "7";
	public static final String ERR_CONVERTING_TO_INTEGER = "8";
	public static final String ERR_YEAR_VALUE_LESS_THAN_4_DIGITS = "9";
	public static final String ERR_REFERENCE_REMOVE_FAILED = "10";
	public static final String ERR_INTEGER_REQUIRED = "11";
	public static final String TXT_WIDGET_COLUMNS_LABEL = "12";
	public static final String TXT_WIDGET_MAXLEN_LABEL = "13";
	public static final String TXT_WIDGET_ROWS_LABEL = "14";
	public static final String TXT_WIDGET_LISTSIZE_LABEL = "15";
	public static final String ERR_WRONG_WIDGET_TYPE2 = "16";
	public static final String ERR_NO_FORMBEAN = "24";
	public static final String ERR_NO_PROP_PAGE = "25";
	public static final String ERR_NO_ATTRDEF_IN_PAGE = "26";
	public static final String ERR_NO_CONTENT_TYPE_DATA = "27";
	public static final String ERR_NO_RADIO_BUTTONS_DEFINED = "28";
	public static final String ERR_NO_SELECT_OPTIONS_DEFINED = "29";
	public static final String ERR_MAX_LESS_THAN_MIN = "30";
	public static final String ERR_INVALID_MIN = "34";
	public static final String ERR_INVALID_MAX = "35";
	public static final String ERR_INVALID_RADIOBUTTON_VALUE = "36";
	public static final String ERR_INVALID_CHECKBOX_VALUE = "37";
	/**
	 * Created eagerly during class initialization, so every static method can use it right away.
	 * The literal 233 equals PACKAGE_ID.
	 */
	private static CtmBeansMsg mInst = new CtmBeansMsg(26, BUNDLE, 233);

	/**
	 * Private, so mInst stays the only instance.
	 */
	private CtmBeansMsg(int productId, String bundle, int packageid)
	{
		super(productId, bundle, packageid);
	}

	/**
	 * Overloads without a loader pass the loader that loaded CtmBeansMsg. The loader overloads let
	 * the caller choose which loader getMO receives.
	 */
	public static MsgObject getMsgObject(String _id, Object[] _args)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), _id, _args);
	}

	public static MsgObject getMsgObject(String _id)
	{
		// With no arguments, a null array is passed rather than an empty one.
		return mInst.getMO(mInst.getClass().getClassLoader(), _id, null);
	}

	public static MsgObject getMsgObject(String _id, Object _arg)
	{
		// The fixed-arity overloads pack their arguments in order, so getMsgObject(id, a, b)
		// matches getMsgObject(id, new Object[]{a, b}).
		Object[] args =
		{
			_arg
		};
		return mInst.getMO(mInst.getClass().getClassLoader(), _id, args);
	}

	public static MsgObject getMsgObject(String _id, Object _arg1, Object _arg2)
	{
		Object[] args =
		{
			_arg1, _arg2
		};
		return mInst.getMO(mInst.getClass().getClassLoader(), _id, args);
	}

	public static MsgObject getMsgObject(String _id, Object _arg1, Object _arg2, Object _arg3)
	{
		Object[] args =
		{
			_arg1, _arg2, _arg3
		};
		return mInst.getMO(mInst.getClass().getClassLoader(), _id, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String _id, Object[] _args)
	{
		return mInst.getMO(loader, _id, _args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String _id)
	{
		return mInst.getMO(loader, _id, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String _id, Object _arg)
	{
		Object[] args =
		{
			_arg
		};
		return mInst.getMO(loader, _id, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String _id, Object _arg1, Object _arg2)
	{
		Object[] args =
		{
			_arg1, _arg2
		};
		return mInst.getMO(loader, _id, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String _id, Object _arg1, Object _arg2, Object _arg3)
	{
		Object[] args =
		{
			_arg1, _arg2, _arg3
		};
		return mInst.getMO(loader, _id, args);
	}
}

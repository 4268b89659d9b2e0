/*
 * Provides one message catalog for the content-type widget code: a set of string keys plus static
 * helpers that turn a key and up to three arguments into a MsgObject. Every helper delegates to
 * getMO on a single shared instance created when the class loads, so callers never build the
 * catalog themselves. Helpers without a ClassLoader parameter use the loader that loaded this
 * class, and the others pass the caller's loader straight through. The constants are only
 * identifiers; the text they name lives in the resource bundle given by BUNDLE.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CtmWidgetsMsg extends MsgCat {

	/**
	 * Bundle name handed to the MsgCat constructor; it is spelled the same as this class's fully
	 * qualified name.
	 */
	private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.shared.widgets.CtmWidgetsMsg";
	/**
	 * Passed unchanged to the MsgCat constructor together with BUNDLE and the product id below.
	 */
	private static final int PACKAGE_ID = 362;
	/**
	 * Each key is a decimal string that callers hand to getMO through these constants. The
	 * numbering is not contiguous: this class declares nothing between 4 and 15, so a new key
	 * cannot assume that the next number after the last one is free.
	 */
	public static final String ERR_RELATER_WIDGET_NO_REF = "1";
	public static final String ERR_RELATER_WIDGET_BAD_REF = "2";
	public static final String TXT_UI_WIDGET_CONFIG = "3";
	public static final String TXT_UI_WIDGET_DEFAULT_VALUE = "4";
	/**
	 * Numbering resumes at 15 after the gap; keys from here up to 96 run without holes.
	 */
	public static final String ERR_NULL_WIDGET_INFO_FOR_WIDGET_TYPE = "15";
	public static final String ERR_CLASS_NOT_FOUND = "16";
	public static final String ERR_LOAD_CLASS = "17";
	public static final String ERR_INSTANTIATE_CLASS = "18";
	public static final String ERR_INTERFACE_NOT_IMPLEMENTED = "19";
	public static final String TXT_WIDGET_CONFIGURATION = "20";
	public static final String TXT_WIDGET_NOT_IMPLEMENTED = "21";
	public static final String TXT_STAT_SELECT_NEW = "22";
	public static final String TXT_STAT_SELECT_REMOVE = "23";
	public static final String TXT_STAT_SELECT_MOVEUP = "24";
	public static final String TXT_STAT_SELECT_MOVEDOWN = "25";
	public static final String TXT_STAT_SELECT_OPTION = "26";
	public static final String TXT_STAT_SELECT_SIZE = "27";
	public static final String TXT_STAT_SELECT_LABEL = "28";
	public static final String TXT_STAT_SELECT_VALUE = "29";
	public static final String TXT_RADIOBUTTON_NEW = "30";
	public static final String TXT_RADIOBUTTON_REMOVE = "31";
	public static final String TXT_RADIOBUTTON_MOVEUP = "32";
	public static final String TXT_RADIOBUTTON_MOVEDOWN = "33";
	public static final String TXT_RADIOBUTTON_BUTTON = "34";
	public static final String TXT_RADIOBUTTON_LABEL = "35";
	public static final String TXT_RADIOBUTTON_VALUE = "36";
	public static final String TXT_RADIOBUTTON_DEFCHECKED = "37";
	public static final String TXT_CHECKBOX_LABEL = "38";
	public static final String TXT_CHECKBOX_VALUE = "39";
	public static final String TXT_CHECKBOX_CHECKED = "40";
	public static final String TXT_FILE_VALIDEXTENSIONS = "41";
	public static final String TXT_FILE_BROWSERROOT = "42";
	public static final String TXT_GETNEXTID_CONFIG1 = "43";
	public static final String TXT_GETNEXTID_CONFIG2 = "44";
	public static final String TXT_WIDGETDLG_TITLE = "45";
	public static final String TXT_WIDGETDLG_DATATYPE = "46";
	public static final String TXT_WIDGETDLG_WIDGETTYPE = "47";
	public static final String TXT_WIDGETDLG_OK = "48";
	public static final String TXT_WIDGETDLG_CANCEL = "49";
	public static final String TXT_GUID_CONFIG = "50";
	public static final String TXT_HIDDEN_DEFVALUE = "51";
	public static final String TXT_LOB_CONFIG = "52";
	public static final String TXT_LOB_PREVIEWMIME = "53";
	public static final String TXT_PSWD_NUMCOLUMNS = "54";
	public static final String TXT_PSWD_MAXLEN = "55";
	public static final String TXT_RELATOR_DBCOL = "56";
	public static final String TXT_RELATOR_NESTED = "57";
	public static final String TXT_RELATOR_PAGESIZE = "58";
	public static final String TXT_RELATOR_MINENTRIES = "59";
	public static final String TXT_RELATOR_MAXENTRIES = "60";
	public static final String TXT_SEARCH_SEL_CONTENTTYPE = "61";
	public static final String TXT_SEARCH_CONFIG = "62";
	public static final String TXT_SEARCH_HBROW_BUTTONLBL = "63";
	public static final String TXT_SEARCH_CTD = "64";
	public static final String TXT_SELECT_SEL_PROJPATH = "65";
	public static final String TXT_SELECT_SEL_CONTENTTYPE = "66";
	public static final String TXT_SELECT_CONFIG1 = "67";
	public static final String TXT_SELECT_CONFIG2 = "68";
	public static final String TXT_SELECT_CTD = "69";
	public static final String TXT_SELECT_PROJPATH = "70";
	public static final String TXT_SELECT_HBROW_CTD_BUTTONLBL = "71";
	public static final String TXT_SELECT_HBROW_PROJPATH_BUTTONLBL = "72";
	public static final String TXT_TXTAREA_NUMCOLS = "73";
	public static final String TXT_TXTAREA_NUMROWS = "74";
	public static final String TXT_TXTAREA_WRAP = "75";
	public static final String TXT_TXTAREA_DEFVAL = "76";
	public static final String TXT_TEXT_NUMCOLS = "77";
	public static final String TXT_TEXT_MAXLEN = "78";
	public static final String TXT_TEXT_DEFVAL = "79";
	public static final String TXT_FILE_SEL_PROJPATH = "80";
	public static final String TXT_FILE_HBROW_BUTTONLBL = "81";
	public static final String TXT_DATE_MINYR = "82";
	public static final String TXT_DATE_MAXYR = "83";
	public static final String TXT_DATE_CONFIG = "84";
	public static final String ERR_USED_DEPRECATED_METHOD = "85";
	public static final String ERR_WIDGETINFO_IS_NULL = "86";
	public static final String ERR_SERIALIZE_WIDGET_DATA = "87";
	public static final String ERR_XML_BUILDING_NODE = "88";
	public static final String TXT_GENSELECT_CONFIG = "89";
	public static final String TXT_QUERYLIMIT_CONFIG = "90";
	public static final String TXT_QUERYSTARTINDEX_CONFIG = "91";
	public static final String TXT_CACHEDURATION_CONFIG = "92";
	public static final String TXT_QUERYSELECTDEFAULT_CONFIG = "93";
	public static final String TXT_GENSELSEARCH_CONFIG = "94";
	public static final String TXT_CHANLISTTYPE_CONFIG = "95";
	public static final String TXT_QUERYBUILDER_CONFIG = "96";
	/**
	 * The keys skip from 96 to 99 here and from 100 to 122 below. Check the bundle before reusing
	 * a skipped number, because this class alone does not show which numbers the bundle defines.
	 */
	public static final String TXT_EDITLIVE_HEIGHT = "99";
	public static final String TXT_EDITLIVE_WIDTH = "100";
	public static final String TXT_LBL_IN_PIXELS = "122";
	public static final String TXT_DATE_TIME_CONFIG = "123";
	public static final String TXT_DISPLAY_TIME = "124";
	public static final String TXT_TIME_INTERVAL = "125";
	public static final String TXT_MINUTES = "126";
	public static final String TXT_DEFAULT_NOW = "127";
	public static final String TXT_DISPLAY_TIMEZONE = "128";
	public static final String TXT_TINYMCE_ADVANCED_SETTINGS = "129";
	public static final String TXT_ACEEDITOR_HEIGHT = "130";
	public static final String TXT_ACEEDITOR_WIDTH = "131";
	public static final String TXT_ACEEDITOR_CODE_MODE = "132";
	public static final String TXT_CKEDITOR_HEIGHT = "133";
	public static final String TXT_CKEDITOR_WIDTH = "134";
	public static final String TXT_CKEDITOR_INLINE_CONFIG = "135";
	public static final String TXT_CKEDITOR_CONFIG_FILE = "136";
	public static final String TXT_CKEDITOR_ADVANCED_SETTINGS = "137";
	public static final String TXT_TINYMCE_CONFIG_FILE = "138";
	public static final String TXT_TINYMCE_API_KEY = "139";
	/**
	 * Eagerly created singleton shared by every static helper; class initialization creates it
	 * before any helper can run, so the helpers never check it for null.
	 */
	private static CtmWidgetsMsg mInst = new CtmWidgetsMsg(26, BUNDLE,
			PACKAGE_ID);

	/**
	 * Private, so mInst is the only instance and the static getMsgObject overloads are the only
	 * way in.
	 */
	private CtmWidgetsMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	}

	/**
	 * mInst.getClass() is always CtmWidgetsMsg because the class is final, so this resolves
	 * through this class's own loader. The caller's array reaches getMO as it is, without being
	 * copied or wrapped.
	 */
	public static MsgObject getMsgObject(String key, Object args[]) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * The key-only form passes null for args rather than an empty array.
	 */
	public static MsgObject getMsgObject(String key) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	/**
	 * Wraps the argument in a one-element array; a null arg still yields an array of length 1
	 * holding null, unlike the key-only form.
	 */
	public static MsgObject getMsgObject(String key, Object arg) {
		Object args[] = { arg };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Arguments keep their call order: arg1 becomes index 0 and arg2 becomes index 1 of the array
	 * getMO receives.
	 */
	public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
		Object args[] = { arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Largest fixed arity; for four or more arguments build an array and use the Object[]
	 * overload.
	 */
	public static MsgObject getMsgObject(String key, Object arg1, Object arg2,
			Object arg3) {
		Object args[] = { arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Same as the Object[] form above, but lookup goes through the given loader instead of this
	 * class's own.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key,
			Object args[]) {
		return mInst.getMO(loader, key, args);
	}

	/**
	 * The loader-taking key-only form also passes null args to getMO.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key) {
		return mInst.getMO(loader, key, null);
	}

	/**
	 * A one-element array, as in the loader-free single-argument form.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key,
			Object arg) {
		Object args[] = { arg };
		return mInst.getMO(loader, key, args);
	}

	/**
	 * Two arguments are packed in call order, then resolved with the caller's loader.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key,
			Object arg1, Object arg2) {
		Object args[] = { arg1, arg2 };
		return mInst.getMO(loader, key, args);
	}

	/**
	 * Three arguments are packed in call order, then resolved with the caller's loader.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key,
			Object arg1, Object arg2, Object arg3) {
		Object args[] = { arg1, arg2, arg3 };
		return mInst.getMO(loader, key, args);
	}
}

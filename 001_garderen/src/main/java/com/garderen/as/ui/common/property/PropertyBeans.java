package com.garderen.as.ui.common.property;

/**
 * Shared parameter and attribute names for the property pages. The values are lookup keys, so
 * renaming one breaks every page that still reads the old name.
 */
public class PropertyBeans {
	public static final String PARAM_ACTION = "action";

	public static final String FORM_BEAN_NAME = "formBeanName";

	public static final String FORM_BEAN_TYPE = "formBeanType";

	/**
	 * Keys prefixed with "ui.common.property." or "ui.common.util." are unlikely to clash with
	 * names chosen by pages.
	 */
	public static final String SHEET_BEAN_NAME = "ui.common.property.sheetBeanName";

	/**
	 * Suffix appended to a bean name to form the name of its sheet bean.
	 */
	public static final String SHEET_BEAN_SUFFIX = "_sheet";

	public static final String SHEET = "selectedSheet";

	public static final String PAGE_HEADER_HTML = "propertyPageHeaderHtml";

	public static final String PAGE_OBJECT_NAME = "propertyObjectName";

	public static final String PAGE_WINDOW_TITLE = "pageWindowTitle";

	public static final String CMD_ERROR = "commandError";

	public static final String PAGE_LINK = "propertyPageLink";

	public static final String PAGE_ACTION = "propertyPageAction";

	/**
	 * The SHEET_ keys from here on describe the selected sheet: its style, script, event handlers
	 * and body location.
	 */
	public static final String SHEET_STYLE = "selectedSheetStyle";

	public static final String SHEET_SCRIPT = "selectedSheetScript";

	public static final String SHEET_ONSUBMIT = "selectedSheetOnsubmit";

	public static final String SHEET_ONCHANGE = "selectedSheetOnchange";

	public static final String SHEET_ONCLICK = "selectedSheetOnclick";

	public static final String SHEET_ONFOCUS = "selectedSheetOnfocus";

	public static final String SHEET_ONSCROLL = "selectedSheetOnscroll";

	public static final String SHEET_ONLOAD = "selectedSheetOnload";

	public static final String SHEET_ONUNLOAD = "selectedSheetOnunload";

	public static final String SHEET_BODY_PATH = "selectedSheetPath";

	public static final String SHEET_BODY_CONTEXT = "selectedSheetContext";

	/**
	 * The ITH_SHEET_ keys describe one tab at a time while the tab row is built.
	 */
	public static final String ITH_SHEET_ONCLICK = "tabOnclick";

	public static final String ITH_SHEET_NAME = "tabName";

	public static final String ITH_SHEET_INDEX = "tabIndex";

	public static final String ITH_SHEET_IS_ONLY = "isOnlySheet";

	/**
	 * Position flags for the current tab relative to the row and to the selected tab.
	 */
	public static final String ITH_SHEET_IS_FIRST = "isFirst";

	public static final String ITH_SHEET_IS_BEFORE_SEL = "isBeforeSelected";

	public static final String ITH_SHEET_IS_AFTER_SEL = "isAfterSelected";

	public static final String ITH_SHEET_IS_LAST = "isLast";

	public static final String ITH_SHEET_IS_MIDDLE = "isMiddle";

	public static final String ITH_SHEET_IS_SEL = "isSelected";

	public static final String TRANSFERABLE_MAP = "ui.common.util.TransferableMap";

	/**
	 * Key under which a sheet's form encoding is stored.
	 */
	public static final String SHEET_ENCTYPE = "ui.common.property.SheetEncType";

	/**
	 * Multipart encoding is required for forms that upload files. URL encoding is the HTML
	 * default.
	 */
	public static final String ENCTYPE_MULTIPART = "multipart/form-data";

	public static final String ENCTYPE_URL = "application/x-www-form-urlencoded";

	/**
	 * The suffix to append to a property name to form the name of the cleanup
	 * command for that property.
	 */
	public static final String PROPERTY_CLEANUP_SUFFIX = "_cleanup";

	/**
	 * Name of the transactional token of the object being modified.
	 */
	public static final String TRANSACTIONAL_TOKEN_NAME = "ui.common.property.TransactionalToken";

	/**
	 * The return URL after the properties have been closed.
	 */
	public static final String PROPERTIES_CLOSE = "propertiesClose";

	/**
	 * A flag whether the currently open property pages should check their
	 * dirtiness on the parent page, or just close.
	 */
	public static final String CHECK_DIRTY_ON_PARENT = "checkDirtyOnParent";

	/**
	 * Key of the keep-alive URL.
	 */
	public static final String KEEP_ALIVE_URL = "ui.common.property.KeepAliveURL";

	/**
	 * The name of the keep-alive frame.
	 */
	public static final String KEEP_ALIVE_NAME = "VgnKeepAlive";

	/**
	 * The location of the keep-alive jsp.
	 */
	public static final String KEEP_ALIVE_JSP = "/AppConsole/secure/common/session/keepalive.jsp";

	/**
	 * Key of the keep-alive refresh time period.
	 */
	public static final String KEEP_ALIVE_REFRESH_TIME = "ui.common.property.KeepAliveRefreshTime";
}

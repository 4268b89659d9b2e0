package com.garderen.as.ui.cm.coe;

/**
 * Standard constants among COE classes.
 *
 */
public class COEConstants {
	/**
	 * Session key to store the vignette.coe.ContentType instance.
	 */
	public static final String COE_CONTENT_TYPE_KEY = "vignette.coe.ContentType";

	/**
	 * Session key to store the vignette.coe.ContentInstance instance.
	 */
	public static final String COE_CONTENT_INSTANCE_KEY =
		"vignette.coe.ContentInstance";
	
	/**
	 * Session key to store the vgnContentTypeId.
	 */
	public static final String COE_CONTENT_TYPE_PARAM_KEY = "vgnContentTypeId";	

	/**
	 * Session key to store the Array of FileWrapper instances.
	 */
	public static final String COE_FILE_WRAPPERS_KEY =
		"vignette.coe.FileWrappers";

	/**
	 * Session key to store the Array of com.garderen.as.client.common.Widget objects.
	 */
	public static final String COE_WIDGETS_KEY = "vignette.coe.Widgets";

	/**
	 * Request attribute key to store COE object editor component information.
	 */
	public static final String WIDGETS = "ui.common.widget.Widgets";

	/**
	 * Prefix for COE element names.
	 */
	public static final String COE_ELEMENT_PREFIX = "coe_";

	/**
	 * Request attribute key to store array of com.garderen.as.client.javabean.Widget
	 * component information.
	 */
	public static final String RELATOR_WIDGETS = "ui.common.widget.RelatorWidgets";

	/**
	 * Request attribute key to store the current relation object
	 */
	public static final String RELATOR_RELATION = "ui.common.widget.RelatorRelation";	

	/**
	 * Request attribute key to store the path for the custom JSP.
	 */
	public static final String CUSTOM_JSP_PATH = "ui.cm.coe.CustomJSPPath";

	/**
	 * Request attribute key to store the web context for the custom JSP.
	 */
	public static final String CUSTOM_JSP_CONTEXT = "ui.cm.coe.CustomJSPContext";

	/**
	 * Request attribute key to store COE object editor widget error information.
	 */
	public static final String WIDGET_ERRORS =
		"com.garderen.as.ui.common.widgets.Errors";

	/**
	 * Session attribute key to store the error page to be forwarded to.
	 */
	public static final String ERROR_PAGE = "errorPage";

	/**
	 * Session attribute indicator, when present indicates the window should be
	 * closed.
	 */
	public static final String WINDOW_CLOSE = "windowClose";
	
	/**
	 * Session attribute to indicate whether the add button was clicked on the Manage Relations page
	 */
	public static final String RELATOR_ADD = "relatorAdd";
	
	/**
	 * A request attribute used by the Preview Content Item screen.
	 */
	public static final String CHANNEL_OBJECT_ID = "channelObjectId";	
}

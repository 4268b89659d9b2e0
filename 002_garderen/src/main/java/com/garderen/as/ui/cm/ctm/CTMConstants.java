/*
 * Defines public static final String constants (key names, command and button words, and marker
 * values) so code can refer to one spelling instead of repeating literals. The class holds nothing
 * beyond these fields.
 */
package com.garderen.as.ui.cm.ctm;

public class CTMConstants {

	public static final String JNDIRESOURCE		= "JndiResource";

	public static final String COLUMNMETADATA			= "columnMetadata";
	public static final String CONTENTTYPE				= "vgnASContentType";
	/**
	 * OBJECTTYPE takes its value from CONTENTTYPE, so both evaluate to the same string, and
	 * changing CONTENTTYPE changes both.
	 */
	public static final String OBJECTTYPE				= CONTENTTYPE;

	public static final String CTM_LAST_MOVED_ATTRIBUTE 	= "CTM_LAST_MOVED_ATTRIBUTE";

	public static final String COLUMNLIST = "columnList";
	public static final String TABLELIST  = "tableList";
	public static final String SCHEMALIST = "schemaList";
	public static final String SELECTEDCOLUMNS = "selectedColumns";
	public static final String SCHEMASELECTED  = "schemaSelected";
	public static final String SELCOLUMNS = "selColumns";
	public static final String SUBMITTER	= "Submitter";
	public static final String NUKE	= "Nuke";
	
	public static final String SCHEMA	   = "schema";
	public static final String TABLE       = "table";

	/**
	 * These values differ in case: "OK", "Cancel" and "Apply" are capitalized, while "test" and
	 * "status" are lowercase. String.equals is case-sensitive, so each must be matched exactly as
	 * written.
	 */
	public static final String OK     	   = "OK";
	public static final String CANCEL 	   = "Cancel";
	public static final String APPLY  	   = "Apply";
	public static final String TEST   	   = "test";
	public static final String STATUS 	   = "status";
	public static final String SUBCMD	   = "subCmd";
	
	public static final String SELECTBOX   = "selectBox";
	/**
	 * NO_TABLE and NO_SCHEMA share the value "-", so a check on the value alone cannot tell which
	 * of the two was meant.
	 */
	public static final String NO_TABLE    = "-";
	public static final String NO_SCHEMA   = "-";
	public static final String TRUE		   = "true";
	public static final String FALSE	   = "false";
	
	public static final String REQUIRED	   = "_required_";
	public static final String PRIMARYKEY  = "_primary_key_";
	
	public static final String ON          = "on";
	public static final String OPEN        = "open";
	public static final String CLOSE       = "windowClose";
	/**
	 * CLOSE holds "windowClose", not "close", so guessing the value from the field name gives the
	 * wrong string.
	 */
	public static final String INIT        = "init";
	public static final String LOAD        = "load";
	public static final String FAILED      = "failed";

	public static final String WIDGET_MANAGER       = "WidgetManager";
	public static final String WIDGET_STATE_MANAGER = "WidgetStateManager";
	public static final String SELECTED_WIDGET      = "SelectedWidget";
	public static final String ATTRIBUTE_NAME       = "AttributeName";
	public static final String ATTRIBUTE_DATA_TYPE  = "AttributeDataType";
	public static final String COMPONENT_ID         = "ComponentId";
	
	/** Name of the pageKey property */
	public static final String   CTM_PAGE_KEY = "pageKey";
	/** Name of the pageKeyName property */
	public static final String   CTM_PAGE_KEY_NAME = "pageKeyName";
	/** Name of the syncModel command */
	public static final String   CTM_SYNC_COMMAND = "syncModel";
	/** Name prefix of extensibility attributes */
	public static final String   CTM_EXT_ATTR_NAME_PREFIX = "extensible-";
	/** Name of the clipboard widget name */
	public static final String   CTM_COPY_WIDGET_NAME = "CTM_COPY_WIDGET_NAME";
	/** Name of the clipboard widget data */
	public static final String   CTM_COPY_WIDGET_DATA = "CTM_COPY_WIDGET_DATA";

}

/*
 * Holds string constants for content type management, grouped by comment into keys, commands,
 * widget and attribute names, page keys, attribute-name prefixes, copy-widget keys and list names.
 * Since strings compare by value, two constants with the same value cannot be told apart.
 */
package com.garderen.as.ui.cm.ctm;

public class CTMConstants {

    public static final String JNDIRESOURCE ="JndiResource";
    public static final String COLUMNMETADATA ="columnMetadata";
    public static final String CONTENTTYPE="vgnASContentType";
    /**
     * Same value as CONTENTTYPE, so a lookup with either finds the same entry.
     */
    public static final String OBJECTTYPE="vgnASContentType";
    public static final String CTM_LAST_MOVED_ATTRIBUTE="CTM_LAST_MOVED_ATTRIBUTE";
    public static final String COLUMNLIST="columnList";
    public static final String RELATION_NAME="relationName";
    public static final String TABLELIST="tableList";
    public static final String SCHEMALIST="schemaList";
    public static final String SELECTEDCOLUMNS="selectedColumns";
    public static final String SCHEMASELECTED="schemaSelected";
    public static final String SELCOLUMNS="selColumns";
    public static final String SUBMITTER="Submitter";
    public static final String NUKE="Nuke";
    public static final String SCHEMA="schema";
    public static final String TABLE="table";
    public static final String OK="OK";
    public static final String CANCEL="Cancel";
    public static final String APPLY="Apply";
    public static final String LOAD_COLUMNS="LoadColumns";
    public static final String ADD_COLUMN="AddColumn";
    public static final String TEST="test";
    public static final String STATUS="status";
    public static final String SUBCMD="subCmd";
    public static final String SELECTBOX="selectBox";
    /**
     * NO_TABLE and NO_SCHEMA share the value "-", so a "-" cannot show which one was meant.
     */
    public static final String NO_TABLE="-";
    public static final String NO_SCHEMA="-";
    /**
     * These match what Boolean.toString gives, so TRUE.equals(String.valueOf(true)) holds.
     */
    public static final String TRUE="true";
    public static final String FALSE="false";
    /**
     * The underscores on both sides set these values apart from the plain words used elsewhere in
     * this class.
     */
    public static final String REQUIRED="_required_";
    public static final String PRIMARYKEY="_primary_key_";
    public static final String ON="on";
    public static final String OPEN="open";
    /**
     * The value is "windowClose", not "close", so a match against the name would fail.
     */
    public static final String CLOSE="windowClose";
    public static final String INIT="init";
    public static final String LOAD="load";
    public static final String FAILED="failed";
    // Widgets
    public static final String WIDGET_MANAGER = "WidgetManager";
    public static final String WIDGET_STATE_MANAGER = "WidgetStateManager";
    public static final String SELECTED_WIDGET = "SelectedWidget";
    // Attributes
    public static final String ATTRIBUTE_NAME = "AttributeName";
    public static final String ATTRIBUTE_DATA_TYPE = "AttributeDataType";
    public static final String COMPONENT_ID = "ComponentId";
    // page
    public static final String CTM_PAGE_KEY = "pageKey";
    public static final String CTM_PAGE_KEY_NAME = "pageKeyName";
    public static final String CTM_SYNC_COMMAND = "syncModel";
    // attribute name prefix
    public static final String CTM_EXT_ATTR_NAME_PREFIX = "extensible-";
    /**
     * "transient-" has 10 characters, so substring(10) removes it, leaving the base name.
     */
    public static final String CTM_TRANS_ATTR_NAME_PREFIX = "transient-";
    // copy widget
    public static final String CTM_COPY_WIDGET_NAME = "CTM_COPY_WIDGET_NAME";
    public static final String CTM_COPY_WIDGET_DATA = "CTM_COPY_WIDGET_DATA";
    public static final String CTM_COPY_WIDGET_AUTOGEN = "CTM_COPY_WIDGET_AUTOGEN";

    // attribute list names
    public static final String VIRTUAL_ATTR_LIST = "virAttrList";
    public static final String TRANSIENT_RELATION_LIST = "transRelList";

    // Force enable targeting
    public static final String  FORCE_ENABLE_TARGETING = "forceEnableTargeting";
    /**
     * These five values are short lowercase words, and ID reuses the word that RELATION_NAME and
     * NAME also build on, so each must stay distinct from the other keys in the same scope.
     */
    public static final String  ID              ="id";
    public static final String  NAME            ="name";
    public static final String  PK              ="pk";
    public static final String  NEW_COLUMN      ="newColumn";
    public static final String  INDEX           ="index";
}

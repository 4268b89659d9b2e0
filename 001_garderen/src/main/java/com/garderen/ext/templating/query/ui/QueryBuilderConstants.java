package com.garderen.ext.templating.query.ui;

/**
 * Request and session keys, XML names and JSP paths live here. Lookups match by exact string, so
 * writer and reader must share these values.
 */
public class QueryBuilderConstants
{
	// attribute names in request or session scope so other classes can get them
	public static final String QUERY_XML = "com.garderen.query.ui.xml";
	public static final String QUERY_SUBMIT_URI = "com.garderen.query.submit.uri";
	public static final String ERROR_MSG = "com.garderen.validation.error";

	// nav action values
	public static final String NAV_OP_PARAM = "op";
	/**
	 * These are values of the "op" request parameter.
	 */
	public static final String NAV_OP_OK = "ok";
	public static final String NAV_OP_FINISH = "finish";
	public static final String NODE_ID = "nodeId";

	// operator types
	public static final String AND_OP = "and";
	public static final String OR_OP = "or";
	public static final String NOT_OP = "not";

	// XML constants
	public static final String QUERY_TAG = "query";
	/**
	 * resetQueryXML writes the where and order-by elements as literal text, so these tag names
	 * must stay in step with it.
	 */
	public static final String WHERE_TAG = "where";
	public static final String ORDER_BY_TAG = "order-by";
	public static final String UNKNOWNBCOMPARE_TAG = "unknownBCompare";
	public static final String IN_TAG = "in";
	public static final String EQUALS_TAG = "eq";
	public static final String NOT_EQUALS_TAG = "neq";
	public static final String GREATER_THAN_TAG = "gt";
	public static final String LESS_THAN_TAG = "lt";
	public static final String GREATER_THAN_OR_EQUAL_TAG = "gte";
	public static final String LESS_THAN_OR_EQUAL_TAG = "lte";
	public static final String EQUALS_IGNORE_CASE_TAG = "equalsIgnoreCase";
	public static final String CONTAINS_TAG = "contains";

	// binary operations related to dates
	public static final String BEFORE_TAG = "before";
	public static final String AFTER_TAG = "after";
	public static final String IN_BETWEEN_TAG = "inbetween";
	public static final String DURING_TAG = "during";
	public static final String ON_OR_BEFORE_TAG = "onorbefore";
	public static final String ON_OR_AFTER_TAG = "onorafter";

	// managed object metadata names
	public static final String MOMETADATA_NAME = "System.Name";
	public static final String MOMETADATA_PATH = "System.ProjectPath";
	public static final String MOMETADATA_CHANNEL = "System.Channel";
	public static final String MOMETADATA_CREATOR = "System.Creator";
	public static final String MOMETADATA_MODIFIER = "System.LastModifier";
	public static final String MOMETADATA_CATEGORY = "System.Taxonomy";
	public static final String MOMETADATA_PUBLISH_DATE = "System.LastPublishDate";
	public static final String MOMETADATA_CREATION_DATE = "System.CreationTime";
	public static final String MOMETADATA_MODIFIED_DATE = "System.LastModTime";
	public static final String MOMETADATA_LANGUAGE = "System.Locale";
	public static final String MOMETADATA_LABEL = "System.ObjectLabelId";

	// XML constants
	public static final String TERM_TAG = "term";
	public static final String TERMLIST_TAG = "termlist";

	public static final String UNKNOWNEXPR_TAG = "unknownExpr";

	// XML attribute constants
	public static final String CHANGETYPE_ATTRIBUTE = "changeType";
	public static final String NAME_ATTRIBUTE = "name";
	public static final String TYPE_ATTRIBUTE = "type";
	public static final String ORDERBY_PROPNAME_ATTRIBUTE = "propName";
	public static final String ORDERBY_DIRECTION_ATTRIBUTE = "direction";

	/**
	 * These are the only two values expected in the order-by direction attribute.
	 */
	public static final String ORDERBY_DIRECTION_ATTR_ASCENDING = "ascending";
	public static final String ORDERBY_DIRECTION_ATTR_DESCENDING = "descending";

	public static final String CHOOSER_ORDER_BY_CHOSEN = "com.garderen.chooser.orderby";

	/**
	 * QueryBean writes version="1.0" as literal text, so changing these alone does not change new
	 * documents.
	 */
	public static final String VERSION_ATTRIBUTE = "version";
	public static final String VERSION = "1.0";

	/**
	 * itemType holds comma-separated content type names, ManagedObject or Channel. QueryBean reads
	 * only ManagedObject and Channel as "no content types", so StaticFile would be taken as a
	 * content type name.
	 */
	public static final String ITEM_TYPE_ATTRIBUTE = "itemType";
	public static final String ITEM_TYPE_MANAGED_OBJECT = "ManagedObject";
	public static final String ITEM_TYPE_CHANNEL = "Channel";
	public static final String ITEM_TYPE_STATIC_FILE = "StaticFile";

	// term type constants
	public static final String TERM_TYPE_ATTRIBUTE = "type";
	public static final String TERM_TYPE_ATTR_CONSTANT = "constant";
	public static final String TERM_TYPE_ATTR_FIELD = "field";
	public static final String TERM_TYPE_ATTR_CONTEXT = "context";

	public static final String SELECTED_RESULT_TYPE = "com.garderen.chooser.result.type";

	// URI values
	public static final String CHOOSER_URI = "/secure/queryBuilder/choosers/chooser.jsp";
	public static final String CONTENT_TYPE_CHOOSER_URI = "/secure/queryBuilder/choosers/contentTypeChooser.jsp";
	public static final String QUERY_BUILDER_URI = "/secure/queryBuilder/queryBuilder.jsp";
	public static final String BCOMPARE_CHOOSER_URI = "/secure/queryBuilder/choosers/bcompareChooser.jsp";
	public static final String CTATTR_CHOOSER_URI = "/secure/queryBuilder/choosers/attrDefChooser.jsp";
	public static final String FINISH_URI = "/secure/queryBuilder/queryXMLDisplay.jsp";

	// attributes which are passed to a chooser include
	public static final String CHOOSER_INCLUDE_URI_ATTR = "com.garderen.chooser.uri";
	// input field containing destination of the form
	public static final String CHOOSER_FORM_VALUE_INPUT_NAME = "chooserFormValue";

	// passed on request scope to choosers to tell when a multi-value chooser is being edited
	public static final String CHOOSER_FORM_MULTI_VALUE_INPUT_NAME = "chooserFormMultiValue";
	// the index of the multi value row being edited
	public static final String MULTI_VALUE_INDEX = "com.garderen.chooser.multi.value.index";

	// indicates that the chooser should be refreshed
	public static final String CHOOSER_REFRESH = "com.garderen.chooser.refresh";
	// indicates that the chooser should be show on the request scope
	public static final String CHOOSER_SUPPRESS_URI_PUSH = "com.garderen.chooser.suppress.uri.push";

	// the data type of the chooser value (e.g. String)
	public static final String CHOOSER_DATA_TYPE = "com.garderen.java.type";
	// the value of the chooser, if IN, will be list of values, if containing context variable, will be context variable like ${QE.x}
	public static final String CHOOSER_VALUE = "com.garderen.chooser.value";
	// used to override the normal chooser value (e.g. a simple string constant specified for the chooser),
	//  in cases where the caller of the chooser can override the value
	//  NB: this value MUST be html escaped!
	public static final String CHOOSER_VALUE_OVERRIDE = "com.garderen.chooser.value.override";

	// initial values for rhs; value which wil be chosen starts as DEFAULT_TEXT. When a chooser
	// edits the value it assigns it to the request scope variable CHOOSER_VALUE
	// NB: this value MUST be html escaped!
	public static final String CHOOSER_RHS = "com.garderen.chooser.rhs";
	// list of strings for the current value(s) of the rhs
	public static final String CHOOSER_MULTI_VALUE = "com.garderen.chooser.multi.value";
	// the list of captions for the multi-value. Must be same length as the list of multi value
	public static final String CHOOSER_MULTI_VALUE_CAPTIONS = "com.garderen.chooser.multi.value.captions";
	// prevents an attr def from setting multi_value on request scope
	public static final String CHOOSER_SUPPRESS_DEFAULT_MULTISELECT = "com.garderen.chooser.suppress.multiselect";
	// set by server to indicate that a multi-select operation should be performed. For instance,
	// if an attribute value should be specified while using the IN operator, then multiselect
	// should be set to true
	public static final String CHOOSER_MULTISELECT = "com.garderen.chooser.multiselect";
	public static final String CHOOSER_CONTEXT_TERM_CHOSEN = "contextTermChosen";

	// uri values for static choosers
	public static final String SIMPLE_CHOOSER_URI = "/secure/queryBuilder/choosers/simpleChooser.jsp";
	public static final String CONTEXT_TERM_CHOOSER_URI = "/secure/queryBuilder/choosers/contextVarChooser.jsp";
	public static final String DATE_CHOOSER_URI = "/secure/queryBuilder/choosers/dateChooser.jsp";
	public static final String CHANNEL_CHOOSER_URI = "/secure/queryBuilder/choosers/channelChooser.jsp";
	public static final String CATEGORY_CHOOSER_URI = "/secure/queryBuilder/choosers/categoryChooser.jsp";

	public static final String DEFAULT_TEXT = "DEFAULT";
}

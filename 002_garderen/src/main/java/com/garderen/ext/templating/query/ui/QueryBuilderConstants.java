/*
 * Holds the string names shared across the query builder UI: namespaced com.garderen keys,
 * navigation parameter values, the element and attribute names of the query XML, System metadata
 * property names, and the JSP page paths of the builder and its choosers. Every member is a
 * compile-time constant, so classes that use these are compiled with the literal values, and
 * changing one means recompiling its users.
 */
package com.garderen.ext.templating.query.ui;

public class QueryBuilderConstants
{	
	public static final String QUERY_XML = "com.garderen.query.ui.xml";
	public static final String QUERY_SUBMIT_URI = "com.garderen.query.submit.uri";
	public static final String ERROR_MSG = "com.garderen.validation.error";
	public static final String NAV_OP_PARAM = "op";
	public static final String NAV_OP_OK = "ok";
	public static final String NAV_OP_FINISH = "finish";
	public static final String NODE_ID = "nodeId";

	public static final String AND_OP = "and";
	public static final String OR_OP = "or";
	public static final String NOT_OP = "not";
	
	// XML tags
	public static final String QUERY_TAG = "query";
	public static final String WHERE_TAG = "where";
	public static final String ORDER_BY_TAG = "order-by";
	public static final String UNKNOWNBCOMPARE_TAG = "unknownBCompare";
	/**
	 * The comparison tags use short or lower-case forms, such as "neq" for not-equal and
	 * "onorbefore" for on-or-before. EQUALS_IGNORE_CASE_TAG and UNKNOWNBCOMPARE_TAG keep mixed
	 * case, so exact spelling matters wherever these are matched case-sensitively.
	 */
	public static final String IN_TAG = "in";
	public static final String EQUALS_TAG = "eq";
	public static final String NOT_EQUALS_TAG = "neq";
	public static final String GREATER_THAN_TAG = "gt";
	public static final String LESS_THAN_TAG = "lt";
	public static final String GREATER_THAN_OR_EQUAL_TAG = "gte";
	public static final String LESS_THAN_OR_EQUAL_TAG = "lte";
	public static final String EQUALS_IGNORE_CASE_TAG = "equalsIgnoreCase";
	public static final String CONTAINS_TAG = "contains";
	public static final String BEFORE_TAG = "before";
	public static final String AFTER_TAG = "after";
	public static final String IN_BETWEEN_TAG = "inbetween";
	public static final String DURING_TAG = "during";
	public static final String ON_OR_BEFORE_TAG = "onorbefore";
	public static final String ON_OR_AFTER_TAG = "onorafter";
	
    /**
     * Metadata property names, each carrying the "System." prefix as part of the string.
     */
    public static final String MOMETADATA_NAME = "System.Name";
    public static final String MOMETADATA_PATH = "System.ProjectPath";
    public static final String MOMETADATA_CHANNEL = "System.Channel";
    public static final String MOMETADATA_SITE = "System.SiteRef";
    public static final String MOMETADATA_CATEGORY = "System.Taxonomy";
    public static final String MOMETADATA_PUBLISH_DATE = "System.LastPublishDate";
    
	public static final String TERM_TAG = "term";
	public static final String TERMLIST_TAG = "termlist";
	public static final String UNKNOWNEXPR_TAG = "unknownExpr";
	
	// XML attributes
	public static final String CHANGETYPE_ATTRIBUTE = "changeType";
	/**
	 * TYPE_ATTRIBUTE has the same value "type" as TERM_TYPE_ATTRIBUTE below, so both refer to one
	 * XML attribute spelling.
	 */
	public static final String NAME_ATTRIBUTE = "name";
	public static final String TYPE_ATTRIBUTE = "type";
	public static final String ORDERBY_PROPNAME_ATTRIBUTE = "propName";
	public static final String ORDERBY_DIRECTION_ATTRIBUTE = "direction";
	/**
	 * The two direction values are spelled out in full as "ascending" and "descending".
	 */
	public static final String ORDERBY_DIRECTION_ATTR_ASCENDING = "ascending";
	public static final String ORDERBY_DIRECTION_ATTR_DESCENDING = "descending";

	public static final String CHOOSER_ORDER_BY_CHOSEN = "com.garderen.chooser.orderby";	
	
	/**
	 * VERSION is the string "1.0", not a number, so any comparison against it is a string
	 * comparison.
	 */
	public static final String VERSION_ATTRIBUTE = "version";
	
	public static final String VERSION = "1.0";
	
	public static final String ITEM_TYPE_ATTRIBUTE = "itemType";
	/**
	 * The itemType values are capitalised, unlike the lower-case tag names above.
	 */
	public static final String ITEM_TYPE_MANAGED_OBJECT = "ManagedObject";
	public static final String ITEM_TYPE_CHANNEL = "Channel";
	public static final String ITEM_TYPE_STATIC_FILE = "StaticFile";

	// for the TERM tag
	public static final String TERM_TYPE_ATTRIBUTE = "type";
	/**
	 * The three values defined for the term type attribute.
	 */
	public static final String TERM_TYPE_ATTR_CONSTANT = "constant";
	public static final String TERM_TYPE_ATTR_FIELD = "field";
	public static final String TERM_TYPE_ATTR_CONTEXT = "context";

	public static final String SELECTED_RESULT_TYPE = "com.garderen.chooser.result.type";
	/**
	 * Page paths are absolute under /secure/queryBuilder. The chooser pages sit in its choosers
	 * subfolder, and the builder and XML display pages sit directly beneath it.
	 */
	public static final String CHOOSER_URI = "/secure/queryBuilder/choosers/chooser.jsp";
	public static final String CONTENT_TYPE_CHOOSER_URI = "/secure/queryBuilder/choosers/contentTypeChooser.jsp";
    public static final String QUERY_BUILDER_URI = "/secure/queryBuilder/queryBuilder.jsp";
    public static final String BCOMPARE_CHOOSER_URI = "/secure/queryBuilder/choosers/bcompareChooser.jsp";
    public static final String CTATTR_CHOOSER_URI = "/secure/queryBuilder/choosers/attrDefChooser.jsp";
	public static final String FINISH_URI = "/secure/queryBuilder/queryXMLDisplay.jsp"; 
	/**
	 * The keys from here to CHOOSER_MULTISELECT share the com.garderen.chooser prefix, except
	 * CHOOSER_DATA_TYPE, which is com.garderen.java.type.
	 */
	public static final String CHOOSER_INCLUDE_URI_ATTR = "com.garderen.chooser.uri";
	public static final String CHOOSER_FORM_VALUE_INPUT_NAME = "chooserFormValue";
	public static final String CHOOSER_FORM_MULTI_VALUE_INPUT_NAME = "chooserFormMultiValue";
	public static final String MULTI_VALUE_INDEX = "com.garderen.chooser.multi.value.index";
	public static final String CHOOSER_REFRESH = "com.garderen.chooser.refresh";
	public static final String CHOOSER_SUPPRESS_URI_PUSH = "com.garderen.chooser.suppress.uri.push";
	public static final String CHOOSER_DATA_TYPE = "com.garderen.java.type";
	public static final String CHOOSER_VALUE = "com.garderen.chooser.value";
	public static final String CHOOSER_VALUE_OVERRIDE = "com.garderen.chooser.value.override";
	public static final String CHOOSER_RHS = "com.garderen.chooser.rhs";
	public static final String CHOOSER_MULTI_VALUE = "com.garderen.chooser.multi.value";
	public static final String CHOOSER_MULTI_VALUE_CAPTIONS = "com.garderen.chooser.multi.value.captions";		
	public static final String CHOOSER_SUPPRESS_DEFAULT_MULTISELECT = "com.garderen.chooser.suppress.multiselect";	
	public static final String CHOOSER_MULTISELECT = "com.garderen.chooser.multiselect";
	/**
	 * Unlike the other chooser keys, this one has no "com.garderen." namespace.
	 */
	public static final String CHOOSER_CONTEXT_TERM_CHOSEN = "contextTermChosen";
	
	/**
	 * Paths of the individual chooser pages, each beside chooser.jsp in the choosers folder.
	 */
	public static final String SIMPLE_CHOOSER_URI = "/secure/queryBuilder/choosers/simpleChooser.jsp";
	public static final String CONTEXT_TERM_CHOOSER_URI = "/secure/queryBuilder/choosers/contextVarChooser.jsp";
	public static final String DATE_CHOOSER_URI = "/secure/queryBuilder/choosers/dateChooser.jsp";
	public static final String CHANNEL_CHOOSER_URI = "/secure/queryBuilder/choosers/channelChooser.jsp";
    public static final String CATEGORY_CHOOSER_URI = "/secure/queryBuilder/choosers/categoryChooser.jsp";
}

/*
 * Holds only static final String fields whose values are message IDs, with no methods or state.
 * Each value is spelled exactly like its field name, so a key reads the same whether written as
 * the field or as the literal. Because these are compile-time constants, Java copies their values
 * into every class that references them, so changing a value means recompiling those callers too.
 */
package com.garderen.ext.templating.query.ui;

/**
 * This class contains the message IDs for all messages in the
 * Expression Builder UI.
 *
 */
public class MsgConstants {
	/**
	 * When adding an entry, keep the string identical to the field name so the name-equals-value
	 * pattern that every entry here follows stays intact.
	 */
	public static final String VGN_EXT_SPECIFIC_VALUE = "VGN_EXT_SPECIFIC_VALUE";
	public static final String VGN_EXT_UNKNOWN_BINARY_COMPARE = "VGN_EXT_UNKNOWN_BINARY_COMPARE";
	public static final String VGN_EXT_OR = "VGN_EXT_OR";
	public static final String VGN_EXT_EXCEPT = "VGN_EXT_EXCEPT";
	public static final String VGN_EXT_AND = "VGN_EXT_AND";
	public static final String VGN_EXT_ORDERBY = "VGN_EXT_ORDERBY";
	public static final String VGN_EXT_ASCENDING = "VGN_EXT_ASCENDING";
	public static final String VGN_EXT_DESCENDING = "VGN_EXT_DESCENDING";
	public static final String VGN_EXT_EQUALS = "VGN_EXT_EQUALS";
	public static final String VGN_EXT_NOT_EQUALS = "VGN_EXT_NOT_EQUALS";
	public static final String VGN_EXT_GREATER_THAN = "VGN_EXT_GREATER_THAN";
	public static final String VGN_EXT_LESS_THAN = "VGN_EXT_LESS_THAN";
	public static final String VGN_EXT_GREATER_THAN_OR_EQUAL = "VGN_EXT_GREATER_THAN_OR_EQUAL";
	public static final String VGN_EXT_LESS_THAN_OR_EQUAL = "VGN_EXT_LESS_THAN_OR_EQUAL";
	public static final String VGN_EXT_EQUALS_IGNORE_CASE = "VGN_EXT_EQUALS_IGNORE_CASE";
	public static final String VGN_EXT_CONTAINS = "VGN_EXT_CONTAINS";
	public static final String VGN_EXT_IN = "VGN_EXT_IN";
	/**
	 * Only four of the metadata names in QueryBuilderConstants have message keys here: name, path,
	 * channel and category. Creator, modifier, the dates, locale and label have none.
	 */
	public static final String VGN_EXT_MOMETADATA_NAME = "VGN_EXT_MOMETADATA_NAME";
	public static final String VGN_EXT_MOMETADATA_PATH = "VGN_EXT_MOMETADATA_PATH";
	public static final String VGN_EXT_MOMETADATA_CHANNEL = "VGN_EXT_MOMETADATA_CHANNEL";
	public static final String VGN_EXT_MOMETADATA_CATEGORY = "VGN_EXT_MOMETADATA_CATEGORY";
	public static final String VGN_EXT_AN_EXPRESSION = "VGN_EXT_AN_EXPRESSION";
	public static final String VGN_EXT_AN_ATTRIBUTE = "VGN_EXT_AN_ATTRIBUTE";
	public static final String VGN_EXT_LEFT_SIDE_EMPTY = "VGN_EXT_LEFT_SIDE_EMPTY";
	public static final String VGN_EXT_ALL = "VGN_EXT_ALL";
	public static final String VGN_EXT_WHERE = "VGN_EXT_WHERE";
	public static final String VGN_EXT_ALL_CONTENT_TYPES = "VGN_EXT_ALL_CONTENT_TYPES";
	public static final String VGN_EXT_SELECT_CONTENT_OF = "VGN_EXT_SELECT_CONTENT_OF";
	public static final String VGN_EXT_ALL_TYPES = "VGN_EXT_ALL_TYPES";
	public static final String VGN_EXT_CONTENT_TYPE = "VGN_EXT_CONTENT_TYPE";
	public static final String VGN_EXT_CHOOSE_SIMPLE_VALUE = "VGN_EXT_CHOOSE_SIMPLE_VALUE";
	public static final String VGN_EXT_CHOOSE_CONTEXT_TERM = "VGN_EXT_CHOOSE_CONTEXT_TERM";

	/**
	 * This group has one key for each part of a query expression that can be left unfilled:
	 * operator, expression, constant, attribute definition and order-by attribute.
	 */
	public static final String VGN_EXT_INCOMPLETE_OPERATOR = "VGN_EXT_INCOMPLETE_OPERATOR";
	public static final String VGN_EXT_INCOMPLETE_EXPRESSION = "VGN_EXT_INCOMPLETE_EXPRESSION";
	public static final String VGN_EXT_INCOMPLETE_CONSTANT = "VGN_EXT_INCOMPLETE_CONSTANT";
	public static final String VGN_EXT_INCOMPLETE_ATTR_DEF = "VGN_EXT_INCOMPLETE_ATTR_DEF";
	public static final String VGN_EXT_INCOMPLETE_ORDER_BY_ATTR = "VGN_EXT_INCOMPLETE_ORDER_BY_ATTR";

	/**
	 * This key is separate from the incomplete group above and is the last entry in the class.
	 */
	public static final String VGN_EXT_INVALID_DATE = "VGN_EXT_INVALID_DATE";

}

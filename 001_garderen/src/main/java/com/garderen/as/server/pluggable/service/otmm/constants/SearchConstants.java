package com.garderen.as.server.pluggable.service.otmm.constants;

/**
 * Ids of the OTMM search operators.
 */
public final class SearchConstants {

	public static final SearchId OPERATOR_ID__CHAR_CONTAINS = new SearchId("ARTESIA.OPERATOR.CHAR.CONTAINS");
	public static final SearchId OPERATOR_ID__CHAR_DOES_NOT_CONTAIN = new SearchId("ARTESIA.OPERATOR.CHAR.DOES NOT CONTAIN");
	public static final SearchId OPERATOR_ID__DATE_IS_AFTER = new SearchId("ARTESIA.OPERATOR.DATE.IS AFTER");
	public static final SearchId OPERATOR_ID__DATE_IS_BETWEEN = new SearchId("ARTESIA.OPERATOR.DATE.IS BETWEEN");
	public static final SearchId OPERATOR_ID__NUMBER_IS_NOT = new SearchId("ARTESIA.OPERATOR.NUMBER.IS NOT");

	private SearchConstants() {
	}
}

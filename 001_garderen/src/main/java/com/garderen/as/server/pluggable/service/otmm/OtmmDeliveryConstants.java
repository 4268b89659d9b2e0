package com.garderen.as.server.pluggable.service.otmm;

/**
 * Separators and two parameter names for assembling URL query strings.
 */
public interface OtmmDeliveryConstants {

	String QUERY_STRING_AMPRESEND = "&";
	String QUERY_STRING_QUESTIONMARK = "?";
	String QUERY_SRING_EQUAL = "=";

	String PROFILE_ID = "prid";
	String CLIENT_ID = "clid";

}

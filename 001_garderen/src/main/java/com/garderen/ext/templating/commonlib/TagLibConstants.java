/*
 * String constants shared by tag support code; EMPTY is returned where there is no output.
 */
package com.garderen.ext.templating.commonlib;

public interface TagLibConstants {

	String HYPHEN = "-";
	String DEFAULT_NAME_PATH_DELIM = ".";

	String UTF_8 = "UTF-8";
	String EMPTY = "";
	String ID = "id";
	String SPACE = " ";
	String SPAN = "span";

}

package com.garderen.as.server.logic.cm.recordSource;

/**
 * @exclude_from_js_doc
 *
 * <code>XMLGenerator</code>
 * <p>
 * </p>
 */
interface XMLGenerator {
/**
 * Should generate an XML representation of this element type
 * @return <code>String</code> XML representation of this element
 */
	String generateXML();
}

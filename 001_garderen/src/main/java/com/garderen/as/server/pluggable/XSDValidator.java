/*
 * Exposes the in-memory JAXP schema validation unchanged under another name.
 */
package com.garderen.as.server.pluggable;

public  class XSDValidator extends XSDJAXPValidator{

}

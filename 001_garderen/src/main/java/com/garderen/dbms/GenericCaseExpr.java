/*
 * Base for CASE builders: subclasses append into mBuf, and toString returns the text gathered so
 * far.
 */
package com.garderen.dbms;

class GenericCaseExpr {
	protected StringBuilder mBuf = new StringBuilder(1024);

	public GenericCaseExpr() {}

	public String toString() {
		return mBuf.toString();
	}
}

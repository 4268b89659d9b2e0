/*
 * Accumulates SQL text: append adds raw strings to a buffer, and toString returns everything
 * appended so far.
 */
package com.garderen.dbms;

class GenericStoredProcedure {
	protected StringBuilder mBuf = new StringBuilder(1024);

	public GenericStoredProcedure() {}

	public void append(String s) {
		mBuf.append(s);
	}

	public String toString() {
		return mBuf.toString();
	}
}

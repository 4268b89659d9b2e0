/*
 * Declares operations for naming a procedure, adding directional parameters, marking ends, and
 * appending or adjusting SQL text.
 */
package com.garderen.dbms;

public interface StoredProcedure 
{
	public static final int kIn = 1;
	public static final int kOut = 2;
	/**
	 * Equals 3, the bitwise OR of kIn and kOut.
	 */
	public static final int kInOut = kIn | kOut;

	public void 	setName (String name);
	public void 	setParameter (String name, String value, int direction);
	public void 	endParameters ();
	public String 	parameter (String name);
	public void 	endStatement ();
	public void 	endProcedure ();
	public String 	fixup (String sql);

	public void 	append (String sql);
	public String 	toString ();
}

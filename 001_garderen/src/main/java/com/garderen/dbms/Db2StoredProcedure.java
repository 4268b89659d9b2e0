/*
 * Builds the text of a DB2 SQL procedure in the inherited buffer mBuf. Calls must come in this
 * order: setName, then setParameter for each parameter, then endParameters, then body statements
 * each closed by endStatement, and finally endProcedure.
 */
package com.garderen.dbms;

class Db2StoredProcedure extends GenericStoredProcedure
			implements StoredProcedure
{
	Db2StoredProcedure() {
		super();
	}

	public void setName( String name ) {
		mBuf.append( "create procedure " );
		mBuf.append( name );
		mBuf.append( " (" );
	}

	public void setParameter(String name, String type, int pmode) {
		// Adds a comma unless the buffer still ends with the "(" written by setName, so the first
		// parameter gets no leading comma.
		if ( mBuf.charAt(mBuf.length() - 1) != '(' ) {
			mBuf.append(",");
		}
		// parameter direction: 1 = in, 2 = out, 3 = in/out
		switch (pmode) 
		{
			case kIn:
				mBuf.append(" IN ");
				break;
			case kOut:
				mBuf.append(" OUT ");
				break;
			case kInOut:
				mBuf.append(" INOUT ");
				break;
		}
		mBuf.append(name);
		mBuf.append(" ");
		mBuf.append(type);
	}

	public void endParameters()
	{
		mBuf.append( ") LANGUAGE SQL BEGIN ");
	}

	public String parameter( String name )
	{
		return name;
	}

	public void endStatement() {
		mBuf.append("; ");
	}

	public void endProcedure() {
		mBuf.append(" END");
	}

	public String fixup( String name )
	{
		// DB2 needs no fixup, so this returns null.
		return null;
	}
}

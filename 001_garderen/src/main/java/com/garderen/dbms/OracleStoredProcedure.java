package com.garderen.dbms;

/**
 * Create a stored procedure for Oracle.  This is a helper
 * class only intended for use by Dbms classes, and they only.
 *
 * @see com.garderen.dbms.Dbms
 */

class OracleStoredProcedure extends GenericStoredProcedure implements StoredProcedure
{
	/**
	 * Sets the name of the procedure.
	 */
	public void setName( String name )
	{
		// The header is built up piece by piece. For example, setName("p"), setParameter("a",
		// "number", 1), setParameter("b", "varchar2", 2) and endParameters() give "create
		// procedure p (a IN number, b OUT varchar2) AS BEGIN ".
		mBuf.append( "create procedure " );
		mBuf.append( name );
		mBuf.append( " (" );
	}
	
	/**
	 * Sets the name, type, and direction of a parameter.
	 *
	 * @param name Name of variable or parameter as referred to in the stored procedure.
	 * @param type SQL Type of the parameter.
	 * @param direction 1 for IN, 2 for OUT, 3 for IN OUT.
	 */
	public void setParameter( String name, String type, int direction )
	{
		// A trailing "(" means no parameter has been added yet, so no comma is needed. This relies
		// on setName having run first.
		if( mBuf.charAt( mBuf.length() - 1 ) != '(' ) {
			mBuf.append( ", " );
		}
		mBuf.append( name );
		if( direction == kIn )
		{
			mBuf.append( " IN " );
		}
		else if( direction == kOut )
		{
			mBuf.append( " OUT " );
		}
		else if( direction == kInOut )
		{
			mBuf.append( " IN OUT " );
		}
		mBuf.append( type );
	}
	
	/**
	 * Tell the stored procedure we're done with the parameters, and we're
	 * ready to start the body of the procedure.
	 */
	public void endParameters()
	{
		mBuf.append( ") AS BEGIN " );
	}
	
	/**
	 * Returns the syntax for referencing a parameter.
	 *
	 * @param name Name of variable or parameter as referred to in the stored procedure.
	 */
	public String parameter( String name )
	{
		return name;
	}
	
	/**
	 * Tell the stored procedure we're done with a statement, and we may want
	 * to continue with the next statement.
	 */
	public void endStatement()
	{
		mBuf.append( "; " );
	}
	
	/**
	 * Tell the stored procedure we're done with the body of the procedure.
	 */
	 public void endProcedure()
	 {
		mBuf.append( " END;" );
	}

	/**
	 * Return the DBMS's fixup statement if it exists, otherwise null.
	 */
	public String fixup( String name ) {
		// Oracle needs no fixup statement.
		return null;
	}

}

package com.garderen.dbms;

/**
 * This class generates a stored procedure for MSSQL.
 */
class MssqlStoredProcedure extends GenericStoredProcedure implements StoredProcedure
    {
	/**
	 * Set the name of the stored procedure
	 *
	 * @param name The name of the stored procedure
	 */
	public void setName(String name)
	    {
		mBuf.append("create procedure ");
		mBuf.append(name);
		mBuf.append(" ");
	    }
	/**
	 * Set a parameter for the stored procedure.
	 *
	 * @param name The parameter name
	 * @param type The SQL type of the parameter
	 * @param direction The parameter mode; modes 2 and 3 are output parameters
	 */
	public void setParameter(String name, String type, int direction)
	    {
		/**
		 * Order is @name followed by the type followed opt by OUTPUT
		 */
		if(mBuf.charAt(mBuf.length() - 1) != ' '){
			mBuf.append(", ");
			}
		mBuf.append("@");
		mBuf.append(name);
		mBuf.append(" ");
		mBuf.append(type);

		// output parameter modes
		if(direction == kOut ||
			direction == kInOut){
			mBuf.append(" OUTPUT");
		    }
	    }
	/**
	 * End the space between stored proc name and contents
	 */
	public void endParameters()
	    {
		// This must follow the last parameter, before any statement of the body.
		mBuf.append(" AS ");
	    }
	/**
	 * Get a parameter
	 *
	 * @param name The name of the parameter
	 */
	public String parameter(String name)
	    {
		return("@" + name);
	    }
	/**
	 * End a statement which is part of a procedure.
	 */
	public void endStatement()
	    {
		mBuf.append("; ");
	    }
	/**
	 * End a procedure.<br>
	 * For MSSQL, this does nothing.
	 */
	public void endProcedure()
	    {
	    }
	/**
	 * Reformat the SQL to map to what the specific
	 * DBMS supports. MSSQL needs no fixup, so this returns null.
	 */
	public String fixup(String name) {
	  return(null);
	}
    }

package com.garderen.dbms;

/**
 * Create a PostgreSQL case statement expression (case xxx when yyy then zzz end)
 *
 * @see com.garderen.dbms.Dbms
 */

public final class PostgreSQLCaseExpr extends GenericCaseExpr implements CaseExpr
{
	/**
	 * Set's the variable name that will be used within the CASE statement
	 */
	public void setSelector( String name )
	{
		mBuf.append( "case " );    
		mBuf.append( name );
	}
	
	/**
	 * Set's a case value, and what to return when the variable is equal to this value.
	 */
	public void setCase( String value, String expr )
	{
		mBuf.append( " when " );    
		mBuf.append( value );
		mBuf.append( " then " );    
		mBuf.append( expr );
	}
	
	/**
	 * Tell the CASE statement that we're done with the case cases, and we
	 * give it the default else case to return if none of the cases matched.
	 */
	public void endCase( String defaultValue )
	{    
		// A null or empty default omits the else branch, so an unmatched selector yields NULL. For
		// example, setSelector("x"), setCase("1", "'a'"), endCase(null) gives "case x when 1 then
		// 'a' end ".
		if( defaultValue != null && !defaultValue.isEmpty() )
		{
			mBuf.append( " else " );
			mBuf.append( defaultValue );
		}
		mBuf.append( " end " );
	}    
}

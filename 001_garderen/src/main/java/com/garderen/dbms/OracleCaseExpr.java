package com.garderen.dbms;

/**
 * This class generates a caseExpr for Oracle.
 */
class OracleCaseExpr extends GenericCaseExpr implements CaseExpr
	{
	/**
	 * Set the selector for which to choose based on.
	 * This is also the start to the whole expression.
	 *
	 * @param name The name of the column to select on
	 */
	public void setSelector(String name)
	    {
		// The result takes the form DECODE(selector, value, result, ..., default). For example,
		// selector s, case 1 -> 'a' and default 'z' give "DECODE(s,1,'a','z')".
		mBuf.append("DECODE(");
		mBuf.append(name);
	    }
	/**
	 * Set a case for the case expression to handle
	 *
	 * @param value A value to match
	 * @param expr The result to return
	 */
	public void setCase(String value, String expr)
	    {
		mBuf.append(",");
		mBuf.append(value);
		mBuf.append(",");
		mBuf.append(expr);
	    }
	/**
	 * End the case expression
	 *
	 * @param defaultValue The value to return if none of the cases match.<br>
	 * 		A null value for this indicates no default value.
	 */
	public void endCase(String defaultValue)
	    {
		// Without a default, DECODE yields NULL when no case matches.
		if(defaultValue != null)
			{
			mBuf.append(",");
			mBuf.append(defaultValue);
		}
		mBuf.append(")");
	    }
	}

package com.garderen.dbms;

/**
 *  Db2CaseExpr is the DB2 specific implementation of the case expression 
 *  information.  It uses a standard case expressions of the form:
 *  case x
 *  when '1'
 *  then '2'
 *  when '3'
 *  then '4'
 *  else '5'
 *  end
 */
class Db2CaseExpr extends GenericCaseExpr implements CaseExpr
{
	/**
     *  Initialize the case statement with the column to select on.  For DB2 this
     *  implementation takes the form of the string case column
     *
     *  @param name The name of the column to select on
     */
    public void setSelector(String name)
    {
        // Must be called first. Every later call appends to the inherited mBuf, so calls must run
        // in the order setSelector, setCase repeated, then endCase, giving "case col when v then e
        // ... end ".
        mBuf.append("case ");
        mBuf.append(name);
    }

    /**
     *  Construct a single case row.  A row is constructed from a selector value such
     *  as an integer constant or literal and a value expression.  The value expression
     *  is added as the row value when the selector equals the argument.  
     *
     *  @param value The constant/literal value to select this row from
     *  @param expr The expression that is the value of this row
     */
    public void setCase(String value, String expr)
    {
        mBuf.append(" when ");
        mBuf.append(value);
        mBuf.append(" then ");
        mBuf.append(expr);
    }
    /**
     *  End the case statement.  This adds the default value of this case expression
     *  and terminates the expression
     *
     * @param defaultVal The default value expression for this case expression
     */                          
    public void endCase(String defaultVal)
    {
        // A null default leaves out the else branch, so rows that match no value yield SQL NULL.
        // Values and expressions are appended as given, so literals must arrive already quoted.
        if (defaultVal != null)
        {
            mBuf.append(" else ");
            mBuf.append(defaultVal);
        }
        mBuf.append(" end ");
    }

}

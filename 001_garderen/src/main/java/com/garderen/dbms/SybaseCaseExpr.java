/*
 * Appends a Sybase CASE expression to the inherited buffer; call setSelector first, then setCase
 * once per branch, then endCase, which adds ELSE only for a non-null default.
 */
package com.garderen.dbms;

class SybaseCaseExpr
    extends GenericCaseExpr
    implements CaseExpr
{

    public void setSelector(String name)
    {
        mBuf.append("case ");
        mBuf.append(name);
    }

    public void setCase(String value, String expr)
    {
        mBuf.append(" when ");
        mBuf.append(value);
        mBuf.append(" then ");
        mBuf.append(expr);
    }

    public void endCase(String defaultValue)
    {
        if(defaultValue != null)
        {
            mBuf.append(" else ");
            mBuf.append(defaultValue);
        }
        mBuf.append(" end ");
    }
}

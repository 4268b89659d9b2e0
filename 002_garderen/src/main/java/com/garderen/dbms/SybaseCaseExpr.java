/*
 * Builds a simple CASE expression in the inherited mBuf: setSelector opens it, each setCase adds
 * one when/then pair, and endCase adds an optional else and the closing end, so calls must come in
 * that order.
 */
package com.garderen.dbms;

/**
 * Sybase case expression implementation
 */

class SybaseCaseExpr extends GenericCaseExpr implements CaseExpr {

    public void setSelector(String selector)
    {
        mBuf.append("case ");
        mBuf.append(selector);
    }

    public void setCase(String value, String expression)
    {
        mBuf.append(" when ");
        mBuf.append(value);
        mBuf.append(" then ");
        mBuf.append(expression);
    }

    public void endCase(String defaultValue)
    {
        if (defaultValue != null) {
            mBuf.append(" else ");
            mBuf.append(defaultValue);
        }
        mBuf.append(" end ");
    }
}

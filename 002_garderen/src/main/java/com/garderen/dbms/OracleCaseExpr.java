/*
 * Turns the same case-building calls into Oracle DECODE(selector,value,expr,...,default):
 * setSelector opens the call, each setCase adds one pair, and endCase closes it.
 */
package com.garderen.dbms;

/**
 * Builds CASE expressions using Oracle's DECODE syntax.
 */
class OracleCaseExpr extends GenericCaseExpr implements CaseExpr {

  public void setSelector(String name) {
    mBuf.append("DECODE(");
    mBuf.append(name);
  }

  public void setCase(String value, String expr) {
    mBuf.append(",");
    mBuf.append(value);
    mBuf.append(",");
    mBuf.append(expr);
  }

  public void endCase(String defaultValue) {
    // A null default means no trailing argument, so DECODE returns NULL for values that match no
    // case.
    if (defaultValue != null) {
      mBuf.append(",");
      mBuf.append(defaultValue);
    }
    mBuf.append(")");
  }
}

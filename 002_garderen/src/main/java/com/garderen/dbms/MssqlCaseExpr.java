/*
 * Appends a SQL "case selector when value then expr ... else default end" expression to the
 * inherited buffer; call setSelector first, then setCase once per branch, then endCase.
 */
package com.garderen.dbms;

/**
 * Builds CASE expressions using MSSQL syntax.
 */
class MssqlCaseExpr extends GenericCaseExpr implements CaseExpr {
  public void setSelector(String name) {
    mBuf.append("case ");
    mBuf.append(name);
  }

  public void setCase(String value, String expr) {
    mBuf.append(" when ");
    mBuf.append(value);
    mBuf.append(" then ");
    mBuf.append(expr);
  }

  public void endCase(String defaultValue) {
    // A null default leaves out the else branch, so rows that match no case yield SQL NULL.
    if (defaultValue != null) {
      mBuf.append(" else ");
      mBuf.append(defaultValue);
    }
    mBuf.append(" end ");
  }
}

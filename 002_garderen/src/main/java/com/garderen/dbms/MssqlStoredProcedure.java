/*
 * Builds a T-SQL "create procedure" definition in the inherited buffer: setName first, then
 * setParameter for each parameter, then endParameters, then the statements, each closed by
 * endStatement. Parameters are named with an "@" prefix, both in the declaration and in references
 * made through parameter().
 */
package com.garderen.dbms;

/**
 * Generates stored procedure syntax for MSSQL.
 */
class MssqlStoredProcedure extends GenericStoredProcedure implements StoredProcedure {
  public void setName(String name) {
    mBuf.append("create procedure ");
    mBuf.append(name);
    mBuf.append(" ");
  }

  public void setParameter(String name, String type, int direction) {
    // This relies on setName leaving a trailing space: after "create procedure p " no comma is
    // added, but after "@a int" the last char is 't', so ", " comes before "@b".
    if (mBuf.charAt(mBuf.length()-1) != ' ') {
      mBuf.append(", ");
    }
    mBuf.append("@");
    mBuf.append(name);
    mBuf.append(" ");
    mBuf.append(type);
    // Directions 2 and 3 are output parameters
    if (direction == 2 ||
        direction == 3) {
      mBuf.append(" OUTPUT");
    }
  }

  public void endParameters() {
    mBuf.append(" AS ");
  }

  public String parameter(String name) {
    return "@" + name;
  }

  public void endStatement() {
    mBuf.append("; ");
  }

  public void endProcedure() {
  }

   public String fixup(String name) {
      return null;
   }
}

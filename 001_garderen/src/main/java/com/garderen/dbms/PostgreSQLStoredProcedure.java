/*
 * Each of the seven builder methods here throws RuntimeException("Not supported"). The object
 * returned by PostgreSQLDbms.storedProcedure() can therefore be created, but naming it, adding
 * parameters, ending statements or rewriting SQL through it fails immediately.
 */
package com.garderen.dbms;

public final class PostgreSQLStoredProcedure extends GenericStoredProcedure implements StoredProcedure {
    public void setName(String procName) {
        throw new RuntimeException("Not supported");
    }

    public void setParameter(String name, String type, int direction) {
        throw new RuntimeException("Not supported");
    }

    public void endParameters() {
        throw new RuntimeException("Not supported");
    }

    public String parameter(String name) {
        throw new RuntimeException("Not supported");
    }

    public void endStatement() {
        throw new RuntimeException("Not supported");
    }

    public void endProcedure() {
        throw new RuntimeException("Not supported");
    }

    public String fixup(String sql) {
        throw new RuntimeException("Not supported");
    }
}

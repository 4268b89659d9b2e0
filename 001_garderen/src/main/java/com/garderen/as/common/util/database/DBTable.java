package com.garderen.as.common.util.database;

/**
 * A table (or view) of a database schema.
 */
public class DBTable extends DBElement {
    private static final long serialVersionUID = 1L;

    private DBSchema dbSchema;
    private boolean primaryKeyCol;

    public DBSchema getDBSchema() {
        return dbSchema;
    }

    public void setDBSchema(DBSchema dbSchema) {
        this.dbSchema = dbSchema;
    }

    /**
     * Whether the table has a primary key column; known once its columns are read
     * ({@link DBHelper#getDBColumn(DBTable)}).
     */
    public boolean hasPrimaryKeyCol() {
        return primaryKeyCol;
    }

    void setPrimaryKeyCol(boolean primaryKeyCol) {
        this.primaryKeyCol = primaryKeyCol;
    }
}

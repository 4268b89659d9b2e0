package com.garderen.as.common.util.database;

import com.garderen.as.client.common.DataType;

/**
 * A column of a database table as the JDBC metadata describes it, with the choices a user made
 * for it when mapping it to an attribute (selected, required, primary key).
 */
public class DBColumn extends DBElement {
    private static final long serialVersionUID = 1L;

    private final DBTable dbTable;
    private final int sqlType;
    private final String sqlTypeString;
    private final int length;
    private final int decimalDigits;
    private final boolean decimalDigitsWasNull;
    private final boolean nullable;
    private final boolean primaryKey;
    private boolean userRequired;
    private boolean userPrimaryKey;
    private boolean selected;

    /**
     * @param length the column size, -1 if unknown
     */
    public DBColumn(DBTable dbTable, String name, int sqlType, String sqlTypeString, int length,
            int decimalDigits, boolean decimalDigitsWasNull, boolean nullable, boolean primaryKey) {
        setName(name);
        this.dbTable = dbTable;
        this.sqlType = sqlType;
        this.sqlTypeString = sqlTypeString;
        this.length = length;
        this.decimalDigits = decimalDigits;
        this.decimalDigitsWasNull = decimalDigitsWasNull;
        this.nullable = nullable;
        this.primaryKey = primaryKey;
    }

    public DBTable getDBTable() {
        return dbTable;
    }

    /**
     * The name the column is shown and looked up under: its table's name and its own, as an attribute's column source
     * names it (TABLE.COLUMN).
     */
    public String getDisplayName() {
        return dbTable == null ? getName() : dbTable.getName() + "." + getName();
    }

    /** The JDBC type code (java.sql.Types). */
    public int getSqlType() {
        return sqlType;
    }

    /** The database's name of the type. */
    public String getSqlTypeString() {
        return sqlTypeString;
    }

    /** The column size, -1 if unknown. */
    public int getLength() {
        return length;
    }

    public boolean isNullable() {
        return nullable;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public boolean isSearchable() {
        return SqlTypes.isSearchable(sqlType, sqlTypeString);
    }

    /**
     * The attribute data type the column maps to, or null if its type is not supported.
     */
    public DataType getMappedType() {
        return SqlTypes.getMappedType(sqlType, sqlTypeString, decimalDigits, decimalDigitsWasNull);
    }

    public boolean isUserRequired() {
        return userRequired;
    }

    public void setUserRequired(boolean userRequired) {
        this.userRequired = userRequired;
    }

    public boolean isUserPrimaryKey() {
        return userPrimaryKey;
    }

    public void setUserPrimaryKey(boolean userPrimaryKey) {
        this.userPrimaryKey = userPrimaryKey;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package com.garderen.as.common.util.database;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads the structure of the database behind a JDBC resource over one connection, which the
 * caller closes with {@link #closeDBConnection()}.
 */
public class DBHelper {

    private final DBConnection dbConnection = new DBConnection();

    private DBHelper() {
    }

    /**
     * Opens a connection to the JDBC resource of the given name.
     */
    public static DBHelper getDBHelper(String resourceName) throws ConfigException {
        DBHelper helper = new DBHelper();
        helper.dbConnection.setResourceName(resourceName);
        helper.dbConnection.establishConnection();
        return helper;
    }

    public void closeDBConnection() {
        dbConnection.closeConnection();
    }

    /**
     * The schema the connection works in by default (for a database without schemas, its user).
     */
    public DBSchema getDBSchema() throws ApplicationException {
        try {
            String name = getConnection().getSchema();
            if (name == null) {
                name = dbConnection.getMetaData().getUserName();
            }
            DBSchema schema = new DBSchema();
            schema.setName(name);
            return schema;
        } catch (SQLException e) {
            throw sqlError(CommonUtilDatabaseMsg.ERR_SQL_EXCEPTION_BAD_SCHEMA, e);
        }
    }

    /**
     * The name of the database the connection is to (its catalog, else the product name).
     */
    public String getDBName() throws ApplicationException {
        try {
            String name = getConnection().getCatalog();
            return name != null ? name : dbConnection.getMetaData().getDatabaseProductName();
        } catch (SQLException e) {
            throw sqlError(CommonUtilDatabaseMsg.ERR_SQL_EXCEPTION, e);
        }
    }

    /**
     * The tables and views of a schema.
     */
    public ArrayList<DBTable> getDBTable(DBSchema dbSchema) throws ApplicationException {
        ArrayList<DBTable> tables = new ArrayList<DBTable>();
        try {
            ResultSet rs = dbConnection.getMetaData().getTables(null, dbSchema == null ? null : dbSchema.getName(),
                "%", new String[] {"TABLE", "VIEW"});
            try {
                while (rs.next()) {
                    DBTable table = new DBTable();
                    table.setName(rs.getString("TABLE_NAME"));
                    table.setDBSchema(dbSchema);
                    tables.add(table);
                }
            } finally {
                rs.close();
            }
        } catch (SQLException e) {
            throw sqlError(CommonUtilDatabaseMsg.ERR_SQL_EXCEPTION_BAD_SCHEMA, e);
        }
        return tables;
    }

    /**
     * The columns of a table, in their order in the table; also records on the table whether it
     * has a primary key column.
     */
    public ArrayList<DBColumn> getDBColumn(DBTable dbTable) throws ApplicationException {
        ArrayList<DBColumn> columns = new ArrayList<DBColumn>();
        String schema = dbTable.getDBSchema() == null ? null : dbTable.getDBSchema().getName();
        try {
            DatabaseMetaData md = dbConnection.getMetaData();
            Set<String> keys = new HashSet<String>();
            ResultSet rs = md.getPrimaryKeys(null, schema, dbTable.getName());
            try {
                while (rs.next()) {
                    keys.add(rs.getString("COLUMN_NAME"));
                }
            } finally {
                rs.close();
            }
            dbTable.setPrimaryKeyCol(!keys.isEmpty());
            rs = md.getColumns(null, schema, dbTable.getName(), "%");
            try {
                while (rs.next()) {
                    String name = rs.getString("COLUMN_NAME");
                    int sqlType = rs.getInt("DATA_TYPE");
                    String typeName = rs.getString("TYPE_NAME");
                    int length = rs.getInt("COLUMN_SIZE");
                    if (rs.wasNull()) {
                        length = -1;
                    }
                    int decimalDigits = rs.getInt("DECIMAL_DIGITS");
                    boolean decimalDigitsWasNull = rs.wasNull();
                    boolean nullable = rs.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls;
                    columns.add(new DBColumn(dbTable, name, sqlType, typeName, length, decimalDigits,
                        decimalDigitsWasNull, nullable, keys.contains(name)));
                }
            } finally {
                rs.close();
            }
        } catch (SQLException e) {
            throw sqlError(CommonUtilDatabaseMsg.ERR_SQL_EXCEPTION_BAD_TABLE, e);
        }
        return columns;
    }

    private Connection getConnection() throws SQLException {
        if (!dbConnection.testConnection()) {
            throw new SQLException(CommonUtilDatabaseMsg.getMsgObject(
                CommonUtilDatabaseMsg.ERR_SQL_EXCEPTION_NO_CONNECTION).localize());
        }
        return dbConnection.getConnection();
    }

    private ApplicationException sqlError(String msgId, SQLException e) {
        MsgObject mo = CommonUtilDatabaseMsg.getMsgObject(msgId);
        return ApplicationException.getOne(DBHelper.class, mo, e);
    }
}

package com.garderen.as.common.util.database;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.SQLException;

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

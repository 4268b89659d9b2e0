/*
 * Drops a database object by building a plain "drop <kind> <name>" statement from one of the type
 * codes below and running it on a caller-supplied connection.
 */
package com.garderen.rms.common.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public final class ObjectUtils {
    /**
     * Type codes that dropObject maps to an SQL keyword; for example, OBJECT_TYPE_VIEW becomes
     * "view".
     */
    public final static int OBJECT_TYPE_TABLE = 1;
    public final static int OBJECT_TYPE_VIEW = 2;
    public final static int OBJECT_TYPE_INDEX = 3;
    public final static int OBJECT_TYPE_SEQUENCE = 4;
    public final static int OBJECT_TYPE_FUNCTION = 5;
    public final static int OBJECT_TYPE_CLUSTER = 6;
    public final static int OBJECT_TYPE_TRIGGER = 7;

    public static void dropObject(Connection db_connection, String object_name, int object_type) throws SQLException {
        Statement stmtDrop = db_connection.createStatement();
        String objectType = null;
        switch (object_type) {
            case OBJECT_TYPE_TABLE:
                objectType = "table";
                break;
            case OBJECT_TYPE_VIEW:
                objectType = "view";
                break;
            case OBJECT_TYPE_INDEX:
                objectType = "index";
                break;
            case OBJECT_TYPE_SEQUENCE:
                objectType = "sequence";
                break;
            case OBJECT_TYPE_FUNCTION:
                objectType = "function";
                break;
            case OBJECT_TYPE_CLUSTER:
                objectType = "cluster";
                break;
            case OBJECT_TYPE_TRIGGER:
                objectType = "trigger";
                break;
        }
        try {
            // The name is appended as given, so a qualified name such as schema.orders works. The
            // finally block closes the statement even when the drop fails, and the SQLException
            // still reaches the caller.
            stmtDrop.execute("drop " + objectType + " " + object_name);
        } finally {
            stmtDrop.close();
        }
    }
}

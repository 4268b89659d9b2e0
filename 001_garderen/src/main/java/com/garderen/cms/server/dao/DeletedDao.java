/*
 * Packs an object id, a snapshot id and a path into a DeletedRow and writes it through the
 * inherited insert, which binds the three values in that column order.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.SQLException;

public class DeletedDao extends DeletedBase {

    private static String CLASS_NAME = "DeletedDao";

    public static void insert(EnvironBase env,
            ObjectId obj, ObjectId snapshot, String path)
            throws SQLException {
        DeletedRow row = new DeletedRow();
        row.setObject(obj);
        row.setSnapshot(snapshot);
        row.setPath(path);
        insert(env, row);

    }

}

/*
 * Hands out numbers per label: reads the label's stored next value, returns it, and writes back
 * that value plus one, creating the label's row on first use.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.SQLException;

public class ObjectSnapshotLabelDao extends ObjectSnapshotLabelBase
{
    private static String CLASS_NAME = "ObjectSnapshotLabelDao";

    
    public static int getNextId(EnvironBase env, String label) throws SQLException
    {
        ObjectSnapshotLabelRow row = new ObjectSnapshotLabelRow();
        row.setLabelName(label);
        
        int result = ObjectSnapshotLabelBase.getNextId(env, label);
        
        if (result == -1)
        {
            // no row yet for this label: start at 1
            result = 1;
            
            // then do an insert
            row.setNextIdValue(result + 1);
            // The first call for a label returns 1 and stores 2.
            ObjectSnapshotLabelBase.insert(env, row);
            
        }
        else
        {
            row.setNextIdValue(result + 1);
            // The update sets only nextIdValue and matches the row by label; for example, a stored
            // 5 is returned and 6 is written.
            ObjectSnapshotLabelBase.updateByPrimaryKey(env, row);
        }
        
        return result;
    }
}

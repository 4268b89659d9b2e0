/*
 * Adds history operations that number entries automatically and cap how many entries are kept.
 * insert and update take the series number from CMSObjectNextIdDao.getNextId for the history index
 * before writing a row, so callers never pass one. update also deletes the row that falls out of a
 * window of inMaxEntries. The two remove methods prune by timestamp or by a bound derived from the
 * stored next-id value, and getCount reports how many rows an object currently has.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * Inherits the table name, column constants and plain row operations; its static insert takes
 * different parameters, so it overloads rather than replaces the base insert.
 */
public class ObjectHistoryDao extends ObjectHistoryBase
{
    //////////////////////////////////////////////////
    //
    // Persistent operations
    //
    //////////////////////////////////////////////////
    public static void insert(EnvironBase env,
                              ObjectId   inObjId,                
                              Date       inTimestamp,            
                              String     inUserId,                
                              String     inOperation,            
                              int        inModCount) throws SQLException {
        
        String tableName = getTableName(env);
      
        // The series number is fetched before the statement is prepared, and the value returned
        // for this object and the history index is the one written as seriesNum.
        int nextSeriesNum =  CMSObjectNextIdDao.getNextId(env, 
                              inObjId, 
                              CMSObjectNextIdDao.HISTORY_INDEX);
          
        Connection conn = env.getConnection();
        
        // construct the insert statement
        PreparedStatement stmt = conn.prepareStatement
           ("insert into " + tableName + 
            " (object, timestamp, userId, operation, modCount, seriesNum)" +
            " values (?, ?, ?, ?, ?, ?)");
    
        try
        {          
            // set all parameters
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, inObjId);
            env.getDbms().setDate(stmt, n++, inTimestamp);
            stmt.setString(n++, inUserId);
            stmt.setString(n++, inOperation);
            stmt.setInt(n++, inModCount);
            stmt.setInt(n++, nextSeriesNum);
            
            // execute the statement
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }
    
    /**
     * Appends a history row and trims the history to a sliding window. Example: with inMaxEntries
     * 10 and getNextId returning 11, the row with seriesNum 1 is deleted and the new row gets 11;
     * on the next call 12 is written and 2 is deleted. Only that single row is deleted per call;
     * rows with lower numbers are left in place.
     */
    public static void update(EnvironBase env,
                              ObjectId   inObjId,
                              Date       inTimestamp,
                              String     inUserId,
                              String     inOperation,
                              int        inModCount,
                              int        inMaxEntries) throws SQLException {


        Connection conn = env.getConnection();
        String tableName = getTableName(env);

        int seriesNum =  CMSObjectNextIdDao.getNextId(env, 
                               inObjId, 
                               CMSObjectNextIdDao.HISTORY_INDEX);
    
        // if the next number in sequence is over the limit,
        // delete the oldest entry
        if (seriesNum > inMaxEntries)
        {
            // delete the first entry in this series
            PreparedStatement stmt = conn.prepareStatement
                      ("delete from " + tableName +
                            " where object = ? AND seriesNum = ?");
            try
            {
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, inObjId);      
                // seriesNum minus inMaxEntries is the number just outside the window of
                // inMaxEntries rows ending at seriesNum; if that row is already gone the delete
                // affects nothing.
                stmt.setInt(n++, seriesNum - inMaxEntries);
                stmt.executeUpdate();
            }
            finally
            {
                if (stmt != null) 
                {
                    try { stmt.close(); } catch (SQLException ignore) { }
                }
            }        
        }     
        
        // insert the entry
        PreparedStatement stmt = conn.prepareStatement
           ("insert into " + getTableName(env) + 
            " (object, timestamp, userId, operation, modCount, seriesNum)" + 
            " values (?, ?, ?, ?, ?, ?)");
    
        try
        {          
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, inObjId);
            env.getDbms().setDate(stmt, n++, inTimestamp);
            stmt.setString(n++, inUserId);
            stmt.setString(n++, inOperation);
            stmt.setInt(n++, inModCount);
            // Written whether or not a delete ran, so a history shorter than inMaxEntries simply
            // grows.
            stmt.setInt(n++, seriesNum);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

    /**
     * Deletes the object's entries strictly older than inTimestamp, so a row stamped exactly at
     * inTimestamp is kept; the remaining rows keep their series numbers.
     */
    public static void remove (EnvironBase env,
                               ObjectId   inObjId,                
                               Date       inTimestamp)  throws SQLException {

        Connection conn = env.getConnection();
    
        PreparedStatement stmt = conn.prepareStatement
           ("delete from " + getTableName(env) + " where object = ? AND timestamp < ?"); 
    
        try
        {          
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, inObjId);
            env.getDbms().setDate(stmt, n++, inTimestamp);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {          
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }    
    
    /**
     * Deletes entries whose seriesNum is below the stored next-id value minus inMaxEntries,
     * reading that value with findByPrimaryKey. Example: a stored value of 25 and inMaxEntries 10
     * give minSeriesNum 15, so rows numbered below 15 go. If no counter row exists for the object
     * and the history index, nothing is deleted.
     */
    public static void remove(EnvironBase env,                  // environ
                              ObjectId inObjId,                 // object whose history the history entry belongs to
                              int inMaxEntries) throws SQLException  // number of most recent history entries to keep
    {
        
        // get the next id in the sequence of history entries for inObjId
        CMSObjectNextIdRow row = new CMSObjectNextIdRow();
        if ( CMSObjectNextIdDao.findByPrimaryKey(env, row, inObjId, 
                                              CMSObjectNextIdDao.HISTORY_INDEX) )
        {
        
            // entries below this series number get deleted
            int minSeriesNum = row.getNextIdValue() - inMaxEntries;
                
            Connection conn = env.getConnection();
            PreparedStatement stmt = conn.prepareStatement
               ("delete from " + getTableName(env) + 
                        " where object = ? AND seriesNum < ?");
    
            try
            {
                // set all parameters
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, inObjId);
                stmt.setInt(n++, minSeriesNum);
                stmt.executeUpdate();
            }
            finally
            {
                if (stmt != null)
                {
                    try { stmt.close(); } catch (SQLException ignore) { }
                }
            }
        }
    }

    
    /**
     * Counts every history row of the object, 0 when it has none; pruning removes rows without
     * changing series numbers, so this count can be lower than the highest series number.
     */
    public static int getCount(EnvironBase env, ObjectId inObjId) throws SQLException
    {
        int result = 0;
        Connection conn = env.getConnection();

        // get the count
        PreparedStatement stmt = conn.prepareStatement(
             "select count(*) from " + getTableName(env) +
            " where object = ?" );

        ResultSet rs = null;
        try
        {
            ServerObjectId.setParameter(stmt, 1, inObjId);
            rs = stmt.executeQuery();
            if ( rs.next() )
            {
                result = rs.getInt(1);
            }
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) { }
            }
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
        return result;
    }
}

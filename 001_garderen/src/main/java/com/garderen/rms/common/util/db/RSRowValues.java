package com.garderen.rms.common.util.db;

import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Wrapper for a row of an already-executed ResultSet.
 *
 */
public class RSRowValues
{
    /**
     * Creates the RSRowValues for the already-executed ResultSet
     * @param rs Already-executed ResultSet
     * @throws VgnException If an error occurs
     */
    public RSRowValues(ResultSet rs) throws VgnException
    {
        // The column count is read from the metadata once, here. get reads from whichever row the
        // caller's cursor is on, so one instance can serve successive rows.
        try {
            
            m_rs = rs;
        
            ResultSetMetaData md = m_rs.getMetaData();
            m_nCols = md.getColumnCount();
            
        } catch (SQLException sqle) {
            if (m_cat.isDebugEnabled()) {
                m_cat.debug("DB error occured getting ResultSet metadata.");
            }
            MsgObject msg = RMSUtilDbMsg.getMsgObject(RMSUtilDbMsg.DB_ERROR);
            throw new VgnException(msg, sqle);
        }
    }
    
    /**
     * Returns the value for the given column of the ResultSet.
     * Will return null if the column contains a SQL NULL. 
     * ResultSet.wasNull() is always called to check this. 
     * @param iCol Column index, 1-based. 
     * Retrieve first column by specifying a 1.
     * @return Value of the given column converted to a native Java object
     * @throws VgnException If an error occurs
     */
    public Object get(int iCol) throws VgnException
    {
        Object ret = null;
        
        try {
            // This wrapper never moves the cursor. The caller must position the ResultSet on a row
            // before calling get.
            ret = m_rs.getObject(iCol);
            if (m_rs.wasNull()) {
                ret = null;
            }
            
        } catch (SQLException sqle) {
            if (m_cat.isDebugEnabled()) {
                m_cat.debug("DB error occured getting value "
                            + "from ResultSet.");
            }
            // Read failures get the same DB_ERROR message as metadata failures, with the
            // SQLException as the cause.
            MsgObject msg = RMSUtilDbMsg.getMsgObject(RMSUtilDbMsg.DB_ERROR);
            throw new VgnException(msg, sqle);
        }

        return ret;
    }
    
    /**
     * Returns the number of columns retrieved by the ResultSet.
     * @return The number of columns retrieved by the ResultSet
     */
    public int getColumnCount()
    {
        // Fixed at construction and unaffected by cursor movement.
        return m_nCols;
    }

    private ResultSet m_rs = null;
    private int m_nCols = 0;

    private static ContextLogger m_cat = 
        ContextLogger.getLogger(RSRowValues.class.getName());
}

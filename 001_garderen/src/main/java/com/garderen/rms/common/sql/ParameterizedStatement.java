package com.garderen.rms.common.sql;

import com.garderen.rms.common.sql.db.DBType;
import com.garderen.rms.common.sql.db.SQLNullValue;
import com.garderen.rms.common.sql.db.SimpleDBTypeMapper;
import com.garderen.rms.common.util.Split;
import com.garderen.rms.common.util.SplitException;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

public class ParameterizedStatement {
    private ConnectionPool m_pool;
    private Connection m_conn;
    private DBType m_type;
    private String m_psql;
    private String m_sql;
    private PreparedStatement m_pstmt;
    private HashMap m_staticParams;
    private LinkedList m_paramOrder;
    private LinkedList m_paramList;
    private boolean m_inBatchMode;
    private int m_batchStatements;


    /**
     * Creates a parameterized statement. Parameters are delimited using one of the following forms: {=name} - variable parameter that appears in a '?', which one can add an object
     * to. {name} - unchangeable parameter that appears in the string of sql on the next pass. {name} - also do a conversion back to string. java.util.Date objects are converted to
     * Timestamps. All variable parameter values are converted to correct SQL types.
     */
    public ParameterizedStatement(ConnectionPool cp, String psql) {
        m_pool = cp;
        m_conn = null;
        m_psql = psql;
        m_inBatchMode = false;
        m_paramList = new LinkedList();
        m_paramOrder = new LinkedList();
        m_staticParams = new HashMap();
        m_batchStatements = 0;
        m_type = cp.getDBType();
    }

    public ParameterizedStatement(Connection conn, String psql) {
        m_pool = null;
        m_conn = conn;
        m_psql = psql;
        m_inBatchMode = false;
        m_paramList = new LinkedList();
        m_paramOrder = new LinkedList();
        m_staticParams = new HashMap();
        m_batchStatements = 0;
        m_type = SimpleDBTypeMapper.getDBType(conn);
    }

    protected void finalize() {
        if (m_pool != null && m_conn != null) try {
            this.m_pool.releaseConnection(this.m_conn);
        } catch (Exception x) {
            // ok to ignore
        }
    }

    // This function will close the prepared statement and return
    // the associated connection back to the pool.
    public void close() throws SQLException {
        try {
            if (m_pstmt != null) {
                m_pstmt.close();
                m_pstmt = null;
            }
        } finally {
            if ((m_conn != null) && (m_pool != null)) {
                m_pool.releaseConnection(m_conn);
                m_conn = null;
            }
        }
    }

    /**
     * Retrieves a new instance of the result set. Requires a hash map of all parameterized values. The hash map should be in the form <name, value>. Throws an exception if the
     * statement is in batch mode.
     */
    public ResultSet executeQuery(HashMap params) throws SQLException {
        if (m_inBatchMode == false) {
            initializeConnection();

            if (m_pstmt == null) {
                populateQuery(params);
                m_pstmt = m_conn.prepareStatement(m_sql);
            } else
                populateBatch(params);

            if (m_paramList.size() != 0)
                populateStatement(m_pstmt, m_paramList);

            ResultSet rs = null;

            rs = m_pstmt.executeQuery();

            return rs;
        } else
            throw new SQLException("Parametrized Statement in batch mode. Could not executeQuery()");
    }

    /**
     * Updates a parameterized statement. Requires a hash map of all parameterized values. The hash map should be in the form <name, value>. Throws an exception if the statement is
     * in batch mode.
     */
    public int executeUpdate(HashMap params) throws SQLException {
        if (m_inBatchMode == false) {
            initializeConnection();

            if (m_pstmt == null) {
                populateQuery(params);
                m_pstmt = m_conn.prepareStatement(m_sql);
            } else
                populateBatch(params);

            if (m_paramList.size() != 0)
                populateStatement(m_pstmt, m_paramList);

            int r = -1;
            r = m_pstmt.executeUpdate();

            return r;
        } else
            throw new SQLException("Parametrized Statement in batch mode. Could not executeUpdate()");
    }

    /**
     * Turns the batch mode on. Useful if one wants to use the same statement in order to do batching (better execution path).
     */
    public void setBatchOn() {
        m_inBatchMode = true;
    }

    public void setFetchSize(int rows) throws SQLException {
        if (m_pstmt != null) {
            m_pstmt.setFetchSize(rows);
        }
    }

    /**
     * Adds a parameter hash map to the batch sql operation. Will create the prepared statement if this is the first time.
     */
    public void addBatch(HashMap params) throws SQLException {
        // if this is the first use of the batch method
        if (m_batchStatements == 0) {
            m_inBatchMode = true;

            // populate all values and create the prepared statement
            populateQuery(params);
            initializeConnection();
            m_pstmt = m_conn.prepareStatement(m_sql);
        }// if there is more than one run of this block
        else
            populateBatch(params);

        if (m_paramList.size() != 0) {
            populateStatement(m_pstmt, m_paramList);
        }
        m_pstmt.addBatch();
        m_batchStatements++;

    }

    /**
     * Executes the parameterized statement adding all the statements together in a batch. If batch was not called prior to this occuring, then it should return null. (just a sanity
     * check).
     */
    public int[] executeBatch() throws SQLException {
        // If this is not the first and this is not in batch
        // then throw an exception
        if (!m_inBatchMode && m_batchStatements != 0) {
            throw new SQLException("Parametrized Statement not in batch mode.");
        }

        // else if it is in a viable batch
        if (m_batchStatements > 0) {
            // Reset batch status since this is being run
            m_inBatchMode = false;
            m_batchStatements = 0;
            m_paramOrder = new LinkedList();
            m_staticParams = new HashMap();
            int[] rs = null;

            try {
                rs = m_pstmt.executeBatch();
            } finally {
                // Destroy the statement now that it is done
                m_pstmt.close();
                m_pstmt = null;
            }
            return rs;
        }// if it falls to this block, no statements were batched
        else
            return null;
    }

    // This will parse the sql and set it to an internal variable
    // along with perform parse according to paramaterization
    // of the internal string parsed sql format
    private void populateQuery(HashMap params) throws SQLException {
        // reset internal variables before parsing
        m_staticParams = new HashMap();
        m_paramList = new LinkedList();
        m_paramOrder = new LinkedList();
        m_sql = ParameterizedStatement.parseParameterizedSql(m_psql, params, m_staticParams, m_paramList, m_paramOrder);
    }

    // This will use all static values as opposed to the statics parsed
    // for a string of sql and only add the paramater values to the
    // paramList variable
    private void populateBatch(HashMap params) throws SQLException {
        // reset the variable parameter values only
        m_paramList = new LinkedList();
        for (int i = 0; i < m_paramOrder.size(); i++) {
            String name = (String) m_paramOrder.get(i);
            if (params.containsKey(name))
                m_paramList.add(params.get(name));
            else
                throw new SQLException("Parameter '" + name + "' not provided.");
        }
    }

    // Used to populate a connection if there is a database
    // pool set. If there has already been a connection pulled
    // from the pool, then it is not necessary to pull another
    // one to excute the statement.
    private void initializeConnection() throws SQLException {
        if (m_pool != null && m_conn == null) m_conn = m_pool.getConnection();
        if (m_conn == null) throw new SQLException("No database connection was available.");
    }

    /**
     * This will parse a sql query string to set check for parameterized variables in the form of {} and replace them with the values contained in the form of the paramter. <BR>
     * <BR>
     * Example: sql: select * from profile where name = '{name}'; params: hm, name = value <BR>
     * <BR>
     * returns in: select * from profile where name = 'value';
     */
    public static String parseParameterizedSql(String psql, HashMap params, HashMap unchangeable, LinkedList paramList, LinkedList paramOrder) throws SQLException {
        Split sp = new Split(psql);
        StringBuffer result = new StringBuffer();
        if (psql.indexOf("{") == -1) {
            result.append(psql);
        } else {
            try {
                while (sp.hasMoreTokens()) {
                    String front = sp.nextToken("{");
                    if (sp.hasMoreTokens()) {
                        String name = sp.nextToken("}");
                        if (name.startsWith("=")) {
                            name = name.substring(1);
                            if (params.containsKey(name)) {
                                result.append(front);
                                result.append("?");
                                paramList.add(params.get(name));
                                paramOrder.addLast(name);
                            } else {
                                throw new SQLException("Parameter '" + name + "' not provided.");
                            }
                            // else unchangeable param that appears inbetween
                            // every pass
                        } else {
                            if (params.containsKey(name)) {
                                result.append(front);
                                result.append(params.get(name));
                                unchangeable.put(name, params.get(name));
                            } else {
                                throw new SQLException("Parameter '" + name + "' not provided.");
                            }
                        }
                    } else {
                        result.append(front);
                    }
                }
            } catch (SplitException e) {
                throw new SQLException("Could not parameterize the sql.");
            }
        }
        return result.toString();
    }

    private void populateStatement(PreparedStatement ps, LinkedList params) throws SQLException {
        for (int i = 0; i < params.size(); i++) {
            Object obj = params.get(i);
            if (obj == null) {
                ps.setString(i + 1, null);
            }
            // set BLOB
            else if (obj instanceof Blob) {
                ps.setBlob(i + 1, (Blob) obj);
            }
            // set nulls
            else if (obj instanceof SQLNullValue) {
                ps.setNull(i + 1, ((SQLNullValue) obj).sqlType);
            }
            // convert date for timestamps
            else if (obj instanceof Date && !(obj instanceof Timestamp)) {
                ps.setTimestamp(i + 1, new Timestamp(((Date) obj).getTime()));
            }
            // set timestamp
            else if (obj instanceof Timestamp) {
                ps.setTimestamp(i + 1, (Timestamp) obj);
            }
            // set empty strings on oracle
            else if (m_type == DBType.ORACLE && obj instanceof String && ((String) obj).length() == 0) {
                ps.setString(i + 1, " ");
            }
            // set longs
            else if (obj instanceof Long) {
                ps.setLong(i + 1, ((Long) obj).longValue());
            }
            // set integers
            else if (obj instanceof Integer) {
                ps.setInt(i + 1, ((Integer) obj).intValue());
            }
            // set other types auto
            else {
                ps.setObject(i + 1, obj);
            }
        }
    }
}

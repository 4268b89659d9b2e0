package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Base class for the data access object. <p>
 * 
 * It serves as a data access object by providing methods 
 * for performing persistence operations for the given table. This class
 * performs insert, update, select, and delete operations on its contained class. <p>
 * 
 * Related classes: {@link com.garderen.cms.server.dao.AsChannelRow AsChannelRow}. 
 * 
 */
public class AsChannelBase {
    
    public static final String TABLE_NAME = "vgnAsChannel";

    public static final String COL_ID = "id";
    
    public static final String COL_NAME = "name";
    
    public static final String COL_DESCRIPTION = "description";
    
    public static final String COL_ISACTIVE = "isActive";
    
    public static final String COL_PARENTCHANNELID = "parentChannelId";
    
    public static final String COL_ORDERASSIBLING = "orderAsSibling";
    
    public static final String COL_PAGEID = "pageId";
    
    public static final String COL_SITEID = "siteId";
    
    public static final String COL_WRAPPERSPEC = "wrapperSpec";
    
    public static final String COL_HIDEMISSINGLOCALES = "hideMissingLocales";
    
    public static final String COL_HIDEMISSINGFORMATS = "hideMissingFormats";
    
    public static final String COL_DESCRIPTOR = "descriptor";
    

    /**
     * Default Constructor used for classes which extend this class. <p>
     */
    public AsChannelBase() {
    }

    /**
     * Installs the table into the database. <P>
     * @param envi - the environmental parameters
     * @throws           SQLException if an error occurs during this operation
     */
    public static void install(com.garderen.dbms.EnvironBase envi) throws java.sql.SQLException 
    {
        PreparedStatement stmt = null;
        try {
            Connection conn = envi.getConnection();
            String sql;
            
            // Only id and name are declared not null. Every other column accepts NULL, with
            // nullability spelled by the dialect.
            sql = "create table " + TABLE_NAME + " ("
                + COL_ID + " " + envi.getDbms().getCharType(40) + " " + "not null"
                + ", "
                + COL_NAME + " " + envi.getDbms().getAsciiStringType(75) + " " + "not null"
                + ", "
                + COL_DESCRIPTION + " " + envi.getDbms().getStringType(255) + " " + envi.getDbms().nullable()
                + ", "
                + COL_ISACTIVE + " " + envi.getDbms().getBitType() + " " + envi.getDbms().nullable()
                + ", "
                + COL_PARENTCHANNELID + " " + envi.getDbms().getCharType(40) + " " + envi.getDbms().nullable()
                + ", "
                + COL_ORDERASSIBLING + " " + envi.getDbms().getIntType() + " " + envi.getDbms().nullable()
                + ", "
                + COL_PAGEID + " " + envi.getDbms().getCharType(40) + " " + envi.getDbms().nullable()
                + ", "
                + COL_SITEID + " " + envi.getDbms().getCharType(40) + " " + envi.getDbms().nullable()
                + ", "
                + COL_WRAPPERSPEC + " " + envi.getDbms().getClobType() + " " + envi.getDbms().nullable()
                + ", "
                + COL_HIDEMISSINGLOCALES + " " + envi.getDbms().getBitType() + " " + envi.getDbms().nullable()
                + ", "
                + COL_HIDEMISSINGFORMATS + " " + envi.getDbms().getBitType() + " " + envi.getDbms().nullable()
                + ", "
                + COL_DESCRIPTOR + " " + envi.getDbms().getClobType() + " " + envi.getDbms().nullable()
                + ")";
            stmt = conn.prepareStatement(sql);
            stmt.executeUpdate();
            // The statement is closed and nulled after each step, so the finally block does not
            // close it a second time.
            if (stmt != null) {
              try { stmt.close(); } catch (SQLException e) {;}
              stmt = null; 
            }
        
            // The unique constraint on id is added as a separate statement after the create. Every
            // where clause in this class matches on that column alone.
            sql = "alter table " + TABLE_NAME + " add unique (" + COL_ID + ")";
            stmt = conn.prepareStatement(sql);
            stmt.executeUpdate();
            if (stmt != null) {
              try { stmt.close(); } catch (SQLException e) {;}
              stmt = null; 
            }
        
            // getVolatile returns either extra DDL for this table or an empty string. The
            // statement runs only when there is something to run.
            String volstr = envi.getDbms().getVolatile("vgnAsChannel");
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) {
                    try { stmt.close(); } catch (SQLException e) {;}
                    stmt = null; 
                }
            }
        } 
        catch (SQLException ex) {
            // The exception is rethrown unchanged. The finally block still closes any statement
            // that is open.
            throw ex;
        }
        finally  {
            if (stmt != null)
                try { stmt.close(); } catch (SQLException e) {;}
        }
    }

    /** 
     * Drop the given table. <P>
     * @param envi - the environmental parameters
     */
    public static void uninstall(com.garderen.dbms.EnvironBase envi)  {
        PreparedStatement stmt = null;
        try {
            Connection conn = envi.getConnection();
            String sql = "drop table " + TABLE_NAME;
            stmt = conn.prepareStatement(sql);
            stmt.executeUpdate();
        } catch (SQLException ex) {
            // Errors from the drop are printed and swallowed, so uninstall never throws. For
            // example, a missing table is only reported in the log.
            ex.printStackTrace();
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (SQLException e) {;} }
        }
    }

    /**
     * Retrieves the table name for the current object. <P>
     * @return   name of the table
     * @param isSnapshot - ignored; the table name is always the same
     */
    public static String getTableName(boolean isSnapshot) {
        // The flag has no effect, and every caller gets the same fixed table name.
        return TABLE_NAME;
    }
    
    /**
     * Retrieves the table name for the current object. <P>
     * @return   name of the table
     * @param envi - the environmental parameters
     * @throws   SQLException if an error occurs during this operation
     */
    public static String getTableName(com.garderen.dbms.EnvironBase envi) throws SQLException {
        // The environment is not consulted, and the table name is fixed.
        return TABLE_NAME;
    }
    
    /**
     * For row insert. <P>
     * @param envi - the environmental parameters
     * @param row_  The row to insert
     * @throws           SQLException if an error occurs during this operation
     */ 
    public static void insert(com.garderen.dbms.EnvironBase envi, AsChannelRow row_) throws SQLException {
        // CLOB values that the database flags as special are not bound inline. The insert writes
        // the dialect's CLOB initializer in their place, and the real text is written by
        // updateClobColumn after the row exists.
        boolean special_WrapperSpec = envi.getDbms().isClobSpecial(row_.getWrapperSpec());
        boolean special_Descriptor = envi.getDbms().isClobSpecial(row_.getDescriptor());
        Connection conn = envi.getConnection();
        PreparedStatement stmt = null;
        try {
            String sql = "insert into " + AsChannelBase.getTableName(envi) + " "
                + "(" + COL_ID + ", " + COL_NAME + ", " + COL_DESCRIPTION + ", " + COL_ISACTIVE + ", " + COL_PARENTCHANNELID + ", " + COL_ORDERASSIBLING + ", " + COL_PAGEID + ", " + COL_SITEID + ", " + COL_WRAPPERSPEC + ", " + COL_HIDEMISSINGLOCALES + ", " + COL_HIDEMISSINGFORMATS + ", " + COL_DESCRIPTOR + ") "
                + "values (?, ?, ?, ?, ?, ?, ?, ?, " + (special_WrapperSpec ? envi.getDbms().getClobInitializer() : "?") + ", ?, ?, " + (special_Descriptor ? envi.getDbms().getClobInitializer() : "?") + ")";
            stmt = conn.prepareStatement(sql);
            // The counter n moves only for placeholders that are actually in the SQL. With a
            // special wrapperSpec, hideMissingLocales binds to index 9 instead of 10. The binding
            // order must follow the column list above exactly.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row_.getId());
            stmt.setString(n++, row_.getName());
            stmt.setString(n++, row_.getDescription());
            // Booleans are written as 1 or 0 so the same code works with every dialect's bit type.
            stmt.setInt(n++, row_.getIsActive() ? 1 : 0);
            ServerObjectId.setParameter(stmt, n++, row_.getParentChannelId(), true);
            // The column is nullable, but setInt always stores a number, so insert never writes
            // NULL here.
            stmt.setInt(n++, row_.getOrderAsSibling());
            ServerObjectId.setParameter(stmt, n++, row_.getPageId(), true);
            ServerObjectId.setParameter(stmt, n++, row_.getSiteId(), true);
            if (!special_WrapperSpec) {
                stmt.setString(n++, row_.getWrapperSpec());
            }
            stmt.setInt(n++, row_.getHideMissingLocales() ? 1: 0);
            stmt.setInt(n++, row_.getHideMissingFormats() ? 1: 0);
            if (!special_Descriptor) {
                stmt.setString(n++, row_.getDescriptor());
            }
            stmt.executeUpdate();
        }
        finally  {
            if (stmt != null) {
                try { stmt.close(); } 
                catch (SQLException e) {;}
            }
        }
        
        // This runs only after the insert succeeded and its statement is closed, because
        // updateClobColumn finds the row by id. If the insert throws, this step never runs.
        if (special_WrapperSpec) {
            Object params[] = new Object[1];
                // The id is passed as its string form to match the where clause given to
                // updateClobColumn.
                params[0] = row_.getId().toString();
            envi.getDbms().updateClobColumn(conn, AsChannelBase.getTableName(envi), COL_WRAPPERSPEC, "where " + COL_ID + " = ?", params, row_.getWrapperSpec());
        }
        if (special_Descriptor) {
            Object params[] = new Object[1];
                params[0] = row_.getId().toString();
            envi.getDbms().updateClobColumn(conn, AsChannelBase.getTableName(envi), COL_DESCRIPTOR, "where " + COL_ID + " = ?", params, row_.getDescriptor());
        }
}
    
    /**
     * For updating a row. <P>
     * @param envi - the environmental parameters
     * @param row_  The row to update
     * @throws           SQLException if an error occurs during this operation
     */ 
    public static void updateByPrimaryKey(com.garderen.dbms.EnvironBase envi, AsChannelRow row_) throws SQLException {
        // A row with no pending changes issues no SQL at all.
        if (!row_.modified()) {
            return;
        }
        // The special check runs only for CLOBs that are being changed. An unmodified CLOB keeps
        // its stored value and gets neither a placeholder nor a second write.
        boolean special_WrapperSpec = row_.modWrapperSpec() ? envi.getDbms().isClobSpecial(row_.getWrapperSpec()) : false;
        boolean special_Descriptor = row_.modDescriptor() ? envi.getDbms().isClobSpecial(row_.getDescriptor()) : false;
        Connection conn = envi.getConnection();
        StringBuffer buf_ = new StringBuffer();
        // The SET list holds only modified columns, in a fixed order. The binding block below must
        // test the same mod flags in the same order, or values land in the wrong columns.
        buf_.append("update " + AsChannelBase.getTableName(envi) + " set ");
        // This starts empty so the first assignment gets no leading comma, and every later one
        // does.
        String sep_ = "";
        if (row_.modName()) {
            buf_.append(sep_ + COL_NAME + " = ?");
            sep_ = ",";
        }
        if (row_.modDescription()) {
            buf_.append(sep_ + COL_DESCRIPTION + " = ?");
            sep_ = ",";
        }
        if (row_.modIsActive()) {
            buf_.append(sep_ + COL_ISACTIVE + " = ?");
            sep_ = ",";
        }
        if (row_.modParentChannelId()) {
            buf_.append(sep_ + COL_PARENTCHANNELID + " = ?");
            sep_ = ",";
        }
        if (row_.modOrderAsSibling()) {
            buf_.append(sep_ + COL_ORDERASSIBLING + " = ?");
            sep_ = ",";
        }
        if (row_.modPageId()) {
            buf_.append(sep_ + COL_PAGEID + " = ?");
            sep_ = ",";
        }
        if (row_.modSiteId()) {
            buf_.append(sep_ + COL_SITEID + " = ?");
            sep_ = ",";
        }
        if (row_.modWrapperSpec()) {
            buf_.append(sep_ + COL_WRAPPERSPEC + " = " + (special_WrapperSpec ? envi.getDbms().getClobInitializer() : "?"));
            sep_ = ",";
        }
        if (row_.modHideMissingLocales()) {
            buf_.append(sep_ + COL_HIDEMISSINGLOCALES + " = ?");
            sep_ = ",";
        }
        if (row_.modHideMissingFormats()) {
            buf_.append(sep_ + COL_HIDEMISSINGFORMATS + " = ?");
            sep_ = ",";
        }
        if (row_.modDescriptor()) {
            buf_.append(sep_ + COL_DESCRIPTOR + " = " + (special_Descriptor ? envi.getDbms().getClobInitializer() : "?"));
            sep_ = ",";
        }
        // The key placeholder always comes last, so the id is always bound as the final parameter.
        buf_.append(" where " + COL_ID + " = ?");
        
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(buf_.toString());
            int n = 1;
            if (row_.modName()) {
                stmt.setString(n++, row_.getName());
            }
            if (row_.modDescription()) {
                stmt.setString(n++, row_.getDescription());
            }
            if (row_.modIsActive()) {
                stmt.setInt(n++, row_.getIsActive() ? 1 : 0);
            }
            if (row_.modParentChannelId()) {
                ServerObjectId.setParameter(stmt, n++, row_.getParentChannelId(), true);
            }
            if (row_.modOrderAsSibling()) {
                stmt.setInt(n++, row_.getOrderAsSibling());
            }
            if (row_.modPageId()) {
                ServerObjectId.setParameter(stmt, n++, row_.getPageId(), true);
            }
            if (row_.modSiteId()) {
                ServerObjectId.setParameter(stmt, n++, row_.getSiteId(), true);
            }
            // A special CLOB has no "?" in the SET list, so binding it here would shift every
            // later index.
            if (row_.modWrapperSpec() && !special_WrapperSpec) {
                stmt.setString(n++, row_.getWrapperSpec());
            }
            if (row_.modHideMissingLocales()) {
                stmt.setInt(n++, row_.getHideMissingLocales() ? 1 : 0);
            }
            if (row_.modHideMissingFormats()) {
                stmt.setInt(n++, row_.getHideMissingFormats() ? 1 : 0);
            }
            if (row_.modDescriptor() && !special_Descriptor) {
                stmt.setString(n++, row_.getDescriptor());
            }
            ServerObjectId.setParameter(stmt, n++, row_.getId());
            stmt.executeUpdate();
        }
        finally  {
            if (stmt != null) {
                try { stmt.close(); } 
                catch (SQLException e) {;}
            }
        }
        
        // As in insert, special CLOBs are written in a second step, only after the update
        // statement has run and been closed.
        if (row_.modWrapperSpec() && special_WrapperSpec) {
            Object params[] = new Object[1];
                params[0] = row_.getId().toString();
            envi.getDbms().updateClobColumn(conn, AsChannelBase.getTableName(envi), COL_WRAPPERSPEC, "where " + COL_ID + " = ?", params, row_.getWrapperSpec());
        }
        if (row_.modDescriptor() && special_Descriptor) {
            Object params[] = new Object[1];
                params[0] = row_.getId().toString();
            envi.getDbms().updateClobColumn(conn, AsChannelBase.getTableName(envi), COL_DESCRIPTOR, "where " + COL_ID + " = ?", params, row_.getDescriptor());
        }
    }
    
    /**
     * For deleting a row. <P>
     * @param envi - the environmental parameters
     * @param id_  The primary key identifier of the row to delete
     * @throws           SQLException if an error occurs during this operation
     */ 
    public static void removeByPrimaryKey(com.garderen.dbms.EnvironBase envi, ObjectId id_) throws SQLException {
        Connection conn = envi.getConnection();
        PreparedStatement stmt = null;
        try {
            String sql = "delete from " + AsChannelBase.getTableName(envi) + " "
                + "where " + COL_ID + " = ?";
            stmt = conn.prepareStatement(sql);
            int n = 1;
            // Deleting an id that does not exist removes nothing and raises no error.
            ServerObjectId.setParameter(stmt, n++, id_);
            stmt.executeUpdate();
        }
        finally  {
            if (stmt != null) {
                try { stmt.close(); } 
                catch (SQLException e) {;}
            }
        }
    }
    
    /**
     * For determining if a row exists. <P>
     * @param envi - the environmental parameters
     * @param id_  The primary key identifier of the row to check
     * @return A boolean value specifying whether the row exists
     * @throws           SQLException if an error occurs during this operation
     */
    public static boolean existsByPrimaryKey(com.garderen.dbms.EnvironBase envi, ObjectId id_) throws SQLException {
        // count(*) always returns one row, so the false default only matters if next()
        // unexpectedly fails.
        boolean result = false;
        Connection conn = envi.getConnection();
        String sql = "select count(*) from " + AsChannelBase.getTableName(envi) + " "
            + "where " + COL_ID + " = ?";
        // The statement is prepared before the try block. If prepareStatement fails there is
        // nothing to close. Any later failure still closes it in the finally block.
        PreparedStatement stmt = conn.prepareStatement(sql);
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id_);
            rs = stmt.executeQuery();
            if (!rs.next())
                return result;
            // A count other than zero means the id is present. The unique constraint on id keeps
            // it at most 1.
            result = rs.getInt(1) != 0;
        }
        finally {
            if (rs != null) { try { rs.close(); } catch (SQLException e) {;} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException e) {;} }
        }
        return result;
    }
    
    /**
     * To retrieve a specific row. <P>
     * @param envi - the environmental parameters
     * @param row_  An empty row class, to be filled
     * @param id_  The primary key identifier of the row to retrieve
     * @return boolean specifying whether the retrieval succeeded
     * @throws           SQLException if an error occurs during this operation
     */
    public static boolean findByPrimaryKey(com.garderen.dbms.EnvironBase envi, AsChannelRow row_, ObjectId id_) throws SQLException {
        Connection conn = envi.getConnection();
        // This column order is the one extractRow and both find methods read by position. A change
        // here must be made in all of them and in insert.
        String sql = "select " + COL_ID + ", " + COL_NAME + ", " + COL_DESCRIPTION + ", " + COL_ISACTIVE + ", " + COL_PARENTCHANNELID + ", " + COL_ORDERASSIBLING + ", " + COL_PAGEID + ", " + COL_SITEID + ", " + COL_WRAPPERSPEC + ", " + COL_HIDEMISSINGLOCALES + ", " + COL_HIDEMISSINGFORMATS + ", " + COL_DESCRIPTOR + " from " + AsChannelBase.getTableName(envi) + " "
            + "where " + COL_ID + " = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id_);
            rs = stmt.executeQuery();
            if (!rs.next())
                return false;
            // The counter is reused from parameter binding, so it is reset to read result columns
            // from 1.
            n = 1;
            row_.setId(ServerObjectId.fromResultSet(rs, n++));
            row_.setName(envi.getDbms().getString(rs, n++));
            row_.setDescription(envi.getDbms().getString(rs, n++));
            // The flags are stored as 1 or 0 in bit columns and read back as booleans.
            row_.setIsActive(rs.getBoolean(n++));
            row_.setParentChannelId(ServerObjectId.fromResultSet(rs, n++));
            row_.setOrderAsSibling(rs.getInt(n++));
            row_.setPageId(ServerObjectId.fromResultSet(rs, n++));
            row_.setSiteId(ServerObjectId.fromResultSet(rs, n++));
            row_.setWrapperSpec(envi.getDbms().getClobParameter(rs, n++));
            row_.setHideMissingLocales(rs.getBoolean(n++));
            row_.setHideMissingFormats(rs.getBoolean(n++));
            row_.setDescriptor(envi.getDbms().getClobParameter(rs, n++));
            // This is called after every setter, so whatever clean() resets also covers the values
            // just loaded.
            row_.clean();
            return true;
        }
        finally {
            if (rs != null) { try { rs.close(); } catch (SQLException e) {;} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException e) {;} }
        }
    }
    
    /**
     * To retrieve a specific row with a lock. <P>
     * @param envi - the environmental parameters
     * @param row_  An empty row class, to be filled
     * @param id_  The primary key identifier of the row to retrieve
     * @return boolean specifying whether the retrieval succeeded
     * @throws           SQLException if an error occurs during this operation
     */
    public static boolean findByPrimaryKeyWithLock(com.garderen.dbms.EnvironBase envi, AsChannelRow row_, ObjectId id_) throws SQLException {
        Connection conn = envi.getConnection();
        
        String withRowLockSql = new String();
        String forRowLockSql = new String();
        
        // Lock clauses are added only when auto-commit is off. In auto-commit mode the statement
        // is its own transaction, so a lock would end as soon as the select returned. Otherwise
        // both strings stay empty and this is a plain select.
        if (conn.getAutoCommit() == false) {
            withRowLockSql = envi.getDbms().getWithRowLock();
            forRowLockSql = envi.getDbms().getForRowLock();
        }
        
        // The dialect's two lock fragments go in different places: one after the table name, the
        // other after the where clause.
        String sql = "select " + COL_ID + ", " + COL_NAME + ", " + COL_DESCRIPTION + ", " + COL_ISACTIVE + ", " + COL_PARENTCHANNELID + ", " + COL_ORDERASSIBLING + ", " + COL_PAGEID + ", " + COL_SITEID + ", " + COL_WRAPPERSPEC + ", " + COL_HIDEMISSINGLOCALES + ", " + COL_HIDEMISSINGFORMATS + ", " + COL_DESCRIPTOR 
            + " from " + AsChannelBase.getTableName(envi) + " " 
            + withRowLockSql
            + " where " + COL_ID + " = ? " 
            + forRowLockSql;
        
        PreparedStatement stmt = conn.prepareStatement(sql);
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id_);
            rs = stmt.executeQuery();
            if (!rs.next())
                return false;
            n = 1;
            row_.setId(ServerObjectId.fromResultSet(rs, n++));
            row_.setName(envi.getDbms().getString(rs, n++));
            row_.setDescription(envi.getDbms().getString(rs, n++));
            row_.setIsActive(rs.getBoolean(n++));
            row_.setParentChannelId(ServerObjectId.fromResultSet(rs, n++));
            row_.setOrderAsSibling(rs.getInt(n++));
            row_.setPageId(ServerObjectId.fromResultSet(rs, n++));
            row_.setSiteId(ServerObjectId.fromResultSet(rs, n++));
            row_.setWrapperSpec(envi.getDbms().getClobParameter(rs, n++));
            row_.setHideMissingLocales(rs.getBoolean(n++));
            row_.setHideMissingFormats(rs.getBoolean(n++));
            row_.setDescriptor(envi.getDbms().getClobParameter(rs, n++));
            row_.clean();
            return true;
        }
        finally {
            if (rs != null) { try { rs.close(); } catch (SQLException e) {;} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException e) {;} }
        }
    }
    
    
    /**
     * Extracts a ResultSet into a row. <P>
     * @param envi - the environmental parameters
     * @param row_   The row to fill
     * @param rs_    The result set to extract
     * @throws           SQLException if an error occurs during this operation
     */ 
    public static void extractRow(com.garderen.dbms.EnvironBase envi, AsChannelRow row_, ResultSet rs_) throws SQLException {
        // The caller must already have moved the cursor to a row. Columns are read by position
        // from 1, in the same order as the select in findByPrimaryKey.
        int n = 1;
        row_.setId(ServerObjectId.fromResultSet(rs_, n++));
        row_.setName(envi.getDbms().getString(rs_, n++));
        row_.setDescription(envi.getDbms().getString(rs_, n++));
        row_.setIsActive(rs_.getBoolean(n++));
        row_.setParentChannelId(ServerObjectId.fromResultSet(rs_, n++));
        row_.setOrderAsSibling(rs_.getInt(n++));
        row_.setPageId(ServerObjectId.fromResultSet(rs_, n++));
        row_.setSiteId(ServerObjectId.fromResultSet(rs_, n++));
        row_.setWrapperSpec(envi.getDbms().getClobParameter(rs_, n++));
        row_.setHideMissingLocales(rs_.getBoolean(n++));
        row_.setHideMissingFormats(rs_.getBoolean(n++));
        row_.setDescriptor(envi.getDbms().getClobParameter(rs_, n++));
        row_.clean();
    }
    /**
     * Finds the highest sibling order among the children of a channel. <P>
     * @param envi - the environmental parameters
     * @param parentChannelId  The parent channel whose children are checked
     * @return the highest orderAsSibling value, or 0 if there is none
     * @throws           SQLException if an error occurs during this operation
     */
    public static int findMaxOrderAsSibling(com.garderen.dbms.EnvironBase envi, ObjectId parentChannelId) throws SQLException {
        // MAX over no matching rows returns one row holding SQL NULL, and getInt reads NULL as 0.
        // So a parent with no children yields 0.
        int result = 0;
        Connection conn = envi.getConnection();
        // The column is spelled out literally here and must stay equal to COL_ORDERASSIBLING.
        String sql = "select MAX(orderAsSibling) from " + AsChannelBase.getTableName(envi) + " "
                + "where " + COL_PARENTCHANNELID + " = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        ResultSet rs = null;
        try {
            int n = 1;
            // The parent id is bound with the same nullable form that insert and update use for
            // parentChannelId.
            ServerObjectId.setParameter(stmt, n++, parentChannelId, true);
            rs = stmt.executeQuery();
            if (!rs.next())
                return result;
            result = rs.getInt(1);
        }
        finally {
            if (rs != null) { try { rs.close(); } catch (SQLException e) {;} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException e) {;} }
        }
        return result;
    }
    
}

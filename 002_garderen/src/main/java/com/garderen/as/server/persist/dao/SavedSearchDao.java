/*
 * Stores saved searches in two tables: one row per search in a primary table, and zero or more
 * parameter rows in a secondary table keyed by the search id. Inserts write the primary row first
 * and then batch the parameter rows. Reads left-join both tables and the
 * vgnProductivityFeatureAssoc table, so a search with n parameters comes back as n rows, or as one
 * row with null parameter columns. The first row builds the object through createFromResultSet,
 * and each later row only appends a parameter through updateFromResultSet. The base class drives
 * the owner and shared listing through getSelectPreSql, getSelectPostSql, getTableName and
 * getColumnOwner.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.common.feature.SavedSearch;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnRuntimeException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class SavedSearchDao extends ProductivityFeatureDao<SavedSearch> {

    private final static long serialVersionUID = -7728124151602048777L;

    private static final ContextLogger log = LoggingManager.getContextLogger(SavedSearchDao.class);


    @Override
    protected String getTableName() { return Primary.TABLE_NAME; }

    /**
     * The base class uses this name when it filters rows by the user who created them; it is the
     * same owner column that Primary and findIdsByUser use.
     */
    @Override
    protected String getColumnOwner() { return "owner"; } 

    /**
     * A concrete subclass that lets createFromResultSet set the id and the owner at construction,
     * before the other fields are read from the row.
     */
    private class SavedSearchImpl extends SavedSearch {

        private static final long serialVersionUID = -1318798788828477220L;

        private SavedSearchImpl(VCMGUID id, String owner) {
            setId(id);
            setOwner(owner);
        }

    }


    /**
     * Both tables are written through separate helper calls, and each helper opens and closes its
     * own connection. The primary row goes in first, so its id exists when the parameter rows that
     * point to it are added.
     */
    @Override
    public void insert(SavedSearch savedSearch) {
        Primary.insert(savedSearch);
        // Skipping the secondary insert when there are no parameters avoids preparing and running
        // a batch with nothing in it.
        if (!savedSearch.getSysParams().isEmpty()) {
            List<Secondary.Row> paramRows = new ArrayList<Secondary.Row>(savedSearch.getSysParams().size());
            for (SavedSearch.SysParam sysParam: savedSearch.getSysParams()) paramRows.add(Secondary.Row.fromParam(sysParam));
            Secondary.insert(savedSearch.getId(), paramRows);
        }
    }


    /**
     * Removes the search row and then its parameter rows. It does not touch any
     * vgnProductivityFeatureAssoc rows that refer to the id.
     */
    @Override
    public void delete(SavedSearch savedSearch) {
        VCMGUID vcmId = savedSearch.getId();
        if (log.isDebugEnabled()) {
            log.debug("Deleting Saved Search, ID: " + vcmId.getId());
        }
        Primary.delete(vcmId);
        Secondary.delete(vcmId);
    }

    
    /**
     * Returns true when at least one primary row has this id. Only the primary table is checked,
     * so a search counts as existing whether or not it has parameters or associations.
     */
    @Override
    public boolean exists(String id) {
        final String SQL = "select 1 from " + Primary.TABLE_NAME + " where id=?";

        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            stmt.setString(1, id);
            rs = stmt.executeQuery();
            return rs.next();
        } catch (SQLException e) {
            throw new VgnRuntimeException(e);
        } finally {
            try { stmt.close(); } catch (Exception ignore) { }
            try { conn.closeConnection(); } catch (Exception ignore) { }
        }
    }


    /**
     * Loads one search with all its parameters, or returns null when no primary row has this id.
     * featureId is joined on the search id, so it is either that id or null. DISTINCT therefore
     * folds the copies that several associations would produce back into one row per parameter.
     */
    @Override
    public SavedSearch find(String id) {
        final String SQL = new StringBuilder()
        .append("select distinct ").append(Primary.TABLE_NAME).append(".").append("id")
        .append(", ").append(Primary.TABLE_NAME).append(".").append("name")
        .append(", ").append(Primary.TABLE_NAME).append(".").append("owner")
        .append(", ").append(Primary.TABLE_NAME).append(".").append("onWelcome")
        .append(", ").append(Primary.TABLE_NAME).append(".").append(Primary.COL_KEYWORD)
        .append(", ").append(Primary.TABLE_NAME).append(".").append(Primary.COL_STATUS)
        .append(", ").append(Primary.TABLE_NAME).append(".").append(Primary.COL_CONTENTTYPE)
        .append(", ").append(Primary.TABLE_NAME).append(".").append(Primary.COL_DATETYPE)
        .append(", ").append(Primary.TABLE_NAME).append(".").append(Primary.COL_DATERANGESTART)
        .append(", ").append(Primary.TABLE_NAME).append(".").append(Primary.COL_DATERANGEEND)
        .append(", ").append(Secondary.TABLE_NAME).append(".").append(Secondary.COL_ATTRIBUTE)
        .append(", ").append(Secondary.TABLE_NAME).append(".").append(Secondary.COL_TYPE)
        .append(", ").append(Secondary.TABLE_NAME).append(".").append(Secondary.COL_OP)
        .append(", ").append(Secondary.TABLE_NAME).append(".").append(Secondary.COL_VALUE1)
        .append(", ").append(Secondary.TABLE_NAME).append(".").append(Secondary.COL_VALUE2)
        .append(", ").append("vgnProductivityFeatureAssoc").append(".").append("featureId")
        .append(" from ").append(Primary.TABLE_NAME)
        .append(" left outer join ").append(Secondary.TABLE_NAME)
        .append(" on ").append(Primary.TABLE_NAME).append(".").append("id")
        .append("=").append(Secondary.TABLE_NAME).append(".").append(Secondary.COL_ID)
        .append(" left outer join ").append("vgnProductivityFeatureAssoc")
        .append(" on ").append(Primary.TABLE_NAME).append(".").append("id")
        .append("=").append("vgnProductivityFeatureAssoc").append(".").append("featureId")
        .append(" where ").append(Primary.TABLE_NAME).append(".").append("id").append("=?")
        .toString();

        DbConnection conn = null;
        PreparedStatement stmt = null;
        try {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            stmt.setString(1, id);
            ResultSet rs = stmt.executeQuery();
            // An empty result means no primary row matched. With the left joins, any match gives
            // at least one row even when it has no parameters.
            if (!rs.next()) return null;
            // A null filter means createFromResultSet never drops the row here. It also reads the
            // parameter from this first row, if there is one.
            SavedSearch ss = createFromResultSet(rs, null);
            // Each further row is the same search joined to another parameter row, so only the
            // parameter columns are read from it.
            while (rs.next()) {
                ss = updateFromResultSet(ss, rs);
            }
            return ss;

        } catch (SQLException e) {
            throw new VgnRuntimeException(e);

        } finally {
            try { stmt.close(); } catch (Exception ignore) { }
            try { conn.closeConnection(); } catch (Exception ignore) { }
        }
    }


    /**
     * Same column list and joins as find, so createFromResultSet can read both by position. It
     * returns searches owned by the first bound user, plus those whose id appears in an
     * association of type SAVEDSEARCH. The text deliberately ends after "agent": the base class
     * adds the rest of that condition, and getSelectPostSql closes the open parenthesis.
     */
    private final static String SELECT_SQL = new StringBuilder()
    .append("select distinct ").append(Primary.TABLE_NAME).append(".").append("id")
    .append(", ").append(Primary.TABLE_NAME).append(".").append("name")
    .append(", ").append(Primary.TABLE_NAME).append(".").append("owner")
    .append(", ").append(Primary.TABLE_NAME).append(".").append("onWelcome")
    .append(", ").append(Primary.TABLE_NAME).append(".").append(Primary.COL_KEYWORD)
    .append(", ").append(Primary.TABLE_NAME).append(".").append(Primary.COL_STATUS)
    .append(", ").append(Primary.TABLE_NAME).append(".").append(Primary.COL_CONTENTTYPE)
    .append(", ").append(Primary.TABLE_NAME).append(".").append(Primary.COL_DATETYPE)
    .append(", ").append(Primary.TABLE_NAME).append(".").append(Primary.COL_DATERANGESTART)
    .append(", ").append(Primary.TABLE_NAME).append(".").append(Primary.COL_DATERANGEEND)
    .append(", ").append(Secondary.TABLE_NAME).append(".").append(Secondary.COL_ATTRIBUTE)
    .append(", ").append(Secondary.TABLE_NAME).append(".").append(Secondary.COL_TYPE)
    .append(", ").append(Secondary.TABLE_NAME).append(".").append(Secondary.COL_OP)
    .append(", ").append(Secondary.TABLE_NAME).append(".").append(Secondary.COL_VALUE1)
    .append(", ").append(Secondary.TABLE_NAME).append(".").append(Secondary.COL_VALUE2)
    .append(", ").append("vgnProductivityFeatureAssoc").append(".").append("featureId")
    .append(" from ").append(Primary.TABLE_NAME)
    .append(" left outer join ").append(Secondary.TABLE_NAME)
    .append(" on ").append(Primary.TABLE_NAME).append(".").append("id")
    .append("=").append(Secondary.TABLE_NAME).append(".").append(Secondary.COL_ID)
    .append(" left outer join ").append("vgnProductivityFeatureAssoc")
    .append(" on ").append(Primary.TABLE_NAME).append(".").append("id")
    .append("=").append("vgnProductivityFeatureAssoc").append(".").append("featureId")
    .append(" where ").append(Primary.TABLE_NAME).append(".").append("owner").append("=?")
    .append(" or ").append(Primary.TABLE_NAME).append(".").append("id").append(" in ")
    .append("( select ").append("vgnProductivityFeatureAssoc").append(".").append("featureId")
    .append(" from ").append("vgnProductivityFeatureAssoc")
    .append(" where ").append("vgnProductivityFeatureAssoc").append(".").append("featureType").append("='")
    .append(ProductivityFeature.FeatureType.SAVEDSEARCH.name()).append("'")
    .append(" and ").append("vgnProductivityFeatureAssoc").append(".").append("agent")
    .toString();


    @Override
    protected String getSelectPreSql() { return SELECT_SQL; }

    
    /**
     * Closes the subquery left open in SELECT_SQL and sorts by search name. The full statement
     * reads: owner=? or id in (select featureId ... and agent <base part>) order by name.
     */
    @Override
    protected String getSelectPostSql() { return ") order by " + Primary.TABLE_NAME + ".name"; }

    
    /**
     * Maps a joined row by column position: 1 id, 2 name, 3 owner, 4 onWelcome, 5 keyword, 6
     * status, 7 contentType, 8 dateType, 9 and 10 the date range, 11 to 15 the parameter columns,
     * 16 featureId. Returns null when a content type filter is given and this search's content
     * type is not in it. Otherwise the search is returned with the parameter from this row already
     * added.
     */
    @Override
    protected SavedSearch createFromResultSet(ResultSet rs, Set<ContentTypeRef> contentTypeIds) throws SQLException {
        SavedSearchImpl savedSearch = new SavedSearchImpl(new VCMGUID(rs.getString(1)), rs.getString(3));
        savedSearch.setName(rs.getString(2));
        savedSearch.setOnWelcome(rs.getBoolean(4));
        if (rs.getString(5) != null) savedSearch.setKeyword(rs.getString(5));
        // status and dateType are not-null columns holding enum names written by Primary.insert.
        // Enum.valueOf throws IllegalArgumentException for a name it does not know.
        savedSearch.setApprovalStatus(SavedSearch.ApprovalStatus.valueOf(rs.getString(6)));
        if (rs.getString(7) != null) savedSearch.setContentTypeId(new ContentTypeRef(rs.getString(7)));
        savedSearch.setDateType(SavedSearch.DateType.valueOf(rs.getString(8)));
        // java.sql.Date is copied into a plain java.util.Date through its millisecond value, so
        // callers get the ordinary Date type.
        if (rs.getDate(9) != null) savedSearch.setStartDate(new Date(rs.getDate(9).getTime()));
        if (rs.getDate(10) != null) savedSearch.setEndDate(new Date(rs.getDate(10).getTime()));

        // If only a subset of content type IDs should be queried for and this one didn't make the list, exclude the current result set.
        if (contentTypeIds != null && !contentTypeIds.contains(savedSearch.getContentTypeId())) {
            return null;
        }
        // featureId is non-null only when the left join found an association row for this id.
        // Example: a search with one association row reads "shared", and one with none reads "not
        // shared".
        savedSearch.setShared(rs.getString(16) != null);
        // Passing the same row on appends its parameter, if it has one, so the first row's
        // parameter is not lost before the caller reads any further rows.
        return updateFromResultSet(savedSearch, rs);
    }


    /**
     * Appends at most one parameter per row to the collection returned by getSysParams, and
     * returns the same search object.
     */
    @Override
    protected SavedSearch updateFromResultSet(SavedSearch savedSearch, ResultSet rs) throws SQLException {
        // attribute is a not-null column in the parameter table, so a null here can only come from
        // the left join finding no parameter rows.
        if (rs.getString(11) == null) return savedSearch;
        Secondary.Row row = new Secondary.Row(rs.getString(11),  // attribute
                                              rs.getString(12),  // type
                                              rs.getString(13),  // op
                                              rs.getString(14),  // value1
                                              rs.getString(15)); // value2
        SavedSearch.SysParam param = row.fromRow();
        savedSearch.getSysParams().add(param);
        return savedSearch;
    }
    
    
    /**
     * Parameter rows go first because Secondary.deleteUsers finds them through the owner column of
     * the primary rows; the base class then handles the rest for the same users.
     */
    @Override
    public void deleteUsers(Set<String> users) {
        Secondary.deleteUsers(users);
        super.deleteUsers(users);
    }
    

    /**
     * SQL for the primary table, which holds one row per saved search. The column names here must
     * match both the positional reads in createFromResultSet and the insert order below.
     */
    public static class Primary {

        public final static String TABLE_NAME = "vgnSavedSearch";
        public final static String COL_KEYWORD = "keyword";
        public final static String COL_STATUS = "status";
        public final static String COL_CONTENTTYPE = "contentType";
        public final static String COL_DATETYPE = "dateType";
        public final static String COL_DATERANGESTART = "dateRangeStart";
        public final static String COL_DATERANGEEND = "dateRangeEnd";


        /**
         * Creates the primary table with types chosen by the environment's DBMS. Widths: id 40
         * characters; name and owner 80; keyword 255; status 10; contentType 80; dateType 20.
         * Values written by insert must fit these. Any SQLException goes to the caller.
         */
        public static void install(EnvironBase env) throws SQLException {
            final String SQL = new StringBuilder().append("create table ").append(TABLE_NAME).append(" (")
                                                 .append("id").append(" ").append(env.getDbms().getCharType(40)).append(" ").append("not null").append(", ")
                                                 .append("name").append(" ").append(env.getDbms().getStringType(80)).append(" ").append("not null").append(", ")
                                                 .append("owner").append(" ").append(env.getDbms().getStringType(80)).append(" ").append("not null").append(", ")
                                                 .append("onWelcome").append(" ").append(env.getDbms().getBooleanType()).append(", ")
                                                 .append(COL_KEYWORD).append(" ").append(env.getDbms().getStringType(255)).append(" ").append(env.getDbms().nullable()).append(", ")
                                                 .append(COL_STATUS).append(" ").append(env.getDbms().getStringType(10)).append(" ").append("not null").append(", ")
                                                 .append(COL_CONTENTTYPE).append(" ").append(env.getDbms().getStringType(80)).append(" ").append(env.getDbms().nullable()).append(", ")
                                                 .append(COL_DATETYPE).append(" ").append(env.getDbms().getStringType(20)).append(" ").append("not null").append(", ")
                                                 .append(COL_DATERANGESTART).append(" ").append(env.getDbms().getDateType()).append(" ").append(env.getDbms().nullable()).append(", ")
                                                 .append(COL_DATERANGEEND).append(" ").append(env.getDbms().getDateType()).append(" ").append(env.getDbms().nullable())
                                                 .append(")")
                                                 .toString();

                PreparedStatement stmt = null;
                try {
                    // The connection comes from the environment and is not closed here; only the
                    // statement is.
                    Connection conn = env.getConnection();
                    stmt = conn.prepareStatement(SQL);
                    stmt.executeUpdate();
                } finally {
                    try { stmt.close(); } catch (Exception ignore) { }
                }
        }


        /**
         * Drops the primary table. An SQLException, for example when the table is absent, is
         * printed and not rethrown, so the caller carries on.
         */
        public static void uninstall(EnvironBase env) {
            final String SQL = "drop table " + TABLE_NAME;
            PreparedStatement stmt = null;
            try {
                Connection conn = env.getConnection();
                stmt = conn.prepareStatement(SQL);
                stmt.executeUpdate();
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            } finally {
                try { stmt.close(); } catch (Exception ignore) { }
            }
        }


        /**
         * Writes one primary row with all ten columns. The counter n keeps each bound value in the
         * same position as its column in the SQL text. Catching Exception also wraps runtime
         * failures, such as a null id, approval status or date type, in VgnRuntimeException.
         */
        public static void insert(SavedSearch savedSearch) {
            final String SQL = "insert into " + TABLE_NAME + " (" + "id"
            + ", " + "name" + ", " + "owner" + ", " + "onWelcome" + ", " + COL_KEYWORD + ", " + COL_STATUS
            + ", " + COL_CONTENTTYPE + ", " + COL_DATETYPE + ", " + COL_DATERANGESTART + ", " + COL_DATERANGEEND
            + ") values ( ?,?,?,?,?,?,?,?,?,? )";

            DbConnection conn = null;
            PreparedStatement stmt = null;
            try {
                conn = DaoUtil.getDbConnection();
                stmt = conn.getConnection().prepareStatement(SQL);
                int n = 1;
                stmt.setString(n++, savedSearch.getId().getId());
                stmt.setString(n++, savedSearch.getName());
                stmt.setString(n++, savedSearch.getOwner());
                stmt.setBoolean(n++, savedSearch.isOnWelcome());
                // Nullable columns are bound with setNull and an explicit SQL type when the value
                // is absent, so the placeholder count stays at ten either way.
                if (savedSearch.getKeyword() != null) stmt.setString(n++, savedSearch.getKeyword());
                else stmt.setNull(n++, java.sql.Types.VARCHAR);
                stmt.setString(n++, savedSearch.getApprovalStatus().name());
                if (savedSearch.getContentTypeId() != null) stmt.setString(n++, savedSearch.getContentTypeId().getId());
                else stmt.setNull(n++, java.sql.Types.VARCHAR);
                stmt.setString(n++, savedSearch.getDateType().name());
                if (savedSearch.getStartDate() != null) stmt.setDate(n++, new java.sql.Date(savedSearch.getStartDate().getTime()));
                else stmt.setNull(n++, java.sql.Types.DATE);
                if (savedSearch.getEndDate() != null) stmt.setDate(n++, new java.sql.Date(savedSearch.getEndDate().getTime()));
                else stmt.setNull(n++, java.sql.Types.DATE);

                stmt.executeUpdate();
    
            } catch (Exception e) {
                throw new VgnRuntimeException(e);
    
            } finally {
                try { stmt.close(); } catch (Exception ignore) { }
                try { conn.closeConnection(); } catch (Exception ignore) { }
            }
        }


        /**
         * Deletes the primary row with this id. An id with no row deletes nothing and raises no
         * error.
         */
        public static void delete(VCMGUID id) {
            final String SQL = "delete from " + TABLE_NAME + " where " + "id" + "=?";
            DbConnection conn = null;
            PreparedStatement stmt = null;
            try {
                conn = DaoUtil.getDbConnection();
                stmt = conn.getConnection().prepareStatement(SQL);
                int n = 1;
                stmt.setString(n++, id.getId());
                stmt.executeUpdate();
            } catch (SQLException e) {
                throw new VgnRuntimeException(e);
            } finally {
                try { stmt.close(); } catch (Exception ignore) { }
                try { conn.closeConnection(); } catch (Exception ignore) { }
            }
        }


        /**
         * Deletes every primary row whose id is absent from the association table's featureId
         * column, whoever owns it.
         */
        public static void gc() {
            // Removes saved searches no longer referenced by any productivity feature association
            final String SQL = "delete from " + TABLE_NAME
            + " where " + "id" + " not in (select distinct " + "featureId"
            + " from " + "vgnProductivityFeatureAssoc" + ")";
            DbConnection conn = null;
            PreparedStatement stmt = null;
            try {
                conn = DaoUtil.getDbConnection();
                stmt = conn.getConnection().prepareStatement(SQL);
                stmt.executeUpdate();
            } catch (SQLException e) {
                throw new VgnRuntimeException(e);
            } finally {
                try { stmt.close(); } catch (Exception ignore) { }
                try { conn.closeConnection(); } catch (Exception ignore) { }
            }
        }

    }


    /**
     * SQL for the parameter table, where each row is one SysParam of a search, linked by the id
     * column.
     */
    public static class Secondary {

        public final static String TABLE_NAME = "vgnSavedSearchParams";
        public final static String COL_ID = "id";
        public final static String COL_ATTRIBUTE = "attribute";
        public final static String COL_TYPE = "type";
        public final static String COL_OP = "op";
        public final static String COL_VALUE1 = "value1";
        public final static String COL_VALUE2 = "value2";


        /**
         * Creates the parameter table. attribute, type and value1 are not null; op and value2 are
         * nullable. DATE rows leave op empty, and only DATE rows fill value2. type holds a
         * ParamType name up to 32 characters; the value columns hold up to 255.
         */
        public static void install(EnvironBase env) throws SQLException {
            final String SQL = new StringBuilder().append("create table ").append(TABLE_NAME).append(" (")
                                                  .append(COL_ID).append(" ").append(env.getDbms().getCharType(40)).append(" ").append("not null").append(", ")
                                                  .append(COL_ATTRIBUTE).append(" ").append(env.getDbms().getStringType(255)).append(" ").append("not null").append(", ")
                                                  .append(COL_TYPE).append(" ").append(env.getDbms().getStringType(32)).append(" ").append("not null").append(", ")
                                                  .append(COL_OP).append(" ").append(env.getDbms().getStringType(32)).append(" ").append(env.getDbms().nullable()).append(", ")
                                                  .append(COL_VALUE1).append(" ").append(env.getDbms().getStringType(255)).append(" ").append("not null").append(", ")
                                                  .append(COL_VALUE2).append(" ").append(env.getDbms().getStringType(255)).append(" ").append(env.getDbms().nullable())
                                                  .append(")")
                                                  .toString();

            PreparedStatement stmt = null;
            try {
                Connection conn = env.getConnection();
                stmt = conn.prepareStatement(SQL);
                stmt.executeUpdate();
            } finally {
                try { stmt.close(); } catch (Exception ignore) { }
            }
        }


        /**
         * Drops the parameter table, and like the primary table's uninstall prints rather than
         * rethrows an SQLException.
         */
        public static void uninstall(EnvironBase env) {
            final String SQL = "drop table " + TABLE_NAME;
            PreparedStatement stmt = null;
            try {
                Connection conn = env.getConnection();
                stmt = conn.prepareStatement(SQL);
                stmt.executeUpdate();
            } catch  (java.sql.SQLException e) {
                e.printStackTrace();
            } finally {
                try { stmt.close(); } catch (Exception ignore) { }
            }
        }


        /**
         * Adds all given rows for one search in a single JDBC batch on one statement. Each row's
         * placeholders are set again before addBatch, and the search id is repeated in every row.
         */
        public static void insert(VCMGUID id, List<Row> rows) {
            final String SQL = "insert into " + TABLE_NAME + " (" 
            + COL_ID + ", " + COL_ATTRIBUTE + ", " + COL_TYPE + ", " + COL_OP + ", " + COL_VALUE1 + ", " + COL_VALUE2
            + ") values ( ?,?,?,?,?,? )";

            DbConnection conn = null;
            PreparedStatement stmt = null;
            try {
                conn = DaoUtil.getDbConnection();
                stmt = conn.getConnection().prepareStatement(SQL);
                for (Row row : rows) {
                    int n = 1;
                    stmt.setString(n++, id.getId());
                    stmt.setString(n++, row.attribute);
                    stmt.setString(n++, row.type);
                    stmt.setString(n++, row.op);
                    stmt.setString(n++, row.value1);
                    stmt.setString(n++, row.value2);
                    stmt.addBatch();
                }
                stmt.executeBatch();
            } catch (SQLException e) {
                throw new VgnRuntimeException(e);
            } finally {
                try { stmt.close(); } catch (Exception ignore) { }
                try { conn.closeConnection(); } catch (Exception ignore) { }
            }
        }


        public static void delete(VCMGUID id) {
            final String SQL = "delete from " + TABLE_NAME + " where " + COL_ID + "=?";
            DbConnection conn = null;
            PreparedStatement stmt = null;
            try {
                conn = DaoUtil.getDbConnection();
                stmt = conn.getConnection().prepareStatement(SQL);
                stmt.setString(1, id.getId());
                stmt.executeUpdate();
            } catch (SQLException e) {
                throw new VgnRuntimeException(e);
            } finally {
                try { stmt.close(); } catch (Exception ignore) { }
                try { conn.closeConnection(); } catch (Exception ignore) { }
            }
        }


        /**
         * For each user, deletes the parameter rows of every search that user owns, found through
         * the primary table's owner column. It must run while those primary rows still exist. Each
         * user adds one batched delete, so an empty set runs an empty batch.
         */
        public static void deleteUsers(Set<String> users) {
            final String SQL = "delete from " + TABLE_NAME + " where " + TABLE_NAME + "." + COL_ID
            + " in ( select " + Primary.TABLE_NAME + "." + "id"
            + " from " + Primary.TABLE_NAME + " where " + Primary.TABLE_NAME + "." + "owner" + "=?)";
            DbConnection conn = null;
            PreparedStatement stmt = null;
            try {
                conn = DaoUtil.getDbConnection();
                stmt = conn.getConnection().prepareStatement(SQL);
                for (String user : users) {
                    stmt.setString(1, user);
                    stmt.addBatch();
                }
                stmt.executeBatch();
            } catch (SQLException e) {
                throw new VgnRuntimeException(e);
            } finally {
                try { stmt.close(); } catch (Exception ignore) { }
                try { conn.closeConnection(); } catch (Exception ignore) { }
            }
        }


        /**
         * Flat form of one parameter as stored: op and value2 are used differently by each
         * parameter kind. The fields are package-visible so that insert can read them directly.
         */
        public static class Row {
            String attribute;
            String type;
            String op;
            String value1;
            String value2;

            /**
             * Lets fromParam fill the fields one at a time for each parameter kind.
             */
            private Row() { }

            public Row(String attribute, String type, String op, String value1, String value2){
                this.attribute = attribute;
                this.type = type;
                this.op = op;
                this.value1 = value1;
                this.value2 = value2;
            }

            /**
             * Converts a parameter for storage. A ValueParam stores its op name and value text. A
             * DateParam stores start and end as epoch milliseconds in value1 and value2 and leaves
             * op null. A PickerParam stores its recursive flag in op and its referenced id in
             * value1. Example: a date range from 1000 ms to 2000 ms becomes value1 "1000" and
             * value2 "2000". Any other kind throws.
             */
            public static Row fromParam(SavedSearch.SysParam param) {
                // ValueParam is tested first, so any type that is both a ValueParam and one of the
                // later kinds takes this branch.
                if (param instanceof SavedSearch.ValueParam) {
                    Row row = new Row();
                    SavedSearch.ValueParam valueParam = (SavedSearch.ValueParam)param;
                    row.attribute = valueParam.getAttribute();
                    row.type = valueParam.getType().name();
                    row.op = valueParam.getOp().name();
                    row.value1 = valueParam.getValue().toString();
                    row.value2 = null;
                    return row;
                
                } else if (param instanceof SavedSearch.DateParam) {
                    Row row = new Row();
                    SavedSearch.DateParam dateParam = (SavedSearch.DateParam)param;
                    row.attribute = param.getAttribute();
                    row.type = param.getType().name();
                    row.value1 = Long.toString(dateParam.getStartDate().getTime());
                    row.value2 = Long.toString(dateParam.getEndDate().getTime());
                    return row;
                    
                } else if (param instanceof SavedSearch.PickerParam) {
                    Row row = new Row();
                    SavedSearch.PickerParam pickerParam = (SavedSearch.PickerParam)param;
                    row.attribute = pickerParam.getAttribute();
                    row.type = pickerParam.getType().name();
                    // The op column is reused for the recursive flag, written as "true" or "false"
                    // and read back with Boolean.parseBoolean in fromRow.
                    row.op = Boolean.toString(pickerParam.isRecursive());
                    row.value1 = pickerParam.getId().getId();
                    return row;

                } else {
                    throw new RuntimeException("Unrecognized param=" + param);
                }
            }


            /**
             * Rebuilds a parameter from the stored columns, choosing the class by the type column.
             * STRING, BLOB and CLOB keep value1 as text; INT and DECIMAL parse it. All value kinds
             * read op as an Op name, while PICKER reads op as its recursive flag. A type text that
             * is not a ParamType name fails in valueOf before the switch runs.
             */
            public SavedSearch.SysParam fromRow() {
                SavedSearch.SysParam.ParamType paramType = SavedSearch.SysParam.ParamType.valueOf(this.type);
                switch (paramType) {

                    case STRING: {
                        SavedSearch.StringParam param = new SavedSearch.StringParam();
                        param.setAttribute(this.attribute);
                        param.setOp(SavedSearch.ValueParam.Op.valueOf(this.op));
                        param.setValue(this.value1);
                        return param;
                    }
                    
                    case DATE: {
                        SavedSearch.DateParam param = new SavedSearch.DateParam();
                        param.setAttribute(this.attribute);
                        // The stored text is the epoch milliseconds written by fromParam. Example:
                        // "1000" becomes a Date one second after the epoch. A null or non-numeric
                        // value fails with NumberFormatException.
                        param.setStartDate(new Date(Long.parseLong(this.value1)));
                        param.setEndDate(new Date(Long.parseLong(this.value2)));
                        return param;
                    }

                    case INT: {
                        SavedSearch.IntParam param = new SavedSearch.IntParam();
                        param.setAttribute(this.attribute);
                        param.setOp(SavedSearch.ValueParam.Op.valueOf(this.op));
                        // Integer.parseInt throws NumberFormatException if value1 does not hold an
                        // int, for example "2.5".
                        param.setValue(Integer.parseInt(this.value1));
                        return param;
                    }

                    case DECIMAL: {
                        SavedSearch.DecimalParam param = new SavedSearch.DecimalParam();
                        param.setAttribute(this.attribute);
                        param.setOp(SavedSearch.ValueParam.Op.valueOf(this.op));
                        param.setValue(Double.parseDouble(this.value1));
                        return param;
                    }

                    case PICKER: {
                        SavedSearch.PickerParam param = new SavedSearch.PickerParam();
                        param.setAttribute(this.attribute);
                        // Any op text other than "true", ignoring case, gives false here.
                        param.setRecursive(Boolean.parseBoolean(this.op));
                        param.setId(new ManagedObjectVCMRef(this.value1));
                        return param;
                    }

                    case BLOB: {
                        SavedSearch.BlobParam param = new SavedSearch.BlobParam();
                        param.setAttribute(this.attribute);
                        param.setOp(SavedSearch.ValueParam.Op.valueOf(this.op));
                        param.setValue(this.value1);
                        return param;
                    }

                    case CLOB: {
                        SavedSearch.ClobParam param = new SavedSearch.ClobParam();
                        param.setAttribute(this.attribute);
                        param.setOp(SavedSearch.ValueParam.Op.valueOf(this.op));
                        param.setValue(this.value1);
                        return param;
                    }

                    default: throw new RuntimeException("Unrecognized type: " + this.type);
                }
            }

        }

    }


    /**
     * Returns the ids of searches whose owner column equals the user, and an empty list if there
     * are none. Unlike the base listing query, searches reached only through an association are
     * not included.
     */
    @Override
    public List<VCMGUID> findIdsByUser(String user) {
        final String SQL = "select " + Primary.TABLE_NAME + "." + "id"
        + " from " + Primary.TABLE_NAME
        + " where " + Primary.TABLE_NAME + "." + "owner" + "=?";

        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            stmt.setString(1, user);
            rs = stmt.executeQuery();

            List<VCMGUID> ids = new ArrayList<VCMGUID>();
            while (rs.next()) {
                ids.add(new VCMGUID(rs.getString(1)));
            }
            return ids;

        } catch (SQLException e) {
            throw new VgnRuntimeException(e);
        } finally {
            try { rs.close(); } catch (Exception ignore) { }
            try { stmt.close(); } catch (Exception ignore) { }
            try { conn.closeConnection(); } catch (Exception ignore) { }
        }
    }
    
}

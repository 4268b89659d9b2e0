/*
 * Persists quick actions in two tables: vgnQuickAction holds one row per action, and
 * vgnQuickActionAssoc holds one row per channel, category or label reference. The Primary and
 * Secondary helpers write and remove these rows together. Reads join both tables plus
 * vgnProductivityFeatureAssoc, so one action can span several result rows: createFromResultSet
 * builds the object from the first row, and updateFromResultSet adds the reference carried by each
 * later row. The hook methods and select fragments feed the inherited ProductivityFeatureDao,
 * which runs the list queries. Each method that runs SQL, apart from install and uninstall (which
 * use the environment's connection), takes its own connection from DaoUtil and closes it in a
 * finally block.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.common.feature.QuickAction;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.common.util.StringUtil;
import com.garderen.authz.IAgentQualifier;
import com.garderen.authz.client.QualifierFactory;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.DaoUtil;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuickActionDao extends ProductivityFeatureDao<QuickAction> {

    private static final long serialVersionUID = -3587076263032749006L;

    /**
     * Used only by delete, whose debug message is guarded so the string is built only when debug
     * logging is on.
     */
    private static final ContextLogger log = LoggingManager
            .getContextLogger(QuickActionDao.class);

    protected ProductivityFeature.FeatureType getFeatureType() {
        // Tells the inherited DAO which feature type this class handles; the same QUICKACTION name
        // is written into SELECT_SQL as the featureType filter.
        return ProductivityFeature.FeatureType.QUICKACTION;
    }

    @Override
    protected String getTableName() {
        return Primary.TABLE_NAME;
    }

    protected String getColumnId() {
        // These column names, handed to the base class, match the id and owner columns created by
        // Primary.install.
        return "id";
    }

    @Override
    protected String getColumnOwner() {
        return "owner";
    }

    /**
     * Lets this DAO build QuickAction objects from query rows, passing the string form of the GUID
     * and the qualified owner to the QuickAction constructor.
     */
    private class QuickActionImpl extends QuickAction {

        private static final long serialVersionUID = 321529815287146712L;

        private QuickActionImpl(VCMGUID id, String owner) {
            super(id.getId(), owner);
        }

    }

    /**
     * Writes the vgnQuickAction row first, then one vgnQuickActionAssoc row per reference; each
     * helper takes its own connection from DaoUtil, so the two writes are separate statements.
     */
    @Override
    public void insert(QuickAction quickAction) {

        Primary.insert(quickAction);

        // Skips the association insert when all three lists are empty, so Secondary.insert never
        // receives an empty row list from here.
        if (!(quickAction.getChannelIds().isEmpty() && quickAction.getCategoryIds().isEmpty() && quickAction.getLabelIds().isEmpty())) {

            // Sized to the total reference count; for example, two channels, no categories and one
            // label give three rows, channels first, then categories, then labels.
            List<Secondary.Row> refRows = new ArrayList<>(quickAction.getChannelIds().size() + quickAction.getCategoryIds().size()
                    + quickAction.getLabelIds().size());

            for (ManagedObjectVCMRef ref : quickAction.getChannelIds()) {
                refRows.add(new Secondary.Row(Secondary.RefType.CHANNEL, ref));
            }

            for (ManagedObjectVCMRef ref : quickAction.getCategoryIds()) {
                refRows.add(new Secondary.Row(Secondary.RefType.CATEGORY, ref));
            }

            for (ManagedObjectVCMRef ref : quickAction.getLabelIds()) {
                refRows.add(new Secondary.Row(Secondary.RefType.LABEL, ref));
            }

            Secondary.insert(quickAction.getId(), refRows);
        }

    }

    /**
     * Removes the main row, then every association row carrying the same id.
     */
    @Override
    public void delete(QuickAction quickAction) {

        VCMGUID vcmId = quickAction.getId();

        if (log.isDebugEnabled()) {
            log.debug("Deleting Quick Action, ID: " + vcmId.getId());
        }

        Primary.delete(vcmId);
        Secondary.delete(vcmId);
    }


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
        }
        catch (SQLException e) {
            throw new VgnRuntimeException(e);
        }
        finally {
            // Each close sits in its own try so that a failure cannot stop the later closes. This
            // includes the NullPointerException raised when an earlier step threw before the
            // variable was assigned.
            try {
                rs.close();
            }
            catch (Exception ignore) {
            }

            try {
                stmt.close();
            }
            catch (Exception ignore) {
            }

            try {
                conn.closeConnection();
            }
            catch (Exception ignore) {
            }

        }
    }

    @Override
    public boolean exists(String quickActionName, boolean isUniqueForCurrentUser, Map<String, Object> data) {

        StringBuilder sqlBuilder = new StringBuilder("select 1 from ");

        sqlBuilder.append(Primary.TABLE_NAME).append(" where ").append("name").append("=?");

        if (isUniqueForCurrentUser) {
            sqlBuilder.append(" and ").append("owner").append("=?");
        }

        // The content type filter applies only when data holds a non-empty value under the
        // contentTypeId key. This test is repeated when binding, and both copies must stay
        // identical or placeholders and values fall out of step.
        if (data != null && data.containsKey(Primary.COL_CONTENTTYPEID) && !StringUtil.isEmpty(data.get(Primary.COL_CONTENTTYPEID))) {
            sqlBuilder.append(" and ").append(Primary.COL_CONTENTTYPEID).append("=?");
        }

        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        // n counts bound placeholders. With the owner filter on and a content type given, the
        // query ends name=? and owner=? and contentTypeId=?, with values at indexes 1, 2 and 3;
        // without the owner filter, the content type takes index 2.
        int n = 0;
        try {

            conn = DaoUtil.getDbConnection();

            stmt = conn.getConnection().prepareStatement(sqlBuilder.toString());

            stmt.setString(++n, quickActionName);
            if (isUniqueForCurrentUser) {
                stmt.setString(++n, getCurrentUser());
            }

            if (data != null && data.containsKey(Primary.COL_CONTENTTYPEID) && !StringUtil.isEmpty(data.get(Primary.COL_CONTENTTYPEID))) {
                stmt.setString(++n, data.get(Primary.COL_CONTENTTYPEID).toString());
            }

            rs = stmt.executeQuery();

            return rs.next();
        }
        catch (SQLException e) {
            throw new VgnRuntimeException(e);
        }
        finally {
            try {
                rs.close();
            }
            catch (Exception ignore) {
            }

            try {
                stmt.close();
            }
            catch (Exception ignore) {
            }

            try {
                conn.closeConnection();
            }
            catch (Exception ignore) {
            }

        }

    }

    @Override
    public QuickAction find(String id) {

        // The left outer joins keep a row for an action with no references, with null type and
        // refId. distinct collapses repeats from the feature join, whose featureId is either null
        // or equal to the action id.
        final String SQL = "select distinct vgnQuickAction.id, vgnQuickAction.name, vgnQuickAction.owner,"
                + " vgnQuickAction.onWelcome, vgnQuickAction.contentTypeId, vgnQuickAction.projectId,"
                + " vgnQuickAction.sourceId, vgnQuickActionAssoc.type, vgnQuickActionAssoc.refId,"
                + " vgnProductivityFeatureAssoc.featureId from vgnQuickAction"
                + " left outer join vgnQuickActionAssoc on vgnQuickAction.id=vgnQuickActionAssoc.id"
                + " left outer join vgnProductivityFeatureAssoc on vgnQuickAction.id=vgnProductivityFeatureAssoc.featureId"
                + " where vgnQuickAction.id=?";

        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            conn = DaoUtil.getDbConnection();

            stmt = conn.getConnection().prepareStatement(SQL);

            stmt.setString(1, id);

            rs = stmt.executeQuery();

            // The first row builds the object. Passing null as the content type set disables
            // filtering, so createFromResultSet cannot return null here.
            if (rs.next()) {
                QuickAction qa = createFromResultSet(rs, null);

                // Each further row carries one more association; for example, an action with one
                // channel and one label yields two rows, one building the object and one adding
                // the other reference.
                while (rs.next()) {
                    qa = updateFromResultSet(qa, rs);
                }

                return qa;
            }

            return null;
        }
        catch (SQLException e) {
            throw new VgnRuntimeException(e);
        }
        finally {
            try {
                rs.close();
            }
            catch (Exception ignore) {
            }

            try {
                stmt.close();
            }
            catch (Exception ignore) {
            }

            try {
                conn.closeConnection();
            }
            catch (Exception ignore) {
            }

        }

    }

    // The agent restriction and closing parenthesis are appended by the caller
    private static final String SELECT_SQL = "select distinct vgnQuickAction.id, vgnQuickAction.name, vgnQuickAction.owner,"
            + " vgnQuickAction.onWelcome, vgnQuickAction.contentTypeId, vgnQuickAction.projectId,"
            + " vgnQuickAction.sourceId, vgnQuickActionAssoc.type, vgnQuickActionAssoc.refId,"
            + " vgnProductivityFeatureAssoc.featureId from vgnQuickAction"
            + " left outer join vgnQuickActionAssoc on vgnQuickAction.id=vgnQuickActionAssoc.id"
            + " left outer join vgnProductivityFeatureAssoc on vgnQuickAction.id=vgnProductivityFeatureAssoc.featureId"
            + " where vgnQuickAction.owner in (?,?) "
            + " or vgnQuickAction.id in ( select vgnProductivityFeatureAssoc.featureId from vgnProductivityFeatureAssoc"
            + " where vgnProductivityFeatureAssoc.featureType='" + ProductivityFeature.FeatureType.QUICKACTION.name() + "'"
            + " and " + "vgnProductivityFeatureAssoc" + "." + "agent";

    @Override
    protected String getSelectPreSql() {
        return SELECT_SQL;
    }

    @Override
    protected String getSelectPostSql() {
        return ") order by " + Primary.TABLE_NAME + "." + "name";
    }

    @Override
    protected QuickAction createFromResultSet(ResultSet rs, Set<ContentTypeRef> contentTypeIds) throws SQLException {

        DbConnection conn = null;

        try {
            conn = DaoUtil.getDbConnection();

            IAgentQualifier qualifier = QualifierFactory.getInstance();

            // Column order follows the select list: 1 id, 2 name, 3 owner, 4 onWelcome, 5
            // contentTypeId, 6 projectId, 7 sourceId, 8 assoc type, 9 refId, 10 featureId. The
            // stored owner passes through the agent qualifier.
            QuickActionImpl quickAction = new QuickActionImpl(new VCMGUID(rs.getString(1)), qualifier.qualifyUserAgent(rs.getString(3)));

            quickAction.setName(rs.getString(2));
            quickAction.setOnWelcome(conn.getDbms().getBoolean(rs, 4));
            quickAction.setContentTypeId(new ContentTypeRef(rs.getString(5)));
            // projectId and sourceId are nullable columns, so their refs are set only when a value
            // is present.
            if (rs.getString(6) != null) {
                quickAction.setProjectId(new ObjectId(rs.getString(6)));
            }

            if (rs.getString(7) != null) {
                quickAction.setSourceId(new ManagedObjectVCMRef(rs.getString(7)));
            }

            // The filter runs before the shared flag and the row's reference are applied, so a
            // rejected row adds nothing.
            if (contentTypeIds != null && !(contentTypeIds.contains(quickAction.getContentTypeId()))) {
                return null;
            }

            // featureId determines whether or not the quick action is shared.
            quickAction.setShared(rs.getString(10) != null);

            // The first row may itself carry an association, so it also goes through
            // updateFromResultSet.
            return updateFromResultSet(quickAction, rs);

        }
        finally {
            // If getDbConnection threw, conn is null; the resulting exception is swallowed here so
            // the original one propagates.
            try {
                conn.closeConnection();
            }
            catch (Exception ignore) {
            }

        }
    }

    @Override
    protected QuickAction updateFromResultSet(QuickAction quickAction, ResultSet rs) throws SQLException {

        // A null type means the left join found no association row, so there is nothing to add.
        if (rs.getString(8) == null) {
            return quickAction;
        }

        // Secondary.insert stores types as RefType names, so valueOf maps them back; for example,
        // LABEL with refId r puts r into getLabelIds. A type string that is not one of the three
        // names throws IllegalArgumentException.
        Secondary.RefType refType = Secondary.RefType.valueOf(rs.getString(8));

        switch (refType) {
            case CHANNEL:
                quickAction.getChannelIds().add(new ManagedObjectVCMRef(rs.getString(9)));
                break;
            case CATEGORY:
                quickAction.getCategoryIds().add(new ManagedObjectVCMRef(rs.getString(9)));
                break;
            case LABEL:
                quickAction.getLabelIds().add(new ManagedObjectVCMRef(rs.getString(9)));
                break;
            default:
                break;
        }

        return quickAction;
    }

    @Override
    public void deleteUsers(Set<String> users) {
        // Secondary rows are removed first because their delete finds action ids through
        // vgnQuickAction rows owned by the users; run after those rows were gone, the subquery
        // would match nothing.
        Secondary.deleteUsers(users);
        super.deleteUsers(users);
    }

    /**
     * Schema and row operations for vgnQuickAction, one row per quick action.
     */
    public static class Primary {

        public static final String TABLE_NAME = "vgnQuickAction";

        public static final String COL_CONTENTTYPEID = "contentTypeId";
        public static final String COL_PROJECTID = "projectId";
        public static final String COL_SOURCEID = "sourceId";

        /**
         * Creates the table with column types from the environment's dbms: id, contentTypeId,
         * projectId and sourceId sized 40 via getCharType, and name and owner sized 80 via
         * getStringType. Only onWelcome, projectId and sourceId may be null; failures propagate as
         * SQLException.
         */
        public static void install(EnvironBase env) throws SQLException {

            final String SQL = "create table " + TABLE_NAME + " (" + "id" + " "
                    + env.getDbms().getCharType(40) + " " + "not null" + ", " + "name" + " "
                    + env.getDbms().getStringType(80) + " " + "not null" + ", " + "owner"
                    + " " + env.getDbms().getStringType(80) + " " + "not null" + ", "
                    + "onWelcome" + " " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", "
                    + COL_CONTENTTYPEID + " " + env.getDbms().getCharType(40) + " " + "not null"
                    + ", " + COL_PROJECTID + " " + env.getDbms().getCharType(40) + " "
                    + env.getDbms().nullable() + ", " + COL_SOURCEID + " "
                    + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ")";

            PreparedStatement stmt = null;
            try {

                // The connection belongs to env and is not closed here; only the statement is.
                Connection conn = env.getConnection();

                stmt = conn.prepareStatement(SQL);

                stmt.executeUpdate();
            }
            finally {
                try {
                    stmt.close();
                }
                catch (Exception ignore) {
                }
            }
        }

        /**
         * Drops the table. A SQLException is printed rather than thrown, so callers see a normal
         * return even when the drop fails.
         */
        public static void uninstall(EnvironBase env) {

            final String SQL = "drop table " + TABLE_NAME;

            PreparedStatement stmt = null;

            try {

                Connection conn = env.getConnection();

                stmt = conn.prepareStatement(SQL);

                stmt.executeUpdate();
            }
            catch (SQLException ex) {
                ex.printStackTrace();
            }
            finally {
                try {
                    stmt.close();
                }
                catch (Exception ignore) {
                }
            }
        }

        /**
         * Writes one row, binding the seven placeholders in column order through n. The id and
         * content type refs must be non-null because getId is called on them.
         */
        public static void insert(QuickAction quickAction) {
            final String SQL = "insert into " + TABLE_NAME + " (" + "id" + ", " + "name" + ", " + "owner" + ", "
                    + "onWelcome" + ", " + COL_CONTENTTYPEID + ", " + COL_PROJECTID + ", " + COL_SOURCEID + ")"
                    + " values ( ?,?,?,?,?,?,? )";

            DbConnection conn = null;
            PreparedStatement stmt = null;

            try {

                conn = DaoUtil.getDbConnection();

                stmt = conn.getConnection().prepareStatement(SQL);

                int n = 1;
                stmt.setString(n++, quickAction.getId().getId());
                stmt.setString(n++, quickAction.getName());
                stmt.setString(n++, quickAction.getOwner());
                // The boolean goes through the dbms helper, matching the dbms-specific column type
                // and the getBoolean read in createFromResultSet.
                conn.getDbms().setBoolean(stmt, n++, quickAction.isOnWelcome());
                stmt.setString(n++, quickAction.getContentTypeId().getId());

                // Absent project or source ids are written as SQL NULL, which the nullable columns
                // allow and createFromResultSet reads back as unset.
                if (quickAction.getProjectId() != null) {
                    stmt.setString(n++, quickAction.getProjectId().getId());
                } else {
                    stmt.setNull(n++, java.sql.Types.VARCHAR);
                }

                if (quickAction.getSourceId() != null) {
                    stmt.setString(n++, quickAction.getSourceId().getId());
                } else {
                    stmt.setNull(n++, java.sql.Types.VARCHAR);
                }

                stmt.executeUpdate();
            }
            catch (SQLException e) {
                throw new VgnRuntimeException(e);
            }
            finally {
                try {
                    stmt.close();
                }
                catch (Exception ignore) {
                }

                try {
                    conn.closeConnection();
                }
                catch (Exception ignore) {
                }
            }
        }

        /**
         * Removes the row with this id; a missing row is not an error, since executeUpdate then
         * affects zero rows.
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
            }
            catch (SQLException e) {
                throw new VgnRuntimeException(e);
            }
            finally {
                try {
                    stmt.close();
                }
                catch (Exception ignore) {
                }

                try {
                    conn.closeConnection();
                }
                catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Schema and row operations for vgnQuickActionAssoc, one row per action reference, keyed by
     * the action id.
     */
    public static class Secondary {

        public static final String TABLE_NAME = "vgnQuickActionAssoc";

        public static final String COL_ID = "id";
        public static final String COL_REFTYPE = "type";
        public static final String COL_REFID = "refId";

        /**
         * Written to the type column by name; CATEGORY, the longest name, has 8 characters,
         * matching the getStringType(8) size in install.
         */
        public enum RefType {
            CHANNEL, CATEGORY, LABEL
        }

        /**
         * One pending association, holding the kind of reference and its id, consumed by insert.
         */
        public static class Row {

            RefType type;
            ManagedObjectVCMRef refId;

            Row(RefType type, ManagedObjectVCMRef refId) {
                this.type = type;
                this.refId = refId;
            }

        }

        /**
         * Creates the association table; every column is not null, so each row needs an id, a type
         * and a refId.
         */
        public static void install(EnvironBase env) throws SQLException {

            final String SQL = "create table " + TABLE_NAME + " (" + COL_ID + " "
                    + env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_REFTYPE + " "
                    + env.getDbms().getStringType(8) + " " + "not null" + ", " + COL_REFID + " "
                    + env.getDbms().getCharType(40) + " " + "not null" + ")";

            PreparedStatement stmt = null;

            try {

                Connection conn = env.getConnection();

                stmt = conn.prepareStatement(SQL);

                stmt.executeUpdate();
            }
            finally {
                try {
                    stmt.close();
                }
                catch (Exception ignore) {
                }
            }
        }

        /**
         * Drops the table and, like Primary.uninstall, prints rather than throws a SQLException.
         */
        public static void uninstall(EnvironBase env) {

            final String SQL = "drop table " + TABLE_NAME;

            PreparedStatement stmt = null;

            try {

                Connection conn = env.getConnection();

                stmt = conn.prepareStatement(SQL);

                stmt.executeUpdate();
            }
            catch (SQLException ex) {
                ex.printStackTrace();
            }
            finally {
                try {
                    stmt.close();
                }
                catch (Exception ignore) {
                }
            }
        }

        /**
         * Adds all rows for one action in a single batch sent by one executeBatch call; each row
         * repeats the action id and stores the type name and ref id.
         */
        public static void insert(VCMGUID id, List<Row> rows) {

            final String SQL = "insert into " + TABLE_NAME + " (" + COL_ID + ", " + COL_REFTYPE + ", " + COL_REFID
                    + ")" + " values ( ?,?,? )";

            DbConnection conn = null;
            PreparedStatement stmt = null;

            try {

                conn = DaoUtil.getDbConnection();

                stmt = conn.getConnection().prepareStatement(SQL);

                for (Row row : rows) {
                    int n = 1;
                    stmt.setString(n++, id.getId());
                    stmt.setString(n++, row.type.name());
                    stmt.setString(n++, row.refId.getId());

                    stmt.addBatch();
                }

                stmt.executeBatch();
            }
            catch (SQLException e) {
                throw new VgnRuntimeException(e);
            }
            finally {
                try {
                    stmt.close();
                }
                catch (Exception ignore) {
                }

                try {
                    conn.closeConnection();
                }
                catch (Exception ignore) {
                }
            }
        }

        /**
         * Removes every association row of the action; an action with none affects zero rows.
         */
        public static void delete(VCMGUID id) {

            final String SQL = "delete from " + TABLE_NAME + " where " + COL_ID + "=?";

            DbConnection conn = null;
            PreparedStatement stmt = null;

            try {

                conn = DaoUtil.getDbConnection();

                stmt = conn.getConnection().prepareStatement(SQL);

                stmt.setString(1, id.getId());

                stmt.executeUpdate();
            }
            catch (SQLException e) {
                throw new VgnRuntimeException(e);
            }
            finally {
                try {
                    stmt.close();
                }
                catch (Exception ignore) {
                }

                try {
                    conn.closeConnection();
                }
                catch (Exception ignore) {
                }
            }
        }

        /**
         * Deletes the associations of actions owned by each given user, adding one batch entry per
         * user; with an empty set, the batch holds no entries.
         */
        public static void deleteUsers(Set<String> users) {

            final String SQL = "delete from " + TABLE_NAME + " where " + TABLE_NAME + "." + COL_ID + " in ( select "
                    + Primary.TABLE_NAME + "." + "id" + " from " + Primary.TABLE_NAME + " where "
                    + Primary.TABLE_NAME + "." + "owner" + "=?)";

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
            }
            catch (SQLException e) {
                throw new VgnRuntimeException(e);
            }
            finally {
                try {
                    stmt.close();
                }
                catch (Exception ignore) {
                }

                try {
                    conn.closeConnection();
                }
                catch (Exception ignore) {
                }
            }
        }
    }

    @Override
    public List<VCMGUID> findIdsByUser(String user, String unqualifiedUsername) {
        final String SQL = "select " + Primary.TABLE_NAME + "." + "id" + " from " + Primary.TABLE_NAME
                + " where " + Primary.TABLE_NAME + "." + "owner" + " in (?,?) ";

        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {

            conn = DaoUtil.getDbConnection();

            stmt = conn.getConnection().prepareStatement(SQL);

            stmt.setString(1, user);
            stmt.setString(2, unqualifiedUsername);

            rs = stmt.executeQuery();

            List<VCMGUID> ids = new ArrayList<>();

            while (rs.next()) {
                ids.add(new VCMGUID(rs.getString(1)));
            }

            return ids;
        }
        catch (SQLException e) {
            throw new VgnRuntimeException(e);
        }
        finally {
            try {
                rs.close();
            }
            catch (Exception ignore) {
            }

            try {
                stmt.close();
            }
            catch (Exception ignore) {
            }

            try {
                conn.closeConnection();
            }
            catch (Exception ignore) {
            }

        }
    }

}

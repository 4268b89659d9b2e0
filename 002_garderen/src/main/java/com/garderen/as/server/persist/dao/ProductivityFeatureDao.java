/*
 * Serves as the base for DAOs that each keep one kind of productivity feature in a table of their
 * own, where every row has an owner user. Subclasses supply the table name, the owner column, the
 * select SQL pieces and the row mapping. select passes the user and a set of agent strings through
 * a MultiIdQuery, runs it as often as needed and merges rows by the id in the first column.
 * getUsers, deleteUsers and gc use only the table name and owner column, so gc removes all rows of
 * owners that the authorization service reports as invalid.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.dbms.DbConnection;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnRuntimeException;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ProductivityFeatureDao<T extends ProductivityFeature> implements Serializable
{
    private static final long serialVersionUID = -7569700433566971558L;

    private static final ContextLogger log = LoggingManager.getContextLogger(ProductivityFeatureDao.class);

    public static final String COL_ID = "id";

    public static final String COL_NAME = "name";

    public static final String COL_OWNER = "owner";

    public static final String COL_SHARED = "shared";

    public static final String COL_ONWELCOME = "onWelcome";

    protected abstract String getTableName();

    protected abstract String getColumnOwner();

    public abstract void insert(T t);

    public abstract void delete(T t);

    public abstract boolean exists(String id);

    public abstract ProductivityFeature find(String id);

    public abstract List<VCMGUID> findIdsByUser(String user);

    protected abstract String getSelectPreSql();

    /**
     * Builds a feature from the current row. Returning null makes select skip the row, and since
     * nothing was stored, a later row with the same id comes back here again.
     */
    protected abstract T createFromResultSet(ResultSet rs, Set<ContentTypeRef> contentTypeIds) throws SQLException;

    /**
     * Closing text handed with getSelectPreSql to MultiIdQuery; the default is a single closing
     * parenthesis.
     */
    protected String getSelectPostSql()
    {
        return ")";
    }

    /**
     * Reads the id from column 1, the same column select uses to key features.
     */
    protected VCMGUID getIdFromResultSet(ResultSet rs) throws SQLException
    {
        return new VCMGUID(rs.getString(1));
    }

    /**
     * Called for later rows whose id is already held, so a subclass can fold them into the
     * existing feature; the default returns the feature unchanged, so only the first row per id
     * counts.
     */
    protected T updateFromResultSet(T feature, ResultSet rs) throws SQLException
    {
        return feature;
    }

    /**
     * Collects the features found for the user through any of the agents, each id once, in
     * first-seen order. With an empty agent set the query runs once with no agent bound and then
     * returns. A SQLException is wrapped in VgnRuntimeException, and the result set, query
     * instance and connection are closed in finally.
     */
    public Set<ProductivityFeature> select(String user, Set<String> agents,
            Set<ContentTypeRef> contentTypeIds)
    {
        if (log.isDebugEnabled())
            log.debug("select features entry");
        MultiIdQuery miq = new MultiIdQuery(getSelectPreSql(), getSelectPostSql(),
                new Object[] { user }, null);
        MultiIdQuery.MultiIdQueryInstance stmt = null;
        ResultSet rs = null;
        Map<String, T> features = new LinkedHashMap<>();
        DbConnection conn = null;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = miq.getInstance(conn.getConnection());
            // The agents are copied to an array so that index i can track how many have been
            // consumed across runs.
            String[] bindAgents = agents.toArray(new String[agents.size()]);
            int i = 0;
            // bind agents until the query is full, run it, then go on with the remaining agents
            while (true)
            {
                if ((i < bindAgents.length) && (stmt.canTakeMore()))
                {
                    String agent = bindAgents[i++];
                    // Null or empty agent strings are skipped but still advance i, so they count
                    // toward finishing and take no room in the query.
                    if ((agent != null) && (agent.length() > 0))
                    {
                        if (log.isDebugEnabled())
                            log.debug("bind " + agent);
                        stmt.bind(agent);
                    }
                    continue;
                }
                if (log.isDebugEnabled())
                    log.debug("execute...");
                // Runs with whatever has been bound so far, which is nothing when the set is empty
                // or every agent was skipped.
                rs = stmt.execute();
                while (rs.next())
                {
                    String id = rs.getString(1);
                    if (log.isDebugEnabled())
                        log.debug("rs id=" + id);
                    // The same feature can come back for several agents or in several runs; the
                    // map keeps the first instance and lets updateFromResultSet merge later rows.
                    T feature = features.get(id);
                    if (feature == null)
                        feature = createFromResultSet(rs, contentTypeIds);
                    else
                        feature = updateFromResultSet(feature, rs);
                    if (log.isDebugEnabled())
                        log.debug("put(" + id + ", " + feature);
                    if (feature != null)
                        features.put(id, feature);
                }
                try
                {
                    rs.close();
                }
                catch (Exception ignore)
                {
                }
                // Clearing rs keeps the finally block from closing this result set a second time.
                rs = null;
                // Returns only once every agent has been consumed; otherwise the loop goes back to
                // bind the rest.
                if (i >= bindAgents.length)
                {
                    if (log.isDebugEnabled())
                        log.debug("select feature exit");
                    return new LinkedHashSet<>(features.values());
                }
            }
        } catch (SQLException e)
        {
            throw new VgnRuntimeException(e);
        } finally
        {
            try
            {
                rs.close();
            } catch (Exception ignore)
            {
            }
            try
            {
                stmt.close();
            } catch (Exception ignore)
            {
            }
            try
            {
                conn.closeConnection();
            } catch (Exception ignore)
            {
            }
        }
    }

    /**
     * Returns each distinct owner value in the subclass table; an empty table yields an empty set.
     */
    public Set<String> getUsers()
    {
        String SQL = "select distinct " + getColumnOwner() + " from " + getTableName();
        Set users = new HashSet();
        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            rs = stmt.executeQuery();
            while (rs.next())
                users.add(rs.getString(1));
        } catch (SQLException e)
        {
            throw new VgnRuntimeException(e);
        } finally
        {
            try
            {
                rs.close();
            } catch (Exception ignore)
            {
            }
            try
            {
                stmt.close();
            } catch (Exception ignore)
            {
            }
            try
            {
                conn.closeConnection();
            } catch (Exception ignore)
            {
            }
        }
        return users;
    }

    /**
     * Deletes every row owned by each listed user in one batch; gc calls it only with a non-empty
     * set.
     */
    public void deleteUsers(Set<String> users)
    {
        String SQL = "delete from " + getTableName() + " where " + getColumnOwner() + "=?";
        DbConnection conn = null;
        PreparedStatement stmt = null;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            for (String user : users)
            {
                stmt.setString(1, user);
                stmt.addBatch();
            }
            stmt.executeBatch();
        } catch (SQLException e)
        {
            throw new VgnRuntimeException(e);
        } finally
        {
            try
            {
                stmt.close();
            } catch (Exception ignore)
            {
            }
            try
            {
                conn.closeConnection();
            } catch (Exception ignore)
            {
            }
        }
    }

    /**
     * Keeps in the set only the owners the authorization service rejects. Valid users are removed,
     * and so are users whose check throws, which is logged, so a failing check never causes a
     * deletion. For owners {a, b, c} with a valid and b's check failing, only c's rows are
     * deleted.
     */
    public void gc()
    {
        Set<String> users = getUsers();
        Iterator iter = users.iterator();
        while (iter.hasNext())
        {
            String user = (String) iter.next();
            try
            {
                if (getAuthz().isUserValid(user))
                    iter.remove();
            } catch (Exception e)
            {
                if (log.isWarnEnabled())
                    log.warn("gc exception", e);
                iter.remove();
            }
        }
        if (!users.isEmpty())
            deleteUsers(users);
    }

    /**
     * Called once per user in gc; a ConfigException becomes an unchecked ConfigRuntimeException,
     * which gc's catch treats like any failed check and so keeps that user.
     */
    protected static IAuthzOps getAuthz()
    {
        IAuthzOps authz = null;
        try
        {
            authz = ConfigUtil.getAuthzOps();
        } catch (ConfigException e)
        {
            throw ConfigRuntimeException.getOne(e);
        }
        return authz;
    }
}

/*
 * Stores and queries rows that link a productivity feature's id and type to an authorization
 * agent, all in one table. install and uninstall create and drop that table. Each other method
 * opens its own connection from DaoUtil, runs one prepared statement, wraps SQLException in
 * VgnRuntimeException and closes what it opened in finally blocks that swallow close errors.
 * Agents are written in their toString form and read back through AuthzAgent.fromString. gc asks
 * the authorization service which group and role agents are still valid and batch-deletes the rows
 * of the others through delete(Set).
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigRuntimeException;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductivityFeatureAssocDao
{
    private static final ContextLogger log = LoggingManager
            .getContextLogger(ProductivityFeatureAssocDao.class);

    /**
     * Table holding one row per feature-agent pair; install gives it no key or unique constraint,
     * so the database does not stop duplicate rows.
     */
    public static final String TABLE_NAME = "vgnProductivityFeatureAssoc";

    public static final String COL_FEATURETYPE = "featureType";

    public static final String COL_FEATUREID = "featureId";

    public static final String COL_AGENT = "agent";

    public ProductivityFeatureAssocDao()
    {
    }

    /**
     * Creates the table with three not-null columns whose SQL types come from the environment's
     * DBMS: featureType from getStringType(11), featureId from getCharType(40) and agent from
     * getStringType(80). Any SQLException reaches the caller, and the statement is closed either
     * way.
     */
    public static void install(EnvironBase env) throws SQLException
    {
        String SQL = "create table " + TABLE_NAME + " (" + COL_FEATURETYPE + " "
                + env.getDbms().getStringType(11) + " " + "not null" + ", "
                + COL_FEATUREID + " " + env.getDbms().getCharType(40) + " " + "not null"
                + ", " + COL_AGENT + " " + env.getDbms().getStringType(80) + " "
                + "not null" + ")";
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement(SQL);
            stmt.executeUpdate();
        } finally
        {
            try
            {
                stmt.close();
            } catch (Exception ignore)
            {
            }
        }
    }

    /**
     * Drops the table; an SQLException is printed to the error stream and not thrown, so callers
     * cannot tell a failed drop from a successful one.
     */
    public static void uninstall(EnvironBase env)
    {
        String SQL = "drop table " + TABLE_NAME;
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement(SQL);
            stmt.executeUpdate();
        } catch (SQLException ex)
        {
            ex.printStackTrace();
        } finally
        {
            try
            {
                stmt.close();
            } catch (Exception ignore)
            {
            }
        }
    }

    /**
     * Reports whether any row links the feature id to the agent, whatever its feature type.
     * rs.next() is true as soon as one matching row exists, so duplicate rows make no difference.
     * The agent is matched in its toString form, the same form insert writes.
     */
    public static boolean exists(String id, AuthzAgent agent)
    {
        String SQL = "select 1 from " + TABLE_NAME + " where " + COL_FEATUREID + "=? and "
                + COL_AGENT + "=?";
        boolean found = false;
        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            int paramIdx = 1;
            stmt.setString(paramIdx++, id);
            stmt.setString(paramIdx++, agent.toString());
            rs = stmt.executeQuery();
            found = rs.next();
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
        return found;
    }

    /**
     * Adds one row with the feature's GUID string, its type's enum name and the agent's string
     * form. There is no existence check, so two calls for the same pair store two rows. exists,
     * getAssociatedAgents and the deletes behave the same either way, but findIdsByTypeAndAgent
     * returns the id once per row.
     */
    public static void insert(ProductivityFeature feature, AuthzAgent agent)
    {
        String SQL = "insert into " + TABLE_NAME + " (" + COL_FEATUREID + ", " + COL_FEATURETYPE
                + ", " + COL_AGENT + ") values ( ?,?,? )";
        DbConnection conn = null;
        PreparedStatement stmt = null;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            int paramIdx = 1;
            stmt.setString(paramIdx++, feature.getId().getId());
            // The enum name() is stored, and findIdsByTypeAndAgent binds type.name(), so rows
            // written under a renamed constant no longer match.
            stmt.setString(paramIdx++, feature.getType().name());
            stmt.setString(paramIdx++, agent.toString());
            stmt.executeUpdate();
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
     * Removes every row for this feature and agent across all feature types, since the type column
     * is not in the where clause; zero matching rows is not an error.
     */
    public static void delete(ProductivityFeature feature, AuthzAgent agent)
    {
        String SQL = "delete from " + TABLE_NAME + " where " + COL_FEATUREID + "=? and "
                + COL_AGENT + "=?";
        DbConnection conn = null;
        PreparedStatement stmt = null;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            int paramIdx = 1;
            stmt.setString(paramIdx++, feature.getId().getId());
            stmt.setString(paramIdx++, agent.toString());
            stmt.executeUpdate();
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
     * Removes every association of the feature id, for all agents and types; an id with no rows
     * leaves the table unchanged.
     */
    public static void delete(String id)
    {
        String SQL = "delete from " + TABLE_NAME + " where " + COL_FEATUREID + "=?";
        DbConnection conn = null;
        PreparedStatement stmt = null;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            stmt.setString(1, id);
            stmt.executeUpdate();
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
     * Returns each distinct agent linked to the feature id, parsed with AuthzAgent.fromString; an
     * id with no rows yields an empty set, never null.
     */
    public static Set<AuthzAgent> getAssociatedAgents(String id)
    {
        String SQL = "select distinct " + COL_AGENT + " from " + TABLE_NAME + " where "
                + COL_FEATUREID + "=?";
        Set<AuthzAgent> agents = new HashSet();
        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            stmt.setString(1, id);
            rs = stmt.executeQuery();
            // The loop body is empty: the condition advances the cursor, and the update clause
            // adds the agent from the row it just reached.
            for (; rs.next(); agents.add(AuthzAgent.fromString(rs.getString(1))))
            {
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
        return agents;
    }

    /**
     * Same as getAssociatedAgents but across the whole table; gc uses it to get every agent it
     * must check.
     */
    public static Set<AuthzAgent> getAllAssociatedAgents()
    {
        String SQL = "select distinct " + COL_AGENT + " from " + TABLE_NAME;
        Set<AuthzAgent> agents = new HashSet();
        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            rs = stmt.executeQuery();
            for (; rs.next(); agents.add(AuthzAgent.fromString(rs.getString(1))))
            {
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
        return agents;
    }

    /**
     * Removes rows whose agent is no longer valid: a group agent is invalid when isGroupValid is
     * false for its name, and a role agent when isRoleValid is false. Agents that are neither
     * group nor role are never removed. If a check throws, the exception is logged and the agent
     * is kept. For example, agents {group A, role B, C} with only B invalid lead to delete({role
     * B}).
     */
    public static void gc()
    {
        Set<AuthzAgent> existingAgents = getAllAssociatedAgents();
        Set<AuthzAgent> invalidAgents = new HashSet(existingAgents.size());
        for (AuthzAgent agent : existingAgents)
            try
            {
                // getAuthz is looked up again for each check, so a configuration failure surfaces
                // here as a runtime exception and falls into the catch below.
                if (((agent.isGroup()) && (!getAuthz().isGroupValid(agent.getName())))
                        || ((agent.isRole()) && (!getAuthz().isRoleValid(agent.getName()))))
                    invalidAgents.add(agent);
            } catch (Exception e)
            {
                log.warn("gc exception", e);
            }
        // Skipping the call on an empty set avoids opening a connection and running an empty
        // batch.
        if (!invalidAgents.isEmpty())
            delete(invalidAgents);
    }

    /**
     * Deletes all rows of each given agent with one prepared statement, adding one parameter set
     * per agent to a batch that runs once. The set's order does not matter, and any SQLException,
     * including a batch failure, becomes VgnRuntimeException.
     */
    public static void delete(Set<AuthzAgent> agents)
    {
        String SQL = "delete from " + TABLE_NAME + " where " + COL_AGENT + "=?";
        DbConnection conn = null;
        PreparedStatement stmt = null;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            for (AuthzAgent agent : agents)
            {
                stmt.setString(1, agent.toString());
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
     * Fetches the authorization operations from configuration on each call and rethrows a
     * ConfigException as an unchecked ConfigRuntimeException, so callers such as gc need no
     * checked-exception handling.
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

    /**
     * Lists the ids of features of the given type linked to the agent, turning each featureId
     * string into a VCMGUID. The list keeps result order and has one entry per matching row, so
     * duplicate rows give duplicate ids. The return inside try still runs the finally that closes
     * the result set, statement and connection.
     */
    public static List<VCMGUID> findIdsByTypeAndAgent(ProductivityFeature.FeatureType type,
            AuthzAgent agent)
    {
        String SQL = "select " + TABLE_NAME + "." + COL_FEATUREID + " from " + TABLE_NAME
                + " where " + TABLE_NAME + "." + COL_FEATURETYPE + "=? and " + TABLE_NAME + "."
                + COL_AGENT + "=?";
        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            stmt.setString(1, type.name());
            stmt.setString(2, agent.toString());
            rs = stmt.executeQuery();
            List<VCMGUID> ids = new ArrayList();
            while (rs.next())
                ids.add(new VCMGUID(rs.getString(1)));

            return ids;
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
}

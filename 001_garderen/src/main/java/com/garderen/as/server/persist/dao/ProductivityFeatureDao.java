/*
 * Abstract base for DAOs of one kind of productivity feature. Each subclass has its own table and
 * owner column and supplies the table name, owner column, select SQL text and row mapping. select
 * binds a user's name, the unqualified name and a set of agent strings into a MultiIdQuery,
 * running it in as many batches as the agents need. It merges rows by feature id into one object
 * each. getUsers, deleteUsers and gc work on the owner column, deleting every row of owners that
 * the authz service no longer accepts as users.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.IAgentQualifier;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.authz.client.QualifierFactory;
import com.garderen.cms.server.dao.DaoUtil;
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

public abstract class ProductivityFeatureDao<T extends ProductivityFeature> implements Serializable {
   private static final long serialVersionUID = -7569700433566971558L;
   private static final ContextLogger log = LoggingManager.getContextLogger(ProductivityFeatureDao.class);
   /**
    * Column names shared with subclasses; this class itself builds no SQL from them.
    */
   public static final String COL_ID = "id";
   public static final String COL_NAME = "name";
   public static final String COL_OWNER = "owner";
   public static final String COL_SHARED = "shared";
   public static final String COL_ONWELCOME = "onWelcome";

   /**
    * Both names are concatenated into SQL unescaped by getUsers and deleteUsers, so they must be
    * plain identifiers.
    */
   protected abstract String getTableName();

   protected abstract String getColumnOwner();

   public abstract boolean exists(String id);

   public abstract boolean exists(String id, boolean isUniqueForCurrentUser, Map<String, Object> params);

   public abstract ProductivityFeature find(String id);

   public abstract List<VCMGUID> findIdsByUser(String username, String unqualifiedUsername);

   protected abstract String getSelectPreSql();

   /**
    * The first column of each row must be the feature id, since select reads it with getString(1).
    * Returning null leaves the row out of the result.
    */
   protected abstract T createFromResultSet(ResultSet rs, Set<ContentTypeRef> contentTypeIds) throws SQLException;

   protected String getSelectPostSql() {
      return ")";
   }

   /**
    * Default reading of column 1 as a VCMGUID; select itself reads the id as a plain string.
    */
   protected VCMGUID getIdFromResultSet(ResultSet rs) throws SQLException {
      return new VCMGUID(rs.getString(1));
   }

   /**
    * Called for each later row with an id already seen, possibly from another batch. The default
    * keeps the first object as is. Returning null keeps the earlier stored object, because nulls
    * are not put into the map.
    */
   protected T updateFromResultSet(T t, ResultSet rs) throws SQLException {
      return t;
   }

   /**
    * The agents set is extended in place with unqualified group forms, so it must be mutable and
    * the caller sees the added entries. The result keeps the order in which ids were first seen
    * across all batches.
    */
   public Set<ProductivityFeature> select(String username, String unqualifiedUsername, Set<String> agents, Set<ContentTypeRef> contentTypeIds) {
      if (log.isDebugEnabled()) {
         log.debug("select features entry");
      }

      // The select text before and after the agent bindings comes from the subclass. The username
      // and unqualified username are the fixed parameters of every batch.
      MultiIdQuery miq = new MultiIdQuery(this.getSelectPreSql(), this.getSelectPostSql(), new Object[]{username, unqualifiedUsername}, null);
      MultiIdQuery.MultiIdQueryInstance stmt = null;
      ResultSet rs = null;
      Map<String, T> features = new LinkedHashMap();
      DbConnection conn = null;

      try {
         conn = DaoUtil.getDbConnection();
         stmt = miq.getInstance(conn.getConnection());
         this.prepareAgentsWithUnqualifiedGroups(agents);
         // The array is taken after the unqualified groups are added, so they are bound too.
         String[] bindAgents = agents.toArray(new String[agents.size()]);
         int i = 0;

         // bind agents until the query is full, run it, then go on with the remaining agents
         while(true) {
            // Agents are bound until the query instance reports it can take no more. An empty
            // string advances i without being bound.
            if (i < bindAgents.length && stmt.canTakeMore()) {
               if (bindAgents[i] != null) {
                  String agent = bindAgents[i++];
                  if (agent != null && agent.length() > 0) {
                     if (log.isDebugEnabled()) {
                        log.debug("bind " + agent);
                     }

                     stmt.bind(agent);
                  }
               }
               continue;
            }

            if (log.isDebugEnabled()) {
               log.debug("execute...");
            }

            // Runs with whatever is bound for this batch. With an empty agent set, i is 0 and
            // equals the length 0, so the query runs once with no agents and then the method
            // returns.
            rs = stmt.execute();
            while(rs.next()) {
               String id = rs.getString(1);
               if (log.isDebugEnabled()) {
                  log.debug("rs id=" + id);
               }

               T t = features.get(id);
               if (t == null) {
                  t = this.createFromResultSet(rs, contentTypeIds);
               } else {
                  t = this.updateFromResultSet(t, rs);
               }

               if (log.isDebugEnabled()) {
                  log.debug("put(" + id + ", " + t);
               }

               if (t != null) {
                  features.put(id, t);
               }
            }

            // The batch's result set is closed and set to null before the next batch, so finally
            // does not close it again.
            try {
               rs.close();
            } catch (Exception ignore) {
            }

            rs = null;
            // The loop ends only after a batch in which the last agent was consumed.
            if (i >= bindAgents.length) {
               if (log.isDebugEnabled()) {
                  log.debug("select feature exit");
               }

               return new LinkedHashSet(features.values());
            }
         }
      } catch (SQLException e) {
         throw new VgnRuntimeException(e);
      } finally {
         try {
            rs.close();
         } catch (Exception ignore) {
         }

         try {
            stmt.close();
         } catch (Exception ignore) {
         }

         try {
            conn.closeConnection();
         } catch (Exception ignore) {
         }

      }
   }

   /**
    * For each string starting with the group prefix, strips the prefix and the one character after
    * it, unqualifies the rest and adds the rebuilt group string. New entries are collected in a
    * separate set because adding to agents while iterating it would throw
    * ConcurrentModificationException.
    */
   private void prepareAgentsWithUnqualifiedGroups(Set<String> agents) {
      Set<String> unqualifiedGroups = new HashSet();
      IAgentQualifier qualifier = QualifierFactory.getInstance();
      Iterator iter = agents.iterator();

      while(iter.hasNext()) {
         String agent = (String)iter.next();
         if (agent.startsWith(AuthzAgent.Type.GROUP.toPrefix())) {
            AuthzAgent authAgent = AuthzAgent.createAsGroup(qualifier.unqualifyGroupAgent(agent.substring(AuthzAgent.Type.GROUP.toPrefix().length() + 1)));
            unqualifiedGroups.add(authAgent.toString());
         }
      }

      agents.addAll(unqualifiedGroups);
   }

   /**
    * Lists every distinct value of the subclass's owner column.
    */
   public Set<String> getUsers() {
      String SQL = "select distinct " + this.getColumnOwner() + " from " + this.getTableName();
      Set<String> users = new HashSet();
      DbConnection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;

      Set result;
      try {
         conn = DaoUtil.getDbConnection();
         stmt = conn.getConnection().prepareStatement(SQL);
         rs = stmt.executeQuery();

         while(rs.next()) {
            users.add(rs.getString(1));
         }

         result = users;
      } catch (SQLException e) {
         throw new VgnRuntimeException(e);
      } finally {
         try {
            rs.close();
         } catch (Exception ignore) {
         }

         try {
            stmt.close();
         } catch (Exception ignore) {
         }

         try {
            conn.closeConnection();
         } catch (Exception ignore) {
         }

      }

      return result;
   }

   /**
    * Queues one delete per owner and sends them in a single batch, removing all of each owner's
    * rows.
    */
   public void deleteUsers(Set<String> users) {
      String SQL = "delete from " + this.getTableName() + " where " + this.getColumnOwner() + "=?";
      DbConnection conn = null;
      PreparedStatement stmt = null;

      try {
         conn = DaoUtil.getDbConnection();
         stmt = conn.getConnection().prepareStatement(SQL);
         Iterator iter = users.iterator();

         while(iter.hasNext()) {
            String user = (String)iter.next();
            stmt.setString(1, user);
            stmt.addBatch();
         }

         stmt.executeBatch();
      } catch (SQLException e) {
         throw new VgnRuntimeException(e);
      } finally {
         try {
            stmt.close();
         } catch (Exception ignore) {
         }

         try {
            conn.closeConnection();
         } catch (Exception ignore) {
         }

      }

   }

   /**
    * The users set is cut down to the owners to delete. A valid user is removed from it. A user
    * whose check throws is also removed, so a failing authz lookup never deletes that user's rows.
    * Whatever is left is deleted.
    */
   public void gc() {
      Set<String> users = this.getUsers();
      Iterator iter = users.iterator();

      while(iter.hasNext()) {
         String user = (String)iter.next();

         try {
            if (getAuthz().isUserValid(user)) {
               iter.remove();
            }
         } catch (Exception e) {
            if (log.isWarnEnabled()) {
               log.warn("gc exception", e);
            }

            iter.remove();
         }
      }

      if (!users.isEmpty()) {
         this.deleteUsers(users);
      }

   }

   public abstract void insert(T feature);

   public abstract void delete(T feature);

   /**
    * Resolved from configuration on each call; a ConfigException becomes an unchecked
    * ConfigRuntimeException.
    */
   protected static IAuthzOps getAuthz() {
      try {
         return ConfigUtil.getAuthzOps();
      } catch (ConfigException e) {
         throw ConfigRuntimeException.getOne(e);
      }
   }

   /**
    * Any failure from the authz service is rethrown wrapped in VgnRuntimeException.
    */
   protected static String getCurrentUser() {
      try {
         return getAuthz().getCurrentUser();
      } catch (Exception e) {
         throw new VgnRuntimeException(e);
      }
   }
}

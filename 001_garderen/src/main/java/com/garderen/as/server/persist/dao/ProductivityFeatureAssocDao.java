/*
 * Stores links between productivity feature ids and authorization agents in the
 * vgnProductivityFeatureAssoc table, one row per feature id, feature type name and agent string.
 * install and uninstall create and drop the table. The other statics each take a connection from
 * DaoUtil, run one prepared statement, wrap SQLException in VgnRuntimeException and close the
 * statement and connection in a finally block that swallows close failures. Lookups by agent also
 * try the unqualified form of a group name, so rows stored in either form match. gc reads every
 * distinct agent, asks the authz service whether each group or role is still valid, and
 * batch-deletes the rows of rejected ones.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.IAgentQualifier;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.authz.client.QualifierFactory;
import com.garderen.cms.server.dao.DaoUtil;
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ProductivityFeatureAssocDao {
   /**
    * Used only by gc, to log agents whose validity check threw.
    */
   private static final ContextLogger log = LoggingManager.getContextLogger(ProductivityFeatureAssocDao.class);
   /**
    * The SQL in this class writes the table and column names as literals rather than through these
    * constants, so a rename has to change both.
    */
   public static final String TABLE_NAME = "vgnProductivityFeatureAssoc";
   public static final String COL_FEATURETYPE = "featureType";
   public static final String COL_FEATUREID = "featureId";
   public static final String COL_AGENT = "agent";

   /**
    * Column types come from the environment's DBMS dialect: featureType is a string of 11,
    * featureId a fixed char of 40, agent a string of 80, all not null. The table has no key, so
    * nothing at this level rejects duplicate rows, and an SQLException here reaches the caller.
    */
   public static void install(EnvironBase env) throws SQLException {
      String SQL = "create table vgnProductivityFeatureAssoc (featureType " + env.getDbms().getStringType(11) + " " + "not null" + ", " + "featureId" + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "agent" + " " + env.getDbms().getStringType(80) + " " + "not null" + ")";
      PreparedStatement stmt = null;

      try {
         Connection conn = env.getConnection();
         stmt = conn.prepareStatement(SQL);
         stmt.executeUpdate();
      } finally {
         try {
            stmt.close();
         } catch (Exception ignore) {
         }

      }

   }

   /**
    * Unlike install, a failure here is only printed, so dropping a table that is not there does
    * not stop the caller.
    */
   public static void uninstall(EnvironBase env) {
      String SQL = "drop table vgnProductivityFeatureAssoc";
      PreparedStatement stmt = null;

      try {
         Connection conn = env.getConnection();
         stmt = conn.prepareStatement("drop table vgnProductivityFeatureAssoc");
         stmt.executeUpdate();
      } catch (SQLException e) {
         e.printStackTrace();
      } finally {
         try {
            stmt.close();
         } catch (Exception ignore) {
         }

      }

   }

   /**
    * Returns true as soon as one row links the id to the agent. For a group agent the second
    * placeholder takes the unqualified group name; for any other agent both placeholders get the
    * same string.
    */
   public static boolean exists(String id, AuthzAgent agent) {
      String SQL = "select 1 from vgnProductivityFeatureAssoc where featureId=? and agent in (?,?) ";
      DbConnection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {
         conn = DaoUtil.getDbConnection();
         stmt = conn.getConnection().prepareStatement("select 1 from vgnProductivityFeatureAssoc where featureId=? and agent in (?,?) ");
         AuthzAgent unqualifiedAuthzAgent = agent;
         // Group names may be stored qualified or not, so the unqualified form built by
         // QualifierFactory is matched as well.
         if (agent.getType().equals(AuthzAgent.Type.GROUP)) {
            IAgentQualifier qualifier = QualifierFactory.getInstance();
            unqualifiedAuthzAgent = AuthzAgent.createAsGroup(qualifier.unqualifyGroupAgent(agent.getName()));
         }

         int n = 1;
         stmt.setString(n++, id);
         stmt.setString(n++, agent.toString());
         stmt.setString(n++, unqualifiedAuthzAgent.toString());
         rs = stmt.executeQuery();
         // Only the first row matters; no count is read.
         return rs.next();
      } catch (SQLException e) {
         throw new VgnRuntimeException(e);
      } finally {
         // Close errors are ignored so they cannot hide the returned value or the wrapped
         // SQLException.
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
    * Adds a row without checking for an existing one, so calling it twice for the same pair stores
    * two rows; exists can be used first to avoid that.
    */
   public static void insert(ProductivityFeature feature, AuthzAgent agent) {
      String SQL = "insert into vgnProductivityFeatureAssoc (featureId, featureType, agent) values ( ?,?,? )";
      DbConnection conn = null;
      PreparedStatement stmt = null;

      try {
         conn = DaoUtil.getDbConnection();
         stmt = conn.getConnection().prepareStatement("insert into vgnProductivityFeatureAssoc (featureId, featureType, agent) values ( ?,?,? )");
         int n = 1;
         // The id column takes the VCMGUID's string, and the type column the enum constant's name,
         // which findIdsByTypeAndAgent matches through type.name().
         stmt.setString(n++, feature.getId().getId());
         stmt.setString(n++, feature.getType().name());
         // The agent is stored exactly as its toString form, qualified or not as the caller passes
         // it.
         stmt.setString(n++, agent.toString());
         stmt.executeUpdate();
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
    * Removes every row with this id and this exact agent string, duplicates included. No
    * unqualified group form is tried here, so a row stored under the other form stays.
    */
   public static void delete(ProductivityFeature feature, AuthzAgent agent) {
      String SQL = "delete from vgnProductivityFeatureAssoc where featureId=? and agent=?";
      DbConnection conn = null;
      PreparedStatement stmt = null;

      try {
         conn = DaoUtil.getDbConnection();
         stmt = conn.getConnection().prepareStatement("delete from vgnProductivityFeatureAssoc where featureId=? and agent=?");
         int n = 1;
         stmt.setString(n++, feature.getId().getId());
         stmt.setString(n++, agent.toString());
         stmt.executeUpdate();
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
    * Removes every association of the feature, whatever its agent or type.
    */
   public static void delete(String id) {
      String SQL = "delete from vgnProductivityFeatureAssoc where featureId=?";
      DbConnection conn = null;
      PreparedStatement stmt = null;

      try {
         conn = DaoUtil.getDbConnection();
         stmt = conn.getConnection().prepareStatement("delete from vgnProductivityFeatureAssoc where featureId=?");
         stmt.setString(1, id);
         stmt.executeUpdate();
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
    * Each distinct agent string linked to the id is parsed back with AuthzAgent.fromString. An id
    * with no rows yields an empty set.
    */
   public static Set<AuthzAgent> getAssociatedAgents(String id) {
      String SQL = "select distinct agent from vgnProductivityFeatureAssoc where featureId=?";
      Set<AuthzAgent> agents = new HashSet();
      DbConnection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;

      // The result is assigned inside try so the finally block can close everything before the
      // method returns it.
      Set result;
      try {
         conn = DaoUtil.getDbConnection();
         stmt = conn.getConnection().prepareStatement("select distinct agent from vgnProductivityFeatureAssoc where featureId=?");
         stmt.setString(1, id);
         rs = stmt.executeQuery();

         while(rs.next()) {
            agents.add(AuthzAgent.fromString(rs.getString(1)));
         }

         result = agents;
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
    * Lists every distinct agent in the table, with no filter. It is the input that gc checks.
    */
   public static Set<AuthzAgent> getAllAssociatedAgents() {
      String SQL = "select distinct agent from vgnProductivityFeatureAssoc";
      Set<AuthzAgent> agents = new HashSet();
      DbConnection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;

      Set result;
      try {
         conn = DaoUtil.getDbConnection();
         stmt = conn.getConnection().prepareStatement("select distinct agent from vgnProductivityFeatureAssoc");
         rs = stmt.executeQuery();

         while(rs.next()) {
            agents.add(AuthzAgent.fromString(rs.getString(1)));
         }

         result = agents;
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
    * Only groups and roles can be found invalid. Any other agent type is never added to the delete
    * set. When the check for an agent throws, the agent is logged and kept, so an unreachable
    * authz service removes nothing for it.
    */
   public static void gc() {
      Set<AuthzAgent> existingAgents = getAllAssociatedAgents();
      Set<AuthzAgent> invalidAgents = new HashSet(existingAgents.size());
      Iterator iter = existingAgents.iterator();

      while(true) {
         while(iter.hasNext()) {
            AuthzAgent agent = (AuthzAgent)iter.next();

            try {
               // A group that isGroupValid rejects takes the else branch. Every other agent falls
               // through to the role check, where only a role that isRoleValid rejects is added.
               if (!agent.isGroup() || getAuthz().isGroupValid(agent.getName())) {
                  if (agent.isRole() && !getAuthz().isRoleValid(agent.getName())) {
                     invalidAgents.add(agent);
                  }
               } else {
                  invalidAgents.add(agent);
               }
            } catch (Exception e) {
               log.warn("gc exception", e);
            }
         }

         // An empty batch is never sent.
         if (!invalidAgents.isEmpty()) {
            delete(invalidAgents);
         }

         return;
      }
   }

   /**
    * Queues one delete per agent string and sends them in a single executeBatch. Each delete
    * removes all of that agent's rows across every feature.
    */
   public static void delete(Set<AuthzAgent> agents) {
      String SQL = "delete from vgnProductivityFeatureAssoc where agent=?";
      DbConnection conn = null;
      PreparedStatement stmt = null;

      try {
         conn = DaoUtil.getDbConnection();
         stmt = conn.getConnection().prepareStatement("delete from vgnProductivityFeatureAssoc where agent=?");
         Iterator iter = agents.iterator();

         while(iter.hasNext()) {
            AuthzAgent agent = (AuthzAgent)iter.next();
            stmt.setString(1, agent.toString());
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
    * Looks up the authz operations from configuration on every call and turns a ConfigException
    * into an unchecked ConfigRuntimeException.
    */
   protected static IAuthzOps getAuthz() {
      try {
         return ConfigUtil.getAuthzOps();
      } catch (ConfigException e) {
         throw ConfigRuntimeException.getOne(e);
      }
   }

   /**
    * Returns the ids of features of the given type that are linked to the agent or, for a group,
    * to its unqualified form. The query has no distinct, so an id linked under both forms, or
    * stored twice, appears more than once. Order is whatever the database returns.
    */
   public static List<VCMGUID> findIdsByTypeAndAgent(ProductivityFeature.FeatureType type, AuthzAgent agent) {
      String SQL = "select vgnProductivityFeatureAssoc.featureId from vgnProductivityFeatureAssoc where vgnProductivityFeatureAssoc.featureType=? and vgnProductivityFeatureAssoc.agent in (?,?)";
      DbConnection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;

      List result;
      try {
         // Unqualifying runs before a connection is taken. If it throws, the close calls in
         // finally meet null references, and their errors are swallowed.
         AuthzAgent unqualifiedAuthzAgent = agent;
         if (agent.getType().equals(AuthzAgent.Type.GROUP)) {
            IAgentQualifier qualifier = QualifierFactory.getInstance();
            unqualifiedAuthzAgent = AuthzAgent.createAsGroup(qualifier.unqualifyGroupAgent(agent.getName()));
         }

         conn = DaoUtil.getDbConnection();
         stmt = conn.getConnection().prepareStatement("select vgnProductivityFeatureAssoc.featureId from vgnProductivityFeatureAssoc where vgnProductivityFeatureAssoc.featureType=? and vgnProductivityFeatureAssoc.agent in (?,?)");
         // The parameters are set by fixed index here: type name, then agent, then the unqualified
         // agent.
         stmt.setString(1, type.name());
         stmt.setString(2, agent.toString());
         stmt.setString(3, unqualifiedAuthzAgent.toString());
         rs = stmt.executeQuery();
         List<VCMGUID> ids = new ArrayList();

         while(rs.next()) {
            ids.add(new VCMGUID(rs.getString(1)));
         }

         result = ids;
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
}

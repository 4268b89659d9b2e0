/*
 * Stores and queries the rows of a reference map table. Each row links a referrer object to a
 * referent object under a reference name, with a one-letter type code, publish and unpublish
 * policies, a record source id and a metadata text column. Static type sets sort the codes into ad
 * hoc or computed, visible or hidden, and direct or indirect. Each query method turns a chosen
 * subset of codes into a parameterised "type in" filter and binds the codes by iterating that same
 * set. Methods that take an EnvironBase run on the caller's connection, while the overloads
 * without one create an environment and close its connection afterwards. execQuery and getCount
 * build SQL from a CMSReferenceQuery by walking its where clause twice in the same order: once to
 * write placeholders and once to bind values.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.CMSReferenceBundle;
import com.garderen.cms.client.common.CMSReferenceBundleFlags;
import com.garderen.cms.client.common.CMSReferenceProp;
import com.garderen.cms.client.common.CMSReferenceQuery;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.Query;
import com.garderen.cms.client.common.WhereClause;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.StringQueryOp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Every member is static, and every statement names its table through getTableName(env), so the
 * table used depends on the environment passed in.
 */
public class ReferenceMapDao extends ReferenceMapBase
{
   public static final String          TYPE_ADHOC_DIRECT = "A";
   public static final String          TYPE_COMPUTED_DIRECT = "D";
   public static final String          TYPE_COMPUTED_INDIRECT = "I";
   public static final String          TYPE_COMPUTED_DIRECT_HIDDEN = "X";
   public static final String          TYPE_COMPUTED_INDIRECT_HIDDEN = "Y";
   
   /**
    * Classification sets filled once in the static block; no method returns them directly, the
    * getters hand out fresh sets built from them.
    */
   private static final Set<String>    adhocReferenceTypes;
   private static final Set<String>    computedReferenceTypes;
   private static final Set<String>    hiddenReferenceTypes;
   private static final Set<String>    indirectReferenceTypes;
   
   /**
    * The hidden and indirect sets are both subsets of the computed set, which the set arithmetic
    * below depends on: removing the hidden codes from the computed codes leaves exactly D and I.
    */
   static
   {
      adhocReferenceTypes = new HashSet<String>(1);
      computedReferenceTypes = new HashSet<String>(4);
      
      hiddenReferenceTypes = new HashSet<String>(2);
      indirectReferenceTypes = new HashSet<String>(2);
      
      adhocReferenceTypes.add(TYPE_ADHOC_DIRECT);
      
      computedReferenceTypes.add(TYPE_COMPUTED_DIRECT);
      computedReferenceTypes.add(TYPE_COMPUTED_INDIRECT);
      computedReferenceTypes.add(TYPE_COMPUTED_DIRECT_HIDDEN);
      computedReferenceTypes.add(TYPE_COMPUTED_INDIRECT_HIDDEN);
      
      hiddenReferenceTypes.add(TYPE_COMPUTED_DIRECT_HIDDEN);
      hiddenReferenceTypes.add(TYPE_COMPUTED_INDIRECT_HIDDEN);
      
      indirectReferenceTypes.add(TYPE_COMPUTED_INDIRECT);
      indirectReferenceTypes.add(TYPE_COMPUTED_INDIRECT_HIDDEN);
   }
   
   /**
    * Plain membership test; a null or unknown code gives false because HashSet.contains accepts
    * null.
    */
   public static boolean isAdhocReferenceType(String type)
   {
      return adhocReferenceTypes.contains(type);
   }
   
   public static boolean isComputedReferenceType(String type)
   {
      return computedReferenceTypes.contains(type);
   }
   
   /**
    * True only for X and Y.
    */
   public static boolean isHiddenReferenceType(String type)
   {
      return hiddenReferenceTypes.contains(type);
   }
   
   public static boolean isIndirectReferenceType(String type)
   {
      return indirectReferenceTypes.contains(type);
   }
   
   /**
    * Returns a new set holding "A", so callers may change it without altering the shared static
    * set.
    */
   public static Set<String> getAdhocReferenceTypes()
   {
      Set<String> types = new HashSet<String>();
      types.addAll(adhocReferenceTypes);
      return types;
   }
   
   /**
    * Picks computed codes by visibility: (true, true) gives D, I, X, Y; (true, false) gives D, I;
    * (false, true) gives X, Y; (false, false) gives an empty set, which callers treat as no type
    * condition at all.
    */
   public static Set<String> getComputedReferenceTypes(boolean includeVisible, boolean includeHidden)
   {
      Set<String> types = new HashSet<String>();
      if (includeVisible)
      {
         types.addAll(computedReferenceTypes);
         // Visible only: dropping the hidden codes from the four computed ones leaves D and I.
         if (!includeHidden)
         {
            types.removeAll(hiddenReferenceTypes);
         }
      }
      else if (includeHidden)
      {
         // Hidden only: X and Y are added without the visible codes.
         types.addAll(hiddenReferenceTypes);
      }
      return types;
   }

   public static Set<String> getReferenceTypes(boolean includeHidden)
   {
      Set<String> types = new HashSet<String>();
      types.addAll(adhocReferenceTypes);
      types.addAll(computedReferenceTypes);
      if (!includeHidden)
      {
         types.removeAll(hiddenReferenceTypes);
      }
      return types;
   }

   /**
    * Writes only placeholders, never values; callers must bind one string per element of the same
    * set right after their earlier parameters. A set of three codes gives " type in (?, ?, ?) ".
    * Null or empty input returns "", and callers then leave out the whole type condition.
    */
   public static String getTypeInClause(Set<String> types)
   {
      if (types == null || types.size() == 0)
      {
         return "";
      }
      StringBuffer sb = new StringBuffer(" type in (");
      sb.append("?");
      int size = types.size();
      // Starts at 1 because the first placeholder was written without a leading comma; a
      // one-element set gives " type in (?) ".
      for (int i = 1; i < size; i++)
      {
         sb.append(", ?");
      }
      sb.append(") ");
      return sb.toString();
   }

   /**
    * Copies each bundle field into a ReferenceMapRow and passes the rows to the row-based
    * insertRows, so both entry points share the same replace-then-insert behaviour. An empty array
    * produces an empty row array, which inserts nothing.
    */
   public static void insertRows(EnvironBase env, CMSReferenceBundle[] refs) throws SQLException
   {
      ReferenceMapRow[] rows = new ReferenceMapRow[refs.length];
      for (int i = 0; i < refs.length; i++)
      {
         CMSReferenceBundle ref = refs[i];
         ReferenceMapRow row = new ReferenceMapRow();
         row.setMetadata(ref.getMetadata());
         row.setPublishPolicy(ref.getPublishPolicy());
         row.setRecordSourceId(ref.getRecordSourceId());
         row.setReferenceName(ref.getReferenceName());
         row.setReferentId(ref.getReferentId());
         row.setReferrerId(ref.getReferrerId());
         row.setType(ref.getType());
         row.setUnpublishPolicy(ref.getUnpublishPolicy());

         rows[i] = row;
      }
      insertRows(env, rows);
   }

   /**
    * Inserts each row after deleting any row with the same referrer, type, name and referent, so
    * inserting the same key twice replaces the row instead of duplicating it. All rows share one
    * prepared statement, which is closed in finally even when a row fails. No commit or rollback
    * happens here, so rows written before a failure are left as the connection's transaction
    * handling decides.
    */
   public static void insertRows(EnvironBase env, ReferenceMapRow[] rows) throws SQLException
   {
      // Only the first row's metadata decides whether the CLOB column takes the dbms-specific
      // path, and that choice fixes the SQL text for every row. With an empty array this is false
      // and the loop body never runs.
      boolean special_Metadata = rows.length > 0 && env.getDbms().isClobSpecial(rows[0].getMetadata());
      Connection conn = env.getConnection();
      // In the special case the metadata slot holds the dbms CLOB initializer instead of a
      // placeholder, so the statement has seven parameters instead of eight.
      String sql = "insert into " + getTableName(env) + 
            " (referrerId, referentId, recordSourceId, referenceName, type, publishPolicy, unpublishPolicy, metadata)" +
            "values (?, ?, ?, ?, ?, ?, ?, " +
            (special_Metadata ? env.getDbms().getClobInitializer() : "?") +
            ")";
      PreparedStatement stmt = conn.prepareStatement(sql);
      try
      {
         // Each delete prepares and closes its own statement on the same connection before this
         // row's insert reuses the shared one.
         for (ReferenceMapRow row : rows)
         {
            // replace any existing row with the same key
            removeRowsForReferrer(env, row.getReferrerId(), row.getType(), row.getReferenceName(), row.getReferentId());
            
            // The binding order must match the column list in the insert text: referrer, referent,
            // record source, name, type, publish, unpublish, then metadata.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getReferrerId());
            ServerObjectId.setParameter(stmt, n++, row.getReferentId());
            ServerObjectId.setParameter(stmt, n++, row.getRecordSourceId());
            stmt.setString(n++, row.getReferenceName());
            stmt.setString(n++, row.getType());
            stmt.setString(n++, row.getPublishPolicy());
            stmt.setString(n++, row.getUnpublishPolicy());
            // Skipped in the special case because the SQL has no eighth placeholder to bind.
            if (!special_Metadata)
            {
               stmt.setString(n++, row.getMetadata());
            }
            
            stmt.executeUpdate();
            
            // The metadata is written after executeUpdate because the row must already exist; the
            // dbms helper finds it by the same four key columns that the delete before the insert
            // used.
            if (special_Metadata)
            {
               // These values follow the where text order (referrerId, type, referenceName,
               // referentId), and the two ids are passed in their string form.
               Object[] params = new Object[] {row.getReferrerId().toString(), row.getType(), row.getReferenceName(), row.getReferentId().toString()};
               env.getDbms().updateClobColumn(conn, getTableName(env), "metadata",
                  "where referrerId = ? and type = ? and referenceName = ? and referentId = ? ", params, row.getMetadata());
            }
         }
      }
      finally
      {
         // Close errors are ignored so that they cannot replace an exception thrown by the loop.
         if (stmt != null)
            try
            {
               stmt.close();
            }
            catch (SQLException ignore)
            {}
      }
   }

   /**
    * Deletes every row of the referrer regardless of type or name, ad hoc and computed alike.
    */
   public static void removeRowsForReferrer(EnvironBase env, ObjectId referrerId) throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("delete from " + getTableName(env) + " where referrerId = ? ");
      try
      {
         ServerObjectId.setParameter(stmt, 1, referrerId);
         stmt.executeUpdate();
      }
      finally
      {
         if (stmt != null)
            try
            {
               stmt.close();
            }
            catch (SQLException ignore)
            {}
      }
   }
   
   /**
    * Deletes only the referrer's ad hoc rows and keeps its computed ones. The type set always
    * holds "A", so the type condition is always added here.
    */
   public static void removeAdhocRowsForReferrer(EnvironBase env, ObjectId referrerId) throws SQLException
   {
      Connection conn = env.getConnection();
      Set<String> types = getAdhocReferenceTypes();
      String sql = "delete from " + getTableName(env) + " where referrerId = ? " +
         (types != null && types.size() != 0 ? " and " + getTypeInClause(types) : "");

      PreparedStatement stmt = conn.prepareStatement(sql);
      try
      {
         int n = 1;
         // The referrer id fills index 1 and the type codes follow from index 2 in the set's
         // iteration order, one per placeholder that getTypeInClause wrote.
         ServerObjectId.setParameter(stmt, n++, referrerId);
         if (types != null && types.size() > 0)
         {
            for (String type : types)
            {
               stmt.setString(n++, type);
            }
         }
         stmt.executeUpdate();
      }
      finally
      {
         if (stmt != null)
            try
            {
               stmt.close();
            }
            catch (SQLException ignore)
            {}
      }
   }
   /**
    * Deletes every computed row of the referrer, visible and hidden (D, I, X, Y), and keeps its ad
    * hoc rows.
    */
   public static void removeComputedRowsForReferrer(EnvironBase env, ObjectId referrerId) throws SQLException
   {
      Connection conn = env.getConnection();
      Set<String> types = getComputedReferenceTypes(true, true);
      String sql = "delete from " + getTableName(env) + " where referrerId = ? " +
         (types != null && types.size() != 0 ? " and " + getTypeInClause(types) : "");

      PreparedStatement stmt = conn.prepareStatement(sql);
      try
      {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, referrerId);
         if (types != null && types.size() > 0)
         {
            for (String type : types)
            {
               stmt.setString(n++, type);
            }
         }
         stmt.executeUpdate();
      }
      finally
      {
         if (stmt != null)
            try
            {
               stmt.close();
            }
            catch (SQLException ignore)
            {}
      }
   }

   /**
    * Deletes every row of the referrer under one reference name, whatever its type or referent.
    */
   public static void removeRowsForReferrer(EnvironBase env, ObjectId referrerId, String refName)
         throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement(
         "delete from " + getTableName(env) + " where referrerId = ? and referenceName = ? ");
      try
      {
         ServerObjectId.setParameter(stmt, 1, referrerId);
         stmt.setString(2, refName);
         stmt.executeUpdate();
      }
      finally
      {
         if (stmt != null)
            try
            {
               stmt.close();
            }
            catch (SQLException ignore)
            {}
      }
   }
   
   /**
    * Like the two-argument computed delete but limited to one reference name; the binding order is
    * referrer, name, then the four type codes.
    */
   public static void removeComputedRowsForReferrer(EnvironBase env, ObjectId referrerId, String refName)
      throws SQLException
   {
      Connection conn = env.getConnection();
      Set<String> types = getComputedReferenceTypes(true, true);
      String sql = "delete from " + getTableName(env) + 
                    " where referrerId = ? and referenceName = ? " +
                    (types != null && types.size() != 0 ? " and " + getTypeInClause(types) : "");

      PreparedStatement stmt = conn.prepareStatement(sql);
      try
      {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, referrerId);
         stmt.setString(n++, refName);
         if (types != null && types.size() > 0)
         {
            for (String type : types)
            {
               stmt.setString(n++, type);
            }
         }
         stmt.executeUpdate();
      }
      finally
      {
         if (stmt != null)
            try
            {
               stmt.close();
            }
            catch (SQLException ignore)
            {}
      }
   }

   /**
    * Deletes the rows matching all four key columns; insertRows calls this before each insert so
    * that the key stays unique. The bindings follow the SQL order: referrer, type, name, referent.
    */
   public static void removeRowsForReferrer(EnvironBase env, ObjectId referrerId, String refType,
         String refName, ObjectId referentId) throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement(
         "delete from " + getTableName(env) +
         " where referrerId = ? and type = ? and referenceName = ? and referentId = ? ");
   
      try
      {
         ServerObjectId.setParameter(stmt, 1, referrerId);
         stmt.setString(2, refType);
         stmt.setString(3, refName);
         ServerObjectId.setParameter(stmt, 4, referentId);

         stmt.executeUpdate();
      }
      finally
      {
         if (stmt != null)
            try
            {
               stmt.close();
            }
            catch (SQLException ignore)
            {}
      }
   }

   /**
    * Deletes every row pointing at the referent, from any referrer and of any type.
    */
   public static void removeRowsForReferent(EnvironBase env, ObjectId referentId) throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("delete from " + getTableName(env) + " where referentId = ? ");
      try
      {
         ServerObjectId.setParameter(stmt, 1, referentId);
         stmt.executeUpdate();
      }
      finally
      {
         if (stmt != null)
            try
            {
               stmt.close();
            }
            catch (SQLException ignore)
            {}
      }
   }
   
   /**
    * Deletes the computed rows pointing at the referent and leaves ad hoc references to it in
    * place.
    */
   public static void removeComputedRowsForReferent(EnvironBase env, ObjectId referentId) throws SQLException
   {
      Connection conn = env.getConnection();
      Set<String> types = getComputedReferenceTypes(true, true);
      String sql = "delete from " + getTableName(env) + " where referentId = ? " +
         (types != null && types.size() != 0 ? " and " + getTypeInClause(types) : "");

      PreparedStatement stmt = conn.prepareStatement(sql);
      try
      {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, referentId);
         if (types != null && types.size() > 0)
         {
            for (String type : types)
            {
               stmt.setString(n++, type);
            }
         }
         stmt.executeUpdate();
      }
      finally
      {
         if (stmt != null)
            try
            {
               stmt.close();
            }
            catch (SQLException ignore)
            {}
      }
   }
   
   /**
    * Repoints one referrer's computed references under refName from oldReferentId to newReferentId
    * in a single update, leaving ad hoc rows with the same name untouched. If no row matches,
    * nothing changes and no error is raised.
    */
   public static void updateComputedRefs(EnvironBase env, ObjectId referrerId, String refName,
         ObjectId oldReferentId, ObjectId newReferentId) throws SQLException
   {
      Connection conn = env.getConnection();
      Set<String> types = getComputedReferenceTypes(true, true);
      StringBuilder sqlBuilder = new StringBuilder("update ").append(getTableName(env))
                                                             .append(" set referentId = ?")
                                 .append(" where referrerId = ? and referenceName = ? and referentId = ? ");
      if (types != null && types.size() != 0)
      {
         sqlBuilder.append(" and ").append(getTypeInClause(types));
      }

      String sql = sqlBuilder.toString();
      PreparedStatement stmt = conn.prepareStatement(sql);
      try
      {
         int n = 1;
         // The set clause placeholder comes first in the SQL, so the new referent binds at index
         // 1, ahead of the where values and the type codes.
         ServerObjectId.setParameter(stmt, n++, newReferentId);
         ServerObjectId.setParameter(stmt, n++, referrerId);
         stmt.setString(n++, refName);
         ServerObjectId.setParameter(stmt, n++, oldReferentId);
         if (types != null && types.size() > 0)
         {
            for (String type : types)
            {
               stmt.setString(n++, type);
            }
         }
         stmt.executeUpdate();
      }
      finally
      {
         if (stmt != null)
            try
            {
               stmt.close();
            }
            catch (SQLException ignore)
            {}
      }
   }

   /**
    * Returns the referrer's ad hoc rows sorted by referenceName, then referentId, or an empty
    * array when none match. referrerId is not selected, so every row takes it from the argument.
    */
   public static ReferenceMapRow[] getAdhocRefsFrom(EnvironBase env, ObjectId referrerId) throws SQLException
   {
      Connection conn = env.getConnection();
      Set<String> types = getAdhocReferenceTypes();
      String sql = "select referentId, recordSourceId, referenceName, type, publishPolicy, unpublishPolicy, metadata " +
            "from " + getTableName(env) + " where referrerId = ? " + 
            (types != null && types.size() != 0 ? " and " + getTypeInClause(types) : "") + 
            " order by referenceName, referentId";

      PreparedStatement stmt = conn.prepareStatement(sql);
      ResultSet rs = null;

      try
      {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, referrerId);
         if (types != null && types.size() > 0)
         {
            for (String type : types)
            {
               stmt.setString(n++, type);
            }
         }
         
         rs = stmt.executeQuery();

         List<ReferenceMapRow> list = new ArrayList<ReferenceMapRow>();
         Dbms dbms = env.getDbms();
         while (rs.next())
         {
            ReferenceMapRow row = new ReferenceMapRow();
            // The column index restarts for each row, and columns are read in select-list order;
            // adding or reordering selected columns means changing these reads to match.
            n = 1;

            row.setReferrerId(referrerId);
            row.setReferentId(ServerObjectId.fromResultSet(rs, n++));
            row.setRecordSourceId(ServerObjectId.fromResultSet(rs, n++));
            row.setReferenceName(dbms.getString(rs, n++));
            row.setType(dbms.getString(rs, n++));
            row.setPublishPolicy(dbms.getString(rs, n++));
            row.setUnpublishPolicy(dbms.getString(rs, n++));
            // The metadata is read through the dbms CLOB getter rather than getString.
            row.setMetadata(dbms.getClobParameter(rs, n++));

            list.add(row);
         }

         return list.toArray(new ReferenceMapRow[list.size()]);
      }
      finally
      {
         // The result set is closed before its statement, and close errors are ignored in both
         // cases.
         if (rs != null)
            try
            {
               rs.close();
            }
            catch (SQLException ignore)
            {}
         if (stmt != null)
            try
            {
               stmt.close();
            }
            catch (SQLException ignore)
            {}
      }
   }
   
   /**
    * Converts the getAdhocRefsFrom rows into client bundles field by field, keeping their order.
    */
   public static CMSReferenceBundle[] getAdhocRefsFromBundles(EnvironBase env, ObjectId referrerId)
      throws SQLException
   {
      ArrayList<CMSReferenceBundle> refList = new ArrayList<CMSReferenceBundle>();
      ReferenceMapRow[] rows = getAdhocRefsFrom(env, referrerId);
      for (ReferenceMapRow row : rows)
      {
         CMSReferenceBundle bundle = new CMSReferenceBundle();
         bundle.setMetadata(row.getMetadata());
         bundle.setPublishPolicy(row.getPublishPolicy());
         bundle.setRecordSourceId(row.getRecordSourceId());
         bundle.setReferenceName(row.getReferenceName());
         bundle.setReferentId(row.getReferentId());
         bundle.setReferrerId(row.getReferrerId());
         bundle.setType(row.getType());
         bundle.setUnpublishPolicy(row.getUnpublishPolicy());
         refList.add(bundle);
      }
      return refList.toArray(new CMSReferenceBundle[refList.size()]);
   }

   /*
    * Order the computed references by referenceName, referentId so that they are
    * grouped together by property name.
    */
   public static ReferenceMapRow[] getComputedRefsFrom(EnvironBase env, ObjectId referrerId,
         boolean includeVisible, boolean includeHidden) throws SQLException
   {
      // The codes are chosen as in getComputedReferenceTypes. When both flags are false the set is
      // empty and no type condition is added, so the query returns every row of the referrer, ad
      // hoc rows included.
      Connection conn = env.getConnection();
      Set<String> types = getComputedReferenceTypes(includeVisible, includeHidden);
      String sql = "select referentId, recordSourceId, referenceName, type, publishPolicy, unpublishPolicy, metadata "
         + "from " + getTableName(env) + " where referrerId = ? "
            + (types != null && types.size() != 0 ? " and " + getTypeInClause(types) : "")
         + " order by referenceName, referentId";

      PreparedStatement stmt = conn.prepareStatement(sql);
      ResultSet rs = null;

      try
      {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, referrerId);
         if (types != null && types.size() > 0)
         {
            for (String type : types)
            {
               stmt.setString(n++, type);
            }
         }

         rs = stmt.executeQuery();

         List<ReferenceMapRow> list = new ArrayList<ReferenceMapRow>();
         Dbms dbms = env.getDbms();
         while (rs.next())
         {
            ReferenceMapRow row = new ReferenceMapRow();
            n = 1;

            // The referrer is taken from the argument, since the select list starts at referentId.
            row.setReferrerId(referrerId);
            row.setReferentId(ServerObjectId.fromResultSet(rs, n++));
            row.setRecordSourceId(ServerObjectId.fromResultSet(rs, n++));
            row.setReferenceName(dbms.getString(rs, n++));
            row.setType(dbms.getString(rs, n++));
            row.setPublishPolicy(dbms.getString(rs, n++));
            row.setUnpublishPolicy(dbms.getString(rs, n++));
            row.setMetadata(dbms.getClobParameter(rs, n++));

            list.add(row);
         }

         return list.toArray(new ReferenceMapRow[list.size()]);
      }
      finally
      {
         if (rs != null)
            try
            {
               rs.close();
            }
            catch (SQLException ignore)
            {}
         if (stmt != null)
            try
            {
               stmt.close();
            }
            catch (SQLException ignore)
            {}
      }
   }
   
   /**
    * Bundle form of the four-argument getComputedRefsFrom, with the same flags and row order.
    */
   public static CMSReferenceBundle[] getComputedRefsFromBundles(EnvironBase env,
         ObjectId referrerId, boolean includeVisible, boolean includeHidden) throws SQLException
   {
      ArrayList<CMSReferenceBundle> refList = new ArrayList<CMSReferenceBundle>();
      ReferenceMapRow[] rows = getComputedRefsFrom(env, referrerId, includeVisible, includeHidden);
      for (ReferenceMapRow row : rows)
      {
         CMSReferenceBundle bundle = new CMSReferenceBundle();
         bundle.setMetadata(row.getMetadata());
         bundle.setPublishPolicy(row.getPublishPolicy());
         bundle.setRecordSourceId(row.getRecordSourceId());
         bundle.setReferenceName(row.getReferenceName());
         bundle.setReferentId(row.getReferentId());
         bundle.setReferrerId(row.getReferrerId());
         bundle.setType(row.getType());
         bundle.setUnpublishPolicy(row.getUnpublishPolicy());
         refList.add(bundle);
      }
      return refList.toArray(new CMSReferenceBundle[refList.size()]);
   }
   
   /**
    * Single-name variant: referenceName is used as a filter and not selected, so each row reads
    * one column fewer than in the other selects. Rows are sorted by recordSourceId, referentId and
    * type, so several types for one referent sit next to each other.
    */
   public static ReferenceMapRow[] getComputedRefsFrom(EnvironBase env, ObjectId referrerId,
         String refName, boolean includeVisible, boolean includeHidden) throws SQLException
   {
      Connection conn = env.getConnection();
      Set<String> types = getComputedReferenceTypes(includeVisible, includeHidden);
      String sql = "select referentId, recordSourceId, type, publishPolicy, unpublishPolicy, metadata "
         + "from " + getTableName(env) + " where referrerId = ? and referenceName = ? "
            + (types != null && types.size() != 0 ? " and " + getTypeInClause(types) : "")
         + " order by recordSourceId, referentId, type";

      PreparedStatement stmt = conn.prepareStatement(sql);
      ResultSet rs = null;

      try
      {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, referrerId);
         stmt.setString(n++, refName);
         if (types != null && types.size() > 0)
         {
            for (String type : types)
            {
               stmt.setString(n++, type);
            }
         }

         rs = stmt.executeQuery();

         List<ReferenceMapRow> list = new ArrayList<ReferenceMapRow>();
         Dbms dbms = env.getDbms();
         while (rs.next())
         {
            ReferenceMapRow row = new ReferenceMapRow();
            n = 1;

            row.setReferrerId(referrerId);
            row.setReferentId(ServerObjectId.fromResultSet(rs, n++));
            row.setRecordSourceId(ServerObjectId.fromResultSet(rs, n++));
            // The name is set from the argument; reading it from the result set would shift every
            // later column index by one.
            row.setReferenceName(refName);
            row.setType(dbms.getString(rs, n++));
            row.setPublishPolicy(dbms.getString(rs, n++));
            row.setUnpublishPolicy(dbms.getString(rs, n++));
            row.setMetadata(dbms.getClobParameter(rs, n++));

            list.add(row);
         }

         return list.toArray(new ReferenceMapRow[list.size()]);
      }
      finally
      {
         if (rs != null)
            try
            {
               rs.close();
            }
            catch (SQLException ignore)
            {}
         if (stmt != null)
            try
            {
               stmt.close();
            }
            catch (SQLException ignore)
            {}
      }
   }

   /*
    * Order the computed references by recordSourceId, referenceName, referrerId, type
    * so that they are grouped together by record source and reference name.
    */
   public static ReferenceMapRow[] getComputedRefsTo(EnvironBase env, ObjectId referentId,
         boolean includeVisible, boolean includeHidden) throws SQLException
   {
      // Reverse lookup by referent: referrerId is selected in place of referentId, and the
      // referent is copied from the argument. When both flags are false it has the same
      // no-type-condition behaviour as getComputedRefsFrom.
      Connection conn = env.getConnection();
      Set<String> types = getComputedReferenceTypes(includeVisible, includeHidden);
      String sql = "select referrerId, recordSourceId, referenceName, type, publishPolicy, unpublishPolicy, metadata "
            + "from " + getTableName(env) + " where referentId = ? "
            + (types != null && types.size() != 0 ? " and " + getTypeInClause(types) : "")
            + " order by recordSourceId, referenceName, referrerId, type";
 
      PreparedStatement stmt = conn.prepareStatement(sql);
      ResultSet rs = null;

      try
      {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, referentId);
         if (types != null && types.size() > 0)
         {
            for (String type : types)
            {
               stmt.setString(n++, type);
            }
         }

         rs = stmt.executeQuery();

         List<ReferenceMapRow> list = new ArrayList<ReferenceMapRow>();
         Dbms dbms = env.getDbms();
         while (rs.next())
         {
            ReferenceMapRow row = new ReferenceMapRow();
            n = 1;

            // Index 1 holds the referrer here, whereas in the from-queries it holds the referent.
            row.setReferrerId(ServerObjectId.fromResultSet(rs, n++));
            row.setReferentId(referentId);
            row.setRecordSourceId(ServerObjectId.fromResultSet(rs, n++));
            row.setReferenceName(dbms.getString(rs, n++));
            row.setType(dbms.getString(rs, n++));
            row.setPublishPolicy(dbms.getString(rs, n++));
            row.setUnpublishPolicy(dbms.getString(rs, n++));
            row.setMetadata(dbms.getClobParameter(rs, n++));

            list.add(row);
         }

         return list.toArray(new ReferenceMapRow[list.size()]);
      }
      finally
      {
         if (rs != null)
            try
            {
               rs.close();
            }
            catch (SQLException ignore)
            {}
         if (stmt != null)
            try
            {
               stmt.close();
            }
            catch (SQLException ignore)
            {}
      }
   }

   /**
    * Distinct referent ids reachable from the referrer across ad hoc and computed types, with
    * hidden codes only when asked for. The type set is never empty, so the unguarded type clause
    * is always valid. There is no order by, so the array comes back in whatever order the database
    * returns.
    */
   public static ObjectId[] getRefIdsFrom(EnvironBase env, ObjectId referrerId, boolean includeHidden)
      throws SQLException
   {
      Connection conn = env.getConnection();
      Set<String> types = getReferenceTypes(includeHidden);
      PreparedStatement stmt = conn.prepareStatement("select distinct referentId from " + getTableName(env) +
              " where referrerId = ? and " + getTypeInClause(types));
         ResultSet rs = null;

         try
         {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, referrerId);
            for (String type : types)
            {
               stmt.setString(n++, type);
            }

            rs = stmt.executeQuery();
            List<ObjectId> list = new ArrayList<ObjectId>();
            while (rs.next())
            {
               // Only one column is selected, so the id is always read from index 1.
               list.add(ServerObjectId.fromResultSet(rs, 1));
            }

            return list.toArray(new ObjectId[list.size()]);
         }
         finally
         {
            if (rs != null)
               try
               {
                  rs.close();
               }
               catch (SQLException ignore)
               {}
            if (stmt != null)
               try
               {
                  stmt.close();
               }
               catch (SQLException ignore)
               {}
         }
   }
   
   /**
    * Opens its own environment through DaoUtil, runs the query, and closes the connection in
    * finally even when the query throws; errors while closing are ignored.
    */
   public static ObjectId[] getRefIdsFrom(ObjectId referrerId, boolean includeHidden)
      throws ApplicationException, SQLException
   {
      EnvironBase env = null;
      try
      {
         env = com.garderen.as.server.persist.dao.DaoUtil.createEnviron();
         return getRefIdsFrom(env, referrerId, includeHidden);
      }
      finally
      {
         if (env != null)
            try
            {
               env.closeConnection();
            }
            catch (Exception ignore)
            {}
      }
   }
   
   /**
    * Counts rows with count(*) rather than distinct referents, so a referent linked under two
    * names or two types counts as 2 here but appears once in getRefIdsFrom. Returns 0 if the query
    * yields no row.
    */
   public static int getRefIdsFromCount(EnvironBase env, ObjectId referrerId, boolean includeHidden)
      throws SQLException
   {
      Connection conn = env.getConnection();
      Set<String> types = getReferenceTypes(includeHidden);
      PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) +
              " where referrerId = ? and " + getTypeInClause(types));
         ResultSet rs = null;

         try
         {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, referrerId);
            for (String type : types)
            {
               stmt.setString(n++, type);
            }
            rs = stmt.executeQuery();
            return rs.next() ? rs.getInt(1) : 0;
         }
         finally
         {
            if (rs != null)
               try
               {
                  rs.close();
               }
               catch (SQLException ignore)
               {}
            if (stmt != null)
               try
               {
                  stmt.close();
               }
               catch (SQLException ignore)
               {}
         }
   }
   
   /**
    * Wrapper that runs the count in its own environment and closes it as getRefIdsFrom does.
    */
   public static int getRefIdsFromCount(ObjectId referrerId, boolean includeHidden)
      throws ApplicationException, SQLException
   {
      EnvironBase env = null;
      try
      {
         env = com.garderen.as.server.persist.dao.DaoUtil.createEnviron();
         return getRefIdsFromCount(env, referrerId, includeHidden);
      }
      finally
      {
         if (env != null)
            try
            {
               env.closeConnection();
            }
            catch (Exception ignore)
            {}
      }
   }
   

   /**
    * Mirror of getRefIdsFrom with the two id columns swapped: it returns the distinct referrers
    * pointing at the referent.
    */
   public static ObjectId[] getRefIdsTo(EnvironBase env, ObjectId referentId, boolean includeHidden)
      throws SQLException
   {
      Connection conn = env.getConnection();
         Set<String> types = getReferenceTypes(includeHidden);
         PreparedStatement stmt = conn.prepareStatement("select distinct referrerId from " + getTableName(env) +
                 " where referentId = ? and " + getTypeInClause(types));
         ResultSet rs = null;

         try
         {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, referentId);
            for (String type : types)
            {
               stmt.setString(n++, type);
            }

            rs = stmt.executeQuery();
            List<ObjectId> list = new ArrayList<ObjectId>();
            while (rs.next())
            {
               list.add(ServerObjectId.fromResultSet(rs, 1));
            }

            return list.toArray(new ObjectId[list.size()]);
         }
         finally
         {
            if (rs != null)
               try
               {
                  rs.close();
               }
               catch (SQLException ignore)
               {}
            if (stmt != null)
               try
               {
                  stmt.close();
               }
               catch (SQLException ignore)
               {}
         }
   }
   
   /**
    * Wrapper that runs getRefIdsTo in its own environment and closes the connection in finally.
    */
   public static ObjectId[] getRefIdsTo(ObjectId referentId, boolean includeHidden)
      throws ApplicationException, SQLException
   {
      EnvironBase env = null;
      try
      {
         env = com.garderen.as.server.persist.dao.DaoUtil.createEnviron();
         return getRefIdsTo(env, referentId, includeHidden);
      }
      finally
      {
         if (env != null)
            try
            {
               env.closeConnection();
            }
            catch (Exception ignore)
            {}
      }
   }
   
   /**
    * Counts rows pointing at the referent, not distinct referrers, so two links from one referrer
    * count as 2.
    */
   public static int getRefIdsToCount(EnvironBase env, ObjectId referentId, boolean includeHidden)
      throws SQLException
   {
      Connection conn = env.getConnection();
      Set<String> types = getReferenceTypes(includeHidden);
      PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) +
              " where referentId = ? and " + getTypeInClause(types));
         ResultSet rs = null;

         try
         {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, referentId);
            for (String type : types)
            {
               stmt.setString(n++, type);
            }
            rs = stmt.executeQuery();
            return rs.next() ? rs.getInt(1) : 0;
         }
         finally
         {
            if (rs != null)
               try
               {
                  rs.close();
               }
               catch (SQLException ignore)
               {}
            if (stmt != null)
               try
               {
                  stmt.close();
               }
               catch (SQLException ignore)
               {}
         }
   }
   
   /**
    * Wrapper that runs the count in its own environment and closes the connection in finally.
    */
   public static int getRefIdsToCount(ObjectId referentId, boolean includeHidden)
      throws ApplicationException, SQLException
   {
      EnvironBase env = null;
      try
      {
         env = com.garderen.as.server.persist.dao.DaoUtil.createEnviron();
         return getRefIdsToCount(env, referentId, includeHidden);
      }
      finally
      {
         if (env != null)
            try
            {
               env.closeConnection();
            }
            catch (Exception ignore)
            {}
      }
   }
   
   /**
    * Uses only the query's where clause; its return flags and order list play no part in the
    * count.
    */
   public static int getCount(EnvironBase env, CMSReferenceQuery query) throws SQLException
   {
      Connection conn = env.getConnection();
      StringBuffer buf = new StringBuffer();
      
      buf.append("select count(*)");
      buf.append(" from ");
      buf.append(getTableName(env));
      buf.append(" where ");

      // The same clause object is read once to write placeholders and again to bind values, so it
      // must not change between those two steps.
      WhereClause clause = query.getWhereClause();
      appendTerms(buf, clause);
      PreparedStatement stmt = conn.prepareStatement(buf.toString());
      
      ResultSet rs = null;
      try
      {
         // Binding starts at 1 because the count query has no parameters before the clause's own.
         appendValues(stmt, 1, clause);
         rs = stmt.executeQuery();
         return rs.next() ? rs.getInt(1) : 0;
      }
      finally
      {
         if (rs != null)
            try
            {
               rs.close();
            }
            catch (SQLException ignore)
            {}
         if (stmt != null)
            try
            {
               stmt.close();
            }
            catch (SQLException ignore)
            {}
      }
   }
   
   /**
    * Column label under which execQuery returns the referent's record source, taken from the
    * record table through the join.
    */
   public static final String     COL_REFERENTRECORDSOURCEID    = "referentRsId";
   
   /**
    * Builds the select from the query's return flags, where clause and order list, executes it,
    * and returns the statement still open; the caller reads its results and must close it. The
    * statement is closed here only if binding or execution throws.
    */
   public static Statement execQuery(EnvironBase env, Connection conn, CMSReferenceQuery query)
      throws SQLException
   {
      StringBuffer buf = new StringBuffer();
      boolean needComma = false;
      // Set when the referent's record source is requested, because that value comes from the
      // record table and needs an outer join on record id = referentId.
      boolean needsOuterJoin = false;

      String recTableName = RecordDao.getTableName(env);
      String recColId = "id";
      String refMapTableName = getTableName(env);
      
      buf.append("select ");
      
      // build col list for select -- based on query returns
      CMSReferenceBundleFlags flags = (CMSReferenceBundleFlags) query.getReturns();
      if (flags.hasReferrerId())
      {
         buf.append("referrerId");
         needComma = true;
      }
      
      if (flags.hasReferentId())
      {
         if (needComma)
            buf.append(",");
         buf.append("referentId");
         needComma = true;
      }
      
      if (flags.hasRecordSourceId())
      {
         if (needComma)
            buf.append(",");
         buf.append("recordSourceId");
         needComma = true;
      }
      
      if (flags.hasReferenceName())
      {
         if (needComma)
            buf.append(",");
         buf.append("referenceName");
         needComma = true;
      }
           
      if (flags.hasReferentRecordSourceId())
      {
         if (needComma)
            buf.append(",");
         needsOuterJoin = true;
         // This is the only qualified column, prefixed with the record table name and aliased to
         // COL_REFERENTRECORDSOURCEID.
         buf.append(recTableName + "." + "recordSource" + " as " + COL_REFERENTRECORDSOURCEID);
         needComma = true;
      }
            
      if (flags.hasType())
      {
         if (needComma)
            buf.append(",");
         buf.append("type");
         needComma = true;
      }
      
      if (flags.hasPublishPolicy())
      {
         if (needComma)
            buf.append(",");
         buf.append("publishPolicy");
         needComma = true;
      }
      
      if (flags.hasUnpublishPolicy())
      {
         if (needComma)
            buf.append(",");
         buf.append("unpublishPolicy");
         needComma = true;
      }
      
      if (flags.hasMetadata())
      {
         if (needComma)
            buf.append(",");
         buf.append("metadata");
         needComma = true;
      }
      
      // The from part is either the plain map table or the dbms-supplied outer join of the record
      // table with the map table on id and referentId.
      buf.append(" from ");
      
      // from clause
      
      if (needsOuterJoin)
         buf.append(env.getDbms().getOuterJoinFrom(recTableName, refMapTableName, recColId, "referentId"));
      else
         buf.append(refMapTableName);
      
      buf.append(" where ");
      
      WhereClause clause = query.getWhereClause();
      // Only top-level entries are counted; this is enough to know whether any user condition
      // follows the join condition.
      int numTerms = clause.getTermList().size();
      
      // The join condition is joined with "and" to the user terms, which are wrapped in
      // parentheses so that the or operators of a match-any clause cannot bind more loosely than
      // the join condition.
      if (needsOuterJoin)
      {
         // where clause for outer join
         buf.append(env.getDbms().getOuterJoinWhere(recTableName, refMapTableName, recColId, "referentId"));
         buf.append(" and ");
         
         if (numTerms > 0)
            buf.append("(");
      }

      appendTerms(buf, clause);
      
      if (needsOuterJoin && numTerms > 0)
         buf.append(")");
      
      // order by
      ArrayList orderByList = query.getOrderByList();
      // Each order entry maps its property to a column through getColumnName and adds ASC or DESC,
      // with commas between entries.
      if (orderByList.size() > 0)
      {
         needComma = false;
         buf.append(" order by ");
         Iterator iter = orderByList.iterator();
         while (iter.hasNext())
         {
            Query.OrderByEntry obe = (Query.OrderByEntry) iter.next();
            CMSReferenceProp prop = (CMSReferenceProp) obe.getProperty();
            String colName = getColumnName(prop);
            
            if (needComma)
               buf.append(",");
            buf.append(colName);
            buf.append(obe.isAscending() ? " ASC" : " DESC");
            needComma = true;
         }
      }
      
      PreparedStatement stmt = conn.prepareStatement(buf.toString());
      // done becomes true only after a successful execute, so the finally block closes the
      // statement only on failure and hands it back open on success.
      boolean done = false;
      try
      {
         // Set parameters.
         appendValues(stmt, 1, clause);

         // execute is used instead of executeQuery, so the caller gets the results from the
         // returned Statement.
         stmt.execute();
         done = true;
      }
      finally
      {
         if (!done)
            try
            {
               stmt.close();
            }
            catch (SQLException ignore)
            {}
      }
      return stmt;
   }

   /**
    * Maps a CMSReferenceProp's numeric value to its column name: values 0, 1, 2 and 4 through 8
    * have a column, and any other value, 3 included, returns null. Both the where terms and the
    * order by entries use this mapping.
    */
   private static String getColumnName(IObjectProp prop)
   {
      switch (((CMSReferenceProp)prop).getValue())
      {
         case 0:
         {
            return "referrerId";
         }

         case 1:
         {
            return "referentId";
         }

         case 2:
         {
            return "recordSourceId";
         }

         case 4:
         {
            return "referenceName";
         }

         case 5:
         {
            return "type";
         }

         case 6:
         {
            return "publishPolicy";
         }

         case 7:
         {
            return "unpublishPolicy";
         }

         case 8:
         {
            return "metadata";
         }
      }
      return null;
   }
   
   /**
    * Writes the clause as column, operator and "?" terms joined by " or " when matchAny is set and
    * by " and " otherwise. A nested WhereClause is written recursively inside parentheses with its
    * own joiner, so an and-clause holding terms a and b and a nested or-clause of c and d becomes
    * a and b and (c or d).
    */
   private static void appendTerms(StringBuffer buf, WhereClause clause)
   {
      String op = clause.getMatchAny() ? " or " : " and ";
      boolean needOp = false;
      ArrayList list = clause.getTermList();
      Iterator iter = list.iterator();
      while (iter.hasNext())
      {
         Object obj = iter.next();
         
         // The joiner goes before every entry except the first.
         if (needOp)
            buf.append(op);

         if (obj instanceof WhereClause)
         {
            buf.append("(");
            appendTerms(buf, (WhereClause) obj);
            buf.append(")");
         }
         else
         {
            WhereTerm term = (WhereTerm) obj;
            buf.append(getColumnName(term.getProp()));
            // The operator's string form is written directly between the column name and the
            // single placeholder.
            buf.append(term.getOp());
            buf.append("?");
         }
         
         needOp = true;
      }
   }
   
   /**
    * Binds one value per term in the same depth-first order that appendTerms wrote the
    * placeholders, starting at index n, and returns the next free index.
    */
   private static int appendValues(PreparedStatement stmt, int n, WhereClause clause)
         throws SQLException
   {
      ArrayList list = clause.getTermList();
      Iterator iter = list.iterator();
      while (iter.hasNext())
      {
         Object obj = iter.next();

         if (obj instanceof WhereClause)
         {
            // The returned index carries the position forward; without it a nested clause's values
            // would rebind the placeholders of earlier terms.
            n = appendValues(stmt, n, (WhereClause) obj);
         }
         else
         {
            WhereTerm term = (WhereTerm) obj;
            EnumObject op = (EnumObject) term.getOp();
            Object val = term.getValue();
            
            if (op instanceof StringQueryOp)
            {
               // wrap the value in wildcards according to the string operator
               switch (op.getValue())
               {
               // Values 0, 1, 8 and 9 bind the string as given, without wildcards.
               case 0:
               case 1:
               case 8:
               case 9:
                  stmt.setString(n++, (String) val);
                  break;
               // Values 2 and 3 wrap both sides with the SQL wildcard, so abc is bound as %abc%.
               case 2:
               case 3:
                  stmt.setString(n++, "%" + val + "%");
                  break;
                  
               // Values 4 and 5 add a trailing wildcard, so abc is bound as abc%.
               case 4:
               case 5:
                  stmt.setString(n++, val + "%");
                  break;
                  
               // Values 6 and 7 add a leading wildcard, so abc is bound as %abc.
               case 6:
               case 7:
                  stmt.setString(n++, "%" + val);
                  break;
               }
            }
            else
            {
               // Any operator that is not a StringQueryOp treats the value as an ObjectId, so such
               // terms must carry ids; any other value type fails with a ClassCastException.
               ServerObjectId.setParameter(stmt, n++, (ObjectId) val);
            }
         }
      }
      // This is the next unused index, which a parent clause continues binding from.
      return n;
   }

}

/*
 * Builds lookups on the same table that work with ManagedObjectMapData as well as AsMoMapRow.
 * findByRecordId fetches one row on a caller-supplied Connection, wrapping it in a DbConnection
 * only to reach the Dbms used for string reads. The two findByIds overloads split many lookups
 * into OR-joined batch queries, run one query per batch on env's connection, gather all rows into
 * one list and sort it by record id. dataToRow and rowToData copy the same seven fields between
 * the two representations, turning absent references into null or unset fields.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AsMoMapDao extends AsMoMapBase
{
   /**
    * Caps the placeholders counted per findByIds batch. The key-based overload checks it only
    * before each id, so a batch can pass it by the parameters of its last id; example: at 999
    * counted, an id with two keys and two attribute definitions brings the batch to 1003.
    */
   static final int MAX_SQL_PARAMS = 1000;
   /**
    * Lists the columns in the same order as AsMoMapBase's selects, so readers can use positions 1
    * to 7.
    */
   static final String SQL_FindByRecordId =
      "select " + COL_RECORDID + ", " +
                  COL_KEYINT1 + ", " +
                  COL_KEYINT2 + ", " +
                  COL_KEYSTRING1 + ", " +
                  COL_KEYSTRING2 + ", " +
                  COL_ATTRIBUTEDEFINITION1 + ", " +
                  COL_ATTRIBUTEDEFINITION2 +
                  " from " + TABLE_NAME + " where " + COL_RECORDID + " = ? ";
   /**
    * Ends with a space so findByIds can append its where clause directly.
    */
   static final String SQL_SelectAllColumns = 
      "select " + COL_RECORDID + ", " +
                  COL_KEYINT1 + ", " +
                  COL_KEYINT2 + ", " +
                  COL_KEYSTRING1 + ", " +
                  COL_KEYSTRING2 + ", " +
                  COL_ATTRIBUTEDEFINITION1 + ", " +
                  COL_ATTRIBUTEDEFINITION2 +
                  " from " + TABLE_NAME + " ";



   /**
    * Returns a filled, cleaned row for the first match, or null when no row has this recordId; the
    * statement and result set are closed here, the caller's connection is not.
    */
   public static AsMoMapRow findByRecordId(Connection conn, ObjectId recordId) throws SQLException
   {
      PreparedStatement stmt = null;
      ResultSet rs = null;
      AsMoMapRow row = null;
      try {
         DbConnection dbConn = new DbConnection();
         dbConn.connect(conn);
         Dbms dbms = dbConn.getDbms();

         stmt = conn.prepareStatement(SQL_FindByRecordId);
         ServerObjectId.setParameter(stmt, 1, recordId);
         rs = stmt.executeQuery();
      if (rs.next())
      {
         row = new AsMoMapRow ();
         int n = 1;
         row.setRecordId (ServerObjectId.fromResultSet(rs, n++));
         row.setKeyInt1 (rs.getInt (n++));
         row.setKeyInt2 (rs.getInt (n++));
         row.setKeyString1 (dbms.getString(rs, n++));
         row.setKeyString2 (dbms.getString(rs, n++));
         row.setAttributeDefinition1 (ServerObjectId.fromResultSet(rs, n++));
         row.setAttributeDefinition2 (ServerObjectId.fromResultSet(rs, n++));
         row.clean();
      }
      } finally {
         if (rs != null)   { try { rs.close();   } catch (SQLException ignore) {} }
         if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
      }
      return row;
   }


      /**
       * Each ref becomes one parenthesised group, and the groups are joined with or. Key k (from
       * 0) is compared with keyString(k+1) or keyInt(k+1), then any non-null attribute definition
       * ids are ANDed in. Example: keys "a" and 7, with an attribute definition only on the first,
       * give roughly (keyString1 = ? and keyInt2 = ? and ( attributeDefinition1 = ?)) with
       * arguments a, 7 and that id. An empty ids array runs no query and returns an empty array.
       */
      public static ManagedObjectMapData[] findByIds(EnvironBase env, ManagedObjectRef[] ids) throws SQLException
      {
         ArrayList<ManagedObjectMapData> list = new ArrayList<ManagedObjectMapData>(ids.length);

         for (int i=0; i < ids.length;)
         {
            StringBuffer querySQL = new StringBuffer(SQL_SelectAllColumns);
            querySQL.append(" where ");
            int current_count = 0;
            int current_count_id = 0;
            ArrayList<Object> args = new ArrayList<Object>(MAX_SQL_PARAMS * 4);
            while (current_count < MAX_SQL_PARAMS && i < ids.length)
            {
               // current_count_id counts ids in this batch so that or is placed only between
               // groups, never before the first.
               if (current_count_id > 0)
               {
                  querySQL.append(" or");
               }
               AttributeData[] keys = ids[i].getKeys();
               querySQL.append('(');
               for (int k= 0; k <keys.length; k++)
               {
                  args.add(keys[k].getValue());
                  
                  if(k != 0)
                  {
                     querySQL.append(" and ");
                  }
                  
                  // The column family follows the value's runtime type: a String goes to
                  // keyString, and any other value, null included, goes to keyInt.
                  if (keys[k].getValue() instanceof String)
                  {
                     querySQL.append("keyString");
                  }
                  else
                  {
                     querySQL.append("keyInt");
                  }

                  querySQL.append(k+1);
                  querySQL.append(" = ? ");
                  ++current_count;
               }

               boolean addedAttributeDefinition = false;
               for (int k= 0; k <keys.length; k++)
               {
                  AppObjectId attrDefId = keys[k].getAttributeDefinitionId();
                  if(attrDefId!=null)
                  {
                     // Arguments are added in placeholder order within the group: all key values
                     // first, then the attribute definition ids.
                     args.add(attrDefId.getId());
                     if(!addedAttributeDefinition)
                     {
                        querySQL.append(" and (");
                        addedAttributeDefinition = true;
                     }
                     else
                     {
                       querySQL.append(" and");
                     }

                     // Key position k is compared with attributeDefinition k+1.
                     querySQL.append(" attributeDefinition");
                     querySQL.append(k+1);
                     querySQL.append(" = ?");
                     ++current_count;
                  }
               }
               if(addedAttributeDefinition)
               {
                  querySQL.append(')');
               }
               querySQL.append(')');
               ++current_count_id;
               ++i;
            }
            // This orders rows only within one batch; the sort after the loop is still needed
            // because batch results are appended one after another.
            querySQL.append(" order by recordId");
            PreparedStatement stmt = null;
            ResultSet rs = null;

            try {
               Connection conn = env.getConnection();
               stmt = conn.prepareStatement(querySQL.toString());
               int n = 1;
               for (Object arg : args)
               {
                  // setObject binds each value with the driver's default type mapping for its Java
                  // type.
                  stmt.setObject(n++, arg);
               }
               rs = stmt.executeQuery();
               while (rs.next())
               {
                  ManagedObjectMapData map = new ManagedObjectMapData();
                  n = 1;
                  ObjectId recordId = ServerObjectId.fromResultSet(rs, n++);

                  // A null recordId leaves the map's record id unset, and the comparator below
                  // then places that entry before the others.
                  if (recordId != null)
                     map.setRecordId(new ManagedObjectVCMRef(recordId));
                  map.setKeyInt1(rs.getInt(n++));
                  map.setKeyInt2(rs.getInt(n++));
                  // Unlike AsMoMapBase, strings here are read with plain rs.getString.
                  map.setKeyString1(rs.getString(n++));
                  map.setKeyString2(rs.getString(n++));

                  // Attribute definitions are read as strings; null or zero-length values leave
                  // the field unset, and any other value is wrapped in an AppObjectId.
                  String attributeDefinition1 = rs.getString(n++);
                  if(attributeDefinition1 != null && attributeDefinition1.length()>0)
                  {
                     map.setAttributeDefinition1(new AppObjectId(attributeDefinition1));
                  }

                  // The last column is read with n rather than n++ because no column follows it.
                  String attributeDefinition2 = rs.getString(n);
                  if(attributeDefinition2 != null && attributeDefinition2.length()>0)
                  {
                     map.setAttributeDefinition2(new AppObjectId(attributeDefinition2));
                  }

                  list.add(map);
               }
            } finally {
               if (rs != null)   { try { rs.close();   } catch (SQLException ignore) {} }
               if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
            }
         }
         // Sorts the combined batches by comparing the record ids' getId values; an entry with no
         // record id, or with a null id, sorts before the others.
         Collections.sort(list, new Comparator<ManagedObjectMapData>()
         {
            public int compare(ManagedObjectMapData o1, ManagedObjectMapData o2)
            {
               if (o1 == null) return -1;
               else if (o1.getRecordId() == null) return -1;
               else if (o1.getRecordId().getId() == null) return -1;
               else if (o2 == null) return 1;
               else if (o2.getRecordId() == null) return 1;
               else if (o2.getRecordId().getId() == null) return 1;
               else
                  return o1.getRecordId().getId().compareTo(o2.getRecordId().getId());
            }
         });
         return list.toArray(new ManagedObjectMapData[list.size()]);
      }

      /**
       * Each id adds one recordId = ? term, so a batch holds at most 1000 ids; example: 2500 ids
       * run as three queries of 1000, 1000 and 500. Ids with no row are simply absent from the
       * result. A duplicate id returns its row once if both copies fall in one batch, and once per
       * batch otherwise.
       */
      public static ManagedObjectMapData[] findByIds(EnvironBase env, ManagedObjectVCMRef[] ids) throws SQLException
      {
         ArrayList<ManagedObjectMapData> list = new ArrayList<ManagedObjectMapData>(ids.length);

         for (int i=0; i < ids.length;)
         {
            StringBuffer querySQL = new StringBuffer(SQL_SelectAllColumns);
            querySQL.append(" where");
            int current_count = 0;
            ArrayList<Object> args = new ArrayList<Object>(MAX_SQL_PARAMS);
            while (current_count < MAX_SQL_PARAMS && i < ids.length)
            {
               if (current_count > 0)
               {
                  querySQL.append(" or");
               }
               querySQL.append(" recordId = ?");
               // The id is bound through setObject, not through ServerObjectId.setParameter as in
               // AsMoMapBase.
               args.add(ids[i].getId());
               ++current_count;
               ++i;
            }
            querySQL.append(" order by recordId");
            PreparedStatement stmt = null;
            ResultSet rs = null;

            try {
               Connection conn = env.getConnection();
               stmt = conn.prepareStatement(querySQL.toString());
               int n = 1;
               for (Object arg : args)
               {
                  stmt.setObject(n++, arg);
               }
               rs = stmt.executeQuery();
               while (rs.next())
               {
                  ManagedObjectMapData map = new ManagedObjectMapData();
                  n = 1;
                  ObjectId recordId = ServerObjectId.fromResultSet(rs, n++);

                  if (recordId != null)
                     map.setRecordId(new ManagedObjectVCMRef(recordId));
                  map.setKeyInt1(rs.getInt(n++));
                  map.setKeyInt2(rs.getInt(n++));
                  map.setKeyString1(rs.getString(n++));
                  map.setKeyString2(rs.getString(n++));

                  String attributeDefinition1 = rs.getString(n++);
                  if(attributeDefinition1 != null && attributeDefinition1.length()>0)
                  {
                     map.setAttributeDefinition1(new AppObjectId(attributeDefinition1));
                  }

                  String attributeDefinition2 = rs.getString(n);
                  if(attributeDefinition2 != null && attributeDefinition2.length()>0)
                  {
                     map.setAttributeDefinition2(new AppObjectId(attributeDefinition2));
                  }

                  list.add(map);
               }
            } finally {
               if (rs != null)   { try { rs.close();   } catch (SQLException ignore) {} }
               if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
            }
         }
         Collections.sort(list, new Comparator<ManagedObjectMapData>()
         {
            public int compare(ManagedObjectMapData o1, ManagedObjectMapData o2)
            {
               if (o1 == null) return -1;
               else if (o1.getRecordId() == null) return -1;
               else if (o1.getRecordId().getId() == null) return -1;
               else if (o2 == null) return 1;
               else if (o2.getRecordId() == null) return 1;
               else if (o2.getRecordId().getId() == null) return 1;
               else
                  return o1.getRecordId().getId().compareTo(o2.getRecordId().getId());
            }
         });
         return list.toArray(new ManagedObjectMapData[list.size()]);
      }

      /**
       * Builds a new row field by field; a null record id or attribute definition becomes a null
       * ObjectId, and any other is rebuilt from its getId string.
       */
      public static AsMoMapRow dataToRow(ManagedObjectMapData data)
      {
         AsMoMapRow row = new AsMoMapRow();
         ManagedObjectVCMRef movr = data.getRecordId();
         row.setRecordId(movr == null ? null : movr.getObjectId());
         row.setKeyInt1(data.getKeyInt1());
         row.setKeyInt2(data.getKeyInt2());
         row.setKeyString1(data.getKeyString1());
         row.setKeyString2(data.getKeyString2());
         
         AppObjectId ad1 = data.getAttributeDefinition1();
         row.setAttributeDefinition1(ad1 == null ? null : new ObjectId(ad1.getId()));

         AppObjectId ad2 = data.getAttributeDefinition2();
         row.setAttributeDefinition2(ad2 == null ? null : new ObjectId(ad2.getId()));

         return row;
      }

      /**
       * Reverse of dataToRow: null ObjectIds leave the matching data fields unset, and any other
       * is rewrapped as a ManagedObjectVCMRef or an AppObjectId.
       */
      public static ManagedObjectMapData rowToData(AsMoMapRow row)
      {
         ManagedObjectMapData data = new ManagedObjectMapData();
         ObjectId roid = row.getRecordId();
         if(roid != null)
         {
            data.setRecordId(new ManagedObjectVCMRef(roid));
         }
         data.setKeyInt1(row.getKeyInt1());
         data.setKeyInt2(row.getKeyInt2());
         data.setKeyString1(row.getKeyString1());
         data.setKeyString2(row.getKeyString2());

         ObjectId ad1 = row.getAttributeDefinition1();
         if(ad1!=null)
         {
            data.setAttributeDefinition1(new AppObjectId(ad1.getId()));
         }

         ObjectId ad2 = row.getAttributeDefinition2();
         if(ad2!=null)
         {
            data.setAttributeDefinition2(new AppObjectId(ad2.getId()));
         }

         return data;
      }

}

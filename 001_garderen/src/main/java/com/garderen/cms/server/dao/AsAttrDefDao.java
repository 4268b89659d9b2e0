/*
 * Copies AttributeDefinitionData into an AsAttrDefRow, deletes attribute definitions by parent
 * relation, and reads the key-field name, ordering and data type for a relation into KeyInfo
 * objects. It inherits from AsAttrDefBase and uses its getTableName for the delete, while the key
 * query names the table directly. Statements and result sets are closed in finally; the connection
 * is left to the caller.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class AsAttrDefDao extends AsAttrDefBase
{

  /**
   * The column order (name, ordering, dataType) is what getKeyInfoForRelation reads by position,
   * and only rows whose keyField is 'T' count as keys.
   */
  static final String SQL_GetKeyInfoForRelation = "select name, ordering, dataType from vgnAsAttrDef where parentRelationId =  ?  and keyField = 'T'";

  static final String SQL_DeleteAll = "delete from vgnAsAttrDef";

  public AsAttrDefDao()
  {
  }

  /**
   * Each field is copied one to one; both ids are rebuilt as ObjectId from the AppObjectId's getId
   * value, and a null id stays null.
   */
  public static AsAttrDefRow dataToRow(AttributeDefinitionData data) throws ApplicationException
  {
    AsAttrDefRow row = new AsAttrDefRow();

    AppObjectId cid = data.getId();
    row.setId(cid == null ? null : new ObjectId(cid.getId()));

    // Only a null parent id is handled here; getParentData itself must return non-null.
    AppObjectId relationId = data.getParentData().getId();
    row.setParentRelationId(relationId == null ? null : new ObjectId(relationId.getId()));
    row.setRefAttrDef(data.getReferencedAttributeDefinitionName());
    row.setName(data.getName());
    row.setDisplayName(data.getDisplayName());
    row.setRequired(data.getRequired());
    row.setAutoGen(data.getAutoGen());
    row.setWfRequired(data.getWorkFlowRequired());
    row.setColumnSource(data.getColumnSource());
    row.setWidgetName(data.getWidgetName());
    row.setWidgetData(data.getWidgetData());
    row.setHelpText(data.getHelpText());
    row.setUserComment(data.getComment());
    row.setLanguage(data.getLanguage());
    row.setOrdering(data.getOrdering());
    row.setDataType(data.getDataTypeValue());
    row.setExtensibleOrdinal(data.getExtensibleOrdinal());
    row.setKeyField(data.getKey());
    row.setSearchable(data.getSearchable());
    row.setSummary(data.getSummary());
    row.setVisible(data.getVisible());
    row.setDefaultLabel(data.getDefaultLabel());
    row.setOrderBy(data.getOrderBy());
    row.setAttributeType(data.getAttributeTypeValue());
    row.setBeanPropertyName(data.getBeanPropertyName());
    row.setSuppressBeanProperty(data.getSuppressBeanProperty());
    row.setGroupSplit(data.getGroupSplit());
    row.setGroupName(data.getGroupName());
    row.setToolTip(data.getToolTip());
    row.setFilterable(data.getFilterable());
    row.setSharable(data.getSharable());
    row.setTranslatable(data.getTranslatable());
    row.setMetaKey(data.getMetaKey());
    row.setPersistenceType(data.getPersistenceTypeValue());

    return row;
  }

  /**
   * removeByRelationId Removes AttrDefs associated with a given relationid
   * 
   * @param env
   * 
   * @param argId
   */
  public static void removeByRelationId(EnvironBase env, ObjectId argId) throws SQLException
  {

    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try
    {
      // Removes every definition under the relation in one statement; a relation with no
      // definitions simply affects zero rows.
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where parentRelationId = ?");
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        { /* continue */
        }
      }
    }
  }

  /**
   * getKeyInfoForRelation <br/>
   * Get the key info (name(s), dataType(s), and ordering(s)) for the
   * specified relation.
   * 
   * @param conn -
   *          database connection to use
   * @param relationId -
   *          the relation id
   * @return a <code>KeyInfo</code> array containing the key info
   */
  public static KeyInfo[] getKeyInfoForRelation(Connection conn, String relationId) throws SQLException
  {

    PreparedStatement stmt = null;
    ResultSet rs = null;

    ArrayList results = new ArrayList();

    try
    {
      int n = 1;

      stmt = conn.prepareStatement(SQL_GetKeyInfoForRelation);

      // The relation id is bound as a plain string here, unlike the ServerObjectId binding used by
      // the delete above.
      stmt.setString(n++, relationId);

      rs = stmt.executeQuery();

      while (rs.next())
      {
        n = 1;
        // Java evaluates arguments left to right, so the n++ calls read columns 1, 2 and 3 into
        // name, ordering and dataType in the constructor's order.
        KeyInfo kInfo = new KeyInfo(rs.getString(n++), rs.getInt(n++), rs.getInt(n++));
        results.add(kInfo);
      }

    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (SQLException ignore)
        { /* continue */
        }
      }
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        { /* continue */
        }
      }
    }

    // A relation with no key fields yields an empty array, not null.
    return (KeyInfo[]) results.toArray(new KeyInfo[results.size()]);
  }

  // ------------------------ Inner Class -------------------------

  public static class KeyInfo
  {
    public String name = null;
    /**
     * The -1 and null initial values are always overwritten, because the only constructor assigns
     * all three fields.
     */
    public int ordering = -1;
    public int dataType = -1;

    /**
     * The constructor is package-private, so only code in this package can create KeyInfo
     * instances.
     */
    KeyInfo(String n, int o, int dt)
    {
      name = n;
      ordering = o;
      dataType = dt;
    }

    @Override
    public String toString()
    {
      // For example, a key named code with ordering 1 and data type 2 prints as "name: code
      // ordering: 1 dataType: 2".
      return "name: " + name + " ordering: " + ordering + " dataType: " + dataType;
    }
  }

}

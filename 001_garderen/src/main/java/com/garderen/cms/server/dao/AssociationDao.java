package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Specific methods (ie SQL queries) for the Assoc table. As usual, all should take an env as 
 * an argument, and they should throw CMSException or SQLException only.
 */

//
// <b>DAO Coding Standards</b>
// <ul>
// <li>Use an environ as the first argument, even when various other arguments 
// make the environ redundant.
// </ul>
public class AssociationDao extends AssociationBase
{

  public static final String MIGRATED_TO_OBJECT_LABEL_LABEL = "migratedToObjectLabel";
  /**
   * Stored in place of a null or empty label, because removeAssocs and insertAssoc turn both into
   * this value. Queries must pass this value to match those rows.
   */
  public static final String NULL_LABEL = "------------------------------------NULL";

  /**
   * Max # of cmsObjectIds and/or categoryIds that can appear together in queries
   * (select, delete, etc) in methods of this DAO.
   */
  private static final int MAX_QUERY_TERMS = 250;

  /**
   * Get rid of assoc rows. This translates into a "delete from where"
   * statement and can be complex.
   * If an objId isn't findable in a given table, it's no problem.
   *
   * An objId that's null will also produce no problem.
   * All nulls is a no-op.
   *
   * @param env          the environment supplying the connection
   * @param objIds       target these objects
   * @param categoryIds  target those categories
   * @param label        which categoryLabel to target. Nulls or empty string acceptable:
   *                     label is coerced to a sentinal.
   */
  public static void removeAssocs(
      EnvironBase env,
      ObjectId[] objIds,
      ObjectId[] categoryIds,
      String     label
  )
    throws SQLException, CMSException
  {  
    // The count includes null elements and is checked before a connection is taken, so an
    // oversized call fails without touching the database.
    int nterms = (objIds == null? 0 : objIds.length) +
                 (categoryIds == null? 0 : categoryIds.length);

    if (nterms > MAX_QUERY_TERMS) {
      MsgObject mo =
        SDaoMsg.getMsgObject("35",
                            new Integer(MAX_QUERY_TERMS));
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, AssociationDao.class, mo);
    }

    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    // claim the objectid parameters and bind them later. Note ordering.
    ArrayList whereExprs = new ArrayList();

    // empty strings and null are okay; they are stored as the sentinel label.
    if (label == null || label.equals("")) {
      label = NULL_LABEL;
    }
    // The label clause is always first, so the label binds to parameter 1.
    whereExprs.add(" label = ? ");

    if (objIds != null) {
      final String PREF = " cmsObjectId in ( ";
      StringBuffer buf = new StringBuffer(PREF);
      for (int i = 0; i < objIds.length; i++) {
        if (objIds[i] != null) {
          buf.append(" ?, ");
        }
      }
      // A non-null array that is empty or all nulls ends the call with no delete, even if the
      // other array holds ids. A null array only drops its clause.
      if (buf.length() <= PREF.length()) { // all nulls?
        return;
      }
      // Example: " cmsObjectId in (  ?,  ?, " becomes " cmsObjectId in (  ?,  ?) ". The comma at
      // length-2 becomes ")" and the trailing space stays.
      buf.replace(buf.length() - 2, buf.length() - 1, ")");
      whereExprs.add(buf.toString());
    }

    if (categoryIds != null) {
      final String PREF = " categoryId in ( ";
      StringBuffer buf = new StringBuffer(PREF);
      for (int i = 0; i < categoryIds.length; i++) {
        if (categoryIds[i] != null) {
          buf.append(" ?, ");
        }
      }
      if (buf.length() <= PREF.length()) { // all nulls?
        return;
      }
      buf.replace(buf.length() - 2, buf.length() - 1, ")");
      whereExprs.add(buf.toString());
    }

    String where = "";
    // The loop body runs once. The first clause gets " where " and each later one gets " and ". An
    // empty list leaves where as "".
    for (Iterator iter = whereExprs.listIterator(); iter.hasNext();) {
      where = iter.hasNext()? " where " + (String) iter.next() : "";
      while (iter.hasNext()) {
        where += " and " + (String) iter.next();
      }
    }

    try {
      // With both arrays null, the statement is "delete ... where label = ?", which removes every
      // row carrying that label.
      stmt = conn.prepareStatement("delete from vgnAssociation" + where);

      // Binding must follow the order the clauses were added (label, objects, categories). It must
      // skip null elements exactly as the placeholder loops did, or the parameters shift.
      int arg = 1;
      stmt.setString(arg++, label);

      if (objIds != null) {
        for (int i = 0; i < objIds.length; i++) {
          if (objIds[i] != null) {
            ServerObjectId.setParameter(stmt, arg++, objIds[i]);
          }
        }
      }

      if (categoryIds != null) {
        for (int i = 0; i < categoryIds.length; i++) {
          if (categoryIds[i] != null) {
            ServerObjectId.setParameter(stmt, arg++, categoryIds[i]);
          }
        }
      }

      stmt.executeUpdate();
    }
    finally {
    	if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
    }
  }

  /**
   * Get (exhume) assocs. Naturally, you have to <code>next()</code> the result.
   *
   * @param objIds        if non-null, target these objects
   * @param categoryIds   if non-null, target these categories
   * @param taxId         if non-null, get associations from the
   *                    given taxonomy. This is different
   *                    than the <code>categoryIds</code> arg.
   * @param label         if non-null, the categoryLabel to target
   *
   * The caller must close the result (which is a query statement)
   */
  public static Statement getResultSet(
      Connection   conn,
      ObjectId[]   objIds,
      ObjectId[]   categoryIds,
      ObjectId     taxId,
      String       label,
      String[]     orderCols,
      boolean[]    orderAsc
  )
    throws SQLException, CMSException
  {    
    int nterms = (objIds == null? 0 : objIds.length) +
                 (categoryIds == null? 0 : categoryIds.length);

    // The same term limit as removeAssocs, counted the same way.
    if (nterms > MAX_QUERY_TERMS) {
      MsgObject mo =
        SDaoMsg.getMsgObject("35",
                            new Integer(MAX_QUERY_TERMS));
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, AssociationDao.class, mo);
    }

    PreparedStatement stmt = null;
    String select = "select * from vgnAssociation ";

    // join the category table to filter on taxonomy id
    if (taxId != null) {
      select += ", vgnTaxonomyCategory ";
    }

    // claim the objectid parameters and bind them later. Note ordering.
    ArrayList whereExprs = new ArrayList();

    if (taxId != null) {
      // "id" is the vgnTaxonomyCategory column, so this clause is the join that limits rows to one
      // taxonomy.
      whereExprs.add(" categoryId = id and taxonomyId = ? ");
    }
    // A null label means no label filter. Unlike removeAssocs, it is not coerced to NULL_LABEL.
    if (label != null) {
      whereExprs.add(" label = ? ");
    }

    if (objIds != null && objIds.length > 0) {
      final String PREF = " cmsObjectId in ( ";
      StringBuffer buf = new StringBuffer(PREF);
      // Unlike removeAssocs, null elements still get a placeholder and are bound as given.
      for (int i = 0; i < objIds.length; i++) {
        buf.append(" ?, ");
      }
      if (buf.length() > PREF.length()) {
        buf.replace(buf.length() - 2, buf.length() - 1, ")");
        whereExprs.add(buf.toString());
      }
    }

    if (categoryIds != null && categoryIds.length > 0) {
      final String PREF = " categoryId in ( ";
      StringBuffer buf = new StringBuffer(PREF);
      for (int i = 0; i < categoryIds.length; i++) {
        buf.append(" ?, ");
      }
      if (buf.length() > PREF.length()) {
        buf.replace(buf.length() - 2, buf.length() - 1, ")");
        whereExprs.add(buf.toString());
      }
    }

    String where = "";
    for (Iterator iter = whereExprs.listIterator(); iter.hasNext();) {
      where = iter.hasNext()? " where " + (String) iter.next() : "";
      while (iter.hasNext()) {
        where += " and " + (String) iter.next();
      }
    }

    String orderby = "";
    // orderCols must be non-null, and orderAsc must be at least as long. Column names go into the
    // SQL text unbound, so they must be real column names.
    if (orderCols.length > 0) {
      orderby = " order by " + orderCols[0] +
          (orderAsc[0]? " ASC" : " DESC");
      for (int i = 1; i < orderCols.length; i++) {
        orderby += ", " + orderCols[i] +
            (orderAsc[i]? " ASC" : " DESC");
      }
    }

    // The statement is returned open. The caller reads it through getResultSet() and must close
    // it.
    stmt = conn.prepareStatement(select + where + orderby);
    try {

    int arg = 1;

    // The bind order is taxonomy, label, objects, categories, the same order the clauses were
    // added.
    if (taxId != null) {
      ServerObjectId.setParameter(stmt, arg++, taxId);
    }

    if (label != null) {
      stmt.setString(arg++, label);
    }

    if (objIds != null) {
      for (int i = 0; i < objIds.length; i++) {
        ServerObjectId.setParameter(stmt, arg++, objIds[i]);
      }
    }

    if (categoryIds != null) {
      for (int i = 0; i < categoryIds.length; i++) {
        ServerObjectId.setParameter(stmt, arg++, categoryIds[i]);
      }      
    }    

    stmt.execute();
    return stmt;
    }
    catch (SQLException e) {
      try { stmt.close(); } catch (SQLException ignore) {}
      throw e;
    }
  }

  /**
   * Count assocs. Avoids mapping/dealing with whole rows.
   *
   * @param objIds        if non-null, target these objects
   * @param categoryIds   if non-null, target these categories
   * @param taxId         if non-null, count associations from the
   *                    given taxonomy. This is different
   *                    than the <code>categoryIds</code> arg.
   * @param label         if non-null, the categoryLabel to target
   *
   * @return the number of rows that match the filter parameters,
   * or zero if the table is empty.
   */
  public static int getCount(
      EnvironBase env,
      ObjectId[] objIds,
      ObjectId[] categoryIds,
      ObjectId taxId,
      String label
  )
    throws SQLException, CMSException
  { 
    int nterms = (objIds == null? 0 : objIds.length) +
                 (categoryIds == null? 0 : categoryIds.length);

    if (nterms > MAX_QUERY_TERMS) {
      MsgObject mo =
        SDaoMsg.getMsgObject("35",
                            new Integer(MAX_QUERY_TERMS));
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, AssociationDao.class, mo);
    }

    int result = 0;
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;

    // This uses the same filters and parameter order as getResultSet, minus ordering.
    String select = "select count(*) from vgnAssociation ";

    // join the category table to filter on taxonomy id
    if (taxId != null) {
      select += ", vgnTaxonomyCategory ";
    }

    //
    // claim the objectid parameters and bind them later. Note ordering.
    //
    ArrayList whereExprs = new ArrayList();

    if (taxId != null) {
      whereExprs.add("categoryId = id and taxonomyId = ? ");
    }
    if (label != null) {
      whereExprs.add(" label = ? ");
    }

    if (objIds != null && objIds.length > 0) {
      final String PREF = " cmsObjectId in ( ";
      StringBuffer buf = new StringBuffer(PREF);
      for (int i = 0; i < objIds.length; i++) {
        buf.append(" ?, ");
      }
      if (buf.length() > PREF.length()) {
        buf.replace(buf.length() - 2, buf.length() - 1, ")");
        whereExprs.add(buf.toString());
      }
    }

    if (categoryIds != null && categoryIds.length > 0) {
      final String PREF = " categoryId in ( ";
      StringBuffer buf = new StringBuffer(PREF);
      for (int i = 0; i < categoryIds.length; i++) {
        buf.append(" ?, ");
      }
      if (buf.length() > PREF.length()) {
        buf.replace(buf.length() - 2, buf.length() - 1, ")");
        whereExprs.add(buf.toString());
      }
    }

    String where = "";

    for (Iterator iter = whereExprs.listIterator(); iter.hasNext();) {
      where = iter.hasNext()? " where " + (String) iter.next() : "";
      while (iter.hasNext()) {
        where += " and " + (String) iter.next();
      }
    }

    try  {
      stmt = conn.prepareStatement(select + where);

      int arg = 1;

      if (taxId != null) {
        ServerObjectId.setParameter(stmt, arg++, taxId);
      }

      if (label != null) {
        stmt.setString(arg++, label);
      }

      if (objIds != null) {
        for (int i = 0; i < objIds.length; i++) {
          ServerObjectId.setParameter(stmt, arg++, objIds[i]);
        }
      }
         
      if (categoryIds != null) {
        for (int i = 0; i < categoryIds.length; i++) {
          ServerObjectId.setParameter(stmt, arg++, categoryIds[i]);
        }      
      }
      
      rs = stmt.executeQuery();

      // count(*) returns one row, so result is zero when nothing matches.
      if (rs.next()) {
        result = rs.getInt(1);
      }

      return result;
    }
    finally  {
    	if (rs != null) try { rs.close(); } catch (SQLException ignore) {}
    	if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
    }
}

  /**
   * @return true if there is any association at all for this taxonomy's cats.
   */
  public static boolean existsByTaxonomy(EnvironBase env, ObjectId taxId)
    throws SQLException
  {
    boolean result = false;
    Connection conn = env.getConnection();
    // Only associations whose category belongs to taxId are counted.
    PreparedStatement stmt = conn.prepareStatement(
        "select count(*) from vgnAssociation a, " +
        "vgnTaxonomyCategory" +
        " n " +
        " where a.categoryId = n.id and n.taxonomyId = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, taxId);
      rs = stmt.executeQuery();
      if (rs.next()) {
        // Any non-zero count means true. The number itself is not returned.
        result = (rs.getInt(1) != 0);
      }
      return result;
    }
    finally {
    	if (rs != null) try { rs.close(); } catch (SQLException ignore) {}
    	if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
    }    
  }

  /**
   * Remove all the category associations for this taxonomy's cats.
   */
  public static void removeByTaxonomy(EnvironBase env, ObjectId taxId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    // The subquery selects every category of the taxonomy, so all of their associations go in one
    // statement.
    PreparedStatement stmt = conn.prepareStatement(
        "delete from vgnAssociation where categoryId in " +
        " ( select id from vgnTaxonomyCategory" +
        " where taxonomyId = ? )");

    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, taxId);
      stmt.executeUpdate();
    }
    finally {
    	if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
    }
  }

  /**
   * @return true if there is any association at all for this category path.
   */
  public static boolean existsByCategorySubtree(
      EnvironBase env, String path, ObjectId taxId)
    throws SQLException
  {
    boolean result = false;
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(
        "select count(*) from vgnAssociation" +
        " where categoryId in " +
        " ( select id from  " + TaxonomyCategoryDao.getTableName(env) +
        " where (path like ? or path = ?) and taxonomyId = ? )");
    ResultSet rs = null;
    try {
      int n = 1;
      // The first pattern matches descendants and the second matches the node itself. Example:
      // "/a/b" matches "/a/b" and "/a/b/c" but not "/a/bc". Any % or _ inside path also acts as a
      // LIKE wildcard.
      stmt.setString(n++, path + "/%");
      stmt.setString(n++, path);
      ServerObjectId.setParameter(stmt, n++, taxId);
      rs = stmt.executeQuery();
      if (rs.next()) {
        result = (rs.getInt(1) != 0);
      }
      return result;
    }
    finally {
    	if (rs != null) try { rs.close(); } catch (SQLException ignore) {}
    	if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
    }
  }

  /**
   * Remove all the category associations for a given category path.
   */
  public static void removeByCategorySubtree(
      EnvironBase env, String path, ObjectId taxId)
    throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = conn.prepareStatement(
        "delete from vgnAssociation" +
        " where categoryId in " +
        " ( select id from  " + TaxonomyCategoryDao.getTableName(env) +
        " where (path like ? or path = ?) and taxonomyId = ? )");

    try {
      int n = 1;
      // This matches the same subtree as existsByCategorySubtree, so a true there means this
      // deletes something.
      stmt.setString(n++, path + "/%");
      stmt.setString(n++, path);
      ServerObjectId.setParameter(stmt, n++, taxId);
      stmt.executeUpdate();
    }
    finally {
    	if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
    }
  }

  /**
   * Get a count of orphan rows attached to this object, for purging (to clear up invalid data).
   */
  public static int countInvalidRows(EnvironBase env, ObjectId objId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    // An orphan is a row for this object whose categoryId no longer exists in the category table.
    PreparedStatement stmt = conn.prepareStatement(
        "select count(*) from " + getTableName(false) + " where cmsObjectId = ? AND " +
        " categoryId not in ( select id from " +
        TaxonomyCategoryBase.getTableName(false) + " )");
    ResultSet rs = null;

    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, objId);
      rs = stmt.executeQuery();
      // count(*) always yields exactly one row, so next() is not checked.
      rs.next();
      int result = rs.getInt(1);
      return result;
    }
    finally {
    	if (rs != null) try { rs.close(); } catch (SQLException ignore) {}
    	if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
    }
  }

  /*
   * Purges rows of this cmsObjectId whose category no longer exists.
   */
  public static void purgeInvalidRows(EnvironBase env, ObjectId objId)
    throws SQLException
  {
    Connection conn = env.getConnection();

    // This is the same predicate as countInvalidRows. Keep the two in step so the count predicts
    // what is purged.
    PreparedStatement stmt = conn.prepareStatement(
        "delete from " + getTableName(false) + " where cmsObjectId = ? AND " +
        " categoryId not in ( select id from " +
        TaxonomyCategoryBase.getTableName(false) + " )");

    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, objId);
      stmt.executeUpdate();
    }
    finally {
    	if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
    }
  }

  /**
   * Checks whether a cmsObject belongs to more than one category in the SAME taxonomy,
   * considering only taxonomies that have single assoc mode set. Belonging to categories
   * in different taxonomies is fine.
   * 
   * @param env the environment supplying the connection
   * @param cmsObjId the object to check
   * @return false if the object has more than one association in some single assoc
   *         taxonomy, true otherwise
   * @throws SQLException if the query fails
   */
  public static boolean verifySingleAssoc(EnvironBase env, ObjectId cmsObjId)
    throws SQLException
  {
	  Connection conn = env.getConnection();
	  
	  // 1st check to call out only the taxonomies that have single assoc set on
	  // 2nd check is to see if the cmsObject shows up more than once grouped by taxonomy
	  String dupeTaxonomySelect = "select count(*) from vgnAssociation a, vgnTaxonomyCategory" + 
	  		" c, vgnTaxonomy t "+
	  		"where a.categoryId = c.id and c.taxonomyId = t.id and a.cmsObjectId = ? and t.singleAssocMode = ? group by t.id";
	  
	  PreparedStatement stmt = conn.prepareStatement( dupeTaxonomySelect);
	  ResultSet rs = null;
		  
	  try {
		int arg = 1;
	    ServerObjectId.setParameter(stmt, arg++, cmsObjId);
	    // The singleAssocMode flag is bound through the dbms helper rather than setBoolean on the
	    // statement.
	    env.getDbms().setBoolean(stmt, arg++, 1);
		  
	    rs = stmt.executeQuery();
		  
	    // Any group with more than one row fails the check. Other groups are ignored.
	    while(rs.next()) {
	      if(rs.getInt(1) > 1) {
	        return false;
	      }
	    }
	  }
	  finally {
	    if (rs != null) try { rs.close(); } catch (SQLException ignore) {}
	    if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
	  }
	  // This is also reached when the object has no associations in any single-assoc taxonomy.
	  return true;
  }
   
  /**
   * Make category assoc rows that match another set, but with in a new
   * cmsObject id. The new object's id must already exist in the DB, so the inserts
   * won't fail due to a dbms's foreign-key constraints. The old ones may or may
   * not exist; knowing that is the caller's responsibility.
   *
   * @param fromId an existing dbid to match out
   * @param toId the dbid to write
   */
  public static void copyRows(EnvironBase env, ObjectId fromId, ObjectId toId)
    throws SQLException
  {
    PreparedStatement stmt = null;
	Connection conn = null;
    try {
      conn = env.getConnection();

      // The cast expression holds the first placeholder, so toId is written into each copied row.
      // Category and label are copied unchanged.
      stmt = conn.prepareStatement(
          "insert into " + getTableName(false) +
          "( cmsObjectId, categoryId, label ) " +
          " select " + DaoUtil.getObjectIdCASTExpr(env) + ", categoryId, label from " +
          getTableName(false) + " aprm where cmsObjectId = ?");

      // The order matters: toId fills the select-list placeholder and fromId fills the where
      // clause.
      int arg = 1;
      ServerObjectId.setParameter(stmt, arg++, toId);
      ServerObjectId.setParameter(stmt, arg++, fromId);
      stmt.executeUpdate();
    }
    finally {
    	if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
    }
  }
  
  /**
   * Inserts a {@link com.garderen.cms.server.dao.AssociationRow} into the
   * database.  It sets the label to the "sentinal" value for <code>NULL</code>
   * before inserting if the label is null or empty.
   *
   * @param row The {@link com.garderen.cms.server.dao.AssociationRow} to
   * insert.
   *
   * @exception SQLException If a SQL exception occurs during processing.
   */
  public static void insertAssoc(EnvironBase env, AssociationRow row)
    throws SQLException
  {
    final String label = row.getLabel();

    if (label == null || label.equals("")) {
      // This changes the caller's row, which then keeps the sentinel and has its label flag set.
      row.setLabel(AssociationDao.NULL_LABEL);
    }

    insert(env, row);
  }

  /**
   * Sets the label of all rows for the specified cmsObjectId to the specified
   * <code>String</code>.
   *
   * @param cmsObjectId ObjectId of the rows of interest.
   * @param label New value for the rows.
   *
   * @exception SQLException If a SQL exception occurs during processing.
   */
  public static void setAssociationLabels(EnvironBase env, ObjectId cmsObjectId, String label)
    throws SQLException
  {
    PreparedStatement stmt = null;
	Connection conn = null;
    try {
      conn = env.getConnection();

      // The label is written exactly as given. Null or "" is not turned into NULL_LABEL here.
      stmt = conn.prepareStatement("update " +
                                   getTableName(env) +
                                   " set label = ? where cmsObjectId = ?");
      int n = 1;

      stmt.setString(n++, label);
      ServerObjectId.setParameter(stmt, n++, cmsObjectId);
      stmt.executeUpdate();
    }
    finally {
    	if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
    }
  }

}

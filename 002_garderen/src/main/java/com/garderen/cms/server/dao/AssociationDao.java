/*
 * Static JDBC helpers that read, count, delete, copy and insert rows of the vgnAssociation table,
 * where each row ties a cmsObjectId to a categoryId under a label. The filtered queries build
 * their SQL from a list of where fragments joined with " and ", then bind parameters in the same
 * order the fragments were added: taxonomy id, label, object ids, category ids. Connections come
 * from the caller's EnvironBase (or are passed in) and are never closed here. Statements are
 * closed by each method that creates one, except getResultSet, which returns its live statement to
 * the caller. Empty or null labels become NULL_LABEL when inserting and when removing, so
 * unlabelled rows can be matched by equality.
 */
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
 * DAO for vgnAssociation.
 */
public class AssociationDao extends AssociationBase {

    /** Constant for NULL label in DB */
    public static final String NULL_LABEL =
      "------------------------------------NULL";

    /** constant for maximum allowable params per query */
    private static final int MAX_QUERY_TERMS = 250;


    /**
     * Remove all associations that match parameters 
     */
    public static void removeAssocs(EnvironBase env, ObjectId objIds[],
      ObjectId categoryIds[], String label) throws SQLException, CMSException
    {
        // Counts array lengths, null entries included, so the check can reject a call whose
        // non-null ids would have fit within the limit.
        int nterms = ((objIds == null) ? 0 : objIds.length) +
          ((categoryIds == null) ? 0 : categoryIds.length);
        if (nterms > MAX_QUERY_TERMS)
        {
            // Builds an INVALID_PARAMETER exception carrying the limit, thrown before a connection
            // is fetched.
            MsgObject mo =
              SDaoMsg.getMsgObject("35", new Integer(MAX_QUERY_TERMS));
            throw CMSException.getOne(
              CMSErrorCode.INVALID_PARAMETER, AssociationDao.class, mo);
        }

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ArrayList whereExprs = new ArrayList();

        // Unlike the read methods, removal always filters on label, so a delete never crosses
        // labels; null and "" both select the NULL_LABEL rows.
        if ((label == null) || label.equals(""))
            label = NULL_LABEL;
        whereExprs.add(" label = ? ");

        if (objIds != null)
        {
            // Only non-null ids get a placeholder, and the binding loop below skips the same nulls
            // so the parameter positions stay aligned.
            final String PREF = " cmsObjectId in ( ";
            StringBuffer buf = new StringBuffer(PREF);
            for (int i = 0; i < objIds.length; i++)
            {
                if (objIds[i] != null)
                    buf.append(" ?, ");
            }
            // An empty array or one holding only nulls returns with nothing deleted, instead of
            // dropping the id filter and deleting every row with that label; no statement exists
            // yet, so there is nothing to close.
            if (buf.length() <= PREF.length())
                return;
            // Replaces the trailing comma with ")", leaving the final space, e.g. " cmsObjectId in
            // (  ?,  ?, " becomes " cmsObjectId in (  ?,  ?) ".
            buf.replace(buf.length() - 2, buf.length() - 1, ")");
            whereExprs.add(buf.toString());

        }
        if (categoryIds != null)
        {
            final String PREF = " categoryId in ( ";
            StringBuffer buf = new StringBuffer(PREF);
            for (int i = 0; i < categoryIds.length; i++)
            {
                if (categoryIds[i] != null)
                    buf.append(" ?, ");
            }
            if (buf.length() <= PREF.length())
                return;
            buf.replace(buf.length() - 2, buf.length() - 1, ")");
            whereExprs.add(buf.toString());
        }

        String where = "";

        // The first fragment gets " where " and later ones " and "; because the label fragment is
        // always added, the where clause is never empty here.
        Iterator iter = whereExprs.listIterator();
        if (iter.hasNext())
        {
            where = " where " + (String) iter.next();
            while (iter.hasNext())
            {
                where += " and " + (String) iter.next();
            }
        }

        try
        {
            stmt = conn.prepareStatement("delete from vgnAssociation"
              + where);
            // JDBC parameters are 1-based; the label fills the first placeholder because its
            // fragment was added first.
            int arg = 1;
            stmt.setString(arg++, label);

            if (objIds != null)
            {
                int i;
                for (i = 0; i < objIds.length; i++)
                {
                    if (objIds[i] != null)
                        ServerObjectId.setParameter(stmt, arg++, objIds[i]);
                }

            }
            if (categoryIds != null)
            {
                int i;
                for (i = 0; i < categoryIds.length; i++)
                {
                    if (categoryIds[i] != null)
                        ServerObjectId.setParameter(stmt, arg++,
                          categoryIds[i]);
                }
            }
            // The deleted row count is discarded; matching no rows is not an error.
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
                {
                }
            }
        }
    }

    /**
     * Return one or more rows from the table, for when we retrieve rows on
     * the basis of a simple query. Limited to 250 query terms.
     * 
     * Note that this method does NOT close the underlying stmt, so we close
     * it when we close the RS in the ResultSetDeliverer.
     */
    public static Statement getResultSet(Connection conn, ObjectId objIds[],
      ObjectId categoryIds[], ObjectId taxId, String label,
      String orderCols[], boolean orderAsc[]) throws SQLException,
      CMSException
    {
        // Same term limit as removeAssocs, applied before the statement is prepared.
        int nterms = ((objIds == null) ? 0 : objIds.length) +
          ((categoryIds == null) ? 0 : categoryIds.length);
        if (nterms > MAX_QUERY_TERMS)
        {
            MsgObject mo =
              SDaoMsg.getMsgObject("35", new Integer(MAX_QUERY_TERMS));
            throw CMSException.getOne(
              CMSErrorCode.INVALID_PARAMETER, AssociationDao.class, mo);
        }

        PreparedStatement stmt = null;

        // With a taxonomy id the category table is joined without aliases, so "select *" returns
        // columns from both tables, and the join condition relies on unqualified id and taxonomyId
        // columns.
        String select = "select * from vgnAssociation ";
        if (taxId != null)
        {
            select += ", vgnTaxonomyCategory ";
        }

        ArrayList whereExprs = new ArrayList();

        if (taxId != null)
        {
            whereExprs.add(" categoryId = id and taxonomyId = ? ");
        }
        // A null label means no label filter at all; an empty string is bound as-is and is not
        // mapped to NULL_LABEL, so it matches only rows whose label is literally empty.
        if (label != null)
        {
            whereExprs.add(" label = ? ");
        }

        // Here every slot gets a placeholder, null entries included, and the binding loops below
        // also bind every slot; an empty array adds no filter.
        if ((objIds != null) && (objIds.length > 0))
        {
            final String PREF = " cmsObjectId in ( ";
            StringBuffer buf = new StringBuffer(PREF);
            for (int i = 0; i < objIds.length; i++)
                buf.append(" ?, ");
            if (buf.length() > PREF.length())
            {
                buf.replace(buf.length() - 2, buf.length() - 1, ")");
                whereExprs.add(buf.toString());
            }
        }
        if ((categoryIds != null) && (categoryIds.length > 0))
        {
            final String PREF = " categoryId in ( ";
            StringBuffer buf = new StringBuffer(PREF);
            for (int i = 0; i < categoryIds.length; i++)
                buf.append(" ?, ");
            if (buf.length() > PREF.length())
            {
                buf.replace(buf.length() - 2, buf.length() - 1, ")");
                whereExprs.add(buf.toString());
            }
        }

        String where = "";

        Iterator iter = whereExprs.listIterator();
        if (iter.hasNext())
        {
            where = " where " + (String) iter.next();
            while (iter.hasNext())
            {
                where += " and " + (String) iter.next();
            }
        }

        String orderby = "";
        // orderCols must be non-null, and orderAsc needs at least as many entries, paired by
        // index; {"label","categoryId"} with {true,false} gives " order by label ASC, categoryId
        // DESC". Column names are concatenated into the SQL text, not bound.
        if (orderCols.length > 0)
        {
            int i = 0;

            orderby =
              " order by " + orderCols[i] +
                (orderAsc[i] ? " ASC" : " DESC");
            for (i = 1; i < orderCols.length; i++)
                orderby +=
                  ", " + orderCols[i] +
                    (orderAsc[i] ? " ASC" : " DESC");
        }

        // Prepared before the try, so a failure here throws with no statement to close.
        stmt = conn.prepareStatement(select + where + orderby);
        try
        {
        int arg = 1;
        // Binding order mirrors fragment order: taxonomy id, label, object ids, category ids;
        // reordering either side shifts every later parameter.
        if (taxId != null)
        {
            ServerObjectId.setParameter(stmt, arg++,  taxId);
        }

        if (label != null)
        {
            stmt.setString(arg++, label);
        }

        if (objIds != null)
        {
            for (int i = 0; i < objIds.length; i++)
                ServerObjectId.setParameter(stmt, arg++, objIds[i]);
        }

        if (categoryIds != null)
        {
            for (int i = 0; i < categoryIds.length; i++)
                ServerObjectId.setParameter(stmt, arg++, 
                  categoryIds[i]);
        }

        // execute() rather than executeQuery() because the caller reads the rows through
        // getResultSet() on the returned statement and owns its closing.
        stmt.execute();
        return stmt;
        }
        catch (SQLException e)
        {
            // On any binding or execution failure the statement is closed before rethrowing, so
            // only a successful call hands out an open statement.
            try
            {
                stmt.close();
            }
            catch (SQLException ignore)
            {
            }
            throw e;
        }
    }

    /**
     * Return the number of associations that match the parameters.
     * Limited to 250 query terms.
     */
    public static int getCount(EnvironBase env, ObjectId objIds[],
      ObjectId categoryIds[], ObjectId taxId, String label)
      throws SQLException, CMSException
    {
        // Same term limit as the other filtered queries.
        int nterms = ((objIds == null) ? 0 : objIds.length) +
          ((categoryIds == null) ? 0 : categoryIds.length);
        if (nterms > MAX_QUERY_TERMS)
        {
            MsgObject mo =
              SDaoMsg.getMsgObject("35", new Integer(MAX_QUERY_TERMS));
            throw CMSException.getOne(
              CMSErrorCode.INVALID_PARAMETER, AssociationDao.class, mo);
        }

        int result = 0;
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        // Same fragment and binding scheme as getResultSet, minus ordering, with the join again
        // chosen only when taxId is given.
        String select = "select count(*) from vgnAssociation ";
        if (taxId != null)
        {
            select += ", vgnTaxonomyCategory ";
        }

        ArrayList whereExprs = new ArrayList();

        if (taxId != null)
        {
            whereExprs.add("categoryId = id and taxonomyId = ? ");
        }
        if (label != null)
        {
            whereExprs.add(" label = ? ");
        }

        // An empty array adds no filter, so an empty objIds with no other arguments counts every
        // row in the table.
        if ((objIds != null) && (objIds.length > 0))
        {
            final String PREF = " cmsObjectId in ( ";
            StringBuffer buf = new StringBuffer(PREF);
            for (int i = 0; i < objIds.length; i++)
                buf.append(" ?, ");
            if (buf.length() > PREF.length())
            {
                buf.replace(buf.length() - 2, buf.length() - 1, ")");
                whereExprs.add(buf.toString());
            }
        }
        if ((categoryIds != null) && (categoryIds.length > 0))
        {
            final String PREF = " categoryId in ( ";
            StringBuffer buf = new StringBuffer(PREF);
            for (int i = 0; i < categoryIds.length; i++)
                buf.append(" ?, ");
            if (buf.length() > PREF.length())
            {
                buf.replace(buf.length() - 2, buf.length() - 1, ")");
                whereExprs.add(buf.toString());
            }
        }

        String where = "";

        Iterator iter = whereExprs.listIterator();
        if (iter.hasNext())
        {
            where = " where " + (String) iter.next();
            while (iter.hasNext())
            {
                where += " and " + (String) iter.next();
            }
        }

        try
        {
            stmt = conn.prepareStatement(select + where);
            int arg = 1;
            if (taxId != null)
            {
                ServerObjectId.setParameter(stmt, arg++,  taxId);
            }

            if (label != null)
            {
                stmt.setString(arg++, label);
            }

            if (objIds != null)
            {
                for (int i = 0; i < objIds.length; i++)
                    ServerObjectId.setParameter(stmt, arg++, 
                      objIds[i]);
            }

            if (categoryIds != null)
            {
                for (int i = 0; i < categoryIds.length; i++)
                    ServerObjectId.setParameter(stmt, arg++,
                      categoryIds[i]);
            }

            rs = stmt.executeQuery();
            // count(*) without grouping yields one row; the guard returns 0 if the driver gives
            // none.
            if (!rs.next())
                return result;

            result = rs.getInt(1);
            return result;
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
                {
                }
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            }
        }
    }

    /**
     * Determines whether the table contains any assocs for any category 
     * in the passed taxonomy
     */
    public static boolean existsByTaxonomy (EnvironBase env, ObjectId taxId)
      throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        // Joins each association to its category and filters on that category's taxonomy; prepared
        // before the try, so a prepare failure leaves nothing to close.
        PreparedStatement stmt =
            conn.prepareStatement("select count(*) from vgnAssociation a, "
              + "vgnTaxonomyCategory n "
              + " where a.categoryId = n.id and n.taxonomyId = ?");

        int n;
        ResultSet rs = null;
        try
        {
            n = 1;

            ServerObjectId.setParameter(stmt, n++, taxId);
            rs = stmt.executeQuery();
            if (rs.next())
                result = (rs.getInt(1) != 0);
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
                {
                }
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            }
        }
        return result;
    }

    /**
     * Removes all assocs of categories in the taxonomy 
     */
    public static void removeByTaxonomy (EnvironBase env, ObjectId taxId)
      throws SQLException
    {
        Connection conn = env.getConnection();
        // The subquery selects every category id of the taxonomy, so all associations to those
        // categories are deleted in one statement, whatever their object or label.
        PreparedStatement stmt =
          conn.prepareStatement("delete from vgnAssociation" +
            " where categoryId in " + 
            " ( select id from vgnTaxonomyCategory" +
            " where taxonomyId = ? )");

        try
        {
            int n = 1;

            ServerObjectId.setParameter(stmt, n++, taxId);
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
                {
                }
            }
        }
    }

    /**
     * Determines whether the table contains any assocs for any category in the passed 
     * subtree
     */
    public static boolean existsByCategorySubtree (EnvironBase env,
      String path, ObjectId taxId) throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        // The category table name comes from TaxonomyCategoryDao.getTableName(env), so it can
        // differ from the fixed vgnTaxonomyCategory name used by the taxonomy methods above.
        PreparedStatement stmt =
            conn.prepareStatement("select count(*) from vgnAssociation"
              + " where categoryId in "
              + " ( select id from  " + TaxonomyCategoryDao.getTableName(env) 
              + " where (path like ? or path = ?) and taxonomyId = ?" + " )");

        int n;
        ResultSet rs = null;
        try
        {
            n = 1;

            // Matches the node itself by equality and its descendants by prefix; for path "/a/b",
            // "/a/b" and "/a/b/c" match but "/a/bc" does not, because the pattern requires the
            // slash.
            stmt.setString(n++, path + "/%");
            stmt.setString(n++, path);
            ServerObjectId.setParameter(stmt, n++, taxId);

            rs = stmt.executeQuery();
            if (rs.next())
                result = (rs.getInt(1) != 0);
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
                {
                }
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            }
        }
        return result;
    }

    /** 
     * Remove associations for all categories in passed subtree
     */
    public static void removeByCategorySubtree (EnvironBase env, String path,
      ObjectId taxId) throws SQLException
    {

        Connection conn = env.getConnection();
        // Uses the same subtree selection as existsByCategorySubtree, so the two agree on which
        // categories form the subtree.
        PreparedStatement stmt =
          conn.prepareStatement("delete from vgnAssociation" +
            " where categoryId in " +
            " ( select id from  " + TaxonomyCategoryDao.getTableName(env) +
            " where (path like ? or path = ?) and taxonomyId = ?" + " )");
        try
        {
            int n = 1;

            // Same three bindings in the same order as existsByCategorySubtree: descendant
            // pattern, exact path, taxonomy id.
            stmt.setString(n++, path + "/%");
            stmt.setString(n++, path);
            ServerObjectId.setParameter(stmt, n++, taxId);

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
                {
                }
            }
        }
    }

    /**
     * Return the number of invalid rows for the object that reference a
     * category that does not exist.
     */
    public static int countInvalidRows (EnvironBase env, ObjectId objId)
      throws SQLException
    {
        Connection conn = env.getConnection();
        // Rows whose categoryId no longer exists in the category table, limited to one object; the
        // counterpart delete is purgeInvalidRows with the same condition.
        PreparedStatement stmt =
            conn.prepareStatement(
              "select count(*) from " +
                AssociationBase.getTableName(false) + " where" +
                " cmsObjectId = ? AND " +
                " categoryId not in ( select id from " +
                TaxonomyCategoryBase.getTableName(false) + " )");

        int n = 1;
        ResultSet rs = null;
        try
        {
            ServerObjectId.setParameter(stmt, n++, objId);
            rs = stmt.executeQuery();
            // An ungrouped count always yields one row, so the result of next() is not checked.
            rs.next();
            return rs.getInt(1);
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
                {
                }
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            }
        }
    }

    /**
     * Purges invalid rows for the object that reference a category that
     * does not exist.
     */
    public static void purgeInvalidRows (EnvironBase env, ObjectId objId)
      throws SQLException
    {
        Connection conn = env.getConnection();
        // Same condition as countInvalidRows, so calling that first reports how many rows this
        // delete will remove.
        PreparedStatement stmt =
            conn.prepareStatement(
              "delete from " + AssociationBase.getTableName(false) +
                " where" + " cmsObjectId = ? AND " +
                " categoryId not in ( select id from " +
                TaxonomyCategoryBase.getTableName(false) + " )");

        try
        {
            int n = 1;

            ServerObjectId.setParameter(stmt, n++, objId);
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
                {
                }
            }
        }

    }

    /** Returns false if this object has more than one association in a single-assoc taxonomy */
    public static boolean verifySingleAssoc (EnvironBase env, ObjectId cmsObjId)
      throws SQLException
    {
        Connection conn = env.getConnection();
        // Grouping by taxonomy gives one count per single-association taxonomy in which the object
        // has associations; an object with two categories in one such taxonomy yields a count of
        // 2.
        PreparedStatement stmt =
          conn.prepareStatement(
            "select count(*) from vgnAssociation a, " +
            "vgnTaxonomyCategory c, " +
            "vgnTaxonomy t" +
            " where a.categoryId = c.id and c.taxonomyId = t.id" +
            " and a.cmsObjectId = ? and t.singleAssocMode = ?" +
            " group by t.id");
        ResultSet rs = null;
        try
        {
            int arg = 1;
            ServerObjectId.setParameter(stmt, arg++, cmsObjId);
            // Binds 1 as the singleAssocMode value that marks taxonomies in single-association
            // mode.
            stmt.setInt(arg++, 1);
            rs = stmt.executeQuery();
            
            // Stops at the first taxonomy with more than one association; no rows (the object has
            // no associations in such taxonomies) returns true.
            while (rs.next())
            {
                if (rs.getInt(1) > 1)
                    return false;
            }
            return true;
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
                {
                }
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            }
        }
    }

    /**
     * Copies all rows in the table for one object to another object
     */
    public static void copyRows(
      EnvironBase env, ObjectId fromId, ObjectId toId) throws SQLException
    {
        PreparedStatement stmt=null;
        Connection conn = null;

        try {
            conn = env.getConnection();

            // Insert-select that duplicates each row of fromId with the same categoryId and label;
            // the new object id is supplied through DaoUtil.getObjectIdCASTExpr(env) in the select
            // list, so its placeholder comes before the where clause.
            stmt = conn.prepareStatement(
                   "insert into " + getTableName(false) +
                       "( cmsObjectId, categoryId, label ) " +
                   " select " + DaoUtil.getObjectIdCASTExpr(env) +
                       ", categoryId, label from " +
                       getTableName(false) + " aprm" +
                   " where cmsObjectId = ?");

            int arg = 1;
            // toId fills the select-list placeholder and fromId the where placeholder, matching
            // their order in the SQL; swapping them would copy in the wrong direction.
            ServerObjectId.setParameter(stmt, arg++, toId);
            ServerObjectId.setParameter(stmt, arg++, fromId);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    } 

    /** insert an assoc, fixing NULL labels if necessary */
    public static void insertAssoc(EnvironBase env, AssociationRow row) throws SQLException
    {
        // Mutates the caller's row, so after the call its label reads NULL_LABEL when it was null
        // or empty, before insert writes it.
        String label = row.getLabel();
        if ((label == null) || label.equals(""))
            row.setLabel(NULL_LABEL);
        insert(env, row);
    }
    
} // End of AssociationDao class

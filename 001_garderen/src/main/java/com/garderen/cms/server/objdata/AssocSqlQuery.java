/*
 * Runs association queries as open database cursors and hands the rows back in batches. execQuery
 * checks the query, turns its order-by entries into column names, opens a non-transactional
 * connection and asks AssociationDao for a statement. It then wraps the connection, statement and
 * result set in a new instance, which owns them from then on. Callers pull rows with
 * getQueryResults; a batch that comes back short releases everything by itself, or closeQuery can
 * be called at any time. getCount applies the same checks but gets a count in one call without
 * keeping a cursor open.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.AssocQuery;
import com.garderen.cms.client.common.AssocQueryProp;
import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyOpsQuery;
import com.garderen.cms.server.dao.AssociationDao;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.dbms.DbConnection;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Level;

public class AssocSqlQuery
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(AssocSqlQuery.class);
    private static final String CLASS_NAME = "AssocSqlQuery";
    /**
     * These three fields are set together at construction and cleared together by closeQuery. Once
     * they are null, getQueryResults returns an empty array.
     */
    private DbConnection mConn = null;
    private Statement mStmt = null;
    private ResultSet mResults = null;

    private AssocSqlQuery(DbConnection conn,Statement stmt) throws SQLException
    {
        mConn = conn;
        mStmt = stmt;
        // Takes the result of the statement the DAO has already run. If this throws, execQuery
        // closes both the statement and the connection.
        mResults = mStmt.getResultSet();
    }

    /**
     * Execute a query to match the given <code>AssocQuery</code>, ordered by the
     * query's order-by list.
     *
     * @param query The <code>AssocQuery</code> used to build the
     *              ResultSet.
     * @return an open query whose results are read with <code>getQueryResults</code>
     * @throws CMSException
     * @throws SQLException
     */
    public static AssocSqlQuery execQuery(Environ env, AssocQuery query) throws CMSException, SQLException
    {
        // Null input is rejected before any connection is opened, so invalid input never holds a
        // connection.
        if (query==null)
        {
            MsgObject mo = SObjDMsg.getMsgObject("78");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,CLASS_NAME,mo);
        }
        
        ObjectId[]   objIds = query.getObjIds();
        // validateIdList accepts a null array but rejects any array that holds a null or invalid
        // id.
        if (!validateIdList(objIds))
        {
            MsgObject mo = SObjDMsg.getMsgObject("70");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,CLASS_NAME,mo);
        }

        ObjectId[]   catIds = query.getCategoryIds();
        if (!validateIdList(catIds))
        {
            MsgObject mo = SObjDMsg.getMsgObject("69");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,CLASS_NAME,mo);
        }

        String               label = query.getLabel();
        ArrayList            orderByList = query.getOrderByList();

        // Both arrays are the size of the order-by list and share the index i, so the column name
        // and its direction for each entry sit at the same position.
        String[] orderCols = new String[orderByList.size()];
        boolean[] orderAsc = new boolean[orderByList.size()];
        Iterator iter = orderByList.iterator();
        int i = 0;

        while (iter.hasNext())
        {
            TaxonomyOpsQuery.OrderByEntry obe = (TaxonomyOpsQuery.OrderByEntry)iter.next();
            // Each order-by entry must carry an AssocQueryProp; any other prop type causes a
            // ClassCastException in this cast.
            AssocQueryProp prop = (AssocQueryProp)obe.getProp();

            switch(prop.getValue())
            {
            case AssocQueryProp.CMS_OBJECT_ID_VAL:
                orderCols[i] = "cmsObjectId";
                break;
            case AssocQueryProp.CATEGORY_ID_VAL:
                orderCols[i] = "categoryId";
                break;
            case AssocQueryProp.LABEL_VAL:
                orderCols[i] = "label";
                break;
            }
            
            orderAsc[i] = obe.getAscending();
            i++;
        }
        // The connection is opened only after all checks have passed.
        DbConnection conn = establishDbConnection(env);
        Statement stmt;
        try
        {
            // No instance exists yet to own the connection, so each failure path returns the
            // connection before rethrowing.
            stmt=AssociationDao.getResultSet(conn.getConnection(),objIds,catIds,query.getTaxonomyId(),label,orderCols,orderAsc);
        }
        catch(CMSException cmsex)
        {
            env.closeNonTxConnection(conn.getConnection());
            throw cmsex;
        }
        catch (SQLException sqlex)
        {
            env.closeNonTxConnection(conn.getConnection());
            throw sqlex;
        }

        try
        {
            // From this point the instance owns the statement and the connection, and the caller
            // must read the cursor to its end or call closeQuery.
            return new AssocSqlQuery(conn,stmt);
        }
        catch (SQLException sqlex)
        {
            try
            {
                // A failure while closing is ignored so that the original SQLException is the one
                // thrown.
                stmt.close();
            }
            catch(SQLException ignore)
            {
            }
            env.closeNonTxConnection(conn.getConnection());
            throw sqlex;
        }
    }

    /**
     * Counts matching associations with the same filters as execQuery; the order-by list is not
     * used.
     */
    public static int getCount(Environ env, AssocQuery query) throws CMSException, SQLException
    {
        if (query==null)
        {
            MsgObject mo = SObjDMsg.getMsgObject("78");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,CLASS_NAME,mo);
        }

        ObjectId[]   objIds = query.getObjIds();
        if (!validateIdList(objIds))
        {
            MsgObject mo = SObjDMsg.getMsgObject("70");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,CLASS_NAME,mo);
        }

        ObjectId[]   catIds = query.getCategoryIds();
        if (!validateIdList(catIds))
        {
            MsgObject mo = SObjDMsg.getMsgObject("69");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,CLASS_NAME,mo);
        }

        String label = query.getLabel();
        return AssociationDao.getCount(env,objIds,catIds,query.getTaxonomyId(),label);
    }

    public Association[] getQueryResults(Environ env, int resultCount) throws CMSException, SQLException
    {
        // The count must be positive. For example, 0 raises INVALID_PARAMETER with the count as a
        // message argument.
        if (resultCount <= 0)
        {
            MsgObject mo = SObjDMsg.getMsgObject("71",new Integer(resultCount));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,CLASS_NAME,mo);
        }

        if (mStmt == null || mResults == null)
        {
            return new Association[0];
        }

        ArrayList assList = new ArrayList();
        // Column positions are looked up by name on every call.
        int objIdCol = mResults.findColumn("cmsObjectId");
        int catIdCol = mResults.findColumn("categoryId");
        int labelIdCol = mResults.findColumn("label");
        int i=0;

        // Stops after resultCount rows or at the end of the cursor, whichever comes first, so i
        // ends up as the number of rows read.
        for (; i<resultCount&&mResults.next(); i++) 
        {
            ObjectId objId = ServerObjectId.fromResultSet(mResults,objIdCol);
            ObjectId catId = ServerObjectId.fromResultSet(mResults,catIdCol);
            
            String label = env.getDbms().getString(mResults,labelIdCol);
            // padded marker stored in place of a null label
            if(label.equals("------------------------------------NULL")){
            	label = null;
            }
            assList.add(new Association(objId,catId,label));
        }

        // A short batch means the cursor is exhausted, so resources are released here. With 20
        // rows and batches of 10, the calls return 10, 10 and then 0, and only that third call
        // closes.
        if (i<resultCount) 
        {
            closeQuery(env);
        }
        
        return (Association[])assList.toArray(new Association[assList.size()]);
    }

    public void closeQuery(Environ env)
    {
        try 
        {
            // The result set is closed before its statement, and each close error is swallowed so
            // the connection is still returned.
            if (mStmt != null) 
            {
                if (mResults != null)
                {
                    try
                    {
                        mResults.close();
                    }
                    catch(SQLException ignore)
                    {
                    }
                }

                try
                {
                    mStmt.close();
                }
                catch(SQLException ignore)
                {
                }
            }

            if (mConn != null)
            {
                env.closeNonTxConnection(mConn.getConnection());
            }
        }
        catch (SQLException ex)
        {
            // An SQLException thrown while returning the connection is logged, not passed on to
            // the caller.
            if (logger.isEnabledFor(Level.ERROR))
            { 
                MsgObject mo = SObjDMsg.getMsgObject("6");
                logger.error(mo,ex);
            }
        }
        finally
        {
            // Clearing all three fields in finally makes a second closeQuery do nothing and stops
            // later reads.
            mResults = null;
            mStmt = null;
            mConn = null;
        }

        return;
    }
    
    /**
     * Returns true for a null or empty array; it returns false at the first null or invalid
     * element.
     */
    private static boolean validateIdList(ObjectId[] ids)
    {
        if (ids != null) 
        {
            for (int i=0;i<ids.length;i++)
            {
                ObjectId id = ids[i];
                if (id == null || !id.isValid()) 
                {
                    return false;
                }
            }
        }
        
        return true;
    }

    private static DbConnection establishDbConnection(Environ env ) throws SQLException, CMSException
    {
        DbConnection dbconn = null;
        
        Connection conn  = env.getNonTxConnection();
        dbconn = new DbConnection();
        try
        {
            // If wrapping fails, the raw connection is returned to the environment before the
            // exception is rethrown.
            dbconn.connect(conn);
        }
        catch (SQLException sqlex)
        {
            env.closeNonTxConnection(conn);
            throw sqlex;
        }
        return dbconn;
    }

}

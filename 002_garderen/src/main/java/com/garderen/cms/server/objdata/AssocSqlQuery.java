/*
 * Runs association queries against the database and hands the results back in batches. execQuery
 * checks the query, maps its order-by entries to column names and opens a non-transactional
 * connection with its isolation level changed. It then asks AssociationDao for a statement, and
 * the returned instance holds that statement's result set. Callers pull rows with repeated
 * getQueryResults calls and release the cursor, statement and connection with closeQuery; a batch
 * that comes up short closes them by itself. getCount runs the same checks but asks the DAO for a
 * count instead of holding a cursor open.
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

public class AssocSqlQuery {

    private static final ContextLogger logger = LoggingManager.getContextLogger(AssocSqlQuery.class);

    private static final String CLASS_NAME = "AssocSqlQuery";

    /**
     * The instance owns these three from construction until closeQuery, which sets all of them to
     * null; after that getQueryResults returns an empty array.
     */
    private DbConnection mConn = null;
    private Statement mStmt = null;
    private ResultSet mResults = null;

    private AssocSqlQuery(DbConnection conn, Statement stmt) throws SQLException {
        mConn = conn;
        mStmt = stmt;
        // Takes the result set of the statement the DAO already ran; if this throws, execQuery
        // closes the statement and the connection.
        mResults = mStmt.getResultSet();
    }

    /**
     * Every failure after the connection is opened closes it before rethrowing, so the caller owns
     * a connection only once an instance is returned.
     */
    public static AssocSqlQuery execQuery(Environ env, AssocQuery query) throws CMSException, SQLException {
        if (query == null) {
            MsgObject mo = SObjDMsg.getMsgObject("78");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
        }

        ObjectId[] objIds = query.getObjIds();
        // A null list passes; only a null or invalid element makes the check fail.
        if (!validateIdList(objIds)) {
            MsgObject mo = SObjDMsg.getMsgObject("70");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
        }

        ObjectId[] catIds = query.getCategoryIds();
        if (!validateIdList(catIds)) {
            MsgObject mo = SObjDMsg.getMsgObject("69");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
        }

        String label = query.getLabel();

        // The two arrays run in parallel, so the column name and direction of one order-by entry
        // share an index.
        ArrayList orderByList = query.getOrderByList();
        String[] orderCols = new String[orderByList.size()];
        boolean[] orderAsc = new boolean[orderByList.size()];
        int i = 0;

        for (Iterator iter = orderByList.iterator(); iter.hasNext(); ) {
            TaxonomyOpsQuery.OrderByEntry obe = (TaxonomyOpsQuery.OrderByEntry) iter.next();
            AssocQueryProp prop = (AssocQueryProp) obe.getProp();

            // Values 0, 1 and 2 map to the same three columns that getQueryResults reads back; any
            // other value leaves orderCols[i] null while its direction is still stored.
            switch (prop.getValue()) {
                case 0:
                    orderCols[i] = "cmsObjectId";
                    break;
                case 1:
                    orderCols[i] = "categoryId";
                    break;
                case 2:
                    orderCols[i] = "label";
                    break;
            }

            orderAsc[i] = obe.getAscending();
            i++;
        }

        // establishDbConnection closes the raw connection itself if setup fails, so nothing needs
        // closing here yet.
        DbConnection conn = establishDbConnection(env);
        Statement stmt;
        try {
            stmt = AssociationDao.getResultSet(conn.getConnection(), objIds, catIds, query.getTaxonomyId(), label, orderCols, orderAsc);
        } catch (CMSException cmsex) {
            env.closeNonTxConnection(conn.getConnection());
            throw cmsex;
        } catch (SQLException sqlex) {
            env.closeNonTxConnection(conn.getConnection());
            throw sqlex;
        }

        try {
            // The statement already exists at this point, so a failure here must close both the
            // statement and the connection.
            return new AssocSqlQuery(conn, stmt);
        } catch (SQLException sqlex) {
            try {
                stmt.close();
            } catch (SQLException ignore) {
            }
            env.closeNonTxConnection(conn.getConnection());
            throw sqlex;
        }
    }

    /**
     * Repeats the execQuery checks but needs no ordering or open cursor, and passes env to the DAO
     * rather than a connection.
     */
    public static int getCount(Environ env, AssocQuery query) throws CMSException, SQLException {
        if (query == null) {
            MsgObject mo = SObjDMsg.getMsgObject("78");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
        }

        ObjectId[] objIds = query.getObjIds();
        if (!validateIdList(objIds)) {
            MsgObject mo = SObjDMsg.getMsgObject("70");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
        }

        ObjectId[] catIds = query.getCategoryIds();
        if (!validateIdList(catIds)) {
            MsgObject mo = SObjDMsg.getMsgObject("69");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
        }

        String label = query.getLabel();
        return AssociationDao.getCount(env, objIds, catIds, query.getTaxonomyId(), label);
    }

    public Association[] getQueryResults(Environ env, int resultCount) throws CMSException, SQLException {
        // A batch size of zero or less is rejected before the cursor is touched.
        if (resultCount <= 0) {
            MsgObject mo = SObjDMsg.getMsgObject("71", new Integer(resultCount));
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
        }

        // Both fields are null after closeQuery, so later calls return an empty array.
        if (mStmt == null || mResults == null) {
            return new Association[0];
        }

        ArrayList assList = new ArrayList();
        // Column positions are looked up by name once per batch.
        int objIdCol = mResults.findColumn("cmsObjectId");
        int catIdCol = mResults.findColumn("categoryId");
        int labelIdCol = mResults.findColumn("label");
        int i;

        // resultCount is tested before next(), so a full batch never moves the cursor past a row.
        // With resultCount 10 and 4 rows left, i ends at 4 and the query closes. With exactly 10
        // rows left, it stays open, and the next call reads nothing and closes.
        for (i = 0; i < resultCount && mResults.next(); i++) {
            ObjectId objId = ServerObjectId.fromResultSet(mResults, objIdCol);
            ObjectId catId = ServerObjectId.fromResultSet(mResults, catIdCol);
            String label = env.getDbms().getString(mResults, labelIdCol);

            // the stored placeholder stands for a missing label
            if (label.equals("------------------------------------NULL")) {
                label = null;
            }

            Association ass = new Association(objId, catId, label);
            assList.add(ass);
        }

        // fewer rows than requested means the result set is exhausted
        if (i < resultCount) {
            closeQuery(env);
        }

        // toArray is given an array of the exact size, so the returned array holds only the rows
        // read.
        return (Association[]) (Association[]) assList.toArray(new Association[assList.size()]);
    }

    /**
     * Can be called more than once, since every field is checked for null and cleared at the end.
     */
    public void closeQuery(Environ env) {
        try {
            if (mStmt != null) {

                if (mResults != null) {
                    try {
                        mResults.close();
                    } catch (SQLException ignore) {
                    }
                }

                try {
                    mStmt.close();
                } catch (SQLException ignore) {
                }
            }

            if (mConn != null) {
                try {
                    // Sets the isolation back to 2, undoing the 1 set in establishDbConnection;
                    // the finally returns the connection even if this reset throws.
                    mConn.resetTransactionIsolation(2);
                } finally {
                    env.closeNonTxConnection(mConn.getConnection());
                }
            }
        } catch (SQLException ex) {
            // SQL errors here are logged rather than thrown, so closing never fails for the
            // caller.
            if (logger.isEnabledFor(Level.ERROR)) {
                MsgObject mo = SObjDMsg.getMsgObject("6");
                logger.error(mo, ex);
            }
        } finally {
            // Cleared even after an error, so a second close or fetch does not reuse closed
            // objects.
            mResults = null;
            mStmt = null;
            mConn = null;
        }
    }

    /**
     * Returns true for a null or empty array.
     */
    private static boolean validateIdList(ObjectId[] ids) {
        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                ObjectId id = ids[i];
                if (id == null || !id.isValid()) {
                    return false;
                }
            }
        }

        return true;
    }

    private static DbConnection establishDbConnection(Environ env) throws SQLException, CMSException {
        DbConnection dbconn = null;
        Connection conn = env.getNonTxConnection();

        // The flag stays false if connect or setTransactionIsolation throws, so the finally closes
        // the raw connection only when setup failed.
        boolean connected = false;
        try {
            dbconn = new DbConnection();
            dbconn.connect(conn);
            dbconn.setTransactionIsolation(1);
            connected = true;
        } finally {
            if (!connected) {
                env.closeNonTxConnection(conn);
            }
        }

        return dbconn;
    }
}

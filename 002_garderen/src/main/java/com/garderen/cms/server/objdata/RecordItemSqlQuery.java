/*
 * Builds SQL SELECT queries for record items on top of the project item query, adding the record
 * source column, the key stored in an object blob, and filters on record keys held in
 * vgnRecordKeyMap. The hooks deal with record-specific flags and properties, and the return,
 * count, join and result hooks then pass on to the superclass. setReturns keeps the requested
 * record fields in mReturns, and setBundleFromResults reads only those columns back from each row.
 * For that reason setReturns must run before any rows are converted.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.QueryProp;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.RecordItemBundleFlags;
import com.garderen.cms.client.common.RecordItemProp;
import com.garderen.cms.client.common.RecordWhereClause;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.RecordDao;
import com.garderen.util.IObjectProp;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.PropFlags;

import java.util.HashMap;

public class RecordItemSqlQuery extends ProjectItemSqlQuery {

    private static final String CLASS_NAME = "RecordItemSqlQuery";
    
    /**
     * Record-specific fields requested by the last setReturns call. It is null until setReturns
     * runs.
     */
    private RecordItemBundleFlags mReturns;

    /**
     * Overrides the base class hook function to set just the fields that are
     * returned from the SELECT SQL statement as specified by the returns
     * parameter.
     * 
     * @param allReturns -
     *            flags that specify the fields to return
     */
    protected void setReturns(CMSObjectBundleFlags allReturns) {

        // The cast throws ClassCastException unless the caller passes RecordItemBundleFlags.
        RecordItemBundleFlags returns = (RecordItemBundleFlags) allReturns;

        mReturns = new RecordItemBundleFlags();

        if (returns.hasKey()) {
            mReturns.setKey();
            // Clearing the flag on the caller's object means the superclass receives only the
            // flags this class did not handle.
            returns.clearKey();

            // The key is read from the blob column, and setJoins joins vgnObjectBlob when the key
            // flag is set.
            addColumn("blobField", "vgnObjectBlob");
        }

        if (returns.hasRecordSourceId()) {
            mReturns.setRecordSourceId();
            returns.clearRecordSourceId();

            addColumn("recordSource", RecordDao.getTableName(isSnapshotQuery()));
        }

        super.setReturns(returns);
    }

    protected int setMultiValuedQueryCount(CMSObjectBundleFlags mvReturns) {

        RecordItemBundleFlags returns = (RecordItemBundleFlags) mvReturns;

        int myCount = 0;
        
        // No multi-valued queries are added here, so the count is the superclass's count alone.
        return myCount + super.setMultiValuedQueryCount(mvReturns);
    }

    /**
     * Overrides the base class hook function to set the ORDER BY clause of the
     * SELECT SQL statement given by the specified property.
     * 
     * @param p -
     *            the property by which to order the fields of this query
     */
    protected void setOrderBy(IObjectProp p) {

        if (!(p instanceof RecordItemProp)) {
            super.setOrderBy(p);
            return;
        }

        RecordItemProp prop = (RecordItemProp) p;

        // Only the record source id adds an ORDER BY column. Other RecordItemProp values add
        // nothing and are not passed to the superclass.
        switch (prop.getValue()) {
        case RecordItemProp.RECORD_SOURCE_ID_VAL:
            addOrderByColumn("recordSource",
                RecordDao.getTableName(isSnapshotQuery()));
            break;
        }
    }

    protected void setWhereTerm(WhereTerm term) {

        Object obj = term.getProp();

        if (obj instanceof RecordItemProp) {
            RecordItemProp prop = (RecordItemProp) obj;

            // As with ordering, other RecordItemProp values add no WHERE term.
            switch (prop.getValue()) {
            case RecordItemProp.RECORD_SOURCE_ID_VAL:
                addWhereTerm("recordSource", RecordDao
                    .getTableName(isSnapshotQuery()), term);
                break;
            }
        }

        else if (obj instanceof QueryProp
                && (obj
                    .equals(RecordWhereClause.STRING_KEY_QUERY_PROP) || obj
                    .equals(RecordWhereClause.INTEGER_KEY_QUERY_PROP))) {
            // String and integer key filters both compare against keyValue. setJoins adds the
            // vgnRecordKeyMap join when either property is present.
            addWhereTerm("keyValue", "vgnRecordKeyMap", term);
        } else if (obj instanceof QueryProp
                && obj.equals(RecordWhereClause.MULTI_VALUED_KEY_QUERY_PROP)) {

            // The value holds one entry per key index. An empty array throws
            // ArrayIndexOutOfBoundsException at keys[0].
            Object[] keys = (Object[]) term.getValue();

            WhereTerm keyTerm = new WhereTerm((QueryProp) obj, term.getOp(),
                keys[0].toString());

            // Pins the first key to keyIndex 0 so that it matches only that position.
            WhereTerm idxTerm = new WhereTerm((QueryProp) obj,
                NumberQueryOp.EQUAL, new Integer(0));

            // For keys {"a","b"} the group reads roughly ( keyIndex = 0 and keyValue op 'a' and
            // <qualified recordId> in (select recordId from vgnRecordKeyMap where recordId =
            // <qualified recordId> and keyIndex = 1 and keyValue op 'b') ).
            addWhereTerm("(");
            addWhereTerm("keyIndex", "vgnRecordKeyMap", idxTerm);
            addWhereTerm(" and ");
            addWhereTerm("keyValue", "vgnRecordKeyMap", keyTerm);

            String recIdCol = null;
            String recIdJoinCol = null;
            String inSubSelect1 = null;
            String inSubSelect2 = null;
            String inSubSelect3 = null;

            // every further key must match the same record at its own index
            for (int i = 1; i < keys.length; i++) {
                // The sub-select fragments are built once on the first pass and reused for every
                // later index.
                if (i == 1) {
                    recIdJoinCol = getQualifiedColumn("recordId",
                        "vgnRecordKeyMap");

                    inSubSelect1 = new StringBuilder().append(
                        " in (select recordId from vgnRecordKeyMap where recordId = ")
                            .append(recIdJoinCol)
                            .append(" and ").append("keyIndex").append(" = ")
                            .toString();

                    inSubSelect2 = " and keyValue" + term.getOp().toString()
                            + "'";
                    inSubSelect3 = "')";
                    recIdCol = recIdJoinCol;
                }

                // Single quotes in the key are doubled so the value stays inside its SQL string
                // literal.
                addWhereTerm(" and " + recIdCol + inSubSelect1 + i
                        + inSubSelect2 + keys[i].toString().replace("'", "''")
                        + inSubSelect3);

                // From the second extra key onward, the outer column is the bare recordId and not
                // the qualified one.
                recIdCol = "recordId";
            }

            addWhereTerm(")");
        } else {
            super.setWhereTerm(term);
        }

        return;
    }

    protected void setPrimaryKey() {

        // The primary key is the id column of the record table or its snapshot table.
        addPrimaryKeyColumn("id", RecordDao.getTableName(isSnapshotQuery()));
    }

    protected void setJoins(PropFlags allFlags, boolean initialized) {

        RecordItemBundleFlags rcFlags = (RecordItemBundleFlags) allFlags;

        // Records are joined to the CMS object table on id only on the first call. The superclass
        // is then always called with true.
        if (!initialized) {
            addJoin("id", CMSObjectDao.getTableName(isSnapshotQuery()));
        }

        if (rcFlags.hasKey()) {
            if (isSnapshotQuery()) {
                // In snapshot queries the blob is joined through the obj column of
                // vgnObjectSnapshotSet.
                addJoin("obj", "vgnObjectBlob", "obj", "vgnObjectSnapshotSet");
            } else {
                addJoin("obj", "vgnObjectBlob");
            }
            // Limits the blob join to the row with indexField 0, which holds the key.
            addJoinTerm("indexField", "vgnObjectBlob", " = 0");
        }

        {
            QueryProp[] props = getExtraQueryProperties();

            // The break adds the key-map join at most once, even when several key properties are
            // present.
            for (int i = 0; i < props.length; i++) {
                QueryProp p = props[i];
                if (p.equals(RecordWhereClause.STRING_KEY_QUERY_PROP)
                        || p.equals(RecordWhereClause.INTEGER_KEY_QUERY_PROP)
                        || p.equals(RecordWhereClause.MULTI_VALUED_KEY_QUERY_PROP)) {

                    if (isSnapshotQuery()) {
                        addJoin("recordId", "vgnRecordKeyMap", "obj",
                            "vgnObjectSnapshotSet");
                    } else {
                        addJoin("recordId", "vgnRecordKeyMap");
                    }

                    break;
                }
            }
        }

        super.setJoins(allFlags, true);
    }

    /**
     * Converts the results from the SELECT SQL statement executed into the
     * bundle.
     * 
     * @param bundle -
     *            the RecordItemBundle that will contain the data returned
     *            from the SQL statement
     * @param results -
     *            the row data returned from the SQL statement
     */
    protected void setBundleFromResults(RecordItemBundle bundle, HashMap results)
            throws CMSException {

        // Only fields recorded in mReturns are read, so setReturns must have run for this query.
        if (mReturns.hasRecordSourceId()) {
            // The recordSource column holds the source id as a string, and here it is wrapped in
            // an ObjectId.
            bundle.setRecordSourceId(new ObjectId((String) results
                .get("recordSource")));
        }

        if (mReturns.hasKey()) {
            // The blob bytes are decoded by CMSBigBytes and cast to Object[] to form the record
            // key.
            bundle.setKey((Object[]) CMSBigBytes.fromBLOBBytes((byte[]) results
                .get("blobField")));
        }
        super.setBundleFromResults(bundle, results);
    }

    private static final String mKeyJoinTerm = " = 0";

    public RecordItemSqlQuery() {
        super();
    }

    /**
     * Creates a RecordItemBundle and fills it from the row data.
     * 
     * @param results -
     *            the row data returned from the SQL statement
     * @return - the filled bundle
     * @throws CMSException
     *             if the row data cannot be converted
     */
    protected CMSObjectBundle getBundleFromResults(HashMap results)
            throws CMSException {
        // A new bundle is created for each row before the record and superclass fields are filled
        // in.
        RecordItemBundle bundle = new RecordItemBundle();

        setBundleFromResults(bundle, results);

        return (bundle);
    }
}

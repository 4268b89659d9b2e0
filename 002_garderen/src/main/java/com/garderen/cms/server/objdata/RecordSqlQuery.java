/*
 * Limits the record-item query to CMS objects of the record type by adding a type filter on the
 * CMS object table. It relies on RecordItemSqlQuery for joins, returns and result copying, and
 * produces RecordBundle instances.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.util.PropFlags;

import java.util.HashMap;

public class RecordSqlQuery extends RecordItemSqlQuery {

    protected void setJoins(PropFlags allFlags, boolean initialized) {
        if (!initialized) {
            // The numeric type value is looked up from CMSConstants.Record.TYPE and bound as the
            // parameter of " = ?"; it is added only on the outermost call, when initialized is
            // false.
            addJoinTerm("typeField",
                    CMSObjectDao.getTableName(isSnapshotQuery()), " = ?", 
                    Integer.toString(CMSObjectTypeMapDao.getValue(CMSConstants.Record.TYPE)));
        }
        super.setJoins(allFlags, initialized);
    }

    protected void setReturns(CMSObjectBundleFlags allReturns) {
        RecordBundleFlags returns = (RecordBundleFlags) allReturns;
        // The cast makes any flags object other than RecordBundleFlags fail with a
        // ClassCastException.
        super.setReturns(returns);
    }

    protected CMSObjectBundle getBundleFromResults(HashMap results)
            throws CMSException {
        RecordBundle bundle = new RecordBundle();
        setBundleFromResults(bundle, results);
        return bundle;
    }
}

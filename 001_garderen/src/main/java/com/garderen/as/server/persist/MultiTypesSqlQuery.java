package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.MultiTypesDBQuery;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.WhereClause;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.InQueryOp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SQL query for a MultiTypesDBQuery: the managed objects that match its own where clause and the
 * per-type queries it holds, any of them (matchAllContents false) or every one of them (true).
 * The per-type queries run first for the ids they match; the managed object query then takes
 * those ids as parameters.
 */
public class MultiTypesSqlQuery extends ManagedObjectSqlQuery {
    /** Ids per IN term; the terms are joined with or. */
    private static final int ID_CHUNK = 500;
    /** Rows per fetch of a per-type query (the most one fetch may ask for). */
    private static final int FETCH_CHUNK = 5000;
    /** Set when the per-type queries leave no id, so no SQL is run. */
    private boolean mNoMatch = false;

    protected static MultiTypesSqlQuery newInstance(Query query, AsObjectRequestParameters params) throws ApplicationException, ValidationException {
        MultiTypesDBQuery mtQuery = (MultiTypesDBQuery) query;
        Set<ManagedObjectVCMRef> ids = getContentIds(mtQuery);
        Query narrowed = mtQuery;
        if (ids != null && !ids.isEmpty()) {
            ManagedObjectVCMRef[] idArray = ids.toArray(new ManagedObjectVCMRef[ids.size()]);
            ManagedObjectWhereClause idClause = new ManagedObjectWhereClause();
            idClause.setMatchAny(true);
            for (int i = 0; i < idArray.length; i += ID_CHUNK) {
                idClause.checkContentManagementIds(InQueryOp.IN, Arrays.copyOfRange(idArray, i, Math.min(i + ID_CHUNK, idArray.length)));
            }
            ManagedObjectWhereClause clause = new ManagedObjectWhereClause();
            WhereClause own = mtQuery.getWhereClause();
            if (own != null) {
                clause.addWhereClause(own);
            }
            clause.addWhereClause(idClause);
            narrowed = (Query) mtQuery.clone();
            narrowed.setWhereClause(clause);
        }
        MultiTypesSqlQuery q = new MultiTypesSqlQuery(narrowed, params);
        q.mNoMatch = (ids != null && ids.isEmpty());
        q.initialize(narrowed, params);
        return q;
    }

    protected MultiTypesSqlQuery(Query query, AsObjectRequestParameters params) {
        super(query, params);
    }

    /**
     * The ids the per-type queries match: their union, or with matchAllContents their
     * intersection. Null when nothing restricts the query (matchAllContents with no per-type
     * query).
     */
    private static Set<ManagedObjectVCMRef> getContentIds(MultiTypesDBQuery mtQuery) throws ApplicationException, ValidationException {
        Set<ManagedObjectVCMRef> result = null;
        for (Object sub : mtQuery.getQueryList()) {
            Set<ManagedObjectVCMRef> ids = getIds((Query) sub);
            if (result == null) {
                result = ids;
            } else if (mtQuery.getMatchAllContents()) {
                result.retainAll(ids);
            } else {
                result.addAll(ids);
            }
        }
        if (result == null && !mtQuery.getMatchAllContents()) {
            result = new HashSet<ManagedObjectVCMRef>();
        }
        return result;
    }

    private static Set<ManagedObjectVCMRef> getIds(Query query) throws ApplicationException, ValidationException {
        RequestParameters idParams = new RequestParameters();
        idParams.construct().carryDataMaps();
        idParams.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        idParams.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        Set<ManagedObjectVCMRef> ids = new HashSet<ManagedObjectVCMRef>();
        int count = getInstance(query, idParams).fetchQueryCount();
        for (int from = 0; from < count; from += FETCH_CHUNK) {
            List rows = getInstance(query, idParams).fetchQueryResults(from, Math.min(from + FETCH_CHUNK, count));
            for (Object row : rows) {
                if (row != null) {
                    ids.add((ManagedObjectVCMRef) ((Map) row).get("contentManagementId"));
                }
            }
        }
        return ids;
    }

    protected int fetchQueryCount() throws ApplicationException, ValidationException {
        return mNoMatch ? 0 : super.fetchQueryCount();
    }

    protected List fetchQueryResults(int fromIndex, int toIndex) throws ApplicationException, ValidationException {
        return mNoMatch ? new ArrayList() : super.fetchQueryResults(fromIndex, toIndex);
    }
}

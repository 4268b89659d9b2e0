/*
 * Runs server-side query operations and wraps each one in the "vcm.query" logging context. Each
 * public method pushes that context, writes its arguments to the trace log when tracing is on, and
 * hands the query and request parameters to a static method of AsObjectQueryImplBase. It then pops
 * the context in a finally block. execute returns a paging list, size returns a count and subList
 * returns a range of results.
 */
package com.garderen.as.server.logic.query;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.ejb.IQueryManagerOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.persist.AsObjectQueryImplBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.List;

public class QueryManagerOpsLogic extends OpsLogic
        implements IQueryManagerOps {
    private static final ContextLogger log = LoggingManager
            .getContextLogger(com.garderen.as.server.logic.query.QueryManagerOpsLogic.class);

    /**
     * Context tag pushed by all three operations, so overriding it retags every trace and error
     * line they emit.
     */
    protected String getLoggingContext() {
        return "vcm.query";
    }

    public IPagingList execute(Query query,
                               AsObjectRequestParameters params)
            throws ApplicationException, ValidationException {

        // Pushed before tracing so the trace lines carry the query context; the matching pop sits
        // in the finally block so the context stack stays balanced even when the query throws.
        ContextLogger.pushContext(getLoggingContext());
        // The guard skips building parameter dumps when tracing is off.
        if (log.isTraceEnabled()) {
            log.trace(
                    "execute(Query query,AsObjectRequestParameters params)");
            DebugUtil.logParam(log, "execute", "query", query);
            DebugUtil.logParam(log, "execute", "params", params);
        }
        try {

            // Any exception from the delegate passes straight to the caller after the finally
            // block pops the context.
            return AsObjectQueryImplBase.preparePagingListQuery(query, params);

        } finally {
            ContextLogger.popContext();
        }

    }

    public int size(Query query,
                    AsObjectRequestParameters params)
            throws ApplicationException, AuthorizationException, ValidationException {

        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace(
                    "size(Query query,AsObjectRequestParameters params)");
            DebugUtil.logParam(log, "size", "query", query);
            DebugUtil.logParam(log, "size", "params", params);
        }
        try {

            return AsObjectQueryImplBase.executeQueryCount(query, params);

        } finally {
            ContextLogger.popContext();
        }

    }

    public List subList(Query query,
                        AsObjectRequestParameters params,
                        int fromIndex,
                        int toIndex)
            throws ApplicationException, AuthorizationException, ValidationException {

        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace(
                    "subList(Query query,AsObjectRequestParameters params,int fromIndex,int toIndex)");
            DebugUtil.logParam(log, "subList", "query", query);
            DebugUtil.logParam(log, "subList", "params", params);
            DebugUtil.logParam(log, "subList", "fromIndex", fromIndex);
            DebugUtil.logParam(log, "subList", "toIndex", toIndex);
        }
        try {

            // fromIndex and toIndex are passed on unchanged; no range check happens here.
            return AsObjectQueryImplBase.executeQuerySelect(query, params, fromIndex, toIndex);

        } finally {
            ContextLogger.popContext();
        }

    }

}

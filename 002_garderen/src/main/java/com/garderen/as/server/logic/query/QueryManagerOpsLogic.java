/*
 * Stateless session bean that answers query requests from local and remote clients by handing each
 * one to static methods of AsObjectQueryImplBase. The three execute overloads all end up in the
 * AsObjectRequestParameters version, which builds a paging list. The size method runs a count
 * query and subList runs a select query for a range. Every public method pushes this bean's
 * logging context on entry and pops it in a finally block, so the pushes and pops stay paired even
 * when one execute overload calls another. Every method here is marked NOT_SUPPORTED, while the
 * class default is SUPPORTS.
 */
package com.garderen.as.server.logic.query;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IQueryManagerOps;
import com.garderen.as.client.ejb.IQueryManagerOpsLocal;
import com.garderen.as.client.ejb.IQueryManagerOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.persist.AsObjectQueryImplBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.List;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

@Stateless(name = "QueryManagerOps", description = "The QueryManagerOps bean", mappedName = "QueryManagerOps")
@javax.ejb.Remote(com.garderen.as.client.ejb.IQueryManagerOpsRemote.class)
@javax.ejb.Local(com.garderen.as.client.ejb.IQueryManagerOpsLocal.class)
@EJBs({
    // Each entry maps an environment name to a home interface and the mapped name it resolves to
    // in the server.
    @EJB(name="ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface=com.garderen.cms.client.ejb.CMSObjectGroupHome.class, mappedName="vignette.ejb.cms.CMSObjectGroup"), 
    @EJB(name="ejb/vignette.ejb.cms.FileSource", beanInterface=com.garderen.cms.client.ejb.FileSourceHome.class, mappedName="vignette.ejb.cms.FileSource"), 
    @EJB(name="ejb/vignette.ejb.cms.ProgramInfo", beanInterface=com.garderen.cms.client.ejb.ProgramInfoHome.class, mappedName="vignette.ejb.cms.ProgramInfo"), 
    @EJB(name="ejb/vignette.ejb.cms.Project", beanInterface=com.garderen.cms.client.ejb.ProjectHome.class, mappedName="vignette.ejb.cms.Project"), 
    @EJB(name="ejb/vignette.ejb.cms.Record", beanInterface=com.garderen.cms.client.ejb.RecordHome.class, mappedName="vignette.ejb.cms.Record"), 
    @EJB(name="ejb/vignette.ejb.cms.RecordSource", beanInterface=com.garderen.cms.client.ejb.RecordSourceHome.class, mappedName="vignette.ejb.cms.RecordSource"), 
    @EJB(name="ejb/vignette.ejb.cms.StaticFile", beanInterface=com.garderen.cms.client.ejb.StaticFileHome.class, mappedName="vignette.ejb.cms.StaticFile"), 
    @EJB(name="ejb/vignette.ejb.cms.Taxonomy", beanInterface=com.garderen.cms.client.ejb.TaxonomyHome.class, mappedName="vignette.ejb.cms.Taxonomy"), 
    @EJB(name="ejb/vignette.ejb.cms.WfActivity", beanInterface=com.garderen.cms.client.ejb.WfActivityHome.class, mappedName="vignette.ejb.cms.WfActivity"), 
    @EJB(name="ejb/vignette.ejb.cms.WfAssignment", beanInterface=com.garderen.cms.client.ejb.WfAssignmentHome.class, mappedName="vignette.ejb.cms.WfAssignment"), 
    @EJB(name="ejb/vignette.ejb.cms.WfDefinition", beanInterface=com.garderen.cms.client.ejb.WfDefinitionHome.class, mappedName="vignette.ejb.cms.WfDefinition"), 
    @EJB(name="ejb/vignette.ejb.cms.WfGroup", beanInterface=com.garderen.cms.client.ejb.WfGroupHome.class, mappedName="vignette.ejb.cms.WfGroup"), 
    @EJB(name="ejb/vignette.ejb.cms.WfPayload", beanInterface=com.garderen.cms.client.ejb.WfPayloadHome.class, mappedName="vignette.ejb.cms.WfPayload"), 
    @EJB(name="ejb/vignette.ejb.cms.WfProcess", beanInterface=com.garderen.cms.client.ejb.WfProcessHome.class, mappedName="vignette.ejb.cms.WfProcess"), 
    @EJB(name="ejb/vignette.ejb.cms.WfProcessMgr", beanInterface=com.garderen.cms.client.ejb.WfProcessMgrHome.class, mappedName="vignette.ejb.cms.WfProcessMgr"), 
    @EJB(name="ejb/vignette.ejb.cms.WfRequester", beanInterface=com.garderen.cms.client.ejb.WfRequesterHome.class, mappedName="vignette.ejb.cms.WfRequester"), 
    @EJB(name="ejb/vignette.ejb.cms.WfRole", beanInterface=com.garderen.cms.client.ejb.WfRoleHome.class, mappedName="vignette.ejb.cms.WfRole"), 
    @EJB(name="ejb/vignette.ejb.cms.WfUser", beanInterface=com.garderen.cms.client.ejb.WfUserHome.class, mappedName="vignette.ejb.cms.WfUser")
})
@Resources({
    // One JDBC data source plus a JMS topic connection factory and topic are bound here; no method
    // shown reads them directly.
    @Resource(name="jdbc/VgnTxDataSource", type=javax.sql.DataSource.class, mappedName="vignette.jdbc.VgnTxDataSource"), 
    @Resource(name="jms/VgnXATopicConnectionFactory", type=javax.jms.TopicConnectionFactory.class, mappedName="vignette.jms.VgnXATopicConnectionFactory"), 
    @Resource(name="jms/vignette.jms.topic.common.VgnGlobalCache", type=javax.jms.Topic.class, mappedName="vignette.jms.topic.common.VgnGlobalCache")
})
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed({"VignetteUser"})
@weblogic.javaee.CallByReference
public class QueryManagerOpsLogic
    extends OpsLogic
    implements IQueryManagerOps, IQueryManagerOpsLocal, IQueryManagerOpsRemote 
{
    // Static and final, so all pooled instances of the bean share this one logger.
    private final static ContextLogger log = LoggingManager.getContextLogger(QueryManagerOpsLogic.class);

    // The context name each public method pushes before logging, so log lines from the query are
    // grouped under it.
    protected String getLoggingContext() {
        return "vcm.query";
    }

    
    // NOT_SUPPORTED makes the container suspend any caller transaction while the query runs, so
    // the query never joins that transaction.
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public IPagingList execute(Query query) 
    throws ApplicationException, ValidationException {
        // The push comes before the debug output so those debug lines already carry the query
        // context.
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled()) {
            log.debug("execute(Query query)");
            DebugUtil.logParam(log, "execute", "query", query);

        }
        try {
            // The cast makes the compiler pick the AsObjectRequestParameters overload, passing
            // null parameters. That call pushes its own context too, so the stack is two deep
            // until both finally blocks pop.
            return execute(query, (AsObjectRequestParameters)null);
        }
        finally {
            // Popping in finally keeps the context stack balanced when the delegate throws;
            // without it a pooled instance's thread would keep a stale context.
            ContextLogger.popContext();
        }
    }
    
    
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public IPagingList execute(Query query, RequestParameters params) 
    throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled()) {
            log.debug("execute(Query query,RequestParameters params)");
            DebugUtil.logParam(log, "execute", "query", query);
            DebugUtil.logParam(log, "execute", "params", params);

        }
        try {
            // Precondition: params must be an AsObjectRequestParameters or null. Any other
            // RequestParameters implementation makes this cast throw ClassCastException before any
            // query work starts, and the finally still pops the context.
            return execute(query, (AsObjectRequestParameters)params);
        }
        finally {
            ContextLogger.popContext();
        }
    }
    
    
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public IPagingList execute(Query query, AsObjectRequestParameters params) 
    throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled()) {
            log.debug("execute(Query query,AsObjectRequestParameters params)");
            DebugUtil.logParam(log, "execute", "query", query);
            DebugUtil.logParam(log, "execute", "params", params);

        }
        try {
            // All query work is in preparePagingListQuery; its exceptions pass straight through to
            // the caller after the context is popped.
            return AsObjectQueryImplBase.preparePagingListQuery(query, params);
        }
        finally {
            ContextLogger.popContext();
        }
    }
    
    
    // Returns the number of rows the query matches, as computed by executeQueryCount; unlike
    // execute, it may also throw AuthorizationException.
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public int size(Query query, AsObjectRequestParameters params)
    throws ApplicationException, AuthorizationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled()) {
            log.debug("size(Query query,AsObjectRequestParameters params)");
            DebugUtil.logParam(log, "size", "query", query);
            DebugUtil.logParam(log, "size", "params", params);

        }
        try {
            // The count is returned unchanged, with no caching in this bean, so repeated calls run
            // the count again.
            return AsObjectQueryImplBase.executeQueryCount(query, params);
        }
        
        finally {
            ContextLogger.popContext();
        }
    }
    
    
    // Returns one window of query results. fromIndex and toIndex go to executeQuerySelect
    // unchanged, with no range checks here: for example, 20 and 40 request that slice exactly as
    // given, and bounds errors come only from the delegate.
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public List subList(Query query, AsObjectRequestParameters params, int fromIndex, int toIndex) 
    throws ApplicationException, AuthorizationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled()) {
            // The two string literals are joined at compile time, so the split costs nothing at
            // run time.
            log.debug("subList(Query query,AsObjectRequestParameters params,int " + "fromIndex,int toIndex)");

            DebugUtil.logParam(log, "subList", "query", query);
            DebugUtil.logParam(log, "subList", "params", params);
            DebugUtil.logParam(log, "subList", "fromIndex", fromIndex);
            DebugUtil.logParam(log, "subList", "toIndex", toIndex);

        }
        try {
            // The raw List comes straight from executeQuerySelect; its element type is whatever
            // that method returns.
            return AsObjectQueryImplBase.executeQuerySelect(query, params, fromIndex, toIndex);
        }
        
        finally {
            ContextLogger.popContext();
        }
    }
    
}

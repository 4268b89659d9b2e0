package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ChannelContentAssociationData;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelViewCISummaryData;
import com.garderen.as.client.common.ChannelViewSortOrder;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ExtensibleObjectDBQuery;
import com.garderen.as.client.common.ExtensibleObjectWhereClause;
import com.garderen.as.client.common.ManagedObjectTrackedProp;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.MultiTypesDBQuery;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.ejb.IChannelOps;
import com.garderen.as.client.ejb.IChannelOpsLocal;
import com.garderen.as.client.ejb.IChannelOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ExtensibleObject;
import com.garderen.as.client.javabean.IChannelAssociate;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.exception.PersistorConnectException;
import com.garderen.as.common.exception.PersistorFinderException;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.database.CommonUtilDatabaseMsg;
import com.garderen.as.server.caching.SiteChannelCache;
import com.garderen.as.server.common.StaticFileRefPagingList;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.event.AsChannelEvent;
import com.garderen.as.server.event.AsEventManager;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogic;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.server.logic.common.ExtensibleApplicationObjectOpsLogic;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.as.server.persist.ChannelPersistor;
import com.garderen.as.server.persist.IPersistor;
import com.garderen.as.server.persist.ManagedObjectPersistor;
import com.garderen.as.server.persist.dao.AsChannelContentAssociationDao;
import com.garderen.as.server.persist.dao.AsChannelDao;
import com.garderen.as.server.persist.dao.MoMetaDao;
import com.garderen.as.server.persist.xml.ChannelHandler;
import com.garderen.as.server.persist.xml.ChannelSerializer;
import com.garderen.as.server.persist.xml.ManagedObjectHandler;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObjectGroupHome;
import com.garderen.cms.client.ejb.FileSourceHome;
import com.garderen.cms.client.ejb.ProgramInfoHome;
import com.garderen.cms.client.ejb.ProjectHome;
import com.garderen.cms.client.ejb.RecordHome;
import com.garderen.cms.client.ejb.RecordSourceHome;
import com.garderen.cms.client.ejb.StaticFileHome;
import com.garderen.cms.client.ejb.TaxonomyHome;
import com.garderen.cms.client.ejb.WfActivityHome;
import com.garderen.cms.client.ejb.WfAssignmentHome;
import com.garderen.cms.client.ejb.WfDefinitionHome;
import com.garderen.cms.client.ejb.WfGroupHome;
import com.garderen.cms.client.ejb.WfPayloadHome;
import com.garderen.cms.client.ejb.WfProcessHome;
import com.garderen.cms.client.ejb.WfProcessMgrHome;
import com.garderen.cms.client.ejb.WfRequesterHome;
import com.garderen.cms.client.ejb.WfRoleHome;
import com.garderen.cms.client.ejb.WfUserHome;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.VgnException;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.sql.DataSource;

import weblogic.javaee.CallByReference;

/**
 * Channel operations are defined in <code>ChannelOps</code>.
 *
 *
 * @see com.garderen.as.client.ejb.IChannelOps
 */
@CallByReference
@RolesAllowed("VignetteUser")
@Remote(IChannelOpsRemote.class)
@Local(IChannelOpsLocal.class)
@Stateless (name="ChannelOps",mappedName="ChannelOps",description="The ChannelOps bean")
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@EJBs({
	// Class-level @EJB entries declare environment references only. No field is injected from
	// them, so they matter only to code that looks these homes up by name.
	@EJB(name="ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface=CMSObjectGroupHome.class,mappedName="vignette.ejb.cms.CMSObjectGroup"),
	@EJB(name="ejb/vignette.ejb.cms.FileSource", beanInterface=FileSourceHome.class,mappedName="vignette.ejb.cms.FileSource"),
	@EJB(name="ejb/vignette.ejb.cms.ProgramInfo", beanInterface=ProgramInfoHome.class,mappedName="vignette.ejb.cms.ProgramInfo"),
	@EJB(name="ejb/vignette.ejb.cms.Project", beanInterface=ProjectHome.class,mappedName="vignette.ejb.cms.Project"),
	@EJB(name="ejb/vignette.ejb.cms.Record", beanInterface=RecordHome.class,mappedName="vignette.ejb.cms.Record"),
	@EJB(name="ejb/vignette.ejb.cms.RecordSource", beanInterface=RecordSourceHome.class,mappedName="vignette.ejb.cms.RecordSource"),
	@EJB(name="ejb/vignette.ejb.cms.StaticFile", beanInterface=StaticFileHome.class,mappedName="vignette.ejb.cms.StaticFile"),
	@EJB(name="ejb/vignette.ejb.cms.Taxonomy", beanInterface=TaxonomyHome.class,mappedName="vignette.ejb.cms.Taxonomy"),
	@EJB(name="ejb/vignette.ejb.cms.WfActivity", beanInterface=WfActivityHome.class,mappedName="vignette.ejb.cms.WfActivity"),
	@EJB(name="ejb/vignette.ejb.cms.WfAssignment", beanInterface=WfAssignmentHome.class,mappedName="vignette.ejb.cms.WfAssignment"),
	@EJB(name="ejb/vignette.ejb.cms.WfDefinition", beanInterface=WfDefinitionHome.class,mappedName="vignette.ejb.cms.WfDefinition"),
	@EJB(name="ejb/vignette.ejb.cms.WfGroup", beanInterface=WfGroupHome.class,mappedName="vignette.ejb.cms.WfGroup"),
	@EJB(name="ejb/vignette.ejb.cms.WfPayload", beanInterface=WfPayloadHome.class,mappedName="vignette.ejb.cms.WfPayload"),
	@EJB(name="ejb/vignette.ejb.cms.WfProcess", beanInterface=WfProcessHome.class,mappedName="vignette.ejb.cms.WfProcess"),
	@EJB(name="ejb/vignette.ejb.cms.WfProcessMgr", beanInterface=WfProcessMgrHome.class,mappedName="vignette.ejb.cms.WfProcessMgr"),
	@EJB(name="ejb/vignette.ejb.cms.WfRequester", beanInterface=WfRequesterHome.class,mappedName="vignette.ejb.cms.WfRequester"),
	@EJB(name="ejb/vignette.ejb.cms.WfRole", beanInterface=WfRoleHome.class,mappedName="vignette.ejb.cms.WfRole"),
	@EJB(name="ejb/vignette.ejb.cms.WfUser", beanInterface=WfUserHome.class,mappedName="vignette.ejb.cms.WfUser")
})
@Resources( {
	// These declare resource references in the bean's environment in the same way. Nothing in this
	// class injects them.
	@Resource(name="jdbc/VgnTxDataSource",type=DataSource.class,mappedName="vignette.jdbc.VgnTxDataSource"),
	@Resource(name="jms/VgnXATopicConnectionFactory",type=TopicConnectionFactory.class,mappedName="vignette.jms.VgnXATopicConnectionFactory"),
	@Resource(name="jms/vignette.jms.topic.common.VgnGlobalCache", type=Topic.class,mappedName="vignette.jms.topic.common.VgnGlobalCache")
} )

public class ChannelOpsLogic extends ExtensibleApplicationObjectOpsLogic
        implements IChannelOps, IChannelOpsLocal, IChannelOpsRemote
{
	
    // Stateless session bean for channel operations. The class default is SUPPORTS, so read
    // methods join a caller's transaction when one exists and run without one otherwise. Every
    // method that changes data is marked REQUIRED. Those methods catch their three checked
    // exceptions only to call setRollbackOnly and rethrow, so a rollback never depends on how the
    // container treats a checked exception by itself. Every public method pushes the channel
    // logging context first and pops it in a finally block, which keeps the context stack balanced
    // on every exit path, including thrown exceptions.
    private static final ContextLogger log 
       = LoggingManager.getContextLogger(ChannelOpsLogic.class);
    
    // Used when getChannelViewCISummaryData receives a null sort order. It is shared across calls,
    // so it must not be modified.
    private static final ChannelViewSortOrder CHANNELVIEW_DEF_SORT_ORDER = new ChannelViewSortOrder();
    
    // getAllCapabilities returns this array instance itself, so every caller shares it and none
    // may modify it.
    private static final Capability[] allCapabilities = {
         AuthorizationHelper.VCM_CHANNEL_DELETE,
         AuthorizationHelper.VCM_CHANNEL_READ,
         AuthorizationHelper.VCM_CHANNEL_WRITE,
         AuthorizationHelper.VCM_DELETE,
         AuthorizationHelper.VCM_DEPLOY_AND_UNDEPLOY,
         AuthorizationHelper.VCM_MODIFY,
         AuthorizationHelper.VCM_MODIFY_ACL,
         AuthorizationHelper.VCM_MODIFY_CHANNEL_ASSOC,
         AuthorizationHelper.VCM_MODIFY_HPD_CACHING_INFO,
         AuthorizationHelper.VCM_MODIFY_TAX_ASSOCS,
         AuthorizationHelper.VCM_PROMOTE_AND_DEMOTE,
         AuthorizationHelper.VCM_SECURITY_READ,
         AuthorizationHelper.VCM_SECURITY_WRITE,
         AuthorizationHelper.VCM_WORKFLOW_DEF_READ
       };
    
    /****
     * Returns an array of all of the VCM capability objects
     *
     * @return an array of Capability objects 
     * ****/
    @Override
    public Capability[] getAllCapabilities() {
       return allCapabilities;
    }

        // The subset of capabilities that getNewCapabilities reports for new channels. It is
        // returned as the same shared instance.
        private static final Capability[] allNewCapabilities = {
         AuthorizationHelper.VCM_CHANNEL_DELETE,
         AuthorizationHelper.VCM_CHANNEL_WRITE,
         AuthorizationHelper.VCM_MODIFY_CHANNEL_ASSOC
       };

    /****
     * Returns an array of Capability objects that apply to
     * new Channel objects
     *
     * @return an array of Capability objects
     *****/
    @Override
    public Capability[] getNewCapabilities() {
       return allNewCapabilities;
    }
    

    /**
     * Returns the context logger configuration context string for channel operation;
     * for internal use only.
     */
    @Override
    protected String getLoggingContext(){
        return "vcm.appsvcs.channel";
    }
    /**
     * Returns a list of <code>Channel</code> objects whose name exactly matches the name
     * parameter passed into the method.
     * @param name The name to be used to find a list of matching <code>Channel</code>
     * objects.
     * @return a paging list containing a list of all of the matching
     * <code>Channel</code> objects.
     * @throws ApplicationException if an error occurs during the retrieval of
     * the managed object list.
     * @throws ValidationException if there is an error validating the
     * name parameter's non-null condition.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public IPagingList findByName(String name)
            throws ApplicationException, ValidationException
    {
        // Pushed before the debug logging, so the log lines are written under the channel context.
        // The matching pop in finally runs even when the delegate throws.
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("findByName(String name)");
            DebugUtil.logParam(log,"findByName", "name", name);									 
        }						
        try {    
            // A null parms is passed on to the two-argument overload.
            return findByName(name, null);
        } finally {															
            ContextLogger.popContext();										     
        }
    }

    /**
     * Returns a list of <code>Channel</code> objects whose name exactly matches the name
     * parameter passed into the method.
     * @param name The name to be used to find a list of matching <code>Channel</code>
     * objects.
     * @param parms Supplies the request parameters to be used during the 
     * execution of this method's logic to facilitate the selective retrievel
     * of the managed object.
     * @return a paging list containing a list of all of the matching
     * <code>Channel</code> objects.
     * @throws ApplicationException if an error occurs during the retrieval of
     * the managed object list.
     * @throws ValidationException if there is an error validating the
     * name parameter's non-null condition.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public IPagingList findByName(String name, RequestParameters parms)
            throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("findByName(String name,RequestParameters parms)");
            DebugUtil.logParam(log,"findByName", "name", name);									 
            DebugUtil.logParam(log,"findByName", "parms", parms);									 
        }						
        try {    
            // Validate parameters.
            ArgumentValidator.checkNotNull(name, "name");
            // Set up query parameters.
            String [] sparms = new String[] { name };

            // Find using query defined in ExtensibleApplicationObjectOpsLogic.
            return findManagedObjectsByQuery(Channel.getTypeObjectTypeRef(),
                                             NAME_QUERY, OQL_ALIAS, sparms, parms);
        } finally {															
            ContextLogger.popContext();										     
        }
    }

    
    /**                                                                                             
     * Returns an entity found by the id passed in.
     * @param id Specifies the identifier of the ManagedObject to retrieve 
     * @param parms Supplies the request parameters to be used during the 
     * execution of this method's logic to facilitate the selective retrievel
     * of the managed object.                                                                       
     * @return <code>ManagedObject</code> The object referenced by the 
     * identifier                                                                       
     * @throws ValidationException if the identifier supplied is null or if 
     * there if the length of the identifiers array is zero.                                                                   
     * @throws ApplicationException in the unlikely event that there was 
     * unexpected database failure.                                                                  
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    @Override
    public ManagedObject findById(ManagedObjectRef id,RequestParameters parms)
            throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("findById(ManagedObjectRef id,RequestParameters parms)");
            DebugUtil.logParam(log,"findById", "id", id);									 
            DebugUtil.logParam(log,"findById", "parms", parms);									 
        }						
        try {    
            // Try to retrieve Channel from cache.
            Channel ch = checkCache(id);
            
            // The cache is consulted first, so a cached channel is returned without using parms.
            // Request parameters affect only database reads.
            if (ch != null) {
                return ch;
            }
    
            // Retieve object via persistor since it wasn't in cache.
            // Validation is done in persistor.
            IPersistor p = getPersistor();
            // Validation of id happens inside the persistor, after the cache lookup, so checkCache
            // must tolerate the ref as given.
            ManagedObject [] mgobjs = p.findByIds(new ManagedObjectRef[] { id }, parms);
            if (mgobjs.length == 1) {
                // Every channel read from the database is put into the cache. The cast holds
                // because the persistor class is ChannelPersistor.
                updateChannelCache((Channel)mgobjs[0]);
                return (mgobjs[0]);
            }
            // More than one match for a single id is reported as a finder error. No match returns
            // null.
            if (mgobjs.length !=0) {
                MsgObject mo = ServerLogicCommonMsg.getMsgObject("1");
                throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, ChannelOpsLogic.class, mo);
            }
    
            // No Channel found with the id passed in.
            return(null);
        } finally {															
            ContextLogger.popContext();										     
        }
    }

    /**
     * Returns an object found by the content management identifier passed into the
     * method.
     * @param cmid The content management identification used during the retrieval 
     * of the ManagedObject.
     * @return ManagedObject The object referenced by the identifier                                                                       
     * @throws ApplicationException in the unlikely event that there is an 
     * unexpected database failure. 
     * @throws ValidationException if the id parameter validation fails
     * @see IChannelOps
     */
    @Override
    public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid)
            throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("findByContentManagementId(ManagedObjectVCMRef cmid)");
            DebugUtil.logParam(log,"findByContentManagementId", "cmid", cmid);									 
        }						
        try {    
            // The single-argument form passes null request parameters, so the cache path and the
            // persistor both see null.
            return findByContentManagementId(cmid,null);
        } finally {															
            ContextLogger.popContext();										     
        }
    }

    /**
     * Returns an object found by the content management identifier passed into the
     * method.
     * @param cmid The content management identification used during the retrieval 
     * of the ManagedObject.
     * @param parms Supplies the request parameters to be used during the 
     * execution of this method's logic to facilitate the selective retrievel
     * of the managed object.
     * @return ManagedObject The object referenced by the identifier                                                                       
     * @throws ApplicationException in the unlikely event that there is an 
     * unexpected database failure. 
     * @throws ValidationException if the id parameter validation fails
     * @see IChannelOps
     */
    @Override
    public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid,
                                       RequestParameters parms  )
                          throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
            DebugUtil.logParam(log,"findByContentManagementId", "cmid", cmid);									 
            DebugUtil.logParam(log,"findByContentManagementId", "parms", parms);									 
        }						
        try {    
            // Try to retrieve Channel from cache.
            Channel ch = checkCache(cmid);
            
            if (ch != null) {
                return ch;
            }
            
            // Retieve object via persistor since it wasn't in cache.
            // Validation is done in persistor.
            IPersistor p = getPersistor();
            ManagedObject [] mgobjs = p.findByIds(new ManagedObjectVCMRef [] { cmid }, parms);
            if (mgobjs.length == 1) {
                updateChannelCache((Channel)mgobjs[0]);
                return (mgobjs[0]);
            }
            if (mgobjs.length !=0) {
                MsgObject mo = ServerLogicCommonMsg.getMsgObject("1");
                throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, ChannelOpsLogic.class, mo);
            }
    
            // No Channel found with the id passed in.
            return(null);
        } finally {															
            ContextLogger.popContext();										     
        }

    }
    
    /**
     * Returns a string array whose elements represent the channel names that form a
     * channel breadcrumb path.
     * @param channelRef The instance to get the breadcrumb path.
     * @param inDescendingOrder The flag to specify the order of the return path.  If true, the root-level 
     * element will be first.

     * @return a string array whose elements represent the channel names that form a
     * channel breadcrumb path, including the name of the channel itself.
     * @throws ValidationException if there is a validation error
     * @throws ApplicationException if there is a non-validation error
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public String[] getBreadcrumbNamePath(ChannelRef channelRef,boolean inDescendingOrder)
            throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("getBreadcrumbNamePath(ChannelRef channelRef,boolean inDescendingOrder)");
            DebugUtil.logParam(log,"getBreadcrumbNamePath", "channelRef", channelRef);									 
            DebugUtil.logParam(log,"getBreadcrumbNamePath", "inDescendingOrder", inDescendingOrder);									 
        }						
        try {    
            try {                                    
                // Validate parameters.      
                ArgumentValidator.checkNotNull(channelRef, "channelRef");                           
    
                String[] breadcrumbNamePath = null;
                 
                // Get ChannelRef path array. 
                RequestParameters rp = new RequestParameters(true);
                // One RequestParameters instance is reused for the path lookup and for every
                // channel read in the loop below.
                ChannelRef[] breadcrumbRefPath
                    = getBreadcrumbPath(channelRef,inDescendingOrder, rp);  
            
                // Create string array using names of channels in
                // breadcrumb ChannelRef array.
                if (breadcrumbRefPath != null) {
                    breadcrumbNamePath = new String[breadcrumbRefPath.length];
                
                    for(int i=0;i<breadcrumbRefPath.length;i++) {
                        // Call getData, which calls ChannelRef.getChannel,
                        // then Channel.getData.
                        ChannelRef chRef = breadcrumbRefPath[i];
						Channel ch = chRef.getChannel(rp);
                        ChannelData chData =ch.getData();
                        breadcrumbNamePath[i]=chData.getName();
    
                    } // for
                }
            
                return breadcrumbNamePath;                                            
    
            } catch (RemoteException e) {                         
                throw (ApplicationException.getOne(                                 
                        ChannelOpsLogic.class,e)); 
            }	
        } finally {															
            ContextLogger.popContext();										     
        }

    }
    
	/**
	 * Returns a <code>ChannelRef</code> array of channels that represent
	 * the breadcrumb path of the target attached to the parent channel.
	 * @param channelRef the contents of this parameter to retrieve a breadcrumb path
	 * @param inDescendingOrder The flag to specify the order of the return path.  If true, the root-level 
	 * element will be first.
	 * @param parms Supplies the request parameters to be used during the 
     * execution of this method's logic to facilitate the selective retrievel
     * of the managed object.
	 * @return a <code>ChannelRef</code> array of channels that represent
	 * the breadcrumb path of the target attached to the parent channel,
	 * including the channel itself.
	 * @exception ValidationException if there is a validation error
     * @throws ApplicationException if there is a non-validation error
	 * @see com.garderen.as.client.ejb.IChannelOps
	 */
	public ChannelRef[] getBreadcrumbPath(ChannelRef channelRef,boolean inDescendingOrder, RequestParameters parms)
		throws ApplicationException, ValidationException
	{
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("getBreadcrumbPath(ChannelRef channelRef,boolean inDescendingOrder,RequestParameters rp)");
            DebugUtil.logParam(log,"getBreadcrumbPath", "channelRef", channelRef);									 
            DebugUtil.logParam(log,"getBreadcrumbPath", "inDescendingOrder", inDescendingOrder);									
            DebugUtil.logParam(log,"getBreadcrumbPath", "rp", parms);									 
        }						
        try {    
            // Validate parameters.
            ArgumentValidator.checkNotNull(channelRef, "channelRef");
            
            // Get back copy of passed in ChannelRef which is scoped
            // correctly to this bean.  
            channelRef = new ChannelRef(channelRef.getId());
                
            // The channel itself is first, followed by its parent and each further ancestor, up to
            // a channel with no parent.
            ArrayList<ChannelRef> breadcrumbPathList = new ArrayList<ChannelRef>();
            ChannelRef parentRef = channelRef.getChannel(parms).getData().getParentChannelRef();
            
            // Add child channel to breadcrumb.
            breadcrumbPathList.add(channelRef);
            while(parentRef != null) {
                breadcrumbPathList.add(parentRef);
                parentRef=parentRef.getChannel(parms).getData().getParentChannelRef();            
               }
            
            // Example: for root A above B above C, asking for C gives [C, B, A], or [A, B, C] when
            // inDescendingOrder is true.
            if (inDescendingOrder)
            	Collections.reverse(breadcrumbPathList);   
            
            ChannelRef[] returnArray = breadcrumbPathList.toArray(
			new ChannelRef[breadcrumbPathList.size()]); 
        
            return returnArray;
    
        } catch (RemoteException e) {
            throw (ApplicationException.getOne(ChannelOpsLogic.class, e));
        } finally {															
            ContextLogger.popContext();										     
        }

	}    

    /**    
     * Finds the root channel of the channel tree that contains the given channel.
     * @param channelRef the reference to the channel for which the root channel is to be found.
     * @return a <code>ChannelRef</code> that points to the root channel; the
     * channel itself if it has no parent.
     * @throws ValidationException if there is an error validating the data or
     * if there is an error accessing the data via the <code>ChannelRef</code>
     * parameters.
     * @throws ApplicationException if there is an error accessing internal data via
     * the <code>ChannelRef</code> parameters.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public ChannelRef getRootChannel(ChannelRef channelRef)
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("getRootChannel(ChannelRef channelRef)");
            DebugUtil.logParam(log,"getRootChannel", "channelRef", channelRef);									 
        }						
        try {    
            try {
                // Validate parameters.
                ArgumentValidator.checkNotNull(channelRef, "channelRef");
    
                // Wrappers for Channel remote interfaces.
                Channel channel;
                ChannelData channelData;
                // parent stays null when the channel has no parent, and then the channel itself is
                // returned as the root.
                Channel parent = null;
                ChannelData parentData;
    
                // Get the passed in ChannelRef.
                channel = channelRef.getChannel(new RequestParameters(true));
                channelData = channel.getData();
                                
                ChannelRef channelParentRef = channelData.getParentChannelRef();
    
                // Each step loads the next ancestor. The loop ends at the first channel whose
                // parent ref is null.
                while (channelParentRef != null) {
                    parent = channelParentRef.getChannel(new RequestParameters(true));
                    parentData = parent.getData();
    
                    channelParentRef = parentData.getParentChannelRef();
                }   // while
    
                ChannelRef rootChannelRef;
                if (parent != null) {
                    rootChannelRef = new ChannelRef(parent.getId());
                }
                else {
                    rootChannelRef = new ChannelRef(channel.getId());
                }
    
                return rootChannelRef;
            }
            catch (RemoteException e) {
                throw (ApplicationException.getOne(ChannelOpsLogic.class, e));
            }
        } finally {															
            ContextLogger.popContext();										     
        }
    }

    /**
     * Returns a list of <code> ChannelRef </code> objects, each one representing a
     * <code> Channel </code> object that is a subchannel of the current
     * <code>ChannelRef</code> object.
     *
     * The list of subchannels returned by the method can optionally be filtered, 
     * based on the status of their  <code> data.active </code> flag.
     * @param parentChannelRef The reference to the parent channel.
     * @param isActive Set this parameter to <code> null</code> to have
     * the method return all subchannels. Otherwise, set the
     * parameter to <code> Boolean.TRUE </code> (or some iteration of it) to
     * have the method return only active subchannels, or <code>
     * Boolean.FALSE</code> (or an iteration of it) to have the method return
     * only non-active subchannels.
     * @param reqParams The request parameters based on which required
     * relations are to be back populated .
     * @return an array of <code>ChannelRef</code> objects that have
     * pointers to the subchannels of the current channel.
     * @throws ValidationException if there is an error validating the data or
     * if there is an error accessing the data via the <code>ChannelRef</code>
     * parameters.
     * @throws ApplicationException if there is an error accessing internal data via
     * the <code>ChannelRef</code> parameters.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public ChannelRef[] getSubchannels(ChannelRef parentChannelRef,
                                       Boolean isActive,
                                       RequestParameters reqParams)
           throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("getSubchannels(ChannelRef parentChannelRef,Boolean isActive,RequestParameters reqParams)");
            DebugUtil.logParam(log,"getSubchannels", "parentChannelRef", parentChannelRef);									 
            DebugUtil.logParam(log,"getSubchannels", "isActive", isActive);									 
            DebugUtil.logParam(log,"getSubchannels", "reqParams", reqParams);									 
        }						
        try {    
            // Wrappers for Channel remote interfaces
            Channel channel;


            // Getting parentChannelId
            ArgumentValidator.checkNotNull(parentChannelRef, "parentChannelRef");
            // A ref whose id is null passes the null check above, so it is rejected separately
            // here.
            String parentChannelId = parentChannelRef.getId();

            if (parentChannelId == null) {
                // Throwing the exception since parentChannelId is null.
                MsgObject msg = ServerLogicChannelMsg.getMsgObject("10");
                throw ValidationException.getOne
                    (ASErrorCode.INVALID_PARAMETER, ChannelOpsLogic.class, msg);
            }

            // Get the subchannelIds for this parentChannelRef.

            ChannelRef[] chrefs = getSubChannelsFromCache(parentChannelId, isActive);
            // Only null means a cache miss. An empty array is a cache hit for a channel with no
            // subchannels, and it is returned without touching the database.
            if (chrefs != null) {
                return chrefs;
            }

            log.debug("subchannels were not cached (or the cache isn't turned on), "+
                "so we're doing it old school, i.e. finding the subchannels "+
                "via a ChannelDBQuery." );
            
            // Retrieving the channels objects from the database and repopulating the cache(s).
            channel = (Channel) Channel.findById(new ChannelRef(parentChannelRef.getId()),reqParams);
            // On a cache miss the parent is reloaded with the caller's request parameters and put
            // into the channel cache before its children are queried.
            updateChannelCache((Channel) channel);
            
                         
            // Find the subchannels for the channel requested. 
            ChannelDBQuery chQuery = new ChannelDBQuery();
            ChannelWhereClause chWhere = new ChannelWhereClause();
            chWhere.checkParentChannelRef(ObjectQueryOp.EQUAL,parentChannelRef);
            chQuery.setWhereClause(chWhere);
            // Children come back ordered by orderAsSibling, then by name, and the cache keeps that
            // order. Results served from the cache later therefore match this query's order.
            chQuery.addOrderByOrderAsSibling(true);
            chQuery.addOrderByName();
            // Casting null is allowed in Java, so a null reqParams reaches QueryManager as null.
            IPagingList queryPagingList = QueryManager.execute((Query) chQuery, (AsObjectRequestParameters) reqParams);
            List queryList = queryPagingList.asList();
            int resultsLength = queryList.size();
            Channel[] subchannels = new Channel[resultsLength];
            String[] subchannelids = new String[resultsLength];
            // Every child is cached, whatever its active flag. The parent-to-children entry below
            // also lists all of them, so later calls with any isActive value can be answered from
            // the cache.
            for (int i=0; i<resultsLength; i++) { 
            	Channel subchannel = (Channel)queryList.get(i); 
            	subchannels[i]=subchannel;
            	subchannelids[i]=subchannel.getId().getId();
            	 // update cache
                updateChannelCache(subchannel);
            } // for
            
            // update cache
            updateSubchannelsByParentIdCache(subchannelids, parentChannelId);
            
            // For each Channel object, create a ChannelRef, then check if
            // the Channel object is active.  Add ChannelRef to result if only
            // seeking inactive channels and the Channel.ACTIVE flag is false,
            // or only seeking active channels and the Channel.ACTIVE flag is
            // true,
            return parseChannelsByActiveFlag(subchannels, isActive);
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    
    /**
     * Return the immediate subchannel count.
     * @param parentChannelRef The channel ref of parent channel.
     * @return the number of immediate children of the parent channel.
     * @throws ValidationException if there was an error validating the data.
     * @throws ApplicationException if there was a non-validation error such
     * as a JNDI lookup failure or database access failure.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public int getSubchannelCount(ChannelRef parentChannelRef)
            throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("getSubchannelCount(ChannelRef parentChannelRef)");
            DebugUtil.logParam(log,"getSubchannelCount", "parentChannelRef", parentChannelRef);									 
        }						
        try {    
            ArgumentValidator.checkNotNull(parentChannelRef, "parentChannelRef");
            ChannelPersistor persistor = (ChannelPersistor) getPersistor();
            try {
                // Persistor failures are wrapped as ApplicationException. A null ref is rejected
                // before the persistor is obtained.
                return persistor.findSubchannelCount(parentChannelRef);
            } catch(PersistorFinderException e){
                throw ApplicationException.getOne(ChannelOpsLogic.class, e);
            } catch(PersistorConnectException e){
                throw ApplicationException.getOne(ChannelOpsLogic.class, e);
            }
        } finally {															
            ContextLogger.popContext();										     
        }
     }
     
    /**
     * Return the number of items that are not ContentInstance contained in a channel.
     * @param parentChannelRef The channel ref of parent channel.
     * @return the number of items that are not ContentInstance contained in a channel.
     * @throws ValidationException if there was an error validating the data.
     * @throws ApplicationException if there was a non-validation error such
     * as a JNDI lookup failure or database access failure.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public int getNonChannelContentCount(ChannelRef parentChannelRef)
            throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("getNonChannelContentCount(ChannelRef parentChannelRef)");
            DebugUtil.logParam(log,"getNonChannelContentCount", "parentChannelRef", parentChannelRef);									 
        }						
        try {    
            ArgumentValidator.checkNotNull(parentChannelRef, "parentChannelRef");
            try {
                // The channel id is wrapped in an ObjectId for the DAO. SQL failures are rethrown
                // as DB_ERROR.
                return AsChannelContentAssociationDao.countNonChannelContent(
                        new ObjectId(parentChannelRef.getId()));
            }
            catch(SQLException sqle){
                throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
                        ChannelOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"), sqle);
            }
        } finally {															
            ContextLogger.popContext();										     
        }
     }
     
    /**
     * Return the number of ContentInstance objects contained in a channel.
     * @param parentChannelRef The channel ref of parent channel.
     * @return the number of of ContentInstance objects contained in a channel.
     * @throws ValidationException if there was an error validating the data.
     * @throws ApplicationException if there was a non-validation error such
     * as a JNDI lookup failure or database access failure.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public int getContentInstanceCount(ChannelRef parentChannelRef)
            throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("getContentInstanceCount(ChannelRef parentChannelRef)");
            DebugUtil.logParam(log,"getContentInstanceCount", "parentChannelRef", parentChannelRef);									 
        }						
        try {    
            ArgumentValidator.checkNotNull(parentChannelRef, "parentChannelRef");
            try {
                return AsChannelContentAssociationDao.countContentInstance(
                    new ObjectId(parentChannelRef.getId()));
            }
            catch(SQLException sqle){
                throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
                        ChannelOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"), sqle);
            }
        } finally {															
            ContextLogger.popContext();										     
        }
     }
     
    /**
     * Return an array of ChannelViewCISummaryData objects.  These objects
     * contain all of the information required by the Portal channel view
     * screen for adding/removing content items to a channel.
     * 
     * @param sortOrder the sort order
     * @param parentChannelRef the parent channel
     * @param siteName the site 
     * @param beginIndex the starting point 
     * @param endIndex the ending point
     * @return return an array of ChannelViewCISummaryData objects.  These objects
     * contain all of the information required by the Portal channel view
     * screen for adding/removing content items to a channel.
     * @throws ValidationException if there was an error validating the data.
     * @throws ApplicationException if there was a non-validation error such
     * as a JNDI lookup failure or database access failure.
     * @see IChannelOps
     */
    public ChannelViewCISummaryData [] getChannelViewCISummaryData
        (ChannelViewSortOrder sortOrder, 
        ChannelRef parentChannelRef, 
        String siteName, 
        int beginIndex, 
        int endIndex) throws ApplicationException, ValidationException 
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("getChannelViewCISummaryData(ChannelViewSortOrder sortOrder,ChannelRef parentChannelRef,String siteName,int beginIndex,int endIndex)");
            DebugUtil.logParam(log,"getChannelViewCISummaryData", "sortOrder", sortOrder);									 
            DebugUtil.logParam(log,"getChannelViewCISummaryData", "parentChannelRef", parentChannelRef);									
            DebugUtil.logParam(log,"getChannelViewCISummaryData", "siteName", siteName);									
            DebugUtil.logParam(log,"getChannelViewCISummaryData", "beginIndex", beginIndex);									
            DebugUtil.logParam(log,"getChannelViewCISummaryData", "endIndex", endIndex);									
        }						
        try {    
            // beginIndex and endIndex are passed unchecked to each DAO call and to the
            // publish-status path.
            ArgumentValidator.checkNotNull(parentChannelRef, "parentChannelRef");
            
            // If no sort order is specified, use the default.
            if (sortOrder == null) {
                // The default is a shared instance built by the no-arg constructor. Which branch
                // it selects depends on that constructor's settings.
                sortOrder = CHANNELVIEW_DEF_SORT_ORDER;
            }
            
            try{
                ChannelViewCISummaryData [] result = null;
                
                // The first sort predicate that is true picks the query. If none is true, result
                // stays null and null is returned.
                if (sortOrder.isSortByName()) {
                    result = AsChannelContentAssociationDao.getChannelViewCISummaryDataOrderByName(
                        new ObjectId(parentChannelRef.getId()),
                        sortOrder.isSortAscending(),
                        beginIndex,
                        endIndex);
                }
                else if (sortOrder.isSortByObjectTypeName()) {
                    result = AsChannelContentAssociationDao.getChannelViewCISummaryDataOrderByObjectTypeName(
                        new ObjectId(parentChannelRef.getId()),
                        sortOrder.isSortAscending(),
                        beginIndex,
                        endIndex);
                }
                else if (sortOrder.isSortByStatus()) {
                    result = AsChannelContentAssociationDao.getChannelViewCISummaryDataOrderByStatus(
                        new ObjectId(parentChannelRef.getId()),
                        sortOrder.isSortAscending(),
                        beginIndex,
                        endIndex);
                }
                else if (sortOrder.isSortByPublishDate()) {
                    result = AsChannelContentAssociationDao.getChannelViewCISummaryDataOrderByPublishDate(
                        new ObjectId(parentChannelRef.getId()),
                        sortOrder.isSortAscending(),
                        beginIndex,
                        endIndex);
                }
                else if (sortOrder.isSortByUnpublishDate()) {
                    result = AsChannelContentAssociationDao.getChannelViewCISummaryDataOrderByUnpublishDate(
                        new ObjectId(parentChannelRef.getId()),
                        sortOrder.isSortAscending(),
                        beginIndex,
                        endIndex);
                }
                else if (sortOrder.isSortByLastModTime()) {
                    result = AsChannelContentAssociationDao.getChannelViewCISummaryDataOrderByLastModTime(
                        new ObjectId(parentChannelRef.getId()),
                        sortOrder.isSortAscending(),
                        beginIndex,
                        endIndex);
                }
				else if (sortOrder.isSortByLastModifier()) {
					result = AsChannelContentAssociationDao.getChannelViewCISummaryDataOrderByLastModifier(
						new ObjectId(parentChannelRef.getId()),
						sortOrder.isSortAscending(),
						beginIndex,
						endIndex);
				}
				else if (sortOrder.isSortByCreationTime()) {
					result = AsChannelContentAssociationDao.getChannelViewCISummaryDataOrderByCreationTime(
						new ObjectId(parentChannelRef.getId()),
						sortOrder.isSortAscending(),
						beginIndex,
						endIndex);
				}
				else if (sortOrder.isSortByCreator()) {
					result = AsChannelContentAssociationDao.getChannelViewCISummaryDataOrderByCreator(
						new ObjectId(parentChannelRef.getId()),
						sortOrder.isSortAscending(),
						beginIndex,
						endIndex);
				}
                else if (sortOrder.isSortByPublishStatus()) {                
                    // There is not a db-level routine to get channel view info and
                    // order by the publish status so we need to use the query manager to get the ordering
                    // and then use the persistor to format the results.
                    result = getChannelViewCISummaryDataOrderByPublishStatus(
                        sortOrder,
                        parentChannelRef,
                        siteName,
                        beginIndex,
                        endIndex);
                }              
                return result; 
            }
            catch(SQLException sqle){
                throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
                        ChannelOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"), sqle);
            }
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    
    /**
     * Get ChannelViewCISummaryData objects ordered by PublishStatus attribute.
     **/
    private static ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByPublishStatus(
        ChannelViewSortOrder sortOrder,
        ChannelRef parentChannelRef,
        String siteName,
        int beginIndex,
        int endIndex)
        throws ApplicationException, ValidationException {

        // The capacity is only a size hint. subList treats endIndex as exclusive, so beginIndex 10
        // and endIndex 20 return at most the 10 items at positions 10 to 19.
        ArrayList<ChannelViewCISummaryData> summaryList = new ArrayList<ChannelViewCISummaryData>(endIndex-beginIndex+1);

        //Get query object.
        ExtensibleObjectDBQuery query 
            = getSummaryQuery(sortOrder, parentChannelRef);

        //Get results using query.
        AsObjectRequestParameters rp = new RequestParameters(true);
        // The publish status is computed for the named site. That is the only reason siteName is
        // passed to this path, and the DAO-based sort paths do not use it.
        rp.construct().carryPublishStatus(siteName);                
        IPagingList results = QueryManager.execute(query, rp);
        // Indexes outside the result size make subList throw an IndexOutOfBoundsException.
        List resultList=results.subList(beginIndex,endIndex);
        Iterator iter = resultList.iterator();
        while(iter.hasNext()) {
            ExtensibleObject eo = (ExtensibleObject) iter.next();
            
            // Get the contentManagementId.
            ManagedObjectVCMRef moVCMRef 
                = eo.getContentManagementId();
            String contentMgmtId = moVCMRef.getId();
            // Get the ContentTypeRef.
            ContentTypeRef ctr = (ContentTypeRef)eo.getObjectTypeRef();
            
            summaryList.add( new ChannelViewCISummaryData(contentMgmtId, ctr.getId()));
        } // while

        return summaryList.toArray(
                new ChannelViewCISummaryData[summaryList.size()]);
    }

    
    private static ExtensibleObjectDBQuery getSummaryQuery(ChannelViewSortOrder sortOrder, ChannelRef parentChannelRef)
        throws ApplicationException {
        //Construct the summary query.
        ExtensibleObjectDBQuery summaryQuery
            = new ExtensibleObjectDBQuery();
        
        //Create where clause based on context channelRef.
        ExtensibleObjectWhereClause where 
            = summaryQuery.createWhereClause();

        //Select specified objects.
        where.checkChannel(ObjectQueryOp.EQUAL, parentChannelRef);    
        
        // Exclude Static File objects.
        where.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL, StaticFile.getTypeObjectTypeRef());
        
        summaryQuery.setWhereClause(where);

        // Order by publish status, then by name.
        summaryQuery.addOrderByPublishStatus(sortOrder.isSortAscending());
        // Sorting by name as well gives a stable order among items with the same publish status,
        // so consecutive pages do not overlap or skip items.
        summaryQuery.addOrderByName();
        return summaryQuery;
    }
    
    /**
     * Return the number of static files contained in a channel.
     * @param parentChannelRef The channel ref of parent channel.
     * @return the number of static files contained in a channel.
     * @throws ValidationException if there was an error validating the data.
     * @throws ApplicationException if there was a non-validation error such
     * as a JNDI lookup failure or database access failure.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public int getStaticFileCount(ChannelRef parentChannelRef)
            throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("getStaticFileCount(ChannelRef parentChannelRef)");
            DebugUtil.logParam(log,"getStaticFileCount", "parentChannelRef", parentChannelRef);									 
        }						
        try {    
            ArgumentValidator.checkNotNull(parentChannelRef, "parentChannelRef");
            try {
                return AsChannelContentAssociationDao.countStaticFile(
                        new ObjectId(parentChannelRef.getId()));
            }
            catch(SQLException sqle){
                throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
                        ChannelOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"), sqle);
            }
        } finally {															
            ContextLogger.popContext();										     
        }
     }
        
    /**
     * Return the maximum order of the immediate children of the specified parent channel.
     * @param parentChannelRef The channel ref of parent channel.
     * @return the maximum order of the immediate children of the specified parent channel.
     * @throws ValidationException if there was an error validating the data.
     * @throws ApplicationException if there was a non-validation error such
     * as a JNDI lookup failure or database access failure.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public int getSubchannelMaxOrderAsSibling(ChannelRef parentChannelRef)
            throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("getSubchannelMaxOrderAsSibling(ChannelRef parentChannelRef)");
            DebugUtil.logParam(log,"getSubchannelMaxOrderAsSibling", "parentChannelRef", parentChannelRef);									 
        }						
        try {    
            ArgumentValidator.checkNotNull(parentChannelRef, "parentChannelRef");
            ChannelPersistor persistor = (ChannelPersistor) getPersistor();
            try {
                // This returns whatever maximum the persistor reports. setOrderAsSibling adds one
                // to the maximum to place a channel last.
                return persistor.findMaxOrderAsSibling(parentChannelRef);
            }catch(PersistorFinderException e){
                throw ApplicationException.getOne(ChannelOpsLogic.class, e);
            }catch(PersistorConnectException e){
                throw ApplicationException.getOne(ChannelOpsLogic.class, e);
            }
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    
    /**
     * Finds the channel to which a given <code>ContentItem</code> is attached
     * to.
     * @param contentItemRef The contents of this parameter are used as selection criteria
     * when retrieving the list of the channels that match the specified content
     * item.
     * @return a list of all of the channels that have been found that match the
     * <code>ContentItem</code> parameter.
     * @throws ApplicationException if there is an error constructing data with the
     * <code>ContentItem</code> object's properties.
     * @throws ValidationException if there is an error validating the data.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public IPagingList findByContentItem(ManagedObjectVCMRef contentItemRef)
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("findByContentItem(ManagedObjectVCMRef contentItemRef)");
            DebugUtil.logParam(log,"findByContentItem", "contentItemRef", contentItemRef);									 
        }						
        try {    
            return findByContentItem(contentItemRef, null);
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    
    /**
     * Finds the channel to which a given <code>ContentItem</code> is attached
     * to.
     * @param contentItemRef The contents of this parameter are used as selection criteria
     * when retrieving the list of the channels that match the specified content
     * item.
     * @param parms Supplies the request parameters to be used during the 
     * execution of this method's logic to facilitate the selective retrievel
     * of the managed object.
     * @return a list of all of the channels that have been found that match the
     * <code>ContentItem</code> parameter.
     * @throws ApplicationException if there is an error constructing data with the
     * <code>ContentItem</code> object's properties.
     * @throws ValidationException if there is an error validating the data.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public IPagingList findByContentItem(ManagedObjectVCMRef contentItemRef,
                                         RequestParameters parms)
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("findByContentItem(ManagedObjectVCMRef contentItemRef,RequestParameters parms)");
            DebugUtil.logParam(log,"findByContentItem", "contentItemRef", contentItemRef);									 
            DebugUtil.logParam(log,"findByContentItem", "parms", parms);									 
        }						
        try {    
            ChannelDBQuery chDBQuery; // Query object (base query).
            ChannelWhereClause chWhereClause; // Where stmt for query.

            // Validate parameters.
            ArgumentValidator.checkNotNull(contentItemRef, "contentItemRef");
            // Both the ref and its id must be non-null, because the id is what the association
            // check matches on.
            ArgumentValidator.checkCondition(contentItemRef.getId() != null, "contentItemRef.getId()");

            // Initialize query objects.
            chDBQuery = new ChannelDBQuery();
            chWhereClause = new ChannelWhereClause();

            // Setup query to return channels.
            chWhereClause.checkContentAssociation(ObjectQueryOp.EQUAL,
                contentItemRef);

            chDBQuery.setWhereClause(chWhereClause);
            // return the list retrieved by executing the query defined above.
            return QueryManager.execute((Query) chDBQuery, (AsObjectRequestParameters) parms);
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    

    /**
     * Finds a set of channels linked to a <code>ContentInstance</code> object,
     * identified by the specified content Item Identifier.
     * @param contentInstanceRef The identifier of the <code>ContentInstance</code> object
     * that is used as selection criteria when attempting to locate the channels
     * that match for a given set of channels.
     * @return a paging list containing all of the channels that have been found
     * that match the passed-in content item.
     * @throws ValidationException in the event that there is an error when
     * accessing the database to validate the argument's data
     * @throws ApplicationException in the event that there is an internal error
     * when attempting to access the arguments.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public IPagingList findByContentInstance(ManagedObjectVCMRef contentInstanceRef)
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("findByContentInstance(ManagedObjectVCMRef contentInstanceRef)");
            DebugUtil.logParam(log,"findByContentInstance", "contentInstanceRef", contentInstanceRef);									 
        }						
        try {    
            // No type check is made, so any associated item's ref matches here, not only content
            // instances.
            return findByContentItem(contentInstanceRef, null);
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    
    /**
     * Finds a set of channels linked to a <code>ContentInstance</code> object,
     * identified by the specified content Item Identifier.
     * @param contentInstanceRef The identifier of the <code>ContentInstance</code> object
     * that is used as selection criteria when attempting to locate the channels
     * that match for a given set of channels.
     * @param parms Supplies the request parameters to be used during the 
     * execution of this method's logic to facilitate the selective retrievel
     * of the managed object.
     * @return a paging list containing all of the channels that have been found
     * that match the passed-in content item.
     * @throws ValidationException in the event that there is an error when
     * accessing the database to validate the argument's data
     * @throws ApplicationException in the event that there is an internal error
     * when attempting to access the arguments.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public IPagingList findByContentInstance(ManagedObjectVCMRef contentInstanceRef,
                                             RequestParameters parms)
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("findByContentInstance(ManagedObjectVCMRef contentInstanceRef,RequestParameters parms)");
            DebugUtil.logParam(log,"findByContentInstance", "contentInstanceRef", contentInstanceRef);									
            DebugUtil.logParam(log,"findByContentInstance", "parms", parms);									 
        }						
        try {    
            return findByContentItem(contentInstanceRef, parms);
        } finally {															
            ContextLogger.popContext();										     
        }
    }

    /**
     * Finds a set of channels linked to a <code>StaticFile</code> object,
     * identified by the specified content Item Identifier.
     * @param staticFileRef The identifier of the <code>StaticFile</code> object
     * that is used as selection criteria when attempting to locate the channels
     * that match for a given set of channels.
     * @return a paging list containing all of the channels that have been found
     * that match the passed-in content item.
     * @throws ValidationException in the event that there is an error when
     * accessing the database to validate the argument's data
     * @throws ApplicationException in the event that there is an internal error
     * when attempting to access the arguments.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public IPagingList findByStaticFile(StaticFileRef staticFileRef)
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("findByStaticFile(StaticFileRef staticFileRef)");
            DebugUtil.logParam(log,"findByStaticFile", "staticFileRef", staticFileRef);									 
        }						
        try {    
            return findByStaticFile(staticFileRef, null);
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    
    /**
     * Finds a set of channels linked to a <code>StaticFile</code> object,
     * identified by the specified content Item Identifier.
     * @param staticFileRef The identifier of the <code>StaticFile</code> object
     * that is used as selection criteria when attempting to locate the channels
     * that match for a given set of channels.
     * @param parms Supplies the request parameters to be used during the 
     * execution of this method's logic to facilitate the selective retrievel
     * of the managed object.
     * @return a paging list containing all of the channels that have been found
     * that match the passed-in content item.
     * @throws ValidationException in the event that there is an error when
     * accessing the database to validate the argument's data
     * @throws ApplicationException in the event that there is an internal error
     * when attempting to access the arguments.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public IPagingList findByStaticFile(StaticFileRef staticFileRef,
                                        RequestParameters parms)
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("findByStaticFile(StaticFileRef staticFileRef,RequestParameters parms)");
            DebugUtil.logParam(log,"findByStaticFile", "staticFileRef", staticFileRef);									 
            DebugUtil.logParam(log,"findByStaticFile", "parms", parms);									 
        }						
        try {    
            ArgumentValidator.checkNotNull(staticFileRef, "staticFileRef");
            ArgumentValidator.checkCondition(staticFileRef.getId() != null, "staticFileRef.getId()");
            // A static file ref is converted by its id into a content management ref. The search
            // is then the same as for content items.
            return findByContentItem(new ManagedObjectVCMRef(staticFileRef.getId()), parms);
        } finally {															
            ContextLogger.popContext();										     
        }
    }

    /**
     * Moves all the content associations for specified contentInstances from the specified channelRef 
     * to the targetChannelRef. 
     * @param sourceChannelRef The reference to ManagedObject whose PrimaryKey represents a channel. This channel is   
     * dissociated from contentInstanceRef.
     * @param contentInstanceRefs the array of contentInstanceRef.  These include any kind of ContentInstance 
     * (including staticFile)  
     * @param targetChannelRef this channel is associated to contentInstanceRefs.
     * @exception ValidationException if there is an error validating the data
     * @exception ApplicationException if there was a non-validation error such as a JNDI lookup failure
     * whenever there is a failure in retrieving a data of a an input argument
     * @exception AuthorizationException if there is invalid authorization attempt
     * @see com.garderen.as.client.ejb.IChannelOps
     * @see com.garderen.as.client.javabean.ContentInstanceOps#findByIds(ManagedObjectVCMRef[], RequestParameters)
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void moveContentInstance(ChannelRef sourceChannelRef,
                                    ManagedObjectVCMRef[] contentInstanceRefs,
                                    ChannelRef targetChannelRef)
                  throws ApplicationException, ValidationException, 
                         AuthorizationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("moveContentInstance(ChannelRef sourceChannelRef,ManagedObjectVCMRef[] contentInstanceRefs,ChannelRef targetChannelRef)");
            DebugUtil.logParam(log,"moveContentInstance", "sourceChannelRef", sourceChannelRef);									 
            DebugUtil.logParam(log,"moveContentInstance", "contentInstanceRefs", contentInstanceRefs);									
            DebugUtil.logParam(log,"moveContentInstance", "targetChannelRef", targetChannelRef);									 
        }						
        try {
            try {
                ArgumentValidator.checkNotNull(sourceChannelRef, "sourceChannelRef");
                ArgumentValidator.checkNotNull(targetChannelRef, "targetChannelRef");
                // Unlike moveStaticFile, there is no early return for an empty array. An empty
                // array still runs the channel lookup and the authorization check, and
                // moveContentAssociations then returns without changes.
                ArgumentValidator.checkNotNull(contentInstanceRefs, "contentInstanceRefs");

                // Source and target are loaded together so that a single authorization call covers
                // both channels.
                ManagedObjectRef[] mgrObjRefs = new ManagedObjectRef[] {sourceChannelRef ,
                                                                        targetChannelRef};

                List mgrObjList = this.findByIds(mgrObjRefs,
                                new RequestParameters(true)).asList();

                ManagedObject[] mgrObjs = (ManagedObject[])mgrObjList.toArray(new ManagedObject[mgrObjList.size()]);

                // Both channels need the association-modify capability. A denial here means no
                // association is touched.
                AuthorizationHelper.verifyAuthorization(mgrObjs , AuthorizationHelper.VCM_MODIFY_CHANNEL_ASSOC);

                // This method does not verify authorization.  Call after.
                moveContentAssociations(sourceChannelRef, contentInstanceRefs,
                                        targetChannelRef);
            }
            catch(AuthorizationException e) {
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            }
            catch(ApplicationException e) {
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            }
            catch(ValidationException e) {
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            }
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    
    /**
     * Moves all the content associations for specified staticFiles from the specified channelRef 
     * to the targetChannelRef. 
     * @param sourceChannelRef The reference to ManagedObject whose PrimaryKey represents a channel. This channel is   
     * dissociated from staticFiles.
     * @param staticFileRefs the array of staticFiles. 
     * @param targetChannelRef this channel is associated to contentInstanceRefs.
     * @exception ValidationException if there is an error validating the data
     * @exception ApplicationException if there was a non-validation error such as a JNDI lookup failure
     * whenever there is a failure in retrieving a data of a an input argument
     * @exception AuthorizationException if there is invalid authorization attempt
     * @see com.garderen.as.client.ejb.IChannelOps
     * @see com.garderen.as.client.javabean.ContentInstanceOps#findByIds(ManagedObjectVCMRef[], RequestParameters)
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void moveStaticFile(ChannelRef sourceChannelRef,
                               StaticFileRef[] staticFileRefs,
                               ChannelRef targetChannelRef)
                  throws ApplicationException, ValidationException, 
                         AuthorizationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("moveStaticFile(ChannelRef sourceChannelRef,StaticFileRef[] staticFileRefs,ChannelRef targetChannelRef)");
            DebugUtil.logParam(log,"moveStaticFile", "sourceChannelRef", sourceChannelRef);									 
            DebugUtil.logParam(log,"moveStaticFile", "staticFileRefs", staticFileRefs);									 
            DebugUtil.logParam(log,"moveStaticFile", "targetChannelRef", targetChannelRef);									 
        }						
        try {
            try {
                ArgumentValidator.checkNotNull(sourceChannelRef, "sourceChannelRef");
                ArgumentValidator.checkNotNull(targetChannelRef, "targetChannelRef");
                ArgumentValidator.checkNotNull(staticFileRefs, "staticFileRefs");
                // An empty array returns before any lookup or authorization check.
                if (staticFileRefs.length == 0) {
                    return;
                }
                
                ManagedObjectRef[] mgrObjRefs = new ManagedObjectRef[] {sourceChannelRef ,
                                                                        targetChannelRef};
    
                List mgrObjList = this.findByIds(mgrObjRefs,
                                new RequestParameters(true)).asList();
    
                ManagedObject[] mgrObjs = (ManagedObject[])mgrObjList.toArray(new ManagedObject[mgrObjList.size()]);
    
                AuthorizationHelper.verifyAuthorization(mgrObjs , AuthorizationHelper.VCM_MODIFY_CHANNEL_ASSOC);
                
                ManagedObjectVCMRef[] moRefs 
                    = new ManagedObjectVCMRef[staticFileRefs.length];
                // Static file refs are converted by id into content-management refs, the form that
                // the association methods and getChannelAssociate look up.
                for (int i = 0; i < staticFileRefs.length; i++) {
                    moRefs[i] = new ManagedObjectVCMRef(staticFileRefs[i].getId());
                }
                
                // This method does not verify authorization.  Call after.
                moveContentAssociations(sourceChannelRef, moRefs, 
                                        targetChannelRef);
            }
            catch(AuthorizationException e){
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            }
            catch(ApplicationException e){
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            }
            catch(ValidationException e){
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            }
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    
    /**
     * Moves all the content associations from the specified sourceChannelRef
     * to the specified targetChannelRef. 
     * @param channelRef The reference to ManagedObject whose PrimaryKey represents a channel. This channel is 
     * dissociated from moRef.
     * @param moRef the reference to ManagedObject representing moRef.  These include any kind of ContentInstance 
     * (including staticFile)  
     * @param targetChannelRef this channel is associated to moRef.
     * @exception ValidationException if there is an error validating the data
     * @exception ApplicationException if there was a non-validation error such as a JNDI lookup failure
     * whenever there is a failure in retrieving a data of a an input argument
     * @exception AuthorizationException if there is invalid authorization attempt
     * @see com.garderen.as.client.ejb.IChannelOps
     * @see com.garderen.as.client.javabean.ContentInstanceOps#findByIds(ManagedObjectVCMRef[], RequestParameters)
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void moveContentAssociation(ChannelRef channelRef,
                                       ManagedObjectVCMRef moRef,
                                       ChannelRef targetChannelRef)
                  throws ApplicationException, ValidationException, 
                         AuthorizationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("moveContentAssociation(ChannelRef channelRef,ManagedObjectVCMRef moRef,ChannelRef targetChannelRef)");
            DebugUtil.logParam(log,"moveContentAssociation", "channelRef", channelRef);									 
            DebugUtil.logParam(log,"moveContentAssociation", "moRef", moRef);									 
            DebugUtil.logParam(log,"moveContentAssociation", "targetChannelRef", targetChannelRef);									 
        }						
        try {
            try {
                moveContentAssociations(channelRef, new ManagedObjectVCMRef[]
                    {moRef}, targetChannelRef);
            } catch(AuthorizationException e) {
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            } catch(ApplicationException e) {
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            } catch(ValidationException e) {
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            }
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    
    /**
     * Moves all the content associations from the specified sourceChannelRef
     * to the targetChannelRef. 
     * @param channelRef The reference to ManagedObject whose PrimaryKey represents a channel. This channel is 
     * dissociated from moRefs.
     * @param moRefs the array of reference to ManagedObject representing moRefs.  These include any kind of 
     * ContentInstance (including staticFile)  
     * @param targetChannelRef this channel is associated to moRefs.
     * @exception ValidationException if there is an error validating the data
     * @exception ApplicationException if there was a non-validation error such as a JNDI lookup failure
     * whenever there is a failure in retrieving a data of a an input argument
     * @exception AuthorizationException if there is invalid authorization attempt
     * @see com.garderen.as.client.ejb.IChannelOps
     * @see com.garderen.as.client.javabean.ContentInstanceOps#findByIds(ManagedObjectVCMRef[], RequestParameters)
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void moveContentAssociations(ChannelRef channelRef,
                                        ManagedObjectVCMRef[] moRefs,
                                        ChannelRef targetChannelRef)
                  throws ApplicationException, ValidationException, 
                         AuthorizationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("moveContentAssociations(ChannelRef channelRef,ManagedObjectVCMRef[] moRefs,ChannelRef targetChannelRef)");
            DebugUtil.logParam(log,"moveContentAssociations", "channelRef", channelRef);									
            DebugUtil.logParam(log,"moveContentAssociations", "moRefs", moRefs);									 
            DebugUtil.logParam(log,"moveContentAssociations", "targetChannelRef", targetChannelRef);									 
        }						
        try {
            try {
                // This method makes no authorization check of its own. moveContentInstance and
                // moveStaticFile check VCM_MODIFY_CHANNEL_ASSOC on both channels before calling
                // it.
                ArgumentValidator.checkNotNull(channelRef, "channelRef");
                ArgumentValidator.checkNotNull(targetChannelRef, "targetChannelRef");
                ArgumentValidator.checkNotNull(moRefs, "moRefs");
                // An empty moRefs is a no-op. Null arguments are rejected first.
                if (moRefs.length == 0) {
                    return;
                }
            
                // Get source channel object for error message use only.
                Channel sourceChannel;
                // The source channel is loaded only to put its name in the error message below. A
                // lookup failure still aborts the move.
                try {
                    sourceChannel = channelRef.getChannel();
                }
                catch(RemoteException e) {
                    throw ApplicationException.getOne(ChannelOpsLogic.class, e);
                }
    
                // Each item is checked and moved in turn, and each is committed before the next is
                // examined. An item that is not associated with the source channel throws after
                // earlier items were already moved. Those earlier moves are undone only because
                // the catch below marks the transaction rollback-only.
                for (int i = 0; i < moRefs.length; i++) {
                    // Get the ManagedObject.
                    IChannelAssociate ca = getChannelAssociate(moRefs[i]);
        
                    // Make sure the moRefs[i] is associated with sourceChannel before 
                    // proceeding with the move.
                    if (!ca.hasChannelAssociation(channelRef)) {
                        MsgObject errorMsg = ServerLogicChannelMsg.getMsgObject
                            ("29", sourceChannel.getData().getName(),
                            moRefs[i].getId());
                        throw ValidationException.getOne
                            (ASErrorCode.INVALID_PARAMETER, ChannelOpsLogic.class, 
                            errorMsg);
                    }
                    
                    // The old association is removed before the new one is added, and both are
                    // saved in a single commit of the item.
                    ca.removeChannelAssociation(channelRef);
                    ca.addChannelAssociation(targetChannelRef);
                    ca.commit();
                } //for
            } catch(AuthorizationException e) {
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            } catch(ApplicationException e) {
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            } catch(ValidationException e) {
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            }
        } finally {															
            ContextLogger.popContext();										     
        }    
    }

    /**
     * Commits changes made to the channel data into the database.
     * @param channelObj The contents of this parameter are used during the comparison 
     * operation between this object and the preexisting object in the database, within 
     * the commit method of this class.
     * @exception ValidationException if there is an error validating the data
     * @exception ApplicationException if there is a non-validation error such as database access failure
     * @exception AuthorizationException if there is invalid authorization attempt
     * @see com.garderen.as.client.ejb.IChannelOps
     * @see com.garderen.as.client.javabean.ContentInstanceOps#commit(ManagedObject)
     */
    @Override
    @TransactionAttribute(TransactionAttributeType.REQUIRED)           
    public ManagedObject commit(ManagedObject channelObj)
                          throws ValidationException, ApplicationException,
                                 AuthorizationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("commit(ManagedObject channelObj)");
            DebugUtil.logParam(log,"commit", "channelObj", channelObj);									 
        }						
        // The order of the steps below matters. Change flags are computed first, then the write
        // capability is checked, then validators run, then the site is derived, then the cascade
        // and parent checks run, and super.commit comes last. Any exception before super.commit
        // leaves the stored channel untouched, and the outer catch marks the transaction
        // rollback-only.
        try {
            try {
                ArgumentValidator.checkNotNull(channelObj, "channelObj");
                
                // Set flags to short-circuit logic.
                boolean nameChanged = false;
                boolean descriptionChanged = false;
                boolean orderChanged = false;
                boolean activeChanged = false;
                boolean pageChanged = false;
                boolean parentChannelChanged = false;
                boolean siteIdChanged = false;
                boolean aclChanged = false;
                
                // Determine if channel is being created for first time.
                boolean isNew = channelObj.isNew();
                // Get new data for channel
                Channel newChannel = (Channel)channelObj;
                ChannelData newData = newChannel.getData();
    
                // Objects and data to hold channel data in pristine condition
                // as it is in the db.
                Channel oldChannel = null;
                ChannelData oldData = null;
    
                // If this is a new channel, we assume all values have changed.
                // Determine which values have changed if this is an
                // update to existing object.
                if (isNew) {
                    // A new channel has nothing stored to compare against, so every flag is set.
                    // This always sends a new channel through the capability check, the name and
                    // description validators, site derivation and the parent validator.
                    nameChanged = true;
                    descriptionChanged = true;
                    orderChanged = true;
                    activeChanged = true;
                    pageChanged = true;
                    parentChannelChanged = true;
                    siteIdChanged = true;
                    aclChanged = true;
                    // This runs before the parent null check below, so the sibling order is
                    // computed even for a channel that is about to be rejected. isNew is true
                    // here, so a parent whose children carry no order leaves the new data without
                    // one instead of deleting it.
                    setOrderAsSibling(newData,true);
                    // A new channel without a parent is accepted only when the object is being
                    // created by the system. Every other caller must give a parent channel.
                    if (newData.getParentChannelRef() == null &&
                           !ObjectOpener.isCreatingFromSystem(newChannel)) {
                        MsgObject msg = ServerLogicChannelMsg.getMsgObject("43");
                        throw ValidationException.getOne
                            (ASErrorCode.MGD_OBJ_VAL_ERROR, ChannelOpsLogic.class, msg);
                    }
    
                } else {
                    // Retrieve the old Channel from the database to determine
                    // which fields changed, if any.
                   oldChannel = (Channel)super.findById(new ChannelRef(newChannel), null);
                   
                   // From here each flag compares the caller's data with the stored data. A null
                   // new name always counts as changed, so it still goes through the name
                   // validator. Description and parent comparisons are null-aware: null against a
                   // value counts as a change, and null against null does not.
                   oldData = oldChannel.getData();
                    //Optimize channel update time be determining
                    // if any values have changed.

                    activeChanged =
                        newData.getActive() != oldData.getActive();


                    //validateName will not be invoked if name is the same
                    nameChanged = !(newData.getName() != null 
                        && newData.getName().equals(oldData.getName()));

                    //validateDescription will not be invoked if description is the same
                    descriptionChanged = hasDescriptionChanged(newData, oldData);

                       
                    orderChanged =
                        newData.getOrderAsSibling() != oldData.getOrderAsSibling();

                    // Always false.
                    pageChanged = hasPageChanged(newData, oldData);
                    // Site comparison must see the site refs exactly as the caller passed them. A
                    // null new site with a stored one is not reported as a change, and the block
                    // below then copies the stored site back in.
                    parentChannelChanged = hasParentChannelChanged(newData, oldData);
                    siteIdChanged = hasSiteIdChanged(newData, oldData);
                    
                    // This must come after hasSiteIdChanged(), which compares
                    // the Site Refs as they were passed in.
                    if (newData.getSiteRef() == null && oldData.getSiteRef() != null) {
                        newData.setSiteRef(oldData.getSiteRef());
                    }
                    
                    // ACL changes are part of the capability check below but have no validator of
                    // their own.
                    aclChanged = DelegateToRoleUtil.hasAclChanged(newChannel, oldChannel);
                }   // isNew
    
                // Make sure that user has authorization to modify the channel.
                if (nameChanged 
                    || descriptionChanged 
                    || orderChanged 
                    || activeChanged
                    || pageChanged 
                    || parentChannelChanged
                    || aclChanged
                    || channelObj.hasChanges(ManagedObjectTrackedProp.PUBLISH_DATE)) {
                        
                    // The write capability is checked only when at least one tracked field or the
                    // publish date changed. siteIdChanged is not in this list, so a commit that
                    // changes only the site does not trigger the check here. A new channel is
                    // always checked, because every flag is true for it.
                    checkModChannelCapability(channelObj);
                }

                // Validate the name.
                if (nameChanged) {
                    NameValidator nameValidator
                        = new NameValidator();
                    nameValidator.validate(newChannel);
                }
    
                // Validate the description.
                if (descriptionChanged) {
                    DescriptionValidator descriptionValidator
                        = new DescriptionValidator();
                    descriptionValidator.validate(newChannel);
                }
    
                // A channel with no site inherits its parent's site. This holds for new channels
                // and for existing channels with no stored site that were moved, as reported by
                // hasSiteIdChanged. A channel with neither a site nor a parent is committed
                // without a site. A given site must resolve through Site.findById, or a
                // ValidationException is thrown.
                if (siteIdChanged) {
                    if (newData.getSiteRef() == null) {
                        if (newData.getParentChannelRef() != null) {
                            // Get the Site Id from the parent channel.
                            newData.setSiteRef(getParentSiteId(newData.getParentChannelRef()));
                            log.debug("Site Id was set the site Id of its parent channel");
                        }
                        else {
                            log.debug("Site Id was not set, parentChannelRef is null");
                        }
                    }
                    else {
                        // If site Id was specified, make sure site can be looked-up.
                        validateSiteExistence(newData.getSiteRef());
                    }
                }
    
                // Cascade activation status update to sub-channels if we should.
                if (activeChanged && !isNew
                    && newChannel.isCascadeActivationUpdate()) {
    
                    cascadeActivationUpdate(newChannel);
                }
    
                // Validate the parent's channel data if it may have changed.
                if (parentChannelChanged) {
                    // Only existing channels are checked. validateParentChannelChange rejects a
                    // channel with no stored parent, which every new channel would fail.
                    if (!isNew) {                        
                        // The move event is fired, and the sibling order is reset for the new
                        // parent, before super.commit runs. A failure in the validators or in the
                        // commit below still leaves the event fired. The transaction is only
                        // marked rollback-only.
                        validateParentChannelChange(newChannel, oldChannel);
                        // Create move event
                        fireMoveEvent(newChannel);                        
                        // If this object has been moved to a new channel, we need
                        // to update the order information ...
                        // However, we also need to leave any existing order from
                        // repeated moves (i.e. we always move into last place?)
                        setOrderAsSibling(newData, false);
                    }
                    ParentValidator parentValidator = new ParentValidator();
                    parentValidator.validate(newChannel);
                    // if parent channel has changed and name has not changed, validate
                    // name in case channel with same name exists in new parent
                    if (!nameChanged) {
                        NameValidator nameValidator = new NameValidator();
                        nameValidator.validate(newChannel);
                    }
                    
                    
                }   // channelParent has changed.
                // A failed save is reported as a ValidationException carrying the channel name
                // only when the persistor recognises a violation of the unique index named in
                // UNIQUE_CI_OR_STATIC_FILE_ASSC_INDEX. Every other ApplicationException is
                // rethrown unchanged.
                try {
                    // Commit it.
                    super.commit(newChannel);
                } catch (ApplicationException ae) {
                    IPersistor p = this.getPersistor();
                    if (p.isConstraintViolated(ae,
                             UNIQUE_CI_OR_STATIC_FILE_ASSC_INDEX)) {
                        MsgObject msg = ServerLogicChannelMsg.getMsgObject("33", new String[] {newChannel.getData().getName()});
                        throw ValidationException.getOne
                            (ASErrorCode.MGD_OBJ_COMMIT_ERROR,
                             newChannel, msg, ae);
                    } 
                    throw ae;
                }
                // The same object that was passed in is returned, after super.commit has run on
                // it.
                return newChannel;
            } catch(AuthorizationException e) {
                // Roll back transaction.
                if (mCtx != null) {
                    // The caller's exception is rethrown unchanged after marking rollback-only.
                    // Earlier writes in the same transaction, including cascaded child commits,
                    // are then undone with it.
                    mCtx.setRollbackOnly();
                }
                throw e;
            } catch(ApplicationException e) {
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            } 
            catch(ValidationException e) {
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            }
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    
    // Called only for an existing channel whose parent changed. The three checks below run in
    // order, and the first failure throws.
    static private void validateParentChannelChange(Channel newChannel, Channel oldChannel) 
        throws ApplicationException, ValidationException {
        
        ChannelData newChannelData = newChannel.getData();
        ChannelData oldChannelData = oldChannel.getData();
    
        ChannelRef newParentChannelRef = newChannelData.getParentChannelRef();
        ChannelRef oldParentChannelRef = oldChannelData.getParentChannelRef();

        // The parent channel cannot be changed
        // 1.  if the channel doesn't have an old parent, or 
        // 2.  if the channel doesn't have a new parent, or
        // 3.  if the channel is published.

        if(oldParentChannelRef == null) {
            MsgObject msg = ServerLogicChannelMsg.getMsgObject("46",
                newChannelData.getName());
            throw ValidationException.getOne(
                ASErrorCode.MGD_OBJ_COMMIT_ERROR,
                ChannelOpsLogic.class,
                msg,
                null);
        }
        
        // You can't remove a ParentChannelRef from a channel
        if(newParentChannelRef == null) {
            MsgObject msg = ServerLogicChannelMsg.getMsgObject("47",
                newChannelData.getName());
            throw ValidationException.getOne(
                ASErrorCode.MGD_OBJ_COMMIT_ERROR,
                ChannelOpsLogic.class,
                msg,
                null);
        }
            
        // The published check uses the channel's content management id. A published channel cannot
        // be moved.
        if (DeploymentUtil.isPublished(newChannel.getContentManagementId().getObjectId())) {
            MsgObject msg = ServerLogicChannelMsg.getMsgObject("2",
                newChannelData.getName());
            throw ValidationException.getOne(
                ASErrorCode.MGD_OBJ_COMMIT_ERROR,
                ChannelOpsLogic.class,
                msg,
                null);
        }
                            
    }
    
    // Checked by checkModChannelCapability for both new and existing channels.
    private static final Capability[] CHECK_MOD_CHANNEL_CAPABILITIES_ARRAY = new Capability[] 
     { CapabilityLogic.VCM_CHANNEL_WRITE_CAPABILITY };
     
    // $1 is bound to the single name in sparms. OQL_ALIAS must match the alias "channel" that the
    // query uses. Only exact name matches are returned.
    private static final String  NAME_QUERY = "SELECT channel FROM com.garderen.as.client.common.ChannelData channel WHERE name = $1 ORDER BY name";
    private static final String  OQL_ALIAS = "channel";

    
    // This index name is matched by the persistor against constraint failures from super.commit.
    // It must equal the database index name.
    private static final String UNIQUE_CI_OR_STATIC_FILE_ASSC_INDEX = "vgnIXChnlFileAsU";
    /**
     * Check if user has sufficient capabilities to save changes to a channel.
     * @param channelObj the Channel object
     * @throws AuthorizationException if the user lacks the channel write capability
     * @throws ApplicationException if the check fails
     * @throws ValidationException if channelObj is null
     */
    static private void checkModChannelCapability(ManagedObject channelObj)
        throws ApplicationException, ValidationException, AuthorizationException {
        // A new channel is checked for the capability without an object, because it has no stored
        // ACL yet. An existing channel is checked against its own object.
        ArgumentValidator.checkNotNull(channelObj, "channelObj");
        
        AuthorizationOpsLogic localAuthz = new AuthorizationOpsLogic();
        if (channelObj.isNew()) {
            if (!localAuthz.isAuthorized(CHECK_MOD_CHANNEL_CAPABILITIES_ARRAY)) {
                    String capabilitiesPrintable
                        = CapabilityLogic.VCM_CHANNEL_WRITE_CAPABILITY.toString();
                    MsgObject mo = ServerCommonAuthMsg.getMsgObject
                    ("1", new String[] {capabilitiesPrintable} );
                    throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR,
                            channelObj, mo);
            }
          
        }
        else {
            ManagedObject[] mgrObjs = new ManagedObject[1];
            mgrObjs[0] = channelObj;
           
            if (!localAuthz.isAuthorized(mgrObjs, CHECK_MOD_CHANNEL_CAPABILITIES_ARRAY)) {
                String capabilitiesPrintable
                    = CapabilityLogic.VCM_CHANNEL_WRITE_CAPABILITY.toString();
                // The literal text "channelObj" is what the message shows in place of the object.
                String mgrObjRefsPrintable = "channelObj";
                MsgObject mo = ServerCommonAuthMsg.getMsgObject
                    ("2", new String[] {capabilitiesPrintable, mgrObjRefsPrintable} );
                throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR,
                    channelObj, mo);
            }
        }
    }
    /**
     * The ChannelData stores the order of a channel in relation to its sibling
     * channels. This utility method checks whether the siblings use an
     * order value. If they do, the next value after the current maximum
     * is set on the ChannelData.
     *
     * Otherwise, for a channel that is not new, the order value is removed
     * from the ChannelData.
     *
     * @param newData The data instance in which the sibling order value needs
     * to be set.
     * @param isNew <code>true</code> if the Channel is being persisted in the
     * first time.
     * @throws ApplicationException in the event the connection to the parent
     * channel fails.
     * @throws ValidationException if there is a validation error.
     */
    private static void setOrderAsSibling(ChannelData newData, boolean isNew)
            throws ApplicationException, ValidationException
    {
        // Wrapper for parent channel
        Channel parentChannel;

        // /////////// Locate all of the child channels for the parent channel.
        // array of child channels for parent (Channel remote interfaces)
        Channel [] siblingChannels = null;
        parentChannel = null;

        // A channel with no parent has no siblings. A new one is left as it is, and an existing
        // one has its order deleted by the else branch.
        if (newData.getParentChannelRef() != null) {
            // get the parent channel
            try {
                // The siblings are read from the parent as stored. A new channel, or one being
                // moved under this parent, is not among them yet, so it is placed after the
                // current last sibling.
                parentChannel = newData.getParentChannelRef().getChannel();
            } catch (RemoteException e) {
                throw ApplicationException.getOne(ChannelOpsLogic.class, e);
            }

            // Get all of the sub channels.
            siblingChannels = parentChannel.getAllSubchannels(
                    RequestParameters.getImmutableInstanceTopRelationOnly());

        } // if - parent channel ref is not null
        
        // ////////// Check if the orderAsSibling should be populated
        
        // Populate the order as sibling if the siblings exist and
        // the first sibling has an order as sibling
        if (siblingChannels != null && siblingChannels.length != 0 
              && siblingChannels[0].getData().hasOrderAsSibling()) {
              
            // ////////// Compute new orderAsSibling value
            // Tell the data about it
            newData.setOrderAsSibling(parentChannel.
                    getSubchannelMaxOrderAsSibling() + 1);
        } else {
          // Remove the orderAsSibling since the siblings do not use it
          if (!isNew) {
              // A new channel never had an order, so there is nothing to delete for it.
              newData.deleteOrderAsSibling();
          }
        } 
        
    } // setOrderAsSibling

    /**
     * Ensure that the channel can be deleted.
     * @param channel the channel object to delete
     * @throws ValidationException if the channel is the root channel of a site
     * or is published
     * @throws ApplicationException if the published state can not be determined
     */
    static private void validateChannelDelete(Channel channel)
        throws ValidationException, ApplicationException {
        ChannelData channelData = channel.getData();
        // A channel with no parent but with a site cannot be deleted. A channel with neither a
        // parent nor a site passes this check.
        if(channelData.getParentChannelRef() == null
        && channelData.getSiteRef() != null) {
            MsgObject msg = ServerLogicChannelMsg.getMsgObject("48",
                channelData.getName());
            throw ValidationException.getOne(
                ASErrorCode.MGD_OBJ_REMOVE_ERROR,
                ChannelOpsLogic.class,
                msg);
        }
            
        // Published channels cannot be deleted. If the published state cannot be read, the
        // ApplicationException from DeploymentUtil propagates.
        if (DeploymentUtil.isPublished(channel.getContentManagementId().getObjectId())) {
            MsgObject msg = ServerLogicChannelMsg.getMsgObject("5",
                channelData.getName());
            throw ValidationException.getOne(
                ASErrorCode.MGD_OBJ_REMOVE_ERROR,
                ChannelOpsLogic.class,
                msg);
        }
                            
    }
    /**
     * Deletes the data member values of the specified <code>Channel</code> 
     * object from the database.
     * @param managedObj The managed object that contains the contents of the data to be deleted.
     * @exception ValidationException if there was an error validating the argument's
     * data.
     * @exception AuthorizationException if the user did not have sufficient authority to
     * delete the argument's data.
     * @exception ApplicationException if there was a non-validation error such as a JNDI
     * lookup failure.
     * @see com.garderen.as.client.ejb.IChannelOps
     * @see com.garderen.as.client.javabean.ContentInstanceOps#delete(ManagedObject)
     */
    @Override
    @TransactionAttribute(TransactionAttributeType.REQUIRED)           
    public void delete(ManagedObject managedObj)
        throws ValidationException, AuthorizationException, 
            ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("delete(ManagedObject managedObj)");
            DebugUtil.logParam(log,"delete", "managedObj", managedObj);									 
        }						
        try {
            // Wrapper for Channel remote interface.
            Channel channel;

            try
            {
                // Authorization is checked before anything else. Because subchannels are deleted
                // through this same method, each of them is also checked for VCM_CHANNEL_DELETE
                // and validated.
                ArgumentValidator.checkNotNull(managedObj, "managedObj");
                // Verify that the user has the required authority to 
                // delete the Channel.
                AuthorizationHelper.verifyAuthorization(managedObj, 
                                  AuthorizationHelper.VCM_CHANNEL_DELETE);

                channel = (Channel) managedObj;
    
                // Check to make sure that we can delete this channel.
                validateChannelDelete(channel);
                
                // Find all of the subchannels for the channel.
                Channel[] subchannels = channel.getAllSubchannels();
                // Subchannels are deleted depth-first before this channel. A denial or validation
                // failure anywhere below stops the delete before this channel's associations are
                // cleared or its row is removed, and the rollback-only mark undoes any subchannels
                // already deleted.
                if ((subchannels != null) && (subchannels.length > 0)) { // if there is at least 1 subchannel
                    // Recursive call on delete for each sub channel.  This ensures that
                    // all tests for deletion are run before any content associations
                    // or subchannels are removed from the transaction/input channel.
                    for (int i=0 ; i < subchannels.length ; i++){
                        Channel subchannel = subchannels[i];
                        // This calls the method on this instance, not through the container, so it
                        // runs in the same transaction and logging context stack as the outer
                        // call.
                        delete(subchannel);
                    }
                } // if - there is at least 1 subchannel
    
                // Clear out all of the content association to the Channel objects
                // that are going to be deleted.  This will prevent a referential
                // integrity error from occuring during the actual delete of the rows
                // from the database.  Note: This is required because there is no 
                // cascade to delete rows from this table by setting up the DDL.
                clearContentAssociations(new ChannelRef(channel));
    
                try {
					// A failed delete is rethrown as MGD_OBJ_REMOVE_ERROR naming the channel, with
					// the original exception as its cause.
					super.delete(channel);
				} catch (ApplicationException ae) {
					MsgObject msg = ServerLogicChannelMsg.getMsgObject("32", new String[] {channel.getData().getName()});
					throw ApplicationException.getOne (ASErrorCode.MGD_OBJ_REMOVE_ERROR, 
					channel, msg, ae);
				 }
            
            } catch(AuthorizationException e) {
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            } catch(ApplicationException e) {
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            } catch(ValidationException e) {
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            }
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    
    /**
     * Reorders the specified channel objects.  The primary key for a
     * channel is a unique database generated number ChannelId.  In the ChannelData
     * object there is a field named OrderAsSibling.  This field is set to a number
     * that indicates where in the list of all children a channel exists.  This
     * order is used when displaying children and/or doing a reorder.  The actual
     * order of the ChannelRef array's entries defeat the OrderAsSibling setting
     * of the underlying ChannelData object.
     * @param subchannelRefs the array of ChannelRef objects
     * @exception ApplicationException if there is a non-validation error.
     * @exception AuthorizationException if the user did not have sufficient capabilities.
     * @exception ValidationException if there is an error validating the arguments.
     * @see com.garderen.as.client.ejb.IChannelOps
     * @see com.garderen.as.client.javabean.ContentInstanceOps#commit(ManagedObject)
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)           
    public void reorderSubchannels(ChannelRef[] subchannelRefs)
        throws ApplicationException, AuthorizationException, 
            ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("reorderSubchannels(ChannelRef[] subchannelRefs)");
            DebugUtil.logParam(log,"reorderSubchannels", "subchannelRefs", subchannelRefs);									 
        }						
        try {
            try
            {
                ArgumentValidator.checkNotNull(subchannelRefs, "subchannelRefs");
                // An empty array is a no-op. It makes no lookups and no authorization check.
                if (subchannelRefs.length == 0) {
                    return;
                }
                List mgrObjList = this.findByIds(subchannelRefs,
                                new RequestParameters(true)).asList();

                ManagedObject[] mgrObjs = (ManagedObject[])mgrObjList.toArray(new ManagedObject[mgrObjList.size()]);
                
                // Every channel being reordered needs the channel write capability. One denial
                // stops the whole reorder before any order changes.
                AuthorizationHelper.verifyAuthorization(mgrObjs , AuthorizationHelper.VCM_CHANNEL_WRITE);
    
                // The new order of each channel is its index in the array. Example: stored A=0,
                // B=1, C=2 and refs [C, A, B] give C 2 to 0, A 0 to 1 and B 1 to 2, so all three
                // are committed. Refs [A, C, B] commit only C and B.
                try {
                	// First, find the old order for all of them
                	HashMap childrenOrder = AsChannelDao.getSiblingOrder(
                		new ObjectId(subchannelRefs[0].getId()));
                	// Iterate through each child
                	for (int i = 0; i < subchannelRefs.length; ++i) {                    	
                		// Get the child's old order using the data generated before
                		Integer rawOldOrderAsSibling = (Integer) childrenOrder.get(subchannelRefs[i].getId());
                		// Comparing against the stored order skips commits for channels whose
                		// position did not change.
                		int oldOrderAsSibling = rawOldOrderAsSibling.intValue();
                		// Compare the old order number with the new order number
						if (oldOrderAsSibling != i) { // old order != new order                
                            // If it changed, get the channel, reset the order, and commit                
                            Channel ch = subchannelRefs[i].getChannel();        

							// Each changed channel is committed on its own within this
							// transaction. A failure on a later channel marks rollback-only and
							// undoes the earlier ones too.
							ch.getData().setOrderAsSibling(i);
                            // Commit it
                            ch.commit();                            
                        } // if 
                    } // for
                } catch(SQLException sqle){
                    throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
                        ChannelOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"), sqle);
                } catch (RemoteException e) {
                    throw ApplicationException.getOne(ChannelOpsLogic.class, e);
                }            
            } 
            catch(AuthorizationException e) {
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            }
            catch(ApplicationException e) {
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            }
            catch(ValidationException e) {
                // Roll back transaction.
                if (mCtx != null) {
                    mCtx.setRollbackOnly();
                }
                throw e;
            }
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    
    /**
     * Returns references for all objects that are contained within 
     * the current channel.  References include subchannels and any
     * content objects that are associated with the current channel
     * or any of its subchannels.
     * @param channelRef the context channel
     * @param doStatusCheck the flag to specify whether status check is needed
     * @return the references for all objects that are contained within the channel
     * @throws ValidationException if there was an error validating the data.
     * @throws ApplicationException if there was a non-validation error such
     * as a JNDI lookup failure or database access failure.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public ManagedObjectVCMRef[] findAllReferences(ChannelRef channelRef,
                                                   boolean doStatusCheck)
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("findAllReferences(ChannelRef channelRef,boolean doStatusCheck)");
            DebugUtil.logParam(log,"findAllReferences", "channelRef", channelRef);									
            DebugUtil.logParam(log,"findAllReferences", "doStatusCheck", doStatusCheck);									 
        }						
        try {
            try {
                ArgumentValidator.checkNotNull(channelRef, "channelRef");
                    
                // Array to hold objects that are found for subordinate
                // channels and content instance/static files objects that are
                // associated with those channels.
                ArrayList<ManagedObjectVCMRef> objectIds = new ArrayList<ManagedObjectVCMRef>();
                
                // Get all of the object ids for the content instance that have
                // an association to the current channel.  These values will be
                // added to the final result array of ids.
                ManagedObjectVCMRef[] moRefs;
                // An authorization failure while reading associations is rethrown as a
                // ValidationException, because this method does not declare
                // AuthorizationException.
                try {
                    moRefs = getContentAssociations(channelRef);                
                }
                catch(AuthorizationException e){
                    throw ValidationException.getOne(ChannelOpsLogic.class, e);
                }
    
                // Order of the result: this channel's content refs first, then each subchannel's
                // ref followed by everything under it, depth-first. The list is not de-duplicated,
                // so an item associated with two channels in the subtree appears twice.
                if (moRefs != null) {                                                      
                    objectIds.ensureCapacity(moRefs.length);
                    for (int i = 0; i < moRefs.length; i++){
                        // Add all non-approved items if doStatusCheck is false.
                        if (!doStatusCheck || ManagedObjectPersistor.isStatusApproved(moRefs[i], true)){
                            objectIds.add(moRefs[i]);
                        }
                    } // for
                } //if
                                    
                // Get all of the object ids for the sub channels of this
                // channel ref.
                ChannelRef[] subchannels = getSubchannels(channelRef, 
                    null, RequestParameters.getImmutableInstanceTopRelationOnly());
    
                // For each of the subordinate channels found, get all of their
                // children and store it in an array.  Call this method
                // recursively for each subchannel and do the same thing until
                // all of the objects are found for all of the channels.
                if (subchannels != null) {
                    objectIds.ensureCapacity(subchannels.length + objectIds.size());
                    for (int i = 0; i < subchannels.length; i++) { 
                        // Add the subchannel to array passing an isApproved check.
                        ManagedObjectVCMRef subChannelRef =
                            subchannels[i].getChannel().getContentManagementId();
                        // Add all non-approved items if doStatusCheck is false.
                        if(!doStatusCheck || ManagedObjectPersistor.isStatusApproved(subChannelRef, true)){
                            objectIds.add(subChannelRef);
                            
                            // Add the object ids for that are subordinate to the subchannel
                            // to the array of object ids.   This is done recursively.
                            ManagedObjectVCMRef[] subchannelIds = 
                                 this.findAllReferences(subchannels[i],doStatusCheck);
                            if (subchannelIds != null) {
                                objectIds.addAll(Arrays.asList(subchannelIds));
                            }
                        }
                    } // for    
                } // if  
    
                // Return the final array of object ids.
                return objectIds.toArray(
                                    new ManagedObjectVCMRef[objectIds.size()]);    
            } catch(RemoteException e){
                throw ApplicationException.getOne(ChannelOpsLogic.class, e);
            }
       }finally {															
            ContextLogger.popContext();										     
        }
    }
    
    
    /**
     * This method returns a list of content instances contained by a channel.
     * @param channelRef the context channel
     * @param parms Supplies the request parameters to be used during the 
     * execution of this method's logic to facilitate the selective retrievel
     * of the managed object.
     * @throws ValidationException if there is an error validating the data.
     * @throws ApplicationException if there is a non-validation error.
     * @return a paging list containing the instances contained by the channel.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public IPagingList getContentInstances(ChannelRef channelRef,RequestParameters parms)
                        throws ValidationException, ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("getContentInstances(ChannelRef channelRef,RequestParameters parms)");
            DebugUtil.logParam(log,"getContentInstances", "channelRef", channelRef);									
            DebugUtil.logParam(log,"getContentInstances", "parms", parms);									 
        }						
        try {
            ArgumentValidator.checkNotNull(channelRef, "channelRef");
            ArrayList cTypes = null;
            try {
                cTypes = MoMetaDao.getDistinctObjectTypeIdsForChannel(channelRef.getId());
            }
            catch(SQLException sqle){
                throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
                    ChannelOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"), sqle);
            }
            // A channel with no associated content types returns an empty list without running a
            // query.
            if (cTypes == null || cTypes.size() == 0){
                return (new ArrayPagingList(new ContentInstance[0]));
            }
            // One content instance query is added per content type found in the channel, and all
            // of them share the channel where clause.
            MultiTypesDBQuery mtQuery = new MultiTypesDBQuery();
            ManagedObjectWhereClause mtWhere = new ManagedObjectWhereClause();
            mtWhere.checkChannel(ObjectQueryOp.EQUAL, channelRef);
            Iterator iter = cTypes.iterator();
            while(iter.hasNext()){
                String ctr = (String)iter.next();
                ContentInstanceDBQuery ciQuery = new ContentInstanceDBQuery(new ContentTypeRef(ctr));
                mtQuery.addQuery(ciQuery);
            }
            mtQuery.setMatchAllContents(false);
            mtQuery.setWhereClause(mtWhere);
            return (QueryManager.execute((Query) mtQuery, (AsObjectRequestParameters) parms));
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    

    /**
     * This method returns a list of static files contained by a channel. If the object type
     * is a StaticFile then the reference will returned as a a StaticFileRef type that
     * has the ContentManagementId as the ref Id. Use the StaticFile meta data methods to get meta data
     * @param channelRef reference to the context channel.
     * @param parms Supplies the request parameters to be used during the 
     * execution of this method's logic to facilitate the selective retrieval
     * of the managed object.
     * @throws ValidationException if there is an error validating the data.
     * @throws ApplicationException if there is a non-validation error.
     * @return a paging list containing the instances contained by the channel.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public IPagingList getStaticFiles(ChannelRef channelRef,RequestParameters parms)
                        throws ValidationException, ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("getStaticFiles(ChannelRef channelRef,RequestParameters parms)");
            DebugUtil.logParam(log,"getStaticFiles", "channelRef", channelRef);									 
            DebugUtil.logParam(log,"getStaticFiles", "parms", parms);									 
        }						
        try {
            // The managed objects are wrapped so that entries come back as static file refs whose
            // id is the content management id.
            return(new StaticFileRefPagingList(getStaticFileManagedObjects(channelRef,parms)));
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    
    /**
     * This method returns a list of static files contained by a channel.
     * @param channelRef reference to the context channel.
     * @param parms Supplies the request parameters to be used during the 
     * execution of this method's logic to facilitate the selective retrieval
     * of the managed object.
     * @throws ValidationException if there is an error validating the data.
     * @throws ApplicationException if there is a non-validation error.
     * @return a paging list containing the instances contained by the channel.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public IPagingList getStaticFileManagedObjects(ChannelRef channelRef,RequestParameters parms)
                        throws ValidationException, ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("getStaticFileManagedObjects(ChannelRef channelRef,RequestParameters parms)");
            DebugUtil.logParam(log,"getStaticFileManagedObjects", "channelRef", channelRef);									 
            DebugUtil.logParam(log,"getStaticFileManagedObjects", "parms", parms);									 
        }						
        try {
            ArgumentValidator.checkNotNull(channelRef, "channelRef");
            StaticFileWhereClause sfWhere = new StaticFileWhereClause();
            StaticFileDBQuery sfQuery = new StaticFileDBQuery();
            
            sfWhere.checkChannel (ObjectQueryOp.EQUAL, channelRef);
            sfWhere.setMatchAny(false);
            sfQuery.setWhereClause(sfWhere);                    
            return (QueryManager.execute((Query) sfQuery, (AsObjectRequestParameters) parms));
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    
    /**
     * Finds all of the channel data objects that match the <code>SiteRef</code>
     * parameter passed into this method.
     * @param siteRef The <code>SiteRef</code> object used to select the channels
     * to be retrieved.
     * @param parms Supplies the request parameters to be used during the 
     * execution of this method's logic to facilitate the selective retrieval
     * of the managed object.
     * @return a paging list containing a list of all of the channels that match
     * the <code>SiteRef</code> parameter.
     * @throws ApplicationException if there was an internal error while trying to
     * construct the ChannelData objects during the retrieval.
     * @throws ValidationException if there is a validation error.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    public IPagingList findBySiteRef(SiteRef siteRef, RequestParameters parms)
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("findBySiteRef(SiteRef siteRef,RequestParameters parms)");
            DebugUtil.logParam(log,"findBySiteRef", "siteRef", siteRef);									 
            DebugUtil.logParam(log,"findBySiteRef", "parms", parms);									 
        }						
        try {
            // Validate parameters.
            ArgumentValidator.checkNotNull(siteRef, "siteRef");

            // Wrappers for database query classes.
            ChannelDBQuery query;
            ChannelWhereClause siteClause;

            // Initialize DBQuery and WhereClause objects.
            query = new ChannelDBQuery();
            siteClause = query.createWhereClause();

            if (log.isDebugEnabled()){
                log.debug("BEGIN: FindBySiteRef siteRef : " + siteRef);
            }

            // Set where clause.
            siteClause.checkSiteRef(ObjectQueryOp.EQUAL, siteRef);

            if (log.isDebugEnabled()){
                log.debug("END: FindBySiteRef siteClause : " + siteRef.toString());
            }

            query.setWhereClause(siteClause);
            // Results are ordered by site ref.
            query.addOrderBySiteRef();

            // Return the paging list resulting from executing query.
            return  QueryManager.execute((Query) query, (AsObjectRequestParameters) parms);
        } finally {															
            ContextLogger.popContext();										     
        }
    }


    /**
     * Adds an association between the channel that has the specified ChannelRef and
     * the ContentItem whose ManagedObjectRef is passed in.
     * @param channelRef the ChannelRef object that references the
     * channel to which the association is to be made.
     * @param moRef the ManagedObjectRef object that represents the
     * ContentInstance or StaticFile to be associated with the channel.
     * @exception ApplicationException if there was a non-validation error.
     * @exception AuthorizationException if the user did not have sufficient capabilities.
     * @exception ValidationException if there was an error validating the arguments.
     * @see com.garderen.as.client.ejb.IChannelOps
     * @see com.garderen.as.client.javabean.ContentInstanceOps#findById(ManagedObjectRef)
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)           
    public void addContentAssociation(ChannelRef channelRef,
                                      ManagedObjectVCMRef moRef)
        throws ApplicationException, AuthorizationException, 
            ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("addContentAssociation(ChannelRef channelRef,ManagedObjectVCMRef moRef)");
            DebugUtil.logParam(log,"addContentAssociation", "channelRef", channelRef);
            DebugUtil.logParam(log,"addContentAssociation", "moRef", moRef);
        }						
        try {
            try {
                addContentAssociation(channelRef, moRef, false);
            } 
            catch(AuthorizationException e) {
                if (mCtx!=null)
                    mCtx.setRollbackOnly();
                throw e;
            }
            catch(ApplicationException e) {
                if (mCtx!=null)
                    mCtx.setRollbackOnly();
                throw e;
            }
            catch(ValidationException e) {
                if (mCtx!=null)
                    mCtx.setRollbackOnly();
                throw e;
            }
        } finally {															
            ContextLogger.popContext();										     
        }
    }


    /**
     * Adds an associations between the channel that has the specified ChannelRef and
     * the ContentItems whose ManagedObjectRefs are passed in as an array.
     * @param channelRef the ChannelRef object that references the
     * channel to which the association is to be made.
     * @param moRefs the ManagedObjectRef objects that represent the
     * ContentInstance(s) or StaticFile(s) to be associated with the channel.
     * @exception ApplicationException if there was a non-validation error.
     * @exception AuthorizationException if the user did not have sufficient capabilities.
     * @exception ValidationException if there was an error validating the arguments.
     * @see com.garderen.as.client.ejb.IChannelOps
     * @see com.garderen.as.client.javabean.ContentInstanceOps#findById(ManagedObjectRef) 
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)           
    public void addContentAssociations(ChannelRef channelRef,
                                       ManagedObjectVCMRef[] moRefs)
        throws ApplicationException, AuthorizationException, 
            ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("addContentAssociations(ChannelRef channelRef,ManagedObjectVCMRef[] moRefs)");
            DebugUtil.logParam(log,"addContentAssociations", "channelRef", channelRef);
            DebugUtil.logParam(log,"addContentAssociations", "moRefs", moRefs);
        }						
        try {
            try {
                ArgumentValidator.checkNotNull(channelRef, "channelRef");
                // Each ref goes through the public single-item method on this instance, in the
                // current transaction. A null element is rejected there. The first failure stops
                // the loop, and the rollback-only mark undoes the additions already committed.
                ArgumentValidator.checkNotNull(moRefs, "moRefs");
                // Add associations for each ContentItem.
                for (int i = 0; i < moRefs.length; i++) {
                    // addContentAssociation does argument validation.
                    addContentAssociation(channelRef, moRefs[i]);
                }   // for
            } catch(AuthorizationException e) {
                if (mCtx!=null)
                    mCtx.setRollbackOnly();
                throw e;
            } catch(ApplicationException e) {
                if (mCtx!=null)
                    mCtx.setRollbackOnly();
                throw e;
            } catch(ValidationException e) {
                if (mCtx!=null)
                    mCtx.setRollbackOnly();
                throw e;
            }
        } finally {															
            ContextLogger.popContext();										     
        }
    }


    /**
     * Removes the association between a <code>ContentInstance</code> object and
     * a channel.
     * @param channelRef the channel whose content association is removed
     * @param moRef the MangedObjectRef for the ContentInstance object
     * whose channel association is removed.
     * @exception ApplicationException if there was an internal error while trying to
     * construct the ChannelData objects during the retrieval.
     * @exception AuthorizationException if there was an error validating the
     * authorization capability.
     * @exception ValidationException if there is a validation error.
     * @see com.garderen.as.client.ejb.IChannelOps
     * @see com.garderen.as.client.javabean.ContentInstanceOps#findById(ManagedObjectRef) 
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)           
    public void removeContentAssociation(ChannelRef channelRef,
                                         ManagedObjectVCMRef moRef)
        throws ApplicationException, AuthorizationException, 
            ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("removeContentAssociation(ChannelRef channelRef,ManagedObjectVCMRef moRef)");
            DebugUtil.logParam(log,"removeContentAssociation", "channelRef", channelRef);
            DebugUtil.logParam(log,"removeContentAssociation", "moRef", moRef);
        }						
        try {
            try {
                removeContentAssociation(channelRef, moRef, false);
            } catch(AuthorizationException e) {
                if (mCtx!=null)
                    mCtx.setRollbackOnly();
                throw e;
            } catch(ApplicationException e) {
                if (mCtx!=null)
                    mCtx.setRollbackOnly();
                throw e;
            } catch(ValidationException e) {
                if (mCtx!=null)
                    mCtx.setRollbackOnly();
                throw e;
            }
        } finally {															
            ContextLogger.popContext();										     
        }
    }

    /** 
     * Removes the associations between the <code>ContentInstance</code> objects  
     * identified in the method's parameter and the channel.
     * @param channelRef the channel whose content association is removed
     * @param  moRefs the array of MangedObjectRef for the ContentInstance 
     * objects whose channel associations are removed.  Static file objects
     * can also be passed in through this parameter; their channel
     * associations are removed in the same manner as ContentInstance 
     * objects.
     * @exception ApplicationException if there was an internal error while trying to
     * construct the ChannelData objects during the retrieval.
     * @exception AuthorizationException if there was an error validating the
     * authorization capability.
     * @exception ValidationException if there is a validation error.
     * @see com.garderen.as.client.ejb.IChannelOps
     * @see com.garderen.as.client.javabean.ContentInstanceOps#findById(ManagedObjectRef)
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)           
    public void removeContentAssociations(ChannelRef channelRef,
                                          ManagedObjectVCMRef[] moRefs)
        throws ApplicationException, AuthorizationException, 
            ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("removeContentAssociations(ChannelRef channelRef,ManagedObjectVCMRef[] moRefs)");
            DebugUtil.logParam(log,"removeContentAssociations", "channelRef", channelRef);
            DebugUtil.logParam(log,"removeContentAssociations", "moRefs", moRefs);
        }						
        try {
            try {
                ArgumentValidator.checkNotNull(channelRef, "channelRef");
                // A null element is rejected inside the single-item path. The first failure stops
                // the loop and marks the transaction rollback-only.
                ArgumentValidator.checkNotNull(moRefs, "moRefs");
                // Remove the associations between the each content item and the
                // current channel.
                for (int i = 0; i < moRefs.length; i++) {
                    // removeContentAssociation will validate the argument.
                    removeContentAssociation(channelRef, moRefs[i]);
                }   // for
            } catch(AuthorizationException e) {
                if (mCtx!=null)
                    mCtx.setRollbackOnly();
                throw e;
            } catch(ApplicationException e) {
                if (mCtx!=null)
                    mCtx.setRollbackOnly();
                throw e;
            } catch(ValidationException e) {
                if (mCtx!=null)
                    mCtx.setRollbackOnly();
                throw e;
            }
        } finally {															
            ContextLogger.popContext();										     
        }
    }

    /**
     * Removes all of the current associations between the <code>ContentInstance</code>
     * and static file objects and the channel.
     * @param channelRef the channel whose content association is removed
     * @exception ApplicationException if there was an internal error while trying to
     * construct the ChannelData objects during the retrieval.
     * @exception AuthorizationException if there was an error validating the
     * authorization capability.
     * @exception ValidationException if there is a validation error.
     * @see com.garderen.as.client.ejb.IChannelOps
     * @see com.garderen.as.client.javabean.ContentInstanceOps#findById(com.garderen.as.client.common.ref.ManagedObjectRef)
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)           
    public void clearContentAssociations(ChannelRef channelRef)
        throws ApplicationException, AuthorizationException, 
            ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("clearContentAssociations(ChannelRef channelRef)");
            DebugUtil.logParam(log,"clearContentAssociations", "channelRef", channelRef);									
        }						
        try {
            // Get VCM ref ids for each ContentInstance associated to the
            // channel.  Validate argument.
            ArgumentValidator.checkNotNull(channelRef, "channelRef");
            
            // delete relies on this to remove every association before the channel row is removed.
            // No database cascade does it.
            ManagedObjectVCMRef[] moRefs = getContentAssociations(channelRef);
            removeContentAssociations(channelRef, moRefs);
        }
        catch(AuthorizationException e) {
            if (mCtx!=null)
                mCtx.setRollbackOnly();
            throw e;
        } catch(ApplicationException e) {
            if (mCtx!=null)
                mCtx.setRollbackOnly();
            throw e;
        } catch(ValidationException e) {
            if (mCtx!=null)
                mCtx.setRollbackOnly();
            throw e;
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    
    /**
     * Makes the channel associated with exactly the ContentInstance or
     * StaticFile objects whose ManagedObjectVCMRefs are passed in.
     * Associations held in the database that are not among the passed
     * moRefs are removed, then the missing ones are added.
     * For example, if objects 1,2,3,4,5 are associated to the channel
     * and 2,3,4,8,9 are passed into this method, then the associations
     * for 2, 3 and 4 are left as they are, 1 and 5 are removed, and
     * 8 and 9 are added.
     * @param channelRef the ChannelRef object that references the
     * channel to which the association is to be made. 
     * @param moRefs the ManagedObjectRef objects that represent the
     * ContentItem(s) to be associated with the channel.  Static 
     * file objects can also be passed in through this parameter.
     * @param maintainApprovalStatus when true, this option specifies
     * that the state of any content being associated/disassociated from
     * this channel is maintained.  This means that if the content was approved
     * prior to the call, the content should remain in approved state after
     * the call.  This is only applied to <code>ManagedObject</code> instances.
     * @exception ApplicationException if there was a non-validation error.
     * @exception AuthorizationException if the user did not have sufficient capabilities.
     * @exception ValidationException if there was an error validating the arguments.
     * @see com.garderen.as.client.ejb.IChannelOps
     * @see com.garderen.as.client.javabean.ContentInstanceOps#findById(ManagedObjectRef) 
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)           
    public void setContentAssociations(ChannelRef channelRef,
                                       ManagedObjectVCMRef[] moRefs,
                                       boolean maintainApprovalStatus)
        throws ApplicationException, AuthorizationException, 
               ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("setContentAssociations(ChannelRef channelRef,ManagedObjectVCMRef[] moRefs,boolean maintainApprovalStatus)");
            DebugUtil.logParam(log,"setContentAssociations", "channelRef", channelRef);
            DebugUtil.logParam(log,"setContentAssociations", "moRefs", moRefs);
            DebugUtil.logParam(log,"setContentAssociations", "maintainApprovalStatus", maintainApprovalStatus);
        }						
        try {
            try {
                ArgumentValidator.checkNotNull(channelRef, "channelRef");    
                ArgumentValidator.checkNotNull(moRefs, "moRefs");    
                    
                // First, retrieve the content associations ids that are currently
                // in effect for the input channel.
                ManagedObjectVCMRef[] currentAssociations =
                    getContentAssociations(channelRef);
    
                // Note that the passed in Reference arrays have to be converted to a 
                // collection type that will allow a diff.
                HashSet[] associationSets = {
                       // create set from passed in MO Refs.
                       new HashSet<ManagedObjectVCMRef>(Arrays.asList(moRefs)),
    
                       // create set from current MO Refs
                       new HashSet<ManagedObjectVCMRef>(Arrays.asList(currentAssociations))
                };
    
                // Drop the refs present in both sets, leaving the ones to add
                // in the first set and the ones to remove in the second.
                int smallSetIndex = (associationSets[0].size() < associationSets[1].size() ? 0 : 1);
                // The loop walks the smaller set and removes shared refs from both sets, so the
                // cost follows the smaller size. Example: 1,2,3,4,5 are stored and 2,3,4,8,9 are
                // passed in. Both sets have 5 entries, and the tie picks index 1 (stored) as the
                // small set. The loop leaves 8,9 in set 0 to add and 1,5 in set 1 to remove.
                // Duplicates in moRefs collapse in the HashSet, so each ref is handled once.
                // Matching relies on equals and hashCode of ManagedObjectVCMRef.
                Set smallSet = associationSets[smallSetIndex];
                Set bigSet = associationSets[1 - smallSetIndex];
                
                for (Iterator itr = smallSet.iterator(); itr.hasNext();){
                    Object o = itr.next();
                    // Set.remove returns true only when the ref was present in the other set. Only
                    // then is it dropped from the small set through the iterator, which avoids a
                    // ConcurrentModificationException.
                    if (bigSet.remove(o)){
                        itr.remove();
                    }
                }
    
                HashSet addedAssociations = associationSets[0];
                HashSet removedAssociations = associationSets[1];    
                
                // All removals run before any additions. Each call commits its item on its own, so
                // a failure part way through leaves earlier items changed until the rollback-only
                // mark undoes them.
                for (Iterator itr = removedAssociations.iterator(); itr.hasNext();){
                    ManagedObjectVCMRef moRef = (ManagedObjectVCMRef)itr.next();
                    removeContentAssociation (channelRef, moRef, maintainApprovalStatus);
                }
                
                for (Iterator itr = addedAssociations.iterator(); itr.hasNext();){
                    ManagedObjectVCMRef moRef = (ManagedObjectVCMRef)itr.next();
                    // maintainApprovalStatus is passed through to every add and remove. It is
                    // honoured only for items that are ManagedObject instances.
                    addContentAssociation(channelRef, moRef,maintainApprovalStatus);
                }
            }
            catch(AuthorizationException e){
                if (mCtx!=null)
                    mCtx.setRollbackOnly();
                throw e;
            }
            catch(ApplicationException e){
                if (mCtx!=null)
                    mCtx.setRollbackOnly();
                throw e;
            }
            catch(ValidationException e){
                if (mCtx!=null)
                    mCtx.setRollbackOnly();
                throw e;
            }
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    
    /**
     * Retrieves an array of unique <code> ManagedObjectVCMRef </code> 
     * identifers that are associated 
     * with the current channel.  To obtain the data associated with each object, use
     * the <code>ContentInstanceOps.findByIds</code>
     * method, passing the <code> ManagedObjectVCMRef </code> ids as the identifying
     * criteria.
     * @param channelRef reference to the context channel
     * @return an array containing the references of the ContentItem objects.
     * Static file objects can also be found through this parameter.  Note
     * when using the ContentInstance operations to retrieve data, 
     * they do not retrieve static
     * file objects.
     * @exception ApplicationException if there was a non-validation error.
     * @exception AuthorizationException if the user did not have sufficient capabilities.
     * @exception ValidationException if there was an error validating the arguments.
     * @see com.garderen.as.client.ejb.IChannelOps
     * @see com.garderen.as.client.javabean.ContentInstanceOps#findById(com.garderen.as.client.common.ref.ManagedObjectRef)
     */
    public ManagedObjectVCMRef[] getContentAssociations(ChannelRef channelRef)
                      throws ApplicationException, AuthorizationException, 
                             ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("getContentAssociations(ChannelRef channelRef)");
            DebugUtil.logParam(log,"getContentAssociations", "channelRef", channelRef);									 
        }						
        try {
            // The refs come straight from ChannelPersistor. No cache is consulted.
            return ChannelPersistor
                .getContentAssociations(channelRef);
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    
    /**
     * Returns the content associations of the channel as
     * <code>ChannelContentAssociationData</code> objects.
     * @param channelRef reference to the context channel
     * @return the content associations of the channel
     */
    public ChannelContentAssociationData [] getLegacyContentAssociations(
        ChannelRef channelRef)
                      throws ApplicationException, AuthorizationException, 
                             ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("getLegacyContentAssociations(ChannelRef channelRef)");
            DebugUtil.logParam(log,"getLegacyContentAssociations", "channelRef", channelRef);									 
        }						
        try {
            return ChannelPersistor.getLegacyContentAssociations(channelRef);
        } finally {															
            ContextLogger.popContext();										     
        }
    }
    
    /**
     * Adds a content association between the context channel and the moRef
     * specified in parms.
     * @param channelRef A ChannelRef identifying the Channel to which the moRef
     * should be associated.
     * @param moRef A ManagedObjectVCMRef identifying the ContentItem that
     * should be associated to the Channel.
     * @param maintainApprovalStatus a flag indicating if approved status
     * should be maintained
     * @throws ApplicationException If there is non-validation failure.
     * @throws AuthorizationException If there is an authorization failure.
     * @throws ValidationException If there is a validation failure.
     */
    private void addContentAssociation(ChannelRef channelRef,
                                      ManagedObjectVCMRef moRef, 
                                      boolean maintainApprovalStatus)
                                      throws ApplicationException, 
                                             AuthorizationException, 
                                             ValidationException
    {
        // Null checks are repeated here because the array-based public methods reach this method
        // through the single-item public method.
        ArgumentValidator.checkNotNull(channelRef, "channelRef");
        ArgumentValidator.checkNotNull(moRef, "moRef");
        
        // Get the ManagedObject.
        IChannelAssociate ca = getChannelAssociate(moRef);
        // If the channel association exists, no need to add it.
        if (ca.hasChannelAssociation(channelRef)) {
            // An existing association makes this a no-op with no commit, so adding the same ref
            // twice is harmless.
            return;
        }
        // If preserving approval status then prevent reset upon commit.
        // Not all IChannelAssociate objects are MO.
        if (maintainApprovalStatus &&
            ca instanceof ManagedObject) {
            ((ManagedObject)ca).setResetStatusAfterCommit(false);        }
                
        // Associate channel association to contentInstance content item.
        ca.addChannelAssociation(channelRef);
        ca.commit();
    }


    private void removeContentAssociation(ChannelRef channelRef,
                                          ManagedObjectVCMRef moRef,
                                          boolean maintainApprovalStatus)
                         throws ApplicationException, AuthorizationException, 
                                ValidationException
    {
        ArgumentValidator.checkNotNull(channelRef, "channelRef");
        ArgumentValidator.checkNotNull(moRef, "moRef");
        
        // Get the ManagedObject.
        IChannelAssociate ca = getChannelAssociate(moRef);

        // If the channel association doesn't exist, then there is no need to
        // dissociate something that doesn't exist.
        if (!ca.hasChannelAssociation(channelRef)) {
            // A missing association makes this a no-op with no commit, so clearing an already
            // cleared ref is harmless.
            return;
        }
        
        // If preserving approval status then prevent reset upon commit.
        // Not all IChannelAssociate objects are MO.
        if (maintainApprovalStatus &&
            ca instanceof ManagedObject) {
            ((ManagedObject)ca).setResetStatusAfterCommit(false);        }
            
        // Remove channel association from content item.  This assumes that 
        // proper security checks were made.
        ca.removeChannelAssociation(channelRef);

        // Commit changes to database.
        ca.commit();
    }


    /**
     * Makes the channel associated with exactly the ContentInstance or
     * StaticFile objects whose ManagedObjectVCMRefs are passed in, without
     * maintaining the approval status of the content.
     * Associations held in the database that are not among the passed
     * moRefs are removed, then the missing ones are added.
     * @param channelRef the ChannelRef object that references the
     * channel to which the association is to be made.
     * @param moRefs the ManagedObjectRef objects that represent the
     * ContentItem(s) to be associated with the channel.  Static file objects can also be passed into
     * the method through this parameter.
     * @exception ApplicationException if there was a non-validation error.
     * @exception AuthorizationException if the user did not have sufficient capabilities.
     * @exception ValidationException if there was an error validating the arguments.
     * @see com.garderen.as.client.ejb.IChannelOps
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)           
    public void setContentAssociations(ChannelRef channelRef,
                                       ManagedObjectVCMRef[] moRefs)
                                       throws ApplicationException, 
                               AuthorizationException,ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());						        				
        if (log.isDebugEnabled()){
            log.debug("setContentAssociations(ChannelRef channelRef,ManagedObjectVCMRef[] moRefs)");
            DebugUtil.logParam(log,"setContentAssociations", "channelRef", channelRef);									
            DebugUtil.logParam(log,"setContentAssociations", "moRefs", moRefs);									
        }						
        try {
            setContentAssociations(channelRef, moRefs,false);
        } 
        catch(AuthorizationException e){
            if (mCtx!=null)
                mCtx.setRollbackOnly();
            throw e;
        }
        catch(ApplicationException e){
            if (mCtx!=null)
                mCtx.setRollbackOnly();
            throw e;
        }
        catch(ValidationException e){
            if (mCtx!=null)
                mCtx.setRollbackOnly();
            throw e;
        } finally {															
            ContextLogger.popContext();										     
        }
        
    }

    
    private IChannelAssociate getChannelAssociate(ManagedObjectVCMRef moRef) 
        throws ApplicationException, ValidationException{

        ArgumentValidator.checkNotNull(moRef, "moRef");
        // Find the Managed Object.
        RequestParameters rp = new RequestParameters();
        rp.setStreamLobs(true);
        // Items are found by content management id, so both content instances and static files
        // resolve here.
        ManagedObject mo = ManagedObject
            .findByContentManagementId(moRef, rp);

        // If the Managed Object could not be located, complain here.
        if (mo == null){
            // An unknown ref is a validation error rather than a silent skip. This makes the add,
            // remove, move and set methods fail on it.
            MsgObject msg = ServerLogicChannelMsg.getMsgObject("44", moRef.toString());
            throw ValidationException.getOne
                (ASErrorCode.MGD_OBJ_VAL_ERROR, ChannelOpsLogic.class, msg);
        }

        // Make sure that the ManagedObject instance is an instance of
        // IChannelAssociate interface.
        if (!(mo instanceof IChannelAssociate)) {
            // An object that exists but cannot hold channel associations is also rejected as a
            // validation error.
            MsgObject msg = ServerLogicChannelMsg.getMsgObject("45", 
                mo.getName() + " (" + moRef.toString() + ")");
            throw ValidationException.getOne
                (ASErrorCode.MGD_OBJ_VAL_ERROR, ChannelOpsLogic.class, msg);
        }
        return (IChannelAssociate)mo;
    }
    /**
     * Override from abstract super class.
     * 
     * @return Class of persistor
     */
    @Override
    protected Class getPersistClass() {
        // The persistor obtained through getPersistor is of this class, which is why this class
        // casts it to ChannelPersistor and Channel.
        return com.garderen.as.server.persist.ChannelPersistor.class;
    }

    
    /**
     * Use the dedicated serializer for Channel for import and export
     * 
     * @return ManagedObjectSerializer Serializer
     */
    @Override
    protected ManagedObjectSerializer getManagedObjectSerializer() {
        // A new serializer is created for each call.
        return new ChannelSerializer();
    }

    /**
     * Use the dedicated handler for Channel for import and export
     * 
     * @return ManagedObjectHandler Handler
     */
    @Override
    protected ManagedObjectHandler getManagedObjectHandler(ObjectTypeRef otRef, 
        IImportXMLControl importControl) 
        throws ApplicationException, AuthorizationException, 
            ValidationException
    {
        // A new handler is created for each call, bound to the given object type and import
        // control.
        return new ChannelHandler(otRef, importControl);
    }
    
    /**
     * This method wraps up multiple similar methods to check the cache for an id related to the one passed in.
     * @param id The VCM id we're using to find the channel we're checking the cache for.
     * @return the Channel found in cache (may be null if it's not in the cache). 
     */
    private static Channel checkCache(ManagedObjectVCMRef id) {
        
        log.debug("attempts to retrieve the channel from channel cache.");
                
        // A content management ref is first mapped to a channel id. A null id means the channel is
        // not cached, and null is returned without a second lookup.
        String chId = SiteChannelCache.getChannelIdForVCMRef(id);
        return (null == chId) ? null : checkCache(chId);
    }
    
    /**
     * Overloads the checkCache method to check the cache and return the Channel associated with the id passed in.
     * @param id The ManagedObjectRef we're using to find the channel we're checking the cache for.
     * @return the Channel from the cache.
     */
    private static Channel checkCache(ManagedObjectRef id) {
        // Only the first key is used, and its value is read as the channel id string.
        AttributeData [] keys = id.getKeys();
        return checkCache((String)keys[0].getValue());
    }

    /**
     * Overloads the checkCache method to check the cache and return the Channel associated with the id passed in.
     * @param id The ChannelId we're using to find the channel we're checking the cache for.
     * @return the Channel found in the cache.
     */
    private static Channel checkCache(String id) {
        log.debug("attempts to retrieve the channel from channel cache.");
        return SiteChannelCache.getChannel(id); 
    }    
    
    
    private static ChannelRef[] getSubChannelsFromCache(
        String parentChannelId, Boolean isActive) 
        throws ApplicationException, ValidationException {
    
        // A null parent id is treated as a miss, not as an error.
        if (parentChannelId == null) {return null;}

        if (log.isDebugEnabled()){log.debug("Entering getSubChannelsFromCache for parentChannelId="+parentChannelId);}


        // Attempt to retrieve the array of subchannels for the given parent channel id.
        try {
            
            Channel[] subChannels
                  = SiteChannelCache.getChannelsUnderParent(parentChannelId);
                  
            // A null from the cache means nothing is stored for this parent. The caller then loads
            // the subchannels from the database and fills the cache.
            if (subChannels==null) {
                if (log.isDebugEnabled()){log.debug("No entry in the subchannelsByparentId cache. " +
                    "Returning to fetch the subchannels from the database.");}
                return null;        
            }

            if (log.isDebugEnabled()){log.debug("We're retrieving "+(isActive==null?"ALL":(isActive.booleanValue()?"ACTIVE":"INACTIVE"))+" subchannels.");}

            // For each Channel object, create a ChannelRef, then check if
            // the Channel object is active.  Add ChannelRef to result if only
            // seeking inactive channels and the Channel.ACTIVE flag is false,
            // or only seeking active channels and the Channel.ACTIVE flag is
            // true,
            return parseChannelsByActiveFlag(subChannels, isActive);
            
        }
        catch (ValidationException ve) {
            // These two are caught first so they pass through unwrapped. Only other VgnException
            // types are wrapped into an ApplicationException.
            throw ve;
        }
        catch (ApplicationException ae) {
            throw ae;
        }
        catch (VgnException ve) {
            throw ApplicationException.getOne(parentChannelId, ve);
        }
        
    }
    
    
    // Cache failures are wrapped as ApplicationException, so callers fail instead of continuing
    // with a stale cache.
    private static void updateChannelCache(Channel ch) throws ApplicationException {

        try {
            log.debug("update channel cache.");
            SiteChannelCache.putChannel(ch);
        }
        catch (VgnException ve) {
            throw ApplicationException.getOne(ch, ve);        
        }   
    }


    // The parent-to-children entry stores ids only. Channel objects are cached separately by
    // updateChannelCache.
    private static void updateSubchannelsByParentIdCache(String[] channelids, String parentChannelId) throws ApplicationException {
        
        log.debug("update parent-to-subchannel cache");
        try {
            SiteChannelCache.putSubChannels(parentChannelId, channelids);
        }
        catch (VgnException ve) {
            throw ApplicationException.getOne(parentChannelId, ve);
        }
    }
    
    /**
     * Takes an array of channels and filters them based on
     * their active flags; a null isActive keeps all channels.
     */
    private static ChannelRef[] parseChannelsByActiveFlag(Channel[] channels, Boolean isActive) throws ApplicationException, ValidationException {
    
        // A null array stays null, which getSubChannelsFromCache relies on to signal a miss. Any
        // non-null input gives a non-null, possibly empty, result.
        if (channels == null) {return null;}
        
        ArrayList<ChannelRef> channelList = new ArrayList<ChannelRef>(channels.length);

        for (int i = 0; i < channels.length; i++) {

            // Check active flag before adding to list.
            if (isActive == null 
                || channels[i].getData().getActive() == isActive.booleanValue()) {

                channelList.add(new ChannelRef(channels[i]));

            }
        } // for
    
        return channelList.toArray(new ChannelRef[channelList.size()]);
    }
    
    
    // Parents are compared by id, not by ref identity. A parent appearing or disappearing also
    // counts as a change.
    private static boolean hasParentChannelChanged(ChannelData newData, ChannelData oldData) {
        boolean parentChannelChanged = false;
        ChannelRef newPCRef = newData.getParentChannelRef();
        ChannelRef oldPCRef = oldData.getParentChannelRef();
        if (newPCRef == null) {
            if (oldPCRef != null) {
                parentChannelChanged = true;
            }
        }
        else if (oldPCRef == null) {
            parentChannelChanged = true;
        }
        else {
            parentChannelChanged 
                = !newData.getParentChannelRef()
                    .getId().equals(
                    oldData.getParentChannelRef()
                    .getId());
        }
        return parentChannelChanged;
    }


        // This always returns false, so pageChanged never makes commit run the capability check.
        private static boolean hasPageChanged(ChannelData newData, ChannelData oldData) {

        boolean pageChanged = false;

        return pageChanged;
    }


    // Children are set to the parent's new active flag and committed with the cascade flag set, so
    // each child commit can carry the update one level further down. A child already at the target
    // value is not committed, so no cascade starts from it.
    private static void cascadeActivationUpdate(
        Channel channel) throws ApplicationException, ValidationException, AuthorizationException {
        
        // Get the data for the channel.
        ChannelData channelData = channel.getData();
        boolean isActive = channelData.getActive();

        
        Channel[] children = channel.getAllSubchannels();
        if (children != null) {
            for(int i = 0; i < children.length; i++) {
                Channel child = children[i];
                ChannelData childData = child.getData();
                if (childData.getActive() != isActive) {
                    childData.setActive(isActive);

                    // The flag is set on each child before its commit, because commit only
                    // cascades when the channel object says so.
                    child.setCascadeActivationUpdate(true);
                    child.commit();
                }
            }
        }
    }


    // Null and null count as unchanged. Null against any string, including the empty string,
    // counts as changed.
    private static boolean hasDescriptionChanged(ChannelData newData, ChannelData oldData) {
        String newDesc = newData.getDescription();
        String oldDesc = oldData.getDescription();
        boolean descriptionChanged;
        if ((newDesc == null && oldDesc != null)
            || (newDesc != null && oldDesc == null)) {
            descriptionChanged = true;
        }
        else if ((newDesc != null && oldDesc != null) 
            && (!newDesc.equals(oldDesc))) {
            descriptionChanged = true;
        }
        else {
            descriptionChanged = false;
        }
        return descriptionChanged;
    }
    // Outcomes by old and new site: null old with a new site is a change. Null old with null new
    // is a change only when the parent also changed, so the site can be taken from the new parent
    // later. A stored site with a null new site is not a change. Two different non-null sites are
    // rejected with a ValidationException, so a channel's site can be set once but never switched
    // to another.
    private static boolean hasSiteIdChanged(ChannelData newData, ChannelData oldData)
                   throws ValidationException
    {
        boolean siteIdChanged = false;

        SiteRef newSiteId = newData.getSiteRef();
        SiteRef oldSiteId = oldData.getSiteRef();
        
        // This comparison runs first, so setting a site on a channel that had none is always
        // allowed.
        if (oldSiteId == null && newSiteId != null) {
            siteIdChanged = true;
        }
        else if (oldSiteId == null && hasParentChannelChanged(newData, oldData)) {
            // We don't set the new Site Ref here, but later on, when we know
            // with certainty that the parentChannelRef has been set (we can't
            // be sure in hasParentChannelChanged() that a subsequent Validator
            // won't choke and leave the Channel without a Parent Channel Ref)
            siteIdChanged = true;
        }
        else if (newSiteId != null && oldSiteId != null && !newSiteId.equals(oldSiteId)) {
            // we don't allow siteId to be changed.
            MsgObject msg = ServerLogicChannelMsg.getMsgObject("37");
            // The stored site ref is passed as the context of the exception, not the new one.
            throw ValidationException.getOne
                    (ASErrorCode.MGD_OBJ_VAL_ERROR, oldSiteId, msg);
        }
        return siteIdChanged;
    }
    
    private static void fireMoveEvent(Channel newChannel) 
        throws ApplicationException, ValidationException {
        // The event carries only a ref to the moved channel, not the old parent.
        AsChannelEvent moveEvent = new AsChannelEvent("Channel.Move");
        // create ChannelRef for event
        ChannelRef chRef = new ChannelRef(newChannel);
        moveEvent.setChannelRef(chRef);

        // fire move event.
        try {
            // An authorization failure while firing the event is rethrown as an
            // ApplicationException, so commit's rollback handling still applies.
            AsEventManager.fireEvent(moveEvent);
        } catch (AuthorizationException e) {
            throw ApplicationException.getOne(chRef, e);
        }
    
    }

    /**
     * Returns the site Id of the parent channel. This is a helper function to
     * determine the site id for the channel.
     *
     * @param ref The reference of the parent channel for which the site id is
     *     to be obtained.
     *
     * @return the site Id of the parent channel.
     */
    private static SiteRef getParentSiteId(ChannelRef ref)
                throws ApplicationException, ValidationException
    {
        // The parent's site ref is returned as stored, which may be null. commit then stores that
        // null on the child.
        try {
            RequestParameters rp = new RequestParameters(true);        
            Channel ch = ref.getChannel(rp);
            ChannelData chData = ch.getData();
            return  chData.getSiteRef();
        } catch (RemoteException e) {
            throw ApplicationException.getOne(ChannelOpsLogic.class, e);
        }        
        
    }
    
    
    // This never returns false. It either returns true or throws a ValidationException, both when
    // the lookup fails and when no site is found.
    private static boolean validateSiteExistence(SiteRef siteRef)
        throws ValidationException
    {
        ManagedObject site = null;

        try {
            RequestParameters rp = new RequestParameters(true);
            // A lookup error is rethrown as a ValidationException with the original exception as
            // its cause, not as an ApplicationException.
            site = Site.findById(siteRef, rp);
        }
        catch (ApplicationException e) {
            MsgObject msg = ServerLogicChannelMsg.getMsgObject("38");
            throw ValidationException.getOne
                    (ASErrorCode.MGD_OBJ_VAL_ERROR, siteRef, msg, e);
        }
        
        if (site == null) {
            MsgObject msg = ServerLogicChannelMsg.getMsgObject("38");
            throw ValidationException.getOne
                    (ASErrorCode.MGD_OBJ_VAL_ERROR, siteRef, msg);
        }
        else {
            return true;
        }        
    }
}

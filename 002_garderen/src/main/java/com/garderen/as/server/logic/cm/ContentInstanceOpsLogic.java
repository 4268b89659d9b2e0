/*
 * Session bean that guards commits and deletions of content instances before passing them to the
 * shared managed-object logic in its parent class. Both operations push a logging context, reject
 * a null argument, take the content type from the instance, and check a type-specific capability.
 * Only after that check do they delegate to the superclass. On an authorization, application or
 * validation failure the running transaction is marked rollback-only and the exception is
 * rethrown, and the logging context is always popped. The remaining methods supply the parent with
 * the content-instance persistor class, serializer and handler, plus the capability lists this
 * object kind supports.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IContentInstanceOps;
import com.garderen.as.client.ejb.IContentInstanceOpsLocal;
import com.garderen.as.client.ejb.IContentInstanceOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.persist.ContentInstancePersistor;
import com.garderen.as.server.persist.xml.ContentInstanceHandler;
import com.garderen.as.server.persist.xml.ContentInstanceSerializer;
import com.garderen.as.server.persist.xml.ManagedObjectHandler;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.authz.client.Capability;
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
 * Declares the bean under one name for local and remote use, binds the data source, topic factory
 * and cache topic it may look up, and restricts every method to one role. Methods join an existing
 * transaction by default but do not start one; commit and delete override that to require one.
 * Calls are made by reference.
 */
@Stateless(name = "ContentInstanceOps", description = "The ContentInstanceOps bean", mappedName = "ContentInstanceOps")
@Remote({com.garderen.as.client.ejb.IContentInstanceOpsRemote.class})
@Local({com.garderen.as.client.ejb.IContentInstanceOpsLocal.class})
@EJBs({@EJB(name = "ejb/vignette.ejb.cms.CMSObjectGroup", mappedName = "vignette.ejb.cms.CMSObjectGroup", beanInterface = CMSObjectGroupHome.class), @EJB(name = "ejb/vignette.ejb.cms.FileSource", mappedName = "vignette.ejb.cms.FileSource", beanInterface = FileSourceHome.class), @EJB(name = "ejb/vignette.ejb.cms.ProgramInfo", mappedName = "vignette.ejb.cms.ProgramInfo", beanInterface = ProgramInfoHome.class), @EJB(name = "ejb/vignette.ejb.cms.Project", mappedName = "vignette.ejb.cms.Project", beanInterface = ProjectHome.class), @EJB(name = "ejb/vignette.ejb.cms.Record", mappedName = "vignette.ejb.cms.Record", beanInterface = RecordHome.class), @EJB(name = "ejb/vignette.ejb.cms.RecordSource", mappedName = "vignette.ejb.cms.RecordSource", beanInterface = RecordSourceHome.class), @EJB(name = "ejb/vignette.ejb.cms.StaticFile", mappedName = "vignette.ejb.cms.StaticFile", beanInterface = StaticFileHome.class), @EJB(name = "ejb/vignette.ejb.cms.Taxonomy", mappedName = "vignette.ejb.cms.Taxonomy", beanInterface = TaxonomyHome.class), @EJB(name = "ejb/vignette.ejb.cms.WfActivity", mappedName = "vignette.ejb.cms.WfActivity", beanInterface = WfActivityHome.class), @EJB(name = "ejb/vignette.ejb.cms.WfAssignment", mappedName = "vignette.ejb.cms.WfAssignment", beanInterface = WfAssignmentHome.class), @EJB(name = "ejb/vignette.ejb.cms.WfDefinition", mappedName = "vignette.ejb.cms.WfDefinition", beanInterface = WfDefinitionHome.class), @EJB(name = "ejb/vignette.ejb.cms.WfGroup", mappedName = "vignette.ejb.cms.WfGroup", beanInterface = WfGroupHome.class), @EJB(name = "ejb/vignette.ejb.cms.WfPayload", mappedName = "vignette.ejb.cms.WfPayload", beanInterface = WfPayloadHome.class), @EJB(name = "ejb/vignette.ejb.cms.WfProcess", mappedName = "vignette.ejb.cms.WfProcess", beanInterface = WfProcessHome.class), @EJB(name = "ejb/vignette.ejb.cms.WfProcessMgr", mappedName = "vignette.ejb.cms.WfProcessMgr", beanInterface = WfProcessMgrHome.class), @EJB(name = "ejb/vignette.ejb.cms.WfRequester", mappedName = "vignette.ejb.cms.WfRequester", beanInterface = WfRequesterHome.class), @EJB(name = "ejb/vignette.ejb.cms.WfRole", mappedName = "vignette.ejb.cms.WfRole", beanInterface = WfRoleHome.class), @EJB(name = "ejb/vignette.ejb.cms.WfUser", mappedName = "vignette.ejb.cms.WfUser", beanInterface = WfUserHome.class)})
@Resources({@Resource(name = "jdbc/VgnTxDataSource", mappedName = "vignette.jdbc.VgnTxDataSource", type = DataSource.class), @Resource(name = "jms/VgnXATopicConnectionFactory", mappedName = "vignette.jms.VgnXATopicConnectionFactory", type = TopicConnectionFactory.class), @Resource(name = "jms/vignette.jms.topic.common.VgnGlobalCache", mappedName = "vignette.jms.topic.common.VgnGlobalCache", type = Topic.class)})
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed({"VignetteUser"})
@CallByReference
public class ContentInstanceOpsLogic extends ManagedObjectOpsLogic implements IContentInstanceOps, IContentInstanceOpsLocal, IContentInstanceOpsRemote
{
    // Shared by all instances; debug output is built only when debug logging is enabled.
    private static final ContextLogger log = LoggingManager.getContextLogger(ContentInstanceOpsLogic.class);

    // Capabilities reported for content instances, covering delete, deploy, modify, ACL, channel
    // and taxonomy associations, promotion, security and workflow definition reads.
    private static final Capability[] allCapabilities = {
            AuthorizationHelper.VCM_DELETE,
            AuthorizationHelper.VCM_DEPLOY_AND_UNDEPLOY,
            AuthorizationHelper.VCM_MODIFY,
            AuthorizationHelper.VCM_MODIFY_ACL,
            AuthorizationHelper.VCM_MODIFY_CHANNEL_ASSOC,
            AuthorizationHelper.VCM_MODIFY_TAX_ASSOCS,
            AuthorizationHelper.VCM_PROMOTE_AND_DEMOTE,
            AuthorizationHelper.VCM_SECURITY_READ,
            AuthorizationHelper.VCM_SECURITY_WRITE,
            AuthorizationHelper.VCM_WORKFLOW_DEF_READ };

    // Empty list, so this bean reports no new capabilities.
    private static final Capability[] allNewCapabilities = new Capability[0];

    // Context name pushed at the start of commit and delete and popped in their finally blocks, so
    // log lines from the delegated work are tagged with it.
    protected String getLoggingContext()
    {
        return "vcm.appsvcs.content";
    }

    public Capability[] getAllCapabilities()
    {
        return allCapabilities;
    }

    public Capability[] getNewCapabilities()
    {
        return allNewCapabilities;
    }

    // Runs inside a transaction, starting one if needed, so the rollback-only marking in the catch
    // blocks can undo partial writes.
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public ManagedObject commit(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("commit(ManagedObject object)");
            DebugUtil.logParam(log, "commit", "object", object);
        }
        try
        {
            ArgumentValidator.checkNotNull(object, "object");
            ContentType cType = null;
            // Any object that is not a ContentInstance leaves cType null, and it then goes through
            // the same null check as the argument itself.
            if ((object instanceof ContentInstance))
            {
                ContentInstance cInstance = (ContentInstance)object;
                cType = (ContentType)cInstance.getObjectType();
            }
            ArgumentValidator.checkNotNull(cType, "cType");
            // A new object is checked against the type's write capability alone, while an existing
            // one is checked with the object passed in as well; for a type whose capability name
            // ends in _WRITE, both paths use that same capability.
            if (object.isNew())
                AuthorizationHelper.verifyAuthorization(CapabilityDefinition.getObjectTypeCapability(cType, "_WRITE"));
            else
                AuthorizationHelper.verifyAuthorization(object, CapabilityDefinition.getObjectTypeCapability(cType, "_WRITE"));
            // Delegation happens only after the authorization call returns, so the persistence
            // work in the parent never runs for a caller who failed the check.
            return super.commit(object);
        }
        catch (AuthorizationException e)
        {
            // mCtx may be null, for instance when no session context was injected, so the guard
            // avoids a null dereference; the original exception is rethrown unchanged either way.
            if (this.mCtx != null)
                this.mCtx.setRollbackOnly();
            throw e;
        }
        catch (ApplicationException e)
        {
            if (this.mCtx != null)
                this.mCtx.setRollbackOnly();
            throw e;
        }
        catch (ValidationException e)
        {
            if (this.mCtx != null)
                this.mCtx.setRollbackOnly();
            throw e;
        }
        finally
        {
            // Runs on success and on every exception, keeping context pushes and pops balanced
            // across calls on this thread.
            ContextLogger.popContext();
        }
    }

    // Same structure as commit, but with one authorization path: the object always exists, so the
    // check always includes it.
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void delete(ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("delete(ManagedObject managedObject)");
            DebugUtil.logParam(log, "delete", "managedObject", managedObject);
        }
        try
        {
            ArgumentValidator.checkNotNull(managedObject, "managedObject");
            ContentType cType = null;
            if ((managedObject instanceof ContentInstance))
            {
                ContentInstance cInstance = (ContentInstance)managedObject;
                cType = (ContentType)cInstance.getObjectType();
            }
            // A null content type, from a non-content object, is rejected here before any
            // authorization lookup.
            ArgumentValidator.checkNotNull(cType, "cType");
            // The capability is built from the content type with the _DELETE suffix, so permission
            // is granted per type rather than for content in general.
            AuthorizationHelper.verifyAuthorization(managedObject, CapabilityDefinition.getObjectTypeCapability(cType, "_DELETE"));
            super.delete(managedObject);
        }
        catch (AuthorizationException e)
        {
            // Marks the whole transaction for rollback, including any work the caller did earlier
            // in it, and then rethrows.
            if (this.mCtx != null)
                this.mCtx.setRollbackOnly();
            throw e;
        }
        catch (ApplicationException e)
        {
            if (this.mCtx != null)
                this.mCtx.setRollbackOnly();
            throw e;
        }
        catch (ValidationException e)
        {
            if (this.mCtx != null)
                this.mCtx.setRollbackOnly();
            throw e;
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    // Tells the parent which persistor class carries out storage for content instances.
    protected Class getPersistClass()
    {
        return ContentInstancePersistor.class;
    }

    // A fresh serializer is returned on each call.
    protected ManagedObjectSerializer getManagedObjectSerializer()
    {
        return new ContentInstanceSerializer();
    }

    // Builds a handler bound to the given object type and import control; it is created on each
    // call and not cached.
    protected ManagedObjectHandler getManagedObjectHandler(ObjectTypeRef objectTypeRef, IImportXMLControl importControl) throws ApplicationException, AuthorizationException, ValidationException
    {
        return new ContentInstanceHandler(objectTypeRef, importControl);
    }
}

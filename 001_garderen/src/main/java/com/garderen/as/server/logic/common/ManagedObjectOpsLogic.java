package com.garderen.as.server.logic.common;

import com.garderen.as.client.api.json.JsonTransformations;
import com.garderen.as.client.common.ChangeContext;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.IChangeContext;
import com.garderen.as.client.common.ITrackedChange;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ManagedObjectTrackedProp;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ManagedObjectWorkflowMode;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.TranslationGroupMember;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.ejb.IManagedObjectOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.CommonUtilMsg;
import com.garderen.as.common.util.FindByIdsPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.event.AsEvent;
import com.garderen.as.server.event.AsEventManager;
import com.garderen.as.server.event.AsPostPersistenceEvent;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.as.server.event.IAsPersistenceEvent;
import com.garderen.as.server.logic.cms.StreamOpsLogic;
import com.garderen.as.server.persist.IPersistor;
import com.garderen.as.server.persist.JDOQueryPagingList;
import com.garderen.as.server.persist.ManagedObjectPersistor;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.as.server.persist.xml.ManagedObjectHandler;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.Path;
import com.garderen.util.VgnException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ManagedObjectOpsLogic extends OpsLogic implements IManagedObjectOps
{
    private static final ContextLogger log = LoggingManager.getContextLogger(ManagedObjectOpsLogic.class);

    /**
     * Separator used to split logical paths in updateLogicalPath.
     */
    public static final String DELIM = "/";

    private IPersistor persistor = null;

    private static final Capability[] allCapabilities =
    {
        Capabilities.DELETE,
        Capabilities.DEPLOY_AND_UNDEPLOY,
        Capabilities.MODIFY,
        Capabilities.MODIFY_ACL,
        Capabilities.MODIFY_TAX_ASSOCS,
        Capabilities.PROMOTE_AND_DEMOTE,
        Capabilities.SECURITY_READ,
        Capabilities.SECURITY_WRITE,
        Capabilities.WORKFLOW_DEF_READ
    };

    @Override
    protected String getLoggingContext()
    {
        return("vcm.appsvcs.core");
    }

    public Capability[] getAllCapabilities()
    {
        return allCapabilities;
    }

    /**
     * Persist the given Managed Object.
     * 
     * @param object The ManagedObject to persist
     * @return A Committed Copy of the ManagedObject that was persisted
     * @throws ApplicationException Application-level Exception
     * @throws ValidationException Validation Exception
     * @throws AuthorizationException Authorization Exception
     */
    public ManagedObject commit(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("commit(ManagedObject object)");
            DebugUtil.logParam(log,"commit","object",object);
        }

        try
        {
            // The caller's persistence parameters decide the path. primitiveCommit and fullCommit
            // each enforce or reset the same flag themselves.
            if (object.getPersistenceParameters().getUsePrimitivePersistence())
            {
                return (primitiveCommit(object));
            }
            else
            {
                return (fullCommit(object));
            }
        }
        catch (Exception e)
        {
            // Any failure marks the enclosing transaction rollback-only before it is rethrown
            // through exception(e), so nothing from a partial commit, such as translation changes,
            // can be committed by an outer transaction.
            enableInTransactionRollbackOnlyMode();

            throw(exception(e));
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Persists the Managed Object using primitive persistence. No persistence events are
     * fired and no translation group or targeting rule bookkeeping is performed.
     * Primitive persistence must be requested in the object's persistence parameters
     * and is rejected in the management stage.
     * 
     * @param object The ManagedObject to persist
     * @return A Committed Copy of the ManagedObject that was persisted
     * @throws ApplicationException Application-level Exception
     * @throws ValidationException Validation Exception
     * @throws AuthorizationException Authorization Exception
     */
    protected ManagedObject primitiveCommit(ManagedObject object)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // Checked again because this method is protected and can be called directly without going
        // through commit().
        if (!(object.getPersistenceParameters().getUsePrimitivePersistence()))
        {
            throw(ApplicationException.getOne(
                ASErrorCode.MGD_OBJ_COMMIT_ERROR,
                ManagedObjectOpsLogic.class,
                ServerLogicCommonMsg.getMsgObject("38")));
        }

        // primitive persistence is not allowed in the management stage
        if (ConfigUtil.isMgmtStage())
        {
            throw(ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                ManagedObjectOpsLogic.class,
                ServerLogicCommonMsg.getMsgObject("39")));
        }

        return (commitImpl(object));
    }

    /**
     * @see com.garderen.as.client.ejb.IManagedObjectOps
     */
    protected ManagedObject fullCommit(ManagedObject object)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // The flag is forced off because commitImpl reads it to decide whether events and
        // translation and targeting rule bookkeeping run.
        object.getPersistenceParameters().setUsePrimitivePersistence(false);
        ManagedObject mo = commitImpl(object);

        // clear all stale translations if they were flagged to be cleared and the
        // object was saved successfully
        if (object.getPersistenceParameters().getClearTranslationStale() == true)
        {
            TranslationGroup.clearTranslationStale(mo.getContentManagementId());
        }
        // mark specific translations stale if they were flagged
        if (object.getPersistenceParameters().getStaleTranslations() != null)
        {
            TranslationGroup.markTranslationStale(mo.getContentManagementId(),
                    java.util.Arrays.asList(object.getPersistenceParameters().getStaleTranslations()));
        }

        return (mo);
    }

    private ManagedObject commitImpl(ManagedObject object)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        final boolean usePrimitivePersistence = object.getPersistenceParameters()
                .getUsePrimitivePersistence();

        final IPersistor p = getPersistor();

        // Is object new/hasn't been committed, if so perform CREATE
        boolean isCreate = (!p.exists(ObjectOpener.getMap(object).getRecordId()));

        object.setNew(isCreate);

        List<ITrackedChange> targetingRuleChanges = null;
        if (!usePrimitivePersistence)
        {
            // Read before the persistor commit so the cleanup after the save works from the
            // original targeting rule values as they stood when the commit was requested.
            targetingRuleChanges = object
                    .getChanges(ManagedObjectTrackedProp.TARGETING_RULE_ID);
            //-- manage changes to the TranslationGroupRef
            manageTranslationGroupChanges(object,
                                           false,
                                           object.getChanges(ManagedObjectTrackedProp.TRANSLATION_GROUP_ID));
            
            firePersistenceEvent(object, 
                                 isCreate ? IAsPersistenceEvent.PersistenceEventType.PreCreate
                                          : IAsPersistenceEvent.PersistenceEventType.PreUpdate);
        }

        // update the status
        if (!ConfigUtil.isMgmtStage())
        {
            object.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
        }
        else if (!usePrimitivePersistence)
        {
            object.manageStatus();
        }
        final ManagedObject mo = p.commit(object);
        
        if (!usePrimitivePersistence)
        {
            // The post event carries the committed copy returned by the persistor, while the pre
            // event carried the caller's object.
            firePersistenceEvent(mo, isCreate ? IAsPersistenceEvent.PersistenceEventType.PostCreate
                                              : IAsPersistenceEvent.PersistenceEventType.PostUpdate);
            // Runs after the post event, so listeners still see the old targeting rule before an
            // unused one is removed. includeCurrent is false on commit, so only rules the object
            // has replaced are candidates.
            manageTargetingRuleCleanup(object, false, targetingRuleChanges);
        }
        
        // The returned copy is handed back without an ACL or authorized groups and marked as not
        // new before init(), so it reads as an existing, committed object.
        mo.setAcl(null);
        mo.clearAuthorizedGroups();

        mo.setNew(false);

        mo.init();

        // The cache entry is dropped using the caller's object, not the committed copy.
        removeManagedObjectFromCache(object);
        
        return mo;
    }
    
    private void firePersistenceEvent(ManagedObject mo, IAsPersistenceEvent.PersistenceEventType eventType)
    	throws ApplicationException, AuthorizationException, ValidationException
    {
        // Listeners see the object with the USER change context. The previous context is put back
        // in the finally block even when a listener throws, so the caller's object never stays in
        // USER mode.
        IChangeContext context = mo.getDefaultChangeContext();
        mo.setDefaultChangeContext(ChangeContext.USER);
        
        try
        {        
            IAsPersistenceEvent event = null;
            
            switch (eventType)
            {
                case PreCreate:
                    event = new AsPrePersistenceEvent("PrePersistence.Create");
                    break;
                    
                case PreUpdate:
                    event = new AsPrePersistenceEvent("PrePersistence.Update");
                    break;
                
                case PreDelete:
                    event = new AsPrePersistenceEvent("PrePersistence.Delete");
                    break;
                    
                case PostCreate:
                    event = new AsPostPersistenceEvent("PostPersistence.Create");
                    break;
                    
                case PostUpdate:
                    event = new AsPostPersistenceEvent("PostPersistence.Update");
                    break;
                    
                case PostDelete:
                    event = new AsPostPersistenceEvent("PostPersistence.Delete");
                    break;
                    
                // A type without a mapping fires nothing, and the finally block still restores the
                // change context.
                default:
                    return;
            }
            
            event.setManagedObject(mo);
            AsEventManager.fireEvent((AsEvent) event);
        }
        finally
        {
            mo.setDefaultChangeContext(context);
        }
    }

    
    /**
     * Remove the given Managed Object.
     * @param object - The ManagedObject to remove.
     * @throws ApplicationException Application-level Exception
     * @throws ValidationException Validation Exception
     * @throws AuthorizationException Authorization Exception
     */
    public void remove(ManagedObject object)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("delete(ManagedObject managedObject)");
            DebugUtil.logParam(log,"delete","managedObject",object);
        }

        try
        {
            if (object.getPersistenceParameters().getUsePrimitivePersistence())
            {
                primitiveRemove(object);
            }
            else
            {
                fullRemove(object);
            }
        }
        catch (Exception e)
        {
            enableInTransactionRollbackOnlyMode();

            throw(exception(e));
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Removes the Managed Object using primitive persistence. No persistence events are
     * fired and no translation group or targeting rule bookkeeping is performed.
     * Primitive persistence must be requested in the object's persistence parameters
     * and is rejected in the management stage.
     * @param object - The ManagedObject to remove.
     * @throws ApplicationException Application-level Exception
     * @throws ValidationException Validation Exception
     * @throws AuthorizationException Authorization Exception
     */
    protected final void primitiveRemove(ManagedObject object)
            throws ApplicationException, AuthorizationException, ValidationException

    {
        if (!(object.getPersistenceParameters().getUsePrimitivePersistence()))
        {
            throw(ApplicationException.getOne(
                ASErrorCode.MGD_OBJ_REMOVE_ERROR,
                ManagedObjectOpsLogic.class,
                ServerLogicCommonMsg.getMsgObject("38")));
        }
        if (ConfigUtil.isMgmtStage())
        {
            throw(ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                ManagedObjectOpsLogic.class,
                ServerLogicCommonMsg.getMsgObject("39")));
        }

        removeImpl(object);
    }

    /**
     * Removes the Managed Object, firing "PrePersistence.Delete" before and
     * "PostPersistence.Delete" after the removal, and cleaning up translation group
     * and targeting rule references.
     * @param object - The ManagedObject to remove.
     * @throws ApplicationException Application-level Exception
     * @throws ValidationException Validation Exception
     * @throws AuthorizationException Authorization Exception
     * @see com.garderen.as.client.ejb.IManagedObjectOps
     */
    protected void fullRemove(ManagedObject object)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        object.getPersistenceParameters().setUsePrimitivePersistence(false);
        this.removeImpl(object);
    }

    private void removeImpl(ManagedObject object)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // an object that was never committed cannot be removed
        if (object.isNew())
        {
            MsgObject mo = ServerLogicCommonMsg.getMsgObject("4");
            throw(ValidationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, ManagedObjectOpsLogic.class, mo));
        }
        
        final boolean usePrimitivePersistence = object.getPersistenceParameters().getUsePrimitivePersistence();
        
        List<ITrackedChange> targetingRuleChanges = null;
        if (!usePrimitivePersistence)
        {
            // Captured before the persistor removes the object. Cleanup afterwards passes
            // includeCurrent as true, so the removed object's own rule is also deleted when
            // nothing else refers to it.
            targetingRuleChanges = object.getChanges(ManagedObjectTrackedProp.TARGETING_RULE_ID);
            //-- manage changes to the TranslationGroupRef
            manageTranslationGroupChanges(object, 
                                          true,
                                          object.getChanges(ManagedObjectTrackedProp.TRANSLATION_GROUP_ID));
            
            // fire preremove event before the object is removed
            firePersistenceEvent(object, IAsPersistenceEvent.PersistenceEventType.PreDelete);
        }

        getPersistor().remove(object);
        
        if (!usePrimitivePersistence)
        {
            // fire postremove event after the object is removed
            firePersistenceEvent(object, IAsPersistenceEvent.PersistenceEventType.PostDelete);
            manageTargetingRuleCleanup(object, true, targetingRuleChanges);
        }
 
        removeManagedObjectFromCache(object);
    }
    
    /**
     * Removes the targeting rules released by the given managed object (its current rule if
     * requested, and any replaced ones) that are no longer used by any other managed object.
     * 
     * @throws ValidationException 
     * @throws AuthorizationException 
     * @throws ApplicationException 
     *
     */
    protected void manageTargetingRuleCleanup(final ManagedObject mo, final boolean includeCurrent, final List<ITrackedChange> targetingRuleChanges)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // A set, so a rule that appears both as the current rule and as a replaced one, or in
        // several tracked changes, is checked and removed only once.
        Set<ManagedObjectVCMRef> idsForRemoval = new HashSet<ManagedObjectVCMRef>();
        // Add the current targeting rule id to remove list
        ManagedObjectVCMRef currentTargetingRuleId = ObjectOpener.getMap(mo).getMetaData().getTargetingRuleId();

        if (includeCurrent && currentTargetingRuleId != null)
        {
            idsForRemoval.add(currentTargetingRuleId);
        }
        
        // Add replaced old rules to removal list
        if (targetingRuleChanges != null)
        {
            for (ITrackedChange targetingRuleChange : targetingRuleChanges)
            {
                // The list may hold changes to other properties; only targeting rule changes are
                // considered.
                if (!ManagedObjectTrackedProp.TARGETING_RULE_ID.equals(targetingRuleChange.getProperty()))
                {
                    continue;
                }

                // The object is new
                if (!targetingRuleChange.hasOriginalValue())
                {
                    continue;
                }

                Object oldValue = targetingRuleChange.getOriginalValue();
                
                if (oldValue != null && oldValue instanceof ManagedObjectVCMRef)
                {
                    ManagedObjectVCMRef oldTargetingRuleId = (ManagedObjectVCMRef)oldValue;
                    
                    // An original value equal to the current rule is not released. Changing a rule
                    // and setting it back within one edit therefore never deletes the rule still
                    // in use.
                    if (!oldTargetingRuleId.equals(currentTargetingRuleId))
                    {
                        idsForRemoval.add((ManagedObjectVCMRef)oldValue);
                    }
                }
            }
        }
        
        for (ManagedObjectVCMRef idForRemoval : idsForRemoval)
        {
            ManagedObjectWhereClause wc = new ManagedObjectWhereClause();
            // All conditions must hold (AND): a rule is still in use only if some object other
            // than this one refers to it. The object itself is excluded because on remove it still
            // carries the current rule id.
            wc.setMatchAny(false);
            wc.checkContentManagementId(ObjectQueryOp.NOT_EQUAL, mo.getContentManagementId());
            wc.checkTargetingRuleId(ObjectQueryOp.EQUAL, idForRemoval);
            
            ManagedObjectDBQuery q = new ManagedObjectDBQuery();
            q.setWhereClause(wc);
            
            RequestParameters rp = new RequestParameters();
            // Only identities are requested, and project data is cleared, because the query is
            // used only to count matches.
            rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            rp.construct().clearProjectData();
           
            IPagingList plist = QueryManager.execute(q,rp);
            
            // A rule is removed only when no other object refers to it. A rule id that no longer
            // resolves to an object is skipped without error.
            if (plist.size() == 0)
            {
                // remove the targeting rule
                ManagedObject targetingRule = ManagedObject.findByContentManagementId(idForRemoval);
               
                if (targetingRule != null)
                {
                    targetingRule.remove();
                }
            }
        }
    }
    
    /**
     * Manages the changes to TranslationGroupRefs of a ManagedObject in the event of a delete or update.
     * This focus of this method is to maintain the bookkeeping for the translation group interactions. During a 
     * commit, the changes are tracked and management of the translation group interaction can be managed after the 
     * main save of the managed object. 
     * <p>
     * <p>
     * + Remove - anytime an object is removed, the translations will be cleared of an object if they both reference that object <br>
     * + Commit - anytime that a ManagedObject forms or deforms a TranslationGroup assciation, the interaction is managed by checking the 
     * tracked changes (if this is an object type that forms and deforms a TranslationGroupRef)<br>
     *     1. when a link is broken, the stale/pending pointers to that object are removed if the previous translation group is no longer the 
     *        forming element of thet original translation group ref
     *  
     * @param mo The object to apply transforms of TG too
     * @param includeCurrent Whether to cleanup the current TG reference if it exists
     * @param translationGroupChanges Tracked changes of TG references
     * 
     * @throws ApplicationException if something goes wrong
     * @throws AuthorizationException If no permission
     * @throws ValidationException If parameter is bad
     * 
     * @see ManagedObject#getChanges(ManagedObjectTrackedProp)
     *  
     */
    protected void manageTranslationGroupChanges(final ManagedObject mo, final boolean includeCurrent, final List<ITrackedChange> translationGroupChanges)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // A null object is a no-op, not an error.
        if ( mo == null )
        return;

        Set<TranslationGroupRef> idsForClearing = new HashSet<TranslationGroupRef>();
        // Add the current translation group ref to removal list
        TranslationGroupRef currentTranslationGroupRef = mo.getTranslationGroupId();

        // clean up the current TGRef of the object
        if ( includeCurrent && currentTranslationGroupRef != null )
        {
        // Only removal passes includeCurrent as true, which clears the group the object belongs to
        // at that moment.
        idsForClearing.add( currentTranslationGroupRef );
        }      

        // Add replaced old translation group refs to removal list
        if ( translationGroupChanges != null )
        {
            for  ( ITrackedChange translationGroupChange : translationGroupChanges )
            {
                if  ( ! ManagedObjectTrackedProp.TRANSLATION_GROUP_ID.equals( translationGroupChange.getProperty() ) )
                {
                    continue;
                }
                // The object is new
                if  ( ! translationGroupChange.hasOriginalValue() )
                {
                    continue;
                }
                Object oldValue = translationGroupChange.getOriginalValue();
                if (oldValue != null && oldValue instanceof TranslationGroupRef)
                {
                    TranslationGroupRef oldTranslationGroupRef = (TranslationGroupRef)oldValue;
                    // An original value equal to the current group ref is not cleared, so setting
                    // the group ref back to its first value within one edit changes nothing.
                    if (!oldTranslationGroupRef.equals(currentTranslationGroupRef))
                    {
                        idsForClearing.add((TranslationGroupRef)oldValue);
                    }
                }
            }
        }
        for (TranslationGroupRef idForClearing : idsForClearing)
        {
            //The MO is the previous forming member of the TG
            if (TranslationGroup.clearTranslationStale(mo.getContentManagementId(), idForClearing))
            {
                continue;
            }
            
            TranslationGroup tg = TranslationGroup.findById(idForClearing);
            if (tg == null)
                continue;
            
            TranslationGroupMember tsSource = tg.getTranslationStaleSourceMember();
            if (tsSource == null)
                continue;
            
            ManagedObjectVCMRef sourceRef = tsSource.getContentManagementId();
            // Pending translations are cleared only when this object is the group's translation
            // stale source member. Missing groups, a missing source member or a different source
            // leave the group untouched.
            if (sourceRef == null || !sourceRef.equals(mo.getContentManagementId()))
                continue;

            // only if the source ref and the mo are the same
            // clear the translation pending on this translation group
            
            TranslationGroup.clearTranslationPending(idForClearing);
            
            // we assume that if this mo is not the source ref and no translations were cleared
            // that the user already knows the state of the translation group
        }
        
    }

    public ManagedObject findById(ManagedObjectRef id)
            throws ApplicationException, ValidationException
    {
        return findById(id, null);
    }

    /**
     * The object of the ref, or null when it is not found.
     */
    public ManagedObject findById(ManagedObjectRef id, RequestParameters parms)
            throws ApplicationException, ValidationException
    {
        return firstManagedObject(findByIds(new ManagedObjectRef[] { id }, parms));
    }

    public IPagingList findByIds(ManagedObjectRef[] ids)
            throws ApplicationException, ValidationException
    {
        return findByIds(ids, null);
    }

    public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid)
            throws ApplicationException, ValidationException
    {
        return findByContentManagementId(cmid, null);
    }

    /**
     * The object of the content management id, or null when it is not found.
     */
    public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid, RequestParameters parms)
            throws ApplicationException, ValidationException
    {
        return firstManagedObject(findByContentManagementIds(new ManagedObjectVCMRef[] { cmid }, parms));
    }

    public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids)
            throws ApplicationException, ValidationException
    {
        return findByContentManagementIds(ids, null);
    }

    // The finders put the ref itself in place of an object not found, and their list
    // (FindByIdsPagingList) refuses a page holding one with a finder error: that is null here.
    private static ManagedObject firstManagedObject(IPagingList list) throws ApplicationException
    {
        Object o;
        try
        {
            o = (list.size() > 0) ? list.get(0) : null;
        }
        catch (ApplicationException e)
        {
            if (ASErrorCode.FINDER_ERROR.equals(e.getErrorCode()))
            {
                return null;
            }
            throw e;
        }
        return (o instanceof ManagedObject) ? (ManagedObject) o : null;
    }

    public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query,
            String tableExtras, Object[] queryArgs) throws ApplicationException
    {
        return findManagedObjectsByQuery(objectTypeRef, query, tableExtras, queryArgs, null);
    }

    /**
     * The objects of the type matching the where clause, fetched page by page by the persistor.
     */
    public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query,
            String tableExtras, Object[] queryArgs, RequestParameters parms) throws ApplicationException
    {
        return new JDOQueryPagingList(objectTypeRef, query, tableExtras, queryArgs, getPersistor(), parms);
    }

    /**
     * Same as remove.
     */
    public void delete(ManagedObject managedObject)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        remove(managedObject);
    }

    /**
     * Drops the cached copies of the objects; null or empty refs are an INVALID_PARAMETER error.
     */
    public void expireFromCache(ManagedObjectVCMRef[] vcmRefs)
            throws ApplicationException, AuthorizationException
    {
        if (vcmRefs == null)
        {
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
                    CommonUtilMsg.getMsgObject("3", "vcmRefs"));
        }
        if (vcmRefs.length == 0)
        {
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
                    CommonUtilMsg.getMsgObject("4", "vcmRefs"));
        }
        for (ManagedObjectVCMRef vcmRef : vcmRefs)
        {
            ManagedObject mo = getManagedObjectFromCache(vcmRef);
            if (mo != null)
            {
                removeManagedObjectFromCache(mo);
            }
        }
    }

    /**
     * The refs of the objects present in the current stage.
     */
    public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] inArray)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        return filterAvailableReferences(inArray);
    }

    /**
     * <P>
     * Looks up the ManagedObjects for the given ids, using the object cache where allowed
     * and querying the remaining ids.</P>
     *
     * <P>The results are ordered in the same order in which the ids were passed in.  Each
     * element is either the found ManagedObject or, for null, invalid or missing ids,
     * the passed in id itself.</P>
     *
     * @throws ApplicationException Application-level Exception
     * @throws ValidationException Validation Exception
     * @throws AuthorizationException Authorization Exception
     *
     * @param ids                                 ManagedObject(s) to retrieve
     * @param parms                               Optional request parameters
     * @return IPagingList the list of requested ManagedObjects or ids
     */
    public IPagingList findByIds(ManagedObjectRef[] ids, RequestParameters parms)
            throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
            DebugUtil.logParam(log,"findByIds","ids",ids);
            DebugUtil.logParam(log,"findByIds","parms",parms);
        }

        try
        {
            boolean cacheable;

            // if there were no ids passed in then there is certainly nothing to be looked up
            if ((ids == null) || (ids.length == 0))
            {
                // Null or empty input yields an empty list without trying the cache or running a
                // query.
                return (new FindByIdsPagingList(new Object[] {}));
            }

            // check whether it is ok to use the object cache
            cacheable = this.isCacheable(parms);

            // Construct a new array of input ids
            Object[] results = new Object[ids.length];
            // Cache misses are gathered so all of them can be fetched in a single query. A ref
            // that occurs more than once is added once for each occurrence.
            List<ManagedObjectRef> cacheMissRefs = new ArrayList<ManagedObjectRef>(ids.length);

            ManagedObject mo;
            for (int i = 0; i < ids.length; i++)
            {
                // initialize data
                results[i] = null;

                // if id is null or invalid, process response accordingly
                if ((ids[i] == null) || (ids[i].isValid() == false))
                {
                    // Null and invalid refs are never looked up; the ref itself (which may be
                    // null) takes its place in the output.
                    results[i] = ids[i]; // just copy the invalid ref to output
                }

                // handle regular input to function
                else
                {
                    mo = (cacheable) ? this.getManagedObjectFromCache(ids[i])
                            : null;

                    if (mo != null)
                    {
                        // keep it, copy cached object to output
                        results[i] = mo;
                    }
                    else
                    {
                        // cache miss, track so query may be completed
                        cacheMissRefs.add(ids[i]);
                    }
                }
            }

            // if there are no further lookups required, then return the cache hits
            if (cacheMissRefs.isEmpty())
            {
                return (new FindByIdsPagingList(results));
            }

            // issue query for objects not in the cache
            List<ManagedObject> moList = this.findByIdsQuery(cacheMissRefs, parms);

            // Query results are matched back by ManagedObjectRef, so every input position holding
            // the same ref gets the same object.
            Map<ManagedObjectRef, ManagedObject> moMap = new HashMap<ManagedObjectRef, ManagedObject>(ids.length);

            // for each object returned, save a reference to it in the cache while building up
            // a map for later matching
            for (ManagedObject qmo : moList)
            {
                if (cacheable)
                {
                    // Every queried object is offered to the cache when caching is allowed, even
                    // if it was not requested through the cache.
                    this.putManagedObjectInCache(qmo);
                }
                moMap.put(qmo.getManagedObjectRef(), qmo);
            }

            // Result positions follow the input. For example, ids [A, null, B] with A cached and B
            // not found give [objectA, null, B]: a ref that matches nothing stays in place of the
            // object, and null stays null.
            for (int i = 0; i < ids.length; i++)
            {
                if (results[i] == null)
                {
                    mo = ids[i] != null ? moMap.get(ids[i]) : null;

                    if (mo != null)
                    {
                        results[i] = mo;
                    }
                    else
                    {
                        results[i] = ids[i];
                    }
                }
            }

            return (new FindByIdsPagingList(results));
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    protected List<ManagedObject> findByIdsQuery(List<ManagedObjectRef> ids,
            RequestParameters rp)
            throws ApplicationException, ValidationException
    {
        List<ManagedObject> moList;

        // if the id list is null, then return empty list, otherwise do query
        if ((ids == null) || (ids.isEmpty()))
        {
            moList = new ArrayList<ManagedObject>(0);
        }
        else
        {
            ManagedObjectDBQuery q = this.getFindByIdsQuery(ids);
            ManagedObjectWhereClause wc = q.createWhereClause();
            // The where clause is OR'ed: one EQUAL check per id, so all missing ids are fetched in
            // one query.
            wc.setMatchAny(true);
            for (ManagedObjectRef id : ids)
            {
                wc.checkId(ObjectQueryOp.EQUAL, id);
            }
            q.setWhereClause(wc);

            // The settings below are made on a clone of the caller's parameters (or on fresh
            // defaults when none were given), not on the caller's own object.
            RequestParameters findByIdsParams = (rp == null) ? new RequestParameters()
                    : rp.clone();

            // Extended data is included whenever the id list may mix object types; in this class
            // that is always.
            findByIdsParams.setExtendedDataIncluded(isFindByIdsQueryHeterogeneous(ids));
            findByIdsParams.construct().clearDataMaps();

            moList = QueryManager.execute(q, findByIdsParams).asList();
        }

        return (moList);
    }

    /**
     * Overridable cache hooks. In this class caching is reported as allowed, but both lookups
     * return null, so every lookup misses and goes to the query unless a subclass overrides them.
     */
    protected boolean isCacheable(RequestParameters requestParameters)
    {
        return (true);
    }

    protected ManagedObject getManagedObjectFromCache(ManagedObjectRef id)
            throws ApplicationException
    {
        return (null);
    }

    protected ManagedObject getManagedObjectFromCache(ManagedObjectVCMRef id)
                    throws ApplicationException
    {
        return (null);
    }

    /**
     * In this class "caching" only prepares the object for caching; nothing is stored.
     */
    protected void putManagedObjectInCache(ManagedObject mo)
            throws ApplicationException
    {
        mo.prepareToCache();
    }

    /**
     * In this class removal from the cache does nothing; subclasses that keep a cache override it.
     */
    protected void removeManagedObjectFromCache(ManagedObject mo)
            throws ApplicationException
    {
    }

    protected ManagedObjectDBQuery getFindByIdsQuery(List<ManagedObjectRef> ids)
    {
        return (new ManagedObjectDBQuery());
    }

    protected boolean isFindByIdsQueryHeterogeneous(List<ManagedObjectRef> ids)
    {
        return (true);
    }

    protected boolean findByIdsFailsOnMiss()
    {
        return (true);
    }


    /**
     * <P>
     * Looks up the ManagedObjects for the given content management ids, using the object
     * cache where allowed and querying the remaining ids with extended data included.</P>
     *
     * <P>The results are ordered in the same order in which the ids were passed in.  Null,
     * invalid or missing ids give a null element in the response.</P>
     * 
     * @param ids  The CMId(s) to retrieve
     * @param rp Request parameters
     * 
     * @throws ApplicationException Application-level Exception
     * @throws ValidationException Validation Exception
     * 
     */

    public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids, RequestParameters rp)
            throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters rp)");
            DebugUtil.logParam(log,"findByContentManagementIds","ids",ids);
            DebugUtil.logParam(log,"findByContentManagementIds","rp",rp);
        }

        try
        {
            boolean cacheable;

            // Null or empty input yields an empty list. Unlike findByIds, every unusable or
            // unmatched id yields null in the output, never the id.
            if ((ids == null) || (ids.length == 0))
            {
                // nothing to do
                return (new ArrayPagingList(new ManagedObject[] {}));
            }

            // check whether it is ok to use the object cache
            cacheable = this.isCacheable(rp);

            // look up cache first
            Map<ManagedObjectVCMRef, ManagedObject> moMap = new HashMap<ManagedObjectVCMRef, ManagedObject>(
                    ids.length);
            List<ManagedObjectVCMRef> idList = new ArrayList<ManagedObjectVCMRef>(ids.length);

            ManagedObject mo;
            for (ManagedObjectVCMRef id : ids)
            {
                // Null and invalid ids are skipped here and turn into null entries in the output
                // loop below.
                if ((id != null) && (id.isValid()))
                {
                    mo = (cacheable) ? this.getManagedObjectFromCache(id) : null;

                    if (mo != null)
                    {
                        moMap.put(id, mo);
                    }
                    else
                    {
                        idList.add(id);
                    }
                }
            }

            if (!idList.isEmpty())
            {
                ManagedObjectWhereClause wc = new ManagedObjectWhereClause();
                wc.setMatchAny(true);
                for (ManagedObjectVCMRef id : idList)
                {
                    wc.checkContentManagementId(ObjectQueryOp.EQUAL, id);
                }

                ManagedObjectDBQuery q = new ManagedObjectDBQuery();
                q.setWhereClause(wc);

                RequestParameters findByCmIdsParams = (rp == null) ? new RequestParameters()
                        : rp.clone();

                // Extended data is always requested here, since content management ids may point
                // at objects of any type.
                findByCmIdsParams.setExtendedDataIncluded(true);
                findByCmIdsParams.construct().clearDataMaps();

                List<ManagedObject> moList = QueryManager.execute(q, findByCmIdsParams).asList();

                for (ManagedObject qmo : moList)
                {
                    // Results are keyed by content management id, so repeated input ids all
                    // resolve to the same object.
                    moMap.put(qmo.getContentManagementId(), qmo);
                }
            }

            List<ManagedObject> results = new ArrayList<ManagedObject>(ids.length);

            for (ManagedObjectVCMRef id : ids)
            {
                if ((id != null) && (id.isValid()))
                {
                    results.add(moMap.get(id));
                }
                else
                {
                    results.add(null);
                }
            }

            return (new ArrayPagingList(results
                    .toArray(new ManagedObject[results.size()])));
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * @see com.garderen.as.client.ejb.IManagedObjectOps
     */
    protected IPersistor getPersistor()
            throws ApplicationException
    {
        // The persistor is created on first use and then reused for the life of this instance. The
        // class from getPersistClass() is built reflectively, so it needs an accessible
        // no-argument constructor. Any failure is reported as REMOTE_ERROR.
        if (persistor == null)
        {
            try
            {
                persistor = (IPersistor)(getPersistClass().newInstance());
            }
            catch (Exception e)
            {
                MsgObject mo = ServerLogicCommonMsg.getMsgObject("2");
                throw(ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, ManagedObjectOpsLogic.class, mo, e));
            }
        }
        return (persistor);
    }

    /**
     * Subclasses override this to select the persistor class; it must implement IPersistor or the
     * cast in getPersistor() fails.
     */
    @SuppressWarnings("unchecked")
    protected Class getPersistClass()
    {
        return (ManagedObjectPersistor.class);
    }

    /**
     * Creates a single string representation of the input ManagedObject
     * using the persistor.
     * 
     * @param managedObject  The ManagedObject to convert
     * @return String representation of the input Managed Object
     * 
     * @throws ApplicationException Application-level Exception
     * 
     */
    public String toXML(ManagedObject managedObject)
            throws ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("toXML(ManagedObject managedObject)");
            DebugUtil.logParam(log,"toXML","managedObject",managedObject);
        }

        try
        {
            IPersistor p = getPersistor();
            return (p.toXML(managedObject));
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * The exportXML method writes out an XML formatted version of 
     * the Managed Object into the Writer stream passed in.
     * Nothing is written if no serializer is available.
     * 
     * @param managedObject A managed object to export.
     * @param writer An open Writer to export to.
     * @param exportControl Export control parameters
     * @throws AuthorizationException Access Exception
     * @throws ApplicationException Application-level Exception
     * @throws ValidationException Validation Exception
     */
    public void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl exportControl)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
            DebugUtil.logParam(log,"exportXMLLocal","managedObject",managedObject);
            DebugUtil.logParam(log,"exportXMLLocal","writer",writer);
            DebugUtil.logParam(log,"exportXMLLocal","exportControl",exportControl);
        }

        try
        {
            ManagedObjectSerializer mos = getManagedObjectSerializer();
            // In this class there is no serializer, so the export writes nothing unless a subclass
            // supplies one.
            if (mos == null)
            {
                return;
            }
            mos.exportXML(managedObject, writer, exportControl);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }
    
    /**
     * The exportXML method writes out an XML formatted version of 
     * the Managed Object into a StreamOps object.
     * 
     * @param managedObject A managed object to export.
     * @throws AuthorizationException Access Exception
     * @throws ApplicationException Application-level Exception
     * @throws ValidationException Validation Exception
     */
    public StreamOps exportXML(ManagedObject managedObject, IExportXMLControl exportControl) 
            throws ApplicationException, AuthorizationException, ValidationException 
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
           log.trace("exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
           DebugUtil.logParam(log,"exportXML","managedObject",managedObject);
           DebugUtil.logParam(log,"exportXML","exportControl",exportControl);
        }

        try
        {
            StreamOps streamOps = new StreamOps();
            try
            {
                // Each exported stream needs a key. If no GUID can be generated, the current time
                // in milliseconds is used instead.
                streamOps.setKey(GUID.generateString());
            }
            catch(VgnException ex)
            {
                streamOps.setKey(Long.toString(System.currentTimeMillis()));                
            }

            // The writer is closed in the finally block even when the export fails. A failure to
            // close it is ignored, so an export exception is never hidden by one from close().
            Writer writer  = new BufferedWriter(StreamOpsLogic.getLocalWriter(streamOps));
            try 
            {
                this.exportXMLLocal(managedObject, writer, exportControl);
            } 
            finally 
            {
                try 
                {
                    writer.close();
                } 
                catch(IOException ex) 
                {
                    // ignore
                }
            }
            // The stream is returned even when no serializer was available and nothing was written
            // to it.
            return (streamOps);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Returns a ManagedObjectSerializer to used by export.
     * 
     * @return a ManagedObjectSerializer to used by export
     */
    protected ManagedObjectSerializer getManagedObjectSerializer() 
    {
        // Overridden by subclasses that support XML export; null means export is a silent no-op.
        return null;
    } 

    /**
     * The importXMLLocal method reads the Managed Object xml from the Reader and
     * creates the corresponding Managed Object.  Returns null if no handler is available.
     * 
     * @param objectTypeRef The id of the ObjectType that represents the managed object being imported
     * @param xml Xml to be imported into a Managed Object
     * @param importControl IImportControlXML params
     * @return new Managed Object the correct type, complete with data as specified in the Xml
     * @throws AuthorizationException Access Exception
     * @throws ApplicationException Application-level Exception
     * @throws ValidationException Validation Exception
     */
    @SuppressWarnings("unchecked")
    public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader xml, IImportXMLControl importControl)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
            DebugUtil.logParam(log,"importXMLLocal","objectTypeRef",objectTypeRef);
            DebugUtil.logParam(log,"importXMLLocal","xml",xml);
            DebugUtil.logParam(log,"importXMLLocal","importControl",importControl);
        }

        try
        {
            ManagedObjectHandler handler = getManagedObjectHandler(objectTypeRef, importControl);
            if (handler == null)
            {
                return null;
            }
            else
            {
                return (ManagedObject)handler.importObject(xml);
            }
        }
        catch(IOException ex)
        {
            enableInTransactionRollbackOnlyMode();

            MsgObject mo = ServerLogicCommonMsg.getMsgObject("17");
            throw(ApplicationException.getOne(
                ASErrorCode.IO_ERROR,
                ManagedObjectOpsLogic.class,
                mo,
                ex));
        }
        catch (AuthorizationException e)
        {
            enableInTransactionRollbackOnlyMode();

            throw(e);
        }
        catch (ApplicationException e)
        {
            enableInTransactionRollbackOnlyMode();

            throw(e);
        }
        catch (ValidationException e)
        {
            enableInTransactionRollbackOnlyMode();

            throw(e);
        }
        catch(Exception ex)
        {
            enableInTransactionRollbackOnlyMode();

            MsgObject mo = ServerLogicCommonMsg.getMsgObject("17");
            throw(ApplicationException.getOne(
                ASErrorCode.MGD_OBJ_XML_ERROR,
                ManagedObjectOpsLogic.class,
                mo,
                ex));
        }
        finally
        {
            ContextLogger.popContext();
        }
    }
    
    /**
     * The importXML method reads the Managed Object xml from a StreamOps object
     * and creates the corresponding Managed Object.
     * 
     * @param objectTypeRef The id of the ObjectType that represents the managed object being imported
     * @param xmlStreamOps The stream holding the xml
     * @param importControl Import control parameters
     * @return new Managed Object as specified in the Xml
     * @throws AuthorizationException Access Exception
     * @throws ApplicationException Application-level Exception
     * @throws ValidationException Validation Exception
     */
    public ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps xmlStreamOps, IImportXMLControl importControl) 
            throws ApplicationException, AuthorizationException, ValidationException 
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
           log.trace("importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
           DebugUtil.logParam(log,"importXML","objectTypeRef",objectTypeRef);
           DebugUtil.logParam(log,"importXML","xmlStreamOps",xmlStreamOps);
           DebugUtil.logParam(log,"importXML","importControl",importControl);
        }

        BufferedReader reader = null;
        try 
        {
            // Failures inside importXMLLocal already marked rollback-only; the catches here also
            // cover failures while opening the reader.
            reader = new BufferedReader(StreamOpsLogic.getLocalReader(xmlStreamOps));  
            return (this.importXMLLocal(objectTypeRef, reader, importControl));
        }
        catch (AuthorizationException e)
        {
            enableInTransactionRollbackOnlyMode();

            throw(e);
        }
        catch (ApplicationException e)
        {
            enableInTransactionRollbackOnlyMode();

            throw(e);
        }
        catch (ValidationException e)
        {
            enableInTransactionRollbackOnlyMode();

            throw e;
        }
        catch(Exception ex)
        {
            enableInTransactionRollbackOnlyMode();

            MsgObject mo = ServerLogicCommonMsg.getMsgObject("17");
            throw(ApplicationException.getOne(
                ASErrorCode.MGD_OBJ_XML_ERROR,
                ManagedObjectOpsLogic.class,
                mo,
                ex));
        }
        finally
        {
            // The logging context is popped before the reader is closed. A failure to close is
            // ignored so it cannot replace the result or the original exception.
            ContextLogger.popContext();
            try
            {
                if (reader != null)
                {
                    reader.close();            
                }
            }
            catch (Exception ex)  
            {
            	// ignore exception inability to close the reader
            }  
        }
    }
    
    /**
     * Returns a ManagedObjectHandler to used by import.
     * 
     * @param objectTypeRef The id of the ObjectType that represents the managed object being imported
     * @param importControl -
     * @return a ManagedObjectHandler to used by import
     */
    protected ManagedObjectHandler getManagedObjectHandler(ObjectTypeRef objectTypeRef, IImportXMLControl importControl) 
            throws ApplicationException, 
                   AuthorizationException, 
                   ValidationException
    {
        // Overridden by subclasses that support XML import; null makes importXMLLocal return null.
        return null;
    } 

    /**
     * The importXML method creates a Managed Object from the xml in the passed in String,
     * optionally committing it.
     * 
     * @param objectTypeRef The id of the ObjectType that represents the managed object being imported
     * @param xmlString Xml to be imported into a Managed Object
     * @param commit Whether to commit the Managed Object created in this method
     * @return new Managed Object the correct type, complete with data as specified in the Xml
     * @throws AuthorizationException Access Exception
     * @throws ApplicationException Application-level Exception
     * @throws ValidationException Validation Exception
     */
    public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString, boolean commit) throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
            DebugUtil.logParam(log,"importXML","objectTypeRef",objectTypeRef);
            DebugUtil.logParam(log,"importXML","xmlString",xmlString);
            DebugUtil.logParam(log,"importXML","commit",commit);
        }

        try
        {
            try
            {
                IPersistor p = getPersistor();
                ManagedObject	managedObject = p.importXML(objectTypeRef, xmlString);
                // The import is committed only on request; otherwise the caller gets the object
                // unsaved.
                if (commit)
                {
                    managedObject.commit();
                }
                return managedObject;
            }
            catch (Exception e)
            {
                enableInTransactionRollbackOnlyMode();

                throw(exception(e));
            }
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Touches the object with the default parameters.
     */
    public void touch(ManagedObject object)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        touch(object, (TouchRequestParameters) null);
    }

    /**
     * Touches the object with the default parameters, starting workflow when asked.
     */
    public void touch(ManagedObject object, boolean workflow)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        TouchRequestParameters params = new TouchRequestParameters();
        params.setStartWorkflow(workflow);
        touch(object, params);
    }

    /**
     * Performs a "touch" on a ManagedObject.  Does nothing outside the management stage.
     * The EXTERNAL_DATA tracked field is marked as changed, then depending on the Touch Level:
     * <OL>
     * <LI>LITE - the CMS synchronize() method is called for the object.</LI>
     * <LI>MODERATE - the "PostPersistence.Update" event is fired for the object, with
     * workflow forced or suppressed according to isStartWorkflow().</LI>
     * <LI>HEAVY - the object is committed, with workflow forced or suppressed according
     * to isStartWorkflow().</LI>
     * </OL>
     *
     * @param object The ManagedObject to touch
     * @param params The Touch parameters to use
     * @throws AuthorizationException Access Exception
     * @throws ApplicationException Application-level Exception
     * @throws ValidationException Validation Exception
     */
    public void touch(ManagedObject object, TouchRequestParameters params)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("touch(ManagedObject object, TouchRequestParameters params)");
            DebugUtil.logParam(log,"touch","object",object);
            DebugUtil.logParam(log,"touch","params",params);
        }

        try
        {
            // this method does nothing in the content stage.
            if (!ConfigUtil.isMgmtStage())
            {
                return;
            }
    
            // The ManagedObject parameter must be an existing Managed Object.
            if (object.isNew())
            {
                MsgObject mo = ServerLogicCommonMsg.getMsgObject("10");
                throw (ValidationException.getOne(ASErrorCode.MGD_OBJ_TOUCH_ERROR, ManagedObjectOpsLogic.class, mo));
            }
    
            // A null params object is ok, we just create the default
            if (params == null)
            {
                params = new TouchRequestParameters();
            }
    
            // All touches of the three types must mark the EXTERNAL_DATA tracked field as dirty.
            object.trackChange(ManagedObjectTrackedProp.EXTERNAL_DATA);
    
            switch (params.getTouchLevel())
            {
                case LITE:
                {
                    touchLite(object, params);
                    break;
                }
    
                case MODERATE:
                {
                    touchModerate(object, params);
                    break;
                }
    
                case HEAVY:
                {
                    touchHeavy(object, params);
                    break;
                }
    
                default:
            }

            // Runs after every level, including an unrecognised one.
            object.init();
        }
        catch (Exception e)
        {
            enableInTransactionRollbackOnlyMode();

            throw(exception(e));
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    private void touchLite(ManagedObject object, TouchRequestParameters params)
            throws ApplicationException
    {
        CMS cms;

        try
        {
            cms = ConfigUtil.getCMS();
            // Addressed by the CMS object id of the object's content management id; CMS,
            // configuration and remote failures become ApplicationExceptions.
            cms.synchronize(object.getContentManagementId().getObjectId(),
                params.isRecalculateReferences(),
                params.isMakeDeploymentDirty());
        }
        catch (RemoteException e)
        {
            throw (ApplicationException.getOne(ManagedObjectOpsLogic.class, e));
        }
        catch (ConfigException e)
        {
            throw (ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, e));
        }
        catch (CMSException e)
        {
            throw (ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, e));
        }
    }

    private void touchModerate(ManagedObject object, TouchRequestParameters params)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // Only the post-update event is fired. Nothing is saved, and no pre-update event is sent.
        AsPostPersistenceEvent postEvent = new AsPostPersistenceEvent(
            "PostPersistence.Update");

        // The caller's workflow mode is saved and restored in the finally block, so a forced or
        // suppressed mode only applies while the event or commit runs.
        ManagedObjectWorkflowMode workflowMode = object.getUpdateWorkflowMode();

        object.setUpdateWorkflowMode((params.isStartWorkflow()) ? ManagedObjectWorkflowMode.FORCED
                : ManagedObjectWorkflowMode.SUPPRESSED);

        postEvent.setManagedObject(object);

        try
        {
            AsEventManager.fireEvent(postEvent);
        }
        finally
        {
            object.setUpdateWorkflowMode(workflowMode);
        }
    }

    private void touchHeavy(ManagedObject object, TouchRequestParameters params)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // Set before the commit and not restored afterwards, unlike the workflow mode.
        object.setResetStatusAfterCommit(!(params.isMaintainApprovalStatus()));

        ManagedObjectWorkflowMode workflowMode = object.getUpdateWorkflowMode();

        object.setUpdateWorkflowMode((params.isStartWorkflow()) ? ManagedObjectWorkflowMode.FORCED
                : ManagedObjectWorkflowMode.SUPPRESSED);

        try
        {
            object.commit();
        }
        finally
        {
            object.setUpdateWorkflowMode(workflowMode);
        }
    }

    /**
     * This method takes an array of Managed Object Refs as a parameter and returns
     * the refs that correspond to available ManagedObjects, as determined by the persistor.
     * 
     * @param refs ManagedObject references to check
     * @return An array of only the refs to the available ManagedObjects
     * @throws AuthorizationException Access Exception
     * @throws ApplicationException Application-level Exception
     * @throws ValidationException Validation Exception
     */
    public ManagedObjectRef[] filterAvailableReferences(ManagedObjectRef[] refs) 
            throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("filterAvailableReferences(ManagedObjectRef[] refs)");
            DebugUtil.logParam(log,"filterAvailableReferences","refs",refs);
        }

        try
        {
            IPersistor p = getPersistor();
            // Requires the persistor from getPersistClass() to be a ManagedObjectPersistor.
            return ((ManagedObjectPersistor)p).filterAvailableReferences(refs);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }	
    
    /**
     * This method takes an array of Managed Object VCMRefs as a parameter and returns
     * the VCMRefs that correspond to available ManagedObjects, as determined by the persistor.
     * 
     * @param refs ManagedObject VCMRef(s) to check
     * @return An array of only the VCMRef(s) that correspond to available ManagedObjects
     * @throws AuthorizationException Access Exception
     * @throws ApplicationException Application-level Exception
     * @throws ValidationException Validation Exception
     */
    public ManagedObjectVCMRef[] filterAvailableReferences(ManagedObjectVCMRef[] refs) 
            throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("filterAvailableReferences(ManagedObjectVCMRef[] refs)");
            DebugUtil.logParam(log,"filterAvailableReferences","refs",refs);
        }

        try
        {
            IPersistor p = getPersistor();
            return ((ManagedObjectPersistor)p).filterAvailableReferences(refs);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }	
    
    
    /**
     * Updates the logical path for all Managed Objects of the given type that match
     * origPath, replacing it with newPath.
     * @param origPath The original path; must be non-null and have at least one element
     * @param newPath The new path; must be non-empty
     * @param objTypeId The object type id; must be non-null
     * @return Returns the number of objects updated
     */
    protected int updateLogicalPath(String origPath, String newPath, String objTypeId)
            throws ApplicationException,
                   AuthorizationException,
                   ValidationException
    {
        // check required arguments
        if (origPath == null)
        {
            throw ApplicationException.getOne(
                ASErrorCode.INVALID_PARAMETER,
                ManagedObjectOpsLogic.class,
                CommonUtilMsg.getMsgObject("3",
                                                     "origPath"));
        }

        if ((newPath == null) || (newPath.length() == 0))
        {
            throw ApplicationException.getOne(
                ASErrorCode.INVALID_PARAMETER,
                ManagedObjectOpsLogic.class,
                CommonUtilMsg.getMsgObject("3",
                                                     "newName"));
        }
        // end check required arguments
        // check for '/'
        Path path = new Path(origPath, DELIM);

        if (path.length() < 1)
        {
            throw ApplicationException.getOne(
                ASErrorCode.INVALID_PARAMETER,
                ManagedObjectOpsLogic.class,
                CommonUtilMsg.getMsgObject("4",
                                                     "origPath"));
        }

        if (objTypeId == null)
        {
            throw ApplicationException.getOne(
                ASErrorCode.INVALID_PARAMETER,
                ManagedObjectOpsLogic.class,
                CommonUtilMsg.getMsgObject("3",
                                                     "objTypeId"));
        }

        IPersistor p = getPersistor();
        int count = 0;

        // With a persistor that is not a ManagedObjectPersistor nothing is updated and 0 is
        // returned.
        if (p instanceof ManagedObjectPersistor)
        {
            ManagedObjectPersistor moP = ((ManagedObjectPersistor) p);
            count = moP.updateLogicalPath(origPath, newPath, objTypeId);
        }

        return count;
    }
    
    /**
     * Checks whether a ManagedObjectVCMRef is currently referenced by any other
     * managed objects.
     * 
     * @param vcmReferent The referent whose references are being checked. Must be non-null.
     * @return True if something is referencing this managed object.
     * @throws ValidationException if the specified vcmRef is null.
     */
    public boolean isReferenced(ManagedObjectVCMRef vcmReferent) 
            throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("isReferenced(ManagedObjectVCMRef vcmReferent)");
            DebugUtil.logParam(log,"isReferenced","vcmReferent",vcmReferent);
        }

        try
        {
            // A null ref is rejected as INVALID_PARAMETER instead of being passed to
            // ManagedObjectUtil.
            if (vcmReferent == null) 
            {            
                MsgObject msg = ServerLogicCommonMsg.getMsgObject("26","vcmReferent");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ManagedObjectOpsLogic.class, msg);
            } 
            else 
            {
                return(ManagedObjectUtil.isReferenced(vcmReferent));
            }
        }
        finally
        {
            ContextLogger.popContext();
        }
    }
    
    /**
     * Checks whether a ManagedObjectVCMRef references any other managed objects.
     * 
     * @param vcmReferrer The referer whose references are being checked. Must be non-null.
     * @return True if this ManagedObjectVCMRef references at least one other managed object.
     * @throws  ValidationException if the specified vcmRef is null.
     */
    public boolean hasReferences(ManagedObjectVCMRef vcmReferrer) 
            throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("hasReferences(ManagedObjectVCMRef vcmReferrer)");
            DebugUtil.logParam(log,"hasReferences","vcmReferrer",vcmReferrer);
        }

        try
        {
            if (vcmReferrer == null) 
            {            
                MsgObject msg = ServerLogicCommonMsg.getMsgObject("26","vcmReferrer");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ManagedObjectOpsLogic.class, msg);
            } 
            else 
            {
                return(ManagedObjectUtil.hasReferences(vcmReferrer));
            }
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Gets an array of ManagedObjectVCMRefs to the all the referred objects of 
     * the reference ManagedObjectVCMRef.
     * 
     * @param vcmReferrer The referer whose referred objects are being retrieved. Must be non-null.
     * @return An array of ManagedObjectVCMRefs to all the Objects referred by this managedObjectRef.
     * @throws ValidationException If the specified vcmRef is null.
     */
    public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmReferrer) 
            throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("getReferredManagedObjects(ManagedObjectVCMRef vcmReferrer)");
            DebugUtil.logParam(log,"getReferredManagedObjects","vcmReferrer",vcmReferrer);
        }

        try
        {
            if (vcmReferrer == null) 
            {            
                MsgObject msg = ServerLogicCommonMsg.getMsgObject("26","vcmReferrer");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ManagedObjectOpsLogic.class, msg);
            } 
            else 
            {
                return(ManagedObjectUtil.getReferredManagedObjects(vcmReferrer));
            }
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Gets an array of ManagedObjectVCMRefs to the objects which are 
     * referencing the given ManagedObjectVCMRef.
     * 
     * @param vcmReferent The referent whose referring objects are being retrieved. Must be non-null.
     * @return An array of ManagedObjectVCMRefs to all the Objects referring to this managedObjectVCMRef.
     * @throws ValidationException if the specified managedObjectVCMRef is null.
     */
    public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmReferent) 
            throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("getReferringManagedObjects(ManagedObjectVCMRef vcmReferent)");
            DebugUtil.logParam(log,"getReferringManagedObjects","vcmReferent",vcmReferent);
        }

        try
        {
            if (vcmReferent == null) 
            {            
                MsgObject msg = ServerLogicCommonMsg.getMsgObject("26","vcmReferent");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ManagedObjectOpsLogic.class, msg);
            } 
            else 
            {
                return(ManagedObjectUtil.getReferringManagedObjects(vcmReferent));
            }
        }
        finally
        {
            ContextLogger.popContext();
        }
    }
    
    /** 
     * Gets the ManagedObjectRef that corresponds to this ManagedObjectVCMRef.
     * 
     * @param movRef - A ManagedObjectVCMRef.
     * @return A ManagedObjectRef that corresponds to the ManagedObjectVCMRef passed 
     * as the input parameter.
     */
    public ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef movRef) 
            throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("asManagedObjectRef(ManagedObjectVCMRef movRef)");
            DebugUtil.logParam(log,"asManagedObjectRef","movRef",movRef);
        }

        try
        {
            return(ManagedObjectUtil.asManagedObjectRef(movRef));
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /** 
     * Gets the ManagedObjectVCMRef that corresponds to this ManagedObjectRef.
     * 
     * @param moRef - A ManagedObjectRef.
     * @return A ManagedObjectVCMRef that corresponds to this ManagedObjectRef.
     */
    public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef moRef) 
            throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("asManagedObjectVCMRef(ManagedObjectRef moRef)");
            DebugUtil.logParam(log,"asManagedObjectVCMRef","moRef",moRef);
        }

        try
        {
            return(ManagedObjectUtil.asManagedObjectVCMRef(moRef));
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    public ManagedObject loadReferenceData(ManagedObject mo) 
            throws ApplicationException, AuthorizationException, ValidationException
    {
        final IPersistor p = getPersistor();
        return p.loadReferenceData(mo);
    }
    
    /**
     * Encodes a furl name using the pluggable furl name encoder/decoder.
     * 
     * @param furlName   The furl name to encode
     * 
     * @return String
     * 
     * @throws ApplicationException
     * 
     * @see com.garderen.as.common.pluggable.PluggableInterfaceFactory
     */
    public String encodeFurlName(String furlName)
            throws ApplicationException
    {	
        // Encoding and decoding are both delegated to the same pluggable encoder/decoder, so
        // decodeFurlName reverses only what this encoder produced.
        return(PluggableInterfaceFactory.getFurlNameEncoderDecoder().encode(furlName));
    }
    
    /**
     * Reverses the encoding performed by the encodeFurlName() method, using the
     * pluggable furl name encoder/decoder.
     * 
     * @param encodedFurlName   The encoded furl name
     * 
     * @return String
     * 
     * @throws ApplicationException
     * 
     * @see com.garderen.as.common.pluggable.PluggableInterfaceFactory
     */
    public String decodeFurlName(String encodedFurlName)
            throws ApplicationException
    {	
        return(PluggableInterfaceFactory.getFurlNameEncoderDecoder().decode(encodedFurlName));
    }

    /**
     * Determines whether a given ManagedObjectVCMRef corresponds to an object
     * that has a state of Published.
     * 
     * @param movRef Must be non-null
     * @return boolean
     */
    public boolean isPublished(ManagedObjectVCMRef movRef)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("isPublished(ManagedObjectVCMRef movRef)");
            DebugUtil.logParam(log,"isPublished","movRef",movRef);
        }

        try
        {
            if ( movRef == null )
            {
                MsgObject msg = ServerLogicCommonMsg.getMsgObject("26","movRef");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ManagedObjectOpsLogic.class, msg);
            }
            return (ManagedObjectUtil.isPublished( movRef ));
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Returns a List of the string values of all ids which do not appear in idList.
     * <br>
     * Basically gets the list of missing ids. Not very efficient, but if we
     * want good error messages...
     * @param idList
     * @param ids Possible identifiers
     * @see #getFinderErrorMessage(List, int)
     */
    protected List getMissingIdentifiers(Collection idList, Object[] ids)
    {
        // Order and duplicates of ids are kept. The contains() check makes this cost about
        // ids.length times idList.size().
        List<String> missingIds = new ArrayList<String>(ids.length);
        for (Object id : ids)
        {
            if (!idList.contains(id))
            {
                missingIds.add(id.toString());
            }
        }
        return missingIds;
    }

    /**
     * Returns the finder error message for the list of failed identifiers.<br>
     * @param idList
     * @param maxReported The maximum number of elements to report, after which a type message should
     * be printed indicating how many more. This should be some reasonable value, such as 20.
     */
    protected MsgObject getFinderErrorMessage(List idList, int maxReported)
    {
        // About 16 characters are reserved per reported id; for maxReported 20 that is 320.
        StringBuilder strList = new StringBuilder(maxReported << 4);
        ListIterator iter = idList.listIterator();
        for (int i=0; i<maxReported && iter.hasNext(); i++)
        {
            strList.append(iter.next().toString()).append("\n\t");
        }

        int total = idList.size();
        // Every listed id is followed by a newline and tab. With 25 ids and maxReported 20, the
        // first 20 are listed and the message states the remaining 5; with 20 or fewer, all are
        // listed in the plain message.
        if (total > maxReported)
        {
            return ServerPersistMsg.getMsgObject("84", strList.toString(), Integer.toString(total - maxReported));
        }

        return ServerPersistMsg.getMsgObject("11", strList.toString());
    }

    public ManagedObject writeFromJsonObject(JSONObject jsonObject,
                                             JsonTransformations.WriteOptions options) throws AuthorizationException,
                                                                          ValidationException,
                                                                          ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("writeFromJsonObject(JSONObject json, JsonTransformations.WriteOptions options)");
            DebugUtil.logParam(log,"writeFromJsonObject","jsonObject",jsonObject);
            DebugUtil.logParam(log,"writeFromJsonObject","options",options);
        }

        try
        {
            return ((ManagedObject) com.garderen.as.server.persist.json.ManagedObjectHandler.writeFromJsonObject(jsonObject, options));
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    public JSONObject readToJsonObject(ManagedObject mo,
                                       JsonTransformations.ReadOptions options) throws ApplicationException,
                                                                   AuthorizationException,
                                                                   ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled())
        {
            log.trace("readToJsonObject(JsonTransformations.ReadOptions options)");
            DebugUtil.logParam(log,"readToJsonObject","options",options);
        }

        try
        {
            return (com.garderen.as.server.persist.json.ManagedObjectSerializer.readToJsonObject(mo, options));
        }
        finally
        {
            ContextLogger.popContext();
        }
    }
}

/*
 * Server-side operations for object labels, which form a tree whose top-level labels are domains
 * and which list managed objects as members. Commit and remove add capability checks to the
 * inherited persistence path, then evict the affected parent labels from the shared managed object
 * cache. Navigation methods walk parent and child links label by label. Query methods build nested
 * ObjectLabelWhereClause trees that combine member ids with domain filters, and the domain filters
 * come from findDomainObjectLabels. Membership updates validate every requested label before
 * committing any label, then add or remove the member entry on each label.
 */
package com.garderen.as.server.logic.objectlabel;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ObjectLabelDBQuery;
import com.garderen.as.client.common.ObjectLabelDomain;
import com.garderen.as.client.common.ObjectLabelDomainRequestParameters;
import com.garderen.as.client.common.ObjectLabelMemberData;
import com.garderen.as.client.common.ObjectLabelRequestParameters;
import com.garderen.as.client.common.ObjectLabelTrackedProp;
import com.garderen.as.client.common.ObjectLabelWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.labels.aspects.DomainLabel;
import com.garderen.as.client.common.labels.aspects.LabelAccess;
import com.garderen.as.client.common.labels.aspects.ObjectLabelAspect;
import com.garderen.as.client.common.labels.aspects.ObjectLabelAspectServices;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IObjectLabelOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.SuggestQuery;
import com.garderen.as.common.Validate;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.common.util.database.CommonUtilDatabaseMsg;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.persist.ObjectLabelPersistor;
import com.garderen.as.server.persist.xml.ManagedObjectHandler;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.as.server.persist.xml.ObjectLabelHandler;
import com.garderen.as.server.persist.xml.ObjectLabelSerializer;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.ObjectLabelDao;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.util.StringUtil;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Supplies the label persistor, serializer, handler and query type to the generic managed object
 * logic, and layers label-specific authorization, caching and membership rules on top of it.
 */
public class ObjectLabelOpsLogic extends ManagedObjectOpsLogic implements IObjectLabelOps {
    
    /**
     * Shared by every method, and each method logs under the context that it pushes from
     * getLoggingContext.
     */
    private static final ContextLogger log = LoggingManager.getContextLogger(ObjectLabelOpsLogic.class.getName());
    
    /**
     * These are appended to the inherited capabilities by getAllCapabilities.
     */
    private static final Capability[] additionalCapabilities = {
        Capabilities.OBJECT_LABEL_DELETE
        , Capabilities.OBJECT_LABEL_READ
        , Capabilities.OBJECT_LABEL_WRITE
    };
    
    /**
     * Stays null until the first getAllCapabilities call, which builds the combined array and
     * stores it here.
     */
    private static Capability[] allCapabilities = null;
    
    @Override
    protected String getLoggingContext() {
        return "vcm.appsvcs.core";
    }
    
    @Override
    public Capability[] getAllCapabilities() {
        // The base capabilities are combined with the label capabilities only once, and later
        // calls return the same array instance.
        if (allCapabilities == null) {
            allCapabilities = ArrayUtil.combine(super.getAllCapabilities(), additionalCapabilities);
        }
        return allCapabilities;
    }

    // Requires OBJECT_LABEL_WRITE; for updates the capability is checked against the object itself.
    @Override
    protected ManagedObject fullCommit(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException {
        // The null check has to run before the cast below, because a non-label object would fail
        // that cast with ClassCastException.
        ArgumentValidator.checkNotNull(object, "object");

        ObjectLabel newLabel = (ObjectLabel)object;
        ObjectLabel oldLabel = null;
        // A new label has no stored object to check against, so only the bare capability is
        // verified; an existing label is checked against the object itself.
        if (object.isNew()) {
            Capability[] capabilities = {Capabilities.OBJECT_LABEL_WRITE};
            AuthorizationHelper.verifyAuthorization(capabilities);
        }
        else { 
            AuthorizationHelper.verifyAuthorization(object, Capabilities.OBJECT_LABEL_WRITE);
        }
        
        // Load the stored label if its parent is being changed
        if (!object.isNew() && object.hasChanges(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_PARENT_LABEL)) {
            // The stored copy is read before super.fullCommit runs so that it still holds the
            // previous parent reference; after the commit only the new parent could be read.
            oldLabel = ObjectLabel.findByContentManagementId(newLabel.getContentManagementId());
        }
        
        // Commit the label changes
        ManagedObject mo =  super.fullCommit(object);
        
        // When a label moves from parent A to parent B, B is evicted here and A in the second
        // step, so later reads of either parent are loaded fresh rather than taken from a copy
        // cached before the move.
        try {
            // Remove the new parent label from the cache
            if (newLabel.getData().getParentLabel() != null) {
                ConfigUtil.getManagedObjectCache().removeManagedObject(newLabel.getData().getParentLabel().asManagedObjectVCMRef());
            }
            
            // Remove the old parent label from the cache
            if ((oldLabel != null) && (oldLabel.getData().getParentLabel() != null)) {
                ConfigUtil.getManagedObjectCache().removeManagedObject(oldLabel.getData().getParentLabel().asManagedObjectVCMRef());
            }
        }
        catch (RemoteException e) {
            // By the time a cache error is wrapped and thrown here, the label has already been
            // committed.
            throw ApplicationException.getOne(ObjectLabelOpsLogic.class, e);
        }
        
        return mo;
    }
    
    @Override
    public void fullRemove(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException {
        // The null check runs before the cast to ObjectLabel, and authorization is verified before
        // anything is removed.
        ArgumentValidator.checkNotNull(object, "managedObject");

        ObjectLabel oldLabel = (ObjectLabel)object;
        // Delete is checked against the specific label, which differs from commit, where a new
        // label is checked against the capability alone.
        AuthorizationHelper.verifyAuthorization(object, Capabilities.OBJECT_LABEL_DELETE);
        
        // Remove the object label
        super.fullRemove(object);
        
        try {
            // Remove the parent label from the cache (if any)
            if (oldLabel.getData().getParentLabel() != null) {
                // The removed label's parent is evicted so that a later read of it does not reuse
                // a cached copy made while the child still existed.
                ConfigUtil.getManagedObjectCache().removeManagedObject(oldLabel.getData().getParentLabel().asManagedObjectVCMRef());
            }
        }
        catch (RemoteException e) {
            throw ApplicationException.getOne(ObjectLabelOpsLogic.class, e);            
        }
    }
    
    @Override
    protected Class getPersistClass() {
        return ObjectLabelPersistor.class;
    }

    @Override
    protected ObjectLabelPersistor getPersistor() throws ApplicationException {
        // The cast is valid because getPersistClass names ObjectLabelPersistor as the persistor
        // class.
        return (ObjectLabelPersistor)super.getPersistor();
    }
    
    @Override
    protected ManagedObjectSerializer getManagedObjectSerializer() {
        return new ObjectLabelSerializer();
    }
    
    @Override
    protected ManagedObjectHandler getManagedObjectHandler(ObjectTypeRef objectTypeRef, IImportXMLControl importControl) 
        throws ApplicationException, AuthorizationException, ValidationException 
        {
        return new ObjectLabelHandler(objectTypeRef, importControl);
    }
    
    @Override
    protected ManagedObjectDBQuery getFindByIdsQuery(List<ManagedObjectRef> ids) {
        // The same label query is used for any id list, which matches
        // isFindByIdsQueryHeterogeneous reporting false.
        return new ObjectLabelDBQuery();
    }
    
    @Override
    protected boolean isFindByIdsQueryHeterogeneous(List<ManagedObjectRef> ids) {
        return false;
    }
    
    @Override
    protected boolean findByIdsFailsOnMiss() {
        return false;
    }

    @Override
    public List<ObjectLabelRef> getPath(ObjectLabelRef id) throws ApplicationException, AuthorizationException, ValidationException {
        // Every public operation pushes the logging context first and pops it in finally, so the
        // context stack stays balanced even when the method throws.
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getPath(ObjectLabelRef id)");
            DebugUtil.logParam(log, "getPath", "id", id);
        }

        // A null id gives an immutable empty list, while an id that resolves to no label gives an
        // empty mutable list.
        try {

            if (id == null)
                return Collections.emptyList();

            // Load the full path to this label
            LinkedList<ObjectLabelRef> path = new LinkedList<ObjectLabelRef>();
            ObjectLabel label = ObjectLabel.findById(id);
            if (label == null)
                return path;

            // Each label is prepended while the loop climbs its parent links, so the root comes
            // first; for label C with parent B whose parent is A, the result is [A, B, C].
            do {
                path.addFirst(label.getManagedObjectRef());
                ObjectLabelRef parentRef = label.getData().getParentLabel();
                // The climb stops at the first null parent reference or the first parent that
                // cannot be loaded, so the list then starts at the highest ancestor that was
                // found.
                label = (parentRef != null) ? ObjectLabel.findById(parentRef) : null;
            } while (label != null);

            return path;

        }
        finally {
            ContextLogger.popContext();
        }

    }

    @Override
    public List<ObjectLabelRef> getTree(ObjectLabelRef id) throws ApplicationException, AuthorizationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getTree(ObjectLabelRef id)");
            DebugUtil.logParam(log, "getTree", "id", id);
        }

        // Builds a depth-first, pre-order listing; if A has children B and C and B has child D,
        // the result is [A, B, D, C], provided getSubObjectLabelRefs returns B before C.
        try {

            if (id == null)
                return Collections.emptyList();

            // Load the full sub-tree to this label
            LinkedList<ObjectLabelRef> tree = new LinkedList<ObjectLabelRef>();
            ObjectLabel label = ObjectLabel.findById(id);
            if (label == null)
                return tree;

            tree.add(label.getManagedObjectRef());

            // Each recursive call pushes and pops its own logging context and reloads its
            // sub-label by id.
            for (ObjectLabelRef subLabelRef : label.getSubObjectLabelRefs())
                tree.addAll(getTree(subLabelRef));

            return tree;

        }
        finally {
            ContextLogger.popContext();
        }

    }

    @Override
    public List<ObjectLabel> getSubObjectLabels(ObjectLabelRef id, RequestParameters params) throws ApplicationException, AuthorizationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getSubObjectLabels(ObjectLabelRef id, RequestParameters params)");
            DebugUtil.logParam(log, "getSubObjectLabels", "id", id);
            DebugUtil.logParam(log, "getSubObjectLabels", "params", params);
        }

        // Returns only the direct children, which are the labels whose parent id equals id; params
        // are passed to the query unchanged.
        try {

            if (id == null)
                return Collections.emptyList();

            // Get the sub-labels from the DB
            ObjectLabelWhereClause wc = new ObjectLabelWhereClause();
            wc.checkParentLabelId(ObjectQueryOp.EQUAL, id);
            
            ObjectLabelDBQuery q = new ObjectLabelDBQuery();
            q.setWhereClause(wc);

            return QueryManager.execute(q, params).asList();

        }
        finally {
            ContextLogger.popContext();
        }

    }

    @Override
    public List<ObjectLabelRef> getSubObjectLabelRefs(ObjectLabelRef id) throws ApplicationException, AuthorizationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getSubObjectLabelRefs(ObjectLabelRef id)");
            DebugUtil.logParam(log, "getSubObjectLabelRefs", "id", id);
        }

        try {

            if (id == null)
                return Collections.emptyList();

            // Get the sub-labels from the DB
            ObjectLabelWhereClause wc = new ObjectLabelWhereClause();
            wc.checkParentLabelId(ObjectQueryOp.EQUAL, id);

            ObjectLabelDBQuery q = new ObjectLabelDBQuery();
            q.setWhereClause(wc);

            // Both return modes are set to IDENTITY because only the refs of the results are used
            // below.
            RequestParameters rp = new RequestParameters();
            rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);

            List<ObjectLabel> subLabels = QueryManager.execute(q, rp).asList();

            List<ObjectLabelRef> subLabelRefs = new ArrayList<ObjectLabelRef>(subLabels.size());
            
            for (ObjectLabel subLabel : subLabels)
                subLabelRefs.add(subLabel.getManagedObjectRef());

            return subLabelRefs;

        }
        finally {
            ContextLogger.popContext();
        }

    }

    @Override
    public List<ObjectLabel> findDomainObjectLabels(RequestParameters params, ObjectLabelDomainRequestParameters domainParams) 
        throws ApplicationException, AuthorizationException, ValidationException {

        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("findDomainObjectLabels(RequestParameters params, ObjectLabelDomainRequestParameters domainParams)");
            DebugUtil.logParam(log, "findDomainObjectLabels", "params", params);
            DebugUtil.logParam(log, "findDomainObjectLabels", "domainParams", domainParams);
        }

        // A null domainParams is replaced by the all-inclusive instance, which applies no
        // protection or ownership filter.
        try {

            if (domainParams == null)
                domainParams = ObjectLabelDomainRequestParameters.getAllInclusiveInstance();

            // Return an empty list if the request excludes all object label domains (since they are all either protected or unprotected and 
            // they are all either multi-user or single-user.
            if (!(domainParams.getProtectedDomains() || domainParams.getUnprotectedDomains()) || 
                !(domainParams.getMultiUserDomains() || domainParams.getSingleUserDomains()))
                return new ArrayList<ObjectLabel>(0);

            // Query for the requested domains either protected or unprotected and multi-user or single-user depending on the request.
            ObjectLabelWhereClause wc = new ObjectLabelWhereClause();
            // With matchAny false, the parent, protection and ownership conditions must all hold
            // together.
            wc.setMatchAny(false);
            
            // Always only return top-level object labels (i.e. only domains)
            wc.checkParentLabelId(ObjectQueryOp.EQUAL, null);

            // The protected property is filtered only when exactly one flag of the pair is set,
            // and it is compared with that flag's value; if both are set, no condition is added.
            if (domainParams.getProtectedDomains() != domainParams.getUnprotectedDomains())
                wc.checkProperty("DomainLabel.protected", StringQueryOp.EQUAL, Boolean.valueOf(domainParams.getProtectedDomains()).toString());

            // ownerRestricted is compared with the single-user flag: asking for single-user only
            // gives "true", asking for multi-user only gives "false", and asking for both adds no
            // condition.
            if (domainParams.getMultiUserDomains() != domainParams.getSingleUserDomains())
                wc.checkProperty("DomainLabel.ownerRestricted", StringQueryOp.EQUAL, Boolean.valueOf(domainParams.getSingleUserDomains()).toString());

            // Query the DB for ObjectLabels
            ObjectLabelDBQuery q = new ObjectLabelDBQuery();
            q.setWhereClause(wc);
            
            // Query the object label domains
            if (params != null)
                params.construct().clearDataMaps();
            
            return QueryManager.execute(q, params).asList();

        }
        finally {
            ContextLogger.popContext();
        }

    }

    @Override
    public List<ObjectLabel> findObjectLabels(List<ManagedObjectVCMRef> movrs, RequestParameters params, ObjectLabelRequestParameters labelParams)
        throws ApplicationException, AuthorizationException, ValidationException
    {

        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("findObjectLabels(List<ManagedObjectVCMRef> movrs, RequestParameters params, ObjectLabelRequestParameters labelParams)");
            DebugUtil.logParam(log, "findObjectLabels", "movrs", movrs);
            DebugUtil.logParam(log, "findObjectLabels", "params", params);
            DebugUtil.logParam(log, "findObjectLabels", "labelParams", labelParams);
        }
        
        try {
        
            // Three cases follow. Either all labels are wanted with no domain restriction, or the
            // domains come straight from labelParams, or single-user and multi-user domains are
            // split so that an owner condition can be attached to the single-user ones.
            if (labelParams == null)
                labelParams = ObjectLabelRequestParameters.getAllInclusiveInstance();

            boolean getAllLabels = labelParams.isAllInclusive();

            // Get the domain object labels of interest.  If an empty list is returned (and we are not getting all domains), return an
            // empty list of object labels (since no object labels can belong to any domain in the list).
            
            // Holds a list of multi-user domains to get object labels for regardless of owner
            List<ObjectLabelRef> domainRefs;
            
            // Holds a list of single-user domains to get only labels owned by the requesting user
            List<ObjectLabelRef> singleUserDomainRefs;
            
            // In the all-inclusive case both lists stay empty, and the early return below is
            // skipped because getAllLabels is true.
            if (getAllLabels) {
                // If getting everything, just clear both lists rather than distinguishing between multi- and single-user domains
                domainRefs = new ArrayList<ObjectLabelRef>(0);
                singleUserDomainRefs = new ArrayList<ObjectLabelRef>(0);
            }
            else if (!labelParams.getSingleUserLabels() || labelParams.getLabelOwner() == null) {
                // If not getting single-user labels or if a label owner is not specified, just get the domains specified by the request parameters
                domainRefs = getDomainObjectLabelRefs(ObjectLabelDomainRequestParameters.asObjectLabelDomainRequestParameters(labelParams));
                singleUserDomainRefs = new ArrayList<ObjectLabelRef>(0);
            }
            else {
                // If we are getting single-user labels in specific domains with a label owner, distinguish between multi- and single-user domains
                
                // Get the multi-user domains specified by the request parameters
                if (labelParams.getMultiUserLabels()) {
                    // The multi-user domains are fetched with the single-user flag cleared, so
                    // that no single-user domain lands in the list that carries no owner
                    // condition.
                    ObjectLabelDomainRequestParameters mudrp = ObjectLabelDomainRequestParameters.asObjectLabelDomainRequestParameters(labelParams);
                    mudrp.setSingleUserDomains(false);
                    domainRefs = getDomainObjectLabelRefs(mudrp);
                } else {
                    domainRefs = new ArrayList<ObjectLabelRef>(0);
                }
                
                // Get the single-user domains specified by the request parameters
                ObjectLabelDomainRequestParameters sudrp = ObjectLabelDomainRequestParameters.asObjectLabelDomainRequestParameters(labelParams);
                // The single-user domains are fetched with the multi-user flag cleared, so each
                // domain in this list has the owner condition added below.
                sudrp.setMultiUserDomains(false);
                singleUserDomainRefs = getDomainObjectLabelRefs(sudrp);
            }

            // Return an empty list if no relevant domains were found
            if (!getAllLabels && domainRefs.isEmpty() && singleUserDomainRefs.isEmpty())
                return new ArrayList<ObjectLabel>(0);

            // Query for the requested labels of the specified ids.
            ObjectLabelWhereClause wc = new ObjectLabelWhereClause();

            // The top-level clause requires both a member match and a domain match; for members
            // [M1, M2], multi-user domain D1, single-user domain D2 and owner u, the result is
            // (member M1 or M2) and (domain D1 or (domain D2 and owner u)).
            wc.setMatchAny(false);

            ObjectLabelWhereClause memberClause = new ObjectLabelWhereClause();
            memberClause.setMatchAny(true);

            // movrs must not be null because it is iterated directly, and an empty list adds no
            // member conditions.
            for (ManagedObjectVCMRef movr : movrs) {
                memberClause.checkMemberId(ObjectQueryOp.EQUAL, movr);
            }

            wc.addWhereClause(memberClause);

            ObjectLabelWhereClause domainClause = new ObjectLabelWhereClause();
            domainClause.setMatchAny(true);
            
            // Add the multi-user domains
            for (ObjectLabelRef domainRef : domainRefs) {
                domainClause.checkDomainLabelId(ObjectQueryOp.EQUAL, domainRef);
            }

            // Add the single-user domains and label owner to the query
            for (ObjectLabelRef singleUserDomainRef : singleUserDomainRefs) {
                ObjectLabelWhereClause ownerClause = new ObjectLabelWhereClause();
                ownerClause.setMatchAny(false);
                ownerClause.checkDomainLabelId(ObjectQueryOp.EQUAL, singleUserDomainRef);
                // The owner value is compared as a string with the label's LabelAccess.labelOwner
                // property.
                ownerClause.checkProperty("LabelAccess.labelOwner", StringQueryOp.EQUAL, labelParams.getLabelOwner());
                domainClause.addWhereClause(ownerClause);
            }

            wc.addWhereClause(domainClause);

            // Query the DB for ObjectLabels
            ObjectLabelDBQuery q = new ObjectLabelDBQuery();
            q.setWhereClause(wc);

            // As in findDomainObjectLabels, the caller's params object has its data maps cleared
            // before the query runs.
            if (params != null)
                params.construct().clearDataMaps();

            return QueryManager.execute(q, params).asList();

        }
        finally {
            ContextLogger.popContext();
        }

    }

    @Override
    public List<ObjectLabelRef> getDomainObjectLabelRefs(ObjectLabelDomainRequestParameters domainParams) throws ApplicationException, AuthorizationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getDomainObjectLabelRefs(ObjectLabelDomainRequestParameters domainParams)");
            DebugUtil.logParam(log, "getDomainObjectLabelRefs", "domainParams", domainParams);
        }

        try {
            // An identity-only request keeps the domain query light, since only refs are returned;
            // note that findDomainObjectLabels also clears the data maps on this same object.
            RequestParameters rp = new RequestParameters();
            rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            rp.construct().clearProjectData();
            
            // A null domainParams is accepted, because findDomainObjectLabels turns it into the
            // all-inclusive instance.
            List<ObjectLabel> domains = findDomainObjectLabels(rp, domainParams);
            List<ObjectLabelRef> domainRefs = new ArrayList<ObjectLabelRef>(domains.size());
            
            for ( ObjectLabel domain : domains )
                domainRefs.add(domain.getManagedObjectRef());
            
            return domainRefs;

        }
        finally {
            ContextLogger.popContext();
        }

    }

    @Override
    public List<ObjectLabelDomain> getObjectLabelDomains(ObjectLabelDomainRequestParameters domainParams) 
        throws AuthorizationException, ValidationException, ApplicationException 
    {

        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getObjectLabelDomains(ObjectLabelDomainRequestParameters domainParams)");
            DebugUtil.logParam(log, "getObjectLabelDomains", "domainParams", domainParams);
        }

        try {

            List<ObjectLabelRef> domainRefs = getDomainObjectLabelRefs(domainParams);
            List<ObjectLabelDomain> domains = new ArrayList<ObjectLabelDomain>(domainRefs.size());

            // Each domain object is built from its ref alone, so the labels returned by the query
            // are used only for their refs.
            for (ObjectLabelRef domainRef : domainRefs)
                domains.add(ObjectLabelDomain.getInstance(domainRef));

            return domains;

        }
        finally {
            ContextLogger.popContext();
        }

    }

    @Override
    public List<ObjectLabelRef> getObjectLabelRefs(List<ManagedObjectVCMRef> movrs, ObjectLabelRequestParameters labelParams) 
        throws ApplicationException, AuthorizationException, ValidationException 
    {

        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getObjectLabelRefs(List<ManagedObjectVCMRef> movrs, ObjectLabelRequestParameters labelParams)");
            DebugUtil.logParam(log, "getObjectLabelRefs", "movrs", movrs);
            DebugUtil.logParam(log, "getObjectLabelRefs", "labelParams", labelParams);
        }

        try {
            
            // An identity-only request is used for the same reason as in getDomainObjectLabelRefs;
            // findObjectLabels also clears its data maps.
            RequestParameters rp= new RequestParameters();
            rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            rp.construct().clearProjectData();
            
            List<ObjectLabel> labels = findObjectLabels(movrs, rp, labelParams);
            List<ObjectLabelRef> labelRefs = new ArrayList<ObjectLabelRef>(labels.size());

            for (ObjectLabel label : labels)
                labelRefs.add(label.getManagedObjectRef());

            return labelRefs;

        }
        finally {
            ContextLogger.popContext();
        }

    }

    @Override
    public void addObjectLabelRefs(ManagedObjectVCMRef movr, List<ObjectLabelRef> labels) throws ApplicationException, AuthorizationException, ValidationException {
        // Add mode passes null parameters, which become all-inclusive, and turns overwrite off, so
        // existing labels on movr are never removed.
        setObjectLabelRefs(movr, labels, null, false);
    }

    @Override
    public void setObjectLabelRefs(ManagedObjectVCMRef movr, List<ObjectLabelRef> labels, ObjectLabelRequestParameters labelParams) throws ApplicationException, AuthorizationException, ValidationException {
        // Set mode turns overwrite on, so current labels selected by labelParams but missing from
        // labels are removed.
        setObjectLabelRefs(movr, labels, labelParams, true);
    }
    
    /**
     * Adds the given labels to the managed object; when overwrite is set, labels
     * covered by labelParams but not in the list are removed.
     */
    private void setObjectLabelRefs(ManagedObjectVCMRef movr, List<ObjectLabelRef> labels, ObjectLabelRequestParameters labelParams, boolean overwrite) 
        throws ApplicationException, AuthorizationException, ValidationException
    {

        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("setObjectLabelRefs(ManagedObjectVCMRef movr, List<ObjectLabelRef> labels, ObjectLabelRequestParameters labelParams)");
            DebugUtil.logParam(log, "setObjectLabelRefs", "movr", movr);
            DebugUtil.logParam(log, "setObjectLabelRefs", "labels", labels);
            DebugUtil.logParam(log, "setObjectLabelRefs", "labelParams", labelParams);
        }
     
        try {
            
            // A null list is treated as empty, so in set mode it removes every current label that
            // labelParams selects.
            if (labels == null)
                labels = new ArrayList<ObjectLabelRef>(0);

            // The all-inclusive default also makes the per-domain restriction check below skip
            // entirely.
            if (labelParams == null)
                labelParams = ObjectLabelRequestParameters.getAllInclusiveInstance();

            // Convert the label refs to a set to remove duplicates
            Set<ObjectLabelRef> newLabelRefs = new HashSet<ObjectLabelRef>(labels);

            // Verify that the member movr refers to a managed object
            if (!getPersistor().exists(movr)) {
                // The existence check runs before any label is looked at, so an unknown member
                // fails even when labels is empty.
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelOpsLogic.class
                    , ServerLogicObjectLabelMsg.getMsgObject("15", movr.getId()));
            }

            // Cache each loaded label for later use
            Map<ObjectLabelRef, ObjectLabel> labelMap = new HashMap<ObjectLabelRef, ObjectLabel>(newLabelRefs.size());
            
            // Get all labels' domains at once, then look up each label's domain in the map while validating.
            Map<ObjectLabelRef, ObjectLabelRef> domainRefs = getPersistor().getDomainObjectLabelRefs(newLabelRefs);
            
            // Every requested label is validated before any label is changed, so one invalid label
            // makes the whole call fail with no membership altered.
            for (ObjectLabelRef labelRef : newLabelRefs) {
                // A label without a domain is not a valid label
                ObjectLabelRef domainRef = domainRefs.get(labelRef);
                if (domainRef == null)
                {
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelOpsLogic.class
                        , ServerLogicObjectLabelMsg.getMsgObject("14", labelRef.getId()));                
                }
                
                // Check that the label is not restricted from set/add operations for the movr.
                if (!labelParams.isAllInclusive()) {

                    // Get the domain label from the aspect
                    DomainLabel dl = ObjectLabel.findById(domainRef).getAsAspect(DomainLabel.class);

                    String msgId = null;
                    ObjectLabel label = null;
                    String msgParam = movr.getId();

                    // The checks run in order and the first match picks the message id. For
                    // example, a protected domain with protected labels disallowed gives "16"
                    // whatever the other flags are.
                    if (!labelParams.getProtectedLabels() && dl.isProtected()) {
                        msgId = "16";
                    }
                    else if (!labelParams.getUnprotectedLabels() && !dl.isProtected()) {
                        msgId = "17";
                    }
                    else if (!labelParams.getMultiUserLabels() && !dl.isOwnerRestricted()) {
                        msgId = "18";
                    }
                    else if (dl.isOwnerRestricted()) {

                        if (!labelParams.getSingleUserLabels()) {
                            msgId = "19";
                        }
                        else if (labelParams.getLabelOwner() != null) {

                            // Check the label's ownership
                            label = ObjectLabel.findById(labelRef);
                            labelMap.put(labelRef, label);
                            // A label that cannot be loaded skips the owner comparison here and is
                            // reported with message "14" in the block below.
                            if (label != null && !StringUtil.equals(labelParams.getLabelOwner(), label.getAsAspect(LabelAccess.class).getLabelOwner())) {
                                msgId = "20";
                                // Only the ownership mismatch reports the requested owner; every
                                // other message reports the member id.
                                msgParam = labelParams.getLabelOwner();
                            }

                        }

                    }

                    if (msgId != null) {
                        // Load the object label if it was not previously loaded (and throw a ValidationException
                        // accordingly if the object label is still not found).
                        if (label == null)
                            label = ObjectLabel.findById(labelRef);
                        // A missing label is reported as not found in place of the restriction
                        // message chosen above.
                        if (label == null)
                            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelOpsLogic.class, ServerLogicObjectLabelMsg.getMsgObject("14", labelRef.getId()));                
                        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelOpsLogic.class
                            , ServerLogicObjectLabelMsg.getMsgObject(msgId, ObjectLabel.findById(labelRef).getName(), msgParam));
                    }

                }
                
            }

            // Get the current labels on the movr
            List<ObjectLabelRef> oldLabelRefs = ObjectLabel.getObjectLabelRefs(movr, labelParams);

            // Add missing labels
            List<ObjectLabelRef> addLabelRefs = new ArrayList<ObjectLabelRef>(newLabelRefs);
            // This is a set difference: with new labels {A, B} and current labels [B, C], only A
            // is added, and in overwrite mode C is removed.
            addLabelRefs.removeAll(oldLabelRefs);

            for (ObjectLabelRef labelRef : addLabelRefs) {

                // Labels loaded during the ownership check are reused; all others are loaded here.
                ObjectLabel label = labelMap.get(labelRef);
                if (label == null)
                    label = ObjectLabel.findById(labelRef);
                if (label == null) 
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelOpsLogic.class
                        , ServerLogicObjectLabelMsg.getMsgObject("14", labelRef.getId()));
		
                // Add the member
                ObjectLabelMemberData memberData = new ObjectLabelMemberData();
                memberData.setMemberId(movr);
                label.getData().addMemberData(memberData);

                label.commit();

            }

            // Remove labels that are no longer requested
            if (overwrite) {

                // The same difference is taken in the other direction, the current labels minus
                // the requested ones, so labels that are both current and requested are left
                // alone.
                List<ObjectLabelRef> removeLabelRefs = new ArrayList<ObjectLabelRef>(oldLabelRefs);
                removeLabelRefs.removeAll(newLabelRefs);

                for (ObjectLabelRef labelRef : removeLabelRefs) {

                    ObjectLabel label = labelMap.get(labelRef);
                    if (label == null)
                        label = ObjectLabel.findById(labelRef);
                    if (label == null)
                        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelOpsLogic.class
                            , ServerLogicObjectLabelMsg.getMsgObject("14", labelRef.getId()));

                    // Remove the member
                    label.getData().removeMemberData(movr);
                    label.commit();

                }

            }

        }
        finally {
            ContextLogger.popContext();
        }

    }

    @Override
    public <T extends ObjectLabelAspect> List<ObjectLabelRef> getObsoleteObjectLabelRefs(Class<T> aspectClass) throws ApplicationException, AuthorizationException, ValidationException {

        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getObsoleteObjectLabelRefs(Class<T> aspectClass)");
            DebugUtil.logParam(log, "getObsoleteObjectLabelRefs", "aspectClass", aspectClass);
        }

        try {

            // The lookup is delegated to the utilities registered for the aspect class; if none
            // are registered, an empty list is returned instead of throwing.
            ObjectLabelAspect.ObjectLabelAspectUtilities<T> aspectUtilities = ObjectLabelAspectServices.getAspectUtilities(aspectClass);

            // Return an empty list if the aspect utilities are unavailable
            return (aspectUtilities == null) ? new ArrayList<ObjectLabelRef>(0) : aspectUtilities.getObsoleteObjectLabelRefs();

        }
        finally {
            ContextLogger.popContext();
        }

    }

    @Override
    public <T extends ObjectLabelAspect> List<ObjectLabel> findObsoleteObjectLabels(Class<T> aspectClass, RequestParameters params) throws ApplicationException, AuthorizationException, ValidationException {

        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("findObsoleteObjectLabels(Class<T> aspectClass, RequestParameters params)");
            DebugUtil.logParam(log, "getObsoleteObjectLabelRefs", "aspectClass", aspectClass);
            DebugUtil.logParam(log, "getObsoleteObjectLabelRefs", "params", params);
        }

        try {

            // Behaves like getObsoleteObjectLabelRefs but returns full labels, passing params to
            // the aspect utilities.
            ObjectLabelAspect.ObjectLabelAspectUtilities<T> aspectUtilities = ObjectLabelAspectServices.getAspectUtilities(aspectClass);

            // Return an empty list if the aspect utilities are unavailable
            return (aspectUtilities == null) ? new ArrayList<ObjectLabel>(0) : aspectUtilities.findObsoleteObjectLabels(params);

        }
        finally {
            ContextLogger.popContext();
        }

    }

    @Override
    public String format(ObjectLabel.Formatter formatter, List<ObjectLabelRef> path, AsLocaleRef locale) throws ApplicationException, AuthorizationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());

        // Each label in path is formatted and followed by the delimiter; with omitPathDomain,
        // labels without a parent are skipped.
        try {

            // Validate parameters
            Validate.notNull("formatter", formatter);
            Validate.notNull("path", path);

            StringBuilder sb = new StringBuilder();

            // For path [D, A, B] with delimiter "/" and domain D omitted, the loop builds "A/B/",
            // and the trailing "/" is then trimmed to give "A/B".
            for (ObjectLabelRef labelRef : path) {

                // Each ref, and the label loaded for it, goes through Validate.notNull before use.
                Validate.notNull("labelRef", labelRef);

                ObjectLabel label = ObjectLabel.findById(labelRef);
                Validate.notNull("label", label);

                if (formatter.isOmitPathDomain() && (label.getData().getParentLabel() == null))
                    continue;

                sb.append(formatter.format(label, locale)).append(formatter.getPathDelimiter());

            }

            // remove the last delimiter
            if (sb.toString().endsWith(formatter.getPathDelimiter()))
                sb.setLength(sb.length() - formatter.getPathDelimiter().length());

            return sb.toString();

        }
        finally {
            ContextLogger.popContext();
        }

    }

    @Override
    public List<ObjectLabel.Suggestion> suggest(ObjectLabel.Suggester suggester, String prefix, AsLocaleRef locale) throws ApplicationException, AuthorizationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());

        try {

            // prefix and suggester are validated, but locale is passed on as given.
            List<ObjectLabel.Suggestion> suggestions = new ArrayList<ObjectLabel.Suggestion>();

            // Validate parameters
            Validate.notNull("suggester", suggester);
            Validate.notNull("prefix", prefix);

            List<ObjectLabelRef> labelRefs = SuggestQuery.suggestObjectLabels(suggester, prefix, locale);

            // The suggestions keep the order returned by SuggestQuery, and each one costs a
            // getPath walk from the label up to its root.
            for (ObjectLabelRef labelRef : labelRefs) {

                List<ObjectLabelRef> path = getPath(labelRef);

                ObjectLabel.Suggestion suggestion = new ObjectLabel.Suggestion();
                suggestion.setId(labelRef);
                // The path is formatted by the suggester's own formatter, which is called directly
                // and not through this class's format method.
                suggestion.setPath(suggester.getFormatter().format(path, locale));

                suggestions.add(suggestion);

            }

            return suggestions;

        }
        finally {
            ContextLogger.popContext();
        }

    }
    
    @Override
    protected boolean isCacheable(RequestParameters requestParameters) {
        // A null RequestParameters counts as cacheable.
        return (requestParameters == null) ? true : requestParameters.isCacheable();
    }
    
    @Override
    protected ManagedObject getManagedObjectFromCache(ManagedObjectRef id) throws ApplicationException {
        // Only ObjectLabelRef ids consult the shared cache; any other ref type is treated as a
        // cache miss.
        if (id == null || !(id instanceof ObjectLabelRef))
            return null;

        return ConfigUtil.getManagedObjectCache().getManagedObject(id);
    }
    
    @Override
    protected ManagedObject getManagedObjectFromCache(ManagedObjectVCMRef id) throws ApplicationException {
        // This overload checks only for null, so any VCM ref is looked up in the shared cache.
        if (id == null)
            return null;

        return ConfigUtil.getManagedObjectCache().getManagedObject(id);
    }

    @Override
    protected void putManagedObjectInCache(ManagedObject mo) throws ApplicationException {
        // Objects that are not labels are ignored; labels are stored both through the inherited
        // cache logic and in the shared managed object cache.
        if (mo == null || !(mo instanceof ObjectLabel))
            return;
        super.putManagedObjectInCache(mo);
        ConfigUtil.getManagedObjectCache().putManagedObject(mo);
        return;
    }
    
    @Override
    protected void removeManagedObjectFromCache(ManagedObject mo) throws ApplicationException {
        if (mo == null || !(mo instanceof ObjectLabel))
            return;
        // Non-label objects are ignored; labels are evicted from the shared cache by their content
        // management id.
        ConfigUtil.getManagedObjectCache().removeManagedObject(mo.getContentManagementId());
        return;
    }
    
    // Separates the object label ids out of the given ids and returns them as ObjectLabelRefs.
    @Override
    public List<ObjectLabelRef> filterObjectLabelIds(List<ManagedObjectVCMRef> ids) throws ApplicationException, AuthorizationException, ValidationException {
        
        if (ids == null)
            return Collections.emptyList();

        // The refs are reduced to object ids, the DAO returns the ids that belong to labels, and
        // each id is wrapped as an ObjectLabelRef in the DAO's order.
        List<ObjectId> oids = new ArrayList<ObjectId>(ids.size());
        
        for (ManagedObjectVCMRef id : ids)
            oids.add(id.getObjectId());

        EnvironBase env = Environ.getInstance();
        List<ObjectLabelRef> labelRefs = null;

        try {
            List<ObjectId> labelOids = ObjectLabelDao.filterObjectLabelIds(env, oids);
            labelRefs = new ArrayList<ObjectLabelRef>(labelOids.size());

            for (ObjectId labelOid : labelOids)
                labelRefs.add(new ObjectLabelRef(labelOid));
        }
        catch (SQLException e) {
            // A SQL failure is turned into a DB_ERROR ApplicationException that keeps the original
            // exception as its cause.
            MsgObject msg = CommonUtilDatabaseMsg.getMsgObject("4");
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR, ObjectLabelOpsLogic.class, msg, e);
        }
        finally {
            // Any exception from closing the connection is ignored, so it cannot replace the
            // returned list or the exception already being thrown.
            try {
                env.closeConnection();
            }
            catch (Exception e) {
            }
        }

        return labelRefs;
    }
    
}

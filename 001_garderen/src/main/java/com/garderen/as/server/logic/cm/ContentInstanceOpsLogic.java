package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IContentInstanceOps;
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
import com.garderen.as.server.persist.ContentInstancePersistor;
import com.garderen.as.server.persist.xml.ContentInstanceHandler;
import com.garderen.as.server.persist.xml.ContentInstanceSerializer;
import com.garderen.as.server.persist.xml.ManagedObjectHandler;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.as.server.persist.xml.PageFormatHandler;
import com.garderen.as.server.persist.xml.PresentationFormatHandler;
import com.garderen.as.server.persist.xml.SiteCTFormatAssociationHandler;
import com.garderen.as.server.persist.xml.TargetingRuleHandler;
import com.garderen.as.server.persist.xml.WMMInstanceHandler;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.wmm.util.WMMUtil;

import java.util.List;

/**
 * This implements Operator class for com.garderen.as.client.ejb.IContentInstanceOps.
 * ContentInstance / ContentTypes are defined in VCM to contain and define different types of content. 
 */
public class ContentInstanceOpsLogic extends ContentItemOpsLogic implements IContentInstanceOps {
    private static final ContextLogger log = LoggingManager.getContextLogger(ContentInstanceOpsLogic.class);

    private static final Capability[] additionalCapabilities = {Capabilities.MODIFY_CHANNEL_ASSOC};
    
    /**
     * Built on the first call to getAllCapabilities and then shared by every instance of this
     * class.
     */
    private static Capability[] allCapabilities = null;

    /**
     * Returns the context for logging content-instance-oriented events/messages:
     *    <b>vcm.appsvcs.content</b>
     */
    protected String getLoggingContext() {
        return "vcm.appsvcs.content";
    }

    public Capability[] getAllCapabilities() {
        // Not synchronized, so concurrent first calls may each combine the arrays, and the last
        // assignment is kept.
        if (allCapabilities == null) {
            allCapabilities = ArrayUtil.combine(super.getAllCapabilities(), additionalCapabilities);
        }
        return allCapabilities;
    }

    /**
     * <br>Authorization:
     * <br> for a new ContentInstance: <i>classname</i>._WRITE
     * <br> for an updated ContentInstance: <i>classname</i>._WRITE on the object
     */
    protected ManagedObject fullCommit(ManagedObject object)
        throws ApplicationException, AuthorizationException, ValidationException {
        ArgumentValidator.checkNotNull(object, "object");
        // Throws ClassCastException if the object's type is not a ContentType.
        ContentType cType = (ContentType)object.getObjectType();
        ArgumentValidator.checkNotNull(cType, "cType");
        // A new object is checked against the type-level write capability alone. An existing
        // object is checked against that capability on the object itself.
        if (object.isNew()) {
            AuthorizationHelper.verifyAuthorization(CapabilityDefinition.getObjectTypeCapability(cType, "_WRITE"));
        }
        else {
            AuthorizationHelper.verifyAuthorization(object, CapabilityDefinition.getObjectTypeCapability(cType, "_WRITE"));
        }
        // Reached only when authorization has passed, so a denied commit never reaches the
        // superclass.
        return (super.fullCommit(object));
    }

    /**
     * <br>Authorization:
     * <br> on ContentInstance object: <i>classname</i>._DELETE
     */
    public void fullRemove(ManagedObject object)
        throws ApplicationException, AuthorizationException, ValidationException {
        ArgumentValidator.checkNotNull(object, "managedObject");
        ContentType cType = null;
        // For any object other than a ContentInstance, cType stays null and checkNotNull rejects
        // it before authorization runs.
        if (object instanceof ContentInstance) {
            ContentInstance cInstance = (ContentInstance)object;
            cType = (ContentType)cInstance.getObjectType();
        }
        ArgumentValidator.checkNotNull(cType, "cType");
        AuthorizationHelper.verifyAuthorization(object, CapabilityDefinition.getObjectTypeCapability(cType, "_DELETE"));
        super.fullRemove(object);
    }

    /**
     * Returns the main persistence-store class for access to content-instance-specific data.
     * 
     * @return the class type
     * @see #getManagedObjectSerializer
     */
    protected Class getPersistClass() {
        return ContentInstancePersistor.class;
    }

    /**
     * Constructs the object-type-specific serialization class for this type.
     * 
     * @return serializer
     */
    protected ManagedObjectSerializer getManagedObjectSerializer() {
        return new ContentInstanceSerializer();
    }

    /**
     * Constructs the object-type-specific xml handler class used when importing xml.
     * 
     * @param objectTypeRef identifies which object type
     * @param importControl the import settings
     * @return the handler
     */
    protected ManagedObjectHandler getManagedObjectHandler(ObjectTypeRef objectTypeRef, IImportXMLControl importControl)
        throws ApplicationException, AuthorizationException, ValidationException {
        // Dispatches on the object type name. The first matching branch wins, so a name that
        // matched two checks would get the earlier handler. Types with no special handler fall
        // through to ContentInstanceHandler.
        String objectTypeName = objectTypeRef.getObjectType().getData().getName();
        if ("VgnExtPage".equals(objectTypeName)) {
            return new PageFormatHandler(objectTypeRef, importControl);
        }
        else if ("VgnExtSiteCTFormatMap".equals(objectTypeName)) {
            return new SiteCTFormatAssociationHandler(objectTypeRef, importControl);
        }
        else if (WMMUtil.isWMMContentType(objectTypeName)) {
            return new WMMInstanceHandler(objectTypeRef, importControl);
        }
        else if ("VgnExtFormat".equals(objectTypeName)) {
            return new PresentationFormatHandler(objectTypeRef, importControl);
        }
        else if ("VgnTargetingRule".equals(objectTypeName)) {
            return new TargetingRuleHandler(objectTypeRef, importControl);
        }

        return new ContentInstanceHandler(objectTypeRef, importControl);
    }

    /**
     * Constructs the object-type-specific findByIds query; a ContentInstanceDBQuery
     * when all ids share one object type.
     *
     * @param ids the unique identifiers of the instances
     * @return the query
     * @see com.garderen.as.client.common.ContentInstanceDBQuery
     */
    protected ManagedObjectDBQuery getFindByIdsQuery(List<ManagedObjectRef> ids) {
        // A typed query is built only when there is at least one id and all ids share one object
        // type. For example, ids of types A, A give a ContentInstanceDBQuery for A, while A, B or
        // an empty list go to the superclass.
        if ((ids != null) && (! ids.isEmpty()) && idsOfSameObjectType(ids)) {
            // The first id's type stands for all ids, which idsOfSameObjectType has just confirmed
            // are equal.
            return new ContentInstanceDBQuery(new ContentTypeRef(ids.get(0).getObjectTypeRef().getId()));
        }
        else {
            return super.getFindByIdsQuery(ids);
        }
    }

    /**
     * Determines whether the findByIdsQuery is heterogeneous.
     *
     * @param ids unique identifiers of the content instances to consider
     * @return false when the ids are non-empty and of one type, otherwise the superclass result
     */
    protected boolean isFindByIdsQueryHeterogeneous(List<ManagedObjectRef> ids) {
        // Returns false for a non-empty list of one type, matching the case where
        // getFindByIdsQuery builds a typed query. In every other case the superclass decides.
        return ((ids == null) || ids.isEmpty() || ! idsOfSameObjectType(ids)) &&
            super.isFindByIdsQueryHeterogeneous(ids);
    }

    /**
     * Compares each id's object type id against the first one and stops at the first mismatch.
     */
    private boolean idsOfSameObjectType(List<ManagedObjectRef> ids) {
        if ((ids != null) && (! ids.isEmpty())) {
            String objectTypeId = null;
            for (ManagedObjectRef id: ids) {
                if (objectTypeId == null) {
                    objectTypeId = id.getObjectTypeRef().getId();
                    continue;
                }
                if (! objectTypeId.equals(id.getObjectTypeRef().getId())) {
                    return false;
                }
            }
            return true;
        }
        else {
            // A null or empty list counts as one type, so callers test for emptiness separately.
            return true;
        }
    }
}

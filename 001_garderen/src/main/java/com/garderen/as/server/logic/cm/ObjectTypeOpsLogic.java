/*
 * Runs the server-side operations for object types: commit, removal, lookups, instance checks,
 * cache flushing, record-source XML and updating logical paths when a project is renamed. A commit
 * goes through fullCommit, which checks the capability, completes virtual attributes and validates
 * the type. It then calls detectAndValidateChanges, which loads the stored version and runs the
 * detect methods. Those methods pair new definitions with old ones and record structural-change
 * flags on the type through trackChange; the later checks then reject the commit or write an audit
 * record. Object types are cached in two places: the static ObjectTypeCache field and the
 * ObjectTypePersistor cache.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ObjectTypeDBQuery;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ObjectTypePersistenceType;
import com.garderen.as.client.common.ObjectTypeStructuralChangeTrackedProp;
import com.garderen.as.client.common.ObjectTypeTrackedProp;
import com.garderen.as.client.common.ObjectTypeWhereClause;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.ReferenceType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.VirtualAttributeDefinition;
import com.garderen.as.client.common.VirtualAttributes;
import com.garderen.as.client.common.adhoc.AttributeDefinitionDataLinker;
import com.garderen.as.client.common.adhoc.ILinkingWidget;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.VCMObjectRef;
import com.garderen.as.client.ejb.IObjectTypeOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.common.util.CommonUtilMsg;
import com.garderen.as.common.util.MsgObjectUtil;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.event.AsEventManager;
import com.garderen.as.server.event.AsObjectTypeEvent;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.ExtensibleApplicationObjectOpsLogic;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.logic.system.VcmSystemOpsUtil;
import com.garderen.as.server.persist.IPersistor;
import com.garderen.as.server.persist.ObjectTypeCache;
import com.garderen.as.server.persist.ObjectTypePersistor;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.as.server.persist.xml.ManagedObjectHandler;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.as.server.persist.xml.ObjectTypeHandler;
import com.garderen.as.server.persist.xml.ObjectTypeSerializer;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsMoMetaDataDao;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.Path;
import com.garderen.util.StringQueryOp;

import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ObjectTypeOpsLogic extends ExtensibleApplicationObjectOpsLogic
        implements IObjectTypeOps {
    /**
     * One logger shared by every instance. The public methods below push the context from
     * getLoggingContext before logging and pop it in a finally block, so the push and pop stay
     * paired.
     */
    private static final ContextLogger log =
            LoggingManager.getContextLogger(ObjectTypeOpsLogic.class);
    /**
     * A single ObjectTypeCache shared by all instances of this logic. In this class it is touched
     * only by clearCache, which invalidates it as a whole.
     */
    private static final ObjectTypeCache otc = new ObjectTypeCache();
    /**
     * These object-type capabilities are appended to the inherited list by getAllCapabilities. The
     * array is never changed after class initialisation.
     */
    private static final Capability[] additionalCapabilities = new Capability[]{
            Capabilities.OBJECT_TYPE_DELETE,
            Capabilities.OBJECT_TYPE_READ,
            Capabilities.OBJECT_TYPE_WRITE
    };
    /**
     * The combined capability array is built lazily. It stays null until the first
     * getAllCapabilities call and then holds the merged result for the life of the class.
     */
    private static Capability[] allCapabilities = null;

    /**
     * Each public finder and flush method in this class pushes this context name before its work.
     */
    protected String getLoggingContext() {
        return "vcm.appsvcs.core";
    }

    /**
     * Merges the inherited capabilities with additionalCapabilities on the first call and returns
     * that same array on every later call. Later changes to the inherited list are therefore not
     * picked up.
     */
    public Capability[] getAllCapabilities() {
        // The null test is the only guard, so the merge runs once per class load in the normal
        // single-caller case.
        if (allCapabilities == null)
            allCapabilities = ArrayUtil.combine(super.getAllCapabilities(), additionalCapabilities);
        return allCapabilities;
    }

    /**
     * Reads from the persistor's cache rather than a database. The first key value of the ref is
     * cast to String and turned into an object type ref. The id must therefore carry at least one
     * key whose value is a String; otherwise the array access or the cast fails.
     */
    protected ManagedObject getManagedObjectFromCache(ManagedObjectRef id) throws ApplicationException {
        // The cached value is cast straight back to ManagedObject; a cache miss yields whatever
        // getFromCache returns for an absent entry.
        return (ManagedObject) ObjectTypePersistor.getFromCache((AsObjectType.asObjectTypeRef((String) id.getKeys()[0].getValue())));
    }

    /**
     * Stores the object in both the inherited cache and the ObjectTypePersistor cache, so lookups
     * through either path find it. The cast means mo must be an ObjectType.
     */
    protected void putManagedObjectInCache(ManagedObject mo) throws ApplicationException {
        super.putManagedObjectInCache(mo);
        ObjectTypePersistor.putInCache((ObjectType) mo);
    }

    /**
     * Returns a fresh, unfiltered ObjectTypeDBQuery whatever ids are passed; the list is not read
     * here.
     */
    protected ManagedObjectDBQuery getFindByIdsQuery(List<ManagedObjectRef> ids) {
        return new ObjectTypeDBQuery();
    }

    /**
     * Always answers true, for any list of ids, including an empty one.
     */
    protected boolean isFindByIdsQueryHeterogeneous(List<ManagedObjectRef> ids) {
        return true;
    }

    /**
     * Commits an object type in a fixed order: capability check, virtual attribute completion,
     * validation, change detection, then the inherited commit. Every check runs before anything is
     * persisted, so a rejected type leaves the store unchanged. A new type gets a create event
     * before the commit and a remove event if the commit throws.
     */
    protected ManagedObject fullCommit(ManagedObject object)
            throws ApplicationException, AuthorizationException, ValidationException {
        ArgumentValidator.checkNotNull(object, "object");
        // A new type has no stored object to authorize against, so only the general write
        // capability is checked. An existing type is checked against the object itself.
        if (object.isNew())
            AuthorizationHelper.verifyAuthorization(Capabilities.OBJECT_TYPE_WRITE);
        else
            AuthorizationHelper.verifyAuthorization(object, Capabilities.OBJECT_TYPE_WRITE);
        // The cast happens after authorization, so a non-ObjectType argument fails with
        // ClassCastException rather than a validation error.
        ObjectType ot = (ObjectType) object;
        // Virtual attributes are completed before validate so that validation and change detection
        // see the fixed properties from the registered virtual definitions.
        manageVirtualAttributes(ot);
        validate(ot);
        // Change detection runs after basic validation; it can throw to veto structural changes or
        // issue an audit record before the commit.
        detectAndValidateChanges(ot);
        // Newness is captured before the inherited commit. The catch blocks therefore decide on a
        // remove event from the state the object had when the commit began.
        boolean isNew = ot.isNew();
        if (isNew) {
            // The create event goes out before persisting, so listeners learn of the type before
            // it is stored. That is why each failure path below sends a matching remove event.
            AsObjectTypeEvent event = new AsObjectTypeEvent("ObjectType.Create", object);
            AsEventManager.fireEvent(event);
        }
        ManagedObject mo = null;
        try {
            mo = super.fullCommit(object);
        } catch (ApplicationException e) {
            if (isNew) {
                AsObjectTypeEvent event = new AsObjectTypeEvent("ObjectType.Remove", object);
                AsEventManager.fireEvent(event);
            }
            throw e;
        } catch (AuthorizationException e) {
            if (isNew) {
                AsObjectTypeEvent event = new AsObjectTypeEvent("ObjectType.Remove", object);
                AsEventManager.fireEvent(event);
            }
            throw e;
        } catch (ValidationException e) {
            if (isNew) {
                AsObjectTypeEvent event = new AsObjectTypeEvent("ObjectType.Remove", object);
                AsEventManager.fireEvent(event);
            }
            throw e;
        }
        return mo;
    }

    /**
     * Completes every attribute definition of type VIRTUAL from the registered
     * VirtualAttributeDefinition of the same name. An unknown name aborts the commit with a
     * validation error carrying that name. Non-virtual attributes are not touched.
     */
    protected void manageVirtualAttributes(ObjectType ot)
            throws ValidationException {
        AttributeDefinitionData[] virtualAttributes = ot.getData().getAllAttributeDefinitions(
                new AttributeType[]{AttributeType.VIRTUAL});
        // A null result means the type declares no virtual attributes, so there is nothing to
        // complete.
        if (virtualAttributes == null)
            return;
        for (AttributeDefinitionData virtualAttribute : virtualAttributes) {
            VirtualAttributeDefinition sad =
                    VirtualAttributes.getAttributeDefinition(virtualAttribute.getName());
            // The registry lookup is by attribute name only, so renaming a virtual attribute to a
            // name that is not registered makes the commit fail here.
            if (sad == null) {
                MsgObject mo =
                        ServerLogicCmMsg.getMsgObject("60", virtualAttribute.getName());
                throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ot, mo);
            }
            // The registered definition applies its fixed properties to this attribute definition,
            // which then takes part in validation.
            sad.setFixedAttributeDefinitionProperties(virtualAttribute);
        }
    }

    /**
     * Compares the type being committed with its stored version, records structural-change flags
     * through the detect methods, and enforces which changes are allowed. Rejections throw
     * ValidationException. An allowed structural change on a type with instances is written to an
     * audit record holding the export XML from before and after.
     */
    protected void detectAndValidateChanges(ObjectType ot)
            throws ApplicationException, ValidationException, AuthorizationException {
        boolean isNew = ot.isNew();
        // The instance check is skipped for new types through short-circuiting, so creating a type
        // never runs a count query.
        boolean hasInstances = !isNew && ot.hasInstances();
        // The stored version is loaded by content management id and is null for a new type.
        // findExisting also returns null when nothing matches; the detect methods then handle ot
        // as a new type. A failed query is rethrown, so it is not read as no match.
        ObjectType otOld = isNew ? null :
                findExisting(ot.getContentManagementId());
        if (log.isTraceEnabled())
            log.trace("CTE: begin change detection");
        // The four detect calls come before every check below so that all structural flags are
        // recorded on ot before any rule inspects the type's changes.
        detectAttributeChanges(ot, otOld);
        detectReferenceChanges(ot, otOld);
        detectRelationChanges(ot, otOld);
        detectDataGeneratorChanges(ot, otOld);
        if (log.isTraceEnabled())
            log.trace("CTE: end change detection");
        // Attribute XML name changes are refused for any existing type, with or without instances.
        if (!isNew && ot.hasAttributeXmlNameChanges()) {
            MsgObject mo = ServerLogicCmMsg.getMsgObject("33");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ot, mo);
        }
        // The type's own XML name is likewise frozen once the type exists.
        if (!isNew && ot.hasXmlNameChanges()) {
            MsgObject mo = ServerLogicCmMsg.getMsgObject("29");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ot, mo);
        }
        // data generator persistence type change validation
        if (!isNew && hasInstances && ot.hasPersistenceTypeChanges() &&
                !ObjectTypePersistenceType.DATABASE.equals(ot.getData().getPersistenceType())) {
            MsgObject mo = ServerLogicCmMsg.getMsgObject("63", ot.getName());
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ot, mo);
        }
        // if not a DB data generator object type, don't do further validations
        if (!ObjectTypePersistenceType.DATABASE.equals(ot.getData().getPersistenceType()))
            return;
        // db structural changes validation
        if (!isNew && ot.hasDataSourceChanges()) {
            MsgObject mo = ServerLogicCmMsg.getMsgObject("28");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ot, mo);
        }
        // Primary key attribute changes are refused only when stored instances exist.
        if (!isNew && hasInstances && ot.hasPrimaryKeyAttributeChanges()) {
            MsgObject mo = ServerLogicCmMsg.getMsgObject("30");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ot, mo);
        }
        // validation of other structural changes
        if (!isNew && hasInstances && ot.hasStructuralChanges()) {
            // A non-null omnibus operation for the type's id blocks the change with its own error
            // code, NO_STRUCTURAL_CHANGES_WHILE_SYNCHING.
            if (VcmSystemOpsUtil.getOmnibusOpInfo(new ObjectId(ot.getId().getId())) != null) {
                MsgObject mo = ServerLogicCmMsg.getMsgObject("31");
                throw ValidationException.getOne(ASErrorCode.NO_STRUCTURAL_CHANGES_WHILE_SYNCHING, ot, mo);
            }
            if (!ot.isStructuralChangesAllowed()) {
                // The error code depends on the type's impact flag: NO_STRUCTURAL_CHANGES when
                // impact on instances is reported, NO_STRUCTURAL_CHANGES_IMPACT_UNKNOWN otherwise.
                if (ot.hasStructuralChangesWithImpactToInstances()) {
                    MsgObject mo = ServerLogicCmMsg.getMsgObject("16");
                    throw ValidationException.getOne(ASErrorCode.NO_STRUCTURAL_CHANGES, ot, mo);
                } else {
                    MsgObject mo = ServerLogicCmMsg.getMsgObject("62");
                    throw ValidationException.getOne(ASErrorCode.NO_STRUCTURAL_CHANGES_IMPACT_UNKNOWN, ot, mo);
                }
            } else {
                // audit the allowed structural change with the before and after export XML
                String[] args = new String[]{ot.getData().getDisplayName(), ot.getId().getId()};
                // otOld is the version from findExisting, so the audit shows the stored definition
                // next to the one being committed.
                String beforeXml = CmUtil.toExportXml(getManagedObjectSerializer(), otOld);
                String afterXml = CmUtil.toExportXml(getManagedObjectSerializer(), ot);
                // The audit payload takes the form "Before:", a blank line, the old XML, a blank
                // line, "After:", a blank line, then the new XML.
                StringWriter sw = new StringWriter();
                sw.write("Before:");
                sw.write("\n\n");
                sw.write(beforeXml);
                sw.write("\n\n");
                sw.write("After:");
                sw.write("\n\n");
                sw.write(afterXml);
                String msg = sw.getBuffer().toString();
                // The buffer is turned into bytes before the writer is closed. Closing a
                // StringWriter has no effect, and any exception from close is ignored.
                byte[] data = Audit.getByteArray(CustomerMsg.getMsgObject(msg));
                try {
                    sw.close();
                } catch (Exception ignore) {
                }
                // The audit is issued at INFORMATION level from the SYSTEM source. It does not
                // stop the commit.
                Audit audit = new Audit(AlarmLevel.INFORMATION,
                        AlarmSource.SYSTEM, "46", args, data);
                audit.issue();
            }
        }
    }

    /**
     * Runs only when one of seven attribute-related tracked properties changed. For a new type
     * every attribute counts as added. For an existing type, new and old definitions are paired by
     * equalIdentity: unpaired new ones are added, unpaired old ones are removed, and each pair is
     * compared property by property. The results are recorded on ot as
     * ObjectTypeStructuralChangeTrackedProp flags.
     */
    protected void detectAttributeChanges(ObjectType ot, ObjectType otOld)
            throws ApplicationException {
        if (ot.hasChanges(ObjectTypeTrackedProp.RELATION_ATTRIBUTES) ||
                ot.hasChanges(ObjectTypeTrackedProp.ATTRIBUTE_XML_NAME) ||
                ot.hasChanges(ObjectTypeTrackedProp.ATTRIBUTE_COLUMN_SOURCE) ||
                ot.hasChanges(ObjectTypeTrackedProp.ATTRIBUTE_DATA_TYPE) ||
                ot.hasChanges(ObjectTypeTrackedProp.ATTRIBUTE_KEY) ||
                ot.hasChanges(ObjectTypeTrackedProp.ATTRIBUTE_REQUIRED) ||
                ot.hasChanges(ObjectTypeTrackedProp.ATTRIBUTE_REFERENCED_ATTRIBUTE)) {
            AttributeDefinitionData[] newAttrDefs =
                    ot.getData().getAllAttributeDefinitions();
            // The six added-flags are shared by both branches and written to ot once, after the
            // branch, so new and existing types record additions the same way.
            boolean addedNonRequiredExtensibleAttrs = false;
            boolean addedRequiredExtensibleAttrs = false;
            boolean addedNonRequiredDataSourceAttrs = false;
            boolean addedRequiredDataSourceAttrs = false;
            boolean addedPrimaryKeyAttrs = false;
            boolean addedSubKeyAttrs = false;
            if (otOld == null) { // found a new object type
                // set flags
                for (int i = 0; i < newAttrDefs.length; i++) {
                    // Each attribute is classified on two independent axes: key (top-relation
                    // primary key versus sub-relation key) and extensible versus data source by
                    // its isExtensible flag. One attribute can therefore set two flags. Example: a
                    // required, non-extensible, top-relation key attribute sets
                    // addedPrimaryKeyAttrs and addedRequiredDataSourceAttrs.
                    if (newAttrDefs[i].getKey()) {
                        if (newAttrDefs[i].isTopRelationAttribute()) {
                            addedPrimaryKeyAttrs = true;
                        } else {
                            addedSubKeyAttrs = true;
                        }
                    }
                    if (newAttrDefs[i].isExtensible()) {
                        if (newAttrDefs[i].getRequired()) {
                            addedRequiredExtensibleAttrs = true;
                        } else {
                            addedNonRequiredExtensibleAttrs = true;
                        }
                    } else {
                        if (newAttrDefs[i].getRequired()) {
                            addedRequiredDataSourceAttrs = true;
                        } else {
                            addedNonRequiredDataSourceAttrs = true;
                        }
                    }
                }
            } else { // found an existing object type
                // get all old attribute definitions
                AttributeDefinitionData[] oldAttrDefs =
                        otOld.getData().getAllAttributeDefinitions();
                // map into array lists
                List<AttributeDefinitionData> newAttrDefsList =
                        new ArrayList<AttributeDefinitionData>(Arrays.asList(newAttrDefs));
                List<AttributeDefinitionData> oldAttrDefsList =
                        new ArrayList<AttributeDefinitionData>(Arrays.asList(oldAttrDefs));
                // initialize array lists
                List<AttributeDefinitionData> newMaintainedAttrDefsList =
                        new ArrayList<AttributeDefinitionData>();
                List<AttributeDefinitionData> oldMaintainedAttrDefsList =
                        new ArrayList<AttributeDefinitionData>();
                // iterate through new attribute definitions
                int numNewAttrs = newAttrDefsList.size();
                // Both loops run backwards so that remove(i) and remove(j) never shift an index
                // still to be visited. The break ensures each old definition pairs with at most
                // one new one. Example: new [A,B,C], old [B,D] gives the pair (B,B), leftovers new
                // [A,C] as added and old [D] as removed.
                for (int i = numNewAttrs - 1; i >= 0; i--) {
                    AttributeDefinitionData newAttrDef = newAttrDefsList.get(i);
                    int numOldAttrs = oldAttrDefsList.size();
                    for (int j = numOldAttrs - 1; j >= 0; j--) {
                        AttributeDefinitionData oldAttrDef = oldAttrDefsList.get(j);
                        // Null entries never pair, so they stay in the leftover lists.
                        if (newAttrDef != null &&
                                oldAttrDef != null &&
                                newAttrDef.equalIdentity(oldAttrDef)) {
                            // Both maintained lists grow in step, so index k of one always pairs
                            // with index k of the other. The comparison loop below relies on that
                            // alignment.
                            newMaintainedAttrDefsList.add(newAttrDef);
                            newAttrDefsList.remove(i);
                            oldMaintainedAttrDefsList.add(oldAttrDef);
                            oldAttrDefsList.remove(j);
                            break;
                        }
                    }
                }
                // all remaining attribute definitions in newAttrDefsList have
                // been added
                Iterator itr = newAttrDefsList.iterator();
                while (itr.hasNext()) {
                    AttributeDefinitionData attrDef =
                            (AttributeDefinitionData) itr.next();
                    // The leftover new definitions are classified with the same two-axis rule as
                    // for a new type, with a debug line for each flag set.
                    if (attrDef.getKey()) {
                        if (attrDef.isTopRelationAttribute()) {
                            addedPrimaryKeyAttrs = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: added primary key attribute: " + attrDef.getName());
                        } else {
                            addedSubKeyAttrs = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: added sub-relation key attribute: " + attrDef.getName());
                        }
                    }
                    if (attrDef.isExtensible()) {
                        if (attrDef.getRequired()) {
                            addedRequiredExtensibleAttrs = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: added required extensible attribute: " + attrDef.getName());
                        } else {
                            addedNonRequiredExtensibleAttrs = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: added non-required extensible attribute: " + attrDef.getName());
                        }
                    } else {
                        if (attrDef.getRequired()) {
                            addedRequiredDataSourceAttrs = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: added required data source attribute: " + attrDef.getName());
                        } else {
                            addedNonRequiredDataSourceAttrs = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: added non-required data source attribute: " + attrDef.getName());
                        }
                    }
                }
                // The removed-flags exist only for an existing type, since a new type has nothing
                // to remove.
                boolean removedNonRequiredExtensibleAttrs = false;
                boolean removedRequiredExtensibleAttrs = false;
                boolean removedNonRequiredDataSourceAttrs = false;
                boolean removedRequiredDataSourceAttrs = false;
                boolean removedPrimaryKeyAttrs = false;
                boolean removedSubKeyAttrs = false;
                // all remaining attribute definitions in oldAttrDefsList have
                // been removed
                itr = oldAttrDefsList.iterator();
                // The leftover old definitions are classified on the same two axes but set the
                // removed-flags.
                while (itr.hasNext()) {
                    AttributeDefinitionData attrDef =
                            (AttributeDefinitionData) itr.next();
                    if (attrDef.getKey()) {
                        if (attrDef.isTopRelationAttribute()) {
                            removedPrimaryKeyAttrs = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: removed primary key attribute: " + attrDef.getName());
                        } else {
                            removedSubKeyAttrs = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: removed sub-relation key attribute: " + attrDef.getName());
                        }
                    }
                    if (attrDef.isExtensible()) {
                        if (attrDef.getRequired()) {
                            removedRequiredExtensibleAttrs = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: removed required extensible attribute: " + attrDef.getName());
                        } else {
                            removedNonRequiredExtensibleAttrs = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: removed non-required extensible attribute: " + attrDef.getName());
                        }
                    } else {
                        if (attrDef.getRequired()) {
                            removedRequiredDataSourceAttrs = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: removed required data source attribute: " + attrDef.getName());
                        } else {
                            removedNonRequiredDataSourceAttrs = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: removed non-required data source attribute: " + attrDef.getName());
                        }
                    }
                }
                // other maintained attr defs need to have their properties
                // checked
                boolean modifiedAttrXmlName = false;
                boolean modifiedAttrColumnSource = false;
                boolean modifiedAttrDataType = false;
                boolean modifiedAttrReferencedAttr = false;
                boolean enabledAttrRequired = false;
                // Each aligned pair is compared on name, column source, data type value,
                // referenced attribute name, required state and key state.
                int numMaintainedAttrs = newMaintainedAttrDefsList.size();
                for (int i = 0; i < numMaintainedAttrs; i++) {
                    AttributeDefinitionData newAttrDef =
                            newMaintainedAttrDefsList.get(i);
                    AttributeDefinitionData oldAttrDef =
                            oldMaintainedAttrDefsList.get(i);
                    if (newAttrDef != null && oldAttrDef != null) {
                        // Any non-zero StringUtil.compare result counts as a change. Pairing is by
                        // equalIdentity, not by name, so a renamed attribute can still pair here
                        // and set modifiedAttrXmlName.
                        if (StringUtil.compare(newAttrDef.getName(),
                                oldAttrDef.getName(), false) != 0) {
                            modifiedAttrXmlName = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: modified attribute XML name from: " + oldAttrDef.getName() + " to: " + newAttrDef.getName());
                        }
                        if (StringUtil.compare(newAttrDef.getColumnSource(),
                                oldAttrDef.getColumnSource(), false) != 0) {
                            modifiedAttrColumnSource = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: modified DB column source for attribute: " + newAttrDef.getName() + " from: " + oldAttrDef.getColumnSource() + " to: " + newAttrDef.getColumnSource());
                        }
                        // Data types are compared through their values; the debug line prints both
                        // types with toString.
                        if (newAttrDef.getDataTypeValue() !=
                                oldAttrDef.getDataTypeValue()) {
                            modifiedAttrDataType = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: modified data type for attribute: " + newAttrDef.getName() + " from: " + oldAttrDef.getDataType().toString() + " to: " + newAttrDef.getDataType().toString());
                        }
                        if (StringUtil.compare(newAttrDef.getReferencedAttributeDefinitionName(),
                                oldAttrDef.getReferencedAttributeDefinitionName(), false) != 0) {
                            modifiedAttrReferencedAttr = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: modified referenced attribute for attribute: " + newAttrDef.getName() + " from: " + oldAttrDef.getReferencedAttributeDefinitionName() + " to: " + newAttrDef.getReferencedAttributeDefinitionName());
                        }
                        // Only a change from not required to required sets a flag; a change the
                        // other way is only logged.
                        if (newAttrDef.getRequired() != oldAttrDef.getRequired()) {
                            if (newAttrDef.getRequired()) {
                                enabledAttrRequired = true;
                                if (log.isDebugEnabled())
                                    log.debug("CTE: enabled required state for attribute: " + newAttrDef.getName() + " from: " + oldAttrDef.getRequired() + " to: " + newAttrDef.getRequired());
                            }
                            else {
                                if (log.isDebugEnabled())
                                    log.debug("CTE: disabled required state for attribute: " + newAttrDef.getName() + " from: " + oldAttrDef.getRequired() + " to: " + newAttrDef.getRequired());
                            }
                        }
                        // Toggling the key state on a paired attribute counts like adding or
                        // removing a key attribute. It is classified by the new definition's
                        // top-relation state.
                        if (newAttrDef.getKey() != oldAttrDef.getKey()) {
                            if (newAttrDef.getKey()) {
                                if (newAttrDef.isTopRelationAttribute()) {
                                    addedPrimaryKeyAttrs = true;
                                    if (log.isDebugEnabled())
                                        log.debug("CTE: added primary key attribute: " + newAttrDef.getName());
                                } else {
                                    addedSubKeyAttrs = true;
                                    if (log.isDebugEnabled())
                                        log.debug("CTE: added sub-relation key attribute: " + newAttrDef.getName());
                                }
                            } else {
                                if (newAttrDef.isTopRelationAttribute()) {
                                    removedPrimaryKeyAttrs = true;
                                    if (log.isDebugEnabled())
                                        log.debug("CTE: removed primary key attribute: " + newAttrDef.getName());
                                } else {
                                    removedSubKeyAttrs = true;
                                    if (log.isDebugEnabled())
                                        log.debug("CTE: removed sub-relation key attribute: " + newAttrDef.getName());
                                }
                            }
                        }
                    }
                }
                // The removed and modified flags are recorded only inside the existing-type
                // branch.
                if (removedNonRequiredExtensibleAttrs) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_NON_REQUIRED_EXTENSIBLE_ATTRIBUTES);
                }
                if (removedRequiredExtensibleAttrs) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_REQUIRED_EXTENSIBLE_ATTRIBUTES);
                }
                if (removedNonRequiredDataSourceAttrs) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_NON_REQUIRED_DATA_SOURCE_ATTRIBUTES);
                }
                if (removedRequiredDataSourceAttrs) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_REQUIRED_DATA_SOURCE_ATTRIBUTES);
                }
                if (removedPrimaryKeyAttrs) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_PRIMARY_KEY_ATTRIBUTES);
                }
                if (removedSubKeyAttrs) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_SUB_KEY_ATTRIBUTES);
                }
                if (modifiedAttrXmlName) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_ATTRIBUTE_XML_NAME);
                }
                if (modifiedAttrColumnSource) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_ATTRIBUTE_COLUMN_SOURCE);
                }
                if (modifiedAttrDataType) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_ATTRIBUTE_DATA_TYPE);
                }
                if (modifiedAttrReferencedAttr) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_ATTRIBUTE_REFERENCED_ATTRIBUTE);
                }
                if (enabledAttrRequired) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ENABLED_ATTRIBUTE_REQUIRED);
                }
            } // end of found an existing object type
            // The added flags are recorded after the branch, so they apply to new and existing
            // types alike.
            if (addedNonRequiredExtensibleAttrs) {
                ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_NON_REQUIRED_EXTENSIBLE_ATTRIBUTES);
            }
            if (addedRequiredExtensibleAttrs) {
                ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_REQUIRED_EXTENSIBLE_ATTRIBUTES);
            }
            if (addedNonRequiredDataSourceAttrs) {
                ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_NON_REQUIRED_DATA_SOURCE_ATTRIBUTES);
            }
            if (addedRequiredDataSourceAttrs) {
                ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_REQUIRED_DATA_SOURCE_ATTRIBUTES);
            }
            if (addedPrimaryKeyAttrs) {
                ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_PRIMARY_KEY_ATTRIBUTES);
            }
            if (addedSubKeyAttrs) {
                ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_SUB_KEY_ATTRIBUTES);
            }
        }
    } // end method detectAttributeChanges

    /**
     * Follows the same pairing scheme as detectAttributeChanges, but for references. It runs when
     * one of seven reference-related tracked properties changed, including ATTRIBUTE_REQUIRED. Key
     * changes inside a paired reference are handed to detectReferenceKeyChanges, which also
     * records flags on the reference itself.
     */
    protected void detectReferenceChanges(ObjectType ot, ObjectType otOld)
            throws ApplicationException {
        if (ot.hasChanges(ObjectTypeTrackedProp.RELATION_REFERENCES) ||
                ot.hasChanges(ObjectTypeTrackedProp.ATTRIBUTE_REQUIRED) ||
                ot.hasChanges(ObjectTypeTrackedProp.REFERENCE_REFERENCE_TYPE) ||
                ot.hasChanges(ObjectTypeTrackedProp.REFERENCE_REFERENCED_CONTENT_TYPE) ||
                ot.hasChanges(ObjectTypeTrackedProp.REFERENCE_KEYS) ||
                ot.hasChanges(ObjectTypeTrackedProp.KEY_ATTRIBUTE_NAME) ||
                ot.hasChanges(ObjectTypeTrackedProp.KEY_SEQUENCE)) {
            boolean addedNonRequiredRefs = false;
            boolean addedRequiredRefs = false;
            // Only CONTENT_TYPE_KEYS, FILE_PATH and VCM_GUID references take part; references of
            // other types are never compared or flagged here.
            ReferenceData[] newRefs = ot.getData().getReferenceData(
                    new ReferenceType[]{ReferenceType.CONTENT_TYPE_KEYS,
                            ReferenceType.FILE_PATH,
                            ReferenceType.VCM_GUID});
            // For a new type each reference counts as added, split only by its required state.
            if (otOld == null) { // found a new object type
                // set flags
                for (int i = 0; i < newRefs.length; i++) {
                    if (newRefs[i].isRequired()) {
                        addedRequiredRefs = true;
                    } else {
                        addedNonRequiredRefs = true;
                    }
                }
            } else { // found an existing object type
                // get all old content-type-key, file-path and VCM GUID references
                ReferenceData[] oldRefs = otOld.getData().getReferenceData(
                        new ReferenceType[]{ReferenceType.CONTENT_TYPE_KEYS,
                                ReferenceType.FILE_PATH,
                                ReferenceType.VCM_GUID});
                // map into array lists
                List<ReferenceData> newRefsList =
                        new ArrayList<ReferenceData>(Arrays.asList(newRefs));
                List<ReferenceData> oldRefsList =
                        new ArrayList<ReferenceData>(Arrays.asList(oldRefs));
                // initialize array lists
                List<ReferenceData> newMaintainedRefsList =
                        new ArrayList<ReferenceData>();
                List<ReferenceData> oldMaintainedRefsList =
                        new ArrayList<ReferenceData>();
                // iterate through new refs
                int numNewRefs = newRefsList.size();
                // The backwards pairing loops and the break keep the two maintained lists aligned
                // by index, as for attributes.
                for (int i = numNewRefs - 1; i >= 0; i--) {
                    ReferenceData newRef = newRefsList.get(i);
                    int numOldRefs = oldRefsList.size();
                    for (int j = numOldRefs - 1; j >= 0; j--) {
                        ReferenceData oldRef = oldRefsList.get(j);
                        if (newRef != null && oldRef != null &&
                                newRef.equalIdentity(oldRef)) {
                            newMaintainedRefsList.add(newRef);
                            newRefsList.remove(i);
                            oldMaintainedRefsList.add(oldRef);
                            oldRefsList.remove(j);
                            break;
                        }
                    }
                }
                // all remaining refs in newRefsList have been added
                Iterator itr = newRefsList.iterator();
                // Unpaired new references set the added-flags by their required state.
                while (itr.hasNext()) {
                    ReferenceData ref = (ReferenceData) itr.next();
                    if (ref.isRequired()) {
                        addedRequiredRefs = true;
                        if (log.isDebugEnabled())
                            log.debug("CTE: added required reference: " + ref.getReferenceName());
                    } else {
                        addedNonRequiredRefs = true;
                        if (log.isDebugEnabled())
                            log.debug("CTE: added non-required reference: " + ref.getReferenceName());
                    }
                }
                boolean removedNonRequiredRefs = false;
                boolean removedRequiredRefs = false;
                // all remaining refs in oldRefsList have been removed
                itr = oldRefsList.iterator();
                // Unpaired old references set the removed-flags by their required state.
                while (itr.hasNext()) {
                    ReferenceData ref = (ReferenceData) itr.next();
                    if (ref.isRequired()) {
                        removedRequiredRefs = true;
                        if (log.isDebugEnabled())
                            log.debug("CTE: removed required reference: " + ref.getReferenceName());
                    } else {
                        removedNonRequiredRefs = true;
                        if (log.isDebugEnabled())
                            log.debug("CTE: removed non-required reference: " + ref.getReferenceName());
                    }
                }
                // other maintained refs need to have their properties checked
                boolean modifiedNonRequiredRefType = false;
                boolean modifiedRequiredRefType = false;
                boolean modifiedNonRequiredRefContentType = false;
                boolean modifiedRequiredRefContentType = false;
                boolean modifiedNonRequiredRefKeys = false;
                boolean modifiedRequiredRefKeys = false;
                boolean enabledRefRequired = false;
                int numMaintainedRefs = newMaintainedRefsList.size();
                for (int i = 0; i < numMaintainedRefs; i++) {
                    ReferenceData newRef = newMaintainedRefsList.get(i);
                    ReferenceData oldRef = oldMaintainedRefsList.get(i);
                    if (newRef != null && oldRef != null) {
                        if (newRef.getReferenceTypeValue() !=
                                oldRef.getReferenceTypeValue()) {
                            // Modifications are classified by the old reference's required state.
                            // Example: a reference that was required and is now optional but also
                            // changed its reference type sets modifiedRequiredRefType.
                            if (oldRef.isRequired()) {
                                modifiedRequiredRefType = true;
                                if (log.isDebugEnabled())
                                    log.debug("CTE: modified required reference type for reference: " + newRef.getReferenceName() + " from: " + oldRef.getReferenceType().toString() + " to: " + newRef.getReferenceType().toString());
                            } else {
                                modifiedNonRequiredRefType = true;
                                if (log.isDebugEnabled())
                                    log.debug("CTE: modified non-required reference type for reference: " + newRef.getReferenceName() + " from: " + oldRef.getReferenceType().toString() + " to: " + newRef.getReferenceType().toString());
                            }
                        }
                        ContentTypeRef newCT = newRef.getReferencedContentType();
                        ContentTypeRef oldCT = oldRef.getReferencedContentType();
                        // A null-aware comparison: both null means unchanged; new null with old
                        // set is a change; a set new value uses equals, which returns false
                        // against a null old value under the Object.equals contract.
                        if ((newCT == null && oldCT != null) ||
                                (newCT != null && !newCT.equals(oldCT))) {
                            if (oldRef.isRequired()) {
                                modifiedRequiredRefContentType = true;
                                if (log.isDebugEnabled())
                                    log.debug("CTE: modified required reference content type for reference: " + newRef.getReferenceName() + " from: " + oldRef.getReferencedContentType() + " to: " + newRef.getReferencedContentType());
                            } else {
                                modifiedNonRequiredRefContentType = true;
                                if (log.isDebugEnabled())
                                    log.debug("CTE: modified non-required reference content type for reference: " + newRef.getReferenceName() + " from: " + oldRef.getReferencedContentType() + " to: " + newRef.getReferencedContentType());
                            }
                        }
                        // The key comparison also records its own flags on newRef, so it must run
                        // even if other properties of this pair have already changed.
                        if (detectReferenceKeyChanges(newRef, oldRef)) {
                            if (oldRef.isRequired()) {
                                modifiedRequiredRefKeys = true;
                                if (log.isDebugEnabled())
                                    log.debug("CTE: modified required reference keys for reference: " + newRef.getReferenceName());
                            } else {
                                modifiedNonRequiredRefKeys = true;
                                if (log.isDebugEnabled())
                                    log.debug("CTE: modified non-required reference keys for reference: " + newRef.getReferenceName());
                            }
                        }
                        // As with attributes, only a change to required sets a flag; a change away
                        // from required is logged and nothing more.
                        if (newRef.isRequired() != oldRef.isRequired()) {
                            if (newRef.isRequired()) {
                                enabledRefRequired = true;
                                if (log.isDebugEnabled())
                                    log.debug("CTE: enabled required state for reference: " + newRef.getReferenceName() + " from: " + oldRef.isRequired() + " to: " + newRef.isRequired());
                            }
                            else {
                                if (log.isDebugEnabled())
                                    log.debug("CTE: disabled required state for reference: " + newRef.getReferenceName() + " from: " + oldRef.isRequired() + " to: " + newRef.isRequired());
                            }
                        }
                    }
                }
                // The removed and modified reference flags are recorded only for an existing type.
                if (removedNonRequiredRefs) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_NON_REQUIRED_REFERENCES);
                }
                if (removedRequiredRefs) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_REQUIRED_REFERENCES);
                }
                if (modifiedNonRequiredRefType) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_NON_REQUIRED_REFERENCE_REFERENCE_TYPE);
                }
                if (modifiedRequiredRefType) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REQUIRED_REFERENCE_REFERENCE_TYPE);
                }
                if (modifiedNonRequiredRefContentType) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_NON_REQUIRED_REFERENCE_REFERENCED_CONTENT_TYPE);
                }
                if (modifiedRequiredRefContentType) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REQUIRED_REFERENCE_REFERENCED_CONTENT_TYPE);
                }
                if (modifiedNonRequiredRefKeys) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_NON_REQUIRED_REFERENCE_KEYS);
                }
                if (modifiedRequiredRefKeys) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REQUIRED_REFERENCE_KEYS);
                }
                if (enabledRefRequired) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ENABLED_REFERENCE_REQUIRED);
                }
            } // end found an existing object type
            // The added reference flags are recorded for both new and existing types.
            if (addedNonRequiredRefs) {
                ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_NON_REQUIRED_REFERENCES);
            }
            if (addedRequiredRefs) {
                ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_REQUIRED_REFERENCES);
            }
        }
    } // end method detectReferenceChanges

    /**
     * Compares the keys of one paired reference. It runs only when newRef tracks a change to its
     * key list, key attribute name or key sequence; otherwise it returns false without looking at
     * the keys. Keys are paired with the same backwards equalIdentity scheme. The four result
     * flags are recorded on newRef, not on the object type.
     */
    protected boolean detectReferenceKeyChanges(ReferenceData newRef, ReferenceData oldRef)
            throws ApplicationException {
        if (newRef.hasChanges(ObjectTypeTrackedProp.REFERENCE_KEYS) ||
                newRef.hasChanges(ObjectTypeTrackedProp.KEY_ATTRIBUTE_NAME) ||
                newRef.hasChanges(ObjectTypeTrackedProp.KEY_SEQUENCE)) {
            boolean addedKeys = false;
            boolean removedKeys = false;
            KeyData[] newKeys = newRef.getKey();
            KeyData[] oldKeys = oldRef.getKey();
            // Copies into ArrayLists so that paired keys can be removed during matching.
            List<KeyData> newKeysList =
                    new ArrayList<KeyData>(Arrays.asList(newKeys));
            List<KeyData> oldKeysList =
                    new ArrayList<KeyData>(Arrays.asList(oldKeys));
            List<KeyData> newMaintainedKeysList =
                    new ArrayList<KeyData>();
            List<KeyData> oldMaintainedKeysList =
                    new ArrayList<KeyData>();
            int numNewKeys = newKeysList.size();
            // After this loop, newKeysList holds only added keys and oldKeysList only removed
            // ones; the maintained lists stay aligned by index.
            for (int i = numNewKeys - 1; i >= 0; i--) {
                KeyData newKey = newKeysList.get(i);
                int numOldKeys = oldKeysList.size();
                for (int j = numOldKeys - 1; j >= 0; j--) {
                    KeyData oldKey = oldKeysList.get(j);
                    if (newKey != null && oldKey != null &&
                            newKey.equalIdentity(oldKey)) {
                        newMaintainedKeysList.add(newKey);
                        newKeysList.remove(i);
                        oldMaintainedKeysList.add(oldKey);
                        oldKeysList.remove(j);
                        break;
                    }
                }
            }
            // Any unpaired key on either side is enough to set the added or removed flag.
            addedKeys = newKeysList.size() > 0;
            // The iteration exists only for logging and runs only when debug output is enabled.
            if (log.isDebugEnabled()) {
                Iterator itr = newKeysList.iterator();
                while (itr.hasNext()) {
                    log.debug("CTE: added reference key: " + ((KeyData) itr.next()).getAttributeDefinitionName());
                }
            }
            removedKeys = oldKeysList.size() > 0;
            if (log.isDebugEnabled()) {
                Iterator itr = oldKeysList.iterator();
                while (itr.hasNext()) {
                    log.debug("CTE: removed reference key: " + ((KeyData) itr.next()).getAttributeDefinitionName());
                }
            }
            // other maintained keys need to have their properties checked
            boolean modifiedSequence = false;
            boolean modifiedAttributeName = false;
            int numMaintainedKeys = newMaintainedKeysList.size();
            // Paired keys are compared on sequence and on attribute definition name.
            for (int i = 0; i < numMaintainedKeys; i++) {
                KeyData newKey = newMaintainedKeysList.get(i);
                KeyData oldKey = oldMaintainedKeysList.get(i);
                if (newKey != null && oldKey != null) {
                    if (newKey.getSequence() != oldKey.getSequence()) {
                        modifiedSequence = true;
                        if (log.isDebugEnabled())
                            log.debug("CTE: modified reference key sequence for key: " + newKey.getAttributeDefinitionName());
                    }
                    if (StringUtil.compare(newKey.getAttributeDefinitionName(),
                            oldKey.getAttributeDefinitionName(), false) != 0) {
                        modifiedAttributeName = true;
                        if (log.isDebugEnabled())
                            log.debug("CTE: modified reference key attribute from: " + oldKey.getAttributeDefinitionName() + " to: " + newKey.getAttributeDefinitionName());
                    }
                }
            }
            if (addedKeys) {
                newRef.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_REFERENCE_KEYS);
            }
            if (removedKeys) {
                newRef.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_REFERENCE_KEYS);
            }
            if (modifiedSequence) {
                newRef.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REFERENCE_KEY_SEQUENCE);
            }
            if (modifiedAttributeName) {
                newRef.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REFERENCE_KEY_ATTRIBUTE_NAME);
            }
            // The result is read back from newRef through hasChanges, not from the local booleans,
            // so it reflects whatever newRef reports for these four flags after the trackChange
            // calls above.
            return newRef.hasChanges(ObjectTypeStructuralChangeTrackedProp.ADDED_REFERENCE_KEYS) ||
                    newRef.hasChanges(ObjectTypeStructuralChangeTrackedProp.REMOVED_REFERENCE_KEYS) ||
                    newRef.hasChanges(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REFERENCE_KEY_SEQUENCE) ||
                    newRef.hasChanges(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REFERENCE_KEY_ATTRIBUTE_NAME);
        }
        // Without one of the three tracked key changes, the keys are not compared at all.
        return false;
    } // end method detectReferenceKeyChanges

    /**
     * Applies the same pairing scheme to relations. It runs when the relation list, a relation XML
     * name, DB schema or minimum rows changed. Paired relations are compared on name, schema and
     * required state only.
     */
    protected void detectRelationChanges(ObjectType ot, ObjectType otOld)
            throws ApplicationException {
        if (ot.hasChanges(ObjectTypeTrackedProp.RELATIONS) ||
                ot.hasChanges(ObjectTypeTrackedProp.RELATION_XML_NAME) ||
                ot.hasChanges(ObjectTypeTrackedProp.RELATION_DB_SCHEMA) ||
                ot.hasChanges(ObjectTypeTrackedProp.RELATION_MINIMUM_ROWS)) {
            boolean addedNonRequiredRelations = false;
            boolean addedRequiredRelations = false;
            // Every relation of the type is included; unlike references, relations are not
            // filtered by kind.
            RelationData[] newRelations = ot.getData().getRelation();
            if (otOld == null) { // found a new object type
                // set flags
                for (int i = 0; i < newRelations.length; i++) {
                    // For a new type each relation counts as added, split by its required state.
                    if (newRelations[i].isRequired()) {
                        addedRequiredRelations = true;
                    } else {
                        addedNonRequiredRelations = true;
                    }
                }
            } else { // found an existing object type
                // get all old relations
                RelationData[] oldRelations = otOld.getData().getRelation();
                // map into array lists
                List<RelationData> newRelationsList =
                        new ArrayList<RelationData>(Arrays.asList(newRelations));
                List<RelationData> oldRelationsList =
                        new ArrayList<RelationData>(Arrays.asList(oldRelations));
                // initialize array lists
                List<RelationData> newMaintainedRelationsList =
                        new ArrayList<RelationData>();
                List<RelationData> oldMaintainedRelationsList =
                        new ArrayList<RelationData>();
                // iterate through new relations
                int numNewRelations = newRelationsList.size();
                // Backwards loops with a break keep the maintained relation lists aligned by
                // index.
                for (int i = numNewRelations - 1; i >= 0; i--) {
                    RelationData newRelation = newRelationsList.get(i);
                    int numOldRelations = oldRelationsList.size();
                    for (int j = numOldRelations - 1; j >= 0; j--) {
                        RelationData oldRelation = oldRelationsList.get(j);
                        if (newRelation != null && oldRelation != null &&
                                newRelation.equalIdentity(oldRelation)) {
                            newMaintainedRelationsList.add(newRelation);
                            newRelationsList.remove(i);
                            oldMaintainedRelationsList.add(oldRelation);
                            oldRelationsList.remove(j);
                            break;
                        }
                    }
                }
                // all remaining relations in newRelationsList have been added
                Iterator itr = newRelationsList.iterator();
                while (itr.hasNext()) {
                    RelationData relation = (RelationData) itr.next();
                    if (relation.isRequired()) {
                        addedRequiredRelations = true;
                        if (log.isDebugEnabled())
                            log.debug("CTE: added required relation: " + relation.getName());
                    } else {
                        addedNonRequiredRelations = true;
                        if (log.isDebugEnabled())
                            log.debug("CTE: added non-required relation: " + relation.getName());
                    }
                }
                boolean removedNonRequiredRelations = false;
                boolean removedRequiredRelations = false;
                // all remaining relations in oldRelationsList have been removed
                itr = oldRelationsList.iterator();
                while (itr.hasNext()) {
                    RelationData relation = (RelationData) itr.next();
                    if (relation.isRequired()) {
                        removedRequiredRelations = true;
                        if (log.isDebugEnabled())
                            log.debug("CTE: removed required relation: " + relation.getName());
                    } else {
                        removedNonRequiredRelations = true;
                        if (log.isDebugEnabled())
                            log.debug("CTE: removed non-required relation: " + relation.getName());
                    }
                }
                // other maintained relations need to have their properties checked
                boolean modifiedRelationXmlName = false;
                boolean modifiedDBSchema = false;
                boolean enabledRelationRequired = false;
                int numMaintainedRelations = newMaintainedRelationsList.size();
                for (int i = 0; i < numMaintainedRelations; i++) {
                    RelationData newRelation = newMaintainedRelationsList.get(i);
                    RelationData oldRelation = oldMaintainedRelationsList.get(i);
                    // Name and schema use StringUtil.compare, where any non-zero result counts as
                    // a change; enabling the required state is flagged, disabling it is only
                    // logged.
                    if (newRelation != null && oldRelation != null) {
                        if (StringUtil.compare(newRelation.getName(),
                                oldRelation.getName(), false) != 0) {
                            modifiedRelationXmlName = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: modified relation XML name from: " + oldRelation.getName() + " to: " + newRelation.getName());
                        }
                        if (StringUtil.compare(newRelation.getSchema(),
                                oldRelation.getSchema(), false) != 0) {
                            modifiedDBSchema = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: modified relation schema from: " + oldRelation.getSchema() + " to: " + newRelation.getSchema());
                        }
                        if (newRelation.isRequired() != oldRelation.isRequired()) {
                            if (newRelation.isRequired()) {
                                enabledRelationRequired = true;
                                if (log.isDebugEnabled())
                                    log.debug("CTE: enabled required state for relation: " + newRelation.getName() + " from: " + oldRelation.isRequired() + " to: " + newRelation.isRequired());
                            }
                            else {
                                if (log.isDebugEnabled())
                                    log.debug("CTE: disabled required state for relation: " + newRelation.getName() + " from: " + oldRelation.isRequired() + " to: " + newRelation.isRequired());
                            }
                        }
                    }
                }
                // The removed and modified relation flags are recorded only for an existing type.
                if (removedNonRequiredRelations) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_NON_REQUIRED_RELATIONS);
                }
                if (removedRequiredRelations) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_REQUIRED_RELATIONS);
                }
                if (modifiedRelationXmlName) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_RELATION_XML_NAME);
                }
                if (modifiedDBSchema) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_RELATION_DB_SCHEMA);
                }
                if (enabledRelationRequired) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ENABLED_RELATION_REQUIRED);
                }
            } // end found existing object
            // The added relation flags are recorded for new and existing types alike.
            if (addedNonRequiredRelations) {
                ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_NON_REQUIRED_RELATIONS);
            }
            if (addedRequiredRelations) {
                ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_REQUIRED_RELATIONS);
            }
        }
    } // end method detectRelationChanges

    /**
     * Runs the ad-hoc widget, multilingual and targeting checks in that order; each records its
     * own flags on ot independently.
     */
    protected void detectDataGeneratorChanges(ObjectType ot, ObjectType otOld)
            throws ApplicationException, ValidationException {
        detectAdhocReferenceManagingWidgetChanges(ot, otOld);
        detectMultilingualChanges(ot, otOld);
        detectTargetingChanges(ot, otOld);
    }

    /**
     * Looks only at attributes whose linking widget manages ad-hoc references. Such attributes are
     * paired between the new and old versions. An unpaired new one, or a paired one whose widget
     * name or data changed, sets the added-flag; an unpaired old one, or such a changed pair, sets
     * the removed-flag. It runs when attributes or their widget name or data changed.
     */
    protected void detectAdhocReferenceManagingWidgetChanges(ObjectType ot, ObjectType otOld)
            throws ApplicationException, ValidationException {
        if (ot.hasChanges(ObjectTypeTrackedProp.RELATION_ATTRIBUTES) ||
                ot.hasChanges(ObjectTypeTrackedProp.ATTRIBUTE_WIDGET_NAME) ||
                ot.hasChanges(ObjectTypeTrackedProp.ATTRIBUTE_WIDGET_DATA)) {
            AttributeDefinitionData[] newAttrDefs =
                    ot.getData().getAllAttributeDefinitions();
            List<AttributeDefinitionData> newAttrDefLinkers =
                    new ArrayList<AttributeDefinitionData>();
            // A linker is created for each definition. A null widget instance, or a widget that
            // does not manage ad-hoc references, leaves the attribute out of the comparison.
            for (AttributeDefinitionData newAttrDef : newAttrDefs) {
                AttributeDefinitionDataLinker newAttrDefLinker =
                        AttributeDefinitionDataLinker.createInstance(newAttrDef);
                ILinkingWidget newLinkingWidget = newAttrDefLinker.getWidgetInstance();
                if (newLinkingWidget != null &&
                        newLinkingWidget.managesAdHocReference(newAttrDef)) {
                    newAttrDefLinkers.add(newAttrDef);
                }
            }
            boolean addedAdhocReferenceManagingWidgets = false;
            // For a new type, any qualifying attribute records ADDED_ATTRIBUTE_DATA_GENERATOR.
            if (otOld == null) { // found a new object type
                // set flags
                if (newAttrDefLinkers.size() > 0) {
                    addedAdhocReferenceManagingWidgets = true;
                }
            } else { // found an existing object type
                // get all old attribute definitions
                AttributeDefinitionData[] oldAttrDefs =
                        otOld.getData().getAllAttributeDefinitions();
                // Old definitions pass through the same filter. An attribute whose widget stopped
                // managing ad-hoc references is therefore left unpaired and counted as removed.
                List<AttributeDefinitionData> oldAttrDefLinkers =
                        new ArrayList<AttributeDefinitionData>();
                for (AttributeDefinitionData oldAttrDef : oldAttrDefs) {
                    AttributeDefinitionDataLinker oldAttrDefLinker =
                            AttributeDefinitionDataLinker.createInstance(oldAttrDef);
                    ILinkingWidget oldLinkingWidget = oldAttrDefLinker.getWidgetInstance();
                    if (oldLinkingWidget != null &&
                            oldLinkingWidget.managesAdHocReference(oldAttrDef)) {
                        oldAttrDefLinkers.add(oldAttrDef);
                    }
                }
                // initialize array lists
                List<AttributeDefinitionData> newMaintainedAttrDefsList =
                        new ArrayList<AttributeDefinitionData>();
                List<AttributeDefinitionData> oldMaintainedAttrDefsList =
                        new ArrayList<AttributeDefinitionData>();
                // iterate through new attribute definitions
                int numNewAttrs = newAttrDefLinkers.size();
                // Same backwards pairing as in the other detect methods, but over the filtered
                // lists only.
                for (int i = numNewAttrs - 1; i >= 0; i--) {
                    AttributeDefinitionData newAttrDef = newAttrDefLinkers.get(i);
                    int numOldAttrs = oldAttrDefLinkers.size();
                    for (int j = numOldAttrs - 1; j >= 0; j--) {
                        AttributeDefinitionData oldAttrDef = oldAttrDefLinkers.get(j);
                        if (newAttrDef != null &&
                                oldAttrDef != null &&
                                newAttrDef.equalIdentity(oldAttrDef)) {
                            newMaintainedAttrDefsList.add(newAttrDef);
                            newAttrDefLinkers.remove(i);
                            oldMaintainedAttrDefsList.add(oldAttrDef);
                            oldAttrDefLinkers.remove(j);
                            break;
                        }
                    }
                }
                // all remaining attribute definitions in newAttrDefLinkers have
                // been added
                if (newAttrDefLinkers.size() > 0) {
                    addedAdhocReferenceManagingWidgets = true;
                    if (log.isDebugEnabled()) {
                        for (AttributeDefinitionData newAttrDefLinker : newAttrDefLinkers) {
                            log.debug("CTE: added attribute with managed ad-hoc references: " + newAttrDefLinker.getName());
                        }
                    }
                }
                boolean removedAdhocReferenceManagingWidgets = false;
                // all remaining attribute definitions in oldAttrDefLinkers have
                // been removed
                if (oldAttrDefLinkers.size() > 0) {
                    removedAdhocReferenceManagingWidgets = true;
                    if (log.isDebugEnabled()) {
                        for (AttributeDefinitionData oldAttrDefLinker : oldAttrDefLinkers) {
                            log.debug("CTE: removed attribute with managed ad-hoc references: " + oldAttrDefLinker.getName());
                        }
                    }
                }
                // other maintained attr defs need to have their properties
                // checked
                int numMaintainedAttrs = newMaintainedAttrDefsList.size();
                for (int i = 0; i < numMaintainedAttrs; i++) {
                    AttributeDefinitionData newAttrDef =
                            newMaintainedAttrDefsList.get(i);
                    AttributeDefinitionData oldAttrDef =
                            oldMaintainedAttrDefsList.get(i);
                    if (newAttrDef != null && oldAttrDef != null) {
                        // A widget name or widget data change on a paired attribute counts as both
                        // a removal and an addition. Example: changed widget data on one attribute
                        // records both REMOVED_ and ADDED_ATTRIBUTE_DATA_GENERATOR.
                        if (StringUtil.compare(newAttrDef.getWidgetName(),
                                oldAttrDef.getWidgetName(), false) != 0) {
                            addedAdhocReferenceManagingWidgets = true;
                            removedAdhocReferenceManagingWidgets = true;
                            if (log.isDebugEnabled())
                                log.debug("CTE: modified attribute widget name from: " + oldAttrDef.getWidgetName() + " to: " + newAttrDef.getWidgetName());
                        }
                        if (StringUtil.compare(newAttrDef.getWidgetData(),
                                oldAttrDef.getWidgetData(), false) != 0) {
                            addedAdhocReferenceManagingWidgets = true;
                            removedAdhocReferenceManagingWidgets = true;
                            if (log.isDebugEnabled()) {
                                // The old and new widget data are logged in four separate debug
                                // calls.
                                log.debug("CTE: modified attribute widget data from: ");
                                log.debug(oldAttrDef.getWidgetData());
                                log.debug(" to: ");
                                log.debug(newAttrDef.getWidgetData());
                            }
                        }
                    }
                }
                // The removed-flag is recorded only for an existing type; the added-flag after the
                // branch applies to both.
                if (removedAdhocReferenceManagingWidgets) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_ATTRIBUTE_DATA_GENERATOR);
                }
            } // end of found an existing object type
            if (addedAdhocReferenceManagingWidgets) {
                ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_ATTRIBUTE_DATA_GENERATOR);
            }
        }
    } // end detectAdhocReferenceManagingWidgetChanges

    /**
     * Records DISABLED_MULTILINGUAL only for an existing type that has turned multilingual off
     * while multilingual instances exist. Turning multilingual on, or turning it off with no such
     * instances, records nothing.
     */
    protected void detectMultilingualChanges(ObjectType ot, ObjectType otOld)
            throws ApplicationException {
        if (ot.hasChanges(ObjectTypeTrackedProp.MULTILINGUAL)) {
            if (otOld != null) {
                if (!ot.getMultilingual()) {
                    if(ot.hasMultilingualInstances()) {
                        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.DISABLED_MULTILINGUAL);
                    }
                }
            }
        }
    }

    /**
     * Runs only for an existing type whose targetable setting changed. Enabling records
     * ENABLED_TARGETABLE. Disabling records DISABLED_TARGETABLE, plus DISABLED_INSTANCE_TARGETING
     * when targeted instances exist.
     */
    protected void detectTargetingChanges(ObjectType ot, ObjectType otOld) throws ApplicationException {
        if (ot.hasChanges(ObjectTypeTrackedProp.TARGETABLE)) {
            if (otOld != null) {
                if (ot.getData().getTargetable()) {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ENABLED_TARGETABLE);
                } else {
                    ot.trackChange(ObjectTypeStructuralChangeTrackedProp.DISABLED_TARGETABLE);
                    if (ot.hasTargetedInstances()) {
                        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.DISABLED_INSTANCE_TARGETING);
                    }
                }
            }
        }
    }

    /**
     * Removes an object type after validating the argument, checking the delete capability,
     * refusing system types and refusing types that still have instances. The remove event is sent
     * only after the inherited removal succeeds.
     */
    public void fullRemove(ManagedObject object)
            throws ApplicationException, AuthorizationException, ValidationException {
        // The argument checks run before authorization, so a null or wrong-typed argument fails
        // with INVALID_PARAMETER.
        if (object == null) {
            MsgObject mo = ServerLogicCmMsg.getMsgObject("2");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    ObjectTypeOpsLogic.class, mo);
        } else {
            if (!(object instanceof ObjectType)) {
                MsgObject mo = ServerLogicCmMsg.getMsgObject("4");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                        ObjectTypeOpsLogic.class, mo);
            }
        }
        AuthorizationHelper.verifyAuthorization(object, Capabilities.OBJECT_TYPE_DELETE);
        ObjectType ot = (ObjectType) object;
        // Refusing a system type raises ApplicationException, not ValidationException. The message
        // names the type by display name, or by internal name when the display name is null or
        // empty.
        if (isSystemType(ot)) {
            ObjectTypeData data = ot.getData();
            String name = data.getDisplayName();
            if (name == null || name.length() == 0)
                name = data.getName();
            MsgObject mo = ServerLogicCmMsg.getMsgObject("5", new String[]{name});
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, ot, mo);
        }
        // The instance count comes from findObjectCount; any count above zero blocks removal.
        if (hasInstances(new ObjectTypeRef(object))) {
            MsgObject mo = ServerLogicCmMsg.getMsgObject("6");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, ot, mo);
        }
        super.fullRemove(object);
        // The event carries a ref built from ot rather than the object itself.
        AsObjectTypeEvent event = new AsObjectTypeEvent("ObjectType.Remove", new ObjectTypeRef(ot));
        AsEventManager.fireEvent(event);
    }

    /**
     * Asks the metadata DAO for the type id recorded against a content id. A null or empty id
     * means no type, and null is returned. A SQLException becomes an ApplicationException with
     * FINDER_ERROR.
     */
    public ObjectTypeRef findObjectTypeRef(ManagedObjectVCMRef id)
            throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("findObjectTypeRef(ManagedObjectVCMRef id)");
            DebugUtil.logParam(log, "findObjectTypeRef", "id", id);
        }
        String objectTypeId = null;
        try {
            objectTypeId = AsMoMetaDataDao.getTypeForContentId(id.getId());
            if (objectTypeId == null || objectTypeId.length() <= 0) {
                return null;
            }
            return AsObjectType.asObjectTypeRef(objectTypeId);
        } catch (SQLException ex) {
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, ObjectTypeOpsLogic.class,
                    MsgObjectUtil.objectNotFound(objectTypeId), ex);
        } finally {
            // The context is popped on every path, including the early null return.
            ContextLogger.popContext();
        }
    }

    public IPagingList findAll()
            throws ApplicationException, ValidationException {
        // Delegates with null parameters, which the overload replaces with defaults.
        return findAll(null);
    }

    public IPagingList findAll(RequestParameters parms)
            throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("findAll(RequestParameters parms)");
            DebugUtil.logParam(log, "findAll", "parms", parms);
        }
        try {
            // A null argument gets fresh defaults; otherwise the caller's parameters are cloned
            // before setExtendedDataIncluded is called, so the caller's object is not the one
            // changed here.
            parms = parms == null ? new RequestParameters() : parms.clone();
            parms.setExtendedDataIncluded(true);
            ObjectTypeDBQuery q = new ObjectTypeDBQuery();
            return QueryManager.execute(q, parms);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Tries the ObjectTypePersistor name cache first and queries the database by exact name only
     * on a miss. A found type is put in the cache. A miss returns null and caches nothing, so
     * repeated lookups of an unknown name query each time.
     */
    public ObjectType findByName(String name)
            throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("findByName(String name)");
            DebugUtil.logParam(log, "findByName", "name", name);
        }
        try {
            ObjectType ot;
            if ((ot = ObjectTypePersistor.getFromCache(name)) == null) {
                ObjectTypeWhereClause wc = new ObjectTypeWhereClause();
                wc.checkName(StringQueryOp.EQUAL, name);
                ObjectTypeDBQuery q = new ObjectTypeDBQuery();
                q.setWhereClause(wc);
                RequestParameters rp = new RequestParameters();
                rp.setExtendedDataIncluded(true);
                List<ObjectType> mos = QueryManager.execute(q, rp).asList();
                // Only the first match is used if the query returns several.
                ot = mos.isEmpty() ? null : mos.get(0);
                if (ot != null)
                    ObjectTypePersistor.putInCache(ot);
            }
            return ot;
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Collects refs for every object type id the DAO reports for the project. A null project
     * returns an empty set without touching the database. A SQLException becomes a DB_ERROR.
     */
    public Set<ObjectTypeRef> findObjectTypeRefsForProject(VCMObjectRef projectRef) throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("findObjectTypeRefsForProject(VCMObjectRef projectRef)");
            DebugUtil.logParam(log, "findObjectTypeRefsForProject", "projectRef", projectRef);
        }
        if (projectRef == null) {
            // The early return sits outside the try/finally, so the context has to be popped here
            // by hand to keep push and pop paired.
            ContextLogger.popContext();
            return new HashSet<ObjectTypeRef>(0);
        }
        try {
            try {
                Set<String> ids = AsMoMetaDataDao.getObjectTypeIdsForProject(projectRef.getObjectId());
                // An initial capacity of 128 only sizes the set; it does not limit the number of
                // refs.
                Set<ObjectTypeRef> refs = new HashSet<ObjectTypeRef>(128);
                for (String id : ids) {
                    refs.add(AsObjectType.asObjectTypeRef(id));
                }
                return refs;
            } catch (SQLException e) {
                MsgObject msg = ServerPersistMsg.getMsgObject("105", e.getMessage());
                throw ApplicationException.getOne(ASErrorCode.DB_ERROR, ObjectTypeOpsLogic.class, msg, e);
            }
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * True when findObjectCount returns more than zero. A null or invalid ref counts as zero and
     * gives false.
     */
    public boolean hasInstances(ObjectTypeRef id)
            throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("hasInstances(ObjectTypeRef id)");
            DebugUtil.logParam(log, "hasInstances", "id", id);
        }
        try {
            return findObjectCount(id) > 0;
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * A null ref is refused up front. The query uses its own environment from DaoUtil, whose
     * connection is closed in finally. Any exception from the DAO is wrapped with
     * ASErrorCode.UNKNOWN and the type id, while failures while closing are ignored.
     */
    public boolean hasMultilingualInstances(ObjectTypeRef objectTypeRef)
            throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("hasMultilingualInstances(ObjectTypeRef objectTypeRef)");
            DebugUtil.logParam(log, "hasMultilingualInstances", "objectTypeRef", objectTypeRef);
        }
        if (objectTypeRef == null) {
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    ObjectTypeOpsLogic.class,
                    CommonUtilMsg.getMsgObject("3", "objectTypeRef"));
        }
        Environ env = null;
        try {
            env = DaoUtil.createASEnviron();
            return AsMoMetaDataDao.hasMultilingualInstances(env, objectTypeRef);
        } catch (Exception ex) {
            MsgObject mo = ServerPersistMsg.getMsgObject("11", objectTypeRef.getId());
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, ObjectTypeOpsLogic.class, mo, ex);
        } finally {
            try {
                if (env != null)
                    env.getConnection().close();
            } catch (Exception ignore) {
            }
            ContextLogger.popContext();
        }
    }

    /**
     * Same pattern as hasMultilingualInstances: null check, private environment, wrap any failure,
     * close the connection quietly in finally.
     */
    public boolean hasTargetedInstances(ObjectTypeRef objectTypeRef)
            throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("hasTargetedInstances(ObjectTypeRef objectTypeRef)");
            DebugUtil.logParam(log, "hasTargetedInstances", "objectTypeRef", objectTypeRef);
        }
        if (objectTypeRef == null) {
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    ObjectTypeOpsLogic.class,
                    CommonUtilMsg.getMsgObject("3", "objectTypeRef"));
        }
        Environ env = null;
        try {
            env = DaoUtil.createASEnviron();
            return AsMoMetaDataDao.hasTargetedInstances(env, objectTypeRef);
        } catch (Exception ex) {
            MsgObject mo = ServerPersistMsg.getMsgObject("11", objectTypeRef.getId());
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, ObjectTypeOpsLogic.class, mo, ex);
        } finally {
            try {
                if (env != null)
                    env.getConnection().close();
            } catch (Exception ignore) {
            }
            ContextLogger.popContext();
        }
    }

    /**
     * A null or invalid ref returns 0 without consulting the persistor; otherwise the count comes
     * from the persistor's findObjectCount.
     */
    public int findObjectCount(ObjectTypeRef id)
            throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("findObjectCount(ObjectTypeRef id)");
            DebugUtil.logParam(log, "findObjectCount", "id", id);
        }
        try {
            if (id == null || !id.isValid())
                return 0;
            IPersistor persistor = getPersistor();
            return persistor.findObjectCount(id);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Clears this type from the ObjectTypePersistor cache. Any failure marks the transaction
     * rollback-only before being rethrown as an ApplicationException.
     */
    public void flushObjectType(ObjectType ot)
            throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        try {
            ObjectTypePersistor.clearObjectTypeCache(ot);
        } catch (Exception e) {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Returns silently for a null or invalid ref, or one that resolves to no object type;
     * otherwise it behaves like the ObjectType overload, including the rollback-only marking on
     * failure.
     */
    public void flushObjectType(ObjectTypeRef id)
            throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        try {
            if (id == null || !id.isValid())
                return;
            ObjectType ot = id.getObjectType();
            if (ot == null)
                return;
            ObjectTypePersistor.clearObjectTypeCache(ot);
        } catch (Exception e) {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Invalidates the whole static cache, so the effect reaches every instance of this logic, not
     * just the caller's. A failure marks the transaction rollback-only.
     */
    public void clearCache() throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("clearCache()");
        }
        try {
            otc.invalidate();
        } catch (Exception ve) {
            enableInTransactionRollbackOnlyMode();
            MsgObject mo = ServerLogicCommonMsg.getMsgObject("19");
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, ObjectTypeOpsLogic.class, mo, ve);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Loads the object twice: once with RequestParameters(true) for the read-capability check,
     * then again with null parameters to get the ObjectType whose base data feeds the builder. An
     * AuthorizationException is converted to an ApplicationException, so callers see no
     * authorization error type from this method.
     */
    public String getRecordSourceXML(ManagedObjectRef id)
            throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getRecordSourceXML(ManagedObjectRef id)");
            DebugUtil.logParam(log, "getRecordSourceXML", "id", id);
        }
        try {
            ArgumentValidator.checkNotNull(id, "id");
            ManagedObject mgrObj = ManagedObject.findById(id, new RequestParameters(true));
            AuthorizationHelper.verifyAuthorization(mgrObj, Capabilities.OBJECT_TYPE_READ);
            ObjectType ot = (ObjectType) ManagedObject.findById(id, null);
            // The base data is cast to ObjectTypeData, which the overload below needs.
            ObjectTypeData otd = (ObjectTypeData) ot.getBaseData();
            return getRecordSourceXML(otd);
        } catch (AuthorizationException e) {
            throw ApplicationException.getOne(ObjectTypeOpsLogic.class, e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Builds the XML with a new RecordSourceBuilder on each call; no authorization check happens
     * at this level.
     */
    public String getRecordSourceXML(ObjectTypeData otd)
            throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getRecordSourceXML(ObjectTypeData otd)");
            DebugUtil.logParam(log, "getRecordSourceXML", "otd", otd);
        }
        try {
            RecordSourceBuilder builder = new RecordSourceBuilder();
            return builder.getXML(otd);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Rejects an empty or null name. For a new type it then refuses a name that any stored type
     * already matches. It finally runs the type's own validate and throws the first message, if
     * any; further messages are discarded.
     */
    protected void validate(ObjectType ot)
            throws ValidationException, ApplicationException {
        String name = ot.getData().getName();
        if (name == null || name.length() == 0) {
            MsgObject mo = ServerLogicCmMsg.getMsgObject("8");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ot, mo);
        }
        // 1. name must be unique; check here.
        if (ot.isNew()) {
            ObjectTypeWhereClause wc = new ObjectTypeWhereClause();
            // The three-argument checkName form is used here, unlike the two-argument form in
            // findByName. Exact String.equals on the names then chooses between two messages, so a
            // stored match whose name is not identical gets the second message.
            wc.checkName(StringQueryOp.EQUAL, name, false);
            ObjectTypeDBQuery q = new ObjectTypeDBQuery();
            q.setWhereClause(wc);
            RequestParameters rp = new RequestParameters();
            // The return modes ask for the least data, with no object type loading, extended data
            // or ACL, since only existence and the stored name are read.
            rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.BASE);
            rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            rp.setLoadObjectType(false);
            rp.setExtendedDataIncluded(false);
            rp.setStreamLobs(true);
            rp.setReturnACL(false);
            // Project data is cleared from the constructed parameters before the query runs.
            rp.construct().clearProjectData();
            List<ObjectType> list = QueryManager.execute(q, rp).asList();
            ObjectType otExisting = list.isEmpty() ? null : list.get(0);
            if (otExisting != null) {
                MsgObject mo = name.equals(otExisting.getName()) ?
                        ServerLogicCmMsg.getMsgObject("9", otExisting.getName()) :
                        ServerLogicCmMsg.getMsgObject("17", otExisting.getName());
                throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ot, mo);
            }
        }
        // 2. type must be valid.
        MsgObject[] msgs = ot.validate();
        if (msgs.length > 0) {
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ot, msgs[0]);
        }
    }

    /**
     * Lists messages for differences between two attribute definitions, in a fixed order: key
     * flag, column source, then attribute type value. Example: a key flag and column source that
     * both differ give two messages, the key message first. The initial capacity of 3 matches that
     * maximum.
     */
    protected ArrayList compareRequired(AttributeDefinitionData new1,
                                        AttributeDefinitionData old1) {
        ArrayList<MsgObject> msgList = new ArrayList<MsgObject>(3);
        MsgObject mo = null;
        Object[] args = new Object[]{new1.getName()};
        if (new1.getKey() != old1.getKey()) {
            mo = ServerLogicCmMsg.getMsgObject("15", args);
            msgList.add(mo);
        }
        // Column sources go through the null-safe sameValue, so two null sources count as equal.
        if (!sameValue(new1.getColumnSource(), old1.getColumnSource())) {
            mo = ServerLogicCmMsg.getMsgObject("12", args);
            msgList.add(mo);
        }
        if (new1.getAttributeType().getValue() != old1.getAttributeType().getValue()) {
            mo = ServerLogicCmMsg.getMsgObject("13", args);
            msgList.add(mo);
        }
        return msgList;
    }

    /**
     * Null-safe string equality: both null is true, exactly one null is false, otherwise
     * String.equals decides.
     */
    private boolean sameValue(String s1, String s2) {
        if (s1 == null) {
            if (s2 == null)
                return true;
            else
                return false;
        }
        return s1.equals(s2);
    }

    /**
     * Returns the first type with the given content management id, or null when nothing matches.
     * A failed query is rethrown as an unchecked exception, so it is not read as no match.
     */
    protected ObjectType findExisting(ManagedObjectVCMRef otid) {
        try {
            ObjectTypeWhereClause wc = new ObjectTypeWhereClause();
            // Matches on the content management id with EQUAL. The query runs without request
            // parameters, and only the first of several matches is returned.
            wc.checkContentManagementId(ObjectQueryOp.EQUAL, otid);
            ObjectTypeDBQuery q = new ObjectTypeDBQuery();
            q.setWhereClause(wc);
            List list = QueryManager.execute(q).asList();
            if (list.isEmpty())
                return null;
            else
                return (ObjectType) list.get(0);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Finds a type by Java class name, first through a database query. If that finds nothing, it
     * falls back to the AsObjectType registered for the class and looks it up by name. It never
     * returns null; when both routes fail it throws FINDER_ERROR with the class name.
     */
    public ObjectType findObjectTypeByJavaClassName(String javaClassName)
            throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("findObjectTypeByJavaClassName(String javaClassName)");
            DebugUtil.logParam(log, "findObjectTypeByJavaClassName", "javaClassName", javaClassName);
        }
        try {
            ObjectTypeWhereClause wc = new ObjectTypeWhereClause();
            wc.checkJavaClassName(StringQueryOp.EQUAL, javaClassName);
            ObjectTypeDBQuery q = new ObjectTypeDBQuery();
            q.setWhereClause(wc);
            RequestParameters rp = new RequestParameters();
            rp.setExtendedDataIncluded(true);
            List<ObjectType> mos = QueryManager.execute(q, rp).asList();
            if (mos.size() == 0) {
                // not found but maybe this is a base class from a product
                // which didn't provide a default constructor...
                if (log.isDebugEnabled())
                    log.debug("findObjectTypeByJavaClassName(" + javaClassName + ") not found, assuming base class (default constructor)");
                // getInstance may return null for a class it does not know, in which case the
                // fallback is skipped.
                AsObjectType type = AsObjectType.getInstance(javaClassName);
                if (type != null) {
                    // The fallback goes through findByName, so it can be served from the name
                    // cache and will fill it.
                    ObjectType ot = findByName(type.getName());
                    if (ot != null) {
                        mos = new ArrayList<ObjectType>(1);
                        mos.add(ot);
                    }
                }
            }
            if (mos.size() == 0) {
                if (log.isDebugEnabled())
                    log.debug("findObjectTypeByJavaClassName(" + javaClassName + ") not found");
                MsgObject mo = ServerLogicCmMsg.getMsgObject("1", javaClassName);
                throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, ObjectTypeOpsLogic.class, mo);
            }
            // When the query matches several types, only the first is returned.
            return mos.get(0);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Names ObjectTypePersistor as the persistence class; projectNameChanged casts getPersistor()
     * to that type.
     */
    protected Class getPersistClass() {
        return ObjectTypePersistor.class;
    }

    /**
     * A new serializer is created on each call; detectAndValidateChanges uses it for the before
     * and after audit XML.
     */
    protected ManagedObjectSerializer getManagedObjectSerializer() {
        return new ObjectTypeSerializer();
    }

    protected ManagedObjectHandler getManagedObjectHandler(ObjectTypeRef objectTypeRef,
                                                           IImportXMLControl importControl)
            throws ApplicationException, AuthorizationException, ValidationException {
        // A new handler is created for each import, bound to the given type ref and import
        // control.
        return new ObjectTypeHandler(objectTypeRef, importControl);
    }

    /**
     * Rewrites logical paths for every object type after a project rename. For each type it works
     * out the old path relative to the type's root path and the new path, calls updateLogicalPath
     * and adds the result to a running count. It then rewrites the type's default logical path
     * when that path lies under the old one, commits the type and flushes it. A non-zero count
     * flushes content types from the persistor cache. Any exception marks the transaction
     * rollback-only.
     */
    public void projectNameChanged(String origPath, String newName)
            throws ApplicationException, AuthorizationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("projectNameChanged(String origPath,String newName)");
            DebugUtil.logParam(log, "projectNameChanged", "origPath", origPath);
            DebugUtil.logParam(log, "projectNameChanged", "newName", newName);
        }
        try {
            if (origPath == null) {
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
                        ObjectTypeOpsLogic.class,
                        CommonUtilMsg.getMsgObject("3", "origPath"));
            }
            if (newName == null || newName.length() == 0) {
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
                        ObjectTypeOpsLogic.class,
                        CommonUtilMsg.getMsgObject("3", "newName"));
            }
            // origPath is split on "/" and must have at least one segment; an empty path is
            // refused as invalid.
            Path orig = new Path(origPath, "/");
            if (orig.length() < 1) {
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
                        ObjectTypeOpsLogic.class,
                        CommonUtilMsg.getMsgObject("4", "origPath"));
            }
            List otList = ObjectType.findAll().asList();
            Iterator it = otList.iterator();
            int count = 0;
            while (it.hasNext()) {
                ObjectType ot = (ObjectType) it.next();
                ObjectTypeData otData = ot.getData();
                String strObjTypeId = otData.getId().getId();
                String rootPath = otData.getRootPath();
                // The root path is trimmed so surrounding whitespace does not defeat the
                // startsWith test below.
                if (rootPath != null)
                    rootPath = rootPath.trim();
                if (log.isTraceEnabled())
                    log.trace("object type = " + ot.getName() + ", rootPath = " + rootPath);
                String logicalPath = origPath;
                String typeNewName = newName;
                if (rootPath != null) {
                    // A type with a root path is updated only when origPath starts with that root;
                    // a type with no root path is always updated.
                    if (origPath.startsWith(rootPath)) {
                        // Example: rootPath "/sites" and origPath "/sites/news/old" give
                        // logicalPath "/news/old". A root of "/" or an empty root leaves origPath
                        // as it is.
                        if (!rootPath.equals("/") && rootPath.length() > 0) {
                            logicalPath = origPath.substring(rootPath.length());
                        }
                        // The new name loses as many leading characters as the root path has, but
                        // only when it is longer than the root. Example: newName "/sites/fresh"
                        // with root "/sites" becomes "/fresh".
                        if (!rootPath.equals("/") && typeNewName.length() > rootPath.length()) {
                            typeNewName = typeNewName.substring(rootPath.length());
                        }
                        String newPath = getNewLogicalPath(logicalPath, typeNewName);
                        // The value updateLogicalPath returns is added to count, and a non-zero
                        // total triggers the content-type flush after the loop.
                        count += updateLogicalPath(logicalPath, newPath, strObjTypeId);
                    }
                } else {
                    String newPath = getNewLogicalPath(logicalPath, typeNewName);
                    count += updateLogicalPath(logicalPath, newPath, strObjTypeId);
                }
                // The default path is checked for every type, including those whose root path did
                // not match, in which case logicalPath is still origPath.
                String defaultPath = otData.getDefaultLogicalPath();
                Path path = new Path(logicalPath);
                if (defaultPath != null && defaultPath.startsWith(logicalPath)) {
                    // Example: defaultPath "/news/old/2" with logicalPath "/news/old" becomes T +
                    // "/" + typeNewName + "/2", where T is what getTerminalPath returns for
                    // logicalPath.
                    String newDefPath = path.getTerminalPath() +
                            "/" + typeNewName + defaultPath.substring(logicalPath.length());
                    if (log.isTraceEnabled()) {
                        log.trace("revising default logical path ( from " + defaultPath +
                                " to " + newDefPath + ')');
                    }
                    otData.setDefaultLogicalPath(newDefPath);
                    ot.setData(otData);
                    // Each revised type is committed and then flushed from the cache by ref, so
                    // later lookups do not return the copy with the old default path.
                    ot.commit();
                    flushObjectType(new ObjectTypeRef(ot));
                }
            }
            if (count > 0) {
                // The cast assumes the persistor for this logic is an ObjectTypePersistor, as
                // getPersistClass names.
                ObjectTypePersistor persistor = (ObjectTypePersistor) getPersistor();
                persistor.flushContentTypesFromCache();
            }
        } catch (Exception e) {
            // Every failure, checked or not, marks the transaction rollback-only before
            // exception(e) rethrows it.
            enableInTransactionRollbackOnlyMode();
            throw exception(e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * A new name starting with "/" is used as the whole new path. Any other name is appended after
     * "/" to the terminal path of logicalPath. Example: "/a/b" gives "/a/b", and "fresh" gives T +
     * "/fresh", with T from getTerminalPath.
     */
    private String getNewLogicalPath(String logicalPath, String newName) {
        String newPath = null;
        if (newName.startsWith("/")) {
            newPath = newName;
        } else {
            Path tempPath = new Path(logicalPath);
            newPath = tempPath.getTerminalPath() + "/" + newName;
        }
        return newPath;
    }

    /**
     * A type is a system type only when its id ends with "TYPE" and its Java class name can be
     * loaded with Class.forName. Example: an id ending in "TYPE" whose class cannot be found is
     * not treated as a system type, so fullRemove may delete it.
     */
    private boolean isSystemType(ObjectType ot) {
        String SYSTEM_TYPE_ID_SUFFIX = "TYPE";
        String id = ot.getId().getId();
        if (id.endsWith(SYSTEM_TYPE_ID_SUFFIX)) {
            ObjectTypeData data = ot.getData();
            String javaClassName = data.getJavaClassName();
            try {
                // Only ClassNotFoundException is caught here; any other error from loading the
                // class leaves the method.
                Class.forName(javaClassName);
                return true;
            } catch (ClassNotFoundException cnfe) {
                return false;
            }
        }
        return false;
    }
}

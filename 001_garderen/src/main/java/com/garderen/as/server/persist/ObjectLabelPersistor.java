package com.garderen.as.server.persist;

import com.garderen.as.client.common.ObjectLabelAspectData;
import com.garderen.as.client.common.ObjectLabelDBQuery;
import com.garderen.as.client.common.ObjectLabelData;
import com.garderen.as.client.common.ObjectLabelDomain;
import com.garderen.as.client.common.ObjectLabelLocalizedData;
import com.garderen.as.client.common.ObjectLabelMemberData;
import com.garderen.as.client.common.ObjectLabelPropertyData;
import com.garderen.as.client.common.ObjectLabelTrackedProp;
import com.garderen.as.client.common.ObjectLabelWhereClause;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.labels.aspects.DomainLabel;
import com.garderen.as.client.common.labels.aspects.ObjectLabelAspect;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.objectlabel.NameValidator;
import com.garderen.as.server.logic.objectlabel.ServerLogicObjectLabelMsg;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.dao.ObjectLabelAspectDao;
import com.garderen.cms.server.dao.ObjectLabelDao;
import com.garderen.cms.server.dao.ObjectLabelLocalizationInfoDao;
import com.garderen.cms.server.dao.ObjectLabelMemberDao;
import com.garderen.cms.server.dao.ObjectLabelPropertyDao;
import com.garderen.cms.server.dao.ObjectLabelRow;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.cms.server.dao.ReferenceMapRow;
import com.garderen.cms.server.dao.StageManifestDao;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.VgnException;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * The ObjectLabelPersistor extends ManagedObjectPersistor to provide ObjectLabel-specific
 * storing, deleting, and logic checking functions. These include persisting additional tables (aspects,
 * localization, members, and properties), composing ObjectLabelRows from ObjectLabelData, writing/reading
 * ObjectLabel-specific XML, deleting the reverse and forward references, and performing ObjectLabel validation.
 *
 */
public class ObjectLabelPersistor extends ManagedObjectPersistor
{
    /* ---------- Constants declarations ---------- */
     
    /**
     * The name of the reverse reference from a member to its label. (String)
     */
    public static final String REF_NAME_LABEL_MEMBER = "labelMember";

    /**
     * The base name of the reverse reference from a removed member to a label.
     * If the label is published to stages, these references are stored per stage
     * instead of as labelMember. */
    public static final String REF_NAME_BASE_STALE_LABEL    = "staleLabel";
    /**
     * A full stale reference name is this prefix plus a stage id, for example "staleLabel."
     * followed by that stage's id, so each stage gets its own reference name.
     */
    public static final String REF_NAME_PREFIX_STALE_LABEL  = REF_NAME_BASE_STALE_LABEL + ".";


    /* ---------- Protected/package method implementations ---------- */
    
    /**
     * Validates the ObjectLabel before create and update.
     * OVERRIDDEN to validate the parent label.
     */
    protected void validateForCommitPreAmendment(ManagedObject mo, boolean isNew)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // Primitive persistence skips parent validation; the base class checks still run.
        super.validateForCommitPreAmendment(mo, isNew);
        ObjectLabel objectLabel = (ObjectLabel)mo;
                
        boolean isUsePrimitivePersistence = objectLabel.getPersistenceParameters().getUsePrimitivePersistence();

        if (!isUsePrimitivePersistence)
        {
            validateParentLabel(objectLabel, isNew);
        }
    }
    
    /**
     * Sets the object label id on new labels.
     */
    protected void setIdentifiers(ManagedObject mo, boolean isNew)
    throws ApplicationException, AuthorizationException, ValidationException
    {
        // The id is assigned before the base class sets identifiers, so the base code sees the
        // content management id already placed on the map data.
        if (isNew)
        {
            setObjectLabelId((ObjectLabel)mo);
        }
        super.setIdentifiers(mo, isNew);
    }
    
    /**
     * Initializes the object's foreign keys, overridden to set the object label ref
     * on the member, property, localized and aspect data.
     */
    protected void setForeignKeys(ManagedObject mo, boolean isNew)
      throws ApplicationException, AuthorizationException, ValidationException
    {
        // Every child record must carry the label's ref before its row is built, because the DAOs
        // key the child rows by label id.
        super.setForeignKeys(mo, isNew);

        ObjectLabel objectLabel         = (ObjectLabel) mo;
        ObjectLabelRef objectLabelRef   = objectLabel.getData().getObjectLabelRef();

        // Set labelRef in members
        {
            // false keeps duplicate members, the same flag the insert and XML code use, so every
            // entry gets the ref.
            ObjectLabelMemberData[] memberData = objectLabel.getData().getMemberData(false); // false = Do not purge duplicates
            for (ObjectLabelMemberData data : memberData)
            {
                data.setObjectLabelRef(objectLabelRef);
            }
        }

        // Set labelRef in properties
        {
            ObjectLabelPropertyData[] propertyData = objectLabel.getData().getPropertyData();
            for (ObjectLabelPropertyData data : propertyData)
            {
                data.setObjectLabelRef(objectLabelRef);
            }
        }

        // Set labelRef in localized data
        {
            ObjectLabelLocalizedData[] localizedData = objectLabel.getData().getLocalizedData();
            for (ObjectLabelLocalizedData data : localizedData)
            {
                data.setObjectLabelRef(objectLabelRef);
            }
        }

        // Set labelRef in aspect data
        {
            ObjectLabelAspectData[] aspectData = getAspectDataBridge(objectLabel).getAspectData();
            for (ObjectLabelAspectData data : aspectData)
            {
                data.setObjectLabelRef(objectLabelRef);
            }
        }
    }

    /**
     * Propagates the domain labels for new labels.
     * If a publish policy exists on the domain aspect, also set the publishable
     * state on the object label.
     */
    protected void managePreCommitAmendments(ManagedObject mo, boolean isNew)
    throws ApplicationException, AuthorizationException, ValidationException
    {
        super.managePreCommitAmendments(mo, isNew);
        ObjectLabel objectLabel = (ObjectLabel)mo;
        
        if (isNew)
        {
            // The domain label must be set before manageDomainPolicies, which reads it to find the
            // domain's publish policy.
            setDomainLabel(objectLabel);
        }
        
        // This runs on every commit, not only for new labels, so a Never or Always policy on the
        // domain overrides publishable on each save.
        manageDomainPolicies(objectLabel, isNew);
    }

    /**
     * Performs content-type specific validation.
     *  
     * @param mo The ManagedObject to validate.
     * @param isNew true if this is a new object, false otherwise
     *
     * @throws ApplicationException 
     * @throws AuthorizationException
     * @throws ValidationException
     */
    protected void validateForCommitPostAmendment(ManagedObject mo, boolean isNew)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        super.validateForCommitPostAmendment(mo, isNew);
        ObjectLabel objectLabel = (ObjectLabel)mo;
                
        boolean isUsePrimitivePersistence = objectLabel.getPersistenceParameters().getUsePrimitivePersistence();

        // This runs after the pre-commit amendments, so a new label already has the domain label
        // set by setDomainLabel that validateRequiredAspects looks up.
        if (!isUsePrimitivePersistence)
        {
            validateRequiredAspects(objectLabel, isNew);
            NameValidator.validate(objectLabel);
            validateDomainMembers(objectLabel);
        }
    }

    /**
     * Creates an ObjectLabel and all of its other data (members, properties, localized).
     * OVERRIDDEN because ObjectLabel requires creation of multiple tables.
     */
    protected void createObjectData(Environ env, ManagedObject mo)
      throws ApplicationException, AuthorizationException, ValidationException, SQLException
    {
        ObjectLabel objectLabel = (ObjectLabel)mo;
        
        // Aspects get a chance to prepare before any row is built, so whatever they prepare is
        // included in the label and aspect rows written below.
        prepareForPersistence(objectLabel);
        super.createObjectData(env, mo);
        // The label row is inserted after the base record and before its member, property,
        // localized and aspect rows.
        ObjectLabelDao.insert(env, ObjectLabelDao.dataToRow(objectLabel.getData()));

        // Create members if necessary
        if ( objectLabel.hasMemberDataChanges() )
        {
            createMemberData(env, objectLabel);
        }

        // Create properties if necessary
        if ( objectLabel.hasPropertyDataChanges() )
        {
            createPropertyData(env, objectLabel);
        }
        
        // Create localized data if necessary
        if ( objectLabel.hasLocalizedDataChanges() )
        {
            createLocalizedData(env, objectLabel);
        }

        // Create aspects if necessary
        if ( objectLabel.hasAspectDataChanges() )
        {
            createAspectData(env, objectLabel);
        }
        
        boolean isUsePrimitivePersistence = objectLabel.getPersistenceParameters().getUsePrimitivePersistence();
        
        // Reverse member references exist only for publishable labels and are skipped under
        // primitive persistence.
        if ( !isUsePrimitivePersistence && objectLabel.getData().isPublishable() )
        {
            createPublishingReferences(env, objectLabel);
        }
    }
    
    /** 
     * Updates an ObjectLabel and all of its other data (members, properties, and localized data).
     * OVERRIDDEN to replace table dependencies.
     */ 
    protected void updateObjectData(Environ env, ManagedObject mo)
      throws ApplicationException, AuthorizationException, ValidationException, SQLException
    {
        ObjectLabel objectLabel = (ObjectLabel)mo;
        
        prepareForPersistence(objectLabel);
        super.updateObjectData(env, mo);
        ObjectLabelDao.updateByPrimaryKey(env, ObjectLabelDao.dataToRow(objectLabel.getData()));
        
        

        // Each changed collection is replaced as a whole: its rows are deleted by label id and
        // reinserted from the current data.
        if ( objectLabel.hasMemberDataChanges() )
        {
            updateMemberData(env, objectLabel);
        }

        if (objectLabel.hasPropertyDataChanges())
        {
            updatePropertyData(env, objectLabel);
        }

        if (objectLabel.hasLocalizedDataChanges())
        {
            updateLocalizedData(env, objectLabel);
        }

        if (objectLabel.hasAspectDataChanges())
        {
            updateAspectData(env, objectLabel);
        }

        boolean isUsePrimitivePersistence = objectLabel.getPersistenceParameters().getUsePrimitivePersistence();        

        // Publishing references are rebuilt only when the publishable-related data changed, and
        // never under primitive persistence.
        if (!isUsePrimitivePersistence && objectLabel.hasPublishableDataChanges())
        {
            updatePublishingReferences(env, objectLabel);
        }
    }
    
    /**
     * Removes all ObjectLabel data from the database for this object including the reverse entries
     * in the reference map.
     * OVERRIDDEN to perform ObjectLabel-specific behaviors.
     */
    protected void removeObjectData(Environ env, ManagedObject mo)
        throws ApplicationException, AuthorizationException, ValidationException, SQLException
    {
        final ObjectId objectLabelId    = mo.getContentManagementId().getObjectId();

        // Reverse reference rows and every child table are cleared before the label row, and the
        // label row before the base record. Keep this child-first order when adding tables.
        ReferenceMapDao.removeReverseRowsForReferent        (env, objectLabelId, true);
        ObjectLabelAspectDao.removeByObjectLabelId          (env, objectLabelId);
        ObjectLabelLocalizationInfoDao.removeByObjectLabelId(env, objectLabelId);
        ObjectLabelPropertyDao.removeByObjectLabelId        (env, objectLabelId);
        ObjectLabelMemberDao.removeByObjectLabelId          (env, objectLabelId);
        ObjectLabelDao.removeByPrimaryKey                   (env, objectLabelId);
        
        super.removeObjectData(env, mo);
    }

    /**
     * Refuses to remove a label that still has child labels.
     */
    protected void fullRemove(ManagedObject mo)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        final ObjectLabel objectLabel = (ObjectLabel)mo;
        // A label that still has child labels cannot be removed; the check runs before any removal
        // work.
        checkForChildLabels(objectLabel);
        super.fullRemove(mo);
    }


    /* ---------- Instance methods ---------- */

    /**
     * Sets the objectLabelRef on the ObjectLabelData and the MapData objectId on new ObjectLabels.
     * All ObjectLabels get an id based on following logic:
     * - If label has an objectLabelId, use that
     * - Else if label has a map object id, use that
     * - Else generate a new GUID
     * 
     * @param objectLabel The new ObjectLabel.
     *
     * @throws ApplicationException
     * @throws ValidationException 
     */
    private void setObjectLabelId(final ObjectLabel objectLabel)
        throws ApplicationException, ValidationException
    {
        // The id comes from the existing label ref if there is one, then from the map's content
        // management id, and only otherwise from a new GUID. Re-saving or importing a label
        // therefore keeps its id.
        String objectLabelId = calculateObjectLabelId(objectLabel);

        // Set objectLabelRef
        ReflectionUtil.setDeclaredField(ObjectLabelData.class, "objectLabelRef", objectLabel.getData(), new ObjectLabelRef(objectLabelId));

        // Associate the ObjectLabel MapData with the id found above.
        final ManagedObjectMapData mapData = ObjectOpener.getMap(objectLabel);
        // The label ref and the map data both carry the same id string, and every label gets the
        // same fixed object type id.
        mapData.getMetaData().setContentManagementId(new ManagedObjectVCMRef(objectLabelId));
        mapData.getMetaData().setObjectTypeId(new ObjectTypeRef("OBJECTLABEL0000000000000000000000000TYPE"));
        ObjectOpener.preserveAppId(objectLabel, true);
    }
    
    /**
     * Calculates the ObjectLabel id.
     *
     * @param objectLabel The ObjectLabel in question.
     * @return An ObjectLabel id string.
     *
     * @throws ApplicationException 
     * @throws ValidationException 
     */
    private String calculateObjectLabelId(final ObjectLabel objectLabel)
    	throws ApplicationException, ValidationException
    {
        // If this ObjectLabel already has an OLR ...
        ObjectLabelRef olr = objectLabel.getData().getObjectLabelRef();
        if (olr != null) return olr.getId();

        // If this ObjectLabel already has an VCMRef ...
        final ManagedObjectMapData mapData = ObjectOpener.getMap(objectLabel);
        ManagedObjectVCMRef movr = mapData.getMetaData().getContentManagementId();
        if (movr != null) return movr.getId();

        // Generate a new id
        try
        {
            return GUID.generateString("RCRD");
        }
        catch (VgnException e)
        {
            // A GUID generation failure is passed on as an ApplicationException.
            throw ApplicationException.getOne(this, e);
        }
    }
    
    /**
     * Validates that the specified parent label is not the same as the new
     * label, and that the parent is either null or references a valid object
     * label.
     *
     * @param objectLabel the object label to validate
     * @param isNew indicates if the label the is new
     * @throws ApplicationException
     * @throws ValidationException 
     */
    private void validateParentLabel(final ObjectLabel objectLabel, final boolean isNew)
        throws ApplicationException, ValidationException
    {
        if (objectLabel == null)
        {
            return;
        }

        // Only validate parent label information if parent changed.
        if (!isNew && !objectLabel.hasChanges(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_PARENT_LABEL))
        {
            return;
        }

        ObjectLabelRef newParentLabelRef = objectLabel.getData().getParentLabel();
        ObjectLabelRef newDomainLabelRef = null;
        ObjectLabelRef oldParentLabelRef = null;
        ObjectLabelRef oldDomainLabelRef = null;

        Environ env = null;
        try
        {
            env = DaoUtil.createASEnviron();

            // If the new parent ref is non-null, check the
            // ref to see if this is a valid OBJECTLABEL object id.
            if (newParentLabelRef != null &&
                !ObjectLabelDao.existsByPrimaryKey(env, newParentLabelRef.getObjectId()))
            {
                MsgObject msgObject = ServerLogicObjectLabelMsg.getMsgObject("9", newParentLabelRef.getId(), objectLabel.getName());
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msgObject);
            }

            // New labels need no further checks.
            if (isNew)
            {
                return;
            }

            // If the new parent is null, the domain of the new label will be its ref.
            if (newParentLabelRef == null)
            {
                newDomainLabelRef = objectLabel.getManagedObjectRef();
            }
            // Otherwise, the new domain label is the new parent's domain
            else
            {
                ObjectId domainLabelId = ObjectLabelDao.getDomainLabelId(env, newParentLabelRef.getObjectId());
                if (domainLabelId != null)
                {
                    newDomainLabelRef = new ObjectLabelRef(domainLabelId);
                }
            }

            // This section retrieves information about the OLR from the database.
            {
                ObjectLabelRow olRow = new ObjectLabelRow();
                if (ObjectLabelDao.findByPrimaryKey(env, olRow, objectLabel.getData().getObjectLabelRef().getObjectId()))
                {
                    // Determine if the old parent label is null.
                    oldParentLabelRef = (olRow.getParentLabelId() == null) ? null : new ObjectLabelRef(olRow.getParentLabelId());

                    // Retrieve the old domain ref.
                    oldDomainLabelRef = (olRow.getDomainLabelId() == null) ? null : new ObjectLabelRef(olRow.getDomainLabelId());
                }
            }

            // Check that the user isn't changing the parent label from null to non-null or non-null to null.
            if (newParentLabelRef == null && oldParentLabelRef != null)
            {
                throw ValidationException.getOne(ASErrorCode.INVALID_STATE, this, 
                                                 ServerLogicObjectLabelMsg.getMsgObject("10", objectLabel.getName()));
            }
            else if (newParentLabelRef != null && oldParentLabelRef == null)
            {
                throw ValidationException.getOne(ASErrorCode.INVALID_STATE, this, 
                                                 ServerLogicObjectLabelMsg.getMsgObject("11", objectLabel.getName()));
            }

            // Ensure that the new domain label ref is not null.
            if (newDomainLabelRef == null)
            {
                throw ValidationException.getOne(ASErrorCode.INVALID_STATE, this, 
                                                 ServerLogicObjectLabelMsg.getMsgObject("12", objectLabel.getName()));
            }

            // Validate that the domainRefs are the same before and after the change.
            if (!newDomainLabelRef.equals(oldDomainLabelRef))
            {
                throw ValidationException.getOne(ASErrorCode.INVALID_STATE, this,
                                                 ServerLogicObjectLabelMsg.getMsgObject("13", objectLabel.getName()));
            }

            // Walk up tree and make sure we don't hit the new label.
            String labelName = objectLabel.getName();
            // This walks up from the new parent using the parents stored in the database, not the
            // in-memory data. If the walk reaches this label, the new parent is one of its own
            // descendants and the change would create a cycle. The walk ends at a root label,
            // whose parent id is null.
            for (ObjectLabelRef parentLabelRef = newParentLabelRef; parentLabelRef != null; /* nothing */)
            {
                if (parentLabelRef.equals(objectLabel.getManagedObjectRef()))
                {
                    throw ValidationException.getOne(ASErrorCode.INVALID_STATE, this,
                                                     ServerLogicObjectLabelMsg.getMsgObject("26", objectLabel.getName()));
                }

                ObjectLabelRow olRow = new ObjectLabelRow();
                // An ancestor row that cannot be found ends validation with an invalid-parameter
                // error naming the last label reached on the walk.
                if (!ObjectLabelDao.findByPrimaryKey(env, olRow, parentLabelRef.getObjectId()))
                {
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, 
                                                     ServerLogicObjectLabelMsg.getMsgObject("9", parentLabelRef.getId(), labelName));
                }

                // labelName follows the walk so that a missing-ancestor error names the child that
                // points at the missing row.
                labelName = olRow.getName(); // Only used for error msgs
                parentLabelRef = (olRow.getParentLabelId() == null) ? null : new ObjectLabelRef(olRow.getParentLabelId());
            }

        }
        catch (SQLException se)
        {
            throwSQLExceptionWrite(se, this);
        }
        finally
        {
            if (env != null)
            {
                // Close errors are ignored so they cannot hide the exception already thrown from
                // the try block.
                try {env.getConnection().close();}catch(Exception e){}
            }
        }
    }
    
    /**
     * Validates that required aspects for the domain are present on the label.
     *
     * @param objectLabel the object label to validate
     * @param isNew indicates if the label the is new
     * @throws ApplicationException 
     * @throws AuthorizationException
     * @throws ValidationException
     */
    private void validateRequiredAspects(final ObjectLabel objectLabel, final boolean isNew) 
        throws ApplicationException, AuthorizationException, ValidationException
    {
        if (objectLabel == null)
        {
            return;
        }

        ObjectLabel domain;
        // A domain label is checked against the aspects every domain must have; any other label is
        // checked against the list its domain's DomainLabel aspect requires.
        if (objectLabel.isDomainObjectLabel())
        {
            domain = objectLabel;
        }
        else
        {
            domain = ObjectLabel.findById(objectLabel.getData().getDomainLabel());
        }

        // A non-domain label whose domain cannot be found fails validation before any aspects are
        // checked.
        if (domain == null)
        {
            throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, this, ServerLogicObjectLabelMsg.getMsgObject("21", objectLabel.getName()));
        }

        List<Class<? extends ObjectLabelAspect>> requiredAspects = null;
        if (objectLabel.isDomainObjectLabel())
        {
            requiredAspects = ObjectLabelDomain.getRequiredDomainAspectClasses();
        }
        else
        {
            DomainLabel domainAspect = domain.getAsAspect(DomainLabel.class);
            requiredAspects = domainAspect.getRequiredAspectClasses();
        }

        for (Class<? extends ObjectLabelAspect> requiredAspect : requiredAspects)
        {
            if (!objectLabel.hasAspect(requiredAspect))
            {
                if (objectLabel.isDomainObjectLabel())
                {
                    throw ValidationException.getOne(ASErrorCode.INVALID_STATE, this, 
                                                     ServerLogicObjectLabelMsg.getMsgObject("22", objectLabel.getName(), requiredAspect.getCanonicalName()));
                }
                else
                {
                    throw ValidationException.getOne(ASErrorCode.INVALID_STATE, this,
                                                     ServerLogicObjectLabelMsg.getMsgObject("23", objectLabel.getName(), requiredAspect.getCanonicalName(), domain.getName()));
                }
            }
        }
    }

    /**
     * Validates that a Domain(Object)Label does not have any members.
     *
     * @param objectLabel the object label to validate
     * @throws ApplicationException 
     * @throws ValidationException
     */
    private void validateDomainMembers(final ObjectLabel objectLabel) 
        throws ApplicationException, ValidationException
    {
        if (objectLabel == null || !objectLabel.isDomainObjectLabel())
        {
            return;
        }

        // Domain labels must not have members; false counts duplicate entries too.
        if (objectLabel.getData().hasMemberData(false))
        {
            throw ValidationException.getOne(ASErrorCode.INVALID_STATE, this,
                                             ServerLogicObjectLabelMsg.getMsgObject("25", objectLabel.getName()));
        }
    }

    /**
    * Sets the domain label of <code>objectLabel</code>.
    * 
    * @param objectLabel
    * @throws ApplicationException
    * @throws ValidationException 
    */
    private void setDomainLabel(final ObjectLabel objectLabel)
        throws ApplicationException, ValidationException
    {
        if (objectLabel == null)
        {
            return;
        }

        ObjectLabelRef domainLabelRef   = null;
        ObjectLabelRef parentLabelRef   = objectLabel.getData().getParentLabel();
        // A label without a parent is a root and becomes its own domain; otherwise it inherits its
        // parent's domain as stored in the database.
        if (parentLabelRef == null)
        {
            domainLabelRef = objectLabel.getData().getObjectLabelRef();
        }
        else
        {
            Environ env = null;
            try
            {
                env = DaoUtil.createASEnviron();
                ObjectId domainLabelId = ObjectLabelDao.getDomainLabelId(env, parentLabelRef.getObjectId());
                // A parent whose stored domain is null cannot give the child a domain, so the save
                // is rejected.
                if (domainLabelId == null)
                {
                    throw ValidationException.getOne(ASErrorCode.INVALID_STATE, this,
                                                     ServerLogicObjectLabelMsg.getMsgObject("12", objectLabel.getName()));
                }

                domainLabelRef = new ObjectLabelRef(domainLabelId);
            }
            catch (SQLException se)
            {
                throwSQLExceptionWrite(se, this);
            }
            finally
            {
                if (env != null)
                {
                    try {env.getConnection().close();}catch(Exception e){}
                }
            }
        }

        // The domain label is written through reflection on the declared field rather than through
        // a setter.
        ReflectionUtil.setDeclaredField(ObjectLabelData.class, "domainLabel", objectLabel.getData(), domainLabelRef);
    }
    
    /**
    * Manages the publishing state of label.
    * 
    * @param objectLabel
    * @param isNew
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException 
    */
    private void manageDomainPolicies(final ObjectLabel objectLabel, final boolean isNew)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        final ObjectLabelRef domainRef = objectLabel.getData().getDomainLabel();
        if (domainRef == null)
        {
            return;
        }
        
        ObjectLabel domain = null;
        try
        {
            domain = ObjectLabel.findByContentManagementId(domainRef.asManagedObjectVCMRef());
        }
        catch (RemoteException re)
        {
            throwRemoteException(re, this);
        }
        
        // A missing domain or a domain without a DomainLabel aspect leaves publishable unchanged
        // instead of failing.
        if (domain == null)
        {
            return;
        }

        DomainLabel dl = domain.getAsAspect(DomainLabel.class);
        if (dl == null)
        {
            return;
        }
        
        // Only Never and Always force a value. Any other policy leaves publishable as the caller
        // set it.
        switch (dl.getPublishPolicy())
        {
            case Never:
                objectLabel.getData().setPublishable(false);
                break;
            case Always:
                objectLabel.getData().setPublishable(true);
                break;
        }
    }

    /**
     * Prepares the <code>objectLabel</code> for persistence.
     *
     * @param objectLabel
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    private void prepareForPersistence(final ObjectLabel objectLabel)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        List<Class<? extends ObjectLabelAspect>> aspectClasses = objectLabel.getAspectClasses();
        for (final Class aspectClass : aspectClasses)
        {
            ObjectLabelAspect aspect = objectLabel.getAsAspect(aspectClass);
            if (aspect != null)
            {
                aspect.prepareForPersistence();
            }
        }
    }

    /**
     * Creates the members data for the object label.
     *
     * @throws SQLException
     * @throws ApplicationException
     */
    private void createMemberData(final Environ env, final ObjectLabel objectLabel)
       throws SQLException, ApplicationException
   {
       ObjectLabelMemberData[] memberData = objectLabel.getData().getMemberData(false);
       for (ObjectLabelMemberData data : memberData)
       {
           ObjectLabelMemberDao.insert(env, ObjectLabelMemberDao.dataToRow(data));
       }
   }           
    /**
     * Updates the members for the given the object label and labelId.
     * Removes them from the db, then creates them.
     * 
     * @throws SQLException 
     * @throws ApplicationException
     */
    private void updateMemberData(final Environ env, final ObjectLabel objectLabel)
      throws ApplicationException, SQLException
    {
        ObjectLabelMemberDao.removeByObjectLabelId(env, objectLabel.getContentManagementId().getObjectId());
        createMemberData(env, objectLabel);
    }

    /**
     * Creates the properties data for the object label.
     *
     * @throws SQLException
     * @throws ApplicationException
     */
    private void createPropertyData(final Environ env, final ObjectLabel objectLabel)
       throws ApplicationException, SQLException
    {
        ObjectLabelPropertyData[] propertyData = objectLabel.getData().getPropertyData();
        for (ObjectLabelPropertyData data : propertyData)
        {
            ObjectLabelPropertyDao.insert(env, ObjectLabelPropertyDao.dataToRow(data));
        }
    }
    
    /**
     * Updates the properties for the given the object label and labelId.
     * Remove the properties from the db and then re-create them.
     * 
     * @throws SQLException 
     * @throws ApplicationException
     */
    private void updatePropertyData (final Environ env, final ObjectLabel objectLabel)
       throws ApplicationException, SQLException
    {
        ObjectLabelPropertyDao.removeByObjectLabelId(env, objectLabel.getContentManagementId().getObjectId());
        createPropertyData(env, objectLabel);
    }
      
    /**
     * Creates the localized data for the object label.
     *
     * @throws SQLException
     * @throws ApplicationException
     */
    private void createLocalizedData(final Environ env, final ObjectLabel objectLabel)
       throws ApplicationException, SQLException
    {
        ObjectLabelLocalizedData[] localizedData = objectLabel.getData().getLocalizedData();
        for (ObjectLabelLocalizedData data : localizedData)
        {
            ObjectLabelLocalizationInfoDao.insert(env, ObjectLabelLocalizationInfoDao.dataToRow(data));
        }
    }
    
    /**
     * Updates the localized data for the object label.
     *
     * @throws ApplicationException
     * @throws SQLException 
     */
    private void updateLocalizedData(final Environ env, final ObjectLabel objectLabel)
       throws ApplicationException, SQLException
    {
        ObjectLabelLocalizationInfoDao.removeByObjectLabelId(env, objectLabel.getContentManagementId().getObjectId());
        createLocalizedData(env, objectLabel);
    }

    /** 
     * Returns the aspect data bridge for a given object label.
     * 
     * @param objectLabel The ObjectLabel in question
     * @return The aspect data bridge object
     *
     * @throws ApplicationException
     */
    private ObjectLabelData.ObjectLabelAspectDataBridge getAspectDataBridge(final ObjectLabel objectLabel)
        throws ApplicationException
    {
        return (ObjectLabelData.ObjectLabelAspectDataBridge)ReflectionUtil.getDeclaredField(ObjectLabelData.class,
                             "aspectDataBridge", objectLabel.getData());
    }

    /**
     * Creates the aspect data for the object label.
     *
     * @throws SQLException
     * @throws ApplicationException
     */
    private void createAspectData(final Environ env, final ObjectLabel objectLabel)
       throws ApplicationException, SQLException
    {
        ObjectLabelAspectData[] aspectData = getAspectDataBridge(objectLabel).getAspectData();
        for (ObjectLabelAspectData data : aspectData)
        {
            ObjectLabelAspectDao.insert(env, ObjectLabelAspectDao.dataToRow(data));
        }
    }
    
    /**
     * Updates the aspect data for the object label.
     *
     * @throws SQLException
     * @throws ApplicationException
     */
    private void updateAspectData(final Environ env, final ObjectLabel objectLabel)
       throws ApplicationException, SQLException
    {
        ObjectLabelAspectDao.removeByObjectLabelId(env, objectLabel.getContentManagementId().getObjectId());
        createAspectData(env, objectLabel);
    }

    /**
     * Add all of the other references to the object label. 
     * This only happens if the label is publishable.
     * 
     * @param env An ASEnviron with an open connection.
     * @param objectLabel The new ObjectLabel object.
     * @throws SQLException 
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException 
     *
     */
    private void createPublishingReferences(Environ env, ObjectLabel objectLabel)
        throws ApplicationException, AuthorizationException, ValidationException, SQLException
    {
        // If the object label is not publishable
        if (!objectLabel.getData().isPublishable()) return;

        ObjectId objectLabelId = objectLabel.getData().getObjectLabelRef().getObjectId();
        ObjectId rsid = getRecordSourceId(objectLabel);
        
        ObjectLabelMemberData[] memberData = objectLabel.getData().getMemberData(false);
        List<ReferenceMapRow> referenceRows = new ArrayList<ReferenceMapRow>(memberData.length);
        for (ObjectLabelMemberData data : memberData)
        {
            // Members without an id are stored as member rows but get no reverse reference.
            if (data.getMemberId() != null)
            {
                ReferenceMapRow row = getMemberReversePublishingReference(data.getMemberId().getObjectId(),
                                                                      objectLabelId, rsid, REF_NAME_LABEL_MEMBER);
                referenceRows.add(row);
            }
        }

        // Nothing is inserted when no member has an id.
        if (!referenceRows.isEmpty())
        {
            ReferenceMapDao.insertRows(env, referenceRows.toArray(new ReferenceMapRow[referenceRows.size()]));
        }
    }

    /**
     * Updates the references to a publishable label.
     * 
     * @param objectLabel The object label in question
     *
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     * @throws SQLException 
     *
     * @see transformRemovedMemberPublishingReferences
     */
    private void updatePublishingReferences(Environ env, ObjectLabel objectLabel)
        throws ApplicationException, AuthorizationException, ValidationException, SQLException
    {
        // Transform must run before the labelMember rows are removed on the next line. It reads
        // those existing rows to find which former members were dropped; after the removal there
        // would be nothing left to compare against, and no stale rows would be written.
        transformRemovedMemberPublishingReferences(env, objectLabel);

        // All labelMember reverse rows for this label are dropped every time, and are recreated
        // below only while the label is publishable. A label switched to unpublishable therefore
        // keeps no labelMember rows at all.
        ReferenceMapDao.removeReverseRowsForObjectLabel(env, objectLabel.getData().getObjectLabelRef().getObjectId(), REF_NAME_LABEL_MEMBER, true);
        if (objectLabel.getData().isPublishable())
        {
            createPublishingReferences(env, objectLabel);
        }
    }

    /**
     * Removed member labels still need to express a <i>stale</i> relationship
     * to a given label in case the given label gets published.  This method
     * transforms all of [the previous] member relationships to a <i>stale</i>
     * relationship to allow them to do so.
     * 
     * @param env An ASEnviron with an open connection.
     * @param objectLabel The object label in question.
     *
     * @throws ApplicationException 
     * @throws ValidationException 
     * @throws AuthorizationException 
     * @throws SQLException 
     */
    private void transformRemovedMemberPublishingReferences(Environ env, ObjectLabel objectLabel)
        throws ApplicationException, AuthorizationException, ValidationException, SQLException
    {
        // If the object label is not publishable
        if (!objectLabel.getData().isPublishable()) return;

        final ObjectId objectLabelId = objectLabel.getData().getObjectLabelRef().getObjectId();
        
        // no need to bother if it isn't in any stages
        List<ObjectId> stageIds = StageManifestDao.getStagesPublishedTo(env, objectLabelId);
        // A label with no published stages keeps no stale references, so dropped members just lose
        // their labelMember row in updatePublishingReferences.
        if (stageIds == null || stageIds.isEmpty())
        {
            return;
        }
        
        final List<ManagedObjectVCMRef> memberIds = objectLabel.getData().getMemberIds();
        final ObjectId rsid = getRecordSourceId(objectLabel);
        final ObjectId[] referrerIds = ReferenceMapDao.getReverseRefIdsTo(env, objectLabelId, REF_NAME_LABEL_MEMBER, true);
        
        List<ReferenceMapRow> referenceRows = new ArrayList<ReferenceMapRow>(referrerIds.length);
        for (final ObjectId referrerId : referrerIds)
        {
            // A referrer still listed in the current members keeps its labelMember row, so only
            // members removed by this update get stale rows.
            if (!memberIds.contains(new ManagedObjectVCMRef(referrerId)))
            {
                // One stale row is written per stage the label is published to. For example, 2
                // removed members and 3 stages produce 6 rows, each named staleLabel.<stageId>.
                for (final ObjectId stageId : stageIds)
                {
                    final ReferenceMapRow row = getMemberReversePublishingReference(referrerId, objectLabelId, rsid, REF_NAME_PREFIX_STALE_LABEL + stageId.getId());
                    referenceRows.add(row);
                }
            }
        }
        
        if (!referenceRows.isEmpty())
        {
            ReferenceMapDao.insertRows(env, referenceRows.toArray(new ReferenceMapRow[referenceRows.size()]));
        }
    }

    /**
     * Composes a new ReferenceMapRow to represent this reference.  
     * This is called by createPublishingReferences and transformRemovedMemberPublishingReferences.
     * 
     * @param referrerId The referring object's Id
     * @param objectLabelId The labelId (the referent)
     * @param recordSourceId The record source of this ObjectLabel
     * @param referenceName The name of the reference.
     * @return The ReferenceMapRow 
     *
     */
    private ReferenceMapRow getMemberReversePublishingReference(ObjectId referrerId, ObjectId objectLabelId, ObjectId recordSourceId, String referenceName)
    {
        // Referrer is the member and referent is the label, so the row points from member to
        // label. labelMember and stale rows share the same type and publish/unpublish policies and
        // differ only in name.
        ReferenceMapRow referenceRow = new ReferenceMapRow();
        referenceRow.setReferrerId(referrerId);
        referenceRow.setReferentId(objectLabelId);
        referenceRow.setRecordSourceId(recordSourceId);
        referenceRow.setReferenceName(referenceName);
        referenceRow.setType("R");
        referenceRow.setPublishPolicy("strong");
        referenceRow.setUnpublishPolicy("none");

        return referenceRow;
    }

    /**
     * Check for children.
     *
     * @param objectLabel
     * @throws ApplicationException
     * @throws ValidationException 
     */
    private void checkForChildLabels(ObjectLabel objectLabel)
        throws ApplicationException, ValidationException
    {
        final ObjectLabelWhereClause wc = new ObjectLabelWhereClause();
        wc.checkParentLabelId(ObjectQueryOp.EQUAL, objectLabel.getManagedObjectRef());

        final ObjectLabelDBQuery q = new ObjectLabelDBQuery();
        q.setWhereClause(wc);

        final RequestParameters rp = new RequestParameters();
        rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        

        // Only the number of matches matters, so both return modes ask for identity data alone.
        int numChildren = QueryManager.execute(q, rp).size();
        if (numChildren > 0)
        {
            throw ValidationException.getOne(ASErrorCode.REMOVE_ERROR, this,
                                             ServerLogicObjectLabelMsg.getMsgObject("24", objectLabel.getName()));
        }
    }
    
    /**
     * Returns a map of object label refs for all of the domain labels of the the supplied labels.
     *
     * @param labels Object labels to find the domain labels for.
     * @return Map of labels -> domain labels
     *
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    public Map<ObjectLabelRef, ObjectLabelRef> getDomainObjectLabelRefs(Set<ObjectLabelRef> labels)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // An empty set gives an empty id list and an empty result map.
        final List<ObjectId> labelIds = new ArrayList<ObjectId>(labels.size());
        for (final ObjectLabelRef label : labels)
        {
            labelIds.add(label.getObjectId());
        }
        
        Map<ObjectId, ObjectId> domainIdMap = null;
        Environ env = null;
        try
        {
            env = DaoUtil.createASEnviron();
            domainIdMap = ObjectLabelDao.getDomainLabelIds(env, labelIds);
        }
        catch (SQLException se)
        {
            throwSQLExceptionWrite(se, this);
        }
        finally
        {
            if (env != null)
            {
                try {env.getConnection().close();}catch(Exception e){}
            }
        }
        
        Map<ObjectLabelRef, ObjectLabelRef> domainRefMap = new HashMap<ObjectLabelRef, ObjectLabelRef>(labels.size());
        
        // Only ids present in the map the DAO returns get an entry, so a label missing from that
        // map has no domain in the result.
        final Set<Map.Entry<ObjectId, ObjectId>> domainEntries = domainIdMap.entrySet();
        for (final Map.Entry<ObjectId, ObjectId> domainEntry : domainEntries)
        {
            domainRefMap.put(new ObjectLabelRef(domainEntry.getKey()), new ObjectLabelRef(domainEntry.getValue()));
        }
        
        return domainRefMap;
    }
    
    /**
     * Outputs any ObjectLabel-specific attributes (IE members, properties, localized data, aspects).
     * OVERRIDDEN to call our implementation of writing ObjectLabel-specific XML.
     */
    protected void outputAttributes(ManagedObject attrObject, XMLSerializer serializer)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        super.outputAttributes(attrObject, serializer);
        writeObjectLabelXML((ObjectLabel)attrObject, serializer);
    }
    
    /**
     * Writes additional xml attributes for the ObjectLabel.
     * This is called from outputAttributes
     * OVERRIDDEN to add ObjectLabel-specific behaviors.
     *
     * @param label The label in question
     * @param serializer The XMLSerializer being used.
     *
     * @throws ApplicationException
     */
    protected void writeObjectLabelXML(ObjectLabel label, XMLSerializer serializer)
        throws ApplicationException
    {
        try
        {
            String name = label.getData().getName();
            // Null and empty values are both written as an empty element, so the element is always
            // present. An empty element has no text node, so processObjectLabelXML leaves the
            // value it reads unchanged.
            if ((name == null) || (name.isEmpty()))
            {
                name = "";
            }
            serializer.startElement("name", null);
            serializer.characters(name.toCharArray(), 0, name.length());
            serializer.endElement("name");

            String description = label.getData().getDescription();
            if ((description == null) || (description.isEmpty()))
            {
                description = "";
            }
            serializer.startElement("description", null);
            serializer.characters(description.toCharArray(), 0, description.length());
            serializer.endElement("description");

            ObjectLabelRef parent = label.getData().getParentLabel();
            // An empty parentLabelId or domainLabelId element means no parent or no domain.
            String parentId = (parent == null) ? "" : parent.getId();
            serializer.startElement("parentLabelId", null);
            serializer.characters(parentId.toCharArray(), 0, parentId.length());
            serializer.endElement("parentLabelId");

            ObjectLabelRef domain = label.getData().getDomainLabel();
            String domainId = (domain == null) ? "" : domain.getId();
            serializer.startElement("domainLabelId", null);
            serializer.characters(domainId.toCharArray(), 0, domainId.length());
            serializer.endElement("domainLabelId");

            Boolean publishable = label.getData().isPublishable();
            // Boolean.toString gives "true" or "false", which processObjectLabelXML reads back
            // with Boolean.valueOf.
            String publishableString = publishable.toString();
            serializer.startElement("publishable", null);
            serializer.characters(publishableString.toCharArray(), 0, publishableString.length());
            serializer.endElement("publishable");
            
            // The member, property, localized and aspect sections come after the scalar elements
            // and are read back in the same order.
            writeMemberXML(label, serializer);
            writePropertyXML(label, serializer);
            writeLocalizedDataXML(label, serializer);
            writeAspectXML(label, serializer);
        }
        catch (SAXException se)
        {
            ManagedObjectVCMRef oid = label.getContentManagementId();
            String oidStr = ((oid != null) ? oid.getObjectId().toString() : getNullIdText());
            MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, ObjectLabelPersistor.class, mo, se);
        }
    }
    
    /**
     * Writes out the member XML data.
     *
     * @param label The label in question.
     * @param serializer The XMLSerializer being used.
     *
     * @throws ApplicationException
     */
    private void writeMemberXML(final ObjectLabel label, final XMLSerializer serializer)
        throws ApplicationException
    {
        try
        {
            serializer.startElement("members", null);
            
            final ObjectLabelMemberData[] members = label.getData().getMemberData(false);
            for (final ObjectLabelMemberData member : members)
            {
                final ManagedObjectVCMRef memberRef = member.getMemberId();
                // Members without an id are left out of the XML, so they do not survive an export
                // and re-import.
                if (memberRef != null)
                {
                    final String memberId = memberRef.getId();
                    serializer.startElement("member", null);
                    serializer.characters(memberId.toCharArray(), 0, memberId.length());
                    serializer.endElement("member");
                }
            }
            
            serializer.endElement("members");
        }
        catch (SAXException se)
        {
            ManagedObjectVCMRef oid = label.getContentManagementId();
            String oidStr = ((oid != null) ? oid.getObjectId().toString() : getNullIdText());
            MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, ObjectLabelPersistor.class, mo, se);
        }
    }
    
    /**
     * Writes out the property XML data.
     *
     * @param label The label in question.
     * @param serializer The XMLSerializer being used.
     *
     * @throws ApplicationException
     */
    private void writePropertyXML(final ObjectLabel label, final XMLSerializer serializer)
        throws ApplicationException
    {
        try
        {
            serializer.startElement("properties", null);
            
            final ObjectLabelPropertyData[] properties = label.getData().getPropertyData();
            for (final ObjectLabelPropertyData property : properties)
            {
                serializer.startElement("property", null);

                String propertyName = property.getPropertyName();
                // Properties are always written; a null name or value becomes an empty element.
                if (propertyName == null)
                {
                    propertyName = "";
                }
                serializer.startElement("propertyName", null);
                serializer.characters(propertyName.toCharArray(), 0, propertyName.length());
                serializer.endElement("propertyName");
                
                String propertyValue = property.getPropertyValue();
                if (propertyValue == null)
                {
                    propertyValue = "";
                }
                serializer.startElement("propertyValue", null);
                serializer.characters(propertyValue.toCharArray(), 0, propertyValue.length());
                serializer.endElement("propertyValue");

                serializer.endElement("property");
            }
            
            serializer.endElement("properties");
        }
        catch (SAXException se)
        {
            ManagedObjectVCMRef oid = label.getContentManagementId();
            String oidStr = ((oid != null) ? oid.getObjectId().toString() : getNullIdText());
            MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, ObjectLabelPersistor.class, mo, se);
        }
    }
    
    /**
     * Writes out the localized data XML data.
     *
     * @param label The label in question.
     * @param serializer The XMLSerializer being used.
     *
     * @throws ApplicationException
     */
    private void writeLocalizedDataXML(final ObjectLabel label, final XMLSerializer serializer)
        throws ApplicationException
    {
        try
        {
            serializer.startElement("localizedDataEntries", null);
            
            final ObjectLabelLocalizedData[] localizedData = label.getData().getLocalizedData();
            for (final ObjectLabelLocalizedData localizedDatum : localizedData)
            {
                final AsLocaleRef localeRef = localizedDatum.getLocale();
                // Localized entries without a locale are left out of the XML entirely; a null name
                // becomes an empty element.
                if (localeRef != null)
                {
                    serializer.startElement("localizedData", null);
                    
                    final String localeId = localeRef.getId();
                    serializer.startElement("locale", null);
                    serializer.characters(localeId.toCharArray(), 0, localeId.length());
                    serializer.endElement("locale");
                    
                    String name = localizedDatum.getName();
                    if (name == null)
                    {
                        name = "";
                    }
                    serializer.startElement("name", null);
                    serializer.characters(name.toCharArray(), 0, name.length());
                    serializer.endElement("name");
                    
                    serializer.endElement("localizedData");
                }
            }
            
            serializer.endElement("localizedDataEntries");
        }
        catch (SAXException se)
        {
            ManagedObjectVCMRef oid = label.getContentManagementId();
            String oidStr = ((oid != null) ? oid.getObjectId().toString() : getNullIdText());
            MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, ObjectLabelPersistor.class, mo, se);
        }
    }

    /**
     * Writes out the aspect XML data.
     *
     * @param label The label in question.
     * @param serializer The XMLSerializer being used.
     *
     * @throws ApplicationException
     */
    private void writeAspectXML(final ObjectLabel label, final XMLSerializer serializer)
        throws ApplicationException
    {
        try
        {
            serializer.startElement("aspects", null);

            // The aspect data is read from the declared aspectDataBridge field through reflection,
            // as in getAspectDataBridge.
            final ObjectLabelData.ObjectLabelAspectDataBridge aspectDataBridge = (ObjectLabelData.ObjectLabelAspectDataBridge)ReflectionUtil.getDeclaredField(ObjectLabelData.class, 
                                                                                              "aspectDataBridge", label.getData());
            final ObjectLabelAspectData[] aspects = aspectDataBridge.getAspectData();
            for (final ObjectLabelAspectData aspect : aspects)
            {
                serializer.startElement("aspect", null);

                String name = aspect.getAspectName();
                if (name == null)
                {
                    name = "";
                }
                serializer.startElement("aspectName", null);
                serializer.characters(name.toCharArray(), 0, name.length());
                serializer.endElement("aspectName");

                serializer.endElement("aspect");
            }

            serializer.endElement("aspects");
        }
        catch (SAXException se)
        {
            ManagedObjectVCMRef oid = label.getContentManagementId();
            String oidStr = ((oid != null) ? oid.getObjectId().toString() : getNullIdText());
            MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, ObjectLabelPersistor.class, mo, se);
        }
    }

    /**
     * processes the tag elements, loading all information required by the base class, this should be overridden by
     * each class that inherits from ManagedObjectPersistor, check classes that extend it currently for examples.
     * OVERRIDDEN, this will load the ObjectLabel specific information.
     * 
     * @param doc The newly created document
     * @param element A child of the document element
     * @param objectTypeRef The object type of the calling PersistentObjectTypesHandler.
     * @param attributedObject Object to process the XML onto, this was created in processData.
     * @param relationData Relations information to be processed by reference methods.
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    protected void processXML(Document doc, Element element, ObjectTypeRef objectTypeRef,
        ManagedObject attributedObject, RelationData relationData)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // The base class processes its part of the element first, then the label-specific data is
        // applied to the same object.
        super.processXML(doc, element, objectTypeRef, attributedObject, relationData);

        processObjectLabelXML((ObjectLabel) attributedObject, element);
    }
    
    /**
     * Processes ObjectLabelXML
     * 
     * @param label target ObjectLabel
     * @param labelElement object label element
     * @throws ApplicationException 
     *
     */
    private void processObjectLabelXML(ObjectLabel label, Element labelElement) throws ApplicationException
    {

        Element nameElement = null;
        NodeList nodeList = labelElement.getElementsByTagName("name");
        int numNodes = nodeList.getLength();
        for (int i = 0; i < numNodes; i++)
        {
         Node child = nodeList.item(i);
         // getElementsByTagName matches descendants at any depth, and every localizedData entry
         // also holds a "name" element. Only a "name" whose parent is the label element itself is
         // taken as the label's name.
         if (labelElement.isSameNode(child.getParentNode()))
         {
          nameElement = (Element) child;
          break;
         }
        }
        if (nameElement != null)
        {
            Text nameText;
            nameText = (Text) nameElement.getFirstChild();
            if (nameText != null)
            {
                String name = nameText.getData();
                label.getData().setName(name);
            }
        }

        Element descriptionElement = getSingleElement("description", labelElement);
        if (descriptionElement != null)
        {
            Text descriptionText =  (Text) descriptionElement.getFirstChild();
            if (descriptionText != null)
            {
                String description = descriptionText.getData();
                label.getData().setDescription(description);
            }            
        }
        
        Element parentIdElement = getSingleElement("parentLabelId", labelElement);
        if (parentIdElement != null)
        {
            Text parentIdText = (Text) parentIdElement.getFirstChild();
            if (parentIdText != null)
            {
                String parentId = parentIdText.getData();
                // A parentLabelId element holding an empty string clears the parent; an element
                // with no text leaves the parent unchanged.
                label.getData().setParentLabel((parentId != null && !parentId.isEmpty()) ? new ObjectLabelRef(parentId) : null);
            }
        }
 

        Element domainIdElement = getSingleElement("domainLabelId", labelElement);
        if (domainIdElement != null)
        {
            Text domainIdText = (Text) domainIdElement.getFirstChild();
            if (domainIdText != null)
            {
                // The domain label is set directly from the XML through reflection; setDomainLabel
                // only sets it on new labels when they are committed.
                ObjectLabelRef domainRef = new ObjectLabelRef(domainIdText.getData());
                ReflectionUtil.setDeclaredField(ObjectLabelData.class, "domainLabel", label.getData(), domainRef);
            }
        }

        Element publishableElement = getSingleElement("publishable", labelElement);
        if (publishableElement != null) 
        {
            Text publishableText = (Text) publishableElement.getFirstChild();
            if (publishableText != null)
            {
                // Boolean.valueOf gives false for any text other than "true", ignoring case.
                label.getData().setPublishable(Boolean.valueOf(publishableText.getData()));
            }
        }

        processMemberXML(label, labelElement);
        processPropertyXML(label, labelElement);
        processLocalizedDataXML(label, labelElement);
        processAspectXML(label, labelElement);
    }
    
    /**
     * Processes information regarding members that are included in the record XML.
     * @throws ApplicationException 
     */
    protected void processMemberXML(final ObjectLabel label, final Element labelElement)
        throws ApplicationException
    {
        Element membersElement = getSingleElement("members", labelElement);
        if (membersElement == null)
        {
            return;
        }

        String memberId;
        final NodeList memberElements = labelElement.getElementsByTagName("member");
        final int numMembers = memberElements.getLength();
        for (int i = 0; i < numMembers; i++)
        {
            memberId = null;
            
            final Element memberElement = (Element)memberElements.item(i);
            if (memberElement != null)
            {
                Text memberIdText = (Text)memberElement.getFirstChild();
                if (memberIdText != null)
                {
                    memberId = memberIdText.getData();
                }
            }
            
            // An empty or missing member id is added as a null member. Such members are stored,
            // but they get no reverse reference and are not written back to XML.
            label.getData().addMember((memberId == null || memberId.length() == 0) ? null : new ManagedObjectVCMRef(memberId));
        }
    }
    
    /**
     * Processes information regarding properties that are included in the record XML.
     * @throws ApplicationException 
     */
    protected void processPropertyXML(final ObjectLabel label, final Element labelElement)
        throws ApplicationException
    {
        Element propertiesElement = getSingleElement("properties", labelElement);
        if (propertiesElement == null)
        {
            return;
        }

        String propertyName;
        String propertyValue;
        final NodeList propertyElements = labelElement.getElementsByTagName("property");
        final int numProperties = propertyElements.getLength();
        for (int i = 0; i < numProperties; i++)
        {
            final Element propertyElement = (Element)propertyElements.item(i);

            propertyName = null;
            final Element propertyNameElement = getSingleElement("propertyName", propertyElement);
            if (propertyNameElement != null)
            {
                Text propertyNameText = (Text)propertyNameElement.getFirstChild();
                if (propertyNameText != null)
                {
                    propertyName = propertyNameText.getData();
                }
            }
            
            propertyValue = null;
            final Element propertyValueElement = getSingleElement("propertyValue", propertyElement);
            if (propertyValueElement != null)
            {
                Text propertyValueText = (Text)propertyValueElement.getFirstChild();
                if (propertyValueText != null)
                {
                    propertyValue = propertyValueText.getData();
                }
            }
            
            // A property is set even when its name or value element is missing, in which case null
            // is passed.
            label.getData().setPropertyValue(propertyName, propertyValue);
        }
    }
    
    /**
     * Processes information regarding localizedData that are included in the record XML.
     * @throws ApplicationException 
     */
    protected void processLocalizedDataXML(final ObjectLabel label, final Element labelElement)
        throws ApplicationException
    {
        Element localizedDataEntriesElement = getSingleElement("localizedDataEntries", labelElement);
        if (localizedDataEntriesElement == null)
        {
            return;
        }

        String localeId;
        String localizedName;
        final NodeList localizedDataElements = labelElement.getElementsByTagName("localizedData");
        final int numLocalizedData = localizedDataElements.getLength();
        for (int i = 0; i < numLocalizedData; i++)
        {
            final Element localizedDataElement = (Element)localizedDataElements.item(i);

            localeId = null;
            Element localeIdElement = getSingleElement("locale", localizedDataElement);
            if (localeIdElement != null)
            {
                final Text localeIdText = (Text)localeIdElement.getFirstChild();
                if (localeIdText != null)
                {
                    localeId = localeIdText.getData();
                }
            }
            
            localizedName = null;
            final Element localizedNameElement = getSingleElement("name", localizedDataElement);
            if (localizedNameElement != null)
            {
                final Text localizedNameText = (Text)localizedNameElement.getFirstChild();
                if (localizedNameText != null)
                {
                    localizedName = localizedNameText.getData();
                }
            }
            
            ObjectLabelLocalizedData localizedData = new ObjectLabelLocalizedData();
            // An empty or missing locale id gives the entry a null locale, so the entry is left
            // out when the label is written back to XML.
            localizedData.setLocale((localeId == null || localeId.length() == 0) ? null : new AsLocaleRef(localeId));
            localizedData.setName(localizedName);
            label.getData().addLocalizedData(localizedData);
        }
    }

    /**
     * Processes information regarding aspects that are included in the record XML.
     *
     * @param label The ObjectLabel in question.
     * @param labelElement The XML element describing the ObjectLabel.
     *
     * @throws ApplicationException 
     */
    protected void processAspectXML(final ObjectLabel label, final Element labelElement)
        throws ApplicationException
    {
        final Element aspectsElement = getSingleElement("aspects", labelElement);
        if (aspectsElement == null)
        {
            return;
        }

        String aspectName;
        final NodeList aspectElements = labelElement.getElementsByTagName("aspect");
        final int numAspects = aspectElements.getLength();
        // The array is sized to the number of aspect elements found, and each slot is filled in
        // the loop below.
        final ObjectLabelAspectData[] aspects = new ObjectLabelAspectData[numAspects];

        for (int i = 0; i < numAspects; i++)
        {
            final Element aspectElement = (Element)aspectElements.item(i);

            aspectName = null;
            final Element aspectNameElement = getSingleElement("aspectName", aspectElement);
            if (aspectNameElement != null)
            {
                final Text aspectNameText = (Text)aspectNameElement.getFirstChild();
                if (aspectNameText != null)
                {
                    aspectName = aspectNameText.getData();
                }
            }

            final ObjectLabelAspectData aspect = new ObjectLabelAspectData();
            aspect.setAspectName(aspectName);
            aspects[i] = aspect;
        }

        // The aspect data is replaced only when at least one aspect element is present. An empty
        // aspects element leaves the label's existing aspect data in place.
        if (numAspects > 0)
        {
            final ObjectLabelData.ObjectLabelAspectDataBridge aspectDataBridge = (ObjectLabelData.ObjectLabelAspectDataBridge)ReflectionUtil.getDeclaredField(ObjectLabelData.class, 
                                                                                            "aspectDataBridge", label.getData());
            aspectDataBridge.setAspectData(aspects);
        }
    }
}

package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ITrackedChange;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ObjectTypeStructuralChangeTrackedProp;
import com.garderen.as.client.common.ObjectTypeTrackedProp;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IObjectTypeOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

/**
 * The type of managed objects: its name, the javabean class of its instances, its attributes and
 * relations. Instances of a type are created with newInstance.
 */
public class ObjectType extends ExtensibleApplicationObject
{
  private boolean structuralChangesAllowed;

  private boolean structuralChangesImpactInstances;

  public ObjectType()
  {
    super(new ObjectTypeData());
  }

  protected ObjectType(ObjectTypeData data)
  {
    super(data);
  }

  public static ObjectTypeRef getTypeObjectTypeRef()
  {
    return new ObjectTypeRef(AsObjectType.OBJECTTYPE_ID);
  }

  public ObjectTypeData getData()
  {
    return (ObjectTypeData) getBaseData();
  }

  /**
   * True when any attribute definition of the type is searchable, and for the type of the content
   * types: the search engine registers a content type with its attribute definitions, which a
   * record read by its top relation only (AsSearchRegListener, for other types) does not carry.
   */
  public boolean isSearchable()
  {
    if (AsObjectType.getInstance(asObjectTypeRef()).isContentType())
      return true;
    for (com.garderen.as.client.common.AttributeDefinitionData ad : getData().getAllAttributeDefinitions())
    {
      if (ad.getSearchable())
        return true;
    }
    return false;
  }

  /**
   * Whether the type has capabilities of its own (read, write, delete of its instances): content
   * types get them when they are created (server AsContentTypeCapabilitiesEventListener), the
   * static file type has them from the install (CapabilitiesInit).
   */
  public boolean hasGeneratedCapabilityDefinition()
  {
    return AsObjectType.CONTENTTYPE.getBaseClass().isInstance(this)
      || AsObjectType.getInstance(asObjectTypeRef()).isStaticFile();
  }

  /**
   * The prefix of the names of the type's own capabilities: its name in upper case (as the
   * capabilities of the system content types, Capabilities.VGNACTIONINPUTS_READ, ..., and the
   * console's checks, ConcreteAction.getContentItemCapability, name them), STATIC_FILE for the
   * static file type (Capabilities.STATIC_FILE_WRITE, ...).
   */
  public String getTypeCapabilityPrefix()
  {
    if (AsObjectType.getInstance(asObjectTypeRef()).isStaticFile())
      return "STATIC_FILE";
    return getData().getName() == null ? null : getData().getName().toUpperCase();
  }

  /**
   * Whether the type is marked multilingual, so its instances may form translation groups (its
   * data's multilingual option; the type itself belongs to none).
   */
  public boolean getMultilingual()
  {
    return getData().getMultilingual();
  }

  public void setData(ObjectTypeData data)
  {
    super.setData(data);
  }

  public String getName() throws ApplicationException
  {
    return getData().getName();
  }

  /**
   * This type as a reference, for the objects of this type.
   */
  ObjectTypeRef asObjectTypeRef()
  {
    return getId() == null ? null : new ObjectTypeRef(getId());
  }

  /**
   * An object type's reference is an object type reference (as ContentType's), so a query's result
   * matches the reference it was found by.
   */
  public ManagedObjectRef getManagedObjectRef() throws ApplicationException
  {
    return asObjectTypeRef();
  }

  /**
   * Creates a new, unsaved object of this type, of the javabean class the type names.
   */
  public ManagedObject newInstance() throws ApplicationException
  {
    String className = getData().getJavaClassName();
    try
    {
      ManagedObject mo = (ManagedObject) Class.forName(className).newInstance();
      mo.setObjectType(this);
      return mo;
    }
    catch (Exception e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject(ClientJavaBeanMsg.ERR_CANNOT_CREATE_INSTANCE_YET, className);
      throw ApplicationException.getOne(ASErrorCode.INSTANTIATION_ERROR, ObjectType.class, mo, e);
    }
  }

  // ---------------------------------------------------------------- finders

  public static ObjectType findByName(String name) throws ApplicationException, ValidationException
  {
    return getLocalOps().findByName(name);
  }

  public static ObjectType findById(ObjectTypeRef ref) throws ApplicationException, ValidationException
  {
    return (ObjectType) getLocalOps().findById(ref);
  }

  public static IPagingList findByIds(ObjectTypeRef[] refs) throws ApplicationException, ValidationException
  {
    return getLocalOps().findByIds(refs);
  }

  public static ObjectType findByContentManagementId(ManagedObjectVCMRef cmid) throws ApplicationException, ValidationException
  {
    return (ObjectType) getLocalOps().findByContentManagementId(cmid);
  }

  public static ObjectType findByContentManagementId(ManagedObjectVCMRef cmid, RequestParameters rp)
    throws ApplicationException, ValidationException
  {
    return (ObjectType) getLocalOps().findByContentManagementId(cmid, rp);
  }

  public static IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids) throws ApplicationException, ValidationException
  {
    return getLocalOps().findByContentManagementIds(ids);
  }

  public static IPagingList findAll() throws ApplicationException
  {
    return findAll(null);
  }

  public static IPagingList findAll(RequestParameters rp) throws ApplicationException
  {
    try
    {
      return getLocalOps().findAll(rp);
    }
    catch (ValidationException e)
    {
      throw ApplicationException.getOne(ObjectType.class, e);
    }
  }

  /**
   * The type of the object with the given content-management id.
   */
  public static ObjectTypeRef findObjectTypeRef(ManagedObjectVCMRef cmid) throws ApplicationException, ValidationException
  {
    return getLocalOps().findObjectTypeRef(cmid);
  }

  public static void clearCache() throws ApplicationException
  {
    getLocalOps().clearCache();
  }

  public static void flushObjectType(ObjectTypeRef ref) throws ApplicationException
  {
    getLocalOps().flushObjectType(ref);
  }

  // ---------------------------------------------------------------- instances

  public int findObjectCount() throws ApplicationException
  {
    return getLocalOps().findObjectCount(asObjectTypeRef());
  }

  public boolean hasInstances() throws ApplicationException
  {
    return !isNew() && getLocalOps().hasInstances(asObjectTypeRef());
  }

  public boolean hasMultilingualInstances() throws ApplicationException
  {
    return !isNew() && getLocalOps().hasMultilingualInstances(asObjectTypeRef());
  }

  public boolean hasTargetedInstances() throws ApplicationException
  {
    return !isNew() && getLocalOps().hasTargetedInstances(asObjectTypeRef());
  }

  // ---------------------------------------------------------------- structural changes

  public boolean isStructuralChangesAllowed()
  {
    return structuralChangesAllowed;
  }

  /**
   * Whether a commit may change the structure (attributes, relations, keys) of the type.
   */
  public void setStructuralChangesAllowed(boolean allowed)
  {
    structuralChangesAllowed = allowed;
  }

  public boolean getStructuralChangesImpactInstances()
  {
    return structuralChangesImpactInstances;
  }

  /**
   * Whether a commit of structural changes may change the existing instances of the type.
   */
  public void setStructuralChangesImpactInstances(boolean impact)
  {
    structuralChangesImpactInstances = impact;
  }

  public boolean hasPrimaryKeyAttributeChanges()
  {
    return hasChanges(ObjectTypeStructuralChangeTrackedProp.ADDED_PRIMARY_KEY_ATTRIBUTES)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.REMOVED_PRIMARY_KEY_ATTRIBUTES);
  }

  public boolean hasAttributeXmlNameChanges()
  {
    return hasChanges(ObjectTypeStructuralChangeTrackedProp.MODIFIED_ATTRIBUTE_XML_NAME);
  }

  /**
   * True if the XML name of an attribute or of a relation changed.
   */
  public boolean hasXmlNameChanges()
  {
    return hasAttributeXmlNameChanges()
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.MODIFIED_RELATION_XML_NAME);
  }

  /**
   * True if attributes kept in an outside data source were added or removed.
   */
  public boolean hasDataSourceChanges()
  {
    return hasChanges(ObjectTypeStructuralChangeTrackedProp.ADDED_NON_REQUIRED_DATA_SOURCE_ATTRIBUTES)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.ADDED_REQUIRED_DATA_SOURCE_ATTRIBUTES)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.REMOVED_NON_REQUIRED_DATA_SOURCE_ATTRIBUTES)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.REMOVED_REQUIRED_DATA_SOURCE_ATTRIBUTES);
  }

  /**
   * True if attribute data generators changed; with definiteOnly, only changes that reach every
   * instance (those of required attributes).
   */
  public boolean hasDataGeneratorChanges(boolean definiteOnly)
  {
    if (hasChanges(ObjectTypeStructuralChangeTrackedProp.ADDED_REQUIRED_ATTRIBUTE_DATA_GENERATOR)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.REMOVED_REQUIRED_ATTRIBUTE_DATA_GENERATOR)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.ENABLED_ATTRIBUTE_DATA_GENERATOR_REQUIRED))
    {
      return true;
    }
    return !definiteOnly
        && (hasChanges(ObjectTypeStructuralChangeTrackedProp.ADDED_ATTRIBUTE_DATA_GENERATOR)
            || hasChanges(ObjectTypeStructuralChangeTrackedProp.REMOVED_ATTRIBUTE_DATA_GENERATOR)
            || hasChanges(ObjectTypeStructuralChangeTrackedProp.ADDED_NON_REQUIRED_ATTRIBUTE_DATA_GENERATOR)
            || hasChanges(ObjectTypeStructuralChangeTrackedProp.REMOVED_NON_REQUIRED_ATTRIBUTE_DATA_GENERATOR));
  }

  /**
   * True if references changed; with definiteOnly, only changes that reach every instance
   * (those of required references).
   */
  public boolean hasReferenceChanges(boolean definiteOnly)
  {
    if (hasChanges(ObjectTypeStructuralChangeTrackedProp.ADDED_REQUIRED_REFERENCES)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.REMOVED_REQUIRED_REFERENCES)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REQUIRED_REFERENCE_REFERENCE_TYPE)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REQUIRED_REFERENCE_REFERENCED_CONTENT_TYPE)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REQUIRED_REFERENCE_KEYS)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.ENABLED_REFERENCE_REQUIRED))
    {
      return true;
    }
    return !definiteOnly
        && (hasChanges(ObjectTypeStructuralChangeTrackedProp.ADDED_NON_REQUIRED_REFERENCES)
            || hasChanges(ObjectTypeStructuralChangeTrackedProp.REMOVED_NON_REQUIRED_REFERENCES)
            || hasChanges(ObjectTypeStructuralChangeTrackedProp.MODIFIED_NON_REQUIRED_REFERENCE_REFERENCE_TYPE)
            || hasChanges(ObjectTypeStructuralChangeTrackedProp.MODIFIED_NON_REQUIRED_REFERENCE_REFERENCED_CONTENT_TYPE)
            || hasChanges(ObjectTypeStructuralChangeTrackedProp.MODIFIED_NON_REQUIRED_REFERENCE_KEYS)
            || hasChanges(ObjectTypeStructuralChangeTrackedProp.ADDED_REFERENCE_KEYS)
            || hasChanges(ObjectTypeStructuralChangeTrackedProp.REMOVED_REFERENCE_KEYS)
            || hasChanges(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REFERENCE_KEY_SEQUENCE)
            || hasChanges(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REFERENCE_KEY_ATTRIBUTE_NAME));
  }

  public boolean hasPersistenceTypeChanges()
  {
    return hasChanges(ObjectTypeTrackedProp.PERSISTENCE_TYPE);
  }

  /**
   * True if structural changes were made that reach every instance (the definite ones: those of
   * primary keys and of required attributes, relations, references and data generators).
   */
  public boolean hasStructuralChangesWithImpactToInstances()
  {
    return hasPrimaryKeyAttributeChanges()
        || hasDataGeneratorChanges(true)
        || hasReferenceChanges(true)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.ADDED_REQUIRED_EXTENSIBLE_ATTRIBUTES)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.REMOVED_REQUIRED_EXTENSIBLE_ATTRIBUTES)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.ADDED_REQUIRED_DATA_SOURCE_ATTRIBUTES)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.REMOVED_REQUIRED_DATA_SOURCE_ATTRIBUTES)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.ADDED_REQUIRED_RELATIONS)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.REMOVED_REQUIRED_RELATIONS)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.ENABLED_ATTRIBUTE_REQUIRED)
        || hasChanges(ObjectTypeStructuralChangeTrackedProp.ENABLED_RELATION_REQUIRED);
  }

  /**
   * The problems found in the definition of this type (see ObjectTypeData.validate); empty when
   * there are none.
   */
  public MsgObject[] validate()
  {
    return getData().validate();
  }

  public boolean hasStructuralChanges()
  {
    for (ITrackedChange change : getChanges())
    {
      if (change.getProperty() instanceof ObjectTypeStructuralChangeTrackedProp)
      {
        return true;
      }
    }
    return false;
  }

  protected Class getLogicInterface()
  {
    return IObjectTypeOps.class;
  }

  private static IObjectTypeOps getLocalOps() throws ApplicationException
  {
    try
    {
      return (IObjectTypeOps) OpsFactory.create(IObjectTypeOps.class);
    }
    catch (ApplicationException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
      throw ApplicationException.getOne(ObjectType.class, mo, e);
    }
  }
}

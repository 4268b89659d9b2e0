package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.ComputedMoReferenceInstance;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeValueChange;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ref.AttributeDataRef;
import com.garderen.as.client.common.DataLocalizer;
import com.garderen.as.client.common.DataObject;
import com.garderen.as.client.common.IChangeContext;
import com.garderen.as.client.common.IChangeTracker;
import com.garderen.as.client.common.ITrackedChange;
import com.garderen.as.client.common.ITrackedProp;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ManagedObjectTrackedProp;
import com.garderen.as.client.common.ManagedObjectWorkflowMode;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.common.ref.VCMObjectRef;
import com.garderen.as.client.ejb.IManagedObjectOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.server.logic.common.IDALogic;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base class of every managed object: an object with content-management metadata (id, name,
 * status, project path, dates, access control), a mapping row to its backing record, tracked
 * changes, and the ops interface that persists it. The finders and commit/remove go through the
 * ops named by getLogicInterface.
 */
public abstract class ManagedObject implements IAttributedObject, IChangeTracker, Serializable,
    com.garderen.as.client.common.wrapper.IThumbnailWrapper
{
  private DataObject baseData;

  private ManagedObjectMapData map = new ManagedObjectMapData();

  private ObjectType objectType;

  private boolean readOnlyProxy;

  private boolean preserveAppId;

  private boolean isNew = true;

  private boolean resetStatusAfterCommit = true;

  private boolean autoEnlist = true;

  private String taskId;

  private ManagedObjectWorkflowMode updateWorkflowMode;

  private ManagedObjectWorkflowMode createWorkflowMode;

  /** Changes made on this object itself; its metadata and data track their own. */
  private DataLocalizer changes = new DataLocalizer();

  /** Data objects whose changes count as changes of this object. */
  private List<IChangeTracker> childTrackers = new ArrayList<IChangeTracker>();

  /** Ad hoc references by reference name. */
  private Map<String, Set<AdhocMoReferenceInstance>> adhocReferences =
      new HashMap<String, Set<AdhocMoReferenceInstance>>();

  /** Computed references by reference name; set by the server persistors with the ad hoc ones. */
  private Map<String, Set<ComputedMoReferenceInstance>> computedReferences =
      new HashMap<String, Set<ComputedMoReferenceInstance>>();

  /** Whether the server has filled in the reference data (computed and ad hoc references). */
  private boolean referenceDataLoaded;

  private PersistenceParameters persistenceParameters = new PersistenceParameters();

  /** Attribute values by attribute name, in the order they were set. */
  private Map<String, AttributeData> attributes = new LinkedHashMap<String, AttributeData>();

  protected ManagedObject()
  {
    changes.setChangeTracking(getChangeTrackingDefault());
  }

  protected ManagedObject(DataObject data)
  {
    this();
    baseData = data;
  }

  // ---------------------------------------------------------------- finders and factories

  /**
   * Creates a new, unsaved object of the type registered under the given name.
   */
  public static ManagedObject newInstance(String objectTypeName) throws ApplicationException
  {
    ObjectType ot;
    try
    {
      ot = ObjectType.findByName(objectTypeName);
    }
    catch (ValidationException e)
    {
      throw ApplicationException.getOne(ManagedObject.class, e);
    }
    if (ot == null)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject(ClientJavaBeanMsg.ERR_CANNOT_CREATE_INSTANCE_YET, objectTypeName);
      throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, ManagedObject.class, mo);
    }
    return ot.newInstance();
  }

  public static ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid)
    throws ApplicationException, ValidationException
  {
    return findByContentManagementId(cmid, null);
  }

  public static ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid, RequestParameters rp)
    throws ApplicationException, ValidationException
  {
    return getLocalOps().findByContentManagementId(cmid, rp);
  }

  public static IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids)
    throws ApplicationException, ValidationException
  {
    return findByContentManagementIds(ids, null);
  }

  public static IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids, RequestParameters rp)
    throws ApplicationException, ValidationException
  {
    return getLocalOps().findByContentManagementIds(ids, rp);
  }

  public static ManagedObject findById(ManagedObjectRef id) throws ApplicationException, ValidationException
  {
    return findById(id, null);
  }

  public static ManagedObject findById(ManagedObjectRef id, RequestParameters rp)
    throws ApplicationException, ValidationException
  {
    return getLocalOps().findById(id, rp);
  }

  public static IPagingList findByIds(ManagedObjectRef[] ids) throws ApplicationException, ValidationException
  {
    return findByIds(ids, null);
  }

  public static IPagingList findByIds(ManagedObjectRef[] ids, RequestParameters rp)
    throws ApplicationException, ValidationException
  {
    return getLocalOps().findByIds(ids, rp);
  }

  /**
   * Finds the objects of a type by a where clause over its columns; queryArgs fill its '?'
   * parameters.
   */
  public static IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query,
                                                      String tableExtras, Object[] queryArgs)
    throws ApplicationException
  {
    return getLocalOps().findManagedObjectsByQuery(objectTypeRef, query, tableExtras, queryArgs);
  }

  /**
   * Creates an object of the given type from its XML form, committing it if asked.
   */
  public static ManagedObject importXML(ObjectTypeRef objectTypeRef, String xml, boolean commit)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return getOps(objectTypeRef).importXML(objectTypeRef, xml, commit);
  }

  public static ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps xml, IImportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return getOps(objectTypeRef).importXML(objectTypeRef, xml, control);
  }

  /**
   * Imports an object from XML read in this VM (the import of a package on the server), through
   * the ops of its type, which hold its import handler.
   */
  public static ManagedObject importXML(ObjectTypeRef objectTypeRef, java.io.Reader xml, IImportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return getOps(objectTypeRef).importXMLLocal(objectTypeRef, xml, control);
  }

  /**
   * Removes the given objects from the object cache.
   */
  public static void expireFromCache(ManagedObjectVCMRef[] vcmRefs) throws ApplicationException, AuthorizationException
  {
    getLocalOps().expireFromCache(vcmRefs);
  }

  /**
   * The given references whose objects can still be retrieved, in the given order.
   */
  public static ManagedObjectVCMRef[] filterAvailableReferences(ManagedObjectVCMRef[] refs)
    throws ApplicationException, ValidationException
  {
    Set<ManagedObjectVCMRef> found = new HashSet<ManagedObjectVCMRef>();
    for (Object mo : findByContentManagementIds(refs).asList())
    {
      if (mo != null)
      {
        found.add(((ManagedObject) mo).getContentManagementId());
      }
    }
    List<ManagedObjectVCMRef> available = new ArrayList<ManagedObjectVCMRef>();
    for (ManagedObjectVCMRef ref : refs)
    {
      if (found.contains(ref))
      {
        available.add(ref);
      }
    }
    return available.toArray(new ManagedObjectVCMRef[available.size()]);
  }

  /**
   * The references among the given ones whose objects are in the current stage.
   */
  public static ManagedObjectRef[] filterAvailableReferences(ManagedObjectRef[] refs)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return getLocalOps().filterRefsForCurrentStage(refs);
  }

  public static ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef ref)
    throws ApplicationException, ValidationException
  {
    if (ref == null)
    {
      return null;
    }
    ManagedObject mo = findById(ref);
    return mo == null ? null : mo.getContentManagementId();
  }

  public static ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (vcmRef == null)
    {
      return null;
    }
    return getLocalOps().asManagedObjectRef(vcmRef);
  }

  /**
   * Encodes a name for use in a friendly URL, with the configured encoder.
   */
  public static String encodeFurlName(String name) throws ApplicationException
  {
    return furlNameEncoderDecoder().encode(name);
  }

  /**
   * Reverses encodeFurlName.
   */
  public static String decodeFurlName(String furlName) throws ApplicationException
  {
    return furlNameEncoderDecoder().decode(furlName);
  }

  /**
   * The configured friendly-URL name coder, from PluggableInterfaceFactory. That factory also
   * serves the server's pluggable services, so it is reached by name rather than linked here.
   */
  private static IFurlNameEncoderDecoder furlNameEncoderDecoder() throws ApplicationException
  {
    try
    {
      return (IFurlNameEncoderDecoder) Class.forName(PLUGGABLE_INTERFACE_FACTORY)
          .getMethod("getFurlNameEncoderDecoder").invoke(null);
    }
    catch (java.lang.reflect.InvocationTargetException e)
    {
      throw ApplicationException.getOne(ManagedObject.class, e.getCause());
    }
    catch (Exception e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject(ClientJavaBeanMsg.ERR_METHOD_NOT_FOUND, PLUGGABLE_INTERFACE_FACTORY);
      throw ApplicationException.getOne(ASErrorCode.CLASS_NOT_FOUND_ERROR, ManagedObject.class, mo, e);
    }
  }

  private static final String PLUGGABLE_INTERFACE_FACTORY = "com.garderen.as.common.pluggable.PluggableInterfaceFactory";

  /**
   * Whether the object has been published.
   */
  public static boolean isPublished(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException, ValidationException
  {
    return getLocalOps().isPublished(ref);
  }

  public static boolean isPublished(ManagedObjectRef ref) throws ApplicationException, AuthorizationException, ValidationException
  {
    return isPublished(asManagedObjectVCMRef(ref));
  }

  /**
   * The objects that refer to the given object.
   */
  public static ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef referent)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return getLocalOps().getReferringManagedObjects(referent);
  }

  /**
   * The objects the given object refers to.
   */
  public static ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef referrer)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return getLocalOps().getReferredManagedObjects(referrer);
  }

  /**
   * The objects that refer to this object. Subclasses with their own reference rules (sites,
   * channels) apply the status check; here every referrer counts.
   */
  public ManagedObjectVCMRef[] findAllReferences(boolean doStatusCheck)
    throws ApplicationException, ValidationException
  {
    try
    {
      return getReferringManagedObjects(getContentManagementId());
    }
    catch (AuthorizationException e)
    {
      throw ApplicationException.getOne(this, e);
    }
  }

  /**
   * The server logic class that handles the objects from ids[startOffset] to ids[endOffset]
   * (inclusive): that of their type if they share one, else that of all managed objects.
   */
  public static Class getLogicClass(ManagedObjectRef[] ids, int startOffset, int endOffset)
    throws ApplicationException, ValidationException
  {
    ObjectTypeRef type = null;
    for (int i = startOffset; i <= endOffset && i < ids.length; i++)
    {
      ObjectTypeRef t = ids[i].getObjectTypeRef();
      if (type == null)
      {
        type = t;
      }
      else if (!type.equals(t))
      {
        type = null;
        break;
      }
    }
    Class ops = IManagedObjectOps.class;
    ObjectType ot = type == null ? null : ObjectType.findById(type);
    if (ot != null)
    {
      ops = ot.newInstance().getLogicInterface();
    }
    try
    {
      return Class.forName((String) ops.getField("AS_OPS_LOGIC_LOCAL").get(null));
    }
    catch (Exception e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject(ClientJavaBeanMsg.ERR_OPSFACTORY_CREATE, ops.getName());
      throw ApplicationException.getOne(ASErrorCode.CLASS_NOT_FOUND_ERROR, ManagedObject.class, mo, e);
    }
  }

  // ---------------------------------------------------------------- persistence

  /**
   * Saves this object and its dependents; afterwards this object holds the saved state.
   */
  public void commit() throws ApplicationException, AuthorizationException, ValidationException
  {
    checkWritable();
    ManagedObject saved = getOps().commit(this);
    refresh(saved);
  }

  /**
   * Saves this object with primitive persistence (the plain save of its data, without the
   * checks and side work of a full commit).
   */
  public void primitiveCommit() throws ApplicationException, AuthorizationException, ValidationException
  {
    boolean primitive = persistenceParameters.getUsePrimitivePersistence();
    persistenceParameters.setUsePrimitivePersistence(true);
    try
    {
      commit();
    }
    finally
    {
      persistenceParameters.setUsePrimitivePersistence(primitive);
    }
  }

  /**
   * Deletes this object.
   */
  public void remove() throws ApplicationException, AuthorizationException, ValidationException
  {
    checkWritable();
    getOps().delete(this);
  }

  /**
   * Marks this object as modified without changing it, optionally running its update workflow.
   */
  public void touch() throws ApplicationException, AuthorizationException, ValidationException
  {
    touch(false);
  }

  public void touch(boolean workflow) throws ApplicationException, AuthorizationException, ValidationException
  {
    getOps().touch(this, workflow);
  }

  /**
   * Marks this object as modified, as the parameters say (e.g. whether workflows start).
   */
  public void touch(TouchRequestParameters params) throws ApplicationException, AuthorizationException, ValidationException
  {
    getOps().touch(this, params);
  }

  /**
   * Returns the XML form of this object.
   */
  public String toXML() throws ApplicationException
  {
    return getOps().toXML(this);
  }

  /**
   * Returns the XML export of this object.
   */
  public String exportXML() throws ApplicationException, AuthorizationException, ValidationException
  {
    StringWriter writer = new StringWriter();
    exportXML(writer, new ExportXMLControl());
    return writer.toString();
  }

  /**
   * Writes the XML export of this object to the writer.
   */
  public void exportXML(Writer writer, IExportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    StreamOps so = getOps().exportXML(this, control);
    so.downloadWriter(writer);
  }

  /**
   * Takes over the state of the given copy (the saved copy returned by the server).
   */
  protected void refresh(ManagedObject saved) throws ApplicationException, AuthorizationException, ValidationException
  {
    if (saved == null || saved == this)
    {
      return;
    }
    baseData = saved.baseData;
    map = saved.map;
    objectType = saved.objectType;
    isNew = false;
    adhocReferences = saved.adhocReferences;
    computedReferences = saved.computedReferences;
    referenceDataLoaded = saved.referenceDataLoaded;
    attributes = saved.attributes;
    clearChanges();
  }

  private void checkWritable() throws ApplicationException
  {
    if (readOnlyProxy)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject(ClientJavaBeanMsg.ERR_OBJECT_IS_READONLY);
      throw ApplicationException.getOne(ASErrorCode.INVALID_STATE, this, mo);
    }
  }

  /**
   * The ops interface that persists objects of this class.
   */
  protected abstract Class getLogicInterface();

  /**
   * The class of the data object of this class; null if the class keeps no data object.
   */
  protected Class getDataObjectClass()
  {
    return baseData == null ? null : baseData.getClass();
  }

  protected IManagedObjectOps getOps() throws ApplicationException
  {
    try
    {
      return (IManagedObjectOps) OpsFactory.create(getLogicInterface());
    }
    catch (ApplicationException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject(ClientJavaBeanMsg.ERR_RETRIEVING_OPSOBJECT);
      throw ApplicationException.getOne(getClass(), mo, e);
    }
  }

  /**
   * The server's default access logic of managed objects, loaded by name like the ops logic
   * classes (OpsFactory), since it exists only on the server side.
   */
  private static final String DEFAULT_DA_LOGIC = "com.garderen.as.server.logic.common.ManagedObjectDALogic";

  /**
   * The access logic of this object (default ACL, authorized groups passed between parents and
   * children). Classes with their own access logic override this.
   */
  IDALogic getDALogic() throws ApplicationException
  {
    try
    {
      return (IDALogic) Class.forName(DEFAULT_DA_LOGIC).getConstructor(ManagedObject.class).newInstance(this);
    }
    catch (Exception e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject(ClientJavaBeanMsg.ERR_OPSFACTORY_CREATE, DEFAULT_DA_LOGIC);
      throw ApplicationException.getOne(ASErrorCode.CLASS_NOT_FOUND_ERROR, this, mo, e);
    }
  }

  /**
   * The capabilities that apply to objects of this class: those its ops logic declares.
   */
  public Capability[] getAllCapabilities() throws ApplicationException
  {
    return (Capability[]) invokeOps("getAllCapabilities");
  }

  /**
   * The capabilities that the ops logic of this class adds.
   */
  public Capability[] getNewCapabilities() throws ApplicationException
  {
    return (Capability[]) invokeOps("getNewCapabilities");
  }

  /**
   * Calls a no-argument method that the ops logic has beyond the ops interface, on an instance of
   * the logic class the interface names (an ops bean's view offers only the interface).
   */
  private Object invokeOps(String method) throws ApplicationException
  {
    try
    {
      Object ops = OpsFactory.createPojo(getLogicInterface());
      return ops.getClass().getMethod(method).invoke(ops);
    }
    catch (Exception e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject(ClientJavaBeanMsg.ERR_METHOD_NOT_FOUND, method);
      throw ApplicationException.getOne(ASErrorCode.NOSUCH_METHOD_ERROR, this, mo, e);
    }
  }

  /**
   * The ops of the objects of a type, whose persistor reads their data: with no type, those of
   * object types (an object type has none); for a type not found, those of all managed objects.
   */
  private static IManagedObjectOps getOps(ObjectTypeRef type) throws ApplicationException, ValidationException
  {
    ObjectType ot = type == null ? null : ObjectType.findById(type);
    ManagedObject mo = type == null ? new ObjectType() : ot == null ? null : ot.newInstance();
    return mo == null ? getLocalOps() : mo.getOps();
  }

  private static IManagedObjectOps getLocalOps() throws ApplicationException
  {
    try
    {
      return (IManagedObjectOps) OpsFactory.create(IManagedObjectOps.class);
    }
    catch (ApplicationException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject(ClientJavaBeanMsg.ERR_RETRIEVING_OPSOBJECT);
      throw ApplicationException.getOne(ManagedObject.class, mo, e);
    }
  }

  // ---------------------------------------------------------------- state

  /**
   * The data object of this object; null for a class that keeps none.
   */
  public DataObject getBaseData()
  {
    return baseData;
  }

  public void setData(DataObject data)
  {
    baseData = data;
  }

  ManagedObjectMapData getMap()
  {
    return map;
  }

  void setMap(ManagedObjectMapData map)
  {
    this.map = map;
  }

  private ManagedObjectMetaData meta()
  {
    return map.getMetaData();
  }

  public boolean isNew()
  {
    return isNew;
  }

  public void setNew(boolean isNew)
  {
    this.isNew = isNew;
  }

  public boolean isReadOnlyProxy()
  {
    return readOnlyProxy;
  }

  void setReadOnlyProxy(boolean readOnly)
  {
    readOnlyProxy = readOnly;
  }

  boolean preserveAppId()
  {
    return preserveAppId;
  }

  void preserveAppId(boolean preserve)
  {
    preserveAppId = preserve;
  }

  public ObjectType getObjectType() throws ApplicationException
  {
    if (objectType == null)
    {
      ObjectTypeRef ref = getObjectTypeRef();
      if (ref != null)
      {
        try
        {
          objectType = ObjectType.findById(ref);
        }
        catch (ValidationException e)
        {
          throw ApplicationException.getOne(this, e);
        }
      }
    }
    return objectType;
  }

  void setObjectType(ObjectType ot)
  {
    objectType = ot;
    if (ot != null && meta().getObjectTypeId() == null)
    {
      meta().setObjectTypeId(ot.asObjectTypeRef());
    }
  }

  /**
   * The type of this object, as recorded in its metadata or given by the type set on it.
   */
  public ObjectTypeRef getObjectTypeRef() throws ApplicationException
  {
    ObjectTypeRef ref = meta().getObjectTypeId();
    if (ref == null && objectType != null)
    {
      ref = objectType.asObjectTypeRef();
    }
    return ref;
  }

  public ManagedObjectVCMRef getContentManagementId()
  {
    return meta().getContentManagementId();
  }

  /**
   * The id of the record backing this object, from its mapping row.
   */
  public ManagedObjectVCMRef getRecordId()
  {
    return map.getRecordId();
  }

  /**
   * The reference by application id; null while the object is new.
   */
  public ManagedObjectRef getManagedObjectRef() throws ApplicationException
  {
    if (isNew())
    {
      return null;
    }
    return new ManagedObjectRef(map);
  }

  /**
   * The key attributes that identify the backing record; none for an object without a record.
   */
  public AttributeData[] getPrimaryKeys() throws ApplicationException
  {
    return new AttributeData[0];
  }

  public SiteRef[] getSiteRefs() throws ApplicationException
  {
    return new SiteRef[0];
  }

  // ---------------------------------------------------------------- metadata

  public String getName() throws ApplicationException
  {
    return meta().getName();
  }

  public void setName(String name)
  {
    meta().setName(name);
  }

  public String getStatus()
  {
    return meta().getStatus();
  }

  public void setStatus(String status)
  {
    meta().setStatus(status);
  }

  /**
   * The object's status; one not yet given a status (a new object) is unapproved, since the callers
   * (ObjectLabel.manageStatus, the persistors' checks) read it without a null check.
   */
  public ManagedObjectStatus getManagedObjectStatus()
  {
    String status = getStatus();
    return status == null ? ManagedObjectStatus.UNAPPROVED : ManagedObjectStatus.getInstance(status);
  }

  public void setManagedObjectStatus(ManagedObjectStatus status)
  {
    setStatus(status == null ? null : status.toString());
  }

  public boolean isStatusApproved()
  {
    ManagedObjectStatus status = getManagedObjectStatus();
    return status != null && status.isApproved();
  }

  /**
   * Approves this object if it is not approved yet, unless its commit is to keep the current
   * status (setResetStatusAfterCommit(false)).
   */
  public void manageStatus()
  {
    if (resetStatusAfterCommit && !isStatusApproved())
    {
      setManagedObjectStatus(ManagedObjectStatus.APPROVED);
    }
  }

  public boolean isResetStatusAfterCommit()
  {
    return resetStatusAfterCommit;
  }

  public void setResetStatusAfterCommit(boolean reset)
  {
    resetStatusAfterCommit = reset;
  }

  public String getLogicalPath()
  {
    return meta().getLogicalPath();
  }

  public void setLogicalPath(String path)
  {
    meta().setLogicalPath(path);
  }

  public boolean isLogicalPathModified()
  {
    return hasChanges(ManagedObjectTrackedProp.LOGICAL_PATH);
  }

  public String getProjectPath()
  {
    return meta().getProjectPath();
  }

  public ManagedObjectVCMRef getParentProjectId()
  {
    return meta().getParentProjectId();
  }

  public AsLocaleRef getLocale()
  {
    return meta().getLocale();
  }

  public void setLocale(AsLocaleRef locale)
  {
    meta().setLocale(locale);
  }

  public boolean isLocaleModified()
  {
    return hasChanges(ManagedObjectTrackedProp.LOCALE);
  }

  /**
   * The name of the object in friendly URLs. Subclasses may derive it; getManagedFurlName is the
   * one kept with the object.
   */
  public String getFurlName() throws ApplicationException
  {
    return getManagedFurlName();
  }

  public String getManagedFurlName()
  {
    return meta().getFurlName();
  }

  public void setFurlName(String furlName)
  {
    meta().setFurlName(furlName);
  }

  public Date getPublishDate()
  {
    return meta().hasPublishDate() ? new Date(meta().getPublishDate()) : null;
  }

  public void setPublishDate(Date date)
  {
    if (date == null)
    {
      meta().clearPublishDate();
    }
    else
    {
      meta().setPublishDate(date.getTime());
    }
  }

  public Date getUnpublishDate()
  {
    // stored as 0 when unset (the table's column is not null)
    return meta().hasUnpublishDate() && meta().getUnpublishDate() != 0L ? new Date(meta().getUnpublishDate()) : null;
  }

  public void setUnpublishDate(Date date)
  {
    if (date == null)
    {
      meta().clearUnpublishDate();
    }
    else
    {
      meta().setUnpublishDate(date.getTime());
    }
  }

  public Date getLastPublishDate()
  {
    return meta().hasLastPublishDate() ? new Date(meta().getLastPublishDate()) : null;
  }

  public Date getLastUnpublishDate()
  {
    return meta().hasLastUnpublishDate() ? new Date(meta().getLastUnpublishDate()) : null;
  }

  public TranslationGroupRef getTranslationGroupId()
  {
    return meta().getTranslationGroupId();
  }

  public void setTranslationGroupId(TranslationGroupRef id)
  {
    meta().setTranslationGroupId(id);
  }

  public boolean isTranslationGroupIdModified()
  {
    return hasChanges(ManagedObjectTrackedProp.TRANSLATION_GROUP_ID);
  }

  public ManagedObjectVCMRef getTargetingRuleId()
  {
    return meta().getTargetingRuleId();
  }

  /**
   * The segments named by this object's targeting rule; empty without a rule.
   */
  public Set<ManagedObjectVCMRef> getReferredSegments()
    throws AuthorizationException, ValidationException, ApplicationException
  {
    ManagedObjectVCMRef ruleId = getTargetingRuleId();
    ManagedObject rule = ruleId == null ? null : findByContentManagementId(ruleId);
    return rule instanceof TargetingRule ? ((TargetingRule) rule).getReferredSegmentIds() : new HashSet<ManagedObjectVCMRef>();
  }

  public void setTargetingRuleId(ManagedObjectVCMRef id)
  {
    meta().setTargetingRuleId(id);
  }

  public boolean isTargetingRuleIdModified()
  {
    return hasChanges(ManagedObjectTrackedProp.TARGETING_RULE_ID);
  }

  public boolean getSharableTranslation()
  {
    return meta().getSharableTranslation();
  }

  public void setSharableTranslation(boolean sharable)
  {
    meta().setSharableTranslation(sharable);
  }

  public boolean isSharableTranslationModified()
  {
    return hasChanges(ManagedObjectTrackedProp.SHARABLE_TRANSLATION);
  }

  /**
   * Whether the object takes part in translation: whether it belongs to a translation group (as
   * the queries' "multilingual" and ObjectType.hasMultilingualInstances read it).
   */
  public boolean getMultilingual()
  {
    return getTranslationGroupId() != null;
  }

  /**
   * Makes the object multilingual by giving it a new translation group, stored on its commit, or
   * takes it out of its group.
   */
  public void setMultilingual(boolean multilingual)
  {
    if (multilingual != getMultilingual())
    {
      setTranslationGroupId(multilingual ? TranslationGroupRef.generateNew() : null);
    }
  }

  public String getAssetExternalIdentifier()
  {
    return meta().getAssetExternalIdentifier();
  }

  public void setAssetExternalIdentifier(String id)
  {
    meta().setAssetExternalIdentifier(id);
  }

  public Date getAssetExternalModDate()
  {
    return meta().hasAssetExternalModDate() ? new Date(meta().getAssetExternalModDate()) : null;
  }

  public void setAssetExternalModDate(Date date)
  {
    if (date == null)
    {
      meta().clearAssetExternalModDate();
    }
    else
    {
      meta().setAssetExternalModDate(date.getTime());
    }
  }

  public int getModCount() throws AuthorizationException
  {
    return meta().getModCount();
  }

  public String getCreator()
  {
    return meta().getCreator();
  }

  public Date getCreationTime()
  {
    return meta().getCreationTime();
  }

  public String getLastModifier()
  {
    return meta().getLastModifier();
  }

  public Date getLastModTime()
  {
    return meta().getLastModTime();
  }

  public String getLastModComment()
  {
    return meta().getLastModComment();
  }

  public String getLockOwner()
  {
    return meta().getLockOwner();
  }

  public Date getLockTime()
  {
    return meta().getLockTime();
  }

  public int getLockCount()
  {
    return meta().getLockCount();
  }

  public String getTaskId()
  {
    return taskId;
  }

  public void setTaskId(String taskId)
  {
    trackChange(ManagedObjectTrackedProp.TASK_ID);
    this.taskId = taskId;
  }

  // ---------------------------------------------------------------- access control

  public AccessControlList getAcl() throws ApplicationException
  {
    try
    {
      return meta().getAcl();
    }
    catch (AuthorizationException e)
    {
      throw ApplicationException.getOne(this, e);
    }
  }

  /**
   * Sets the access control list (and clears it with null). It is saved with the object.
   */

  public void setAcl(AccessControlList acl)
  {
    meta().setAcl(acl);
  }

  public boolean isAclModified()
  {
    return hasChanges(ManagedObjectTrackedProp.ACL);
  }

  public String[] getAuthorizedGroups()
  {
    return meta().getAuthorizedGroups();
  }

  public void setAuthorizedGroups(String[] groups)
  {
    meta().setAuthorizedGroups(groups);
  }

  public void clearAuthorizedGroups()
  {
    setAuthorizedGroups(null);
  }

  public boolean isAuthorizedGroupsModified()
  {
    return hasChanges(ManagedObjectTrackedProp.AUTHORIZED_GROUPS);
  }

  public boolean isApprovalStatusModified()
  {
    return hasChanges(ManagedObjectTrackedProp.APPROVAL_STATUS);
  }

  // ---------------------------------------------------------------- workflow

  public boolean isAutoEnlist()
  {
    return autoEnlist;
  }

  public void setAutoEnlist(boolean autoEnlist)
  {
    this.autoEnlist = autoEnlist;
  }

  /**
   * The mode for the update workflow: the one set, else the default of the class.
   */
  public ManagedObjectWorkflowMode getUpdateWorkflowMode()
  {
    return updateWorkflowMode != null ? updateWorkflowMode : getDefaultUpdateWorkflowMode();
  }

  public void setUpdateWorkflowMode(ManagedObjectWorkflowMode mode)
  {
    updateWorkflowMode = mode;
  }

  public ManagedObjectWorkflowMode getCreateWorkflowMode()
  {
    return createWorkflowMode;
  }

  public void setCreateWorkflowMode(ManagedObjectWorkflowMode mode)
  {
    createWorkflowMode = mode;
  }

  /**
   * The update workflow mode when none is set: every update runs the update workflow. Classes
   * that list the properties addressed in workflows choose SELECTIVE.
   */
  public ManagedObjectWorkflowMode getDefaultUpdateWorkflowMode()
  {
    return ManagedObjectWorkflowMode.FORCED;
  }

  /**
   * A new object runs its create workflow unless the create workflow mode suppresses it.
   */
  public boolean isCreateWorkflowRequired()
  {
    return isNew() && !ManagedObjectWorkflowMode.SUPPRESSED.equals(getCreateWorkflowMode());
  }

  /**
   * A saved object runs its update workflow when forced, never when suppressed, and in the
   * selective mode when a property addressed in workflows changed.
   */
  public boolean isUpdateWorkflowRequired()
  {
    if (isNew())
    {
      return false;
    }
    ManagedObjectWorkflowMode mode = getUpdateWorkflowMode();
    if (ManagedObjectWorkflowMode.FORCED.equals(mode))
    {
      return true;
    }
    if (ManagedObjectWorkflowMode.SUPPRESSED.equals(mode))
    {
      return false;
    }
    return hasChanges(getWorkflowRequiredProperties());
  }

  /**
   * The properties whose change needs approval. Subclasses add theirs to this mutable list.
   */
  protected List getApprovalRequiredProperties()
  {
    return new ArrayList<ITrackedProp>();
  }

  /**
   * The properties addressed in a workflow. Subclasses add theirs to this mutable list.
   */
  protected List getWorkflowRequiredProperties()
  {
    return new ArrayList<ITrackedProp>();
  }

  /**
   * The properties that hold ad hoc references. Subclasses add theirs.
   */
  protected List<ITrackedProp> getAdhocReferencePropertyProperties()
  {
    return new ArrayList<ITrackedProp>();
  }

  public boolean hasAdhocReferencePropertyChanges()
  {
    return hasChanges(getAdhocReferencePropertyProperties());
  }

  public boolean hasAdhocReferenceAttributeChanges()
  {
    return hasChanges(ManagedObjectTrackedProp.ATTRIBUTE) && !adhocReferences.isEmpty();
  }

  // ---------------------------------------------------------------- change tracking

  /**
   * Whether changes are tracked for this class. Subclasses change the default.
   */
  protected boolean getChangeTrackingDefault()
  {
    return true;
  }

  public boolean isChangeTracking()
  {
    return changes.isChangeTracking();
  }

  public IChangeContext getDefaultChangeContext()
  {
    return changes.getDefaultChangeContext();
  }

  /**
   * Sets the context given to the changes made from now on, on this object and the data it
   * tracks.
   */
  public void setDefaultChangeContext(IChangeContext context)
  {
    for (DataLocalizer tracker : trackers())
    {
      tracker.setDefaultChangeContext(context);
    }
  }

  /**
   * Records a change of the property made on this object (rather than on its metadata or data).
   */
  public void trackChange(ITrackedProp property)
  {
    changes.trackChange(property);
  }

  public void trackChange(ITrackedChange change)
  {
    changes.trackChange(change);
  }

  /**
   * Makes the changes of the child (a data object this object holds) count as changes of this
   * object.
   */
  public void addChildChangeTracker(IChangeTracker child)
  {
    if (child != null && indexOf(child) < 0)
    {
      childTrackers.add(child);
    }
  }

  public void removeChildChangeTracker(IChangeTracker child)
  {
    int i = indexOf(child);
    if (i >= 0)
    {
      childTrackers.remove(i);
    }
  }

  private int indexOf(IChangeTracker child)
  {
    for (int i = 0; i < childTrackers.size(); i++)
    {
      if (childTrackers.get(i) == child)
      {
        return i;
      }
    }
    return -1;
  }

  /**
   * The trackers holding the changes of this object: its own, its metadata's, its data's and
   * those of its child data objects.
   */
  private List<DataLocalizer> trackers()
  {
    List<DataLocalizer> all = new ArrayList<DataLocalizer>();
    all.add(changes);
    all.add(meta());
    if (baseData != null)
    {
      all.add(baseData);
    }
    for (IChangeTracker child : childTrackers)
    {
      if (child instanceof DataLocalizer && !all.contains(child))
      {
        all.add((DataLocalizer) child);
      }
    }
    return all;
  }

  public boolean hasChanges()
  {
    for (DataLocalizer tracker : trackers())
    {
      if (tracker.hasChanges())
      {
        return true;
      }
    }
    for (IChangeTracker child : childTrackers)
    {
      if (child.hasChanges())
      {
        return true;
      }
    }
    return false;
  }

  public boolean hasChanges(ITrackedProp property)
  {
    for (DataLocalizer tracker : trackers())
    {
      if (tracker.hasChanges(property))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * True if a property of the given name changed, or an attribute of that name (an
   * AttributeValueChange names it).
   */
  public boolean hasChanges(String propertyName)
  {
    for (ITrackedChange change : getChanges())
    {
      if (String.valueOf(change.getProperty()).equals(propertyName) || change instanceof AttributeValueChange
          && propertyName.equals(((AttributeValueChange) change).getName()))
      {
        return true;
      }
    }
    return false;
  }

  protected boolean hasChanges(List properties)
  {
    for (Object p : properties)
    {
      if (hasChanges((ITrackedProp) p))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * The changes of this object and of the data it tracks.
   */
  public List<ITrackedChange> getChanges()
  {
    List<ITrackedChange> all = new ArrayList<ITrackedChange>();
    for (DataLocalizer tracker : trackers())
    {
      all.addAll(tracker.getChanges());
    }
    return all;
  }

  public List<ITrackedChange> getChanges(ITrackedProp property)
  {
    List<ITrackedChange> all = new ArrayList<ITrackedChange>();
    for (DataLocalizer tracker : trackers())
    {
      all.addAll(tracker.getChanges(property));
    }
    return all;
  }

  /**
   * The properties changed in the given change context.
   */
  public Set<ITrackedProp> getChangedProperties(IChangeContext context)
  {
    Set<ITrackedProp> props = new LinkedHashSet<ITrackedProp>();
    for (ITrackedChange change : getChanges())
    {
      if (context == null ? change.getChangeContext() == null : context.equals(change.getChangeContext()))
      {
        props.add(change.getProperty());
      }
    }
    return props;
  }

  public void clearChanges()
  {
    for (DataLocalizer tracker : trackers())
    {
      tracker.clearChanges();
    }
    for (IChangeTracker child : childTrackers)
    {
      child.clearChanges();
    }
  }

  /**
   * Marks a loaded object as unchanged once its state is filled in.
   */
  public void init() throws ApplicationException
  {
    setNew(getContentManagementId() == null);
    clearChanges();
  }

  // ---------------------------------------------------------------- attributes

  public AttributeData getAttribute(String name)
  {
    return attributes.get(name);
  }

  public AttributeData[] getAttributes()
  {
    return attributes.values().toArray(new AttributeData[attributes.size()]);
  }

  public String[] getAttributeNames()
  {
    return attributes.keySet().toArray(new String[attributes.size()]);
  }

  /**
   * References to this object's attributes that the filter accepts (all without a filter).
   */
  public List<AttributeDataRef> getAttributeDataRefs(com.garderen.as.client.common.AcceptableAttribute filter)
  {
    List<AttributeDataRef> refs = new ArrayList<AttributeDataRef>();
    String vcmId = getContentManagementId() == null ? null : getContentManagementId().getId();
    for (AttributeData attr : attributes.values())
    {
      if (filter == null || filter.accept(attr))
      {
        refs.add(new AttributeDataRef(vcmId, null, attr.getName()));
      }
    }
    return refs;
  }

  public Object getAttributeValue(String name) throws ApplicationException
  {
    AttributeData attr = getAttribute(name);
    return attr == null ? null : attr.getValue();
  }

  public Object getAttributeValue(AttributeDefinitionData attrDef) throws ApplicationException
  {
    return getAttributeValue(attrDef.getName());
  }

  public Object getAttributeValue(AttributeDataRef ref) throws ApplicationException
  {
    return getAttributeValue(ref.getAttributeName());
  }

  public void setAttribute(AttributeData attr)
  {
    trackChange(ManagedObjectTrackedProp.ATTRIBUTE);
    attributes.put(attr.getName(), attr);
  }

  /**
   * Replaces all attribute values.
   */
  public void setAttributes(AttributeData[] attrs)
  {
    trackChange(ManagedObjectTrackedProp.ATTRIBUTE);
    attributes.clear();
    if (attrs != null)
    {
      for (AttributeData attr : attrs)
      {
        attributes.put(attr.getName(), attr);
      }
    }
  }

  /**
   * Sets the value of the named attribute; an attribute not set before takes its definition
   * from the object type.
   */
  /**
   * The relation row that holds the user data of the object; null for objects whose data is not
   * kept in relations.
   */
  public ContentRelationInstance getUserDataTopRelation() throws ApplicationException
  {
    return null;
  }

  /**
   * Sets the relation row that holds the user data. Only objects whose data is kept in relations
   * (content instances) have one; for others this fails.
   */
  public void setUserDataTopRelation(ContentRelationInstance row) throws ApplicationException
  {
    MsgObject mo = ClientJavaBeanMsg.getMsgObject(ClientJavaBeanMsg.ERR_TRYING_TO_SET_ATTRIBUTE, getClass().getName());
    throw ApplicationException.getOne(ASErrorCode.INVALID_STATE, this, mo);
  }

  public void setAttributeValue(String name, Object value) throws ApplicationException
  {
    AttributeData attr = attributes.get(name);
    if (attr == null)
    {
      ObjectType ot = getObjectType();
      AttributeDefinitionData def = ot == null ? null : ot.getData().getAttributeDefinition(name);
      if (def == null)
      {
        MsgObject mo = ClientJavaBeanMsg.getMsgObject(ClientJavaBeanMsg.ERR_TRYING_TO_SET_ATTRIBUTE, name);
        throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
      }
      attr = new AttributeData(def, value, getObjectTypeRef());
      setAttribute(attr);
      return;
    }
    attr.setValue(value);
    setAttribute(attr);
  }

  public void setAttributeValue(AttributeDefinitionData attrDef, Object value) throws ApplicationException
  {
    setAttributeValue(attrDef.getName(), value);
  }

  public void setAttributeValue(AttributeDataRef ref, Object value) throws ApplicationException
  {
    setAttributeValue(ref.getAttributeName(), value);
  }

  // ---------------------------------------------------------------- ad hoc references

  /**
   * The computed references of this object by reference name, loaded from the server on first use.
   */
  public Map<String, Set<ComputedMoReferenceInstance>> getComputedReferenceInstances()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (!referenceDataLoaded && getContentManagementId() != null)
    {
      ManagedObject loaded = getOps().loadReferenceData(this);
      if (loaded != null && loaded != this)
      {
        computedReferences = loaded.computedReferences;
        if (!isAdhocReferencesModified())
        {
          adhocReferences = loaded.adhocReferences;
        }
        referenceDataLoaded = loaded.referenceDataLoaded;
      }
    }
    return Collections.unmodifiableMap(computedReferences);
  }

  /**
   * This object as JSON, read by the server with the given options.
   */
  public org.json.JSONObject getJSON(com.garderen.as.client.api.json.JSONPropertyMap.Options options)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return getOps().readToJsonObject(this, com.garderen.as.client.api.json.JSONPropertyMap.convertToReadOptions(options));
  }

  /**
   * Checks this object before it is committed; a managed object has nothing of its own to check.
   */
  public void validateForCommit() throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  /**
   * Prepares this object before it goes into a cache; a managed object has nothing to load first.
   */
  public void prepareToCache() throws ApplicationException
  {
  }

  /**
   * This object as JSON, read in the locale of the given request (default options without one).
   */
  public org.json.JSONObject readToJsonObject(com.garderen.ext.templating.util.RequestContext requestContext)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    com.garderen.as.client.api.json.JsonTransformations.BasicReadOptions options = null;
    if (requestContext != null)
    {
      options = new com.garderen.as.client.api.json.JsonTransformations.BasicReadOptions();
      options.setJsonLocaleRef(requestContext.getLocaleRef());
    }
    return getOps().readToJsonObject(this, options);
  }

  /**
   * Records a page view of this object by the given visitor on the web delivery channel.
   */
  public void track(com.garderen.as.client.common.ClientInfo info) throws ApplicationException
  {
    Event.sawContentObject(info, "WEB", getContentManagementId().getId());
  }

  public com.garderen.as.client.common.wrapper.WrappedFile getWrappedThumbnail()
    throws AuthorizationException, ValidationException, ApplicationException
  {
    return com.garderen.as.client.common.wrapper.FileWrapperManager.getInstance().getThumbnail(this);
  }

  public com.garderen.as.client.common.wrapper.ThumbnailManager.Uri getThumbnailUri(
      com.garderen.as.client.common.ThumbnailSize size, com.garderen.as.client.common.ThumbnailFormat format)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    return com.garderen.as.client.common.wrapper.ThumbnailManager.Uri.get(
        new com.garderen.util.GUID(getWrappedThumbnail().getSourceId()), size, format);
  }

  /**
   * The definitions of the attributes (of this object and of its relation rows) that the filter
   * accepts, each once, in the order met.
   */
  public List<AttributeDefinitionData> getAttributeDefinitions(com.garderen.as.client.common.AcceptableAttribute filter)
    throws ApplicationException
  {
    Set<AttributeDefinitionData> defs = new java.util.LinkedHashSet<AttributeDefinitionData>();
    collectAttributeDefinitions(this, filter, defs);
    return new ArrayList<AttributeDefinitionData>(defs);
  }

  private static void collectAttributeDefinitions(IAttributedObject object,
      com.garderen.as.client.common.AcceptableAttribute filter, Set<AttributeDefinitionData> defs)
    throws ApplicationException
  {
    for (AttributeData attr : object.getAttributes())
    {
      if (filter == null || filter.accept(attr))
      {
        defs.add(attr.getAttributeDefinition());
      }
    }
    if (object instanceof IRelatedAttribute)
    {
      for (AttributedObject[] rows : ((IRelatedAttribute) object).getRelations().values())
      {
        if (rows != null)
        {
          for (AttributedObject row : rows)
          {
            collectAttributeDefinitions(row, filter, defs);
          }
        }
      }
    }
  }

  /**
   * Whether the server has filled in the computed and ad hoc references of this object.
   */
  public boolean isReferenceDataLoaded()
  {
    return referenceDataLoaded;
  }

  public Map<String, Set<AdhocMoReferenceInstance>> getAdhocReferenceInstances()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return Collections.unmodifiableMap(adhocReferences);
  }

  public String[] getAdhocReferenceNames()
  {
    return adhocReferences.keySet().toArray(new String[adhocReferences.size()]);
  }

  /**
   * The reference of the given name to the given object, or null.
   */
  public AdhocMoReferenceInstance getAdhocReferenceInstance(String name, ManagedObjectVCMRef target)
  {
    Set<AdhocMoReferenceInstance> refs = adhocReferences.get(name);
    if (refs != null)
    {
      for (AdhocMoReferenceInstance ref : refs)
      {
        if (target == null ? ref.getReferentId() == null : target.equals(ref.getReferentId()))
        {
          return ref;
        }
      }
    }
    return null;
  }

  public void addAdhocReference(AdhocMoReferenceInstance ref)
  {
    trackChange(ManagedObjectTrackedProp.ADHOC_REFERENCES);
    Set<AdhocMoReferenceInstance> refs = adhocReferences.get(ref.getReferenceName());
    if (refs == null)
    {
      refs = new HashSet<AdhocMoReferenceInstance>();
      adhocReferences.put(ref.getReferenceName(), refs);
    }
    refs.add(ref);
  }

  /**
   * Removes the reference of the given name to the given object.
   */
  public void removeAdhocReference(String name, VCMObjectRef referent)
  {
    Set<AdhocMoReferenceInstance> refs = adhocReferences.get(name);
    if (refs == null)
    {
      return;
    }
    for (java.util.Iterator<AdhocMoReferenceInstance> it = refs.iterator(); it.hasNext();)
    {
      AdhocMoReferenceInstance ref = it.next();
      if (referent == null ? ref.getReferentId() == null : referent.equals(ref.getReferentId()))
      {
        it.remove();
        trackChange(ManagedObjectTrackedProp.ADHOC_REFERENCES);
      }
    }
    if (refs.isEmpty())
    {
      adhocReferences.remove(name);
    }
  }

  public void removeAdhocReferences()
  {
    if (!adhocReferences.isEmpty())
    {
      trackChange(ManagedObjectTrackedProp.ADHOC_REFERENCES);
      adhocReferences.clear();
    }
  }

  public void removeAdhocReferences(String name)
  {
    if (adhocReferences.remove(name) != null)
    {
      trackChange(ManagedObjectTrackedProp.ADHOC_REFERENCES);
    }
  }

  public boolean isAdhocReferencesModified()
  {
    return hasChanges(ManagedObjectTrackedProp.ADHOC_REFERENCES);
  }

  // ---------------------------------------------------------------- persistence parameters

  public PersistenceParameters getPersistenceParameters()
  {
    return persistenceParameters;
  }

  /**
   * How a commit is carried out.
   */
  public static class PersistenceParameters implements Serializable
  {
    private boolean usePrimitivePersistence;
    private boolean internalPersistence;
    private boolean clearTranslationStale;
    private ManagedObjectVCMRef[] staleTranslations;

    public boolean getUsePrimitivePersistence()
    {
      return usePrimitivePersistence;
    }

    public void setUsePrimitivePersistence(boolean value)
    {
      usePrimitivePersistence = value;
    }

    public boolean getInternalPersistence()
    {
      return internalPersistence;
    }

    public void setInternalPersistence(boolean value)
    {
      internalPersistence = value;
    }

    public boolean getClearTranslationStale()
    {
      return clearTranslationStale;
    }

    public void setClearTranslationStale(boolean value)
    {
      clearTranslationStale = value;
    }

    public ManagedObjectVCMRef[] getStaleTranslations()
    {
      return staleTranslations;
    }

    public void setStaleTranslations(ManagedObjectVCMRef[] refs)
    {
      staleTranslations = refs;
    }
  }

  public String toString()
  {
    return getClass().getName() + "(" + getContentManagementId() + ", " + meta().getName() + ")";
  }
}

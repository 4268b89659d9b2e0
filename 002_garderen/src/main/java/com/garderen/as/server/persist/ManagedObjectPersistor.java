/*
 * Persists managed objects as two stored records and converts them to and from XML. The map record
 * holds the record id and up to two key values; the metadata record holds the name, status, path
 * and mod count. Commit and remove run validation, authorization, snapshot and lock checks before
 * they write. Finders match map records by content-management id or by key refs, attach the
 * metadata with a second query, then restore the caller's id order. CMS record fields and
 * reference sets are then filled from separate DAO calls, and export writes the XML groups in the
 * order import reads them back.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ComputedMoReferenceInstance;
import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectReferenceInstance;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.VCMObjectReferenceInstance;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.VCMObjectRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.LockException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.AuthzOpsCapResult;
import com.garderen.as.client.javabean.AuthzOpsObjResult;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.LockStatus;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.common.exception.PersistorConnectException;
import com.garderen.as.common.exception.PersistorException;
import com.garderen.as.common.exception.PersistorFactoryException;
import com.garderen.as.common.exception.PersistorFinderException;
import com.garderen.as.common.exception.PersistorXMLException;
import com.garderen.as.common.util.CommonUtilMsg;
import com.garderen.as.common.util.MsgObjectUtil;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.cms.ServerLogicCmsMsg;
import com.garderen.as.server.logic.common.ManagementRegistrarUtil;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.as.server.persist.dao.AsMoMetaDataDao;
import com.garderen.as.server.persist.dao.DAOPersistorFactory;
import com.garderen.as.server.persist.dao.DaoUtil;
import com.garderen.as.server.persist.dao.IDAOPersistor;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.as.server.persist.xml.XmlUtil;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.CMSReferenceBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.server.dao.RecordDao;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.config.client.common.ConfigException;
import com.garderen.dbms.Db2Dbms;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.exolab.castor.jdo.PersistenceException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.util.ArrayUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The only per-instance state is the DAO persistor cached by getDAOPersistor; every other member
 * is a constant or works on its arguments. Many steps are protected so subclasses can override
 * them, such as getCMSObjectType, writeExtendedAssociations and processExtendedInformation.
 */
public class ManagedObjectPersistor
  implements IPersistor
{
  /**
   * Stays null until the first call of getDAOPersistor, which then reuses it for every query,
   * create, update and delete made by this instance; read it only through that method.
   */
  private IDAOPersistor daoPersistor;
  public static final boolean DOING_CMS = true;
  public static final String MANAGED_OBJECT_XML_ELEMENT = "ManagedObjectMapData";
  /**
   * Element names of the XML form. The writer and reader methods below spell these names as
   * literals rather than through the constants, so renaming one means changing both the constant
   * and each matching literal.
   */
  public static final String MANAGED_OBJECT_XML_VCMID_ELEMENT = "VignVCMId";
  public static final String MANAGED_OBJECT_XML_STATUS_ELEMENT = "VignStatus";
  public static final String MANAGED_OBJECT_XML_LOGICALPATH_ELEMENT = "VignLogicalPath";
  public static final String MANAGED_OBJECT_XML_NAME_ELEMENT = "VignName";
  public static final String CONTENT_TYPE_ID_ELEMENT = "VignContentTypeId";
  public static final String CHANNELCONTENTASSOCIATION_ELEMENT = "VignChannelAssociation";
  public static final String CHANNELCONTENTASSOCIATION_REFERENCEID_ELEMENT = "referenceId";
  public static final String TAXONOMYCLASSIFICATION_ELEMENT = "VignClassification";
  public static final String TAXONOMYCLASSIFICATION_PATH_ELEMENT = "path";
  public static final String ACL_ELEMENT = "VignAcl";
  public static final String ACE_ELEMENT = "entry";
  public static final String ACE_TYPE_ATTRIBUTE = "type";
  public static final String ACE_TYPE_USER_ATTRIBUTE_VALUE = "user";
  public static final String ACE_TYPE_GROUP_ATTRIBUTE_VALUE = "group";
  public static final String ACE_GRANTS_ELEMENT = "grants";
  public static final String ACE_REVOKES_ELEMENT = "revokes";
  public static final String ACE_CAPABILITY_ELEMENT = "capability";
  public static final String CAPABILITY_APPLICATION_ATTRIBUTE = "application";
  public static final String NAME_ELEMENT = "name";
  public static final String NAME_ATTRIBUTE = "name";
  public static final String DESCRIPTION_ELEMENT = "description";
  public static final String CDATA = "CDATA";
  protected static final int MAX_OBJECT_NOT_FOUND_REPORT_COUNT = 10;

  /**
   * Each of the four dates is written only when nonzero, formatted and parsed with the ISO 8601
   * format from ManagedObjectSerializer.
   */
  public static final String MANAGED_OBJECT_XML_PUBLISH_DATE_ELEMENT = "PublishDate";
  public static final String MANAGED_OBJECT_XML_UNPUBLISH_DATE_ELEMENT = "UnpublishDate";
  public static final String MANAGED_OBJECT_XML_LAST_PUBLISH_DATE_ELEMENT = "LastPublishDate";
  public static final String MANAGED_OBJECT_XML_LAST_UNPUBLISH_DATE_ELEMENT = "LastUnpublishDate";

  /**
   * One adhocReferences wrapper holds one adhocReference element per instance, each with
   * referenceName, referentId and referenceMetadata children.
   */
  public static final String MANAGED_OBJECT_XML_ADHOC_REFERENCES_ELEMENT = "adhocReferences";
  public static final String MANAGED_OBJECT_XML_ADHOC_REFERENCE_ELEMENT = "adhocReference";
  public static final String MANAGED_OBJECT_XML_ADHOC_REFERENCE_NAME_ELEMENT = "referenceName";
  public static final String MANAGED_OBJECT_XML_ADHOC_REFERENCE_REFERENT_ID_ELEMENT = "referentId";
  public static final String MANAGED_OBJECT_XML_ADHOC_REFERENCE_METADATA_ELEMENT = "referenceMetadata";

  /**
   * Boolean.getBoolean is true only when the system property vgnDetailCallStack is set to "true",
   * ignoring case. When it and debug logging are both on, the finder methods log a full stack
   * trace on entry.
   */
  protected static final boolean needDetailCallStack = Boolean.getBoolean("vgnDetailCallStack");
  private static final ContextLogger logger = LoggingManager.getContextLogger(ManagedObjectPersistor.class);
  /**
   * Shared zero-length arrays, returned for empty inputs or results and used as toArray type
   * tokens, so callers must not count on getting a fresh array.
   */
  private static final ManagedObject[] EMPTY_MANAGEDOBJECT_ARRAY = new ManagedObject[0];
  private static final ApplicationObjectData[] EMPTY_APPLICATONOBJECTDATA_ARRAY = new ApplicationObjectData[0];

  private static final ManagedObjectMapData[] EMPTY_MANAGEDOBJECTMAPDATA_ARRAY = new ManagedObjectMapData[0];

  /**
   * Reports the object as new unless its map has a record id and exactly one stored map is found
   * for it. An unsaved id yields an empty array and true, since the finder leaves out ids with no
   * row. A map found without metadata makes the finder throw rather than return true.
   */
  public boolean isNew(ManagedObject managedObject)
    throws ApplicationException
  {
    boolean bNew = true;
    ManagedObjectVCMRef ref = ObjectOpener.getMap(managedObject).getRecordId();
    if (ref != null) {
      ManagedObjectVCMRef[] refs = { ref };
      ManagedObjectMapData[] maps = findManagedObjectMapsByIds(refs, null);
      if (maps.length == 1) {
        bNew = false;
      }
    }
    return bNew;
  }

  /**
   * The output is a root element named after the object type, for example
   * <Article><VignVCMId>…</VignVCMId>…</Article> for type "Article", or <ObjectType> when the
   * object has no type ref. Each caught failure becomes an ApplicationException that names the
   * object id.
   */
  public String toXML(ManagedObject managedObject)
    throws ApplicationException
  {
    StringWriter stringWriter = new StringWriter();
    XMLSerializer serializer = null;

    ManagedObjectVCMRef oid = managedObject.getContentManagementId();
    // Computed first so every error path below can name the object, falling back to the localized
    // text from getNullIdText when no content-management id is set.
    String oidStr = oid != null ? oid.getObjectId().toString() : getNullIdText();
    try
    {
      serializer = XmlUtil.createXMLSerializer(stringWriter);
    }
    catch (PersistorXMLException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
    }
    catch (ConfigException e)
    {
      MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
    }
    // getObjectType is dereferenced only when a type ref exists; otherwise the fixed root name
    // "ObjectType" is used.
    ObjectTypeRef otr = managedObject.getObjectTypeRef();
    String typeName;
    if (otr != null)
    {
      typeName = managedObject.getObjectType().getData().getName();
    }
    else
    {
      typeName = "ObjectType";
    }

    try
    {
      // The document and root element are opened before outputAttributes writes the children and
      // closed only after it, keeping the serializer's element nesting balanced.
      serializer.startDocument();
      serializer.startElement(typeName, null);
    }
    catch (SAXException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
    }

    try
    {
      outputAttributes(managedObject, serializer);
    }
    catch (AuthorizationException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
    }
    catch (ValidationException e)
    {
      MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
    }
    try
    {
      serializer.endElement(typeName);
      serializer.endDocument();
    }
    catch (SAXException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
    }

    return stringWriter.toString();
  }

  /**
   * Writes the children in a fixed order: map data, attributes, ad hoc references, then extended
   * associations. processXML reads the same groups in the same order. IO and XML errors from the
   * map data step are rewrapped here, while the later steps convert their own.
   */
  protected void outputAttributes(ManagedObject attrObject, XMLSerializer serializer)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ManagedObjectVCMRef oid = attrObject.getContentManagementId();
    String oidStr = oid != null ? oid.getObjectId().toString() : getNullIdText();
    try
    {
      writeMapData(attrObject, serializer);
    }
    catch (PersistorXMLException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
    }
    catch (IOException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
    }

    writeAttributes(attrObject, serializer);
    writeAdhocReferences(attrObject, serializer);
    writeExtendedAssociations(attrObject, serializer);
  }

  /**
   * The id element is always written, and is empty when the map has no record id. Status, path and
   * name appear only when non-empty, and the dates only when nonzero. For example, a new object
   * named "Home" with no dates yields <VignVCMId></VignVCMId><VignName>Home</VignName>. Errors are
   * reported with ContentConverter.class as their source because the method is static.
   */
  protected static void writeMapData(ManagedObject managedObject, XMLSerializer serializer)
    throws ApplicationException, PersistorXMLException, IOException
  {
    ManagedObjectVCMRef oid = managedObject.getContentManagementId();
    String oidStr = oid != null ? oid.getObjectId().toString() : getNullIdText();
    try
    {
      ManagedObjectMapData map = ObjectOpener.getMap(managedObject);
      ManagedObjectMetaData meta = map.getMetaData();
      ManagedObjectVCMRef recordId = map.getRecordId();
      String status = meta.getStatus();
      String path = meta.getLogicalPath();
      String name = meta.getName();
      // Starts as the empty string so the id element can be written even without a record id. On
      // import, an empty element has no text child and leaves the id unset.
      String id = "";
      long publishDate = meta.getPublishDate();
      long unpublishDate = meta.getUnpublishDate();
      long lastPublishDate = meta.getLastPublishDate();
      long lastUnpublishDate = meta.getLastUnpublishDate();

      if (recordId != null) {
        id = map.getRecordId().getId();
      }
      serializer.startElement("VignVCMId", null);
      serializer.characters(id.toCharArray(), 0, id.length());
      serializer.endElement("VignVCMId");

      if ((status != null) && (status.length() > 0)) {
        serializer.startElement("VignStatus", null);
        serializer.characters(status.toCharArray(), 0, status.length());
        serializer.endElement("VignStatus");
      }

      if ((path != null) && (path.length() > 0)) {
        serializer.startElement("VignLogicalPath", null);
        serializer.characters(path.toCharArray(), 0, path.length());
        serializer.endElement("VignLogicalPath");
      }

      if ((name != null) && (name.length() > 0)) {
        serializer.startElement("VignName", null);
        serializer.characters(name.toCharArray(), 0, name.length());
        serializer.endElement("VignName");
      }

      // Zero stands for "no date", so a timestamp of exactly 0 is never exported. Each value goes
      // through its own ISO8601Format() call.
      if (publishDate != 0L) {
        String publishDateXML = ManagedObjectSerializer.ISO8601Format().format(new Date(publishDate));
        serializer.startElement("PublishDate", null);
        serializer.characters(publishDateXML.toCharArray(), 0, publishDateXML.length());
        serializer.endElement("PublishDate");
      }
      if (unpublishDate != 0L) {
        String unpublishDateXML = ManagedObjectSerializer.ISO8601Format().format(new Date(unpublishDate));
        serializer.startElement("UnpublishDate", null);
        serializer.characters(unpublishDateXML.toCharArray(), 0, unpublishDateXML.length());
        serializer.endElement("UnpublishDate");
      }
      if (lastPublishDate != 0L) {
        String lastPublishDateXML = ManagedObjectSerializer.ISO8601Format().format(new Date(lastPublishDate));
        serializer.startElement("LastPublishDate", null);
        serializer.characters(lastPublishDateXML.toCharArray(), 0, lastPublishDateXML.length());
        serializer.endElement("LastPublishDate");
      }
      if (lastUnpublishDate != 0L) {
        String lastUnpublishDateXML = ManagedObjectSerializer.ISO8601Format().format(new Date(lastUnpublishDate));
        serializer.startElement("LastUnpublishDate", null);
        serializer.characters(lastUnpublishDateXML.toCharArray(), 0, lastUnpublishDateXML.length());
        serializer.endElement("LastUnpublishDate");
      }
    } catch (SAXException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, ContentConverter.class, mo, e);
    }
  }

  /**
   * Writes nothing, not even the wrapper, when the reference map is empty. Otherwise each set in
   * the map, keyed by reference name, adds one adhocReference per instance. Null names, referents
   * and metadata are written as empty text; processAdhocReferenceXML reads these back as null
   * because the element then has no text child.
   */
  protected void writeAdhocReferences(ManagedObject mo, XMLSerializer serializer)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Map refMap = mo.getAdhocReferenceInstances();
    if (refMap.isEmpty()) {
      return;
    }
    try
    {
      serializer.startElement("adhocReferences", null);

      Collection refSets = refMap.values();
      for (Iterator refSetIter = refSets.iterator(); refSetIter.hasNext(); ) {
        Set refSet = (Set)refSetIter.next();
        for (Iterator refIter = refSet.iterator(); refIter.hasNext(); ) {
          AdhocMoReferenceInstance ref = (AdhocMoReferenceInstance)refIter.next();
          serializer.startElement("adhocReference", null);

          String referenceName = ref.getReferenceName();
          if (referenceName == null) {
            referenceName = "";
          }
          serializer.startElement("referenceName", null);
          serializer.characters(referenceName.toCharArray(), 0, referenceName.length());
          serializer.endElement("referenceName");

          VCMObjectRef referentId = ref.getReferentId();
          // Only the string id is exported; on import, VCMObjectRef.isManagedObjectId decides
          // which ref class to rebuild from it.
          String referentIdStr = referentId == null ? "" : referentId.getId();
          serializer.startElement("referentId", null);
          serializer.characters(referentIdStr.toCharArray(), 0, referentIdStr.length());
          serializer.endElement("referentId");

          String metadata = ref.getMetadata();
          if (metadata == null) {
            metadata = "";
          }
          serializer.startElement("referenceMetadata", null);
          serializer.characters(metadata.toCharArray(), 0, metadata.length());
          serializer.endElement("referenceMetadata");

          serializer.endElement("adhocReference");
        }
      }
      serializer.endElement("adhocReferences");
    } catch (SAXException e) {
      ManagedObjectVCMRef movr = mo.getContentManagementId();
      String oid = movr != null ? movr.getObjectId().toString() : getNullIdText();
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, ServerPersistMsg.getMsgObject("85", oid), e);
    }
  }

  /**
   * Returns null when no element matches and throws when more than one does. getElementsByTagName
   * searches all descendants, not only direct children. A same-named element nested anywhere below
   * parent, for example inside attribute content, therefore also counts toward the limit of one.
   */
  protected static Element getSingleElement(String name, Element parent)
    throws ApplicationException
  {
    NodeList nodeList = parent.getElementsByTagName(name);
    Element child = null;
    if (nodeList.getLength() != 0) {
      if (nodeList.getLength() != 1) {
        MsgObject mo = ServerPersistMsg.getMsgObject("14");
        throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, ContentConverter.class, mo);
      }

      child = (Element)nodeList.item(0);
    }

    return child;
  }

  /**
   * Reads back the elements written by writeMapData, each of them optional. An element that is
   * present but empty has no first child and is skipped, so the field keeps its current value.
   * Dates are parsed with the same ISO 8601 format, and a parse failure becomes an
   * ApplicationException. The doc and objectTypeRef parameters are not read here.
   */
  protected static void processMapDataXML(Document doc, Element element, ObjectTypeRef objectTypeRef, ManagedObject managedObject)
    throws ApplicationException
  {
    ManagedObjectMapData map = ObjectOpener.getMap(managedObject);

    Element vcmIdElement = getSingleElement("VignVCMId", element);
    Text vcmIdText;
    if (vcmIdElement != null) {
      vcmIdText = (Text)vcmIdElement.getFirstChild();
      if (vcmIdText != null) {
        String id = vcmIdText.getData();
        ManagedObjectVCMRef ref = new ManagedObjectVCMRef(id);
        map.setContentManagementId(ref);
        // Set on both the map and its metadata. importXML later clears the map's record id, and
        // adjustRecordIdForImport copies this metadata id back into it at commit.
        map.getMetaData().setContentManagementId(ref);
      }

    }

    Element statusElement = getSingleElement("VignStatus", element);
    Text statusText;
    if (statusElement != null) {
      statusText = (Text)statusElement.getFirstChild();
      if (statusText != null) {
        String status = statusText.getData();
        map.getMetaData().setStatus(status);
      }
    }

    Element pathElement = getSingleElement("VignLogicalPath", element);
    Text pathText;
    if (pathElement != null) {
      pathText = (Text)pathElement.getFirstChild();
      if (pathText != null) {
        String path = pathText.getData();
        map.getMetaData().setLogicalPath(path);
      }
    }

    Element nameElement = getSingleElement("VignName", element);
    Text nameText;
    if (nameElement != null) {
      nameText = (Text)nameElement.getFirstChild();
      if (nameText != null) {
        String name = nameText.getData();
        map.getMetaData().setName(name);
      }
    }

    Element publishDateElement = getSingleElement("PublishDate", element);
    Text publishDateText;
    if (publishDateElement != null) {
      publishDateText = (Text)publishDateElement.getFirstChild();
      if (publishDateText != null) {
        String publishDate = publishDateText.getData();
        try {
          Date date = ManagedObjectSerializer.ISO8601Format().parse(publishDate);
          map.getMetaData().setPublishDate(date.getTime());
        }
        catch (ParseException e) {
          MsgObject mo = ServerPersistMsg.getMsgObject("14");
          throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, mo, e);
        }
      }
    }
    Element unpublishDateElement = getSingleElement("UnpublishDate", element);
    Text unpublishDateText;
    if (unpublishDateElement != null) {
      unpublishDateText = (Text)unpublishDateElement.getFirstChild();
      if (unpublishDateText != null) {
        String unpublishDate = unpublishDateText.getData();
        try {
          Date date = ManagedObjectSerializer.ISO8601Format().parse(unpublishDate);
          map.getMetaData().setUnpublishDate(date.getTime());
        }
        catch (ParseException e) {
          MsgObject mo = ServerPersistMsg.getMsgObject("14");
          throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, mo, e);
        }
      }
    }
    Element lastPublishDateElement = getSingleElement("LastPublishDate", element);
    Text lastPublishDateText;
    if (lastPublishDateElement != null) {
      lastPublishDateText = (Text)lastPublishDateElement.getFirstChild();
      if (lastPublishDateText != null) {
        String lastPublishDate = lastPublishDateText.getData();
        try {
          Date date = ManagedObjectSerializer.ISO8601Format().parse(lastPublishDate);
          map.getMetaData().setLastPublishDate(date.getTime());
        }
        catch (ParseException e) {
          MsgObject mo = ServerPersistMsg.getMsgObject("14");
          throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, mo, e);
        }
      }
    }
    Element lastUnpublishDateElement = getSingleElement("LastUnpublishDate", element);
    Text lastUnpublishDateText;
    if (lastUnpublishDateElement != null) {
      lastUnpublishDateText = (Text)lastUnpublishDateElement.getFirstChild();
      if (lastUnpublishDateText != null) {
        String lastUnpublishDate = lastUnpublishDateText.getData();
        try {
          Date date = ManagedObjectSerializer.ISO8601Format().parse(lastUnpublishDate);
          map.getMetaData().setLastUnpublishDate(date.getTime());
        }
        catch (ParseException e) {
          MsgObject mo = ServerPersistMsg.getMsgObject("14");
          throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, mo, e);
        }
      }
    }

    ObjectOpener.setMap(managedObject, map);
  }

  /**
   * Exports only attributes whose type is extensible or user, each rendered by
   * ContentConverter.attributeToElement. Attributes of other types are skipped and so do not
   * survive an export and import round trip.
   */
  protected void writeAttributes(IAttributedObject attrObject, XMLSerializer serializer)
    throws ApplicationException
  {
    AttributeData[] attrs = attrObject.getAttributes();
    for (int i = 0; i < attrs.length; i++) {
      AttributeData attr = attrs[i];
      AttributeType type = attr.getAttributeDefinition().getAttributeType();
      if ((type.isExtensible()) || (type.isUser())) {
        try {
          ContentConverter.attributeToElement(attr, serializer);
        }
        catch (PersistorXMLException e) {
          MsgObject mo = ServerPersistMsg.getMsgObject("14");
          throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
        }
      }
    }
  }

  /**
   * With a type ref, a new instance of that type is filled, and attributes are matched against the
   * type's top relation. Without one, a bare ObjectType is filled and no attributes are read,
   * because relationData stays null. Nothing is stored here; commit must be called, and it passes
   * the preserve-app-id flag set below on to the map data before create.
   */
  public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    Document d;
    try
    {
      d = XmlUtil.parseString(xmlString, null, false);
    }
    catch (PersistorXMLException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("14");
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
    }
    ObjectType objectType = null;
    RelationData rd = null;
    String objTypeName = "";
    ManagedObject managedObject;
    if (objectTypeRef != null) {
      objectType = objectTypeRef.getObjectType();
      managedObject = objectType.newInstance();
      ObjectTypeData objectTypeData = objectType.getData();
      rd = objectTypeData.getTopRelation();
      objTypeName = objectTypeRef.getObjectType().getName();
    }
    else {
      managedObject = new ObjectType();
    }

    processXML(d, d.getDocumentElement(), objectTypeRef, managedObject, rd);

    ObjectOpener.preserveAppId(managedObject, true);
    // the record id is restored from the imported content management id on commit
    adjustRecordIdForImport(managedObject, false);

    return managedObject;
  }

  /**
   * Has two modes. When committing, it fills a missing record id from the metadata's
   * content-management id and returns true; otherwise it returns false, which tells commit to
   * generate a new id. When not committing, it clears the record id and returns true. Example:
   * import sets metadata id X and clears the record id; commit sees null, copies X, returns true,
   * and no fresh id is made.
   */
  private static final boolean adjustRecordIdForImport(ManagedObject managedObject, boolean bCommitting)
  {
    ManagedObjectMapData mapData = ObjectOpener.getMap(managedObject);
    if (bCommitting) {
      if (mapData.getRecordId() == null) {
        ManagedObjectMetaData metaData = mapData.getMetaData();
        if (metaData != null) {
          ManagedObjectVCMRef ref = metaData.getContentManagementId();
          if (ref != null) {
            mapData.setRecordId(ref);
            return true;
          }
        }
      }
      return false;
    }

    mapData.setRecordId(null);
    return true;
  }

  /**
   * Applies the four reader steps in the order export writes them: map data, attributes, ad hoc
   * references, then the extended part, which subclasses can widen through
   * processExtendedInformation.
   */
  protected void processXML(Document doc, Element element, ObjectTypeRef objectTypeRef, ManagedObject attributedObject, RelationData relationData)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    processMapDataXML(doc, element, objectTypeRef, attributedObject);
    processAttrObjectXML(doc, element, objectTypeRef, attributedObject, relationData);
    processAdhocReferenceXML(element, attributedObject);
    processExtendedInformation(element, attributedObject);
  }

  /**
   * The adhocReferences wrapper serves only as a presence test. The loop then collects every
   * adhocReference element anywhere under the object element, not just those inside the wrapper.
   * Each element becomes a new AdhocMoReferenceInstance added to the object, with absent or empty
   * children left null.
   */
  protected void processAdhocReferenceXML(Element moElement, ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Element adhocReferencesElement = getSingleElement("adhocReferences", moElement);
    if (adhocReferencesElement == null) {
      return;
    }
    NodeList adhocReferenceElements = moElement.getElementsByTagName("adhocReference");
    int numReferences = adhocReferenceElements.getLength();

    for (int i = 0; i < numReferences; i++) {
      Element adhocReferenceElement = (Element)adhocReferenceElements.item(i);

      String referenceName = null;
      Element referenceNameElement = getSingleElement("referenceName", adhocReferenceElement);
      if (referenceNameElement != null) {
        Text referenceNameText = (Text)referenceNameElement.getFirstChild();
        if (referenceNameText != null) {
          referenceName = referenceNameText.getData();
        }
      }

      VCMObjectRef referentId = null;
      Element referentIdElement = getSingleElement("referentId", adhocReferenceElement);
      if (referentIdElement != null) {
        Text referentIdText = (Text)referentIdElement.getFirstChild();
        if (referentIdText != null) {
          String referentIdStr = referentIdText.getData();
          // An id recognized as a managed-object id becomes a ManagedObjectVCMRef and any other id
          // a plain VCMObjectRef, the same choice populateAdhocReferences makes for stored
          // bundles.
          referentId = VCMObjectRef.isManagedObjectId(referentIdStr) ?
            new ManagedObjectVCMRef(referentIdStr) :
            new VCMObjectRef(referentIdStr);
        }
      }

      String referenceMetadata = null;
      Element referenceMetadataElement = getSingleElement("referenceMetadata", adhocReferenceElement);
      if (referenceMetadataElement != null) {
        Text referenceMetadataText = (Text)referenceMetadataElement.getFirstChild();
        if (referenceMetadataText != null) {
          referenceMetadata = referenceMetadataText.getData();
        }
      }

      AdhocMoReferenceInstance adhocReference = new AdhocMoReferenceInstance();
      adhocReference.setReferenceName(referenceName);
      adhocReference.setReferentId(referentId);
      adhocReference.setMetadata(referenceMetadata);
      mo.addAdhocReference(adhocReference);
    }
  }

  /**
   * Builds the attribute list from the relation's definitions, not from the XML. Each definition
   * is looked up through ContentConverter.getNamedAttribute, and only non-null results are kept.
   * XML elements with no matching definition are ignored, and definitions absent from the XML
   * produce no attribute. The list replaces the object's attributes wholesale; a null relation
   * leaves them untouched.
   */
  protected static void processAttrObjectXML(Document doc, Element element, ObjectTypeRef objectTypeRef, IAttributedObject attributedObject, RelationData relationData)
    throws ApplicationException
  {
    if (relationData == null) {
      return;
    }
    AttributeDefinitionData[] attrDefs = relationData.getAttributeDefinition();
    ArrayList attrs = new ArrayList(attrDefs.length);
    for (int i = 0; i < attrDefs.length; i++) {
      AttributeDefinitionData def = attrDefs[i];
      AttributeData attr = ContentConverter.getNamedAttribute(element, objectTypeRef, def);
      if (attr != null) {
        attrs.add(attr);
      }
    }

    attributedObject.setAttributes((AttributeData[])(AttributeData[])attrs.toArray(new AttributeData[attrs.size()]));
  }

  /**
   * True when findObjectCount reports at least one stored metadata record of this type.
   */
  public boolean hasInstances(ObjectTypeRef objectTypeRef)
    throws ApplicationException
  {
    return findObjectCount(objectTypeRef) > 0;
  }

  /**
   * Counts metadata records whose objectTypeId.id equals the ref's id, with $1 bound to that id,
   * in the data source named by the type. A null ref is rejected before any query runs. Any
   * exception from the count is wrapped together with the type id.
   */
  public int findObjectCount(ObjectTypeRef objectTypeRef)
    throws ApplicationException
  {
    if (objectTypeRef == null) {
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, CommonUtilMsg.getMsgObject("3", "objectTypeRef"));
    }
    try
    {
      String whereClause = "objectTypeId.id=$1";
      Object[] params = { objectTypeRef.getId() };
      return getDAOPersistor().findObjectCount(ManagedObjectMetaData.class, "", whereClause, params, getDataSourceMnemonic(objectTypeRef.getObjectTypeRef()));
    }
    catch (Exception ex)
    {
      MsgObject mo = ServerPersistMsg.getMsgObject("11", objectTypeRef.getId());
      throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, ex);
    }
  }

  /**
   * Creates the "JDODAOPersistor" implementation through DAOPersistorFactory on first use and
   * caches it. A factory failure leaves the field null, so the next call tries again.
   */
  protected IDAOPersistor getDAOPersistor()
    throws ApplicationException
  {
    if (this.daoPersistor == null) {
      try
      {
        this.daoPersistor = DAOPersistorFactory.createPersistor("JDODAOPersistor");
      } catch (PersistorFactoryException pfe) {
        MsgObject mo = ServerPersistMsg.getMsgObject("4");
        throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, pfe);
      }
    }
    return this.daoPersistor;
  }

  /**
   * Always throws INVALID_PARAMETER; free-form queries are not accepted by this persistor.
   */
  public ManagedObject[] findByQuery(ObjectTypeRef objectTypeRef, String query, Object[] params, RequestParameters reqParams)
    throws ApplicationException
  {
    throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("12"));
  }

  /**
   * Passes the classes and identifiers through to the DAO cache for the type's data source;
   * getDataSourceMnemonic gives "" when objectTypeRef is null.
   */
  public void expireFromCache(ObjectTypeRef objectTypeRef, Class[] classes, Object[] identifiers)
    throws ApplicationException
  {
    try
    {
      IDAOPersistor persistor = getDAOPersistor();
      persistor.expireFromCache(classes, identifiers, getDataSourceMnemonic(objectTypeRef));
    } catch (PersistorException pe) {
      throw ApplicationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR, this, pe.getMsgObject(), pe);
    }
  }

  /**
   * Checks run before any write: the type must not be in development, map and metadata must exist,
   * and the parent project and approval rights must pass. A new object gets its record id, ad hoc
   * references pointing at it, keys copied into the map and a mod count of 1, then both records
   * are created. An existing object also passes security, snapshot and lock checks, then both
   * records are updated with the mod count raised by one.
   */
  public ManagedObject commit(ManagedObject iobj)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    validateObjectTypeStatus(iobj, true);
    ManagedObjectMapData mapData = ObjectOpener.getMap(iobj);
    if (mapData == null) {
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("5"));
    }

    ManagedObjectMetaData metaData = mapData.getMetaData();
    if (metaData == null) {
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("5"));
    }

    validateParentProject(iobj);
    validateCustomEligibilities(iobj);
    authorizeManagedObjectApproval(iobj);

    if (iobj.isNew())
    {
      // False means no imported id was available. A fresh id is then generated, and the type and
      // that id are written into the metadata. An imported object keeps the type and id its
      // metadata already carries.
      boolean needToInitializeMapData = !adjustRecordIdForImport(iobj, true);

      ManagedObjectVCMRef cmid = null;
      if (needToInitializeMapData) {
        cmid = createVCMRecordId();
        mapData.setRecordId(cmid);
      }
      // Runs before the records are created so each changed ad hoc reference carries the object's
      // content-management id as its referrer.
      vcmRecordIdUpdate(iobj);

      // Copies up to two primary key values into the map record. It throws for null keys or a
      // value type other than String or Integer, which aborts the commit before anything is
      // created.
      setManagedObjectKeys(iobj);

      if (needToInitializeMapData) {
        metaData.setObjectTypeId(iobj.getObjectTypeRef());
        metaData.setContentManagementId(cmid);
      }
      metaData.setName(iobj.getName());
      metaData.setModCount(1);
      try {
        // The flag set by importXML is handed to the map data just before create. The map record
        // is created before the metadata record.
        mapData.preserveAppId(ObjectOpener.preserveAppId(iobj));
        getDAOPersistor().create(mapData, null);
        getDAOPersistor().create(metaData, null);
      }
      catch (PersistorException e) {
        throw ApplicationException.getOne(this, e);
      }
    } else {
      authorizeSecuritySettingChanges(iobj);
      checkForOutdatedSnapshot(iobj);
      checkForLock(iobj);

      String name = iobj.getName();
      // Null-safe comparison: the metadata name changes only when it differs from the object's
      // name, including a change from or to null.
      if (((name != null) && (!name.equals(metaData.getName()))) || ((name == null) && (metaData.getName() != null)))
      {
        metaData.setName(name);
      }
      // Raised before the update so the stored count ends one above the snapshot that passed
      // checkForOutdatedSnapshot. For example, snapshot 4 and stored 4 become stored 5 after
      // success.
      metaData.setModCount(metaData.getModCount() + 1);
      try {
        getDAOPersistor().update(mapData.getClass(), mapData.getId(), mapData, null);
        getDAOPersistor().update(metaData.getClass(), metaData.getId(), metaData, null);
      }
      catch (PersistorException e)
      {
        // Undoes the increment when either update fails, so the in-memory count again matches the
        // last committed value and a retry does not jump by two.
        metaData.setModCount(metaData.getModCount() - 1);
        throw ApplicationException.getOne(this, e);
      }
    }

    return iobj;
  }

  /**
   * Rejects commit or remove of an object whose type is in development status; forCommit only
   * selects the message key and error code. A null object or a null type passes. The message
   * carries the object name, the type's display name and the status.
   */
  protected void validateObjectTypeStatus(ManagedObject mo, boolean forCommit)
    throws ApplicationException, ValidationException
  {
    if (mo == null) {
      return;
    }
    ObjectType ot = mo.getObjectType();
    if (ot == null) {
      return;
    }
    if (ot.getManagedObjectStatus().isDevelopment()) {
      Object[] msgArgs = { mo.getName(), ot.getData().getDisplayName(), ot.getManagedObjectStatus().toString() };
      MsgObject msg = ServerPersistMsg.getMsgObject(forCommit ? "102" : "103", msgArgs);
      throw ValidationException.getOne(forCommit ? ASErrorCode.MGD_OBJ_COMMIT_ERROR : ASErrorCode.MGD_OBJ_REMOVE_ERROR, ContentInstancePersistor.class, msg);
    }
  }

  /**
   * Applies only to new objects or objects whose logical path changed. Such an object may not sit
   * in the root, as decided by ManagementRegistrarUtil.isInRoot.
   */
  private void validateParentProject(ManagedObject managedObject)
    throws ValidationException, ApplicationException
  {
    if ((!managedObject.isNew()) && (!managedObject.isLogicalPathModified())) {
      return;
    }
    if (ManagementRegistrarUtil.isInRoot(managedObject)) {
      MsgObject msgObject = ServerLogicCommonMsg.getMsgObject("9");
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, this, msgObject);
    }
  }

  private void validateCustomEligibilities(ManagedObject mo)
    throws ValidationException
  {
  }

  /**
   * Requires VCM_APPROVE only when the object is being moved into an approved status. For an
   * existing object the stored status is read, and an unchanged approved status needs no check.
   * For a new object currentStatus stays null, so an approved status always triggers the check.
   * New objects are checked against the caller's general capabilities, existing ones against the
   * object itself.
   */
  protected void authorizeManagedObjectApproval(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (mo == null) {
      return;
    }

    ManagedObjectStatus setStatus = mo.getManagedObjectStatus();
    ManagedObjectStatus currentStatus = null;
    if (!mo.isNew())
      try {
        currentStatus = ManagedObjectStatus.getInstance(AsMoMetaDataDao.getApprovalStatus(mo.getContentManagementId().getObjectId(), true));
      }
      catch (SQLException e) {
        MsgObject msg = ServerPersistMsg.getMsgObject("21", e.getMessage());
        throw ApplicationException.getOne(ASErrorCode.DB_ERROR, ContentInstancePersistor.class, msg, e);
      }
    boolean isAuthorized;
    if ((!setStatus.equals(currentStatus)) && (mo.getManagedObjectStatus().isApproved())) {
      Capability[] requiredCapabilities = { CapabilityLogic.VCM_APPROVE };

      isAuthorized = mo.isNew() ? 
        Authorization.isAuthorized(requiredCapabilities) : 
        Authorization.isAuthorized(new ManagedObject[] { mo }, requiredCapabilities);

      if (!isAuthorized) {
        Object[] args = new Object[2];
        args[0] = ArrayUtil.toString(requiredCapabilities, 10);
        args[1] = mo.getName();
        MsgObject msgObj = ServerPersistMsg.getMsgObject("91", args);
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, msgObj);
      }

    }
  }

  /**
   * Commit demands SECURITYWRITE on this object only when the ACL or the authorized groups were
   * modified; other edits skip the check.
   */
  private void authorizeSecuritySettingChanges(ManagedObject mo)
    throws ApplicationException, AuthorizationException
  {
    if ((mo.isAclModified()) || (mo.isAuthorizedGroupsModified())) {
      ManagedObject[] moArray = { mo };
      if (!Authorization.isAuthorized(moArray, CapabilityDefinition.SECURITYWRITE))
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, ServerLogicCmsMsg.getMsgObject("5"));
    }
  }

  /**
   * Optimistic concurrency check. A stored mod count above the object's means another commit
   * happened since this copy was loaded: stored 6 against snapshot 5 fails with
   * OBJECT_SNAPSHOT_OUTDATED_ERROR, while 5 against 5 passes. A null count means the metadata row
   * is missing and is reported as not found. New objects skip the check.
   */
  private void checkForOutdatedSnapshot(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (managedObject.isNew())
    {
      return;
    }

    Integer currentModCount = null;
    ObjectId oid = managedObject.getContentManagementId().getObjectId();

    try {
      currentModCount = AsMoMetaDataDao.getModCount(oid, true);
    } catch (SQLException e) {
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, MsgObjectUtil.objectNotFound(oid), e);
    }

    if (currentModCount != null) {
      int currModCount = currentModCount.intValue();
      if (currModCount > managedObject.getModCount()) {
        if (logger.isDebugEnabled()) {
          logger.debug("checkForOutdatedSnapshot object (ManagedObjectVCMRef=" + managedObject.getContentManagementId() + ") modCount out of dated." + " actual=" + currModCount + ", snapshot=" + managedObject.getModCount());
        }

        MsgObject mo = ServerLogicCommonMsg.getMsgObject("13");
        throw ValidationException.getOne(ASErrorCode.OBJECT_SNAPSHOT_OUTDATED_ERROR, this, mo);
      }
    } else {
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, MsgObjectUtil.objectNotFound(oid));
    }
  }

  /**
   * Runs only on a management stage. An unlocked object passes; a locked one passes only when the
   * current user matches the lock owner ignoring case, so owner "Admin" and user "admin" pass.
   * Otherwise a LockException names the owner. Lookup failures get separate codes for config,
   * authorization, CMS and remote errors.
   */
  private void checkForLock(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException, LockException
  {
    if (!ConfigUtil.isMgmtStage()) {
      return;
    }

    ManagedObjectVCMRef moVCMRef = managedObject.getContentManagementId();

    LockStatus lockStatus = ContentManagementOps.getLockStatus(moVCMRef);
    if (!lockStatus.isLocked()) {
      return;
    }
    try
    {
      String currUser = ConfigUtil.getCMS().getAuthzOps().getCurrentUser();

      if (!currUser.equalsIgnoreCase(lockStatus.getLockOwner())) {
        MsgObject mo = ServerLogicCommonMsg.getMsgObject("11", lockStatus.getLockOwner());
        throw new LockException(ASErrorCode.ILLEGAL_ACCESS_ERROR, this, mo);
      }
    }
    catch (ConfigException e)
    {
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, e);
    }
    catch (AuthzException e)
    {
      throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, this, e);
    }
    catch (CMSException e)
    {
      throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, e);
    }
    catch (RemoteException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("4");
      throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, mo, e);
    }
  }

  /**
   * Maps keys[0] to slot 1 and keys[1] to slot 2. A String goes into keyString and an Integer into
   * keyInt, and the key's attribute definition id is stored alongside it. Keys past the second are
   * not stored, and an empty array stores nothing. These slots are what
   * findManagedObjectMapsByIds(ManagedObjectRef[]) and referenceEqualsMap later match on.
   */
  private void setManagedObjectKeys(ManagedObject iobj)
    throws ApplicationException
  {
    ManagedObjectMapData mapData = ObjectOpener.getMap(iobj);
    AttributeData[] keys = iobj.getPrimaryKeys();
    if (keys == null) {
      MsgObject mo = ServerPersistMsg.getMsgObject("5");
      throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
    }

    if (keys.length > 0) {
      if ((keys[0].getValue() instanceof String)) {
        mapData.setKeyString1(keys[0].getValue().toString());
      } else if ((keys[0].getValue() instanceof Integer)) {
        mapData.setKeyInt1(((Integer)keys[0].getValue()).intValue());
      } else {
        MsgObject mo = ServerPersistMsg.getMsgObject("24");
        throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
      }
      mapData.setAttributeDefinition1(keys[0].getAttributeDefinitionId());
    }
    if (keys.length > 1) {
      if ((keys[1].getValue() instanceof String)) {
        mapData.setKeyString2(keys[1].getValue().toString());
      } else if ((keys[1].getValue() instanceof Integer)) {
        mapData.setKeyInt2(((Integer)keys[1].getValue()).intValue());
      } else {
        MsgObject mo = ServerPersistMsg.getMsgObject("24");
        throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
      }
      mapData.setAttributeDefinition2(keys[1].getAttributeDefinitionId());
    }
  }

  /**
   * Generates a new ObjectId of the type returned by getCMSObjectType and wraps its string form; a
   * CMS failure becomes an ApplicationException.
   */
  private ManagedObjectVCMRef createVCMRecordId()
    throws ApplicationException
  {
    ObjectId id = null;
    try {
      id = ObjectId.generateNew(getCMSObjectType());
    }
    catch (CMSException e) {
      throw ApplicationException.getOne(ManagedObjectPersistor.class, e);
    }

    return new ManagedObjectVCMRef(id.toString());
  }

  /**
   * Record type by default; subclasses override this to generate ids of another CMS object type.
   */
  protected CMSObjectType getCMSObjectType()
  {
    return CMSConstants.Record.TYPE;
  }

  /**
   * Acts only when the ad hoc references were modified. It reads the reference map from
   * ManagedObject's private adhocReferences field and writes the object's content-management id
   * into each instance's private referrerId through reflection.
   */
  protected void vcmRecordIdUpdate(ManagedObject mo)
    throws ApplicationException
  {
    if (mo.isAdhocReferencesModified()) {
      Map refMap = (Map)ReflectionUtil.getDeclaredField(ManagedObject.class, "adhocReferences", mo);

      Collection refSets = refMap.values();
      for (Iterator refSetIter = refSets.iterator(); refSetIter.hasNext(); ) {
        Set refSet = (Set)refSetIter.next();
        for (Iterator refIter = refSet.iterator(); refIter.hasNext(); ) {
          AdhocMoReferenceInstance ref = (AdhocMoReferenceInstance)refIter.next();
          ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, "referrerId", ref, mo.getContentManagementId());
        }
      }
    }
  }

  /**
   * The lock is checked before the type status. Then the map record and then the metadata record
   * are deleted, both keyed by an AppObjectId built from the metadata's content-management id. Any
   * exception is wrapped; if the second delete fails, the first has already run.
   */
  public void remove(ManagedObject iobj)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    checkForLock(iobj);
    validateObjectTypeStatus(iobj, false);
    ManagedObjectMapData mapData = ObjectOpener.getMap(iobj);
    ManagedObjectMetaData metaData = mapData.getMetaData();
    AppObjectId aoid = new AppObjectId(metaData.getContentManagementId().getId());
    try {
      getDAOPersistor().delete(ManagedObjectMapData.class, aoid, null);
      getDAOPersistor().delete(ManagedObjectMetaData.class, aoid, null);
    }
    catch (Exception ex) {
      MsgObject mo = ServerPersistMsg.getMsgObject("6");
      throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, ex);
    }
  }

  /**
   * Resolves the ids to maps (in input order, with missing ids dropped), wraps each map in a
   * ManagedObjectRef and lets ManagedObject.findByIds load the objects. It returns the window from
   * the request's begin index to its end index, or the whole list without parameters. For example,
   * 5 found, begin 1 and end 3 give the second and third objects.
   */
  public final ManagedObject[] findByIds(ManagedObjectVCMRef[] ids, RequestParameters reqParams)
    throws ApplicationException
  {
    ApplicationObjectData[] found = findManagedObjectMapsByIds(ids, reqParams);
    ManagedObjectRef[] managedObjectRefs = new ManagedObjectRef[found.length];
    for (int i = 0; i < found.length; i++) {
      managedObjectRefs[i] = new ManagedObjectRef((ManagedObjectMapData)found[i]);
    }
    if (found.length > 0) {
      try {
        IPagingList pagingList = ManagedObject.findByIds(managedObjectRefs, reqParams);

        int beginListIndex = 0;
        int endListIndex = managedObjectRefs.length;
        if (reqParams != null) {
          beginListIndex = reqParams.getBeginListIndex();
          endListIndex = reqParams.getEndListIndex();
        }

        // subList throws IndexOutOfBoundsException when the window falls outside the list, for
        // example end 10 with 5 objects.
        List list = pagingList.subList(beginListIndex, endListIndex);
        return (ManagedObject[])(ManagedObject[])list.toArray(new ManagedObject[list.size()]);
      }
      catch (ValidationException e) {
        MsgObject mo = ServerPersistMsg.getMsgObject("45");
        throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
      }
    }
    return EMPTY_MANAGEDOBJECT_ARRAY;
  }

  public ManagedObject[] findByIds(ManagedObjectRef[] ids, RequestParameters reqParams)
    throws ApplicationException
  {
    if (ids.length == 0) {
      return EMPTY_MANAGEDOBJECT_ARRAY;
    }

    boolean heterogeneous = false;
    ObjectTypeRef baseObjectTypeRef = ids[0].getObjectTypeRef();
    for (int i = 1; i < ids.length; i++) {
      ManagedObjectRef id = ids[i];
      if (id.getObjectTypeRef() != baseObjectTypeRef) {
        heterogeneous = true;
        break;
      }
    }

    if (!heterogeneous) {
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("12"));
    }

    // Each ref loads its own object through retrieveManagedObject, one call per id.
    ManagedObject[] objs = new ManagedObject[ids.length];
    for (int i = 0; i < ids.length; i++) {
      ManagedObjectRef id = ids[i];
      objs[i] = id.retrieveManagedObject();
    }
    return objs;
  }

  /**
   * Fails when any ref has no stored map, listing up to ten missing refs. Otherwise it builds one
   * object per map in the caller's order and fills CMS data for all of them. Change tracking is
   * then cleared so the loaded values do not count as edits at the next commit.
   */
  protected ManagedObject[] findByIdsHelper(ManagedObjectRef[] ids, RequestParameters reqParams)
    throws ApplicationException
  {
    if (ids.length == 0) {
      return EMPTY_MANAGEDOBJECT_ARRAY;
    }

    ManagedObject[] results = new ManagedObject[ids.length];
    ManagedObjectMapData[] map = findManagedObjectMapsByIds(ids, reqParams);

    // A shorter array means some refs matched nothing, because orderManagedObjectMapDatas drops
    // them. The found maps are turned back into refs so getMissingIdentifiers can compare them
    // with equals.
    if (ids.length != map.length) {
      List idList = new ArrayList(map.length);
      for (int i = 0; i < map.length; i++) {
        idList.add(new ManagedObjectRef(map[i]));
      }
      List missingList = getMissingIdentifiers(idList, ids);
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, getFinderErrorMessage(missingList, 10));
    }

    for (int i = 0; i < map.length; i++) {
      ManagedObjectMapData data = map[i];
      results[i] = getPopulatedMOFromMapData(data, (reqParams != null) && (reqParams.getLoadObjectType()));
    }

    if (results.length > 0) {
      try {
        populateCMSObjectData(results, reqParams);
      } catch (AuthorizationException e) {
        throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, e);
      } catch (ValidationException e) {
        throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, e);
      }
    }

    for (int i = 0; i < results.length; i++) {
      ManagedObject result = results[i];
      result.clearChanges();

      // Objects requested with only the top relation are marked as read-only proxies.
      if ((reqParams != null) && (reqParams.getTopRelationOnly())) {
        ObjectOpener.setReadOnlyProxy(result, true);
      }
    }
    return results;
  }

  /**
   * A map whose metadata has no object type becomes a bare ObjectType; otherwise the type creates
   * the instance. loadObjectType calls getObjectType once so the type is loaded now. The map, with
   * its metadata, is then attached to the object.
   */
  protected ManagedObject getPopulatedMOFromMapData(ManagedObjectMapData map, boolean loadObjectType)
    throws ApplicationException
  {
    ObjectTypeRef objectTypeRef = map.getMetaData().getObjectTypeId();
    ManagedObject managedObject;
    if (objectTypeRef == null) {
      managedObject = new ObjectType();
    } else {
      ObjectType ot = objectTypeRef.getObjectType();
      managedObject = ot.newInstance();
      if (loadObjectType) {
        managedObject.getObjectType();
      }
    }

    ObjectOpener.setMap(managedObject, map);

    return managedObject;
  }

  /**
   * Opens one Environ for the whole batch and picks the management or delivery path by stage. It
   * always closes the environment's connection afterwards, ignoring errors from the close so they
   * cannot hide an exception from the load.
   */
  protected void populateCMSObjectData(ManagedObject[] moList, RequestParameters reqParams)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Environ env = null;
    try {
      env = DaoUtil.createEnviron();

      if (ConfigUtil.isMgmtStage())
        populateCMSObjectDataForManagement(env, moList, reqParams);
      else {
        populateCMSObjectDataForDelivery(env, moList, reqParams);
      }
    }
    finally
    {
      try
      {
        if (env != null)
        {
          env.getConnection().close();
        }
      }
      catch (Exception e)
      {
      }
    }
  }

  protected void populateCMSObjectDataForManagement(Environ env, ManagedObject[] moList, RequestParameters reqParams)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // One record lookup per object, run in sequence on the shared environment.
    for (ManagedObject mo : moList) {
      loadCMSObjectMetaDataForManagement(env, mo, reqParams);
    }
  }

  protected void populateCMSObjectDataForDelivery(Environ env, ManagedObject[] moList, RequestParameters reqParams)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    for (ManagedObject mo : moList)
    {
    }
  }

  /**
   * Reads the CMS record for the object's id into a RecordBundle. throwCMSException and
   * throwSQLExceptionRead always throw, so the bundle is copied onto the object only after a
   * successful read.
   */
  protected void loadCMSObjectMetaDataForManagement(Environ env, ManagedObject mo, RequestParameters reqParams)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ObjectId moId = mo.getContentManagementId().getObjectId();

    RecordBundle bundle = new RecordBundle();
    try {
      RecordDao.findByPrimaryKeyForAppsvcs(env, bundle, moId);
    }
    catch (CMSException e) {
      throwCMSException(e, this);
    }
    catch (SQLException e) {
      throwSQLExceptionRead(e, this);
    }

    populateManagedObjectFromBundle(mo, bundle);
  }

  /**
   * Fetches the ad hoc and computed reference bundles for the object and replaces both reference
   * maps. A read failure throws before either map is touched.
   */
  protected void loadReferenceData(Environ env, ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    CMSReferenceBundle[] adhocReferences = null;
    CMSReferenceBundle[] computedReferences = null;
    try {
      ObjectId moId = mo.getContentManagementId().getObjectId();
      adhocReferences = ReferenceMapDao.getAdhocRefsFromBundles(env, moId);
      computedReferences = ReferenceMapDao.getComputedRefsFromBundles(env, moId, true, false);
    }
    catch (SQLException e) {
      throwSQLExceptionRead(e, this);
    }

    populateAdhocReferences(mo, adhocReferences);
    populateComputedReferences(mo, computedReferences);
  }

  /**
   * Copies only the fields the bundle reports as present, so absent fields keep their current
   * metadata values rather than being cleared. The parent project id is wrapped as a
   * ManagedObjectVCMRef. The parameter takes the base ProjectItemBundle type.
   */
  protected void populateManagedObjectFromBundle(ManagedObject mo, ProjectItemBundle bundle)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ManagedObjectMapData moMap = ObjectOpener.getMap(mo);
    ManagedObjectMetaData moMeta = moMap.getMetaData();

    if (bundle.hasCreator()) {
      moMeta.setCreator(bundle.getCreator());
    }
    if (bundle.hasCreationTime()) {
      moMeta.setCreationTime(bundle.getCreationTime());
    }
    if (bundle.hasLastModifier())
      moMeta.setLastModifier(bundle.getLastModifier());
    if (bundle.hasLastModTime())
      moMeta.setLastModTime(bundle.getLastModTime());
    if (bundle.hasLastModComment()) {
      moMeta.setLastModComment(bundle.getLastModComment());
    }

    if (bundle.hasLockCount())
      moMeta.setLockCount(bundle.getLockCount());
    if (bundle.hasLockOwner())
      moMeta.setLockOwner(bundle.getLockOwner());
    if (bundle.hasLockTime()) {
      moMeta.setLockTime(bundle.getLockTime());
    }

    if (bundle.hasParentProjectId()) {
      moMeta.setParentProjectId(new ManagedObjectVCMRef(bundle.getParentProjectId()));
    }

    if (bundle.hasProjectPath())
      moMeta.setProjectPath(bundle.getProjectPath());
    if (bundle.hasAcl())
      moMeta.setAcl(bundle.getAcl());
  }

  /**
   * Rebuilds the ad hoc map from stored bundles, keyed by reference name with one HashSet per
   * name. For example, two bundles named "related" and one named "parent" give two entries, of
   * sizes 2 and 1. The referrer id and referrer object are private fields set by reflection. A
   * null array yields an empty map, and referenceDataLoaded is set to true.
   */
  protected void populateAdhocReferences(ManagedObject mo, CMSReferenceBundle[] referenceBundles)
    throws ApplicationException
  {
    if (mo == null) {
      return;
    }

    Map adhocReferences = new HashMap(referenceBundles == null ? 0 : referenceBundles.length);
    if (referenceBundles != null) {
      for (CMSReferenceBundle referenceBundle : referenceBundles)
      {
        AdhocMoReferenceInstance reference = new AdhocMoReferenceInstance();

        ObjectId referentId = referenceBundle.getReferentId();
        VCMObjectRef vcmRef = VCMObjectRef.isManagedObjectId(referentId) ?
          new ManagedObjectVCMRef(referentId) :
          new VCMObjectRef(referentId);
        reference.setReferentId(vcmRef);

        reference.setReferenceName(referenceBundle.getReferenceName());
        reference.setMetadata(referenceBundle.getMetadata());

        ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, "referrerId", reference, new ManagedObjectVCMRef(referenceBundle.getReferrerId()));
        ReflectionUtil.setDeclaredField(ManagedObjectReferenceInstance.class, "referrer", reference, mo);

        Set refSet = (Set)adhocReferences.get(reference.getReferenceName());
        if (refSet == null) {
          refSet = new HashSet();
          adhocReferences.put(reference.getReferenceName(), refSet);
        }
        refSet.add(reference);
      }
    }

    ReflectionUtil.setDeclaredField(ManagedObject.class, "adhocReferences", mo, adhocReferences);
    ReflectionUtil.setDeclaredField(ManagedObject.class, "referenceDataLoaded", mo, Boolean.TRUE);
  }

  /**
   * Same grouping for computed references. Here the referent id and reference name are also set by
   * reflection, next to the referrer id and referrer, and no metadata is copied. The new map
   * replaces the old one and marks reference data loaded.
   */
  protected void populateComputedReferences(ManagedObject mo, CMSReferenceBundle[] referenceBundles)
    throws ApplicationException, ValidationException
  {
    if (mo == null) {
      return;
    }

    Map computedReferences = new HashMap(referenceBundles == null ? 0 : referenceBundles.length);
    if ((referenceBundles != null) && (referenceBundles.length != 0)) {
      for (CMSReferenceBundle referenceBundle : referenceBundles)
      {
        ComputedMoReferenceInstance reference = new ComputedMoReferenceInstance();
        ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, "referrerId", reference, new ManagedObjectVCMRef(referenceBundle.getReferrerId()));

        ObjectId referentId = referenceBundle.getReferentId();
        VCMObjectRef vcmRef = VCMObjectRef.isManagedObjectId(referentId) ?
          new ManagedObjectVCMRef(referentId) :
          new VCMObjectRef(referentId);
        ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, "referentId", reference, vcmRef);
        ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, "referenceName", reference, referenceBundle.getReferenceName());
        ReflectionUtil.setDeclaredField(ManagedObjectReferenceInstance.class, "referrer", reference, mo);

        Set refSet = (Set)computedReferences.get(reference.getReferenceName());
        if (refSet == null) {
          refSet = new HashSet();
          computedReferences.put(reference.getReferenceName(), refSet);
        }
        refSet.add(reference);
      }
    }

    ReflectionUtil.setDeclaredField(ManagedObject.class, "computedReferences", mo, computedReferences);
    ReflectionUtil.setDeclaredField(ManagedObject.class, "referenceDataLoaded", mo, Boolean.TRUE);
  }

  /**
   * Returns the object untouched when it or its content-management id is missing. Otherwise it
   * loads references on a fresh environment whose connection is always closed afterwards, with
   * close errors ignored.
   */
  public ManagedObject loadReferenceData(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if ((mo == null) || (mo.getContentManagementId() == null) || (mo.getContentManagementId().getObjectId() == null)) {
      return mo;
    }

    Environ env = null;
    try {
      env = DaoUtil.createEnviron();
      loadReferenceData(env, mo);
    }
    finally
    {
      try
      {
        if (env != null)
        {
          env.getConnection().close();
        }
      }
      catch (Exception e)
      {
      }
    }

    return mo;
  }

  /**
   * One query ORs one placeholder per id, for example "… WHERE recordId.id=$1 OR recordId.id=$2
   * ORDER BY recordId.id" with params [id0, id1]. The results get their metadata attached and are
   * reordered to the input order. Ids with no row are left out, so the result can be shorter than
   * the input. Empty input returns the shared empty array without a query.
   */
  protected ManagedObjectMapData[] findManagedObjectMapsByIds(ManagedObjectVCMRef[] ids, RequestParameters requestParams)
    throws ApplicationException
  {
    if ((needDetailCallStack) && (logger.isDebugEnabled()))
    {
      Exception e = new Exception("Entering findManagedObjectMapsByIds(ManagedObjectVCMRef[], RequestParameters)");

      StringWriter s = new StringWriter();
      e.printStackTrace(new PrintWriter(s));
      logger.debug(s.toString());
    }
    logger.debug("entering findManagedObjectMapsByIds(ManagedObjectVCMRef[] ids, RequestParameters requestParams)");

    if (ids.length == 0) {
      return EMPTY_MANAGEDOBJECTMAPDATA_ARRAY;
    }

    // Only a sizing hint. Since + binds tighter than <<, it is (128 + n) << 5, for example 4192
    // characters for 3 ids.
    StringBuffer momdQuery = new StringBuffer(128 + ids.length << 5);
    String[] params = new String[ids.length];
    momdQuery.append("SELECT map FROM com.garderen.as.client.sdo.ManagedObjectMapData map WHERE");
    int i = 0;
    while (i < ids.length)
    {
      params[i] = ids[i].getId();
      if (i != 0) {
        momdQuery.append(" OR");
      }
      // ++i both advances the loop and yields the 1-based placeholder number, so params[i] is
      // filled first and placeholder $k binds params[k-1].
      momdQuery.append(" recordId.id=$").append(++i);
    }

    // Sorted by record id so loadManagedObjectMetaDatas can pair maps and metadata by position;
    // the caller's order is restored afterwards.
    momdQuery.append(" ORDER BY recordId.id");

    ApplicationObjectData[] found = EMPTY_APPLICATONOBJECTDATA_ARRAY;
    try {
      found = getDAOPersistor().findByQuery(ManagedObjectMapData.class, momdQuery.toString(), params, null, null);
    } catch (PersistorFinderException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("58");
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
    } catch (PersistorConnectException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("59");
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
    }

    ManagedObjectMapData[] maps = new ManagedObjectMapData[found.length];
    for (int i1 = 0; i1 < found.length; i1++) {
      maps[i1] = ((ManagedObjectMapData)found[i1]);
    }

    loadManagedObjectMetaDatas(maps);

    ManagedObjectMapData[] results = orderManagedObjectMapDatas(maps, ids);

    logger.debug("leaving findManagedObjectMapsByIds(ManagedObjectVCMRef[] ids, RequestParameters requestParams)");
    return results;
  }

  /**
   * Each ref becomes a parenthesized AND group of its key slots plus, when set, its attribute
   * definition ids, and the groups are ORed. For keys "abc" and 7 with both definitions:
   * "(keyString1=$1 AND keyInt2=$2 AND ( attributeDefinition1.id=$3 AND
   * attributeDefinition2.id=$4))", args [abc, 7, def1, def2]. pos numbers placeholders across all
   * refs in the order values enter args. An invalid ref aborts before the query runs.
   */
  protected ManagedObjectMapData[] findManagedObjectMapsByIds(ManagedObjectRef[] ids, RequestParameters requestParams)
    throws ApplicationException
  {
    if ((needDetailCallStack) && (logger.isDebugEnabled()))
    {
      Exception e = new Exception("Entering findManagedObjectMapsByIds(ManagedObjectRef[], RequestParameters)");

      StringWriter s = new StringWriter();
      e.printStackTrace(new PrintWriter(s));
      logger.debug(s.toString());
    }
    logger.debug("entering findManagedObjectMapsByIds(ManagedObjectRef[] ids, RequestParameters requestParams)");

    int pos = 1;
    ArrayList args = new ArrayList(ids.length << 2);

    StringBuffer mapDataQuery = new StringBuffer(128 + ids.length << 7);
    mapDataQuery.append("SELECT map FROM com.garderen.as.client.sdo.ManagedObjectMapData map WHERE");
    for (int i = 0; i < ids.length; i++) {
      if (i != 0) {
        mapDataQuery.append(" OR");
      }

      if (!ids[i].isValid()) {
        MsgObject mo = ServerPersistMsg.getMsgObject("11", ids[i].toString());
        throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo);
      }
      AttributeData[] keys = ids[i].getKeys();

      mapDataQuery.append('(');
      int k = 0;
      while (k < keys.length)
      {
        args.add(keys[k].getValue());

        if (k != 0) {
          mapDataQuery.append(" AND ");
        }

        // Any non-String key value is matched against the keyInt column.
        if ((keys[k].getValue() instanceof String))
          mapDataQuery.append("keyString");
        else {
          mapDataQuery.append("keyInt");
        }
        mapDataQuery.append(++k).append("=$").append(pos++);
      }

      // A key whose attribute definition id is null adds no definition condition, so that slot
      // matches whatever definition is stored.
      boolean hasValidAttributeDefinition = false;
      for (int k1 = 0; k1 < keys.length; k1++) {
        AppObjectId attrDefId = keys[k1].getAttributeDefinitionId();
        if (attrDefId != null) {
          args.add(attrDefId);
          if (!hasValidAttributeDefinition) {
            mapDataQuery.append(" AND (");
            hasValidAttributeDefinition = true;
          } else {
            mapDataQuery.append(" AND");
          }
          mapDataQuery.append(" attributeDefinition").append(k1 + 1).append(".id=$").append(pos++);
        }
      }
      if (hasValidAttributeDefinition) {
        mapDataQuery.append(')');
      }
      mapDataQuery.append(')');
    }

    // Same sort as the id-based finder, so the pairing by position in loadManagedObjectMetaDatas
    // also holds for this query.
    mapDataQuery.append(" ORDER BY recordId.id");

    ApplicationObjectData[] mapDataQueryResult = EMPTY_APPLICATONOBJECTDATA_ARRAY;
    try {
      Object[] argObjs = args.toArray(new Object[args.size()]);
      mapDataQueryResult = getDAOPersistor().findByQuery(ManagedObjectMapData.class, mapDataQuery.toString(), argObjs, null, null);
    }
    catch (PersistorFinderException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("58");
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
    } catch (PersistorConnectException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("59");
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
    }

    ManagedObjectMapData[] maps = new ManagedObjectMapData[mapDataQueryResult.length];
    System.arraycopy(mapDataQueryResult, 0, maps, 0, mapDataQueryResult.length);

    loadManagedObjectMetaDatas(maps);

    ManagedObjectMapData[] results = orderManagedObjectMapDatas(maps, ids);

    logger.debug("leaving findManagedObjectMapsByIds(ManagedObjectRef[] ids, RequestParameters requestParams)");
    return results;
  }

  /**
   * One OR query fetches metadata for every map by content-management id, and results are assigned
   * by index. The pairing relies on both lists being sorted by the same id value: a map's record
   * id equals its metadata's content-management id. A count mismatch throws a finder error naming
   * up to ten record ids without metadata.
   */
  private void loadManagedObjectMetaDatas(ManagedObjectMapData[] maps)
    throws ApplicationException
  {
    if ((needDetailCallStack) && (logger.isDebugEnabled()))
    {
      Exception e = new Exception("Entering loadManagedObjectMetaDatas(ManagedObjectMapData[])");

      StringWriter s = new StringWriter();
      e.printStackTrace(new PrintWriter(s));
      logger.debug(s.toString());
    }
    logger.debug("entering loadManagedObjectMetaDatas(ManagedObjectMapData[] maps)");

    if (maps.length == 0) {
      logger.debug("leaving loadManagedObjectMetaDatas(ManagedObjectMapData[] maps) because maps.length == 0");
      return;
    }
    StringBuffer metaDataQuery = new StringBuffer(128 + maps.length << 5);
    Object[] paramValues = new Object[maps.length];

    metaDataQuery.append("SELECT metadata FROM com.garderen.as.client.sdo.ManagedObjectMetaData metadata WHERE");

    int i = 0;
    while (i < maps.length)
    {
      paramValues[i] = maps[i].getRecordId().getId();
      if (i != 0) {
        metaDataQuery.append(" OR");
      }
      metaDataQuery.append(" contentManagementId.id=$").append(++i);
    }

    metaDataQuery.append(" ORDER BY contentManagementId.id");

    ApplicationObjectData[] metaDataQueryResult = null;
    try {
      metaDataQueryResult = getDAOPersistor().findByQuery(ManagedObjectMetaData.class, metaDataQuery.toString(), paramValues, null, null);
    }
    catch (PersistorFinderException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("58");
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
    }
    catch (PersistorConnectException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("59");
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
    }

    // A map whose metadata is missing is an error, unlike a missing map, which the callers simply
    // leave out. The check comes before any assignment, so no map is left half-filled.
    if (metaDataQueryResult.length != maps.length) {
      List idList = new ArrayList(metaDataQueryResult.length);
      ManagedObjectVCMRef[] moRefs = new ManagedObjectVCMRef[maps.length];
      for (int i1 = 0; i1 < maps.length; i1++) {
        moRefs[i1] = maps[i1].getRecordId();
      }

      for (int i1 = 0; i1 < metaDataQueryResult.length; i1++) {
        ManagedObjectMetaData tmpMoMeta = (ManagedObjectMetaData)metaDataQueryResult[i1];
        idList.add(tmpMoMeta.getContentManagementId());
      }

      List missingList = getMissingIdentifiers(idList, moRefs);
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, getFinderErrorMessage(missingList, 10));
    }
    // Pairing by index is valid only after the count check, with both arrays ordered by the same
    // ids.
    for (int i1 = 0; i1 < maps.length; i1++) {
      maps[i1].setMetaData((ManagedObjectMetaData)metaDataQueryResult[i1]);
    }
    logger.debug("leaving loadManagedObjectMetaDatas(ManagedObjectMapData[] maps)");
  }

  /**
   * Orders maps as idKeyOrder by scanning all maps for each ref and taking the first equal one, so
   * the cost is refs times maps. A ref with no match is skipped, and a ref listed twice picks the
   * same map twice. For example, refs [B, A, C] with maps [A, B] give [B, A].
   */
  protected static ManagedObjectMapData[] orderManagedObjectMapDatas(ManagedObjectMapData[] maps, ManagedObjectRef[] idKeyOrder)
  {
    ArrayList momdList = new ArrayList(maps.length);
    for (int i = 0; i < idKeyOrder.length; i++) {
      ManagedObjectRef ref = idKeyOrder[i];
      for (int j = 0; j < maps.length; j++) {
        ManagedObjectRef mapId = new ManagedObjectRef(maps[j]);
        if (mapId.equals(ref)) {
          momdList.add(maps[j]);
          break;
        }
      }
    }

    if (logger.isDebugEnabled()) {
      logger.debug("orderManagedObjectMapDatas (for ManagedObjectRef): maps.length=" + maps.length + ", idKeyOrder.length=" + idKeyOrder.length + ", result.length=" + momdList.size());
    }

    return (ManagedObjectMapData[])(ManagedObjectMapData[])momdList.toArray(new ManagedObjectMapData[momdList.size()]);
  }

  /**
   * Same ordering, keyed by the metadata's content-management id, so metadata must already be
   * attached to every map.
   */
  protected static ManagedObjectMapData[] orderManagedObjectMapDatas(ManagedObjectMapData[] maps, ManagedObjectVCMRef[] idKeyOrder)
  {
    ArrayList momdList = new ArrayList(maps.length);
    for (int i = 0; i < idKeyOrder.length; i++) {
      ManagedObjectVCMRef ref = idKeyOrder[i];
      for (int j = 0; j < maps.length; j++) {
        ManagedObjectVCMRef mapId = maps[j].getMetaData().getContentManagementId();
        if (mapId.equals(ref)) {
          momdList.add(maps[j]);
          break;
        }
      }
    }

    if (logger.isDebugEnabled()) {
      logger.debug("orderManagedObjectMapDatas (for ManagedObjectVCMRef): maps.length=" + maps.length + ", idKeyOrder.length=" + idKeyOrder.length + ", result.length=" + momdList.size());
    }

    return (ManagedObjectMapData[])(ManagedObjectMapData[])momdList.toArray(new ManagedObjectMapData[momdList.size()]);
  }

  /**
   * Returns "" for a null ref, otherwise the type's data source label. On failure it rethrows with
   * the type name, or with "" if the failure came before the name was read.
   */
  String getDataSourceMnemonic(ObjectTypeRef objectTypeRef)
    throws ApplicationException
  {
    if (objectTypeRef == null) {
      return "";
    }
    String objTypeName = "";
    try
    {
      objTypeName = objectTypeRef.getObjectType().getName();
      return objectTypeRef.getObjectType().getData().getDataSourceLabel();
    }
    catch (Exception e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("11", objTypeName);
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
    }
  }

  public int findObjectCount(ObjectTypeRef objectTypeRef, String tableExtras, String whereClause, Object[] queryParams)
    throws ApplicationException
  {
    if (objectTypeRef == null) {
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, CommonUtilMsg.getMsgObject("3", "objectTypeRef"));
    }
    return 0;
  }

  /**
   * In-memory form of a per-ref query clause. Key 1 is compared with keyString1 or keyInt1 by
   * value type. Definition 1 must then equal the ref's id, or be null when the ref has none. Key 2
   * and definition 2 are compared the same way only when the ref has a second key. Each step runs
   * only while all earlier ones matched; the ref must have at least one key.
   */
  private boolean referenceEqualsMap(ManagedObjectRef reference, ManagedObjectMapData map)
  {
    AttributeData[] keys = reference.getKeys();
    boolean keyTypeIsString = String.class.isInstance(keys[0].getValue());
    boolean truthSoFar;
    if (keyTypeIsString)
      truthSoFar = keys[0].getValue().equals(map.getKeyString1());
    else {
      truthSoFar = ((Integer)keys[0].getValue()).intValue() == map.getKeyInt1();
    }

    if (truthSoFar)
    {
      AppObjectId id = null;
      if ((id = keys[0].getAttributeDefinitionId()) != null) {
        truthSoFar = map.getAttributeDefinition1().equals(id);
      }
      else truthSoFar = map.getAttributeDefinition1() == null;

    }

    if ((keys.length > 1) && (truthSoFar)) {
      keyTypeIsString = String.class.isInstance(keys[1].getValue());
      if (keyTypeIsString)
        truthSoFar = keys[1].getValue().equals(map.getKeyString2());
      else {
        truthSoFar = ((Integer)keys[1].getValue()).intValue() == map.getKeyInt2();
      }

      if (truthSoFar)
      {
        AppObjectId id = null;
        if ((id = keys[1].getAttributeDefinitionId()) != null) {
          truthSoFar = map.getAttributeDefinition2().equals(id);
        }
        else truthSoFar = map.getAttributeDefinition2() == null;

      }

    }

    return truthSoFar;
  }

  /**
   * Drops refs that have no stored map. When every ref is found, the input array itself is
   * returned. Otherwise a new array, whose component type is the first element's class, holds the
   * found refs in input order. For refs [A, B, C] with only A and C stored, the scan for C resumes
   * at A's position and moves past B to C, which works because the maps come back in input order.
   */
  public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] inArray)
    throws ApplicationException
  {
    if ((inArray != null) && (inArray.length > 0)) {
      ManagedObjectMapData[] maps = null;
      maps = findManagedObjectMapsByIds(inArray, null);
      if (maps.length != inArray.length) {
        Class clazz = inArray[0].getClass();
        ManagedObjectRef[] outArray = (ManagedObjectRef[])(ManagedObjectRef[])Array.newInstance(clazz, maps.length);

        int iIn = 0;
        for (int iMap = 0; iMap < maps.length; iMap++) {
          for (; iIn < inArray.length; iIn++) {
            if (referenceEqualsMap(inArray[iIn], maps[iMap])) {
              outArray[iMap] = inArray[iIn];
              break;
            }
          }
        }
        inArray = outArray;
      }
    }
    return inArray;
  }

  /**
   * Moves a subtree of logical paths for one object type in a single UPDATE on vgnAsMoMetaData and
   * returns the number of changed rows. A row matches when its path equals oldPath or starts with
   * oldPath + "/", so for "/a/b" the rows "/a/b" and "/a/b/c" match but "/a/bc" does not. The bind
   * order shows that the replacePrefix expression takes the first three parameters: the new path
   * and the old length twice.
   */
  public int updateLogicalPath(String oldPath, String newPath, String objTypeId)
    throws ApplicationException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("updateLogicalPath(oldPath = " + oldPath + ", newPath = " + newPath + ", objTypeId = " + objTypeId + ")");
    }

    int count = 0;
    Connection conn = null;
    PreparedStatement stmt = null;
    try {
      conn = ConfigUtil.getASConnection();

      DbConnection kernelDbConn = new DbConnection();
      kernelDbConn.connect(conn);
      Dbms dbms = kernelDbConn.getDbms();

      int oldPathLen = oldPath.length();

      stmt = conn.prepareStatement(new StringBuilder()
        .append("update ").append("vgnAsMoMetaData")
        .append(" set ").append(dbms.replacePrefix("logicalPath"))
        .append(" where ( ").append("logicalPath")
        .append("   LIKE ?  or ").append("logicalPath")
        .append(" = ? ) ").append("   and ").append("objectTypeId")
        .append(" = ?").toString());
      stmt.setString(1, newPath);

      stmt.setInt(2, oldPathLen);
      stmt.setInt(3, oldPathLen);

      stmt.setString(4, oldPath + "/%");

      stmt.setString(5, oldPath);

      stmt.setString(6, objTypeId);

      count = stmt.executeUpdate();
    } catch (ConfigException e) {
      throw ApplicationException.getOne(ContentInstancePersistor.class, e);
    }
    catch (SQLException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("41", oldPath, newPath);
      throw ApplicationException.getOne(this, mo, e);
    } finally {
      // The statement and then the connection are closed in finally, with close errors ignored so
      // they cannot hide the count or the original exception.
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException se)
        {
        }
      }
      if (conn != null) {
        try {
          conn.close();
        }
        catch (SQLException se)
        {
        }
      }
    }

    return count;
  }

  /**
   * Finds the SQLException beneath the ApplicationException and asks the "AppSvcs Resource"
   * database handler whether it is a constraint violation. For Db2Dbms only the exception is
   * passed; for other handlers the constraint name is passed too. No SQL cause or no configured
   * handler gives false, and a config failure rethrows the original appException.
   */
  public boolean isConstraintViolated(ApplicationException appException, String checkConstraint)
    throws ApplicationException
  {
    SQLException vendorException = getDBVendorException(appException);

    if (vendorException != null) {
      try {
        Dbms dbms = ConfigUtil.getDbms("AppSvcs Resource");
        if (dbms == null) {
          return false;
        }

        if ((dbms instanceof Db2Dbms)) {
          return dbms.isConstraintViolation(vendorException);
        }
        return dbms.isConstraintViolation(vendorException, checkConstraint);
      }
      catch (ConfigException ce) {
        throw appException;
      }
    }
    return false;
  }

  /**
   * Looks only when the direct cause is a PersistorException. It then follows getException links
   * through nested persistence exceptions until it reaches an SQLException or null, and returns
   * null when none is found.
   */
  private static final SQLException getDBVendorException(ApplicationException appException) {
    SQLException vendorException = null;
    Throwable vignetteException = appException.getCausedByException();
    if ((vignetteException instanceof PersistorException)) {
      Throwable causedException = ((PersistorException)vignetteException).getCausedByException();
      boolean done = false;
      while (!done) {
        if (causedException == null) {
          done = true;
        }
        else if ((causedException instanceof SQLException)) {
          vendorException = (SQLException)causedException;
          done = true;
        }
        else
        {
          causedException = ((PersistenceException)causedException).getException();
        }
      }
    }
    return vendorException;
  }

  /**
   * Loads the objects for the refs with one query whose where clause matches any of the ids,
   * asking for identity-level system data plus the ACL. Empty input returns the shared empty array
   * without a query.
   */
  private static ManagedObject[] getAcls(ManagedObjectRef[] ids)
    throws ApplicationException, ValidationException
  {
    int len = ids.length;
    if (len == 0) {
      return EMPTY_MANAGEDOBJECT_ARRAY;
    }
    ManagedObjectDBQuery query = new ManagedObjectDBQuery();

    RequestParameters rp = new RequestParameters();
    rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
    rp.setReturnACL(true);

    ManagedObjectWhereClause idsClause = query.createWhereClause();
    idsClause.setMatchAny(true);
    for (int i = 0; i < len; i++) {
      idsClause.checkId(ObjectQueryOp.EQUAL, ids[i]);
    }
    query.addWhereClause(idsClause);
    return (ManagedObject[])QueryManager.execute((Query)query, (AsObjectRequestParameters)rp).asList().toArray(EMPTY_MANAGEDOBJECT_ARRAY);
  }

  /**
   * Throws an AuthorizationException listing the required capabilities when
   * Authorization.hasCapabilities reports a failure.
   */
  protected void checkCapabilities(Capability[] requiredCapabilities)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    AuthzOpsCapResult authzResult = Authorization.hasCapabilities(requiredCapabilities);

    if (!authzResult.isOk()) {
      MsgObject msgObj = ServerPersistMsg.getMsgObject("98", ArrayUtil.toString(requiredCapabilities, 10));
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, msgObj);
    }
  }

  /**
   * Loads the objects with their ACLs and checks the capabilities on them. On any failure it
   * throws one AuthorizationException naming up to ten failed objects as "name (id)", with each
   * name looked up by content-management id among the loaded objects.
   */
  protected void checkCapabilitiesOnObjects(ManagedObjectRef[] ids, Capability[] requiredCapabilities)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ManagedObject[] mos = getAcls(ids);
    AuthzOpsObjResult authzResult = Authorization.hasCapabilitiesOnObjects(mos, requiredCapabilities);

    ManagedObjectVCMRef[] failedIds = authzResult.getFailedManagedObjectVCMRefs();
    if (failedIds.length > 0) {
      int moCount = mos.length;
      Map nameMap = new HashMap(moCount);
      for (int i = 0; i < moCount; i++) {
        ManagedObject mo = mos[i];
        nameMap.put(mo.getContentManagementId(), ObjectOpener.getMap(mo).getMetaData().getName());
      }
      String failedObjectString = getFailedObjectString(failedIds, nameMap, 10);
      Object[] args = new Object[2];
      args[0] = ArrayUtil.toString(requiredCapabilities, 10);
      args[1] = failedObjectString;
      MsgObject msgObj = ServerPersistMsg.getMsgObject("81", args);
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, msgObj);
    }
  }

  /**
   * Expects at least one failed id. With 12 failures and count 10 it yields "[n1 (id1), n2 (id2),
   * …, n10 (id10),(2 more...)]". With 3 failures, count drops to 3 and no suffix is added. An id
   * missing from nameMap prints as "null (id)".
   */
  private static String getFailedObjectString(ManagedObjectVCMRef[] failedIds, Map nameMap, int count) {
    StringBuffer failedObjectBuf = new StringBuffer(512);
    failedObjectBuf.append("[");
    ManagedObjectVCMRef failedId = failedIds[0];
    String name = (String)nameMap.get(failedId);
    appendFailedObject(failedObjectBuf, failedId, name);

    int failedCount = failedIds.length;
    if (count > failedCount) {
      count = failedCount;
    }
    for (int i = 1; i < count; i++) {
      failedId = failedIds[i];
      name = (String)nameMap.get(failedId);
      failedObjectBuf.append(", ");
      appendFailedObject(failedObjectBuf, failedId, name);
    }
    if (count < failedCount) {
      failedObjectBuf.append(",(");
      failedObjectBuf.append(failedCount - count);
      failedObjectBuf.append(" more...)");
    }
    failedObjectBuf.append("]");
    return failedObjectBuf.toString();
  }

  private static void appendFailedObject(StringBuffer buf, ManagedObjectVCMRef failedId, String name)
  {
    buf.append(name);
    buf.append(" (");
    buf.append(failedId);
    buf.append(")");
  }

  /**
   * Returns the string form of each id that idList does not contain, compared with equals.
   */
  protected List getMissingIdentifiers(List idList, Object[] ids)
  {
    List missingIds = new ArrayList(ids.length);
    for (int i = 0; i < ids.length; i++) {
      if (!idList.contains(ids[i])) {
        missingIds.add(ids[i].toString());
      }
    }
    return missingIds;
  }

  /**
   * Lists at most maxReported ids, each followed by a newline and a tab. When more exist, it uses
   * message "84" with the excess count; for example, 13 ids with limit 10 list the first ten and
   * pass "3". Otherwise it uses message "11" with the full list.
   */
  protected MsgObject getFinderErrorMessage(List idList, int maxReported)
  {
    StringBuffer strList = new StringBuffer(maxReported << 4);
    ListIterator iter = idList.listIterator();
    for (int i = 0; (i < maxReported) && (iter.hasNext()); i++) {
      strList.append(iter.next().toString()).append("\n\t");
    }
    int total = idList.size();
    if (total > maxReported) {
      return ServerPersistMsg.getMsgObject("84", strList.toString(), Integer.toString(total - maxReported));
    }
    return ServerPersistMsg.getMsgObject("11", strList.toString());
  }

  /**
   * Localized text put in error messages in place of the id when an object has no
   * content-management id yet.
   */
  protected static String getNullIdText()
  {
    MsgObject mo = ServerPersistMsg.getMsgObject("86");
    return mo.localize();
  }

  protected static void throwConfigException(ConfigException e, Object src)
    throws ApplicationException
  {
    throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, src, e.getMsgObject(), e);
  }

  /**
   * Maps the CMS error code. AUTHZ_ERROR becomes an AuthorizationException, INVALID_STATE a
   * ValidationException with INVALID_PARAMETER, and anything else an ApplicationException with
   * CMS_ERROR. It never returns normally.
   */
  protected static void throwCMSException(CMSException e, Object src)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (e.getErrorCode().equals(CMSErrorCode.AUTHZ_ERROR)) {
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, src, e.getMsgObject(), e);
    }

    if (e.getErrorCode().equals(CMSErrorCode.INVALID_STATE)) {
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, src, e.getMsgObject(), e);
    }

    throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, src, e.getMsgObject(), e);
  }

  protected static void throwRemoteException(RemoteException e, Object src)
    throws ApplicationException
  {
    throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, src, ServerPersistMsg.getMsgObject("42"), e);
  }

  /**
   * Always throws, wrapping the read failure as DB_ERROR with the SQL message in the text.
   */
  protected static void throwSQLExceptionRead(SQLException e, Object src)
    throws ApplicationException
  {
    MsgObject msg = ServerPersistMsg.getMsgObject("105", e.getMessage());
    throw ApplicationException.getOne(ASErrorCode.DB_ERROR, src, msg, e);
  }

  /**
   * False for a null ref. Otherwise it reads the stored approval status and asks
   * ManagedObjectStatus whether it is approved; bUseNonTx is passed through to the DAO unchanged.
   */
  public static boolean isStatusApproved(ManagedObjectVCMRef moRef, boolean bUseNonTx)
    throws ApplicationException
  {
    if (moRef == null) {
      return false;
    }
    try
    {
      String status = AsMoMetaDataDao.getApprovalStatus(moRef.getObjectId(), bUseNonTx);
      return ManagedObjectStatus.getInstance(status).isApproved();
    }
    catch (SQLException e) {
      throw ApplicationException.getOne(ASErrorCode.DB_ERROR, ManagedObjectPersistor.class, ServerPersistMsg.getMsgObject("96"), e);
    }
  }

  /**
   * Joins metadata to map on contentMgmtId = recordId to fetch the type and key slots for one
   * content-management id. It rebuilds them as a ManagedObjectRef of the type's own ref class. It
   * returns null for a null ref or when no row matches. The result set, statement and connection
   * are closed in finally, with close errors ignored.
   */
  public static ManagedObjectRef getManagedObjectRef(ManagedObjectVCMRef movRef) throws SQLException
  {
    final String SQL = "select objectTypeId, keyInt1, keyInt2, keyString1, keyString2, attributeDefinition1, attributeDefinition2 from " + 
      "vgnAsMoMetaData" + "," + 
      "vgnAsMoMap" + " where " + 
      "contentMgmtId" + "=" + 
      "recordId" + " and " + 
      "contentMgmtId" + "=?";
    ManagedObjectMapData map;

    if (movRef == null) {
      return null;
    }

    DbConnection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      conn = DaoUtil.getDbConnection();
      stmt = conn.getConnection().prepareStatement(SQL);
      stmt.setString(1, movRef.getId());
      rs = stmt.executeQuery();
      if (!rs.next()) {
        return null;
      }

      int n = 1;
      String objectTypeId = rs.getString(n++);
      // getInt returns 0 for SQL NULL, so unused int slots come back as 0, while null string and
      // definition columns leave the map fields unset.
      int keyInt1 = rs.getInt(n++);
      int keyInt2 = rs.getInt(n++);
      String keyString1 = rs.getString(n++);
      String keyString2 = rs.getString(n++);
      String attributeDefinitionId1 = rs.getString(n++);
      String attributeDefinitionId2 = rs.getString(n++);

      map = new ManagedObjectMapData();
      ManagedObjectMetaData meta = new ManagedObjectMetaData();
      if (objectTypeId != null) {
        meta.setObjectTypeId(AsObjectType.asObjectTypeRef(objectTypeId));
      }
      map.setMetaData(meta);
      map.setKeyInt1(keyInt1);
      map.setKeyInt2(keyInt2);
      if (keyString1 != null) {
        map.setKeyString1(keyString1);
      }
      if (keyString2 != null) {
        map.setKeyString2(keyString2);
      }
      if (attributeDefinitionId1 != null) {
        map.setAttributeDefinition1(new AppObjectId(attributeDefinitionId1));
      }
      if (attributeDefinitionId2 != null) {
        map.setAttributeDefinition2(new AppObjectId(attributeDefinitionId2));
      }
      ManagedObjectRef moRef = AsObjectType.newManagedObjectRefInstance(AsObjectType.getInstance(meta.getObjectTypeId()));

      moRef.setMap(map);
      return moRef;
    } finally {
      if (rs != null) {
        try {
          rs.close();
        }
        catch (SQLException ignore)
        {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      }
      if (conn != null)
        try {
          conn.closeConnection();
        }
        catch (Exception ignore)
        {
        }
    }
  }

  /**
   * Reverse lookup: finds the content-management id whose map holds exactly this type and these
   * key slots. Each nullable column uses "col=? or (col is null and cast(? as T) is null)", so
   * each value is bound twice, once for equality and once for the null test. keyInt1 and keyInt2
   * are compared plainly, filling twelve placeholders in all.
   */
  public static ManagedObjectVCMRef getManagedObjectVCMRef(ManagedObjectRef moRef)
    throws SQLException
  {
    if (moRef == null) {
      return null;
    }
    ManagedObjectMapData map = moRef.getMap();
    ManagedObjectMetaData meta = map.getMetaData();

    String SQL = "select contentMgmtId from vgnAsMoMetaData,vgnAsMoMap where contentMgmtId=recordId and (objectTypeId=? or (objectTypeId is null and cast(? as " + DaoUtil.getChar40Type() + ") is null))" + 
      " and " + "keyInt1" + "=?" + 
      " and " + "keyInt2" + "=?" + 
      " and " + "(" + "keyString1" + "=? or " + "(" + "keyString1" + " is null and cast(? as " + DaoUtil.getString40Type() + ") is null))" + 
      " and " + "(" + "keyString2" + "=? or " + "(" + "keyString2" + " is null and cast(? as " + DaoUtil.getString40Type() + ") is null))" + 
      " and " + "(" + "attributeDefinition1" + "=? or " + "(" + "attributeDefinition1" + " is null and cast(? as " + DaoUtil.getChar40Type() + ") is null))" + 
      " and " + "(" + "attributeDefinition2" + "=? or " + "(" + "attributeDefinition2" + " is null and cast(? as " + DaoUtil.getChar40Type() + ") is null))";

    DbConnection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      conn = DaoUtil.getDbConnection();
      stmt = conn.getConnection().prepareStatement(SQL);
      int n = 1;
      if (meta.getObjectTypeId() != null) {
        stmt.setString(n++, meta.getObjectTypeId().getId());
        stmt.setString(n++, meta.getObjectTypeId().getId());
      } else {
        // Codes 1 and 12 are java.sql.Types.CHAR and VARCHAR, matching the char and string cast
        // types. With both bound to null, "cast(? as T) is null" holds, so only rows whose column
        // is null match.
        stmt.setNull(n++, 1);
        stmt.setNull(n++, 1);
      }
      stmt.setInt(n++, map.getKeyInt1());
      stmt.setInt(n++, map.getKeyInt2());
      if (map.getKeyString1() != null) {
        stmt.setString(n++, map.getKeyString1());
        stmt.setString(n++, map.getKeyString1());
      } else {
        stmt.setNull(n++, 12);
        stmt.setNull(n++, 12);
      }
      if (map.getKeyString2() != null) {
        stmt.setString(n++, map.getKeyString2());
        stmt.setString(n++, map.getKeyString2());
      } else {
        stmt.setNull(n++, 12);
        stmt.setNull(n++, 12);
      }
      if (map.getAttributeDefinition1() != null) {
        stmt.setString(n++, map.getAttributeDefinition1().getId());
        stmt.setString(n++, map.getAttributeDefinition1().getId());
      } else {
        stmt.setNull(n++, 1);
        stmt.setNull(n++, 1);
      }
      if (map.getAttributeDefinition2() != null) {
        stmt.setString(n++, map.getAttributeDefinition2().getId());
        stmt.setString(n++, map.getAttributeDefinition2().getId());
      } else {
        stmt.setNull(n++, 1);
        stmt.setNull(n++, 1);
      }
      rs = stmt.executeQuery();
      // No matching row gives null; when several rows match, only the first row's id is returned.
      if (!rs.next()) {
        return null;
      }
      String id = rs.getString(1);
      ManagedObjectVCMRef movRef = new ManagedObjectVCMRef(id);
      return movRef;
    } finally {
      if (rs != null) {
        try {
          rs.close();
        }
        catch (SQLException ignore)
        {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      }
      if (conn != null)
        try {
          conn.closeConnection();
        }
        catch (Exception ignore)
        {
        }
    }
  }

  /**
   * Writes the groups that come after the ad hoc references, here only the ACL; subclasses can add
   * to it.
   */
  protected void writeExtendedAssociations(ManagedObject mo, XMLSerializer serializer) throws ApplicationException, AuthorizationException, ValidationException
  {
    writeACLXML(mo, serializer);
  }

  /**
   * Writes nothing when the ACL has no entries; otherwise a VignAcl element holding one entry
   * element per access control entry.
   */
  protected void writeACLXML(ManagedObject managedObject, XMLSerializer serializer)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    AccessControlList acl = managedObject.getAcl();
    try
    {
      if ((acl.getEntries() == null) || (acl.getEntries().length == 0))
      {
        return;
      }

      serializer.startElement("VignAcl", null);
      if (acl != null) {
        generateACEXML(acl.getEntries(), serializer);
      }
      serializer.endElement("VignAcl");
    } catch (SAXException e) {
      ManagedObjectVCMRef movr = managedObject.getContentManagementId();
      String oid = movr != null ? movr.getObjectId().toString() : getNullIdText();
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, ServerPersistMsg.getMsgObject("85", oid), e);
    }
  }

  /**
   * Each entry carries the agent name and a type of "user" or "group" as attributes, for example
   * <entry name="editors" type="group"><grants><capability application="…"
   * name="…"/></grants></entry>. An agent that is neither gets no type attribute, and
   * processAclXML then gives that entry a null agent.
   */
  protected void generateACEXML(AccessControlEntry[] aces, XMLSerializer serializer)
    throws SAXException
  {
    int len = aces == null ? 0 : aces.length;

    for (int i = 0; i < len; i++) {
      AccessControlEntry entry = aces[i];
      AuthzAgent agent = entry.getAgent();
      AttributesImpl attributes = new AttributesImpl();
      attributes.addAttribute("", "", "name", "CDATA", agent.getName());
      if (agent.isUser()) {
        attributes.addAttribute("", "", "type", "CDATA", "user");
      }
      else if (agent.isGroup()) {
        attributes.addAttribute("", "", "type", "CDATA", "group");
      }

      serializer.startElement("", "", "entry", attributes);
      generateCapabilityXML("grants", entry.getGrantedCapabilities(), serializer);
      generateCapabilityXML("revokes", entry.getRevokedCapabilities(), serializer);
      serializer.endElement("", "", "entry");
    }
  }

  /**
   * Writes the grants or revokes wrapper only when there is at least one capability. Each
   * capability is an empty element with application and name attributes.
   */
  protected void generateCapabilityXML(String tagName, Capability[] capabilities, XMLSerializer serializer) throws SAXException
  {
    if (capabilities != null) {
      int len = capabilities.length;
      if (len > 0) {
        serializer.startElement(tagName, null);

        for (int i = 0; i < len; i++) {
          Capability capability = capabilities[i];
          AttributesImpl attributes = new AttributesImpl();
          attributes.addAttribute("", "", "application", "CDATA", capability.getApplicationName());
          attributes.addAttribute("", "", "name", "CDATA", capability.getName());
          serializer.startElement("", "", "capability", attributes);
          serializer.endElement("", "", "capability");
        }
        serializer.endElement(tagName);
      }
    }
  }

  /**
   * Import counterpart of writeExtendedAssociations; here it reads only the ACL.
   */
  protected void processExtendedInformation(Element moElement, ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException
  {
    processAclXML(moElement, mo);
  }

  /**
   * Rebuilds the ACL from VignAcl when that element is present, one entry per entry element. The
   * agent is created from the name according to the type attribute, and grants and revokes are
   * filled from their capability elements. The object's ACL is replaced only when at least one
   * entry was read, so an absent or empty VignAcl leaves the current ACL in place.
   */
  protected void processAclXML(Element moElement, ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Element aclAssociationsElement = getSingleElement("VignAcl", moElement);
    if (aclAssociationsElement == null) {
      return;
    }
    NodeList aceElements = aclAssociationsElement.getElementsByTagName("entry");
    ArrayList accessCtrlEntryList = new ArrayList();
    int numReferences = aceElements.getLength();

    for (int i = 0; i < numReferences; i++) {
      Element aceElement = (Element)aceElements.item(i);
      if (aceElement != null)
      {
        AccessControlEntry ace = new AccessControlEntry();
        String name = aceElement.getAttribute("name");
        String type = aceElement.getAttribute("type");
        AuthzAgent agent = null;
        if ("user".equals(type)) {
          agent = AuthzAgent.createAsUser(name);
        }
        else if ("group".equals(type)) {
          agent = AuthzAgent.createAsGroup(name);
        }
        ace.setAgent(agent);

        Element aceGrantsElement = getSingleElement("grants", aceElement);
        if (aceGrantsElement != null) {
          ArrayList capabilitiesList = getCapabilityEntries(aceGrantsElement);
          for (Iterator itr = capabilitiesList.iterator(); itr.hasNext(); ) {
            Capability cap = (Capability)itr.next();
            // Capabilities listed in ImportExportConst.removedCapabilities are dropped on import,
            // judged by Capability equality; the same filter applies to revokes below.
            if (!ImportExportConst.removedCapabilities.contains(cap)) {
              ace.addGrantedCapability(cap);
            }
          }
        }

        Element aceRevokesElement = getSingleElement("revokes", aceElement);
        if (aceRevokesElement != null) {
          ArrayList capabilitiesList = getCapabilityEntries(aceRevokesElement);
          for (Iterator itr = capabilitiesList.iterator(); itr.hasNext(); ) {
            Capability cap = (Capability)itr.next();
            if (!ImportExportConst.removedCapabilities.contains(cap)) {
              ace.addRevokedCapability(cap);
            }
          }
        }
        accessCtrlEntryList.add(ace);
      }
    }
    if (accessCtrlEntryList.size() > 0)
    {
      AccessControlList acl = new AccessControlList();
      AccessControlEntry[] aces = (AccessControlEntry[])accessCtrlEntryList.toArray(new AccessControlEntry[accessCtrlEntryList.size()]);
      acl.setEntries(aces);
      mo.setAcl(acl);
    }
  }

  /**
   * Turns every capability element under the given element, at any depth, into a Capability
   * carrying its name and application attributes, in document order.
   */
  private ArrayList<Capability> getCapabilityEntries(Element aceGrantsElement)
  {
    NodeList capElements = aceGrantsElement.getElementsByTagName("capability");
    ArrayList capabilitiesList = new ArrayList();
    int numCapElems = capElements.getLength();
    for (int k = 0; k < numCapElems; k++) {
      Element capElement = (Element)capElements.item(k);
      if (capElement != null) {
        Capability capability = new Capability();
        String capName = capElement.getAttribute("name");
        String application = capElement.getAttribute("application");
        if (capName != null) {
          capability.setName(capName);
        }
        if (application != null) {
          capability.setApplicationName(application);
        }
        capabilitiesList.add(capability);
      }
    }
    return capabilitiesList;
  }
}

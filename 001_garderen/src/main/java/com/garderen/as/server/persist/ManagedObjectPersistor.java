/*
 * Stores managed objects as a map row holding up to two primary key values plus a metadata row,
 * and converts them to and from XML. Under primitive persistence it also writes a CMS object row
 * and reference rows. commit and remove choose a path from the primitive flag on the persistence
 * parameters: the full path runs validation, authorization, snapshot and lock checks, while the
 * primitive path is allowed only off the management stage. A commit assigns the record id, then
 * foreign keys, then amendments (name, mod count, system metadata), and one transaction then
 * writes the rows; a failed update rolls the in-memory mod count back. toXML and importXML handle
 * the same parts in the same order (map data, attributes, ad hoc references, ACL), and the finder
 * helpers fetch map data by key refs or record ids and return it in the caller's order.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.AppObjectId;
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
import com.garderen.as.client.common.ManagedObjectTrackedProp;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ObjectTypePersistenceType;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.VCMObjectReferenceInstance;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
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
import com.garderen.as.client.javabean.LockStatus;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.common.util.CommonUtilMsg;
import com.garderen.as.common.util.MsgObjectUtil;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.cms.ServerLogicCmsMsg;
import com.garderen.as.server.logic.common.ManagedObjectUtil;
import com.garderen.as.server.logic.common.ManagementRegistrarUtil;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.persist.xml.XmlUtil;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.CMSReferenceBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsMoMapDao;
import com.garderen.cms.server.dao.AsMoMapRow;
import com.garderen.cms.server.dao.AsMoMetaDataDao;
import com.garderen.cms.server.dao.AsMoMetaDataRow;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.RecordDao;
import com.garderen.cms.server.dao.RecordRow;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.cms.server.dao.ReferenceMapRow;
import com.garderen.config.client.common.ConfigException;
import com.garderen.dbms.Db2Dbms;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.util.ArrayUtil;
import com.garderen.util.DateUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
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
 * Has no instance fields, so one instance carries no state between calls; all per-object state
 * lives in the ManagedObject's map and metadata, reached through ObjectOpener. The protected,
 * non-final methods are the points where a subclass can change the row class, the CMS object type,
 * logical path handling or the extra XML content.
 */
public class ManagedObjectPersistor
  implements IPersistor
{
  /**
   * Element names of the XML written by writeMapData and read by processMapDataXML. Both methods
   * repeat these strings as literals, so a change here has to be made there as well or export and
   * import will stop matching.
   */
  public static final String MANAGED_OBJECT_XML_ELEMENT = "ManagedObjectMapData";
  public static final String MANAGED_OBJECT_XML_VCMID_ELEMENT = "VignVCMId";
  public static final String MANAGED_OBJECT_XML_STATUS_ELEMENT = "VignStatus";
  public static final String MANAGED_OBJECT_XML_LOGICALPATH_ELEMENT = "VignLogicalPath";
  public static final String MANAGED_OBJECT_XML_NAME_ELEMENT = "VignName";
  public static final String MANAGED_OBJECT_XML_PUBLISH_DATE_ELEMENT = "PublishDate";
  public static final String MANAGED_OBJECT_XML_UNPUBLISH_DATE_ELEMENT = "UnpublishDate";
  /**
   * Element names for each ad hoc reference; writeAdhocReferences and processAdhocReferenceXML use
   * the same strings as literals.
   */
  public static final String MANAGED_OBJECT_XML_ADHOC_REFERENCES_ELEMENT = "adhocReferences";
  public static final String MANAGED_OBJECT_XML_ADHOC_REFERENCE_ELEMENT = "adhocReference";
  public static final String MANAGED_OBJECT_XML_ADHOC_REFERENCE_NAME_ELEMENT = "referenceName";
  public static final String MANAGED_OBJECT_XML_ADHOC_REFERENCE_REFERENT_ID_ELEMENT = "referentId";
  public static final String MANAGED_OBJECT_XML_ADHOC_REFERENCE_METADATA_ELEMENT = "referenceMetadata";
  public static final String MANAGED_OBJECT_XML_LOCALE_ELEMENT = "Locale";
  public static final String MANAGED_OBJECT_XML_TRANSLATION_GROUP_ID_ELEMENT = "TranslationGroupId";
  public static final String MANAGED_OBJECT_XML_ASSET_EXTERNAL_IDENTIFIER_ELEMENT = "AssetExternalIdentifier";
  public static final String MANAGED_OBJECT_XML_ASSET_EXTERNAL_MOD_DATE_ELEMENT = "AssetExternalModDate";

  public static final String MANAGED_OBJECT_XML_SHARABLE_TRANSLATION_ELEMENT = "SharableTranslation";
  public static final String MANAGED_OBJECT_XML_FURL_NAME_ELEMENT = "FurlName";
  public static final String MANAGED_OBJECT_XML_TARGETING_RULE_ID_ELEMENT = "TargetingRuleId";
  public static final String CONTENT_TYPE_ID_ELEMENT = "VignContentTypeId";
  public static final String CHANNELCONTENTASSOCIATION_ELEMENT = "VignChannelAssociation";
  public static final String CHANNELCONTENTASSOCIATION_REFERENCEID_ELEMENT = "referenceId";
  public static final String TAXONOMYCLASSIFICATION_ELEMENT = "VignClassification";
  public static final String TAXONOMYCLASSIFICATION_PATH_ELEMENT = "path";
  /**
   * Names for the ACL block, written by writeACLXML, generateACEXML and generateCapabilityXML and
   * read by processAclXML. CDATA is the SAX attribute type passed with every attribute those
   * writers add.
   */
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
  /**
   * Limit on how many ids one not-found or authorization failure message lists;
   * loadManagedObjectMetaDatas and checkCapabilitiesOnObjects pass the same value, 10, as a
   * literal.
   */
  protected static final int MAX_OBJECT_NOT_FOUND_REPORT_COUNT = 10;
  /**
   * Boolean.getBoolean is true only when the system property vgnDetailCallStack equals "true",
   * ignoring case; if the property is absent or has any other value it is false. The value is read
   * once, when the class is loaded.
   */
  protected static final boolean needDetailCallStack = Boolean.getBoolean("vgnDetailCallStack");

  private static final ContextLogger logger = LoggingManager.getContextLogger(ManagedObjectPersistor.class);
  /**
   * Shared zero-length arrays, returned for empty input and passed as the type argument to
   * toArray. Because they have no elements, sharing them lets nothing be changed through them.
   */
  private static final ManagedObject[] EMPTY_MANAGEDOBJECT_ARRAY = new ManagedObject[0];

  private static final ManagedObjectMapData[] EMPTY_MANAGEDOBJECTMAPDATA_ARRAY = new ManagedObjectMapData[0];

  /**
   * Single entry point for new and existing objects. The primitive flag picks the path, both paths
   * end in commitImpl, and the same instance is returned after being amended in place.
   */
  public final ManagedObject commit(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (mo.getPersistenceParameters().getUsePrimitivePersistence()) {
      return primitiveCommit(mo);
    }
    return fullCommit(mo);
  }

  protected ManagedObject primitiveCommit(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException
  {
    // The action only selects the error code if the check fails: a new object counts as Create,
    // any other as Update.
    validatePrimitivePersistence(mo, mo.isNew() ? PersistorAction.Create : PersistorAction.Update);
    return commitImpl(mo);
  }

  /**
   * When called from commit or remove the flag is already true, so the first check can fail only
   * when a subclass calls this method directly. The second check refuses primitive persistence on
   * the management stage, so primitive writes happen only on other stages.
   */
  protected void validatePrimitivePersistence(ManagedObject mo, PersistorAction action)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (!mo.getPersistenceParameters().getUsePrimitivePersistence())
    {
      // Delete reports the remove error code; Create and Update both report the commit error code.
      throw ApplicationException.getOne(action == PersistorAction.Delete ? ASErrorCode.MGD_OBJ_REMOVE_ERROR : ASErrorCode.MGD_OBJ_COMMIT_ERROR, this, ServerLogicCommonMsg
        .getMsgObject("38"));
    }
    if (ConfigUtil.isMgmtStage())
    {
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, ServerLogicCommonMsg
        .getMsgObject("39"));
    }
  }

  /**
   * Clearing the flag before commitImpl makes commitImpl run both validation passes. It also makes
   * every later step skip the CMS row and the reference rows.
   */
  protected ManagedObject fullCommit(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException
  {
    mo.getPersistenceParameters().setUsePrimitivePersistence(false);
    return commitImpl(mo);
  }

  /**
   * The order of steps matters. Validation sees the object before any amendment, ids are assigned
   * before the foreign keys that copy them, the mod count is incremented before validateForCommit,
   * and only then does one transaction write the rows.
   */
  private ManagedObject commitImpl(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException
  {
    boolean usePrimitivePersistence = mo.getPersistenceParameters().getUsePrimitivePersistence();
    boolean isNew = mo.isNew();
    if (!usePrimitivePersistence) {
      // The pre-amendment checks run before the mod count is raised. That is what lets
      // checkForOutdatedSnapshot compare the count the object was loaded with against the stored
      // count.
      validateForCommitPreAmendment(mo, isNew);
    }
    setIdentifiers(mo, isNew);
    setForeignKeys(mo, isNew);
    managePreCommitAmendments(mo, isNew);
    if (!usePrimitivePersistence) {
      validateForCommitPostAmendment(mo, isNew);
    }
    if (isNew)
      createObjectData(mo);
    else {
      updateObjectData(mo);
    }
    return mo;
  }

  /**
   * A missing map or metadata is refused first because every later step reads them. The approval
   * check runs for new and existing objects. The security-setting, snapshot and lock checks need a
   * stored row, so they run only for updates.
   */
  protected void validateForCommitPreAmendment(ManagedObject mo, boolean isNew) throws ApplicationException, AuthorizationException, ValidationException
  {
    ManagedObjectMapData mapData = ObjectOpener.getMap(mo);
    ManagedObjectMetaData metaData = mapData == null ? null : mapData.getMetaData();
    if ((mapData == null) || (metaData == null)) {
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg
        .getMsgObject("5"));
    }
    validateObjectTypePersistenceConditions(mo, true);
    validateScheduledPublishingDates(mo);
    validateParentProject(mo);
    validateTargetingRuleSettings(mo);
    validateCustomEligibilities(mo);
    authorizeManagedObjectApproval(mo);

    if (!isNew) {
      authorizeSecuritySettingChanges(mo);
      // The snapshot check runs before the lock check, so a stale object fails on the outdated
      // count even if someone else holds the lock.
      checkForOutdatedSnapshot(mo);
      checkForLock(mo);
    }
  }

  protected void setIdentifiers(ManagedObject mo, boolean isNew)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Only new objects get a record id; an existing object keeps the id it was loaded with.
    if (isNew)
      manageRecordId(mo);
  }

  /**
   * For a new object, ad hoc references get this object as referrer, the primary key values are
   * copied into the map, and the type id goes onto the metadata. Under primitive persistence the
   * cached CMS row and the computed reference rows are also stamped with the content management
   * id, for updates as well as creates.
   */
  protected void setForeignKeys(ManagedObject mo, boolean isNew)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ManagedObjectMapData mapData = ObjectOpener.getMap(mo);
    ManagedObjectMetaData metaData = mapData.getMetaData();

    if (isNew) {
      setAdHocReferenceIds(mo);
      setManagedObjectKeys(mo);
      // The type id set here is what getModifiedMetaRow later writes under OBJECT_TYPE.
      metaData.setObjectTypeId(mo.getObjectTypeRef());
      mapData.preserveAppId(ObjectOpener.preserveAppId(mo));
    }

    if (mo.getPersistenceParameters().getUsePrimitivePersistence())
    {
      // manageSystemMetadata caches the CMS row on the metadata under this key. On a first commit
      // the row may not exist yet, because amendments run after foreign keys; in that case
      // initializeCMSObjectRow sets its id when it builds the row.
      ICMSObjectRow cmsObjectRow = (ICMSObjectRow)metaData.getOutOfBoxValue("ManagedObjectMetaData.systemMetadata");

      if (cmsObjectRow != null) {
        cmsObjectRow.setId(metaData.getContentManagementId().getObjectId());
      }
      // Computed reference rows come from the metadata, so this stamping is needed before
      // writeReferenceData copies them into the insert list.
      setComputedReferenceIds(mo);
    }
  }

  /**
   * manageTargetingRuleId also runs on primitive commits, where validation was skipped, so there a
   * non-targetable type silently loses its rule id instead of failing.
   */
  protected void managePreCommitAmendments(ManagedObject mo, boolean isNew)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    manageTargetingRuleId(mo);
    ManagedObjectMetaData metaData = ObjectOpener.getMap(mo).getMetaData();
    // the name is set (and tracked as changed) only when new or changed, as the registrars write
    // a tracked name to the object's CMS row
    String name = mo.getName();
    if (isNew || (name == null ? metaData.getName() != null : !name.equals(metaData.getName())))
      metaData.setName(name);
    // A new object starts at 1 and each update adds one. For example, an object loaded with 4 is
    // written with 5; if the write fails, handleUpdateException sets it back to 4 in memory so a
    // retry again writes 5.
    metaData.setModCount(isNew ? 1 : metaData.getModCount() + 1);
    manageLogicalPath(mo, isNew);

    // Only the primitive path writes a CMS row, so it is the only path that prepares one.
    if (mo.getPersistenceParameters().getUsePrimitivePersistence())
      manageSystemMetadata(mo, isNew);
  }

  /**
   * Runs after the amendments, so the object's own checks see the final name, mod count and ids.
   */
  protected void validateForCommitPostAmendment(ManagedObject mo, boolean isNew)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    mo.validateForCommit();
  }

  /**
   * When ConfigUtil.isVCM() is false, this method takes its own JDBC connection with auto-commit
   * off. It commits after all rows are written and rolls back on any failure, so map, metadata,
   * CMS and reference rows are stored together or not at all. Otherwise it uses the connection
   * from getASConnection and neither commits nor rolls back itself.
   */
  protected final void createObjectData(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (logger.isDebugEnabled()) logger.debug("ManagedObjectPersistor.createObjectData:  Entry");
    boolean twoPhaseCommit = !ConfigUtil.isVCM();
    Connection conn = null;
    boolean autoCommit = true;
    try {
      if (twoPhaseCommit) {
        conn = ConfigUtil.getJDBCConnection("AppSvcs Resource");
        // The previous auto-commit setting is saved so the finally block can restore it before the
        // connection is closed and handed back.
        autoCommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      else {
        conn = ConfigUtil.getASConnection();
      }

      Environ env = new Environ();
      env.initOther(conn);

      createObjectData(env, mo);
      if (twoPhaseCommit) {
        conn.commit();
      }
    } catch (Exception e) { handleCreateException(mo, e);
      if (twoPhaseCommit) {
        try {
          if (conn != null) {
            conn.rollback();
          }
        } catch (Exception ex) {
          if (logger.isDebugEnabled()) logger.debug(ex.getLocalizedMessage());
        }
      }
      throwPersistenceException(e, this, PersistorAction.Create);
    } finally {
      try {
        if (twoPhaseCommit) {
          if (conn != null)
            conn.setAutoCommit(autoCommit);
        }
      } catch (Exception e) {
        if (logger.isDebugEnabled()) logger.debug(e.getLocalizedMessage());
      }
      try {
        if (conn != null)
          conn.close();
      } catch (Exception e) {
        if (logger.isDebugEnabled()) logger.debug(e.getLocalizedMessage());
      }
    }
    if (logger.isDebugEnabled()) logger.debug("ManagedObjectPersistor.createObjectData:  Exit");
  }

  /**
   * Same transaction handling as createObjectData. The only difference on failure is
   * handleUpdateException, which undoes the in-memory mod count increment.
   */
  protected final void updateObjectData(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (logger.isDebugEnabled()) logger.debug("ManagedObjectPersistor.updateObjectData:  Entry");
    boolean twoPhaseCommit = !ConfigUtil.isVCM();
    Connection conn = null;
    boolean autoCommit = true;
    try {
      if (twoPhaseCommit) {
        conn = ConfigUtil.getJDBCConnection("AppSvcs Resource");
        autoCommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      else {
        conn = ConfigUtil.getASConnection();
      }

      Environ env = new Environ();
      env.initOther(conn);

      updateObjectData(env, mo);
      if (twoPhaseCommit) {
        conn.commit();
      }
    } catch (Exception e) { handleUpdateException(mo, e);
      if (twoPhaseCommit)
        try {
          if (conn != null)
            conn.rollback();
        }
        catch (Exception ex) {
          if (logger.isDebugEnabled()) logger.debug(ex.getLocalizedMessage());
        }
      throwPersistenceException(e, this, PersistorAction.Update);
    } finally {
      try {
        if (twoPhaseCommit) {
          if (conn != null)
            conn.setAutoCommit(autoCommit);
        }
      } catch (Exception e) {
        if (logger.isDebugEnabled()) logger.debug(e.getLocalizedMessage());
      }
      try {
        if (conn != null)
          conn.close();
      } catch (Exception e) {
        if (logger.isDebugEnabled()) logger.debug(e.getLocalizedMessage());
      }
    }
    if (logger.isDebugEnabled()) logger.debug("ManagedObjectPersistor.updateObjectData:  Exit"); 
  }

  /**
   * Map and metadata rows are always inserted. Under primitive persistence the cached CMS row is
   * inserted when present, and reference rows are written with isNew true, which skips deleting
   * earlier rows.
   */
  protected void createObjectData(Environ env, ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException, SQLException
  {
    ManagedObjectMapData mapData = ObjectOpener.getMap(mo);
    AsMoMapDao.insert(env, AsMoMapDao.dataToRow(mapData));

    ManagedObjectMetaData metaData = mapData.getMetaData();
    AsMoMetaDataDao.insert(env, AsMoMetaDataDao.dataToRow(metaData));

    if (mo.getPersistenceParameters().getUsePrimitivePersistence()) {
      ICMSObjectRow cmsObjectRow = (ICMSObjectRow)metaData.getOutOfBoxValue("ManagedObjectMetaData.systemMetadata");

      if (cmsObjectRow != null) {
        writeCMSObjectRow(env, cmsObjectRow, true);
      }
      writeReferenceData(env, mo, true);
    }
  }

  /**
   * Each row is rebuilt from the tracked changes only and written only if something changed, so an
   * update with no tracked changes issues no map or metadata statement. Under primitive
   * persistence the CMS row and the references are rewritten in full every time.
   */
  protected void updateObjectData(Environ env, ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException, SQLException
  {
    ManagedObjectMapData mapData = ObjectOpener.getMap(mo);
    AsMoMapRow mapRow = new AsMoMapRow();
    // A false result means none of the key columns changed, so the map row is left alone.
    if (getModifiedMapRow(mapData, mapRow)) {
      AsMoMapDao.updateByPrimaryKey(env, mapRow);
    }

    ManagedObjectMetaData metaData = mapData.getMetaData();
    AsMoMetaDataRow metaRow = new AsMoMetaDataRow();
    if (getModifiedMetaRow(metaData, metaRow)) {
      AsMoMetaDataDao.updateByPrimaryKey(env, metaRow);
    }

    if (mo.getPersistenceParameters().getUsePrimitivePersistence()) {
      ICMSObjectRow cmsObjectRow = (ICMSObjectRow)metaData.getOutOfBoxValue("ManagedObjectMetaData.systemMetadata");

      if (cmsObjectRow != null) {
        writeCMSObjectRow(env, cmsObjectRow, false);
      }
      writeReferenceData(env, mo, false);
    }
  }

  /**
   * Empty hook: a failed create has no amendment in memory that needs undoing.
   */
  protected void handleCreateException(ManagedObject mo, Exception e)
  {
  }

  protected void handleUpdateException(ManagedObject mo, Exception e) {
    rollbackModCount(mo);
  }

  /**
   * Either date may be null, and the ordering is checked only when both are set. Equal dates pass;
   * only a publish date strictly after the unpublish date fails, with message 121.
   */
  private void validateScheduledPublishingDates(ManagedObject mo) throws ValidationException
  {
    if (mo == null) {
      return;
    }

    Date publishDate = mo.getPublishDate();
    Date unpublishDate = mo.getUnpublishDate();

    if (null != publishDate && null != unpublishDate && publishDate.after(unpublishDate))
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, ManagedObject.class, ServerPersistMsg.getMsgObject("121"));
  }

  /**
   * forCommit selects message and error code: 140 or 102 with the commit code, 141 or 103 with the
   * remove code. Transient types can never be persisted, and instances of a type still in
   * development status cannot be committed or removed. A null object or null type has nothing to
   * check.
   */
  private void validateObjectTypePersistenceConditions(ManagedObject mo, boolean forCommit)
    throws ApplicationException, ValidationException
  {
    if (mo == null) {
      return;
    }

    ObjectType ot = mo.getObjectType();
    if (ot == null) {
      return;
    }

    if (ObjectTypePersistenceType.TRANSIENT.equals(ot.getData().getPersistenceType())) {
      Object[] msgArgs = { mo.getName(), ot.getData().getDisplayName() };

      MsgObject msg = ServerPersistMsg.getMsgObject(forCommit ? "140" : "141", msgArgs);

      throw ValidationException.getOne(forCommit ? ASErrorCode.MGD_OBJ_COMMIT_ERROR : ASErrorCode.MGD_OBJ_REMOVE_ERROR, ContentInstancePersistor.class, msg);
    }

    if (ot.getManagedObjectStatus().isDevelopment()) {
      Object[] msgArgs = { 
        mo.getName(), 
        ot.getData().getDisplayName(), 
        ot.getManagedObjectStatus().toString() };

      MsgObject msg = ServerPersistMsg.getMsgObject(forCommit ? "102" : "103", msgArgs);

      throw ValidationException.getOne(forCommit ? ASErrorCode.MGD_OBJ_COMMIT_ERROR : ASErrorCode.MGD_OBJ_REMOVE_ERROR, ContentInstancePersistor.class, msg);
    }
  }

  /**
   * Checked only when the object is new or its logical path changed, so an unchanged existing
   * object sitting in the root is not refused.
   */
  private void validateParentProject(ManagedObject managedObject)
    throws ValidationException, ApplicationException
  {
    if ((!managedObject.isNew()) && (!managedObject.isLogicalPathModified()))
    {
      return;
    }

    if (ManagementRegistrarUtil.isInRoot(managedObject)) {
      MsgObject msgObject = ServerLogicCommonMsg.getMsgObject("9");

      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, this, msgObject);
    }
  }

  /**
   * Checks run only for a changed, non-null rule id. The type must be targetable (message 115),
   * the id must be valid (116), and, unless internal persistence is set, the rule must exist
   * (117). Internal persistence skips only the existence lookup.
   */
  private void validateTargetingRuleSettings(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    boolean targetingRuleIdModified = mo.isTargetingRuleIdModified();
    if (!targetingRuleIdModified) {
      return;
    }

    ManagedObjectVCMRef trid = mo.getTargetingRuleId();
    if (trid == null) {
      return;
    }

    ObjectType ot = mo.getObjectType();
    if ((ot != null) && (!ot.getData().getTargetable())) {
      MsgObject msg = ServerPersistMsg.getMsgObject("115");
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
    }

    if (!trid.isValid())
    {
      MsgObject msg = ServerPersistMsg.getMsgObject("116", trid.getId());
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
    }

    if (mo.getPersistenceParameters().getInternalPersistence()) {
      return;
    }

    if (!trid.exists())
    {
      MsgObject msg = ServerPersistMsg.getMsgObject("117", trid.getId());
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
    }
  }

  private void validateCustomEligibilities(ManagedObject mo)
    throws ValidationException
  {
  }

  /**
   * The APPROVE capability is required only when the status changes to an approved one. An
   * existing object has its stored status read; a new object has none, and null never equals a
   * status, so making a new object approved is always checked.
   */
  protected void authorizeManagedObjectApproval(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (mo == null) {
      return;
    }

    ManagedObjectStatus setStatus = mo.getManagedObjectStatus();

    ManagedObjectStatus currentStatus = null;

    if (!mo.isNew()) {
      try {
        // The stored status is read with the non-transactional flag set. A failed read is reported
        // as a database error, not as an authorization failure.
        currentStatus = ManagedObjectStatus.getInstance(AsMoMetaDataDao.getApprovalStatus(mo.getContentManagementId().getObjectId(), true));
      }
      catch (SQLException e)
      {
        MsgObject msg = ServerPersistMsg.getMsgObject("21", e.getMessage());

        throw ApplicationException.getOne(ASErrorCode.DB_ERROR, ContentInstancePersistor.class, msg, e);
      }
    }

    // Keeping the same status, or setting any status that is not approved, needs no extra
    // capability.
    if ((setStatus.equals(currentStatus)) || (!mo.getManagedObjectStatus().isApproved())) {
      return;
    }

    Capability[] requiredCapabilities = { Capabilities.APPROVE };
    // A new object has no stored ACL, so only global capabilities can be checked for it; an
    // existing object is checked against its own ACL.
    boolean isAuthorized = mo.isNew() ? Authorization.isAuthorized(requiredCapabilities) : Authorization.isAuthorized(new ManagedObject[] { mo }, requiredCapabilities);

    if (!isAuthorized) {
      Object[] args = { 
        ArrayUtil.toString(requiredCapabilities, 10), 
        mo.getName() };

      MsgObject msgObj = ServerPersistMsg.getMsgObject("91", args);

      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, msgObj);
    }
  }

  /**
   * Only changes to the ACL or to the authorized groups need SECURITYWRITE on the object; any
   * other change passes without this check.
   */
  private void authorizeSecuritySettingChanges(ManagedObject mo)
    throws ApplicationException, AuthorizationException
  {
    if ((!mo.isAclModified()) && (!mo.isAuthorizedGroupsModified())) {
      return;
    }

    ManagedObject[] moArray = { mo };

    if (!Authorization.isAuthorized(moArray, CapabilityDefinition.SECURITYWRITE))
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, ServerLogicCmsMsg
        .getMsgObject("5"));
  }

  /**
   * Optimistic locking. The stored count is read before this commit raises the in-memory one, so a
   * stored 6 against a snapshot of 5 means another commit came in between, and this one fails.
   * Equal counts pass, and a null stored count is not treated as outdated.
   */
  private void checkForOutdatedSnapshot(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (managedObject.isNew()) {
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
        if (logger.isDebugEnabled()) logger.debug("checkForOutdatedSnapshot object (ManagedObjectVCMRef=" + managedObject.getContentManagementId() + ") modCount out of dated. actual=" + currModCount + ", snapshot=" + managedObject.getModCount());
        MsgObject mo = ServerLogicCommonMsg.getMsgObject("13");
        throw ValidationException.getOne(ASErrorCode.OBJECT_SNAPSHOT_OUTDATED_ERROR, this, mo);
      }
    }
  }

  /**
   * Locks are checked only on the management stage. A locked object may be changed only by the
   * lock owner, and each failure of the current-user lookup is mapped to an ApplicationException
   * with its own error code.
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

      // The names are compared ignoring case, so a user whose name differs from the owner only in
      // case still counts as the owner.
      if (!currUser.equalsIgnoreCase(lockStatus.getLockOwner())) {
        MsgObject mo = ServerLogicCommonMsg.getMsgObject("11", lockStatus.getLockOwner());

        throw new LockException(ASErrorCode.ILLEGAL_ACCESS_ERROR, this, mo);
      }
    }
    catch (ConfigException e) {
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, e);
    }
    catch (AuthzException e) {
      throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, this, e);
    }
    catch (CMSException e) {
      throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, e);
    }
    catch (RemoteException e) {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("4");
      throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, mo, e);
    }
  }

  /**
   * Keeps the map and metadata ids equal. The metadata id wins; otherwise the map id is copied to
   * the metadata; otherwise a new id of getCMSObjectType() is generated for both. An imported
   * object keeps its exported id this way, because importXML clears only the map's record id.
   */
  private void manageRecordId(ManagedObject mo)
    throws ApplicationException
  {
    ManagedObjectMapData mapData = ObjectOpener.getMap(mo);
    ManagedObjectMetaData metaData = mapData.getMetaData();

    ManagedObjectVCMRef mapRecordId = mapData.getRecordId();
    ManagedObjectVCMRef metaRecordId = metaData.getContentManagementId();

    if (metaRecordId != null)
    {
      mapData.setRecordId(metaRecordId);
    } else if (mapRecordId != null)
    {
      metaData.setContentManagementId(mapRecordId);
    } else
    {
      ManagedObjectVCMRef recordId = createVCMRecordId();
      mapData.setRecordId(recordId);
      metaData.setContentManagementId(recordId);
    }
  }

  /**
   * Runs on every commit, so an object whose type is not targetable never stores a rule id,
   * whether or not the id was changed.
   */
  private void manageTargetingRuleId(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ObjectType ot = mo.getObjectType();

    if ((ot != null) && (!ot.getData().getTargetable())) {
      mo.setTargetingRuleId(null);
    }
  }

  /**
   * Empty hook. A subclass that keeps a logical path sets it here, after the name and mod count
   * are amended.
   */
  protected void manageLogicalPath(ManagedObject mo, boolean isNew)
    throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  /**
   * The row comes from the metadata cache first, then, for updates, from storage, and otherwise is
   * built new with creation data. It is cached back on the metadata so the write step and later
   * commits use the same instance. It is prepared again on every commit.
   */
  protected void manageSystemMetadata(ManagedObject mo, boolean isNew)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    boolean rowFetchedFromDB = false;

    ManagedObjectMetaData metaData = ObjectOpener.getMap(mo).getMetaData();
    ICMSObjectRow cmsObjectRow = (ICMSObjectRow)metaData.getOutOfBoxValue("ManagedObjectMetaData.systemMetadata");

    if (cmsObjectRow == null) {
      if (!isNew) {
        cmsObjectRow = findCMSObjectRow(mo);
        // rowFetchedFromDB tells the prepare step whether the row came from storage; the base
        // prepare does not read it.
        rowFetchedFromDB = cmsObjectRow != null;
      }
      if (cmsObjectRow == null) {
        cmsObjectRow = getNewCMSObjectRow();
        initializeCMSObjectRow(mo, cmsObjectRow, isNew);
      }
      metaData.setOutOfBoxValue("ManagedObjectMetaData.systemMetadata", cmsObjectRow);
    }

    prepareCMSObjectRowForPersistence(mo, isNew, cmsObjectRow, rowFetchedFromDB);
  }

  /**
   * The row returned here must suit writeCMSObjectRow, whose base version casts it to RecordRow.
   */
  protected ICMSObjectRow getNewCMSObjectRow()
  {
    return new RecordRow();
  }

  /**
   * Opens and closes its own connection. Close failures are swallowed so they never hide the
   * result or an exception already thrown.
   */
  protected final ICMSObjectRow findCMSObjectRow(ManagedObject mo)
    throws ApplicationException
  {
    ICMSObjectRow cmsObjectRow = null;

    Environ env = null;
    try {
      env = DaoUtil.createASEnviron();
      cmsObjectRow = findCMSObjectRow(env, mo);
    } catch (SQLException e) {
      throwSQLExceptionWrite(e, this);
    } finally {
      try {
        if (env != null)
          env.getConnection().close();
      } catch (Exception e) {
      }
    }
    return cmsObjectRow;
  }

  protected ICMSObjectRow findCMSObjectRow(Environ env, ManagedObject mo)
    throws ApplicationException, SQLException
  {
    RecordRow row = new RecordRow();

    // Returns null when no stored record matches; manageSystemMetadata treats that as no row and
    // builds a new one.
    return RecordDao.findByPrimaryKeyForAppsvcsDelivery(env, row, mo.getContentManagementId().getObjectId()) ? row : null;
  }

  /**
   * Creation and modification times are set to the same moment, and creator and modifier are left
   * null. The parent project id is copied when the metadata has one, and otherwise stored as null.
   */
  protected void initializeCMSObjectRow(ManagedObject mo, ICMSObjectRow row, boolean isNew)
    throws ApplicationException
  {
    ManagedObjectMetaData metaData = ObjectOpener.getMap(mo).getMetaData();

    row.setId(metaData.getContentManagementId().getObjectId());

    Date currentDate = new Date();
    row.setCreationTime(currentDate);
    row.setCreator(null);
    row.setLastModTime(currentDate);
    row.setLastModifier(null);

    ManagedObjectVCMRef parentProjectId = metaData.getParentProjectId();
    row.setParentProjectId(parentProjectId == null ? null : parentProjectId.getObjectId());
  }

  /**
   * Refreshes name, comment, ACL bytes, locale, translation group and type from the object. It
   * then sets the lock and counter columns to fixed values on every commit: mod count 1, lock
   * count 0 with no owner or time, both publish counts 1, and publish time now in milliseconds.
   */
  protected void prepareCMSObjectRowForPersistence(ManagedObject mo, boolean isNew, ICMSObjectRow row, boolean rowFetchedFromDB)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ManagedObjectMetaData metaData = ObjectOpener.getMap(mo).getMetaData();

    row.setName(ManagedObjectUtil.formatCMSObjectNameForManagedObject(mo));
    row.setLastModComment(metaData.getLastModComment());

    AccessControlList acl = mo.getAcl();
    try {
      // A null ACL is stored as the bytes of an empty list, so the row never holds a null ACL.
      row.setAccessControl(CMSObjectDao.getBytesFromACL(acl == null ? new AccessControlList() : acl));
    }
    catch (CMSException e)
    {
      throwCMSException(e, this);
    }

    AsLocaleRef locale = metaData.getLocale();
    row.setLocaleId(locale == null ? null : new ObjectId(locale.getId()));
    TranslationGroupRef tgr = metaData.getTranslationGroupId();
    row.setTranslationGroupId(tgr == null ? null : tgr.getObjectId());

    row.setType(getCMSObjectType());

    row.setDeploymentTypeId(0);
    row.setModCount(1);
    row.setLockCount(0);
    row.setLockOwner(null);
    row.setLockTime(null);

    row.setAutoChangeHistoryTracking(false);
    row.setPubModCount1(1);
    row.setPubModCount2(1);
    row.setPubModTime(System.currentTimeMillis());
  }

  /**
   * Reads ManagedObject's private adhocReferences field and writes each instance's private
   * referrerId by reflection, so every ad hoc reference names this object as referrer before rows
   * are built from it. Skipped when the references were not modified.
   */
  private void setAdHocReferenceIds(ManagedObject mo) throws ApplicationException
  {
    if (mo.isAdhocReferencesModified()) {
      Map<String, Set<AdhocMoReferenceInstance>> refMap = (Map<String, Set<AdhocMoReferenceInstance>>)ReflectionUtil.getDeclaredField(ManagedObject.class, "adhocReferences", mo);

      Collection<Set<AdhocMoReferenceInstance>> refSets = refMap.values();
      for (Set<AdhocMoReferenceInstance> refSet : refSets)
        for (AdhocMoReferenceInstance ref : refSet)
          ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, "referrerId", ref, mo
            .getContentManagementId());
    }
  }

  /**
   * The computed rows are kept on the metadata under this key; if there are none, there is nothing
   * to stamp.
   */
  private void setComputedReferenceIds(ManagedObject mo)
    throws ApplicationException
  {
    List<ReferenceMapRow> references = (List<ReferenceMapRow>)ObjectOpener.getMap(mo).getMetaData().getOutOfBoxValue("ManagedObjectMetaData.computedReferences");

    if (references == null) {
      return;
    }

    for (ReferenceMapRow reference : references)
      reference.setReferrerId(mo.getContentManagementId().getObjectId());
  }

  /**
   * Keys map by position. keys[0] goes into the first string or int column and its definition into
   * attributeDefinition1; keys[1] goes into the second set; any further keys are ignored. A String
   * fills keyString and an Integer fills keyInt; any other type fails with message 24. For
   * example, keys ("abc", 7) set keyString1 to "abc" and keyInt2 to 7. A null array is an error,
   * and an empty array sets nothing.
   */
  private void setManagedObjectKeys(ManagedObject mo)
    throws ApplicationException
  {
    AttributeData[] keys = mo.getPrimaryKeys();

    if (keys == null) {
      MsgObject msg = ServerPersistMsg.getMsgObject("5");
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, this, msg);
    }

    ManagedObjectMapData mapData = ObjectOpener.getMap(mo);

    if (keys.length > 0) {
      if ((keys[0].getValue() instanceof String))
        mapData.setKeyString1(keys[0].getValue().toString());
      else if ((keys[0].getValue() instanceof Integer))
        mapData.setKeyInt1(((Integer)keys[0].getValue()).intValue());
      else {
        MsgObject msg = ServerPersistMsg.getMsgObject("24");
        throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, this, msg);
      }
      mapData.setAttributeDefinition1(keys[0].getAttributeDefinitionId());
    }

    if (keys.length > 1) {
      if ((keys[1].getValue() instanceof String))
        mapData.setKeyString2(keys[1].getValue().toString());
      else if ((keys[1].getValue() instanceof Integer))
        mapData.setKeyInt2(((Integer)keys[1].getValue()).intValue());
      else {
        MsgObject msg = ServerPersistMsg.getMsgObject("24");
        throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, this, msg);
      }
      mapData.setAttributeDefinition2(keys[1].getAttributeDefinitionId());
    }
  }

  /**
   * Undoes the increment made by managePreCommitAmendments, so a retried commit starts again from
   * the loaded count.
   */
  private void rollbackModCount(ManagedObject mo)
  {
    ManagedObjectMapData mapData = ObjectOpener.getMap(mo);
    ManagedObjectMetaData metaData = mapData.getMetaData();

    metaData.setModCount(metaData.getModCount() - 1);
  }

  /**
   * Rebuilds the whole key row if any key column, the record id or a definition changed. If none
   * did, it returns false without touching the row, and updateObjectData skips the statement.
   */
  private boolean getModifiedMapRow(ManagedObjectMapData map, AsMoMapRow row)
  {
    if ((!map.hasChanges(ManagedObjectTrackedProp.VCM_ID)) && 
      (!map.hasChanges(ManagedObjectTrackedProp.KEY_INT_1)) && 
      (!map.hasChanges(ManagedObjectTrackedProp.KEY_INT_2)) && 
      (!map.hasChanges(ManagedObjectTrackedProp.KEY_STRING_1)) && 
      (!map.hasChanges(ManagedObjectTrackedProp.KEY_STRING_2)) && 
      (!map.hasChanges(ManagedObjectTrackedProp.ATTRIBUTE_DEFINITION_1)) && 
      (!map.hasChanges(ManagedObjectTrackedProp.ATTRIBUTE_DEFINITION_2)))
    {
      return false;
    }

    ManagedObjectVCMRef movr = map.getRecordId();
    row.setRecordId(movr == null ? null : movr.getObjectId());

    row.setKeyInt1(map.getKeyInt1());
    row.setKeyInt2(map.getKeyInt2());
    row.setKeyString1(map.getKeyString1());
    row.setKeyString2(map.getKeyString2());

    AppObjectId aoi1 = map.getAttributeDefinition1();
    row.setAttributeDefinition1(aoi1 == null ? null : new ObjectId(aoi1.getId()));

    AppObjectId aoi2 = map.getAttributeDefinition2();
    row.setAttributeDefinition2(aoi2 == null ? null : new ObjectId(aoi2.getId()));

    return true;
  }

  /**
   * Copies only the tracked properties that changed and leaves the rest unset on the row. The
   * primary key is added only when something changed, and row.modified() decides whether an update
   * is issued at all.
   */
  private boolean getModifiedMetaRow(ManagedObjectMetaData metaData, AsMoMetaDataRow row)
    throws ApplicationException
  {
    if (metaData.hasChanges(ManagedObjectTrackedProp.LAST_PUBLISH_DATE)) {
      row.setLastPublishDate(metaData.getLastPublishDate());
    }

    if (metaData.hasChanges(ManagedObjectTrackedProp.LAST_UNPUBLISH_DATE)) {
      row.setLastUnpublishDate(metaData.getLastUnpublishDate());
    }

    if (metaData.hasChanges(ManagedObjectTrackedProp.LOGICAL_PATH)) {
      row.setLogicalPath(metaData.getLogicalPath());
    }

    if (metaData.hasChanges(ManagedObjectTrackedProp.APPSVCS_MOD_COUNT)) {
      row.setModCount(metaData.getModCount());
    }

    if (metaData.hasChanges(ManagedObjectTrackedProp.NAME)) {
      row.setName(metaData.getName());
    }

    if (metaData.hasChanges(ManagedObjectTrackedProp.OBJECT_TYPE)) {
      ObjectTypeRef otr = metaData.getObjectTypeId();
      row.setObjectTypeId(otr == null ? null : 
        (otr.getId() == null ? null : new ObjectId(otr.getId())));
    }

    if (metaData.hasChanges(ManagedObjectTrackedProp.PUBLISH_DATE)) {
      row.setPublishDate(metaData.getPublishDate());
    }

    if (metaData.hasChanges(ManagedObjectTrackedProp.APPROVAL_STATUS)) {
      row.setStatus(metaData.getStatus());
    }

    if (metaData.hasChanges(ManagedObjectTrackedProp.UNPUBLISH_DATE)) {
      row.setUnpublishDate(metaData.getUnpublishDate());
    }

    if (metaData.hasChanges(ManagedObjectTrackedProp.LOCALE)) {
      AsLocaleRef locale = metaData.getLocale();
      row.setLocale(locale == null ? null : 
        (locale.getId() == null ? null : new ObjectId(locale.getId())));
    }

    if (metaData.hasChanges(ManagedObjectTrackedProp.TRANSLATION_GROUP_ID)) {
      TranslationGroupRef translationGroup = metaData.getTranslationGroupId();
      row.setTranslationGroupId(translationGroup == null ? null : translationGroup.getObjectId());
    }

    if (metaData.hasChanges(ManagedObjectTrackedProp.ASSET_EXTERNAL_IDENTIFIER)) {
      row.setAssetExternalIdentifier(metaData.getAssetExternalIdentifier());
    }

    if (metaData.hasChanges(ManagedObjectTrackedProp.ASSET_EXTERNAL_MOD_DATE)) {
      row.setAssetExternalModDate(metaData.getAssetExternalModDate());
    }

    if (metaData.hasChanges(ManagedObjectTrackedProp.SHARABLE_TRANSLATION)) {
      row.setSharableTranslation(metaData.getSharableTranslation());
    }

    if (metaData.hasChanges(ManagedObjectTrackedProp.FURL_NAME)) {
      row.setFurlName(metaData.getFurlName());
    }

    if (metaData.hasChanges(ManagedObjectTrackedProp.TARGETING_RULE_ID)) {
      ManagedObjectVCMRef targetingRuleId = metaData.getTargetingRuleId();
      row.setTargetingRuleId(targetingRuleId == null ? null : targetingRuleId.getObjectId());
    }

    // The key is added only after at least one column was set, so an unchanged object produces no
    // statement keyed by its id.
    if (row.modified()) {
      ManagedObjectVCMRef movr = metaData.getContentManagementId();
      row.setContentMgmtId(movr == null ? null : movr.getObjectId());
    }

    return row.modified();
  }

  /**
   * Generates a new id of the type from getCMSObjectType(); a generation failure becomes an
   * ApplicationException.
   */
  private ManagedObjectVCMRef createVCMRecordId()
    throws ApplicationException
  {
    ObjectId id = null;
    try {
      id = ObjectId.generateNew(getCMSObjectType());
    } catch (CMSException e) {
      throw ApplicationException.getOne(ManagedObjectPersistor.class, e);
    }

    return new ManagedObjectVCMRef(id.toString());
  }

  /**
   * A subclass that returns another type changes both the generated ids and the type column of the
   * CMS row.
   */
  protected CMSObjectType getCMSObjectType()
  {
    return CMSConstantsBase.Record.TYPE;
  }

  /**
   * An update deletes and then inserts by id instead of updating in place, so every column is
   * rewritten from the prepared row. Because of the cast, a row class other than RecordRow needs
   * this method overridden.
   */
  protected void writeCMSObjectRow(Environ env, ICMSObjectRow row, boolean isNew)
    throws SQLException
  {
    if (!isNew) {
      RecordDao.removeByPrimaryKeyDelivery(env, row.getId());
    }
    RecordDao.insertDelivery(env, (RecordRow)row);
  }

  /**
   * Computed rows come from the metadata, and ad hoc rows are rebuilt from the object's instances
   * on every commit. On update, stored ad hoc rows are always deleted and replaced, but stored
   * computed rows are deleted only when computed rows are being written, so a commit with none
   * keeps the old ones.
   */
  private void writeReferenceData(Environ env, ManagedObject mo, boolean isNew)
    throws ApplicationException, AuthorizationException, ValidationException, SQLException
  {
    List<ReferenceMapRow> referenceRows = (List<ReferenceMapRow>)ObjectOpener.getMap(mo).getMetaData().getOutOfBoxValue("ManagedObjectMetaData.computedReferences");

    // The flag is taken before the list is replaced by a copy that also holds ad hoc rows;
    // otherwise ad hoc rows alone would count as computed ones and trigger the delete.
    boolean computedReferencesIncluded = (referenceRows != null) && 
      (!referenceRows.isEmpty());

    Map<String, Set<AdhocMoReferenceInstance>> adhocReferenceMap = mo.getAdhocReferenceInstances();

    // Adhoc rows go into a new list, a copy of the computed rows when there are any, so the
    // computed list kept on the metadata never gathers the adhoc rows of an earlier commit.
    referenceRows = (referenceRows == null) ? new ArrayList(adhocReferenceMap.size()) : new ArrayList(referenceRows);

    Collection<Set<AdhocMoReferenceInstance>> adhocReferenceSets = adhocReferenceMap.values();
    for (Set<AdhocMoReferenceInstance> adhocReferenceSet : adhocReferenceSets) {
      for (AdhocMoReferenceInstance adhocReference : adhocReferenceSet) {
        ReferenceMapRow referenceRow = new ReferenceMapRow();
        // A null referrer or referent leaves that column unset on the row.
        if (adhocReference.getReferrerId() != null) {
          referenceRow.setReferrerId(adhocReference.getReferrerId().getObjectId());
        }
        if (adhocReference.getReferentId() != null) {
          referenceRow.setReferentId(adhocReference.getReferentId().getObjectId());
        }
        referenceRow.setReferenceName(adhocReference.getReferenceName());
        // Ad hoc rows are typed "A", with a weak publish policy and no unpublish policy.
        referenceRow.setType("A");
        referenceRow.setMetadata(adhocReference.getMetadata());
        referenceRow.setPublishPolicy("weak");
        referenceRow.setUnpublishPolicy("none");
        referenceRows.add(referenceRow);
      }

    }

    // Every row, computed or ad hoc, gets the same record source id.
    ObjectId recordSourceId = getRecordSourceId(mo);
    for (ReferenceMapRow referenceRow : referenceRows) {
      referenceRow.setRecordSourceId(recordSourceId);
    }
    // Deletes run before the insert in the same transaction, so a failed insert also restores the
    // deleted rows when the caller rolls back.
    if (!isNew) {
      ReferenceMapDao.removeAdhocRowsForReferrer(env, mo.getContentManagementId().getObjectId());
      if (computedReferencesIncluded) {
        ReferenceMapDao.removeComputedRowsForReferrer(env, mo.getContentManagementId().getObjectId());
      }
    }

    ReferenceMapDao.insertRows(env, referenceRows.toArray(new ReferenceMapRow[referenceRows.size()]));
  }

  /**
   * Objects that are not content instances use the id mapped from their built-in type name.
   * Content instances use, on the management stage, the record source named like the object type,
   * and a fixed id on other stages. CMS, config and remote failures are rethrown, so null comes
   * back only if the lookup itself returns null.
   */
  protected ObjectId getRecordSourceId(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ObjectId rsId = null;

    AsObjectType aot = AsObjectType.getInstance(mo);
    if (!aot.isContentInstance()) {
      rsId = new ObjectId(AsObjectType.mapBuiltinOTNameToRSId(aot.getName()));
    } else {
      try {
        String rsName = mo.getObjectType().getData().getName();

        if (ConfigUtil.isMgmtStage())
          rsId = ConfigUtil.getCMS().findObjectIdByName(rsName, CMSConstantsBase.RecordSource.TYPE);
        else
          rsId = new ObjectId("DELIVERY-CREATED-ITEM-00000000000000RCSR");
      }
      catch (CMSException e) {
        throwCMSException(e, this);
      } catch (ConfigException e) {
        throwConfigException(e, this);
      } catch (RemoteException e) {
        throwRemoteException(e, this);
      }
    }

    return rsId;
  }

  /**
   * Mirrors commit: the primitive flag selects the path, and both paths end in removeImpl.
   */
  public final void remove(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (mo.getPersistenceParameters().getUsePrimitivePersistence()) {
      primitiveRemove(mo);
    }
    else
      fullRemove(mo);
  }

  protected void primitiveRemove(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    validatePrimitivePersistence(mo, PersistorAction.Delete);
    removeImpl(mo);
  }

  /**
   * Full removal clears the flag, so removeObjectData deletes only the map and metadata rows.
   * Locked objects and types that cannot be persisted are refused before anything is removed.
   */
  protected void fullRemove(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException
  {
    mo.getPersistenceParameters().setUsePrimitivePersistence(false);
    checkForLock(mo);
    validateObjectTypePersistenceConditions(mo, false);
    removeImpl(mo);
  }

  private void removeImpl(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException
  {
    removeObjectData(mo);
  }

  /**
   * A new object has no stored rows, so it is refused before a connection is opened. Transaction
   * handling is the same as in createObjectData, but there is no failure hook.
   */
  protected final void removeObjectData(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (logger.isDebugEnabled()) logger.debug("ManagedObjectPersistor.removeObjectData:  Entry");
    if (mo.isNew()) {
      MsgObject msg = ServerLogicCommonMsg.getMsgObject("4");
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, this, msg);
    }

    boolean twoPhaseCommit = !ConfigUtil.isVCM();
    Connection conn = null;
    boolean autoCommit = true;
    try {
      if (twoPhaseCommit) {
        conn = ConfigUtil.getJDBCConnection("AppSvcs Resource");
        autoCommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      else {
        conn = ConfigUtil.getASConnection();
      }

      Environ env = new Environ();
      env.initOther(conn);

      removeObjectData(env, mo);
      if (twoPhaseCommit) {
        conn.commit();
      }
    } catch (Exception e) { if (twoPhaseCommit)
        try {
          if (conn != null)
            conn.rollback();
        }
        catch (Exception ex) {
          if (logger.isDebugEnabled()) logger.debug(ex.getLocalizedMessage());
        }
      throwPersistenceException(e, this, PersistorAction.Delete);
    } finally {
      try {
        if (twoPhaseCommit)
          if (conn != null)
            conn.setAutoCommit(autoCommit);
      }
      catch (Exception e) {
        if (logger.isDebugEnabled()) logger.debug(e.getLocalizedMessage());
      }
      try {
        if (conn != null)
          conn.close();
      } catch (Exception e) {
        if (logger.isDebugEnabled()) logger.debug(e.getLocalizedMessage());
      }
    }
    if (logger.isDebugEnabled()) logger.debug("ManagedObjectPersistor.removeObjectData:  Exit"); 
  }

  /**
   * Under primitive persistence, forward references and the CMS row are deleted before the map and
   * metadata rows, all in the caller's transaction.
   */
  protected void removeObjectData(Environ env, ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException, SQLException
  {
    if (mo.getPersistenceParameters().getUsePrimitivePersistence()) {
      removeReferenceData(env, mo);
      removeCMSObjectRow(env, mo);
    }
    // Both rows are keyed by the same content management id, which manageRecordId kept equal to
    // the record id.
    ManagedObjectVCMRef movr = mo.getContentManagementId();
    AsMoMapDao.removeByPrimaryKey(env, movr.getObjectId());
    AsMoMetaDataDao.removeByPrimaryKey(env, movr.getObjectId());
  }

  protected void removeCMSObjectRow(Environ env, ManagedObject mo) throws SQLException
  {
    RecordDao.removeByPrimaryKeyDelivery(env, mo.getContentManagementId().getObjectId());
  }

  private void removeReferenceData(Environ env, ManagedObject mo) throws SQLException
  {
    ReferenceMapDao.removeForwardRowsForReferrer(env, mo.getContentManagementId().getObjectId(), true);
  }

  /**
   * Finding by a where clause needs type-specific persistence, which this base persistor lacks.
   */
  public ManagedObject[] findByQuery(ObjectTypeRef objectTypeRef, String query, Object[] params, RequestParameters reqParams)
    throws ApplicationException
  {
    throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("12"));
  }

  /**
   * As findByQuery: this base persistor counts no objects by a where clause.
   */
  public int findObjectCount(ObjectTypeRef objectTypeRef, String tableExtras, String whereClause, Object[] queryParams)
    throws ApplicationException
  {
    // Only the argument is checked; the count is always 0.
    if (objectTypeRef == null) {
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, CommonUtilMsg.getMsgObject("3", "objectTypeRef"));
    }
    return 0;
  }

  /**
   * Counts stored metadata rows of the type, using a connection opened and closed here. Any
   * failure becomes message 11 carrying the type id.
   */
  public int findObjectCount(ObjectTypeRef objectTypeRef)
    throws ApplicationException
  {
    if (objectTypeRef == null) {
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, CommonUtilMsg.getMsgObject("3", "objectTypeRef"));
    }

    Environ env = null;
    int count = 0;
    try {
      env = DaoUtil.createASEnviron();
      count = AsMoMetaDataDao.findCountByObjectType(env, objectTypeRef);

      return count;
    } catch (Exception ex) {
      MsgObject mo = ServerPersistMsg.getMsgObject("11", objectTypeRef.getId());
      throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, ex);
    } finally {
      try {
        if (env != null)
          env.getConnection().close();
      } catch (Exception e) {
      }
    }
  }

  /**
   * The root element is named after the object type, or "ObjectType" when there is no type ref,
   * and outputAttributes fills its content. Every failure is reported with the object id, or with
   * getNullIdText() when there is none.
   */
  public String toXML(ManagedObject managedObject)
    throws ApplicationException
  {
    StringWriter stringWriter = new StringWriter();
    XMLSerializer serializer = null;

    ManagedObjectVCMRef oid = managedObject.getContentManagementId();
    String oidStr = oid != null ? oid.getObjectId().toString() : getNullIdText();
    try {
      serializer = XmlUtil.createXMLSerializer(stringWriter);
    } catch (ApplicationException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
    } catch (ConfigException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
    }

    ObjectTypeRef otr = managedObject.getObjectTypeRef();
    String typeName;
    if (otr != null)
      typeName = managedObject.getObjectType().getData().getName();
    else
      typeName = "ObjectType";
    try
    {
      serializer.startDocument();
      serializer.startElement(typeName, null);
    } catch (SAXException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
    }

    try {
      outputAttributes(managedObject, serializer);
    } catch (AuthorizationException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
    } catch (ValidationException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
    }
    try
    {
      serializer.endElement(typeName);

      serializer.endDocument();
    } catch (SAXException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
    }

    return stringWriter.toString();
  }

  /**
   * Order inside the root: map data, then attributes, then ad hoc references, then extended
   * associations (the ACL). Import finds each part by element name, so this order shapes only the
   * document.
   */
  protected void outputAttributes(ManagedObject attrObject, XMLSerializer serializer)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ManagedObjectVCMRef oid = attrObject.getContentManagementId();
    String oidStr = oid != null ? oid.getObjectId().toString() : getNullIdText();
    try
    {
      writeMapData(attrObject, serializer);
    } catch (ApplicationException e) {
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
   * VignVCMId and SharableTranslation are always written, with empty text when there is no record
   * id. Strings are skipped when null or empty, dates when 0, and the remaining refs when null.
   * Dates are written with the ISO 8601 formatter that processMapDataXML uses to parse them back.
   */
  protected static void writeMapData(ManagedObject managedObject, XMLSerializer serializer)
    throws ApplicationException, IOException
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
      String id = "";
      long publishDate = meta.getPublishDate();
      long unpublishDate = meta.getUnpublishDate();

      AsLocaleRef locale = meta.getLocale();
      TranslationGroupRef translationGroupRef = meta.getTranslationGroupId();

      String assetExternalIdentifier = meta.getAssetExternalIdentifier();

      long assetExternalModDate = meta.getAssetExternalModDate();

      boolean isSharableTranslation = meta.getSharableTranslation();
      String furlName = meta.getFurlName();

      ManagedObjectVCMRef targetingRuleRef = meta.getTargetingRuleId();

      if (recordId != null)
        id = recordId.getId();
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

      if (publishDate != 0L) {
        String publishDateXML = DateUtil.getISO8601Format().format(new Date(publishDate));

        serializer.startElement("PublishDate", null);
        serializer.characters(publishDateXML.toCharArray(), 0, publishDateXML.length());
        serializer.endElement("PublishDate");
      }

      if (unpublishDate != 0L) {
        String unpublishDateXML = DateUtil.getISO8601Format().format(new Date(unpublishDate));

        serializer.startElement("UnpublishDate", null);
        serializer.characters(unpublishDateXML.toCharArray(), 0, unpublishDateXML.length());
        serializer.endElement("UnpublishDate");
      }

      if (locale != null) {
        serializer.startElement("Locale", null);
        String localeId = locale.getId();
        serializer.characters(localeId.toCharArray(), 0, localeId.length());
        serializer.endElement("Locale");
      }

      String translationGroupId = translationGroupRef == null ? null : translationGroupRef.getId();
      if (translationGroupId != null) {
        serializer.startElement("TranslationGroupId", null);
        serializer.characters(translationGroupId.toCharArray(), 0, translationGroupId.length());
        serializer.endElement("TranslationGroupId");
      }

      String sharableTrnsXML = String.valueOf(isSharableTranslation);
      serializer.startElement("SharableTranslation", null);
      serializer.characters(sharableTrnsXML.toCharArray(), 0, sharableTrnsXML.length());
      serializer.endElement("SharableTranslation");

      if ((furlName != null) && (furlName.length() > 0)) {
        serializer.startElement("FurlName", null);
        serializer.characters(furlName.toCharArray(), 0, furlName.length());
        serializer.endElement("FurlName");
      }

      if ((assetExternalIdentifier != null) && (assetExternalIdentifier.length() > 0)) {
        serializer.startElement("AssetExternalIdentifier", null);
        serializer.characters(assetExternalIdentifier.toCharArray(), 0, assetExternalIdentifier.length());
        serializer.endElement("AssetExternalIdentifier");
      }

      if (assetExternalModDate != 0L) {
        String assetExternalModDateXML = DateUtil.getISO8601Format().format(new Date(assetExternalModDate));

        serializer.startElement("AssetExternalModDate", null);
        serializer.characters(assetExternalModDateXML.toCharArray(), 0, assetExternalModDateXML.length());
        serializer.endElement("AssetExternalModDate");
      }

      String targetingRuleId = targetingRuleRef == null ? null : targetingRuleRef.getId();
      if (targetingRuleId != null) {
        serializer.startElement("TargetingRuleId", null);
        serializer.characters(targetingRuleId.toCharArray(), 0, targetingRuleId.length());
        serializer.endElement("TargetingRuleId");
      }
    }
    catch (SAXException e)
    {
      MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, ContentConverter.class, mo, e);
    }
  }

  /**
   * Writes nothing when there are no references. Null names, referents and metadata are written as
   * empty text, so every reference element has all three children.
   */
  protected void writeAdhocReferences(ManagedObject mo, XMLSerializer serializer)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Map<String, Set<AdhocMoReferenceInstance>> refMap = mo.getAdhocReferenceInstances();

    if (refMap.isEmpty()) {
      return;
    }
    try
    {
      serializer.startElement("adhocReferences", null);

      Collection<Set<AdhocMoReferenceInstance>> refSets = refMap.values();

      for (Set<AdhocMoReferenceInstance> refSet : refSets) {
        for (AdhocMoReferenceInstance ref : refSet) {
          serializer.startElement("adhocReference", null);

          String referenceName = ref.getReferenceName();
          if (referenceName == null)
            referenceName = "";
          serializer.startElement("referenceName", null);
          serializer.characters(referenceName.toCharArray(), 0, referenceName.length());
          serializer.endElement("referenceName");

          VCMObjectRef referentId = ref.getReferentId();
          String referentIdStr = referentId == null ? "" : referentId.getId();
          serializer.startElement("referentId", null);
          serializer.characters(referentIdStr.toCharArray(), 0, referentIdStr.length());
          serializer.endElement("referentId");

          String metadata = ref.getMetadata();
          if (metadata == null)
            metadata = "";
          serializer.startElement("referenceMetadata", null);
          serializer.characters(metadata.toCharArray(), 0, metadata.length());
          serializer.endElement("referenceMetadata");

          serializer.endElement("adhocReference");
        }

      }

      serializer.endElement("adhocReferences");
    }
    catch (SAXException e) {
      ManagedObjectVCMRef movr = mo.getContentManagementId();
      String oid = movr != null ? movr.getObjectId().toString() : getNullIdText();
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, ServerPersistMsg.getMsgObject("85", oid), e);
    }
  }

  /**
   * getElementsByTagName searches every descendant, not only direct children, so a same-named
   * element nested anywhere below parent also counts. No match returns null, and more than one
   * match fails with message 14.
   */
  protected static Element getSingleElement(String name, Element parent)
    throws ApplicationException
  {
    NodeList nodeList = parent.getElementsByTagName(name);

    Element child = null;
    if (nodeList.getLength() != 0)
    {
      if (nodeList.getLength() != 1)
      {
        MsgObject mo = ServerPersistMsg.getMsgObject("14");
        throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, ContentConverter.class, mo);
      }

      child = (Element)nodeList.item(0);
    }

    return child;
  }

  /**
   * Every element is optional, and an absent or empty element leaves the current value as it is.
   * The first child is cast to Text, so it must be a text node. The id goes to both map and
   * metadata; status, path, name and the rest go to the metadata. A date that does not parse fails
   * with message 14.
   */
  protected static void processMapDataXML(Document doc, Element element, ObjectTypeRef objectTypeRef, ManagedObject managedObject)
    throws ApplicationException
  {
    ManagedObjectMapData map = ObjectOpener.getMap(managedObject);
    Element vcmIdElement = getSingleElement("VignVCMId", element);
    if (vcmIdElement != null) {
      Text vcmIdText = (Text)vcmIdElement.getFirstChild();

      if (vcmIdText != null) {
        String id = vcmIdText.getData();
        ManagedObjectVCMRef ref = new ManagedObjectVCMRef(id);
        map.setContentManagementId(ref);
        map.getMetaData().setContentManagementId(ref);
      }
    }

    Element statusElement = getSingleElement("VignStatus", element);
    if (statusElement != null) {
      Text statusText = (Text)statusElement.getFirstChild();

      if (statusText != null) {
        String status = statusText.getData();
        map.getMetaData().setStatus(status);
      }
    }

    Element pathElement = getSingleElement("VignLogicalPath", element);
    if (pathElement != null) {
      Text pathText = (Text)pathElement.getFirstChild();

      if (pathText != null) {
        String path = pathText.getData();
        map.getMetaData().setLogicalPath(path);
      }
    }

    Element nameElement = getSingleElement("VignName", element);
    if (nameElement != null) {
      Text nameText = (Text)nameElement.getFirstChild();

      if (nameText != null) {
        String name = nameText.getData();
        map.getMetaData().setName(name);
      }
    }

    Element publishDateElement = getSingleElement("PublishDate", element);
    if (publishDateElement != null) {
      Text publishDateText = (Text)publishDateElement.getFirstChild();

      if (publishDateText != null) {
        String publishDate = publishDateText.getData();
        try {
          Date date = DateUtil.getISO8601Format().parse(publishDate);
          map.getMetaData().setPublishDate(date.getTime());
        }
        catch (ParseException e) {
          MsgObject mo = ServerPersistMsg.getMsgObject("14");
          throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, mo, e);
        }
      }
    }

    Element unpublishDateElement = getSingleElement("UnpublishDate", element);
    if (unpublishDateElement != null) {
      Text unpublishDateText = (Text)unpublishDateElement.getFirstChild();

      if (unpublishDateText != null) {
        String unpublishDate = unpublishDateText.getData();
        try {
          Date date = DateUtil.getISO8601Format().parse(unpublishDate);
          map.getMetaData().setUnpublishDate(date.getTime());
        }
        catch (ParseException e) {
          MsgObject mo = ServerPersistMsg.getMsgObject("14");
          throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, mo, e);
        }
      }
    }

    Element localeElement = getSingleElement("Locale", element);
    if (localeElement != null) {
      Text localeText = (Text)localeElement.getFirstChild();

      if (localeText != null) {
        String localeId = localeText.getData();
        // An empty locale, translation group or targeting rule id is ignored, whereas empty asset
        // identifier or furl text would still be stored.
        if ((localeId != null) && (localeId.length() > 0)) {
          map.getMetaData().setLocale(new AsLocaleRef(localeId));
        }
      }
    }
    Element translationGroupIdElement = getSingleElement("TranslationGroupId", element);
    if (translationGroupIdElement != null) {
      Text translationGroupIdText = (Text)translationGroupIdElement.getFirstChild();

      if (translationGroupIdText != null) {
        String translationGroupId = translationGroupIdText.getData();
        if ((translationGroupId != null) && (translationGroupId.length() > 0)) {
          map.getMetaData().setTranslationGroupId(new TranslationGroupRef(translationGroupId));
        }
      }
    }

    Element assetExternalIdentifierElement = getSingleElement("AssetExternalIdentifier", element);
    if (assetExternalIdentifierElement != null) {
      Text assetExternalIdentifierText = (Text)assetExternalIdentifierElement.getFirstChild();

      if (assetExternalIdentifierText != null) {
        String assetExternalIdentifier = assetExternalIdentifierText.getData();
        map.getMetaData().setAssetExternalIdentifier(assetExternalIdentifier);
      }
    }

    Element assetExternalModDateElement = getSingleElement("AssetExternalModDate", element);
    if (assetExternalModDateElement != null) {
      Text assetExternalModDateText = (Text)assetExternalModDateElement.getFirstChild();

      if (assetExternalModDateText != null) {
        String assetExternalModDate = assetExternalModDateText.getData();
        try {
          Date date = DateUtil.getISO8601Format().parse(assetExternalModDate);
          map.getMetaData().setAssetExternalModDate(date.getTime());
        }
        catch (ParseException e) {
          MsgObject mo = ServerPersistMsg.getMsgObject("14");
          throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, mo, e);
        }
      }
    }

    Element sharableTranslationElement = getSingleElement("SharableTranslation", element);
    if (sharableTranslationElement != null) {
      Text sharableTranslationText = (Text)sharableTranslationElement.getFirstChild();

      if (sharableTranslationText != null) {
        String sharableTranslation = sharableTranslationText.getData();
        // Boolean.valueOf gives true only for "true" ignoring case; any other text sets false.
        map.getMetaData().setSharableTranslation(Boolean.valueOf(sharableTranslation));
      }
    }

    Element furlNameElement = getSingleElement("FurlName", element);
    if (furlNameElement != null) {
      Text furlNameText = (Text)furlNameElement.getFirstChild();

      if (furlNameText != null) {
        String furlName = furlNameText.getData();
        map.getMetaData().setFurlName(furlName);
      }
    }

    Element targetingRuleIdElement = getSingleElement("TargetingRuleId", element);
    if (targetingRuleIdElement != null) {
      Text targetingRuleIdText = (Text)targetingRuleIdElement.getFirstChild();

      if (targetingRuleIdText != null) {
        String targetingRuleId = targetingRuleIdText.getData();
        if ((targetingRuleId != null) && (targetingRuleId.length() > 0)) {
          map.getMetaData().setTargetingRuleId(new ManagedObjectVCMRef(targetingRuleId));
        }
      }
    }

    ObjectOpener.setMap(managedObject, map);
  }

  /**
   * Names are sorted, so attribute elements come out in name order whatever order
   * getAttributeNames returns.
   */
  protected void writeAttributes(IAttributedObject attrObject, XMLSerializer serializer)
    throws ApplicationException
  {
    String[] attributeNamesArray = attrObject.getAttributeNames();
    if ((attributeNamesArray == null) || (attributeNamesArray.length == 0)) {
      return;
    }

    List<String> attributeNames = new ArrayList(Arrays.asList(attributeNamesArray));
    Collections.sort(attributeNames);

    for (String attributeName : attributeNames) {
      AttributeData attr = attrObject.getAttribute(attributeName);

      if (attr == null) {
        continue;
      }
      AttributeType type = attr.getAttributeDefinition().getAttributeType();
      // only extensible or user-defined attributes are exported
      if ((!type.isExtensible()) && (!type.isUser())) {
        continue;
      }
      try
      {
        ContentConverter.attributeToElement(attr, serializer);
      }
      catch (ApplicationException e) {
        MsgObject mo = ServerPersistMsg.getMsgObject("14");
        throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
      }
    }
  }

  /**
   * With a type ref, a new instance of that type is filled, including the attributes of its top
   * relation. Without one, an ObjectType is created and attributes are skipped, because the
   * relation stays null. A parse failure gives message 14.
   */
  public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    Document d = null;
    try
    {
      d = XmlUtil.parseString(xmlString, null, false);
    } catch (ApplicationException e) {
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
    // The map's record id is cleared after parsing, so a commit as new takes the id read into the
    // metadata through manageRecordId.
    ObjectOpener.preserveAppId(managedObject, true);
    ObjectOpener.getMap(managedObject).setRecordId(null);

    return managedObject;
  }

  /**
   * Reads the parts in the order toXML writes them; a subclass changes the last step through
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
   * The container element is checked with getSingleElement, but the reference elements are
   * collected from the whole object element. Each becomes a new instance; parts that are absent
   * stay null.
   */
  protected void processAdhocReferenceXML(Element moElement, ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException {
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
          // A referent id recognized as a managed-object id becomes a ManagedObjectVCMRef; any
          // other becomes a plain VCMObjectRef.
          referentId = VCMObjectRef.isManagedObjectId(referentIdStr) ? new ManagedObjectVCMRef(referentIdStr) : new VCMObjectRef(referentIdStr);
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
   * Looks up each attribute definition of the relation in the element and skips definitions with
   * no matching value. The object's attributes are replaced by the ones found. A null relation
   * leaves the attributes untouched.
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

    attributedObject.setAttributes((AttributeData[])attrs.toArray(new AttributeData[attrs.size()]));
  }

  /**
   * Splits forward reference bundles: ad hoc types go to the ad hoc map, computed types other than
   * hidden ones go to the computed map, and all other types are dropped. A failed read always
   * throws, so refBundles is set whenever the loop runs.
   */
  protected void loadReferenceData(Environ env, ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    CMSReferenceBundle[] refBundles = null;
    try
    {
      refBundles = ReferenceMapDao.getForwardRefsFromBundles(env, mo
        .getContentManagementId().getObjectId());
    }
    catch (SQLException e)
    {
      throwSQLExceptionRead(e, this);
    }

    ArrayList<CMSReferenceBundle> adhocReferences = new ArrayList(refBundles.length);
    ArrayList<CMSReferenceBundle> computedReferences = new ArrayList(refBundles.length);
    for (CMSReferenceBundle refBundle : refBundles)
      if (ReferenceMapDao.isAdhocReferenceType(refBundle.getType())) {
        adhocReferences.add(refBundle);
      }
      else if ((ReferenceMapDao.isComputedReferenceType(refBundle.getType())) && 
        (!ReferenceMapDao.isHiddenReferenceType(refBundle.getType()))) {
        computedReferences.add(refBundle);
      }

    populateAdhocReferences(mo, adhocReferences.toArray(new CMSReferenceBundle[adhocReferences.size()]));
    populateComputedReferences(mo, computedReferences.toArray(new CMSReferenceBundle[computedReferences.size()]));
  }

  /**
   * Builds a new map from reference name to a set of instances and installs it by reflection,
   * replacing any references held before, then marks reference data as loaded. A null bundle array
   * installs an empty map.
   */
  protected void populateAdhocReferences(ManagedObject mo, CMSReferenceBundle[] referenceBundles)
    throws ApplicationException
  {
    if (mo == null) {
      return;
    }

    Map<String, Set<AdhocMoReferenceInstance>> adhocReferences = new HashMap(referenceBundles == null ? 0 : referenceBundles.length);

    if (referenceBundles != null) {
      for (CMSReferenceBundle referenceBundle : referenceBundles) {
        AdhocMoReferenceInstance reference = new AdhocMoReferenceInstance();

        ObjectId referentId = referenceBundle.getReferentId();
        VCMObjectRef vcmRef = VCMObjectRef.isManagedObjectId(referentId) ? new ManagedObjectVCMRef(referentId) : new VCMObjectRef(referentId);

        reference.setReferentId(vcmRef);
        reference.setReferenceName(referenceBundle.getReferenceName());
        reference.setMetadata(referenceBundle.getMetadata());

        ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, "referrerId", reference, new ManagedObjectVCMRef(referenceBundle.getReferrerId()));
        ReflectionUtil.setDeclaredField(ManagedObjectReferenceInstance.class, "referrer", reference, mo);

        // References with the same name share one set; a HashSet keeps a single copy of equal
        // instances.
        Set<AdhocMoReferenceInstance> refSet = (Set)adhocReferences.get(reference.getReferenceName());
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
   * Same shape as populateAdhocReferences, except that referent and name are written into private
   * fields by reflection instead of through setters.
   */
  protected void populateComputedReferences(ManagedObject mo, CMSReferenceBundle[] referenceBundles)
    throws ApplicationException, ValidationException
  {
    if (mo == null) {
      return;
    }

    Map<String, Set<ComputedMoReferenceInstance>> computedReferences = new HashMap(referenceBundles == null ? 0 : referenceBundles.length);

    if ((referenceBundles != null) && (referenceBundles.length != 0)) {
      for (CMSReferenceBundle referenceBundle : referenceBundles) {
        ComputedMoReferenceInstance reference = new ComputedMoReferenceInstance();
        ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, "referrerId", reference, new ManagedObjectVCMRef(referenceBundle.getReferrerId()));
        ObjectId referentId = referenceBundle.getReferentId();
        VCMObjectRef vcmRef = VCMObjectRef.isManagedObjectId(referentId) ? new ManagedObjectVCMRef(referentId) : new VCMObjectRef(referentId);

        ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, "referentId", reference, vcmRef);

        ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, "referenceName", reference, referenceBundle.getReferenceName());

        ReflectionUtil.setDeclaredField(ManagedObjectReferenceInstance.class, "referrer", reference, mo);

        Set<ComputedMoReferenceInstance> refSet = (Set)computedReferences.get(reference.getReferenceName());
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
   * Returns the object unchanged when it has no id. Otherwise it loads the references on a
   * connection opened and closed here.
   */
  public ManagedObject loadReferenceData(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if ((mo == null) || (mo.getContentManagementId() == null) || (mo.getContentManagementId().getObjectId() == null)) {
      return mo;
    }

    Environ env = null;
    try {
      env = DaoUtil.createASEnviron();
      loadReferenceData(env, mo);
    } finally {
      try {
        if (env != null)
          env.getConnection().close();
      } catch (Exception e) {
      }
    }
    return mo;
  }

  /**
   * A null id gives false; a failed read becomes message 105.
   */
  public boolean exists(ManagedObjectVCMRef id) throws ApplicationException
  {
    boolean exists = false;
    Environ env = null;
    try {
      env = DaoUtil.createASEnviron();
      exists = (id != null) && (AsMoMapDao.existsByPrimaryKey(env, id.getObjectId()));
    } catch (SQLException e) {
      throwSQLExceptionRead(e, this);
    } finally {
      try {
        if (env != null)
          env.getConnection().close();
      } catch (Exception e) {
      }
    }
    return exists;
  }

  /**
   * Every id must be non-null and valid, otherwise the whole call fails with message 11. Empty
   * input returns the shared empty array without a query. Results follow the order of ids, and ids
   * with no stored map are left out.
   */
  protected ManagedObjectMapData[] getManagedObjectMapsByIds(ManagedObjectRef[] ids, boolean includeMetadata)
    throws ApplicationException
  {
    if (ids.length == 0) {
      return EMPTY_MANAGEDOBJECTMAPDATA_ARRAY;
    }
    for (ManagedObjectRef id : ids) {
      if ((id == null) || (!id.isValid())) {
        MsgObject mo = ServerPersistMsg.getMsgObject("11", id == null ? "null" : id.toString());
        throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo);
      }
    }

    ManagedObjectMapData[] maps = getMoMapData(ids);

    if (includeMetadata) {
      loadManagedObjectMetaDatas(maps);
    }

    return orderManagedObjectMapDatas(maps, ids);
  }

  /**
   * Same as the key-ref variant, but looks up and matches by record id.
   */
  protected ManagedObjectMapData[] getManagedObjectMapsByIds(ManagedObjectVCMRef[] ids, boolean includeMetadata)
    throws ApplicationException
  {
    if (ids.length == 0) {
      return EMPTY_MANAGEDOBJECTMAPDATA_ARRAY;
    }
    for (ManagedObjectVCMRef id : ids) {
      if ((id == null) || (!id.isValid())) {
        MsgObject mo = ServerPersistMsg.getMsgObject("11", id == null ? "null" : id.toString());
        throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo);
      }
    }

    ManagedObjectMapData[] maps = getMoMapData(ids);

    if (includeMetadata) {
      loadManagedObjectMetaDatas(maps);
    }

    return orderManagedObjectMapDatas(maps, ids);
  }

  private ManagedObjectMapData[] getMoMapData(ManagedObjectRef[] ids) throws ApplicationException {
    ManagedObjectMapData[] maps = null;
    Environ env = null;
    try {
      env = DaoUtil.createASEnviron();
      maps = AsMoMapDao.findByIds(env, ids);
    } catch (SQLException e) {
      throwSQLExceptionRead(e, this);
    } finally {
      try {
        if (env != null)
          env.getConnection().close();
      } catch (Exception e) {
      }
    }
    return maps;
  }

  private ManagedObjectMapData[] getMoMapData(ManagedObjectVCMRef[] ids) throws ApplicationException
  {
    ManagedObjectMapData[] maps = null;
    Environ env = null;
    try {
      env = DaoUtil.createASEnviron();
      maps = AsMoMapDao.findByIds(env, ids);
    } catch (SQLException e) {
      throwSQLExceptionRead(e, this);
    } finally {
      try {
        if (env != null)
          env.getConnection().close();
      } catch (Exception e) {
      }
    }
    return maps;
  }

  /**
   * Fetches the metadata for all maps in one query and attaches each result to the map at the same
   * index. Any shortfall fails and names the missing ids, at most 10 of them; for example, 3 maps
   * and 2 metadata rows name the one missing id.
   */
  private void loadManagedObjectMetaDatas(ManagedObjectMapData[] maps)
    throws ApplicationException
  {
    if (maps.length == 0) {
      return;
    }
    ManagedObjectVCMRef[] ids = new ManagedObjectVCMRef[maps.length];
    for (int i = 0; i < maps.length; i++) {
      ids[i] = maps[i].getContentManagementId();
    }
    ManagedObjectMetaData[] metaDatas = null;
    Environ env = null;
    try {
      env = DaoUtil.createASEnviron();
      metaDatas = AsMoMetaDataDao.findByIds(env, ids);
    } catch (SQLException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("58");
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
    } finally {
      try {
        if (env != null)
          env.getConnection().close();
      } catch (Exception e) {
      }
    }
    if (metaDatas.length != maps.length) {
      ArrayList<ManagedObjectVCMRef> idList = new ArrayList(metaDatas.length);
      for (ManagedObjectMetaData metaData : metaDatas) {
        idList.add(metaData.getContentManagementId());
      }
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, getFinderErrorMessage(getMissingIdentifiers(idList, ids), 10));
    }

    for (int i = 0; i < maps.length; i++)
      maps[i].setMetaData(metaDatas[i]);
  }

  /**
   * For each ref in order, the first matching map is taken. A ref without a map adds nothing, and
   * a duplicate ref adds the same map twice. Cost is refs times maps comparisons.
   */
  private ManagedObjectMapData[] orderManagedObjectMapDatas(ManagedObjectMapData[] maps, ManagedObjectRef[] refs)
  {
    ArrayList<ManagedObjectMapData> orderedMapList = new ArrayList(maps.length);
    for (ManagedObjectRef ref : refs)
      for (ManagedObjectMapData map : maps)
        if (referenceEqualsMap(ref, map)) {
          orderedMapList.add(map);
          break;
        }
    return orderedMapList.toArray(new ManagedObjectMapData[orderedMapList.size()]);
  }

  private ManagedObjectMapData[] orderManagedObjectMapDatas(ManagedObjectMapData[] maps, ManagedObjectVCMRef[] refs)
  {
    ArrayList<ManagedObjectMapData> orderedMapList = new ArrayList(maps.length);
    for (ManagedObjectVCMRef ref : refs)
      for (ManagedObjectMapData map : maps)
        if (referenceEqualsMap(ref, map)) {
          orderedMapList.add(map);
          break;
        }
    return orderedMapList.toArray(new ManagedObjectMapData[orderedMapList.size()]);
  }

  /**
   * Compares the key 1 value by its runtime type (the string column for a String, the int column
   * otherwise), then its definition. Key 2 is compared only when the ref has two keys and key 1
   * matched. A null definition on the ref matches only a null column.
   */
  private boolean referenceEqualsMap(ManagedObjectRef reference, ManagedObjectMapData map) {
    AttributeData[] keys = reference.getKeys();
    boolean keyTypeIsString = String.class.isInstance(keys[0].getValue());
    boolean truthSoFar;
    if (keyTypeIsString)
      truthSoFar = keys[0].getValue().equals(map.getKeyString1()); else {
      truthSoFar = ((Integer)keys[0].getValue()).intValue() == map.getKeyInt1();
    }
    if (truthSoFar) {
      AppObjectId id;
      if ((id = keys[0].getAttributeDefinitionId()) != null)
        truthSoFar = map.getAttributeDefinition1().equals(id); else {
        truthSoFar = map.getAttributeDefinition1() == null;
      }
    }
    if ((keys.length > 1) && (truthSoFar)) {
      keyTypeIsString = String.class.isInstance(keys[1].getValue());
      if (keyTypeIsString)
        truthSoFar = keys[1].getValue().equals(map.getKeyString2()); else {
        truthSoFar = ((Integer)keys[1].getValue()).intValue() == map.getKeyInt2();
      }
      if (truthSoFar) {
        AppObjectId id;
        if ((id = keys[1].getAttributeDefinitionId()) != null)
          truthSoFar = map.getAttributeDefinition2().equals(id); else {
          truthSoFar = map.getAttributeDefinition2() == null;
        }
      }
    }
    return truthSoFar;
  }

  private boolean referenceEqualsMap(ManagedObjectVCMRef reference, ManagedObjectMapData map) {
    return reference.equals(map.getRecordId());
  }

  /**
   * Null input gives an empty array; empty or fully found input returns the same array. Otherwise
   * a merge walk relies on maps being in ref order, as getManagedObjectMapsByIds returns them. For
   * refs [a,b,c] and maps [a,c], map a matches ref 0, map c steps past ref b and matches ref 2,
   * giving [a,c].
   */
  public ManagedObjectRef[] filterAvailableReferences(ManagedObjectRef[] refs)
    throws ApplicationException
  {
    if (refs == null)
      return new ManagedObjectRef[0];
    if (refs.length == 0) {
      return refs;
    }
    ManagedObjectMapData[] maps = getManagedObjectMapsByIds(refs, false);

    if (maps.length == refs.length) {
      return refs;
    }
    ArrayList filteredRefs = new ArrayList(maps.length);

    int iRef = 0;
    for (int iMap = 0; iMap < maps.length; iMap++) {
      while (iRef < refs.length) {
        if (referenceEqualsMap(refs[iRef], maps[iMap])) {
          filteredRefs.add(refs[iRef]);
          break;
        }
        iRef++;
      }

    }

    // The result array takes the runtime class of refs[0], so callers can cast it back to their
    // own ref subtype.
    return (ManagedObjectRef[])filteredRefs.toArray((ManagedObjectRef[])Array.newInstance(refs[0].getClass(), filteredRefs.size()));
  }

  /**
   * Same walk for record ids, except that an empty input returns a new empty array rather than the
   * input.
   */
  public ManagedObjectVCMRef[] filterAvailableReferences(ManagedObjectVCMRef[] refs) throws ApplicationException
  {
    if ((refs == null) || (refs.length == 0)) {
      return new ManagedObjectVCMRef[0];
    }
    ManagedObjectMapData[] maps = getManagedObjectMapsByIds(refs, false);

    if (maps.length == refs.length) {
      return refs;
    }
    ArrayList filteredRefs = new ArrayList(maps.length);

    int iRef = 0;
    for (int iMap = 0; iMap < maps.length; iMap++) {
      while (iRef < refs.length) {
        if (referenceEqualsMap(refs[iRef], maps[iMap])) {
          filteredRefs.add(refs[iRef]);
          break;
        }
        iRef++;
      }

    }

    return (ManagedObjectVCMRef[])filteredRefs.toArray(new ManagedObjectVCMRef[filteredRefs.size()]);
  }

  /**
   * Rewrites the logical path of every metadata row of one type that sits at oldPath or below it,
   * and returns the row count. It runs on the getASConnection connection with no explicit commit.
   */
  public int updateLogicalPath(String oldPath, String newPath, String objTypeId)
    throws ApplicationException
  {
    if (logger.isTraceEnabled()) logger.trace("updateLogicalPath(oldPath = " + oldPath + ", newPath = " + newPath + ", objTypeId = " + objTypeId + ")");

    int count = 0;
    Connection conn = null;
    PreparedStatement stmt = null;
    try {
      conn = ConfigUtil.getASConnection();
      DbConnection kernelDbConn = new DbConnection();
      kernelDbConn.connect(conn);
      Dbms dbms = kernelDbConn.getDbms();
      int oldPathLen = oldPath.length();
      // The SET fragment from dbms.replacePrefix takes the first three parameters: the new path
      // and the old length twice. The last three are the LIKE pattern, the exact path and the type
      // id. For example, oldPath "/a/b" matches "/a/b" and "/a/b/c" but not "/a/bc".
      String sql = "update vgnAsMoMetaData set " + dbms.replacePrefix("logicalPath") + " where ( " + "logicalPath" + "   LIKE ?  or " + "logicalPath" + " = ? ) " + "   and " + "objectTypeId" + " = ?";

      stmt = conn.prepareStatement(sql);
      stmt.setString(1, newPath);
      stmt.setInt(2, oldPathLen);
      stmt.setInt(3, oldPathLen);
      stmt.setString(4, oldPath + "/%");
      stmt.setString(5, oldPath);
      stmt.setString(6, objTypeId);
      count = stmt.executeUpdate();
    } catch (ConfigException e) {
      throw ApplicationException.getOne(ContentInstancePersistor.class, e);
    } catch (SQLException e) {
      MsgObject mo = ServerPersistMsg.getMsgObject("41", oldPath, newPath);
      throw ApplicationException.getOne(this, mo, e);
    }
    finally
    {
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
   * Looks through the exception's cause chain for an SQLException; without one, or without a
   * configured Dbms, the answer is false. On Db2 any constraint violation counts, elsewhere only
   * the named constraint. A config failure rethrows the given exception.
   */
  public boolean isConstraintViolated(ApplicationException appException, String checkConstraint)
    throws ApplicationException
  {
    SQLException se = getSQLException(appException);
    if (se != null) {
      try {
        Dbms dbms = ConfigUtil.getDbms("AppSvcs Resource");
        if (dbms == null) {
          return false;
        }

        if ((dbms instanceof Db2Dbms))
          return dbms.isConstraintViolation(se);
        return dbms.isConstraintViolation(se, checkConstraint);
      }
      catch (ConfigException ce)
      {
        throw appException;
      }
    }

    return false;
  }

  /**
   * Follows getCausedByException through nested VgnExceptions and returns the first cause that is
   * not a VgnException, but only if it is an SQLException.
   */
  private static SQLException getSQLException(VgnException ve)
  {
    if (ve == null) {
      return null;
    }
    Throwable cbe = ve.getCausedByException();
    while (cbe instanceof VgnException) {
      ve = (VgnException)cbe;
      cbe = ve.getCausedByException();
    }
    return (cbe instanceof SQLException) ? (SQLException)cbe : null;
  }

  /**
   * One query that matches any of the ids and returns only identity data and the ACL, which is all
   * the per-object authorization check reads.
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

    return (ManagedObject[])QueryManager.execute((Query)query, (AsObjectRequestParameters)rp)
      .asList().toArray(EMPTY_MANAGEDOBJECT_ARRAY);
  }

  /**
   * Checks capabilities that are not tied to any object; a failure lists them, at most 10, in
   * message 98.
   */
  protected void checkCapabilities(Capability[] requiredCapabilities) throws ApplicationException, AuthorizationException, ValidationException
  {
    AuthzOpsCapResult authzResult = Authorization.hasCapabilities(requiredCapabilities);
    if (authzResult.isOk()) {
      return;
    }
    MsgObject msgObj = ServerPersistMsg.getMsgObject("98", ArrayUtil.toString(requiredCapabilities, 10));

    throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, msgObj);
  }

  /**
   * Failed objects are reported by name and id, with names taken from the fetched objects; at most
   * 10 are named.
   */
  protected void checkCapabilitiesOnObjects(ManagedObjectRef[] ids, Capability[] requiredCapabilities) throws ApplicationException, AuthorizationException, ValidationException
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

      Object[] args = { 
        ArrayUtil.toString(requiredCapabilities, 10), 
        failedObjectString };
      MsgObject msgObj = ServerPersistMsg.getMsgObject("81", args);

      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, msgObj);
    }
  }

  /**
   * failedIds must not be empty, because its first entry is appended before any check. For
   * example, 13 failures with count 10 give ten "name (id)" entries followed by ",(3 more...)",
   * while 2 failures give just those two.
   */
  private static String getFailedObjectString(ManagedObjectVCMRef[] failedIds, Map nameMap, int count)
  {
    StringBuilder failedObjectBuf = new StringBuilder(512);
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

  private static void appendFailedObject(StringBuilder buf, ManagedObjectVCMRef failedId, String name)
  {
    buf.append(name);
    buf.append(" (");
    buf.append(failedId);
    buf.append(")");
  }

  /**
   * Returns the string form of each id that equals no entry of idList, in input order.
   */
  protected List getMissingIdentifiers(List idList, Object[] ids)
  {
    List missingIds = new ArrayList(ids.length);
    for (int i = 0; i < ids.length; i++) {
      if (!idList.contains(ids[i]))
        missingIds.add(ids[i].toString());
    }
    return missingIds;
  }

  /**
   * Lists at most maxReported ids, each followed by a newline and a tab. For example, 12 ids with
   * maxReported 10 give message 84 with ten ids and "2"; 10 or fewer ids use message 11. The
   * builder reserves 16 characters per id.
   */
  protected MsgObject getFinderErrorMessage(List idList, int maxReported)
  {
    StringBuilder strList = new StringBuilder(maxReported << 4);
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
   * Localized message 86, shown in error messages where an object has no id to report.
   */
  protected static String getNullIdText()
  {
    MsgObject mo = ServerPersistMsg.getMsgObject("86");
    return mo.localize();
  }

  /**
   * Maps any exception to one of the three declared types. Each throwSQLException helper always
   * throws, so the switch cases never fall through to the next one. Exceptions of unknown kinds
   * are wrapped as an ApplicationException.
   */
  protected static void throwPersistenceException(Exception e, Object src, PersistorAction action)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if ((e instanceof SQLException)) {
      switch (action) {
      case Read:
        throwSQLExceptionRead((SQLException)e, src);
      case Create:
      case Update:
        throwSQLExceptionWrite((SQLException)e, src);
      case Delete:
        throwSQLExceptionDelete((SQLException)e, src);
      }

    }
    else if ((e instanceof RemoteException)) {
      throwRemoteException((RemoteException)e, src);
    }
    else if ((e instanceof ConfigException)) {
      throwConfigException((ConfigException)e, src);
    }
    else if ((e instanceof CMSException)) {
      throwCMSException((CMSException)e, src);
    }
    else if ((e instanceof ApplicationException)) {
      throw ((ApplicationException)e);
    }
    else if ((e instanceof AuthorizationException)) {
      throw ((AuthorizationException)e);
    }
    else if ((e instanceof ValidationException)) {
      throw ((ValidationException)e);
    }
    else {
      throw ApplicationException.getOne(src, e);
    }
  }

  protected static void throwConfigException(ConfigException e, Object src)
    throws ApplicationException
  {
    throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, src, e.getMsgObject(), e);
  }

  /**
   * A CMS authorization error becomes an AuthorizationException, an invalid state becomes a
   * ValidationException, and anything else becomes an ApplicationException with the CMS error
   * code. The CMS message is kept in each case.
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

  protected static void throwSQLExceptionRead(SQLException e, Object src)
    throws ApplicationException
  {
    MsgObject msg = ServerPersistMsg.getMsgObject("105", e.getMessage());
    throw ApplicationException.getOne(ASErrorCode.DB_ERROR, src, msg, e);
  }

  protected static void throwSQLExceptionWrite(SQLException e, Object src) throws ApplicationException
  {
    MsgObject msg = ServerPersistMsg.getMsgObject("106", e.getMessage());
    throw ApplicationException.getOne(ASErrorCode.DB_ERROR, src, msg, e);
  }

  protected static void throwSQLExceptionDelete(SQLException e, Object src) throws ApplicationException
  {
    MsgObject msg = ServerPersistMsg.getMsgObject("107", e.getMessage());
    throw ApplicationException.getOne(ASErrorCode.DB_ERROR, src, msg, e);
  }

  /**
   * A null ref counts as not approved; otherwise the stored status string is mapped to a
   * ManagedObjectStatus and asked whether it is approved.
   */
  public static boolean isStatusApproved(ManagedObjectVCMRef moRef, boolean bUseNonTx) throws ApplicationException
  {
    if (moRef == null) {
      return false;
    }

    try
    {
      String status = AsMoMetaDataDao.getApprovalStatus(moRef.getObjectId(), bUseNonTx);

      return ManagedObjectStatus.getInstance(status).isApproved();
    } catch (SQLException e) {
      throw ApplicationException.getOne(ASErrorCode.DB_ERROR, ManagedObjectPersistor.class, ServerPersistMsg.getMsgObject("96"), e);
    }
  }

  /**
   * Turns a record id back into a key-based ref by joining map and metadata on the record id; no
   * row gives null. JDBC getInt returns 0 for SQL NULL, so absent int keys read as 0, while null
   * strings and definitions stay unset. The ref class comes from the stored type id.
   */
  public static ManagedObjectRef getManagedObjectRef(ManagedObjectVCMRef movRef)
    throws SQLException
  {
    String SQL = "select objectTypeId, keyInt1, keyInt2, keyString1, keyString2, attributeDefinition1, attributeDefinition2 from vgnAsMoMetaData,vgnAsMoMap where contentMgmtId=recordId and contentMgmtId=?";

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
      int keyInt1 = rs.getInt(n++);
      int keyInt2 = rs.getInt(n++);
      String keyString1 = rs.getString(n++);
      String keyString2 = rs.getString(n++);
      String attributeDefinitionId1 = rs.getString(n++);
      String attributeDefinitionId2 = rs.getString(n++);

      ManagedObjectMapData map = new ManagedObjectMapData();
      ManagedObjectMetaData meta = new ManagedObjectMetaData();
      if (objectTypeId != null)
        meta.setObjectTypeId(AsObjectType.asObjectTypeRef(objectTypeId));
      map.setMetaData(meta);
      map.setKeyInt1(keyInt1);
      map.setKeyInt2(keyInt2);
      if (keyString1 != null)
        map.setKeyString1(keyString1);
      if (keyString2 != null)
        map.setKeyString2(keyString2);
      if (attributeDefinitionId1 != null)
        map.setAttributeDefinition1(new AppObjectId(attributeDefinitionId1));
      if (attributeDefinitionId2 != null) {
        map.setAttributeDefinition2(new AppObjectId(attributeDefinitionId2));
      }
      ManagedObjectRef moRef = AsObjectType.newManagedObjectRefInstance(AsObjectType.getInstance(meta.getObjectTypeId()));
      moRef.setMap(map);
      return moRef;
    } finally {
      if (rs != null)
        try {
          rs.close();
        }
        catch (SQLException ignore) {
        }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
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

  public static ManagedObjectVCMRef getManagedObjectVCMRef(ManagedObjectRef moRef) throws SQLException
  {
    if (moRef == null) {
      return null;
    }
    ManagedObjectMapData map = moRef.getMap();
    ManagedObjectMetaData meta = map.getMetaData();
    // Every nullable column is bound twice: once for "column = ?" and once for "cast(? as ...) is
    // null". A null value then matches rows whose column is null, which plain equality never does
    // in SQL. The int keys are compared directly.
    String SQL = new StringBuilder().append("select contentMgmtId from vgnAsMoMetaData,vgnAsMoMap where contentMgmtId=recordId and (objectTypeId=? or (objectTypeId is null and cast(? as ").append(DaoUtil.getChar40Type()).append(") is null))").append(" and ").append("keyInt1").append("=?").append(" and ").append("keyInt2").append("=?").append(" and ").append("(").append("keyString1").append("=? or ").append("(").append("keyString1").append(" is null and cast(? as ").append(DaoUtil.getString40Type()).append(") is null))").append(" and ").append("(").append("keyString2").append("=? or ").append("(").append("keyString2").append(" is null and cast(? as ").append(DaoUtil.getString40Type()).append(") is null))").append(" and ").append("(").append("attributeDefinition1").append("=? or ").append("(").append("attributeDefinition1").append(" is null and cast(? as ").append(DaoUtil.getChar40Type()).append(") is null))").append(" and ").append("(").append("attributeDefinition2").append("=? or ").append("(").append("attributeDefinition2").append(" is null and cast(? as ").append(DaoUtil.getChar40Type()).append(") is null))").toString();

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
        // Types 1 and 12 are java.sql.Types.CHAR and VARCHAR, matching the char and string casts
        // in the SQL.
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
      // Only the first matching row is used if several rows share the same keys.
      if (!rs.next()) {
        return null;
      }
      String id = rs.getString(1);
      ManagedObjectVCMRef movRef = new ManagedObjectVCMRef(id);
      return movRef;
    } finally {
      if (rs != null)
        try {
          rs.close();
        }
        catch (SQLException ignore) {
        }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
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

  protected void writeExtendedAssociations(ManagedObject mo, XMLSerializer serializer)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    writeACLXML(mo, serializer);
  }

  /**
   * Writes nothing for a missing or empty ACL, so the element is present only when there is at
   * least one entry.
   */
  protected void writeACLXML(ManagedObject managedObject, XMLSerializer serializer)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    AccessControlList acl = managedObject.getAcl();

    try
    {
      if ((acl == null) || (acl.getEntries() == null) || (acl.getEntries().length == 0)) {
        return;
      }

      serializer.startElement("VignAcl", null);

      if (acl != null) {
        generateACEXML(acl.getEntries(), serializer);
      }
      serializer.endElement("VignAcl");
    }
    catch (SAXException e) {
      ManagedObjectVCMRef movr = managedObject.getContentManagementId();
      String oid = movr != null ? movr.getObjectId().toString() : getNullIdText();
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, ServerPersistMsg.getMsgObject("85", oid), e);
    }
  }

  /**
   * Each entry carries the agent's name and type. An agent that is neither a user nor a group gets
   * no type attribute, which processAclXML reads back as no agent.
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
      if (agent.isUser())
        attributes.addAttribute("", "", "type", "CDATA", "user");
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
   * An empty or null grants or revokes list is left out entirely rather than written as an empty
   * element.
   */
  protected void generateCapabilityXML(String tagName, Capability[] capabilities, XMLSerializer serializer) throws SAXException
  {
    if (capabilities == null)
      return;
    int len = capabilities.length;
    if (len <= 0)
      return;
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

  protected void processExtendedInformation(Element moElement, ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    processAclXML(moElement, mo);
  }

  /**
   * Entries are collected from under the ACL element, and a type other than user or group gives a
   * null agent. Capabilities listed in ImportExportConst.removedCapabilities are dropped from
   * grants and revokes. The object's ACL is replaced only when at least one entry was read, so an
   * ACL element with no entries leaves it unchanged.
   */
  protected void processAclXML(Element moElement, ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException {
    Element aclAssociationsElement = getSingleElement("VignAcl", moElement);

    if (aclAssociationsElement == null) {
      return;
    }

    NodeList aceElements = aclAssociationsElement.getElementsByTagName("entry");

    ArrayList<AccessControlEntry> accessCtrlEntryList = new ArrayList();

    int numReferences = aceElements.getLength();
    for (int i = 0; i < numReferences; i++) {
      Element aceElement = (Element)aceElements.item(i);
      if (aceElement == null)
        continue;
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
        Iterator itr = capabilitiesList.iterator();
        while (itr.hasNext()) {
          Capability cap = (Capability)itr.next();
          if (!ImportExportConst.removedCapabilities.contains(cap)) {
            ace.addGrantedCapability(cap);
          }
        }

      }

      Element aceRevokesElement = getSingleElement("revokes", aceElement);

      if (aceRevokesElement != null) {
        ArrayList capabilitiesList = getCapabilityEntries(aceRevokesElement);
        Iterator itr = capabilitiesList.iterator();
        while (itr.hasNext()) {
          Capability cap = (Capability)itr.next();
          if (!ImportExportConst.removedCapabilities.contains(cap)) {
            ace.addRevokedCapability(cap);
          }

        }

      }

      accessCtrlEntryList.add(ace);
    }
    if (accessCtrlEntryList.size() > 0) {
      AccessControlList acl = new AccessControlList();
      AccessControlEntry[] aces = accessCtrlEntryList.toArray(new AccessControlEntry[accessCtrlEntryList.size()]);

      acl.setEntries(aces);

      mo.setAcl(acl);
    }
  }

  /**
   * DOM getAttribute returns an empty string rather than null for a missing attribute, so a
   * missing name or application becomes an empty string. getElementsByTagName also picks up
   * capability elements nested deeper below.
   */
  private ArrayList<Capability> getCapabilityEntries(Element aceGrantsElement) {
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

  /**
   * Selects the error code and message used when a persistence step fails.
   */
  protected static enum PersistorAction
  {
    Create, Read, Update, Delete;
  }
}

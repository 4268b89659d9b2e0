/*
 * Writes the XML pieces that every managed-object type shares, as helpers for subclasses that
 * serialize a concrete type. generateExtendedXML is the entry for the optional child sections. It
 * always writes the adhoc references, then checks the export control flags in a fixed order:
 * classifications, ACL, object label associations, system metadata. The attribute helpers (VCM
 * attributes, scheduling dates, locale) write onto an element the caller has already started. The
 * element helpers write child elements through startElement, startElementContent and endElement
 * pairs. Computed references are read from the database through an environment that is opened and
 * closed per call.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.cms.server.dao.ReferenceMapRow;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.DateUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The constants name the XML attributes and elements used on export; the object label id name
 * matches the literal that ObjectLabelAssociationHandler reads back as a repeatable value.
 */
public abstract class ManagedObjectSerializer extends IAttributedObjectSerializer
{
 /**
  * Written only by generateVCMAttributes, and only when the export is not for a package file.
  */
 public static final String XML_VERSION_ATTRIBUTE = "xmlVersion";
 public static final String VCMID_ATTRIBUTE = "vcmId";
 public static final String VCMSTATUS_ATTRIBUTE = "vcmStatus";
 public static final String VCMLOGICALPATH_ATTRIBUTE = "vcmLogicalPath";
 public static final String VCMNAME_ATTRIBUTE = "vcmName";
 public static final String TAXONOMYCLASSIFICATION_ELEMENT = "classification";
 public static final String TAXONOMYCLASSIFICATION_PATH_ELEMENT = "path";
 public static final String PUBLISH_DATE_ATTRIBUTE = "publishDate";
 public static final String UNPUBLISH_DATE_ATTRIBUTE = "unpublishDate";
 public static final String ADHOC_REFERENCES_ELEMENT = "adhocReferences";
 public static final String ADHOC_REFERENCE_ELEMENT = "adhocReference";
 public static final String REFERENCE_NAME_ELEMENT = "referenceName";
 public static final String REFERENCE_REFERENT_ID_ELEMENT = "referentId";
 public static final String REFERENCE_METADATA_ELEMENT = "metadata";
 public static final String LOCALE_ATTRIBUTE = "locale";
 public static final String TRANSLATION_GROUP_ID_ATTRIBUTE = "translationGroupId";
 public static final String ASSET_EXTERNAL_IDENTIFIER_ELEMENT = "assetExternalIdentifier";
 public static final String ASSET_EXTERNAL_MOD_DATE_ELEMENT = "assetExternalModDate";
 public static final String SHARABLE_TRANSLATION_ATTRIBUTE = "sharableTranslation";
 public static final String FURL_NAME_ELEMENT = "furlName";
 public static final String TARGETING_RULE_ID_ELEMENT = "targetingRuleId";
 public static final String OBJECT_LABEL_ASSOCIATIONS_ELEMENT = "objectLabelAssociations";
 public static final String OBJECT_LABEL_ID_ELEMENT = "objectLabelId";
 public static final String SYSTEM_METADATA_ELEMENT = "systemMetadata";
 public static final String CREATION_TIME_ELEMENT = "creationTime";
 public static final String CREATOR_ELEMENT = "creator";
 public static final String LAST_MOD_TIME_ELEMENT = "lastModTime";
 public static final String LAST_MODIFIER_ELEMENT = "lastModifier";
 public static final String PARENT_PROJECT_ID_ELEMENT = "parentProjectId";
 public static final String COMPUTED_REFERENCES_ELEMENT = "computedReferences";
 public static final String COMPUTED_REFERENCE_ELEMENT = "computedReference";
 public static final String REFERENCE_TYPE_ELEMENT = "referenceType";
 public static final String PUBLISH_POLICY_ELEMENT = "publishPolicy";
 public static final String UNPUBLISH_POLICY_ELEMENT = "unpublishPolicy";

 /**
  * obj is cast to ManagedObject without a check, so any other type throws ClassCastException.
  * Adhoc references are written on every call, while the other four sections each depend on their
  * own export control flag.
  */
 @Override
 protected void generateExtendedXML(Object obj, XMLFilterWriter writer,
   IExportXMLControl exportControl)
   throws ApplicationException, AuthorizationException, ValidationException, IOException
 {
  ManagedObject mo = (ManagedObject) obj;
  generateAdhocReferenceXML(mo, writer);
  if (exportControl.getProcessClassifications())
  {
   generateTaxonomyClassificationXML(mo, writer);
  }
  if (exportControl.getProcessACLs())
  {
   // The ACL is looked up fresh through a VCM reference built from the object, so this section
   // costs a separate lookup whenever ACL processing is on.
   AccessControlList acl = ContentManagementOps
     .getAcl(new ManagedObjectVCMRef(mo));
   generateACLXML(acl, writer);
  }
  if (exportControl.getProcessObjectLabelAssocs())
  {
   generateObjectLabelAssociationsXML(mo, writer);
  }
  if (exportControl.getProcessSystemMetadata())
  {
   generateSystemMetadataXML(mo, writer);
  }
 }

 /* Simply writes the ID, name, status, path and primitive version attributes */
 protected void generateVCMAttributes(ManagedObject obj, XMLFilterWriter writer) throws IOException
 {
  // Package-file exports leave out the version attribute altogether.
  if (! getExportControl().getExportForPackageFile())
  {
   writer.writeAttribute(XML_VERSION_ATTRIBUTE, "16700");
  }

  // The record id and the name come from the object's map data and its metadata, while the status
  // and logical path are read from the object itself.
  ManagedObjectMapData mapData = ObjectOpener.getMap(obj);
  ManagedObjectMetaData md = mapData.getMetaData();

  ManagedObjectVCMRef id = mapData.getRecordId();
  String status = obj.getManagedObjectStatus().toString();
  String logicalPath = obj.getLogicalPath();
  String name = md.getName();
 
  // Each of the four attributes is written only when its value is non-null, so a missing value
  // drops the attribute instead of writing an empty one.
  if(id != null)
  {
   writer.writeAttribute(VCMID_ATTRIBUTE, id.getId());
  }
  
  if(status != null)
  {
   writer.writeAttribute(VCMSTATUS_ATTRIBUTE, status);
  }
  
  if(logicalPath != null)
  {
   writer.writeAttribute(VCMLOGICALPATH_ATTRIBUTE, logicalPath);
  }
  
  if(name != null)
  {
   writer.writeAttribute(VCMNAME_ATTRIBUTE, name);
  }
 }

 /**
  * Writes one classification element per path, each wrapping a single path element; an empty array
  * writes nothing, not even a wrapper.
  */
 protected void generateTaxonomyClassificationXML(ManagedObject mo, XMLFilterWriter writer)
   throws ApplicationException, AuthorizationException, ValidationException, IOException
 {
  String[] paths = getTaxonomyClassifications(mo);
  for (int i = 0; i < paths.length; i++)
  {
   String path = paths[i];
   writer.startElement(TAXONOMYCLASSIFICATION_ELEMENT);
   writer.startElementContent();

   createElement(TAXONOMYCLASSIFICATION_PATH_ELEMENT, path, true, writer);

   writer.endElement();
  }
 }

 protected String[] getTaxonomyClassifications(ManagedObject mo) throws ApplicationException,
   AuthorizationException, ValidationException
 {
  // Outside the management stage no lookup is made and an empty array comes back, so no
  // classification elements appear.
  if (!ConfigUtil.isMgmtStage())
  {
   return new String[0];
  }
  return ContentManagementOps.getTaxonomyClassifications(mo.getManagedObjectRef());
 }

 /**
  * The adhocReferences wrapper is written even when the map is empty. The per-name sets are
  * flattened into one list of adhocReference elements in map iteration order, each holding the
  * name, the referent id and the metadata.
  */
 protected void generateAdhocReferenceXML(ManagedObject mo, XMLFilterWriter writer)
   throws ApplicationException, AuthorizationException, ValidationException, IOException
 {
  writer.startElement(ADHOC_REFERENCES_ELEMENT);
  writer.startElementContent();
  Map<String, Set<AdhocMoReferenceInstance>> refMap = mo.getAdhocReferenceInstances();
  Collection<Set<AdhocMoReferenceInstance>> refSetColl = refMap.values();
  Set<AdhocMoReferenceInstance> refSet;
  for (Set<AdhocMoReferenceInstance> tempSet : refSetColl)
  {
   refSet = tempSet;
   for (AdhocMoReferenceInstance ref : refSet)
   {
    writer.startElement(ADHOC_REFERENCE_ELEMENT);
    writer.startElementContent();

    createElement(REFERENCE_NAME_ELEMENT, ref.getReferenceName(), false, writer);
    createElement(REFERENCE_REFERENT_ID_ELEMENT, ref.getReferentId().getId(), false, writer);
    createElement(REFERENCE_METADATA_ELEMENT, ref.getMetadata(), true, writer);

    writer.endElement();
   }
  }
  writer.endElement();
 }

 /**
  * Unlike adhocReferences, the objectLabelAssociations wrapper is left out entirely when the
  * lookup returns null or an empty list.
  */
 protected void generateObjectLabelAssociationsXML(ManagedObject mo, XMLFilterWriter writer)
   throws ApplicationException, AuthorizationException, ValidationException, IOException
 {
  List<ObjectLabelRef> objectLabelRefs = ObjectLabel.getObjectLabelRefs(mo
    .getContentManagementId(), null);
  if (objectLabelRefs == null || objectLabelRefs.size() == 0)
  {
   return;
  }
  writer.startElement(OBJECT_LABEL_ASSOCIATIONS_ELEMENT);
  writer.startElementContent();
  for (ObjectLabelRef ref : objectLabelRefs)
  {
   // Writes one objectLabelId child per associated label, so a label with three associations gives
   // three sibling elements.
   createElement(OBJECT_LABEL_ID_ELEMENT, ref.getId(), false, writer);
  }
  writer.endElement();
 }

 /**
  * Writes five scalar children (creation time, creator, last mod time, last modifier, parent
  * project id), followed by a computedReferences list. A null date or id is passed on to
  * createElement as a null value rather than being skipped.
  */
 protected void generateSystemMetadataXML(ManagedObject mo, XMLFilterWriter writer)
   throws ApplicationException, AuthorizationException, ValidationException, IOException
 {
  writer.startElement(SYSTEM_METADATA_ELEMENT);
  writer.startElementContent();

  // creation time
  Date d = mo.getCreationTime();
  // Dates are formatted with the ISO 8601 formatter from DateUtil, the same format used for the
  // publish, unpublish and asset dates below.
  String val = d == null ? null : DateUtil.getISO8601Format().format(d);
  createElement(CREATION_TIME_ELEMENT, val, false, writer);

  // creator
  String s = mo.getCreator();
  createElement(CREATOR_ELEMENT, s, false, writer);

  // last mod time
  d = mo.getLastModTime();
  val = d == null ? null : DateUtil.getISO8601Format().format(d);
  createElement(LAST_MOD_TIME_ELEMENT, val, false, writer);

  // last modifier
  s = mo.getLastModifier();
  createElement(LAST_MODIFIER_ELEMENT, s, false, writer);

  // ParentProjectId
  ManagedObjectVCMRef parentId = mo.getParentProjectId();
  val = parentId == null ? null : parentId.getId();
  createElement(PARENT_PROJECT_ID_ELEMENT, val, false, writer);

  // ComputedReferences
  writer.startElement(COMPUTED_REFERENCES_ELEMENT);
  writer.startElementContent();
  ReferenceMapRow[] refs = getComputedReferences(mo);
  for (ReferenceMapRow r : refs)
  {
   writer.startElement(COMPUTED_REFERENCE_ELEMENT);
   writer.startElementContent();
   // referenceName,referentId,type,publishPolicy,unpublishPolicy,metadata
   createElement(REFERENCE_NAME_ELEMENT, r.getReferenceName(), false, writer);
   createElement(REFERENCE_REFERENT_ID_ELEMENT, r.getReferentId().getId(), false, writer);
   createElement(REFERENCE_TYPE_ELEMENT, r.getType(), false, writer);
   createElement(PUBLISH_POLICY_ELEMENT, r.getPublishPolicy(), false, writer);
   createElement(UNPUBLISH_POLICY_ELEMENT, r.getUnpublishPolicy(), false, writer);
   createElement(REFERENCE_METADATA_ELEMENT, r.getMetadata(), true, writer);
   writer.endElement();
  }
  writer.endElement();// </computedReferences>

  // The two closing calls must stay paired with the two startElement calls above: the first closes
  // computedReferences, this one closes systemMetadata.
  writer.endElement();// </systemMetadata>
 }

 /**
  * Returns an empty array, with no database access, when the object or its content management id
  * is null. Otherwise the rows come from ReferenceMapDao using the object id.
  */
 private ReferenceMapRow[] getComputedReferences(ManagedObject mo) throws ApplicationException
 {
  if (mo == null || mo.getContentManagementId() == null)
  {
   return new ReferenceMapRow[0];
  }
  ReferenceMapRow[] rval = null;
  EnvironBase env = null;
  try
  {
   // The environment is created inside the try, so the finally block closes it only if creation
   // succeeded.
   env = DaoUtil.createASEnviron();
   rval = ReferenceMapDao.getComputedRefsFrom(env, mo.getContentManagementId().getObjectId(),
     true, true);
  }
  catch (SQLException e)
  {
   // A SQLException is wrapped in an ApplicationException built from a common logic message, and
   // the SQL cause is kept.
   MsgObject msgObj = ServerLogicCommonMsg.getMsgObject("1");
   throw ApplicationException.getOne(this, msgObj, e);
  }
  finally
  {
   if (env != null)
   {
    try
    {
     // Failures while closing are swallowed, so they cannot replace the returned rows or the
     // ApplicationException already being thrown.
     env.closeConnection();
    } catch (Exception ex) {}
   }
  }
  return rval;
 }

 /* Simply writes the publish and unpublish dates as attributes */
 protected void generateSchedulingDatesAttributes(ManagedObject mo, XMLFilterWriter writer)
   throws IOException
 {
  // An unset date is passed to writeAttribute as a null value rather than being skipped.
  Date pd = mo.getPublishDate();
  Date ud = mo.getUnpublishDate();
  String str = null;
  if (pd != null)
  {
   str = DateUtil.getISO8601Format().format(pd);
  }
  writer.writeAttribute(PUBLISH_DATE_ATTRIBUTE, str);
  // str is reset here, so an unset unpublish date does not reuse the publish date's string.
  str = null;
  if (ud != null)
  {
   str = DateUtil.getISO8601Format().format(ud);
  }
  writer.writeAttribute(UNPUBLISH_DATE_ATTRIBUTE, str);
 }

 /* Simply writes the locale and TGID as attributes */
 protected void generateLocaleAttributes(ManagedObject mo, XMLFilterWriter writer) throws IOException
 {
  // A null locale or translation group ref gives a null attribute value. The sharable flag is a
  // primitive, so it is always written as "true" or "false".
  AsLocaleRef l = mo.getLocale();
  TranslationGroupRef tgr = mo.getTranslationGroupId();
  boolean sharableTranslation = mo.getSharableTranslation();
  writer.writeAttribute(LOCALE_ATTRIBUTE, l == null ? null : l.getId());
  writer.writeAttribute(TRANSLATION_GROUP_ID_ATTRIBUTE, tgr == null ? null : tgr.getId());
  writer.writeAttribute(SHARABLE_TRANSLATION_ATTRIBUTE, String.valueOf(sharableTranslation));
 }

 /* Writes the furlName element */
 protected void generateFurlElement(ManagedObject mo, XMLFilterWriter writer)
   throws ApplicationException, IOException
 {
  String furlName = mo.getFurlName();
  createElement(FURL_NAME_ELEMENT, furlName, false, writer);
 }

 /* Writes the targetingRuleId */
 protected void generateTargetingRuleElement(ManagedObject mo, XMLFilterWriter writer)
   throws ApplicationException, IOException
 {
  // A null targeting rule ref is passed to createElement as a null value instead of dereferencing
  // it.
  ManagedObjectVCMRef targetingRuleId = mo.getTargetingRuleId();
  createElement(TARGETING_RULE_ID_ELEMENT, targetingRuleId == null ? null : targetingRuleId.getId(), false, writer);
 }

 /* Writes the assetExternalIdentifier and modified date elements */
 protected void generateAssetExternalElements(ManagedObject mo, XMLFilterWriter writer)
   throws IOException
 {
  String identifier = mo.getAssetExternalIdentifier();
  Date time = mo.getAssetExternalModDate();

  // The identifier is written as-is, and the modification date is formatted as ISO 8601 only when
  // it is present.
  createElement(ASSET_EXTERNAL_IDENTIFIER_ELEMENT, identifier, false, writer);

  String str = null;
  if (time != null)
  {
   str = DateUtil.getISO8601Format().format(time);
  }
  createElement(ASSET_EXTERNAL_MOD_DATE_ELEMENT, str, false, writer);
 }
}

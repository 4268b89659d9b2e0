/*
 * Turns a content item into an XML record through the CMS record helper, and provides path and
 * download helpers around such records. createXMLFile gets an empty row set for a record source,
 * and generateXMLRowValues fills it: first the system rows (object map, metadata, extensible
 * attributes, blob data, static file reference), then, for content instances, the top relation row
 * and, recursively, one row per related object. getXMLPathName gives each related row a path that
 * carries its join keys. Stream-backed LOB values are persisted first and referenced by temp file
 * path and size. Other helpers build an object's full path, move a temp file into a work
 * directory, and download a record's XML to a file or a string using the start, continue, finish
 * sequence of RecordOps.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributePersistenceType;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.cms.StreamOpsLogic;
import com.garderen.as.server.persist.ContentConverter;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLColumn;
import com.garderen.cms.client.common.XMLPathName;
import com.garderen.cms.client.common.XMLRowSet;
import com.garderen.cms.client.common.XMLRowValues;
import com.garderen.cms.client.ejb.IRecordHelper;
import com.garderen.cms.client.ejb.IRecordHelperRemote;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.Record;
import com.garderen.cms.client.javabean.RecordOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds only static helpers; the single field is the logger, so calls share no mutable state.
 */
public class ManagementRegistrarUtil {

    private static final ContextLogger logger = LoggingManager.getContextLogger(ManagementRegistrarUtil.class);

    /**
     * True only when buildFullPath yields exactly "/", for example root path "/" with a null,
     * empty or "/" logical path. Objects without an object type reference get a fixed longer path,
     * so they are never in the root.
     */
    public static boolean isInRoot(ManagedObject mo) throws ApplicationException {
        String fullPath = buildFullPath(mo);
        return fullPath.equals("/");
    }

    /**
     * Joins the type's root path and the logical path with exactly one delimiter between them. For
     * example, root "/Sites" and logical "/news/" become "/news" after the trailing slash is cut,
     * then "news" after the leading one is cut, giving "/Sites/news". Only one leading and one
     * trailing delimiter is removed, so "//a" keeps one slash.
     */
    public static String buildFullPath(ManagedObject mo) throws ApplicationException {
        ObjectTypeRef otr = mo.getObjectTypeRef();
        if (otr == null) {
            // Without an object type reference the logical path is ignored and this constant is
            // returned.
            return "/System/AppSvcs/ObjectTypes/ObjectType";
        } else {
            ObjectTypeData otd = mo.getObjectType().getData();
            String delimiter = "/";
            String rootPath = otd.getRootPath();
            String logicalPath = mo.getLogicalPath();
            // Fallback order is the object's own logical path, then the type's default, then the
            // empty string.
            if (logicalPath == null) {
                logicalPath = otd.getDefaultLogicalPath();
            }
            if (logicalPath == null) {
                logicalPath = "";
            }
            if (logicalPath.endsWith(delimiter)) {
                int toIndex = logicalPath.length() - delimiter.length();
                logicalPath = logicalPath.substring(0, toIndex);
            }
            // rootPath must be non-null, because new StringBuilder(null) throws
            // NullPointerException.
            StringBuilder fullPath = new StringBuilder(rootPath);
            if (!rootPath.endsWith(delimiter)) {
                fullPath.append(delimiter);
            }
            // Removing the leading delimiter keeps the separator added just above from being
            // doubled.
            if (logicalPath.startsWith(delimiter)) {
                logicalPath = logicalPath.substring(delimiter.length(), logicalPath.length());
            }
            fullPath.append(logicalPath);
            return fullPath.toString();
        }
    }

    /**
     * Create an XML file of this ManagedObject, along with all of its related
     * data.
     * 
     * @param mo ManagedObject for which an XML file should be created
     * @param recordSourceId ObjectId of the RecordSource to use
     * @param recordKey A special key to be used to locate the Record
     * @return ObjectId of the newly created XML file
     * @throws ApplicationException if an error occurs
     * @throws ValidationException if an error occurs
     */
    public static ObjectId createXMLFile(ManagedObject mo, ObjectId recordSourceId, Object[] recordKey)
            throws ApplicationException, ValidationException {

        ObjectId xmlFileId = null;

        try {
            // A null object or a missing content management reference leaves moid null, and that
            // null is passed on to toXMLWithData.
            ManagedObjectVCMRef movr = mo == null ? null : mo.getContentManagementId();
            ObjectId moid = movr == null ? null : movr.getObjectId();

            // A configuration failure here surfaces as ConfigException and is wrapped into
            // ApplicationException below.
            CMS cms = getCMS();

            // call CMS API for IRecord record helper which creates an empty
            // row set for XML generation
            IRecordHelper recHelper = getRecordHelper(cms);
            // The helper supplies an empty row set shaped for the record source; it must be fully
            // populated before toXMLWithData is called.
            XMLRowSet rowSet = recHelper.getXMLRowSet(recordSourceId);

            // populate row(s) from the content item
            ContentItem contentItem = (ContentItem) mo;
            // The cast requires mo to be a ContentItem; any other type fails with
            // ClassCastException, which is not caught here.
            generateXMLRowValues(contentItem, rowSet);

            // create the XML file
            xmlFileId = recHelper.toXMLWithData(recordSourceId, null, recordKey, moid, rowSet);

            return xmlFileId;
        } catch (CMSException e) {
            // Only the INVALID_STATE CMS error is reported as a ValidationException with
            // INVALID_PARAMETER, keeping the CMS message; every other CMS error is wrapped as
            // ApplicationException.
            if (e.getErrorCode().equals(CMSErrorCode.INVALID_STATE)) {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ManagementRegistrarUtil.class,
                        e.getMsgObject(), e);
            } else {
                throw ApplicationException.getOne(ManagementRegistrarUtil.class, e);
            }
        } catch (ConfigException e) {
            throw ApplicationException.getOne(ManagementRegistrarUtil.class, e);
        }
    }

    /**
     * Shared by createXMLFile and getRecordXML to reach the configured CMS.
     */
    private static CMS getCMS() throws ConfigException {
        return ConfigUtil.getCMS();
    }

    private static IRecordHelper getRecordHelper(CMS cms) throws CMSException {

        IRecordHelper recHelper;

        try {
            IHomeFactory factory = cms.getHomeFactory();
            // Any failure while creating the helper, checked or runtime, is rethrown as
            // CMSException tagged with the remote interface's JNDI name, so createXMLFile handles
            // it like other CMS errors.
            recHelper = (IRecordHelper) OpsFactory.create(IRecordHelper.class, factory);
        } catch (Exception e) {
            throw CMSException.getOne(IRecordHelperRemote.JNDI, e);
        }

        return recHelper;
    }

    /**
     * System rows are written for every content item. User data rows are added only for a
     * ContentInstance that is not attaching and has a non-null user top relation.
     */
    private static void generateXMLRowValues(ContentItem contentItem, XMLRowSet rowSet)
            throws CMSException, ApplicationException, ValidationException {

        if (logger.isDebugEnabled()) {
            logger.debug("generateXMLRowValues( " + "ci=" + contentItem + ", rowSet=" + rowSet + " )");
        }

        // populate the system rows
        generateSystemRows(contentItem, rowSet);

        if (contentItem instanceof ContentInstance) {
            ObjectTypeData objType = contentItem.getObjectType().getData();
            RelationData topRel = objType.getTopRelation();
            XMLPathName extPathName = new XMLPathName("vgnAsExtObjAttribs");
            XMLPathName topRelPath = new XMLPathName(topRel.getTable());
            // The primary row is fetched before the checks below but is only filled and added when
            // the top relation's table differs from the extensible attributes path.
            XMLRowValues primRow = rowSet.getRow(topRelPath);

            ContentInstance contentInstance = (ContentInstance) contentItem;
            AttributedObject attrObj = contentInstance.getUserDataTopRelation();
            if (!contentInstance.isAttaching() && (attrObj != null)) {

                // Only USER attributes with DEFAULT persistence are written; the same filter is
                // applied to related objects in processRelations.
                AttributeType[] userAttrTypes = { AttributeType.USER };
                AttributePersistenceType[] persistenceTypes = { AttributePersistenceType.DEFAULT };
                AttributeData[] attrs = attrObj.getAttributes(userAttrTypes, persistenceTypes);
                // When the top relation's table name equals the extensible attributes path, no
                // primary row is added here; relations below it are still processed.
                if (!extPathName.equals(topRelPath)) {
                    populateRow(attrs, primRow);
                    rowSet.addRow(topRelPath, primRow);
                }

                // Recursion starts with the top relation as parent, so first-level related rows
                // join on the top table's columns.
                processRelations(objType, attrObj.getRelations(), topRel, topRelPath, rowSet);
            }
        }
    }

    /**
     * Fills rows in a fixed order: the object map, the metadata, the extensible attributes with
     * their blob rows, and, for static files, the static file reference.
     */
    private static void generateSystemRows(ContentItem contentItem, XMLRowSet rowSet)
            throws CMSException, ApplicationException, ValidationException {

        // generate the the vgnAsMoMap row which describes the record
        ManagedObjectMapData moMap = ObjectOpener.getMap(contentItem);
        XMLPathName moMapPathName = new XMLPathName("vgnAsMoMap");
        XMLRowValues moMapRow = rowSet.getRow(moMapPathName);

        // The two attribute definition columns are set only when present; the key and record id
        // columns are always set, so the record id must be non-null.
        if (moMap.getAttributeDefinition1() != null) {
            moMapRow.setValue("attributeDefinition1", moMap.getAttributeDefinition1().getId());
        }
        if (moMap.getAttributeDefinition2() != null) {
            moMapRow.setValue("attributeDefinition2", moMap.getAttributeDefinition2().getId());
        }
        moMapRow.setValue("keyInt1", new BigDecimal(moMap.getKeyInt1()));
        moMapRow.setValue("keyInt2", new BigDecimal(moMap.getKeyInt2()));
        moMapRow.setValue("keyString1", moMap.getKeyString1());
        moMapRow.setValue("keyString2", moMap.getKeyString2());
        moMapRow.setValue("recordId", moMap.getRecordId().getId());
        rowSet.addRow(moMapPathName, moMapRow);

        // generate the vgnAsMoMetaData row which describes the meta-data about
        // this content item
        ManagedObjectMetaData moMeta = moMap.getMetaData();
        XMLPathName moMetaPathName = new XMLPathName("vgnAsMoMetaData");
        XMLRowValues moMetaRow = rowSet.getRow(moMetaPathName);
        moMetaRow.setValue("contentMgmtId", moMeta.getContentManagementId().getId());
        moMetaRow.setValue("isModified", "F"); // always set to 'F'
        moMetaRow.setValue("logicalPath", moMeta.getLogicalPath());
        moMetaRow.setValue("modCount", new BigDecimal(moMeta.getModCount()));
        moMetaRow.setValue("name", moMeta.getName());
        moMetaRow.setValue("objectTypeId", moMeta.getObjectTypeId().getId());
        moMetaRow.setValue("publishDate", moMeta.getPublishDate());
        moMetaRow.setValue("unpublishDate", moMeta.getUnpublishDate());
        moMetaRow.setValue("lastPublishDate", moMeta.getLastPublishDate());
        moMetaRow.setValue("lastUnpublishDate", moMeta.getLastUnpublishDate());
        // A blank or whitespace-only status is stored as null. For example, "  " becomes null,
        // while " A " is kept untrimmed.
        String status = moMeta.getStatus();
        if (status != null) {
            if (status.trim().length() == 0) {
                status = null;
            }
        }
        moMetaRow.setValue("status", status);
        // Locale, translation group and targeting rule are optional references; each column gets
        // null when the reference is absent.
        String localeId = null;
        if (moMeta.getLocale() != null) {
            localeId = moMeta.getLocale().getId();
        }
        moMetaRow.setValue("locale", localeId);
        String translationGroupId = null;
        if (moMeta.getTranslationGroupId() != null) {
            translationGroupId = moMeta.getTranslationGroupId().getId();
        }
        moMetaRow.setValue("translationGroupId", translationGroupId);
        // The value is converted to the XML type declared for the sharableTranslation column in
        // this row.
        moMetaRow
                .setValue("sharableTranslation", ContentConverter.convertObjectToXMLTableType(
                        moMeta.getSharableTranslation(), moMetaRow.getColumn("sharableTranslation").getType()));
        moMetaRow.setValue("assetExternalIdentifier", moMeta.getAssetExternalIdentifier());
        moMetaRow.setValue("assetExternalModDate", moMeta.getAssetExternalModDate());
        moMetaRow.setValue("furlName", moMeta.getFurlName());
        String targetingRuleId = null;
        if (moMeta.getTargetingRuleId() != null) {
            targetingRuleId = moMeta.getTargetingRuleId().getId();
        }
        moMetaRow.setValue("targetingRuleId", targetingRuleId);
        rowSet.addRow(moMetaPathName, moMetaRow);

        // generate the vgnAsExtObjAttribs and vgnAsBlobData rows that hold the
        // extensible attribute definition data
        ObjectTypeData objType = contentItem.getObjectType().getData();
        XMLPathName extPathName = new XMLPathName("vgnAsExtObjAttribs");
        XMLPathName extBlobPathName = new XMLPathName("vgnAsBlobData");
        // The extensible attributes row is written only when the type defines at least one
        // extensible attribute.
        AttributeDefinitionData[] extAdds = objType.getExtensibleAttributeDefinitions();
        boolean hasBlobs = false;
        if (extAdds.length > 0) {
            XMLRowValues extRow = rowSet.getRow(extPathName);
            extRow.setValue("recordId", contentItem.getExtensibleAttributesRecordId().getId());
            extRow.setValue("internalKey", contentItem.getExtensibleAttributesInternalKey());

            // BLOB definitions produce a separate blob row for each non-null value. All other
            // definitions fill one column each of the single shared extensible attributes row.
            for (int i = 0; i < extAdds.length; i++) {
                DataType attrDataType = extAdds[i].getDataType();
                String column = extAdds[i].getColumn();
                AttributeData attrData = contentItem.getAttribute(extAdds[i].getName());

                if (attrDataType.equals(DataType.BLOB)) {
                    // A missing attribute or a null value writes no blob row and leaves hasBlobs
                    // unchanged.
                    Object val = (attrData == null ? null : attrData.getValue());
                    if (val != null) {
                        hasBlobs = true;
                        XMLRowValues extLobRow = rowSet.getRow(extBlobPathName);
                        // For a stream-backed LOB, persistStream stores the stream and returns a
                        // key. That key is set on the StreamOps before the size and path are
                        // looked up, because both lookups go through the key, so this order
                        // matters. The row then references the file and its byte size instead of
                        // holding the data.
                        if (attrData instanceof LOBAttributeData && val instanceof InputStream) {
                            LOBAttributeData lobAttrData = (LOBAttributeData) attrData;
                            StreamOps strOps = lobAttrData.getStreamOps();
                            strOps.setKey(StreamOpsLogic.persistStream(strOps));
                            long size = StreamOpsLogic.getLocalSizeInBytes(strOps);
                            String tempFilePath = StreamOpsLogic.getStreamPath(strOps.getKey());

                            extLobRow.setLOBStreamValue(column, new File(tempFilePath), size);
                        } else {
                            // Values that are not streams are converted to the blob column's
                            // declared XML type.
                            XMLColumn xmlCol = extLobRow.getColumn(column);
                            Object obj = ContentConverter.convertObjectToXMLTableType(attrData.getValue(),
                                    xmlCol.getType());
                            extLobRow.setValue(column, obj);
                        }

                        // Each blob row is linked to the item's content management id, gets a
                        // newly generated id, and records the definition's extensible ordinal.
                        extLobRow.setValue("extObjId", moMeta.getContentManagementId().getId());
                        extLobRow.setValue("id", AppObjectId.generateNew().getId());
                        extLobRow.setValue("ordinal", extAdds[i].getExtensibleOrdinal());
                        rowSet.addRow(extBlobPathName, extLobRow);
                    }

                } else {
                    XMLColumn xmlCol = extRow.getColumn(column);
                    // A missing attribute passes null into the conversion, so the column is still
                    // set.
                    Object obj = ContentConverter.convertObjectToXMLTableType(
                            (attrData == null ? null : attrData.getValue()), xmlCol.getType());
                    // If the attrData is an object of type BigDecimal, we need
                    // to convert to a Float
                    if (attrDataType.equals(DataType.DECIMAL)) {
                        // DECIMAL values arriving as BigDecimal are stored as Float, which holds
                        // about seven significant digits. For example, 2.5 stays 2.5, but
                        // 123456789 becomes 1.23456792E8.
                        if (obj instanceof BigDecimal) {
                            if (logger.isDebugEnabled()) {
                                logger.debug("Extensible attribute " + extAdds[i].getName() + ", class="
                                        + obj.getClass().getName() + ", DataType=" + attrDataType + ", value=" + obj);
                            }
                            BigDecimal bd = (BigDecimal) obj;
                            obj = Float.valueOf(bd.floatValue());
                            if (logger.isDebugEnabled()) {
                                logger.debug("Extensible attribute " + extAdds[i].getName()
                                        + " converted to " + obj);
                            }
                        }
                    }
                    extRow.setValue(column, obj);
                }
            }

            // Added once, after every non-BLOB extensible column has been set.
            rowSet.addRow(extPathName, extRow);
        }
        // When no blob row was written, including when the type has no extensible definitions, a
        // null row is added for the blob path, the same form processRelations uses for a relation
        // with a null value.
        if (!hasBlobs) {
            rowSet.addRow(extBlobPathName, null);
        }

        // if this is a StaticFile object, then fill in the vgnAsStaticFileRef
        // table
        if (contentItem instanceof StaticFile) {
            // The static file reference row is keyed by the file's content management id and
            // reuses the metadata's modCount.
            StaticFile sf = (StaticFile) contentItem;
            XMLPathName staticFileRefName = new XMLPathName("vgnAsStaticFileRef");
            XMLRowValues staticFileRefRow = rowSet.getRow(staticFileRefName);
            staticFileRefRow.setValue("id", sf.getContentManagementId().getId());
            staticFileRefRow.setValue("placementPath", sf.getPlacementPath());
            staticFileRefRow.setValue("deploymentType", sf.getDeploymentType());
            staticFileRefRow.setValue("modCount", new BigDecimal(moMeta.getModCount()));
            rowSet.addRow(staticFileRefName, staticFileRefRow);
        }

    }

    /**
     * Writes each non-extensible attribute into the column named by its definition; extensible
     * ones are skipped here because generateSystemRows writes them. Stream-backed BLOB and CLOB
     * values are persisted and referenced by temp file; every other value is converted to the
     * column's XML type.
     */
    private static void populateRow(AttributeData[] attrs, XMLRowValues row) throws CMSException,
            ApplicationException, ValidationException {
        for (int i = 0; i < attrs.length; i++) {
            AttributeDefinitionData add = attrs[i].getAttributeDefinition();

            if (!add.isExtensible()) {
                String columnName = add.getColumn();
                XMLColumn xmlCol = row.getColumn(columnName);
                Object val = attrs[i].getValue();
                DataType dt = add.getDataType();
                if ((dt.equals(DataType.BLOB) || dt.equals(DataType.CLOB))) {
                    if (attrs[i] instanceof LOBAttributeData && val instanceof InputStream) {
                        LOBAttributeData lobAttrData = (LOBAttributeData) attrs[i];
                        StreamOps strOps = lobAttrData.getStreamOps();
                        strOps.setKey(StreamOpsLogic.persistStream(strOps));

                        // Size is counted in bytes for BLOB and in characters for CLOB, matching
                        // the column kind.
                        long size = 0;
                        if (dt.equals(DataType.BLOB)) {
                            size = StreamOpsLogic.getLocalSizeInBytes(strOps);
                        } else {
                            size = StreamOpsLogic.getLocalSizeInChars(strOps);
                        }
                        // The path is looked up with the key that was just set from persistStream.
                        String tempFilePath = StreamOpsLogic.getStreamPath(lobAttrData.getStreamOps()
                                .getKey());
                        row.setLOBStreamValue(columnName, new File(tempFilePath), size);
                    } else {
                        // A LOB value that is not a stream, including null, is converted like an
                        // ordinary value.
                        Object obj = ContentConverter.convertObjectToXMLTableType(val,
                                xmlCol.getType());
                        row.setValue(columnName, obj);

                    }
                } else {
                    Object obj = ContentConverter.convertObjectToXMLTableType(val, xmlCol.getType());

                    row.setValue(columnName, obj);
                }
            }
        }
    }

    /**
     * Walks the relation map depth-first. Each related object becomes one row under its relation's
     * path, and its own relations are processed with that relation as parent. Row order follows
     * the map's key iteration order.
     */
    private static void processRelations(ObjectTypeData objType,
            Map<String, AttributedObject[]> allRels, RelationData parentRelation,
            XMLPathName parentPathName, XMLRowSet rowSet) throws ApplicationException, CMSException,
            ValidationException {
        // A null or empty map adds no rows.
        if ((allRels == null) || (allRels.size() == 0)) {
            // do nothing
        } else {
            Iterator it = allRels.keySet().iterator();
            String relationName;
            while (it.hasNext()) {
                relationName = (String) it.next();
                // Each relation name in the map is expected to exist in the object type, since
                // curRel is used without a null check.
                RelationData curRel = objType.getRelation(relationName);
                // A relation without its own user table is skipped together with all of its nested
                // relations.
                if (!curRel.hasUserTable()) {
                    continue;
                }
                // The path is computed once per relation and shared by all of its rows.
                XMLPathName curPathName = getXMLPathName(parentPathName, parentRelation, curRel);
                AttributedObject[] value = allRels.get(relationName);
                // An empty array, unlike null, adds no row at all.
                if (value == null) { // placeholder row
                    rowSet.addRow(curPathName, null);
                } else {
                    for (int i = 0; i < value.length; i++) {
                        AttributeType[] userAttrTypes = { AttributeType.USER };
                        AttributePersistenceType[] persistenceTypes = { AttributePersistenceType.DEFAULT };
                        AttributeData[] attrs = value[i].getAttributes(userAttrTypes, persistenceTypes);
                        XMLRowValues row = rowSet.getRow(curPathName);
                        populateRow(attrs, row);
                        rowSet.addRow(curPathName, row);
                        // Recursing with curRel as parent makes nested rows join on this
                        // relation's columns.
                        processRelations(objType, value[i].getRelations(), curRel, curPathName, rowSet);
                    }
                }
            }
        }
    }

    /**
     * Pairs join keys between parent and child tables. For each non-extensible child definition
     * that names a referenced definition found in the parent relation, the parent column goes to
     * the left keys and the child column to the right keys. For example, child ORDER_ID
     * referencing parent "id" with column ID gives left ["ID"] and right ["ORDER_ID"].
     */
    private static XMLPathName getXMLPathName(XMLPathName parentPathName, RelationData parentRelation,
            RelationData curRel) throws ApplicationException {
        int keyCount = 0;
        List<String> leftKeys = new ArrayList<String>();
        List<String> rightKeys = new ArrayList<String>();
        AttributeDefinitionData[] adds = curRel.getAttributeDefinition();
        for (int i = 0; i < adds.length; i++) {
            if (!adds[i].isExtensible()) {
                String refAddName = adds[i].getReferencedAttributeDefinitionName();
                if (refAddName != null) {
                    AttributeDefinitionData parAdd = parentRelation.getAttributeDefinition(refAddName);
                    if (parAdd != null) {
                        leftKeys.add(parAdd.getColumn());
                        rightKeys.add(adds[i].getColumn());
                        keyCount++;
                    }
                }
            }
        }
        // A relation with no matching key cannot be joined, so ApplicationException
        // INVALID_PARAMETER is thrown with a message naming both relations.
        if (keyCount == 0) {
            MsgObject msgObject = ServerPluggableMsg.getMsgObject("44", curRel.getName(),
                    parentRelation.getName());
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    ManagementRegistrarUtil.class, msgObject);
        }
        // keyCount always equals the size of both lists, so the arrays are sized exactly.
        String[] lk = leftKeys.toArray(new String[keyCount]);
        String[] rk = rightKeys.toArray(new String[keyCount]);
        // The child path is built from the parent path with this relation's table and the key
        // arrays appended.
        XMLPathName curPathName = new XMLPathName(parentPathName);
        curPathName.appendToPath(curRel.getTable(), lk, rk);
        return curPathName;
    }

    /**
     * Looks for the file named by tempFileId plus ".tmp" in the source directory and moves it into
     * workDir, named by recId.
     */
    public static void saveTempFile(String workDir, ObjectId tempFileId, ObjectId recId) {
        // TODO - think about tempFileSourceDir should be controlled instead of
        // hard coded.
        File srcFile = new File("D:/odyssey-itree/main/autoconfig/working/VCMFileSourceDir",
                tempFileId.toString() + ".tmp");
        File destFile = new File(workDir, recId.toString());
        // A missing source file is only logged at debug level, and the method returns normally.
        if (!srcFile.exists()) {
            // The temp file does not exist
            logger.debug("Could not find temp file: " + srcFile);
        } else {
            // Move tempFile to record format that VCM use.
            if (!srcFile.renameTo(destFile)) {
                // File.renameTo reports failure by returning false rather than throwing, so the
                // failure is turned into an exception here.
                throw new IllegalStateException("Could not move temp file " + srcFile + " to " + destFile);
            }
        }
    }

    public static void saveRecordXMLAsFile(String rootDir, ObjectId recOrigId, CMS cms, Record recOrig) {
        // The id is appended without a separator, so rootDir must end with one; for example
        // "/work/" with id 42 gives "/work/42".
        String origPath = rootDir + recOrigId;
        File origFile = new File(origPath);

        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        try {
            fos = new FileOutputStream(origFile);
            // The downloaded characters are written as UTF-8.
            osw = new OutputStreamWriter(fos, "UTF-8");

            RecordOps recOps = cms.getRecordOps();
            // The returned size counts characters. Chunks are pulled until their total lengths
            // reach it; the download is finished afterwards, also when pulling fails.
            long size = recOps.startRecordDownload(recOrig.getId());
            try {
                long numChars = 0;
                char[] buf;
                while (numChars < size) {
                    buf = recOps.continueRecordDownload();
                    osw.write(buf);
                    numChars += buf.length;

                }
            } finally {
                recOps.finishRecordDownload();
            }
        } catch (Exception ex) {
            logger.debug("Exception during download: " + ex);
            throw new IllegalStateException("Could not save record XML to " + origFile, ex);
        } finally {
            // The writer is closed before the underlying stream so buffered characters reach it
            // first; errors on close are ignored.
            try {
                if (osw != null) {
                    osw.close();
                }
            } catch (IOException ioex) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ioex) {
            }
        }
    }

    /**
     * Finds the record through the object's content management id and collects its XML into a
     * string with the same chunked download used by saveRecordXMLAsFile.
     */
    public static String getRecordXML(ManagedObject mo) {
        StringBuilder xml = new StringBuilder();
        try {
            CMS cms = getCMS();
            ObjectId oid = mo.getContentManagementId().getObjectId();
            // The object found for this id is expected to be a Record; any other type fails the
            // cast and ends in the catch below.
            Record rec = (Record) cms.findObjectById(oid);

            RecordOps recOps = cms.getRecordOps();
            long size = recOps.startRecordDownload(rec.getId());
            try {
                long numChars = 0;
                char[] buf;
                while (numChars < size) {
                    buf = recOps.continueRecordDownload();
                    xml.append(buf);
                    numChars += buf.length;
                }
            } finally {
                // Once the download has started, finish is called even when pulling a chunk fails.
                recOps.finishRecordDownload();
            }
        } catch (Exception e) {
            // Exceptions are logged at debug level and not rethrown, so the method returns
            // whatever was collected, an empty string if the failure came before the first chunk.
            logger.debug("getXML exception", e);
        }

        return xml.toString();

    }
}

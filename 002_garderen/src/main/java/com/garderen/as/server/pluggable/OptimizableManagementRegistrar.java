/*
 * Stores managed objects that implement IOptimizable as CMS records. It builds an XML row set from
 * the object's system data, extensible attributes and relation tree, serialises it through the
 * record source's XML table set into a UTF-8 temp file, and hands that file's id to the record
 * layer. Objects of any other kind go to the base ManagementRegistrar, as do updates that change
 * the ACL, logical path or authorized groups. Create and update each open their own Environ on a
 * connection from ConfigUtil and close that connection in a finally block. After the record is
 * written, taxonomy associations are added on create, or replaced on update, when the category
 * associations were modified.
 */
package com.garderen.as.server.pluggable;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IOptimizable;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.cms.StreamOpsLogic;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.server.logic.common.ManagementRegistrarUtil;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.server.persist.ContentConverter;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.client.common.XMLColumn;
import com.garderen.cms.client.common.XMLPathName;
import com.garderen.cms.client.common.XMLRowSet;
import com.garderen.cms.client.common.XMLRowValues;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.Record;
import com.garderen.cms.server.bm.RecordBm;
import com.garderen.cms.server.dao.XMLTableSet;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.FileSourceData;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.cms.server.objdata.RecordDb;
import com.garderen.cms.server.objdata.RecordSourceData;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.VgnException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Registrar that overrides only create and update; every other IManagementRegistrar operation is
 * inherited unchanged from ManagementRegistrar.
 */
public class OptimizableManagementRegistrar extends ManagementRegistrar
    implements IManagementRegistrar {
    
    private static final ContextLogger log = LoggingManager
            .getContextLogger(OptimizableManagementRegistrar.class);

    public OptimizableManagementRegistrar() {
        super();
    }
    
    /**
     * Creates the CMS record directly for IOptimizable objects and delegates all others to the
     * base class. Every exception from the direct path is wrapped into an ApplicationException,
     * including AuthorizationException and ValidationException, since the catch takes any
     * Exception.
     */
    public ObjectId createCMSObject(ManagedObject mo) throws ApplicationException, 
    AuthorizationException, ValidationException {

        if (! (mo instanceof IOptimizable)) {
            log.debug("Delegated to base class.");
            return super.createCMSObject(mo);
        }
        Environ env = null;
        try {
            env = getEnv();
            return _createVCMRecord(env, mo);
        } catch (Exception e) {
            throw ApplicationException.getOne(this, new VgnException(e));
        } finally {
            try {
                // Closing errors are swallowed so that a failed close neither replaces the
                // returned id nor hides the exception already being thrown.
                if (env!=null) env.getConnection().close();
            } catch (Exception e){}
        }
    }

    /**
     * Takes the direct record path only for IOptimizable objects whose ACL, logical path and
     * authorized groups are all unchanged. _updateVCMRecord rewrites only the record XML and
     * taxonomy, so it would not carry any of those three changes.
     */
    public void updateCMSObject(ManagedObject mo) throws ApplicationException, 
    AuthorizationException, ValidationException {

        if (! (mo instanceof IOptimizable)) {
            log.debug("Delegated non-IOptimizable to base class.");
            super.updateCMSObject(mo);
            return;
        }

        if (mo.isAclModified()) {
            log.debug("Delegated ACL modification to base class.");
            super.updateCMSObject(mo);
            return;
        }

        if (mo.isLogicalPathModified()) {
            log.debug("Delegated path modification to base class.");
            super.updateCMSObject(mo);
            return;
        }

        if (mo.isAuthorizedGroupsModified()) {
            log.debug("Delegated authorized group modification to base class.");
            super.updateCMSObject(mo);
            return;
        }
 
        
        Environ env = null;
        try {
            env = getEnv();

            _updateVCMRecord(env, mo);
        } catch (Exception e) {
            throw ApplicationException.getOne(this, new VgnException(e));
        } finally {
            try {
                // Same close handling as in createCMSObject: the connection opened by getEnv is
                // always released and close failures are ignored.
                if (env!=null) env.getConnection().close();
            } catch (Exception e){}
        }
    }

    /**
     * Builds a RecordBundle carrying id, name, record source, parent project, project path, ACL,
     * key and XML file id, and creates it through RecordBm. It then applies authorized-group
     * propagation and taxonomy associations, which need the record to exist.
     */
    private ObjectId _createVCMRecord(Environ env, 
            ManagedObject mo) throws Exception {
        log.debug("greplog : _createVCMRecord(mo=" + mo.getContentManagementId().getId() + ")");
        ContentInstance ci = (ContentInstance) mo;
        IOptimizable opt = (IOptimizable) ci;
        
        RecordBundle bundle = new RecordBundle();
        RecordBundleFlags flags = new RecordBundleFlags();
        // Every flag is set so RecordBm applies all bundle fields; the stage check below clears
        // only the XML file id flag.
        flags.setAll();

        ObjectId moId = mo.getContentManagementId().getObjectId();
        bundle.setId(moId);
        // The record name is the object id string, and the project path appends it to the object's
        // full path, e.g. path "/a/b" and id "123" give "/a/b/123".
        bundle.setName(moId.getId());
        bundle.setRecordSourceId(getRecordSourceId(env, mo));

        String path = ManagementRegistrarUtil.buildFullPath(mo);

        // The parent project is looked up by the same full path that prefixes the project path on
        // the next line.
        bundle.setParentProjectId(getParentProjectId(mo));
        bundle.setProjectPath(path+"/"+bundle.getName());
        bundle.setAcl(getAcl(mo));


        Object[] recKey = buildRecKey(mo);
        bundle.setKey(recKey);

        
        // Prevent deployment to Stage when the object disables it.
        if (opt.disableManagementStageDeployment()) {
                    bundle.setDeploymentType(null);
                    flags.clearXmlFileId();
        }
        
        // The record source is found by the object type name (see getRecordSourceId), and its
        // table set defines how the row set is written as XML.
        RecordSourceData rsData = RecordSourceDb.findByPrimaryKey(env, bundle.getRecordSourceId());
        XMLTableSet tableSet = rsData.getXMLTableSet(env);
        XMLRowSet rowSet = getXMLRowSet(env, ci);
        // The XML is keyed by the bundle id, which is the object's own content management id.
        String xml = getXML(env, bundle.getId(), tableSet, rowSet);
        bundle.setXmlFileId(createTempFile(env, xml));

        log.debug("greplog : createObject before");
        ObjectId oid = RecordBm.getInstance().create(env, bundle, flags);
        log.debug("greplog : createObject after");

        // Runs after the create so the record exists, and propagates at the object's inheritance
        // level as reported by ObjectOpener.
        if (mo.isAuthorizedGroupsModified()) {
            ObjectOpener.getDALogic(mo).propagateAuthorizedGroups(ObjectOpener.getInheritanceLevel(mo));
        }

        if (ci.isCategoryAssociationsModified()) {
            TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
            ObjectId[] objIds =  new ObjectId[] {ci.getContentManagementId().getObjectId()};
            // On create nothing needs removing, so the classifications are only added, under the
            // taxonomy id from TaxonomyOpsLogic.
            getCMS().addTaxonomyAssociations(objIds, ci.getTaxonomyClassifications(), taxOps.getTaxonomyId(), null);
        }

        log.debug("greplog : _createVCMRecord returns " + oid);
        return oid;
    }

    /**
     * Regenerates the full XML for an existing record and passes the new temp file to the record's
     * objectUpdated, then refreshes taxonomy associations if they changed.
     */
    private void _updateVCMRecord(Environ env, 
            ManagedObject mo) throws Exception {
        log.debug("greplog : _updateVCMRecord(mo=" + mo.getContentManagementId().getId() + ")");
        ContentInstance ci = (ContentInstance) mo;
        IOptimizable opt = (IOptimizable) ci;
        
        // look up the record
        log.debug("greplog : _updateVCMRecord : find record");
        ObjectId recordId = mo.getContentManagementId().getObjectId();
        // The cast assumes the id resolves to a Record; a ClassCastException here reaches
        // updateCMSObject and is wrapped like any other failure.
        Record record = (Record) getCMS().findObjectById(recordId);

        // get the vcm xml
        log.debug("greplog : _updateVCMRecord : xml");
        RecordSourceData rsData = RecordSourceDb.findByPrimaryKey(env, getRecordSourceId(env, ci));
        XMLTableSet tableSet = rsData.getXMLTableSet(env);
        XMLRowSet rowSet = getXMLRowSet(env, ci);
        String xml = getXML(env, recordId, tableSet, rowSet);
        // A fresh temp file id is generated on every update; the record receives it through
        // objectUpdated below.
        ObjectId xmlFileId = createTempFile(env, xml);

        // update the record
        log.debug("greplog : _updateVCMRecord : recordUpdated before");
        record.objectUpdated(true, true, xmlFileId);
        log.debug("greplog : _updateVCMRecord : recordUpdated after");

        if (ci.isCategoryAssociationsModified()) {
            ObjectId[] objIds =  new ObjectId[] { ci.getContentManagementId().getObjectId() };
            TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
            // All associations are removed before adding, so the stored set is replaced by the
            // object's current classifications rather than merged with them.
            getCMS().removeAllTaxonomyAssociations(objIds);
            getCMS().addTaxonomyAssociations(objIds, ci.getTaxonomyClassifications(), taxOps.getTaxonomyId(), null);
        }

        log.debug("greplog : _updateVCMRecord : exit");
    }

    /**
     * Record sources are named after object types, so the type's name doubles as the lookup key.
     */
    private ObjectId getRecordSourceId(Environ env, ManagedObject mo) throws Exception {
        String rsName = mo.getObjectType().getData().getName();
        return RecordSourceDb.findIdByName(env, rsName);
    }

    /**
     * Converts each primary key value to its string form in the order given by getPrimaryKeys; no
     * keys give an empty array, and a null value fails with a NullPointerException.
     */
    private Object[] buildRecKey(ManagedObject mo) throws Exception {
        AttributeData[] recKey = mo.getPrimaryKeys();
        String[] ss = new String[recKey.length];
        for (int i=0; i<recKey.length; i++) {
            ss[i] = recKey[i].getValue().toString();
        }
        return ss;
    }

    /**
     * Starts from the default ACL of the object's DA logic and appends every entry of a cloned
     * copy of the object's own ACL when that ACL was modified. Authorized groups are then applied
     * on top when they changed. On create this is the only place ACL changes reach the record.
     */
    private AccessControlList getAcl(ManagedObject mo) throws Exception {
        AccessControlList aclForRecord = ObjectOpener.getDALogic(mo).getDefaultAcl();

        if (mo.isAclModified()) {
            AccessControlList workingAcl = DelegateToRoleUtil.cloneACL(ObjectOpener.getAclNoLazyLoad(mo));
            AccessControlEntry[] workingAces = workingAcl.getEntries();

            for (int i=0; i<workingAces.length; i++) {
                aclForRecord.addEntry(workingAces[i]);
            }
        }

        if (mo.isAuthorizedGroupsModified()) {
            DelegateToRoleUtil.setAuthorizedGroups(aclForRecord, ObjectOpener.getAuthorizedGroupsNoLazyLoad(mo));
        }

        return aclForRecord;
    }


    /**
     * Fills the row set with system rows first, then with user data from the top relation and its
     * nested relations. Attaching objects, or objects without top-relation data, get system rows
     * only.
     */
    private void generateXMLRowValues(ContentInstance ci, XMLRowSet rowSet) throws Exception {

        generateSystemRows(ci, rowSet);

        ObjectTypeData objType = ci.getObjectType().getData();
        RelationData topRel = objType.getTopRelation();

        XMLPathName extPathName = new XMLPathName("vgnAsExtObjAttribs");
        XMLPathName topRelPath = new XMLPathName(topRel.getTable());
        XMLRowValues primRow = rowSet.getRow(topRelPath);

        AttributedObject attrObj = ci.getUserDataTopRelation();
        // The primary row is fetched before this early return but is only filled and added when
        // user data exists.
        if (ci.isAttaching() || attrObj == null) return;

        // When the top relation's table is the extensible-attribute table, its row was already
        // filled and added by generateSystemRows, so it is not populated or added a second time;
        // nested relations are still processed.
        if (!extPathName.equals(topRelPath)) {
            AttributeData[] attrs = attrObj.getAttributes();
            _populateRow(attrs, primRow);
            rowSet.addRow(topRelPath, primRow);
        }
        _processRelations(objType, attrObj, attrObj.getAllRelations(), topRel, topRelPath, rowSet);
    }

    /**
     * Adds, in order, the object-map row, the metadata row, the channel association rows, the
     * extensible-attribute row and any blob rows. Each row is obtained from the row set, filled by
     * column name, then added back under its path.
     */
    private void generateSystemRows(ContentInstance ci, XMLRowSet rowSet) throws Exception {

        ManagedObjectMapData moMap = ObjectOpener.getMap(ci);
        XMLPathName moMapPathName = new XMLPathName("vgnAsMoMap");
        XMLRowValues moMapRow = rowSet.getRow(moMapPathName);

        if (moMap.getAttributeDefinition1() != null) {
            moMapRow.setValue("attributeDefinition1", moMap.getAttributeDefinition1().getId());
        }
        if (moMap.getAttributeDefinition2() != null) {
            moMapRow.setValue("attributeDefinition2", moMap.getAttributeDefinition2().getId());
        }
        // Integer keys are stored as BigDecimal values; string keys may be null.
        moMapRow.setValue("keyInt1", new BigDecimal(moMap.getKeyInt1()));
        moMapRow.setValue("keyInt2", new BigDecimal(moMap.getKeyInt2()));
        moMapRow.setValue("keyString1", moMap.getKeyString1());
        moMapRow.setValue("keyString2", moMap.getKeyString2());
        moMapRow.setValue("recordId", moMap.getRecordId().getId());
        rowSet.addRow(moMapPathName, moMapRow);




        ManagedObjectMetaData moMeta = moMap.getMetaData();
        XMLPathName moMetaPathName = new XMLPathName("vgnAsMoMetaData");
        XMLRowValues moMetaRow = rowSet.getRow(moMetaPathName);

        moMetaRow.setValue("contentMgmtId", moMeta.getContentManagementId().getId());
        // The metadata row is always written with isModified set to "F", whatever the object's
        // state.
        moMetaRow.setValue("isModified", "F");
        moMetaRow.setValue("logicalPath", moMeta.getLogicalPath());
        moMetaRow.setValue("modCount", new BigDecimal(moMeta.getModCount()));
        moMetaRow.setValue("name", moMeta.getName());
        moMetaRow.setValue("objectTypeId", moMeta.getObjectTypeId().getId());
        String status = moMeta.getStatus();
        // Blank status values are stored as null, e.g. "  " or "" both become null, while " x " is
        // kept untrimmed.
        if (status != null && status.trim().length()==0) {
            status = null;
        }
        moMetaRow.setValue("status", status);

        rowSet.addRow(moMetaPathName, moMetaRow);


        XMLPathName channelAssocName = new XMLPathName("vgnAsChannelFileAssociation");
        // When channel associations changed, one row per channel is added, each with a newly
        // generated GUID id; an empty channel array therefore adds no rows for this path.
        // Otherwise a null row is added for the path.
        if (ci.isChannelAssociationsModified()) {
                ChannelRef[] channel = ci.getChannelAssociations();

                for (int i=0; i<channel.length;i++) {

                    XMLRowValues channelAssocRow = rowSet.getRow(channelAssocName);
                    channelAssocRow.setValue("id", GUID.generateString());
                    channelAssocRow.setValue("channelId", channel[i].getId());
                    channelAssocRow.setValue("vcmObjectId", ci.getContentManagementId().getId());

                    rowSet.addRow(channelAssocName, channelAssocRow);
                 }
        } else {
                rowSet.addRow(channelAssocName, null);
        }




        ObjectTypeData objType = ci.getObjectType().getData();

        XMLPathName extPathName = new XMLPathName("vgnAsExtObjAttribs");
        XMLPathName extBlobPathName = new XMLPathName("vgnAsBlobData");

        // BLOB attributes with a non-null value each become a separate row under the blob path;
        // every other data type is written as a column of the single extensible-attribute row.
        AttributeDefinitionData[] extAdds = objType.getExtensibleAttributeDefinitions();
        XMLRowValues extRow = rowSet.getRow(extPathName);
        extRow.setValue("recordId", ci.getExtensibleAttributesRecordId().getId());
        extRow.setValue("internalKey", ci.getExtensibleAttributesInternalKey());
        boolean hasBlobs = false;
        for (int i=0; i<extAdds.length; i++) {
                DataType attrDataType = extAdds[i].getDataType();
                String column = extAdds[i].getColumn();
                // The attribute is fetched by the definition's name; a missing attribute makes
                // getValue fail with a NullPointerException.
                AttributeData attrData = ci.getAttribute(extAdds[i].getName());
                if (attrDataType.equals(DataType.BLOB)) {

                    Object val = attrData.getValue();
                    if (val != null) {
                            hasBlobs = true;

                        XMLRowValues extLobRow = rowSet.getRow(extBlobPathName);
                        // A stream-backed LOB is persisted through StreamOpsLogic, its key stored
                        // back on the StreamOps, and the row then references the stream's local
                        // file path and byte size instead of holding the data.
                        if ((attrData instanceof LOBAttributeData) && (val instanceof InputStream)) {
                            LOBAttributeData lobAttrData = (LOBAttributeData)attrData;
                            StreamOps strOps = lobAttrData.getStreamOps();
                                strOps.setKey(StreamOpsLogic.persistStream(strOps));
                                long size = StreamOpsLogic.getLocalSizeInBytes(strOps);
                                String tempFilePath = StreamOpsLogic.getStreamPath(strOps.getKey());
                                extLobRow.setLOBStreamValue(column, new File(tempFilePath), size);
                        } else {
                                XMLColumn xmlCol = extLobRow.getColumn(column);
                                Object obj =
                                    ContentConverter.convertObjectToXMLTableType(attrData.getValue(), xmlCol.getType());
                                extLobRow.setValue(column, obj);
                        }
                        // Each blob row is linked to the object through its content management id
                        // and placed by the definition's extensible ordinal, with a newly
                        // generated id of its own.
                        extLobRow.setValue("extObjId", moMeta.getContentManagementId().getId());
                        extLobRow.setValue("id", AppObjectId.generateNew().getId());
                        extLobRow.setValue("ordinal", new Integer(extAdds[i].getExtensibleOrdinal()));
                        rowSet.addRow(extBlobPathName, extLobRow);
                    }
                } else {
                    XMLColumn xmlCol = extRow.getColumn(column); 
                    Object obj = ContentConverter.convertObjectToXMLTableType(attrData.getValue(), xmlCol.getType());

                    // Converted DECIMAL values are narrowed to Float, which keeps about seven
                    // significant digits; for example 123456789.123 becomes 1.23456792E8.
                    if (attrDataType.equals(DataType.DECIMAL) && obj instanceof BigDecimal) {
                        if (log.isDebugEnabled()) {log.debug(
                            "Extensible attribute " + extAdds[i].getName() + 
                            ", class=" + obj.getClass().getName() + 
                            ", DataType=" + attrDataType +  
                            ", value=" + obj);
                        }
                        obj = new Float(((BigDecimal)obj).floatValue());
                        if (log.isDebugEnabled()) {log.debug(
                            "Extensible attribute " + extAdds[i].getName() + 
                            " converted to " + obj);
                        }
                    }

                    extRow.setValue(column, obj);
                }
        }
        rowSet.addRow(extPathName, extRow);
        // When no extensible BLOB had a value, a null row is added for the blob path, as is done
        // for unchanged channel associations.
        if (!hasBlobs) rowSet.addRow(extBlobPathName, null);
    }


    /**
     * Writes each attribute into the column named by its definition, converting the value to the
     * column's XML type. BLOB and CLOB values backed by an InputStream are instead persisted as
     * streams and referenced by file path.
     */
    private void _populateRow(AttributeData[] attrs, 
    		XMLRowValues row) throws Exception {

        for (int i=0; i<attrs.length; i++) {
            AttributeDefinitionData add = attrs[i].getAttributeDefinition();
            String columnName = add.getColumn();
            XMLColumn xmlCol = row.getColumn(columnName); 
            Object val = attrs[i].getValue();
            DataType dt = add.getDataType();

            if (dt.equals(DataType.BLOB) || dt.equals(DataType.CLOB)) {
                if ((attrs[i] instanceof LOBAttributeData) && (val instanceof InputStream)) {
                    LOBAttributeData lobAttrData = (LOBAttributeData)attrs[i];
                    StreamOps strOps = lobAttrData.getStreamOps();
                    strOps.setKey(StreamOpsLogic.persistStream(strOps));
                    
                    // Stream size is measured in bytes for BLOB and in characters for CLOB,
                    // matching the column kind.
                    long size = 0;
                    if (dt.equals(DataType.BLOB)) {
                        size = StreamOpsLogic.getLocalSizeInBytes(strOps);
                    } else {
                        size = StreamOpsLogic.getLocalSizeInChars(strOps);
                    }
                    String tempFilePath = StreamOpsLogic.getStreamPath(lobAttrData.getStreamOps().getKey());
                    row.setLOBStreamValue(columnName, new File(tempFilePath), size);
                } else {
                    Object obj =
                        ContentConverter.convertObjectToXMLTableType(val, xmlCol.getType());
                    row.setValue(columnName, obj);
                }
            } else {
                Object obj =
                    ContentConverter.convertObjectToXMLTableType(val, xmlCol.getType());
                row.setValue(columnName, obj);
            }
        }
    }

    /**
     * Walks the relation tree depth-first. For each relation name it computes the child path from
     * the parent path and adds one row per related object, recursing into that object's own
     * relations right after its row. Hashtable iteration order is unspecified, so sibling
     * relations may be emitted in any order.
     */
    private void _processRelations(ObjectTypeData objType, 
    		AttributedObject attrObj, Hashtable allRels, 
    		RelationData parentRelation, XMLPathName parentPathName, 
                XMLRowSet rowSet) throws Exception {

        if (allRels == null || allRels.size() == 0) return;

        Iterator it=allRels.keySet().iterator();
        while (it.hasNext()) {
            String relationName = (String) it.next();
            RelationData curRel = objType.getRelation(relationName);
            XMLPathName curPathName = 
                _getXMLPathName(parentPathName, parentRelation, curRel); 
            AttributedObject[] value = 
                (AttributedObject[]) allRels.get(relationName);

            // A null object array still adds a null row for the relation's path, while an empty
            // array adds nothing.
            if (value==null) {
                rowSet.addRow(curPathName, null);
            } else {
                for (int i=0; i<value.length; i++) {
                    AttributeData[] attrs = value[i].getAttributes();

                    XMLRowValues row = rowSet.getRow(curPathName);
                    _populateRow(attrs, row);
                    rowSet.addRow(curPathName, row);
                    // The current relation and path become the parent for the nested call, so
                    // paths grow one table per level.
                    _processRelations(objType, value[i], value[i].getAllRelations(), 
                            curRel, curPathName, rowSet);
                }
            }
        }
    }


    /**
     *  Internal method to generate a relation
     *  path.
     */
    private XMLPathName _getXMLPathName(XMLPathName parentPathName, 
    		RelationData parentRelation, RelationData curRel) 
    throws Exception {

        // Join keys come from non-extensible child definitions that reference a parent definition
        // by name: the parent column goes into leftKeys and the child column into rightKeys. For
        // example, child column PARENT_ID referencing parent definition "id" with column ID gives
        // lk {"ID"} and rk {"PARENT_ID"}.
        int keyCount = 0;
        ArrayList leftKeys = new ArrayList();
        ArrayList rightKeys = new ArrayList();
        AttributeDefinitionData[] adds = curRel.getAttributeDefinition();
        for(int i=0;i<adds.length;i++) {
            if(!adds[i].isExtensible()) {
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

          // With no join keys the relation cannot be placed in the path, and the thrown exception
          // aborts the whole create or update.
          if (keyCount ==0){
              ServerPluggableMsg.getMsgObject("44",
              		curRel.getName(), parentRelation.getName());
              throw new Exception("keyCount==0");
          }

          String[] lk = (String[]) leftKeys.toArray(new String[keyCount]);
          String[] rk = (String[]) rightKeys.toArray(new String[keyCount]);
          // The parent path is copied so that appending the child table does not change the path
          // still used by sibling relations.
          XMLPathName curPathName = new XMLPathName(parentPathName);
          curPathName.appendToPath(curRel.getTable(), lk, rk);

          return curPathName;
    }

    /**
     *  Internal method to get an XMLRowSet for the record
     *  source of the content instance, populated with its values.
     */
    private XMLRowSet getXMLRowSet(Environ env, ContentInstance ci) throws Exception {
        // The row set starts out shaped by the record source's tables and is then filled with this
        // instance's values.
        XMLRowSet rowSet = RecordDb.getXMLRowSet(env, getRecordSourceId(env, ci));
        generateXMLRowValues(ci, rowSet);
        return rowSet;
    }

    /**
     * Generates a new ObjectId and writes the contents as UTF-8 into the default file source's
     * temp file for that id. The id is returned so the record layer can locate the file.
     */
    private ObjectId createTempFile(Environ env, String contents) throws Exception {
        ObjectId xmlFileId = ObjectId.generateNew();
        FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));
        File tempFile = fsData.getTempFile(xmlFileId);

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
           fos = new FileOutputStream(tempFile);
           out = new OutputStreamWriter(fos, "UTF-8");
           out.write(contents);
        } finally {
            // Both closes are attempted and their errors ignored; if the stream could not be
            // opened, the null writer simply fails inside its own try.
            try { out.close(); } catch (Exception e){}
            try { fos.close(); } catch (Exception e){}
        }

        return xmlFileId;
    }

    /**
     * Serialises the row set for the given id through the table set, passing the environment's
     * connection for both connection arguments, and returns the text.
     */
    private String getXML(Environ env, ObjectId id, XMLTableSet tableSet, XMLRowSet rowSet) throws Exception {
        StringWriter writer = null;
        try {
           writer = new StringWriter();

           Connection sys = env.getConnection();
           tableSet.getData(sys, sys, writer, null, id, rowSet);
        } finally {
           try { writer.close(); } catch (Exception e){}
        }
        // The full XML is logged at debug level, so debug logging can produce large output for
        // objects with big attributes.
        log.debug("greplog : getXML : \n" + writer.toString());
        return writer.toString();
    }

    private CMS getCMS() throws Exception {
        // Each call asks ConfigUtil for the CMS; nothing is cached in this class.
        return ConfigUtil.getCMS();
    }

    /**
     * The parent project is the CMS project found at the object's full path; the result is
     * whatever findObjectIdByProjectPath returns for that path.
     */
    private ObjectId getParentProjectId(ManagedObject mo) throws Exception {
        String fullPath = ManagementRegistrarUtil.buildFullPath(mo);
        ObjectId projId = getCMS().findObjectIdByProjectPath(fullPath);
        return projId;
    }

    /**
     * Opens a new AS connection for each call and binds it to a new Environ; the caller owns the
     * connection and must close it, as both public methods do in their finally blocks.
     */
    private static Environ getEnv() throws SQLException, ConfigException {
        Environ env = new Environ();
        Connection conn = ConfigUtil.getASConnection();
        env.initOther(conn);
        return env;
    }

}

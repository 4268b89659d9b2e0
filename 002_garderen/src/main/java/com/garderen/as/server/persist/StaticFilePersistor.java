/*
 * Persists static files as content items: each file also has a reference row holding its
 * deployment type, mod count and placement path, kept alongside the parent content data. Lookups
 * first build the objects through the inherited finder, then attach the reference rows, matching
 * them by object id. Commit, remove and the management load wrap the parent steps with the
 * reference-row insert, update or delete and the file-specific metadata copy. File source names
 * are resolved through a per-instance cache that is reset at the start of each management
 * populate. XML export and import add four optional elements, and the element names written by
 * writeStaticFileData are the ones processStaticFileDataXML reads back.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileData;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.common.exception.PersistorConnectException;
import com.garderen.as.common.exception.PersistorFinderException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.dao.DaoUtil;
import com.garderen.as.server.persist.dao.IDAOPersistor;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.server.dao.AsStaticFileRefDao;
import com.garderen.cms.server.dao.AsStaticFileRefRow;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.FileItemDao;
import com.garderen.cms.server.objdata.CMSObjectDeploymentTypeMap;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public class StaticFilePersistor extends ContentItemPersistor {
    private static final ContextLogger logger = LoggingManager.getContextLogger(StaticFilePersistor.class);

    /**
     * Cache of file source names
     */
    private HashMap<ObjectId, String> fileSourceNames = null;

    @Override
    public ManagedObject[] findByIds(ManagedObjectRef[] ids, RequestParameters reqParams) throws ApplicationException {
        // The base finder builds the objects in the same order as ids, so managedObjects[i]
        // belongs to ids[i].
        ManagedObject[] managedObjects = findByIdsHelper(ids, reqParams);
        ObjectId[] oids = new ObjectId[ids.length];
        HashMap map = new HashMap();
        for (int i = 0; i < ids.length; ++i)
        {
            AttributeData[] attrData = ids[i].getKeys();
            // The first key attribute of each reference is taken as the object id. For example, a
            // key value of 42 becomes new ObjectId("42").
            String id = attrData[0].getValue().toString();
            oids[i] = new ObjectId(id);
            // Keyed by object id so that reference rows returned in any order can still be paired
            // with the matching object below.
            map.put(oids[i], managedObjects[i]);
        }
        try {
            IDAOPersistor persistor = getDAOPersistor();
            StaticFileData[] staticFileData = persistor.findStaticFileRefsByIds(oids, null);
            // A shorter result means some ids have no reference row. The ids that came back are
            // collected so that the error can name only the missing ones.
            if (ids.length != staticFileData.length) {
                List idList = new ArrayList();
                for (int i = 0; i < staticFileData.length; ++i) {
                    ManagedObjectRef tmpRef = new StaticFileRef(staticFileData[i].getId());
                    idList.add(tmpRef);
                }
                List missingList = getMissingIdentifiers(idList, ids);
                throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this,
                        getFinderErrorMessage(missingList, 10));
            }

            for (int i = 0; i < ids.length; ++i) {
                // The lookup uses the row's own id rather than index i, so the pairing does not
                // depend on the DAO returning rows in request order.
                StaticFile staticFile = (StaticFile) (map.get(staticFileData[i].getId()));
                staticFile.setStaticFileData(staticFileData[i]);
            }

        }
        catch (ApplicationException e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("4");
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
        }

        catch (PersistorFinderException e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("58");
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
        }

        catch (PersistorConnectException e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("59");
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
        }

        // Attaching the reference data goes through setters, so change tracking is cleared to make
        // freshly loaded objects look unmodified.
        for (int i = 0; i < managedObjects.length; i++) {
            managedObjects[i].clearChanges();
        }

        return managedObjects;
    }

    public ManagedObject[] findByPlacementPath(String[] placementPaths, RequestParameters params) throws
            ApplicationException, AuthorizationException, ValidationException {
        ManagedObject[] managedObjects = null;
        try {
            // A null or empty path list gives an empty array without touching the database.
            if ((placementPaths == null) || (placementPaths.length == 0)) {
                managedObjects = new ManagedObject[0];
            }
            else {
                IDAOPersistor persistor = getDAOPersistor();
                StaticFileData[] results = persistor.findStaticFileRefsByPlacementPaths(placementPaths, null);
                // Same count check as findByIds, but the missing entries are placement paths, not
                // ids.
                if (placementPaths.length != results.length) {
                    List idList = new ArrayList();
                    for (int i = 0; i < results.length; i++) {
                        idList.add(results[i].getPlacementPath());
                    }
                    List missingList = getMissingIdentifiers(idList, placementPaths);
                    throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this,
                            getFinderErrorMessage(missingList, 10));
                }
                ManagedObjectVCMRef[] refs = new ManagedObjectVCMRef[results.length];
                HashMap map = new HashMap();
                // Results are keyed by placement path so that refs can be rebuilt in the caller's
                // path order. For paths {"a","b"} returned as rows for b then a, refs ends up
                // ordered as [a's id, b's id].
                for (int i = 0; i < results.length; i++) {
                    map.put(results[i].getPlacementPath(),
                            new ManagedObjectVCMRef(results[i].getId()));
                }
                for (int i = 0; i < placementPaths.length; i++) {
                    refs[i] = (ManagedObjectVCMRef) map.get(placementPaths[i]);
                }

                // findByIds loads the reference data a second time by id and fills in the full
                // objects.
                managedObjects = findByIds(refs, params);
            }

        }
        catch (ApplicationException e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("4");
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
        }

        catch (PersistorFinderException e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("58");
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
        }

        catch (PersistorConnectException e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("59");
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
        }

        if (managedObjects != null) {
            for (int i = 0; i < managedObjects.length; i++) {
                managedObjects[i].clearChanges();
            }
        }

        return managedObjects;
    }

    /*
    * Override populateCMSObjectDataForManagement so we clear the cached FileSource names
    * before proceeding.
    */
    @Override
    protected void populateCMSObjectDataForManagement(Environ env, ManagedObject[] moList, RequestParameters reqParams) throws
            ApplicationException, AuthorizationException, ValidationException {
        // Resetting the cache here ties cached file source names to a single management populate,
        // so renames made between calls are picked up.
        clearFileSourceNames();
        super.populateCMSObjectDataForManagement(env, moList, reqParams);
    }

    @Override
    protected void loadCMSObjectMetaDataForManagement(Environ env, ManagedObject mo, RequestParameters reqParams)
            throws ApplicationException, AuthorizationException, ValidationException {
        // The content management object id is the primary key of the file item row loaded below.
        ObjectId moId = mo.getContentManagementId().getObjectId();
        FileItemBundle bundle = new FileItemBundle();
        try {
            FileItemDao.findByPrimaryKeyForAppsvcs(env, bundle, moId);
        }
        catch (CMSException e) {
            // Failures are handed to the shared helpers, which turn them into application
            // exceptions for this persistor.
            throwCMSException(e, this);
        }
        catch (SQLException e) {
            throwSQLExceptionRead(e, this);
        }
        populateManagedObjectFromBundle(mo, bundle);
    }

    /**
     * Over-ridden to populate the FileItemBundle-specific fields, i.e. ensure the
     * database fields are copied over to the Asset Server object.
     */
    @Override
    protected void populateManagedObjectFromBundle(ManagedObject mo, ProjectItemBundle bundle)
            throws ApplicationException, AuthorizationException, ValidationException {
        // The parent copies the common project-item fields first, and the file-specific fields are
        // layered on top.
        super.populateManagedObjectFromBundle(mo, bundle);
        StaticFile sf = (StaticFile) mo;
        FileItemBundle fib = (FileItemBundle) bundle;
        // Each field is copied only when the bundle reports it present, so absent values leave the
        // object's current value untouched.
        if (fib.hasLastModComment()) {
            // The last modification comment is stored as the file's description.
            sf.setDescription(fib.getLastModComment());
        }
        if (fib.hasFileSize()) {
            sf.setFileSize(fib.getFileSize());
        }
        if (fib.hasFileModTime()) {
            sf.setFileModificationTime(fib.getFileModTime());
        }
        if (fib.hasFileSourceId()) {
            // The bundle carries only the file source id, so it is turned into a name through the
            // cache.
            sf.setFileSourceName(getFileSourceName(fib.getFileSourceId()));
        }
    }

    private String getFileSourceName(ObjectId fsId) throws ApplicationException, AuthorizationException,
            ValidationException {
        // check the cache first
        String fileSourceName = getCachedFileSourceName(fsId);
        // A cached null looks the same as a miss, so a source whose name lookup yields null is
        // looked up again on every call.
        if (fileSourceName != null) {
            return fileSourceName;
        }

        Environ env = null;
        try {
            // Each lookup opens its own environment, and its connection is closed in the finally
            // block.
            env = DaoUtil.createEnviron();
            fileSourceName = CMSObjectDao.getCMSObjectName(env, fsId);

            // save it to the cache for future use
            cacheFileSourceName(fsId, fileSourceName);
        }
        catch (SQLException e) {
            throwSQLExceptionRead(e, this);
        }
        finally {
            try {
                if (env != null) {
                    env.getConnection().close();
                }
            }
            catch (Exception e) {
            }
        }

        return fileSourceName;
    }

    /**
     * Replaces the map instead of clearing it. Synchronizing all three accessors keeps concurrent
     * populates from racing on the field.
     */
    private synchronized void clearFileSourceNames() {
        fileSourceNames = new HashMap();
    }

    private synchronized String getCachedFileSourceName(ObjectId fsid) {
        return (String) fileSourceNames.get(fsid);
    }

    private synchronized void cacheFileSourceName(ObjectId fsid, String fileSourceName) {
        fileSourceNames.put(fsid, fileSourceName);
    }

    /**
     * Over-ridden to populate the StaticFile-specific fields, as well as those for
     * the ContentItem and ContentObject parents. The data is saved to the database.
     */
    @Override
    public ManagedObject commit(ManagedObject iobj)
            throws ApplicationException, AuthorizationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("StaticFilePersistor:  commit entry");
        }

        // The parent commit runs first, so the content management id is in place when the
        // reference row is written with it.
        StaticFile sf = (StaticFile) super.commit(iobj);

        // New objects get a reference row inserted, and existing ones have their row updated by
        // primary key.
        if (iobj.isNew()) {
            createStaticFileData(sf);
        }
        else {
            updateStaticFileData(sf);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("StaticFilePersistor:  commit exit");
        }

        return sf;
    }

    /**
     * Over-ridden to remove the StaticFile-specific data from the database before
     * removing the parent data.
     */
    @Override
    public void remove(ManagedObject obj) throws ApplicationException, AuthorizationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("StaticFilePersistor:  remove entry");
        }

        // The reference row is deleted before the parent data, using the content management id
        // that is still on the object.
        deleteStaticFileData((StaticFile) obj);

        super.remove(obj);

        if (logger.isDebugEnabled()) {
            logger.debug("StaticFilePersistor:  remove exit");
        }
    }

    /** @return The CMSObjectType for the db row associated with this object. */
    @Override
    protected CMSObjectType getCMSObjectType() {
        return CMSConstants.StaticFile.TYPE;
    }

    /**
     * Over-ridden to update the primary Id of the StaticFileData object.
     */
    @Override
    protected void vcmRecordIdUpdate(ManagedObject iobj) throws ApplicationException {
        StaticFile sf = (StaticFile) iobj;
        // Keeps the attached StaticFileData id in step with the content management id before the
        // parent applies its own update.
        sf.getStaticFileData().setId(sf.getContentManagementId().getId());
        super.vcmRecordIdUpdate(iobj);
    }

    private void createStaticFileData(StaticFile sf) throws ApplicationException, AuthorizationException {
        Environ env = null;
        try {
            env = DaoUtil.createEnviron();
            // set the deployment type before we save the object
            setDeploymentType(env, sf);
            AsStaticFileRefRow row = new AsStaticFileRefRow();
            row.setId(sf.getContentManagementId().getObjectId());
            row.setDeploymentType(sf.getDeploymentType());
            row.setModCount(sf.getModCount());
            row.setPlacementPath(sf.getPlacementPath());
            // Insert and the deployment-type lookup share one environment, and its connection is
            // closed in the finally block.
            AsStaticFileRefDao.insert(env, row);
        }
        catch (SQLException e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("93", e.getMessage());
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR, StaticFilePersistor.class, mo, e);
        }
        finally {
            try {
                if (env != null) {
                    env.getConnection().close();
                }
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Set appropriate default Deployment Type
     * 
     * @throws ApplicationException
     */
    private void setDeploymentType(Environ env, StaticFile sf) throws ApplicationException {
        String depType = sf.getDeploymentType();
        // A non-empty value from the client is kept as is. An empty string counts as unset.
        if (depType != null && depType.length() > 0) {
            // if it was set by the client, just let it through
            return;
        }

        // Check to see if we are in mgmt stage, if not exit the default is CMSNative
        if (!ConfigUtil.isMgmtStage()) {
            sf.setDeploymentType("CMSNative");
            return;
        }

        // Get the file extension.
        String sfExt = sf.getFileNameExtension();

        // Example: in the management stage, a file with extension "html" and no file source name
        // uses the default file source, and the type becomes the map entry for that source, the
        // StaticFile type and "html".
        if (sfExt != null && sfExt.length() > 0) {
            // Set the default Deployment Type
            try {
                ObjectId fsId = null;
                String fsName = sf.getFileSourceName();
                // An empty or null source name falls back to the default file source, and
                // otherwise the source is looked up by name.
                if (fsName == null || fsName.length() == 0) {
                    fsId = FileSourceDb.getDefaultFileSourceId(env);
                }
                else {
                    fsId = FileSourceDb.findIdByName(env, fsName);
                }
                depType = CMSObjectDeploymentTypeMap.getDefaultEntry(env, fsId, CMSConstants.StaticFile.TYPE, sfExt);
                sf.setDeploymentType(depType);
            }
            catch (CMSException e) {
                // CMS and SQL failures are reported with the same message.
                MsgObject mo = ServerPersistMsg.getMsgObject("97");
                throw ApplicationException.getOne(StaticFilePersistor.class, mo, e);
            }
            catch (SQLException e) {
                MsgObject mo = ServerPersistMsg.getMsgObject("97");
                throw ApplicationException.getOne(StaticFilePersistor.class, mo, e);
            }

        }
        else {
            sf.setDeploymentType("CMSNative");
        }

        return;
    }

    private void updateStaticFileData(StaticFile sf) throws ApplicationException, AuthorizationException {
        // The row is built from the object's current values, and all four columns are overwritten
        // by primary key. Unlike insert, no deployment-type defaulting is done here.
        AsStaticFileRefRow row = new AsStaticFileRefRow();
        row.setId(sf.getContentManagementId().getObjectId());
        row.setDeploymentType(sf.getDeploymentType());
        row.setModCount(sf.getModCount());
        row.setPlacementPath(sf.getPlacementPath());
        Environ env = null;
        try {
            env = DaoUtil.createEnviron();
            AsStaticFileRefDao.updateByPrimaryKey(env, row);
        }
        catch (SQLException e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("93", e.getMessage());
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR, StaticFilePersistor.class, mo, e);
        }
        finally {
            try {
                if (env != null) {
                    env.getConnection().close();
                }
            }
            catch (Exception e) {
            }
        }
    }

    private void deleteStaticFileData(StaticFile sf) throws ApplicationException {
        Environ env = null;
        try {
            env = DaoUtil.createEnviron();
            // Removes only the reference row, keyed by the content management object id.
            AsStaticFileRefDao.removeByPrimaryKey(env, sf.getContentManagementId().getObjectId());
        }
        catch (SQLException e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("93", e.getMessage());
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR, StaticFilePersistor.class, mo, e);
        }
        finally {
            try {
                if (env != null) {
                    env.getConnection().close();
                }
            }
            catch (Exception e) {
            }
        }
    }

    @Override
    protected void outputAttributes(ManagedObject attrObject, XMLSerializer serializer)
            throws ApplicationException, AuthorizationException, ValidationException {
        // Parent attributes are written first, and the file-specific elements follow inside the
        // same enclosing element.
        super.outputAttributes(attrObject, serializer);
        writeStaticFileData((StaticFile) attrObject, serializer);
    }

    protected void writeStaticFileData(StaticFile sf, XMLSerializer serializer) throws ApplicationException {
        try {
            String deploymentType = sf.getDeploymentType();
            // Each element is written only when its value is non-null and non-empty, so an empty
            // string produces no element at all.
            if (deploymentType != null && deploymentType.length() > 0) {
                serializer.startElement("deploymentType", null);
                serializer.characters(deploymentType.toCharArray(), 0, deploymentType.length());
                serializer.endElement("deploymentType");
            }

            String placementPath = sf.getPlacementPath();
            if (placementPath != null && placementPath.length() > 0) {
                serializer.startElement("placementPath", null);
                serializer.characters(placementPath.toCharArray(), 0, placementPath.length());
                serializer.endElement("placementPath");
            }

            String description = sf.getDescription();
            if (description != null && description.length() > 0) {
                serializer.startElement("description", null);
                serializer.characters(description.toCharArray(), 0, description.length());
                serializer.endElement("description");
            }

            String fileSourceName = sf.getFileSourceName();
            if (fileSourceName != null && fileSourceName.length() > 0) {
                serializer.startElement("fileSourceName", null);
                serializer.characters(fileSourceName.toCharArray(), 0, fileSourceName.length());
                serializer.endElement("fileSourceName");
            }
        }
        catch (SAXException e) {
            ManagedObjectVCMRef oid = sf.getContentManagementId();
            // The error message names the object id, or the shared null-id text when the object
            // has no content management id yet.
            String oidStr = oid != null ? oid.getObjectId().toString() : getNullIdText();
            MsgObject mo = ServerPersistMsg.getMsgObject("85", oidStr);
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, ContentConverter.class, mo, e);
        }
    }

    @Override
    protected void processXML(Document doc, Element element, ObjectTypeRef objectTypeRef,
            ManagedObject attributedObject, RelationData relationData)
            throws ApplicationException, AuthorizationException, ValidationException {
        // After the parent processing, the object type reference is written into the object's map
        // metadata and the map is stored back on the object.
        super.processXML(doc, element, objectTypeRef, attributedObject, relationData);
        ManagedObjectMapData map = ObjectOpener.getMap(attributedObject);
        map.getMetaData().setObjectTypeId(objectTypeRef);
        ObjectOpener.setMap(attributedObject, map);

        // The static file fields are read from the same element the parent processed.
        processStaticFileDataXML(element, (StaticFile) attributedObject);
    }

    private void processStaticFileDataXML(Element element, StaticFile sf) throws ApplicationException {
        Element staticFileElement = element;
        Element objElement = null;

        // process deploymentType
        objElement = getSingleElement("deploymentType", staticFileElement);
        if (objElement != null) {
            // The element's first child is taken as its text. An element with no children leaves
            // the field unchanged.
            Text deploymentTypeText = (Text) objElement.getFirstChild();
            if (deploymentTypeText != null) {
                String deploymentType = deploymentTypeText.getData();
                sf.setDeploymentType(deploymentType);
            }
        }

        // process placementPath
        objElement = getSingleElement("placementPath", staticFileElement);
        if (objElement != null) {
            // A missing placementPath element keeps whatever path the object already had, and the
            // same holds for the other three fields.
            Text placementPathText = (Text) objElement.getFirstChild();
            if (placementPathText != null) {
                String placementPath = placementPathText.getData();
                sf.setPlacementPath(placementPath);
            }
        }

        // process description
        objElement = getSingleElement("description", staticFileElement);
        if (objElement != null) {
            Text descriptionText = (Text) objElement.getFirstChild();
            if (descriptionText != null) {
                String description = descriptionText.getData();
                sf.setDescription(description);
            }
        }

        // process fileSourceName
        objElement = getSingleElement("fileSourceName", staticFileElement);
        if (objElement != null) {
            Text fileSourceNameText = (Text) objElement.getFirstChild();
            if (fileSourceNameText != null) {
                String fileSourceName = fileSourceNameText.getData();
                sf.setFileSourceName(fileSourceName);
            }
        }
    }

}

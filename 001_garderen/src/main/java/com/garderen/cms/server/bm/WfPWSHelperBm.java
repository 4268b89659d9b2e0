package com.garderen.cms.server.bm;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.client.common.RecordSourceBundleFlags;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.client.ejb.ICMSOps;
import com.garderen.cms.client.ejb.IFileOps;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.WfPWSServiceDefDao;
import com.garderen.cms.server.dao.WfPWSServiceDefRow;
import com.garderen.cms.server.dao.WfPWSServiceFilesDao;
import com.garderen.cms.server.dao.WfPWSServiceFilesRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.persist.IRecordPersistor;
import com.garderen.cms.server.persist.IRecordSourcePersistor;
import com.garderen.cms.server.persist.IStaticFilePersistor;
import com.garderen.cms.server.persist.RecordPersistor;
import com.garderen.cms.server.persist.RecordSourcePersistor;
import com.garderen.cms.server.persist.StaticFilePersistor;
import com.garderen.cms.server.wf.pws.PWSProgImplXMLDoc;
import com.garderen.cms.server.wf.pws.PWSWfEngineAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;

import java.io.StringWriter;
import java.sql.SQLException;

public class WfPWSHelperBm
{
    private static final ContextLogger log = LoggingManager.getContextLogger(WfPWSHelperBm.class);
    public static final String PWS_PROG_IMPL_RECORDSRC =  "WfPWSProgImpl";

    protected WfPWSHelperBm()
    {
    }

    /**
     * env is not used, and every call returns a new instance.
     */
    public static WfPWSHelperBm getInstance(Environ env)
    {
        return new WfPWSHelperBm();
    }

    /**
     * Create record of program implementation of plugin service using the given
     * content and project path. After creation, the program record
     * will be imported so plugin is registered with workflow engine.
     *
     * @param progXMLDef
     *            the XML content of the program implementation
     *
     * @param fileProjectPath
     *            the project path to static file of program implementation
     *
     * @param recordProjectPath
     *            the project path to program object
     *
     * @param dependentBundleIds
     *            the array of bundle ids that plugin service depends on. These
     *            can be names of EARs and JARs. The ids passed in this
     *            parameter can be a subset of ones defined in XML program
     *            implementation. The dependent file names must match those in
     *            XML program implementation.
     *
     * @return the object id of program implementation record created
     */
    public ObjectId createAndImportProgram(Environ env, String progXMLDef, String fileProjectPath,
                      String recordProjectPath, ObjectId[] dependentBundleIds) throws CMSException
    {
        // A null record id makes getRecord return null, so this overload always creates a new
        // file, new service rows and a new record.
        return createAndImportProgram(env, progXMLDef, fileProjectPath, recordProjectPath, null, dependentBundleIds);
    }

    /**
     * Create or update a record, static file and import record for PWS program XML definition provided.
     * This shall be called if a program record exists as well.
     *
     * @param progXMLDef
     * the XML content of program definition
     * @param fileProjectPath
     * prog project path
     * @param recordProjectPath
     * record path
     * @param recId
     * the program record object id involved
     * @param dependentBundleIds
     * dependent on bundles setup
     * @return
     * the object id of program implementation record inserted or updated
     * @throws CMSException
     */
    public ObjectId createAndImportProgram(Environ env, String progXMLDef, String fileProjectPath,
            String recordProjectPath, ObjectId recId, ObjectId[] dependentBundleIds) throws CMSException
    {
        try
        {
            // getRecord returns null for a null id, an id that is not of record type, an id that
            // resolves to nothing, or a record from another record source, and a lookup failure
            // is thrown. Each null case leads to a new record being created below.
            IRecordPersistor recPer = getRecord(env, recId);
            // The file id is read from the record's first key value, so it is null when no valid
            // record was found or when the key no longer resolves to an object.
            ObjectId xmlFileKey = getXMLFileKey(recPer);
            ObjectId xmlFileId = getXMLFileId(xmlFileKey);
            // The XML is processed (service id set, password encrypted) before either branch, so
            // the stored file always holds the processed text and never the input as given.
            String updatedXMLDef = updateProgXML(progXMLDef);
            if (xmlFileId == null){
                 // An existing record whose key names a missing file gets the file again under the
                 // key's id, so the key resolves once more. Service definition rows are written with
                 // each new file; an existing file keeps its earlier rows, and dependentBundleIds is
                 // then not used.
                 xmlFileId = createStaticFile(fileProjectPath, updatedXMLDef, xmlFileKey);
                 populateRecordData(env, xmlFileId, dependentBundleIds);
            }
            else
            {
                xmlFileId = updateStaticFile(env, xmlFileId, fileProjectPath, updatedXMLDef);
            }
            if (recPer == null){
                // recId is passed on so the new record takes the caller's id when one was given
                // but did not resolve to a valid program record.
                recPer = createRecord(env, xmlFileId, recordProjectPath, recId);
            }
            else
            {
                // Only the project path is set on the existing record; the new bundle carries no
                // other attribute.
                RecordBundle bundle = new RecordBundle();
                bundle.setProjectPath(recordProjectPath);
                recPer.setBundle(bundle);
            }

            WfOpsBm wfBm = WfOpsBm.getInstance(env);
            // Import runs for new and existing records alike, after the file has been written.
            wfBm.importProgram(env, recPer.getId());
            return recPer.getId();
        }
        catch (Exception ex)
        {
              // Any failure, including one from importProgram, marks the transaction rollback-only
              // so the file and rows written above are undone with it.
              env.setRollbackOnly();
              throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Get the record source name used to import PWS service
     * @param env
     * @return the record source name
     */
    public String getPWSRecordSrcName(Environ env)
    {
        // env is not used; the constant is always returned.
        return PWS_PROG_IMPL_RECORDSRC;
    }

    /**
     * Create a program object for PWS service. This method requires
     * explicit deploy() and importProgram() calls.
     *
     * @param progXMLDef
     *            the XML content of the program implementation
     *
     * @param projectPath
     *            the project path to static file of program implementation
     *
     * @param dependentBundleIds
     *            the array of bundle ids that plugin service depends on. These
     *            can be names of EARs and JARs. The ids passed in this
     *            parameter can be a subset of ones defined in XML program
     *            implementation. The dependent file names must match those in
     *            XML program implementation.
     *
     * @return the object id of program implementation PWS service
     */
    public ObjectId createProgramObject(Environ env, String progXMLDef, String projectPath, ObjectId[] dependentBundleIds)
    throws CMSException
    {
        // Returns the static file id, not a record id. No record is created and nothing is
        // imported here.
        ObjectId fileId = null;
        try
        {
            String updatedXMLDef = updateProgXML(progXMLDef);
            fileId = createStaticFile(projectPath, updatedXMLDef, null);
            populateRecordData(env, fileId, dependentBundleIds);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
        return fileId;
    }

    /**
     * Populate records of WFPWS service definition table
     * @param fileId
     * @param bundleIds
     * @throws SQLException
     */
    private void populateRecordData(Environ env, ObjectId fileId, ObjectId[] bundleIds)
                throws SQLException, CMSException
    {
        // populate row in WFPWS service def table
        WfPWSServiceDefRow serviceDefRow = new WfPWSServiceDefRow();
        // The static file id links the definition row and every files row.
        serviceDefRow.setXMLId(fileId);
        serviceDefRow.setIsInternal(true);
        WfPWSServiceDefDao.insert(env, serviceDefRow);
        // populate row in WFPWS service files table
        if (bundleIds != null)
        {
            // One row object is reused for every bundle. Only its id changes, so each insert
            // writes the same XML id paired with the current bundle id.
            WfPWSServiceFilesRow serviceFileRow = new WfPWSServiceFilesRow();
            serviceFileRow.setXMLId(fileId);
            for (int i = 0; i < bundleIds.length; i++)
            {
                ObjectId bundleId = bundleIds[i];
                // Each bundle id must exist as a CMS object. The first missing one aborts with
                // INVALID_PARAMETER after earlier rows were already inserted, and those rows are
                // undone only by the caller's rollback. A null array writes no files rows, and
                // duplicate ids are inserted as given.
                if (!CMSObjectDao.existsByPrimaryKey(env, bundleId))
                {
                    MsgObject mo = SBmMsg.getMsgObject("275", bundleId);
                    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }
                serviceFileRow.setId(bundleId);
                WfPWSServiceFilesDao.insert(env, serviceFileRow);
            }
        }
    }

    /**
     * Create a static file and submit to server with file content.
     * @param projectPath
     * @param contents
     * @param fileId
     * the id the new file takes, or null
     * @return the submitted file id
     * @throws CMSException
     */
    private ObjectId createStaticFile(String projectPath, String contents, ObjectId fileId) throws CMSException
    {
        try{
            StaticFileBundle sfBundle = new StaticFileBundle();
            // A null id lets the server choose one.
            if (fileId != null){
                sfBundle.setId(fileId);
            }
            sfBundle.setProjectPath(projectPath);
            sfBundle.setPlacementPath(projectPath);
            // Placement path equals the project path and deployment is CMSNative, the same as in
            // updateStaticFile.
            sfBundle.setDeploymentType("CMSNative");
            IFileOps fileOps = getCMSOps().getFileOps();
            // Start, continue and finish must run in this order. The whole content is sent as
            // UTF-8 bytes in a single chunk.
            fileOps.startFileSubmit(sfBundle);
            fileOps.continueFileSubmit(contents.getBytes("UTF-8"));
            return fileOps.finishFileSubmit();
        }catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Update a static file and submit to server with file content.
     * @param env
     * @param sfileId
     * @param projectPath
     * @param contents
     * @return the submitted file id
     * @throws CMSException
     */
    private ObjectId updateStaticFile(Environ env, ObjectId sfileId, String projectPath, String contents) throws CMSException
    {
        try
        {
            IStaticFilePersistor sfilePer = new StaticFilePersistor(env, sfileId);
            StaticFileBundle sfBundle = new StaticFileBundle();
            sfBundle.setProjectPath(projectPath);
            sfBundle.setPlacementPath(projectPath);
            sfBundle.setDeploymentType("CMSNative");
            sfilePer.setBundle(sfBundle);
            IFileOps fileOps = getCMSOps().getFileOps();
            // The content is resubmitted under the existing file id instead of creating a new
            // file.
            fileOps.startFileSubmitWithId(sfilePer.getId());
            fileOps.continueFileSubmit(contents.getBytes("UTF-8"));
            ObjectId fileId = fileOps.finishFileSubmit();
            return fileId;
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
    }
    /**
     * update program xml definition by:
     * 1). get PWS plugin service id from engine and set in to xml dom.
     * 2). encrypt the pw if any
     * @param progXML
     * @return the updated XML content
     * @throws CMSException
     */
    private String updateProgXML(String progXML)
    throws CMSException
    {
        String updatedXML = progXML;
        try
        {
            //get plugin service id from engine and update in program XML
            updatedXML = PWSWfEngineAdapter.updateXmlDef(CMSLocalData.getCMSComp(), progXML);
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
        PWSProgImplXMLDoc progImplDoc = new PWSProgImplXMLDoc(updatedXML, null, null);
        //encrypt password
        try
        {
            progImplDoc.encryptPW();
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }

        // write updated xml file
        StringWriter strWrtr = new StringWriter();
        // The returned text is the serialized parsed document, not the input string.
        progImplDoc.writeParsedXML(strWrtr);
        String progImplFileContent = strWrtr.toString();
        return progImplFileContent;
    }

    /**
     * Import the static file of program implementation into workflow engine.
     * This method must be called after all dependent files are imported in
     * workflow services or components. This method requires
     * explicit callse of deploy().
     *
     * @param file
     *            the file object id
     *
     * @param recordProjectPath
     *            the project path to program object
     *
     * @return
     *            the program record id created
     *
     * @throws CMSException
     */
    public ObjectId importProgram(final Environ env, ObjectId file, String recordProjectPath) throws CMSException
    {
        ObjectId progRecordId = null;
        try
        {
            // A null record id means the new record always gets a fresh id. As in
            // createAndImportProgram, a failure here marks the transaction rollback-only.
            IRecordPersistor programRecord = createRecord(env, file, recordProjectPath, null);
            progRecordId = programRecord.getId();
            WfOpsBm wfBm = WfOpsBm.getInstance(env);
            wfBm.importProgram(env, progRecordId);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
        return progRecordId;
    }

    /**
     * create record
     * @param env
     * @param xmlFileId
     * @param recordProjPath
     * @param recId
     * @throws CMSException
     */
    private IRecordPersistor createRecord(Environ env, ObjectId xmlFileId, String recordProjPath, ObjectId recId) throws CMSException
    {
        RecordSourceTypeInfo recTypeInfo = new RecordSourceTypeInfo();
        ObjectId recSrcId = recTypeInfo.findIdByName(env, PWS_PROG_IMPL_RECORDSRC);
        // The key is the XML file id in string form, and getXMLFileKey parses keys[0] back into an
        // ObjectId. A null xmlFileId fails here before anything is written.
        Object[] key = new Object[]{xmlFileId.toString()};
        RecordBundle recordBundle = new RecordBundle();
        if (recId != null){
            recordBundle.setId(recId);
        }
        recordBundle.setRecordSourceId(recSrcId);
        recordBundle.setProjectPath(recordProjPath);
        recordBundle.setKey(key);

        RecordTypeInfo recTypeInfo2 = new RecordTypeInfo();
        IRecordPersistor progRecord = null;
        try
        {
            // The third argument is the suppressWf flag of the type-info create method, set to
            // true.
            progRecord = (IRecordPersistor)recTypeInfo2.create(env, recordBundle, true);
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }

        return progRecord;
    }

    /**
     * Returns record persistor for PWS program record id if it exist in
     * database.
     *
     * @param programRecordId
     *            the prog record id
     *
     * @return the IRecordPersistor if the program exists,</br> null otherwise.
     */

    private  IRecordPersistor getRecord( Environ env, ObjectId programRecordId) throws CMSException
    {
        try
        {
            if (programRecordId == null)
            {
                return null;
            }
            else if (!programRecordId.getObjectType().equals(CMSConstantsBase.Record.TYPE))
            {
                return null;
            }

            ObjectId recordId = getCMSOps().findObjectIdById(programRecordId);
            if (recordId == null)
            {
                return null;
            }

            IRecordPersistor programRecord = new RecordPersistor(env, recordId);
            RecordBundleFlags bundleFlags = new RecordBundleFlags();
            bundleFlags.setRecordSourceId();
            RecordBundle bundle = (RecordBundle) programRecord.getBundle(bundleFlags);
            ObjectId recordSrcId = bundle.getRecordSourceId();

            RecordSourceBundleFlags rsFlags = new RecordSourceBundleFlags();
            rsFlags.setName();
            IRecordSourcePersistor recordSourcePersistor = new RecordSourcePersistor(env, recordSrcId);
            CMSObjectBundle recordSourceBundle = recordSourcePersistor.getBundle(rsFlags);
            String recordSourceName = recordSourceBundle.getName();
            // Only records of the WfPWSProgImpl record source count. A record of any other source
            // is treated as absent.
            boolean isValidProgramRecord =
               recordSourceName.equals(PWS_PROG_IMPL_RECORDSRC);
            if (isValidProgramRecord)
            {
                return programRecord;
            }
        }
        catch (Exception e)
        {
            // Exceptions are logged at debug level and passed on to the caller.
            if (log.isDebugEnabled())
            {
                log.debug("isValidProgramRecord exception: ", e);
            }
            throw CMSException.getOne(this, e);
        }
        return null;
    }

    /**
     * Get the PWS program XML file id that the record's key names.
     * @param xmlFileKey the id in the record's key, or null without a record
     * @return XML file id
     * @throws CMSException
     */
    private ObjectId getXMLFileId(ObjectId xmlFileKey) throws CMSException
    {
        try
        {
            if (xmlFileKey == null){
                return null;
            }
            else
            {
                // The key's id is resolved again, so a key naming an object that no longer exists
                // yields null and the file is created again.
                ObjectId fileId = getCMSOps().findObjectIdById(xmlFileKey);
                return fileId;
            }
        }
        catch (Exception ex){
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * The file id that the record's first key value names, or null without a record.
     */
    private ObjectId getXMLFileKey(IRecordPersistor recordPer) throws CMSException
    {
        if (recordPer == null){
            return null;
        }
        RecordBundleFlags recordBundleFlag = new RecordBundleFlags();
        recordBundleFlag.setKey();
        RecordBundle recordBundle = (RecordBundle)recordPer.getBundle(recordBundleFlag);
        Object[] keys = recordBundle.getKey();
        return new ObjectId(keys[0].toString());
    }

    /**
     * Get CMS Ops interface.
     */
    protected ICMSOps getCMSOps () throws CMSException
    {
        try
        {
            // A new ops object is obtained on every call.
            IHomeFactory homeFactory = CMSServerHomeFactory.getInstance();
            return (ICMSOps) OpsFactory.create(ICMSOps.class, homeFactory);
       }
       catch (Exception e)
       {
            throw CMSException.getOne(this, e);
       }
    }
}

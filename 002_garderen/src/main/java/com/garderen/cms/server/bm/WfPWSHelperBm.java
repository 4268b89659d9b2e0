package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.RecordSourceBundleFlags;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.client.ejb.ICMSOps;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.client.ejb.IFileOps;
import com.garderen.cms.client.ejb.Record;
import com.garderen.cms.client.ejb.StaticFile;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.WfPWSServiceDefDao;
import com.garderen.cms.server.dao.WfPWSServiceDefRow;
import com.garderen.cms.server.dao.WfPWSServiceFilesDao;
import com.garderen.cms.server.dao.WfPWSServiceFilesRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.pws.PWSProgImplXMLDoc;
import com.garderen.cms.server.wf.pws.PWSWfEngineAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.HomeFactory;
import com.garderen.util.MsgObject;

import java.io.StringWriter;
import java.sql.SQLException;

import javax.ejb.EJB;

/**
 * Helper that stores PWS program definition files and their program records, then imports the
 * program through WfOpsBm. getInstance builds it with new, so cmsOpsLocal stays null unless
 * something injects it, and getCMSOps then falls back to a JNDI lookup.
 */
public class WfPWSHelperBm {
  private static final ContextLogger log = LoggingManager
      .getContextLogger(WfPWSHelperBm.class);

  @EJB
  private ICMSOpsLocal cmsOpsLocal;

  /**
   * Record source name a record must have for getRecord to accept it as a program record.
   * createRecord also resolves the record source id from this name.
   */
  public static final String PWS_PROG_IMPL_RECORDSRC = "WfPWSProgImpl";

  protected WfPWSHelperBm() {
  }

  public static WfPWSHelperBm getInstance(Environ env) {
    return new WfPWSHelperBm();
  }

  /**
   * Creates a new program object in the system from the supplied parameters,
   * or updates the existing one identified by recId, and imports the program.
   * 
   * @param env
   *            current Environ object
   * @param progXML
   *            XML program definition for the program
   * @param fileProjPath
   *            CM project path for the program definition file
   * @param recProjPath
   *            CM project path for the program object
   * @param recId
   *            record Id for the new program record
   * @param dependentIds
   *            ids of the dependent objects for the program
   * @return id of the program record
   */
  public ObjectId createAndImportProgram(Environ env, String progXML,
      String fileProjPath, String recProjPath, ObjectId recId,
      ObjectId dependentIds[]) throws CMSException {
    try {
      // getRecord returns null for a null id, a non-record id or a record of another source. A
      // null here means a new file and a new record are created, with recId as the new record's id
      // if it is not null.
      Record record = getRecord(recId);
      StaticFile xmlFile = getXMLFile(record);

      // The definition is processed (engine update, password encryption) the same way whether the
      // file is created or updated.
      String xmlStr = updateProgXML(progXML);
      if (xmlFile == null) {
        xmlFile = createStaticFile(fileProjPath, xmlStr);
      } else {
        xmlFile = updateStaticFile(xmlFile, fileProjPath, xmlStr);
      }
      ObjectId xmlId = xmlFile.getId();

      // Service definition and dependent-file rows are inserted only for a new record. For an
      // existing record only the project path changes, and dependentIds are not used.
      if (record == null) {
        populateRecordData(env, xmlId, dependentIds);
        record = createRecord(env, xmlId, recProjPath, recId);
      } else {
        RecordBundle bundle = new RecordBundle();
        bundle.setProjectPath(recProjPath);
        record.setBundle(bundle);
      }

      // Import the program
      WfOpsBm wfOpsBm = WfOpsBm.getInstance(env);
      wfOpsBm.importProgram(env, record.getId());

      return record.getId();
    } catch (Exception ex) {
      // Any failure marks the transaction rollback-only, so the file, rows and record written
      // above are not committed.
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * With no existing record id, this always creates a new definition file and a new program
   * record.
   */
  public ObjectId createAndImportProgram(Environ env, String progXML,
      String fileProjPath, String recProjPath, ObjectId dependentIds[])
      throws CMSException {
    return createAndImportProgram(env, progXML, fileProjPath, recProjPath,
        null, dependentIds);
  }

  /**
   * Returns the record source name for PWS program implementations.
   */
  public String getPWSRecordSrcName(Environ env) {
    return PWS_PROG_IMPL_RECORDSRC;
  }

  /**
   * Creates a new program definition file from the supplied parameters.
   * After it has been created, the caller must call importProgram
   * to create the program record and import the program.
   *
   * @param env current Environ object
   * @param progXML XML program definition for the program
   * @param projectPath CM project path for the program definition file
   * @param dependentIds ids of the dependent objects for the program  
   * @return id of the new program definition file
   */

  public ObjectId createProgramObject(Environ env, String progXML, 
      String projectPath, ObjectId dependentIds[]) throws CMSException {
    // This creates only the file and its rows. The caller passes the returned id to
    // importProgram(env, xmlId, path) to create the record and import the program.
    ObjectId xmlId = null;
    try {
      String xmlStr = updateProgXML(progXML);
      StaticFile sf = createStaticFile(projectPath, xmlStr);
      xmlId = sf.getId();
      
      populateRecordData(env, xmlId, dependentIds);
      return xmlId;
    } catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }
  
  // private helper methods

  /**
   * Inserts the service definition row and the dependent file rows
   * for the supplied program definition file.
   */
  private void populateRecordData(Environ env, ObjectId xmlFileId,
      ObjectId dependentIds[]) throws SQLException, CMSException {
    WfPWSServiceDefRow defRow = new WfPWSServiceDefRow();
    defRow.setXMLId(xmlFileId);
    // The service definition row is keyed by the definition file id.
    defRow.setIsInternal(true);
    WfPWSServiceDefDao.insert(env, defRow);

    // A null dependentIds adds no dependent rows, and an empty array behaves the same.
    if (dependentIds != null) {
      // One row object is reused, and only its id changes before each insert.
      WfPWSServiceFilesRow filesRow = new WfPWSServiceFilesRow();
      filesRow.setXMLId(xmlFileId);
      for (int i = 0; i < dependentIds.length; i++) {
        ObjectId id = dependentIds[i];
        // Every dependent id must name an existing CMS object. The first missing one aborts with
        // INVALID_PARAMETER, and rows already inserted are left for the caller's rollback.
        if (!CMSObjectDao.existsByPrimaryKey(env, id)) {
          MsgObject mo = SBmMsg.getMsgObject("275", id);
          throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        filesRow.setId(id);
        WfPWSServiceFilesDao.insert(env, filesRow);
      }
    }
  }

  private StaticFile createStaticFile(String projectPath, String contents)
      throws CMSException {
    try {
      StaticFileBundle bundle = new StaticFileBundle();
      bundle.setProjectPath(projectPath);
      bundle.setPlacementPath(projectPath);
      bundle.setDeploymentType("CMSNative");
      IFileOps fileOps = getCMSOps().getFileOps();
      // Start, continue and finish run in this order on one IFileOps. The whole content goes as
      // UTF-8 bytes in a single chunk.
      fileOps.startFileSubmit(bundle);
      fileOps.continueFileSubmit(contents.getBytes("UTF-8"));
      return (StaticFile) fileOps.finishFileSubmit();
    } catch (Exception ex) {
      throw CMSException.getOne(this, ex);
    }
  }

  // insert content into existing static file
  private StaticFile updateStaticFile(StaticFile sfile, String projectPath,
      String contents) throws CMSException {
    try {
      StaticFileBundle bundle = new StaticFileBundle();
      bundle.setProjectPath(projectPath);
      bundle.setPlacementPath(projectPath);
      bundle.setDeploymentType("CMSNative");
      sfile.setBundle(bundle);
      IFileOps fileOps = getCMSOps().getFileOps();
      // Submits new content against the existing file's id rather than creating a new file.
      fileOps.startFileSubmitWithId(sfile.getId());
      fileOps.continueFileSubmit(contents.getBytes("UTF-8"));
      return (StaticFile) fileOps.finishFileSubmit();
    } catch (Exception ex) {
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Runs the definition through the engine adapter for this CMS component and encrypts passwords
   * in the parsed document. The stored text is the re-serialized document, not the caller's
   * string.
   */
  private String updateProgXML(String progXML) throws CMSException {
    String updatedXML = null;
    try {
      updatedXML = PWSWfEngineAdapter
          .updateXmlDef(CMSLocalData.getCMSComp(), progXML);
    } catch (Exception ex) {
      throw CMSException.getOne(this, ex);
    }

    PWSProgImplXMLDoc xmlDoc = new PWSProgImplXMLDoc(updatedXML, null, null);
    try {
      xmlDoc.encryptPW();
    } catch (Exception ex) {
      throw CMSException.getOne(this, ex);
    }

    StringWriter strWrtr = new StringWriter();
    xmlDoc.writeParsedXML(strWrtr);
    String xmlStr = strWrtr.toString();
    return xmlStr;
  }

  /**
   * Creates the program record for a program definition file and imports
   * the program.
   * 
   * @param xmlId
   *            id for xml program def
   * @param recordProjPath
   *            project for the program record
   * @return id of the imported program object
   */
  public ObjectId importProgram(Environ env, ObjectId xmlId,
      String recordProjPath) throws CMSException {
    ObjectId progRecId = null;
    try {
      Record progRec = createRecord(env, xmlId, recordProjPath, null);
      progRecId = progRec.getId();
      WfOpsBm wfOpsBm = WfOpsBm.getInstance(env);
      wfOpsBm.importProgram(env, progRecId);
      return progRecId;
    } catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  private Record createRecord(Environ env, ObjectId xmlId, String recordProjPath,
      ObjectId recordId) throws CMSException {

    RecordSourceTypeInfo rsTypeInfo = new RecordSourceTypeInfo();
    ObjectId rsId = rsTypeInfo.findIdByName(env, PWS_PROG_IMPL_RECORDSRC);

    // The record key is the definition file id as a string. getXMLFile rebuilds the id from
    // key[0], so the two must stay in step.
    Object[] key = new Object[1];
    key[0] = xmlId.toString();

    RecordBundle recBundle = new RecordBundle();
    // If recordId is null, no id is set and the new record gets whatever id creation assigns.
    if (recordId != null) {
      recBundle.setId(recordId);
    }
    recBundle.setRecordSourceId(rsId);
    recBundle.setProjectPath(recordProjPath);
    recBundle.setKey(key);

    RecordTypeInfo recTypeInfo = new RecordTypeInfo();
    Record progRec = null;
    try {
      progRec = (Record) recTypeInfo.create(recBundle, true);
      return progRec;
    } catch (Exception ex) {
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Returns the record only when id has the Record type and resolves to a record of source
   * PWS_PROG_IMPL_RECORDSRC. Every other case, including any exception, gives null, so a bad recId
   * leads to a new record being created.
   */
  private Record getRecord(ObjectId id) {
    try {
      if (id == null) {
        return null;
      }
      // Check record type
      if (!id.getObjectType().equals(CMSConstants.Record.TYPE)) {
        return null;
      }

      // Continue the checks only if it is a Record Object
      Record programRecord = (Record) getCMSOps().findObjectById(id);
      if (programRecord == null) {
        return null;
      }

      // Only the record source id is fetched from the record, and then only the name from the
      // record source.
      RecordBundleFlags flags = new RecordBundleFlags();
      flags.setRecordSourceId();
      RecordBundle bundle = (RecordBundle) programRecord.getBundle(flags);
      ObjectId rsId = bundle.getRecordSourceId();

      RecordSourceBundleFlags rsFlags = new RecordSourceBundleFlags();
      rsFlags.setName();
      RecordSourceBundle rsBundle = (RecordSourceBundle) getCMSOps().getBundle(rsId,
          rsFlags);
      String rsName = rsBundle.getName();

      if (rsName.equals(PWS_PROG_IMPL_RECORDSRC)) {
        return programRecord;
      }

    } catch (Exception e) {
      if (log.isDebugEnabled()) {
        log.debug("isValidProgramRecord exception: ", e);
      }
      return null;
    }
    return null;
  }

  /**
   * A null record gives a null file. Otherwise key[0] leads to the static file, and failures are
   * rethrown rather than turned into null.
   */
  private StaticFile getXMLFile(Record programRecord) throws CMSException {
    try {
      if (programRecord == null) {
        return null;
      }

      RecordBundleFlags flags = new RecordBundleFlags();
      flags.setKey();
      RecordBundle bundle = (RecordBundle) programRecord.getBundle(flags);
      Object[] key = bundle.getKey();
      ObjectId xmlId = new ObjectId(key[0].toString());
      StaticFile xmlFile = (StaticFile) getCMSOps().findObjectById(xmlId);
      return xmlFile;

    } catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
  }

  /**
   * Prefers the injected local interface; otherwise the remote interface is looked up through JNDI
   * on every call.
   */
  protected ICMSOps getCMSOps() throws CMSException {
    try {
      if (cmsOpsLocal != null) {
        return cmsOpsLocal;
      }
      HomeFactory hf = CMSServerHomeFactory.getInstance();
      ICMSOps cmsOps = (ICMSOpsRemote) hf.getJNDIContext().lookup(ICMSOpsRemote.JNDI);
      return cmsOps;
    } catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
  }

}

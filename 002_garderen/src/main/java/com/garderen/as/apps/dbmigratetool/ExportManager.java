/*
 * Exports the reference rows of published objects as XML, one file per stage and CDS pair. It
 * covers each delivery stage, or one chosen stage, and each CDS id of that stage, and it skips
 * objects whose snapshot ids already appear in the endpoint manifest of that CDS. go() walks the
 * stages. For each pair, processStage starts a QueuePoller thread that owns the output file, while
 * processPublishedObjects reads the stage manifest on the calling thread and pushes one VcmObject
 * per record onto the shared queue qrefs. References are copied from vgnReferenceMap when the
 * published copy is current; otherwise they are recomputed by parsing the record's snapshot file
 * against its record-source schema. Schemas, object type names, data source names and table sets
 * are cached in static maps shared by all instances.
 */
package com.garderen.as.apps.dbmigratetool;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.DataSourceComponent;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLColumn;
import com.garderen.cms.client.common.XMLRowValues;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.deployment.epagent.dagent.RSCacheEntry;
import com.garderen.cms.server.dao.XMLConnection;
import com.garderen.cms.server.dao.XMLReference;
import com.garderen.cms.server.dao.XMLTable;
import com.garderen.cms.server.dao.XMLTableSet;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.config.upgrade.cli.ObjectFactory;
import com.garderen.config.upgrade.cli.VcmObject;
import com.garderen.config.upgrade.cli.VcmObjectList;
import com.garderen.config.upgrade.cli.VgnAsMoMetaData;
import com.garderen.config.upgrade.cli.VgnReferenceMap;
import com.garderen.config.upgrade.cli.VgnReferenceMapList;
import com.garderen.logging.context.ConsoleLoggerFactory;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;

/**
 * The Class ExportManager.
 */
public class ExportManager {

    /** The logger. */
    private static ContextLogger logger = ConsoleLoggerFactory.getConsoleAppenderLogger(ExportManager.class.getName());

    /** The Constant SELECT_FROM_STAGE_MANIFEST. */
    private static String SELECT_FROM_STAGE_MANIFEST = " SELECT stageId, objId, snapId, mom.objectTypeId, cms.pubModCount1, "
            + "cms.pubModCount2, sm.pubModCount1, sm.pubModCount2, rec.recordSource, oss.creationDate "
            + "FROM vgnStageManifest sm, vgnAsMoMetaData mom, vgnCMSObject cms, vgnObjectSnapshotSet oss, vgnRecord rec "
            + "where sm.objId=mom.contentMgmtId AND sm.objId=cms.id AND mom.contentMgmtId=oss.obj AND sm.snapId=oss.snapshot"
            + " AND rec.id=cms.id";


    /** The Constant SELECT_FROM_STAGE_MANIFEST_PER_STAGE. */
    private static String SELECT_FROM_STAGE_MANIFEST_PER_STAGE = " SELECT stageId, objId, snapId, mom.objectTypeId, cms.pubModCount1, "
            + "cms.pubModCount2, sm.pubModCount1, sm.pubModCount2, rec.recordSource, oss.creationDate "
            + "FROM vgnStageManifest sm, vgnAsMoMetaData mom, vgnCMSObject cms, vgnObjectSnapshotSet oss, vgnRecord rec "
            + "WHERE sm.stageId = ? AND sm.objId=mom.contentMgmtId AND sm.objId=cms.id AND mom.contentMgmtId=oss.obj " +
            		"AND sm.snapId=oss.snapshot"
            + " AND rec.id=cms.id";

    /** The Constant SELECT_FROM_VGN_REFERENCE_MAP. */
    private static String SELECT_FROM_VGN_REFERENCE_MAP = "SELECT referrerId, referentId, recordSourceId, referenceName, type, "
            + "publishPolicy, unpublishPolicy FROM vgnReferenceMap WHERE referrerId = ?";

    /** The Constant SELECT_CTMGMT_ID_OTHERS. */
    private static String SELECT_CTMGMT_ID_OTHERS = "select contentMgmtId from vgnAsMoMetaData where name =?";

    /** The Constant SELECT_CTMGMT_ID_OBJTYPE. */
    private static String SELECT_CTMGMT_ID_OBJTYPE = "select contentMgmtId from vgnAsMoMetaData A, vgnAsMoMap B where " +
    		"B.recordId = A.contentMgmtId and B.keyString1 =?";

    /** The Constant SELECT_RCSR_DATASOURCE. */
    private static String SELECT_RCSR_DATASOURCE = "select dataSource from vgnRecordSource where id = ?";

    /** The Constant SELECT_SF_ID. */
    private static String SELECT_SF_ID = "select id from vgnAsStaticFileRef where placementPath = ?";

    /** The Constant SELECT_EP_INFO. */
    private static String SELECT_EP_INFO = "select id, cdsId  from vgnEpInfo";

    /** The Constant DEFAULT_CHUNK_SIZE. */
    private static int DEFAULT_CHUNK_SIZE = 1000;

    /** The Constant DEFAULT_WORKING_DIR. */
    private static final String DEFAULT_WORKING_DIR = "../../../vcm/inst-vgninst";

    /** The Constant REF_MAP_EXPORT_FILE_NAME. */
    private static final String REF_MAP_EXPORT_FILE_NAME = "ReferenceMapExport.xml";

    /** The Constant FILE_SEPERATOR. */
    private static final String FILE_SEPERATOR = "-";

    /** The Constant RECORD_SNAPSHOT_DIR. */
    private static final String RECORD_SNAPSHOT_DIR = "__vgnRecords";

    /** The Constant FILE_SOURCE_DIR. */
    private static final String FILE_SOURCE_DIR = "file_source";

    /** The Constant OBJ_TYPE_ID. */
    private static final String OBJ_TYPE_ID = "objectTypeId";

    /** The Constant OBJ_TYPE. */
    private static final String OBJ_TYPE = "objectType";

    /** The Constant CONTENT_TYPE_ID. */
    private static final String CONTENT_TYPE_ID = "contentTypeId";
    
    /** The Constant JAXB_CLASS_DIR. */
    private static final String JAXB_CLASS_DIR = "com.garderen.config.upgrade.cli";
    
    /** The Constant JAXB_FRAGMENT. */
    private static final String JAXB_FRAGMENT = "jaxb.fragment";
    
    /** The Constant MANAGEMENT_STAGE_NAME. */
    private static final String MANAGEMENT_STAGE_NAME = "mgmt";
    
    /** The RSCache dir. */
    private static String rsCacheDir = null;

    /** The snap shot dir path. */
    private static String snapShotDirPath = null;

    /** The working dir. */
    private static String workingDir = null;

    /** The m lock. */
    public static Object mLock = new Object();

    /** The m stage id. */
    private String mStageId = null;

    /** The m stage name. */
    private String mStageName = null;

    /** The stage info. */
    private static Map<String, String> stageInfo;

    /** The rcsr data source names. */
    private static Map<String, String> rcsrDataSourceNames = new HashMap<String, String>();

    /** The ref count. */
    private int refCount = 0;

    /** The qrefs. */
    private BlockingQueue<VcmObject> qrefs = null;

    /** The obj type rec source schema map. */
    private static Map<String, String> objTypeRecSourceSchemaMap = new HashMap<String, String>(60);

    /** The obj type names map. */
    private static Map<String, String> objTypeNamesMap = new HashMap<String, String>(60);

    /** The table set map. */
    private static Map<String, XMLTableSet> tableSetMap = new HashMap<String, XMLTableSet>(60);

    /** The db computed references. */
    private List<VgnReferenceMap> dbComputedReferences = null;

    /** The snap computed references. */
    private List<VgnReferenceMap> snapComputedReferences = null;

    /** The poller. */
    QueuePoller poller = null;

    /** The system conn. */
    private Connection systemConn = null;

    /** The ds resources map. */
    private Map dsResourcesMap = null;

    /** The content conn map. */
    private Map<String, Connection> contentConnMap = new HashMap<String, Connection>();

    /** The stage cds info. */
    private Map<String, HashMap> stageCDSInfo = new HashMap<String, HashMap>();

    /** The cds ep info. */
    private Map<String, ArrayList> cdsEpInfo = new HashMap<String, ArrayList>();

    /** The manifest dir path. */
    private String manifestDirPath;

    /** The Constant MANIFEST_DIR_PATH. */
    private static final String MANIFEST_DIR_PATH = "manifestDir";

    /** The Constant BATCH_SIZE_PROPS. */
    private static final String BATCH_SIZE_PROPS = "batchSize";

    /** The chunk size. */
    private int chunkSize = DEFAULT_CHUNK_SIZE;

    /** The hidden computed reference names. */
    private static Set<String> hiddenComputedReferenceNames = new HashSet<String>();

    static {
        hiddenComputedReferenceNames.add(OBJ_TYPE_ID);
        hiddenComputedReferenceNames.add(OBJ_TYPE);
    }

    /**
     * Instantiates a new export manager for per stage.
     *
     * @param mPropFile the m prop file
     */
    public ExportManager(String stageId, String stageName, String mPropFile) {
        // A null stageId makes go() export every stage in stageInfo except the one named mgmt; a
        // non-null id restricts go() to that single stage.
        mStageId = stageId;
        mStageName = stageName; 
    	// The paths assigned in this block are static fields, so the most recently constructed
    	// ExportManager decides workingDir, rsCacheDir and snapShotDirPath for all instances and
    	// for the static helpers getRecordSourceSchema and getSnapshotFilePath.
    	try {
            // Load the properties configured by the user.
            Properties props = load(mPropFile);
            // Get the Working Directory property.
            workingDir = props.getProperty("com.garderen.workingDir");
            // Use default working directory if working directory not set in the properties.
            if (workingDir == null) {
                // The default is a relative path, so it resolves against the process's current
                // directory.
                workingDir = DEFAULT_WORKING_DIR;
            }
            // Get the environment name property.
            String instanceName = props.getProperty("instanceName");
            // Initialize the RSChache Directory from the working directory and environment name property. 
            rsCacheDir = workingDir + "/cfgagent/vcm-" + instanceName
                    + "/cdsvcs/stage-mgmt/cds-mgmt/cda-mgmt/working/RSCache";
            
            // The RSCache directory holds serialized RSCacheEntry objects, which
            // getRecordSourceSchema scans to find a schema by object type name. For example,
            // working dir w and instanceName i give
            // w/cfgagent/vcm-i/cdsvcs/stage-mgmt/cds-mgmt/cda-mgmt/working/RSCache.
            File dir = new File(rsCacheDir);
            // If the RSCache directory does not exists then exit the application from the proper way.
            if (!dir.exists() || !dir.isDirectory()) {
                MsgObject msgObj = DBMigrateToolMsg.getMsgObject("15",
                        rsCacheDir);
                logger.error(msgObj.localize());
                // System.exit ends the JVM here, so the catch below never sees this case and no
                // later field is assigned.
                System.exit(1);
            }
            if (logger.isDebugEnabled()) {
                logger.debug(" Path of the RSCache Directory: " + rsCacheDir);
            }
                        
            // manifestDir is optional. When it is absent or blank, manifestDirPath stays null and
            // QueuePoller writes its export file relative to the current directory.
            String manDirPath = props.getProperty(MANIFEST_DIR_PATH);

            if (manDirPath != null && manDirPath.trim().length() != 0) {
                // If the directory path of the property vgndbmigratetool.properties is not blank and 
                // does not exists then exit the application from the proper way.               
                File manifestDir = new File(manDirPath);
                
                if (!manifestDir.exists() || !manifestDir.isDirectory()) {
                    MsgObject msgObj = DBMigrateToolMsg.getMsgObject("18",
                            manDirPath);
                    logger.error(msgObj.localize());
                    // A non-blank manifestDir that is not an existing directory is fatal, while an
                    // absent one is not.
                    System.exit(1);
                }
                manifestDirPath = manDirPath;
                if (logger.isDebugEnabled()) {
                    logger.debug(" Path of the Manifest Directory: " + manifestDirPath);
                }
            }
            
            String chunkSizeProps = props.getProperty(BATCH_SIZE_PROPS);
            if (chunkSizeProps != null && chunkSizeProps.trim().length() != 0) {
                // batchSize sets both the progress-log interval in processPublishedObjects and the
                // number of VcmObjects per VcmObjectList element in serializeBatch. A value that
                // is not an integer throws here, the catch below logs it, and chunkSize keeps its
                // default of 1000.
                chunkSize = Integer.parseInt(chunkSizeProps);
            }
            // Get the source directory for file source snapshot.
            snapShotDirPath = workingDir + File.separator + FILE_SOURCE_DIR + File.separator + RECORD_SNAPSHOT_DIR +
            		File.separator;
        } catch (Exception ex) {
            // Errors are only logged, so the constructor returns normally and later calls run with
            // whatever fields were set before the failure.
            logger.error("Error in the constructor - ExportManager:", ex);
        }
    }

    /**
     * Load.
     *
     * @param fileName the file name
     * @return the properties
     */
    private Properties load(String fileName) {
        // A missing or unreadable file is logged and an empty Properties object is returned, so
        // the constructor continues with its defaults rather than failing.
        Properties props = new Properties();
        try {
            FileInputStream fin = new FileInputStream(new File(fileName));
            props.load(fin);
        } catch (Exception ex) {
            logger.error("Error while loading the vgndbmigratetool properties file.", ex);
        }
        return props;
    }

    /**
     * Initialize db connection.
     */
    private void initializeDBConnection() {
        if (logger.isDebugEnabled()) {
            logger.debug(" Initializing the DB Connection");
        }
        // If system connection is already open then simply return.
        if (systemConn != null) {
            // initialize() is called again after every CDS pass, and this early return makes those
            // calls reuse the same read-only system connection for the whole run. The connection
            // is closed only in go()'s finally block.
            return;
        }
        try {
            // Get the AppSvcs Resource database bundle.
            AppSvcsComponent appsvcsComp = ConfigUtil.getASComponent();
            // The system connection is built from the JDBC settings of the AppSvcs Resource
            // bundle; getSplitDBResourceMap leaves out that same resource name when collecting
            // content databases.
            JDBCComponent jdbcComp = (JDBCComponent) appsvcsComp.getJDBCComponent(
                    "AppSvcs Resource").getRealComp();

            try {
                String driverClass = jdbcComp.getDriverClass();
                String driverURL = jdbcComp.getDriverURL();
                Properties driverProps = jdbcComp.getDriverProperties();

                // load the database driver
                try {
                    // A driver that fails to load is only logged. getConnection below then throws
                    // SQLException if no registered driver accepts the URL, and that exception is
                    // logged too.
                    Class.forName(driverClass).newInstance();
                } catch (Exception ex) {
                    logger.error("Check classpath. Cannot load db driver: " + driverClass, ex);
                }

                if (logger.isDebugEnabled()) {
                    logger.debug("Sucessfully loaded the Stage Database Driver ");
                }

                if (driverProps != null && driverProps.size() > 0) {
                    systemConn = DriverManager.getConnection(driverURL, driverProps);
                } else {
                    systemConn = DriverManager.getConnection(driverURL);
                }
                // Every statement issued through this connection in the class is a SELECT, so the
                // connection is opened read-only.
                systemConn.setReadOnly(true);

            } catch (SQLException e) {
                logger.error("Driver loaded, but cannot connect to db: " + jdbcComp.getDriverClass()
                        + jdbcComp.getDriverURL() + jdbcComp.getDriverProperties(), e);
            }
            // Initiate the resources for a split system.
            if (dsResourcesMap == null) {
                // This map is built once per instance. The call also opens one connection per
                // split content resource into contentConnMap, and go() closes those connections at
                // the end.
                dsResourcesMap = getSplitDBResourceMap();
            }
        } catch (Exception e) {
            logger.error("Error while initializing the Database Connection.", e);
        }
    }

    /**
     * Gets the stage info.
     *
     * @return the stage info
     */
    public static Map<String, String> getStageInfo() {
        // Returns the static map set by setStageInfo, keyed by stage id with stage names as
        // values; it is null until set.
        return stageInfo;
    }

    /**
     * Sets the stage info.
     *
     * @param stageInfo the stage info to set
     */
    public static void setStageInfo(Map<String, String> stageInfo) {
        // This must be called before go(). go() iterates the map when no stage id was given, and
        // processStage reads stage names from it in both modes.
        ExportManager.stageInfo = stageInfo;
    }

    /**
     * Initialize.
     */
    private void initialize() {
        // initialize() runs before the first stage and again after each CDS pass. initializeProps
        // resets the per-pass lists and queue, while the connection, CDS map and EP map are loaded
        // once and then reused because each guard finds them already set.
        initializeProps();
        initializeDBConnection();

        if (stageCDSInfo.size() <= 0) {
            // stageCDSInfo maps a stage id to a map from CDS id to CDS name; go() iterates the
            // inner keys and processStage reads the names.
            stageCDSInfo = UpgradeConsoleDBUtil.getCDSInfo();
        }
        if (cdsEpInfo.size() <= 0) {
            // cdsEpInfo groups EP ids by CDS id. getEpManifest uses it to list the snapshots that
            // a CDS's EPs already hold.
            cdsEpInfo = getEpInfo();
        }
    }

    /**
     * Initialize props.
     */
    private void initializeProps() {
        // These two lists only feed the counts in processStage's debug log; the exported objects
        // travel through qrefs.
        dbComputedReferences = new ArrayList<VgnReferenceMap>(200);
        snapComputedReferences = new ArrayList<VgnReferenceMap>(200);
        // Each pass gets a new queue, so the next QueuePoller does not see objects left from the
        // previous CDS, whose poller drained its own queue in stopPolling.
        qrefs = new LinkedBlockingQueue<VcmObject>();
        // serializeBatch increments refCount and stopPolling logs it, so the total restarts at
        // zero for each output file.
        refCount = 0;
    }

    /**
     * Computes and exports the references for the configured stage, or for all delivery stages if none is set.
     */
    public void go() {
        try {
            // This must run first so that systemConn, stageCDSInfo and cdsEpInfo exist before any
            // stage is processed.
            initialize();
            if (mStageId == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(" ---------Computing the References for All Delivery Stages -------");
                }
                for (String stageId : stageInfo.keySet()) {
                    // The mgmt check compares the stage name stored in stageInfo, not the stage
                    // id.
                    if (MANAGEMENT_STAGE_NAME.equals(stageInfo.get(stageId))) {
                        continue;
                    }
                    HashMap<String, String> cdsInfo = stageCDSInfo.get(stageId);
                    for (String cdsId : cdsInfo.keySet()) {
                        // Each stage and CDS pair produces its own export file. The initialize()
                        // call after it resets the queue and reference lists so the next pair
                        // starts empty.
                        processStage(stageId, cdsId);
                        initialize();
                    }
                }
                if (logger.isDebugEnabled()) {
                    logger.debug(" ------ End of Computing the References for All Delivery Stages -------");
                }
            } else {
                // With a fixed stage id the mgmt filter does not apply, and every CDS id
                // registered for that stage is processed.
                HashMap<String, String> cdsInfo = stageCDSInfo.get(mStageId);
                for (String cdsId : cdsInfo.keySet()) {
                    processStage(mStageId, cdsId);
                    initialize();
                }
            }
        } finally {
            // This runs even if a pass throws. It closes the system connection and each content
            // connection that getSplitDBResourceMap put into contentConnMap.
            JDBCOps.closeIgnoreFailure(systemConn);
            for (Connection conn : contentConnMap.values()) {
                JDBCOps.closeIgnoreFailure(conn);
            }
        }
    }

    /**
     * Process stage.
     * 
     * @param stageId
     *            the stage id
     * @param cdsId
     *            the cds id
     */
    private void processStage(String stageId, String cdsId) {
        // The stage and CDS names only label the log lines and the output file; the ids drive the
        // queries.
        String stageName = stageInfo.get(stageId);
        String cdsName = (String) stageCDSInfo.get(stageId).get(cdsId);

        if (logger.isInfoEnabled()) {
            logger.info("");
            logger.info(" ------Started Export of References for CDS: " + cdsName + " of Stage: " + stageName);
        }
        try {
            long t1 = System.currentTimeMillis();

            // The poller's constructor opens the output file and writes the Metadata start
            // element, so the poller must exist before anything is queued. For stage live and CDS
            // c1 the file is live-c1-ReferenceMapExport.xml.
            poller = new QueuePoller(stageName + FILE_SEPERATOR + cdsName);
            poller.start();
            // This runs on the current thread and fills qrefs, while the poller thread drains the
            // queue every four seconds.
            processPublishedObjects(stageId, cdsId);

            // stopPolling runs on this thread. It drains and writes whatever is still queued, then
            // closes the Metadata element and the stream.
            poller.stopPolling();
            long t2 = System.currentTimeMillis();
            // Integer division reports whole seconds, so a pass of 2999 ms logs 2 secs.
            logger.info(" Time taken to process the Export: " + (t2 - t1) / 1000 + " secs");

            if (logger.isDebugEnabled()) {
                logger.debug("References computed from DataBase:" + dbComputedReferences.size()
                        + ", Snapshot based references:: " + snapComputedReferences.size());
            }
        } catch (Exception ex) {
            // Exceptions are printed rather than rethrown, so go() moves on to the next CDS.
            ex.printStackTrace();
        }
        if (logger.isInfoEnabled()) {
            logger.info("---------- End of Reference Computation for CDS: " + cdsName + " of Stage: " + stageName);
        }
    }

    /**
     * Gets the record source schema.
     * 
     * @param otName
     *            the ot name
     * @return the record source schema
     */
    private static String getRecordSourceSchema(String otName) {
        // Returns the schema of the RSCache entry whose name equals the object type name, and
        // caches hits in a static map. A miss is not cached, so an unknown name rescans the
        // directory on every call.
        String schema = null;
        if ((schema = objTypeRecSourceSchemaMap.get(otName)) != null) {
            return schema;
        }

        File dir = new File(rsCacheDir);

        if (dir.exists() && dir.isDirectory()) {
            String[] fileNames = dir.list();
            // Every file is deserialized even after a match. If several entries share the name,
            // the last one in the order returned by dir.list() wins.
            for (int i = 0; i < fileNames.length; i++) {
                String rsCacheFile = rsCacheDir + File.separator + fileNames[i];
                RSCacheEntry rsce = (RSCacheEntry) readObjectFromFile(rsCacheFile);
                String rsName = rsce.getName();
                if (otName.equals(rsName)) {
                    schema = rsce.getSchema();
                    objTypeRecSourceSchemaMap.put(otName, schema);
                }
            }
        }
        return schema;
    }

    /**
     * Read object from file.
     * 
     * @param fileName
     *            the file name
     * @return the object
     */
    private static Object readObjectFromFile(String fileName) {
        // Reads the whole file with Java deserialization; any failure is logged and null is
        // returned.
        Object obj = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = new FileInputStream(fileName);
            ois = new ObjectInputStream(fis);
            obj = ois.readObject();
        } catch (Exception ex) {
            logger.error("Error while reading the file from RSCache Directory:readObjectFromFile().", ex);
        } finally {
            try {
                if (null != fis) {
                    fis.close();
                }
                if (null != ois) {
                    ois.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return obj;
    }

    /**
     * Process published objects.
     * 
     * @param stageId
     *            the stage id
     * @param cdsId
     *            the cds id
     * @return the sets the
     */
    private Set<VcmObject> processPublishedObjects(String stageId, String cdsId) {

        String referrerId = null;
        String snapId = null;
        String objectTypeId = null;
        String rcrdSrcId = null;
        Timestamp snapCreateDate = null;
        // Objects are both collected in this set, whose size is logged at the end, and queued for
        // the poller.
        Set<VcmObject> vcmObjects = new HashSet<VcmObject>(chunkSize);
        ResultSet rs = null;
        PreparedStatement ps = null;

        try {
            // go() always passes a non-null stage id, so the per-stage query is the one it uses.
            // The null branch selects the manifest rows of all stages.
            if (null == stageId) {
                ps = systemConn.prepareStatement(SELECT_FROM_STAGE_MANIFEST);
            } else {
                ps = systemConn.prepareStatement(SELECT_FROM_STAGE_MANIFEST_PER_STAGE);
                ps.setString(1, stageId);
            }
            // fetching all the snapshots in given EP to avoid duplicates
            List<String> snapIdsList = getEpManifest(cdsId);
            // snapIdsList, fetched just above, holds the snapshot ids already recorded for the EPs
            // of this CDS. Manifest rows whose snapId is in that list are skipped, and contains()
            // scans the list once per row.
            rs = ps.executeQuery();
            VcmObject vcmObject = null;

            int i = 0;
            int smPubModCount1 = 0;
            int smPubModCount2 = 0;
            int cmsPubModCount1 = 0;
            int cmsPubModCount2 = 0;

            while (rs.next()) {
                snapId = rs.getString(3);
                // Rows with a null snapId are skipped along with those the EPs already hold.
                if (snapId != null && !snapIdsList.contains(snapId)) {
                    stageId = rs.getString(1);
                    referrerId = rs.getString(2);
                    objectTypeId = rs.getString(4);
                    cmsPubModCount1 = rs.getInt(5);
                    cmsPubModCount2 = rs.getInt(6);
                    smPubModCount1 = rs.getInt(7);
                    smPubModCount2 = rs.getInt(8);
                    rcrdSrcId = rs.getString(9);
                    snapCreateDate = rs.getTimestamp(10);
                    boolean isStale = false;

                    // An object is stale when either pubModCount in vgnCMSObject is ahead of the
                    // one recorded in vgnStageManifest. For example, 5/2 against 4/2 is stale, so
                    // its references are recomputed from the snapshot file; 4/2 against 4/2 reads
                    // them from vgnReferenceMap.
                    if (cmsPubModCount1 > smPubModCount1 || cmsPubModCount2 > smPubModCount2)
                        isStale = true;

                    vcmObject = processRecord(referrerId, snapId, objectTypeId, isStale, rcrdSrcId, snapCreateDate);
                    // processRecord returns null only when the object type id is null, and such
                    // rows are neither counted nor queued.
                    if (vcmObject == null)
                        continue;

                    vcmObjects.add(vcmObject);

                    // Taking mLock keeps this add from interleaving with the poller's drainTo,
                    // which takes the same lock.
                    synchronized (mLock) {
                        qrefs.add(vcmObject);
                    }
                    i++;
                    // With chunkSize 1000, a progress line appears after 1000, 2000 and so on
                    // queued objects.
                    if ((i % chunkSize) == 0) {
                        logger.info("Exporting " + (i) + " objects.");
                    }
                }
            }
            logger.info("");
            logger.info(" Total number of objects that have been processed by the tool :: " + vcmObjects.size());
            logger.info("");
        } catch (SQLException ex) {
            logger.error("SQLException:processPublishedObjects().", ex);
        } catch (Exception ex) {
            logger.error("Error:processPublishedObjects().", ex);
        } finally {
            // The statement is closed here whatever happened. The queued objects are still written
            // by stopPolling after this method returns.
            JDBCOps.closeIgnoreFailure(rs);
            JDBCOps.closeIgnoreFailure(ps);
        }
        return vcmObjects;
    }

    /**
     * Process record.
     * 
     * @return the vcm object
     */
    private VcmObject processRecord(String contentMgmtId, String snapId, String objectTypeId, boolean stale,
            String rcrdSrcId, Timestamp snapCreateDate) {
        // Each branch below adds one VgnReferenceMapList to the object, and serializeBatch counts
        // references only in the list at index 0.
        VcmObject object = new VcmObject();
        object.setContentMgmtId(contentMgmtId);
        // A null type id drops the record, and processPublishedObjects then skips it.
        if (objectTypeId == null) {
            return null;
        }
        populateMetaDataFromDB(object, snapCreateDate);
        // Non-stale objects reuse the rows already stored in vgnReferenceMap. Stale ones are
        // recomputed from the snapshot file, whose path is built from snapId and the record source
        // id.
        if (!stale) {
            populateReferenceDataFromDB(object, snapId);
        } else {
            String sourceFile = getSnapshotFilePath(snapId, rcrdSrcId);
            File snapFile = new File(sourceFile);
            if (snapFile.exists()) {
                populateReferenceDataFromSnapshot(object, snapId, objectTypeId, rcrdSrcId, snapFile);
            } else {
                logger.warn("WARN: Snapshot could not be found for :" + contentMgmtId
                        + ", skipping the reference resolution.");
                if (logger.isDebugEnabled()) {
                    logger.debug("WARN: Snapshot File could not be found in the following path: "
                            + snapFile.getAbsolutePath()
                            + ", it is because of the structural changes done during upgrade. These warnings can be ignored.");
                }
                // An empty list is still added, so the object is exported with no references
                // instead of being dropped.
                object.getVgnReferenceMapList().add(new VgnReferenceMapList());

            }
        }
        return object;
    }

    /**
     * Populate meta data from db.
     * 
     * @param object
     *            the object
     * @param snapCreateDate
     *            the snap create date
     */
    private void populateMetaDataFromDB(VcmObject object, Timestamp snapCreateDate) {
        // Only the last publish date is set, as the snapshot creation time in epoch milliseconds;
        // for example, a timestamp 1.5 s after the epoch becomes "1500".
        VgnAsMoMetaData metaData = new VgnAsMoMetaData();
        metaData.setLastPublishDate(String.valueOf(snapCreateDate.getTime()));
        object.getVgnAsMoMetaData().add(metaData);
    }

    /**
     * Populate reference data from snapshot.
     * 
     * @param object
     *            the object
     * @param snapId
     *            the snap id
     * @param objId
     *            the obj id
     * @param recordSourceId
     *            the record source id
     * @param snapShotFile
     *            the snap shot file
     */
    private void populateReferenceDataFromSnapshot(VcmObject object, String snapId, String objId,
            String recordSourceId, File snapShotFile) {

        if (logger.isDebugEnabled()) {
            logger.debug(" in populateReferenceDataFromSnapshot for ::" + object.getContentMgmtId() + snapId);
        }
        // The set starts empty, so an empty reference list is still attached to the object when
        // the schema or record source id is missing or when any step throws.
        Set<VgnReferenceMap> computedReferences = new HashSet<VgnReferenceMap>();
        String schema = null;
        String objTypeName = null;
        String contentMgmtId = object.getContentMgmtId();
        try {
            // objId carries the object type id passed in by processRecord. Its name is fetched
            // from vgnAsObjectType and kept in a static map once found.
            objTypeName = objTypeNamesMap.get(objId);
            if (objTypeName == null) {
                objTypeName = getOTName(objId);
                objTypeNamesMap.put(objId, objTypeName);
            }

            // The object type name doubles as the RSCache entry name for the schema lookup;
            // without a schema no references are computed.
            schema = getRecordSourceSchema(objTypeName);
            if (schema != null && recordSourceId != null) {
                // Each record source's data source name is fetched once and kept for the run. A
                // null result is kept as well, because containsKey still finds the key.
                if (!rcsrDataSourceNames.containsKey(recordSourceId)) {
                    rcsrDataSourceNames.put(recordSourceId, getRCSRDataSourecName(recordSourceId));
                }

                Connection contentConn = null;
                String dataSourceName = rcsrDataSourceNames.get(recordSourceId);
                // Data sources that are not in the split resource map are read through the system
                // connection. Otherwise the connection is looked up in contentConnMap by the
                // resource name that the map gives for the data source.
                if (!dsResourcesMap.containsKey(dataSourceName)) {
                    contentConn = systemConn;
                } else {
                    // The lookup runs from record source id to data source name via
                    // vgnRecordSource, then to resource name via dsResourcesMap, then to the open
                    // connection via contentConnMap.
                    contentConn = contentConnMap.get(dsResourcesMap.get(dataSourceName));
                }

                XMLTableSet ts = tableSetMap.get(recordSourceId);

                if (ts == null) {
                    // One XMLTableSet per record source id is built from the schema and validated
                    // against both connections. It is then reused for every later snapshot of that
                    // record source, across stages and instances, because the map is static.
                    ts = new XMLTableSet(new ObjectId(recordSourceId), schema);
                    ts.validate(contentConn, systemConn, objTypeName);
                    tableSetMap.put(recordSourceId, ts);
                }
                // Parses the snapshot file through the table set and resolves each reference
                // column to a referent id.
                computedReferences = computeReferences(contentConn, contentMgmtId, ts, snapShotFile, recordSourceId, snapId);
            }
        } catch (Exception ex) {
            logger.error(" Error while computing references from Snapshot:populateReferenceDataFromSnapshot(). ", ex);
        }

        VgnReferenceMapList refMapList = new VgnReferenceMapList();
        refMapList.getVgnReferenceMap().addAll(computedReferences);
        object.getVgnReferenceMapList().add(refMapList);
        // Only the size of this list is used, in processStage's debug log.
        snapComputedReferences.addAll(computedReferences);
    }

    /**
     * Populate reference data from db.
     * 
     * @param object
     *            the object
     * @param snapId
     *            the snap id
     */
    private void populateReferenceDataFromDB(VcmObject object, String snapId) {

        if (logger.isDebugEnabled()) {
            logger.debug(" Picking the data from db for referrerId : " + object.getContentMgmtId() + " snapId "
                    + snapId);
        }
        // Each vgnReferenceMap row of the referrer is copied with the manifest's snapId added. If
        // reading fails, the error is logged and the rows read before the failure are still
        // attached.
        Set<VgnReferenceMap> refRows = new HashSet<VgnReferenceMap>();
        ResultSet rs = null;
        PreparedStatement ps = null;

        try {
            // The query filters on referrer id only. The object takes this path only when neither
            // pubModCount in vgnCMSObject is ahead of the stage manifest.
            ps = systemConn.prepareStatement(SELECT_FROM_VGN_REFERENCE_MAP);
            ps.setString(1, object.getContentMgmtId());
            rs = ps.executeQuery();
            while (rs.next()) {
                VgnReferenceMap refRow = new VgnReferenceMap();

                refRow.setReferrerId(rs.getString("referrerId"));
                refRow.setReferrentId(rs.getString("referentId"));
                refRow.setRecordSourceId(rs.getString("recordSourceId"));
                refRow.setReferenceName(rs.getString("referenceName"));
                refRow.setUnpublishPolicy(rs.getString("unpublishPolicy"));
                refRow.setPublishPolicy(rs.getString("publishPolicy"));
                refRow.setType(rs.getString("type"));
                refRow.setSnapshotId(snapId);
                refRows.add(refRow);
            }

        } catch (Exception ex) {
            logger.error(" Error while computing references from Database:populateReferenceDataFromDB(). ", ex);
        } finally {
            JDBCOps.closeIgnoreFailure(rs);
            JDBCOps.closeIgnoreFailure(ps);
        }
        // Logs only at debug level; see printReferences.
        printReferences(object.getContentMgmtId(), refRows);
        VgnReferenceMapList refMapList = new VgnReferenceMapList();
        refMapList.getVgnReferenceMap().addAll(refRows);
        object.getVgnReferenceMapList().add(refMapList);
        dbComputedReferences.addAll(refRows);
    }

    /**
     * Gets the rCSR data sourec name.
     * 
     * @param recordSourceId
     *            the record source id
     * @return the rCSR data sourec name
     */
    private String getRCSRDataSourecName(String recordSourceId) {
        // Returns the dataSource column of the first matching vgnRecordSource row, or null when
        // the id is unknown or the query fails.
        String dataSource = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        try {
            pstmt = systemConn.prepareStatement(SELECT_RCSR_DATASOURCE);
            pstmt.setString(1, recordSourceId);
            rs = pstmt.executeQuery();

            if (rs.next()) {
                dataSource = rs.getString("dataSource");
            }
        } catch (Exception ex) {
            logger.error(
                    " Error while retrieving the datasource information from vgnRecordSource:getRCSRDataSourecName(). ",
                    ex);
        } finally {
            JDBCOps.closeIgnoreFailure(rs);
            JDBCOps.closeIgnoreFailure(pstmt);
        }
        return dataSource;
    }

    /**
     * Gets the oT name.
     * 
     * @param objTypeId
     *            the obj type id
     * @return the oT name
     */
    private String getOTName(String objTypeId) {
        // Returns the name of the object type with this id from vgnAsObjectType, or null when no
        // row matches or the query fails.
        String objectTypeName = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        try {
            pstmt = systemConn.prepareStatement("select name from vgnAsObjectType where id = ?");
            pstmt.setString(1, objTypeId);
            rs = pstmt.executeQuery();

            if (rs.next()) {
                objectTypeName = rs.getString("name");
            }

        } catch (Exception ex) {
            logger.error(" Error while retrieving the objectType name from vgnAsObjectType:getOTName(). ", ex);
        } finally {
            JDBCOps.closeIgnoreFailure(rs);
            JDBCOps.closeIgnoreFailure(pstmt);
        }
        return objectTypeName;
    }

    /**
     * Gets the snapshot file path.
     * 
     * @param recId
     *            the rec id
     * @param rsId
     *            the rs id
     * @return the snapshot file path
     */
    private static String getSnapshotFilePath(String recId, String rsId) {
        // Snapshot files are spread over two levels of buckets: the low ten bits of the record
        // source id's hashCode, then of the record id's hashCode, each from 0 to 1023 even for
        // negative hash codes. For example, rsId "a" (hashCode 97) and recId "abc" (hashCode
        // 96354, and 96354 & 1023 = 98) give snapShotDirPath followed by 97/98/abc. processRecord
        // passes the snapshot id as recId.
        StringBuffer result = new StringBuffer();
        result.append(snapShotDirPath);
        result.append(rsId.hashCode() & 1023);
        result.append(File.separator);
        result.append(recId.hashCode() & 1023);
        result.append(File.separator);
        result.append(recId);
        return result.toString();
    }

    /**
     * Compute references.
     * 
     * @param contentConn
     *            the content conn
     * @param refId
     *            the ref id
     * @param ts
     *            the ts
     * @param sourceFile
     *            the source file
     * @param recSourceId
     *            the rec source id
     * @return the sets the
     */
    private Set<VgnReferenceMap> computeReferences(Connection contentConn, String refId, XMLTableSet ts,
            File sourceFile, String recSourceId, String snapId) {

        // Reference definitions are indexed by their first key name in upper case, so a column
        // named ObjectTypeId matches a reference keyed objecttypeid. Only the first key name takes
        // part, and when two references share that key, the later one replaces the earlier in the
        // map.
        ArrayList refList = ts.getReferenceList();
        Map refMap = new HashMap();
        Set<VgnReferenceMap> computedReferencesList = new HashSet<VgnReferenceMap>();
        XMLColumn xmlColumn = null;

        BufferedReader buffReader = null;
        try {
            for (int j = 0; j < refList.size(); j++) {
                XMLReference xmlRef = (XMLReference) refList.get(j);
                String keyNames[] = xmlRef.getKeyNames();
                refMap.put(keyNames[0].toUpperCase(), xmlRef);
            }

            ArrayList xmlOrderTableList;
            // populateTableMap fills tableMap with a TreeMap of row states per XMLTable and fills
            // xmlOrderTableList with the tables; the loop below walks the tables in that list's
            // order.
            HashMap tableMap = new HashMap(ts.getMTables().size());
            xmlOrderTableList = new ArrayList(ts.getMTables().size());
            // The snapshot file is decoded as UTF-8 and closed in the finally block.
            buffReader = new BufferedReader(new InputStreamReader(new FileInputStream(sourceFile), "UTF-8"));
            // The content connection is the one the caller chose for this record source, and the
            // system connection is the shared read-only one; populateTableMap receives both.
            XMLConnection xcontent = XMLConnection.getInstance(contentConn);
            XMLConnection xsystem = XMLConnection.getInstance(systemConn);

            ts.populateTableMap(xcontent, xsystem, buffReader, tableMap, xmlOrderTableList);

            for (int i = 0; i < xmlOrderTableList.size(); i++) {

                XMLTable table = (XMLTable) xmlOrderTableList.get(i);

                TreeMap tableRows = (TreeMap) tableMap.get(table);

                for (Iterator rowIterator = tableRows.values().iterator(); rowIterator.hasNext();) {
                    XMLRowValues.XMLRowValuesState state = (XMLRowValues.XMLRowValuesState) rowIterator.next();
                    XMLRowValues row = null;
                    row = state.getXmlRowValues();

                    for (Iterator it = row.columnIterator(); it.hasNext();) {
                        xmlColumn = (XMLColumn) it.next();
                        String colName = xmlColumn.getName();

                        Collection namesCollection = refMap.keySet();
                        // Only columns that name a reference key are examined, and null or blank
                        // values are skipped before any lookup.
                        if (namesCollection.contains(colName.toUpperCase())) {
                            Object value = row.getValue(colName);
                            // The value is cast to String, so reference columns are expected to
                            // hold strings.
                            if ((value == null) || (((String) value).trim().equals(""))) {
                                continue;
                            }
                            String referrentId = null;
                            XMLReference xmlRef = (XMLReference) refMap.get(colName.toUpperCase());

                            if (xmlRef != null) {
                                // A record reference is resolved by up to three lookups, stopping
                                // at the first hit. For objectTypeId, objectType and contentTypeId
                                // columns it first tries a vgnAsMoMap keyString1 match, then a
                                // vgnAsMoMetaData name match, then a vgnRecordKeyMap key match
                                // within the record source named by the reference.
                                if (xmlRef.isRecord()) {
                                    // since we are trying to resolve guid, if this is called with OT, CT names or guid
                                    // then resolve them
                                    if (OBJ_TYPE_ID.equalsIgnoreCase(colName) || OBJ_TYPE.equalsIgnoreCase(colName)
                                            || CONTENT_TYPE_ID.equalsIgnoreCase(colName)) {
                                        referrentId = getContentMgmtIdForGuid((String) value, true);
                                    }
                                    if (referrentId == null) {
                                        referrentId = getContentMgmtIdForGuid((String) value, false);
                                    }

                                    if (referrentId == null) {
                                        referrentId = getRecordIdByKey(getRecordSourceIdByName(xmlRef
                                                .getRecordSourceName()), (String) value);
                                    }
                                } else {
                                    // File references map a static file placement path to its
                                    // vgnAsStaticFileRef id, and isGuid references take the value
                                    // itself as the referent id; other kinds produce no row.
                                    if (xmlRef.isFile()) {
                                        referrentId = getRecordIdForSFPath(value);
                                    } else {
                                        if (xmlRef.isGuid()) {
                                            referrentId = (String) value;
                                        }
                                    }
                                }
                                // Unresolved values produce no row. A resolved one gets referrer,
                                // referent, record source and snapshot here, then name, policies
                                // and type from getVgnReferenceMapRow.
                                if (referrentId != null) {
                                    VgnReferenceMap refRow = new VgnReferenceMap();
                                    refRow.setReferrerId(refId);
                                    refRow.setReferrentId(referrentId);
                                    refRow.setRecordSourceId(recSourceId);
                                    refRow.setSnapshotId(snapId);
                                    computedReferencesList.add(getVgnReferenceMapRow(xmlRef, refRow));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // An error stops reading this snapshot, but the references already collected are still
            // logged and returned.
            logger.error(" Error while computing the references for snapshot. ", ex);
        } finally {
            try {
                if (null != buffReader) {
                    buffReader.close();
                }
            } catch (IOException e) {
                logger.error(" Error while computing the references for snapshot. ", e);
            }
        }

        printReferences(refId, computedReferencesList);
        return computedReferencesList;
    }

    /**
     * Prints the references.
     * 
     * @param referrerId
     *            the referrer id
     * @param refList
     *            the ref list
     */
    private static void printReferences(String referrerId, Set<VgnReferenceMap> refList) {
        // Does nothing unless debug logging is on; then it logs one line per reference.
        if (logger.isDebugEnabled()) {
            logger.debug(" ---------------------------References computed for Referrer:  " + referrerId);
            for (Iterator iter = refList.iterator(); iter.hasNext();) {
                try {
                    VgnReferenceMap map = (VgnReferenceMap) iter.next();
                    logger.debug(" ReferrentId : " + map.getReferrentId() + " Ref. Name: " + map.getReferenceName()
                            + " type: " + map.getType());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            logger.debug(" ---------------------------End of References ------------------------- ");
        }
    }

    /**
     * Gets the content mgmt id for guid.
     * 
     * @param guid
     *            the guid
     * @return the content mgmt id for guid
     */
    private String getContentMgmtIdForGuid(String guid, boolean isObjType) {
        // With isObjType set, the value is matched against vgnAsMoMap.keyString1 joined to
        // vgnAsMoMetaData; otherwise it is matched against vgnAsMoMetaData.name. The first row's
        // contentMgmtId is returned. Null on no match or error lets computeReferences fall through
        // to its next lookup.
        ResultSet rs = null;
        PreparedStatement ps = null;
        String contentMgmtId = null;

        try {
            if (isObjType) {
                ps = systemConn.prepareStatement(SELECT_CTMGMT_ID_OBJTYPE);
            } else {
                ps = systemConn.prepareStatement(SELECT_CTMGMT_ID_OTHERS);
            }
            ps.setString(1, guid);

            rs = ps.executeQuery();

            if (rs.next()) {
                contentMgmtId = rs.getString("contentMgmtId");
            }
        } catch (Exception ex) {
            logger.error(" Error while retrieving the contentmgmtId:getContentMgmtIdForGuid().", ex);
        } finally {
            JDBCOps.closeIgnoreFailure(rs);
            JDBCOps.closeIgnoreFailure(ps);
        }
        return contentMgmtId;
    }

    /**
     * Gets the record id by key.
     * 
     * @param rcsrId
     *            the rcsr id
     * @param key
     *            the key
     * @return the record id by key
     */
    private String getRecordIdByKey(String rcsrId, String key) {
        // Looks up the record id stored in vgnRecordKeyMap for a key value within one record
        // source. The first row wins, and null means not found or failed.
        ResultSet rs = null;
        PreparedStatement ps = null;
        String contentMgmtId = null;

        try {
            ps = systemConn.prepareStatement(
            "select recordId from  vgnRecordKeyMap where recordSourceId = ? AND keyValue = ?");
            ps.setString(1, rcsrId);
            ps.setString(2, key);

            rs = ps.executeQuery();

            if (rs.next()) {
                contentMgmtId = rs.getString("recordId");
            }
        } catch (Exception ex) {
            logger.error(" Error while retrieving the contentmgmtId:getRecordIdByKey().", ex);
        } finally {
            JDBCOps.closeIgnoreFailure(rs);
            JDBCOps.closeIgnoreFailure(ps);
        }
        return contentMgmtId;
    }

    /**
     * Gets the record source id by name.
     * 
     * @param rcsrName
     *            the rcsr name
     * @return the record source id by name
     */
    private String getRecordSourceIdByName(String rcsrName) {
        // Record source names live in vgnCMSObject, so the name is matched there and joined back
        // to vgnRecordSource by id.
        ResultSet rs = null;
        PreparedStatement ps = null;
        String contentMgmtId = null;

        try {
            ps = systemConn
                    .prepareStatement("select a0.id from vgnRecordSource a0, vgnCMSObject a1 where a0.id = a1.id AND a1.name = ?");
            ps.setString(1, rcsrName);

            rs = ps.executeQuery();

            if (rs.next()) {
                contentMgmtId = rs.getString(1);
            }
        } catch (Exception ex) {
            logger.error(" Error while retrieving the contentmgmtId:getRecordSourceIdByName().", ex);
        } finally {
            JDBCOps.closeIgnoreFailure(rs);
            JDBCOps.closeIgnoreFailure(ps);
        }
        return contentMgmtId;
    }

    /**
     * Gets the record id for SF path.
     * 
     * @param path
     *            the path
     * @return the record id for SF path
     */
    private String getRecordIdForSFPath(Object path) {
        // Matches the path exactly against placementPath and returns the first matching id, or
        // null.
        ResultSet rs = null;
        PreparedStatement ps = null;
        String contentMgmtId = null;

        try {
            ps = systemConn.prepareStatement(SELECT_SF_ID);
            ps.setString(1, (String) path);

            rs = ps.executeQuery();

            if (rs.next()) {
                contentMgmtId = rs.getString(1);
            }
        } catch (Exception ex) {
            logger.error(" Error while retrieving the recordId for StaticFile:getRecordIdForSFPath().", ex);
        } finally {
            JDBCOps.closeIgnoreFailure(rs);
            JDBCOps.closeIgnoreFailure(ps);
        }
        return contentMgmtId;
    }

    /**
     * Gets the ep info.
     * 
     * @return the ep info
     */
    private Map<String, ArrayList> getEpInfo() {
        // Groups EP ids by CDS id: rows (e1, c1), (e2, c1) and (e3, c2) give {c1: [e1, e2], c2:
        // [e3]}. If the map comes back empty, initialize() queries again on its next call.
        Map<String, ArrayList> epInfo = new HashMap<String, ArrayList>();
        ResultSet rs = null;
        PreparedStatement ps = null;

        try {
            ps = systemConn.prepareStatement(SELECT_EP_INFO);
            rs = ps.executeQuery();
            while (rs.next()) {
                String cdsId = rs.getString("cdsId");
                if (epInfo.containsKey(cdsId)) {
                    epInfo.get(cdsId).add(rs.getString("id"));
                } else {
                    ArrayList<String> epList = new ArrayList<String>();
                    epList.add(rs.getString("id"));
                    epInfo.put(cdsId, epList);
                }
            }
        } catch (Exception ex) {
            logger.error(" Error while retrieving the EP info:getEpInfo().", ex);
        } finally {
            try {
                JDBCOps.closeIgnoreFailure(rs);
                JDBCOps.closeIgnoreFailure(ps);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        return epInfo;
    }

    /**
     * Gets the ep manifest.
     * 
     * @param cdsId
     *            the cds id
     * @return the ep manifest
     */
    private List<String> getEpManifest(String cdsId) {
        // Builds one placeholder per EP id of the CDS and binds them in order; for example, three
        // EP ids give "in (?,?,?)" bound at indexes 1 to 3.
        List<String> epManifest = new ArrayList<String>();
        ResultSet rs = null;
        PreparedStatement ps = null;
        StringBuilder epIds = new StringBuilder();
        List<String> epIdValues = new ArrayList<String>();
        if (cdsEpInfo.containsKey(cdsId)) {
            ArrayList epList = cdsEpInfo.get(cdsId);

            Iterator it = epList.iterator();
            int i = 0;
            while (it.hasNext()) {
                if (i == 0) {
                    epIds.append("?");
                } else {
                    epIds.append(",");
                    epIds.append("?");
                }
                epIdValues.add(String.valueOf(it.next()));
                i++;
            }
        }
        try {
            String st = "select snapId  from vgnEndpointManifest where epId in (" + epIds.toString() + ")";
            ps = systemConn.prepareStatement(st);
            for (int j = 0; j < epIdValues.size(); j++) {
                ps.setString(j + 1, epIdValues.get(j));
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                // Snapshot ids from the EPs of the CDS are collected into one list, and
                // processPublishedObjects skips manifest rows whose snapId appears in it.
                epManifest.add(rs.getString("snapId"));
            }
        } catch (Exception ex) {
            logger.error(" Error while retrieving the EP manifest info:getEpManifest().", ex);
        } finally {
            try {
                JDBCOps.closeIgnoreFailure(rs);
                JDBCOps.closeIgnoreFailure(ps);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        return epManifest;
    }

    /**
     * Gets the vgn reference map row.
     * 
     * @param xmlRefRow
     *            the xml ref row
     * @param refRow
     *            the ref row
     * @return the vgn reference map row
     */
    private static VgnReferenceMap getVgnReferenceMapRow(XMLReference xmlRefRow, VgnReferenceMap refRow) {
        // Copies the name and policies from the reference definition into the row and sets the
        // type. Direct references get D and others I, or X and Y instead when the name is
        // objectTypeId or objectType; for example, a direct reference named objectType gets X. The
        // same row object is returned.
        String refName = xmlRefRow.getName();
        refRow.setUnpublishPolicy(xmlRefRow.getDemotionPolicy());
        refRow.setPublishPolicy(xmlRefRow.getPromotionPolicy());
        refRow.setReferenceName(refName);
        refRow.setType((xmlRefRow.isDirect()) ? (hiddenComputedReferenceNames.contains(refName)) ? "X" : "D"
                : (hiddenComputedReferenceNames.contains(refName)) ? "Y" : "I");
        return refRow;
    }

    /**
     * Gets the split database resource map.
     * 
     * @return the split database resource map
     * @throws Exception
     *             the exception
     */
    public Map getSplitDBResourceMap() throws Exception {
        // A DB resource known to the CDS component is treated as a content database when it is not
        // AppSvcs Resource and getResource with GenericResourceComponent.NODE_NAME returns
        // non-null for it.
        AppSvcsComponent appsvcsComp = ConfigUtil.getASComponent();
        CDSComponent cdsComp = appsvcsComp.getCDSComponent();

        Map resourceMap = cdsComp.getResourceMap(RegResourceTypeComponent.DB_RESOURCETYPE);

        Map resourcesMap = new HashMap();

        if (resourceMap != null && !resourceMap.isEmpty()) {

            Iterator iterator = resourceMap.keySet().iterator();
            while (iterator.hasNext()) {
                String resourceName = (String) iterator.next();

                if (!resourceName.equals("AppSvcs Resource")
                        && cdsComp.getResource(GenericResourceComponent.NODE_NAME, resourceName) != null) {
                    DataSourceComponent dsComp = appsvcsComp.getDataSourceComponent(resourceName);

                    // The key is the data source's DATA variable and the value is the resource
                    // name; populateReferenceDataFromSnapshot compares vgnRecordSource data source
                    // names against these keys. One connection per resource is opened here and
                    // stored in contentConnMap, and go() closes it.
                    resourcesMap.put(dsComp.getVariableValue("DATA"), resourceName);
                    contentConnMap.put(resourceName, UpgradeConsoleDBUtil.getConnection(resourceName));
                }
            }
        }

        return resourcesMap;
    }

    /**
     * The Class QueuePoller.
     */
    class QueuePoller extends Thread {

        /** The row set. */
        public Set<VcmObject> rowSet = new HashSet<VcmObject>(100);

        /** The is active. */
        public boolean isActive = true;

        /** The current stage name. */
        private String currentStageName;

        /** The xml stream writer. */
        XMLStreamWriter xmlStreamWriter = null;

        /** The count. */
        int count = 0;

        /**
         * Instantiates a new queue poller.
         */
        public QueuePoller() {

        }

        /**
         * Instantiates a new queue poller.
         * 
         * @param stageName
         *            the stage name
         */
        public QueuePoller(String stageName) {
            // The export file is opened and its header written in the constructor, on the creating
            // thread, before start() is called. This inner class shares qrefs, refCount,
            // chunkSize, manifestDirPath and mLock with the enclosing ExportManager.
            this.currentStageName = stageName;
            initiateTransfer();
        }

        /**
         * Sets the current stage name.
         * 
         * @param currentStageName
         *            the currentStageName to set
         */
        public void setCurrentStageName(String currentStageName) {
            this.currentStageName = currentStageName;
        }

        /**
         * Stop polling.
         */
        public void stopPolling() {
            // Clearing isActive makes run() exit at its next check. The final drain and the
            // closing element are written on the caller's thread, so objects queued after the last
            // timed poll still reach the file.
            isActive = false;
            pollAndSerialize();
            endTransfer();
            logger.debug(" Total References computed: " + refCount);
        }

        /**
         * Poll and serialize.
         */
        private void pollAndSerialize() {
            // drainTo under mLock moves everything queued so far out of qrefs, so each object is
            // handed to serializeBatch once.
            rowSet = new HashSet<VcmObject>();
            synchronized (mLock) {
                qrefs.drainTo(rowSet);
            }

            // count is a running total across polls and is used only in the debug line.
            count = count + rowSet.size();
            serializeBatch(rowSet);
            if (logger.isDebugEnabled()) {

                logger.debug(" No. of Objects processed in current batch:: " + rowSet.size()
                        + " No. of objects processed so far :" + count);
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Thread#run()
         */
        @Override
        public void run() {
            while (isActive) {

                try {
                    // Polls every four seconds. If isActive is cleared during the sleep, the loop
                    // exits without draining and leaves the final drain to stopPolling; an
                    // interrupt is printed and the loop continues.
                    sleep(4000);
                    if (isActive) {
                        pollAndSerialize();
                    } else {
                        break;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        /**
         * End transfer.
         */
        private void endTransfer() {
            try {
                // Closes the Metadata element opened in initiateTransfer, then flushes and closes
                // the stream writer.
                xmlStreamWriter.writeEndElement();
                xmlStreamWriter.flush();
                xmlStreamWriter.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Serialize batch.
         * 
         * @param rows
         *            the rows
         */
        private void serializeBatch(Set<VcmObject> rows) {

            try {                
            	// The marshaller works in fragment mode, so no XML declaration is written per call
            	// and many VcmObjectList elements can sit under the single Metadata root.
            	ObjectFactory factory = new ObjectFactory();
            	JAXBContext context = JAXBContext.newInstance(JAXB_CLASS_DIR);
            	Marshaller m = context.createMarshaller();
            	JAXBElement<VcmObjectList> vcmObjectListElement = null;
            	m.setProperty(JAXB_FRAGMENT, Boolean.TRUE);
                VcmObjectList vcmObjectList = factory.createVcmObjectList();
                
                // batchComplete is true only when nothing is pending. With chunkSize 1000, 2500
                // rows write two lists of 1000 in the loop and one of 500 after it; exactly 2000
                // rows write two lists and no empty trailing one; an empty set writes nothing.
                boolean batchComplete = true;
                
                for (VcmObject row : rows) {
                	batchComplete = false;
                	vcmObjectList.getVcmObject().add(row);

                	List<VgnReferenceMapList> refList = row.getVgnReferenceMapList();
                	if (refList.size() > 0) {
                		// Counts only the first reference list of each object, which is the one
                		// processRecord attaches.
                		refCount = refCount + row.getVgnReferenceMapList().get(0).getVgnReferenceMap().size();
                	}
                	if  (chunkSize  == vcmObjectList.getVcmObject().size()) {
                		vcmObjectListElement = factory.createVcmObjectList(vcmObjectList);
                		m.marshal(vcmObjectListElement, xmlStreamWriter);
                		vcmObjectList = factory.createVcmObjectList();
                		batchComplete = true;
                	}
                }

                // Now marshall the remaining part
                if (!batchComplete) {
                	vcmObjectListElement = factory.createVcmObjectList(vcmObjectList);

                	m.marshal(vcmObjectListElement, xmlStreamWriter);
                }
                
                // Flushing after each batch makes the file grow while objects are still being
                // produced.
                xmlStreamWriter.flush();

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        /**
         * Initiate transfer.
         */
        private void initiateTransfer() {

            try {
            	JAXBContext context = JAXBContext.newInstance(JAXB_CLASS_DIR);
            	Marshaller m = context.createMarshaller();
            	m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            	
                // The file name is the poller's label plus -ReferenceMapExport.xml, placed in
                // manifestDirPath when set and otherwise relative to the current directory.
                // FileWriter truncates an existing file of that name.
                String fileName = currentStageName + FILE_SEPERATOR + REF_MAP_EXPORT_FILE_NAME;

                fileName = (manifestDirPath == null) ? fileName : (manifestDirPath + File.separator + fileName);

                if (logger.isDebugEnabled()) {
                    logger.debug(" stage :: " + currentStageName + " fileName " + fileName);
                }
                FileWriter writer = new FileWriter(new File(fileName));
                xmlStreamWriter = XMLOutputFactory.newInstance().createXMLStreamWriter(writer);
                m.setProperty(JAXB_FRAGMENT, Boolean.TRUE);
                
                // The declaration, a comment and the open Metadata element are written once.
                // serializeBatch adds VcmObjectList fragments inside it, and endTransfer closes
                // it.
                xmlStreamWriter.writeStartDocument("UTF-8", "1.0");
                xmlStreamWriter.writeComment(" Reference Map Export file ");
                xmlStreamWriter.writeStartElement("Metadata");
                xmlStreamWriter.flush();

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }
}

package com.garderen.as.apps.dbmigratetool;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.config.upgrade.cli.VcmObject;
import com.garderen.config.upgrade.cli.VcmObjectList;
import com.garderen.config.upgrade.cli.VgnAsMoMetaData;
import com.garderen.config.upgrade.cli.VgnReferenceMap;
import com.garderen.config.upgrade.cli.VgnReferenceMapList;
import com.garderen.logging.context.ConsoleLoggerFactory;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IOUtil;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.EventFilter;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

/**
 * <p>
 * This class is responsible for reading the cli export files and updating the
 * database
 * </p>
 */
public class ImportManager
{
	/** SQL Constants **/
	private static final String SQL_INSERT_VGN_REFERENCE_MAP = "INSERT INTO vgnReferenceMap VALUES (?,?,?,?,?,?,?,?)";
	/**
	 * Nine placeholders: the ninth is the snapshot id, which updateReferenceMap binds only in
	 * management stage mode.
	 */
	private static final String SQL_INSERT_VGN_REFERENCE_MAP_SNAPSHOT = "INSERT INTO vgnReferenceMapSnapshot VALUES (?,?,?,?,?,?,?,?,?)";
	/**
	 * The lastPublishDate < ? guard only moves the publish date forward. A row whose stored date
	 * is equal or newer is left as it is. Each update that does apply resets lastUnpublishDate to
	 * 0.
	 */
	private static final String SQL_UPDATE_VGN_AS_MO_METADATA = "UPDATE vgnAsMoMetaData "
			+ "SET lastPublishDate = ?,lastUnpublishDate = ? WHERE contentMgmtId = ? AND lastPublishDate < ?";
	/**
	 * Same forward-only guard as the vgnAsMoMetaData update, but this table keys on
	 * contentManagementId rather than contentMgmtId.
	 */
	private static final String SQL_UPDATE_VGN_AUTONOMY = "UPDATE vgnAsAtmyContent "
			+ "SET lastPublishDate = ?," + "   lastUnpublishDate = ? WHERE contentManagementId = ? AND "
			+ "lastPublishDate < ?";
	private static final String VGN_REFERENCE_MAP = "vgnReferenceMap";
	private static final String VGN_REFERENCE_MAP_SNAPSHOT = "vgnReferenceMapSnapshot";
	/** Default file name which contains the references that need to be imported **/
	private static final String DEFAULT_REF_MAP_EXPORT_FILE_NAME = "ReferenceMapExport.xml";

	/**
	 * Joins stage, CDS and the default name. Stage "prod" and CDS "cds1" give
	 * "prod-cds1-ReferenceMapExport.xml".
	 */
	private static final String FILE_SEPERATOR = "-";
	private static final String MANAGEMENT_STAGE_NAME = "mgmt";
	private static final String MANIFEST_DIR_PATH = "manifestDir";

	private static ContextLogger logger = ConsoleLoggerFactory.getConsoleAppenderLogger(ImportManager.class.getName());

	/** Connection to the Stage Database **/
	private Connection connection = null;
	/**
	 * Static, so every new ImportManager replaces it for all instances. getStageInfo returns
	 * whichever map was set last.
	 */
	private static Map<String, String> stageInfo;

	/** Indicates if Search is configured or not **/
	private boolean isSearchConfigured = false;

	/** holds the name of the stage this instance can act upon **/
	private String stageName;

	/** Holds the id of the stage this instance can act upon */
	private String stageId;

	private String cdsName;

	private ExecutionModeEnum executionMode;
	
	private String manifestDirPath;

	/**
	 * <p>
	 * Indicates import execution mode
	 * <ul>
	 * <li>MANAGEMENT_STAGE_IMPORT : import of data in mgmt stage</li>
	 * <li>DELIVERY_STAGE_IMPORT : import of data in delivery stages.</li>
	 * </ul>
	 * </p>
	 */
	private enum ExecutionModeEnum
	{
		MANAGEMENT_STAGE_IMPORT, DELIVERY_STAGE_IMPORT;
	}

	/** Stage Database type **/
	private String dbType = null;

	/**
	 * Constructor
	 * 
	 * @param stageId
	 *            - ID of the Stage that this Manager can act upon.
	 * @param stageInfoInput
	 *            - Map containing information of all the Stages in the System. a
	 *            map containing information of all the stages. Key being the
	 *            ID of the Stage and the Value is the Name of the Stage.
	 * @param cdsName
	 *            - Name of the CDS that this instance is going to take care.
	 * @param propFile
	 *            - the location of the property file for this application.
	 */
	public ImportManager(String stageId, Map<String, String> stageInfoInput, String cdsName, String propFile)
	{
		setStageId(stageId);
		stageInfo = stageInfoInput;
		this.cdsName = cdsName;
		if (stageInfoInput == null)
		{
			// With no stage map, the id itself is compared against "mgmt" in go().
			setStageName(stageId);
		}
		else
		{
			setStageName(stageInfoInput.get(stageId));
		}
		// load returns empty Properties if the file cannot be read, which leaves manifestDir
		// unset.
		Properties props = load(propFile);
		String manDirPath = props.getProperty(MANIFEST_DIR_PATH);
		
		if(manDirPath != null && manDirPath.trim().length() != 0)
		{
			File dir = new File(manDirPath);
			if(!dir.exists() || !dir.isDirectory())
			{
				MsgObject msgObj = DBMigrateToolMsg.getMsgObject("18", manDirPath);
				logger.error(msgObj.localize());
				// A bad manifestDir ends the whole JVM, not just this import.
				System.exit(1);
			}
			// An unset or blank manifestDir leaves manifestDirPath null, and export files are then
			// looked up relative to the working directory.
			this.manifestDirPath = manDirPath;
		}
	}

	/**
	 * Returns the map containing the names of all the stages, keyed by stage id.
	 * 
	 * @return Map
	 */
	public static Map<String, String> getStageInfo()
	{
		return stageInfo;
	}

	public String getStageName()
	{
		return stageName;
	}

	public void setStageName(String stageName)
	{
		this.stageName = stageName;
	}

	public String getStageId()
	{
		return stageId;
	}

	public void setStageId(String stageId)
	{
		this.stageId = stageId;
	}

	/**
	 * <p>
	 * This method executes in flow of the importing the references and updating of
	 * meta data of the references.
	 * </p>
	 */
	public void go()
	{
		long t1 = System.currentTimeMillis();
		try
		{
			initializeDBSettings();
			if (connection == null || dbType == null)
			{
				return;
			}
			// Runs before any insert, so each run replaces the table contents instead of adding to
			// them.
			truncateTable();
			// The management stage imports the export files of every other stage's CDSs into the
			// snapshot table. Any other stage imports only its own CDS file.
			if (MANAGEMENT_STAGE_NAME.equals(this.stageName))
			{
				if (logger.isDebugEnabled())
				{
					logger.debug("Performing Import for Management Stage: " + this.stageName);
				}
				executionMode = ExecutionModeEnum.MANAGEMENT_STAGE_IMPORT;
				Map<String, HashMap> stageCDSInfoMap = UpgradeConsoleDBUtil.getCDSInfo();
				Set<String> stageIdSet = stageInfo.keySet();
				// Iterating through all other stages.
				for (String stageId : stageIdSet)
				{
					String stageName = stageInfo.get(stageId);
					if (MANAGEMENT_STAGE_NAME.equals(stageName))
					{
						// ignoring the mgmt stage
						continue;
					}
					// Maps CDS id to CDS name for this stage.
					HashMap<String, String> cdsInfo = stageCDSInfoMap.get(stageId);
					Set<String> cdsIds = cdsInfo.keySet();
					for (String cdsId : cdsIds)
					{
						String cdsName = cdsInfo.get(cdsId);
						if (MANAGEMENT_STAGE_NAME.equals(cdsName))
						{
							// ingnoring default CDS of other stages
							continue;
						}
						processInput(stageName, cdsName);
					}
				}
			}
			else
			{
				executionMode = ExecutionModeEnum.DELIVERY_STAGE_IMPORT;
				processStageSpecificTasks(this.stageName, this.cdsName);
			}
			// One commit covers the truncate and every batch. processInput and the update methods
			// log their own errors without rethrowing, so only failures outside them reach the
			// rollback below.
			connection.commit();
		}
		catch (Exception e)
		{
			logger.error("There was an error while updating the Database, so rolling back the transactions.", e);
			try
			{
				connection.rollback();
			}
			catch (SQLException sqe)
			{
				logger.error("Error while transaction rollback.", sqe);
				// The finally block still runs after this return.
				return;
			}
		}
		finally
		{
			// Integer division truncates the elapsed time, so 1999 ms is reported as 1 sec.
			JDBCOps.closeIgnoreFailure(connection);
			long t2 = System.currentTimeMillis();
			logger.info("---Time taken to import the file :: " + (t2 - t1) / 1000 + " secs");
		}
	}

	/**
	 * <p>
	 * This method executes/updates the stage specific tasks.
	 * </p>
	 * 
	 * @param stageName
	 *            - name of stage this instance can perform the tasks on.
	 * @param cdsName
	 *            - Name of the CDS that this instance is going to process.
	 */
	private void processStageSpecificTasks(String stageName, String cdsName)
	{
		if (logger.isInfoEnabled())
		{
			logger.info("");
			logger.info(" Performing Stage Specific Import Operations for Stage: " + stageName);
		}
		processInput(stageName, cdsName);
		if (logger.isInfoEnabled())
		{
			logger.info(" Finished Performing Stage Import Operations for Stage: " + stageName);
			logger.info("--------------------------------------------------------------------------------- ");
		}
	}

	/**
	 * <p>
	 * Initializes the Stage Database connection and sets other required properties.
	 * </p>
	 */
	private void initializeDBSettings()
	{
		try
		{
			AppSvcsComponent appsvcsComp = ConfigUtil.getASComponent();
			JDBCComponent jdbcComp = (JDBCComponent) appsvcsComp.getJDBCComponent("AppSvcs Resource").getRealComp();
			try
			{
				String driverClass = jdbcComp.getDriverClass();
				String driverURL = jdbcComp.getDriverURL();
				Properties driverProps = jdbcComp.getDriverProperties();
				try
				{
					// A load failure is only logged. The getConnection call below is what then
					// fails.
					Class.forName(driverClass).newInstance();
				}
				catch (Exception ex)
				{
					logger.error("Check classpath. Cannot load db driver: " + driverClass, ex);
				}
				if (logger.isDebugEnabled())
				{
					logger.debug("Sucessfully loaded the Stage Database Driver ");
				}
				// Driver properties are passed only when there is at least one.
				if (driverProps != null && driverProps.size() > 0)
				{
					connection = DriverManager.getConnection(driverURL, driverProps);
				}
				else
				{
					connection = DriverManager.getConnection(driverURL);
				}
				// Autocommit is off so that everything go() does is committed or rolled back
				// together.
				connection.setAutoCommit(false);
				dbType = jdbcComp.getDatabaseType();
				try
				{
					// Any Throwable leaves isSearchConfigured false, so updateSearchData then does
					// nothing.
					isSearchConfigured = appsvcsComp.isSearchConfigured();
				}
				catch (Throwable th)
				{
					logger.warn("*******************************************************************************");
					logger.warn("Search is not configured, so no Database " + "updates with respect to search will be done.");
					logger.warn("*******************************************************************************");
				}
			}
			catch (SQLException e)
			{
				logger.error("Driver loaded, but cannot connect to db: " + jdbcComp.getDriverClass()
						+ jdbcComp.getDriverURL() + jdbcComp.getDriverProperties(), e);
			}
		}
		catch (Exception e)
		{
			logger.error("Error while initializing the Database connection. ", e);
		}
	}

	/**
	 * <p>
	 * This method executes the flows of importing the references for the specified
	 * CDS of a Stage.
	 * </p>
	 * 
	 * @param stageName
	 *            - name of the stage where the import job will be performed.
	 * @param cdsName
	 *            - Name of the CDS that this instance is going to process.
	 */
	private void processInput(String stageName, String cdsName)
	{
		if (logger.isInfoEnabled())
		{
			logger.info("");
			logger.info("Importing the references for CDS: " + cdsName + " of Stage: " + stageName);
		}
		InputStream in = null;
		XMLEventReader parser = null;
		try
		{
			String fileName = stageName + FILE_SEPERATOR + cdsName + FILE_SEPERATOR + DEFAULT_REF_MAP_EXPORT_FILE_NAME;
			fileName = manifestDirPath == null ? fileName : manifestDirPath + File.separator + fileName;
			if (logger.isDebugEnabled())
			{
				logger.debug("Reading file  " + fileName);
			}
			File file = new File(fileName);
			// A missing file only warns; go() goes on with the next CDS and still commits.
			if (!file.exists())
			{
				MsgObject msgObj = DBMigrateToolMsg.getMsgObject("14", fileName);
				logger.warn("*******************************************************************************");
				logger.warn("WARNING: " + msgObj.localize());
				logger.warn("*******************************************************************************");
				return;
			}
			in = new FileInputStream(fileName);

			XMLInputFactory factory = XMLInputFactory.newInstance();
			// do not resolve DTDs or external entities from the import file
			factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			parser = factory.createXMLEventReader(in);
			EventFilter filter = new EventFilter()
			{
				public boolean accept(XMLEvent event)
				{
					return event.isStartElement();
				}
			};
			XMLEventReader xmlfer = factory.createFilteredReader(parser, filter);
			// Consumes the root start element, so each unmarshal below reads one child element.
			StartElement e = (StartElement) xmlfer.nextEvent();
			JAXBContext ctx = JAXBContext.newInstance("com.garderen.config.upgrade.cli");
			Unmarshaller um = ctx.createUnmarshaller();
			int vcmObjectListSize = 0;
			int vcmObjsize = 0;
			// peek advances the underlying parser to the next start element, which is where
			// unmarshal then reads; null means no elements remain.
			while (xmlfer.peek() != null)
			{
				Object o = um.unmarshal(parser);
				// Elements that are not a VcmObjectList are unmarshalled and dropped.
				if (((JAXBElement) o).getValue() instanceof VcmObjectList)
				{
					VcmObjectList vcmObjList = (VcmObjectList) ((JAXBElement) o).getValue();
					vcmObjsize += vcmObjList.getVcmObject().size();
					updateBatch(vcmObjList);
					// Running total across lists: two lists of 100 log "Updated 100" and then
					// "Updated 200".
					logger.info("Updated " + vcmObjsize + " objects.");
					vcmObjectListSize++;
				}
			}

			if (logger.isDebugEnabled())
			{
				logger.debug(" got obj list size as: " + vcmObjectListSize + " vcm objs. size::" + vcmObjsize);
			}
		}
		catch (Exception ex)
		{
			// A failing file is logged and skipped; updates already batched from it stay in the
			// transaction.
			logger.error("Error while importing the references:processInput(). ", ex);
		}
		finally
		{
			try
			{
				if (parser != null)
				{
					parser.close();
				}
			}
			catch (Exception ce)
			{
			}
			IOUtil.closeQuietly(in);
		}
		if (logger.isInfoEnabled())
		{
			logger.info(" Finished with the Import of Data for CDS: " + cdsName + " of Stage: " + stageName);
			logger.info("--------------------------------------------------------------------------------- ");
		}
	}

	/**
	 * Updates the vgnAsAtmyContent table with a set of VcmObject's meta data (lp &
	 * lup)
	 * 
	 * @param vcmObjects
	 *            the VcmObject to update the meta data of
	 */
	private void updateSearchData(VcmObjectList vcmObjects)
	{
		PreparedStatement psUpdateAtmy = null;
		try
		{
			// update vgnAsAtmyContent Meta Data
			if (isSearchConfigured)
			{
				psUpdateAtmy = connection.prepareStatement(SQL_UPDATE_VGN_AUTONOMY);
				for (VcmObject object : vcmObjects.getVcmObject())
				{
					// Objects without metadata get no search update.
					if (object.getVgnAsMoMetaData().size() > 0)
					{
						// Only the first metadata entry is used. A date that does not parse as a
						// long stops this list before executeBatch, so none of its rows are
						// updated.
						String pubDate = object.getVgnAsMoMetaData().get(0).getLastPublishDate();
						psUpdateAtmy.setLong(1, Long.parseLong(pubDate));
						psUpdateAtmy.setLong(2, new Long(0));
						psUpdateAtmy.setString(3, object.getContentMgmtId());
						psUpdateAtmy.setLong(4, Long.parseLong(pubDate));
						psUpdateAtmy.addBatch();
					}
				}
				int[] metaDatCounts = psUpdateAtmy.executeBatch();
				if (logger.isDebugEnabled())
				{
					logger.debug(" got the updated VgnAsAtMyContent batch size as :: " + metaDatCounts.length);
				}
			}
		}
		catch (Exception ex)
		{
			logger.error("Error while updating the search data.", ex);
		}
		finally
		{
			JDBCOps.closeIgnoreFailure(psUpdateAtmy);
		}
	}

	/**
	 * Inserts the references of a VcmObjectList into the vgnReferenceMap table
	 * (vgnReferenceMapSnapshot for the mgmt stage) and updates the publish dates
	 * in the vgnAsMoMetaData table.
	 * 
	 * @param vcmObjects
	 *            the VcmObject to update the reference mapping of
	 */
	private void updateReferenceMap(VcmObjectList vcmObjects)
	{
		PreparedStatement psInsertRefs = null;
		PreparedStatement psDeleteRefs = null;
		PreparedStatement psUpdateMoMeta = null;

		try
		{
			if (ExecutionModeEnum.DELIVERY_STAGE_IMPORT == executionMode)
			{
				psInsertRefs = connection.prepareStatement(SQL_INSERT_VGN_REFERENCE_MAP);
			}
			else
			{
				psInsertRefs = connection.prepareStatement(SQL_INSERT_VGN_REFERENCE_MAP_SNAPSHOT);
			}
			psUpdateMoMeta = connection.prepareStatement(SQL_UPDATE_VGN_AS_MO_METADATA);

			for (VcmObject object : vcmObjects.getVcmObject())
			{
				// Only the first reference map list of each object is read.
				VgnReferenceMapList refMapList = object.getVgnReferenceMapList().get(0);
				if (refMapList.getVgnReferenceMap().size() > 0)
				{
					for (VgnReferenceMap refMap : refMapList.getVgnReferenceMap())
					{
						psInsertRefs.setString(1, refMap.getReferrerId());
						psInsertRefs.setString(2, refMap.getReferrentId());
						psInsertRefs.setString(3, refMap.getRecordSourceId());
						psInsertRefs.setString(4, refMap.getReferenceName());
						psInsertRefs.setString(5, refMap.getType());
						psInsertRefs.setString(6, refMap.getPublishPolicy());
						psInsertRefs.setString(7, refMap.getUnpublishPolicy());
						// Column 8 is always inserted as null.
						psInsertRefs.setString(8, null);
						// Only the snapshot statement has a ninth parameter.
						if (ExecutionModeEnum.DELIVERY_STAGE_IMPORT != executionMode)
						{
							psInsertRefs.setString(9, refMap.getSnapshotId());
						}
						if (logger.isDebugEnabled())
						{
							logger.debug(refMap.getReferrerId() + " : " + refMap.getReferrentId() + " : "
									+ refMap.getRecordSourceId() + refMap.getReferenceName() + " : " + refMap.getType()
									+ " : " + refMap.getPublishPolicy() + " : " + refMap.getUnpublishPolicy());
						}
						psInsertRefs.addBatch();
					}
				}
				if (object.getVgnAsMoMetaData().size() > 0)
				{
					long pubDate = Long
							.parseLong(object.getVgnAsMoMetaData().get(0).getLastPublishDate());
					psUpdateMoMeta.setLong(1, pubDate);
					psUpdateMoMeta.setLong(2, new Long(0));
					psUpdateMoMeta.setString(3, object.getContentMgmtId());
					psUpdateMoMeta.setLong(4, pubDate);
					psUpdateMoMeta.addBatch();
				}
			}
			// References are executed before the metadata updates. An exception here means the
			// metadata batch is not run.
			int[] counts = psInsertRefs.executeBatch();
			if (logger.isDebugEnabled())
			{
				logger.debug(" got the updated references batch size as :: " + counts.length);
			}
			int[] metaDatCounts = psUpdateMoMeta.executeBatch();
			if (logger.isDebugEnabled())
			{
				logger.debug(" got the updated Metadata Batch size as :: " + metaDatCounts.length);
			}
		}
		catch (Exception ex)
		{
			logger.error("Error while updating the reference map data.", ex);
		}
		finally
		{
			JDBCOps.closeIgnoreFailure(psInsertRefs);
			JDBCOps.closeIgnoreFailure(psDeleteRefs);
			JDBCOps.closeIgnoreFailure(psUpdateMoMeta);
		}
	}

	/**
	 * Updates the database according to the input vcmobjects specified
	 * 
	 * @param vcmObjects
	 *            - a batch of VcmObjects to update
	 */
	private void updateBatch(VcmObjectList vcmObjects)
	{
		if (logger.isDebugEnabled())
		{
			logger.debug(" Updating the Batch in DB");
		}
		// now update the required tables
		updateReferenceMap(vcmObjects);
		// Search data is updated after the reference map, from the same list.
		updateSearchData(vcmObjects);
	}

	/**
	 * Truncate the reference map table so that we have an empty set to update with
	 * imported data
	 * 
	 * @throws SQLException
	 */
	private void truncateTable() throws SQLException
	{
		String tableName = VGN_REFERENCE_MAP;
		if (MANAGEMENT_STAGE_NAME.equals(stageName))
		{
			tableName = VGN_REFERENCE_MAP_SNAPSHOT;
		}
		String query = "truncate table " + tableName;
		// On DB2 a DELETE is used instead of TRUNCATE TABLE; both leave the table empty.
		if (dbType.equalsIgnoreCase("DB2"))
		{
			query = "delete from " + tableName;
		}
		PreparedStatement stmt = connection.prepareStatement(query);
		if (logger.isDebugEnabled())
		{
			logger.debug("Truncating the data in the table: " + tableName);
		}
		try
		{
			stmt.executeUpdate();
		}
		finally
		{
			JDBCOps.closeIgnoreFailure(stmt);
		}
	}

	/**
	 * Load the properties file
	 * 
	 * @param fileName
	 *            - the file path to load the properties from
	 * @return Properties object with the loaded properties
	 */
	private Properties load(String fileName)
	{
		// On any load error an empty Properties is returned rather than an exception.
		Properties props = new Properties();
		FileInputStream fin = null;
		try
		{
			fin = new FileInputStream(new File(fileName));
			props.load(fin);
		}
		catch (Exception ex)
		{
			logger.error("Error while loading the vgndbmigratetool properties file.", ex);
		}
		finally
		{
			IOUtil.closeQuietly(fin);
		}
		return props;
	}
}

/*
 * Builds and starts a background content-import job from a list of asset maps, of which only the
 * first map is read. runBackgroundProcess creates an executor under a fresh sequence id, then sets
 * the locale, calls initData, and sets chunk size and interval in that order before running the
 * sequence. initData adds one step and one import action for the first map, and titles the job
 * from that map's repositoryId, repositoryType and queryName.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.batchimport;

import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEExecutor;
import com.garderen.ext.ecm.api.batchimport.BatchImportException;
import com.garderen.ext.ecm.api.batchimport.VAImportAssetController;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BatchImportExecutor extends BEExecutor{

	private final static int DEFAULT_CHUNKSIZE = 50;
	private static final String TYPE_NAME = "Import Content";
	private static final String STEP_ID = "Import Content";
	private static final String BATCH_IMPORT_TITLE = "Batch Import Title";
	private static ContextLogger logger = LoggingManager.getContextLogger(BatchImportExecutor.class);

	public BatchImportExecutor(String id) {
        super(id);
    }

    /**
     * The base constructor calls this method, so the sequence created there gets this type name
     * instead of the base default.
     */
    @Override
    public String getTypeName() {
        return TYPE_NAME;
    }

/**
 * An empty assetData list throws IndexOutOfBoundsException here. Chunk size and interval are set
 * after initData because initData writes its own defaults (50, and 2 through the base class), and
 * the caller's values must replace them.
 */
public static void runBackgroundProcess(List<Map<String, Object>> assetData,int chunkSize, int chunkInterval, Locale locale) throws ApplicationException, ValidationException, AuthorizationException, BatchImportException{
		String queryName = (String)assetData.get(0).get("queryName");
		if (logger.isDebugEnabled()) {
			logger.debug("Initiating the Background Prcoess for Query : "+queryName);
		}
		String id = VirtualActionSequence.generateId();
		BatchImportExecutor executor = new BatchImportExecutor(id);
		executor.setLocale(locale);
		executor.initData(assetData);
		executor.setChunkSize(chunkSize);
		executor.setChunkInterval(chunkInterval);	
		executor.runVirtualActionSequence();
		if (logger.isInfoEnabled()) {
			logger.info("----------------------------Start of the Background process for query: "+queryName+" with ID: "+id+" ----------------------------");
		}
	}

	@Override
	public void initData(Object inputObject) throws ApplicationException, ValidationException, AuthorizationException {		
		super.initData(inputObject);
		setChunkSize(DEFAULT_CHUNKSIZE);
		getVirtualActionSequence().setAutoprune(false);
		
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> config_Query_Data = (List<Map<String, Object>>)inputObject;
		if(config_Query_Data!=null){
			Map<String, Object> assetData = config_Query_Data.get(0);
			VirtualActionStep step = this.getVirtualActionSequence().createStep(STEP_ID, BEMsg.getMsgObject("110", "Importing content", assetData.get("repositoryType")));
			if (assetData != null) {
				VirtualAction va = new VAImportAssetController(BATCH_IMPORT_TITLE, assetData, step);
				addVirtualAction(va);
	        }
			// Stored under beProcessName, this title replaces the date-stamped display name that
			// the base initData set, and it becomes the name passed to the background run.
			MsgObject formTitle = BEMsg.getMsgObject("109", assetData.get("repositoryId"),assetData.get("repositoryType"),assetData.get("queryName"));
			setProperty("beProcessName", OmnibusOpDef.getDefaultDisplayName(formTitle.localize()));
			setProperty("___formTitle", formTitle);
			
		}
	}

}

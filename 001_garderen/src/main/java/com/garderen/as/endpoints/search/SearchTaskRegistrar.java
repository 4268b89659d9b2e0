/*
 * Runs search indexing work in a single shared instance. start() builds the search directory and
 * tells SearchManifest about it. It then reads or creates indexer.properties and queues an update
 * for each custom-mapped type, plus every existing manifest. Later scheduleTask calls write
 * entries into a new manifest. That manifest is handed to a SearchIndexTask, which goes to a
 * scheduler or runs in line, depending on the scheduleTasks property. The static working
 * directory, the started flag and scheduleTasks are shared by all these paths. Before start has
 * succeeded, scheduleTask only tries to start and queues nothing.
 */
package com.garderen.as.endpoints.search;

import com.garderen.as.client.common.IScheduler;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.ejb.SearchIndexTaskSchedulerBean;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.VgnException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Timer;

public class SearchTaskRegistrar implements IScheduler
{
    private static ContextLogger logger = LoggingManager.getContextLogger(SearchTaskRegistrar.class);

    /**
     * Timer delay in milliseconds; 0 runs each task as soon as the timer thread is free.
     */
    private static final int TASK_WAIT_TIME = 0;

    /**
     * A daemon timer thread does not keep the JVM alive on shutdown.
     */
    private static final boolean RUN_AS_DAEMON = true;
    protected static final String MANIFEST_DIR = "search";
    protected static final String PROPERTIES_FILENAME = "indexer.properties";
    
    private static final SearchTaskRegistrar INSTANCE = new SearchTaskRegistrar();
    
    /**
     * Stays null until initializeWorkingDir runs, and is static, so every path built from it
     * depends on start having run first.
     */
    protected static String SEARCH_WORKING_DIR = null;
    boolean started = false;
    private Timer timer = null;

    /**
     * schedule tasks to be performed by the search indexer through a timer
     */
    private boolean scheduleTasks = true;

    private SearchTaskRegistrar()
    {
    }

    public static SearchTaskRegistrar getInstance()
    {
        return INSTANCE;
    }

    public synchronized void start(String workingDir)
    {
    	if (!started)
    	{
    		logDebug("Starting SearchTaskRegistrar");
    		if (workingDir != null)
    		{
    			// Set before initialize, so scheduleCustomMappingUpdates finds started true and
    			// writes manifests instead of calling start again. A null directory leaves started
    			// false, so a later call can retry.
    			started = true;
                initialize(workingDir);
                logDebug("Successfully started SearchTaskRegistrar.");
    		}
    		else
    		{
    			logger.error(EndPointsSearchMsg.getMsgObject("12"));
    			logger.error(EndPointsSearchMsg.getMsgObject("14"));
    		}
    	}
    	else
    	{
    		logDebug("SearchTaskRegistrar already started.");
    	}
    }

    private void initialize(String root)
    {
        // The directory must exist before SearchManifest and the properties file use it.
        // Properties are read before the queue, so scheduleTasks already decides how the queued
        // manifests run.
        initializeWorkingDir(root);
        SearchManifest.setWorkingDir(SEARCH_WORKING_DIR);
        initializeProperties();
        initializeTaskQueue();
    }

    private void initializeProperties()
    {
        Properties properties = new Properties();
        try
        {
        	File propFile = new File(SEARCH_WORKING_DIR + File.separator + PROPERTIES_FILENAME);
        	if (propFile.exists())
        	{
        		try (FileInputStream in = new FileInputStream(SEARCH_WORKING_DIR + File.separator + PROPERTIES_FILENAME))
        		{
        			properties.load(in);
        		}
        	}
        	else
        	{
        		properties.setProperty("scheduleTasks", "true");
        		// When the file is missing, a default file with scheduleTasks=true is written for
        		// later edits.
        		FileOutputStream out = new FileOutputStream(propFile);
        		properties.store(out, "Default search indexer properties");
        		out.close();
        	}
        }
        catch (IOException e)
        {
            // After an I/O failure, the code falls through and scheduleTasks keeps the default
            // true.
            logger.error(EndPointsSearchMsg.getMsgObject("10"),e);
        }
        /**
         * scheduleTasks - Defaults to true, this parameter controls whether search indexing
         * 	operations are run asynchronously through a timer or in line in the same thread.
         */
        scheduleTasks = Boolean.valueOf(properties.getProperty("scheduleTasks", "true"));
    }

    private void initializeTaskQueue()
    {
    	//read the allCustomMappings, and schedule manifests for the update of each type in the list.
    	scheduleCustomMappingUpdates();

        //open all the files in the manifest directory, queue up a task for each of them so they get indexed
        List manifests = SearchManifest.getAllManifests();
        Iterator it = manifests.iterator();
        logDebug("Found " + manifests.size() + " search manifests to queue up");
        while (it.hasNext())
		{
			SearchManifest manifest = (SearchManifest) it.next();
			scheduleTask(manifest);
		}
    }

	private void scheduleCustomMappingUpdates()
	{
		// Each type found by name gets its own manifest with a fresh job id and one CT/U entry.
		// Unknown names (null) are skipped. A lookup failure is only logged at debug, and the loop
		// continues.
		String[] otNames = CustomIndexSettings.getSettings().getTypesToUpdate();
		if (logger.isInfoEnabled()) logger.info(EndPointsSearchMsg.getMsgObject("16", StringUtil.stringTokens(otNames, ",")));

		for (String otName : otNames)
		{
			//Fetch the OT, and call scheduleTask to queue an update command for it in a manifest
			try
			{
				ObjectType objectType = ObjectType.findByName(otName);
				if (objectType != null)
				{
					scheduleTask("CT", "U",
					objectType.getContentManagementId().getId(), GUID.generate("IJOB").toString());
				}
			}
			catch (VgnException e)
			{
				logger.debug("Exception while getting object type object using its xml name:" + otName);
			}
		}
	}

	public void scheduleTask(String type, String action, String vcmId, String jobId) throws ApplicationException
    {
    	scheduleTask(type, action, Arrays.asList(new String[] { vcmId } ), jobId);
    }

	/**
	 * All ids go into one manifest, one entry each, with the same type and action.
	 */
	public void scheduleTask(String type, String action, List<String> vcmIds, String jobId) throws ApplicationException
	{
    	if (started)
    	{
    		SearchManifest manifest = SearchManifest.createInstance(jobId);
    		for (String vcmId : vcmIds)
    		{
    			manifest.writeEntry(type, action, vcmId);
    		}
    		scheduleTask(manifest);
    	}
    	else
    	{
    		/**
    		 * We attempt to start the indexer if that didnt happen yet;
    		 * the new task itself is not queued.
    		 */
        	try
			{
        		// If search is not configured, the call returns without error and the task is
        		// lost.
        		if (ConfigUtil.getASComponent().isSearchConfigured()) {
        			getInstance().start(ConfigUtil.getASComponent().getWorkingDirectory());
        		}
			}
			catch (ConfigException e)
			{
                throw ApplicationException.getOne(ASErrorCode.TASK_INVALID_STATE, this, EndPointsSearchMsg.getMsgObject("12", EndPointsSearchMsg.getMsgObject("13", type, action, jobId)));
			}
    	}
	}

	private void scheduleTask(SearchManifest manifest)
	{
		SearchIndexTask task = new SearchIndexTask(manifest);
        if (scheduleTasks)
        {
        	IScheduler scheduler = null;
        	// Inside the EAR, work goes through the local scheduler bean. Otherwise it goes to
        	// this class's own schedule() and timer. A failure to create the bean surfaces as an
        	// unchecked exception.
        	if (ConfigUtil.isInsideVCMEAR())
        	{
        		try
				{
					scheduler = (IScheduler) OpsFactory.createLocalOps(SearchIndexTaskSchedulerBean.class);
				}
				catch (ApplicationException e)
				{
					throw new RuntimeException(e);
				}
        	}
        	else
        	{
        		scheduler = this;
        	}

        	scheduler.schedule(task, TASK_WAIT_TIME);
	    	logDebug("Scheduled task for jobManifest: " + manifest.filename);
        }
        else
        {
        	logDebug("Scheduling turned off. Processing task for jobManifest: " + manifest.filename + " in line.");
        	//not scheduled - doing it in line
        	task.perform();
        }
	}

    /**
     * Synchronized lazy creation, so only one Timer exists. java.util.Timer runs its tasks one at
     * a time on one background thread.
     */
    private synchronized Timer getTimer()
    {
        if (timer == null)
        {
            timer = new Timer(RUN_AS_DAEMON);
        }
        return timer;
    }

    protected static void logDebug(Object debugMessage)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug(debugMessage);
        }
    }

    protected static void logDebug(Object debugMessage, Throwable t)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug(debugMessage, t);
        }
    }
	
	/**
	 * appends /search to root and create the directory if needed
	 * @param root
	 */
	public void initializeWorkingDir(String root)
		{
			// For example, root "/opt/as" gives "/opt/as/search" on Unix.
			SEARCH_WORKING_DIR = root + File.separator + MANIFEST_DIR;
			File workingDir = new File(SEARCH_WORKING_DIR);
			
			if (!workingDir.exists())
			{
				workingDir.mkdirs();
				logDebug("Successfully created WorkingDir: " + SEARCH_WORKING_DIR);
			}
}
	
	@Override
	public void schedule(Runnable task, long duration)
	{
		// Other Runnables are ignored without error. The cast is needed because Timer accepts only
		// TimerTask instances.
		if (task instanceof SearchIndexTask)
		{
			getTimer().schedule((SearchIndexTask)task, duration);
		}
	}
}

package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * An AsFileDeploymentEvent object is fired when sites involving static files
 * are published using the Deployment GUI in the Workbench. AsFileDeploymentEvent
 * instances fired when a File is being deployed, both Addition or Deletion.
 */
public class AsFileDeploymentEvent extends AsDeploymentEvent {

	private static ContextLogger log = LoggingManager.getContextLogger(AsFileDeploymentEvent.class);

	private String mFilePath;
	/**
	 * Constructor
	 * 
	 * @param eventType
	 *            the type of the event
	 * @param jobId
	 *            The ID of the job with which the file will be deployed
	 * @param jobHeaders
	 *            The headers from the Job
	 * @param vcmRef
	 * @see #AsFileDeploymentEvent(String, String, HashMap, StaticFile, String, StaticFileBundle, StaticFileBundle)
	 */
	public AsFileDeploymentEvent(String eventType, String jobId, HashMap jobHeaders, ManagedObjectVCMRef vcmRef, String filePath, 
			StaticFileBundle newBundle, StaticFileBundle oldBundle) {
		super(eventType, jobId, jobHeaders, vcmRef);
        setFilePath(filePath);
        setNewBundle(newBundle);
        setOldBundle(oldBundle);
	}
	
	/**
	 * Constructor
	 * 
	 * @param eventType
	 *            the type of the event
	 * @param jobId
	 *            The ID of the job with which the file will be deployed
	 * @param jobHeaders
	 *            The headers from the Job
	 * @param staticFile
	 */
	public AsFileDeploymentEvent(String eventType, String jobId, HashMap jobHeaders, StaticFile staticFile, 
	        String filePath, StaticFileBundle newBundle, StaticFileBundle oldBundle) {
		super(eventType, jobId, jobHeaders, staticFile);
        setFilePath(filePath);
		setNewBundle(newBundle);
		setOldBundle(oldBundle);
	}

	/**
	 * Returns the file path as it physically exists on the file system of the
	 * deploy server.
	 * 
	 * @return The file path.
	 */
	public String getFilePath() {
        return ( mFilePath);
	}
	
	public void setFilePath(String path) {
        mFilePath = path;
    }

	/**
	 * Returns the new bundle set by the constructor, cast to StaticFileBundle.
	 */
	public StaticFileBundle getBundle(){
		return (StaticFileBundle) super.getNewBundle();
	}

    public StaticFile getStaticFile() {
    	// Throws ClassCastException if the managed object is not a StaticFile.
    	return (StaticFile) getManagedObject(); 
    }

    public void setStaticFile(StaticFile staticFile) {
    	setManagedObject(staticFile); 
    }

    public static class FileDeploymentProperties extends DeploymentProperties {
    	
    	public enum Key { FILE_PATH("filePath");
    	
    		private String key;
    		
    		private Key(String key) {
    			this.key = key;
    		}
    		
    		@Override
    		public String toString() {
    			return key;
    		}
    	};
    	
    	protected FileDeploymentProperties() {
    		super();
    	}

    	public String getFilePath() {
    		return getString(Key.FILE_PATH.toString());
    	}
    }
    
	@Override
	protected FileDeploymentProperties newDeploymentProperties() {
		return new FileDeploymentProperties();
	}

    @Override
    public FileDeploymentProperties getProperties() {
    	// The cast needs super.getProperties() to return a FileDeploymentProperties. Both entries
    	// are written again on every call, replacing earlier values.
    	FileDeploymentProperties properties = (FileDeploymentProperties)super.getProperties();

    	properties.put(DeploymentProperties.Key.RECORD_SOURCE_NAME.toString(), "StaticFile");
    	properties.put(FileDeploymentProperties.Key.FILE_PATH.toString(), mFilePath);

    	return properties;
    }
    
    @Override
    public void prepare() {
    	// Cache the StaticFile so that it can be used while the session is still open
    	try {
    		// A failure here is logged only at debug level, so the event still fires without the
    		// cached file.
    		getStaticFile();
    	} catch (Exception e) {
    		log.debug("prepare() failed to cache StaticFile", e);
    	}
    }
    
	@Override
	public Map<String,Object> getData(AsEventDataCollector collector) {
	    return collector.getData(this);
	} 
	
}

/*
 * Scans a content database table for one content type and reconciles it with the content instances
 * in the content management repository. Rows with no matching instance are attached, instances
 * picked by an update filter or an update checker are updated, and managed objects of the type
 * that a content-instance query does not return are detached. scan calls init, which reads the
 * action flags, validates site, channel, project and content type, gathers key and reference
 * metadata into ContentTypeDO objects, opens the report and starts the task managers. It then runs
 * doDelete, doUpdate and doCreate in that order and tears everything down. These steps share
 * instance fields: a JDBC cursor left open by queryPrimaryTable, per-type sets of existing key
 * strings, and three task managers that do the real work.
 */
package com.garderen.as.apps.contentscan;

import com.garderen.as.apps.contentscan.castor.Action;
import com.garderen.as.apps.contentscan.castor.CreateFilter;
import com.garderen.as.apps.contentscan.castor.ScanTarget;
import com.garderen.as.apps.contentscan.castor.UpdateFilter;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.ReferenceType;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.config.client.common.ConfigException;
import com.garderen.http.client.TaskManager;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeSet;

import org.apache.log4j.Level;

/**
 * Holds one scan at a time in instance fields. Because init and reset overwrite that state, one
 * instance should not run two scans at once.
 */
public class ContentScan {
	
	private static final ContextLogger logger = LoggingManager.getContextLogger(ContentScan.class);
	
	/**
	 * Static, so the context given to setContext is shared by every ContentScan instance. init
	 * returns false while it is still null.
	 */
	private static ContentScanContext mCtx = null;
	private boolean mApproval = false;
	private boolean mPublish = false;
	private String mSiteName = null;
	private String mChannelName = null;
	private Site mSite = null;
	private Channel mChannel = null;
	
	private String mContentType = null;
	private String mProjectPath = null;
	
	private boolean mCreateEnabled = false;
	private boolean mNonDiffCreate = false;
	/**
	 * Defaults to true only until initAction runs. When an Action element is present, a missing
	 * referenceCheck flag turns it off.
	 */
	private boolean mReferenceCheck = true;
	private boolean mUpdateEnabled = false;
	private boolean mDeleteEnabled = false;
	/**
	 * Extra table names for the create filter's FROM list. It stays null when no non-blank name is
	 * given, and appendFromAndWhereClause uses it only when a where clause also exists.
	 */
	private List mCreateFilterTables = null;
    private String mCreateFilterWhereClause = null;
	private List mUpdateFilterTables = null;
    private String mUpdateFilterWhereClause = null;
    private String mUpdateCheckerClassName = null;
    /**
     * Plugin built by reflection in initUpdateCheckerClass. When it is set and no update where
     * clause exists, doUpdate asks it about every content instance of the type.
     */
    private IContentUpdateChecker mUpdateChecker = null;
    
    private ContentTypeDO mCTDO = null;
    /**
     * Maps a content type id to a TreeSet of key strings in the form "COL=value" or
     * "COL1=v1,COL2=v2". These sets hold the instances that already exist and are matched against
     * database rows and reference values.
     */
    private Map mContentTypeToCIKeyValueSetMap = null;
	/**
	 * Maps a content type id to its ContentTypeDO: the scanned type plus every type reached
	 * through content-type-key references. Each id appears only once.
	 */
	private Map mContentTypeToContentTypeDOMap = null;
	
	/**
	 * Cursor shared between queryPrimaryTable, which opens it, and doUpdate or doCreate, which
	 * iterate it. resetDBResources is the only place that closes it.
	 */
	private PreparedStatement mStatement = null;
	private ResultSet mResultSet = null;
	/**
	 * Row count from the count query that queryPrimaryTable runs before the select. doUpdate and
	 * doCreate use zero as their early exit.
	 */
	private int    mResultSetSize = 0;
	
	/**
	 * Created by createTaskManagers at the end of a successful init and nulled by
	 * shutdownTaskManagers. The publish manager exists only when publishing is on.
	 */
	private TaskManager mScanTaskManager = null;
	private TaskManager mReportTaskManager = null;
	private TaskManager mPublishTaskManager = null;
    
	/**
	 * Created in init before the task managers. report writes to it directly only while no scan
	 * task manager exists.
	 */
	private ContentScanReport mReport = null;
	
    /**
     * Must be called before scan. It stores into the static field, so the context replaces the one
     * used by all instances.
     */
    public void setContext(ContentScanContext ctx) {
        mCtx = ctx;
    }
    
    /**
     * Clears both per-type maps in place, or creates them on first use, and closes any open
     * cursor. scan calls it at the start of init and again after the scan finishes or fails.
     */
    private void reset() {
    	if (mContentTypeToCIKeyValueSetMap != null) {
    		mContentTypeToCIKeyValueSetMap.clear();
    	} else {
    		mContentTypeToCIKeyValueSetMap = new HashMap();
    	}
    	
    	if (mContentTypeToContentTypeDOMap != null) {
    		mContentTypeToContentTypeDOMap.clear();
    	} else {
    		mContentTypeToContentTypeDOMap = new HashMap();    		
    	}
    	
    	resetDBResources();
    }
    
    /**
     * The finally block nulls both fields even if close throws, so a later call never closes the
     * same resources twice. Close failures are logged at debug level only.
     */
    private void resetDBResources() {
    	try {
	       	if (mResultSet != null) {
	    		try {
	    			mResultSet.close();
	    		} catch (SQLException e) {
	    			// eat exception
	    			logger.debug(this, e);
	    		}
	    	}
	       	
	    	if (mStatement != null) {
	    		try {
	    			mStatement.close();
	    		} catch (SQLException e) {
	    			// eat exception
	    			logger.debug(this, e);
	    		}
	    	}

    	} finally {
    		mResultSet = null;
    		mStatement = null;
    	}    	
    }
    
    /**
     * Steps run in dependency order. The publish check fills mSite, which the content type status
     * check needs. The content type DO supplies the default project path used by validateProject.
     * The reference DOs must exist before the report summary is built. Returns true early, with no
     * report or task managers, when no action is enabled.
     */
    private boolean init(ScanTarget target) {
    	// ---- Get ContentType

    	mContentType = target.getContentType().trim();
    	if (logger.isDebugEnabled()) {
    		logger.debug("Scanning for ContentType: " + mContentType + " ... ");
    	}
    	
    	// ---- Reset instance vars
        reset();
        
		// ---- Validate Application Runtime Context
		  
        if (mCtx == null) {
        	if (logger.isEnabledFor(Level.ERROR)) {
        		MsgObject mo = ContentScanMsg.getMsgObject("44");
        		logger.error(mo);
        	}
            return false;
        }
        
        // ---- Initialize Actions
        
        if (logger.isDebugEnabled()) {
        	logger.debug("Initializing actions ... ");
        }
       
        // Also loads the update checker plugin. A failure there fails the whole init.
        if (!initAction(target)) {
        	return false;
        }
        

        // Nothing to do. scan checks the same three flags and skips all work and cleanup of the
        // checker.
        if (!mCreateEnabled && !mUpdateEnabled && !mDeleteEnabled) {
        	return true;
        }
        
        // ---- Validate Publish Parameters
        
        if (logger.isDebugEnabled()) {
        	logger.debug("Validating publish parameters ...");
        }
        
        // if either site param or channel param is invalid, then return false
        if (!validatePublishParams(target)) {
        	// validatePublishParams also sets mApproval and mPublish, which checkObjectStatus and
        	// checkContentTypeStatus read below.
        	return false;
        }	
        
        // ---- Check ContentType Definition
        
        if (logger.isDebugEnabled()) {
        	logger.debug("Check ContentType Definition ...");
        }
	
        // mCTDO is assigned before init is called on it. ContentTypeDO.init compares reference
        // targets against mCTDO.ctId, and for the scanned type that id is set on this same object
        // before the comparison.
        mCTDO = new ContentTypeDO();
        if (!mCTDO.init(mContentType)) {
        	return false;
        }
        
        // ---- Validate project
        
        mProjectPath = target.getProjectPath();
        // Also creates any missing project folders on the path, so an init that fails later can
        // leave new projects behind.
        if (logger.isDebugEnabled()) {
			logger.debug("Validating project path ....");
		}   
        if (!validateProject()) {
        	return false;
        }
        
        // ---- Check ContentType status        
        
        if (logger.isDebugEnabled()) {
			logger.debug("Checking content type [" + mContentType + "] approval/publish status ....");
		}
        
        // Uses mSite set above. With no site, only the approval status is checked.
        if (!checkContentTypeStatus(mContentType,mCTDO.contentTypeObj)) {
        	return false;
        }
        
        // ---- Chasing reference content type(s)
           
        if (logger.isDebugEnabled()) {
			logger.debug("Chasing reference content type(s) ...");
		}
        // The scanned type gets an empty key set that queryExistingCIKeyValues fills before any
        // create. DBPrimaryRow reads it through this map.
        mContentTypeToCIKeyValueSetMap.put(mCTDO.ctId, new TreeSet()); // empty set
        mContentTypeToContentTypeDOMap.put(mCTDO.ctId, mCTDO); 
        if (mCTDO.refContentTypeIds != null) {
        	for (int i=0; i<mCTDO.refContentTypeIds.length; i++) {
        		String refCTId = mCTDO.refContentTypeIds[i];
        		// The same referenced type can appear under several attributes. The containsKey
        		// check builds its DO once. If any referenced type fails to init, init fails.
        		if (!mContentTypeToContentTypeDOMap.containsKey(refCTId)) {
        			ContentTypeDO refCTDO = new ContentTypeDO();
        			if (!refCTDO.init(mCTDO.refContentTypes[i])) {
        				return false;
        			} else {
        				mContentTypeToCIKeyValueSetMap.put(refCTId, new TreeSet()); // empty set		
        		        mContentTypeToContentTypeDOMap.put(refCTId, refCTDO);   	
        			}
        		} 
        	}
        }
        
        // ---- Initialize Report
        
        if (logger.isDebugEnabled()) {
			logger.debug("Initializing reporting ...");
		}

        // The report is created before the task managers. The two summaries below therefore go
        // straight to mReport.println instead of through the scan task manager.
        mReport = new ContentScanReport();
        mReport.init(mContentType, mProjectPath, mCtx.getWorkDir());
        report(getInputParamSummary());
        report(mCTDO.getSummary());
        
    	// ---- Create task managers
        
        if (logger.isDebugEnabled()) {
			logger.debug("Creating task managers ...");
		}

        // The last step, so the task managers are only started once every validation has passed.
        createTaskManagers();

        return true;
    }
    
    /**
     * Runs delete, then update, then create. Each result is combined as step() && success, with
     * the call on the left, so a failed step does not stop the later ones. The report's own
     * checkStatus is combined the same way. On init failure it shuts down whatever was started and
     * destroys the checker.
     */
    public boolean scan(ScanTarget target) {
    	if (!init(target)) {
    		if (logger.isEnabledFor(Level.ERROR)) {
        		MsgObject mo = ContentScanMsg.getMsgObject("61");
        		logger.error(mo);
        	}
    		reset();
    		shutdownTaskManagers();
    		if (mUpdateChecker != null) {
    			mUpdateChecker.destroy();
    			mUpdateChecker = null;
    		}
    		return false;
    	}
    	
    	if (!mCreateEnabled && !mUpdateEnabled && !mDeleteEnabled) {
    		reset();
    		shutdownTaskManagers();
    		return true;
    	}
    	
    	boolean success = true;
    	
    	// Delete runs before create and is based only on the repository queries, not on the
    	// primary table. Rows attached in this run are never candidates for detaching.
    	success = doDelete() && success;
    	success = doUpdate() && success;
    	// doUpdate with an update filter leaves the primary-table cursor open. It is closed here
    	// before doCreate opens its own.
    	resetDBResources();
    	success = doCreate() && success;
    	
    	// Cleanup happens before the report status is read. Shutting down the task managers lets
    	// queued ATTACH, UPDATE and DETACH tasks report their results first.
    	reset();
    	shutdownTaskManagers();
    	
    	// destroy plugin
        if (mUpdateChecker != null) {
        	mUpdateChecker.destroy();	
        }
        
    	// mReport is null when init returned true with no action enabled, but that path returned
    	// earlier.
    	if (mReport != null) {
    		success = mReport.checkStatus() && success;
    	}

    	return success;
    }
    
    /**
     * Finds every managed object whose object type is the given content type, asking only for
     * identity data. The count is written to the report.
     */
    private IPagingList doManagedObjectDBQuery(ContentTypeDO ctDO) throws ApplicationException, ValidationException {
    	if (logger.isDebugEnabled()) {
    		logger.debug("Do ManagedObjectDBQuery for instances of content type [" + ctDO.getContentTypeName() + "]...");
    	}
    	
    	IPagingList ret = null;
    	
        ManagedObjectDBQuery query = new ManagedObjectDBQuery();
        // set request parameters to get identity only
        RequestParameters rp = new RequestParameters();
        // Identity data is enough here: callers need only the keys and the content-management id
        // of each object.
        rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        ManagedObjectWhereClause typeClause = new ManagedObjectWhereClause();
        typeClause.checkObjectTypeId(ObjectQueryOp.EQUAL, ctDO.objectTypeRef);
        query.setWhereClause(typeClause);
        
        ret = QueryManager.execute((Query) query, (AsObjectRequestParameters) rp);
           
        // ---- report
        report(ContentScanMsg.getMsgObject("89", "" + ret.size(), ctDO.getContentTypeName()).localize());
        
        return ret;
    }
    
    private IPagingList doContentInstanceDBQuery(ContentTypeDO ctDO) throws ApplicationException, ValidationException {
    	if (logger.isDebugEnabled()) {
    		logger.debug("Do ContentInstanceDBQuery for instances of content type [" + ctDO.getContentTypeName() + "]...");
    	}
    	
    	IPagingList ret = null;
    	
        // Unlike the managed-object query, this asks for content instances of the type with
        // default request parameters. doDelete compares the two result sets.
        ContentInstanceDBQuery query = new ContentInstanceDBQuery(new ContentTypeRef(ctDO.ctId));
        ret = QueryManager.execute(query);
        
        // ---- report
        report(ContentScanMsg.getMsgObject("88", "" + ret.size(), mContentType).localize());
        
        return ret;
    }
    
    /**
     * Fills the type's key-string set from the repository. Each object's key attributes are
     * rendered in the same "COLUMN=value" form that DBPrimaryRow.getDBKeyString builds from
     * database rows, so a plain set lookup tells whether a row already exists. The elapsed
     * milliseconds are reported even when no instances are found.
     */
    private void queryExistingCIKeyValues(ContentTypeDO ctDO) throws ApplicationException, ValidationException {
    	if (logger.isDebugEnabled()) {
    		logger.debug("Query primary key values for existing content instances of content type [" + ctDO.getContentTypeName() + "]...");
    	}
    	
    	long startTime = 0L;
    	long endTime = 0L;
    	    	
    	startTime = new Date().getTime();
    	IPagingList ciList = doManagedObjectDBQuery(ctDO);
    	int ciCount = ciList.size();
    	if (ciCount == 0) {
        	endTime = new Date().getTime();
        	report(ContentScanMsg.getMsgObject("86", 
            		ctDO.getContentTypeName(), 
            		"" + (endTime-startTime)).localize());
        	return;
    	}
    	
        // Attribute definition ids of the key columns, in keyColumns order. They let multi-column
        // keys be matched to the right column whatever order getKeys returns them in.
        String[] appObjectIds = new String[ctDO.keyColumnsLen]; 
        for (int i=0; i<ctDO.keyColumnsLen; i++) {
        	appObjectIds[i] = ctDO.keyAttrDefDatas[i].getId().getId();
        }
        
        // This is the same TreeSet object stored in the map, so adding to it fills the map entry
        // directly.
        TreeSet set = (TreeSet)mContentTypeToCIKeyValueSetMap.get(ctDO.ctId);
        
        int resultMaxSize = 5000;
        
        ContentInstance ci = null;
        // Walks the paging list in blocks of 5000. With 12000 instances, for example, the loop
        // runs three times, starting at offsets 0, 5000 and 10000.
        for (int i=0; i<ciCount/resultMaxSize + 1; i++) {
        	
        	List subCiList = ciList.subList(i*resultMaxSize, (i+1)*resultMaxSize - 1);
        	
        	Iterator ciIte = subCiList.iterator();
        	while (ciIte.hasNext()) {
            	StringBuffer buf = new StringBuffer();
                ci = (ContentInstance) ciIte.next();
                AttributeData[] keys = ci.getManagedObjectRef().getKeys();
                // With a single key column, the first returned key is used without matching ids.
                // With keyColumns ["ITEMS.ID"] and value 42 the string is "ITEMS.ID=42".
                if (ctDO.keyColumnsLen == 1) {
                	buf.append( ctDO.keyColumns[0] )
                	   .append( "=" )
                	   .append( keys[0].getValue() );
                	   
                } else {
                    for (int j=0; j<ctDO.keyColumnsLen; j++) {
                    	if (j>0) {
                    		buf.append(",");
                    	}
                    	
                        // find the matched attribute key
                        for (int k=0; k<keys.length; k++) {
                            // Nested search: for key column j, scan all returned keys for the one
                            // whose definition id matches. For keys ITEMS.A=1 and ITEMS.B=x this
                            // gives "ITEMS.A=1,ITEMS.B=x".
                            if (appObjectIds[j].equals(keys[k].getAttributeDefinitionId().getId())) {
                            	buf.append( ctDO.keyColumns[j] )
                            	   .append( "=" )
                            	   .append( keys[k].getValue() );
                            }
                        }
                    }
                }
                
                // The TreeSet drops duplicates, so two objects with the same keys give a single
                // entry.
                set.add(buf.toString());
            }     	
        }

    	endTime = new Date().getTime();
    	
    	// ---- report
        report(ContentScanMsg.getMsgObject("86", 
        		ctDO.getContentTypeName(), 
        		"" + (endTime-startTime)).localize());
    }
    
    /**
     * Prepares the existing-key sets that doCreate and DBPrimaryRow need. Any exception is
     * reported and turned into false, which makes doCreate stop before scanning rows.
     */
    private boolean queryExistingCIKeyValues() {
    	try {
    		// In non-diff mode every row is attached anyway, so the scanned type's set is left
    		// empty and ciExist is never consulted.
    		if (!mNonDiffCreate) {
    			// only do diff-create needs to operate on existing content instances
	    		queryExistingCIKeyValues(mCTDO);	
    		}
    		
    		// Without reference checking, the referenced types' sets are not needed.
    		// verifyReference is only reached when mReferenceCheck is true.
    		if (!mReferenceCheck) {
    			return true;
    		}
    		
    		// continue checking reference ContentType DO's content instances
    		
    		Collection values = mContentTypeToContentTypeDOMap.values();
    		Iterator ite = values.iterator();
    		while (ite.hasNext()) {
    			ContentTypeDO ctDO = (ContentTypeDO)ite.next();
    			// Identity comparison skips the scanned type's own DO, which the map also holds.
    			if (ctDO == mCTDO) {
    				continue;
    			}
        		queryExistingCIKeyValues(ctDO);
        	}
    		
    		return true;
        	
    	} catch (Exception ex) {
    		// ---- report
            report(ContentScanMsg.getMsgObject("87", ex.getMessage()).localize());

            if (logger.isEnabledFor(Level.ERROR)) {
        		MsgObject mo = ContentScanMsg.getMsgObject("70", getStackTrace(ex));
        		logger.error(mo);
        	}
            
    	    return false;
    	}
    }
    
    
    /**
     * Queues a DETACH task for each managed object of the type whose content-management id is not
     * among the content-instance query results. The id list is cleared in finally. A failure
     * anywhere reports the error and returns false without throwing.
     */
    private boolean doDelete() {
    	// ---- if not enable delete then return true
    	if (!mDeleteEnabled)
    		return true;
    	
    	StringBuffer buf = new StringBuffer();
    	buf.append("\r\n");
    	buf.append(ContentScanMsg.getMsgObject("64").localize());
    	buf.append("\r\n");
    	report(buf.toString());
    	
    	boolean retStatus = true;
    	ArrayList ciIds = null;
    	
    	try {
    		// If there are no managed objects there is nothing to detach, so the content-instance
    		// query is skipped.
    		IPagingList moList = doManagedObjectDBQuery(mCTDO);
    		int moCount = moList.size();
    		if (moCount == 0) {
    			if (logger.isDebugEnabled()) {
    				logger.debug("No content instances of [" + mContentType + "] found in VCMS. Deleting operation returns early.");
    			}
    			return retStatus;
    		}
    		
    		// Collects the content-management ids of all content instances in blocks of 5000, the
    		// same way the managed-object list is walked below.
    		IPagingList ciList = doContentInstanceDBQuery(mCTDO);
    	    int ciCount = ciList.size();

    	    ciIds = new java.util.ArrayList();
            
            int resultMaxSize = 5000;
            
            ContentInstance ci = null;
            for (int i=0; i<ciCount/resultMaxSize + 1; i++) {
            	
            	List subCiList = ciList.subList(i*resultMaxSize, (i+1)*resultMaxSize - 1);
            	
            	Iterator ciIte = subCiList.iterator();
            	while (ciIte.hasNext()) {
                    ci = (ContentInstance) ciIte.next();
                    ciIds.add(ci.getContentManagementId());
            	}
            }
            
            int sleepInterval = mCtx.getSleepInterval();
        	int chunkSize = mCtx.getChunkSize();
        	// Throttling applies only when both the interval and the chunk size are positive. With
        	// chunk size 100 and interval 500, it sleeps 500 ms before queuing the 100th, 200th
        	// and so on DETACH task.
        	boolean needSleep = (sleepInterval > 0 && chunkSize > 0);
        	int deleteCounter = 0;
            
            ContentScanTask task = null;
            
            for (int i=0; i<moCount/resultMaxSize + 1; i++) {
            	List subMoList = moList.subList(i*resultMaxSize, (i+1)*resultMaxSize - 1);
            	Iterator moIte = subMoList.iterator();
            	while (moIte.hasNext()) {
            		ContentInstance mo = (ContentInstance) moIte.next();
            		ManagedObjectVCMRef moId = mo.getContentManagementId();
            		// The id lookup in the list is a linear search per managed object.
            		if (!ciIds.contains(moId)) {
            			deleteCounter++;
            			// sleep
                    	if (needSleep) {
                   			if (deleteCounter % chunkSize == 0) {
                   				sleep(sleepInterval);	
                   			}
                   		}
            			// The object is loaded again by its content-management id before it is
            			// handed to the task, rather than using the identity-only object from the
            			// query.
            			mo = (ContentInstance) ManagedObject.findByContentManagementId(moId);
            			task = new ContentScanTask(ContentScanTaskType.DETACH, mo, mContentType, null, null);
            			mScanTaskManager.addTask(task);
            		}
            	}
            }         
            
            // The counter message is reported only when nothing was queued. Detach results
            // themselves are reported by the task handlers.
            if (deleteCounter == 0) {
            	// ---- report
                report(ContentScanMsg.getMsgObject("90", "" + deleteCounter, mContentType).localize());
            }        	
        } catch (Exception ex) {
        	// always fail the whole process in this case.
        	
    		// ---- report
            report(ContentScanMsg.getMsgObject("72", mContentType, ex.getMessage()).localize());
            
    	    if (logger.isEnabledFor(Level.ERROR)) {
        		MsgObject mo = ContentScanMsg.getMsgObject("70", getStackTrace(ex));
        		logger.error(mo);
        	}
    	    retStatus = false;
        } finally {
        	if (ciIds != null) {
        		ciIds.clear();
        		ciIds = null;
        	}
        }
    	
    	return retStatus;
    }
    
    /**
     * Uses one of two sources. A configured update where clause takes precedence: matching
     * primary-table rows are looked up in the repository and queued as UPDATE. Otherwise, when a
     * checker plugin exists, every content instance is queued as either UPDATE or UNCHANGE.
     * Returns false on any exception; otherwise it returns the combined results of the row
     * updates.
     */
    private boolean doUpdate() {
    	// ---- if not enable update then return true
    	if (!mUpdateEnabled)
    		return true;
    	
    	StringBuffer buf = new StringBuffer();
    	buf.append("\r\n");
    	buf.append(ContentScanMsg.getMsgObject("63").localize());
    	buf.append("\r\n");
    	report(buf.toString());
    	
    	boolean success = true;
    	
    	int chunkSize = mCtx.getChunkSize();
    	int sleepInterval = mCtx.getSleepInterval();
    	boolean needSleep = (sleepInterval > 0 && chunkSize > 0);
    	int updateCounter = 0;
    	
		try {
	   		// The filter path leaves mResultSet open when it finishes. scan closes it before
	   		// doCreate.
	   		if (mUpdateFilterWhereClause != null) { // has update filter
	   	    	
	   	    	// ---- query db
	   	        
	   	        if (!queryPrimaryTable(mUpdateFilterTables, mUpdateFilterWhereClause)) {
	   	        	return false;
	   	        } 
	   	        
	   	        // empty resultset
	   	        if (mResultSetSize == 0) {
	   	        	// ---- report
	   	        	report(ContentScanMsg.getMsgObject("91", "0", mContentType).localize());	 
	   	            return true;
	   	        } 
	   	        
	   	        // One row object is reused: readRow overwrites its key values on each iteration.
	   	        DBPrimaryRow row = new DBPrimaryRow();
	   	        while (mResultSet.next()) {
	   	        	row.readRow(mResultSet);
	   	        	success = row.update() && success;  
	   	        	
	   	        	updateCounter++;
	   	        	if (needSleep) {
	   	        		if (updateCounter % chunkSize == 0) {
	   	        			sleep(sleepInterval);
	   	        		}
	   	        	}
	   	        }	   	        
	   		} else if (mUpdateChecker != null) { // has update checker
	   	    	
	   			// Checker path: every instance is passed to isContentModified. Only modified ones
	   			// count toward throttling and the zero-update message.
	   			IPagingList ciList = doContentInstanceDBQuery(mCTDO);
	    	    int ciCount = ciList.size();
	    	    if (ciCount == 0) {
	    	    	if (logger.isDebugEnabled()) {
	    				logger.debug("No content instances of [" + mContentType + "] found in VCMS. Updating operation returns early.");
	    			}
	    			return true;
	    	    }
	            
	            int resultMaxSize = 5000;
	            for (int i=0; i<ciCount/resultMaxSize + 1; i++) {
	            	List subMoList = ciList.subList(i*resultMaxSize, (i+1)*resultMaxSize - 1);
	            	Iterator moIte = subMoList.iterator();
	            	while (moIte.hasNext()) {
	            		ContentInstance mo = (ContentInstance) moIte.next();
	            		boolean needUpdate = mUpdateChecker.isContentModified(mo);
	            		if (needUpdate) {
	            			updateCounter++;
				   	    	if (needSleep) {
				   	    		if (updateCounter % chunkSize == 0) {
				   	    			sleep(sleepInterval);
				   	    		}
				   	    	}
	            		} 
	            		// Unchanged instances are still queued, as UNCHANGE, so the task handler
	            		// sees every instance of the type.
	            		ContentScanTaskType type = needUpdate ? ContentScanTaskType.UPDATE : ContentScanTaskType.UNCHANGE;
	            		ContentScanTask task = new ContentScanTask(type, mo, mContentType, null, null);
	            		mScanTaskManager.addTask(task);
	            	}
	            }
	   		}
	   		
	   		// On the filter path, a count of zero here means the query found rows but the loop
	   		// never ran.
	   		if (updateCounter == 0) {
	   			// ---- report
	    		report(ContentScanMsg.getMsgObject("91", "" + updateCounter, mContentType).localize());
	    	}
		} catch (Exception ex) {
    		// if catch exception, always return false without going any further
    		// ---- report
            report(ContentScanMsg.getMsgObject("73", mContentType, ex.getMessage()).localize());
    	    if (logger.isDebugEnabled()) {
        		MsgObject mo = ContentScanMsg.getMsgObject("70", getStackTrace(ex));
        		logger.error(mo);
        	}
    	    return false;
    	}
    	return success;
    }
    
    /**
     * Queries the primary table with the create filter, fills the existing-key sets, then attaches
     * each row whose key string is not already present, or every row in non-diff mode. A failing
     * attach makes the result false but scanning continues. An exception stops the loop and
     * returns false.
     */
    private boolean doCreate() {
    	// ---- if not enable create then return true
    	if (!mCreateEnabled)
    		return true;

    	StringBuffer buf = new StringBuffer();
    	buf.append("\r\n");
    	buf.append(ContentScanMsg.getMsgObject("62").localize());
    	buf.append("\r\n");
    	report(buf.toString());
    	
    	// ---- query db
        
        if (!queryPrimaryTable(mCreateFilterTables, mCreateFilterWhereClause)) {
        	return false;
        } 
        
        // empty resultset
        if (mResultSetSize == 0) {
        	// ---- report
        	report(ContentScanMsg.getMsgObject("92", "0", mContentType).localize());	 
            return true;
        } 
        
        // ---- check existing CI
        
        if (!queryExistingCIKeyValues()) {
        	// When the key sets cannot be built, no row is attached, since diffing would be
        	// impossible.
        	return false;
        }
        
        // ---- Scan records
        
        boolean status = true;
        
        int chunkSize = mCtx.getChunkSize();
    	int sleepInterval = mCtx.getSleepInterval();
    	boolean needSleep = (sleepInterval > 0 && chunkSize > 0);
    	int createCounter = 0;
        
        try {
        	// The row object must be created after queryExistingCIKeyValues. Its constructor takes
        	// the key set and records whether the set is empty at that moment.
        	DBPrimaryRow row = new DBPrimaryRow();
        	while (mResultSet.next()) {
        		row.readRow(mResultSet);
        		
        		// In non-diff mode, ciExist is short-circuited and every row is attached. An empty
        		// set also means every row is new.
        		if (mNonDiffCreate || !row.ciExist()) {
        			status = row.attach() && status;
        			createCounter++;
        			
        			if (needSleep) {
        				if (createCounter % chunkSize == 0) {
        					sleep(sleepInterval);
        				}
        			}
        		}
        	}
        	
            if (createCounter == 0) {
            	// ---- report
            	report(ContentScanMsg.getMsgObject("92", "" + createCounter, mContentType).localize());
            }
        	
        } catch (Exception ex) {
        	// always fail the whole process in this case.
        	
        	 // ---- report
            report(ContentScanMsg.getMsgObject("74", mContentType, ex.getMessage()).localize());
            
    	    if (logger.isDebugEnabled()) {
        		MsgObject mo = ContentScanMsg.getMsgObject("70", getStackTrace(ex));
        		logger.error(mo);
        	}
    	    return false;
        }
        
    	return status;
    }
    
    /**
     * Runs a count query and then a select of the key columns on the content type's data source,
     * with the same FROM and WHERE. On success it leaves mResultSet open for the caller and
     * mResultSetSize set. If the count query returns no row, the result is false with size zero.
     * If the count is zero, the result is true without a select.
     */
    private boolean queryPrimaryTable(List tables, String whereClause) {
    	// ---- Query primary table
    	
    	long startTime = 0L;
    	long endTime = 0L;
    	
    	startTime = new Date().getTime();
    	
    	if (logger.isDebugEnabled()) {
    		logger.debug("Querying primary table [" + mCTDO.primaryTable + "] in the content database ...");
    	}
    	
    	try {
    		// ---- query the size of the resultset
    		
    		StringBuffer sqlCountBuf = new StringBuffer("select count(*)");
    		// The count and select share this helper, so both queries always cover the same rows.
    		appendFromAndWhereClause(sqlCountBuf, tables, whereClause); 
        	
        	report(ContentScanMsg.getMsgObject("93",  
        			sqlCountBuf.toString()).localize());
           
        	String dataSourceLabel = mCTDO.contentTypeObj.getData().getDataSourceLabel();
        	
        	if (logger.isDebugEnabled()) {
        		logger.debug("Database resource name = " + dataSourceLabel);
        	}
        	
        	// Closes any cursor left open by an earlier step before the shared fields are reused.
        	resetDBResources();
        	mStatement = mCtx.getConnection(dataSourceLabel).prepareStatement(sqlCountBuf.toString());
        	try {
        		mResultSet = mStatement.executeQuery();
        		boolean stat = mResultSet.next();
        		if (!stat) {
        			mResultSetSize = 0;
        			report(ContentScanMsg.getMsgObject("96", "Empty ResultSet.").localize());
        		} else {
        			mResultSetSize = mResultSet.getInt(1);
        			report(ContentScanMsg.getMsgObject("94",  "" + mResultSetSize, mCTDO.primaryTable).localize());
        		}
        		// stat is true here when the count query returned a row, so a count of zero
        		// returns true. The caller sees mResultSetSize == 0.
        		if (mResultSetSize == 0) {
        			return stat;
        		}        		
        	} finally {
        		resetDBResources();
        	}
        	
        	
       		// ---- query actual records

       		StringBuffer sqlSelectBuf = new StringBuffer("select ");
       		// Selects exactly the key columns in keyColumns order. DBPrimaryRow.readRow relies on
       		// that, reading column i+1 into key value i.
       		for (int i=0; i<mCTDO.keyColumns.length; i++) {
       			if (i>0) {
       				sqlSelectBuf.append(", ");
       			}
       			sqlSelectBuf.append(mCTDO.keyColumns[i]);
       		}
       		appendFromAndWhereClause(sqlSelectBuf, tables, whereClause); 
        	
        	report(ContentScanMsg.getMsgObject("93",  
        			sqlSelectBuf.toString()).localize());
           
        	// This cursor is left open for the caller. resetDBResources in scan or reset closes it
        	// later.
        	mStatement = mCtx.getConnection(dataSourceLabel).prepareStatement(sqlSelectBuf.toString());
        	mResultSet = mStatement.executeQuery();
        	
        	endTime = new Date().getTime();
        	
        	report(ContentScanMsg.getMsgObject("95",  
        			mCTDO.primaryTable,
        			"" + (endTime-startTime)).localize());
        	
        	return true;

        } catch (Exception ex) {
        	report(ContentScanMsg.getMsgObject("96", ex.getMessage()).localize());
        	
    	    if (logger.isEnabledFor(Level.ERROR)) {
    	    	MsgObject mo = ContentScanMsg.getMsgObject("70", getStackTrace(ex));
    	    	logger.error(mo);
    	    }
    	    
    	    return false;
    	}
    }
    
    /**
     * Appends " from <primary>" and, only when a where clause is given, extra tables and " where
     * <clause>". The filter tables are ignored without a clause. With primary ITEMS, tables
     * [items, PRICES] and clause "PRICES.ID = ITEMS.ID", it appends " from ITEMS, PRICES where
     * PRICES.ID = ITEMS.ID".
     */
    private void appendFromAndWhereClause(StringBuffer buf, List tables, String whereClause) {
    	// ---- from clause
    	buf.append(" from ");
    	buf.append(mCTDO.primaryTable);
		
		// ---- where clause
		if (whereClause != null) {
			// from clause
			if (tables != null) {
				int size = tables.size();
				for (int i=0; i<size; i++) {
					String table = (String) tables.get(i);
					// Skipped case-insensitively so the primary table is never listed twice in the
					// FROM clause.
					if (!mCTDO.primaryTable.equalsIgnoreCase(table)) {
						buf.append(", ").append(table);	
					}
				}
			}
			
			// where clause
			buf.append(" where ").append(whereClause);
		}

    }
    
    /**
     * Reads the non-null values of a reference attribute's column for one primary row. For a
     * column outside the primary table, it joins through the relation chain built in
     * ContentTypeDO. With primary P, chain A.x = B.y and B.z = P.w, and numeric key P.ID = 42, the
     * SQL is "select A.c from P, A, B where A.x = B.y and B.z = P.w and P.ID = 42". The statement
     * and result set are closed in finally.
     */
    private List queryReferenceValues(AttributeDefinitionData attr, String[] primaryKeyVals)
    throws SQLException, ConfigException {
    	
    	String refColumn = attr.getColumnSource();
    	String refTable = attr.getTable();
    	
    	if (logger.isDebugEnabled()) {
    		logger.debug("Query reference column [" + refColumn + "]...");
    	}
    	
    	List relChain = null;
    	// Columns in the primary table need no join, so relChain stays null. A table with no
    	// stored chain also yields null and no join.
    	if (!refTable.equalsIgnoreCase(mCTDO.primaryTable)) {
    		relChain = (List)mCTDO.contentTypeToSQLRelationChainMap.get(refTable);
    	}
    	
    	List addedTables = new ArrayList();
    	StringBuffer whereClauseBuf = new StringBuffer();
    	// non-numerical key values, bound as statement parameters
    	List boundVals = new ArrayList();
    	
    	// ---- build sqlStateBuf
    	StringBuffer sqlStateBuf = new StringBuffer("select ");
    	sqlStateBuf.append(refColumn).append(" from ").append(mCTDO.primaryTable);
    	addedTables.add(mCTDO.primaryTable);
    	// Each relation adds its two tables to the FROM list if they are not listed yet, and adds
    	// its column1 = column2 equality to the where clause.
    	if (relChain != null) {
    		for (int i=0; i<relChain.size(); i++) {
    			SQLRelation sqlRelation = (SQLRelation) relChain.get(i);
    			if (!addedTables.contains(sqlRelation.table1)) {
    				sqlStateBuf.append(", ").append(sqlRelation.table1);
    				addedTables.add(sqlRelation.table1);
    			}
    			if (!addedTables.contains(sqlRelation.table2)) {
    				sqlStateBuf.append(", ").append(sqlRelation.table2);
    				addedTables.add(sqlRelation.table2);
    			}
    			if (whereClauseBuf.length() > 0) {
    				whereClauseBuf.append(" and ");
    			}
    			whereClauseBuf.append(sqlRelation.column1).append(" = ").append(sqlRelation.column2);
    		}
    	} 
    	// primaryKeyVals must be in keyColumns order with the same length. queryPrimaryTable
    	// selects the keys in that order.
    	for (int i=0; i<primaryKeyVals.length; i++) {
    		if (whereClauseBuf.length() > 0) {
    			whereClauseBuf.append(" and ");
    		}
    		whereClauseBuf.append(mCTDO.keyColumns[i]).append(" = ");
    		// Non-numeric key values are bound as statement parameters in the order they were
    		// added. Numeric ones are written directly into the SQL text.
    		boolean needQuote = !(mCTDO.keyAttrDefDatas[i].getDataType().isNumerical());
    		if (needQuote) {
    			whereClauseBuf.append("?");
    			boundVals.add(primaryKeyVals[i]);
    		} else {
    			whereClauseBuf.append(primaryKeyVals[i]);
    		}
    	}
    	
    	if (whereClauseBuf.length() > 0) {
    		sqlStateBuf.append(" where ").append(whereClauseBuf.toString());
    	}
    	
    	addedTables.clear();
    	addedTables = null;
    	

    	// ---- prepare and execute statement
    	
    	String dataSourceLabel = mCTDO.contentTypeObj.getData().getDataSourceLabel();
    	
    	PreparedStatement stmt = null;
    	ResultSet resultSet = null;
    	List ret = null;
    	
    	try {
    		// Parameter indexes start at 1, matching the order of the "?" markers.
    		stmt = mCtx.getConnection(dataSourceLabel).prepareStatement(sqlStateBuf.toString());
    		for (int i=0; i<boundVals.size(); i++) {
    			stmt.setString(i+1, (String) boundVals.get(i));
    		}
        	resultSet = stmt.executeQuery();
        	ret = new ArrayList();
        	while (resultSet.next()) {
        		String val = resultSet.getString(1);
        		// ignore null value
        		if (val != null) {
        			ret.add(val);
        		}
        	}	
    	} finally {
    		if (resultSet != null) {
    			try {
    				resultSet.close();
    			} catch (SQLException ignore) {}
    		}
    		
    		if (stmt != null) {
    			try {
    				stmt.close();
    			} catch (SQLException ignore) {}
    		}
    	}  

    	
    	if (logger.isDebugEnabled()) {
    		logger.debug("Query reference found [" + ret.size() + "] rows.");
    	}
    	
    	return ret;
    }

    /**
     * Sleeps for at least the given time even if Thread.sleep returns early. Asking for 1000 ms
     * and waking after 600 sets the remaining time to 400, then sleeps again from the new start.
     * Interrupts and other exceptions are swallowed.
     */
    private void sleep(int numOfMilliseconds) {
    	if (numOfMilliseconds <= 0)
    		return;
    	
    	if (logger.isDebugEnabled()) {
    		logger.debug("Sleep " + numOfMilliseconds + " milliseconds ...");
    	}
    	
    	int timeLeft = numOfMilliseconds;
    	long startTime = new Date().getTime();
    	long currentTime = 0L;
    	int elapseTime = 0;
    	
    	while (true) {
	    	try {
	    		Thread.currentThread();
				Thread.sleep(timeLeft);
			} catch (Exception ex) {} 
			
			currentTime = new Date().getTime();
			elapseTime = (int) (currentTime - startTime);
			
			if (elapseTime >= timeLeft) {
				if (logger.isDebugEnabled()) {
		    		logger.debug("Wakeup after " + numOfMilliseconds + " milliseconds.");
		    	}
				return;   
			} 
			
			// else, elapseTime < timeLeft
			startTime = currentTime;
			// The remaining time shrinks by the elapsed part only, so the total wait stays close
			// to the requested time.
			timeLeft -= elapseTime;
    	}
    }

    
    /**
     * Renders a throwable's full stack trace as a string for the localized log and report
     * messages.
     */
    public static String getStackTrace(Throwable ex) {
    	StringWriter sw = new StringWriter();
    	ex.printStackTrace(new PrintWriter(sw));
    	return sw.toString();
    }
    
    
    /**
     * Null messages are dropped. With no scan task manager and no report, as before init creates
     * them, a message only reaches the debug log.
     */
    private void report(String msg) {
    	if (msg == null)
    		return;
		if (logger.isDebugEnabled()) {
			logger.debug(msg);
		}
		
    	// Once task managers exist, report lines are queued as REPORT tasks on the scan manager
    	// instead of being written directly.
    	if (mScanTaskManager != null) {
        	ContentScanTask task = new ContentScanTask(
        			ContentScanTaskType.REPORT, null, null, null, msg);
    		mScanTaskManager.addTask(task);	
    	} else if (mReport != null) {
    		mReport.println(msg);
    	}  	
    }
    
    /**
     * Sets the approval and publish flags and resolves the site and channel. Publish requires
     * approval. Site and channel must both be given or both be blank, and publish needs both. The
     * channel path's first segment must name one of the site's home, application assets, archived
     * or unassigned channels. Deeper segments are looked up under their parent and created when
     * missing.
     */
    public boolean validatePublishParams(ScanTarget target) {
        // A flag counts only when it is present and true, so an absent flag means false.
        mApproval = (target.hasApproval() && target.getApproval());
        mPublish = (target.hasPublish() && target.getPublish());
        
        mSiteName = null;
        mChannelName = null;
        mSite = null;
        mChannel = null;
        
        if (logger.isDebugEnabled()) {
        	logger.debug("'approval' is set to " + (mApproval ? "true" : "false."));
        	logger.debug("'publish' is set to " + (mPublish ? "true" : "false."));
        }
        
        // ---- If 'publish' is true while 'approval' is false, return false
        
        if (!mApproval && mPublish) {
        	if (logger.isEnabledFor(Level.ERROR)) {
        		MsgObject mo = ContentScanMsg.getMsgObject("54", "'publish'='true', 'approval'='false'");
        		logger.error(mo);
        	}
            return false;
        }
                
        // ---- Validate Site and Channel Params

        String temp = target.getSite();
        // Blank values are treated as absent: whitespace is trimmed and an empty result becomes
        // null.
        if (temp != null) {
        	mSiteName = temp.trim();
        	if (mSiteName.length() == 0) {
        		mSiteName = null;
        	}
        }
        temp = target.getChannel();
        if (temp != null) {
        	mChannelName = temp.trim();
        	if (mChannelName.length() == 0) {
        		mChannelName = null;
        	}
        }
        
        // if either one is null, return false if 'publish' is true,
        // otherwise return true only if both are null.
        if (mSiteName == null || mChannelName == null) {
           // Either name missing with publish on is an error. Exactly one given without publish is
           // also an error. Both missing without publish is valid and leaves mSite and mChannel
           // null.
           if (mPublish) {
               if (logger.isEnabledFor(Level.ERROR)) {
            	   String msg = ("'publish'='true', " + 
               		"'site'=" + (mSiteName == null ? "null" : mSiteName) + ", " +
               		"'channel'=" + (mChannelName == null ? "null" : mChannelName));
        		MsgObject mo = ContentScanMsg.getMsgObject("54", msg);
        		logger.error(mo);
        	   }
               return false;
           } else if (mSiteName != null || mChannelName != null) {
               if (logger.isEnabledFor(Level.ERROR)) {
            	   String msg = ("'site'=" + (mSiteName == null ? "null" : mSiteName) + ", " +
               		"'channel'=" + (mChannelName == null ? "null" : mChannelName));
        		MsgObject mo = ContentScanMsg.getMsgObject("54", msg);
        		logger.error(mo);
        	   }
        	   return false;
           } else {
        	   return true;
           }
        }
        // now both ChannelName and SiteName are not null 
           
        // ---- Validate Site 
        if (logger.isDebugEnabled()) {
        	logger.debug("Validating site [" + mSiteName + "]...");
        }
        
    	try {    
    		    		
    		// The site must exist and, when publishing, pass checkObjectStatus.
    		mSite = Site.findByName(mSiteName);
    		if (mSite == null) {
    			if (logger.isEnabledFor(Level.ERROR)) {
	        		MsgObject mo = ContentScanMsg.getMsgObject("57", mSiteName);
	        		logger.error(mo);
	        	}
    			return false;
    		}
    		
    		if (!checkObjectStatus(mSite)) {
    			return false;
    		}	
    	} catch (Exception ex) {
    		if (logger.isDebugEnabled()) {
        		MsgObject mo = ContentScanMsg.getMsgObject("70", getStackTrace(ex));
        		logger.error(mo);
        	}
    		return false;
    	}
        
        if (logger.isDebugEnabled()) {
        	logger.debug("Validated site [" + mSiteName + "].");
        }
        
        // ---- Validate Channel
        if (logger.isDebugEnabled()) {
        	logger.debug("Validating channel [" + mChannelName + "]...");
        }
        
        try {
        	// The channel name is a "/"-separated path. "Home/News/Local" starts at the root
        	// channel named Home, then resolves News under it, then Local under News.
        	StringTokenizer tokens = new StringTokenizer(mChannelName, "/");
        	
        	Channel homeChannel = mSite.getHomeChannel();
            Channel appAssetsChannel = mSite.getApplicationAssetsChannel();
            Channel archivedChannel = mSite.getArchivedContentChannel();
            Channel unassignedChannel = mSite.getUnassignedContentChannel();
            
            Channel rootChannel = null;
        	
        	// Only the first segment is compared against the four special channels' names, as an
        	// exact match.
        	String aName = tokens.nextToken();
        	if (homeChannel.getData().getName().equals(aName)) {
        		rootChannel = homeChannel;
        	} else if (appAssetsChannel.getData().getName().equals(aName)) {
        		rootChannel = appAssetsChannel;
        	} else if (archivedChannel.getData().getName().equals(aName)) {
        		rootChannel = archivedChannel;
        	} else if (unassignedChannel.getData().getName().equals(aName)) {
        		rootChannel = unassignedChannel;
        	}
        	if (rootChannel == null) {
        		if (logger.isEnabledFor(Level.ERROR)) {
            		MsgObject mo = ContentScanMsg.getMsgObject("58", aName);
            		logger.debug(mo);
            	}   
        		return false;
        	}
        	
        	if (!checkObjectStatus(rootChannel)) {
        		return false;
        	}
        	
        	// One query and one where clause are reused for every segment. The clause is reset at
        	// the end of each pass so the next parent and name replace the old ones.
        	ChannelWhereClause whereClause = new ChannelWhereClause();
            ChannelDBQuery query = new ChannelDBQuery();
            // base system data, identity-only user data
            RequestParameters rp = new RequestParameters();
            rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.BASE);
            rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            query.setWhereClause(whereClause);

            // Each pass moves rootChannel one level down, so the next segment is searched under
            // the channel just found or created.
            while (tokens.hasMoreTokens()) {
            	aName = tokens.nextToken();
            	ChannelRef parent = new ChannelRef(rootChannel);
            	whereClause.checkParentChannelRef(ObjectQueryOp.EQUAL, parent);
            	whereClause.checkName(StringQueryOp.EQUAL, aName);
            	
            	IPagingList pagingList = QueryManager.execute((Query) query, (AsObjectRequestParameters) rp);
            	// A missing segment is created as a new channel under the current parent. When
            	// approval is on it is created approved, and it is not passed through
            	// checkObjectStatus.
            	if ( pagingList.size() == 0 ) {
                    // Need to create a sub channel.
                    rootChannel = createSubChannel(aName, parent, mApproval);
                } else {
                    rootChannel = (Channel) pagingList.get(0);

                    if (!checkObjectStatus(rootChannel)) {
                		return false;
                	}
                }
                // Clears the parent and name conditions so they do not pile up on the next lookup.
                whereClause.reset();
            }
            
            ChannelRef channelRef = new ChannelRef(rootChannel);
            // The final channel is loaded again by id before it is stored. mChannel is set only
            // after the whole path resolves.
            mChannel = Channel.findById(channelRef,new RequestParameters(true));	

            if (logger.isDebugEnabled()) {
            	logger.debug("Validated channel [" + mChannelName + "].");
            }
            
            return true;
        
        } catch (java.lang.Throwable ex) {          
    		if (logger.isEnabledFor(Level.ERROR)) {
        		MsgObject mo = ContentScanMsg.getMsgObject("70", getStackTrace(ex));
        		logger.error(mo);
        	}
			return false;
        }
    }
    
    /**
     * Creates and commits a channel named and described by the segment under the given parent.
     * When approval is on it is committed with APPROVED status.
     */
    private Channel createSubChannel(String name,
                                     ChannelRef parent,
                                     boolean approval) 
    throws ApplicationException, AuthorizationException, ValidationException {
    	if (logger.isDebugEnabled()) {
    		logger.debug("Creating SubChannel [" + name + "]...");
    	}
    	Channel subChannel = Channel.newInstance();
        ChannelData subData = subChannel.getData();
        subData.setName(name);
        subData.setDescription(name);
        subData.setParentChannelRef(parent);
        subChannel.setData(subData);
        
        // Without approval, the managed object status is left at whatever newInstance gives.
        if (approval) {
            subChannel.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
        }
        subChannel.commit();
        if (logger.isDebugEnabled()) {
        	logger.debug("Created SubChannel [" + name + "].");
        }
        return subChannel;
    }
    
    /**
     * When publishing is off, every object passes. Otherwise the object must be approved and its
     * deployment status on mSite must be published or stale. mSite must already be set when
     * publish is on. Exceptions are logged and count as failure.
     */
    private boolean checkObjectStatus(ManagedObject object) {
    	if (!mPublish) {
    		return true;
    	}
    	
    	try {
	    	// ---- check if the object is approved
	    	
	    	if (!object.getManagedObjectStatus().isApproved()) {
	            if (logger.isEnabledFor(Level.ERROR)) {
	        		MsgObject mo = ContentScanMsg.getMsgObject("55",
	        				object.getObjectType().getName(),
	        				object.getName());
	        		logger.error(mo);
	        	}
	            return false;
	    	}
	    	
	    	// ---- check if the object is deployed properly
	    	
	    	ManagedObjectVCMRef ref = new ManagedObjectVCMRef(object);
	    	// A stale deployment still passes; only an object that is neither published nor stale
	    	// is rejected.
	    	PublishedStatus status = mSite.getDeploymentStatus(ref);
	    	if (!status.isPublished() && !status.isStale()) {
	    		if (logger.isEnabledFor(Level.ERROR)) {
	        		MsgObject mo = ContentScanMsg.getMsgObject("56",
	        				object.getObjectType().getName(),
	        				object.getName());
	        		logger.error(mo);
	        	}
	            return false;
	    	}
	    	
	    	return true;
    	
    	} catch (java.lang.Throwable ex) {
	    	if (logger.isEnabledFor(Level.ERROR)) {
	    		MsgObject mo = ContentScanMsg.getMsgObject("70", getStackTrace(ex));
	    		logger.error(mo);
	    	}
	    	return false;
    	}
    }
    
    /**
     * With approval on, the content type must be approved. When a site was given, the type must
     * also be among the site's content types. With no site, the second check is skipped.
     */
    private boolean checkContentTypeStatus(String ctName, ContentType ct) {
    	// ---- check if the object is approved
    	if (mApproval) {
	    	if (!ct.getManagedObjectStatus().isApproved()) {
	    		MsgObject mo = ContentScanMsg.getMsgObject("55",
	    				"ContentType",
	    				ctName);
	    		if (logger.isEnabledFor(Level.ERROR)) {
		    		logger.error(mo);
		    	}
	            return false;
	    	}
    	}
    	
    	// mSite is null when neither site nor channel was given, which validatePublishParams
    	// allows when publish is off.
    	if (mSite == null) {
    		return true;
    	}
    	// ---- check if the ContentType is associated to the specified site or not
    	
    	try {
	    	ContentTypeRef ictr = new ContentTypeRef(ct);
	    	
	    	// Linear search comparing each site type reference with a reference built from this
	    	// content type.
	    	Collection CTCol = mSite.getContentTypes();
	    	Iterator ite = CTCol.iterator();
	    	boolean found = false;
	    	while (ite.hasNext()) {
	    		ObjectTypeRef ctr = (ObjectTypeRef) ite.next();
	    		if (ctr.equals(ictr)) {
	    			found = true;
	    			break;
	    		}
	    	}
	    	
	    	if (!found) {
	    		if (logger.isEnabledFor(Level.ERROR)) {
	        		MsgObject mo = ContentScanMsg.getMsgObject("59",
	        				ctName,
	        				mSite.getName());
	        		logger.error(mo);
	        	}
	    		return false;
	    	}
	    	
	    	return true;
	    	
    	} catch (Exception ex) {
	    	if (logger.isEnabledFor(Level.ERROR)) {
	    		MsgObject mo = ContentScanMsg.getMsgObject("70", getStackTrace(ex));
	    		logger.error(mo);
	    	}
	    	return false;
    	}
    }
    
    /**
     * Uses the trimmed project path or, when blank, the content type's default full path. A
     * default of "/" is rejected. A given path is walked segment by segment and each missing
     * project is created. For example, "/Root/Sub" checks or creates "/Root", then "/Root/Sub". A
     * default path is used as is, without this walk.
     */
    private boolean validateProject() {
    	if (mProjectPath != null) {
    		mProjectPath = mProjectPath.trim();
    	}
    	if (mProjectPath == null || mProjectPath.length() == 0) {
    		// The default path comes from mCTDO, so validateProject must run after the content
    		// type DO is initialized.
    		mProjectPath  = mCTDO.defaultProjectPath ;
    		
    		if (mProjectPath.equals("/")) {
    			if (logger.isEnabledFor(Level.ERROR)) {
    	    		MsgObject mo = ContentScanMsg.getMsgObject("46");
    	    		logger.error(mo);
    	    	}
        		return false;
    		}       	

    		if (logger.isDebugEnabled()) {
    			StringBuffer buf = new StringBuffer();
    			buf.append("ProjectPath is not specified. ");
    			buf.append("Use default project path of the content type: ");
    			buf.append(mProjectPath == null ? "" : mProjectPath);
    			
    			logger.debug(buf.toString());
    		}
    		
    		return true;
    	}
    	
    	Project p = null;
    	StringBuffer projPathBuf = new StringBuffer();
    	// Leading, trailing and repeated slashes produce no empty tokens, so "Root//Sub/" is
    	// treated like "/Root/Sub".
    	StringTokenizer tokens = new StringTokenizer(mProjectPath, "/");
    	
    	try {
	    	while (tokens.hasMoreTokens()) {
	    		String token = tokens.nextToken();
	    		projPathBuf.append("/").append(token);
	    		String projPath = projPathBuf.toString();
	    		
	    		p = Project.findProjectByPath(projPath);

	    		if (p != null) {
	    			if (logger.isDebugEnabled()) {
	    				logger.debug("Project [" + projPath + "] exists.");
	    			}
	    		} else {
	    			if (logger.isDebugEnabled()) {
	    				logger.debug("Project [" + projPath + "] doesn't exist. Creating it...");
	    			}
	
	    			p = new Project();
	    			ProjectData projectData = new ProjectData();
	    			projectData.setProjectPath(projPath);
	    			p.setProjectData(projectData);
	    			p.commit();
	    			
	    			if (logger.isDebugEnabled()) {
	    				logger.debug("Project [" + projPath + "] is created.");
	    			}
	    		}
	    	}
	    	
		   	return true;
		   	
    	} catch (Exception ex) {
	    	if (logger.isEnabledFor(Level.ERROR)) {
	    		MsgObject mo = ContentScanMsg.getMsgObject("70", getStackTrace(ex));
	    		logger.error(mo);
	    	}
	    	return false;
    	}
    }
    
    /**
     * Loads and initializes the checker plugin by class name. Null or blank means no checker and
     * counts as success. A missing class, a failed instantiation or an init that returns false
     * clears the checker and returns false. In the last case the half-built plugin is destroyed
     * first. The class must have a public no-argument constructor and implement
     * IContentUpdateChecker.
     */
    private boolean initUpdateCheckerClass(String className) {
    	
    	mUpdateCheckerClassName = null;
    	mUpdateChecker = null;
    	
    	if (className == null) {
    		return true;
    	}
    	
    	if (logger.isDebugEnabled()) {
    		logger.debug("Content update checker class name [" + className + "].");
    	}
    	
    	className = className.trim();
    	if (className.length() == 0) {
    		return true;
    	}
    	
    	mUpdateCheckerClassName = className;
        
        Class cl = null;
        try {
            // Loaded by name with this class's class loader, so the plugin must be on the
            // classpath.
            cl = Class.forName(mUpdateCheckerClassName);
        } catch (ClassNotFoundException ex) {
        	if (logger.isEnabledFor(Level.ERROR)) {
        		MsgObject mo = ContentScanMsg.getMsgObject("70", 
        				"class not found [" + mUpdateCheckerClassName + "].");
        		logger.error(mo);
        	}
            return false;
        }
        
        try {
            mUpdateChecker = (IContentUpdateChecker) cl.newInstance();
        } catch (Exception ex) {
        	if (logger.isEnabledFor(Level.ERROR)) {
        		MsgObject mo = ContentScanMsg.getMsgObject("70", getStackTrace(ex));
        		logger.error(mo);
        	}
            return false;
        }
        
        // A plugin that fails init is destroyed here. Callers never see a checker that did not
        // initialize.
        if (!mUpdateChecker.init()) {
        	mUpdateChecker.destroy();
        	mUpdateChecker = null;
        	
        	if (logger.isEnabledFor(Level.ERROR)) {
        		MsgObject mo = ContentScanMsg.getMsgObject("60");
        		logger.error(mo);
        	}
        	
        	return false;
        }
        
        if (logger.isDebugEnabled()) {
        	logger.debug("Initialized content update checker class [" + mUpdateCheckerClassName + "].");
        }
        
        return true;
        
    }
    
    /**
     * Turns the five predefined XML entities back into characters. The passes run in the listed
     * order, each replacing from the last occurrence backwards. So "&amp;lt;" becomes "&lt;" while
     * "&amp;quot;" becomes a bare quote, because &amp; is decoded after &lt; and &gt; but before
     * &apos; and &quot;. Null and empty strings are returned as is.
     */
    public static String translateXMLEntities(String str) {
		if ((str == null) || (str.length() == 0)) {
			return str;
		}
		
		final String[] entities = {
				"&lt;", "&gt;", "&amp;", "&apos;", "&quot;"
		};
	
		// prohibitedChars[i] is the replacement for entities[i]. The two arrays must keep the same
		// length and order, and that order decides how nested entities decode.
		final String[] prohibitedChars = {
				"<",    ">",    "&",     "'",        "\""
		};
		
		String workStr = new String(str);
		for (int i=0; i<entities.length; i++) {
			while (true) {
				int idx = workStr.lastIndexOf(entities[i]);
				if (idx == -1) {
					break;
				} else {
					StringBuffer workBuf = new StringBuffer(workStr);
					workBuf.replace(idx, idx+entities[i].length(), prohibitedChars[i]);
					workStr = workBuf.toString();
				}
			}
		}
		
		return workStr;	
	}
    
    /**
     * Sets the action flags, filters and update checker from the scan target. The checker class on
     * the Action, when given, overrides the one on the target. Returns false only when the checker
     * fails to load. The flags are still set in that case, but init stops.
     */
    private boolean initAction(ScanTarget target) {
    	boolean status = true;
    	
        String gclassname = target.getContentUpdateCheckerClass();
        String globalUpdateCheckerClass = null;
        if (gclassname != null) {
        	globalUpdateCheckerClass = gclassname.trim();
        	if (globalUpdateCheckerClass.length() == 0) {
        		globalUpdateCheckerClass = null;
        	}
        }
        
    	Action scanAction = target.getAction();
    	// Without an Action element, create and delete are on, diff create and reference checking
    	// are used, and update is on only if the target-level checker loads.
    	if (scanAction == null) {
    		// default actions
    		
    		mCreateEnabled  = true;
    		mUpdateEnabled  = false;
    		mDeleteEnabled  = true;
    		mNonDiffCreate = false;
    		mReferenceCheck = true;
    		mCreateFilterTables = null;
    	    mCreateFilterWhereClause = null;
    		mUpdateFilterTables = null;
    	    mUpdateFilterWhereClause = null;
    	    mUpdateChecker = null;
    	    
    	    // A blank or missing class name leaves mUpdateChecker null, so update stays off.
    	    status = initUpdateCheckerClass(globalUpdateCheckerClass);
    	    if (status) {
    	    	mUpdateEnabled = (mUpdateChecker != null);
    	    }
    	    
    	} else {
    		// With an Action element, each flag needs to be present and true. Omitting
    		// referenceCheck therefore turns reference checking off.
    		mCreateEnabled  = (scanAction.hasCreate() && scanAction.getCreate());
    		mUpdateEnabled  = (scanAction.hasUpdate() && scanAction.getUpdate());
    		mDeleteEnabled  = (scanAction.hasDelete() && scanAction.getDelete());
    		mNonDiffCreate  = (scanAction.hasNonDiffCreate() && scanAction.getNonDiffCreate());
    		mReferenceCheck = (scanAction.hasReferenceCheck() && scanAction.getReferenceCheck());
    		
    		mCreateFilterTables  = null;
    		mUpdateChecker = null;
    		mCreateFilterWhereClause = null;
    		mUpdateFilterTables = null;
    	    mUpdateFilterWhereClause = null;
    	    
    	    // ---- Create Filter
    	    
    	    if (mCreateEnabled) {
    	    	CreateFilter createFilter = scanAction.getCreateFilter();
    	    	if (createFilter != null) {
    	    		// Table names are trimmed and blanks dropped. An all-blank list becomes null
    	    		// so appendFromAndWhereClause adds no extra tables.
    	    		mCreateFilterTables = new ArrayList();
    	    		String[] tables = createFilter.getTable();
    	    		String whereClause = createFilter.getWhereclause();
    	    		
    	    		if (tables != null && tables.length > 0) {
    	    			int size = tables.length;
    	    			for (int i=0; i<size; i++) {
    	    				if (tables[i] != null) {
    	    					String temp = tables[i].trim();

    	    					if (temp.length() > 0) {
    	    						mCreateFilterTables.add(temp);
    	    					}
    	    				}
    	    			}
    	    		} 
    	    		
    	    		if (mCreateFilterTables.isEmpty()) {
    	    			mCreateFilterTables = null;
    	    		}
    	    		
    	    		if (whereClause != null) {
    	    			String temp = whereClause.trim();
    	    			if (temp.length() > 0) {
    	    				// The clause is taken from XML text, so entity references such as &lt;
    	    				// are turned back into characters before being appended to SQL.
    	    				mCreateFilterWhereClause = translateXMLEntities(temp);
    	    			}
    	    		}
    	    	}
    	    }
    	    
    	    // ---- Update Filter
    	    
    	    if (mUpdateEnabled) {
    	    	UpdateFilter updateFilter = scanAction.getUpdateFilter();
    	    	if (updateFilter != null) {
    	    		mUpdateFilterTables = new ArrayList();
    	    		String[] tables = updateFilter.getTable();
    	    		String whereClause = updateFilter.getWhereclause();
    	    		
    	    		if (tables != null && tables.length > 0) {
    	    			int size = tables.length;
    	    			for (int i=0; i<size; i++) {
    	    				if (tables[i] != null) {
    	    					String temp = tables[i].trim();
    	    					if (temp.length() > 0) {
    	    						mUpdateFilterTables.add(temp);
    	    					}
    	    				}
    	    			}
    	    		}
    	    		
    	    		if (mUpdateFilterTables.isEmpty()) {
    	    			mUpdateFilterTables = null;
    	    		}
    	    		
    	    		if (whereClause != null) {
    	    			String temp = whereClause.trim();
    	    			if (temp.length() > 0) {
    	    				mUpdateFilterWhereClause = translateXMLEntities(temp);
    	    			}
    	    		}	
    	    	}
    	    	
    	    	String lclassname = scanAction.getContentUpdateCheckerClass();
    	        String localUpdateCheckerClass = null;
    	        if (lclassname != null) {
    	        	localUpdateCheckerClass = lclassname.trim();
    	        	if (localUpdateCheckerClass.length() == 0) {
    	        		localUpdateCheckerClass = null;
    	        	}
    	        }
    	        
    	        // The checker is loaded only when update is requested. A create-only or
    	        // delete-only Action never loads a plugin.
    	        if (localUpdateCheckerClass != null) {
    	    	    status = initUpdateCheckerClass(localUpdateCheckerClass);
    	        } else {
    	        	status = initUpdateCheckerClass(globalUpdateCheckerClass);
    	        }
    	       
    	        // Update stays enabled only if it has something to act on: a filter where clause
    	        // or a loaded checker. A filter with only tables and no clause does not count.
    	        mUpdateEnabled = (mUpdateFilterWhereClause != null || mUpdateChecker != null);
    	    }
    	}
    	
    	if (logger.isDebugEnabled()) {
    		StringBuffer buf = new StringBuffer();
 	    	buf.append("Initialized actions:");
 	    	buf.append("\r\n");
 	    	buf.append("\t").append("Create: ").append(mCreateEnabled ? "true" : "false");
 	    	buf.append("\r\n");
 	    	buf.append("\t").append("Update: ").append(mUpdateEnabled ? "true" : "false");
 	    	buf.append("\r\n");
 	    	buf.append("\t").append("Delete: ").append(mDeleteEnabled ? "true" : "false");
 	    	buf.append("\r\n");
 	    	buf.append("\t").append("Create Filter : ")
 	    		.append(mCreateFilterWhereClause == null ? "" : mCreateFilterWhereClause);
 	    	buf.append("\r\n");
 	    	buf.append("\t").append("Update Filter : ")
 	    		.append(mUpdateFilterWhereClause == null ? "" : mUpdateFilterWhereClause);
 	    	buf.append("\r\n");	    	
 	    	buf.append("\t").append("Update Checker Class : ")
 	    		.append(mUpdateChecker == null ? "" : mUpdateChecker.getClass().getName());
 	    	logger.debug(buf.toString());
        }
	    return status;
    }
    
    /**
     * Collects, for one content type, the repository object, primary table and key columns, plus
     * the reference and relation attributes that reference checking needs. Its init methods return
     * false after logging when the type is missing or an exception occurs. The scanned type and
     * each referenced type get their own instance.
     */
    private class ContentTypeDO { 
    	private String contentTypeName = null; 
    	public String ctId = null;
    	public String defaultProjectPath = null;
    	public ContentType contentTypeObj = null;
    	public String primaryTable = null;
    	public AttributeDefinitionData[] keyAttrDefDatas = null;	
    	/**
    	 * True for key columns whose data type is int or tinyint. constructKeys turns those values
    	 * into Integer objects.
    	 */
    	public boolean[] keyAttrDefDataIntFlag = null;	
    	public String[] keyColumns = null;
    	public int keyColumnsLen = 0;
    	public ObjectTypeRef objectTypeRef = null;
    	
    	public AttributeDefinitionData[] refAttrDefDatas = null;	
    	public int refColumnsLen = 0;
    	
    	public AttributeDefinitionData[] refAttrDefDatasForReporting = null;	
    	public int refColumnsLenForReporting = 0;
    	
    	public String[] refContentTypeIds = null;
    	public ContentType[] refContentTypes = null;
    	public AttributeDefinitionData[] relAttrDefDatas = null;	
    	public int relColumnsLen = 0;
    	
    	public SQLRelation[] sqlRelations = null;
    	/**
    	 * Maps a non-primary table name to the list of SQLRelations that joins it back to the
    	 * primary table. The list is empty when no path was found.
    	 */
    	public HashMap contentTypeToSQLRelationChainMap = new HashMap();
    	
    	public ContentTypeDO() {}
    	
    	/**
    	 * Looks up the content type by name, then delegates to init(ContentType). An unknown name
    	 * logs an error and returns false.
    	 */
    	public boolean init(String contentTypeName) {
    		// ---- Check content type object 
    		this.contentTypeName = new String(contentTypeName);
    		try {
        		contentTypeObj = ContentType.findByName(this.contentTypeName);
        		if (contentTypeObj == null) {
        			if (logger.isEnabledFor(Level.ERROR)) {
                		MsgObject mo = ContentScanMsg.getMsgObject("45", contentTypeName);
                		logger.error(mo);
                	}        			
                	return false;        	
                }
        	} catch (Exception ex) {
        		if (logger.isEnabledFor(Level.ERROR)) {
        			MsgObject mo = ContentScanMsg.getMsgObject("70", getStackTrace(ex));
            		logger.error(mo);
            	}        		
            	return false;
        	}
    		return init(contentTypeObj);
    	}
    	
    	/**
    	 * init with a specific ContentType
    	 * @param ct
    	 * @return false only for a "serious" exception
    	 */
    	public boolean init(ContentType ct) {
    		// Reads only user-level attribute definitions. The result arrays stay null when their
    		// lists are empty, except the key arrays, which are always created, possibly with
    		// length zero.
    		contentTypeObj = ct;
    		try {
		    	ctId = contentTypeObj.getId().toString();
		        ContentTypeData contentTypeData = contentTypeObj.getData();
		        primaryTable = contentTypeData.getPrimaryTable();
		        defaultProjectPath = contentTypeData.getDefaultFullPath();
		        objectTypeRef = new ContentTypeRef(ctId);
		        
    		    ArrayList keyAttrsList = new ArrayList();
    		    ArrayList keyColumnsList = new ArrayList();
    		    ArrayList refAttrsListForReporting = new ArrayList();
    		    ArrayList refAttrsList = new ArrayList();
    		    ArrayList refKeysAttrsList = new ArrayList();
    		    ArrayList relAttrsList = new ArrayList();
    		    
    		    // only check user level AttributeDefinition(s)
    		    AttributeType[] userAttrTypes = new AttributeType[]{AttributeType.USER};  

    		    AttributeDefinitionData[] attrDefDatas = 
    		    	contentTypeData.getAllAttributeDefinitions(userAttrTypes);
    		    int len = attrDefDatas.length;
    		    for (int i=0; i<len; i++) {
    		    	if (attrDefDatas[i].getKey()) {
    		    		// A key attribute counts only when its column source is prefixed with the
    		    		// primary table name and a dot. With primary table ITEMS, "ITEMS.ID" is
    		    		// kept and "OTHER.ID" is dropped.
    		    		String columnSource = attrDefDatas[i].getColumnSource();
    		    		
    		    		// filter key columns that are not in the primary table
    		    		if (columnSource.startsWith(primaryTable + ".")) {
    		    			keyColumnsList.add(columnSource);	
    		    			keyAttrsList.add( attrDefDatas[i] );
    		    		} 
    		    	}
    		    	
    		    	ReferenceData referenceData = attrDefDatas[i].getReference();
    		    	if (referenceData != null) {
    		    		// Every attribute with a reference is listed for the summary, including
    		    		// self-references that are skipped below.
    		    		refAttrsListForReporting.add(attrDefDatas[i]);
    		    		ReferenceType type = referenceData.getReferenceType();
    		    		if (type.isContentTypeKeys()) {
			    			// Self-references are compared against mCTDO, the scanned type, even
			    			// while a referenced type is being initialized. An attribute in a
			    			// referenced type that points back to the scanned type is skipped as
			    			// well.
			    			String refCTId = referenceData.
			    				getReferencedContentType().getContentType().getId().toString();
			    			
			    			// skip the whole attribute if it refers to the content type that is being scanned.
			    			if (mCTDO.ctId.equalsIgnoreCase(refCTId)) {
			    				if (logger.isDebugEnabled()) {
			    					logger.debug("Skip reference attribute [" + attrDefDatas[i].getName() + 
			    							"] because it refers to the scanning content type [" + 
			    							mContentType + "].");
			    				}
			    				continue;
			    			}
			    			refAttrsList.add(attrDefDatas[i]);
			    			// Only content-type-key references are followed to other types. init
			    			// then creates a DO for each such type so its key set can be checked.
			    			refKeysAttrsList.add(attrDefDatas[i]); // add to refchain list only for ContentType keys	
			    		} else if (type.isFilePath()) {
			    			refAttrsList.add(attrDefDatas[i]);
			    		} else if (type.isVCMGUID()) {
			    			refAttrsList.add(attrDefDatas[i]);
			    		} 
    		    	}
    		    	
    		    	// Attributes that name another attribute definition describe a column
    		    	// equality. They become the SQLRelations used to build join chains.
    		    	if (attrDefDatas[i].getReferencedAttributeDefinitionName() != null) {
    		    		relAttrsList.add(attrDefDatas[i]);
    		    	}
    		    }
    		    
    		    keyColumnsLen = keyColumnsList.size();
    		    keyAttrDefDatas = new AttributeDefinitionData[keyColumnsLen];
    		    keyAttrDefDataIntFlag = new boolean[keyColumnsLen];
    		    keyColumns = new String[keyColumnsLen];
    	    	// toArray fills the preallocated arrays when their sizes match, so key attributes
    	    	// and columns stay in the same index order.
    	    	keyAttrDefDatas = (AttributeDefinitionData[]) keyAttrsList.toArray(keyAttrDefDatas);
    	    	keyColumns = (String[]) keyColumnsList.toArray(keyColumns);   
    	    	
    	    	for (int i=0; i<keyColumnsLen; i++) {
    	    		keyAttrDefDataIntFlag[i] = (keyAttrDefDatas[i].getDataType().isInt() || 
    	    				keyAttrDefDatas[i].getDataType().isTinyInt());
    	    	}
    	    	
    	    	refColumnsLenForReporting = refAttrsListForReporting.size();
    	    	if (refColumnsLenForReporting > 0) {
    	    		refAttrDefDatasForReporting = new AttributeDefinitionData[refColumnsLenForReporting];
    	    		refAttrDefDatasForReporting = (AttributeDefinitionData[]) 
    	    			refAttrsListForReporting.toArray(refAttrDefDatasForReporting);
    	    	}
    	    	
    	    	refColumnsLen = refAttrsList.size();
    	    	if (refColumnsLen > 0) {
    	    		refAttrDefDatas = new AttributeDefinitionData[refColumnsLen];
    	    		refAttrDefDatas = (AttributeDefinitionData[]) refAttrsList.toArray(refAttrDefDatas);
    	    	}
    	    	
    	    	// refContentTypeIds[i] and refContentTypes[i] describe the same attribute.
    	    	// ContentScan.init relies on this pairing when it chases referenced types.
    	    	int refKeysColumnsLen = refKeysAttrsList.size();
    	    	if (refKeysColumnsLen != 0) {
        			refContentTypeIds = new String[refKeysColumnsLen];
        			refContentTypes = new ContentType[refKeysColumnsLen];
        			for (int i=0; i<refKeysColumnsLen; i++) {
        				refContentTypes[i] = ((AttributeDefinitionData)refKeysAttrsList.get(i))
        					.getReference().getReferencedContentType().getContentType();
        				refContentTypeIds[i] = refContentTypes[i].getId().toString();
        			}
    	    	}
    	    	
    	    	relColumnsLen = relAttrsList.size();
    	    	if (relColumnsLen != 0) {
    	    		relAttrDefDatas = new AttributeDefinitionData[relColumnsLen];
        	    	relAttrDefDatas = (AttributeDefinitionData[]) relAttrsList.toArray(relAttrDefDatas);
    	    	
    	    		// Relations and chains are computed only when reference checking is on.
    	    		// Without them, queryReferenceValues would find no chain for non-primary
    	    		// tables.
    	    		if (mReferenceCheck) {
			    		if (logger.isDebugEnabled()) {
			 	        	logger.debug("Computing sqlRelations...");
			 	        }
			    		
			    		sqlRelations = new SQLRelation[relColumnsLen];
			    		for (int i=0; i<relColumnsLen; i++) {
			    			sqlRelations[i] = new SQLRelation();
			    			AttributeDefinitionData relAttr = relAttrDefDatas[i];
			    			sqlRelations[i].table1 = relAttr.getTable();
			    			sqlRelations[i].column1 = relAttrDefDatas[i].getColumnSource();
			    			
			    			// table2 and column2 will be set below
			    			
			    			String refAttrDefDataName = relAttrDefDatas[i].getReferencedAttributeDefinitionName();
			    			
			    			// The referenced attribute is looked up by name in this same content
			    			// type, and its table and column become the relation's second side.
			    			AttributeDefinitionData attr = contentTypeData.getAttributeDefinition(refAttrDefDataName);
			    			sqlRelations[i].column2 = attr.getColumnSource();
			    			sqlRelations[i].table2 = attr.getTable();
			    		}
    	    		}
    	    	}
    	    	
    	    	if (mReferenceCheck) {
        	    	
    	    		if (logger.isDebugEnabled()) {
    		 			logger.debug("Computing relation chain...");
    		 		}
    	    		
	    	    	// For each reference column outside the primary table, searches for a join
	    	    	// path back to the primary table. A fresh exemption list is used for each
	    	    	// search.
	    	    	for (int i=0; i<refAttrsList.size(); i++) {
	    	    		AttributeDefinitionData attr = (AttributeDefinitionData) refAttrsList.get(i);
	    	    		String refTable = attr.getTable();
	    	    		if (!refTable.equalsIgnoreCase(primaryTable)) {
	    	    			List exemption = new ArrayList();
	    	    			List relChain = getRelationChain(refTable, exemption);
	    	    			contentTypeToSQLRelationChainMap.put(refTable, relChain);
	    	    		}
	    	    	}
    	    	}
		        
    	    	return true;
    	    	
		    } catch (Exception ex) {
	    		if (logger.isEnabledFor(Level.ERROR)) {
	    			MsgObject mo = ContentScanMsg.getMsgObject("70", getStackTrace(ex));
	    			logger.error(mo);
		    	}  
	    		return false;
	    	}
    	}
    	
    	/**
    	 * Returns the cached name, or fetches it from the content type data on first use. When the
    	 * fetch fails it returns an empty string and leaves the cache null, so the fetch is tried
    	 * again next time.
    	 */
    	public String getContentTypeName() {
    		if (contentTypeName != null)
    			return contentTypeName;
    		
    		try {
    			contentTypeName = contentTypeObj.getData().getName();
    		} catch (Exception ex) {
    			if (logger.isEnabledFor(Level.ERROR)) {
        			MsgObject mo = ContentScanMsg.getMsgObject("70", getStackTrace(ex));
        			logger.error(mo);
    	    	}  
        		return "";
    		}
    		return contentTypeName;
    	}
    	
    	/**
    	 * Depth-first search for relations linking aTable to the primary table. Relations are
    	 * matched case-insensitively on either side and already used ones are excluded. For
    	 * relations R1: A.x = B.y and R2: B.z = P.w, with P primary, the chain for A is [R1, R2].
    	 * An empty list means no path.
    	 */
    	private List getRelationChain(String aTable, List exemption) {
    		ArrayList ret = new ArrayList();

    		if (sqlRelations == null)
    			return ret;

    		for (int i=0; i<relColumnsLen; i++) {
    			// The exemption list is shared through the whole recursion, so a relation tried on
    			// a dead-end branch is not retried elsewhere in the same search.
    			if (exemption.contains(sqlRelations[i])) continue;

    			String bTable = null;
    			// A relation can be walked in either direction: bTable is whichever side is not
    			// aTable.
    			if (sqlRelations[i].table1.equalsIgnoreCase(aTable)) {
    				bTable = sqlRelations[i].table2;
    			} else if (sqlRelations[i].table2.equalsIgnoreCase(aTable)) {
    				bTable = sqlRelations[i].table1;
    			}

    			// now, bTable is the table associated with aTable and the sqlRelations[i]
    			if (bTable != null) {

    				// find the chain
    				if (bTable.equalsIgnoreCase(primaryTable)) {
    					// found
    					ret.add(sqlRelations[i]);
    					return ret;
    				} else {
    					// not found yet
    					exemption.add(sqlRelations[i]);
    					List subList = getRelationChain(bTable, exemption);
    					if (!subList.isEmpty()) {
    						ret.add(sqlRelations[i]);
    						ret.addAll(subList);
    						return ret;
    					}
    				}
    			}
    		}

    		// not found
    		return ret;
    	}
    	
    	/**
    	 * Builds the localized, tab-separated summary lines for the report: name, default path,
    	 * primary table, key columns, referenced columns, and each relation as
    	 * column(referencedColumn).
    	 */
    	public String getSummary() {
    		StringBuffer buf = new StringBuffer(ContentScanMsg.getMsgObject("19").localize());
    		buf.append("\r\n");
    		buf.append("\t").append(ContentScanMsg.getMsgObject("20").localize());
    		buf.append("\t").append(getContentTypeName());
    		buf.append("\r\n");
    		
    		buf.append("\t").append(ContentScanMsg.getMsgObject("21").localize());
    		buf.append("\t");
    		buf.append(defaultProjectPath);
    		buf.append("\r\n");
    		
    		buf.append("\t").append(ContentScanMsg.getMsgObject("26").localize());
    		buf.append("\t");
    		buf.append(primaryTable);
    		buf.append("\r\n");
    		
    		buf.append("\t").append(ContentScanMsg.getMsgObject("27").localize());
    		buf.append("\t");
    		for (int i = 0; i<keyColumnsLen; i++) {
    			buf.append(keyColumns[i]);
    			if (i < keyColumnsLen - 1) {
    				buf.append(", ");
    			}
    		}
    		buf.append("\r\n");
    		
    		buf.append("\t").append(ContentScanMsg.getMsgObject("28").localize());
    		buf.append("\t");
    		boolean first = true;
    		for (int i = 0; i<refColumnsLenForReporting; i++) {
    			if (!first) {
    				buf.append(", ");
    			}
    			buf.append(refAttrDefDatasForReporting[i].getColumnSource());
    			first = false;
    		}
    		buf.append("\r\n");
    		
    		buf.append("\t").append(ContentScanMsg.getMsgObject("29").localize());
    		buf.append("\t");
    		ContentTypeData contentTypeData = contentTypeObj.getData();
    		// Looks up each relation's referenced attribute again by name to print its column in
    		// parentheses.
    		for (int i = 0; i<relColumnsLen; i++) {
    			buf.append(relAttrDefDatas[i].getColumnSource());
    			buf.append("(");
    			String refAttrDefDataName = relAttrDefDatas[i].getReferencedAttributeDefinitionName();
    			AttributeDefinitionData attr = contentTypeData.getAttributeDefinition(refAttrDefDataName);
    			buf.append(attr.getColumnSource());
    			buf.append(")");
    			if (i < relColumnsLen - 1) {
    				buf.append(", ");
    			}
    		}
    		return buf.toString();
    	}
    }

    
    /**
     * One join condition: column1 in table1 equals column2 in table2. It is written as "column1 =
     * column2" in the reference query.
     */
    public static class SQLRelation {
    	public String column1 = "";
    	public String table1 = "";
    	public String column2 = "";
    	public String table2 = "";
    }
    
    /**
     * Holds the key values of one primary-table row and turns them into repository work. Its field
     * initializers read mCTDO and the scanned type's key set, so it can only be built after init
     * and after the key sets are filled.
     */
    public class DBPrimaryRow {
    	private String[] primaryKeyVals = new String[mCTDO.keyColumnsLen];
    	private TreeSet set = (TreeSet)mContentTypeToCIKeyValueSetMap.get(mCTDO.ctId);
    	/**
    	 * Snapshot taken at construction. If the set is empty then, ciExist returns false for
    	 * every row without a lookup.
    	 */
    	private boolean isSetEmpty = set.isEmpty();
    	/**
    	 * Reference checking also needs at least one reference column on the scanned type.
    	 * Otherwise attach skips verifyReference.
    	 */
    	private boolean needRefCheck = (mReferenceCheck && mCTDO.refColumnsLen > 0);
    	
    	/**
    	 * Reads the key columns in the order queryPrimaryTable selected them. Values are read as
    	 * strings, whatever the column type.
    	 */
    	public void readRow(ResultSet resultSet) throws SQLException {
    		for (int i = 0; i<mCTDO.keyColumnsLen; i++) {
        		primaryKeyVals[i] = resultSet.getString(i+1);
        	}
    	}
    	
    	/**
    	 * Looks up this row's key string, such as "ITEMS.ID=42", in the set built from existing
    	 * repository objects.
    	 */
    	public boolean ciExist() {
    		if (isSetEmpty) {
    			return false;
    		}
    		
    		String keyStr = getDBKeyString();
    		return set.contains(keyStr);
    	}
    	
    	/**
    	 * Checks each reference column for this row and stops at the first attribute with a bad
    	 * value. A required attribute with no database value fails at once. Content-type-key
    	 * values must be present in the referenced type's key set. File paths must exist as static
    	 * files, and GUIDs as managed objects. Details go into retBuf and the error log.
    	 */
    	private boolean verifyReference(StringBuffer retBuf) {
    		boolean refOK = true;
    		StringBuffer errBuf = new StringBuffer();
    		
    		try {
    			for (int i=0; i<mCTDO.refColumnsLen; i++) {

    				// query db
    				AttributeDefinitionData attr = mCTDO.refAttrDefDatas[i];
    				List refValList = null;
    				refValList = queryReferenceValues(attr, primaryKeyVals);

    				// not found in the db: fail only for a required attribute
    				if (refValList == null || refValList.isEmpty()) {
    					// An optional reference with no value is skipped. A required one writes
    					// its own message and returns, without reaching the shared message below.
    					if(attr.getRequired()){
    						refOK = false;
    						errBuf.append("\r\n");
    		    			errBuf.append(ContentScanMsg.getMsgObject("102",attr.getName()).localize());
    		    			MsgObject mo = ContentScanMsg.getMsgObject("76", getDBKeyString(), errBuf.toString());
    		        		retBuf.append(mo.localize());
    		        		if (logger.isEnabledFor(Level.ERROR)) {
    		            		logger.error(mo);
    		            	} 
    		    		    return refOK;
    					}
    					continue;
    				}


    				// found in the db
    				String[] refVals = new String[refValList.size()];
    				refVals = (String[]) refValList.toArray(refVals);

    				// check if the contentype values exist in the CI set
    				ReferenceType type = attr.getReference().getReferenceType();
    				// Only the referenced type's first key column is used to form "COL=value", so
    				// a value matches only a single-column key.
    				if (type.isContentTypeKeys()) {
    					// found in the db

    					ContentType refCT = attr.getReference().getReferencedContentType().getContentType();
    					String refCTId = refCT.getId().toString();	    
    					TreeSet set = (TreeSet)mContentTypeToCIKeyValueSetMap.get(refCTId);
    					ContentTypeDO ctDO = (ContentTypeDO)mContentTypeToContentTypeDOMap.get(refCTId);

    					for (int j=0; j<refVals.length; j++) {
    						// The set must already be filled, which queryExistingCIKeyValues does
    						// for every referenced type when reference checking is on.
    						StringBuffer keyVal = new StringBuffer(ctDO.keyColumns[0]).append("=").append(refVals[j]);
    						if (!set.contains(keyVal.toString())) {
    							refOK = false;

    							errBuf.append("\r\n");
    							errBuf.append(ContentScanMsg.getMsgObject("100").localize());
    							errBuf.append(" -- ");
    							errBuf.append(ContentScanMsg.getMsgObject("97", refCT.getData().getName(), keyVal).localize());
    						}
    					}

    				} else if (type.isFilePath()) {
    					// check if the placementpaths exist
    					IPagingList pagingList = StaticFile.findByPlacementPath(refVals, new RequestParameters(true)); 
    					// Fewer results than values means at least one path is missing. The found
    					// paths are then compared one by one to list the missing ones.
    					if (pagingList.size() < refVals.length) {
    						refOK = false;

    						// create exist path list
    						List existPaths = new ArrayList(); // string
    						List list = pagingList.asList();
    						Iterator ite = list.iterator();
    						while (ite.hasNext()) {
    							StaticFile fileObj = (StaticFile) ite.next();
    							existPaths.add(fileObj.getStaticFileData().getPlacementPath());				
    						}

    						// find out missing path(s)
    						for (int j=0; j<refVals.length; j++) {
    							if (!existPaths.contains(refVals[j])) {
    								errBuf.append("\r\n");
    								errBuf.append(ContentScanMsg.getMsgObject("100").localize());
    								errBuf.append(" -- ");
    								errBuf.append(ContentScanMsg.getMsgObject("98", refVals[j]).localize());
    							}
    						}
    					}
    				} else if (type.isVCMGUID()) {
    					// check if the referenced guids exist

    					ManagedObjectVCMRef[] vcmRefs = new ManagedObjectVCMRef[refVals.length];
    					for (int j=0; j<refVals.length; j++) {
    						vcmRefs[j] = new ManagedObjectVCMRef(refVals[j]);
    					}

    					// Same count-then-diff check as for file paths, but comparing
    					// content-management id strings.
    					IPagingList pagingList = ManagedObject.findByContentManagementIds(
    							vcmRefs, new RequestParameters(true)); 
    					if (pagingList.size() < refVals.length) {
    						refOK = false;

    						// create exist guid list
    						List existguids = new ArrayList(); // string
    						List list = pagingList.asList();
    						Iterator ite = list.iterator();
    						while (ite.hasNext()) {
    							ManagedObject mo = (ManagedObject) ite.next();
    							existguids.add(mo.getContentManagementId().getId());				
    						}

    						// find out missing guid(s)
    						for (int j=0; j<refVals.length; j++) {
    							if (!existguids.contains(refVals[j])) {
    								errBuf.append("\r\n");
    								errBuf.append(ContentScanMsg.getMsgObject("100").localize());
    								errBuf.append(" -- ");
    								errBuf.append(ContentScanMsg.getMsgObject("99", refVals[j]).localize());
    								errBuf.append("\r\n");
    							}
    						}
    					}
    				}

    				// Stops at the first attribute that failed, so later reference columns are not
    				// queried for this row.
    				if (refOK == false) {
    					break;
    				}

    			}
    		} catch (Exception ex) {
    			refOK = false;

    			errBuf.append("\r\n");
    			errBuf.append(ContentScanMsg.getMsgObject("70", getStackTrace(ex)).localize());

    		    if (logger.isEnabledFor(Level.ERROR)) {
    		    	MsgObject mo = ContentScanMsg.getMsgObject("70", getStackTrace(ex));
    		    	logger.error(mo);
    		    }
    		}

    		// one of the reference is bad
    		if (refOK == false) {
        		MsgObject mo = ContentScanMsg.getMsgObject("76", getDBKeyString(), errBuf.toString());
        		retBuf.append(mo.localize());
        		if (logger.isEnabledFor(Level.ERROR)) {
            		logger.error(mo);
            	}
        	}
    		
    		return refOK;
    	}
    	
    	/**
    	 * Returns false and queues a failed ATTACH report when a reference is bad or the instance
    	 * cannot be built. Otherwise it queues an ATTACH task holding a new unsaved instance, its
    	 * key attributes and the key string, and returns true. The scan task handler does the
    	 * actual work.
    	 */
    	public boolean attach() {
    		if (needRefCheck) {
    			StringBuffer retBuf = new StringBuffer();
    			if (!verifyReference(retBuf)) {
    				// construct report task
    				
    				ContentScanReportTask task = new ContentScanReportTask(
    						ContentScanTaskType.ATTACH,
    						false,
    						retBuf.toString());
    				
    				mReportTaskManager.addTask(task);
    				return false;
    			}
    		}

       		try {
       			// construct ci object
       			ContentInstance ci = (ContentInstance) 
       				mCTDO.contentTypeObj.newInstance();
           		
       			// New instances go into the project path that validateProject resolved, or the
       			// type's default path.
       			ci.setLogicalPath(mProjectPath);
           		
           		// site and channel association
           		if (mChannel != null) {
           			ci.addChannelAssociation(new ChannelRef(mChannel));
           		}
           		
           		// construct logical key attributes
           		AttributeData[] attrDatas = constructKeys();
           		
           		//attach task
           		
           		ContentScanTask task = new ContentScanTask(
           				ContentScanTaskType.ATTACH,
           				ci, mContentType, attrDatas, getDBKeyString());
           		// The new instance is not saved here. Whether it is created depends on the scan
           		// task handler.
           		mScanTaskManager.addTask(task);
           	
           		return true;
           	
            } catch (Exception ex) {
            	MsgObject mo = ContentScanMsg.getMsgObject("70", getStackTrace(ex));
	    		if (logger.isEnabledFor(Level.ERROR)) {
	        		logger.error(mo);
	        	}
	    		
	    		ContentScanReportTask task = new ContentScanReportTask(
	    				ContentScanTaskType.ATTACH, false, mo.localize());
	    		mReportTaskManager.addTask(task);
	    		return false;
            }
    	}

    	/**
    	 * Acts only on the update-filter path. It finds the repository instance by this row's keys
    	 * and queues an UPDATE task if one exists. A row with no instance is silently counted as
    	 * success. Errors queue a failed UPDATE report with the exception message only.
    	 */
    	public boolean update() {
    		if (mUpdateEnabled && mUpdateFilterWhereClause != null) {
	    		try {
	    			AttributeData[] attrDatas = constructKeys();
	    			ManagedObjectRef id = new ManagedObjectRef(mCTDO.objectTypeRef, attrDatas);
	    			// The lookup reference combines the content type with the key attributes that
	    			// constructKeys builds from this row.
	    			ContentInstance ci = (ContentInstance) ManagedObject.findById(id);
	    			if (ci != null) {
	    				ContentScanTask task = new ContentScanTask(
	    						ContentScanTaskType.UPDATE, ci, mContentType, null, null);
	               		mScanTaskManager.addTask(task);
	    			}
	    	    
	    	    	return true;
	    	    	
	    	    } catch (Exception ex) {
	    	    	MsgObject mo = ContentScanMsg.getMsgObject("70", ex.getMessage());
	    	    	
	    	    	if (logger.isEnabledFor(Level.ERROR)) {
	    	    		logger.error(mo);
	    	    	}

	    	    	ContentScanReportTask task = new ContentScanReportTask(
	    	    			ContentScanTaskType.UPDATE, false, mo.localize());
	        		mReportTaskManager.addTask(task);
	    	    	return false;	
	    	    } 
    		}
    		return true;
    	}
    	
    	/**
    	 * Builds "COL1=v1,COL2=v2" in key order, the same format queryExistingCIKeyValues stores.
    	 * Changing either format breaks ciExist.
    	 */
    	private String getDBKeyString() {
    		StringBuffer buf = new StringBuffer();
    		for (int i=0; i<mCTDO.keyColumnsLen; i++) {
    			if (i > 0) buf.append(",");
    			buf.append(mCTDO.keyColumns[i]).append("=").append(primaryKeyVals[i]);
    		}
    		return buf.toString();
    	}
    	
    	/**
    	 * Builds one AttributeData per key column. Int and tinyint keys are parsed into Integer,
    	 * so a non-numeric value throws NumberFormatException, which attach and update catch.
    	 */
    	private AttributeData[] constructKeys() throws ApplicationException {
    		
    		// construct logical key attributes from the primary key values

       		AttributeData[] attrDatas = new AttributeData[mCTDO.keyColumnsLen];
       		for (int i=0; i<mCTDO.keyColumnsLen; i++) {
       			Object obj = null;
       			if (mCTDO.keyAttrDefDataIntFlag[i]) {
       				obj = new Integer(primaryKeyVals[i]);
       			} else {
       				obj = primaryKeyVals[i];
       			}
       			attrDatas[i] = new AttributeData(mCTDO.keyAttrDefDatas[i], obj, mCTDO.objectTypeRef);
       		}
       		
       		return attrDatas;
    	}
    	
    }

    /**
     * Starts the report manager first, since the other two handlers are given it. The publish
     * manager starts only when publishing is on. The scan manager starts last and receives the
     * report manager and the possibly null publish manager.
     */
    private void createTaskManagers() {
		// Report Task Manager
		
		ContentScanReportTaskHandler rHandler = new ContentScanReportTaskHandler();
		rHandler.init(mReport);
		// One thread, so report tasks are handled one at a time.
		mReportTaskManager = new TaskManager(rHandler, 1);
		
		if (logger.isDebugEnabled()) {
			logger.debug("ReportTaskManager is started.");
		}
		
		// Publish Task Manager
		
		if (mPublish) {
			ContentScanPublishTaskHandler pHandler = new ContentScanPublishTaskHandler();
			pHandler.init(mReportTaskManager, 
					mSite, mChannel, mCtx.getChunkSize());
			mPublishTaskManager = new TaskManager(pHandler, 1);
			if (logger.isDebugEnabled()) {
				logger.debug("PublishTaskManager is started.");
			}
		}
		
		// Scan Task Manager
			
		ContentScanTaskHandler tHandler = new ContentScanTaskHandler();
		tHandler.init(mReportTaskManager, mPublishTaskManager, mApproval, mCtx);
		// The scan manager's thread count comes from the context. It is the only manager that runs
		// tasks in parallel.
		mScanTaskManager = new TaskManager(tHandler, mCtx.getThreadPoolSize());
		
		if (logger.isDebugEnabled()) {
			logger.debug("ScanTaskManager is started.");
		}
    }
    
    /**
     * Shuts down scan, then publish, then report, the same direction that tasks are handed from
     * one handler to the next. Any exception is swallowed and all three fields are nulled.
     */
    private void shutdownTaskManagers() {
    	try {
    		if (mScanTaskManager != null) {
    			mScanTaskManager.shutdown();
    		}
    		if (mPublishTaskManager != null) {
    			mPublishTaskManager.shutdown();
    		}
    		if (mReportTaskManager != null) {
    			mReportTaskManager.shutdown();
    		}	
    	} catch (Exception ex) {
    		// eat shutdown exception
    	}
    	
    	// Nulling the fields makes report fall back to mReport, and makes a second call do
    	// nothing.
    	mScanTaskManager = null;
    	mPublishTaskManager = null;
    	mReportTaskManager = null;
    }
    
    /**
     * Lists the run's settings for the report. Create options appear only when create is enabled,
     * and update options only when update is enabled. Null values print as empty strings.
     */
    private String getInputParamSummary() {
    	String yes = ContentScanMsg.getMsgObject("10").localize();
    	String no = ContentScanMsg.getMsgObject("11").localize();
    	
    	StringBuffer buf = new StringBuffer(ContentScanMsg.getMsgObject("1").localize());
    	buf.append("\r\n");
    	buf.append("\t").append(ContentScanMsg.getMsgObject("12").localize());
    	buf.append("\t").append(mCtx.getThreadPoolSize());
    	buf.append("\r\n");
    	buf.append("\t").append(ContentScanMsg.getMsgObject("13").localize());
    	buf.append("\t").append(mCtx.getChunkSize());
    	buf.append("\r\n");
    	buf.append("\t").append(ContentScanMsg.getMsgObject("14").localize());
    	buf.append("\t").append(mCtx.getSleepInterval());
    	buf.append("\r\n");
    	buf.append("\t").append(ContentScanMsg.getMsgObject("2").localize());
    	buf.append("\t").append(mCreateEnabled ? yes : no);
    	buf.append("\r\n");
    	buf.append("\t").append(ContentScanMsg.getMsgObject("6").localize());
    	buf.append("\t").append(mUpdateEnabled ? yes : no);
    	buf.append("\r\n");
    	buf.append("\t").append(ContentScanMsg.getMsgObject("9").localize());
    	buf.append("\t").append(mDeleteEnabled ? yes : no);
    	if (mCreateEnabled) {
	    	buf.append("\r\n");
	    	buf.append("\t").append(ContentScanMsg.getMsgObject("4").localize());
	    	buf.append("\t").append(mNonDiffCreate ? yes : no);
	    	buf.append("\r\n");
	    	buf.append("\t").append(ContentScanMsg.getMsgObject("5").localize());
	    	buf.append("\t").append(mReferenceCheck ? yes : no);
	    	
	    	buf.append("\r\n");
	    	buf.append("\t").append(ContentScanMsg.getMsgObject("3").localize());
	    	buf.append("\t").append(mCreateFilterWhereClause == null ? "" : mCreateFilterWhereClause);
    	}
    	if (mUpdateEnabled) {
    		buf.append("\r\n");
	    	buf.append("\t").append(ContentScanMsg.getMsgObject("7").localize());
	    	buf.append("\t").append(mUpdateFilterWhereClause == null ? "" : mUpdateFilterWhereClause);
	    
	    	buf.append("\r\n");
	    	buf.append("\t").append(ContentScanMsg.getMsgObject("8").localize());
	    	buf.append("\t").append(mUpdateCheckerClassName == null ? "" : mUpdateCheckerClassName);
    	}
    	

    	buf.append("\r\n");
    	buf.append("\t").append(ContentScanMsg.getMsgObject("15").localize());
    	buf.append("\t").append(mApproval ? yes : no);
    	buf.append("\r\n");
    	buf.append("\t").append(ContentScanMsg.getMsgObject("16").localize());
    	buf.append("\t").append(mPublish ? yes : no);
    	buf.append("\r\n");
    	buf.append("\t").append(ContentScanMsg.getMsgObject("17").localize());
    	buf.append("\t").append(mSiteName == null ? "" : mSiteName);
    	buf.append("\r\n");
    	buf.append("\t").append(ContentScanMsg.getMsgObject("18").localize());
    	buf.append("\t").append(mChannelName == null ? "" : mChannelName);
    	buf.append("\r\n");
    	
    	return buf.toString();
    }
    
}

package com.garderen.cms.deployment.epagent.dagent;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.logic.cm.RecordSourceBuilder;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.endpoints.DeploymentStatus;
import com.garderen.cms.endpoints.IDeployerContext;
import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The class <code>DeploymentItem</code> implements the <code>IDeploymentItemContext</code> interface defined in the
 * Vignette CMS endpoint API.
 * It wraps the <code>DeploymentMsgBody</code> of a deployment request together with the deployer context
 * information, and keeps a memory and disk cache of record sources.
 */
public class DeploymentItem implements IDeploymentItemContext
{
	private HashMap mPrivateData            = null;
	private String mContentFile             = null;
	private String mContent2File            = null;
	private DeploymentMsgBody mDeploymentMsgBody = null;
  private final static String VGN_DEPLOYMENT_STATUS             = "VGN_DEPLOYMENT_STATUS";
  private final static String VGN_DEPLOYMENT_EXCEPTION          = "VGN_DEPLOYMENT_EXCEPTION";
  private final static String VGN_DEPLOYMENT_ERROR_STRING       = "VGN_DEPLOYMENT_ERROR_STRING";
  private final static String VGN_DEPLOYMENT_ERROR_DETAILS      = "VGN_DEPLOYMENT_ERROR_DETAILS";
  private final static String VGN_DEPLOYMENT_MO_OBJECTTYPE_ID   = "VGN_DEPLOYMENT_MO_OBJECTTYPE_ID";
  private final static String VGN_DEPLOYMENT_MO_OBJECTTYPE_NAME = "VGN_DEPLOYMENT_MO_OBJECTTYPE_NAME";
	private String mDeployentTypeId       = null;
	private String mDeploymentTypeName    = null;
	private String mContentTypeTypeCode   = null;
  private String mStageId               = null;
  private String mStageName             = null;
	private String mCdsId                 = null;
	private String mCdsName               = null;
	private String mEpId                  = null;
	private String mEpName                = null;
  private String mJobId                 = null;
  private HashMap mJobHeaders           = null;

	/**
	 * Shared by every DeploymentItem in the JVM and keyed by record source id. Each entry is
	 * mirrored as one serialized file named by its id in the RSCache directory, so entries survive
	 * a restart and are read back lazily.
	 */
	private static HashMap mRecordSourceCache = new HashMap(31);
	private static String mRecordSourceCacheDir = null;
  private static ContextLogger logger = LoggingManager.getContextLogger(DeploymentItem.class);

	/** Constructors ***************************************************************************************************/

  /**
   * Constructs a new <code>DeploymentItem</code> using the given deployment parameters.
   * 
	 * @param context an IDeployerContext object
   * @param jobId the deployment job id
   * @param bundleFile the file holding the serialized message body
   * @param contentFile the first content file
   * @param contentFile2 the second content file
   */
	public DeploymentItem(IDeployerContext context, String jobId, String bundleFile, String contentFile, String contentFile2) 
  {
    // The bundle file is deserialized by DAUtil and must hold a DeploymentMsgBody.
    this(context, jobId, (DeploymentMsgBody) DAUtil.readObjectFromFile(bundleFile), contentFile, contentFile2);
	} 

  /**
   * Constructs a new <code>DeploymentItem</code> using the given deployment parameters.
   * 
	 * @param context an IDeployerContext object
   * @param jobId the deployment job id
   * @param body the message body
   * @param contentFile the first content file
   * @param contentFile2 the second content file
   */
	public DeploymentItem(IDeployerContext context, String jobId, DeploymentMsgBody body, String contentFile, String contentFile2) 
  {
		mDeploymentMsgBody = body;
		mContentFile = null;
		mContent2File = null;
    File tempFile = null;
		// A content file is kept only if the path is non-empty and the file exists at construction
		// time; otherwise its getter returns null.
		if ((contentFile != null) && (contentFile.length() > 0))
		{
			tempFile = new File(contentFile);
			if (tempFile.exists())
			{
				mContentFile = contentFile;
			}
		}
		if ((contentFile2 != null) && (contentFile2.length() > 0))
		{
			tempFile = new File(contentFile2);
			if (tempFile.exists())
			{
				mContent2File = contentFile2;
			}
		}

    mJobId = jobId;
    // Here the headers come from the context. The constructor below takes them as an argument and
    // leaves the job id null.
    mJobHeaders = context.getHeaders();
		setDeployerContextInfo(context);
	} 

  /**
   * Constructs a new <code>DeploymentItem</code> using the given deployment parameters.
   * 
	 * @param context an IDeployerContext object
   * @param headers the job headers
   * @param msgBody the message body
   */
	public DeploymentItem(IDeployerContext context, HashMap headers, DeploymentMsgBody msgBody) 
  {
		mDeploymentMsgBody = msgBody;
		mContentFile = null;
		setDeployerContextInfo(context);
    // getJobId returns null for items built this way.
    mJobId = null;
    mJobHeaders = headers;
	} 

  /** Methods ********************************************************************************************************/

  /**
   * This method sets the contextual information
   * 
	 * @param context an IDeployerContext object
   */
  private void setDeployerContextInfo(IDeployerContext context)
  {
    mDeployentTypeId = context.getDeploymentTypeId();
    mDeploymentTypeName = context.getDeploymentType();
    mContentTypeTypeCode = context.getCMSObjectTypeCode();
    mStageId = context.getStageId();
    mStageName = context.getStageName();
    mCdsId = context.getCdsId();
    mCdsName = context.getCdsName();
    mEpId = context.getEpId();
    mEpName = context.getEpName();
  }

  /**
   * Cleans up the instance data.
   */
	public void cleanup() 
  {
		// Only context and job fields are cleared; status, errors, exception and private data stay
		// readable, and so does the type code.
		mDeploymentMsgBody = null;
		mContentFile = null;
		mContent2File = null;
    mDeployentTypeId = null;
    mDeploymentTypeName = null;
    mStageId = null;
    mStageName = null;
	  mCdsId = null;
	  mCdsName = null;
	  mEpId = null;
	  mEpName = null;
    mJobId = null;
    mJobHeaders = null;
	}

  /**
   * Always null.
   */
  public String getGroupId() { return null; }

  public String getStageName() { return mStageName; }
  public String getStageId() { return mStageId; }
  public String getCdsName() { return mCdsName; }
  public String getCdsId() { return mCdsId; }
  public String getEpName() { return mEpName; }
  public String getEpId() { return mEpId; }

  /**
   * Always null.
   */
  public CMSObjectType getCMSObjectType() { return null; }

	/**
	 * This method returns the name of the object type that is associated with the
	 * CMS object to be deployed (the last part of its JNDI name).
	 */
  public String getCMSObjectTypeName() 
	{
		return DeployerContext.getCMSObjectTypeName(mContentTypeTypeCode);
	}
	
	/**
	 * This method returns the JNDI home name of the class that represents the
	 * CMS object to be deployed.
	 */
  public String getCMSObjectJNDIName() 
	{
    if (mContentTypeTypeCode.equals("STFL")){
			return "vignette.ejb.cms.StaticFile";
		} else if (mContentTypeTypeCode.equals("RCRD")){
			return "vignette.ejb.cms.Record";
		} else if (mContentTypeTypeCode.equals("TAXO")){
			return "vignette.ejb.cms.Taxonomy";
		} else {
			return null;
		}
	}

	/**
	 * This method returns the CMS object type code of the the CMS object to be
	 * deployed (RCRD=record, TAXO=taxonomy, STFL=staticfile, etc.)
	 */
  public String getCMSObjectTypeCode() { return mContentTypeTypeCode;}

  /**
   * This method returns the name of the deployment type being deployed.
   */
  public String getDeploymentTypeName() { return mDeploymentTypeName;}

  /**
   * This method returns the id of the deployment type being deployed.
   */
  public String getDeploymentTypeId() { return mDeployentTypeId;}

  /**
   * Returns the deploy operation.
   *
   * @return a String with the deploy operation.
   */
  public String getDeployOperation()
  {
    // Read from the "vgnDeploymentOperation" job header; the result is null when there are no
    // headers or the key is absent.
    HashMap headers = getJobHeaders();
    String value = null;
    if (headers != null)
    {
      value = (String) headers.get("vgnDeploymentOperation");
    }
    return value;
  }

  /**
	 * This method returns the JMS message body, representing a deployment request.
	 */
  public Object getMessageBody() { return mDeploymentMsgBody; }

  /**
   * This method returns a "string" property, read from the elements of the DeploymentMsgBody.
   */
  public String getStringProperty(String propertyName) {
    // The element is cast to String, so a non-String element throws ClassCastException.
    return (String) mDeploymentMsgBody.getElement(propertyName);
  }

  /**
   * This method allows getting private deployer data.
   */
  public Object getPrivateData(String propertyName) {
    if (mPrivateData == null) {
      return null;
    }
    return mPrivateData.get(propertyName);
  }

  /**
   * This method allows setting private deployer data.
   */
  public void setPrivateData(String propertyName, Object data) {
    getPrivateDataMap().put(propertyName, data);
  }

  /**
   * This method allows setting the deployment result status. If a status was already set, the new one is ignored.
   */                    
  public void setStatus(DeploymentStatus status) {
    // The first status set wins; later calls leave it unchanged, so an early failure status cannot
    // be overwritten by a later success.
    if (!getPrivateDataMap().containsKey(VGN_DEPLOYMENT_STATUS)) {
      getPrivateDataMap().put(VGN_DEPLOYMENT_STATUS, status);
    }
  }

	/**
	 * This method returns the deployment result status.
	 */
  public DeploymentStatus getStatus() { 
    if (mPrivateData == null) {
      return null;
    }
		return (DeploymentStatus) mPrivateData.get(VGN_DEPLOYMENT_STATUS); 
	}

  /**
   * Indicates if this <code>DeploymentItem</code> has an error string.
   *
   * @return <code>true</code> if this object has an error string, <code>false</code> otherwise.
   */
  public boolean hasErrorString() { 
    if (mPrivateData == null) {
      return false;
    }
    return mPrivateData.containsKey(VGN_DEPLOYMENT_ERROR_STRING); 
  }

  /**
   * This method sets the error message string for an unsuccessful deployment.
   */
  public void setErrorString(String error) {
    getPrivateDataMap().put(VGN_DEPLOYMENT_ERROR_STRING, error);
  }

	/**
	 * This method returns the error message string for an unsuccessful deployment is possible;
	 * returns null if none.
	 */
  public String getErrorString() { 
    if (mPrivateData == null) {
      return null;
    }
		return (String) mPrivateData.get(VGN_DEPLOYMENT_ERROR_STRING); 
	}

  /**
   * This method sets the error message details for an unsuccessful deployment.
   */
  public void setErrorDetails(String details) {
    getPrivateDataMap().put(VGN_DEPLOYMENT_ERROR_DETAILS, details);
  }

	/**
	 * This method returns the error message details of an unsuccessful deployment is possible;
	 * returns null if none.
	 */
  public String getErrorDetails() { 
    if (mPrivateData == null) {
      return null;
    }
		return (String) mPrivateData.get(VGN_DEPLOYMENT_ERROR_DETAILS); 
	}

	/**
	 * This method returns true if error details on an unsuccessful deployment is possible;
	 * returns false if none.
	 */
  public boolean hasErrorDetails() { 
    if (mPrivateData == null) {
      return false;
    }
		return mPrivateData.containsKey(VGN_DEPLOYMENT_ERROR_DETAILS); 
	}

	/**
	 * This method returns true if an exception has been encountered;
	 */
  public boolean hasException() { 
    if (mPrivateData == null) {
      return false;
    }
		return mPrivateData.containsKey(VGN_DEPLOYMENT_EXCEPTION); 
	}

	/**
	 * This method sets an exception to help record errors during processing.
	 */
  public void setException(Exception x) { 
		getPrivateDataMap().put(VGN_DEPLOYMENT_EXCEPTION, x); 
	}

	/**
	 * This method returns the exception set to help record errors during processing;
   * null is none.
	 */
  public Exception getException() { 
    if (mPrivateData == null) {
      return null;
    }
    return (Exception) mPrivateData.get(VGN_DEPLOYMENT_EXCEPTION); 
	}

  /**
	 * This method allows setting the Object Type Id of the Object Type of the CMS object.
	 */
  public void setMOObjectTypeId(String otId) { 
		getPrivateDataMap().put(VGN_DEPLOYMENT_MO_OBJECTTYPE_ID, otId); 
  }

  /**
	 * This method returns the Object Type Id of the Object Type of the CMS object;
   * null is none.
	 */
  public String getMOObjectTypeId() { 
    if (mPrivateData == null) {
      return null;
    }
    return (String) mPrivateData.get(VGN_DEPLOYMENT_MO_OBJECTTYPE_ID); 
  }

  /**
	 * This method allows setting the Object Type Name of the Object Type of the CMS object.
	 */
  public void setMOObjectTypeName(String otName) { 
		getPrivateDataMap().put(VGN_DEPLOYMENT_MO_OBJECTTYPE_NAME, otName); 
  }

  /**
	 * This method returns the Object Type Name of the Object Type of the CMS object;
   * null is none.
	 */
  public String getMOObjectTypeName() { 
    if (mPrivateData == null) {
      return null;
    }
		return (String) mPrivateData.get(VGN_DEPLOYMENT_MO_OBJECTTYPE_NAME); 
  }

  /**
   * Creates the private data object if needed.
   * 
   * @return a HashMap containing private data
   */
  private HashMap getPrivateDataMap() {
    if (mPrivateData == null) {
      // Created only by setters. The getters check for null instead, so reading never allocates
      // the map.
      mPrivateData = new HashMap(7);
    }
    return mPrivateData;
  }

  /** Inherited Methods **********************************************************************************************/

  /**
	 * Returns the ResyncId for the deployment job, taken from the job headers; null if none exists.
	 */
  public String getResyncId() {
    HashMap headers = getJobHeaders();
    String value = null;
    if (headers != null) {
      // Read from the "vgnResyncId" job header.
      value = (String) headers.get("vgnResyncId");
    }
		return value;
	}

  public String getContentFilename() { return mContentFile;}

	public String getContent2Filename() { return mContent2File;}

	public String getRecordSourceSchema()
	{
    // Look up the record source schema in the memory and disk cache.
		// If not found there, get it from the message body and add it to the cache for future usage.
		String rsSchema = null;
		String recordSourceId = getRecordSourceId();

		if (recordSourceId != null) {
			// The cache wins over the message body: for an id that is already cached, the body's
			// schema is never read, even if it differs. The body is cached only when its schema is
			// non-null, and the entry takes the body's name alongside it.
			RSCacheEntry rsce = getRecordSourceFromCache(recordSourceId);
			if (rsce == null) {
				rsSchema = mDeploymentMsgBody.getRecordSourceSchema();
				if (rsSchema != null) {
					String rsName = mDeploymentMsgBody.getRecordSourceName();
					cacheRecordSource(recordSourceId, new RSCacheEntry(rsSchema, rsName));
				}
			} else {
				rsSchema = rsce.getSchema();
			}
		} else {
      logger.debug("No recordSourceId from which to get rsSchema, attempting to reconstitute using OT name.");
      // Without a record source id the schema is found by object type name, the same name
      // getRecordSourceName falls back to below.
      rsSchema = getRecordSouceSchemaFromOT();
		}

		return rsSchema;
	}

  private String getRecordSouceSchemaFromOT() {
    String rsSchema = null;
    String otName = getMOObjectTypeName();
    if (otName == null) {
      logger.debug("No ObjectType for item, can't find record source schema.");
    }
    else {
      logger.debug("Scanning in-memory cache for rsSchema named: " + otName);
      // The lookup order is memory cache, then every file in the disk cache, then a schema built
      // from the object type. A built schema is not put into the cache. The result is null when
      // the object type name or id is unset, or when ApplicationException is thrown.
      Iterator it = mRecordSourceCache.entrySet().iterator();
    	while (it.hasNext()) {
        Map.Entry entry = (Map.Entry)it.next();
        String key = (String)entry.getKey();
        RSCacheEntry rsce = (RSCacheEntry)entry.getValue();
        String rsName = rsce.getName();
        logger.debug("id=" + key + " rsName=" + rsName);
        if (otName.equals(rsName)) {
          return rsce.getSchema();
        }
      }

      logger.debug("Scanning in disk cache for rsSchema named: " + otName);
      String rsCacheDir = getRecordSourceCacheDir();
      File dir = new File(rsCacheDir);
      if (dir.exists() && dir.isDirectory()) {
        String[] fileNames = dir.list();
        for (int i=0; i<fileNames.length; i++) {
          String rsCacheFile = rsCacheDir + File.separator + fileNames[i];
          // Every file in the cache directory is read as an RSCacheEntry.
          RSCacheEntry rsce = (RSCacheEntry) DAUtil.readObjectFromFile(rsCacheFile);
          String rsName = rsce.getName();
          logger.debug("cacheFile=" + fileNames[i] + " rsName=" + rsName);
            if (otName.equals(rsName)) {
              return rsce.getSchema();
            }
        }
      }
      logger.debug("constructing schema from ObjectType: " + otName);
      // Not cached anywhere: build the schema from the object type definition
      String objTypeId = getMOObjectTypeId();
      if (objTypeId != null) {
        ObjectTypeRef otr = new ObjectTypeRef(objTypeId);
        try {
          ObjectType ot = otr.getObjectType();
          ObjectTypeData otd = ot.getData();
          RecordSourceBuilder rsb = new RecordSourceBuilder();
          rsSchema = rsb.getXML(otd);
          logger.debug("ORPHAN rs: ");
          logger.debug(rsSchema);      
        }
        catch (ApplicationException ae) {
          logger.debug("failed to construct rsSchema: " + ae.getMessage());
        }
      }
    }
    return rsSchema;
  }

  public String getRecordSourceName()
	{
    // Look up the record source name in the memory and disk cache.
		// If not found there, get it from the message body and add it to the cache for future usage.
		String rsName = null;
		String recordSourceId = getRecordSourceId();

		if (recordSourceId != null) {
			RSCacheEntry rsce = getRecordSourceFromCache(recordSourceId);
			if (rsce == null) {
				rsName = mDeploymentMsgBody.getRecordSourceName();
				// Cached only when the body has a name. The schema stored with it may be null.
				if (rsName != null) {
					String rsSchema = mDeploymentMsgBody.getRecordSourceSchema();
					cacheRecordSource(recordSourceId, new RSCacheEntry(rsSchema, rsName));
				}
			} else {
				rsName = rsce.getName();
			}
		} else {
      // Matches the name that getRecordSouceSchemaFromOT searches the caches for.
      rsName = getMOObjectTypeName();
      logger.debug("No recordSourceId from which to get rsName, using ObjectType name instead: " + rsName);
		}

		return rsName;
	}

	public String getRecordSourceId()
	{
    String rsId = null;
    // The result is null when the message body carries no record source id, which sends the name
    // and schema lookups to their object type fallback.
    ObjectId id = mDeploymentMsgBody.getRecordSourceId();  
    if (id != null) {
      rsId = id.getId();
    }
		return rsId;
	}


  /** Additional Methods **********************************************************************************************/

  public String getJobId() {
    return mJobId;
  }

  public HashMap getJobHeaders() {
    return mJobHeaders;
  }

	/**
	 * The file name is the record source id itself.
	 */
	private static String getRecordSourceCacheFile(String rsId) {
		return getRecordSourceCacheDir() + File.separator + rsId;
	}

	private static String getRecordSourceCacheDir() {
		if (mRecordSourceCacheDir == null) {
      // Resolved on first use from the DA working directory and kept for the life of the class,
      // e.g. a working directory of "work" gives "work" + separator + "RSCache".
      mRecordSourceCacheDir = DA.getInstance().getConfig().getWorkingDir() + File.separator + "RSCache";
    }
		return mRecordSourceCacheDir;
	}

	public static RSCacheEntry getRecordSourceFromCache(String rsId) {
		RSCacheEntry rsce = null;
		if (mRecordSourceCache.containsKey(rsId)) {
      logger.debug("RS CACHE: retrieving from memory cache");
			rsce = (RSCacheEntry)mRecordSourceCache.get(rsId);
		} else { // check disk
			File rsFile = new File(getRecordSourceCacheFile(rsId));
			if (rsFile.exists()) {
        logger.debug("RS CACHE: retrieving from disk cache");
				rsce = (RSCacheEntry)DAUtil.readObjectFromFile(rsFile);
        if (rsce != null) {
          logger.debug("RS CACHE: caching " + rsce.getName() + " to memory.");
          mRecordSourceCache.put(rsId, rsce);
        }
			}
		}
		return rsce;
	}

	public static void cacheRecordSource(String rsId, RSCacheEntry rsce) {
		logger.debug("RS CACHE: caching " + rsce.getName() + " to memory and disk");
    // Duplicates are purged before the put so that each record source name is held under at most
    // one id, in memory and on disk. A name re-cached under a new id replaces the old id, and the
    // name scans in getRecordSouceSchemaFromOT and uncacheRecordSource, which stop at the first
    // match, always find that single entry.
    removeDuplicatesFromRSCache(rsce.getName());
		mRecordSourceCache.put(rsId, rsce);
		File rsFile = new File(getRecordSourceCacheFile(rsId));
		try {
			// The first write creates the RSCache directory; createNewFile does nothing if the
			// file already exists. On IOException only a warning is logged, and the memory entry
			// stays, so the entry is lost on restart.
			rsFile.getParentFile().mkdirs();
			rsFile.createNewFile();
			DAUtil.writeObjectToFile(rsFile, rsce);
		}
		catch (IOException e) {
			MsgObject mo = DAMsg.getMsgObject("41", e.getMessage());
			logger.warn(mo);
		}
	}

	public static boolean uncacheRecordSource(String rsName) {
    StringBuffer logBuf = new StringBuffer("RS CACHE: uncache " + rsName);
    logBuf.append(DAUtil.NL);
    logBuf.append("scanning memory cache...");
    logBuf.append(DAUtil.NL);
    String rsId = null;
    //look in memory first
    Iterator it = mRecordSourceCache.entrySet().iterator();
  	while (it.hasNext()) {
      Map.Entry entry = (Map.Entry)it.next();
      String key = (String)entry.getKey();
      RSCacheEntry rsce = (RSCacheEntry)entry.getValue();
      String rsceName = rsce.getName();
      logBuf.append("id=" + key + " rsName=" + rsceName);
      logBuf.append(DAUtil.NL);
      if (rsName.equals(rsceName)) {
        rsId = key;
        break;
      }
    }

    if (rsId == null) {
      logBuf.append("RS CACHE: " + rsName + " not cached in memory.");
      logBuf.append(DAUtil.NL);
      logBuf.append("scanning disk cache for it...");
      logBuf.append(DAUtil.NL);
      String rsCacheDir = getRecordSourceCacheDir();
      File dir = new File(rsCacheDir);
      if (dir.exists() && dir.isDirectory()) {
        String rsCacheFilePath = null;
        String[] fileNames = dir.list();
        for (int i=0; i<fileNames.length; i++) {
          String entryPath = rsCacheDir + File.separator + fileNames[i];
          RSCacheEntry rsce = (RSCacheEntry)DAUtil.readObjectFromFile(entryPath);
          String rsceName = rsce.getName();
          logBuf.append("id=" + fileNames[i] + " rsName=" + rsceName);
          logBuf.append(DAUtil.NL);
          if (rsName.equals(rsceName)) {
            rsCacheFilePath = entryPath;
            break;
          }
        }
        // On a disk-only search the result is true when a matching file was found, even if its
        // deletion failed. It is false when no file matched or the directory is absent.
        if (rsCacheFilePath != null) {
          File rsFile = new File(rsCacheFilePath);
          if (!rsFile.delete()) {
            logBuf.append("RS CACHE: uncache failed to remove disk cache file " + rsCacheFilePath);
            logBuf.append(DAUtil.NL);
          } else {
  	        logBuf.append("RS CACHE: " + rsName + " removed from disk cache.");
            logBuf.append(DAUtil.NL);
          }
        } else {
           logBuf.append("RS CACHE: " + rsName + " not cached on disk.");
           logBuf.append(DAUtil.NL);
        }
        logger.debug(logBuf.toString());
        return (rsCacheFilePath != null);
      } else {
        logBuf.append("RS CACHE: WARNING!! Cache dir does not exist or is not a directory. Cache dir= " + rsCacheDir);
        logBuf.append(DAUtil.NL);
        logger.debug(logBuf.toString());
        return false;
      }
    } else {
      // Removed after the loop has exited via break, so the iterator is no longer used. The result
      // is true whether or not the disk file existed or was deleted.
      mRecordSourceCache.remove(rsId);
      logBuf.append("RS CACHE: " + rsName + " removed from memory cache.");
      logBuf.append(DAUtil.NL);
      String rsFilePath = getRecordSourceCacheFile(rsId);
      File rsFile = new File(rsFilePath);
      if (!rsFile.exists()) {
        logBuf.append("RS CACHE: " + rsName + " NOT cached on disk.");
        logBuf.append(DAUtil.NL);
        logger.debug(logBuf.toString());
        return true;
      }
      if (!rsFile.delete()) {
        logBuf.append("RS CACHE: uncache failed to remove disk cache file " + rsFilePath);
        logBuf.append(DAUtil.NL);
      } else {
        logBuf.append("RS CACHE: " + rsName + " removed from disk cache.");
        logBuf.append(DAUtil.NL);
      }
      logger.debug(logBuf.toString());
      return true;
    }
	}

  private static void removeDuplicatesFromRSCache(String rsName) {
		// remove from memory
    ArrayList rsIdList = null;
    Iterator it = mRecordSourceCache.entrySet().iterator();
  	while (it.hasNext()) {
      Map.Entry entry = (Map.Entry)it.next();
      String key = (String)entry.getKey();
      RSCacheEntry rsce = (RSCacheEntry)entry.getValue();
      String rsceName = rsce.getName();
      if (rsName.equals(rsceName)) {
        if (rsIdList == null) {
          rsIdList = new ArrayList();
        }
        rsIdList.add(key);
      }
    }

    if (rsIdList != null) {
      for (int i=0; i<rsIdList.size(); i++) {
        String rsIdStr = (String)rsIdList.get(i);
        mRecordSourceCache.remove(rsIdStr);
        logger.debug("RS CACHE: duplicate " + rsName + " removed from memory cache.");
      }
    }

		// remove from disk
    String rsCacheDir = getRecordSourceCacheDir();
    File dir = new File(rsCacheDir);
    // This disk pass also deletes the file of the id about to be cached if it holds the same name;
    // cacheRecordSource writes that file again right after.
    if (dir.exists() && dir.isDirectory()) {
      String[] fileNames = dir.list();
      for (int i=0; i<fileNames.length; i++) {
        String entryPath = rsCacheDir + File.separator + fileNames[i];
        RSCacheEntry rsce = (RSCacheEntry) DAUtil.readObjectFromFile(entryPath);
        String rsceName = rsce.getName();
        if (rsName.equals(rsceName)) {
          File rsFile = new File(entryPath);
          if (!rsFile.delete()) {
            logger.debug("RS CACHE: uncache duplicate failed to remove disk cache file " + entryPath);
          } else {
  	        logger.debug("RS CACHE: duplicate " + rsName + " removed from disk cache.");
          }
        }
      }
    }
	}
}

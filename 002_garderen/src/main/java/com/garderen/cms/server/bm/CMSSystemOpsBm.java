/*
 * Provides server-side administration operations: marking a file source for deletion, reading
 * deployment-type information, creating and removing object types, purging old scheduled
 * operations, and reading a managed file's text from disk. Each method works inside the caller's
 * Environ transaction. On failure, most of them mark that transaction rollback-only and throw a
 * CMSException that wraps the cause with a looked-up message. The deployment-type methods rethrow
 * a CMSException unchanged and wrap only other exceptions. Instances hold no state beyond the
 * shared static logger, so getInstance just returns a new object.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.server.dao.FileItemBase;
import com.garderen.cms.server.dao.FileItemRow;
import com.garderen.cms.server.dao.FileSourceBase;
import com.garderen.cms.server.dao.FileSourceRow;
import com.garderen.cms.server.dao.SchedOpActivityDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectDb;
import com.garderen.cms.server.objdata.CMSObjectDeploymentTypeMap;
import com.garderen.cms.server.objdata.CMSObjectTypeMap;
import com.garderen.cms.server.objdata.FileSourceData;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.cms.server.objdata.SchedOpData;
import com.garderen.cms.server.objdata.SchedOpDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Business methods for system operations
 */
public class CMSSystemOpsBm
{
	private static final ContextLogger logger =  LoggingManager.getContextLogger(CMSSystemOpsBm.class);

	//
	//****************** 	PUBLIC STATIC METHODS ***************************
	//
	public static CMSSystemOpsBm getInstance()
	{
		return new CMSSystemOpsBm();
	}

	private CMSException CmsEx(CMSErrorCode code, MsgObject msgObj) {
		return CMSException.getOne(code, this, msgObj);
	}

	private CMSException CmsEx(MsgObject msgObj, Exception ex) {
		return CMSException.getOne(this, msgObj, ex);
	}

	public void markFileSourceForDelete(Environ env, ObjectId id) throws CMSException{
		if(logger.isDebugEnabled())
			logger.debug("markFileSourceForDelete(" + id.toString() + ")");
		try{
			// The source is only flagged as delete-pending and stored; the record itself is not
			// removed here.
			FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, id);
			// The source with the fixed default name may not be marked. Because this throw sits
			// inside the try, the caller receives it wrapped in the general failure exception,
			// with the transaction marked rollback-only.
			if ("VCM Default File Source".equals(fsData.getName())){
				MsgObject mo = SBmMsg.getMsgObject("39");
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
			}
			fsData.setDeletePending(true);
			fsData.store(env);
		}catch(Exception se){
				env.setRollbackOnly();
				MsgObject mo = SBmMsg.getMsgObject("37");
				throw CMSException.getOne(this, mo, se);
		}
	}
	
        public DeploymentTypeInfo[] getDeploymentTypeInfo (Environ env, 
                                                           CMSObjectType contentType)
					  throws CMSException {
                try {
                        // Returns whatever the deployment type map holds for contentType.
                        // contentType must not be null on the failure path, because the catch
                        // reads its JNDI name for the message.
                        return CMSObjectDeploymentTypeMap.getDeploymentTypeInfo (env, contentType);
                } catch(CMSException ex) {
                        env.setRollbackOnly();
                        throw ex;
                } catch(Exception ex) {
                        env.setRollbackOnly();
                        MsgObject mo = SBmMsg.getMsgObject ("260", contentType.getJNDIName());
                        throw CMSException.getOne (this, mo, ex);
                }
        }

        public DeploymentTypeInfo getDeploymentTypeInfoByName 
                                        (Environ env, 
                                         CMSObjectType contentType,
                                         String depTypeName)
				  throws CMSException {
                        
                try {
                        // Looks up a single deployment type by name, with the same error handling
                        // as the array form above.
                        return 
                            CMSObjectDeploymentTypeMap.getDeploymentTypeInfoByName 
                                            (env, contentType, depTypeName);
                } catch(CMSException ex) {
                        env.setRollbackOnly();
                        throw ex;
                } catch(Exception ex) {
                        env.setRollbackOnly();
                        MsgObject mo = SBmMsg.getMsgObject ("260", contentType.getJNDIName());
                        throw CMSException.getOne (this, mo, ex);
                }                    
        }

        public boolean deploymentTypeExists (Environ env, 
                                             CMSObjectType contentType,
                                             DeploymentTypeInfo info)
				     throws CMSException {
                        
                try {
                        // Any failure in the existence check marks rollback, even though nothing
                        // is written.
                        return CMSObjectDeploymentTypeMap.deploymentTypeExists 
                                (env, contentType, info);
                        
                } catch(CMSException ex) {
                        env.setRollbackOnly();
                        throw ex;
                } catch(Exception ex) {
                        env.setRollbackOnly();
                        MsgObject mo = SBmMsg.getMsgObject ("261", contentType.getJNDIName());
                        throw CMSException.getOne (this, mo, ex);                    
                }                    
        }                    

	public CMSObjectType createType (Environ env, 
					 String typeCode,
					 String jndiName,
					 String baseJndiName,
					 String typeInfoName)
				  throws CMSException
	{
		try {
	                if(logger.isDebugEnabled())
	                        logger.debug("createType( )");
			// The caller does not supply the new type's id; GENERATE_ID tells the type map to
			// assign one. jndiName is the value reported in the failure message.
			return CMSObjectTypeMap.createType (env, typeCode, jndiName, 
							    baseJndiName, 
							    typeInfoName, 
							    CMSObjectTypeMap.GENERATE_ID);
		}
		catch (Exception ex)
		{
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject ("46", jndiName);
			throw CMSException.getOne (this, mo, ex);
		}
	}

	public void removeType (Environ env, CMSObjectType type)
				  throws CMSException
	{
	        try {
	                // If there are live objects of this type, then throw an error
	                if (CMSObjectDb.exists (env, type, null))
	                {
				// The INVALID_STATE exception raised here is caught by the catch below and
				// rethrown wrapped in the general removal-failure message, so rollback is set in
				// both places.
				env.setRollbackOnly();
				MsgObject mo = SBmMsg.getMsgObject ("47");
				throw CMSException.getOne (CMSErrorCode.INVALID_STATE, this, mo);
	                }

        	        // Remove this type from the type table
                	CMSObjectTypeMap.removeType (env, type);
                }
		catch (Exception se)
		{
			env.setRollbackOnly();
			MsgObject mo = SBmMsg.getMsgObject ("46", type.toString());
			throw CMSException.getOne (this, mo, se);
		}
	}

    /**
     * purges schedule data based on the time interval specified. 
     * 
     * @param interval number of intervalTypes; if less than or equal to zero, the configured workflow checkpoint interval is used.
     * @param intervalType the field type to be subtracted, such as Calendar.DATE or Calendar.MINUTE; if the intervalType is invalid, 
     * the configured workflow checkpoint interval type is used.
     * 
     * @exception CMSException if the purge fails
     */
    public void purgeSchedOp(Environ env, int interval, int intervalType)    throws CMSException {
        // These fallbacks are used only when reading the configured checkpoint settings throws: 24
        // hours back.
        final int DEFAULT_INTERVAL = 24;
        final int DEFAULT_INTERVAL_TYPE = Calendar.HOUR;
        try {
            // A non-positive interval is replaced by the configured workflow checkpoint interval,
            // or by 24 if reading that configuration throws. A positive interval passes through
            // unchanged.
            if (interval <= 0) {
                MsgObject mo = SBmMsg.getMsgObject("273");
                if(logger.isWarnEnabled())
                    logger.warn(mo);
                interval = CMSLocalData.getCMSComp().getWfCheckPointInterval();
                if (logger.isDebugEnabled()) {
                    logger.debug("Defaulting interval to WfCheckPointInterval=" + interval);
                }
            }
        } catch (Exception e) {
            interval = DEFAULT_INTERVAL;
            if (logger.isDebugEnabled()) {
                logger.debug("Defaulting interval=" + interval);
            }
        }     
        
        try {
            // Only SECOND, MINUTE, HOUR, DATE and MONTH are accepted. Any other field code, for
            // example Calendar.YEAR, is replaced by the configured checkpoint interval type, or by
            // HOUR if that lookup throws.
            if ((intervalType != Calendar.SECOND) && (intervalType != Calendar.MINUTE) && (intervalType != Calendar.HOUR) && (intervalType != Calendar.DATE) && (intervalType != Calendar.MONTH)) {
                MsgObject mo = SBmMsg.getMsgObject("274", Integer.toString(intervalType));
                if(logger.isWarnEnabled())
                    logger.warn(mo);
                intervalType = CMSLocalData.getCMSComp().getWfCheckPointIntervalType();
                if (logger.isDebugEnabled()) {
                    logger.debug("Defaulting intervalType to WfCheckPointIntervalType=" + intervalType);
                }
            }
        } catch (Exception e) {
            intervalType = DEFAULT_INTERVAL_TYPE;
            if (logger.isDebugEnabled()) {
                logger.debug("Defaulting intervalType=" + intervalType);
            }
        }
            
        // purge everything older than interval units of intervalType
        GregorianCalendar cal = new GregorianCalendar();
        // Moves the current time back by interval units of the chosen field. For example, interval
        // 24 with HOUR gives a cutoff 24 hours before now, and 2 with MONTH gives two calendar
        // months back.
        cal.add(intervalType, -1 * interval);
        Date purgeDate = cal.getTime();
        
        if (logger.isInfoEnabled()) {
            MsgObject mo = SBmMsg.getMsgObject("397", purgeDate.toString());
            logger.info(mo);
        }
        
        try {
            // A null result means there is nothing to remove. Each operation found is loaded and
            // removed one at a time, so a failure partway through stops the loop. Activities older
            // than the cutoff are purged afterwards in the same transaction.
            ObjectId[] opIds = com.garderen.cms.server.objdata.SchedOpDb.findForPurge(env,purgeDate);
            if( opIds != null){
                for (int i=0; i <opIds.length; i++){
                    SchedOpData opData = SchedOpDb.find(env, opIds[i]);
                    opData.remove(env);
                }
            }
            //remove all Schedule Op Activities prior to purge Date
            SchedOpActivityDao.purgeActivity(env,purgeDate);
        }
        catch (SQLException se) {
            // Only SQLException is caught here; it marks rollback and is wrapped, while other
            // exceptions pass through unchanged.
            env.setRollbackOnly();
            throw CMSException.getOne(this, se);
        }
    }

	public String getFileContents(Environ env,ObjectId id) throws CMSException {
	    try {
		FileItemRow fileRow = new FileItemRow();
		FileSourceRow sourceRow = new FileSourceRow();
		
		// The item row must be loaded first, because its file source id selects the source row
		// read on the next line.
		FileItemBase.findByPrimaryKey(env, fileRow, id);
		
		FileSourceBase.findByPrimaryKey(env, sourceRow, fileRow.getFileSourceId());
		// The mount path and placement path are joined directly with no separator added. The mount
		// path must therefore end with one, or the placement path must begin with one: mount
		// /data/ and placement docs/a.txt give /data/docs/a.txt.
		String path = sourceRow.getMountPath() + fileRow.getPlacementPath();
		if (logger.isDebugEnabled()) {
		    logger.debug("getFileContents, path="+path);
		}
		// FileReader decodes bytes with the platform default charset. The text is read one
		// character at a time through the buffer, and the finally block closes the reader even if
		// reading fails.
		FileReader fr = new FileReader(path);
		BufferedReader br = new BufferedReader(fr);
		StringBuffer buffer = new StringBuffer();
		try {
		for (int i=br.read();i!=-1;i=br.read()) {
		    buffer.append((char)i);
		}
		} finally {
		br.close();
		}
		 
		return buffer.toString();
	    }
	    catch (Exception e) {
		// Any failure, such as a missing row or an unreadable file, is wrapped without marking
		// rollback; this method writes nothing.
		throw CMSException.getOne(this, e);
	    }
	}

}

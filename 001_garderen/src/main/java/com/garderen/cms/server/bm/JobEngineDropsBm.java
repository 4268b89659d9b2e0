/*
 * Pulls the job-engine properties out of the serialized message properties stored on a
 * JobEngineDropsRow. Callers get an instance from getInstance, which keeps no state, and call
 * getDupilicateMessageProperties. That method deserializes the row's message bytes and copies
 * across only the keys named in JobEngineConst.JOB_ENGINE_PROPERTIES. Any failure is raised as a
 * CMSException with JOB_ENGINE_ERROR.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.dao.JobEngineDropsRow;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.Properties;

public class JobEngineDropsBm {

	private static final ContextLogger logger = LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT + ".JobEngineDropsBm");


	/**
	 * Static factory method to create this BM.
	 */
	public static JobEngineDropsBm getInstance() {
		// Each call builds a new instance, and since the class has no instance fields, any
		// instance behaves the same.
		return new JobEngineDropsBm();
	}


	/**
	 * Constructor
	 */
	private JobEngineDropsBm() {}


    /**
     * Get a Properties object containing the JobEngineConst.JOB_ENGINE_PROPERTIES found in the
     * serialized message properties stored in the given row.
     * @jmx.managed-operation
     */
    public Properties getDupilicateMessageProperties(JobEngineDropsRow row)
        throws CMSException
    {

        byte[] mesginfo = row.getMessageInfo();

        // A null or zero-length blob has nothing to deserialize, so it fails with message 395
        // before any parsing.
        if (mesginfo == null || mesginfo.length <= 0) {
            MsgObject mo = SBmMsg.getMsgObject("395");
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobEngineDropsBm.class.getName(), mo);
        }

        Properties newmesgprops = null;

        try {

            Properties oldmesgprops = JobEngineUtil.deserializeMessageProperties(mesginfo);

            newmesgprops = new Properties();

            for (int i = 0; i < JobEngineConst.JOB_ENGINE_PROPERTIES.length; i++) {

                String prop = JobEngineConst.JOB_ENGINE_PROPERTIES[i];

                // Listed keys missing from the stored properties are skipped rather than set, so
                // if the list names three keys and the message carries two, the result has two
                // entries.
                if (oldmesgprops.containsKey(prop))
					newmesgprops.setProperty(prop, oldmesgprops.getProperty(prop));
            }

            return newmesgprops;

        }
		catch (IOException e) {
            // Both deserialization failures, I/O and unknown class, map to the same message 396
            // and error code.
            MsgObject mo = SBmMsg.getMsgObject("396");
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobEngineDropsBm.class.getName(), mo);
        }
		catch(ClassNotFoundException e) {
            MsgObject mo = SBmMsg.getMsgObject("396");
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobEngineDropsBm.class.getName(), mo);
        }
    }
}

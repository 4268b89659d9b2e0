/*
 * Defines the ActiveScanMsg message type: which parameter names it accepts and what type and range
 * each value must have. MDBMessage.setParam calls isValidName and validateValue before storing a
 * value. MDBMessage calls validateAll from getValues and getBundles, and here validateAll only
 * checks the parameter count. So each value is checked when it is set, while completeness is
 * checked only when the parameters are read out.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Object represents a ActiveScan message.
 */
public class MDBActiveScan extends MDBMessage
{
    /**
     * Logger instance.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(MDBActiveScan.class);

    /**
     * Valid message type.
     */
    public static final String MSG_TYPE = "ActiveScanMsg";

    //
    // Parameter names.
    //

    /**
     * Parameter type: ObjectId given as a String
     */
    public static final String FILE_SOURCE_ID = "fileSourceId";

    /**
     * Parameter type: String
     */
    public static final String LAST_PATH = "lastPath";

    /**
     * Parameter type: String
     */
    public static final String ROOT_PROJ = "rootProj";

    /**
     * Parameter type: String
     */
    public static final String LAST_FILE_PATH = "lastFilePath";

    /**
     * validateValue enforces these types: NUM_FILES must be an Integer above zero, INTERVAL a
     * non-negative Long, and EXCLUDE_PATHS a HashSet of File entries.
     */
    public static final String NUM_FILES = "numFiles";
    public static final String INTERVAL = "interval";
    public static final String EXCLUDE_EXTS = "excludeExts";
    public static final String EXCLUDE_PATHS = "excludePaths";

    /**
	 * Empty constructor.
     */
    public MDBActiveScan()
    {
        // This type must match the JMS type of an incoming message, because
        // MDBMessage.retrieveValues ignores any message whose type differs.
        super(MSG_TYPE);
    }
	
    /**
     * Validate the parameter names.
	 */
	@Override
	public boolean isValidName(String name)
	{
	    // Only these eight names are accepted, and the base class rejects every name, so setParam
	    // fails for any name not listed here.
	    if (name.equals(FILE_SOURCE_ID)
		||name.equals(LAST_PATH)
		||name.equals(LAST_FILE_PATH)
		||name.equals(NUM_FILES)
		||name.equals(ROOT_PROJ)
		||name.equals(INTERVAL)
		||name.equals(EXCLUDE_EXTS)
		||name.equals(EXCLUDE_PATHS))
	        return true;
	    else
	        return false;
	}

    /**
     * Validate parameters.
     */
    public void validateParams()
        throws CMSException
    {
	    // setParam accepts only the eight names above and stores one value per name, so a count of
	    // eight means each has been set. With seven names set, this fails with INVALID_STATE.
	    if (getParamCount() < 8)
	    {
		    MsgObject mo = SBmMsg.getMsgObject("168", getMsgType());
	        throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
	    }
    }

    /**
     * Validate all parameters.
     */
    @Override
    public void validateAll()
        throws CMSException
    {
        validateParams();
    }
	
	/**
	 * Validate parameter values.
	 */
	@Override
	public void validateValue(String name, Object value)
	    throws CMSException
	{
	    // For these four names only the String type is checked. A String value passes through the
	    // rest of the chain untouched, because each later branch tests a different name.
	    if ((name.equals(LAST_PATH)
	         || name.equals(LAST_FILE_PATH)
			 || name.equals(EXCLUDE_EXTS)
			 || name.equals(ROOT_PROJ))
		    && !(value instanceof String))
		{
			MsgObject mo = SBmMsg.getMsgObject("169", name, getMsgType(), String.class.getName());
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		else if (name.equals(FILE_SOURCE_ID))
		{
		    // A value that is not a String, or a null ObjectId, is rejected as an invalid parameter.
			if (!(value instanceof String) || new ObjectId((String) value).isNull())
			{
			    MsgObject mo = SBmMsg.getMsgObject("169", name, getMsgType(), ObjectId.class.getName());
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
			}
		}
		else if (name.equals(NUM_FILES))
		{
		    if (!(value instanceof Integer))
			{
			    MsgObject mo = SBmMsg.getMsgObject("169", name, getMsgType(), Integer.class.getName());
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
			}

			Integer numFiles = (Integer) value;
			// Zero is rejected along with negative numbers, so the smallest accepted count is 1.
			if (numFiles.intValue() <= 0)
			{
				MsgObject mo = SBmMsg.getMsgObject("171", name, getMsgType()); // <?>.<?> must be greater than 0
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
			}
		}
	    else if (name.equals(INTERVAL))
		{
		    if (!(value instanceof Long))
			{
			    MsgObject mo = SBmMsg.getMsgObject("169", name, getMsgType(), Long.class.getName());
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
			}

		    Long interval = (Long) value;
		    // Unlike NUM_FILES, zero is allowed here: -1L is rejected and 0L is accepted.
		    if (interval < 0L)
			{
				MsgObject mo = SBmMsg.getMsgObject("170", name, getMsgType()); // <?>.<?> must not be negative
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
			}
		}
		else if (name.equals(EXCLUDE_PATHS))
		{
		    // isValidType in setParam also lets a HashMap through, so this branch is where a
		    // HashMap given for this name is turned away.
		    if (!(value instanceof HashSet))
			{
			    MsgObject mo = SBmMsg.getMsgObject("169", name, getMsgType(), HashSet.class.getName());
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
			}

			HashSet hashSet = (HashSet) value;
			Iterator it = hashSet.iterator();
			// The scan stops at the first entry that is not a File and throws INVALID_PARAMETER.
			// An empty set passes.
			while (it.hasNext()) {
			    Object entry = it.next();
				if (!(entry instanceof File))
				{
					MsgObject mo = SBmMsg.getMsgObject("169", name, getMsgType(), File.class.getName());
					throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
				}
			}
		}
	}
}

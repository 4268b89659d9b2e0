package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ParamTypeCode;
import com.garderen.cms.client.common.SchedOpParamBundle;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.jms.JMSException;
import javax.jms.MapMessage;

/**
 * Base class representing a message with name/value pairs.
 */
public class MDBMessage
{
    /**
     * Logger instance.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(MDBMessage.class);

    /**
     * Message parameters.
     */
    private TreeMap mParams = new TreeMap();

    /**
     * The message type.
     */
    private String mMsgType = null;

    /**
     * Constructor protected to prevent instantiation.
     */
    protected MDBMessage(String msgType)
    {
        // Subclasses set the type that retrieveValues compares against the JMS type.
        mMsgType = msgType;
    }

    /**
     * Reads the parameters of a JMS message of this message type.
     */
    public void retrieveValues(MapMessage msg)
        throws JMSException
    {
        String               paramName;
		Object               paramValue;
		String               msgType = msg.getJMSType();

		if(logger.isDebugEnabled())
            logger.debug("retrieveValues - msgType=" + msgType + ", mMsgType=" + mMsgType);
		// A message whose JMS type differs is ignored and leaves the parameters unchanged.
		if (!msgType.equals(mMsgType))
			return;
		Object obj;
		// Values read here go straight into the map without isValidName, isValidType or
		// validateValue.
		for (Enumeration en = msg.getMapNames(); en.hasMoreElements();)
		{
		    paramName = (String)en.nextElement();
			paramValue = msg.getObject(paramName);
			if (paramValue instanceof String) {
				String str = (String) paramValue;
				// Every String value loses its first character, for example "xabc" becomes "abc".
				// An empty string makes substring throw.
				str = str.substring(1); // chop off first character
                obj = str;
            } else {
                obj = paramValue;
            }
            if(logger.isDebugEnabled())
            {
                logger.debug("retrieveValues - name=" + paramName + "value="
                        + (paramValue != null ? obj.toString() : "<null>"));
            }
			// A name that is already present is overwritten by the incoming value.
			mParams.put(paramName, obj);
		}
    }

    /**
     * Returns the message type of the message.
     */
    public String getMsgType()
    {
        return mMsgType;
    }

    /**
     * Returns an array of param names, or null is none present.
     */
    public String[] getNames()
    {
        // An empty map returns null, not an empty array, so callers must check for null.
        int size = mParams.size();
		if (size == 0)
		    return null;
		String[] names = new String[size];
		// mParams is a TreeMap, so names come back in ascending order. getValues and getBundles
		// use the same order, so the indexes line up.
		Iterator it = mParams.keySet().iterator();
		int i = 0;
		while(it.hasNext())
		{
		    names[i] = (String)it.next();
			i++;
		}
		return names;
    }

    /**
     * Returns an array of param values, or null is none present.
     */
    public Object[] getValues()
        throws CMSException
    {
        int size = mParams.size();
		// The null return for an empty map comes before validateAll, so an empty message is never
		// validated.
		if (size == 0)
		    return null;
		// Do message validation.
		validateAll();
		Object[] values = new Object[size];
		Iterator it = mParams.entrySet().iterator();
		int i = 0;
		Map.Entry e;
		while (it.hasNext())
		{
		    e = (Map.Entry)it.next();
			values[i] = e.getValue();
			i++;
		}
		return values;
    }

	/**
	 * Returns an array of SchedOpParamBundles, or null if none present.
	 */
	public SchedOpParamBundle[] getBundles()
	    throws CMSException
	{
	    int size = mParams.size();
		if (size == 0)
		    return null;

		// Validate the parameters.
		validateAll();

		SchedOpParamBundle[] bundles = new SchedOpParamBundle[size];
		Iterator it = mParams.entrySet().iterator();
		Map.Entry e;
		Object obj;
		int i = 0;
		while(it.hasNext())
		{
		    e = (Map.Entry)it.next();
			bundles[i] = new SchedOpParamBundle();
			bundles[i].setParamName((String)e.getKey());
			obj = e.getValue();
			bundles[i].setParamValue(obj);
			// Integer, Long and String get their own type codes. HashSet, HashMap and any other
			// value are marked SERIAL_TYPE.
			if (obj instanceof Integer)
			    bundles[i].setParamType(ParamTypeCode.INT_TYPE);
			else if (obj instanceof Long)
			    bundles[i].setParamType(ParamTypeCode.LONG_TYPE);
			else if (obj instanceof String)
			    bundles[i].setParamType(ParamTypeCode.STRING_TYPE);
			else
			    bundles[i].setParamType(ParamTypeCode.SERIAL_TYPE);
			if(logger.isDebugEnabled())
            {
				logger.debug("getBundles - name=" + bundles[i].getParamName()
						+ ", value=" + bundles[i].getParamValue().toString());
            }
			i++;
		}
		return bundles;
	}

    /**
     * Returns the count of the parameters currently set.
     */
    public int getParamCount()
    {
        return mParams.size();
    }

    /**
     * Sets a parameter.
     */
    public final void setParam(String name, Object value)
        throws CMSException
    {
        // Checks run as name, then type, then value, and the value is stored only if all three
        // pass.
        if (!isValidName(name))
		{
		    MsgObject mo = SBmMsg.getMsgObject("166", name, getMsgType());
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		// null fails every instanceof test, so a null value is rejected here.
		if (!isValidType(value))
		{
		    MsgObject mo = SBmMsg.getMsgObject("166", name, getMsgType());
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,	mo);
		}
		validateValue(name, value);
        mParams.put(name, value);
    }

    /**
     * Returns the value of a particular parameter.
     */
    public Object getParam(String name)
		throws CMSException
    {
        // Returns null both for a missing name and for a null value stored by retrieveValues.
        return mParams.get(name);
    }

    /**
     * Checks that a parameter value is an Integer, String, Long, HashSet or HashMap.
     */
    public final boolean isValidType(Object obj)
    {
        if (obj instanceof Integer || obj instanceof String
                || obj instanceof Long || obj instanceof HashSet
                || obj instanceof HashMap)
            return true;
		return false;
	}

	/**
	 * Validate if there are enough parameters.
	 */
	public void validateAll()
	    throws CMSException
    {
	    // If necessary, the derived classes can do this.
    }

	/**
	 * Validate parameter name.
	 */
	public boolean isValidName(String name)
	{
	    // The base class accepts no names, so setParam always throws unless a subclass overrides
	    // this.
	    return false;
	}

	/**
	 * Validate parameter values.
	 */
	public void validateValue(String name, Object value)
	    throws CMSException
    {
	    // If necessary, the derived classes can do this.
	}
}

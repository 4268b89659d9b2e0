/*
 * Builds the definition of an omnibus operation, keeping most settings as string entries in one
 * Properties object that getProps hands out. getInstance sets values in a fixed order: the handler
 * lookup key comes before the display name, because an empty display name is filled from that
 * handler's registered info. Null or empty required values raise a ValidationException through
 * checkNullParam.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.Date;
import java.util.Properties;

public class OmnibusOpDef implements Serializable
{
    private ObjectId mOpId;
    private String mHandlerLookupKey;
    /**
     * Holds opId, omnibusOp, displayName, chunkSize, chunkInterval and failureThreshold as
     * strings; the handler lookup key lives only in its own field.
     */
    private Properties mProps = new Properties();

    private OmnibusOpDef()
    {
        // Every instance starts with a failure threshold of 3, which addProperty can overwrite.
        mProps.setProperty("failureThreshold", "3");
    }

    public static OmnibusOpDef getInstance(ObjectId opId, String opCode, 
        String ohiLookupKey, String displayName, int chunkSize, int chunkInterval) 
        throws ValidationException
    {
        OmnibusOpDef opDef = new OmnibusOpDef();
        opDef.setOpId(opId);
        opDef.setOpCode(opCode);
        // Must run before setDisplayName, which reads this key when the display name is null or
        // empty.
        opDef.setOpHandlerInfoLookupKey(ohiLookupKey);
        opDef.setDisplayName(displayName);
        
        opDef.setChunkSize(chunkSize);
        opDef.setChunkInterval(chunkInterval);

        return opDef;
    }
    
    public void setOpId(ObjectId opId) throws ValidationException
    {
        checkNullParam(opId, "opId");
        mOpId = opId;
        // The id is kept both as the object and as its string form in the properties.
        mProps.setProperty("opId", mOpId.toString());
    }
    
    public ObjectId getOpId()
    {
        return mOpId;
    }
    
    public void setOpCode(String opCode) throws ValidationException
    {
        checkNullParam(opCode, "opCode");
        mProps.setProperty("omnibusOp", opCode);
    }
    
    public String getOpCode()
    {
        return mProps.getProperty("omnibusOp");
    }

    public void setOpHandlerInfoLookupKey(String handlerLookupKey) 
    throws ValidationException
    {
        checkNullParam(handlerLookupKey, "handlerLookupKey");
        mHandlerLookupKey = handlerLookupKey;
    }
    
    public String getOpHandlerLookupKey()
    {
        return mHandlerLookupKey;
    }

    public void setDisplayName(String displayName) throws ValidationException
    {
        if (displayName == null || displayName.length() == 0)
        {
            // default to op name + now

            OmnibusOpHandlerInfo info = 
                OmnibusRegistry.getOpHandlerInfo(getOpHandlerLookupKey());
            // The default is the handler's display name followed directly by the current date's
            // toString text, with no separator.
            displayName =  info.getDisplayName() + new Date();
        }
        mProps.setProperty("displayName", displayName);
    }
    
    public String getDisplayName()
    {
        return mProps.getProperty("displayName");
    }

    public void setChunkSize(int chunkSize) 
    {        
        // Zero or negative sizes fall back to 30, so a size of -5 is stored as "30".
        if (chunkSize <= 0)
            chunkSize = Integer.parseInt("30");
        
        mProps.setProperty("chunkSize", "" + chunkSize);
    }

    public int getChunkSize() 
    {        
        return Integer.parseInt(mProps.getProperty("chunkSize"));
    }

    public void setChunkInterval(int chunkInterval) 
    {        
        // Only negative intervals fall back to 2; zero is kept, unlike chunkSize, where zero is
        // replaced.
        if (chunkInterval < 0)
            chunkInterval = 
                Integer.parseInt("2");

        mProps.setProperty("chunkInterval", "" + chunkInterval);
    }

    public int getChunkInterval() 
    {        
        return Integer.parseInt(mProps.getProperty("chunkInterval"));
    }

    public void addProperty(String propName, String propVal) throws ValidationException
    {
        checkNullParam(propName, "propName");
        
        // Names match the registry's required names case-insensitively; only for those is a null
        // or empty value rejected.
        for (int i = 0; i < OmnibusRegistry.REQUIRED_OMNIBUS_OP_PROPS.length; i++)
		{
			if (propName.equalsIgnoreCase(OmnibusRegistry.REQUIRED_OMNIBUS_OP_PROPS[i]))
			{
			    checkNullParam(propVal, "propVal");			
			}
		}
        
        mProps.setProperty(propName, propVal);
    }
    
    public Properties getProps()
    {
        // Returns the live Properties object, so the caller's changes alter this definition.
        return mProps;
    }
    
    private static void checkNullParam(Object param, String paramName)
    throws ValidationException
    {
        // Empty strings count as missing; the error carries INVALID_PARAMETER and a message naming
        // the parameter.
        if (param == null || (param instanceof String && ((String) param).length() == 0))
        {
            MsgObject msg = ClientCommonMsg.getMsgObject(
                    "87", paramName);
            
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
                OmnibusOpDef.class, msg);
        }        
    }
}

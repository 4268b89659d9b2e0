package com.garderen.as.client.common;

import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Key for a ContentClass.
 */
public class KeyData extends KeyBaseData implements Serializable
{
	static private ContextLogger logCat = LoggingManager.getContextLogger(KeyData.class);
    
    public MsgObject[] validate()
    {
        // When there is nothing to report, an empty array is returned rather than null.
        ArrayList msgList = new ArrayList();
        
        // TODO: Validate the following:
        // 1. ACA exists (if set)

        MsgObject[] msgs = new MsgObject[0];
        return (MsgObject[])msgList.toArray(msgs);
    }

    /**
     * {@inheritDoc}
     */
    public String getAttributeDefinitionName()
    {
        return super.getAttributeDefinitionName();
    }

    public void setAttributeDefinitionName(String name)
    {
        // A change is recorded only when the new name differs from the current one, so setting the
        // same value marks nothing as changed.
        if (StringUtil.compare(name, getAttributeDefinitionName(), false) != 0)
            trackChange(ObjectTypeTrackedProp.KEY_ATTRIBUTE_NAME);

        super.setAttributeDefinitionName(name);
    }

    /**
     * {@inheritDoc}
     */
    public int getSequence()
    {
        return super.getSequence();
    }

    /**
     * {@inheritDoc}
     */
    public void setSequence(int seq)
    {
        // Setting the same sequence again does not record a change.
        if (seq != getSequence())
            trackChange(ObjectTypeTrackedProp.KEY_SEQUENCE);

        super.setSequence(seq);
    }

    /**
     * Determines if the current key represents the same definition and same 
     * identity as the passed in key.  If the {@link KeyData#getId} is set and 
     * matches the id of the passed in key, then the keys are equal.  Otherwise, the 
     * keys are equal if the {@link KeyData#getAttributeDefinitionName} values 
     * of both objects compare equal.
     * 
     * @param key the key to compare with
     * 
     * @return True if the two key objects represent the same identity and the
     * same definition, else false.
     */
    public boolean equalIdentity(KeyData key)
    {
        if (key == null)
            return false;
            
        // A matching non-null id is enough for equality, whatever the names are.
        if ((getId() != null) && getId().equals(key.getId()))
            return true;
        
        // Reached when the ids are missing or differ. Keys with different ids still count as equal
        // when their attribute definition names compare equal.
        if (StringUtil.compare(getAttributeDefinitionName(), key.getAttributeDefinitionName(), false) == 0)
            return true;
        
        return false;
    }
}

/*
 * Pairs a configuration id with an int code that says what happened to it, taken from the
 * constants below. The no-argument constructor and the setters let it be filled in property by
 * property, as bean-style serialization does.
 */
package com.garderen.config.client.common;

import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;

public class ComponentUpdate implements Serializable, ITranslatableJavaBean
{
    /**
     * These are the codes stored in mType. Nothing here checks that a type passed in is one of
     * them.
     */
    public  final static int DELETED            = 0;
    public  final static int CHANGED            = 1;
    public  final static int CHANGED_RECURSE    = 2;
    public  final static int CHANGED_ACTIONS    = 3;
    public  final static int CREATED            = 4;
    public  final static int COMMIT_REQUIRED    = 5;

    private String mConfigId;
    private int    mType;
    
    public ComponentUpdate()
    {

    }
    
    public ComponentUpdate(String configId, int type)
    {
        mConfigId   = configId;
        mType       = type;
    }
    
    public void setConfigId(String configId)
    {
        mConfigId = configId;
    }
    
    public String getConfigId()
    {
        return mConfigId;
    }
    
    public void setType(int type)
    {
        mType = type;
    }
    
    public int getType()
    {
        return mType;
    }

}

package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;

/**
 * A registered content delivery service: its id and name.
 */
public class CDSInfo implements Serializable, ITranslatableJavaBean
{
    private static final long serialVersionUID = 1L;

    private ObjectId mId;
    private String mName;

    public ObjectId getId()
    {
        return mId;
    }

    public void setId(ObjectId val)
    {
        mId = val;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String val)
    {
        mName = val;
    }

}

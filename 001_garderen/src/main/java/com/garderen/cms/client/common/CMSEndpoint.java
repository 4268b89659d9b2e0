/*
 * Serializable bean pairing an endpoint id string with an EndpointUpdatePolicy. The two-argument
 * constructor maps an int code to a policy through EndpointUpdatePolicy.getInstance. The
 * no-argument constructor leaves both fields null for the setters to fill.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;

public class CMSEndpoint implements Serializable, ITranslatableJavaBean
{
    private String                mId;
    private EndpointUpdatePolicy mUpdatePolicy;

    public CMSEndpoint()
    {
    }

    public CMSEndpoint(String strId, int nUpdatePolicy)
    {
        setId(strId);
        setUpdatePolicy(EndpointUpdatePolicy.getInstance(nUpdatePolicy));
    }

    public String getId()
    {
        return mId;
    }

    public void setId(String endpointId)
    {
        mId = endpointId;
    }

    public EndpointUpdatePolicy getUpdatePolicy()
    {
        return mUpdatePolicy;
    }

    public void setUpdatePolicy(EndpointUpdatePolicy updatePolicy)
    {
        mUpdatePolicy = updatePolicy;
    }
}

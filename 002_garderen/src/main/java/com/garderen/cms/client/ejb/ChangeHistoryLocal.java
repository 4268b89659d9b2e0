package com.garderen.cms.client.ejb;

/**
 * Local change-history type. Its JNDI name and type code equal those in ChangeHistory.
 */
public interface ChangeHistoryLocal extends CMSObjectLocal 
{
    /**
       This is the java:comp/env JNDI path for the ChangeHistoryLocal bean.
    */
    public static final String JNDI_NAME = "vignette.ejb.cms.ChangeHistory";

    /**
       Identifies this type to initialization infrastructure.
    */
    public static final String TYPE_CODE = "CHHI";
}

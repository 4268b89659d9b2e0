package com.garderen.cms.client.ejb;

/**
 * Remote change-history type. Its JNDI name and type code equal those in ChangeHistoryLocal.
 */
public interface ChangeHistory extends CMSObject
{
       /**
        This is the java:comp/env JNDI path for the ChangeHistory bean.
    */ 
    public static final String JNDI_NAME = "vignette.ejb.cms.ChangeHistory";

    /**
        Identifies this type to initialization infrastructure.
    */
    public static final String TYPE_CODE = "CHHI";
    
}

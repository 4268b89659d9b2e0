package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.objdata.RecordItemSqlQuery;

/**
 * Type information that ties record items to their bean name, object type and SQL query class.
 */
public class RecordItemTypeInfo extends ProjectItemTypeInfo  {
	
	
    /** Returns the JNDI name of the Bean  */
    public String getJNDIName()
    {
	// This name must match the name the bean is deployed under.
	return "vignette.ejb.cms.RecordItem";
    }

    /** Returns a CMSObjectType representing the type of this Bean */
    public CMSObjectType getCMSObjectType()
    {
	return CMSConstantsBase.RecordItem.TYPE; 
    }

    /*================*
     * OVERRIDE CALLS *
     *================*/
   
    public CMSObjectSqlQuery getSqlQueryObject() throws CMSException
    {
	return new RecordItemSqlQuery();
    }

}

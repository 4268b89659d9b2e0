package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.server.objdata.RecordItemSqlQuery;

/**
 * Record Item Type Info class.
 */
public class RecordItemTypeInfo extends ProjectItemTypeInfo {

  /**
   * Returns the JNDI name for EJBs.
   *
   * @return java.lang.String
   */
  @Override
  public String getJNDIName() {
    // This name is used to look up the EJB home and must match the deployed bean's name.
    return "vignette.ejb.cms.RecordItem";
  }

  /**
   * Return the CMSObjectType of the associate object.
   *
   * @return com.garderen.cms.client.common.CMSObjectType
   */
  @Override
  public CMSObjectType getCMSObjectType() {
    return CMSConstants.RecordItem.TYPE;
  }

  /**
   * Get sql query object for Record Item Objects.
   * 
   * @exception CMSException
   *              in the case an query object cannot be obtained
   */
  @Override
  public Object getSqlQueryObject() throws CMSException {
    // A new query object is returned on each call.
    return new RecordItemSqlQuery();
  }

}

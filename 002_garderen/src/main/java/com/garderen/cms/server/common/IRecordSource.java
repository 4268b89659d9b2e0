package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;

/**
 * Location in JNDI context:  "vignette.ejb.cms.RecordSource"
 *
 * The RecordSource class is responsible for organizing structured content
 * in some external relational database.
 */
public interface IRecordSource extends ICMSObject {
  /**
   * Name used to look up this home interface via JNDI
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.RecordSource";

  /**
   * This constant is used to discriminate different descendants of this class
   * See {@link com.garderen.cms.client.common.CMSObjectType CMSObjectType}
   *
   * Value = "RCSR"
   */
  public static final String TYPE_CODE = "RCSR";
  /**
   * A data source name may be up to 80 characters, the same limit ICMSObject sets for names.
   * IRecordSource extends ICMSObject directly, not IProjectItem, so record sources have no project
   * path and none of the project path limits apply to them.
   */
  public static final int MAX_DATA_SOURCE_LENGTH = 80;

  /**
   * Returns an array of Strings which represent the names of each column
   * that uniquely identifies a record within the record source.
   *
   * @return a String array containing the primary key field names
   * @exception com.garderen.cms.client.common.CMSException
   */
  public String[] getPrimaryKeys()
  throws CMSException;

  /**
   * Adds a default type to the deployment type mapping
   *
   * @param typeOfTargetsToDeploy The type of targets to which this mapping applies
   * @param tmpName The new default type mapped to targets
   * @param realType The actual type which the new type maps to in the deployment target
   *
   * @exception com.garderen.cms.client.common.CMSException
   */
  public void addDefaultDeploymentType(CMSObjectType typeOfTargetsToDeploy,  String tmpName, String realType)
  throws CMSException ;

  /**
   * Removes a default deployment type mapping
   *
   * @param typeOfTargetsToDeploy The type of targets from which this mapping is to be removed
   * @param tmpName the temporary type to be removed
   * @exception com.garderen.cms.client.common.CMSException
   */
  public void removeDefaultDeploymentType(CMSObjectType typeOfTargetsToDeploy,  String tmpName)
  throws CMSException ;

  /**
   * Refreshes this record source object by running a synchronization for it.
   *
   * @exception com.garderen.cms.client.common.CMSException
   */
  public void refresh() throws CMSException;
}

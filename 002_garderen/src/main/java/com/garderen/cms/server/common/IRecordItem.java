package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

/**
 * Location: "vignette.ejb.cms.RecordItem"
 *
 * The RecordItem class is the abstract class that all "record item" types inherit
 * their attributes from. Examples of CMS home interface types which inherit its
 * attributes from this class include Record and FileRecItem.
 */
public interface IRecordItem extends IProjectItem {

  /**
   * This hides IProjectItem.JNDI_NAME. IRecord and IFileRecItem hide this one in turn with their
   * own names.
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.RecordItem";

  /**
   * "RCIT" belongs to the abstract record item type. Its subtypes use "RCRD" and "FLRC".
   */
  public static final String TYPE_CODE = "RCIT";

  /**
   * @return the primary key of the record item, if any
   * @exception com.garderen.cms.client.common.CMSException
   */
  public Object[] getKey() throws CMSException;

  /**
   * When a connected RecordSource object completes a synchronization operation,
   * this method is invoked on each of its RecordItem objects to update its status.
   *
   * This supports a normal reference update.
   *
   * @exception com.garderen.cms.client.common.CMSException
   */
  public void referenceUpdated(String contextPath)
  throws CMSException;

  /**
   * When a connected RecordSource object completes a synchronization operation,
   * this method is invoked on each of its RecordItem objects to update its status.
   *
   * This variant is used when a referenced object is changed from the old value to the new one.
   *
   * @exception com.garderen.cms.client.common.CMSException
   */
  public void referenceUpdated(String contextPath, ObjectId oldAttributeValue, ObjectId newAttributeValue)
  throws CMSException;

  /**
   * When a RecordItem detaches from its attached RecordSource this method is
   * invoked to update its status and make it appear as normal Project Item
   *
   * @exception com.garderen.cms.client.common.CMSException
   */
  public void detach()
  throws CMSException;
}

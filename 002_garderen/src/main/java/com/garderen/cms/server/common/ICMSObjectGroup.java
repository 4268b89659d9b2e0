package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

/**
 * A CMS object that holds other CMS objects, addressed by ObjectId. Its JNDI_NAME and TYPE_CODE
 * hide those of ICMSObject, so code naming this type gets "OBGR".
 */
public interface ICMSObjectGroup extends ICMSObject {
  /**
   * Name used to look up this home interface via JNDI
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.CMSObjectGroup";

  /**
   * This constant is used to discriminate different descendants of this class
   * See {@link com.garderen.cms.client.common.CMSObjectType CMSObjectType}
   *
   * Value = "OBGR"
   */
  public static final String TYPE_CODE = "OBGR";

  /**
   * Add an object, a CMS object , to this group
   * @param objId The object ID of the added object
   * @throws com.garderen.cms.client.common.CMSException
   */
  public void addObject(ObjectId objId)
  throws com.garderen.cms.client.common.CMSException;

  /**
   * Add a collection of objects, which are CMS objects, to this group
   * @param objIds An array of the added objects
   * @throws com.garderen.cms.client.common.CMSException
   */
  public void addObjects(ObjectId[] objIds)
  throws com.garderen.cms.client.common.CMSException;

  /**
   * Remove an object from this group
   * @param objId The object ID to be removed
   * @throws com.garderen.cms.client.common.CMSException
   */
  public void removeObject(ObjectId objId)
  throws com.garderen.cms.client.common.CMSException;

  /**
   * Remove a collection of objects from this group
   * @param objIds An array of the removed objects
   * @throws com.garderen.cms.client.common.CMSException
   */
  public void removeObjects(ObjectId[] objIds)
  throws com.garderen.cms.client.common.CMSException;

  /**
   * @param objId The CMS object to be checked
   * @return True if the object is found in the group; otherwise false
   * @throws com.garderen.cms.client.common.CMSException
   */
  public boolean hasObject(ObjectId objId)
  throws com.garderen.cms.client.common.CMSException;

  /**
   * Removes all object in this group
   *
   * @throws com.garderen.cms.client.common.CMSException
   */
  public void removeAllObjects()
  throws com.garderen.cms.client.common.CMSException;
}

/*
 * Declares the payload a workflow carries: content object ids, stored directly or under a string
 * key, string reference data, and notes. Unlike the other workflow interfaces here, it extends
 * ICMSObject, and its methods throw only CMSException, not RemoteException.
 */
package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

import java.util.Map;

public interface IWfPayload extends ICMSObject {
  public static final String JNDI_NAME = "vignette.ejb.cms.WfPayload";

  public static final String TYPE_CODE = "WFPY";

  public static final int MAX_PATH_LENGTH = 80;

  public void addContent(ObjectId p0) throws CMSException;

  public Map getContent(String p0) throws CMSException;

  public Map getReferenceData(String p0) throws CMSException;

  public void addReferenceData(String p0, String p1) throws CMSException;

  /**
   * Overload of addContent that also takes a string key, next to the plain addContent(ObjectId).
   */
  public void addContent(String p0, ObjectId p1) throws CMSException;

  public void removeContent(ObjectId p0) throws CMSException;

  public void removeReferenceData(String p0) throws CMSException;

  public String getParameterName() throws CMSException;

  /**
   * Returns an int for the added note. What that number means is left to the implementation.
   */
  public int addNote(String p0) throws CMSException;
}

/*
 * Bean-side business contract that RecordHelper_87m182_Impl fulfils through RecordHelperBean. It
 * mirrors the remote interface method for method, with parameters in the same positions, but
 * declares only CMSException and not RemoteException. It adds getUser, which has no method id in
 * the skeleton, so no remote call reaches it.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLRowSet;

import java.util.Collection;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public abstract interface RecordHelper_87m182_Intf
  extends WLEnterpriseBean
{
  public abstract Collection calculateRefsFrom(String name, ObjectId firstId, ObjectId secondId, Object[] values)
    throws CMSException;
  
  public abstract void fromXML(ObjectId id, String firstString, String secondString)
    throws CMSException;
  
  public abstract XMLRowSet getXMLRowSet(ObjectId id)
    throws CMSException;
  
  public abstract String getUser()
    throws CMSException;
  
  public abstract void validateKeys(ObjectId id, String name, Object[] values)
    throws CMSException;
  
  public abstract Collection calculateRefsTo(ObjectId firstId, ObjectId secondId, Object[] values)
    throws CMSException;
  
  public abstract void toXML(String name, ObjectId firstId, String text, Object[] values, ObjectId secondId)
    throws CMSException;
  
  public abstract ObjectId toXMLWithData(ObjectId firstId, String name, Object[] values, ObjectId secondId, XMLRowSet rowSet)
    throws CMSException;
  
  /**
   * flag sits in the same position as objectToo in the remote interface and is passed straight
   * through from the skeleton.
   */
  public abstract void deleteRecordData(ObjectId firstId, ObjectId secondId, String name, Object[] values, boolean flag)
    throws CMSException;
  
  public abstract Object setupXMLTableSet(ObjectId id, String firstString, String secondString, String thirdString)
    throws CMSException;
}

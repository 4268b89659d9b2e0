package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLRowSet;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote view of the record helper. Every method also declares RemoteException, as java.rmi.Remote
 * requires. The skeleton maps its method ids onto these methods, so the signatures and argument
 * order must stay in step with it.
 */
public abstract interface RecordHelper_87m182_IRecordHelperRemoteIntf
  extends Remote
{
  public abstract Collection calculateRefsFrom(String name, ObjectId firstId, ObjectId secondId, Object[] values)
    throws CMSException, RemoteException;
  
  public abstract Collection calculateRefsTo(ObjectId firstId, ObjectId secondId, Object[] values)
    throws CMSException, RemoteException;
  
  public abstract void validateKeys(ObjectId id, String name, Object[] values)
    throws CMSException, RemoteException;
  
  public abstract ObjectId toXMLWithData(ObjectId firstId, String name, Object[] values, ObjectId secondId, XMLRowSet rowSet)
    throws CMSException, RemoteException;
  
  public abstract void fromXML(ObjectId id, String firstString, String secondString)
    throws CMSException, RemoteException;
  
  public abstract XMLRowSet getXMLRowSet(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract void toXML(String name, ObjectId firstId, String text, Object[] values, ObjectId secondId)
    throws CMSException, RemoteException;
  
  /**
   * flag is a primitive boolean, so it is sent as a raw value and can never be null.
   */
  public abstract void deleteRecordData(ObjectId firstId, ObjectId secondId, String name, Object[] values, boolean flag)
    throws CMSException, RemoteException;
  
  public abstract Object setupXMLTableSet(ObjectId id, String firstString, String secondString, String thirdString)
    throws CMSException, RemoteException;
}

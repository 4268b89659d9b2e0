/*
 * Operations on a record in a project, each forwarded to the CMS session with this record's id
 * first.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

public class RecordItem extends ProjectItem
  implements java.io.Serializable
{
  public static final String JNDI_NAME = "vignette.ejb.cms.RecordItem";
  public static final String TYPE_CODE = "RCIT";
  public static CMSObjectType TYPE = CMSConstants.RecordItem.TYPE;

  protected RecordItem()
  {
  }

  protected CMS getRecordItemSession()
    throws java.rmi.RemoteException
  {
    return (CMS)getSession();
  }

  public Object[] getKey()
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // The key comes back from the session as an Object array whose element types are set there.
    return getRecordItemSession().getRecordKey(getId());
  }

  public void referenceUpdated(String referenceName)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Short form that reports a change to the named reference without old or new referent ids.
    getRecordItemSession().referenceUpdated(getId(), referenceName);
  }

  public void referenceUpdated(String referenceName, ObjectId oldReferentId, ObjectId newReferentId)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Fuller form that also passes the referent ids from before and after the change.
    getRecordItemSession().referenceUpdated(getId(), referenceName, oldReferentId, newReferentId);
  }

  public void detach()
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Detaching is done by the session's detachRecord with this record's id.
    getRecordItemSession().detachRecord(getId());
  }
}

/*
 * Exposes record operations through a process-wide singleton that forwards each call, with the
 * same arguments, to an IRecordHelper. The helper is looked up through OpsFactory with the server
 * home factory on every forwarded call, so the lookup cost and any lookup failure occur per
 * operation. A failed lookup surfaces as CMSException before the helper method runs.
 */
package com.garderen.cms.server.objdata;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLRowSet;
import com.garderen.cms.client.ejb.IRecordHelper;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.util.IHomeFactory;

import java.util.Collection;

public class RecordUtil
  implements IRecordHelper
{
  /**
   * Set lazily by instance(); stays null until the first call.
   */
  protected static RecordUtil m_util;

  /**
   * Synchronized so concurrent first calls create one instance; later calls return the same
   * object.
   */
  public static synchronized RecordUtil instance()
  {
    if (m_util == null)
      m_util = new RecordUtil();
    return m_util;
  }

  public Object setupXMLTableSet(ObjectId recSchemaId, String schemaName, String dsName, String schemaText)
    throws CMSException
  {
    return getRecordHelper().setupXMLTableSet(recSchemaId, schemaName, dsName, schemaText);
  }

  public void validateKeys(ObjectId rsId, String datasourceName, Object[] keys) throws CMSException
  {
    getRecordHelper().validateKeys(rsId, datasourceName, keys);
  }

  public void deleteRecordData(ObjectId rId, ObjectId rsId, String datasourceName, Object[] keys, boolean pObjectToo)
    throws CMSException
  {
    getRecordHelper().deleteRecordData(rId, rsId, datasourceName, keys, pObjectToo);
  }

  public void fromXML(ObjectId recordSourceId, String dataSource, String fileName)
    throws CMSException
  {
    getRecordHelper().fromXML(recordSourceId, dataSource, fileName);
  }

  public void toXML(String fileName, ObjectId recordSourceId, String dataSource, Object[] keys, ObjectId recordId)
    throws CMSException
  {
    getRecordHelper().toXML(fileName, recordSourceId, dataSource, keys, recordId);
  }

  public ObjectId toXMLWithData(ObjectId recordSourceId, String dataSource, Object[] keys, ObjectId recordId, XMLRowSet data)
    throws CMSException
  {
    return getRecordHelper().toXMLWithData(recordSourceId, dataSource, keys, recordId, data);
  }

  public XMLRowSet getXMLRowSet(ObjectId rsId)
    throws CMSException
  {
    return getRecordHelper().getXMLRowSet(rsId);
  }

  public Collection calculateRefsTo(ObjectId recId, ObjectId ownRecSrcId, Object[] record)
    throws CMSException
  {
    return getRecordHelper().calculateRefsTo(recId, ownRecSrcId, record);
  }
  public Collection calculateRefsFrom(String referentProjectPath, ObjectId recId, ObjectId ownRecSrcId, Object[] record)
    throws CMSException
  {
    return getRecordHelper().calculateRefsFrom(referentProjectPath, recId, ownRecSrcId, record);
  }

  /**
   * Any exception from obtaining the home factory or creating the helper is wrapped in
   * CMSException naming this class.
   */
  public static IRecordHelper getRecordHelper()
    throws CMSException
  {
    try
    {
      IHomeFactory f = CMSServerHomeFactory.getInstance();

      IRecordHelper recordHelper = (IRecordHelper)OpsFactory.create(IRecordHelper.class, f);

      return recordHelper;
    }
    catch (Exception e)
    {
      throw CMSException.getOne(RecordUtil.class, e);
    }
  }

  /**
   * Leaves the instance unset until the first instance() call creates it.
   */
  static
  {
    m_util = null;
  }
}

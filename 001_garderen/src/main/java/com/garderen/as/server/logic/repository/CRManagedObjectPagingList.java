/*
 * Adapts a paging list of CMS record bundles into CRManagedObject items, one page at a time.
 * adaptPage turns a whole page of bundles into content management refs and finds the matching
 * ManagedObjects in one finder call, using the stored request parameters. It then pairs each
 * object it finds with its bundle through a map. adapt does the same for a single bundle with its
 * own lookup.
 */
package com.garderen.as.server.logic.repository;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.AdapterPagingList;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.logging.VgnLoggedException;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An IPagingList of CRManagedObjects adapted from a paging list of RecordBundles. Records without a matching
 * ManagedObject are left out of a page.
 */
public class CRManagedObjectPagingList extends AdapterPagingList
{
  /**
   * Request parameters passed to the ManagedObject finder for every page.
   */
  private RequestParameters reqParam;

  public CRManagedObjectPagingList(RequestParameters rParams, CMSObjectQueryPagingList records)
  {
    super(records);
    reqParam = rParams;
  }

  protected List adaptPage(List page) throws ApplicationException
  {
    try
    {
      int pageSize = page.size();
      HashMap recordBundleMap = new HashMap(pageSize);
      // An empty page returns at once, before any finder call.
      if (pageSize == 0) return new ArrayList();

      RecordBundle rb = null;
      ManagedObjectVCMRef[] recordVCMRefs = new ManagedObjectVCMRef[pageSize];
      for (int i = 0; i < pageSize; i++)
      {
        rb = (RecordBundle) page.get(i);
        recordVCMRefs[i] = new ManagedObjectVCMRef(rb.getId());
        // Keyed by ref so that each ManagedObject found can be paired back with the bundle it came
        // from; if two bundles share an id, the later one wins.
        recordBundleMap.put(recordVCMRefs[i], rb);
      }

      // One finder call covers the whole page instead of one lookup per record.
      IPagingList managedObjects = ManagedObject.findByContentManagementIds(recordVCMRefs, reqParam);
      List moList = managedObjects.asList();
      int moListSize = moList.size();
      ArrayList crManagedObjectList = new ArrayList(moListSize);
      ManagedObject mo = null;
      RecordBundle bundle = null;
      for (int i = 0; i < moListSize; i++)
      {
        mo = (ManagedObject) moList.get(i);
        // Null entries from the finder are left out, so the result can be shorter than the page:
        // 20 bundles with 3 null entries give 17 items.
        if (mo != null)
        {
          // If the id the object reports matches no key in the map, the bundle passed on is null.
          bundle = (RecordBundle) recordBundleMap.get(mo.getContentManagementId());
          crManagedObjectList.add(new CRManagedObject(mo, bundle));
        }
      }

      return crManagedObjectList;
    }
    catch (ApplicationException ae)
    {
      // Rethrown unchanged so that the handlers below do not wrap it a second time.
      throw ae;
    }
    catch (VgnLoggedException vle)
    {
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, vle);
    }
    catch (Exception e)
    {
      MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("16");
      throw ApplicationException.getOne(ASErrorCode.AS_SPF_ERROR, this, mo, e);
    }
  }

  protected Object adapt(Object object) throws ApplicationException
  {
    try
    {
      RecordBundle bundle = (RecordBundle) object;
      // The ref is built from the string form of the bundle id, and the ManagedObject is retrieved
      // on its own for this single bundle.
      return new CRManagedObject(new ManagedObjectVCMRef(bundle.getId().toString()).retrieveManagedObject(), bundle);
    }
    catch (ApplicationException ae)
    {
      throw ae;
    }
    catch (VgnLoggedException vle)
    {
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, vle);
    }
    catch (Exception e)
    {
      MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("17");
      throw ApplicationException.getOne(ASErrorCode.AS_SPF_ERROR, this, mo, e);
    }
  }

}

package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteBusinessData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteBusinessOps;
import com.garderen.as.client.ejb.ISiteBusinessOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Collection;

import javax.ejb.EJB;

/**
 * Use the SiteBusiness class to manage Business Objects associated with sites.
 * <br>
 * <br>
 * This class extends the following: {@link  SiteBusinessBase}
 */
public class SiteBusiness extends SiteBusinessBase implements Serializable
{
  /**
   * Used only for the newInstance debug traces and the getTypeObjectTypeRef error report.
   */
  private static final ContextLogger log = LoggingManager.getContextLogger(com.garderen.as.client.javabean.SiteBusiness.class);

  /**
   * Gets an IPagingList of SiteBusiness objects that are associated with the specified business object.
   *
   * @param instanceRef The VCMRef for the Business Object.
   *
   * @return A pagingList of SiteBusiness objects.
   */
  public static IPagingList findByAssociatedManagedObjectVCMRef(
    ManagedObjectVCMRef instanceRef
  ) throws ApplicationException, ValidationException
  {
    // The SiteBusinessOpsLogic method is named as a string, and its argument is described by type
    // name. The type and value arrays must stay index-aligned.
    String[] pagingListParamTypes = new String[1];
    pagingListParamTypes[0] = ManagedObjectVCMRef.class.getName();
    Object[] pagingListParams = new Object[1];
    pagingListParams[0] = instanceRef;
    IPagingList pagingList =
      new RemotablePagingList(
        "com.garderen.as.server.logic.site.SiteBusinessOpsLogic",
        "findByAssociatedManagedObjectVCMRef",
        pagingListParams,
        pagingListParamTypes);

    return pagingList;
  }


  /**
   * Gets an IPagingList of SiteBusiness objects associated with the specified site.
   *
   * @param siteRef The SiteRef we will use to search for Business Objects.
   *
   * @return The paging list of results.
   */
  public static IPagingList findBySite(
    SiteRef siteRef
  ) throws ApplicationException, ValidationException
  {
    // Same pattern as above, keyed on a SiteRef.
    String[] pagingListParamTypes = new String[1];
    pagingListParamTypes[0] = SiteRef.class.getName();
    Object[] pagingListParams = new Object[1];
    pagingListParams[0] = siteRef;
    IPagingList pagingList =
      new RemotablePagingList(
        "com.garderen.as.server.logic.site.SiteBusinessOpsLogic",
        "findBySite",
        pagingListParams,
        pagingListParamTypes);

    return pagingList;
  }


  /**
   * Retrieves a Business Object by the SiteRef and ObjectTypeRef.
   *
   * @param siteRef The SiteRef to use for searching.
   * @param objectTypeRef The object type of the Business Object.
   *
   * @return The BusinessObject with the specified siteRef and objectTypeRef.
   */
  public static SiteBusiness findBySiteAndObjectType(
    SiteRef siteRef,
    ObjectTypeRef objectTypeRef
  ) throws ApplicationException, ValidationException
  {
    // Returns the single business object for one site and object type pair.
    SiteBusiness retValue = getLocalOps().findBySiteAndObjectType(siteRef, objectTypeRef);
    return retValue;
  }


  /**
   * Returns all the business object refs associated with this SiteBusiness.
   *
   * @return A collection of all the BORefs associated with this SiteBusiness.
   */
  public Collection getBusinessObjectRefs(
  ) throws ApplicationException, ValidationException
  {
    // Passes this bean itself. The static variant below needs only a SiteRef.
    Collection retValue = getLocalOps().getBusinessObjectRefs(this);
    return retValue;
  }


  /**
   * This static method retrieves all the business object refs associated with the site
   * referenced by the given SiteRef.
   *
   * @param siteRef The site that the BORefs are associated with.
   *
   * @return A collection of all the BORefs that can be found via this site.
   */
  public static Collection getBusinessObjectRefsBySite(
    SiteRef siteRef
  ) throws ApplicationException, ValidationException
  {
    Collection retValue = getLocalOps().getBusinessObjectRefsBySite(siteRef);
    return retValue;
  }


  /**
   * Creates a new SiteBusiness instance.
   *
   * @return The SiteBusiness object you just created.
   */
  public static SiteBusiness newInstance(
  ) throws ApplicationException
  {
    if (log.isDebugEnabled())
    {
      log.debug(
        "LOG_BEGIN -- com.garderen.as.client.javabean.SiteBusiness.newInstance()");
    }

    // Creation goes through SiteBusinessBase, between guarded debug traces.
    SiteBusiness retValue =
      SiteBusinessBase.newInstance();

    if (log.isDebugEnabled())
    {
      log.debug(
        "LOG_END -- com.garderen.as.client.javabean.SiteBusiness.newInstance()");
    }

    return retValue;
  }


  public SiteBusinessData getData()
  {

    // The cast assumes the base data is a SiteBusinessData, matching getDataObjectClass.
    return (SiteBusinessData) getBaseData();
  }



  /**
   * Lazily filled and shared. Null means the type id has not been resolved yet.
   */
  private static AppObjectId objectTypeAppObjectId = null;

  /**
   * This method gets the objectTypeRef for this object
   *
   */
  public static ObjectTypeRef getTypeObjectTypeRef() {
    try {
      if (objectTypeAppObjectId == null) {
        // Only the first call builds a throwaway SiteBusiness to read its type id.
        objectTypeAppObjectId =
          (new SiteBusiness()).getObjectTypeRef().getObjectType().getId();
      }
      return new ObjectTypeRef(objectTypeAppObjectId);
    } catch (ApplicationException e) {
      // The stack trace is logged because the RuntimeException below keeps only the message.
      StringWriter writer = new StringWriter();
      e.printStackTrace(new PrintWriter(writer));
      MsgObject msg = new StringMsgObject(writer.toString());
      log.error(msg);
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * Retrieves the class managed by the Logic/Ops pair.
   *
   *
   *  <b>this method is application internal.</b>
   *
   *
   */
  @Override
  protected Class getLogicInterface() {
    return ISiteBusinessOps.class;
  }

  /**
   * Get the BaseData class for the Java bean.
   *
   *
   *  <b>this method is application internal.</b>
   *
   *
   */
  @Override
  protected Class getDataObjectClass() {
    return SiteBusinessData.class;
  }

  /**
   * Private here, unlike the protected one in SiteBase. A new helper is created on each call.
   */
  private static  final ISiteBusinessOps getLocalOps()
      throws ApplicationException  {

      try  {
          return (new SiteBusinessOpsBeanHelper()).getBean();
      }  catch (ApplicationException e)  {
          // Wraps the failure with SiteBusiness as the source and keeps the original exception as
          // the cause.
          MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
          throw ApplicationException.getOne(SiteBusiness.class, mo, e);
      }
  }

  private static class SiteBusinessOpsBeanHelper {
    /**
     * Left null on a helper created with new, in which case getBean uses the factory.
     */
    @EJB
    private ISiteBusinessOpsLocal _opsLocal;

    // Uses the injected local bean if present, otherwise creates the ops through the factory.
    public ISiteBusinessOps getBean() throws ApplicationException {
        if (this._opsLocal != null) {
            return this._opsLocal;
        } else {
            return (ISiteBusinessOps) OpsFactory.create(ISiteBusinessOps.class);
        }
    }
  }//end inner class SiteBusinessOpsBeanHelper

}

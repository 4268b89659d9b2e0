package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.ITrackedProp;
import com.garderen.as.client.common.ManagedObjectWorkflowMode;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteTrackedProp;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOps;
import com.garderen.as.client.ejb.ISiteOpsLocal;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.common.IDALogic;
import com.garderen.as.server.logic.site.SiteDALogic;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

import javax.ejb.EJB;

/**
 * SiteBase is a Javabean class that encapsulates the attributes of a Site.
 * <br>
 * <br>This class extends:
 * <br>        ExtensibleApplicationObject
 * <br>
 * <br>
 */

public abstract class SiteBase extends ExtensibleApplicationObject
                               implements Serializable  {

  /**
   * Constant indicating the minimum length of a Site's name.
   */
  public static final int SITE_NAME_MINIMUM = 1;
  /**
   * Constant indicating the maximum length of a Site's name.
   */
  public static final int SITE_NAME_MAXIMUM = 75;
  /**
   * Constant indicating the maximum length of a Site's application instance name.
   */
  public static final int SITE_APPINSTANCENAME_MAXIMUM = 75;
  /**
   * Constant indicating the maximum length of a Site's description.
   */
  public static final int SITE_DESCRIPTION_MAXIMUM = 255;
  /**
   * Constant indicating the minimum length of a Site's base URL.
   */
  public static final int SITE_URL_MINIMUM = 1;
  /**
   * Constant indicating the maximum length of a Site's base URL.
   */
  public static final int SITE_URL_MAXIMUM = 255;

  /**
   * Creates a Site backed by a new SiteData.
   */
  public SiteBase() {
    // Each site gets its own new SiteData. The cast in getData depends on this.
    super(new SiteData());
  }

  //* STATIC METHODS *//
  /**
   * Creates and returns a new Site.
   *
   *
   */
  public static Site newInstance()
    throws ApplicationException  {

    // The cast assumes the type registered as "Site" yields a Site. Anything else throws
    // ClassCastException.
    return (Site)
      ManagedObject.newInstance("Site");
  }

  // ** ChangeTracking **//
  /**
   * The default enabled/disabled state of change tracking for managed object
   * instances of this type.
   *
   */
  @Override
  protected boolean getChangeTrackingDefault() {
    // Sites track changes unless this default is overridden.
    return true;
  }

  //Approvals
  /**
   * A list of tracked props that requires approval workflows to be initiated.
   *
   *
   *  <b>this method is application internal.</b>
   *
   *
   */
  @Override
  protected List getApprovalRequiredProperties() {
    // Appends to the list returned by the superclass, so that list must be modifiable. A change to
    // any property listed here requires approval.
    List<ITrackedProp> properties = super.getApprovalRequiredProperties();
    properties.add(SiteTrackedProp.NAME);
    properties.add(SiteTrackedProp.DESCRIPTION);
    properties.add(SiteTrackedProp.SITE_URL);
    properties.add(SiteTrackedProp.PUBLISH_POLICY);
    properties.add(SiteTrackedProp.DEPLOYMENT_WORKFLOW);
    properties.add(SiteTrackedProp.TEMPLATE);
    properties.add(SiteTrackedProp.STAGE_ASSOCIATIONS);
    properties.add(SiteTrackedProp.APP_INSTANCE_NAME);
    properties.add(SiteTrackedProp.TTL);
    properties.add(SiteTrackedProp.STALE_PAGE_POLICY);
    properties.add(SiteTrackedProp.TEMPLATE_SPEC);
    properties.add(SiteTrackedProp.DEFAULT_TEMPLATE);
    properties.add(SiteTrackedProp.DEFAULT_THEME);
    properties.add(SiteTrackedProp.DEFAULT_LAYOUT);
    properties.add(SiteTrackedProp.THUMBNAIL);
    properties.add(SiteTrackedProp.TEMPLATE_SPEC);
    properties.add(SiteTrackedProp.WRAPPER_SPEC);
    return properties;
  }

  //Workflow
  //* For SiteBase, the default update mode is Selective *//
  /**
   * The default mode for how workflows are applied to versions of instances
   * of this type.
   *
   */
  @Override
  public ManagedObjectWorkflowMode getDefaultUpdateWorkflowMode() {
    // Sites use SELECTIVE instead of the inherited default mode.
    return ManagedObjectWorkflowMode.SELECTIVE;
  }

  //A list of tracked props that requires workflows to be initiated.
  /**
   * A list of tracked props that requires workflows to be initiated when
   *  at least one of them is changed.
   *
   *
   *  <b>this method is application internal.</b>
   *
   *
   */
  @Override
  protected List getWorkflowRequiredProperties() {
    // Same contract as the approval list: the superclass list is extended in place and then
    // returned.
    List<ITrackedProp> properties = super.getWorkflowRequiredProperties();
    properties.add(SiteTrackedProp.NAME);
    properties.add(SiteTrackedProp.DESCRIPTION);
    properties.add(SiteTrackedProp.SITE_URL);
    properties.add(SiteTrackedProp.PUBLISH_POLICY);
    properties.add(SiteTrackedProp.DEPLOYMENT_WORKFLOW);
    properties.add(SiteTrackedProp.TEMPLATE);
    properties.add(SiteTrackedProp.STAGE_ASSOCIATIONS);
    properties.add(SiteTrackedProp.APP_INSTANCE_NAME);
    properties.add(SiteTrackedProp.TTL);
    properties.add(SiteTrackedProp.STALE_PAGE_POLICY);
    properties.add(SiteTrackedProp.DEFAULT_TEMPLATE);
    properties.add(SiteTrackedProp.DEFAULT_THEME);
    properties.add(SiteTrackedProp.DEFAULT_LAYOUT);
    properties.add(SiteTrackedProp.THUMBNAIL);
    properties.add(SiteTrackedProp.WRAPPER_SPEC);
    return properties;
  }

  //* MUTABLE PROPERTIES *//
  /**
   * The data object representing this object
   */
  public SiteData getData() {
    // The cast holds because the constructor supplies a SiteData.
    return (SiteData) getBaseData();
  }

  //** ASSOCIATIONS **//
  /**
   * This method returns the home channel associated with that site.
   * @return The home channel for the site.
   */

  public Channel getHomeChannel() throws ApplicationException, ValidationException  {
      // The no-argument channel getters delegate with null request parameters.
      return getHomeChannel(null);
  }

  /**
   * This method returns the home channel associated with that site.
   * @return The home channel for the site.
   */

  public Channel getHomeChannel(RequestParameters rp) throws ApplicationException, ValidationException  {
      // Returns null when the site has no home channel id, and retrieval happens only when a ref
      // exists. The cast assumes the ref points at a Channel.
      com.garderen.as.client.common.ref.ManagedObjectRef ref = getData().getHomeChannelId();
      Channel channel = null;
      if (ref != null) {
            channel  = (Channel) ref.retrieveManagedObject(rp);
      }
      return channel;
  }


  /**
   * This method returns the unassigned content channel associated with that site.
   * @return The unassigned content channel for the Site.
   */

  public Channel getUnassignedContentChannel() throws ApplicationException, ValidationException  {
      return getUnassignedContentChannel(null);
  }


  /**
   * This method returns the unassigned content channel associated with that site.
   * @return The unassigned content channel for the Site.
   */

  public Channel getUnassignedContentChannel(RequestParameters rp) throws ApplicationException, ValidationException  {
      // Same null handling and cast as getHomeChannel.
      com.garderen.as.client.common.ref.ManagedObjectRef ref = getData().getUnassignedContentChannelId();
      Channel channel = null;
      if (ref != null) {
            channel = (Channel) ref.retrieveManagedObject(rp);
      }
      return channel;
  }


  /**
   * This method returns the archived content channel associated with that site.
   * @return The Archived content channel for the Site.
   */

  public Channel getArchivedContentChannel() throws ApplicationException, ValidationException  {
      return getArchivedContentChannel(null);
  }


  /**
   * This method returns the archived content channel associated with that site.
   * @return The Archived content channel for the Site.
   */

  public Channel getArchivedContentChannel(RequestParameters rp) throws ApplicationException, ValidationException  {
      com.garderen.as.client.common.ref.ManagedObjectRef ref = getData().getArchivedContentChannelId();
      Channel channel = null;
      if (ref != null) {
            channel = (Channel) ref.retrieveManagedObject(rp);
      }
      return channel;
  }


  /**
   * This method returns the application assets channel associated with that site.
   * @return The application assets channel for the Site.
   */

  public Channel getApplicationAssetsChannel() throws ApplicationException, ValidationException, RemoteException  {
      // This pair also declares RemoteException, unlike the other channel getters.
      return getApplicationAssetsChannel(null);
  }

  /**
   * This method returns the application assets channel associated with that site.
   * @return The application assets channel for the Site.
   */

  public Channel getApplicationAssetsChannel(RequestParameters rp) throws ApplicationException, ValidationException, RemoteException  {
      com.garderen.as.client.common.ref.ManagedObjectRef ref = getData().getApplicationAssetsChannelId();
      Channel channel = null;
      if (ref != null) {
            channel = (Channel) ref.retrieveManagedObject(rp);
      }
      return channel;
  }


  /**
   * Return all content types for this site.
   * @return All content types for the Site.
   */
  public Collection getContentTypes() throws ApplicationException, ValidationException  {
    // Content types are looked up by this site's ref rather than read from the data object.
    return SiteContentType.getContentTypes(new SiteRef(this));
  }

  //* Protected Methods *//
  /**
   * Used in composite ops/logic instance to get the DA logic class
   *
   *
   *  <b>this method is application internal.</b>
   *
   *
   */
  @Override
  IDALogic getDALogic() {
    // The cast to Site throws ClassCastException for any other subclass.
    return (new SiteDALogic((Site) this));
  }

  /**
   * Get the site refs for this object, which is the ref of this site.
   */
  @Override
  public SiteRef[] getSiteRefs() throws ApplicationException  {
    SiteRef[] sr = null;
    try  {
      // A site's site refs are a one-element array holding its own ref.
      sr = new SiteRef[] { new SiteRef(this) };
    }  catch (ValidationException ve)  {
      // A ValidationException from building the ref is rethrown as an ApplicationException with
      // MGD_OBJ_VAL_ERROR, keeping the original as the cause.
      MsgObject msg = ClientCommonMsg.getMsgObject("102");
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                                        null,
                                        msg,
                                        ve);
    }
    return sr;
  }

  /**
   * Commits this site together with the given auto publishers.
   * @param autoPublishers The auto publishers for the commit.
   * @return The committed object.
   */
  public ManagedObject commit(AutoPublisher[] autoPublishers)
    throws ApplicationException, AuthorizationException, ValidationException  {
    // The auto publishers are handed to the ops layer together with this bean.
    return getLocalOps().commit(this, autoPublishers);
  }


  /**
   * Get local ops instance.
   * @return Ops of this ObjectType.
   */
  protected static ISiteOps getLocalOps()
    throws ApplicationException {

    try  {
      // A new helper is created on every call, so no ops instance is kept between calls.
      return (new SiteOpsBeanHelper()).getBean();
    }  catch (ApplicationException e)  {
      // Wraps the failure with SiteBase as the source and keeps the original exception attached.
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
      throw ApplicationException.getOne(SiteBase.class, mo, e);
    }
  }

  private static class SiteOpsBeanHelper {
    /**
     * A helper created with new is not container-managed. Unless something sets this field, it
     * stays null and getBean uses the factory.
     */
    @EJB
    private ISiteOpsLocal _opsLocal;

    // Uses the injected local bean if present, otherwise creates the ops through the factory.
    public ISiteOps getBean() throws ApplicationException {
        if (this._opsLocal != null) {
            return this._opsLocal;
        } else {
            return (ISiteOps) OpsFactory.create(ISiteOps.class);
        }
    }
  }//end inner class SiteOpsBeanHelper

  /**
   * get applicable ManagedObjectRef
   */
  @Override
  public ManagedObjectRef getManagedObjectRef()
    throws ApplicationException
  {
    if (this.id == null)
    {
      // With no id there is no ref to build, so callers must handle null.
      return null;
    }
    return new SiteRef(this.id);
  }
}

/*
 * Models one row of publish status for one site. It holds the site id, site name and status code
 * given at construction. It reports the id as its asset id, the name as its sortable label and the
 * status code as its single extended attribute. It offers no buttons.
 */
package com.garderen.as.ui.serviceprovider.status;

import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAssetBase;
import com.garderen.util.MsgObject;

public class StatusAsset
  extends ServiceProviderAssetBase
{
  /**
   * The empty-string defaults are always replaced by the constructor arguments, and those
   * arguments may themselves be null.
   */
  private String siteName = "";
  private String siteStatus = "";
  private String siteId = "";

  public StatusAsset( IHierarchicalObject parent, String siteId, String siteName, String siteStatus )
  {
    super( parent );
    this.siteName = siteName;
    this.siteStatus = siteStatus;
    this.siteId = siteId;
  }

  public ExtendedAttribute[] getExtendedAttributes( RequestParameters requestParameters )
    throws SPFException
  {
    MsgObject mo = ServiceProviderStatusMsg.getMsgObject("2");
    // The status code is passed through unchanged as the attribute value, under a localized
    // heading looked up with the request locale.
    ExtendedAttribute eAttr = new ExtendedAttribute( mo.localize( requestParameters.getLocale() ), siteStatus );
    // Flags this attribute as a publish status code, which sets it apart from the plain label
    // attribute.
    eAttr.setPubStatCode( true );
    return new ExtendedAttribute[] {eAttr};
  }

  public String getId()
    throws SPFException
  {
    return siteId;
  }

  public ExtendedAttribute getLabelAttribute( RequestParameters requestParameters )
  {
    MsgObject mo = ServiceProviderStatusMsg.getMsgObject("1");
    // The label pairs a localized heading with the site name and is marked sortable.
    ExtendedAttribute labelAttr = new ExtendedAttribute( mo.localize( requestParameters.getLocale() ), siteName );
    labelAttr.setSortable( true );
    return labelAttr;
  }

  public synchronized ButtonURLAction[] getButtons( RequestParameters requestParameters )
    throws SPFException
  {
    return null;
  }

}

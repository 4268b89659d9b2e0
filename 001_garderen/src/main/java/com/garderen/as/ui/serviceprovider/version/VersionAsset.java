/*
 * Represents one stored version of a managed object as a row in a hierarchical listing. Its label,
 * creation date and comment are the row's attributes, and its version number serves as both the id
 * and the sortable label. Version fields are copied from VersionData once, in the constructor. The
 * restore and properties buttons are built on first request and then cached. Their required
 * capabilities and the asset's ACL both come from VersionAuthLogic and depend on the managed
 * object, which may be null.
 */
package com.garderen.as.ui.serviceprovider.version;

import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.serviceprovider.common.AuthorizedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.AccessControlList;

import java.util.Date;

/*
 * Version asset 
 */

public class VersionAsset extends AuthorizedAsset
{
  /**
   * Only the first label is shown; a null or empty array gives an empty label attribute.
   */
  private String[] _labels;

  private Date _createDate;

  private String _comment;

  private int _versionNumber;

  /**
   * May be null; then the buttons get no required capabilities, the properties URL has no verId,
   * and getACL returns null.
   */
  private ManagedObject _mo = null;

  /**
   * Null until getButtons first builds it, and reset to null if building fails so that the next
   * call tries again.
   */
  private AuthzButtonURLAction[] _buttons = null;

  public VersionAsset(IHierarchicalObject parent, VersionData verData, ManagedObject mo)
  {
    super(parent);

    _comment = verData.getComment();
    _createDate = verData.getCreateDate();
    _labels = verData.getLabels();
    _versionNumber = verData.getVersionNumber();

    _mo = mo;
  }

  public ExtendedAttribute[] getExtendedAttributes(RequestParameters rp) throws SPFException
  {
    // Attribute order is fixed as label, create date, comment, each titled with a message
    // localized to the request locale.
    ExtendedAttribute[] eAttrs = new ExtendedAttribute[3];
    com.garderen.util.MsgObject mo;

    ///Set Label attribute
    mo = ServiceProviderVersionMsg.getMsgObject("3");
    String _label = "";
    if (_labels != null && _labels.length > 0)
      _label = _labels[0];
    eAttrs[0] = new ExtendedAttribute(mo.localize(rp.getLocale()), String.valueOf(_label));

     //Set Date attribute
    mo = ServiceProviderVersionMsg.getMsgObject("5");
    // The version data must supply a create date, since toString is called on it directly.
    eAttrs[1] = new ExtendedAttribute(mo.localize(rp.getLocale()), _createDate.toString());

    //Set comment attribute 
    mo = ServiceProviderVersionMsg.getMsgObject("13");
    eAttrs[2] = new ExtendedAttribute(mo.localize(rp.getLocale()), _comment);

    return eAttrs;
  }

  /**
   * The version number doubles as the id, so version 3 gives "3".
   */
  public String getId() throws SPFException
  {
    return String.valueOf(_versionNumber);
  }

  public ExtendedAttribute getLabelAttribute(RequestParameters rp)
  {
    com.garderen.util.MsgObject mo = ServiceProviderVersionMsg.getMsgObject("11");
    ExtendedAttribute labelAttr = new ExtendedAttribute(mo.localize(rp.getLocale()), String.valueOf(_versionNumber));
    labelAttr.setSortable(true);
    return labelAttr;
  }

  /**
   * Synchronized so the buttons are built once; later callers get the same cached array whatever
   * rp holds, and button texts use the no-argument localize rather than the request locale.
   */
  public synchronized ButtonURLAction[] getButtons(RequestParameters rp) throws SPFException
  {
    if (_buttons == null)
      setButtons();

    return _buttons;
  }

  /**
   *  Builds the restore and properties buttons for this version.
   */
  private void setButtons() throws SPFException
  {
    try
    {

      // Index 0 is the restore button and index 1 the properties button; the array is assigned
      // before it is filled, so the catch below must clear it.
      _buttons = new AuthzButtonURLAction[2];

      /*RestoreVersionButton*/
      _buttons[0] = new AuthzButtonURLAction();

      //ImageURL
      com.garderen.util.MsgObject imgURL = ServiceProviderVersionMsg.getMsgObject("20");
      _buttons[0].setImageURL(imgURL.localize());

      //DisabledImageURL
      com.garderen.util.MsgObject disImgURL = ServiceProviderVersionMsg.getMsgObject("22");
      _buttons[0].setDisabledImageURL(disImgURL.localize());

      //RolloverImageURL
      com.garderen.util.MsgObject rollImgURL = ServiceProviderVersionMsg.getMsgObject("21");
      _buttons[0].setRolloverImageURL(rollImgURL.localize());

      //TextLabel
      com.garderen.util.MsgObject txtLbl = ServiceProviderVersionMsg.getMsgObject("10");
      _buttons[0].setTextLabel(txtLbl.localize());

      //Location
      com.garderen.util.MsgObject loc = ServiceProviderVersionMsg.getMsgObject("16");
      _buttons[0].setLocation(loc.localize());

      // Action
      _buttons[0].setAction(com.garderen.as.ui.common.property.PropertyUtils.getSubmitCmdUrl("restoreVersion"));

      _buttons[0].setRefreshMainWindow(true);
      _buttons[0].setMaxSelectionRequired(1);

      // Requires write capability adapted to the object's type; without a managed object nothing
      // is set.
      setButtonCapability(_buttons[0]);

      /*PropertiesVersionButton*/
      _buttons[1] = new AuthzButtonURLAction();

      //ImageURL
      com.garderen.util.MsgObject imgURL1 = ServiceProviderVersionMsg.getMsgObject("25");
      _buttons[1].setImageURL(imgURL1.localize());

      //DisabledImageURL
      com.garderen.util.MsgObject disImgURL1 = ServiceProviderVersionMsg.getMsgObject("27");
      _buttons[1].setDisabledImageURL(disImgURL1.localize());

      //RolloverImageURL
      com.garderen.util.MsgObject rollImgURL1 = ServiceProviderVersionMsg.getMsgObject("26");
      _buttons[1].setRolloverImageURL(rollImgURL1.localize());

      //TextLabel
      com.garderen.util.MsgObject txtLbl1 = ServiceProviderVersionMsg.getMsgObject("29");
      _buttons[1].setTextLabel(txtLbl1.localize());

      //Location
      com.garderen.util.MsgObject loc1 = ServiceProviderVersionMsg.getMsgObject("16");
      _buttons[1].setLocation(loc1.localize());

      //Action
      com.garderen.util.MsgObject act1 = ServiceProviderVersionMsg.getMsgObject("28");
      // The properties action reads the version as verId, joined "vcmId<->versionNumber"
      _buttons[1].setAction(act1.localize() + (_mo == null || _mo.getContentManagementId() == null ? "" : "?verId="
          + java.net.URLEncoder.encode(_mo.getContentManagementId().getId() + "<->" + _versionNumber, "UTF-8")));

      // The action just set has no query when there is no managed object or content management id;
      // otherwise, for an id abc and version 3, it ends in ?verId=abc%3C-%3E3.
      _buttons[1].setRefreshMainWindow(true);
      _buttons[1].setMaxSelectionRequired(1);

      //TargetWindow
      com.garderen.as.ui.spf.TargetWindow propVersion = new com.garderen.as.ui.spf.TargetWindow("PropVersion", 450, 220, true);
      _buttons[1].setTargetWindow(propVersion);

      // The properties button gets the same write requirement as the restore button.
      setButtonCapability(_buttons[1]);

    }
    catch (Exception e)
    {
      // Any failure, including an encoding error from URLEncoder, discards the partly built array
      // and is rethrown as a fatal SPFException.
      _buttons = null;
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderVersionMsg.getMsgObject("42"), e);
    }
  }

  /**
   *  Set the required capabilities of a version button
   */
  private void setButtonCapability(AuthzButtonURLAction button) throws SPFException
  {
    
    // With no managed object the button is left without any capabilities set here.
    if (null == _mo)
      return; 
    
    // Traced: the prefix VCM:CONTENT_INSTANCE leaves action _WRITE, so a static file gets
    // VCM:STATIC_FILE_WRITE, a content instance gets its object type's capability for _WRITE, and
    // any other object keeps this value unchanged.
    String[] reqdCapability = {"VCM:CONTENT_INSTANCE_WRITE"};
   
    // note that substituteContentInstanceCapabilities only replaces VCM:CONTENT_INSTANCE capabilities
    String[] cookedCapability = VersionAuthLogic.substituteContentInstanceCapabilities(_mo, reqdCapability);

    button.setRequiredCapabilities(cookedCapability);

  }

  /**
   * Returns null when there is no managed object or it has no content management id; otherwise the
   * ACL is fetched on every call, not cached.
   */
  protected AccessControlList getACL() throws SPFException
  {
    return VersionAuthLogic.getACL(_mo);
  }
}

package com.garderen.as.ui.serviceprovider.version;

import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.serviceprovider.common.AuthorizedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.TargetWindow;
import com.garderen.authz.client.AccessControlList;
import com.garderen.util.MsgObject;

import java.util.Date;

/**
 * Represents VCM Versions.
 */
public class VersionAsset extends AuthorizedAsset {
  /**
   * The version's comment.
   */
  private String _comment;
  
  /**
   * The creation date.
   */
  private Date _createDate;
  
  /**
   * The version's labels.
   */
  private String[] _labels;
  
  /**
   * The version's number.
   */
  private int _versionNumber;
  
  /**
   * The owning ManagedObject.
   */
  private ManagedObject _mo = null;

  /**
   * This asset's buttons.
   */
  private AuthzButtonURLAction[] _buttons = null;
  
  /**
   * Create an asset for a single VersionData object belonging 
   * to a particular managed object.
   * 
   * @param parent This asset's owning container.
   * @param verData The VersionData object used to populate this asset.
   * @param mo The owning managed object.
   */
  public VersionAsset(IHierarchicalObject parent, VersionData verData, ManagedObject mo) {
    // verData must not be null, since its values are read here. mo may be null; then buttons get
    // no required capabilities and getACL returns null.
    super(parent);
    
    _comment = verData.getComment();
    _createDate = verData.getCreateDate();
    _labels = verData.getLabels();
    _versionNumber = verData.getVersionNumber();
    
    _mo = mo;
  }
  
  /**
   * Get all extended attributes that show as columns in the UI.
   * 
   * @param requestParameters This request's parameters.
   * @return The extended attributes.
   * @throws SPFException 
   */
  public ExtendedAttribute[] getExtendedAttributes(RequestParameters  requestParameters) throws SPFException {
    // Create the label, create date and comment ExtendedAttributes.
    ExtendedAttribute[] eAttrs = new ExtendedAttribute[3];
    MsgObject mo = ServiceProviderVersionMsg.getMsgObject("3");
    
    String _label = "";
    // Only the first label is shown. A null or empty label array gives an empty column value.
    if (_labels != null && _labels.length > 0) {
      _label = _labels[0];
    }
    // If the first label is itself null, String.valueOf renders it as the text "null".
    eAttrs[0] = new ExtendedAttribute(mo.localize(requestParameters.getLocale()), String.valueOf(_label));
    
    mo = ServiceProviderVersionMsg.getMsgObject("5");
    // Date.toString uses the JVM default format and time zone, not the request locale used for the
    // column header.
    eAttrs[1] = new ExtendedAttribute(mo.localize(requestParameters.getLocale()), _createDate.toString());
    
    mo = ServiceProviderVersionMsg.getMsgObject("13");
    // The comment is passed through unchanged, so a version without a comment gives a null value.
    eAttrs[2] = new ExtendedAttribute(mo.localize(requestParameters.getLocale()), _comment);
    
    return eAttrs;
  }

  /**
   * Get this asset's ID, which is its version number.
   * 
   * @return This asset's ID.
   * @throws SPFException
   */
  public String getId() throws SPFException {
    // The ID is the version number as decimal text, for example version 3 gives "3".
    return String.valueOf(_versionNumber);
  }
  
  /**
   * Get this asset's label attribute.
   * 
   * @param requestParameters This request's parameters.
   * @return This asset's label attribute.
   */
  public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) {
    MsgObject mo = ServiceProviderVersionMsg.getMsgObject("11");
    // This column shows the version number, not the version's labels; those appear in the extended
    // attributes.
    ExtendedAttribute labelAttr = new ExtendedAttribute(mo.localize(requestParameters.getLocale()), String.valueOf(_versionNumber));
    
    // Make sure that the label attribute is sortable.
    labelAttr.setSortable(true);
    return labelAttr;
  }
  
  /**
   * Get the buttons associated with this VersionAsset.
   * 
   * @param requestParameters This request's parameters.
   * @return The buttons associated with this VersionAsset.
   * @throws SPFException
   */
  public synchronized ButtonURLAction[] getButtons(RequestParameters requestParameters) throws SPFException {
    // Buttons are built once and then reused. The lock stops two concurrent requests from both
    // building them. Text labels keep the locale of the first request that asked.
    if (_buttons == null) {
      setButtons(requestParameters);
    }
    return _buttons;
  }
  
  /**
   * Set up this asset's buttons with the right attributes.
   * 
   * @param requestParameters This request's parameters.
   * @throws SPFException.
   */
  private void setButtons(RequestParameters requestParameters) throws SPFException {
    MsgObject imgURL, disImgURL, rollImgURL, txtLbl, loc, act;
    try {
      // One button for restoring a particular version.
      _buttons = new AuthzButtonURLAction[2];
      _buttons[0] = new AuthzButtonURLAction();

      imgURL = ServiceProviderVersionMsg.getMsgObject("20");
      _buttons[0].setImageURL(imgURL.localize());

      disImgURL = ServiceProviderVersionMsg.getMsgObject("22");
      _buttons[0].setDisabledImageURL(disImgURL.localize());

      rollImgURL = ServiceProviderVersionMsg.getMsgObject("21");
      _buttons[0].setRolloverImageURL(rollImgURL.localize());

      txtLbl = ServiceProviderVersionMsg.getMsgObject("10");
      _buttons[0].setTextLabel(txtLbl.localize(requestParameters.getLocale()));

      loc = ServiceProviderVersionMsg.getMsgObject("16");
      _buttons[0].setLocation(loc.localize());
      // Restore posts a submit command, while the properties button takes its action from a
      // message.
      _buttons[0].setAction(PropertyUtils.getSubmitCmdUrl("restoreVersion"));
      _buttons[0].setRefreshMainWindow(true);
      
      // make sure the button shows only when one asset is selected.
      _buttons[0].setMaxSelectionRequired(1);
      // Capabilities are applied last, after the button is fully described. With no owning object,
      // no capabilities are set.
      setButtonCapability(_buttons[0]);

      // Button for displaying properties of the selected version.
      _buttons[1] = new AuthzButtonURLAction();

      imgURL = ServiceProviderVersionMsg.getMsgObject("25");
      _buttons[1].setImageURL(imgURL.localize());

      disImgURL = ServiceProviderVersionMsg.getMsgObject("27");
      _buttons[1].setDisabledImageURL(disImgURL.localize());

      rollImgURL = ServiceProviderVersionMsg.getMsgObject("26");
      _buttons[1].setRolloverImageURL(rollImgURL.localize());

      txtLbl = ServiceProviderVersionMsg.getMsgObject("29");
      _buttons[1].setTextLabel(txtLbl.localize(requestParameters.getLocale()));

      // Both buttons use the same location message.
      loc = ServiceProviderVersionMsg.getMsgObject("16");
      _buttons[1].setLocation(loc.localize());

      act = ServiceProviderVersionMsg.getMsgObject("28");
      _buttons[1].setAction(act.localize());
      _buttons[1].setRefreshMainWindow(true);
      
      // make sure the button shows only when one asset is selected.
      _buttons[1].setMaxSelectionRequired(1);
      
      // Properties open in a separate named window, 450 by 220.
      TargetWindow propVersion = new TargetWindow("PropVersion", 450, 220, true);
      _buttons[1].setTargetWindow(propVersion);

      setButtonCapability(_buttons[1]);
    } catch (Exception e) {
      _buttons = null;
      // Any failure while building, including runtime exceptions, surfaces as a fatal
      // SPFException.
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderVersionMsg.getMsgObject("42"), e);
    }
  }

  /**
   * Replace any substitution parameters and set the capability requirements of a button accordingly.
   * @param button
   * @throws SPFException
   */
  private void setButtonCapability(AuthzButtonURLAction button) throws SPFException {
    // Without an owning object there is nothing to resolve the capability against, so none is set.
    if (_mo == null)
      return;

    // Resolve the content instance capability.
    // For static files, the capability is translated to a static file capability.
    String[] reqdCapability = {"VCM:CONTENT_INSTANCE_WRITE"};
    // For a static file, "VCM:CONTENT_INSTANCE_WRITE" becomes "VCM:STATIC_FILE_WRITE". For a
    // content instance it is resolved from the object type. For other types it is left as is.
    String[] cookedCapability = VersionAuthLogic.substituteContentInstanceCapabilities(_mo, 
                                                                                       reqdCapability);
        
    // Set the capability on the button.
    button.setRequiredCapabilities(cookedCapability);
  }
  
  /**
   * Get the Access Control List for this VersionAsset from its ManagedObject.
   * @return The Access Control List for this VersionAsset.
   * @throws SPFException.
   */
  protected AccessControlList getACL() throws SPFException {
    // Null when there is no owning object or it has no content management ID.
    return VersionAuthLogic.getACL(_mo);
  }
}

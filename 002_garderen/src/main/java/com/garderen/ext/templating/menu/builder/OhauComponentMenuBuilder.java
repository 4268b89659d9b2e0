/*
 * Adds region editing entries to the menu from the parent component builder and writes the
 * JavaScript each entry runs when clicked. When the region already holds an asset, build adds
 * edit, an optional reset and clear cache; otherwise it adds one edit entry that creates a new
 * component or opens the region picker. The script builders share one pattern: a SimplePopwin call
 * whose URL carries the session key if present, else the primary object reference, then a
 * follow-up script that marks the opener dirty or sets the page's pickup variables. Region name,
 * types and asset id come from the parent class.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.util.CustomerMsg;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class OhauComponentMenuBuilder extends ComponentMenuBuilder
{
  public void initialize(RequestContext requestContext, String scope, String name, String types, String regionAssetId)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    // Passes all arguments straight to the parent initialization.
    super.initialize(requestContext, scope, name, types, regionAssetId);
  }

  public Menu build(String id)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    Menu iceMenu = super.build(id);

    // In page preview of a template-scoped region, the parent's menu is returned without any
    // region entries.
    if ((isTemplateScopedRegion()) && (isPagePreview()))
    {
      return iceMenu;
    }

    List eligibleTypes = getEligibleTypes();
    String topMenuId = "topMenu_" + id;
    // An existing region asset selects the edit-existing path; a null asset id selects the
    // create-new path.
    if (getRegionAssetId() != null) {
      String editMenuRowId = topMenuId + "_TR" + "_Edit";
      MenuItem editMenuItem = buildEditOpenMenuItem(editMenuRowId);
      iceMenu.addMenuElement(editMenuItem);
      // Reset appears only when the number of eligible types is not exactly one: zero or three
      // types add it, a single type does not.
      if ((eligibleTypes != null) && (eligibleTypes.size() != 1)) {
        String resetMenuRowId = topMenuId + "_TR" + "_Reset";
        MenuItem resetMenuItem = buildResetMenuItem(resetMenuRowId, eligibleTypes);
        iceMenu.addMenuElement(resetMenuItem);
      }
      String clearCacheMenuRowId = topMenuId + "_TR" + "_ClearCache";
      MenuItem clearCacheMenuItem = buildClearCacheMenuItem(clearCacheMenuRowId);
      iceMenu.addMenuElement(clearCacheMenuItem);
    } else {
      String editMenuRowId = topMenuId + "_TR" + "_Edit";
      MenuItem editMenuItem = buildEditNewMenuItem(editMenuRowId, eligibleTypes);
      iceMenu.addMenuElement(editMenuItem);
    }

    return iceMenu;
  }

  /**
   * A session key takes precedence over the parent object, both for the query parameter and for
   * the script appended after the popup call. Inside the pickup URL the separators are written as
   * "&amp;", while the popup URL uses plain "&".
   */
  private String buildNewComponentJS(String sessionKey, String parentObjectOIDString)
    throws ApplicationException
  {
    StringBuffer s = new StringBuffer();
    s.append("SimplePopwin('");

    s.append("/AppConsole/secure/");
    s.append("taskCreateContentInstance.do");
    // Region types go into spfOT unencoded.
    s.append("?spfOT=").append(getRegionTypes());
    s.append("&spfProjId=");
    try {
      // The project path comes from configuration with a built-in default and is URL-encoded as
      // UTF-8; if that charset is rejected, the raw path is appended instead of failing.
      s.append(URLEncoder.encode(SysUtil.getConfigVal("components.defaultpath", "/VgnExtTemplating/System/ContentComponents"), "utf8"));
    }
    catch (UnsupportedEncodingException e) {
      s.append(SysUtil.getConfigVal("components.defaultpath", "/VgnExtTemplating/System/ContentComponents"));
    }
    String channelId = getCurrentChannelVCMRefString();
    // The channel is passed only when its reference string is exactly 40 characters; null or any
    // other length leaves spfCustom out.
    if ((channelId != null) && (channelId.length() == 40)) {
      s.append("&spfCustom=").append(channelId);
    }
    if (sessionKey != null) {
      s.append("&propertiesClose=true");
      s.append("&");
      s.append("com.garderen.extensions.page.sessionKey");
      s.append("=");
      s.append(sessionKey);
    }
    else if (parentObjectOIDString != null) {
      s.append("&");
      s.append("com.garderen.extensions.page.parentObject");
      s.append("=");
      s.append(parentObjectOIDString);
    }
    s.append("&");
    s.append("com.garderen.extensions.page.attributeName");
    s.append("=");
    s.append(getRegionName());

    // Closes the popup call with window name Create and a 640 by 500 size; what follows runs after
    // the popup opens.
    s.append("', 'Create', '', '640', '500'); ");

    // With neither a session key nor a parent object, no follow-up script is added.
    if (sessionKey != null) {
      s.append("parent.opener.setDirty(true);");
    }
    else if (parentObjectOIDString != null) {
      s.append("vgnExtNewComponentAdded=true;");
      s.append("vgnExtCmaSidePickupURL='");
      s.append("/vgn-ext-templating-cma/secure/page/pickupNewComponent.jsp");
      s.append("?");
      s.append("vgnextoid");
      s.append("=");
      s.append(parentObjectOIDString);
      s.append("&amp;");
      s.append("regionName");
      s.append("=");
      try {
        String encodedName = URLEncoder.encode(getRegionName(), "utf8");
        s.append(encodedName);
        s.append("&amp;");
        s.append("returnURL");
        s.append("=");
        String encodedLink = URLEncoder.encode(getCurrentLink(), "utf8");
        s.append(encodedLink);
      }
      catch (UnsupportedEncodingException e) {
        // Here an encoding failure becomes an ApplicationException, unlike the project path above,
        // which falls back.
        throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
      }

      s.append("';");
    }

    return s.toString();
  }

  /**
   * Builds only the region picker popup call; callers append the follow-up script and return false
   * themselves.
   */
  private String buildRegionPickerPopupJS(String sessionKey, String parentObjectOIDString, List eligibleTypes)
    throws ApplicationException
  {
    StringBuffer s = new StringBuffer();
    s.append("SimplePopwin('");
    s.append("/vgn-ext-templating-cma/secure/RegionPicker.jsp");
    s.append("?spfProjId=");
    try {
      s.append(URLEncoder.encode(SysUtil.getConfigVal("components.defaultpath", "/VgnExtTemplating/System/ContentComponents"), "utf8"));
    }
    catch (UnsupportedEncodingException e) {
      s.append(SysUtil.getConfigVal("components.defaultpath", "/VgnExtTemplating/System/ContentComponents"));
    }
    String channelId = getCurrentChannelVCMRefString();
    if ((channelId != null) && (channelId.length() == 40)) {
      s.append("&spfCustom=").append(channelId);
    }
    if (sessionKey != null) {
      s.append("&");
      s.append("com.garderen.extensions.page.sessionKey");
      s.append("=");
      s.append(sessionKey);
    }
    else if (parentObjectOIDString != null) {
      s.append("&");
      s.append("com.garderen.extensions.page.parentObject");
      s.append("=");
      s.append(parentObjectOIDString);
    }

    // The parameter carries the region's type string from the parent class, not the list contents;
    // an empty list omits it, and the list must be non-null.
    if (!eligibleTypes.isEmpty()) {
      s.append("&");
      s.append("vgnextEligibleContentTypes");
      s.append("=");
      s.append(getRegionTypes());
    }

    s.append("&");
    s.append("com.garderen.extensions.page.attributeName");
    s.append("=");
    try {
      // Unlike the create popup, this URL-encodes the region name for attributeName.
      String name = URLEncoder.encode(getRegionName(), "utf8");
      s.append(name);
    }
    catch (UnsupportedEncodingException e) {
      throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
    }

    s.append("', 'Create', '', '640', '500'); ");

    return s.toString();
  }

  /**
   * Sets the page variables that tell the page to pick up the new component. The separators are
   * written as "&amp;". Region name and current link are URL-encoded, and an encoding failure
   * becomes ApplicationException.
   */
  private String buildNonCOEModeJS()
    throws ApplicationException
  {
    StringBuffer s = new StringBuffer();
    try {
      s.append("vgnExtNewComponentAdded=true;");
      s.append("vgnExtCmaSidePickupURL='");
      s.append("/vgn-ext-templating-cma/secure/page/pickupNewComponent.jsp");
      s.append("?");
      s.append("vgnextoid");
      s.append("=");
      // Uses the primary object's reference, which for a page request is the page rather than the
      // channel held as target.
      s.append(getPrimaryObjectVCMRefString());

      String channelId = getCurrentChannelVCMRefString();
      if ((channelId != null) && (channelId.length() == 40)) {
        // Written with &amp; to match the other separators in this string.
        s.append("&amp;spfCustom=").append(channelId);
      }

      s.append("&amp;");
      s.append("regionName");
      s.append("=");
      String encodedName = URLEncoder.encode(getRegionName(), "utf8");
      s.append(encodedName);
      s.append("&amp;");
      s.append("returnURL");
      s.append("=");
      String encodedLink = URLEncoder.encode(getCurrentLink(), "utf8");
      s.append(encodedLink);
      s.append("';");
    } catch (UnsupportedEncodingException e) {
      throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
    }
    return s.toString();
  }

  /**
   * The reference string is both spfAId and the popup window name; propertiesClose is added only
   * when a session key exists, and the channel follows the same 40-character rule as above.
   */
  public String buildCMAViewerJS(String sessionKey, String vcmRefString)
    throws ApplicationException
  {
    StringBuffer s = new StringBuffer();
    s.append("SimplePopwin('");
    s.append("/AppConsole/secure/cmaViewer.do");
    s.append("?spfAId=");
    s.append(vcmRefString);
    if (sessionKey != null) {
      s.append("&propertiesClose=true");
    }
    String channelId = getCurrentChannelVCMRefString();
    if ((channelId != null) && (channelId.length() == 40)) {
      s.append("&spfCustom=").append(channelId);
    }
    s.append("', '");
    s.append(vcmRefString);
    s.append("', '', '640', '500'); ");

    return s.toString();
  }

  protected MenuItem buildEditNewMenuItem(String subMenuRowId, List eligibleTypes) throws ApplicationException {
    String editImgPath = "/vgn-ext-templating/menu_item.gif";
    String editString = SysUtil.getMessage(getRequestContext().getLocale(), "23");

    MenuItem editMenuItem = new MenuItem("edit", subMenuRowId, editString);
    editMenuItem.setImage(editImgPath);
    editMenuItem.setAltText(editString);
    editMenuItem.setJsCall(buildEditNewMenuItemJsCall(eligibleTypes));

    return editMenuItem;
  }

  protected String buildEditNewMenuItemJsCall(List eligibleTypes) throws ApplicationException {
    StringBuffer editOnClick = new StringBuffer();

    // Exactly one eligible type opens the create popup for that type directly; zero or several
    // types open the region picker, e.g. a list of three types takes the picker branch.
    if ((!eligibleTypes.isEmpty()) && (eligibleTypes.size() < 2)) {
      editOnClick.append(buildNewComponentJS(getSessionKey(), getPrimaryObjectVCMRefString()));
      editOnClick.append("return false;");
    }
    else {
      editOnClick.append(buildRegionPickerPopupJS(getSessionKey(), getPrimaryObjectVCMRefString(), eligibleTypes));
      // The create script brings its own follow-up but the picker script does not, so it is added
      // here: setDirty when a session key exists, else the pickup variables when a target object
      // is set.
      if (getSessionKey() != null) {
        editOnClick.append("parent.opener.setDirty(true);");
      }
      else if (getTargetObject() != null) {
        editOnClick.append(buildNonCOEModeJS());
      }
      editOnClick.append("return false;");
    }
    return editOnClick.toString();
  }

  protected MenuItem buildEditOpenMenuItem(String subMenuRowId) throws ApplicationException {
    String editImgPath = "/vgn-ext-templating/menu_item.gif";
    String editString = SysUtil.getMessage(getRequestContext().getLocale(), "23");

    MenuItem editMenuItem = new MenuItem("edit", subMenuRowId, editString);
    editMenuItem.setImage(editImgPath);
    editMenuItem.setAltText(editString);
    editMenuItem.setJsCall(buildEditOpenMenuItemJsCall());

    return editMenuItem;
  }

  protected String buildEditOpenMenuItemJsCall()
    throws ApplicationException
  {
    StringBuffer editOnClick = new StringBuffer();

    // Opens the viewer on the region's current asset.
    editOnClick.append(buildCMAViewerJS(getSessionKey(), getRegionAssetId()));
    editOnClick.append("return false;");

    return editOnClick.toString();
  }

  protected MenuItem buildResetMenuItem(String subMenuRowId, List eligibleTypes) throws ApplicationException {
    String resetString = SysUtil.getMessage(getRequestContext().getLocale(), "46");
    String editImgPath = "/vgn-ext-templating/icon_reset.gif";

    MenuItem menuItem = new MenuItem("reset", subMenuRowId, resetString);

    menuItem.setImage(editImgPath);
    menuItem.setAltText(resetString);
    menuItem.setJsCall(buildResetMenuItemJsCall(eligibleTypes));
    // The item gets its script either way; whether it is clickable follows isLegacyRegion.
    menuItem.setEnabled(isLegacyRegion());
    return menuItem;
  }

  protected String buildResetMenuItemJsCall(List eligibleTypes)
    throws ApplicationException
  {
    StringBuffer resetOnClick = new StringBuffer();

    // Reset reuses the picker popup and the same follow-up rule as the multi-type create path.
    resetOnClick.append(buildRegionPickerPopupJS(getSessionKey(), getPrimaryObjectVCMRefString(), eligibleTypes));
    if (getSessionKey() != null) {
      resetOnClick.append("parent.opener.setDirty(true);");
    }
    else if (getTargetObject() != null) {
      resetOnClick.append(buildNonCOEModeJS());
    }
    resetOnClick.append("return false;");

    return resetOnClick.toString();
  }

  protected MenuItem buildClearCacheMenuItem(String subMenuRowId) throws ApplicationException {
    String refreshString = SysUtil.getMessage(getRequestContext().getLocale(), "119");
    String editImgPath = "/vgn-ext-templating/icon_reset.gif";

    boolean isPublished = false;
    MenuItem menuItem = new MenuItem("clearcache", subMenuRowId, refreshString);
    // With no asset id, the item stays unpublished and is built disabled.
    if (getRegionAssetId() != null) {
      ObjectId objId = new ObjectId(getRegionAssetId());
      isPublished = DeploymentUtil.isPublished(objId);
    }
    // Only a published asset gets a click script, a confirm with a localized message and the clear
    // cache URL; otherwise the item is disabled and has no script.
    if (isPublished) {
      String jsCall = "confirmClearCache('" + SysUtil.getMessage(getRequestContext().getLocale(), "106");
      jsCall = jsCall + "','" + buildClearCacheMenuItemJsCall() + "');";
      menuItem.setJsCall(jsCall);
    } else {
      menuItem.setImage(editImgPath);
      menuItem.setAltText(refreshString);
      menuItem.setEnabled(false);
    }

    // Image and alt text are set after both branches, so every clear cache item has them.
    menuItem.setImage(editImgPath);
    menuItem.setAltText(refreshString);
    return menuItem;
  }

  protected String buildClearCacheMenuItemJsCall()
    throws ApplicationException
  {
    // Reads the primary requested object rather than the target, because initialize replaces a
    // page target with its channel and the Page check below would then not match.
    ManagedObject mo = getRequestContext().getPrimaryRequestedObject();

    StringBuffer s = new StringBuffer();
    String jspAddress = "/vgn-ext-templating-cma/secure/cache/clearCache.jsp";
    s.append(jspAddress).append("?");
    s.append("vgnRegionName");
    s.append("=");
    s.append(getRegionName());
    if ((mo instanceof Template)) {
      s.append("&");
      s.append("vgnTemplateId");
      s.append("=");
      s.append(((Template)mo).getId());
    }
    else if ((mo instanceof Page)) {
      s.append("&");
      s.append("vgnPageId");
      s.append("=");
      s.append(((Page)mo).getId());
    }
    // The site id is added only when the request has a current site.
    if (getCurrentSite() != null) {
      s.append("&");
      s.append("vgnSiteId");
      s.append("=");
      s.append(getCurrentSite().getId().getId());
    }
    // Returns a relative URL, not a script; the caller embeds it as the second argument of
    // confirmClearCache.
    return s.toString();
  }
}

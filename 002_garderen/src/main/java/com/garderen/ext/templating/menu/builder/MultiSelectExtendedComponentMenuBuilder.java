/*
 * Builds a menu that holds one entry for linking items to a multi-select content component, and
 * only for a template-scoped region shown in page preview; in every other case the menu is empty.
 * The static helper builds that entry from a request context and the ids, so it can be called
 * without a builder instance.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.multicoe.MultiCOEConstants;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentMultiSelectComponent;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;

public class MultiSelectExtendedComponentMenuBuilder extends ComponentMenuBuilder
{
  public Menu build(String id)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    Menu iceMenu = new Menu(id, "");

    String topMenuId = "topMenu_" + id;
    // If either parent-class condition is false, or the component is missing or not multi-select,
    // the menu comes back with no items.
    if ((isTemplateScopedRegion()) && (isPagePreview())) {
      ContentComponent cc = getContentComponent();
      if ((cc != null) && ((cc instanceof ContentMultiSelectComponent))) {
        MenuItem menuItem = getMultiSelectMenuElement(getRequestContext(), topMenuId, getCurrentChannelVCMRefString(), cc.getContentManagementId().getId());
        iceMenu.addMenuElement(menuItem);
      }
    }
    return iceMenu;
  }

  public static MenuItem getMultiSelectMenuElement(RequestContext rc, String topMenuId, String channelId, String componentId)
    throws ApplicationException
  {
    String label = SysUtil.getMessage(rc.getLocale(), "265");

    // The row id extends the top menu id: for build id a, topMenu_a becomes topMenu_a_TR_MSC.
    MenuItem menuItem = new MenuItem("linkeditems", topMenuId + "_TR" + "_MSC", "");
    menuItem.setLabel(label);
    menuItem.setImage("/vgn-ext-templating/icon_reset.gif");
    // The click script opens a 640 by 500 popup on the multi-COE relation action, passing the
    // channel as spfCustom and the component as spfAId.
    StringBuffer s = new StringBuffer();
    s.append("SimplePopwin('");
    s.append(MultiCOEConstants.MULTICOE_CONTEXT).append("/secure/dispatchMultiCOERelation.do");
    s.append("?spfMultiCOERelationAttrName=").append("linkedAssetsParentId");
    s.append("&spfCustom=").append(channelId);
    s.append("&spfAId=").append(componentId);
    s.append("', 'Create', '', '640', '500'); ");
    menuItem.setJsCall(s.toString());
    return menuItem;
  }
}

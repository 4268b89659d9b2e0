package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuElement;
import com.garderen.ext.templating.menu.MenuTitle;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Region menu builder bound to one content component, which is loaded from the asset id the tag
 * passes in.
 */
public class ComponentMenuBuilder extends RegionMenuBuilder {

    private ContentComponent contentComponent = null;

    public ComponentMenuBuilder() {
    }

    /**
     * @return Returns the contentComponent.
     */
    public ContentComponent getContentComponent() {
        return this.contentComponent;
    }

    /**
     * @param contentComponent
     *            the contentComponent to set
     */
    public void setContentComponent(ContentComponent contentComponent) {
        this.contentComponent = contentComponent;
    }

    /**
     * 
     * @param requestContext the incoming request context
     * @param regionScope context scope: template, page
     * @param regionName name of IceRegion applied to the context
     * @param regionTypes optional element custom types assignment
     * @param regionAssetId optional element asset_id
     * @throws com.garderen.as.client.exception.ApplicationException
     * @throws com.garderen.as.client.exception.ValidationException
     */
    @Override
    public void initialize(RequestContext requestContext, String regionScope,
            String regionName, String regionTypes, String regionAssetId)
            throws ApplicationException, ValidationException, AuthorizationException {

        // Superclass initialization runs before the asset id is read back below.
        super.initialize(requestContext, regionScope, regionName, regionTypes, regionAssetId);

        // initialize component by regionAssetId, passed by tag
        if (getRegionAssetId() != null) {
            ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(getRegionAssetId());
            // Without an asset id the component is left as it was, which is null on a fresh
            // builder.
            setContentComponent((ContentComponent)ContentUtil.getManagedObject(vcmRef));
        }
    }

    /**
     * @param componentMenuId
     *            a string id for this component
     * @return Menu
     */
    public Menu build(String componentMenuId) throws ApplicationException,
            ValidationException, AuthorizationException {

        // Returns a menu with only its id and region name; no items are added here.
        return new Menu(componentMenuId, getRegionName());
    }

    /**
     * Adds menu's Title to a menu with menu elemets;
     * @param iceMenu
     * @param id
     */
    public static void addComponentMenuTitle(Menu iceMenu, String id) {
        // get first menuElement
        if (iceMenu.getMenuElements() != null && iceMenu.getMenuElements().size() > 0) {
            MenuElement firstMenuElement = (MenuElement)iceMenu.getMenuElements().get(0);

            if (firstMenuElement != null && !(firstMenuElement instanceof MenuTitle)
                    && iceMenu.getMenuTitle() != null) {
                // Create a menu Title
                MenuTitle menuTitle = new MenuTitle("menuTitle" + id, iceMenu.getMenuTitle());

                // Create new menuElements including Title
                List menuElements = new ArrayList();
                menuElements.add(menuTitle);
                menuElements.addAll(iceMenu.getMenuElements());
                iceMenu.setMenuElements(menuElements);
            }
        }
    }

}

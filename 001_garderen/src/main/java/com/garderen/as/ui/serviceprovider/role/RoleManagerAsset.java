package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AuthzRoleBundle;

/**
 * Role row in the role manager list. On top of RoleAsset it adds one delete button and its own
 * list icon.
 */
public class RoleManagerAsset extends RoleAsset
{
    /**
     * Constructs role asset
     * 
     * @param aParent role provider to use as the parent
     * @param requestParameters RequestParameters argument for current http request
     */
    public RoleManagerAsset(IHierarchicalObject aParent, AuthzRoleBundle role, RequestParameters requestParameters)
    {
        super(aParent, role, requestParameters);
    }
    
    /**
     * Gets buttons .
     * 
     * @param requestParameters request parameters
     * @return array of button url actions
     */
    public ButtonURLAction[] getButtons(RequestParameters requestParameters) throws SPFException
    {
        // construct button
        ButtonURLAction retValue[] = new ButtonURLAction[1];

        // The delete button carries both the ROLE_DELETE and MANAGE_ROLES capability names. Unlike
        // the container buttons, no TargetWindow is passed.
        AuthzButtonURLAction delete = new AuthzButtonURLAction(
            RoleMsg.getMsgObject(RoleMsg.URL_IMG_BTN_DELETE).localize(requestParameters.getLocale()),
            RoleMsg.getMsgObject(RoleMsg.TXT_LBL_BTN_DELETE).localize(requestParameters.getLocale()),
            "/secure/role/delete.do",
            null, // target window
            new String[] {Capabilities.ROLE_DELETE.toString(), Capabilities.MANAGE_ROLES.toString()} ,
            null);
                
        // Only the location is set from URL_CONTEXT_ROLESP here; the container buttons also set an
        // image location.
        delete.setLocation(RoleMsg.getMsgObject(RoleMsg.URL_CONTEXT_ROLESP).
                           localize(requestParameters.getLocale()));
        delete.setConfirmationMessage(RoleMsg.getMsgObject(RoleMsg.TXT_MSG_DELETE_CONFIRMATION).
                                      localize(requestParameters.getLocale()));
        // Turns on the confirmation step whose text is set on the line above.
        delete.setShowConfirmation(true);
        delete.setRolloverImageURL(RoleMsg.getMsgObject(RoleMsg.URL_IMG_BTN_DELETE_ROLLOVER).
                                   localize(requestParameters.getLocale()));
        delete.setDisabledImageURL(RoleMsg.getMsgObject(RoleMsg.URL_IMG_BTN_DELETE_DISABLED).
                                   localize(requestParameters.getLocale()));
        
        // The array is sized for exactly one button. Adding another means growing the array first,
        // or the store throws ArrayIndexOutOfBoundsException.
        retValue[0] = delete;
                
        return retValue;
    }

    /** 
     * @param requestParameters locale etc
     * @return The GIF image URL to use as the icon for this role asset.
     * @throws SPFException
     */
    public String getDefaultImageURL(RequestParameters requestParameters) 
        throws SPFException
    {
        // The icon URL comes from the message catalog, so it is looked up per locale like the
        // button images.
        String URL_IMG_LIST_ROLE = 
            RoleMsg.getMsgObject(RoleMsg.URL_IMG_BTN_LIST_ROLE).
                localize(requestParameters.getLocale());

        return URL_IMG_LIST_ROLE;
    }
}

/*
 * Acts as the entry point that exposes the role manager, gating everything on the caller's
 * ROLE_READ capability. getContainerChildren asks CapabilityLogic whether that capability is held
 * and returns no assets when it is not. Otherwise it builds a RoleManagerContainerAsset and
 * registers it, with the request parameters, in a WorkbenchContainerAsset whose assets become the
 * result.
 */
package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.WorkbenchContainerAsset;
import com.garderen.as.ui.serviceprovider.role.struts.logic.CapabilityLogic;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderBase;
import com.garderen.authz.Capabilities;

import java.util.Locale;

public class RoleManagerServiceProvider extends ServiceProviderBase
{
    /**
     * Constructs role manager service provider.
     */
    public RoleManagerServiceProvider(IHierarchicalObject parent)
    {
        super(parent);
    }      
    
    /**
     * Constructs role manager service provider.
     */
    public RoleManagerServiceProvider()
    {
        // The no-argument form delegates with a null parent.
        this(null);
    }      
    
    public void initialize(ServiceProviderAuthn authn, Locale locale)
    {
        super.initialize(authn, locale);
    }

    public String getVersion()
    {
        return "7.0";
    }
    
    public boolean isVisible()
    {
        return true;
    }
    
    /**
     * Gets container children.
     * 
     * @param requestParameters request parameters.
     */
    public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException
    {   
        CapabilityLogic capLogic = new CapabilityLogic();
        boolean hasRoleRead = false;
        
        try
        {
            // A failure during the capability check itself is rethrown as a FATAL_ERROR
            // SPFException with ERR_CAPABILITIES_FATAL_ERROR, rather than being treated as lacking
            // the capability.
            hasRoleRead = capLogic.hasCapability(Capabilities.ROLE_READ);
        }
        catch (ApplicationException ae)
        {
            throw (SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, 
                RoleMsg.getMsgObject(RoleMsg.ERR_CAPABILITIES_FATAL_ERROR), ae));  
        }
        
        if (!hasRoleRead)
        {
            // Without ROLE_READ, null is handed to ArrayPagingList and no container asset is ever
            // constructed.
            return new ArrayPagingList(null);                    
        }
        
        RoleManagerContainerAsset roles = new RoleManagerContainerAsset(this);
        WorkbenchContainerAsset workbenchContainer =new WorkbenchContainerAsset(this);
        // The request parameters go to the workbench container here, so any sorting or paging
        // settings reach the role container through it.
        workbenchContainer.addContainerAsset(roles, requestParameters);
                        
        return new ArrayPagingList(workbenchContainer.getAssets());
    }

}

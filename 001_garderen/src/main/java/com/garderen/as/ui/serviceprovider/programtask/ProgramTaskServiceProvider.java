/*
 * Top-level service provider for program tasks. Its only container child is a
 * ProgramTaskDefinitionContainerAsset. getContainerChildren builds a fresh workbench container on
 * every call, adds the definition container with the request parameters and returns the resulting
 * assets as an array-backed paging list.
 */
package com.garderen.as.ui.serviceprovider.programtask;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.WorkbenchContainerAsset;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderBase;
import com.garderen.util.MsgObject;

import java.util.Locale;

public class ProgramTaskServiceProvider extends ServiceProviderBase 
{

    public ProgramTaskServiceProvider(IHierarchicalObject parent)
    {
        super(parent);
    }

    /**
     * The no-argument form passes a null parent.
     */
    public ProgramTaskServiceProvider()
    {
        this(null);
    }

    public void initialize(ServiceProviderAuthn authn, Locale locale)
    {
        super.initialize(authn, locale);
    }

    public String getVersion()
    {
        // The version text comes from the message catalog and is localized without an explicit
        // locale.
        MsgObject mo = ServiceProviderProgramTaskMsg.getMsgObject(ServiceProviderProgramTaskMsg.TXT_LBL_VERSION);
        return mo.localize();
    }

    /**
     * Visible unconditionally, regardless of authentication or locale.
     */
    public boolean isVisible()
    {
        return true;
    }

    public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException
    {
        WorkbenchContainerAsset workbenchContainer = new WorkbenchContainerAsset(this);
        // Adding the container through the workbench with the request parameters leaves getAssets
        // to decide what is actually returned.
        workbenchContainer.addContainerAsset(new ProgramTaskDefinitionContainerAsset(this), requestParameters);
        return new ArrayPagingList(workbenchContainer.getAssets());
    }
}

package com.garderen.as.ui.serviceprovider.menubar;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.SyntheticContainerAsset;
import com.garderen.as.ui.serviceprovider.common.WorkbenchContainerAsset;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProvider;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderManager;
import com.garderen.as.ui.spf.SpfMsg;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The menu bar's workbench: the root containers of the other visible service providers that those
 * providers place in their workbench (the containers whose parent is a WorkbenchContainerAsset), as
 * EnhancedMenuBarBuilder gathers them for the menu bar. Its id is its class name, the path the
 * builder gives the workbench entry.
 */
public class MenubarRootContainer extends SyntheticContainerAsset
{
    public MenubarRootContainer(IHierarchicalObject parent)
    {
        super(parent);
    }

    public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException
    {
        IServiceProvider self = (IServiceProvider) getParent();
        ServiceProviderManager spm = ServiceProviderManager.create(self.getAuthn(), requestParameters.getLocale());
        IServiceProvider[] providers = spm.getVisibleServiceProviders();
        ArrayList workbench = new ArrayList();
        for (int i = 0; i < providers.length; i++) {
            if (providers[i] instanceof MenubarServiceProvider) {
                continue;
            }
            try {
                for (Iterator it = providers[i].getContainerChildren(requestParameters).asList().iterator(); it.hasNext();) {
                    IServiceProviderContainerAsset root = (IServiceProviderContainerAsset) it.next();
                    if (root.getParent() instanceof WorkbenchContainerAsset) {
                        workbench.add(root);
                    }
                }
            } catch (ApplicationException ae) {
                throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this,
                    SpfMsg.getMsgObject(SpfMsg.ERR_FINDING_CHILD_BY_ID), ae);
            }
        }
        return new ArrayPagingList(workbench.toArray(new IServiceProviderContainerAsset[workbench.size()]));
    }

    public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException
    {
        return new ArrayPagingList(new IServiceProviderContainerAsset[0]);
    }

    public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) throws SPFException
    {
        ExtendedAttribute labelAttr = new ExtendedAttribute(
            ServiceProviderCommonMsg.getMsgObject("24").localize(requestParameters.getLocale()),
            SpfMsg.getMsgObject(SpfMsg.TXT_LBL_MENUBAR).localize(requestParameters.getLocale()));
        labelAttr.setSortable(true);
        return labelAttr;
    }
}

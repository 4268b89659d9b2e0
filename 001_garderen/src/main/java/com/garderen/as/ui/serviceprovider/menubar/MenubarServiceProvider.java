package com.garderen.as.ui.serviceprovider.menubar;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderBase;

/**
 * Service provider of the menu bar's workbench entry. EnhancedMenuBarBuilder leaves this provider out
 * when it collects the root containers of the menu bar, and points the workbench entry at its only
 * top-level child, the MenubarRootContainer, which lists the workbench containers of the other
 * visible providers.
 */
public class MenubarServiceProvider extends ServiceProviderBase
{
    public MenubarServiceProvider(IHierarchicalObject parent)
    {
        super(parent);
    }

    public MenubarServiceProvider()
    {
        this(null);
    }

    public boolean isVisible()
    {
        return true;
    }

    public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException
    {
        return new ArrayPagingList(new MenubarRootContainer[] { new MenubarRootContainer(this) });
    }
}

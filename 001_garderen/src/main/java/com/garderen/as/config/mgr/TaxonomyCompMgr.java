/*
 * Component manager for taxonomies: its name is "as.taxonomy" and its label "Taxonomy". It offers
 * no actions, maps every action id to no action manager class, and reports itself as a
 * subcomponent.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.TaxonomyComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

/**
 * This class is the Component manager for taxonomies.
 */
public class TaxonomyCompMgr extends ComponentMgrBase
{
    @Override
    public String getName()
    {
        return "as.taxonomy";
    }

    @Override
    public String getLabel()
    {
        return "Taxonomy";
    }

    @Override
    public ConfigAction[] getActions()
    {
        return new ConfigAction[0];
    }

    @Override
    public String getActionMgrClassname(String actionId)
    {
        return null;
    }

    /**
     * Every call builds a new TaxonomyComponent for the given name in the current config space;
     * nothing is cached or looked up first.
     */
    @Override
    public ConfigComponent getComponent(String name)
    {
        TaxonomyComponent comp =
                new TaxonomyComponent(name, getIConfigSpace());
        return comp;
    }

    @Override
    public boolean isSubComponent()
    {
        return true;
    }
}

/*
 * Registers SiteContentType changes through ManagedObjectMR, always asking for referents to be
 * recalculated and treating the XML as dirty, whatever properties changed.
 */
package com.garderen.as.server.pluggable;

import com.garderen.as.client.javabean.SiteContentType;

import java.util.HashSet;

/**
 * ManagementRegistrar for SiteContentType.
 */
public class SiteContentTypeMR extends ManagedObjectMR
{
	/**
	 * Constructor. Initializes superclass and extended data items.
	 */
	protected SiteContentTypeMR (SiteContentType ot, int mrAction)
	{
		super (ot, mrAction);
	}
	
    protected boolean bRecalcReferents(HashSet changedPropSet)
    {
        return true;
    }
    
    protected boolean isXmlDirty(HashSet changedPropSet)
    {
        return true;
    }
}

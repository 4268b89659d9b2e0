/*
 * Adds two config-specific boolean switches to the shared XML export settings, each held in its
 * own field with a plain setter and getter: recursion, which is on by default, and treating
 * changes as committed, which is off by default.
 */
package com.garderen.config.client.common;

import com.garderen.util.ExportXMLControl;

public class ConfigExportXMLControl extends ExportXMLControl  implements IConfigExportXMLControl
{
    private boolean recurse_ = true;
    private boolean treatChangesAsCommitted_ = false;
    
    public void setRecurse(boolean b)
    {
        recurse_ = b;
    }
    
    public boolean getRecurse()
    {
        return recurse_;
    }
    
    public void setTreatChangesAsCommitted(boolean b)
    {
        treatChangesAsCommitted_ = b;
    }
    
    public boolean getTreatChangesAsCommitted()
    {
        return treatChangesAsCommitted_;
    }
}

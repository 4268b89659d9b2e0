package com.garderen.as.ui.common.util;

import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Iterator;

public class StrutsUtils
{
    private static final ContextLogger log = LoggingManager.getContextLogger(StrutsUtils.class.getName());
    
    /**
     * Merges all of the action errors encoded in "src" into "dest". If "dest"
     * is null, a new local instance is used and the merged errors are not returned.
     */
    public static void mergeErrors(VgnActionErrors dest, VgnActionErrors src)
    {
        // just do nothing if src is null
        if (src == null)
        {
            return;
        }
        if (dest == null)
        {
            dest = new VgnActionErrors();
        }
        // Errors are appended to dest in place under the same property keys, in source order;
        // nothing already in dest is removed and duplicates are not filtered.
        Iterator it = src.properties();
        while (it.hasNext())
        {
            String prop = (String) it.next();
            Iterator sit = src.get(prop);
            while (sit.hasNext())
            {
                VgnActionError err = (VgnActionError) sit.next();
                dest.add(prop, err);
            }
        }
    }
}

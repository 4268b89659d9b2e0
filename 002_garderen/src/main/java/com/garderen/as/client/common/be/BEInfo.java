/*
 * Lazily looks up an object type by a fixed name and caches whether it exists in a static flag.
 */
package com.garderen.as.client.common.be;

import com.garderen.as.client.javabean.ObjectType;

import java.io.Serializable;

public class BEInfo implements Serializable
{

    private static Boolean cpsInstalled = null;

    public BEInfo()
    {
    }

    public static boolean isCPSInstalled()
    {
        if (cpsInstalled == null)
        {
            try
            {
                ObjectType objType = ObjectType.findByName("VgnExtTemplate");
                cpsInstalled = Boolean.valueOf(objType != null);
            }
            catch (Exception e)
            {
                // A failed lookup is not cached, so every later call retries until one succeeds.
                return false;
            }
        }
        return cpsInstalled.booleanValue();
    }

}

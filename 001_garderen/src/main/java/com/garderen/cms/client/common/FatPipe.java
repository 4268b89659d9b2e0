package com.garderen.cms.client.common;

/**
 * Global switches; abandonsuspendedjob is enabled by running
 * with -Dabandonsuspendedjob=true.
 */
public class FatPipe
{
    public static boolean on = true;

    /**
     * This is read once when the class loads. It is true only if the property is "true", ignoring
     * case. Later changes to the property are not seen.
     */
    public static boolean abandonsuspendedjob
      = Boolean.getBoolean("abandonsuspendedjob");
}

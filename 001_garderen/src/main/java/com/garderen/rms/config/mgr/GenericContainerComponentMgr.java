/*
 * Container base: it passes type, GUID and var-desc names up unchanged and answers isContainer
 * with true.
 */
package com.garderen.rms.config.mgr;

public abstract class GenericContainerComponentMgr extends GenericComponentMgr
{
    public GenericContainerComponentMgr(
        String typeStr,
        String guidStr,
        String varDescStr)
    {
        super(typeStr, guidStr, varDescStr);
    }

    /**
     * Implemented.
     */
    public boolean isContainer()
    {
        return true;
    }
}

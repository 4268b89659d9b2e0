/*
 * Holds one on/off flag per FileSourceProp value, sized by FileSourceProp.PROP_COUNT (34). For the
 * six properties from CMS_WRITABLE to DEFAULT_DEPLOYMENT_TYPE_LIST it adds has, set and clear
 * methods, which call the inherited isSet, set and clear with the matching FileSourceProp
 * constant. toNames reads the bits back by position and turns them into property names.
 * FileSourceQuery and FileSourceWhereClause create it as their PropFlags.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class FileSourceBundleFlags extends CMSObjectBundleFlags
        implements ITranslatableJavaBean
{
    /**
     * Passes 0 where the int constructor passes its bitVector, so it matches
     * FileSourceBundleFlags(0) but declares no exception.
     */
    public FileSourceBundleFlags() {
        super(FileSourceProp.PROP_COUNT, 0);
    }

    public FileSourceBundleFlags(int bitVector)
            throws VgnIllegalArgumentException
    {
        super(FileSourceProp.PROP_COUNT, bitVector);
    }

    public FileSourceBundleFlags(int[] intArray)
            throws VgnIllegalArgumentException
    {
        super(FileSourceProp.PROP_COUNT, intArray);
    }

    /**
     * Unlike the public constructors, these two pass the caller's extraPropWidth to the superclass
     * rather than FileSourceProp.PROP_COUNT, and only subclasses can call them.
     */
    protected FileSourceBundleFlags(int extraPropWidth, int extraPropOffset)
            throws VgnIllegalArgumentException
    {
        super(extraPropWidth, extraPropOffset);
    }

    protected FileSourceBundleFlags(int extraPropWidth, int[] intArray)
            throws VgnIllegalArgumentException
    {
        super(extraPropWidth, intArray);
    }

    public boolean hasCMSWritable() {
        return isSet(FileSourceProp.CMS_WRITABLE);
    }

    public void setCMSWritable() {
        set(FileSourceProp.CMS_WRITABLE);
    }

    public void clearCMSWritable() {
        clear(FileSourceProp.CMS_WRITABLE);
    }

    public boolean hasMountPath() {
        return isSet(FileSourceProp.MOUNT_PATH);
    }

    public void setMountPath() {
        set(FileSourceProp.MOUNT_PATH);
    }

    public void clearMountPath() {
        clear(FileSourceProp.MOUNT_PATH);
    }

    public boolean hasMountPathAbsolute() {
        return isSet(FileSourceProp.MOUNT_PATH_ABSOLUTE);
    }

    public void setMountPathAbsolute() {
        set(FileSourceProp.MOUNT_PATH_ABSOLUTE);
    }

    public void clearMountPathAbsolute() {
        clear(FileSourceProp.MOUNT_PATH_ABSOLUTE);
    }

    public boolean hasDeletePending() {
        return isSet(FileSourceProp.DELETE_PENDING);
    }

    public void setDeletePending() {
        set(FileSourceProp.DELETE_PENDING);
    }

    public void clearDeletePending() {
        clear(FileSourceProp.DELETE_PENDING);
    }

    public boolean hasScanId() {
        return isSet(FileSourceProp.SCAN_ID);
    }

    public void setScanId() {
        set(FileSourceProp.SCAN_ID);
    }

    public void clearScanId() {
        clear(FileSourceProp.SCAN_ID);
    }

    public boolean hasDefaultDeploymentTypeList() {
        return isSet(FileSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
    }

    public void setDefaultDeploymentTypeList() {
        set(FileSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
    }

    public void clearDefaultDeploymentTypeList() {
        clear(FileSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
    }

    /**
     * Walks bit positions 0 to FileSourceProp.MAX_VAL and, for each set bit, appends
     * FileSourceProp.getInstance(x).toString(), with commas and no spaces. With bits 28 and 32 set
     * the result is "CMSWritable,scanId", and with no bits set it is the empty string. Positions
     * past MAX_VAL are never read, which also keeps getInstance from throwing.
     */
    public String toNames()
    {
        StringBuilder buf = new StringBuilder(256);
        for (int x = 0; x <= FileSourceProp.MAX_VAL; x++) {
            if (getFlagBit(x)) {
                // The comma goes before every name but the first, so there is no trailing
                // separator.
                if (buf.length() > 0) {
                    buf.append(',');
                }
                buf.append(FileSourceProp.getInstance(x).toString());
            }
        }
        return buf.toString();
    }
}

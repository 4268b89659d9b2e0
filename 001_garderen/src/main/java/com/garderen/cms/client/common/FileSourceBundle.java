/*
 * Carries a file source's properties, and tracks which ones are present through the _flags field
 * inherited from CMSObjectBundle. Each of the six properties has has, get, set and remove methods.
 * A setter stores the value and sets its flag, a getter throws VgnIllegalStateException when the
 * flag is clear, and a remover clears the flag. The generic get, set and remove methods dispatch
 * on the property's int value to these accessors and pass any other value to the superclass. The
 * object type is fixed to the file source type.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

public class FileSourceBundle extends CMSObjectBundle
    implements Serializable, ITranslatableBundle
{

    /**
     * Meaningful only while its flag is set. removeCMSWritable clears the flag but leaves this
     * value in place.
     */
    private boolean CMSWritable;
    private String mountPath;
    private String mountPathAbsolute;
    private boolean deletePending;
    private ObjectId scanId;
    /**
     * The array is stored and returned as given, so changes the caller makes to it are visible
     * through this bundle.
     */
    private DefaultDeploymentType defaultDeploymentTypeList[];

    public FileSourceBundle()
    {
        super(new FileSourceBundleFlags());
    }

    public FileSourceBundle(FileSourceBundleFlags flags)
    {
        super(flags);
    }

    public CMSObjectType getObjectType()
    {
        return CMSConstantsBase.FileSource.TYPE;
    }

    /**
     * Does nothing because getObjectType always returns the file source type.
     */
    public void setObjectType(CMSObjectType type)
    {
    }

    public boolean hasObjectType()
    {
        return true;
    }

    /**
     * The property must be an EnumObject, or the cast throws ClassCastException. Values 28 to 33
     * go to this class's getters, with booleans boxed, and any other value goes to super.get. Each
     * getter throws if its property has not been set.
     */
    public Object get(IObjectProp prop)
    {
        switch(((EnumObject)prop).getValue())
        {
        case 28:
            return new Boolean(getCMSWritable());

        case 29:
            return getMountPath();

        case 30:
            return getMountPathAbsolute();

        case 31:
            return new Boolean(getDeletePending());

        case 32:
            return getScanId();

        case 33:
            return getDefaultDeploymentTypeList();
        }
        return super.get(prop);
    }

    /**
     * val must be of the type the target setter expects. A null or non-Boolean value for a boolean
     * property fails when it is unboxed or cast.
     */
    public void set(IObjectProp prop, Object val)
    {
        switch(((EnumObject)prop).getValue())
        {
        case 28:
            setCMSWritable(((Boolean)val).booleanValue());
            break;

        case 29:
            setMountPath((String)val);
            break;

        case 30:
            setMountPathAbsolute((String)val);
            break;

        case 31:
            setDeletePending(((Boolean)val).booleanValue());
            break;

        case 32:
            setScanId((ObjectId)val);
            break;

        case 33:
            setDefaultDeploymentTypeList((DefaultDeploymentType[])val);
            break;

        default:
            super.set(prop, val);
            break;
        }
    }

    /**
     * Clears the presence flag of the matched property; any value outside 28 to 33 is handled by
     * the superclass.
     */
    public void remove(IObjectProp prop)
    {
        switch(((EnumObject)prop).getValue())
        {
        case 28:
            removeCMSWritable();
            break;

        case 29:
            removeMountPath();
            break;

        case 30:
            removeMountPathAbsolute();
            break;

        case 31:
            removeDeletePending();
            break;

        case 32:
            removeScanId();
            break;

        case 33:
            removeDefaultDeploymentTypeList();
            break;

        default:
            super.remove(prop);
            break;
        }
    }

    /**
     * Lets the base class turn stored int values back into properties using FileSourceProp.
     */
    protected IObjectProp getPropInstance(int val)
    {
        return FileSourceProp.getInstance(val);
    }

    public boolean hasCMSWritable()
    {
        return has(FileSourceProp.CMS_WRITABLE);
    }

    /**
     * Checks the flag first, so a boolean that was never set throws rather than returning the
     * default false.
     */
    public boolean getCMSWritable()
    {
        if(!hasCMSWritable())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "CMSWritable");
            throw new VgnIllegalStateException(mo);
        } else
        {
            return CMSWritable;
        }
    }

    /**
     * Stores the value before setting the flag, so has and get see the new value together.
     */
    public void setCMSWritable(boolean val)
    {
        CMSWritable = val;
        _flags.set(FileSourceProp.CMS_WRITABLE);
    }

    public void removeCMSWritable()
    {
        _flags.clear(FileSourceProp.CMS_WRITABLE);
    }

    public boolean hasMountPath()
    {
        return has(FileSourceProp.MOUNT_PATH);
    }

    public String getMountPath()
    {
        if(!hasMountPath())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "mountPath");
            throw new VgnIllegalStateException(mo);
        } else
        {
            return mountPath;
        }
    }

    public void setMountPath(String val)
    {
        mountPath = val;
        _flags.set(FileSourceProp.MOUNT_PATH);
    }

    /**
     * Nulls the reference as well as clearing the flag, so the removed string is no longer held by
     * the bundle.
     */
    public void removeMountPath()
    {
        mountPath = null;
        _flags.clear(FileSourceProp.MOUNT_PATH);
    }

    public boolean hasMountPathAbsolute()
    {
        return has(FileSourceProp.MOUNT_PATH_ABSOLUTE);
    }

    public String getMountPathAbsolute()
    {
        if(!hasMountPathAbsolute())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "mountPathAbsolute");
            throw new VgnIllegalStateException(mo);
        } else
        {
            return mountPathAbsolute;
        }
    }

    public void setMountPathAbsolute(String val)
    {
        mountPathAbsolute = val;
        _flags.set(FileSourceProp.MOUNT_PATH_ABSOLUTE);
    }

    public void removeMountPathAbsolute()
    {
        mountPathAbsolute = null;
        _flags.clear(FileSourceProp.MOUNT_PATH_ABSOLUTE);
    }

    public boolean hasDeletePending()
    {
        return has(FileSourceProp.DELETE_PENDING);
    }

    public boolean getDeletePending()
    {
        if(!hasDeletePending())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "deletePending");
            throw new VgnIllegalStateException(mo);
        } else
        {
            return deletePending;
        }
    }

    public void setDeletePending(boolean val)
    {
        deletePending = val;
        _flags.set(FileSourceProp.DELETE_PENDING);
    }

    /**
     * Only the flag is cleared; the stored boolean stays but getDeletePending throws until it is
     * set again.
     */
    public void removeDeletePending()
    {
        _flags.clear(FileSourceProp.DELETE_PENDING);
    }

    public boolean hasScanId()
    {
        return has(FileSourceProp.SCAN_ID);
    }

    public ObjectId getScanId()
    {
        if(!hasScanId())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "scanId");
            throw new VgnIllegalStateException(mo);
        } else
        {
            return scanId;
        }
    }

    public void setScanId(ObjectId val)
    {
        scanId = val;
        _flags.set(FileSourceProp.SCAN_ID);
    }

    public void removeScanId()
    {
        scanId = null;
        _flags.clear(FileSourceProp.SCAN_ID);
    }

    public boolean hasDefaultDeploymentTypeList()
    {
        return has(FileSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
    }

    public DefaultDeploymentType[] getDefaultDeploymentTypeList()
    {
        if(!hasDefaultDeploymentTypeList())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "defaultDeploymentTypeList");
            throw new VgnIllegalStateException(mo);
        } else
        {
            return defaultDeploymentTypeList;
        }
    }

    /**
     * A null array is stored and marks the property as present, so get then returns null rather
     * than throwing.
     */
    public void setDefaultDeploymentTypeList(DefaultDeploymentType val[])
    {
        defaultDeploymentTypeList = val;
        _flags.set(FileSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
    }

    public void removeDefaultDeploymentTypeList()
    {
        defaultDeploymentTypeList = null;
        _flags.clear(FileSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
    }
}

/*
 * Holds the values of one change-history record, alongside a flag set that records which of them
 * are present. The generic get, set and remove calls map a property's numeric value to the
 * matching typed accessor. Every typed setter and remover updates the field and its flag together,
 * and each getter throws unless its flag is set. Property values outside this class's six are
 * handed to CMSObjectBundle.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;
import java.util.Date;

/**
 * Base bundle for the ChangeHistory object bundle.
 * See ChangeHistoryBundleFlags for properties that are bundled on this class.
 *
 */
public class ChangeHistoryBundle extends CMSObjectBundle implements Serializable, ITranslatableBundle
{

    /**
     * A field value alone says nothing about presence. Presence is tracked only by the matching
     * bit in the inherited _flags.
     */
    private ObjectId        objectId;
    private ObjectId        snapshotId;
    private String          userId;
    private String          operation;
    private Date            modTime;
    private String          modComment;

    /**
     * Starts with every flag cleared, so each getter throws until its setter has run.
     */
    public ChangeHistoryBundle()
    {
        super(new ChangeHistoryBundleFlags());
    }

    public ChangeHistoryBundle(ChangeHistoryBundleFlags flags)
    {
        super(flags);
    }

    public Object get(IObjectProp prop)
    {
        // The prop must be an EnumObject or the cast fails. Values 28 to 33 are this class's own
        // properties; for example, 31 returns getOperation(). Any other value is resolved by the
        // parent bundle.
        switch (((EnumObject)prop).getValue())
        {
            case 28:
                return getObjectId();
            case 29:
                return getSnapshotId();
            case 30:
                return getUserId();
            case 31:
                return getOperation();
            case 32:
                return getModTime();
            case 33:
                return getModComment();
            default:
                return super.get(prop);
        }
    }

    public void set(IObjectProp prop, Object val)
    {
        // val is cast to the property's type. Passing, say, a String for value 28 raises
        // ClassCastException before any field or flag changes.
        switch (((EnumObject)prop).getValue())
        {
            case 28:
                setObjectId((ObjectId)val);
                break;
            case 29:
                setSnapshotId((ObjectId)val);
                break;
            case 30:
                setUserId((String)val);
                break;
            case 31:
                setOperation((String)val);
                break;
            case 32:
                setModTime((Date)val);
                break;
            case 33:
                setModComment((String)val);
                break;
            default:
                super.set(prop, val);
                break;
        }
    }



    public void remove(IObjectProp prop)
    {
        // Clears both field and flag, so a later get for that property throws instead of returning
        // null.
        switch (((EnumObject)prop).getValue())
        {
            case 28:
                removeObjectId();
                break;
            case 29:
                removeSnapshotId();
                break;
            case 30:
                removeUserId();
                break;
            case 31:
                removeOperation();
                break;
            case 32:
                removeModTime();
                break;
            case 33:
                removeModComment();
                break;
            default:
                super.remove(prop);
                break;
        }
    }


    /**
     * Lets the parent bundle turn a numeric property value back into the ChangeHistoryProp it
     * denotes.
     */
    protected IObjectProp getPropInstance(int val)
    {
        return ChangeHistoryProp.getInstance(val);
    }

    public boolean       hasObjectId()
    {
        return has(ChangeHistoryProp.OBJECT_ID);
    }


    public ObjectId      getObjectId()
    {
        // The test is on the flag, not on null. After setObjectId(null) this getter returns null,
        // but after removeObjectId() it throws VgnIllegalStateException naming the property.
        if (!hasObjectId())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject(
                "41",
                "objectId");
            throw new VgnIllegalStateException(mo);
        }

        return objectId;
    }


    public void          setObjectId(ObjectId val)
    {
        // Field and flag are written together. The flag is set even when val is null, which marks
        // the property as present with a null value.
        objectId = val;
        _flags.set(ChangeHistoryProp.OBJECT_ID);
    }


    public void          removeObjectId()
    {
        // Nulls the field as well as clearing the flag, so the old value is not held after
        // removal.
        objectId = null;
        _flags.clear(ChangeHistoryProp.OBJECT_ID);
    }



    public boolean       hasSnapshotId()
    {
        return has(ChangeHistoryProp.SNAPSHOT_ID);
    }


    public ObjectId      getSnapshotId()
    {
        // Same presence rule as getObjectId: a missing flag throws, while a stored null is
        // returned as null.
        if (!hasSnapshotId())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject(
                "41",
                "snapshotId");
            throw new VgnIllegalStateException(mo);
        }

        return snapshotId;
    }


    public void          setSnapshotId(ObjectId val)
    {
        snapshotId = val;
        _flags.set(ChangeHistoryProp.SNAPSHOT_ID);
    }


    public void          removeSnapshotId()
    {
        snapshotId = null;
        _flags.clear(ChangeHistoryProp.SNAPSHOT_ID);
    }



    public boolean       hasUserId()
    {
        return has(ChangeHistoryProp.USER_ID);
    }


    public String      getUserId()
    {
        // Throws when the flag is clear, even if a value was once set and then removed.
        if (!hasUserId())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject(
                "41",
                "userId");
            throw new VgnIllegalStateException(mo);
        }

        return userId;
    }


    public void          setUserId(String val)
    {
        userId = val;
        _flags.set(ChangeHistoryProp.USER_ID);
    }


    public void          removeUserId()
    {
        userId = null;
        _flags.clear(ChangeHistoryProp.USER_ID);
    }



    public boolean       hasOperation()
    {
        return has(ChangeHistoryProp.OPERATION);
    }


    public String      getOperation()
    {
        if (!hasOperation())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject(
                "41",
                "operation");
            throw new VgnIllegalStateException(mo);
        }

        return operation;
    }


    public void          setOperation(String val)
    {
        operation = val;
        _flags.set(ChangeHistoryProp.OPERATION);
    }


    public void          removeOperation()
    {
        operation = null;
        _flags.clear(ChangeHistoryProp.OPERATION);
    }



    public boolean       hasModTime()
    {
        return has(ChangeHistoryProp.MOD_TIME);
    }


    public Date      getModTime()
    {
        // Like the other getters, this depends only on the MOD_TIME flag that setModTime sets and
        // removeModTime clears.
        if (!hasModTime())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject(
                "41",
                "modTime");
            throw new VgnIllegalStateException(mo);
        }

        return modTime;
    }


    public void          setModTime(Date val)
    {
        modTime = val;
        _flags.set(ChangeHistoryProp.MOD_TIME);
    }


    public void          removeModTime()
    {
        modTime = null;
        _flags.clear(ChangeHistoryProp.MOD_TIME);
    }



    public boolean       hasModComment()
    {
        return has(ChangeHistoryProp.MOD_COMMENT);
    }


    public String      getModComment()
    {
        if (!hasModComment())
        {
            MsgObject mo = VgnUtilMsg.getMsgObject(
                "41",
                "modComment");
            throw new VgnIllegalStateException(mo);
        }

        return modComment;
    }


    public void          setModComment(String val)
    {
        modComment = val;
        _flags.set(ChangeHistoryProp.MOD_COMMENT);
    }


    public void          removeModComment()
    {
        modComment = null;
        _flags.clear(ChangeHistoryProp.MOD_COMMENT);
    }


}

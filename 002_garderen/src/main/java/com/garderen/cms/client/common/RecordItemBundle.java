/*
 * Holds the key, record source id and XML file id on top of ProjectItemBundle, each paired with a
 * bit in the inherited _flags. The generic get, set and remove switch on the property's int value,
 * handle values 28 to 30 here and hand every other value to the superclass. The typed getters
 * throw VgnIllegalStateException until the matching setter has run, and each remove method clears
 * both the field and its bit.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

public class RecordItemBundle
    extends ProjectItemBundle
    implements Serializable, ITranslatableBundle
{

    /**
     * Multi-valued key; RecordItemQuery also reports property 28 as multi-valued.
     */
    private Object key[];
    private ObjectId recordSourceId;
    private ObjectId xmlFileId;

    public RecordItemBundle()
    {
        super(new RecordItemBundleFlags());
    }

    public RecordItemBundle(RecordItemBundleFlags flags)
    {
        super(flags);
    }

    /**
     * A propType that is not an EnumObject fails the cast with ClassCastException before any case
     * is chosen.
     */
    public Object get(IObjectProp propType)
    {
        switch(((EnumObject) propType).getValue())
        {
        case RecordItemProp.KEY_VAL:
            return getKey();

        case RecordItemProp.RECORD_SOURCE_ID_VAL:
            return getRecordSourceId();

        case RecordItemProp.XML_FILE_ID_VAL:
            return getXmlFileId();

        default:
            return super.get(propType);
        }
    }

    /**
     * data is cast to the type each setter takes, so a wrong type throws ClassCastException before
     * the field or flag changes.
     */
    public void set(IObjectProp objectProp, Object data)
    {
        switch(((EnumObject) objectProp).getValue())
        {
        case RecordItemProp.KEY_VAL:
            setKey((Object [])data);
            break;

        case RecordItemProp.RECORD_SOURCE_ID_VAL:
            setRecordSourceId((ObjectId)data);
            break;

        case RecordItemProp.XML_FILE_ID_VAL:
            setXmlFileId((ObjectId)data);
            break;

        default:
            super.set(objectProp, data);
        }
    }

    public void remove(IObjectProp objectProp)
    {
        switch(((EnumObject) objectProp).getValue())
        {
        case RecordItemProp.KEY_VAL:
            removeKey();
            break;

        case RecordItemProp.RECORD_SOURCE_ID_VAL:
            removeRecordSourceId();
            break;

        case RecordItemProp.XML_FILE_ID_VAL:
            removeXmlFileId();
            break;

        default:
            super.remove(objectProp);
        }
    }

    protected IObjectProp getPropInstance(int propVal)
    {
        return RecordItemProp.getInstance(propVal);
    }

    public boolean hasKey()
    {
        return has(RecordItemProp.KEY);
    }

    /**
     * Presence is decided by the flag, not by null: after setKey(null) this returns null, while on
     * a fresh bundle or after removeKey it throws.
     */
    public Object[] getKey()
    {
        if(hasKey() == false)
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "key");
            throw new VgnIllegalStateException(mo);
        }
        return key;
    }

    /**
     * Stores the caller's array reference and marks the key present, even when the reference is
     * null.
     */
    public void setKey(Object aobj[])
    {
        this.key = aobj;
        _flags.set(RecordItemProp.KEY);
    }

    public void removeKey()
    {
        // Field and bit are reset together so that hasKey and getKey agree afterwards.
        this.key = null;
        _flags.clear(RecordItemProp.KEY);
    }

    public boolean hasRecordSourceId()
    {
        return has(RecordItemProp.RECORD_SOURCE_ID);
    }

    /**
     * Same rule as getKey: throws until setRecordSourceId runs, and again after
     * removeRecordSourceId.
     */
    public ObjectId getRecordSourceId()
    {
        if(hasRecordSourceId() == false)
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "recordSourceId");
            throw new VgnIllegalStateException(mo);
        }
        return recordSourceId;
    }

    public void setRecordSourceId(ObjectId objectid)
    {
        this.recordSourceId = objectid;
        _flags.set(RecordItemProp.RECORD_SOURCE_ID);
    }

    public void removeRecordSourceId()
    {
        this.recordSourceId = null;
        _flags.clear(RecordItemProp.RECORD_SOURCE_ID);
    }

    public boolean hasXmlFileId()
    {
        return has(RecordItemProp.XML_FILE_ID);
    }

    /**
     * Same rule as getKey, applied to the XML file id.
     */
    public ObjectId getXmlFileId()
    {
        if(hasXmlFileId() == false)
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("41", "xmlFileId");
            throw new VgnIllegalStateException(mo);
        }
        return xmlFileId;
    }

    public void setXmlFileId(ObjectId objectid)
    {
        this.xmlFileId = objectid;
        _flags.set(RecordItemProp.XML_FILE_ID);
    }

    public void removeXmlFileId()
    {
        this.xmlFileId = null;
        _flags.clear(RecordItemProp.XML_FILE_ID);
    }

}

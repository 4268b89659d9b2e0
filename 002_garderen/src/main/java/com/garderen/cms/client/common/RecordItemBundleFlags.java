/*
 * Flag set whose 31 bits mark which RecordItemProp values a bundle carries. It adds has, set and
 * clear helpers for the key, record source id and XML file id bits, and renders the set bits as
 * names.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class RecordItemBundleFlags
    extends ProjectItemBundleFlags
    implements ITranslatableJavaBean
{

    public RecordItemBundleFlags()
    {
        // 31 matches RecordItemProp.PROP_COUNT, so every value from MIN_VAL to MAX_VAL has a bit.
        super(31, 0);
    }

    public RecordItemBundleFlags(int i)
        throws VgnIllegalArgumentException
    {
        super(31, i);
    }

    public RecordItemBundleFlags(int ai[])
        throws VgnIllegalArgumentException
    {
        super(31, ai);
    }

    protected RecordItemBundleFlags(int i, int j)
        throws VgnIllegalArgumentException
    {
        super(i, j);
    }

    protected RecordItemBundleFlags(int i, int ai[])
        throws VgnIllegalArgumentException
    {
        super(i, ai);
    }

    public boolean hasKey()
    {
        return isSet(RecordItemProp.KEY);
    }

    /**
     * Only marks the bit; RecordItemBundle.setKey is what also stores a value.
     */
    public void setKey()
    {
        set(RecordItemProp.KEY);
    }

    public void clearKey()
    {
        clear(RecordItemProp.KEY);
    }

    public boolean hasRecordSourceId()
    {
        return isSet(RecordItemProp.RECORD_SOURCE_ID);
    }

    public void setRecordSourceId()
    {
        set(RecordItemProp.RECORD_SOURCE_ID);
    }

    public void clearRecordSourceId()
    {
        clear(RecordItemProp.RECORD_SOURCE_ID);
    }

    public boolean hasXmlFileId()
    {
        return isSet(RecordItemProp.XML_FILE_ID);
    }

    public void setXmlFileId()
    {
        set(RecordItemProp.XML_FILE_ID);
    }

    public void clearXmlFileId()
    {
        clear(RecordItemProp.XML_FILE_ID);
    }

    public String toNames()
    {
        StringBuilder buf = new StringBuilder(256);
        // Walks values 0 to MAX_VAL in order, so with bits 12 and 28 set the result is "name,key",
        // and with no bits set it is the empty string.
        for(int i = 0; i <= RecordItemProp.MAX_VAL; i++)
        {
            if(!getFlagBit(i))
                continue;
            if(buf.length() > 0)
                buf.append(',');
            buf.append(RecordItemProp.getInstance(i).toString());
        }

        return buf.toString();
    }
}

/*
 * Holds a content scrub entry, made of an object id, a name and a pending record-source change, as
 * an IOmnibusChunkItem. The constructors and setters all validate through checkNullParam, so an
 * instance built through a public constructor never holds a null field or an empty name.
 */
package com.garderen.as.client.common;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;

public class ContentScrubItem implements IOmnibusChunkItem {
    protected ObjectId mId;
    protected String mName;
    private RecordSourceChange mChangePending;
    
    /**
     * Leaves every field null, so only code inside this class can create such an instance.
     */
    private ContentScrubItem() {}
    
    public ContentScrubItem(ObjectId id, String name, RecordSourceChange rsc) {
        setId(id);
        setName(name);
        setChangePending(rsc);
    }
    
    /**
     * The string is converted by RecordSourceChange.getInstance before it is checked, so a null
     * result from that call is rejected by setChangePending.
     */
    public ContentScrubItem(ObjectId id, String name, String rscStr) {
        setId(id);
        setName(name);
        setChangePending(RecordSourceChange.getInstance(rscStr));
    }
    
    public ObjectId getId() {
        return mId;
    }
    
    public void setId(ObjectId id) {
        checkNullParam(id, "id");
        mId = id;
    }

    public String getName() {
        return mName;
    }
    
    public void setName(String name) {
        checkNullParam(name, "name");
        mName = name;
    }
    
    public void setChangePending(RecordSourceChange cp) {
        checkNullParam(cp, "cp");
        mChangePending = cp;
    }

    public RecordSourceChange getChangePending() {
        return mChangePending;
    }

    /**
     * Dereferences mId and mChangePending directly, which depends on the non-null guarantee that
     * the setters provide.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("ContentScrubItem: ");
        sb.append(" Id=" + mId.toString());
        sb.append(" name=" + mName);
        sb.append(" changePending=" + mChangePending.toString());
        return sb.toString();
    }
    
    // Rejects null parameters and empty strings.
    private static void checkNullParam(Object param, String paramName) {
        if (param == null) {
            MsgObject msg = ClientCommonMsg.getMsgObject("87", paramName);
            throw new VgnIllegalArgumentException(msg);
        } else if ((param instanceof String)) {
            if (((String)param).length() == 0) {
            MsgObject msg = ClientCommonMsg.getMsgObject("87", paramName);
                throw new VgnIllegalArgumentException(msg);
            }
        }
    }

}

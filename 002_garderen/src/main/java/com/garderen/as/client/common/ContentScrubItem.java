/*
 * Holds an object id, a name and a pending record-source change, each checked on entry by
 * checkNullParam, which throws a VgnIllegalArgumentException on null or empty strings. Both public
 * constructors go through the setters, so every value set that way is validated.
 */
package com.garderen.as.client.common;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;

public class ContentScrubItem implements IOmnibusChunkItem
{


    /**
     * Being private, this leaves outside callers only the validating constructors.
     */
    private ContentScrubItem() {}


    public ContentScrubItem(ObjectId id, String name,
            RecordSourceChange rsc) {
        setId(id);
        setName(name);
        setChangePending(rsc);
    }


    /**
     * The string is converted with RecordSourceChange.getInstance first; if that yields null,
     * setChangePending rejects it.
     */
    public ContentScrubItem(ObjectId id, String name,
            String rscStr) {
        setId(id);
        setName(name);
        setChangePending(RecordSourceChange.getInstance(rscStr));
    }


    public ObjectId getId() {
        return mId;
    }


    public void setId(ObjectId id) {
        ContentScrubItem.checkNullParam(id, "id");
        mId = id;
    }


    public String getName() {
        return mName;
    }


    public void setName(String name) {
        ContentScrubItem.checkNullParam(name, "name");
        mName = name;
    }

    public void setChangePending(RecordSourceChange cp) {
        checkNullParam(cp, "cp");
        mChangePending = cp;
    }


    public RecordSourceChange getChangePending() {
        return mChangePending;
    }


    @Override
    public String toString() {
        // Calls toString on mId and mChangePending directly, relying on the setters having kept
        // them non-null.
        StringBuffer sb = new StringBuffer("ContentScrubItem: ");
        sb.append(" Id=" + mId.toString());
        sb.append(" name=" + mName);
        sb.append(" changePending=" + mChangePending.toString());
        return sb.toString();
    }


    protected ObjectId mId;
    protected String mName;
    private RecordSourceChange mChangePending;
    /**
     * Only strings get the length check, so a name of " " passes while "" fails; the parameter
     * name is passed into the message.
     */
    private static void checkNullParam(Object param, String paramName) {
        if ((param == null) ||
            ((param instanceof String) && ((String)param).length() == 0)) {
            MsgObject msg = ClientCommonMsg.getMsgObject("87", paramName);
            throw new VgnIllegalArgumentException(msg);
        }
    }
}

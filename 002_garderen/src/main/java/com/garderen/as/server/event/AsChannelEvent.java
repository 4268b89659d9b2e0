/*
 * Event carrying a channel reference, a list of changed association data and a new-data flag,
 * typed by one of the four channel type strings; its target is the channel id when the reference
 * is usable.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ChannelRef;

import java.util.ArrayList;

public class AsChannelEvent extends AsEvent {

    public static final String CHANNEL_CREATE = "Channel.Create";

    public static final String CHANNEL_UPDATE = "Channel.Update";

    public static final String CHANNEL_DELETE = "Channel.Delete";

    public static final String CHANNEL_MOVE = "Channel.Move";

    /**
     * Raw list that is handed out and replaced by reference; the setter accepts null.
     */
    private ArrayList changedCIAssocData = new ArrayList();
    private boolean    isNew = false;
    private ChannelRef channelRef = new ChannelRef();

    public AsChannelEvent(String eventType) {
        super(eventType);
    }

    public void setChannelRef(ChannelRef id) {
        this.channelRef = id;
    }

    public ChannelRef getChannelRef() {
        return this.channelRef;
    }

    public void setChangedCIAssocData(ArrayList pChangedCIAssocData) {
        this.changedCIAssocData = pChangedCIAssocData;
    }

    public ArrayList getChangedCIAssocData() {
        return this.changedCIAssocData;
    }

    public void setNewCIAssocData(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isNew() {
        return this.isNew;
    }

    @Override
	public String getTarget() {

        // Used when the reference is null or not valid. Because the field starts as a fresh
        // ChannelRef, the result for a never-set reference depends on that object's isValid.
        String target = "glick0";

        if (this.channelRef != null) {
            if (this.channelRef.isValid()) {
                target = this.channelRef.getId();
            }
        }
        return target;
    }
}

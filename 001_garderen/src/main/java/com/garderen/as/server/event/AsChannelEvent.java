/*
 * Describes a channel create, update, delete or move operation. It carries a channel reference, a
 * list of changed association data and a flag set through setNewCIAssocData. The Type enum mirrors
 * the string constants, getTarget names the affected channel, and getData hands the event to a
 * collector.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.util.EnumUtils;

import java.util.ArrayList;
import java.util.Map;

public class AsChannelEvent extends AsEvent {
	public static final String CHANNEL_CREATE = "Channel.Create";
	public static final String CHANNEL_UPDATE = "Channel.Update";
	public static final String CHANNEL_DELETE = "Channel.Delete";
	public static final String CHANNEL_MOVE = "Channel.Move";

	public static enum Type {

		CHANNEL_CREATE("Channel.Create"),
		CHANNEL_DELETE("Channel.Delete"),
		CHANNEL_MOVE("Channel.Move"),
		CHANNEL_UPDATE("Channel.Update");

		private final String typeName;

		/**
		 * Lookup is delegated to EnumUtils.getEnum. toString returns the type string, so for
		 * example CHANNEL_MOVE prints "Channel.Move", the same as the constant of that name.
		 */
		public static Type fromString(String value) {
			return EnumUtils.getEnum(Type.class, value, true);
		}

		private Type(String typeName) {
			this.typeName = typeName;
		}

		public String toString() {
			return this.typeName;
		}
	}

	/**
	 * This is a raw list that starts empty. The setter replaces the reference rather than copying
	 * into it.
	 */
	private ArrayList changedCIAssocData = new ArrayList();
	private boolean isNew = false;
	/**
	 * Starts as a fresh ChannelRef rather than null. getTarget still guards against null because
	 * setChannelRef can store null.
	 */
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

	public String getTarget() {
		// This fixed string is returned when the channel reference is null or not valid. Otherwise
		// the target is the channel's id.
		String target = "glick0";
		if (this.channelRef != null && this.channelRef.isValid()) {
			target = this.channelRef.getId();
		}

		return target;
	}

	/**
	 * Double dispatch: passing this selects the collector's overload for AsChannelEvent, which
	 * decides what data is recorded.
	 */
	public Map<String, Object> getData(AsEventDataCollector dataCollector) {
		return dataCollector.getData(this);
	}
}

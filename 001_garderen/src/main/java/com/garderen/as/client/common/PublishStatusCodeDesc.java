/*
 * Holds how one publish status is shown: a label, an icon message and optional warning and info
 * message lists, each with a has-check to test before reading it.
 */
package com.garderen.as.client.common;

import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.List;

/**
 * This class is a holder for pubstat code desc: a label, an icon URL,
 * and lists of warning and info messages.
 */
public final class PublishStatusCodeDesc {

	private MsgObject label;
	private MsgObject iconURL;
	private List      warn;
	private List      info;
	
	/**
	 * Sets only the label, so hasIconURL, hasWarn and hasInfo return false.
	 */
	public PublishStatusCodeDesc(MsgObject label){
		this.label	= label;	
	}

	public PublishStatusCodeDesc(MsgObject label, MsgObject iconURL, 
								 MsgObject[] warn, MsgObject[] info){
		this.label	= label;
		this.iconURL = iconURL;
		// A null array leaves the list null; otherwise the list is backed by the caller's array.
		if (warn != null)
			this.warn = Arrays.asList(warn);
		if (info != null)
			this.info = Arrays.asList(info);
	}
	
	public final boolean hasLabel(){
		return (label != null);
	}
	
	public final boolean hasIconURL(){
		return (iconURL != null);
	}
	
	public final boolean hasWarn(){
		// Returns false for a null list and for an empty one alike.
		return (warn == null ? false : (warn.size() == 0 ? false : true));
	}
	
	public final boolean hasInfo(){
		return (info == null ? false : (info.size() == 0 ? false : true));
	}
	
	public final MsgObject getLabel(){
		return (label);
	}
	
	public final MsgObject getIconURL(){
		return (iconURL);
	}
	
	public final List getWarn(){
		return (warn);
	}
	
	public final List getInfo(){
		return (info);
	}
}

/*
 * Marks this dispatch tag as a forward by having isForward return true.
 */
package com.garderen.as.ui.common.taglib;

public class VgnForwardTag extends VgnDispatchTag {
	public VgnForwardTag() {
		super();
	}

	public boolean isForward() {
		return true;
	}
}

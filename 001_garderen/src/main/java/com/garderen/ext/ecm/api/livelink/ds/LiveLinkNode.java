package com.garderen.ext.ecm.api.livelink.ds;

import com.garderen.ext.ecm.api.common.ds.ImportNode;
import com.garderen.ext.ecm.api.common.util.Helpers;

import java.util.Map;

/**
 * An import node for a Content Server (LiveLink) document: its size and category attributes.
 */
public class LiveLinkNode extends ImportNode {

	private static final long serialVersionUID = 1L;

	private long fileDataSize;
	private Map<String, Object> customAttrMap;

	public long getFileDataSize() {
		return fileDataSize;
	}

	public void setFileDataSize(long fileDataSize) {
		this.fileDataSize = fileDataSize;
	}

	public Map<String, Object> getCustomAttrMap() {
		return customAttrMap;
	}

	public void setCustomAttrMap(Map<String, Object> customAttrMap) {
		this.customAttrMap = customAttrMap;
	}

	@Override
	public String toString() {
		return Helpers.getToString(this);
	}
}

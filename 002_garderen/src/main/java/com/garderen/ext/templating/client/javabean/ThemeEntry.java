package com.garderen.ext.templating.client.javabean;

import java.io.Serializable;

/**
 * Serializable record of a theme file entry. The only constructor sets every field, so the -1 and
 * null initializers never survive construction.
 */
public class ThemeEntry implements Serializable{
    String staticFileId = null;
	int seqId = -1;
	String friendlyId = null;
	String path = null;

    
	/**
	 * The fileId argument is stored as staticFileId.
	 */
	public ThemeEntry(String fileId, int seqId, String friendlyId, String path) {
		this.staticFileId = fileId;
		this.seqId = seqId;
		this.path = path;
		this.friendlyId = friendlyId;
	}
	
	/**
	 * @return Returns the seqId.
	 */
	public int getSeqId() {
		return seqId;
	}
	/**
	 * @param seqId The seqId to set.
	 */
	public void setSeqId(int seqId) {
		this.seqId = seqId;
	}
	/**
	 * @return Returns the staticFileId.
	 */
    public String getStaticFileId() {
        return staticFileId;
    }
    /**
     * @param staticFileId The staticFileId to set.
     */
    public void setStaticFileId(String staticFileId) {
        this.staticFileId = staticFileId;
    }
    /**
     * @return Returns the friendlyId.
     */
    public String getFriendlyId() {
        return friendlyId;
    }
    /**
     * @param friendlyId The friendlyId to set.
     */
    public void setFriendlyId(String friendlyId) {
        this.friendlyId = friendlyId;
    }
    /**
	 * @return Returns the path.
	 */
	public String getPath() {
		return path;
	}
	/**
	 * @param path The path to set.
	 */
	public void setPath(String path) {
		this.path = path;
	}
}

/*
 * Holds one rendition of a media item: its ids, paths and URLs, pixel size, timing and encoding
 * values, status and an optional content stream. Each field has only a plain getter and setter,
 * with no checks or conversions, so a getter returns exactly what was last set, or the field's
 * default. WMMObject keeps a list of these in its formats field.
 */
package com.garderen.wmm.bean;

import java.io.InputStream;
import java.io.Serializable;

public class WMMFormat implements Serializable {   
	
    private String mediaId = null;
    private String mediaFormatId = null;
    
    private String formatPathURL = null; 
    private String formatPath = null;
    private String formatURL = null;
    /**
     * Primitive ints start at 0, not null, so a reader cannot tell an unset size from a real 0
     * without checking other fields.
     */
    private int height = 0;
    private int width = 0;
    private String systemstatus=null;
    /**
     * Only the stream reference is stored. Whoever reads from it consumes it for every holder of
     * this object, and closing it is left to the code that opened it.
     */
    private InputStream sourceContent=null;
    private String sourceurl=null;
    private String cdnurl=null;
    /**
     * Duration, bitrate, encoding and file size are kept as text exactly as set; nothing here
     * parses them or checks their range.
     */
    private String duration=null;
    private String bitrate=null;
    private String encoding=null; 
    private String mediaformattype=null;
    private String deviceclasstype=null;
    private String sourceFileName=null;
    private String remoteid=null;
    /**
     * Bit depth is a String here but an Integer on WMMObject, so moving the value between the two
     * needs an explicit conversion and a null check.
     */
    private String bitdepth=null;
    private String filesize=null;
	/**
	 * Has no initializer, unlike the other fields, but Java still defaults it to null, so it
	 * behaves the same as them.
	 */
	private String formatDisplayName;
    
   
    
    public String getMediaId() {
		return mediaId;
	}
	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}
	public String getMediaFormatId() {
		return mediaFormatId;
	}
	public void setMediaFormatId(String mediaFormatId) {
		this.mediaFormatId = mediaFormatId;
	}
	public String getFormatPathURL() {
		return formatPathURL;
	}
	public void setFormatPathURL(String formatPathURL) {
		this.formatPathURL = formatPathURL;
	}
	public String getFormatPath() {
		return formatPath;
	}
	public void setFormatPath(String formatPath) {
		this.formatPath = formatPath;
	}
	public String getFormatURL() {
		return formatURL;
	}
	public void setFormatURL(String formatURL) {
		this.formatURL = formatURL;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public String getSystemstatus() {
		return systemstatus;
	}
	public void setSystemstatus(String systemstatus) {
		this.systemstatus = systemstatus;
	}
	public InputStream getSourceContent() {
		return sourceContent;
	}
	public void setSourceContent(InputStream sourceContent) {
		this.sourceContent = sourceContent;
	}
	public String getSourceurl() {
		return sourceurl;
	}
	public void setSourceurl(String sourceurl) {
		this.sourceurl = sourceurl;
	}
	public String getCdnurl() {
		return cdnurl;
	}
	public void setCdnurl(String cdnurl) {
		this.cdnurl = cdnurl;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getBitrate() {
		return bitrate;
	}
	public void setBitrate(String bitrate) {
		this.bitrate = bitrate;
	}
	public String getEncoding() {
		return encoding;
	}
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
	public String getMediaformattype() {
		return mediaformattype;
	}
	public void setMediaformattype(String mediaformattype) {
		this.mediaformattype = mediaformattype;
	}
	public String getDeviceclasstype() {
		return deviceclasstype;
	}
	public void setDeviceclasstype(String deviceclasstype) {
		this.deviceclasstype = deviceclasstype;
	}
	public String getSourceFileName() {
		return sourceFileName;
	}
	public void setSourceFileName(String sourceFileName) {
		this.sourceFileName = sourceFileName;
	}
	public String getRemoteid() {
		return remoteid;
	}
	public void setRemoteid(String remoteid) {
		this.remoteid = remoteid;
	}
	public String getBitdepth() {
		return bitdepth;
	}
	public void setBitdepth(String bitdepth) {
		this.bitdepth = bitdepth;
	}
	public String getFilesize() {
		return filesize;
	}
	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}
	public String getFormatDisplayName() {
		return formatDisplayName;
	}
	public void setFormatDisplayName(String formatDisplayName) {
		this.formatDisplayName = formatDisplayName;
	}    
}

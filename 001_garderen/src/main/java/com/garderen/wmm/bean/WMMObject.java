/*
 * Carries one media item through the application: descriptive text, source content in several
 * forms (an uploaded part, a stream, base64 text or a URL), size and timing values, audit fields,
 * placement paths and category, label and channel ids. Data for extra renditions arrives in two
 * shapes: per-field lists such as formatFilename and formatBitrate, filled through their add
 * methods, and a list of WMMFormat objects in formats. Nothing in this class links the per-field
 * lists to one another or to formats, so any pairing by index is up to the callers. Getters hand
 * out the live collections, and setters swap in whatever reference they are given. Only
 * implementationtype and the list and map fields have starting values; every other object field
 * starts as null.
 */
package com.garderen.wmm.bean;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

public class WMMObject implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps the serialized class version the same even when members
	 * change, so the JVM does not compute a new value from the class shape.
	 */
	private static final long serialVersionUID = -5465679252723208134L;
	
	private String id;
	private String title;
	private String description;
	private String mediatype;
	private String mediaclasstype;
	/**
	 * Despite its name this holds an uploaded part, not a path; thumbnailfilename and
	 * thumbnailbase64 hold the name and content as text.
	 */
	private MultipartFile thumbnailpath;
	private String thumbnailfilename;
	private String thumbnailbase64;
 
	private String mimetype;
    private MultipartFile sourcedata;
 	/**
 	 * The stream is stored by reference only, so reading it drains it for every holder of this
 	 * object.
 	 */
 	private InputStream sourcestream; 
 	private String sourcebase64;
 	private String sourcePathURL;
 	private String filename;
 	private String sourceurl;
 	private String cdnurl;
	/**
	 * Integer rather than int, so null means no rating was set; unboxing a null rating into an int
	 * throws a NullPointerException.
	 */
	private Integer rating;
	private String copyright;
	private String ownersource;
	private String externalid;
	private String filesize;
	/**
	 * Width and height are Integer here but int on WMMFormat. Copying a null value into a
	 * WMMFormat setter throws a NullPointerException when it is unboxed, while copying back turns
	 * an unset 0 into a real 0.
	 */
	private Integer width;
	private Integer height;
	/**
	 * Bit depth is an Integer here but a String on WMMFormat; for example, 8 must become "8" on
	 * the way over, and parsing the text back can fail on input that is not a number.
	 */
	private Integer bitdepth;
	private String filemetadata;
	private String caption;
	private String alttext;
	private String duration;
	private String bitrate;
	private String encoding;
	private MultipartFile config;
	private String configfilename;
	private String configbase64;
	private String publisher;
	private String createdby;
	/**
	 * Date objects are mutable and are stored and returned by reference, so changing the returned
	 * Date changes this object's timestamp too.
	 */
	private Date createdon;
	private String modifiedby;
	private Date  modifiedon;
	private String statusid;
	private String locale;
	private String projectPath;
	private Integer videoduration;
	/**
	 * Boolean allows three states: null, true and false. A test such as if (getFormUpload())
	 * throws a NullPointerException while it is unset.
	 */
	private Boolean formUpload;
	private String tags;
	private String uploadTestFlag;
	private String uploadTestFile;
	private String uploadTestFileName;
	private String vcmdata;
	private String systemstatus;
	/**
	 * The only scalar field given a starting value; it reads "standard" until a setter replaces
	 * it, and setting null clears it.
	 */
	private String implementationtype = "standard";
	private String remoteid;
    private String staticFileId;
	private String mode;
	private String translationGroupId;
	
	/**
	 * Every list starts empty, so the add methods work on a new object without a null check. After
	 * a setter puts null in place, the matching add method throws a NullPointerException.
	 */
	private List<MultipartFile> formatSourcePath = new ArrayList<MultipartFile>();
	
	/**
	 * This list has no add method, so callers fill it through the list that getFormatSourceStream
	 * returns or replace it with setFormatSourceStream.
	 */
	private List<InputStream> formatSourceStream = new ArrayList<InputStream>(); 
	private List<String> formatSourceBase64 = new ArrayList<String>();
	private List<String> formatFilename = new ArrayList<String>();  
	private List<String> formatSize = new ArrayList<String>();
	private List<String> formatSourceURL = new ArrayList<String>();
	private List<String> formatCdnURL = new ArrayList<String>();	
	private List<String> formatDuration = new ArrayList<String>();
	private List<String> formatEncoding = new ArrayList<String>();
	private List<String> formatBitrate = new ArrayList<String>();
	private List<String> formatImageFormat = new ArrayList<String>();
	private List<String> formatTargetDevice = new ArrayList<String>();
	/**
	 * This list also has no add method; it is filled only through its getter's live list or by
	 * setFormatId.
	 */
	private List<String> formatId = new ArrayList<String>();
	/**
	 * Name, value and key for custom fields are three separate lists with no shared index or size
	 * check, so a missing add call shifts every later entry out of step.
	 */
	private List<String> customFieldName = new ArrayList<String>();
	private List<String> customFieldValue = new ArrayList<String>();
	private List<String> customFieldKey = new ArrayList<String>();
	
	/**
	 * Keeps whole WMMFormat objects, separate from the per-field format lists above; filling one
	 * does not fill the other.
	 */
	private List<WMMFormat>	formats = new ArrayList<WMMFormat>();
	
	/**
	 * A HashMap allows one null key and null values, and its iteration order is not defined, so
	 * callers cannot rely on the order of attributes.
	 */
	private Map<String, Object> attrMap = new HashMap<String, Object>();
	/**
	 * Given an explicit null like the other fields, so reading it before any set returns null.
	 */
	private String staticFilePlacementPath = null;
	private String staticFileProjectPath = null;
	private String selectedAutomation;
	private String categoryIds;
	private String labelIds;
	private String channelIds;
	private String sourcepath;
	private String mediastore;
    /**
     * Publish and unpublish dates are kept as text, unlike createdon and modifiedon, and nothing
     * here parses or checks their format.
     */
    private String publishDate;
    private String unpublishDate;
	
	
	public String getStaticFileId() {
		return staticFileId;
	}
	public void setStaticFileId(String staticFileId) {
		this.staticFileId = staticFileId;
	}

	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	
	
	public String getCategoryIds() {
		return categoryIds;
	}
	public void setCategoryIds(String categoryIds) {
		this.categoryIds = categoryIds;
	}
	public String getLabelIds() {
		return labelIds;
	}
	public void setLabelIds(String labelIds) {
		this.labelIds = labelIds;
	}
	public String getChannelIds() {
		return channelIds;
	}
	public void setChannelIds(String channelIds) {
		this.channelIds = channelIds;
	}
	public String getSourcepath() {
		return sourcepath;
	}
	public void setSourcepath(String sourcepath) {
		this.sourcepath = sourcepath;
	}
	public String getSelectedAutomation() {
		return selectedAutomation;
	}
	public void setSelectedAutomation(String selectedAutomation) {
		this.selectedAutomation = selectedAutomation;
	}
	public String getPublishDate() {
		return publishDate;
	}
	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}
	public String getUnpublishDate() {
		return unpublishDate;
	}
	public void setUnpublishDate(String unpublishDate) {
		this.unpublishDate = unpublishDate;
	}
	public String getMediastore() {
		return mediastore;
	}
	public void setMediastore(String mediastore) {
		this.mediastore = mediastore;
	}
	public String getTags() {
		return tags;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	public String getProjectPath() {
		return projectPath;
	}
	public void setProjectPath(String projectPath) {
		this.projectPath = projectPath;
	}
	/**
	 * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
	 * object.
	 */
	public List<String> getFormatEncoding() {
		return formatEncoding;
	}
	/**
	 * Stores the given reference as is; a list that cannot be modified makes addFormatEncoding
	 * throw UnsupportedOperationException, and null makes it throw a NullPointerException.
	 */
	public void setFormatEncoding(List<String> formatEncoding) {
		this.formatEncoding = formatEncoding;
	}
	/**
	 * Appends to the end, so entries keep the order of the calls; duplicates and nulls are kept
	 * because ArrayList accepts both.
	 */
	public void addFormatEncoding(String newEncoding) {
		this.formatEncoding.add(newEncoding);
	}
	public List<String> getFormatBitrate() {
		return formatBitrate;
	}
	public void setFormatBitrate(List<String> formatBitrate) {
		this.formatBitrate = formatBitrate;
	}
	public List<String> getFormatDuration() {
		return formatDuration;
	}
	public void setFormatDuration(List<String> formatDuration) {
		this.formatDuration = formatDuration;
	}
	public void addFormatDuration(String fmtDuration) {
		this.formatDuration.add(fmtDuration);
	}
	/**
	 * The list for uploaded format parts starts empty, so this append works on a new object; after
	 * setFormatSourcePath(null) it throws a NullPointerException.
	 */
	public void addFormatSourcePath(MultipartFile newSourcePath) {
		this.formatSourcePath.add(newSourcePath);
	}
	/**
	 * Returns the live list, the only way to add streams without replacing the whole list.
	 */
	public List<InputStream> getFormatSourceStream() {
		return formatSourceStream;
	}
	public void setFormatSourceStream(List<InputStream> formatSourceStream) {
		this.formatSourceStream = formatSourceStream;
	}
	public void addFormatSourceURL(String newSourceURL) {
		this.formatSourceURL.add(newSourceURL);
	}
	public void addFormatCdnURL(String newcdnurl) {
		this.formatCdnURL.add(newcdnurl);
	}
	public void addFormatBitrate(String newBitrate) {
		this.formatBitrate.add(newBitrate);
	}
	public void addFormatImageFormat(String newImageFormat) {
		this.formatImageFormat.add(newImageFormat);
	}
	public void addFormatTargetDevice(String newTargetDevice) {
		this.formatTargetDevice.add(newTargetDevice);
	}
	public void addCustomFieldName(String newFieldName) {
		this.customFieldName.add(newFieldName);
	}
	public void addCustomFieldValue(String newFieldValue) {
		this.customFieldValue.add(newFieldValue);
	}
	public void addCustomFieldKey(String newFieldKey) {
		this.customFieldKey.add(newFieldKey);
	}
	/**
	 * Like the other list getters, this exposes the stored list, so changes made through it show
	 * up in later reads.
	 */
	public List<MultipartFile> getFormatSourcePath() {
		return formatSourcePath;
	}
	public void setFormatSourcePath(List<MultipartFile> formatSourcePath) {
		this.formatSourcePath = formatSourcePath;
	}
	public List<String> getCustomFieldKey() {
		return customFieldKey;
	}
	public void setCustomFieldKey(List<String> customFieldKey) {
		this.customFieldKey = customFieldKey;
	}
	public List<String> getCustomFieldValue() {
		return customFieldValue;
	}
	public void setCustomFieldValue(List<String> customFieldValue) {
		this.customFieldValue = customFieldValue;
	}
	public List<String> getCustomFieldName() {
		return customFieldName;
	}
	public void setCustomFieldName(List<String> customFieldName) {
		this.customFieldName = customFieldName;
	}
	public List<String> getFormatTargetDevice() {
		return formatTargetDevice;
	}
	public void setFormatTargetDevice(List<String> formatTargetDevice) {
		this.formatTargetDevice = formatTargetDevice;
	}
	public List<String> getFormatImageFormat() {
		return formatImageFormat;
	}
	public void setFormatImageFormat(List<String> formatImageFormat) {
		this.formatImageFormat = formatImageFormat;
	}
	public List<String> getFormatCdnURL() {
		return formatCdnURL;
	}
	public void setFormatCdnURL(List<String> formatCdnURL) {
		this.formatCdnURL = formatCdnURL;
	}
	public List<String> getFormatSourceURL() {
		return formatSourceURL;
	}
	public void setFormatSourceURL(List<String> formatSourceURL) {
		this.formatSourceURL = formatSourceURL;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getMediatype() {
		return mediatype;
	}
	public void setMediatype(String mediatype) {
		this.mediatype = mediatype;
	}
	public String getMediaclasstype() {
		return mediaclasstype;
	}
	public void setMediaclasstype(String mediaclasstype) {
		this.mediaclasstype = mediaclasstype;
	}
	public String getMimetype() {
		return mimetype;
	}
	public void setMimetype(String mimetype) {
		this.mimetype = mimetype;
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
	public Integer getRating() {
		return rating;
	}
	public void setRating(Integer rating) {
		this.rating = rating;
	}
	public String getCopyright() {
		return copyright;
	}
	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}
	public String getOwnersource() {
		return ownersource;
	}
	public void setOwnersource(String ownersource) {
		this.ownersource = ownersource;
	}
	public String getExternalid() {
		return externalid;
	}
	public void setExternalid(String externalid) {
		this.externalid = externalid;
	}
	public String getFilesize() {
		return filesize;
	}
	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}
	public Integer getWidth() {
		return width;
	}
	public void setWidth(Integer width) {
		this.width = width;
	}
	public Integer getHeight() {
		return height;
	}
	public void setHeight(Integer height) {
		this.height = height;
	}
	public Integer getBitdepth() {
		return bitdepth;
	}
	public void setBitdepth(Integer bitdepth) {
		this.bitdepth = bitdepth;
	}

	public Boolean getFormUpload() {
		return formUpload;
	}
	public void setFormUpload(Boolean formUpload) {
		this.formUpload = formUpload;
	}
	public String getFilemetadata() {
		return filemetadata;
	}
	public void setFilemetadata(String filemetadata) {
		this.filemetadata = filemetadata;
	}
	public String getCaption() {
		return caption;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public String getAlttext() {
		return alttext;
	}
	public void setAlttext(String alttext) {
		this.alttext = alttext;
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

	public MultipartFile getConfig() {
		return config;
	}
	public void setConfig(MultipartFile config) {
		this.config = config;
	}
	public String getPublisher() {
		return publisher;
	}
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	public String getCreatedby() {
		return createdby;
	}
	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}
	/**
	 * Hands out the stored Date itself; a caller that needs a fixed timestamp must copy it.
	 */
	public Date getCreatedon() {
		return createdon;
	}
	/**
	 * Keeps the caller's Date instance, so later changes the caller makes to that Date show up
	 * here as well.
	 */
	public void setCreatedon(Date createdon) {
		this.createdon = createdon;
	}
	public String getModifiedby() {
		return modifiedby;
	}
	public void setModifiedby(String modifiedby) {
		this.modifiedby = modifiedby;
	}
	public Date getModifiedon() {
		return modifiedon;
	}
	public void setModifiedon(Date modifiedon) {
		this.modifiedon = modifiedon;
	}
	public String getStatusid() {
		return statusid;
	}
	public void setStatusid(String statusid) {
		this.statusid = statusid;
	}
	public String getLocale() {
		return locale;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
	public MultipartFile getThumbnailpath() {
		return thumbnailpath;
	}
	public void setThumbnailpath(MultipartFile thumbnailpath) {
		this.thumbnailpath = thumbnailpath;
	}

	public InputStream getSourcestream() {
		return sourcestream;
	}
	public void setSourcestream(InputStream sourcestream) {
		this.sourcestream = sourcestream;
	}
	public MultipartFile getSourcedata() {
		return sourcedata;
	}
	public void setSourcedata(MultipartFile sourcedata) {
		this.sourcedata = sourcedata;
	}
	public String getThumbnailfilename() {
		return thumbnailfilename;
	}
	public void setThumbnailfilename(String thumbnailfilename) {
		this.thumbnailfilename = thumbnailfilename;
	}
	
	public String getThumbnailbase64() {
		return thumbnailbase64;
	}
	public void setThumbnailbase64(String thumbnailbase64) {
		this.thumbnailbase64 = thumbnailbase64;
	}
	public String getSourcebase64() {
		return sourcebase64;
	}
	public void setSourcebase64(String sourcebase64) {
		this.sourcebase64 = sourcebase64;
	}
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	 
	public String getConfigfilename() {
		return configfilename;
	}
	public void setConfigfilename(String configfilename) {
		this.configfilename = configfilename;
	}
	public String getConfigbase64() {
		return configbase64;
	}
	public void setConfigbase64(String configbase64) {
		this.configbase64 = configbase64;
	}
	public List<String> getFormatSourceBase64() {
		return formatSourceBase64;
	}
	public void setFormatSourceBase64(List<String> formatSourceBase64) {
		this.formatSourceBase64 = formatSourceBase64;
	}
	public void addFormatSourceBase64(String base64String) {
		this.formatSourceBase64.add(base64String);
	}
	
	public List<String> getFormatFilename() {
		return formatFilename;
	}
	public void setFormatFilename(List<String> formatFilename) {
		this.formatFilename = formatFilename;
	}
	public void addFormatFilename(String formatFileName) {
		this.formatFilename.add(formatFileName);
	}
	public List<String> getFormatSize() {
		return formatSize;
	}
	public void setFormatSize(List<String> formatSize) {
		this.formatSize = formatSize;
	}
	public void addFormatSize(String fmtSize) {
		this.formatSize.add(fmtSize);
	}
	public String getUploadTestFlag() {
		return uploadTestFlag;
	}
	public void setUploadTestFlag(String uploadTestFlag) {
		this.uploadTestFlag = uploadTestFlag;
	}
	public String getUploadTestFile() {
		return uploadTestFile;
	}
	public void setUploadTestFile(String uploadTestFile) {
		this.uploadTestFile = uploadTestFile;
	}
	public String getUploadTestFileName() {
		return uploadTestFileName;
	}
	public void setUploadTestFileName(String uploadTestFileName) {
		this.uploadTestFileName = uploadTestFileName;
	}

	public Integer getVideoduration() {
		return videoduration;
	}
	public void setVideoduration(Integer videoduration) {
		this.videoduration = videoduration;
	}
	public String getSourcePathURL() {
		return sourcePathURL;
	}
	public void setSourcePathURL(String sourcePathURL) {
		this.sourcePathURL = sourcePathURL;
	}
	
	  
	/**
	 * The live list is returned, so WMMFormat entries can be added to the result directly.
	 */
	public List<WMMFormat> getFormats() {
		return formats;
	}
	/**
	 * Replaces the whole list; the list it held before is no longer referenced by this object.
	 */
	public void setFormats(List<WMMFormat> formats) {
		this.formats = formats;
	}
	 
	public String getVcmdata() {
		return vcmdata;
	}
	public void setVcmdata(String vcmdata) {
		this.vcmdata = vcmdata;
	}
	public String getSystemstatus() {
		return systemstatus;
	}
	public void setSystemstatus(String systemstatus) {
		this.systemstatus = systemstatus;
	}
	public String getImplementationtype() {
		return implementationtype;
	}
	public void setImplementationtype(String implementationtype) {
		this.implementationtype = implementationtype;
	}
	public String getRemoteid() {
		return remoteid;
	}
	public void setRemoteid(String remoteid) {
		this.remoteid = remoteid;
	}
	

	public List<String> getFormatId() {
		return formatId;
	}
	public void setFormatId(List<String> formatId) {
		this.formatId = formatId;
	}
	public String getStaticFilePlacementPath() {
		return staticFilePlacementPath;
	}
	public void setStaticFilePlacementPath(String staticFilePlacementPath) {
		this.staticFilePlacementPath = staticFilePlacementPath;
	}	
	public String getStaticFileProjectPath() {
		return staticFileProjectPath;
	}
	public void setStaticFileProjectPath(String staticFileProjectPath) {
		this.staticFileProjectPath = staticFileProjectPath;
	}
	/**
	 * Returns the stored map, so puts and removes made by callers change this object's attributes.
	 */
	public Map<String, Object> getAttrMap() {
		return attrMap;
	}
	/**
	 * Setting null removes the map entirely, and a later getAttrMap().put then throws a
	 * NullPointerException.
	 */
	public void setAttrMap(Map<String, Object> attrMap) {
		this.attrMap = attrMap;
	}
	
	/**
	 * A primitive boolean, so it reads false until set and cannot be null, unlike formUpload.
	 */
	private boolean useWmmItemFileNameAsFormatName = false;
	
	/**
	 * Uses the is prefix, as JavaBeans do for primitive boolean properties, while the Boolean
	 * formUpload uses get.
	 */
	public boolean isUseWmmItemFileNameAsFormatName() {
		return useWmmItemFileNameAsFormatName;
	}
	
	public void setUseWmmItemFileNameAsFormatName(boolean useWmmItemFileNameAsFormatName) {
		this.useWmmItemFileNameAsFormatName = useWmmItemFileNameAsFormatName;
	}
	
	/**
	 * Plain accessor with no default; returns null until setTranslationGroupId is called.
	 */
	public String getTranslationGroupId() {
		return translationGroupId;
	}
	
	public void setTranslationGroupId(String translationGroupId) {
		this.translationGroupId = translationGroupId;
	}

	
	
}

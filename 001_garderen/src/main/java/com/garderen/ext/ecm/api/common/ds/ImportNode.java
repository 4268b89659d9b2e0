package com.garderen.ext.ecm.api.common.ds;

import com.garderen.ext.ecm.api.common.util.Helpers;

import java.util.Locale;

/**
 * A node with what the content creation service needs to import it: destination, mapping, options and the binary attachment.
 */
public class ImportNode extends Node {

	private static final long serialVersionUID = 1L;

	private String folderPath;
	private String channelId;
	private String importType;
	private String vgnEcmSourceIdentifier;
	private String destinationObjId;
	private String remoteId;
	private String importedAsCT;
	private String automationId;
	private String language;
	private Locale locale;
	private String translationGroupId;
	private String mimeType;
	private String fileExtension;
	private String contentData;
	private Attachment attachment = new Attachment();

	public String getFolderPath() {
		return folderPath;
	}

	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getImportType() {
		return importType;
	}

	public void setImportType(String importType) {
		this.importType = importType;
	}

	public String getVgnEcmSourceIdentifier() {
		return vgnEcmSourceIdentifier;
	}

	public void setVgnEcmSourceIdentifier(String vgnEcmSourceIdentifier) {
		this.vgnEcmSourceIdentifier = vgnEcmSourceIdentifier;
	}

	public String getDestinationObjId() {
		return destinationObjId;
	}

	public void setDestinationObjId(String destinationObjId) {
		this.destinationObjId = destinationObjId;
	}

	public String getRemoteId() {
		return remoteId;
	}

	public void setRemoteId(String remoteId) {
		this.remoteId = remoteId;
	}

	public String getImportedAsCT() {
		return importedAsCT;
	}

	public void setImportedAsCT(String importedAsCT) {
		this.importedAsCT = importedAsCT;
	}

	public String getAutomationId() {
		return automationId;
	}

	public void setAutomationId(String automationId) {
		this.automationId = automationId;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public String getTranslationGroupId() {
		return translationGroupId;
	}

	public void setTranslationGroupId(String translationGroupId) {
		this.translationGroupId = translationGroupId;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	public String getContentData() {
		return contentData;
	}

	public void setContentData(String contentData) {
		this.contentData = contentData;
	}

	/** Never null: every node carries one attachment. */
	public Attachment getAttachment() {
		return attachment;
	}

	@Override
	public String toString() {
		return Helpers.getToString(this);
	}
}

package com.garderen.as.client.javabean;

/**
 *
 * This class specifies what to include when exporting objects to XML.
 *
 */
public class ExportXMLControl extends com.garderen.util.ExportXMLControl
		implements IExportXMLControl {
	/**
	 * The parent class has the same simple name, so it is named with its full package. Every
	 * inclusion flag starts true except system metadata.
	 */
	private boolean processACLs_ = true;
	private boolean processChannelAssocs_ = true;
	private boolean processSchedulingDates_ = true;
	private boolean processClassifications_ = true;
	private boolean processSiteSegmentProfiles_ = true;
	private boolean processObjectLabelAssocs_ = true;
	/**
	 * System metadata is left out unless a caller turns this on.
	 */
	private boolean processSystemMetadata_ = false;

	/**
	 * Controls inclusion of object ACLs
	 */
	public void setProcessACLs(boolean processACLs) {
		processACLs_ = processACLs;
	}

	/**
	 * Controls inclusion of object ACLs
	 */
	public boolean getProcessACLs() {
		return processACLs_;
	}

	/**
	 * Controls inclusion of channel assocs
	 */
	public void setProcessChannelAssocs(boolean processChannelAssocs) {
		processChannelAssocs_ = processChannelAssocs;
	}

	/**
	 * Controls inclusion of channel assocs
	 */
	public boolean getProcessChannelAssocs() {
		return processChannelAssocs_;
	}

	/**
	 * Controls inclusion of scheduling dates
	 */
	public void setProcessSchedulingDates(boolean processSchedulingDates) {
		processSchedulingDates_ = processSchedulingDates;
	}

	/**
	 * Controls inclusion of scheduling dates
	 */
	public boolean getProcessSchedulingDates() {
		return processSchedulingDates_;
	}

	/**
	 * Controls inclusion of classifications
	 */
	public boolean getProcessClassifications() {
		return processClassifications_;
	}

	/**
	 * Controls inclusion of classifications
	 */
	public void setProcessClassifications(boolean processClassifications) {
		processClassifications_ = processClassifications;
	}

	/**
	 * Controls inclusion of site segment profiles
	 */
	public boolean getProcessSiteSegmentProfiles() {
		return processSiteSegmentProfiles_;
	}

	/**
	 * Controls inclusion of site segment profiles
	 */
	public void setProcessSiteSegmentProfiles(boolean processSiteSegmentProfiles) {
		processSiteSegmentProfiles_ = processSiteSegmentProfiles;
	}

	/**
	 * Controls inclusion of object label assocs
	 */
	public boolean getProcessObjectLabelAssocs() {
		return processObjectLabelAssocs_;
	}

	/**
	 * Controls inclusion of object label assocs
	 */
	public void setProcessObjectLabelAssocs(boolean processObjectLabelAssocs) {
		processObjectLabelAssocs_ = processObjectLabelAssocs;
	}

	// System metadata settings
	public boolean getProcessSystemMetadata() {
		return processSystemMetadata_;
	}

	public void setProcessSystemMetadata(boolean processSystemMetadata) {
		processSystemMetadata_ = processSystemMetadata;
	}
}

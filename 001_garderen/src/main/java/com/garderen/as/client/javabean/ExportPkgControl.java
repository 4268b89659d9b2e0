/*
 * Holds the switches for a package export and writes them out as one self-closing exportPkgControl
 * XML element. Callers set flags through the paired getters and setters, then call write. write
 * opens the tag, lets the parent class write its part inside that opening tag, and appends one
 * attribute per flag in a fixed order. The flags are plain per-instance fields with no validation,
 * so they may be set in any order before write.
 */
package com.garderen.as.client.javabean;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

/**
 * Because the class is Serializable, every non-transient field below becomes part of its
 * serialized form.
 */
public class ExportPkgControl extends ImportExportPkgControl implements IExportXMLControl,
		Serializable {

	/**
	 * A new instance has the association, sub-item, project-content and reference flags set to
	 * true. Package-file output, label membership in either direction, static-file exclusion and
	 * system metadata start false. With the defaults, write therefore emits, for example,
	 * subChannels="true" and objectLabelMembers="false".
	 */
	private boolean exportForPackageFile_ = false;
	private boolean processChannelAssocs_ = true;
	private boolean processSubChannels_ = true;
	private boolean processContentTypeRefs_ = true;
	private boolean processProjectContent_ = true;
	private boolean processSubProjects_ = true;
	private boolean processSubPreferences_ = true;
	private boolean processContentReferences_ = true;
	private boolean processObjectLabelAssocs_ = true;
	private boolean processSubObjectLabels_ = true;
	private boolean processObjectLabelMembers_ = false;
	private boolean processMemberObjectLabels_ = false;
	private boolean processSystemMetadata_ = false;
	/**
	 * This field is never null: it starts empty, and setNamespacePrefix turns a null argument into
	 * the empty string, so callers of getNamespacePrefix need no null check.
	 */
	private String namespacePrefix_ = "";
	private boolean processExcludeSFContent_ = false;

	public void setExportForPackageFile(boolean exportForPackageFile) {
		exportForPackageFile_ = exportForPackageFile;
	}

	public boolean getExportForPackageFile() {
		return exportForPackageFile_;
	}

	public boolean getProcessChannelAssocs() {
		return processChannelAssocs_;
	}

	public void setProcessChannelAssocs(boolean processChannelAssocs) {
		processChannelAssocs_ = processChannelAssocs;
	}

	public boolean getProcessSubChannels() {
		return processSubChannels_;
	}

	public void setProcessSubChannels(boolean processSubChannels) {
		processSubChannels_ = processSubChannels;
	}

	public boolean getProcessContentTypeRefs() {
		return processContentTypeRefs_;
	}

	public void setProcessContentTypeRefs(boolean processContentTypeRefs) {
		processContentTypeRefs_ = processContentTypeRefs;
	}

	public boolean getProcessProjectContent() {
		return processProjectContent_;
	}

	public void setProcessProjectContent(boolean processProjectContent) {
		processProjectContent_ = processProjectContent;
	}

	public boolean getProcessSubProjects() {
		return processSubProjects_;
	}

	public void setProcessSubPreferences(boolean processSubPreferences) {
		processSubPreferences_ = processSubPreferences;
	}

	public boolean getProcessSubPreferences() {
		return processSubPreferences_;
	}

	public void setProcessSubProjects(boolean processSubProjects) {
		processSubProjects_ = processSubProjects;
	}

	public boolean getProcessContentReferences() {
		return processContentReferences_;
	}

	public void setProcessContentReferences(boolean processContentReferences) {
		processContentReferences_ = processContentReferences;
	}

	// Object label settings
	public boolean getProcessObjectLabelAssocs() {
		return processObjectLabelAssocs_;
	}

	public void setProcessObjectLabelAssocs(boolean processObjectLabelAssocs) {
		processObjectLabelAssocs_ = processObjectLabelAssocs;
	}

	public boolean getProcessSubObjectLabels() {
		return processSubObjectLabels_;
	}

	public void setProcessSubObjectLabels(boolean processSubObjectLabels) {
		processSubObjectLabels_ = processSubObjectLabels;
	}

	public boolean getProcessObjectLabelMembers() {
		return processObjectLabelMembers_;
	}

	public void setProcessObjectLabelMembers(boolean processObjectLabelMembers) {
		processObjectLabelMembers_ = processObjectLabelMembers;
	}

	public boolean getProcessMemberObjectLabels() {
		return processMemberObjectLabels_;
	}

	public void setProcessMemberObjectLabels(boolean processMemberObjectLabels) {
		processMemberObjectLabels_ = processMemberObjectLabels;
	}

	// Flag to exclude all SF content (Static Files)
	public boolean getProcessExcludeSFContent() {
		return processExcludeSFContent_;
	}

	public void setProcessExcludeSFContent(boolean processExcludeSFContent) {
		processExcludeSFContent_ = processExcludeSFContent;
	}

	// System metadata settings
	public boolean getProcessSystemMetadata() {
		return processSystemMetadata_;
	}

	public void setProcessSystemMetadata(boolean processSystemMetadata) {
		processSystemMetadata_ = processSystemMetadata;
	}

	/**
	 * Access methods for NamespacePrefix
	 */
	public String getNamespacePrefix() {
		return namespacePrefix_;
	}

	public void setNamespacePrefix(String namespacePrefix) {
		namespacePrefix_ = namespacePrefix;
		if (namespacePrefix_ == null) namespacePrefix_ = "";
	}

	public String getVersion() {
		return null;
	}

	public void setVersion(String version) {
	}

	/**
	 * Write out parameters as a block in native XML.
	 *
	 * @param pw - the writer onto which to dump the XML output
	 */
	public void write(Writer pw) throws IOException {
		// The tag is left open here so that the parent's output and the attributes below all land
		// inside it. Each value is the boolean concatenated into the text true or false.
		pw.write("<exportPkgControl");
		// This call must stay after the tag name and before the flags, because whatever it writes
		// ends up inside the opening tag. If it ran after the closing characters, its output would
		// fall outside the element.
		super.write(pw);
		pw.write(" channelAssocs=\"" + processChannelAssocs_ + "\"");
		pw.write(" subChannels=\"" + processSubChannels_ + "\"");
		pw.write(" contentTypeRefs=\"" + processContentTypeRefs_ + "\"");
		pw.write(" projectContent=\"" + processProjectContent_ + "\"");
		pw.write(" subProjects=\"" + processSubProjects_ + "\"");
		pw.write(" subPreferences=\"" + processSubPreferences_ + "\"");
		pw.write(" contentReferences=\"" + processContentReferences_ + "\"");
		pw.write(" objectLabelAssocs=\"" + processObjectLabelAssocs_ + "\"");
		pw.write(" subObjectLabels=\"" + processSubObjectLabels_ + "\"");
		pw.write(" objectLabelMembers=\"" + processObjectLabelMembers_ + "\"");
		pw.write(" memberObjectLabels=\"" + processMemberObjectLabels_ + "\"");
		// The static-file exclusion flag is written under the attribute name exclStaticFiles,
		// which does not match its getter, so readers of this XML must look for that name.
		pw.write(" exclStaticFiles=\"" + processExcludeSFContent_ + "\"");
		pw.write(" systemMetadata=\"" + processSystemMetadata_ + "\"");
		// The element is closed as empty and no child content is written, so every setting travels
		// as an attribute.
		pw.write("/>");
	}
}

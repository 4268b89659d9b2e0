/*
 * Form bean that carries version-viewer state from SelectVersionAction to the view. It holds
 * display fields for the viewed version, two index-aligned lists of version numbers and labels,
 * frame URIs and names, and the object id. Most members are plain accessors. setVersionComment
 * keeps the previous value when given null or empty text, and setDefaultComment always overwrites
 * it with a localized default. getVersionLastModInfo formats the stored creator and date into a
 * localized message.
 */
package com.garderen.as.ui.common.viewer.struts.form;

import com.garderen.as.ui.common.viewer.UiCommonViewerMsg;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.struts.action.ActionForm;

public class SelectVersionForm extends ActionForm {

    private String versionComment;
    private String versionCreator;
    private String versionDate;
    private String versionType;
    private String versionName;
    /**
     * Kept in step with versionLabels: the label at index i describes the version number at index
     * i.
     */
    private ArrayList versionNumbers;
    /**
     * Exposed as the versionNumber property, not vNum. The int defaults to 0, which the action
     * treats as the published or last-modified state.
     */
    private int vNum;
    private ArrayList versionLabels;
    private String targetFrameURI;
    private String targetFrame;
    private String versionsFrameURI;
    private String versionsFrame;
    private String moId;

    public SelectVersionForm() {
        super();
    }

    public String getVersionComment() {
        return versionComment;
    }

    public void setVersionComment(String versionComment) {
        // A null or empty argument leaves the existing comment, typically the localized default,
        // unchanged.
        if ((versionComment != null) && (versionComment.length() > 0))
            this.versionComment = versionComment;
    }

    public String getVersionCreator() {
        return versionCreator;
    }

    public void setVersionCreator(String versionCreator) {
        this.versionCreator = versionCreator;
    }

    public String getVersionDate() {
        return versionDate;
    }

    public void setVersionDate(String versionDate) {
        this.versionDate = versionDate;
    }

    public String getVersionType() {
        return versionType;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public ArrayList getVersionNumbers() {
        return versionNumbers;
    }

    public void setVersionNumbers(ArrayList versionNumbers) {
        this.versionNumbers = versionNumbers;
    }

    public int getVersionNumber() {
        return vNum;
    }

    public void setVersionNumber(int vNum) {
        this.vNum = vNum;
    }

    public ArrayList getVersionLabels() {
        return versionLabels;
    }

    public void setVersionLabels(ArrayList versionLabels) {
        this.versionLabels = versionLabels;
    }

    public void setDefaultComment(Locale locale) {
        // Overwrites unconditionally, so it has to run before setVersionComment for a real comment
        // to replace it.
        this.versionComment = UiCommonViewerMsg.getMsgObject("14").localize(locale);
    }

    public void setTargetFrameURI(String targetFrameURI) {
        this.targetFrameURI = targetFrameURI;
    }

    public String getTargetFrameURI() {
        return targetFrameURI;
    }

    public void setTargetFrame(String targetFrame) {
        this.targetFrame = targetFrame;
    }

    public String getTargetFrame() {
        return targetFrame;
    }

    public void setVersionsFrameURI(String versionsFrameURI) {
        this.versionsFrameURI = versionsFrameURI;
    }

    public String getVersionsFrameURI() {
        return versionsFrameURI;
    }

    public void setVersionsFrame(String versionsFrame) {
        this.versionsFrame = versionsFrame;
    }

    public String getVersionsFrame() {
        return versionsFrame;
    }

    public void setMoId(String moId) {
        this.moId = moId;
    }

    public String getMoId() {
        return moId;
    }

    public String getVersionLastModInfo(Locale locale) {
        // Passes the stored creator and date strings as message arguments; either may still be
        // null if the action has not filled them.
        return UiCommonViewerMsg.getMsgObject("22", getVersionCreator(), getVersionDate()).localize(locale);
    }
}

package com.garderen.as.ui.serviceprovider.task.struts.form;

import com.garderen.as.ui.serviceprovider.managedobject.struts.form.StaticFileSubmitForm;

/**
 * The static file upload form of the task editor: the file form plus the id of the file to
 * replace, whether to save a version first, and the payload the file is added to.
 */
public class TaskEditorPayloadFileSubmitForm extends StaticFileSubmitForm
{
    private String fileId;
    private String saveVersion;
    private String payloadId;

    public String getFileId()
    {
        return fileId;
    }

    public void setFileId(String fileId)
    {
        this.fileId = fileId;
    }

    public String getSaveVersion()
    {
        return saveVersion;
    }

    public void setSaveVersion(String saveVersion)
    {
        this.saveVersion = saveVersion;
    }

    public String getPayloadId()
    {
        return payloadId;
    }

    public void setPayloadId(String payloadId)
    {
        this.payloadId = payloadId;
    }
}

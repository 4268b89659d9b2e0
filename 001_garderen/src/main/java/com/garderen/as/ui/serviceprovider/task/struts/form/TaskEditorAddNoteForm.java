package com.garderen.as.ui.serviceprovider.task.struts.form;

import org.apache.struts.action.ActionForm;

/**
 * Holds the task id and the text of a note to add to the task's payload.
 */
public class TaskEditorAddNoteForm extends ActionForm
{
	private String taskId;
	private String noteText;

	public String getTaskId()
	{
		return taskId;
	}

	public void setTaskId(String taskId)
	{
		this.taskId = taskId;
	}

	public String getNoteText()
	{
		return noteText;
	}

	public void setNoteText(String noteText)
	{
		this.noteText = noteText;
	}
}

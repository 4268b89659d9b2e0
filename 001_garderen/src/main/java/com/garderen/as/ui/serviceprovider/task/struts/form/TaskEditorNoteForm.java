package com.garderen.as.ui.serviceprovider.task.struts.form;

import java.io.Serializable;

/**
 * One note of a workflow payload as shown in the task editor: text, author and formatted date.
 */
public class TaskEditorNoteForm implements Serializable
{
    private String noteText;
    private String noteAuthor;
    private String noteDate;

    public String getNoteText()
    {
        return noteText;
    }

    public void setNoteText(String noteText)
    {
        this.noteText = noteText;
    }

    public String getNoteAuthor()
    {
        return noteAuthor;
    }

    public void setNoteAuthor(String noteAuthor)
    {
        this.noteAuthor = noteAuthor;
    }

    public String getNoteDate()
    {
        return noteDate;
    }

    public void setNoteDate(String noteDate)
    {
        this.noteDate = noteDate;
    }
}

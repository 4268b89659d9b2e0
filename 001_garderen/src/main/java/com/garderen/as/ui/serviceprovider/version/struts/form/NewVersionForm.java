package com.garderen.as.ui.serviceprovider.version.struts.form;

import org.apache.struts.action.ActionForm;

/**
 * The new version dialog: the label and comment to give the new version.
 */
public class NewVersionForm extends ActionForm
{
	private String label;
	private String comment;

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}
}

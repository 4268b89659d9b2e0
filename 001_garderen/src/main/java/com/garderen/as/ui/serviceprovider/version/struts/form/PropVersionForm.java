package com.garderen.as.ui.serviceprovider.version.struts.form;

import org.apache.struts.action.ActionForm;

/**
 * The version properties dialog: the version's label and comment.
 */
public class PropVersionForm extends ActionForm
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

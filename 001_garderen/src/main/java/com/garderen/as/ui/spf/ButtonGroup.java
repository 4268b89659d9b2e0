/*
 * Holds a group's text label and image URL. Equality and the hash code use both values, so groups
 * with equal values act as one HashMap key, as in AssetBrowser.getButtonGroups.
 */
package com.garderen.as.ui.spf;

public class ButtonGroup
{
	private String textLabel;
	private String imageURL;

	public ButtonGroup()
	{

	}

	public ButtonGroup(String textLabel, String imageURL)
	{
		setTextLabel(textLabel);
		setImageURL(imageURL);
	}

	public String getTextLabel()
	{
		return textLabel;
	}

	public void setTextLabel(String textLabel)
	{
		this.textLabel = textLabel;
	}

	public String getImageURL()
	{
		return imageURL;
	}

	public void setImageURL(String imageURL)
	{
		this.imageURL = imageURL;
	}

	public boolean equals(Object obj)
	{
		ButtonGroup otherObj = (ButtonGroup) obj;
		return (otherObj.getTextLabel().equals(getTextLabel()))
				&& (otherObj.getImageURL().equals(getImageURL()));
	}

	public int hashCode()
	{
		return getTextLabel().hashCode() + getImageURL().hashCode();
	}
}

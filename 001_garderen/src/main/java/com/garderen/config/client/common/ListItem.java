package com.garderen.config.client.common;

/**
 * The ListItem class defines a single list object.
 */
public class ListItem {
	private String mLabel;
	private String mValue;
	/**
	 * Stays null unless it is set explicitly or passed to the three-argument constructor.
	 */
	private String mNextPanel;

	/**
	 * Leaves the label, value and next panel all null.
	 */
	public ListItem() {

	}

	/**
	 * The constructors assign through the public setters, so a subclass that overrides a setter
	 * also affects construction.
	 */
	public ListItem(String label, String value) {
		setLabel(label);
		setValue(value);
	}

	public ListItem(String label, String value, String nextPanel) {
		setLabel(label);
		setValue(value);
		setNextPanel(nextPanel);
	}

	/**
	 * Sets the label for this object.
	 * 
	 * @param val
	 *            Value to set.
	 */
	public void setLabel(String val) {
		mLabel = val;
	}

	/**
	 * Returns the label for this object.
	 */
	public String getLabel() {
		return mLabel;
	}

	/**
	 * Returns the value set for this object.
	 */
	public String getValue() {
		return mValue;
	}

	/**
	 * Sets the object value, which is a string of any size.
	 * 
	 * @param val
	 *            Value to set.
	 */
	public void setValue(String val) {
		mValue = val;
	}

	public String getNextPanel() {
		return mNextPanel;
	}

	public void setNextPanel(String val) {
		mNextPanel = val;
	}
}

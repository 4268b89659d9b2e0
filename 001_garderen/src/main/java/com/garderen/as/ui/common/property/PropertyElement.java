package com.garderen.as.ui.common.property;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This is the root class of the ui common object property pages. All other properties elements
 * must be subclass of this class. Property element describe the tabs, buttons, panels and other 
 * objects which ,in design, will be handled in property template.
 * 
 */
public class PropertyElement implements Serializable {

	private static ContextLogger log = LoggingManager.getContextLogger(PropertyElement.class.getName());

	/**
	 * The name of the button/tab.
	 */
	protected String _name;

	/**
	 * Starts empty and mutable. The setters may swap in a caller's list or a fixed-size one.
	 */
	protected List _capabilities = new ArrayList();

	/**
	 * Set the name of the button/tab.
	 */
	public void setName(String name) {
		_name = name;
	}

	/**
	 * Get the name of the button/tab.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Set the capabilities needed to see the button/tab.
	 */
	public void setCapabilityList(List capabilities) {
		// Stores the caller's list itself, so later changes on either side are shared. A null list
		// is accepted, but only hasCapabilities tolerates it.
		this._capabilities = capabilities;
	}

	/**
	 * Set the capabilities needed to see the button/tab.
	 */
	public void setCapabilities(String[] capabilities) {
		// Arrays.asList is fixed-size and backed by the array, so add or remove on
		// getCapabilityList then throws UnsupportedOperationException.
		this._capabilities = Arrays.asList(capabilities);
	}

	/**
	 * Return capability at index in _capabilities
	 */
	public String getCapability(int index) {
		// Throws IndexOutOfBoundsException outside 0 to count minus 1, and ClassCastException for
		// a non-String entry.
		return (String) _capabilities.get(index);
	}

	/**
	 * Return a list of capabilities needed to see the button/tab.
	 */
	public List getCapabilityList() {
		// Returns the live list, not a copy.
		return this._capabilities;
	}

	/**
	 * Return a list of capabilities needed to see the button/tab.
	 */
	public String[] getCapabilities() {
		// A right-sized array is filled in place. A non-String entry throws ArrayStoreException.
		String[] ret = new String[_capabilities.size()];
		return (String[]) _capabilities.toArray(ret);
	}

	/**
	 * @return The number of capabilities
	 */
	public int getCapabilityCount() {
		return _capabilities.size();
	}

	/**
	 * @return true if there are capabilities defined
	 */
	boolean hasCapabilities() {
		// Package-private. Treats a null list and an empty list alike.
		return _capabilities != null && _capabilities.size() > 0;
	}


}

/*
 * Holds the label, command, name and onclick handler for one button, plus an ordered list of
 * capability strings, behind bean-style accessors. The capability list starts empty, keeps
 * insertion order and accepts duplicates; the array getter and setter copy between it and plain
 * String arrays.
 */
package com.garderen.as.ui.common.property;

import com.garderen.exolab.castor.util.IteratorEnumeration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Class ButtonSpec.
 *  
 */

public class ButtonSpec implements Serializable {

	private String _label;

	private String _command;

	private String _name;

	private String _onclick;

	/**
	 * Only String values are added through the methods here, which lets the getters cast each
	 * element back to String.
	 */
	private ArrayList _capabilityList = new ArrayList();

	public ButtonSpec() {
	}

	public void addCapability(final String vCapability)
			throws IndexOutOfBoundsException {
		_capabilityList.add(vCapability);
	}

	/**
	 * Inserts at the position and shifts later entries right; ArrayList throws
	 * IndexOutOfBoundsException for a negative index or one beyond the current size.
	 */
	public void addCapability(final int index, final String vCapability)
			throws IndexOutOfBoundsException {
		_capabilityList.add(index, vCapability);
	}

	public void clearCapability() {
		_capabilityList.clear();
	}

	/**
	 * The enumeration walks the live list, so changing capabilities while enumerating can make the
	 * ArrayList iterator throw ConcurrentModificationException.
	 */
	public Enumeration enumerateCapability() {
		return new IteratorEnumeration(_capabilityList.iterator());
	}

	public String getCapability(final int index)
			throws IndexOutOfBoundsException {
		if (index < 0 || index > _capabilityList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (String) _capabilityList.get(index);

	}

	/**
	 * Copies the list into a new array in order; an empty list yields a zero-length array.
	 */
	public String[] getCapability() {

		int size = _capabilityList.size();
		String[] mArray = new String[size];

		for (int index = 0; index < size; index++) {
			mArray[index] = (String) _capabilityList.get(index);
		}
		return mArray;

	}

	public int getCapabilityCount() {

		return _capabilityList.size();

	}

	public String getCommand() {
		return this._command;
	}

	public String getLabel() {
		return this._label;
	}

	public String getName() {
		return this._name;
	}

	public String getOnclick() {
		return this._onclick;
	}

	/**
	 * Removes only the first entry equal to the given string and reports whether one was found.
	 */
	public boolean removeCapability(final String vCapability) {
		boolean removed = _capabilityList.remove(vCapability);
		return removed;
	}

	public void setCapability(final int index, final String vCapability)
			throws IndexOutOfBoundsException {

		if (index < 0 || index > _capabilityList.size()) {
			throw new IndexOutOfBoundsException();
		}

		_capabilityList.set(index, vCapability);
	}

	/**
	 * Replaces the whole list: it is cleared first, then each array element is appended in order.
	 */
	public void setCapability(final String[] capabilityArray) {

		this._capabilityList.clear();

		for (int i = 0; i < capabilityArray.length; i++) {
			this._capabilityList.add(capabilityArray[i]);
		}
	}

	public void setCommand(final String command) {
		this._command = command;
	}

	public void setLabel(final String label) {
		this._label = label;
	}

	public void setName(final String name) {
		this._name = name;
	}

	public void setOnclick(final String onclick) {
		this._onclick = onclick;
	}
}

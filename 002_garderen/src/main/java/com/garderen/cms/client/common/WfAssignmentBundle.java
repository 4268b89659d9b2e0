package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.Serializable;

/**
 * WfAssignmentBundle holds the properties of a WfAssignment.
 */
public class WfAssignmentBundle extends WfEntityBundle implements
		Serializable, ITranslatableBundle {

	/**
	 * Constructor of WfAssignmentBundle instance
	 */
	public WfAssignmentBundle() {
		// Each bundle made this way gets its own new flags object.
		super(new WfAssignmentBundleFlags());
	}

	/**
	 * Constructor of WfAssignmentBundle instance
	 *
	 * @param flags
	 *            WfAssignmentBundleFlags that describes the status of bundle
	 */
	public WfAssignmentBundle(WfAssignmentBundleFlags flags) {
		super(flags);
	}

	/**
	 * Gets the object type of this bundle.
	 *
	 * @return CMSObjectType
	 */
	public CMSObjectType getObjectType() {
		// The type is fixed. setObjectType ignores its argument and hasObjectType always answers
		// true, so the type cannot change.
		return CMSConstants.WfAssignment.TYPE;
	}

	public void setObjectType(CMSObjectType objectType) {
		// Do nothing
	}

	public boolean hasObjectType() {
		return true;
	}

	/**
	 * Gets property value.
	 *
	 * @param prop
	 *            WfAssignmentProp
	 * @return the value
	 */
	public Object get(IObjectProp prop) {
		// prop must be a non-null EnumObject, or the cast or getValue call fails. Every value, ID
		// included, is handled by WfEntityBundle.
		switch (((EnumObject) prop).getValue()) {
		case WfAssignmentProp.ID_VAL:
			return super.get(prop);
		default:
			return super.get(prop);
		}
	}

	/**
	 * Sets value of a property. The value type should be the same as the getter method.
	 *
	 * @param prop
	 *            IObjectProp
	 * @param val
	 *            Object
	 */
	public void set(IObjectProp prop, Object val) {
		// Same rule as get: prop must be a non-null EnumObject, and every value goes to
		// WfEntityBundle.
		switch (((EnumObject) prop).getValue()) {
		case WfAssignmentProp.ID_VAL:
			super.set(prop, val);
			break;
		default:
			super.set(prop, val);
			break;
		}
	}

	/**
	 * Removes the value of a property.
	 *
	 * @param prop
	 *            IObjectProp
	 */
	public void remove(IObjectProp prop) {
		switch (((EnumObject) prop).getValue()) {
		case WfAssignmentProp.ID_VAL:
			super.remove(prop);
			break;
		default:
			super.remove(prop);
			break;
		}
	}

	/**
	 * Gets property type by value.
	 *
	 * @param val
	 *            int, the value of property.
	 * @return IObjectProp.
	 */
	protected IObjectProp getPropInstance(int val) {
		// Only value 0 (ID) maps to a property; any other value throws
		// VgnIllegalArgumentException.
		return WfAssignmentProp.getInstance(val);
	}
}

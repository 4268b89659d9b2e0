package com.garderen.as.ui.common.property;

import java.io.Serializable;

/**
 * Class CommandSpec.
 * 
 *  
 */
public class CommandSpec implements Serializable {

	private String _commandId;

	private String _type;

	private boolean _default;

	/**
	 * A primitive boolean cannot tell false from unset, so this flag records whether setDefault
	 * was ever called.
	 */
	private boolean _has_default;

	public CommandSpec() {
	}

	/**
	 * Clears only the flag. _default keeps its last value, so check hasDefault before relying on
	 * getDefault.
	 */
	public void deleteDefault() {
		this._has_default = false;
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method getCommandId.
	 *
	 * @return the value of field 'CommandId'.
	 */
	public String getCommandId() {
		return this._commandId;
	}

	/**
	 * Method getDefault.
	 *
	 * @return the value of field 'Default'.
	 */
	public boolean getDefault() {
		// Returns false when never set.
		return this._default;
	}

	/**
	 * Method getType.
	 *
	 * @return the value of field 'Type'.
	 */
	public String getType() {
		return this._type;
	}

	/**
	 * Method hasDefault.
	 *
	 * @return true if Default has been set
	 */
	public boolean hasDefault() {
		return this._has_default;
	}

	/**
	 * Method setCommandId.
	 *
	 * @param commandId
	 *            the value of field 'commandId'.
	 */
	public void setCommandId(final String commandId) {
		this._commandId = commandId;
	}

	/**
	 * Method setDefault.
	 *
	 * @param _default
	 *            the value of field 'default'.
	 */
	public void setDefault(final boolean _default) {
		this._default = _default;
		// Any call, even with false, marks the default as present.
		this._has_default = true;
	}

	/**
	 * Method setType.
	 *
	 * @param type
	 *            the value of field 'type'.
	 */
	public void setType(final String type) {
		this._type = type;
	}
}

package com.garderen.as.client.common;

/**
 * Each isX method is true for exactly one constant; equals on an enum constant compares identity.
 */
public enum PreviewStatus {
	New, Modified, Current;

	/**
	 * @return True if this PreviewStatus is {@link #New}, false otherwise.
	 */
	public boolean isNew() {
		return equals(New);
	}

	/**
	 * @return True if this PreviewStatus is {@link #Modified}, false otherwise.
	 */
	public boolean isModified() {
		return equals(Modified);
	}

	/**
	 * @return True if this PreviewStatus is {@link #Current}, false otherwise.
	 */
	public boolean isCurrent() {
		return equals(Current);
	}

}

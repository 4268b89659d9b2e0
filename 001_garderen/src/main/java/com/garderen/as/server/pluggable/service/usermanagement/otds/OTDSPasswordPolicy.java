/*
 * Holds the password policy returned by the OTDS directory service in one object. The constructor
 * copies every field of a PasswordPolicyResponse through the setters. The five minimum counts go
 * into the inherited base policy, so code that expects the generic PasswordPolicy interface can
 * read them. The remaining history, lockout, reuse, identity and attribute values are kept as
 * extra getters. After construction the object is a plain mutable holder, and any setter can
 * overwrite a copied value.
 */
package com.garderen.as.server.pluggable.service.usermanagement.otds;

import com.opentext.cem.otds.datamodel.Attribute;
import com.opentext.cem.otds.datamodel.CustomAttribute;
import com.opentext.cem.otds.datamodel.PasswordPolicyResponse;
import com.garderen.as.server.pluggable.service.usermanagement.AbstractUserManagementProvider;

public class OTDSPasswordPolicy extends AbstractUserManagementProvider.PasswordPolicy {
	/**
	 * None of these extra fields has a default, so each one stays null until the constructor
	 * copies it from the response, and stays null if the response returns null.
	 */
	private Integer passwordHistoryMaximumCount;
	private Integer daysBeforeNewPasswordMayBeChanged;
	private Integer passwordMaximumDuration;
	private Integer daysBeforeOldPasswordMayBeReused;
	private Integer lockoutFailureCount;
	private Integer lockoutDuration;
	private Boolean complexPasswordValidationEnabled;
	private Integer minimumChangesToPreviousPassword;
	private String id;
	/**
	 * The arrays are stored by reference, so changing an element through a getter result changes
	 * what this policy reports.
	 */
	private Attribute[] attributes;
	private CustomAttribute[] customAttributes;
	private String location;
	private String description;
	private String name;

	/**
	 * Every value is taken from pwdResponse and none is checked or converted, so a null response
	 * fails at the first getter call with a NullPointerException.
	 */
	public OTDSPasswordPolicy(PasswordPolicyResponse pwdResponse){
		// The calls go through the public setters, not direct field writes, so a subclass that
		// overrides a setter also changes what the constructor stores.
		setComplexPasswordValidationEnabled(pwdResponse.getComplexPasswordValidationEnabled());
		setCustomAttributes(pwdResponse.getCustomAttributes());
		setDaysBeforeNewPasswordMayBeChanged(pwdResponse.getDaysBeforeNewPasswordMayBeChanged());
		setDaysBeforeOldPasswordMayBeReused(pwdResponse.getDaysBeforeOldPasswordMayBeReused());
		setDescription(pwdResponse.getDescription());
		setId(pwdResponse.getId());
		setLocation(pwdResponse.getLocation());
		setLockoutDuration(pwdResponse.getLockoutDuration());
		setLockoutFailureCount(pwdResponse.getLockoutFailureCount());
		setMinimumChangesToPreviousPassword(pwdResponse.getMinimumChangesToPreviousPassword());
		// These five setters are inherited and replace the base defaults of 4 characters and 0 for
		// the other counts. For example, if the response gives null for minimumNumberOfCharacters,
		// the policy then reports null instead of 4.
		setMinimumNumberOfCharacters(pwdResponse.getMinimumNumberOfCharacters());
		setMinimumNumberOfDigits(pwdResponse.getMinimumNumberOfDigits());
		setMinimumNumberOfLowercase(pwdResponse.getMinimumNumberOfLowercase());
		setMinimumNumberOfSymbols(pwdResponse.getMinimumNumberOfSymbols());
		setMinimumNumberOfUppercase(pwdResponse.getMinimumNumberOfUppercase());
		setName(pwdResponse.getName());
		setPasswordHistoryMaximumCount(pwdResponse.getPasswordHistoryMaximumCount());
		setPasswordMaximumDuration(pwdResponse.getPasswordMaximumDuration());
		// The response getter used here is getValues, not a getter named for attributes, so the
		// attributes field holds whatever that method returns.
		setAttributes(pwdResponse.getValues());
	}


	public Integer getPasswordHistoryMaximumCount() {
		return passwordHistoryMaximumCount;
	}

	public void setPasswordHistoryMaximumCount(Integer passwordHistoryMaximumCount) {
		this.passwordHistoryMaximumCount = passwordHistoryMaximumCount;
	}

	public Integer getDaysBeforeNewPasswordMayBeChanged() {
		return daysBeforeNewPasswordMayBeChanged;
	}

	public void setDaysBeforeNewPasswordMayBeChanged(Integer daysBeforeNewPasswordMayBeChanged) {
		this.daysBeforeNewPasswordMayBeChanged = daysBeforeNewPasswordMayBeChanged;
	}

	public Integer getPasswordMaximumDuration() {
		return passwordMaximumDuration;
	}

	public void setPasswordMaximumDuration(Integer passwordMaximumDuration) {
		this.passwordMaximumDuration = passwordMaximumDuration;
	}

	public Integer getDaysBeforeOldPasswordMayBeReused() {
		return daysBeforeOldPasswordMayBeReused;
	}

	public void setDaysBeforeOldPasswordMayBeReused(Integer daysBeforeOldPasswordMayBeReused) {
		this.daysBeforeOldPasswordMayBeReused = daysBeforeOldPasswordMayBeReused;
	}

	public Integer getLockoutFailureCount() {
		return lockoutFailureCount;
	}

	public void setLockoutFailureCount(Integer lockoutFailureCount) {
		this.lockoutFailureCount = lockoutFailureCount;
	}

	public Integer getLockoutDuration() {
		return lockoutDuration;
	}

	public void setLockoutDuration(Integer lockoutDuration) {
		this.lockoutDuration = lockoutDuration;
	}

	public Boolean getComplexPasswordValidationEnabled() {
		return complexPasswordValidationEnabled;
	}

	public void setComplexPasswordValidationEnabled(Boolean complexPasswordValidationEnabled) {
		this.complexPasswordValidationEnabled = complexPasswordValidationEnabled;
	}

	public Integer getMinimumChangesToPreviousPassword() {
		return minimumChangesToPreviousPassword;
	}

	public void setMinimumChangesToPreviousPassword(Integer minimumChangesToPreviousPassword) {
		this.minimumChangesToPreviousPassword = minimumChangesToPreviousPassword;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public CustomAttribute[] getCustomAttributes() {
		return customAttributes;
	}

	public void setCustomAttributes(CustomAttribute[] customAttributes) {
		this.customAttributes = customAttributes;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public Attribute[] getAttributes() {
		return attributes;
	}

	public void setAttributes(Attribute[] attributes) {
		this.attributes = attributes;
	}
}

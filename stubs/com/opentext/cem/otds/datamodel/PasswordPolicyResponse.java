// Stand-in for the directory services REST client library (com.opentext.cem.otds), with only the members the OTDS providers use.
package com.opentext.cem.otds.datamodel;

/** The reply carrying a password policy. */
public class PasswordPolicyResponse extends Response
{
  private CustomAttribute[] customAttributes;
  private Attribute[] values;
  private Boolean complexPasswordValidationEnabled;
  public Boolean getComplexPasswordValidationEnabled() { return complexPasswordValidationEnabled; }
  public void setComplexPasswordValidationEnabled(Boolean complexPasswordValidationEnabled) { this.complexPasswordValidationEnabled = complexPasswordValidationEnabled; }
  private Integer daysBeforeNewPasswordMayBeChanged;
  public Integer getDaysBeforeNewPasswordMayBeChanged() { return daysBeforeNewPasswordMayBeChanged; }
  public void setDaysBeforeNewPasswordMayBeChanged(Integer daysBeforeNewPasswordMayBeChanged) { this.daysBeforeNewPasswordMayBeChanged = daysBeforeNewPasswordMayBeChanged; }
  private Integer daysBeforeOldPasswordMayBeReused;
  public Integer getDaysBeforeOldPasswordMayBeReused() { return daysBeforeOldPasswordMayBeReused; }
  public void setDaysBeforeOldPasswordMayBeReused(Integer daysBeforeOldPasswordMayBeReused) { this.daysBeforeOldPasswordMayBeReused = daysBeforeOldPasswordMayBeReused; }
  private String description;
  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; }
  private String id;
  public String getId() { return id; }
  public void setId(String id) { this.id = id; }
  private String location;
  public String getLocation() { return location; }
  public void setLocation(String location) { this.location = location; }
  private Integer lockoutDuration;
  public Integer getLockoutDuration() { return lockoutDuration; }
  public void setLockoutDuration(Integer lockoutDuration) { this.lockoutDuration = lockoutDuration; }
  private Integer lockoutFailureCount;
  public Integer getLockoutFailureCount() { return lockoutFailureCount; }
  public void setLockoutFailureCount(Integer lockoutFailureCount) { this.lockoutFailureCount = lockoutFailureCount; }
  private Integer minimumChangesToPreviousPassword;
  public Integer getMinimumChangesToPreviousPassword() { return minimumChangesToPreviousPassword; }
  public void setMinimumChangesToPreviousPassword(Integer minimumChangesToPreviousPassword) { this.minimumChangesToPreviousPassword = minimumChangesToPreviousPassword; }
  private Integer minimumNumberOfCharacters;
  public Integer getMinimumNumberOfCharacters() { return minimumNumberOfCharacters; }
  public void setMinimumNumberOfCharacters(Integer minimumNumberOfCharacters) { this.minimumNumberOfCharacters = minimumNumberOfCharacters; }
  private Integer minimumNumberOfDigits;
  public Integer getMinimumNumberOfDigits() { return minimumNumberOfDigits; }
  public void setMinimumNumberOfDigits(Integer minimumNumberOfDigits) { this.minimumNumberOfDigits = minimumNumberOfDigits; }
  private Integer minimumNumberOfLowercase;
  public Integer getMinimumNumberOfLowercase() { return minimumNumberOfLowercase; }
  public void setMinimumNumberOfLowercase(Integer minimumNumberOfLowercase) { this.minimumNumberOfLowercase = minimumNumberOfLowercase; }
  private Integer minimumNumberOfSymbols;
  public Integer getMinimumNumberOfSymbols() { return minimumNumberOfSymbols; }
  public void setMinimumNumberOfSymbols(Integer minimumNumberOfSymbols) { this.minimumNumberOfSymbols = minimumNumberOfSymbols; }
  private Integer minimumNumberOfUppercase;
  public Integer getMinimumNumberOfUppercase() { return minimumNumberOfUppercase; }
  public void setMinimumNumberOfUppercase(Integer minimumNumberOfUppercase) { this.minimumNumberOfUppercase = minimumNumberOfUppercase; }
  private String name;
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  private Integer passwordHistoryMaximumCount;
  public Integer getPasswordHistoryMaximumCount() { return passwordHistoryMaximumCount; }
  public void setPasswordHistoryMaximumCount(Integer passwordHistoryMaximumCount) { this.passwordHistoryMaximumCount = passwordHistoryMaximumCount; }
  private Integer passwordMaximumDuration;
  public Integer getPasswordMaximumDuration() { return passwordMaximumDuration; }
  public void setPasswordMaximumDuration(Integer passwordMaximumDuration) { this.passwordMaximumDuration = passwordMaximumDuration; }

  public CustomAttribute[] getCustomAttributes() { return customAttributes; }
  public void setCustomAttributes(CustomAttribute[] customAttributes) { this.customAttributes = customAttributes; }
  public Attribute[] getValues() { return values; }
  public void setValues(Attribute[] values) { this.values = values; }
}

/*
 * Read-only view of a password policy's five minimum character-count requirements.
 */
package com.garderen.as.server.pluggable.service.usermanagement;

public interface PasswordPolicy {

	Integer getMinimumNumberOfCharacters();

	Integer getMinimumNumberOfDigits();

	Integer getMinimumNumberOfSymbols();

	Integer getMinimumNumberOfUppercase();

	Integer getMinimumNumberOfLowercase();

}

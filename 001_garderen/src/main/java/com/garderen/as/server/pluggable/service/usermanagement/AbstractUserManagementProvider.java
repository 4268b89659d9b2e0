/*
 * Supplies the shared base for user management providers: it binds the session-oriented provider
 * base to the user management contract and adds permissive defaults for all five of
 * validatePassword, validateUsername, forgotPassword, forgotUsername and getPasswordPolicy. Nested
 * Properties, Options and PasswordPolicy classes give subclasses concrete types to extend.
 * createUser, updateUser, resetPassword and updatePassword are not implemented here, so each
 * concrete subclass must provide them.
 */
package com.garderen.as.server.pluggable.service.usermanagement;

import com.garderen.as.server.pluggable.service.AbstractSessionOrientedProvider;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.SessionOriented;

/**
 * The type parameters are declared as C then P, but the session-oriented base takes them in the
 * order P, C, so keep both orders in step when changing them.
 */
public abstract class AbstractUserManagementProvider<C extends SessionOriented.Context , P extends UserManagementProvider.Properties>
		extends AbstractSessionOrientedProvider<P , C> implements UserManagementProvider<C , P> {

	public static class Properties extends AbstractSessionOrientedProvider.Properties
			implements UserManagementProvider.Properties {
	}

	/**
	 * Shares its simple name with the top-level PasswordPolicy interface, which is why that
	 * interface is referred to by its fully qualified name here and in getPasswordPolicy.
	 */
	public static class PasswordPolicy implements com.garderen.as.server.pluggable.service.usermanagement.PasswordPolicy {
		/**
		 * A fresh policy requires at least 4 characters and nothing else; all five minimums are
		 * boxed, so a setter can store null.
		 */
		private Integer minimumNumberOfCharacters = 4;
		private Integer minimumNumberOfDigits = 0;
		private Integer minimumNumberOfSymbols = 0;
		private Integer minimumNumberOfUppercase = 0;
		private Integer minimumNumberOfLowercase = 0;

		@Override
		public Integer getMinimumNumberOfCharacters() {
			return minimumNumberOfCharacters;
		}

		public void setMinimumNumberOfCharacters(Integer minimumNumberOfCharacters) {
			this.minimumNumberOfCharacters = minimumNumberOfCharacters;
		}

		@Override
		public Integer getMinimumNumberOfDigits() {
			return minimumNumberOfDigits;
		}

		public void setMinimumNumberOfDigits(Integer minimumNumberOfDigits) {
			this.minimumNumberOfDigits = minimumNumberOfDigits;
		}

		@Override
		public Integer getMinimumNumberOfSymbols() {
			return minimumNumberOfSymbols;
		}

		public void setMinimumNumberOfSymbols(Integer minimumNumberOfSymbols) {
			this.minimumNumberOfSymbols = minimumNumberOfSymbols;
		}

		@Override
		public Integer getMinimumNumberOfUppercase() {
			return minimumNumberOfUppercase;
		}

		public void setMinimumNumberOfUppercase(Integer minimumNumberOfUppercase) {
			this.minimumNumberOfUppercase = minimumNumberOfUppercase;
		}

		@Override
		public Integer getMinimumNumberOfLowercase() {
			return minimumNumberOfLowercase;
		}

		public void setMinimumNumberOfLowercase(Integer minimumNumberOfLowercase) {
			this.minimumNumberOfLowercase = minimumNumberOfLowercase;
		}
	}

	public static class Options extends Service.Options implements UserManagementProvider.Options {
	}

	@Override
	public UserManagementProvider.Options getOptions() {
		// Returns a new, empty options map on each call, so callers never share an instance.
		return new AbstractUserManagementProvider.Options();
	}

	@Override
	public boolean validatePassword(String value, UserManagementProvider.Options options) {
		// This and the three methods below return true without reading their arguments, so every
		// value passes unless a subclass overrides them.
		return true;
	}

	@Override
	public boolean validateUsername(String value, UserManagementProvider.Options options) {
		return true;
	}

	@Override
	public boolean forgotPassword(String username, UserManagementProvider.Options options) {
		return true;
	}

	@Override
	public boolean forgotUsername(String email, UserManagementProvider.Options options) {
		return true;
	}

	@Override
	public com.garderen.as.server.pluggable.service.usermanagement.PasswordPolicy getPasswordPolicy(UserManagementProvider.Options options) {
		// The options are ignored and a new default policy is built each time.
		return new PasswordPolicy();
	}


}

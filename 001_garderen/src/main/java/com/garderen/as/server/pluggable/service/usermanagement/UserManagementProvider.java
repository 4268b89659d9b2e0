package com.garderen.as.server.pluggable.service.usermanagement;

import com.garderen.as.server.pluggable.service.Authentication;
import com.garderen.as.server.pluggable.service.Provider;
import com.garderen.as.server.pluggable.service.SessionOriented;
import com.garderen.as.server.pluggable.service.SessionOrientedProvider;

/**
 * This service provides the capability to work with users, passwords and administrative tasks.
 * In particular it enables to manage the complete lifecycle of users including forgotten
 * passwords etc.
 */
public interface UserManagementProvider<C extends SessionOriented.Context , P extends UserManagementProvider.Properties>
		extends Provider<P> {

	/**
	 * Retrieve the options associated with this provider. This must be overwritten by specific
	 * implementations.
	 * @return The options.
	 */
	public <O extends UserManagementProvider.Options> O getOptions();

	/**
	 * Create the user record.
	 * @param password
	 * @return The internal representation of the user
	 */
	public Authentication.User createUser(String password);


	/**
	 * Counterpart of createUser for an existing record: it takes the user and a password and
	 * returns the internal representation of the user. AbstractUserManagementProvider gives no
	 * default for this, nor for createUser, resetPassword or updatePassword, so each concrete
	 * provider must supply them.
	 */
	public Authentication.User updateUser(Authentication.User user, String password);

	/**
	 * This method validates a specific password for a context.
	 *
	 * @param value the password that is entered in lieu of this method
	 * @param options the options for the channel the user is being created or updated on
	 * @return returns whether the password is valid.
	 */
	public boolean validatePassword(String value , UserManagementProvider.Options options);

	/**
	 * This method validates usernames in all kind of workflows. This method might
	 * not check for the existence of the username but for the compliance with a certain username
	 * structure only.
	 *
	 * @param value
	 * @param options
	 * @return returns <code>true</code> if the username is valid.
	 */
	public boolean validateUsername(String value , UserManagementProvider.Options options);

	/**
	 * This method processes forgotten password requests.
	 *
	 * @param username The username for which the password is to be changed
	 * @param options The options for which the message is to be sent
	 * @return The result whether the request could be processed or not.
	 */
	public boolean forgotPassword(String username, UserManagementProvider.Options options);

	/**
	 *  This method processes forgotten username requests and it retrieves the user with a specific
	 * mail address or based on one very specific other identifier.
	 *
	 * @param identifier The identifier that is used to get the username.
	 * @param options The options for which the message is to be sent
	 * @return The result whether the request could be processed or not.
	 */
	public boolean forgotUsername(String identifier, UserManagementProvider.Options options);

	/**
	 * This method resets the password of a user.
	 *
	 * @param user The user for which the password is to reset.
	 * @param password The password that is entered in lieu of this method
	 * @param options The options for the channel of the request
	 * @return The result whether the request could be processed or not.
	 */
	public boolean resetPassword(Authentication.User user, String password, UserManagementProvider.Options options);

	/**
	 * Unlike resetPassword, this takes the existing password along with the updated one, so an
	 * implementation can check the current credential before changing it. The result reports
	 * whether the request could be processed. validatePassword and getPasswordPolicy take the same
	 * options and can be used to check the updated value first.
	 */
	public boolean updatePassword(Authentication.User user, String existingPassword, String updatedPassword, UserManagementProvider.Options options);

	/**
	 * This method request the password policy and allows the client application to match it
	 * (proactively).
	 *
	 * @return The policy.
	 */
	public PasswordPolicy getPasswordPolicy(Options options);

	/**
	 * The options specific to the service start.
	 */
	public static interface Options extends Provider.Options, java.util.Map<String, String> {
		//nothing to be implemented here.
	}

	/**
	 * The basic properties for the Service.
	 */
	public static interface Properties extends SessionOrientedProvider.Properties {
		//nothing to be implemented here.
	}

}

/*
 * Handles sign-in and user-management requests for a templating component. processAction reads the
 * action key from the RequestContext and dispatches to one handler per action. It returns a map
 * holding the boolean outcome under "success", any resulting user or password policy, any caught
 * exception, and the action key. Every handler resolves its provider through getProvider, using
 * the name in the component's "ProviderName" attribute, and treats a null provider as a failed
 * action. Calls to the user management provider carry an Options object filled from the request
 * parameters and, when a channel attribute is set, a channel link. getActionUrls builds the URLs
 * that trigger these actions.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.pluggable.service.Authentication.User;
import com.garderen.as.server.pluggable.service.AuthenticationProvider;
import com.garderen.as.server.pluggable.service.usermanagement.PasswordPolicy;
import com.garderen.as.server.pluggable.service.usermanagement.UserManagementProvider;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnException;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.util.StringUtils;

public class SignInComponent extends ContentComponent implements
	ComponentActionHandler 
{
		
	/**
	 * Used only by the constructor; the other methods log through the inherited logger.
	 */
	private static ContextLogger log = 
		LoggingManager.getContextLogger(SignInComponent.class);
		
	/**
	 * Component attribute holding the provider name that getProvider looks up; an empty value
	 * means no provider, so every action fails quietly.
	 */
	public static final String ATTR_PROVIDER_NAME = "ProviderName";
	public static final String ATTR_PROTOCOL = "HTTPProtocol";
	public static final String ATTR_PORT = "HTTPPort";
	/**
	 * Component attribute read by getParameterMap; when it is non-empty, a link built for this
	 * object id is added to the provider options under CHANNEL_LINK.
	 */
	public static final String ATTR_CHANNEL = "channel";	
	
	/**
	 * Request parameter read by login, verifyUsername and forgotPassword.
	 */
	public static final String USER_ID_PARAM = "userId";
	public static final String IDENTIFIER_PARAM = "identifier";
	/**
	 * Read by login, by verifyPassword, as the current password by updatePassword, and as the new
	 * password by resetPassword.
	 */
	public static final String PASSWORD_PARAM = "password";
	public static final String NEW_PASSWORD_PARAM = "newPassword";
	/**
	 * Read by createUser and updateUser and handed to the provider as an unparsed string.
	 */
	public static final String USER_JSON_PARAM = "userJson";
	
	/**
	 * Key under which processAction stores the resulting User; getUser looks for it in the
	 * request's action data before asking the authentication provider.
	 */
	public static final String CURRENT_USER_KEY = "user";
	public static final String PASSWORD_POLICY_KEY = "passwordpolicy";
	/**
	 * Holds the Boolean outcome; it is only added for recognized action keys.
	 */
	public static final String ACTION_SUCCESS = "success";
	public static final String CHANNEL_LINK = "channelLink";
	
	/**
	 * Action key values, compared with rc.getActionKey() in processAction and used as the map keys
	 * in getActionUrls.
	 */
	public static class Actions 
	{
	    public static String SIGNIN = "signin";
	    public static String SIGNOUT = "signout";
   		public static String CREATEUSER = "createUser";
   		public static String UPDATEUSER = "updateUser";
   		public static String RESETPASSWORD = "resetPassword";
   		public static String UPDATEPASSWORD = "updatePassword";
   		public static String FORGOTPASSWORD = "forgotPassword";
   		public static String VERIFYPASSWORD = "verifyPassword";
   		public static String VERIFYUSERNAME = "verifyUsername";
   		public static String PASSWORDPOLICY = "passwordPolicy";
   		public static String FORGOTUSERNAME = "forgotUsername";
   		     		
   		/**
   		 * Each prefix is the inherited base action URI followed by vgnextaction=<key>; for
   		 * example, a base ending in "?" yields "...?vgnextaction=signin".
   		 */
   		public static String getSignInUrlPrefix(RequestContext rc) 
   		{
			return getBaseActionUri(rc) + "vgnextaction" + "=" + SIGNIN;
		}

		public static String getSignOutURLPrefix(RequestContext rc) 
		{
			return getBaseActionUri(rc) + "vgnextaction" + "=" + SIGNOUT;
		}  
		
		public static String getCreateUserURLPrefix(RequestContext rc) 
		{
			return getBaseActionUri(rc) + "vgnextaction" + "=" + CREATEUSER;
		}  
		
		public static String getUpdateUserURLPrefix(RequestContext rc) 
		{
			return getBaseActionUri(rc) + "vgnextaction" + "=" + UPDATEUSER;
		}  
		
		public static String getResetPasswordURLPrefix(RequestContext rc) 
		{
			return getBaseActionUri(rc) + "vgnextaction" + "=" + RESETPASSWORD;
		}  
		
		public static String getUpdatePasswordURLPrefix(RequestContext rc) 
		{
			return getBaseActionUri(rc) + "vgnextaction" + "=" + UPDATEPASSWORD;
		}  
		
		public static String getForgotPasswordURLPrefix(RequestContext rc) 
		{
			return getBaseActionUri(rc) + "vgnextaction" + "=" + FORGOTPASSWORD;
		}  
		
		public static String getVerifyPasswordURLPrefix(RequestContext rc) 
		{
			return getBaseActionUri(rc) + "vgnextaction" + "=" + VERIFYPASSWORD;
		}
		
		public static String getVerifyUsernameURLPrefix(RequestContext rc) 
		{
			return getBaseActionUri(rc) + "vgnextaction" + "=" + VERIFYUSERNAME;
		}
		
		public static String getPasswordPolicyURLPrefix(RequestContext rc) 
		{
			return getBaseActionUri(rc) + "vgnextaction" + "=" + PASSWORDPOLICY;
		}
		
		public static String getForgotUsernameURLPrefix(RequestContext rc) 
		{
			return getBaseActionUri(rc) + "vgnextaction" + "=" + FORGOTUSERNAME;
		}
	}

	/**
	 * The sign in component is never cached.
	 * 
	 * @return 0
	 */
	@Override
	public long getTTL() throws ApplicationException {
		return 0L;
	}

	public SignInComponent() {
		if (log.isDebugEnabled()) {
			log.debug("Sign In Component constructor called...");
		}
	}
	
	/**
	 * Performs the sign in related action named by the action key.
	 * 
	 * @param rc the {@link RequestContext}.
	 * @return a {@link Map} with any action data. It contains a success
	 *         result when the action key is a known action.
	 */
	@Override
	public Map<String,Object> processAction(RequestContext rc)
	{
		if (logger.isDebugEnabled()) 
		{
			logger.debug("Entered ProcessAction with actionKey: " + rc.getActionKey());
		}
		// Collects the user, policy, exception, success flag and action key that are returned to
		// the calling page.
		Map<String,Object> actionData = new HashMap<String,Object>();
		boolean actionSuccess = false;
		// Becomes false only in the final else branch, so an unrecognized key gets neither a
		// success entry nor the success header.
		boolean addActionSuccess = true;
		User user = null;
		// Starts as "" so that the catch blocks and the final put still have a value if
		// getActionKey itself throws.
		String actionKey = "";
		try 
		{
			actionKey = rc.getActionKey();
			// Calling equals on the constant means a null action key falls through to the else
			// branch instead of throwing.
			if (Actions.SIGNIN.equals(actionKey))
			{
				// login returns null when no provider is configured or the provider rejects the
				// credentials; the action succeeds only with a non-null user.
				user = login(rc);
				if (user != null)
				{
					// Stored under the key that getUser reads from action data, so later lookups
					// can see the signed-in user without asking the provider again.
					actionData.put(CURRENT_USER_KEY, user);
					actionSuccess = true;
				}
			}
			else if (Actions.SIGNOUT.equals(actionKey))
			{
				// close the existing session
				actionSuccess = logout(rc);
			}
			else if (Actions.CREATEUSER.equals(actionKey))
			{
				user = createUser(rc);
				if (user != null)
				{
					actionData.put(CURRENT_USER_KEY, user);
					actionSuccess = true;
				}
			}
			else if (Actions.UPDATEUSER.equals(actionKey))
			{
				user = updateUser(rc);
				if (user != null)
				{
					actionData.put(CURRENT_USER_KEY, user);
					actionSuccess = true;
				}
			}
			else if (Actions.PASSWORDPOLICY.equals(actionKey))
			{
				// A null provider is checked here because getParameterMap calls
				// provider.getOptions() directly and cannot take null.
				UserManagementProvider umProvider = getUserManagementProvider(rc);
				PasswordPolicy policy = umProvider == null ? null
						: getPasswordPolicy(rc, getParameterMap(rc, umProvider));
				if (policy != null)
				{
					actionData.put(PASSWORD_POLICY_KEY, policy);
					actionSuccess = true;
				}
			}
			else if (Actions.FORGOTPASSWORD.equals(actionKey))
			{
				actionSuccess = forgotPassword(rc);
			}
			else if (Actions.FORGOTUSERNAME.equals(actionKey))
			{
				actionSuccess = forgotUsername(rc);
			}
			else if (Actions.RESETPASSWORD.equals(actionKey))
			{
				actionSuccess = resetPassword(rc);
			}
			else if (Actions.UPDATEPASSWORD.equals(actionKey))
			{
				actionSuccess = updatePassword(rc);
			}
			else if (Actions.VERIFYPASSWORD.equals(actionKey))
			{
				actionSuccess = verifyPassword(rc);
			}
			else if (Actions.VERIFYUSERNAME.equals(actionKey))
			{
				actionSuccess = verifyUsername(rc);
			}
			else
			{
				// Unknown keys are not treated as errors; only the action key is echoed back.
				addActionSuccess = false;
			}
		} 
		catch (RuntimeException ex) 
		{
			if (logger.isErrorEnabled()) 
			{
				logger.error("Encountered Exception while performing " + actionKey, ex);
			}
			actionData.put("vgnextexception", ex);
		}
		catch (Exception exp)
		{
			if (logger.isErrorEnabled())
			{
				logger.error("Error while performing the SignIn related actions", exp);
			}
			actionData.put("vgnextexception", exp);
		}
		if (logger.isDebugEnabled()) 
		{
			logger.debug("Exit from ProcessAction with actionData: " + actionData);
		}
		
		if(addActionSuccess)
		{
			// The result is reported both in the map and as a response header; the cast assumes
			// the page context's response is an HttpServletResponse.
			actionData.put(ACTION_SUCCESS, actionSuccess);
			((HttpServletResponse)rc.getPageContext().getResponse()).setHeader(
					"vgn_action_data_success", String.valueOf(actionSuccess));
		}
		
		// add the action key back to the calling page
        actionData.put("vgnextaction", actionKey);
		return actionData;
	}
	
	/**
	 * Builds provider options by starting from provider.getOptions() and writing each request
	 * parameter into it, joining multiple values with commas. For example, role=a&role=b becomes
	 * role="a,b". Entries with the same name are overwritten by request values.
	 */
	private UserManagementProvider.Options getParameterMap(RequestContext requestContext, 
			UserManagementProvider provider) throws ApplicationException
	{

		UserManagementProvider.Options options = provider.getOptions();
		Map<String,String[]> map = requestContext.getRequest().getParameterMap();
		for (Map.Entry<String,String[]> e : map.entrySet()) 
		{
			options.put(e.getKey(), StringUtils.arrayToCommaDelimitedString(e.getValue()));
		}
		
		// The channel attribute is used as an object id for LinkBuilder, and the built link is
		// passed on under CHANNEL_LINK.
		String channel = (String)getAttributeValue(ATTR_CHANNEL);
		if (!StringUtil.isEmpty(channel))
		{
			LinkSpec spec = new LinkSpec();
			spec.setOid(channel);
			String link = LinkBuilder.buildLink(spec, requestContext, false, false);
			options.put(CHANNEL_LINK, link);
		}
		return options;
	}
	
	/**
	 * Reads the user id and password straight from the request and passes them, even when null, to
	 * the provider. Returns null when no provider is configured.
	 */
	public User login(RequestContext requestContext) throws ApplicationException, RuntimeException
	{
		String userId = requestContext.getRequest().getParameter(USER_ID_PARAM);
		String password = requestContext.getRequest().getParameter(PASSWORD_PARAM);
		User user = null;
		AuthenticationProvider provider = getProvider(requestContext);
		if (provider != null) {
			user = provider.login(userId, password);
		}
		return user;
	}
	
	/**
	 * Success is judged by calling getUser after logging out. getUser checks the request's action
	 * data before the provider, so a user found in either makes the result false. With no provider
	 * and no user in the action data, it returns true without calling logout.
	 */
	public boolean logout(RequestContext requestContext) throws ApplicationException, RuntimeException
	{
		AuthenticationProvider provider = getProvider(requestContext);
		if (provider != null) {
			provider.logout();
		}
		return getUser(requestContext) == null;

	}  
	
	/**
	 * The new password comes from newPassword and the current one from password. The target user
	 * comes from getUser, and no empty-value check is made before calling the provider.
	 */
	public boolean updatePassword(RequestContext requestContext) throws ApplicationException, RuntimeException
	{
		UserManagementProvider provider = getUserManagementProvider(requestContext);
		String newPwd = requestContext.getParameter(NEW_PASSWORD_PARAM);
		String currentPwd = requestContext.getParameter(PASSWORD_PARAM);
		boolean success = false;
		if (provider != null) {
			success = provider.updatePassword(getUser(requestContext), currentPwd, newPwd, 
					getParameterMap(requestContext, provider));
		}
		return success;

	} 
	
	/**
	 * The new password is taken from the "password" parameter, not from newPassword. The user is
	 * resolved through getUser.
	 */
	public boolean resetPassword(RequestContext requestContext) throws ApplicationException, RuntimeException
	{
		UserManagementProvider provider = getUserManagementProvider(requestContext);
		
		String newPwd = requestContext.getParameter(PASSWORD_PARAM);
		boolean success = false;
		if (provider != null) {
			success = provider.resetPassword(getUser(requestContext), newPwd,
					getParameterMap(requestContext, provider));
		}
		return success;

	}   
	
	/**
	 * A missing or empty password returns false without calling the provider or building options.
	 */
	public boolean verifyPassword(RequestContext requestContext) throws ApplicationException, RuntimeException
	{
		UserManagementProvider provider = getUserManagementProvider(requestContext);
		boolean valid = false;
		String pwd = requestContext.getParameter(PASSWORD_PARAM);
		if (provider != null && !StringUtil.isEmpty(pwd)) {
			valid = provider.validatePassword(pwd, getParameterMap(requestContext, provider));
		}
		return valid;

	}
	
	/**
	 * A missing or empty userId returns false without calling the provider.
	 */
	public boolean verifyUsername(RequestContext requestContext) throws ApplicationException, RuntimeException
	{
		UserManagementProvider provider = getUserManagementProvider(requestContext);
		boolean valid = false;
		String username = requestContext.getParameter(USER_ID_PARAM);
		if (provider != null && !StringUtil.isEmpty(username)) {
			valid = provider.validateUsername(username, getParameterMap(requestContext, provider));
		}
		return valid;

	} 
	
	
	/**
	 * Same guard as verifyUsername: an empty userId returns false before the provider is asked.
	 */
	public boolean forgotPassword(RequestContext requestContext) throws ApplicationException, RuntimeException
	{
		UserManagementProvider provider = getUserManagementProvider(requestContext);
		boolean valid = false;
		String username = requestContext.getParameter(USER_ID_PARAM);
		if (provider != null && !StringUtil.isEmpty(username)) {
			valid = provider.forgotPassword(username, getParameterMap(requestContext, provider));
		}
		return valid;

	}   
	
	
	/**
	 * Uses the identifier parameter; an empty value returns false without calling the provider.
	 */
	public boolean forgotUsername(RequestContext requestContext) throws ApplicationException, RuntimeException
	{
		UserManagementProvider provider = getUserManagementProvider(requestContext);
		boolean valid = false;
		String identifier = requestContext.getParameter(IDENTIFIER_PARAM);
		if (provider != null && !StringUtil.isEmpty(identifier)) {
			valid = provider.forgotUsername(identifier, getParameterMap(requestContext, provider));
		}
		return valid;

	}
	/**
	 * The caller supplies the options; the provider is looked up again here, so a missing provider
	 * yields null.
	 */
	public PasswordPolicy getPasswordPolicy(RequestContext requestContext, 
			UserManagementProvider.Options options) throws ApplicationException, RuntimeException
	{
		PasswordPolicy passwordPolicy;
		UserManagementProvider provider = getUserManagementProvider(requestContext);
		passwordPolicy= null;
		if (provider != null) {
			passwordPolicy= provider.getPasswordPolicy(options);
		}
		return passwordPolicy;
	} 
	/**
	 * This method allows for other content type calling methods to access the PasswordPolicy
	 * @param rc the {@link RequestContext}.
	 * @return the password policy, or null if it cannot be obtained.
	 */
	@ContentBeanMethod
	public PasswordPolicy getPasswordPolicy(RequestContext rc)
	{
		try 
		{
			UserManagementProvider provider = getUserManagementProvider(rc);
			if (provider == null) return null;
			
			// Unlike the action path, this passes the provider's own options without request
			// parameters. Any exception is logged and turned into null.
			return provider.getPasswordPolicy(provider.getOptions());
		}
		catch (Exception exp)
		{
			if (logger.isErrorEnabled())
			{
				logger.error("Error while calling getPasswordPolicy", exp);
			}
			return null;
		}
	}
	
	public User createUser(RequestContext requestContext) throws ApplicationException, RuntimeException
	{
		String userJson = requestContext.getRequest().getParameter(USER_JSON_PARAM);
		User user = null;
		UserManagementProvider provider = getUserManagementProvider(requestContext);
		if (provider != null) {
			user = provider.createUser(userJson);
		}
		return user;
	} 
	
	/**
	 * The user to update is resolved through getUser, so a user already in the action data takes
	 * precedence over the provider's current user.
	 */
	public User updateUser(RequestContext requestContext) throws ApplicationException, RuntimeException
	{
		String userJson = requestContext.getRequest().getParameter(USER_JSON_PARAM);
		User user = null;
		UserManagementProvider provider = getUserManagementProvider(requestContext);
		if (provider != null) {
			user = provider.updateUser(getUser(requestContext), userJson);
		}
		return user;
	}   
	
	/**
	 * This method allows for other content type calling methods to access the getUser
	 * @param requestContext the {@link RequestContext}.
	 * @return the user from the action data, otherwise from the authentication provider.
	 * @throws ApplicationException
	 */
	@ContentBeanMethod
	public User getUser(RequestContext requestContext) throws ApplicationException
	{
		User user = null;
		Map actionData = requestContext.getActionData();
		if (actionData != null) {
			// The cast relies on this key holding a User, as processAction stores it.
			user = (User)actionData.get(CURRENT_USER_KEY);
		}
		if (user == null) {
			AuthenticationProvider provider = getProvider(requestContext);
			if (provider != null) {
				user = provider.getUser();
			}
		}
		return user;
	}
	
	/**
	 * Builds the action URLs; the user management URLs are only added when a
	 * user management provider is configured.
	 * 
	 * @param rc the {@link RequestContext}.
	 * @return {@link Map} of the action URLs.
	 */
	@Override
	public Map<String,String> getActionUrls(RequestContext rc)
	{
		Map<String,String> actionUrls = new HashMap<String,String>();
		String loginUrl = Actions.getSignInUrlPrefix(rc);
		String logoutUrl = Actions.getSignOutURLPrefix(rc);
		String createUserUrl = Actions.getCreateUserURLPrefix(rc);
		String updateUserUrl = Actions.getUpdateUserURLPrefix(rc);
		String forgotPasswordUrl = Actions.getForgotPasswordURLPrefix(rc);
		String resetPwdUrl = Actions.getResetPasswordURLPrefix(rc);
		String updatePwdUrl = Actions.getUpdatePasswordURLPrefix(rc);
		String verifyPwdUrl = Actions.getVerifyPasswordURLPrefix(rc);
		String verifyUserUrl = Actions.getVerifyUsernameURLPrefix(rc);
		String passwordPolicyUrl = Actions.getPasswordPolicyURLPrefix(rc);
		String forgotUsernameUrl = Actions.getForgotUsernameURLPrefix(rc);
		
		// Sign-in and sign-out URLs are always offered, even when no provider is configured.
		actionUrls.put(Actions.SIGNIN, loginUrl);
		actionUrls.put(Actions.SIGNOUT, logoutUrl);
		try
		{
			// A failed provider lookup is logged, and the map is returned with only the two
			// sign-in and sign-out entries.
			if (getUserManagementProvider(rc) != null)
			{
				actionUrls.put(Actions.CREATEUSER, createUserUrl);
				actionUrls.put(Actions.UPDATEUSER, updateUserUrl);
				actionUrls.put(Actions.FORGOTPASSWORD, forgotPasswordUrl);
				actionUrls.put(Actions.RESETPASSWORD, resetPwdUrl);
				actionUrls.put(Actions.UPDATEPASSWORD, updatePwdUrl);
				actionUrls.put(Actions.VERIFYPASSWORD, verifyPwdUrl);
				actionUrls.put(Actions.VERIFYUSERNAME, verifyUserUrl);
				actionUrls.put(Actions.PASSWORDPOLICY, passwordPolicyUrl);
				actionUrls.put(Actions.FORGOTUSERNAME, forgotUsernameUrl);
			}
		}
		catch (ApplicationException ae)
		{
			if (logger.isErrorEnabled())
			{
				logger.error("Error while calling getActionUrls", ae);
			}
			
		}
		return actionUrls;
	}
	/**
	 * returns the AuthenticationProvider
	 */
	public AuthenticationProvider getProvider(RequestContext requestContext)  throws ApplicationException {
		return getProvider(requestContext, AuthenticationProvider.class);
	}
	
	/**
	 * This method allows for other content type calling methods to access the Authentication Provider
	 */
	@ContentBeanMethod
	public AuthenticationProvider getAuthenticationProvider(RequestContext rc) throws ApplicationException {
		return getProvider(rc);
	}
	
	/**
	 * This method allows for other content type calling methods to access the UserManagement Provider
	 */
	@ContentBeanMethod
	public UserManagementProvider getUserManagementProvider(RequestContext rc) throws ApplicationException {
		return getProvider(rc, UserManagementProvider.class);
	}
	
	/**
	 * Return the provider associated with the {@link RequestContext}.
	 * 
	 * @param requestContext the {@link RequestContext}.
	 * @param providerClass the type of the provider.
	 * @return the provider, or null if no provider is configured.
	 */
	public <T> T getProvider(RequestContext requestContext, Class<T> providerClass) throws ApplicationException {
		T provider = null;
		try
		{
			// get the provider name
			String providerName = (String)getAttributeValue(ATTR_PROVIDER_NAME);
			// An empty provider name logs a warning and returns null without consulting the
			// RequestContext.
			if (StringUtil.isEmpty(providerName)) 
			{
				if (logger.isWarnEnabled()) 
				{
					logger.warn("Provider is not configured ");
				}
				return null;
			}
			// Looks the provider up by both name and type, so the same name can serve the
			// authentication and user management lookups.
			provider = requestContext.getProvider(providerName, providerClass);
		} 
		catch (VgnException vgnException) 
		{
			// Lookup failures are wrapped so callers only deal with ApplicationException.
			throw ApplicationException.getOne(this, vgnException);
		}	
		return provider;
	}
}

/*
 * Provides user management (account creation, profile update, username and password recovery by
 * email, password validation, password policy lookup, password change and reset) on top of an
 * OTDSClient built from this provider's properties. JSON payloads are mapped to OTDSUser with
 * Jackson set to ignore unknown fields. Each call takes its partition ID from the per-call Options
 * if set, else from the configured Properties. The recovery methods look up the user, fill a
 * message from the configured resource bundle and send it through the configured SMTP host. Client
 * failures are rethrown as OTDSException, sometimes with a new error key; most other failures
 * become a RuntimeException with a localized message.
 */
package com.garderen.as.server.pluggable.service.usermanagement.otds;

import com.garderen.as.server.pluggable.service.Authentication;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.SessionOriented;
import com.garderen.as.server.pluggable.service.otds.OTDSClient;
import com.garderen.as.server.pluggable.service.otds.OTDSException;
import com.garderen.as.server.pluggable.service.otds.OTDSUser;
import com.garderen.as.server.pluggable.service.otds.ServiceOTDSPropertiesMsg;
import com.garderen.as.server.pluggable.service.usermanagement.AbstractUserManagementProvider;
import com.garderen.as.server.pluggable.service.usermanagement.UserManagementProvider;
import com.garderen.config.util.ConfigUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.EmailMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.mail.MessagingException;

import org.apache.commons.codec.binary.Base64;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * The type arguments bind the abstract provider to the Context and Properties interfaces below, so
 * getContext() and getProperties() return these types. Every client call also casts the context to
 * Service.Context, so the session context must implement that as well.
 */
public class OTDSUserManagementProvider extends AbstractUserManagementProvider<OTDSUserManagementProvider.Context, OTDSUserManagementProvider.Properties> {

  public static interface Context extends SessionOriented.Context {
  }

  /**
   * Adds the default partition ID, the base name of the email resource bundle and the SMTP
   * settings to the user-management and OTDS client settings. The SMTP port is a string that is
   * parsed only when an email is sent.
   */
  public static interface Properties extends UserManagementProvider.Properties, OTDSClient.Properties {

    String getPartitionId();

    String getLocalizationBundle();

    String getSmtpHost();
    
    String getSmtpPort();

    String getSmtpFrom();
  }

  /**
   * Per-call settings; a non-empty partition ID here overrides the configured one, and protocol,
   * host, port and link URL are the parts of the password-reset link.
   */
  public static interface Options extends UserManagementProvider.Options {
    String getLinkUrl();

    String getPartitionId();

    String getConfirmationValue();

    String getHost();

    String getProtocol();

    String getPort();
  }

  private static final ContextLogger log = LoggingManager.getContextLogger(OTDSUserManagementProvider.class);

  @Override
  public void init(final Properties properties) {
    // The base class is initialized first, then the same properties are handed to
    // OTDSClient.refresh.
    super.init(properties);
    OTDSClient.refresh(properties);
  }

  @Override
  public OTDSUserManagementContext newContext(final RequestContext rc) {
    return new OTDSUserManagementContext(this, rc);
  }

  @Override
  protected OTDSUserManagementProperties newProperties() {
    return new OTDSUserManagementProperties();
  }

  @Override
  public OTDSUserManagementProperties getProperties(java.util.Properties properties) {
    OTDSUserManagementProperties otdsProperties = newProperties();
    otdsProperties.setProperties(properties);
    return otdsProperties;
  }

  @Override
  public UserManagementProvider.Options getOptions() {
    return new OTDSUserManagementOptions();
  }

  /**
   * A null locale falls back to the request context's locale. The lookup throws
   * MissingResourceException when no bundle matches, and the email and reset methods turn that
   * into message "7".
   */
  private ResourceBundle getBundle(final Locale locale) {
    Locale loc = locale;
    if (loc == null) {
      loc = getContext().getLocale();
    }
    return PropertyResourceBundle.getBundle(getProperties().getLocalizationBundle(), loc);
  }

  /**
   * The cast requires an OTDSUser. The configured partition is filled in only when the payload
   * left it empty, so a partition given in the JSON is kept.
   */
  private OTDSUser createUser(final Authentication.User user) {
    OTDSClient client = OTDSClient.getInstance(getProperties());
    OTDSUser otdsUser = OTDSUser.class.cast(user);
    if (StringUtil.isEmpty(otdsUser.getUserPartitionID())) {
      otdsUser.setUserPartitionID(getProperties().getPartitionId());
    }
    return client.createUser(otdsUser, Service.Context.class.cast(getContext()));
  }

  @Override
  public OTDSUser createUser(final String json) {
    ObjectMapper mapper = new ObjectMapper();
    // Turning this feature off lets extra JSON fields, e.g. {"name":"jdoe","extra":1}, be skipped
    // instead of failing the mapping.
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    // Declared outside the try so the catch can put the user name into the conflict message; it is
    // still null if mapping failed.
    OTDSUser user = null;
    try {
      user = mapper.readValue(json, OTDSUser.class);
      return createUser(user);
    } catch (OTDSException e) {
      // A type conflict from the client is reported under the key error.userexists with the user
      // name as its parameter; every other OTDSException is rethrown unchanged after logging.
      if (e.isTypeConflictError()) {
        e.setErrorKey("error.userexists");
        if (user != null) {
          Object[] params = { user.getName() };
          e.setErrorParams(params);
        }
      }
      if (log.isInfoEnabled())
        log.info("Exception in createUser. " + e.getMessage());
      throw e;
    } catch (Exception e) {
      MsgObject msgObj = ServiceOTDSPropertiesMsg.getMsgObject("3");
      if (log.isInfoEnabled())
        log.info("Exception in createUser. " + e.getMessage());
      throw new RuntimeException(msgObj.localize(getContext().getLocale()), e);
    }
  }

  private OTDSUser updateUser(final Authentication.User user) {
    OTDSClient client = OTDSClient.getInstance(getProperties());
    OTDSUser otdsUser = OTDSUser.class.cast(user);
    // The session's user is replaced only after the patch returns, so the context keeps its old
    // values when the patch throws.
    OTDSUser newUser = client.patchUser(otdsUser, Service.Context.class.cast(getContext()));
    Service.Context.class.cast(getContext()).updateUser(newUser);
    return newUser;
  }

  @Override
  public OTDSUser updateUser(final Authentication.User user, final String json) {
    ObjectMapper mapper = new ObjectMapper();
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    OTDSUser otdsUser = null;
    try {
      // The JSON is edited first so the patched object carries identity fields the caller left
      // out. Example: current user id "u1", name "jdoe", payload {"firstName":"Ann"} becomes
      // {"firstName":"Ann","name":"jdoe"}, and the id is then set to "u1".
      JSONObject jsonObj = new JSONObject(json);
      if (!jsonObj.has("name")) {
        jsonObj.put("name", user.getName());
      }
      if (log.isTraceEnabled()) {
        log.trace("constructing user with json: " + jsonObj.toString());
      }
      otdsUser = mapper.readValue(jsonObj.toString(), OTDSUser.class);
      
      if(StringUtil.isEmpty(otdsUser.getId())) {
        otdsUser.setId(user.getId());
      }
      return updateUser(otdsUser);
      
    } catch (OTDSException e) {
      if (e.isTypeConflictError()) {
        e.setErrorKey("error.userexists");
        if (user != null) {
          Object[] params = { user.getName() };
          e.setErrorParams(params);
        }
      }
      if (log.isInfoEnabled())
        log.info("Exception in updateUser. " + e.getMessage());
      throw e;
    } catch (Exception e) {
      // Non-OTDS failures use localized message "4".
      MsgObject msgObj = ServiceOTDSPropertiesMsg.getMsgObject("4");
      if (log.isInfoEnabled())
        log.info("Exception in updateUser. " + e.getMessage());
      throw new RuntimeException(msgObj.localize(getContext().getLocale()), e);
    }
  }

  @SuppressWarnings("restriction")
  private String generateConfirmation(final String username) {
    // Encrypts the text "<current millis>::<value>" with ConfigUtil and encodes the bytes as
    // URL-safe Base64 without padding; forgotPassword passes the user id, not the login name.
    return Base64.encodeBase64URLSafeString(ConfigUtil.encrypt((new Date().getTime()) + "::" + username).getBytes());
  }

  @Override
  public boolean forgotUsername(final String identifier, UserManagementProvider.Options options) {
    Locale locale = getContext().getLocale();
    try {
      OTDSUser user = findOTDSUser(identifier, options);
      if (user == null) {
        if (log.isDebugEnabled()) {
          log.debug("no user found for identifier: " + identifier);
        }
        // We do not want to inform the user that an identifier does not exist
        return true;
      }
      String email = user.getEmail();
      if (StringUtil.isEmpty(email)) {
        // present no email contact to user, but log it
        if (log.isDebugEnabled()) {
          log.debug("no email address for identifier: " + identifier);
        }
        // We do not want to inform the user that an identifier does not have an
        // email address
        return true;
      }
      // findOTDSUser already handles null options; this check is needed again for the cast below.
      if (options == null) {
        options = getOptions();
      }
      OTDSUserManagementOptions otdsOptions = OTDSUserManagementOptions.class.cast(options);
      String optLocale = otdsOptions.getLocale();
      // The whole option string is taken as a language code, so a value like "de" replaces the
      // request locale.
      if (!StringUtil.isEmpty(optLocale)) {
        locale = new Locale(optLocale);
      }
      // send email
      @SuppressWarnings("unused")
      String firstName = user.getFirstName();
      ResourceBundle rb = getBundle(locale);
      // The body pattern gets the user name as {0}.
      String body = MessageFormat.format(rb.getString("forgot.username.email.body"), user.getName());
      EmailMsg msg = new EmailMsg(email, getProperties().getSmtpFrom(), rb.getString("forgot.username.email.subject"), body);
      msg.setServer(getProperties().getSmtpHost());
      try{
        // A port that is missing or not numeric is ignored, and no port is set on the message.
        msg.setPort(Integer.parseInt(getProperties().getSmtpPort()));
      }catch(Exception e){} // we don't care so much
      msg.sendHtml();

    } catch (MissingResourceException e) {
      MsgObject msgObj = ServiceOTDSPropertiesMsg.getMsgObject("7");
      String message = msgObj.localize();
      // Localizes to the default locale first and switches to the request or option locale only
      // when one exists.
      if (locale != null) {
        message = msgObj.localize(locale);
      }
      throw new RuntimeException(message, e);
    } catch (OTDSException e) {
      // A not-found error is swallowed and the method returns true, matching the null-user path
      // above; every other client error is rethrown.
      if (!e.isTypeNotFoundError()) {
        if (log.isInfoEnabled())
          log.info("Exception in forgotUsername. " + e.getMessage());
        throw e;
      }
      if (log.isDebugEnabled()) {
        log.debug("no user found for identifier: " + identifier);
      }
      // We do not want to inform the user that an identifier does not exist
    } catch (javax.mail.MessagingException e) {
      // A failed send is reported with localized message "5".
      MsgObject msgObj = ServiceOTDSPropertiesMsg.getMsgObject("5");
      String message = msgObj.localize();
      if (locale != null) {
        message = msgObj.localize(locale);
      }
      if (log.isInfoEnabled())
        log.info("Exception in forgotUsername. " + e.getMessage());
      throw new RuntimeException(message, e);
    }
    return true;
  }

  @Override
  public boolean forgotPassword(final String username, UserManagementProvider.Options options) {
    Locale locale = getContext().getLocale();
    try {
      OTDSUser user = getOTDSUser(username, options);
      if (user == null) {
        if (log.isDebugEnabled()) {
          log.debug("no user found for username: " + username);
        }
        // We do not want to inform the user that an identifier does not exist
        return true;
      }
      String email = user.getEmail();
      if (StringUtil.isEmpty(email)) {
        // present no email contact to user, but log it
        if (log.isDebugEnabled()) {
          log.debug("no email address for username: " + username);
        }
        // We do not want to inform the user that an identifier does not have an
        // email address
        return true;
      }
      if (options == null) {
        options = getOptions();
      }
      OTDSUserManagementOptions otdsOptions = OTDSUserManagementOptions.class.cast(options);

      String protocol = otdsOptions.getProtocol();
      String host = otdsOptions.getHost();
      String port = otdsOptions.getPort();
      String link = otdsOptions.getLinkUrl();
      String optLocale = otdsOptions.getLocale();
      if (!StringUtil.isEmpty(optLocale)) {
        locale = new Locale(optLocale);
      }
      // Host and link URL have no defaults, so a missing one fails at once with message "1" or
      // "2".
      if (StringUtil.isEmpty(host)) {
        MsgObject msgObj = ServiceOTDSPropertiesMsg.getMsgObject("1");
        throw new RuntimeException(msgObj.localize(locale));
      }
      if (StringUtil.isEmpty(link)) {
        MsgObject msgObj = ServiceOTDSPropertiesMsg.getMsgObject("2");
        throw new RuntimeException(msgObj.localize(locale));
      }
      if (StringUtil.isEmpty(protocol))
        protocol = "https";
      if (StringUtil.isEmpty(port) || port.equals("80"))
        port = "";
      else
        port = ":" + port;
      StringBuilder fullLink = new StringBuilder(protocol + "://" + host + port + link);
      // A "?" already in the link means the parameter is appended with "&". A "?" at index 0 does
      // not count, so such a link gets a second "?".
      if (link.indexOf("?") > 0)
        fullLink.append("&");
      else
        fullLink.append("?");
      fullLink.append("confirmation");
      fullLink.append("=");
      // The UTF-8 encoding call declares UnsupportedEncodingException, which is caught at the end
      // of the method.
      fullLink.append(URLEncoder.encode(generateConfirmation(user.getId()), "UTF-8"));
      if (log.isDebugEnabled()) {
        log.debug("sending email to: " + email);
      }
      // send email
      String firstName = user.getFirstName();
      // With no first name the greeting uses the email address; the body pattern gets the name as
      // {0} and the link as {1}.
      if (StringUtil.isEmpty(firstName))
        firstName = email;
      ResourceBundle rb = getBundle(locale);
      String body = MessageFormat.format(rb.getString("reset.password.email.body"), firstName, fullLink.toString());
      EmailMsg msg = new EmailMsg(email, getProperties().getSmtpFrom(), rb.getString("reset.password.email.subject"), body);
      msg.setServer(getProperties().getSmtpHost());
      try{
        msg.setPort(Integer.parseInt(getProperties().getSmtpPort()));
      }catch(Exception e){} // we don't care so much
      msg.sendHtml();

    } catch (MissingResourceException e) {
      MsgObject msgObj = ServiceOTDSPropertiesMsg.getMsgObject("7");
      String message = msgObj.localize();
      if (locale != null) {
        message = msgObj.localize(locale);
      }
      if (log.isInfoEnabled())
        log.info("Exception in forgotPassword. " + e.getMessage());
      throw new RuntimeException(message, e);
    } catch (OTDSException e) {
      if (!e.isTypeNotFoundError()) {
        if (log.isInfoEnabled())
          log.info("Exception in forgotPassword. " + e.getMessage());
        throw e;
      }
      if (log.isDebugEnabled()) {
        log.debug("no user found for username: " + username);
      }
      // We do not want to inform the user that an identifier does not exist
    } catch (javax.mail.MessagingException e) {
      MsgObject msgObj = ServiceOTDSPropertiesMsg.getMsgObject("5");
      String message = msgObj.localize();
      if (locale != null) {
        message = msgObj.localize(locale);
      }
      if (log.isInfoEnabled())
        log.info("Exception in forgotPassword. " + e.getMessage());
      throw new RuntimeException(message, e);
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
    return true;
  }

  @Override
  public boolean validatePassword(final String password, UserManagementProvider.Options options) {
    if (options == null) {
      options = getOptions();
    }
    OTDSUserManagementOptions otdsOptions = OTDSUserManagementOptions.class.cast(options);
    OTDSClient client = OTDSClient.getInstance(getProperties());
    String partition = otdsOptions.getPartitionId();
    if (StringUtil.isEmpty(partition))
      partition = getProperties().getPartitionId();
    return client.validatePassword(partition, password, Service.Context.class.cast(getContext()));
  }

  public OTDSUser getOTDSUser(final String username, UserManagementProvider.Options options) {
    if (options == null) {
      options = getOptions();
    }
    OTDSUserManagementOptions otdsOptions = OTDSUserManagementOptions.class.cast(options);
    OTDSClient client = OTDSClient.getInstance(getProperties());
    String partition = otdsOptions.getPartitionId();
    if (StringUtil.isEmpty(partition))
      partition = getProperties().getPartitionId();
    String uname = username;
    if (!uname.endsWith("@" + partition)) {
      uname += "@" + partition;
    }
    return client.getUser(uname, Service.Context.class.cast(getContext()));
  }

  private OTDSUser findOTDSUser(final String identifier, UserManagementProvider.Options options) {
    if (options == null) {
      options = getOptions();
    }
    OTDSUserManagementOptions otdsOptions = OTDSUserManagementOptions.class.cast(options);
    OTDSClient client = OTDSClient.getInstance(getProperties());
    String partition = otdsOptions.getPartitionId();
    if (StringUtil.isEmpty(partition))
      partition = getProperties().getPartitionId();
    // Without a filter field the identifier is matched against "mail".
    String filterField = otdsOptions.getFilterField();
    if (StringUtil.isEmpty(filterField))
      filterField = "mail";// OTDS default
    return client.findUser(partition, identifier, filterField, Service.Context.class.cast(getContext()));
  }

  @Override
  public boolean validateUsername(final String username, final UserManagementProvider.Options options) {

    try {
      @SuppressWarnings("unused")
      OTDSUser user = getOTDSUser(username, options);
      // user exists
      return false;
    } catch (OTDSException e) {
      if (e.isTypeNotFoundError()) {
        // user not found
        return true;
      }
      throw e;
    }
  }

  @Override
  public OTDSPasswordPolicy getPasswordPolicy(UserManagementProvider.Options options) {
    if (options == null) {
      options = getOptions();
    }
    OTDSUserManagementOptions otdsOptions = OTDSUserManagementOptions.class.cast(options);
    OTDSClient client = OTDSClient.getInstance(getProperties());
    String partition = otdsOptions.getPartitionId();
    if (StringUtil.isEmpty(partition))
      partition = getProperties().getPartitionId();
    return client.getPasswordPolicy(partition, Service.Context.class.cast(getContext()));
  }

  @Override
  public boolean updatePassword(final Authentication.User user, final String oldPassword, final String newPassword, final UserManagementProvider.Options options) {
    OTDSClient client = OTDSClient.getInstance(getProperties());

    try {
      // The new password is checked against the policy first. When that check fails the method
      // returns false and no change request is sent.
      if (validatePassword(newPassword, options)) {
        client.updateUserPassword(user.getId(), oldPassword, newPassword, Service.Context.class.cast(getContext()));
        return true;
      }
      return false;

    } catch (OTDSException ex) {
      // For status 2001 the user is fetched again to refine the error key, and the session's user
      // is refreshed with what was fetched. Disabled is checked after locked, so a user who is
      // both gets error.accountdisabled.
      if (ex.getStatus() == 2001) {// invalid request thrown for several cases
        // update exception with warning indicating account locked or disabled
        ex.setErrorKey("error.updatepwd");
        try {
          OTDSUser otdsUser = getOTDSUser(user.getId(), options);
          if (otdsUser != null) {
            Service.Context context = Service.Context.class.cast(getContext());
            context.updateUser(otdsUser);
            if ("true".equals(otdsUser.getAccountLockedOut())) {
              ex.setErrorKey("error.accountlocked");
            }
            if ("true".equals(otdsUser.getAccountDisabled())) {
              ex.setErrorKey("error.accountdisabled");
            }
          }

        } catch (Exception e) {
          log.error(e);
        }
        if (log.isInfoEnabled())
          log.info("Exception in updatePassword. " + ex.getMessage());
        throw ex;
      }
      // otherwise throw original exception
      if (log.isInfoEnabled())
        log.info("Exception in updatePassword. " + ex.getMessage());
      throw ex;
    }
  }

  @Override
  public boolean resetPassword(final Authentication.User user, final String newPassword, UserManagementProvider.Options options) {
    if (options == null) {
      options = getOptions();
    }
    OTDSUserManagementOptions otdsOptions = OTDSUserManagementOptions.class.cast(options);
    OTDSClient client = OTDSClient.getInstance(getProperties());
    String userId = null;
    Locale locale = getContext().getLocale();
    try {
      if (user == null) {
        userId = otdsOptions.getUserId();
      } else {
        userId = user.getId();
      }
      // An empty id ends the call with message "8" before any client call.
      if (StringUtil.isEmpty(userId)) {
        MsgObject msgObj = ServiceOTDSPropertiesMsg.getMsgObject("8");
        String message = msgObj.localize();
        if (locale != null) {
          message = msgObj.localize(locale);
        }
        if (log.isInfoEnabled())
          log.info("Exception in resetPassword. " + message);
        throw new RuntimeException(message);
      }
      Date date = otdsOptions.getDateValue();
      // One day is 86,400,000 ms. Example: a date 25 hours old gives 90,000,000 > 86,400,000, so
      // the token has expired, while 23 hours passes. Because of abs, a date more than a day in
      // the future also fails.
      long millisecondsInDay = 24L * 60L * 60L * 1000L;
      boolean moreThanDay = Math.abs(date.getTime() - new Date().getTime()) > millisecondsInDay;
      if (moreThanDay) {
        ResourceBundle rb = getBundle(locale);
        String expiredString = rb.getString("token.expired");
        if (log.isInfoEnabled())
          log.info("Token has expired in resetPassword. " + expiredString);
        // Only MissingResourceException and NumberFormatException are caught below, so this
        // exception reaches the caller unchanged.
        throw new RuntimeException(expiredString);
      }
    } catch (MissingResourceException e) {
      MsgObject msgObj = ServiceOTDSPropertiesMsg.getMsgObject("7");
      String message = msgObj.localize();
      if (locale != null) {
        message = msgObj.localize(locale);
      }
      if (log.isInfoEnabled())
        log.info("Exception in resetPassword. " + message);
      throw new RuntimeException(message, e);
    } catch (NumberFormatException e) {
      MsgObject msgObj = ServiceOTDSPropertiesMsg.getMsgObject("6");
      String message = msgObj.localize();
      if (locale != null) {
        message = msgObj.localize(locale);
      }
      if (log.isInfoEnabled())
        log.info("Exception in resetPassword. " + message);
      throw new RuntimeException(message, e);
    }
    try {
      client.resetUserPassword(userId, newPassword, Service.Context.class.cast(getContext()));
      return true;
    } catch (OTDSException e) {
      // Only a validation error with status 2001 gets the key error.resetpwd; every other client
      // error is rethrown as it arrived.
      if (e.isTypeValidationError()) {// invalid request
        if (e.getStatus() == 2001) {
          e.setErrorKey("error.resetpwd");
        }

      }
      // otherwise throw unmodified exception
      if (log.isInfoEnabled())
        log.info("Exception in resetPassword. " + e.getMessage());
      throw e;
    }
  }
}

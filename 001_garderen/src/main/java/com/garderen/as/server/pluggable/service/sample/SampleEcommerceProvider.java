package com.garderen.as.server.pluggable.service.sample;

import com.garderen.as.server.pluggable.service.Authentication;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.Search;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.as.server.pluggable.service.content.ecommerce.Ecommerce;
import com.garderen.as.server.pluggable.service.content.ecommerce.EcommerceProvider;
import com.garderen.as.server.pluggable.service.content.ecommerce.Shopping;
import com.garderen.as.server.pluggable.service.usermanagement.AbstractUserManagementProvider;
import com.garderen.as.server.pluggable.service.usermanagement.PasswordPolicy;
import com.garderen.as.server.pluggable.service.usermanagement.UserManagementProvider;
import com.garderen.config.util.ConfigUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.EmailMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.MessagingException;

import org.apache.commons.codec.binary.Base64;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

/**
 * Sample e-commerce provider. It extends the {@link SampleContentProvider} and
 * therefore takes on all of its characteristics including search, publishing
 * operations, all operation types, and all item types.
 * <p>
 * Cart and checkout are left to the server: {@link #getCart()} returns the
 * current context and {@link #checkout()} does nothing.
 * <p>
 * User management is file based: each user is stored as a JSON file in the
 * <code>_users</code> directory under the <code>ROOT</code> property, and the
 * password policy, mail settings and e-mail templates are read from its
 * <code>_properties</code> subdirectory.
 */
public class SampleEcommerceProvider
extends 
    SampleContentProvider<
        SampleEcommerceProvider.Properties, 
        EcommerceProvider.Context>
implements 
    EcommerceProvider
    <
        SampleEcommerceProvider.Properties,
        EcommerceProvider.Context>,
    UserManagementProvider
    <
        /*C*/EcommerceProvider.Context,
        /*P*/SampleEcommerceProvider.Properties>
{
    private static final ContextLogger log =
        LoggingManager.getContextLogger(SampleEcommerceProvider.class);

    public static final Code CODE = SampleContentProvider.CODE;
    public static final String USER_DIR = "_users";
    public static final String PROPERTIES_DIR = "_properties";

    private static final String INVALID_FILENAME_REGEX = "[:\\\\/*?|<>]";
    private static final String EMAIL_FROM_DEFAULT = "sampleEcommerceProvider@shop.example";
    
    public static class MyProperties
    extends
        SampleContentProvider.MyProperties 
    implements
        SampleEcommerceProvider.Properties
    {

    }
    
    public static class MyOptions 
    extends
        Search.Options 
    implements
        SampleEcommerceProvider.Options

    {
        public static final String CONFIRMATION_PARAM = "confirmation";
        public static final String LINK_PARAM = "channelLink";
        public static final String HOST_PARAM = "host";
        public static final String PORT_PARAM = "port";
        public static final String PROTOCOL_PARAM = "protocol";

        /** 
         * Returns the value of LINK_PARAM
         * 
         * @return the value of LINK_PARAM
         */
        public String getLink(){
            return get(LINK_PARAM);
        }
        
        /** 
         * Returns the value of CONFIRMATION_PARAM
         * 
         * @return the value of CONFIRMATION_PARAM
         */
        public String getConfirmationValue(){
            return get(CONFIRMATION_PARAM);
        }
        
        /** 
         * Returns the value of HOST_PARAM
         * 
         * @return the value of HOST_PARAM
         */
        public String getHost(){
            return get(HOST_PARAM);
        }
        
        /** 
         * Returns the value of PORT_PARAM
         * 
         * @return the value of PORT_PARAM
         */
        public String getPort(){
            return get(PORT_PARAM);
        }
        
        /** 
         * Returns the value of PROTOCOL_PARAM
         * 
         * @return the value of PROTOCOL_PARAM
         */
        public String getProtocol(){
            return get(PROTOCOL_PARAM);
        }
        
        /** 
         * Returns the username decoded and decrypted from the confirmation value
         * 
         * @return the username, or <code>null</code> if there is no confirmation value
         */
        public String getUsername(){
            try {
                if (StringUtil.isEmpty(getConfirmationValue())) 
                    return null;
                else 
                    return ConfigUtil.decrypt(new String(Base64.decodeBase64(getConfirmationValue()), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                log.error(ex.getMessage(), ex);
                return null;
            }
        }
    }

    /**
     * @return Options The default set of provider invocation options.
     */
    public Options getOptions() {
        return new MyOptions();
    }

    public Ecommerce.Context<SampleEcommerceProvider> newContext(final RequestContext requestContext) {
        return new Ecommerce.Context<SampleEcommerceProvider>(this, 
                                                              requestContext);
    }

    public boolean hasCart() {
        return true;
    }

    public Shopping.Cart getCart() {
        return getContext();
    }

    public void checkout() {
        // Checkout is left to the framework.
    }

    public List<ItemId> getRelatedItems(final ItemId itemId) {
        // This implementation simply returns an empty collection.
        return Collections.emptyList();
    }

    public List<ItemId> getRecommendedItems(final ItemId itemId) {
        // This implementation simply returns an empty collection.
        return Collections.emptyList();
    }

    public SampleUser getUser() {
        return (SampleUser)getContext().getUser();
    }

    /**
     * This example uses a file based user management provider.
     */
    public SampleUser login(final String username, final String password)
    {
        try {
            File file = getUserFile(username);
            if (!file.exists())
            {
                if (log.isTraceEnabled())
                {
                    log.trace("In SampleEcommerceProvider login.  No user found for " + username);
                }
                // User not found
                return null;
            }
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            SampleUser sampleUser = mapper.readValue(file, SampleUser.class);
            if (password.equals(sampleUser.getPassword()))
            {
                Service.Context.class.cast(getContext()).setUser(sampleUser);
                super.login(username, password);
                return sampleUser;
            }
            else
            {
                if (log.isTraceEnabled())
                {
                    log.trace("In SampleEcommerceProvider login.  Password incorrect for " + username);
                }
                return null;
            }
        }
        catch(Exception e)
        {
            log.error("Error logging in.", e);
            return null;
        }
    }

    @Override
    public SampleUser createUser(String json) {
        Locale locale = getContext().getLocale();
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            SampleUser user = mapper.readValue(json, SampleUser.class);
            String name = user.getName();

            if(Pattern.compile(INVALID_FILENAME_REGEX).matcher(name).find()) {
                MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("7");
                String msg = msgObj.localize();
                if (locale != null) {
                    msg = msgObj.localize(locale);
                }
                throw new RuntimeException(msg);
            }

            File f = getUserFile(name);

            if (f.exists()) {
                MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("8", name);
                String msg = msgObj.localize();
                if (locale != null) {
                    msg = msgObj.localize(locale);
                }
                throw new RuntimeException(msg);
            }
            else {
                f.createNewFile();
                writeFile(f, json);
                return user;
            }

        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (Exception e) {
            MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("10");
            String msg = msgObj.localize();
            if (locale != null) {
                msg = msgObj.localize(locale);
            }
            log.error("An error occurred while creating the user", e);
            throw new RuntimeException(msg, e);
        }
    }

    @Override
    public SampleUser updateUser(Authentication.User user, String json) {
        Locale locale = getContext().getLocale();
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            String name = null;
            SampleUser sampleUser = mapper.readValue(json, SampleUser.class);

            if (user != null) {
                name = user.getName();
            } else {
                name = sampleUser.getName();
            }

            File f = getUserFile(name);

            if (!f.exists()) {
                MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("9", name);
                String msg = msgObj.localize();
                if (locale != null) {
                    msg = msgObj.localize(locale);
                }
                throw new RuntimeException(msg);
            } else {

                SampleUser currentUser = (user != null) ? SampleUser.class.cast(user) : mapper.readValue(f, SampleUser.class);
                sampleUser.setPassword(currentUser.getPassword());
                ObjectWriter ow = new ObjectMapper().writer();

                if (name.equals(sampleUser.getName()))
                {
                    String newJson = ow.writeValueAsString(sampleUser);
                    writeFile(f, newJson);
                }
                else
                {
                    //If the name changed, rename the file and validate the new name
                    String sampleUserName = sampleUser.getName();
                    boolean validName = validateUsername(sampleUserName, null);
                    if (!validName) {
                        MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("19", sampleUserName);
                        String msg = msgObj.localize();
                        if (locale != null) {
                            msg = msgObj.localize(locale);
                        }
                        throw new RuntimeException(msg);
                    }
                    File newFile = getUserFile(sampleUserName);
                    newFile.createNewFile();

                    String newJson = ow.writeValueAsString(sampleUser);
                    writeFile(newFile, newJson);

                    //Delete the old user file
                    f.delete();
                }
            }

            Service.Context.class.cast(getContext()).updateUser(sampleUser);
            return sampleUser;
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (Exception e) {
            MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("11");
            String msg = msgObj.localize();
            if (locale != null) {
                msg = msgObj.localize(locale);
            }
            log.error("An error occurred while updating the user", e);
            throw new RuntimeException(msg, e);
        }
    }

    /**
     * The password policy is controlled by a properties file that allows the
     * administrator to enforce rules regarding the format of a {@link SampleUser} password.
     * If a rule is set to <b>zero</b> (<code>0</code>) the policy is not enforced.
     *
     * @param password_arg the password to check
     * @param options the provider options
     * @return <code>true</code> if the password meets the policy
     */
    public boolean validatePassword(final String password_arg, final UserManagementProvider.Options options)
    {
        PasswordPolicy policy = getPasswordPolicy(options);
        int minimumNumberOfCharacters = policy.getMinimumNumberOfCharacters();
        int minimumNumberOfDigits = policy.getMinimumNumberOfDigits();
        int minimumNumberOfSymbols = policy.getMinimumNumberOfSymbols();
        int minimumNumberOfUppercase = policy.getMinimumNumberOfUppercase();
        int minimumNumberOfLowercase = policy.getMinimumNumberOfLowercase();

        //Check minimum number of characters first
        if (minimumNumberOfCharacters > 0) {
            if (password_arg.length() < minimumNumberOfCharacters) {
                return false;
            }
        }
        if (minimumNumberOfDigits > 0) {
            int count = countMatches("[0-9]+", password_arg);
            if (count < minimumNumberOfDigits) {
                return false;
            }
        }
        if (minimumNumberOfSymbols > 0) {
            int count = countMatches("[-!@#$%^&*()_+|~=`{}\\\\\\[\\]:\";'<>?,./]+", password_arg);
            if (count < minimumNumberOfSymbols) {
                return false;
            }
        }
        if (minimumNumberOfUppercase > 0) {
            int count = countMatches("[A-Z]+", password_arg);
            if (count < minimumNumberOfUppercase) {
                return false;
            }
        }
        if (minimumNumberOfLowercase > 0) {
            int count = countMatches("[a-z]+", password_arg);
            if (count < minimumNumberOfLowercase) {
                return false;
            }
        }

        return true;
    }

    /**
     * Return the number of character matches against a pattern in a string
     * 
     * @param pattern
     *            regular expression
     * @param testStr_arg
     *            string being tested
     * @return number of matching characters
     */
    private int countMatches(final String pattern, final String testStr_arg)
    {
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(testStr_arg);
        int count = 0;

        while (m.find())
        {
            count += m.group(0).length();
        }

        return count;
    }

    /**
     * Rejects usernames containing characters that are invalid in file names,
     * and usernames that are already taken.
     */
    public boolean validateUsername(final String username_arg, final UserManagementProvider.Options options)
    {
        Pattern usernamePattern = Pattern.compile(INVALID_FILENAME_REGEX); // "[:\\\\/*?|<>]"
        if (usernamePattern.matcher(username_arg).find())
        {
            return false;
        }

        try
        {
            File f = getUserFile(username_arg);
            return !f.exists();
        }
        catch (Exception e)
        {
            log.error("An error occurred while getting file " + username_arg, e);
            return false;
        }
    }

    public boolean forgotPassword(final String username_arg, final UserManagementProvider.Options options)
    {
        Locale locale = getContext().getLocale();
        try {
            // Check if user name exists
            File f = getUserFile(username_arg);

            if (!f.exists()) {
                if (log.isTraceEnabled()) {
                    log.trace("no user found for username: " + username_arg);
                }
                // Report success even though no email is sent.
                return true;
            }

            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            SampleUser sampleUser = mapper.readValue(f, SampleUser.class);
            String email = sampleUser.getEmail();

            if (StringUtil.isEmpty(email)) {
                if (log.isTraceEnabled()) {
                    log.trace("no email address for username: " + username_arg);
                }
                // Report success even though no email is sent.
                return true;
            }

            // Get options
            MyOptions myOptions = MyOptions.class.cast(options);
            String protocol = myOptions.getProtocol();
            String host = myOptions.getHost();
            String port = myOptions.getPort();
            String link = myOptions.getLink();

            if (StringUtil.isEmpty(host)) {
                MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("13");
                throw new RuntimeException(msgObj.localize(locale));
            }
            if (StringUtil.isEmpty(link)) {
                MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("14");
                throw new RuntimeException(msgObj.localize(locale));
            }
            if (StringUtil.isEmpty(protocol)) {
                protocol = "https";
            }
            if (StringUtil.isEmpty(port) || port.equals("80")) {
                port = "";
            } else {
                port = ":" + port;
            }

            // The user name is encrypted and Base64 encoded into the confirmation parameter
            StringBuilder fullLink = new StringBuilder(protocol + "://" + host + port + link);
            if (link.indexOf("?") > 0) {
                fullLink.append("&");
            } else {
                fullLink.append("?");
            }
            fullLink.append(MyOptions.CONFIRMATION_PARAM);
            fullLink.append("=");
            fullLink.append(
                    URLEncoder.encode(Base64.encodeBase64URLSafeString(ConfigUtil.encrypt(username_arg).getBytes()), "UTF-8"));

            if (log.isTraceEnabled()) {
                log.trace("sending email to: " + email + " with link: " + fullLink.toString());
            }

            String firstName = sampleUser.getFirstName();
            if (StringUtil.isEmpty(firstName)) {
                firstName = email;
            }

            ResourceBundle rb = getUserBundle(locale);
            String body = MessageFormat.format(
                    rb.getString("reset.password.email.body"),
                    new Object[]{firstName, fullLink.toString()});

            java.util.Properties mailProps = getMailProperties();
            String mailHost = getSmtpServer(mailProps);
            String mailPort = getSmtpPort(mailProps);
            String mailFrom = getSmtpFrom(mailProps);

            if (StringUtil.isEmpty(mailHost)) {
                MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("18");
                String message = msgObj.localize();
                if (locale != null) {
                    message = msgObj.localize(locale);
                }
                log.error("Mail host is empty.  Could not send email.");
                throw new RuntimeException(message);
            }

            if (StringUtil.isEmpty(mailFrom)) {
                mailFrom = EMAIL_FROM_DEFAULT;
            }

            EmailMsg msg = new EmailMsg(email, mailFrom, rb.getString("reset.password.email.subject"), body);
            msg.setServer(getSmtpServer(mailProps));
            try {
                if (!StringUtil.isEmpty(mailPort)) {
                    msg.setPort(Integer.parseInt(mailPort));
                }
            } catch (Exception e) {
                //IGNORE ANY ERROR
            }
            msg.sendHtml();
        } catch (IOException e) {
            MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("12");
            String message = msgObj.localize();
            if (locale != null) {
                message = msgObj.localize(locale);
            }
            log.error("An error occurred loading the user", e);
            throw new RuntimeException(message, e);
        } catch (MissingResourceException e) {
            MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("15");
            String message = msgObj.localize();
            if (locale != null) {
                message = msgObj.localize(locale);
            }
            log.error("An error occurred loading the resource bundle for the email", e);
            throw new RuntimeException(message, e);
        } catch (MessagingException e) {
            MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("16");
            String message = msgObj.localize();
            if (locale != null) {
                message = msgObj.localize(locale);
            }
            log.error("An error occurred sending the email", e);
            throw new RuntimeException(message, e);
        } catch (RuntimeException e){
            throw e;
        } catch (Exception e) {
            MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("16");
            String message = msgObj.localize();
            if (locale != null) {
                message = msgObj.localize(locale);
            }
            log.error("An error occurred sending the forgot password email", e);
            throw new RuntimeException(message, e);
        }

        return true;
    }

    public boolean forgotUsername(final String identifier_arg, final UserManagementProvider.Options options)
    {
        SampleUser user = null;
        Locale locale = getContext().getLocale();
        try {
            File userRoot = getUserRoot();
            for (File jsonFile : userRoot.listFiles()) {
                if (jsonFile.isFile()) {
                    String name = jsonFile.getName();
                    int index = name.lastIndexOf(".");
                    if (index >= 0) {
                        String extension = name.substring(index+1);
                        if("json".equalsIgnoreCase(extension)) {
                            ObjectMapper mapper = new ObjectMapper();
                            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                            SampleUser sampleUser = mapper.readValue(jsonFile, SampleUser.class);
                            if(identifier_arg.equalsIgnoreCase(sampleUser.getEmail())) {
                                user = sampleUser;
                                break;
                            }
                        }
                    }
                }
            }

            if (user != null) {
                ResourceBundle rb = getUserBundle(locale);
                String body = MessageFormat.format(
                        rb.getString("forgot.username.email.body"),
                        new Object[]{user.getName()});

                java.util.Properties mailProps = getMailProperties();
                String mailHost = getSmtpServer(mailProps);
                String mailPort = getSmtpPort(mailProps);
                String mailFrom = getSmtpFrom(mailProps);

                if (StringUtil.isEmpty(mailHost)) {
                    MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("18");
                    String message = msgObj.localize();
                    if (locale != null) {
                        message = msgObj.localize(locale);
                    }
                    log.error("Mail host is empty.  Could not send email.");
                    throw new RuntimeException(message);
                }

                if (StringUtil.isEmpty(mailFrom)) {
                    mailFrom = EMAIL_FROM_DEFAULT;
                }

                EmailMsg msg = new EmailMsg(user.getEmail(), mailFrom, rb.getString("forgot.username.email.subject"), body);
                msg.setServer(mailHost);
                try {
                    if (!StringUtil.isEmpty(mailPort)) {
                        msg.setPort(Integer.parseInt(mailPort));
                    }
                } catch (Exception e) {
                    //IGNORE ANY ERROR
                }
                msg.sendHtml();
            }
        } catch (IOException e) {
            MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("12");
            String message = msgObj.localize();
            if (locale != null) {
                message = msgObj.localize(locale);
            }
            log.error("An error occurred sending loading the user", e);
            throw new RuntimeException(message, e);
        } catch (MissingResourceException e) {
            MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("15");
            String message = msgObj.localize();
            if (locale != null) {
                message = msgObj.localize(locale);
            }
            log.error("An error occurred loading the resource bundle for the email", e);
            throw new RuntimeException(message, e);
        } catch (MessagingException e) {
            MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("16");
            String message = msgObj.localize();
            if (locale != null) {
                message = msgObj.localize(locale);
            }
            log.error("An error occurred sending the email", e);
            throw new RuntimeException(message, e);
        } catch (RuntimeException e){
            throw e;
        } catch (Exception e) {
            MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("16");
            String message = msgObj.localize();
            if (locale != null) {
                message = msgObj.localize(locale);
            }
            log.error("An error occurred sending the forgot username email", e);
            throw new RuntimeException(message, e);
        }

        return true;
    }

    public boolean resetPassword(final Authentication.User user_arg, final String newPassword_arg, final UserManagementProvider.Options options)
    {
        try
        {
            /* The following validates the password to ensure the new password meets the requirements
             * of the password policy properties file.
             */
            boolean valid = validatePassword(newPassword_arg, null);
            if (!valid)
            {
                return false;
            }

            // The password is valid, validate the username with the confirmation param
            MyOptions myOptions = MyOptions.class.cast(options);
            String username = myOptions.getUsername();
            if (StringUtil.isEmpty(username)) {
                log.debug("no confirmation parameter sent");
                return false;
            }

            // Check if user name exists
            File f = getUserFile(username);
            if (!f.exists()) {
                return false;
            }

            // Load the user and reset the password
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            SampleUser sampleUser = mapper.readValue(f, SampleUser.class);
            sampleUser.setPassword(newPassword_arg);
            ObjectWriter ow = new ObjectMapper().writer();
            String json = ow.writeValueAsString(sampleUser);

            writeFile(f, json);
        }
        catch(FileNotFoundException e)
        {
            if(log.isDebugEnabled())
            {
                log.debug("Could not load the user "+user_arg.getName());
            }
            return false;
        }
        catch(Exception e)
        {
            log.error("Failed to parse " + user_arg.getName(), e);
            return false;
        }

        return true;
    }

    public boolean updatePassword(final Authentication.User user_arg, final String oldPassword_arg, final String newPassword_arg,
            final UserManagementProvider.Options options)
    {
        try
        {
            /* The following validates the password to ensure the new password meets the requirements
             * of the password policy properties file.
             */
            boolean valid = validatePassword(newPassword_arg, null);
            if (!valid)
            {
                return false;
            }

            // The password is valid, get the file of the given user
            File f = getUserFile(user_arg.getName());

            // Load the user and update the password
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            SampleUser sampleUser = mapper.readValue(f, SampleUser.class);
            if (!oldPassword_arg.equals(sampleUser.getPassword()))
            {
                return false;
            }
            sampleUser.setPassword(newPassword_arg);
            ObjectWriter ow = new ObjectMapper().writer();
            String json = ow.writeValueAsString(sampleUser);

            writeFile(f, json);
        }
        catch(FileNotFoundException e)
        {
            if(log.isDebugEnabled())
            {
                log.debug("Could not load the user "+user_arg.getName());
            }
            return false;
        }
        catch(Exception e)
        {
            log.error("Failed to parse " + user_arg.getName(), e);
            return false;
        }

        return true;
    }

    /** 
     * Return the password policy. The {@link SampleUser} password is checked and validated
     * using this policy. A password policy is found in the <code>_properties</code> folder. 
     * 
     * @param options_arg the provider options
     * @return <code>PasswordPolicy</code>
     */
    public PasswordPolicy getPasswordPolicy(final UserManagementProvider.Options options_arg){
        AbstractUserManagementProvider.PasswordPolicy policy = new AbstractUserManagementProvider.PasswordPolicy();
        Locale locale = getContext().getLocale();
        try {
            java.util.Properties policyProps = getPasswordPolicyProperties();
            String minimumNumberOfCharacters = policyProps.getProperty("minimumNumberOfCharacters", "4");
            String minimumNumberOfDigits = policyProps.getProperty("minimumNumberOfDigits", "0");
            String minimumNumberOfSymbols = policyProps.getProperty("minimumNumberOfSymbols", "0");
            String minimumNumberOfUppercase = policyProps.getProperty("minimumNumberOfUppercase", "0");
            String minimumNumberOfLowercase = policyProps.getProperty("minimumNumberOfLowercase", "0");
            
            policy.setMinimumNumberOfCharacters(new Integer(minimumNumberOfCharacters));
            policy.setMinimumNumberOfDigits(new Integer(minimumNumberOfDigits));
            policy.setMinimumNumberOfSymbols(new Integer(minimumNumberOfSymbols));
            policy.setMinimumNumberOfUppercase(new Integer(minimumNumberOfUppercase));
            policy.setMinimumNumberOfLowercase(new Integer(minimumNumberOfLowercase));
            return policy;
        } catch (IOException e) {
            log.error("Failed to load password policy", e);
            MsgObject msgObj = ServiceSamplePropertiesMsg.getMsgObject("17");
            String message = msgObj.localize();
            if (locale != null) {
                message = msgObj.localize(locale);
            }
            throw new RuntimeException(message, e);
        }
    }

    /** 
     * Writes some content to a file. If the file 
     * already exists, then it is overwritten.
     * 
     * @param f The file to write.
     * @param content The data that will be written to the file.
     * @throws IOException if the file cannot be written due to an error.
     */
    private void writeFile(final File f, final String content) throws IOException {
        FileWriter fw = new FileWriter(f.getAbsoluteFile());
        BufferedWriter bw = new BufferedWriter(fw);
        bw.write(content);
        bw.close();
    }

    /** 
     * Gets the root user directory used for persistence, creating it
     * if the directory does not already exist. It is assumed that the
     * <code>ROOT</code> property name contains proper user permissions
     * on the host operating system.
     * 
     * @return A file representing the root user directory.
     * @throws IOException If the property file cannot be read.
     */
    private File getUserRoot() throws IOException {
        File f = new File(getProperties().getRoot()+File.separator+USER_DIR);
        if(!f.exists()) {
            f.mkdir();
        }
        return f;
    }

    /** 
     * Gets the root properties directory containing property files,
     * creating it if the directory does not already exist. It is 
     * assumed that the <code>ROOT</code> property name contains proper 
     * user permissions on the host operating system.
     * 
     * @return A file representing the root properties directory.
     * @throws IOException If the property file cannot be read.
     */
    private File getUserPropertiesRoot() throws IOException {
        File f = new File(getProperties().getRoot()+File.separator+USER_DIR+File.separator+PROPERTIES_DIR);
        if(!f.exists()) {
            f.mkdir();
        }
        return f;
    }

    
    /** 
     * Gets the JSON file representing a {@link SampleUser} object 
     * when serialized. This file resides in the user directory
     * under the <code>ROOT</code>.
     * 
     * @param username_arg The username (i.e. JSON file) to get.
     * @return A file representing a {@link SampleUser} object.
     * @throws IOException If the property file cannot be read, or if the
     *         username does not name a file directly in the user directory.
     */
    private File getUserFile(final String username_arg) throws IOException {
        File root = getUserRoot();
        File f = new File(root.getAbsolutePath()+File.separator+username_arg+".json");
        File parent = f.getAbsoluteFile().getParentFile();
        if (parent == null || !parent.getCanonicalFile().equals(root.getCanonicalFile())) {
            throw new FileNotFoundException("No user file for " + username_arg);
        }
        return f;
    }

    /** 
     * Gets the resource bundle containing strings (i.e. Messages) for this
     * provider. Translated (i.e. localized) bundles can be added to the
     * <code>_properties</code> directory under the user directory.
     * 
     * @param locale_arg request's Locale.
     * @return the resource bundle for the given locale.
     * @throws IOException If resource bundle cannot be read (i.e. loaded).
     */
    private ResourceBundle getUserBundle(final Locale locale_arg) throws IOException {
        
        File file = new File(getUserPropertiesRoot().getAbsolutePath());
        URL[] urls = {file.toURI().toURL()};
        ClassLoader loader = new URLClassLoader(urls);
        ResourceBundle rb = ResourceBundle.getBundle("SampleEcommerceProviderMsgs", locale_arg, loader);
        return rb;
    }
    
    /** 
     * Returns the password policy properties containing the password 
     * policy requirements. The properties file is read from the
     * <code>_properties</code> directory. 
     * 
     * @return A properties object.
     * @throws IOException If properties cannot be read (i.e. loaded).
     */
    private java.util.Properties getPasswordPolicyProperties() throws IOException {
        return loadProperties("SampleEcommerceProviderPasswordPolicy.properties");
    }

    /** 
     * Returns the email properties containing the SMTP configuration details.
     * The properties file is read from the <code>_properties</code> directory. 
     * 
     * @return A properties object.
     * @throws IOException If properties cannot be read (i.e. loaded).
     */
    private java.util.Properties getMailProperties() throws IOException {
        return loadProperties("SampleEcommerceProviderMail.properties");
    }
    
    /** 
     * Returns the properties of the given file in the
     * <code>_properties</code> directory. 
     * 
     * @return A properties object.
     * @throws IOException If properties cannot be read (i.e. loaded).
     */
    private java.util.Properties loadProperties(final String fileName_arg) throws IOException {

        File file = new File(getUserPropertiesRoot().getAbsolutePath()
                +File.separator+ fileName_arg );
        java.util.Properties prop = new java.util.Properties();
        InputStream input = null;

        input = new FileInputStream(file);

        // load the properties file
        try {
            prop.load(input);
        } finally {
            input.close();
        }

        return prop;
    }
    
    /** 
     * Gets the SMTP host property from the custom email properties file.  If not found,
     * then the workflow mail host from the CMS configuration is used.
     * 
     * @param props java.util.Properties.
     * @return String value of smtp.host property
     * @throws IOException If properties cannot be read (i.e. loaded).
     */
    private String getSmtpServer(java.util.Properties props) throws IOException {
        String host = props.getProperty("smtp.host");
        if (StringUtil.isEmpty(host)) {
            try {
                host = com.garderen.as.config.ConfigUtil.getASComponent().getCDSComponent().getCMSComponent().getPWSComponent().getWorkflowMailHost();
            } catch (Exception e) {
                log.error("Unable to get the mail host from config", e);
            }
        }
        return host;
    }
    
    /** 
     * Gets the SMTP from property from the custom email properties file.  If not found,
     * then the workflow mail from address from the CMS configuration is used.
     * 
     * @param props java.util.Properties.
     * @return String value of smtp.from property
     * @throws IOException If properties cannot be read (i.e. loaded).
     */
    private String getSmtpFrom(java.util.Properties props) throws IOException {
        String from = props.getProperty("smtp.from");
        if (StringUtil.isEmpty(from)) {
            try {
                from = com.garderen.as.config.ConfigUtil.getASComponent().getCDSComponent().getCMSComponent().getPWSComponent().getWorkflowMailFrom();
            } catch (Exception e) {
                log.error("Unable to get the mail from address from config", e);
            }
        }
        return from;
    }
    
    /** 
     * Gets the SMTP port property from the custom email properties file.  If not found,
     * then the workflow mail port from the CMS configuration is used.
     * 
     * @param props java.util.Properties.
     * @return String value of smtp.port property
     * @throws IOException If properties cannot be read (i.e. loaded).
     */
    private String getSmtpPort(java.util.Properties props) throws IOException {
        String port = props.getProperty("smtp.port");
        if (StringUtil.isEmpty(port)) {
            try {
                port = com.garderen.as.config.ConfigUtil.getASComponent().getCDSComponent().getCMSComponent().getPWSComponent().getWorkflowMailPort();
            } catch (Exception e) {
                log.error("Unable to get the mail port from config", e);
            }
        }
        return port;
    }
    
    public boolean testConnection() {
        try {
            String rootPath = getProperties().getRoot();
            File file = new File(rootPath);

            if(file.isDirectory() && file.list().length > 0) {
                return true;
            }

            if(log.isDebugEnabled()) {
                log.debug("SampleEcommerceProvider's ROOT property value :"+rootPath);
                log.debug("SampleEcommerceProvider's test connection failed, as ROOT property value is invalid");
            }
        } catch(Exception e) {
            log.error(e);
        }
        return false;
    }
    
    public static interface Properties
    extends 
        SampleContentProvider.Properties,
        EcommerceProvider.Properties,
        UserManagementProvider.Properties
    {
    }

    public static interface Options
    extends 
        Searchable.Options, 
        UserManagementProvider.Options
    {
        public String getLink();
        public String getConfirmationValue();
        public String getHost();
        public String getPort();
        public String getProtocol();
        public String getUsername();
    }
}

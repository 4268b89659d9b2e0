/*
 * Calls the Microsoft Translator HTTP API. xinit loads the client id and secret from service
 * properties into static fields. xtranslate URL-encodes the text, maps Chinese to zh-CHS, checks
 * both languages against GetLanguagesForTranslate and then calls Translate. Both HTTP calls send a
 * bearer token from getAdminAccessToken, which posts the client credentials to the OAuth endpoint
 * and shares the token across all instances through a static field guarded by the class lock. A
 * 400 response carrying the expired-token text clears that token, and the call is retried with a
 * new one.
 */
package com.garderen.as.server.pluggable.translator;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.http.JSSEConfigInfo;
import com.garderen.http.client.VgnPostMethod;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.MsgObject;
import com.garderen.util.XmlString;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.naming.Context;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * This class implements methods specific to Microsoft translator to perform
 * translations.
 *
 */
public class MicrosoftTranslatorImpl implements ITranslator {

    private static final ContextLogger log = LoggingManager
            .getContextLogger(MicrosoftTranslatorImpl.class);

    private static final String ENCODING = "UTF-8";

    private static String URL_GET_SUPPORTED_LANGUAGES = "https://api.microsofttranslator.com/V2/Http.svc/GetLanguagesForTranslate";

    private static String URL_TRANSLATE = "https://api.microsofttranslator.com/V2/Http.svc/Translate";

    /**
     * Static, so the most recent xinit call sets the credentials for every instance; a token
     * request before any xinit posts a null client id.
     */
    private static String CLIENT_ID = null;

    private static String CLIENT_SECRET = null;

    /**
     * Null means a new token must be requested. It is read and written only while holding the
     * class lock, in getAdminAccessToken and invalidateAccessToken.
     */
    private static String ADMIN_ACCESS_TOKEN = null;

    private static final String AUTH_HEADER_NAME = "Authorization";

    /**
     * Matched as a substring of a 400 response body to tell an expired token apart from other bad
     * requests.
     */
    private static final String INVALID_TOKEN_ERROR_MSG = "The incoming token has expired";
    /**
     * The SSL configuration.
     */
    private static JSSEConfigInfo sslConfig;

    @Override
    public void init(Properties serviceProps) throws ValidationException, ApplicationException {
        //No Op in this case
    }
    @Override
    public String translate(String value, Locale sourceLocale, Locale targetLocale) throws ApplicationException{
        String tag = targetLocale.toLanguageTag();
        return new StringBuilder(value).append(tag).toString();
    }
    /**
     * Reads the two credentials in order and throws a ValidationException with INVALID_PARAMETER
     * for the first one that is empty. The client id is already stored when the secret check
     * fails.
     */
    public void xinit(Properties serviceProps) throws ValidationException, ApplicationException {

        CLIENT_ID = serviceProps.getProperty("MICROSOFT_TRANSLATION_CLIENT_ID");

        if (StringUtil.isEmpty(CLIENT_ID)) {
            MsgObject msg = ClientCommonMsg.getMsgObject("134", CLIENT_ID, "CLIENT_ID");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, MicrosoftTranslatorImpl.this, msg);
        }

        CLIENT_SECRET = serviceProps.getProperty("TRANSLATION_SERVICE_CLIENT_SECRET");

        if (StringUtil.isEmpty(CLIENT_SECRET)) {
            MsgObject msg = ClientCommonMsg.getMsgObject("134", CLIENT_SECRET, "CLIENT_SECRET");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, MicrosoftTranslatorImpl.this, msg);
        }
    }

    /**
     * Every failure, including an unsupported language or an HTTP error body, is wrapped into an
     * ApplicationException for the caller.
     */
    public String xtranslate(String value, Locale sourceLocale, Locale targetLocale) throws ApplicationException {

        String translatedValue = null;
        try {

            if (log.isDebugEnabled()) {
                log.debug("Translating using Microsoft Translator");
            }

            // Encoded here because translateWithAccessToken pastes the text into the query string
            // as it is; for example "a b&c" becomes "a+b%26c".
            value = URLEncoder.encode(value, ENCODING);

            // Only the language part is sent, so fr-CA and fr-FR both become fr.
            String sourceLang = sourceLocale.getLanguage();
            String targetLang = targetLocale.getLanguage();

            // Any Chinese locale, for example zh-TW, has language zh and is sent as zh-CHS, the
            // code compared against the supported list.
            if (sourceLang != null && sourceLang.equals(new Locale("zh", "", "").getLanguage())) {
                sourceLang = "zh-CHS";
            }

            if (targetLang != null && targetLang.equals(new Locale("zh", "", "").getLanguage())) {
                targetLang = "zh-CHS";
            }

            // Fetched on every translation, so each call costs an extra HTTP request before the
            // Translate request.
            List<String> supportedLangs = getSupportedLanguages();

            if (!supportedLangs.contains(sourceLang) || !supportedLangs.contains(targetLang)) {
                throw new Exception(
                        "The locale mentioned for either one of the source or target languages is not supported by Microsoft Translator.");
            }

            String accessToken = getAdminAccessToken();
            translatedValue = translateWithAccessToken(value, sourceLang, targetLang, accessToken);
        } catch (Exception e) {
            throw ApplicationException.getOne(MicrosoftTranslatorImpl.this, e);
        }

        return translatedValue;
    }

    /**
     * Returns the admin access token with permissions to perform any action on
     * the translator.
     *
     * @return The access token.
     * @throws ApplicationException An application exception.
     */
    private String getAdminAccessToken() throws ApplicationException {
        // The null check runs under the class lock, so concurrent callers trigger at most one
        // token request and the others wait for its result.
        synchronized (MicrosoftTranslatorImpl.class) {
            if (ADMIN_ACCESS_TOKEN == null) {
                try {
                    // Initializes HttpClientHelper's SSL protocols before the first HTTPS call, if
                    // that has not already been done.
                    setSSLConfig();
                    VgnPostMethod post = new VgnPostMethod();
                    post.setUri("https://datamarket.accesscontrol.windows.net/v2/OAuth2-13/");
                    post.addParameter("client_id", CLIENT_ID);
                    post.addParameter("client_secret", CLIENT_SECRET);
                    post.addParameter("grant_type", "client_credentials");
                    post.addParameter("scope", "http://api.microsofttranslator.com");
                    // The response body is parsed as JSON. A body without access_token throws
                    // JSONException, which is rethrown as an ApplicationException and leaves the
                    // field null, so the next call tries again.
                    String response = post.execute().getXml();
                    JSONObject responseJSON = new JSONObject(response);
                    ADMIN_ACCESS_TOKEN = responseJSON.getString("access_token");

                } catch (JSONException ex) {
                    throw ApplicationException.getOne(MicrosoftTranslatorImpl.this, ex);
                }
            }

            // A token is kept until a 400 expired response clears it; it is never refreshed ahead
            // of time.
            return ADMIN_ACCESS_TOKEN;
        }
    }

    /**
     * Clears the shared access token if it is still the given expired one.
     *
     * @param expiredToken The token that was rejected as expired.
     */
    private static void invalidateAccessToken(String expiredToken) {
        // Acts as a compare-and-clear. If another thread has already stored a newer token, the
        // rejected one no longer matches and the newer token survives, so one expiry does not
        // force a second token request.
        synchronized (MicrosoftTranslatorImpl.class) {
            if (expiredToken != null && expiredToken.equals(ADMIN_ACCESS_TOKEN)) {
                ADMIN_ACCESS_TOKEN = null;
            }
        }
    }

    /**
     * Performs translation by invoking the Microsoft translation API.
     *
     * @param value The text to translate.
     * @param sourceLang The source language code.
     * @param targetLang The target language code.
     * @param accessToken The access token to be used for the HTTP call.
     * @return The translated text.
     * @throws Exception An exception.
     */
    private String translateWithAccessToken(String value, String sourceLang, String targetLang,
                            String accessToken) throws Exception {

        String translatedValue = null;
        // Language codes are inserted unencoded; the text must arrive already URL-encoded from
        // xtranslate.
        String url = URL_TRANSLATE + "?text=" + value + "&from=" + sourceLang + "&to="
                + targetLang;
        if (log.isDebugEnabled()) {
            log.debug("Microsoft Translator URL :: " + url);
        }
        CloseableHttpResponse httpResponse = null;
        try {
            HttpGet method = new HttpGet(url);
            method.addHeader("Authorization", "Bearer " + accessToken);
            httpResponse = HttpClientHelper.getHttpClient().execute(method);
            int code = httpResponse.getStatusLine().getStatusCode();
            HttpEntity entity = httpResponse.getEntity();
            // The body is read before the status is checked, because both the success path and the
            // error paths need it.
            String response = EntityUtils.toString(entity);
            EntityUtils.consumeQuietly(entity);
            if (log.isDebugEnabled()) {
                log.debug("The response code :: " + code);
            }

            if (code == 200) {
                XmlString xml = new XmlString(response);
                List<Element> transValues = xml.getElements("string");
                // On success the translation is the text of the first string element in the XML
                // response.
                translatedValue = transValues.get(0).getTextContent();
            } else if (code == 400 && response.contains(INVALID_TOKEN_ERROR_MSG)) {
                log.error("The access token has expired and it has to be regenerated.");
                invalidateAccessToken(accessToken);
                String newAccessToken = getAdminAccessToken();
                return translateWithAccessToken(value, sourceLang, targetLang, newAccessToken);
            } else {
                // Any other status throws with the raw response body as the message.
                throw new Exception(response);
            }

        } finally {
            // The response is closed on every path; a failure while closing is ignored.
            if (httpResponse != null) {
                try {
                    httpResponse.close();
                } catch (IOException ignore) {
                }
            }
        }
        return translatedValue;
    }

    /**
     * Returns the language codes listed as string elements in the XML response; these are the
     * codes xtranslate checks against. A null token yields an empty list, which makes xtranslate
     * reject every language.
     */
    public List<String> getSupportedLanguages() throws ApplicationException {
        List<String> list = new ArrayList<String>();
        CloseableHttpResponse httpResponse = null;
        try {
            String accessToken = getAdminAccessToken();
            if (accessToken == null) {
                return list;
            }
            CloseableHttpClient client = HttpClientHelper.getHttpClient();
            HttpGet method = new HttpGet(URL_GET_SUPPORTED_LANGUAGES);
            method.addHeader(AUTH_HEADER_NAME, "Bearer " + accessToken);
            httpResponse = client.execute(method);
            int code = httpResponse.getStatusLine().getStatusCode();
            HttpEntity entity = httpResponse.getEntity();
            String response = EntityUtils.toString(entity);
            EntityUtils.consumeQuietly(entity);
            if (code == 200) {
                XmlString xml = new XmlString(response);
                List<Element> transValues = xml.getElements("string");
                for (Element element : transValues) {
                    list.add(element.getTextContent());
                }
            } else if (code == 400 && response.contains(INVALID_TOKEN_ERROR_MSG)) {
                log.error("The access token has expired and it has to be regenerated.");
                invalidateAccessToken(accessToken);
                // Retries the whole lookup after clearing the expired token; getAdminAccessToken
                // then requests a new one.
                return getSupportedLanguages();
            } else {
                throw new Exception(response);
            }
            return list;
        } catch (Exception e) {
            throw ApplicationException.getOne(MicrosoftTranslatorImpl.this, e);
        } finally {
            if (httpResponse != null) {
                try {
                    httpResponse.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * Retrieves the SSL configuration for the HTTP call.
     *
     * @return The SSL configuration.
     * @throws ApplicationException An application exception.
     */
    private static JSSEConfigInfo getJSSEConfigInfo() throws ApplicationException {
        // Built lazily and kept in a static field, so the configuration space is read only until
        // one build succeeds. The only call shown comes through setSSLConfig while the class lock
        // is held.
        if (sslConfig == null) {
            // The configuration id is the component node followed by /jsse/.
            String aJSSEConfigId = new StringBuilder()
                    .append(CSComponent.COMPONENT_NODE).append("/").append("jsse").append("/")
                    .toString();
            if (log.isDebugEnabled()) {
                log.debug("Retrieving VCM trust store configuration from " + aJSSEConfigId);
            }

            IConfigSpaceCS mCfgSpace = null;
            try {
                Context initialContext = ConfigUtil.getASInitialContext();
                mCfgSpace = (IConfigSpaceCS) OpsFactory.create(IConfigSpaceCS.class,
                        initialContext);
                JSSEComponent jsseComponent = new JSSEComponent(aJSSEConfigId, mCfgSpace);
                sslConfig = new JSSEConfigInfo(jsseComponent);
            } catch (Exception e) {
                throw ApplicationException.getOne(MicrosoftTranslatorImpl.class, e);
            } finally {
                // The configuration space is removed whether or not the build succeeded; errors
                // from removing it are ignored.
                if (mCfgSpace != null) {
                    try {
                        mCfgSpace.remove();
                    } catch (Exception ignore) {
                    }
                }
            }
        }
        return sslConfig;
    }

    /**
     * Sets the SSL config for the HTTP call.
     */
    private static void setSSLConfig() {

        // Initializes only once per HttpClientHelper. Failures are logged instead of thrown, so
        // the token request still goes ahead with whatever setup HttpClientHelper already has.
        if (!HttpClientHelper.isInitialized()) {
            try {
                HttpClientHelper.initProtocols(getJSSEConfigInfo());
            } catch (Exception e) {
                log.error("Exception configuring SSL", e);
            }
        }
    }
}

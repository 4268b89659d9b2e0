/*
 * Holds the request options for the OTDS user management provider as a string map. Each getter
 * reads one fixed key. The confirmation entry holds Base64 text that is decoded and decrypted on
 * every call to getDateValue or getUserId, and that result is then split into a timestamp and an
 * optional user id.
 */
package com.garderen.as.server.pluggable.service.usermanagement.otds;

import com.garderen.as.server.pluggable.service.usermanagement.AbstractUserManagementProvider;
import com.garderen.config.util.ConfigUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import org.apache.commons.codec.binary.Base64;

public class OTDSUserManagementOptions extends AbstractUserManagementProvider.Options
		implements OTDSUserManagementProvider.Options {

	public static final String PARTITION_PARAM = "partition";
	public static final String CONFIRMATION_PARAM = "confirmation";
	public static final String LINKURL_PARAM = "channelLink";
	public static final String HOST_PARAM = "host";
	public static final String PORT_PARAM = "port";
	public static final String PROTOCOL_PARAM = "protocol";
	public static final String LOCALE_PARAM = "locale";
	public static final String FILTER_FIELD_PARAM = "filter";
	/**
	 * String.split treats this as a regular expression, and since it has no metacharacters it
	 * splits on the literal two colons.
	 */
	public static final String SEPARATOR = "::";

	private static final ContextLogger log
			= LoggingManager.getContextLogger(OTDSUserManagementOptions.class);

	@Override
	public String getLinkUrl(){
		return get(LINKURL_PARAM);
	}

	@Override
	public String getPartitionId() {
		return get(PARTITION_PARAM);
	}

	@Override
	public String getConfirmationValue() {
		return get(CONFIRMATION_PARAM);
	}

	@Override
	public String getHost(){
		return get(HOST_PARAM);
	}

	@Override
	public String getPort(){
		return get(PORT_PARAM);
	}

	@Override
	public String getProtocol(){
		return get(PROTOCOL_PARAM);
	}

	/**
	 * A confirmation that decrypts to "1000::u7" gives the part "1000", which is then read as
	 * milliseconds since the epoch.
	 */
	public Date getDateValue() {
		String conf = decryptConfirmation();
		String time = conf.split(SEPARATOR)[0];
		return new Date(Long.parseLong(time));
	}

	/**
	 * "1000::u7" gives "u7", but a value with no separator splits into one part, so the method
	 * returns null.
	 */
	public String getUserId() {
		String conf = decryptConfirmation();
		String[] split = conf.split(SEPARATOR);

		if(split.length > 1)
			return split[1];
		else
			return null;
	}

	public String getLocale(){
		return get(LOCALE_PARAM);
	}

	public String getFilterField(){
		return get(FILTER_FIELD_PARAM);
	}

	// The confirmation value is Base64 of an encrypted "time::userId" string.
	private String decryptConfirmation() {
		try {
			// The decoded bytes are read as UTF-8 text before decryption, and UTF-8 is a charset
			// every Java platform must support, so the catch branch is not expected to run.
			return ConfigUtil.decrypt(new String(Base64.decodeBase64(getConfirmationValue()), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			log.error(e);
			return "";
		}
	}
}

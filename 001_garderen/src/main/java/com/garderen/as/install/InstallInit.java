/*
 * Shared static helpers for install steps: logging through one logger, checking argument counts,
 * logging in and building a CMS handle, and reading classpath resources as text. Login, connection
 * and read failures are logged and then rethrown as ConfigException with their own error code.
 * Subclasses may replace the logger with setLogger before calling the rest.
 */
package com.garderen.as.install;

import com.garderen.authn.AuthnBundle;
import com.garderen.authn.LoginMgr;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.InputStream;
import java.io.InputStreamReader;

public class InstallInit {

	/**
	 * Serves as both the starting capacity of the result buffer and the size of each read in
	 * getResourceBody.
	 */
	private static final int BLOCK_SIZE = 4096;
	/** The logger to use. */
	private static ContextLogger _logger = LoggingManager.getContextLogger(InstallInit.class.getName());

	/**
	 * Only too few arguments fail; extra ones pass, so 3 arguments against a count of 2 return
	 * true. The mismatch is logged at debug level only.
	 */
	protected static boolean validateArgCount(String[] args, int count) {
		boolean validCnt = true;
		// Warn and exit if too few arguments were passed.
		if (args.length < count) {
			logDebug(InstallMsg.getMsgObject(InstallMsg.ERR_INVALID_NUM_ARGS, Integer.toString(args.length),
					Integer.toString(count)));
			validCnt = false;
		}
		return (validCnt);
	}

	protected static void setLogger(ContextLogger logger) {
		// The logger is static, so this replaces it for every user of these helpers, not only the
		// subclass that calls it.
		_logger = logger;
	}

	/**
	 * Login must succeed before the CMS object is built. A login failure gives AUTHN_ERROR naming
	 * the user; a construction failure gives REMOTE_ERROR naming the host.
	 */
	protected static CMS getCMS(AuthnBundle aBundle) throws ConfigException {
		CMS vcmsApp = null;
		try {
			// Login to the VCM server
			new LoginMgr().login(aBundle);

		} catch (Exception e) {

			MsgObject msg = InstallMsg.getMsgObject(InstallMsg.ERR_AUTHN_FAILED, aBundle.getUsername());
			logError(msg, e);
			ConfigException ce = new ConfigException(ConfigErrorCode.AUTHN_ERROR, msg, e);
			throw ce;
		}

		try {
			vcmsApp = new CMS();
		} catch (Exception ex) {
			MsgObject msg = InstallMsg.getMsgObject(InstallMsg.ERR_VCM_SERVER_CONNECTION_FAILED, aBundle.getHost());
			logError(msg, ex);
			ConfigException ce = new ConfigException(ConfigErrorCode.REMOTE_ERROR, msg, ex);
			throw ce;
		}

		return (vcmsApp);
	}

	public static void logError(MsgObject msgObject) {
		logError(msgObject, null);
	}

	public static void logError(MsgObject msgObject, Throwable tx) {
		if (_logger.isErrorEnabled())
			_logger.error(msgObject, tx);
	}

	public static void logInfo(MsgObject msgObject) {
		if (_logger.isInfoEnabled())
			_logger.info(msgObject);
	}

	public static void logWarn(MsgObject msgObject) {
		logWarn(msgObject, null);
	}

	public static void logWarn(MsgObject msgObject, Throwable tx) {
		if (_logger.isWarnEnabled())
			_logger.warn(msgObject, tx);
	}

	public static void logDebug(MsgObject msgObject) {
		if (_logger.isDebugEnabled())
			_logger.debug(msgObject);
	}

	public static void logDebug(String msg) {
		if (_logger.isDebugEnabled())
			_logger.debug(msg);
	}

	/**
	 * The name is resolved through the class loader of cls, and the bytes are decoded with the
	 * platform default charset.
	 */
	public static String getResourceBody(Class cls, String resourceName) throws ConfigException {
		StringBuffer resourceBody = new StringBuffer(BLOCK_SIZE);
		ClassLoader cl = cls.getClassLoader();
		InputStream is = cl.getResourceAsStream(resourceName);
		if (is != null) {
			InputStreamReader isr = new InputStreamReader(is);
			int charsRead = 0;
			char[] buffer = new char[BLOCK_SIZE];
			try {
				// Read until end of stream
				while ((charsRead = isr.read(buffer)) != -1) {
					// Appends only the chars this read returned, for example 4096, 4096, then 1808
					// for a 10000-char resource.
					resourceBody.append(buffer, 0, charsRead);
				}
				isr.close();
				is.close();
			} catch (Exception ex) {
				MsgObject msg = InstallMsg.getMsgObject(InstallMsg.ERR_CANNOT_LOAD_RESOURCE, resourceName);
				logError(msg, ex);
				ConfigException ce = new ConfigException(ConfigErrorCode.IO_ERROR, msg, ex);
				throw ce;
			}
		} else {
			// A missing resource throws NOT_FOUND with no cause, since no exception was raised.
			MsgObject msg = InstallMsg.getMsgObject(InstallMsg.ERR_RESOURCE_NOT_FOUND, resourceName);
			logError(msg);
			ConfigException ce = new ConfigException(ConfigErrorCode.NOT_FOUND, msg, null);
			throw ce;
		}
		return (resourceBody.toString());
	}

}

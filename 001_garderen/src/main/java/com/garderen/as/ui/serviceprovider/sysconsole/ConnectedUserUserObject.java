/*
 * Builds the Connected Users asset table for the system console by defining four localized columns
 * and adding one row for each user reported by the app server specifics. Each row is keyed by
 * session id and holds the user name, the last accessed context and two timestamps. Each timestamp
 * cell is an HTML span whose id is the epoch milliseconds zero-padded to a fixed width and whose
 * text is the locale-formatted date.
 */
package com.garderen.as.ui.serviceprovider.sysconsole;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.appservers.ConnectedUser;
import com.garderen.appservers.IAppServerSpecifics;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.serviceprovider.common.assettable.AssetTableUserObject;
import com.garderen.as.ui.serviceprovider.common.assettable.AssetTableUserObjectAsset;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.sysconsole.SysConsoleMsg;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * this class contains information for displaying the Connected Users asset table in the service
 * provider tree.
 */

public class ConnectedUserUserObject implements Serializable {

	private static final long serialVersionUID = -2646873493878539759L;

	public static final String CONNECTED_USER_REQ_PARAM = "connectedUserTableId";

	public static final String CONTAINER_TYPE = "ConnectedUserContainer";

	/**
	 * Attribute keys, used both to define the columns and to set each row's values, so the two
	 * uses must stay identical.
	 */
	public static final String CU_NAME = "cuName";
	public static final String CU_LOGIN_TIME = "cuLoginTime";
	public static final String CU_LAST_ACCESSED_TIME = "cuLastAccessedTime";
	public static final String CU_LAST_ACCESSED_CONTEXT = "cuLastAccessedContext";

	/**
	 * Builds the Connected Users asset table from all connected users which the current
	 * AppServerSpecifics is aware of.
	 */
	public static AssetTableUserObject getConnectedUserUserObject(HttpServletRequest request) throws ApplicationException {
		Locale locale = request.getLocale();
		AssetTableUserObject cuUserObject = new AssetTableUserObject(
			"cuUserObject",
			"Connected Users",
			SysConsoleMsg.getMsgObject("97").localize(locale));
		cuUserObject.setContainerTypeName(CONTAINER_TYPE);
		cuUserObject.setAssetTypeName(CONTAINER_TYPE);
		cuUserObject.setPropertyPageButtonVisible(false);

		// Only the name column passes true as the first flag; its meaning is set by
		// createAttributeDefinition.
		cuUserObject.createAttributeDefinition(CU_NAME, SysConsoleMsg.getMsgObject("99").localize(locale), true, true, true);

		cuUserObject.createAttributeDefinition(CU_LOGIN_TIME, SysConsoleMsg.getMsgObject("100").localize(locale), false, true, true);

		cuUserObject.createAttributeDefinition(CU_LAST_ACCESSED_TIME, SysConsoleMsg.getMsgObject("101").localize(locale), false, true, true);

		cuUserObject.createAttributeDefinition(CU_LAST_ACCESSED_CONTEXT, SysConsoleMsg.getMsgObject("102").localize(locale), false, true, true);

		//get the app server specifics
		IAppServerSpecifics appServerSpecifics = AppServerSpecificsFactory.getAppServerSpecifics();
		//get all connected users
		List<ConnectedUser> connectedUserList = null;
		// A failure to list users is rethrown as a fatal ApplicationException that keeps the
		// original message object and cause.
		try {
			connectedUserList = appServerSpecifics.getConnectedUsers();
		} catch (VgnException e) {
			throw ApplicationException.getOne(SPFErrorCode.FATAL_ERROR, ConnectedUserUserObject.class, e.getMsgObject(), e);
		}
		// Width for the padded span ids: the digit count of the current time in milliseconds, for
		// example 13 for a current time of 1700000000000.
		int maxDigits = String.valueOf(System.currentTimeMillis()).length();
		DateFormat viewFormat = null;
		// A null list still returns the table, with its columns defined but no rows.
		if (connectedUserList != null) {
			// Medium date and time style in the request locale; a new formatter is created on
			// every call instead of being shared.
			viewFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, request.getLocale());
			for (ConnectedUser connectedUser : connectedUserList) {
				// The session id becomes the row's asset id.
				AssetTableUserObjectAsset atuoa = (AssetTableUserObjectAsset) cuUserObject.createAsset(connectedUser.getSessionId());
				atuoa.setAttributeValue(CU_NAME, connectedUser.getUsername());
				atuoa.setAttributeValue(CU_LAST_ACCESSED_CONTEXT, connectedUser.getLastAccessedContext());
				Date loginTime = connectedUser.getLoginTime();
				atuoa.setAttributeValue(CU_LOGIN_TIME, getViewTimestamp(loginTime, maxDigits, viewFormat));
				Date lastAccessedTime = connectedUser.getLastAccessedTime();
				atuoa.setAttributeValue(CU_LAST_ACCESSED_TIME, getViewTimestamp(lastAccessedTime, maxDigits, viewFormat));
				atuoa.setAssetTypeName(CONTAINER_TYPE);
			}
		}
		return cuUserObject;
	}

	/**
	 * Returns a span whose id is the timestamp's milliseconds left-padded with zeros to maxDigits,
	 * so ids of equal length compare the same way as text and as numbers. With maxDigits 13,
	 * 999999999999 becomes id "0999999999999". A null timestamp gives an id of maxDigits zeros and
	 * two spaces as text. A value longer than maxDigits is not padded.
	 */
	private static String getViewTimestamp(Date timestamp, int maxDigits, DateFormat viewFormat) {
		int digits = 0;
		String szTimestamp = "";
		String viewTimestamp = "  ";
		if (timestamp != null) {
			szTimestamp = String.valueOf(timestamp.getTime());
			digits = szTimestamp.length();
			viewTimestamp = viewFormat.format(timestamp);
		}
		for (int d = 0; d < (maxDigits - digits); d++) {
			szTimestamp = "0" + szTimestamp;
		}
		return "<span id='" + szTimestamp + "'>" + viewTimestamp + "</span>";
	}

}

/*
 * Supplies the localized message lookups for the Solr search settings through one shared catalog
 * instance. Every getMsgObject overload delegates to getMO on that instance, with the same three
 * inputs: a class loader, a message key and an optional argument array. The string constants name
 * the keys that SolrProperties passes when it builds each setting's display name and description.
 */
package com.garderen.as.server.pluggable.search.solr;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SolrPropertiesMsg extends MsgCat {

	/**
	 * Same bundle name and id as the literals that the singleton below is built with.
	 */
	private static final String BUNDLE = "com.garderen.as.server.pluggable.search.solr.SolrPropertiesMsg";
	private static final int PACKAGE_ID = 178;
	
	/**
	 * keys into the message bundle
	 */
	public static final String ENGINE_NAME					= "1";

	/**
	 * Keys come in display-name and description pairs, one pair per setting, in the order
	 * SolrProperties uses them: "2" and "3" for HOST, up to "30" and "31" for QUERY_PROTOCOL.
	 */
	public static final String HOST_DISPLAYNAME 			= "2";
	public static final String HOST_DESCRIPTION 			= "3";
	public static final String PORT_DISPLAYNAME 			= "4";
	public static final String PORT_DESCRIPTION 			= "5";
	public static final String CONTEXT_DISPLAYNAME 			= "6";
	public static final String CONTEXT_DESCRIPTION 			= "7";
	
	public static final String MAX_HOST_CONNECTIONS_DISPLAYNAME = "8";
	public static final String MAX_HOST_CONNECTIONS_DESCRIPTION = "9";
	public static final String MAX_TOTAL_CONNECTIONS_DISPLAYNAME = "10";
	public static final String MAX_TOTAL_CONNECTIONS_DESCRIPTION = "11";
	public static final String CONNECTION_TIMEOUT_DISPLAYNAME = "12";
	public static final String CONNECTION_TIMEOUT_DESCRIPTION = "13";
	
	public static final String SOLR_CORE_CONFIGURATION_DISPLAYNAME	= "14";
	public static final String SOLR_CORE_CONFIGURATION_DESCRIPTION	= "15";
	
	public static final String INDEX_HOST_DISPLAYNAME = "16";
	public static final String INDEX_HOST_DESCRIPTION = "17";
	public static final String INDEX_PORT_DISPLAYNAME = "18";
	public static final String INDEX_PORT_DESCRIPTION = "19";
	public static final String INDEX_CONTEXT_DISPLAYNAME = "20";
	public static final String INDEX_CONTEXT_DESCRIPTION = "21";
	public static final String INDEX_PROTOCOL_DISPLAYNAME = "22";
	public static final String INDEX_PROTOCOL_DESCRIPTION = "23";
	public static final String QUERY_HOST_DISPLAYNAME = "24";
	public static final String QUERY_HOST_DESCRIPTION = "25";
	public static final String QUERY_PORT_DISPLAYNAME = "26";
	public static final String QUERY_PORT_DESCRIPTION = "27";
	public static final String QUERY_CONTEXT_DISPLAYNAME = "28";
	public static final String QUERY_CONTEXT_DESCRIPTION = "29";
	public static final String QUERY_PROTOCOL_DISPLAYNAME = "30";
	public static final String QUERY_PROTOCOL_DESCRIPTION = "31";
	
	/**
	 * Built eagerly when the class loads; every static lookup goes through this one instance.
	 */
	private static SolrPropertiesMsg mInst = new SolrPropertiesMsg(26,
			"com.garderen.as.server.pluggable.search.solr.SolrPropertiesMsg",
			178);

	/**
	 * Private, so mInst is the only instance and the static methods are the only way in.
	 */
	private SolrPropertiesMsg(int compId, String bundleName, int msgCatId) {
		super(compId, bundleName, msgCatId);
	}

	/**
	 * Overloads without a ClassLoader use the loader that loaded this catalog class to find the
	 * bundle.
	 */
	public static MsgObject getMsgObject(String msgKey, Object[] methodParams) {
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey,
				methodParams);
	}

	/**
	 * Passes null as the argument array for a message with no parameters.
	 */
	public static MsgObject getMsgObject(String msgKey) {
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
	}

	/**
	 * The one-, two- and three-argument forms pack their arguments into an array in the order
	 * given.
	 */
	public static MsgObject getMsgObject(String msgKey, Object arg0) {
		Object[] methodParams = { arg0 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey,
				methodParams);
	}

	public static MsgObject getMsgObject(String msgKey, Object arg0,
			Object arg1) {
		Object[] methodParams = { arg0, arg1 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey,
				methodParams);
	}

	public static MsgObject getMsgObject(String msgKey, Object arg0,
			Object arg1, Object arg2) {
		Object[] methodParams = { arg0, arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey,
				methodParams);
	}
	
	/**
	 * These overloads let the caller choose the class loader used to find the bundle; otherwise
	 * they match the ones above.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String msgKey,
			Object[] methodParams) {
		return mInst.getMO(loader, msgKey, methodParams);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String msgKey) {
		return mInst.getMO(loader, msgKey, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String msgKey,
			Object arg0) {
		Object[] methodParams = { arg0 };
		return mInst.getMO(loader, msgKey, methodParams);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String msgKey,
			Object arg0, Object arg1) {
		Object[] methodParams = { arg0, arg1 };
		return mInst.getMO(loader, msgKey, methodParams);
	}

	/**
	 * The widest fixed form takes three arguments; messages with more parameters go through the
	 * Object[] overloads.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String msgKey,
			Object arg0, Object arg1, Object arg2) {
		Object[] methodParams = { arg0, arg1, arg2 };
		return mInst.getMO(loader, msgKey, methodParams);
	}

}

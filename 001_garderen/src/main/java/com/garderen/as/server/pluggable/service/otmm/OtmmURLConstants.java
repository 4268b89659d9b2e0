/*
 * Holds URL path segments and pre-joined relative paths as string constants; because they sit in
 * an interface, every field is implicitly public, static and final.
 */
package com.garderen.as.server.pluggable.service.otmm;

public interface OtmmURLConstants {

	final String ROOT_URL = "otmmapi";
	final String ROOT_FOLDERS = "rootfolders";
	final String FOLDERS = "folders";
	final String CHILDREN = "children";
	final String ASSETS = "assets";
	final String RENDITIONS = "renditions";
	final String SYSTEM_SETTINGS = "systemsettings";
	final String SUPPORTED_LOCALES = "supportedlocales";

	// Constants defined for the query services
	final String SESSIONS_URL = "sessions";
	/**
	 * Equals FOLDERS + "/" + ROOT_FOLDERS, so a change to either segment must also be made here.
	 */
	final String ROOTFOLDERS_URL = "folders/rootfolders";
	/**
	 * Equals SYSTEM_SETTINGS + "/" + SUPPORTED_LOCALES, so these three constants have to be kept
	 * in step.
	 */
	final String LOCALES_URL = "systemsettings/supportedlocales";

	final String SEARCH = "search";
	final String SAVED = "saved";
	final String TEXT = "text";
	final String SAVEDSEARCHES = "savedsearches";
	final String LOCALES_URL1 = "metadatalocales";
	final String USERS = "users";
	final String CONTENTS = "contents";
	final String METADATAFIELDS = "metadatafields";
	final String CONTENT_TYPE = "lookupdomains/ARTESIA.DOMAIN.CONTENT_TYPES";

	// Rendition service URL
	final String DELIVERY_URL = "adaptivemedia/rendition";
	final String HTTP = "http";
}

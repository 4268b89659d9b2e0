/*
 * Central constants for package import and export. They cover version strings with an ordering
 * helper, and integer codes for package types, actions, statuses and result levels, each paired
 * with a name array indexed by those codes. They also cover entry, element and attribute names,
 * plus two capability lists and a widget set filled once by static initializers at class load. The
 * class is final with a private constructor, so every member is reached statically and never
 * through an instance.
 */
package com.garderen.as.client.common;

import com.garderen.authz.client.Capability;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ImportExportConst {

	/**
	 * Namespace URI of the W3C XML Schema instance vocabulary.
	 */
	public final static String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/**
	 * Version strings are digit text compared only by position in ALL_VERSIONS, never numerically,
	 * so a version needs an entry there to be ranked by compareVersions.
	 */
	public final static String VERSION_7201 = "7201";
	public final static String VERSION_7202 = "7202";
	public final static String VERSION_7310 = "7310";
	public final static String VERSION_7311 = "7311";
	public final static String VERSION_7400 = "7400";
	public final static String VERSION_7500 = "7500";
	public final static String VERSION_7600 = "7600";
	public final static String VERSION_8000 = "8000";
	public final static String VERSION_8100 = "8100";
	public final static String VERSION_8500 = "8500";
	public final static String VERSION_8510 = "8510";
	public final static String VERSION_10500 = "10500";
	public final static String VERSION_16000 = "16000";
	public final static String VERSION_16200 = "16200";
	public final static String VERSION_16220 = "16220";
	public final static String VERSION_16700 = "16700";

	/**
	 * Ordered newest first; compareVersions reads rank from this order, so new entries belong at
	 * their proper position, normally the front.
	 */
	public final static String[] ALL_VERSIONS = { VERSION_16220, VERSION_16200,
			VERSION_16000, VERSION_10500, VERSION_8510, VERSION_8500,
			VERSION_8100, VERSION_8000, VERSION_7600, VERSION_7500,
			VERSION_7400, VERSION_7311, VERSION_7310, VERSION_7202,
			VERSION_7201

	};
	public final static String VERSION = VERSION_16700;

	private ImportExportConst() {
		// ensure the class will never be instantiated or sub-classed
	}

	/**
	 * Gives a positive result when version1 is newer than version2, zero when both sit at the same
	 * position and negative when version1 is older. Any string absent from the array gets index
	 * -1, so two unknown strings compare as equal and an unknown one ranks above every listed
	 * version.
	 */
	public static int compareVersions(String version1, String version2) {
		List<String> versionlist = Arrays.asList(ALL_VERSIONS);

		int version1Idx = versionlist.indexOf(version1);
		int version2Idx = versionlist.indexOf(version2);

		// Newer versions have smaller indexes, hence this subtraction order:
		// compareVersions("8000", "7600") finds index 7 and index 8 and returns 8 - 7 = 1;
		// swapping the arguments returns -1.
		return version2Idx - version1Idx;
	}

	// Package types.
	public final static int CONFIG_NODE = 0;
	public final static int PREFERENCES = 1;
	public final static int ROLES = 2;
	public final static int TAXONOMY = 3;
	public final static int PROJECT = 4;
	public final static int PROGRAM_TASK = 5;
	public final static int WORKFLOW = 6;
	public final static int OBJECT_TYPE = 7;
	public final static int SITE = 8;
	public final static int CHANNEL = 9;
	public final static int STATIC_FILE = 10;
	public final static int ASLOCALE = 11;
	public final static int CONTENT_TYPE = 12;
	public final static int SITE_CONTENT_TYPE = 13;
	public final static int CONTENT_INSTANCE = 14;
	public final static int OBJECT_LABEL = 15;
	/**
	 * Count of package type codes 0 to 15, equal to the lengths of TYPE_NAME and EL_IMPORT.
	 */
	public final static int NUM_PKG_TYPES = 16;
	/**
	 * Names indexed by package type code, e.g. TYPE_NAME[PROJECT] is "project"; codes 2 and 3
	 * (ROLES and TAXONOMY) hold the same reserved marker rather than a name.
	 */
	public final static String[] TYPE_NAME = { "configNode", "preferences", //$NON-NLS-1$ //$NON-NLS-2$
			"---reserved---", "---reserved---", //$NON-NLS-1$ //$NON-NLS-2$
			"project", "programTask", "workflow", "objectType", "site", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			"channel", "staticFile", //$NON-NLS-1$ //$NON-NLS-2$
			"asLocale", "contentType", "siteContentType", "contentInstance", "objectLabel" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	/**
	 * Action codes 0 to 3; NUM_AC is the length of ACTION_NAME, which is indexed by these codes.
	 */
	public final static int AC_DELETE = 0;
	public final static int AC_IMPORT = 1;
	public final static int AC_EXPDEL = 2;
	public final static int AC_EXPORT = 3;
	public final static int NUM_AC = 4;
	public final static String[] ACTION_NAME = { "DELETE", "IMPORT", //$NON-NLS-1$ //$NON-NLS-2$
			"EXPORT", "EXPORT" }; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Status codes index STATUS_NAME, e.g. STATUS_NAME[ST_IGNORED] is "IGNORED"; NUM_ST is its
	 * length.
	 */
	public final static int ST_FAILED = 0;
	public final static int ST_IGNORED = 1;
	public final static int ST_SUCCEEDED = 2;
	public final static int NUM_ST = 3;

	public final static String[] STATUS_NAME = { "FAILED", "IGNORED", //$NON-NLS-1$ //$NON-NLS-2$
			"SUCCEEDED" }; //$NON-NLS-1$

	/**
	 * Result level codes run from none to all and index RESLEVEL_NAME, e.g. RESLEVEL_NAME[RL_INFO]
	 * is "INFO".
	 */
	public final static int RL_NONE = 0;
	public final static int RL_ERROR = 1;
	public final static int RL_INFO = 2;
	public final static int RL_ALL = 3;

	public final static String[] RESLEVEL_NAME = { "NONE", "ERROR", "INFO", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"ALL" }; //$NON-NLS-1$

	// package file entry names
	public final static String ZE_EXPORTSTATS = "exportStats.xml"; //$NON-NLS-1$

	// exportStats.xml
	public final static String EL_EXPORTSTATS = "exportStats"; //$NON-NLS-1$
	public final static String AT_EXPORTSTATS_CREATIONTIME = "creationTime"; //$NON-NLS-1$
	public final static String AT_EXPORTSTATS_IMPORTS = "imports"; //$NON-NLS-1$
	public final static String AT_EXPORTSTATS_DELETES = "deletes"; //$NON-NLS-1$

	/**
	 * Only the string values carry meaning as names; renaming a constant leaves them unchanged,
	 * while editing a value changes the name itself.
	 */
	public final static String EL_EXPORTPKGCONTROL = "exportPkgControl"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_RESULTSLEVEL = "resultsLevel"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_ERRORPOLICY = "errorPolicy"; //$NON-NLS-1$

	public final static String AT_EXPORTPKGCONTROL_ACLS = "acls"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_CHANNELASSOCS = "channelAssocs"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_SUBCHANNELS = "subChannels"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_CONTENTTYPES = "contentTypes"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_CONTENTTYPEREFS = "contentTypeRefs"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_PROJECTCONTENT = "projectContent"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_SUBPROJECTS = "subProjects"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_SCHEDULINGDATES = "schedulingDates"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_CLASSIFICATIONS = "classifications"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_NAMESPACEPREFIX = "namespacePrefix"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_SUBPREFERENCES = "subPreferences"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_CONTENTREFERENCES = "contentReferences"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_SITE_SEGMENTPROFILES = "siteSegmentProfiles";
	public final static String AT_EXPORTPKGCONTROL_OBJECTLABELASSOCS = "objectLabelAssocs"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_SUBOBJECTLABELS = "subObjectLabels"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_OBJECTLABELMEMBERS = "objectLabelMembers"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_MEMBEROBJECTLABELS = "memberObjectLabels"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_EXCLUDE_SF_CONTENT = "exclStaticFiles"; //$NON-NLS-1$
	public final static String AT_EXPORTPKGCONTROL_SYSTEMMETADATA = "systemMetadata";

	/**
	 * Entry file name for the package body, alongside its element and attribute names.
	 */
	public final static String ZE_PACKAGEBODY = "packageBody.xml"; //$NON-NLS-1$
	public final static String EL_PACKAGEBODY = "packageBody"; //$NON-NLS-1$
	public final static String AT_PACKAGEBODY_DESCRIPTION = "description"; //$NON-NLS-1$
	public final static String EL_GROUP = "group"; //$NON-NLS-1$
	public final static String AT_GROUP_NAME = "name"; //$NON-NLS-1$

	public final static String EL_DELETE = "delete"; //$NON-NLS-1$
	public final static String AT_DELETE_ID = "id"; //$NON-NLS-1$
	public final static String AT_DELETE_NAME = "name"; //$NON-NLS-1$
	public final static String AT_DELETE_TYPE = "type"; //$NON-NLS-1$
	/**
	 * Sixteen import names, the same count as NUM_PKG_TYPES.
	 */
	public final static String[] EL_IMPORT = {

	"importConfigNode", "importPreferences", "importTaxonomy", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"importRoles", "importProject", "importProgramTask", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"importWorkflow", "importObjectType", "importSite", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"importChannel", "importStaticFile", "importAsLocale", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"importContentType", "importSiteContentType", "importContentInstance", "importObjectLabel" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};
	/**
	 * Shares the value "name" with AT_GROUP_NAME and AT_DELETE_NAME, so comparing by value cannot
	 * tell these three apart.
	 */
	public final static String AT_IMPORT_NAME = "name"; //$NON-NLS-1$
	public final static String EL_CONTENTS = "contents"; //$NON-NLS-1$
	public final static String AT_CONTENTS_ENTRY = "entry"; //$NON-NLS-1$
	public final static String EL_GETID = "getId"; //$NON-NLS-1$
	public final static String AT_GETID_REF = "ref"; //$NON-NLS-1$
	public final static String AT_GETID_OBJECTTYPE = "objectType"; //$NON-NLS-1$
	public final static String AT_GETID_OBJECTNAME = "objectName"; //$NON-NLS-1$

	public final static String AT_IMPORT_PREFERENCES_USER = "user";
	public final static String EL_OBJECTTYPE = "objectType";
	public final static String EL_CONTENTTYPE = "contentType";
	public final static String EL_WORKFLOW = "workflow";
	public final static String EL_EDITORSTYLE = "editorStyle";

	public static final String AT_VCM_NAME = "vcmName";
	public static final String EL_WIDGET_NAME = "widgetName";
	public static final String EL_WIDGET_DATA = "widgetData";

	/**
	 * Widget names added by the second static block; a HashSet makes lookups by name fast and
	 * drops duplicates.
	 */
	public static final Set<String> nonAvailableWidgets = new HashSet<String>();

	/**
	 * Raw ArrayList of Capability objects filled by the first static block; readers must cast each
	 * element to Capability.
	 */
	public static final ArrayList removedCapabilities = new ArrayList();

	/**
	 * Same raw form; the first static block adds ten Capability entries, each built with "VCM".
	 */
	public static final ArrayList removedContentTypeCapabilities = new ArrayList();

	static {
		// Static initializers run once, in source order, on class initialization, so both lists
		// and the widget set are filled before any code can read them. Ten entries go here: four
		// with "VCM", then six with "CS".
		removedCapabilities.add(new Capability("VCM",
				"CREATE_DEPLOYMENT_GROUP"));
		removedCapabilities.add(new Capability("VCM", "CREATE_PACKAGE_FILE"));
		removedCapabilities
				.add(new Capability("VCM", "CREATE_PACKAGE_MANIFEST"));
		removedCapabilities
				.add(new Capability("VCM", "MODIFY_HPD_CACHING_INFO"));
		removedCapabilities
				.add(new Capability("CS", "CREATE_PRODUCT_INSTANCE"));
		removedCapabilities.add(new Capability("CS",
				"CREATE_PRODUCTEXT_INSTANCE"));
		removedCapabilities.add(new Capability("CS", "MODIFY"));
		removedCapabilities.add(new Capability("CS", "READ"));
		removedCapabilities.add(new Capability("CS", "MODIFY_ACL"));
		removedCapabilities.add(new Capability("CS", "ADMINISTRATOR"));

		removedContentTypeCapabilities.add(new Capability("VCM",
				"CRITERION_DELETE"));
		removedContentTypeCapabilities.add(new Capability("VCM",
				"CRITERION_READ"));
		removedContentTypeCapabilities.add(new Capability("VCM",
				"CRITERION_WRITE"));
		removedContentTypeCapabilities.add(new Capability("VCM",
				"INTERACTIONS_READ"));
		removedContentTypeCapabilities.add(new Capability("VCM",
				"PROFILE_DELETE"));
		removedContentTypeCapabilities
				.add(new Capability("VCM", "PROFILE_READ"));
		removedContentTypeCapabilities.add(new Capability("VCM",
				"PROFILE_WRITE"));
		removedContentTypeCapabilities.add(new Capability("VCM",
				"SEGMENT_DELETE"));
		removedContentTypeCapabilities
				.add(new Capability("VCM", "SEGMENT_READ"));
		removedContentTypeCapabilities.add(new Capability("VCM",
				"SEGMENT_WRITE"));
	}

	static {
		nonAvailableWidgets.add("VCMEditLiveJavaWidget");
		nonAvailableWidgets.add("WCMEditLiveWidget");
	}
}

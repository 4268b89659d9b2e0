/*
 * Holds constants shared by package import and export: the package format versions, and integer
 * codes for package types, actions, result statuses and result levels. Each set of codes comes
 * with a name array indexed by the code. It also holds the file, element and attribute strings
 * used in the package's XML, and two lists of capabilities. Every member is static, and the class
 * cannot be instantiated.
 */
package com.garderen.as.client.common;

import com.garderen.authz.client.Capability;

import java.util.ArrayList;

public final class ImportExportConst
{
  /**
   * The standard W3C XML Schema instance namespace URI.
   */
  public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

  public static final String VERSION_7201 = "7201";
  public static final String VERSION_7202 = "7202";

  public static final String VERSION_7310 = "7310";
  public static final String VERSION_7311 = "7311";

  public static final String VERSION_7400 = "7400";
  public static final String VERSION_7500 = "7500";

  public static final String VERSION_7600 = "7600";

  public static final String VERSION_8000 = "8000";
  public static final String VERSION_8100 = "8100";

  /**
   * Points at the newest version, 8100; when a version is added, change this together with
   * ALL_VERSIONS.
   */
  public static final String VERSION = VERSION_8100;

  /**
   * Repeats the VERSION_ values as plain literals, newest first, so a new version has to be added
   * here by hand as well.
   */
  public static final String[] ALL_VERSIONS = { "8100", "8000", "7600", "7500", "7400", "7311", "7310", "7202", "7201" };

  public static final int CONFIG_NODE = 0;
  public static final int PREFERENCES = 1;
  public static final int ROLES = 2;
  public static final int TAXONOMY = 3;
  public static final int PROJECT = 4;
  public static final int PROGRAM_TASK = 5;
  public static final int WORKFLOW = 6;
  public static final int OBJECT_TYPE = 7;
  public static final int SITE = 8;
  public static final int CHANNEL = 9;
  public static final int STATIC_FILE = 10;
  public static final int CONTENT_TYPE = 11;
  public static final int SITE_CONTENT_TYPE = 12;
  public static final int CONTENT_INSTANCE = 13;

  /**
   * Equals the number of type codes, 0 through 13, and the length of TYPE_NAME; raise it whenever
   * a type code is added.
   */
  public static final int NUM_PKG_TYPES = 14;

  /**
   * Indexed by the type codes above, so for example TYPE_NAME[SITE] is "site"; slots 2 and 3, the
   * ROLES and TAXONOMY codes, hold a reserved placeholder instead of a name.
   */
  public static final String[] TYPE_NAME = { "configNode", "preferences", "---reserved---", "---reserved---", "project", "programTask", "workflow", "objectType", "site", "channel", "staticFile", "contentType", "siteContentType", "contentInstance" };

  public static final int AC_DELETE = 0;
  public static final int AC_IMPORT = 1;
  public static final int AC_EXPDEL = 2;
  public static final int AC_EXPORT = 3;
  public static final int NUM_AC = 4;
  /**
   * Indexed by the AC_ codes, with NUM_AC equal to its length; AC_EXPDEL and AC_EXPORT both give
   * "EXPORT", so the name alone cannot tell those two actions apart.
   */
  public static final String[] ACTION_NAME = { "DELETE", "IMPORT", "EXPORT", "EXPORT" };

  public static final int ST_FAILED = 0;
  public static final int ST_IGNORED = 1;
  public static final int ST_SUCCEEDED = 2;
  public static final int NUM_ST = 3;
  /**
   * Indexed by the ST_ codes, with NUM_ST equal to its length of three, so STATUS_NAME[ST_IGNORED]
   * is "IGNORED".
   */
  public static final String[] STATUS_NAME = { "FAILED", "IGNORED", "SUCCEEDED" };

  public static final int RL_NONE = 0;
  public static final int RL_ERROR = 1;
  public static final int RL_INFO = 2;
  public static final int RL_ALL = 3;
  /**
   * Indexed by the RL_ codes, so RESLEVEL_NAME[RL_INFO] is "INFO" and RESLEVEL_NAME[RL_ALL] is
   * "ALL".
   */
  public static final String[] RESLEVEL_NAME = { "NONE", "ERROR", "INFO", "ALL" };

  public static final String ZE_EXPORTSTATS = "exportStats.xml";
  public static final String EL_EXPORTSTATS = "exportStats";
  public static final String AT_EXPORTSTATS_CREATIONTIME = "creationTime";
  public static final String AT_EXPORTSTATS_IMPORTS = "imports";
  public static final String AT_EXPORTSTATS_DELETES = "deletes";

  public static final String EL_EXPORTPKGCONTROL = "exportPkgControl";
  public static final String AT_EXPORTPKGCONTROL_RESULTSLEVEL = "resultsLevel";
  public static final String AT_EXPORTPKGCONTROL_ERRORPOLICY = "errorPolicy";
  public static final String AT_EXPORTPKGCONTROL_ACLS = "acls";
  public static final String AT_EXPORTPKGCONTROL_CHANNELASSOCS = "channelAssocs";
  public static final String AT_EXPORTPKGCONTROL_SUBCHANNELS = "subChannels";
  public static final String AT_EXPORTPKGCONTROL_CONTENTTYPEREFS = "contentTypeRefs";
  public static final String AT_EXPORTPKGCONTROL_PROJECTCONTENT = "projectContent";
  public static final String AT_EXPORTPKGCONTROL_SUBPROJECTS = "subProjects";
  public static final String AT_EXPORTPKGCONTROL_SCHEDULINGDATES = "schedulingDates";

  public static final String AT_EXPORTPKGCONTROL_CLASSIFICATIONS = "classifications";
  public static final String AT_EXPORTPKGCONTROL_NAMESPACEPREFIX = "namespacePrefix";
  public static final String AT_EXPORTPKGCONTROL_SUBPREFERENCES = "subPreferences";
  public static final String AT_EXPORTPKGCONTROL_CONTENTREFERENCES = "contentReferences";

  public static final String ZE_PACKAGEBODY = "packageBody.xml";
  public static final String EL_PACKAGEBODY = "packageBody";
  public static final String AT_PACKAGEBODY_DESCRIPTION = "description";

  public static final String EL_GROUP = "group";
  public static final String AT_GROUP_NAME = "name";

  public static final String EL_DELETE = "delete";
  public static final String AT_DELETE_ID = "id";
  public static final String AT_DELETE_NAME = "name";
  public static final String AT_DELETE_TYPE = "type";

  /**
   * Has NUM_PKG_TYPES entries and, unlike TYPE_NAME, no slot in it is reserved.
   */
  public static final String[] EL_IMPORT = { "importConfigNode", "importPreferences", "importTaxonomy", "importRoles", "importProject", "importProgramTask", "importWorkflow", "importObjectType", "importSite", "importChannel", "importStaticFile", "importContentType", "importSiteContentType", "importContentInstance" };
  public static final String AT_IMPORT_NAME = "name";
  public static final String AT_IMPORT_PREFERENCES_USER = "user";

  public static final String EL_CONTENTS = "contents";
  public static final String AT_CONTENTS_ENTRY = "entry";

  public static final String EL_GETID = "getId";
  public static final String AT_GETID_REF = "ref";
  public static final String AT_GETID_OBJECTTYPE = "objectType";
  public static final String AT_GETID_OBJECTNAME = "objectName";

  /**
   * Raw, mutable lists of Capability objects, each built from two strings; they are filled once,
   * when the class is first initialized.
   */
  public static final ArrayList removedCapabilities = new ArrayList();
  public static final ArrayList removedContentTypeCapabilities = new ArrayList();

  /**
   * Private, and nothing in the class calls it, so no instance is ever created.
   */
  private ImportExportConst()
  {
  }

  /**
   * Field initializers and static blocks run in source order, so this block depends on the two
   * lists declared above already existing; keep it below them.
   */
  static
  {
    removedCapabilities.add(new Capability("VCM", "CREATE_DEPLOYMENT_GROUP"));
    removedCapabilities.add(new Capability("VCM", "CREATE_PACKAGE_FILE"));
    removedCapabilities.add(new Capability("VCM", "CREATE_PACKAGE_MANIFEST"));
    removedCapabilities.add(new Capability("CS", "CREATE_PRODUCT_INSTANCE"));
    removedCapabilities.add(new Capability("CS", "CREATE_PRODUCTEXT_INSTANCE"));
    removedCapabilities.add(new Capability("CS", "MODIFY"));
    removedCapabilities.add(new Capability("CS", "READ"));
    removedCapabilities.add(new Capability("CS", "MODIFY_ACL"));
    removedCapabilities.add(new Capability("CS", "ADMINISTRATOR"));

    removedContentTypeCapabilities.add(new Capability("VCM", "CRITERION_DELETE"));
    removedContentTypeCapabilities.add(new Capability("VCM", "CRITERION_READ"));
    removedContentTypeCapabilities.add(new Capability("VCM", "CRITERION_WRITE"));
    removedContentTypeCapabilities.add(new Capability("VCM", "INTERACTIONS_READ"));
    removedContentTypeCapabilities.add(new Capability("VCM", "PROFILE_DELETE"));
    removedContentTypeCapabilities.add(new Capability("VCM", "PROFILE_READ"));
    removedContentTypeCapabilities.add(new Capability("VCM", "PROFILE_WRITE"));
    removedContentTypeCapabilities.add(new Capability("VCM", "SEGMENT_DELETE"));
    removedContentTypeCapabilities.add(new Capability("VCM", "SEGMENT_READ"));
    removedContentTypeCapabilities.add(new Capability("VCM", "SEGMENT_WRITE"));
  }
}

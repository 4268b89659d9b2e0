/*
 * Upgrades a content management installation to the 8.1 layout through a chain of action steps
 * built by getActionStepMgr. The first step upgrades each CDS under the management stage through
 * nested CDS and CPS action managers. It then moves per-user quick actions, shortcuts and saved
 * searches out of the generic preference tables into productivity feature objects, and deletes the
 * old preference rows. Later steps create the share capability, import default thumbnails and
 * content types, grant inline link capabilities, upgrade tables in split content databases and
 * resynchronize the site and channel object types. Each step catches its exceptions and reports
 * the outcome as a ConfigStatus.
 */
package com.garderen.upgrade.features.core.v81;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.feature.upgrade.ProductivityFeatureMigration;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.install.console.RolesInit;
import com.garderen.as.server.env.Environ;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.agent.IJDBCOps;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.upgrade.features.cps.v81.CPSActionMgr81;
import com.garderen.util.IOUtil;
import com.garderen.util.VersionInfo;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Action manager that the upgrade framework drives through getActionStepMgr; its own state is
 * limited to the app server client handed to nested managers and a shared map of saved search
 * attribute renames.
 */
public class ContentMgmtActionMgr81 extends ContentMgmtActionMgr implements IUpgradableActionMgr {
  public static final String CREATOR_ATTR_KEY = "Creator";
  public static final String CREATION_TIME_ATTR_KEY = "CreationTime";
  public static final String LAST_MODIFIER_ATTR_KEY = "LastModifier";
  public static final String LAST_MODIFICATION_TIME_ATTR_KEY = "LastModTime";
  public static final String LAST_MODIFICATION_COMMENT_ATTR_KEY = "LastModComment";
  public static final String LOCK_OWNER_ATTR_KEY = "LockOwner";
  public static final String LOCK_TIME_ATTR_KEY = "LockTime";
  public static final String PLACEMENT_PATH_ATTR_KEY = "PlacementPath";
  public static final String SITE_ATTR_KEY = "Site";
  public static final String CHANNEL_ATTR_KEY = "Channel";
  public static final String CATEGORY_ATTR_KEY = "Taxonomy";
  public static final String FOLDER_ATTR_KEY = "PROJECT";
  public static final String STATUS_ATTR_KEY = "STATUS";
  public static final String PUBLISH_DATE_ATTR_KEY = "PublishDate";
  public static final String UNPUBLISH_DATE_ATTR_KEY = "UnpublishDate";
  public static final String NAME_ATTR_KEY = "Name";
  public static final String TYPE_NAME_ATTR_KEY = "ObjectTypeName";
  /**
   * Maps each old saved search attribute name, the same strings as the constants above, to its
   * replacement, and the preference step applies every entry as an UPDATE on vgnSavedSearchParams.
   * No new name equals any old name, so the unordered HashMap iteration cannot rename a row twice.
   */
  private static Map<String, String> savedSearchKeyMap = new HashMap<String, String>();

  static {
    // old saved search attribute name -> new attribute name
    savedSearchKeyMap.put("Creator", "vcmSys-creator");
    savedSearchKeyMap.put("CreationTime", "vcmSys-created");
    savedSearchKeyMap.put("LastModifier", "vcmSys-modifier");
    savedSearchKeyMap.put("LastModTime", "vcmSys-modified");
    savedSearchKeyMap.put("LastModComment", "vcmSys-modificationComment");
    savedSearchKeyMap.put("LockOwner", "vcmSys-lockOwner");
    savedSearchKeyMap.put("LockTime", "vcmSys-lockTime");
    savedSearchKeyMap.put("PlacementPath", "vcmSys-placementPath");
    savedSearchKeyMap.put("Site", "vcmSys-site");
    savedSearchKeyMap.put("Channel", "vcmSys-channel");
    savedSearchKeyMap.put("Taxonomy", "vcmSys-taxonomy");
    savedSearchKeyMap.put("PROJECT", "vcmSys-project");
    savedSearchKeyMap.put("STATUS", "vcmSys-status");
    savedSearchKeyMap.put("PublishDate", "vcmSys-publishDate");
    savedSearchKeyMap.put("UnpublishDate", "vcmSys-unpublishDate");
    savedSearchKeyMap.put("Name", "vcmSys-title");
    savedSearchKeyMap.put("ObjectTypeName", "vcmSys-typeName");
  }

  private static ContextLogger cat = LoggingManager.getContextLogger(ContentMgmtActionMgr81.class
      .getName());
  ActionMgrBase[] mContainedMgrs = null;
  /**
   * Set before the steps run; each CDS, CDS 8.1 and CPS 8.1 manager built in UpgradeMgmtStage
   * receives this same client.
   */
  private AppServerClient mAppServerClient;

  public ContentMgmtActionMgr81() {
    super();
  }

  /**
   * Builds a fresh step manager on every call, adding the four steps in the order below so the
   * management stage and preference migration come before the post config, split database and
   * record source steps. Only UpgradeMgmtStage defines undoStep in this class.
   */
  public ActionStepMgr getActionStepMgr() {
    ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
    mgr.addStep(new UpgradeMgmtStage());
    mgr.addStep(new UpgradePostConfigSpace());
    mgr.addStep(new UpgradeContentDBResources());
    mgr.addStep(new UpgradeRecordSources());
    return mgr;
  }

  public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
    return null;
  }

  public void setAppServerClient(AppServerClient appServerClient) {
    mAppServerClient = appServerClient;
  }

  public void setContainedActionMgrs(ActionMgrBase[] actionMgrs) {
    mContainedMgrs = actionMgrs;
  }

  /**
   * A description of the interface UpgradeMgmtStage. Performs the following actions in this order:
   * 1. Upgrades the Management Stage through the CDS action managers. 2. Migrates Quick Actions to
   * productivity features 3. Migrates Shortcuts to productivity features 4. Migrates Saved Searches
   * to productivity features 5. Deletes the obsolete preferences
   */
  class UpgradeMgmtStage extends ActionStep {
    /**
     * Set only after both preference delete statements have committed; undoStep reads it to decide
     * whether the new productivity feature tables may be emptied, because once the old rows are
     * gone the migrated copies are the only ones left.
     */
    private boolean oldPrefsDeleted = false;

    UpgradeMgmtStage() {
      super(1);
      setDescription(ConfigMsg.getMsgObject("321", VersionInfo.getInstance810()
          .getFullVersion()));
    }

    /**
     * Runs in two phases: it upgrades every CDS of the management stage, returning at the first
     * error status, then migrates preferences inside a nested try. That try logs ConfigException
     * and SQLException instead of returning them, so the step can still report OK when migration
     * did not happen. Anything else, such as a NumberFormatException from a length preference,
     * reaches the outer catch and becomes an error status after the finally block closes the
     * resources.
     */
    public ConfigStatus doStep() {
      try {
        if (cat.isDebugEnabled()) cat.debug("Upgrading the Management Stage");

        StageComponent stageComp = getMgmtStageComponent();
        // With an empty array the CDS phase is skipped entirely, but the preference migration
        // below still runs.
        String[] cdsIds = stageComp.getCDSIds();

        // Only upgrade the CDSs when at least one has been set up.
        if (cdsIds.length > 0) {
          String stageId = stageComp.getConfigId();

          // create a cds action mgr to create all containable service AMs
          // thru the root cds
          for (int j = 0; j < cdsIds.length; j++) {

            // base Cds action mgr
            CDSActionMgr cdsMgr = new CDSActionMgr();
            // All three managers get this step's environment and config space, which is the config
            // space that undoStep reverts.
            cdsMgr.setAppServerClient(mAppServerClient);
            cdsMgr.setActionMgrEnv(getActionMgrEnv());
            cdsMgr.getActionMgrEnv().setIConfigSpace(getIConfigSpace());
            cdsMgr.getTemplateOps().setIConfigSpace(getIConfigSpace());

            // 8.1 Cds action mgr
            CDSActionMgr81 cdsMgr81 = new CDSActionMgr81();
            cdsMgr81.setAppServerClient(mAppServerClient);
            cdsMgr81.setActionMgrEnv(getActionMgrEnv());
            cdsMgr81.getActionMgrEnv().setIConfigSpace(getIConfigSpace());
            cdsMgr81.getTemplateOps().setIConfigSpace(getIConfigSpace());
            cdsMgr81.setPropertyValue("StageId", stageId);
            cdsMgr81.setPropertyValue("CdsId", cdsIds[j]);

            // 8.1 Cps action mgr
            CPSActionMgr81 cpsMgr81 = new CPSActionMgr81();
            cpsMgr81.setAppServerClient(mAppServerClient);
            cpsMgr81.setActionMgrEnv(getActionMgrEnv());
            cpsMgr81.getActionMgrEnv().setIConfigSpace(getIConfigSpace());
            cpsMgr81.getTemplateOps().setIConfigSpace(getIConfigSpace());
            cpsMgr81.setPropertyValue("StageId", stageId);
            cpsMgr81.setPropertyValue("CdsId", cdsIds[j]);

            // The 8.1 CDS and CPS managers are nested under the base manager, which carries the
            // same StageId and CdsId; only the base manager's step manager is invoked for each
            // CDS.
            cdsMgr.setContainedActionMgrs(new ActionMgrBase[] { cdsMgr81, cpsMgr81 });
            cdsMgr.setPropertyValue("StageId", stageId);
            cdsMgr.setPropertyValue("CdsId", cdsIds[j]);

            // execute the cds mgr to upgrade cds
            ConfigStatus status = cdsMgr.getActionStepMgr().doAction();
            // Once any CDS reports an error, the remaining CDSs and the whole preference migration
            // are skipped.
            if (status.isError()) return status;
          }
        }

        // The productivity features are stored as their own objects.
        // The preferences are migrated to the new objects and the old
        // preferences are deleted.
        String KEY_QUICKACTION = "quickAction.";
        String KEY_SHORTCUT = "shortcut.";
        String KEY_SAVEDSEARCH = "savedSearch.";
        String KEY_LENGTH = "length";

        // Track all the possible resources to close prior to throwing the
        // exception
        Connection conn = null;
        PreparedStatement stmt1 = null;
        PreparedStatement stmt2 = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
          if (cat.isDebugEnabled()) cat.debug("Migrating productivity feature data.");

          // The preference tables are reached through the CMS product's JDBC component, the same
          // coordinates that undoStep and UpgradeRecordSources use.
          JDBCComponent jdbcComp = getCSComponent().getCMSProduct().getCMSComponent()
              .getJDBCComponent();

          conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp
              .getDriverProperties());

          JDBCOps jdbcOps = new JDBCOps();

          jdbcOps.verifyDBInfo(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp
              .getDriverProperties(), Boolean.TRUE);

          // Read all productivity feature data from the old prefs
          stmt1 = conn
              .prepareStatement("select n.userName, k.prefKey, k.prefValue from vgnPreferencesKeyValue k, vgnPreferencesNode n where "
                  + "k.nodeId = n.id and n.userName is not null and ((n.parentPath = '/vcm/ui/module/quickAction' and n.nodeName = 'quickaction') or "
                  + "(n.parentPath = '/vcm/ui/module/search' and n.nodeName = 'search') or (n.parentPath = '/vcm/ui/module/shortcut' and n.nodeName = 'shortcut'))");
          // Reads only the quick action, search and shortcut module nodes, and leaves out rows
          // whose node has no userName.
          rs = stmt1.executeQuery();

          // Groups values by user and then by preference key, e.g. userA -> {quickAction.length=2,
          // quickAction.0=..., quickAction.1=...}; a repeated key for the same user overwrites the
          // earlier value.
          Map<String, Map<String, String>> allProdFeats = new HashMap<String, Map<String, String>>();

          while (rs.next()) {
            String userName = rs.getString(1);
            String prefKey = rs.getString(2);
            String prefValue = "";

            try {
              // Values are read as CLOB text; a null CLOB throws here and is caught below, so only
              // that key is dropped and the rest of the user's preferences are kept.
              prefValue = IOUtil.convertToString(rs.getClob(3).getCharacterStream());

              Map<String, String> userProdFeats = allProdFeats.get(userName);

              if (userProdFeats == null) {
                userProdFeats = new HashMap<String, String>();
                allProdFeats.put(userName, userProdFeats);
              }

              userProdFeats.put(prefKey, prefValue);
            } catch (IOException ex) {
              // if there is an error retrieving the value, skip it
              // and move onto the next prefs
              if (cat.isErrorEnabled())
                cat.error("Ignoring '" + userName
                    + "' productivity feature--error retrieving value for preferences key: "
                    + prefKey, ex);
            } catch (Exception ex) {
              // in such an unlikely case that an error occurs, just
              // continue on and do not migrate that pref
              if (cat.isErrorEnabled())
                cat.error("Ignoring '" + userName + "' productivity feature--error during migration: "
                    + prefKey + ": " + prefValue, ex);
            }
          }

          // Write the new format for these prefs
          Iterator<String> keys = allProdFeats.keySet().iterator();

          // Each user's three feature lists are migrated independently; when a length key is
          // absent, that list is skipped for the user.
          while (keys.hasNext()) {
            String userName = keys.next();
            Map<String, String> userProdFeats = allProdFeats.get(userName);
            String quickActionLength = userProdFeats.get(KEY_QUICKACTION + KEY_LENGTH);

            // Migrate quick actions
            if (quickActionLength != null) {
              // The stored length bounds the index loop, e.g. a length of 3 reads quickAction.0
              // through quickAction.2; absent indices are skipped, and a non-numeric length
              // escapes to the outer catch.
              int len = Integer.parseInt(quickActionLength);

              // for each quickaction.'index' pref, save as the new form
              for (int i = 0; i < len; i++) {
                String prefValue = userProdFeats.get(KEY_QUICKACTION + i);

                if (prefValue != null) {
                  // Because every feature is committed on its own, a failure here loses only that
                  // one entry and the entries already committed stay.
                  try {
                    // do a separate commit/save
                    ProductivityFeatureMigration.migrateQuickAction(userName,
                        prefValue).commit();
                  } catch (Exception ex) {
                    // In such an unlikely case than an error
                    // occurs, catch it here and continue on to
                    // the next pref.
                    if (cat.isErrorEnabled())
                      cat.error("Ignoring '" + userName + "' quick action--error during migration: "
                          + prefValue, ex);
                  }
                }
              }
            }

            // Migrate shortcuts
            String shortcutLength = userProdFeats.get(KEY_SHORTCUT + KEY_LENGTH);

            // Same scheme as the quick actions, using the shortcut. prefix.
            if (shortcutLength != null) {
              int len = Integer.parseInt(shortcutLength);

              // for each shortcut.'index' pref, save as the new form
              for (int i = 0; i < len; i++) {
                String prefValue = userProdFeats.get(KEY_SHORTCUT + i);

                if (prefValue != null) {
                  try {
                    // do a separate commit/save
                    ProductivityFeatureMigration.migrateShortcut(userName,
                        prefValue).commit();
                  } catch (Exception ex) {
                    // In such an unlikely case than an error
                    // occurs, catch it here and continue on to
                    // the next pref.
                    if (cat.isErrorEnabled())
                      cat.error("Ignoring '" + userName + "' shortcut--error during migration: "
                          + prefValue, ex);
                  }
                }
              }
            }

            // Migrate saved search
            String savedSearchLength = userProdFeats.get(KEY_SAVEDSEARCH + KEY_LENGTH);

            // Same scheme again, using the savedSearch. prefix.
            if (savedSearchLength != null) {
              int len = Integer.parseInt(savedSearchLength);

              // for each savedSearch.'index' pref, save as the new form
              for (int i = 0; i < len; i++) {
                String prefValue = userProdFeats.get(KEY_SAVEDSEARCH + i);

                if (prefValue != null) {
                  try {
                    // do a separate commit/save
                    ProductivityFeatureMigration.migrateSavedSearch(userName,
                        prefValue).commit();
                  } catch (Exception ex) {
                    // In such an unlikely case than an error
                    // occurs, catch it here and continue on to
                    // the next pref.
                    if (cat.isErrorEnabled())
                      cat.error("Ignoring '" + userName + "' saved search--error during migration: "
                          + prefValue, ex);
                  }
                }
              }
            }
          }

          if (cat.isDebugEnabled())
            cat.debug("Migrating saved search param atributes in vgnSavedSearchParams");

          // Renames in place: every row whose attribute equals an old key gets the new name, e.g.
          // Creator becomes vcmSys-creator; rows already renamed no longer match, so a second run
          // changes nothing.
          String updateSQL = "update vgnSavedSearchParams set attribute=? where attribute=?";

          ps = conn.prepareStatement(updateSQL);

          for (Map.Entry<String, String> entry : savedSearchKeyMap.entrySet()) {
            ps.setString(1, entry.getValue());
            ps.setString(2, entry.getKey());
            ps.executeUpdate();
          }

          // Now delete the old key/value prefs
          conn.setAutoCommit(false);

          if (cat.isDebugEnabled()) cat.debug("Deleting obsolete preferences keys/values.");

          // Delete the key/value pairs
          stmt1.close();
          stmt1 = conn
              .prepareStatement("delete from vgnPreferencesKeyValue where exists "
                  + "(select n.id from vgnPreferencesNode n where vgnPreferencesKeyValue.nodeId = n.id and "
                  + "((n.parentPath = '/vcm/ui/module/quickAction' and n.nodeName = 'quickaction') "
                  + "or (n.parentPath = '/vcm/ui/module/search' and n.nodeName = 'search') "
                  + "or (n.parentPath = '/vcm/ui/module/shortcut' and n.nodeName = 'shortcut') "
                  + "or (n.parentPath = '/vcm/ui/module' and n.nodeName = 'recentContent')))");
          // Key/value rows go before their nodes, since the subquery finds them by joining on the
          // node table; this also removes recentContent values, which the select above never read.
          stmt1.executeUpdate();
          
          if (cat.isDebugEnabled()) cat.debug("Deleting obsolete preferences nodes.");
          
          // Delete the nodes
          stmt2 = conn
              .prepareStatement("delete from vgnPreferencesNode where (parentPath = '/vcm/ui/module/quickAction' and nodeName = 'quickaction') "
                  + "or (parentPath = '/vcm/ui/module/search' and nodeName = 'search') "
                  + "or (parentPath = '/vcm/ui/module/shortcut' and nodeName = 'shortcut') "
                  + "or (parentPath = '/vcm/ui/module' and nodeName in ('quickAction', 'search', 'shortcut', 'recentContent', 'task')) "
                  + "or (parentPath = '/vcm/ui' and nodeName = 'module')");
          // Besides the three feature nodes, this removes their parent module nodes, including
          // task and recentContent, and the module node under /vcm/ui.
          stmt2.executeUpdate();
          
          conn.commit();

          // Deleted the productivity feature data from the old prefs,
          // so set the member variable so that the migrated data is
          // left untouched in the undo code.
          oldPrefsDeleted = true;
        } catch (ConfigException ex) {
          // Reaching here leaves oldPrefsDeleted false while the step still returns OK, so a later
          // undoStep would truncate the new tables.
          if (cat.isErrorEnabled()) cat.error("Error obtaining a DB connection.", ex);
          // do nothing can keep going
        } catch (SQLException ex) {
          // A SQL failure anywhere in the migration rolls back the open transaction, keeping the
          // old preference rows, and oldPrefsDeleted stays false.
          if (cat.isErrorEnabled()) cat.error("Error invoking a SQL statement.", ex);

          try {
            conn.rollback();
          } catch (SQLException exc) {
            if (cat.isErrorEnabled()) cat.error("Error rolling back transaction.", exc);
          }
        } finally {
          // Each resource is closed in its own try so that one failed close does not stop the
          // others, and the connection is closed last.
          try {
            if (rs != null) rs.close();
          } catch (Exception ignore) {
          }

          try {
            if (stmt2 != null) stmt2.close();
          } catch (Exception ignore) {
          }

          try {
            if (stmt1 != null) stmt1.close();
          } catch (Exception ignore) {
          }

          try {
            if (ps != null) ps.close();
          } catch (Exception ignore) {
          }

          try {
            if (conn != null) conn.close();
          } catch (Exception ignore) {
          }
        }
      } catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }

      return ConfigStatus.getOK();
    }

    /**
     * Reverts the config space first, then truncates the six productivity feature tables that the
     * migration may have filled, but only when the old preferences were not deleted and therefore
     * still hold the data.
     */
    public ConfigStatus undoStep() {
      Connection conn = null;

      try {
        if (cat.isDebugEnabled()) cat.debug("Reverting the config space changes");

        // Running the revert first means the config changes from the CDS phase are undone even if
        // the truncation later fails.
        getIConfigSpace().revert();

        // The productivity feature data is not contained in the
        // downloaded config space, so it must be explicitly deleted
        // from the database.
        if (!oldPrefsDeleted) {
          Environ env = new Environ();
          String[] tblsToTruncate = { "vgnSavedSearch", "vgnSavedSearchParams", "vgnQuickAction",
              "vgnQuickActionAssoc", "vgnShortcut", "vgnProductivityFeatureAssoc" };

          if (cat.isDebugEnabled())
            cat.debug("Truncating vgnSavedSearch, vgnSavedSearchParams, "
                + "vgnQuickAction, vgnQuickActionAssoc, vgnShortcut, "
                + "vgnProductivityFeatureAssoc");

          JDBCComponent jdbcComp = getCSComponent().getCMSProduct().getCMSComponent()
              .getJDBCComponent();

          conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp
              .getDriverProperties());

          // The Environ is bound to this connection so that its Dbms can truncate tables over it.
          env.initOther(conn);

          Dbms dbms = env.getDbms();

          // Truncate the tables
          for (String tbl : tblsToTruncate)
            dbms.truncateTable(conn, tbl);
        }
      } catch (Exception ce) {
        return ConfigStatus.createError(ce);
      } finally {
        // The connection is closed whether truncation succeeded or failed; a close error is
        // swallowed so it cannot replace the returned status.
        if (conn != null) try {
          conn.close();
        } catch (SQLException weTried) {
        }
      }
      return ConfigStatus.getOK();
    }
  }

  /**
   * This step adds the share capability, imports the default thumbnails and content types, and
   * assigns the inline links capabilities.
   */
  class UpgradePostConfigSpace extends ActionStep {
    UpgradePostConfigSpace() {
      super(1);
      setDescription(ConfigMsg.getMsgObject("322", VersionInfo.getInstance810()
          .getFullVersion()));
    }

    /**
     * Makes three changes in order: the share capability, two archive imports, then the inline
     * link capabilities; the first exception stops the rest and is returned as an error status.
     */
    public ConfigStatus doStep() {
      try {
        CMS cms = new CMS();
        IAuthzOps authzOps = cms.getAuthzOps();
        Capability[] caps = authzOps.getCapabilities();
        boolean found = false;
        int i = 0;
        int len = caps.length;

        // Linear search that stops at the first match, so a capability that already exists is
        // never created a second time.
        while (!found && i < len) {
          found = caps[i].equals(CMSCapabilities.PROD_FEATURE_SHARE);
          i++;
        }

        // The Share capability may already exist, so check for it and
        // create it as needed.
        if (!found) {
          if (cat.isDebugEnabled()) cat.debug("Adding new capability PROD_FEATURE_SHARE");
          authzOps.createCapability(CMSCapabilities.PROD_FEATURE_SHARE);
        }

        // Import the default thumbnails for the object types.
        if (cat.isDebugEnabled())
          cat.debug("Importing the default thumbnail files for ObjectTypes in Thumbnails.zip");

        // doImport returns a message string that is only logged at debug level.
        String msg = doImport("/imports/Thumbnails.zip");

        if (cat.isDebugEnabled()) cat.debug(msg);

        // This may overwrite an existing Content Type Definition (CTD).
        if (cat.isDebugEnabled())
          cat.debug("Importing the Content Type Definitions in ContentTypes.zip");

        msg = doImport("/imports/ContentTypes.zip");

        if (cat.isDebugEnabled()) cat.debug(msg);

        if(cat.isDebugEnabled()){
	       cat.debug( "Adding inline links capabilities to content contributor and content supervisor roles" );
        }

        // Assign inline links capabilities to Content Contributor and Content Supervisor.
        RolesInit ri = new RolesInit();
        
        ri.assignInlineLinkCapabilities();

        // If the extension modules are installed, add the capabilities to their roles as well.
        boolean isInstalled = isExtModulesInstalled();
        // Presentation role assignment happens only when isExtModulesInstalled reports true, and
        // only after the contributor and supervisor roles have been handled.
        if (isInstalled) {
        	ri.assignInlineLinkCapabToPresnRoles();
    }
    
        if(cat.isDebugEnabled()){
	       cat.debug( "Added inline links capabilities to content contributor and content supervisor roles" );
        }

      } catch (Exception ex) {
        if (cat.isDebugEnabled())
          cat.debug("Error performing post config space change upgrade steps: "
              + ex.getLocalizedMessage());

        return ConfigStatus.createError(ex);
      }

      return ConfigStatus.getOK();
    }
  }

  /**
   * Synchronizes the Site and Channel object types.
   */
  class UpgradeRecordSources extends ActionStep {
    UpgradeRecordSources() {
      super(1);
      setDescription(ConfigMsg.getMsgObject("439"));
    }

    /**
     * Opens a connection from the CMS JDBC component, binds a new Environ to it and synchronizes
     * the Site and then the Channel types; the connection is closed in finally through
     * closeIgnoreFailure whether or not synchronization succeeds.
     */
    public ConfigStatus doStep() {
      Environ env = null;
      Connection conn = null;

      try {
        JDBCComponent jdbcComp = getCSComponent().getCMSProduct().getCMSComponent()
          .getJDBCComponent();

        conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp
          .getDriverProperties());

        env = new Environ();
        env.initOther(conn);
        // forget the dbms so it follows the current database parameters
        env.getDbConnection().forgetDbms();

        // synchronize to reflect the latest setting changes
        ContentMgmtActionMgr.synchronize(env, AsObjectType.SITE, false, false);
        // Both calls pass false for the two flags; if the Site call throws, Channel is not
        // synchronized.
        ContentMgmtActionMgr.synchronize(env, AsObjectType.CHANNEL, false, false);
      } catch (Exception ex) {
        return ConfigStatus.createError(ex);
      } finally {
        JDBCOps.closeIgnoreFailure(conn);
      }

      return ConfigStatus.getOK();
    }
  }

  /**
   * This step upgrades the tables in the split content database resources.
   */
  class UpgradeContentDBResources extends ActionStep {

    public UpgradeContentDBResources() {
      super(1);
      setDescription(ConfigMsg.getMsgObject("326", ""));
    }

    /**
     * Returns the OK status unchanged when no split database is configured; otherwise each split
     * resource name is upgraded in turn and every result is merged into one status, while an
     * exception ends the loop and returns an error.
     */
    public ConfigStatus doStep() {
      try {
        ConfigStatus status = ConfigStatus.getOK();

        if (isSplitDBConfigured()) {
          Iterator iter = getSplitDBResourceNames().iterator();

          while (iter.hasNext()) {
            CDSComponent mgmtCDSComp = getMgmtCDSComponent();
            JDBCComponent systemJDBCComp = getCSComponent().getCMSProduct().getCMSComponent()
                .getJDBCComponent();
            String driverClass = systemJDBCComp.getDriverClass();
            String systemDriverURL = systemJDBCComp.getDriverURL();
            Properties systemDriverProps = systemJDBCComp.getDriverProperties();
            IJDBCOps jdbcOps = getJDBCOps(null);

            String ctResource = (String) iter.next();

            if (cat.isDebugEnabled())
              cat.debug("Reading the JDBC coordinates for the '" + ctResource
                  + "' data source from the config space");

            // The content resource's URL and properties come from the management CDS, while the
            // driver class comes from the system JDBC component, so both databases are opened with
            // the same driver.
            JDBCComponent contentJDBCComp = (JDBCComponent) mgmtCDSComp.getResource(
                RegResourceTypeComponent.DB_RESOURCETYPE, ctResource);
            String contentDriverURL = contentJDBCComp.getDriverURL();
            Properties contentJDBCProps = contentJDBCComp.getDriverProperties();

            // Convert the user and password driver property names to lower case.
            String user = contentJDBCProps.getProperty("User");

            // Renames the key only, e.g. User=admin becomes user=admin; when the key is absent the
            // properties are left as they are.
            if (user != null) {
              contentJDBCProps.remove("User");
              contentJDBCProps.setProperty("user", user);
            }

            String password = contentJDBCProps.getProperty("Password");

            if (password != null) {
              contentJDBCProps.remove("Password");
              contentJDBCProps.setProperty("password", password);
            }

            if (cat.isDebugEnabled()) {
              cat.debug(JDBCOps.genJDBCInfoStr("Performing the schema updates for the '"
                  + ctResource + "' data source", driverClass, contentDriverURL, contentJDBCProps));
            }

            // Passes the content coordinates together with the system URL and properties and
            // getFromVersion; the boolean argument is false for every resource.
            status.mergeStatus(jdbcOps.upgradeContentDBResources(driverClass, contentDriverURL,
              contentJDBCProps, systemDriverURL, systemDriverProps, false, getFromVersion()));
          }
        }

        return status;
      } catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
    }
  }
}

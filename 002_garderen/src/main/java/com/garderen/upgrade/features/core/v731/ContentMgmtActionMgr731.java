/*
 * Builds the ordered upgrade steps that move content management configuration and data to the 731
 * level, and also supplies template paths and a list of capabilities to drop. getActionStepMgr
 * first tries to read the from-version, then queues five inner steps in a rollback-on-failure
 * manager: a per-CDS management stage upgrade, two JDBC database updates, a cleanup of roles,
 * capabilities and obsolete types, and a record source schema replacement. The inner steps share
 * the enclosing manager's environment, config space and the client stored by setAppServerClient.
 * UpgradeMgmtStage hands its CDS managers whatever client is stored when it runs.
 */
package com.garderen.upgrade.features.core.v731;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtendedRole;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.config.ConfigMsg;
import com.garderen.authz.client.AuthzErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.RecordSource;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.csconfig.CSConfigMsg;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.config.upgrade.database.AsChannelUpdate;
import com.garderen.config.upgrade.database.BaseDBUpdate;
import com.garderen.config.upgrade.database.CmsObjectAclUpdate;
import com.garderen.config.upgrade.database.ProgramInput;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * This class patches the Content Management Component, CS Components, CMS
 * Components.
 */
public class ContentMgmtActionMgr731 extends ContentMgmtActionMgr
  implements IUpgradableActionMgr
  {
	private static ContextLogger cat =
		LoggingManager.getContextLogger(ContentMgmtActionMgr731.class.getName());

	protected static final String UPGRADE_SYSTEMSCHEMA_PREFIX =
			"upgradeSystemSchemaFrom";
	/**
	 * Client passed in through setAppServerClient; UpgradeMgmtStage.doStep copies it into every
	 * CDS manager it creates.
	 */
	private AppServerClient mAppServerClient;

	/**
	 * {@inheritDoc}
	 */
	public void setContainedActionMgrs (ActionMgrBase[] actionMgrs)
	{
	}

	/**
	 * {@inheritDoc}
	 */
	public ActionStepMgr getActionStepMgr ()
	{
		// Reading the from-version here is only done for its side effect, and a failure is logged
		// at debug level only, so the step manager is still built. UpgradePostConfigSpace calls
		// getFromVersion again, and if it throws there, that step returns an error status instead.
		try {
			// make sure fromVersion is set
			getFromVersion();
		} catch (ConfigException ex) {
			if (cat.isDebugEnabled()) {
				cat.debug("Unable to determine the version we are upgrading from:" +
					ex.getMessage());
			}
		}

		// Steps run in the order added. On a failure the manager rolls back, and of the steps
		// defined here only UpgradeMgmtStage overrides undoStep, reverting the shared config
		// space.
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		mgr.addStep(new UpgradeMgmtStage());
		mgr.addStep(new UpgradeDBChannelSiteAssociations());
		mgr.addStep(new UpgradeDBCMSObjectAcls());
		mgr.addStep(new UpgradePostConfigSpace());
		mgr.addStep(new UpgradeSCTRecordSource());

		return mgr;
	}

	public String[] getTemplateNames()
	{
		// A new array of six classpath template paths is built on each call, so a caller that
		// changes the returned array does not affect later calls.
		String[] templates = new String[6];

		templates[0] = "/com/garderen/cms/config/template/patch7305_cms_cfg.xml";
		templates[1] = "/com/garderen/upgrade/features/core/v731/template/cps_tas_cfg.xml";
		templates[2] = "/com/garderen/upgrade/features/core/v731/template/da_upgrade_cfg.xml";
		templates[3] = "/com/garderen/upgrade/features/core/v731/template/upgradevmc_cfg.xml";
		templates[4] = "/com/garderen/upgrade/features/core/v731/template/upgradeextmodulevmc_cfg.xml";
		templates[5] = "/com/garderen/upgrade/features/core/v731/template/upgradeewep_cfg.xml";

		return templates;
	}

	/**
	 * {@inheritDoc}
	 */
	public ActionMgrBase[] getContainedActionMgrs () throws ConfigException
	{
		// No contained managers are reported; callers receive null here, not an empty array.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setAppServerClient (AppServerClient appServerClient)
	{
		mAppServerClient = appServerClient;
	}

	/**
	 * Check for the existence of an object type with the specified name.
	 */
	private static boolean typeExists (String typeName)
		throws ApplicationException, ValidationException
	{
		// Matches managed objects whose object type id equals the fixed type reference and whose
		// name equals typeName. The method returns true as soon as the query yields at least one
		// row.
		ManagedObjectWhereClause clause = new ManagedObjectWhereClause();
		clause.checkObjectTypeId(ObjectQueryOp.EQUAL, new ObjectTypeRef("CONTENTTYPE0000000000000000000000000TYPE"));
		clause.checkName(StringQueryOp.EQUAL, typeName, false);
		ManagedObjectDBQuery query = new ManagedObjectDBQuery();
		query.setWhereClause(clause);

		IPagingList list = QueryManager.execute((Query)query,
			(AsObjectRequestParameters)RequestParameters.getImmutableInstanceTopRelationOnly());
		return (list.size() > 0);
	}

	/**
	 * The capabilities returned here will always be removed from roles and deleted
	 * if they exist.  There are some special cases for Access Control Caps that will be
	 * removed only if the given object type doesn't exist.
	 */
	public static Capability[] getCapsToRemove ()
		throws ApplicationException, ValidationException
	{
		// Nine capabilities built by name plus six built with the "CS" prefix are always included.
		// The access control capabilities are added only when the matching object type is absent.
		// For example, with neither INTERACTIONS nor PROFILE present the list holds 15 + 1 + 3 =
		// 19 entries, and with both present it holds 15.
		List capsList = new ArrayList();

		capsList.add(CapabilityDefinition.createInstance("CREATE_DEPLOYMENT_GROUP"));
		capsList.add(CapabilityDefinition.createInstance("CREATE_PACKAGE_FILE"));
		capsList.add(CapabilityDefinition.createInstance("CREATE_PACKAGE_MANIFEST"));
		capsList.add(CapabilityDefinition.createInstance("SEGMENT_DELETE"));
		capsList.add(CapabilityDefinition.createInstance("SEGMENT_READ"));
		capsList.add(CapabilityDefinition.createInstance("SEGMENT_WRITE"));
		capsList.add(CapabilityDefinition.createInstance("CRITERION_DELETE"));
		capsList.add(CapabilityDefinition.createInstance("CRITERION_READ"));
		capsList.add(CapabilityDefinition.createInstance("CRITERION_WRITE"));

		capsList.add(new Capability("CS", "CREATE_PRODUCT_INSTANCE"));
		capsList.add(new Capability("CS", "CREATE_PRODUCTEXT_INSTANCE"));
		capsList.add(new Capability("CS", "MODIFY"));
		capsList.add(new Capability("CS", "READ"));
		capsList.add(new Capability("CS", "MODIFY_ACL"));
		capsList.add(new Capability("CS", "ADMINISTRATOR"));
		if (!typeExists("INTERACTIONS"))
			capsList.add(CapabilityDefinition.createInstance("INTERACTIONS_READ"));

		if (!typeExists("PROFILE")) {
			capsList.add(CapabilityDefinition.createInstance("PROFILE_DELETE"));
			capsList.add(CapabilityDefinition.createInstance("PROFILE_READ"));
			capsList.add(CapabilityDefinition.createInstance("PROFILE_WRITE"));
		}

		// The array is sized to the list, so its length equals the number of capabilities
		// collected above.
		return (Capability[])capsList.toArray(new Capability[capsList.size()]);
	}

	
	/**
	 * Database step that rewrites channel-to-site association data through AsChannelUpdate, using
	 * the CMS component's JDBC settings.
	 */
	class UpgradeDBChannelSiteAssociations extends ActionStep
  {
	  public UpgradeDBChannelSiteAssociations ()
	  {
		  super(1);

		  setDescription(ConfigMsg.getMsgObject("319"));
	  }

	  public ConfigStatus doStep ()
	  {
		  try {
			  // The driver class, URL and properties of the CMS component's JDBC component drive
			  // the update. The debug string is only formatted when debug logging is on.
			  JDBCComponent jdbcComp = getCSComponent().getCMSProduct().getCMSComponent().getJDBCComponent();
			  if (cat.isDebugEnabled())
			  {
				  cat.debug(
					  JDBCOps.genJDBCInfoStr("Upgrading Channel Site Associations", jdbcComp.getDriverClass(),
						jdbcComp.getDriverURL(), jdbcComp.getDriverProperties()));
			  }
			  ProgramInput pi = new ProgramInput(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(),
				  jdbcComp.getDriverProperties());
			  BaseDBUpdate driver = new AsChannelUpdate(pi);
			  driver.execute();
		  } catch (Exception ex) {
			  // Any failure, including a missing component in the call chain, becomes an error
			  // status, which makes the rollback-on-failure manager stop and undo earlier steps.
			  return ConfigStatus.createError(ex);
		  }

		  return ConfigStatus.getOK();
	  }
  }

	
	/**
	 * Database step with the same shape as the channel step, but it runs CmsObjectAclUpdate
	 * against the CMS object ACL data.
	 */
	class UpgradeDBCMSObjectAcls extends ActionStep
  {
	  public UpgradeDBCMSObjectAcls ()
	  {
		  super(1);

		  setDescription(ConfigMsg.getMsgObject("332"));
	  }

	  public ConfigStatus doStep ()
	  {
		  try {
			  JDBCComponent jdbcComp = getCSComponent().getCMSProduct().getCMSComponent().getJDBCComponent();
			  if (cat.isDebugEnabled())
			  {
				  cat.debug(
					  JDBCOps.genJDBCInfoStr("Upgrading CMS Object ACLs", jdbcComp.getDriverClass(),
						jdbcComp.getDriverURL(), jdbcComp.getDriverProperties()));
			  }
			  ProgramInput pi = new ProgramInput(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(),
				  jdbcComp.getDriverProperties());
			  // The same ProgramInput built from the JDBC component feeds the ACL update driver;
			  // errors from execute are turned into an error status below.
			  BaseDBUpdate driver = new CmsObjectAclUpdate(pi);
			  driver.execute();
		  } catch (Exception ex) {
			  return ConfigStatus.createError(ex);
		  }

		  return ConfigStatus.getOK();
	  }
  }

	
	/**
	 * Upgrades every CDS of the management stage by running a generic CDS action manager with a
	 * 731-level CDS manager nested inside it.
	 */
	class UpgradeMgmtStage extends ActionStep
  {
	  UpgradeMgmtStage ()
	  {
		  super(1);

		  setDescription(ConfigMsg.getMsgObject("321",
			  VersionInfo.getInstance731().getFullVersion()));
	  }

	  public ConfigStatus doStep ()
	  {
		  try {
			  if (cat.isDebugEnabled()) {
			    cat.debug("Upgrading the Management Stage");
			  }

			  // The stage id is read once, and each CDS id is processed in array order. An empty
			  // id array skips the loop and the step reports OK without doing any work.
			  StageComponent stageComp = getMgmtStageComponent();
			  String[] cdsIds = stageComp.getCDSIds();
			  // we iterate over every CDS and upgrade it
			  if (cdsIds.length > 0) {
          String stageId = stageComp.getConfigId();
          for (int j=0; j < cdsIds.length; j++) {
						// A fresh pair of managers is created for every CDS, so property values
						// set for one CDS never carry over to the next.
						CDSActionMgr cdsMgr = new CDSActionMgr();
						cdsMgr.setAppServerClient(mAppServerClient);
						cdsMgr.setActionMgrEnv(getActionMgrEnv());
						// Both the environment and the template operations get the shared config
						// space, so template changes land in the same space that undoStep reverts.
						cdsMgr.getActionMgrEnv().setIConfigSpace(getIConfigSpace());
						cdsMgr.getTemplateOps().setIConfigSpace(getIConfigSpace());

						CDSActionMgr731 cdsMgr731 = new CDSActionMgr731();
						cdsMgr731.setAppServerClient(mAppServerClient);
						cdsMgr731.setActionMgrEnv(getActionMgrEnv());
						cdsMgr731.getActionMgrEnv().setIConfigSpace(getIConfigSpace());
						cdsMgr731.getTemplateOps().setIConfigSpace(getIConfigSpace());

						// StageId and CdsId are set on both managers because each reads its own
						// properties. The 731 manager is registered as contained before the outer
						// manager runs its steps.
						cdsMgr731.setPropertyValue("StageId", stageId);
						cdsMgr731.setPropertyValue("CdsId", cdsIds[j]);
						cdsMgr.setContainedActionMgrs(new ActionMgrBase[] {cdsMgr731});

						cdsMgr.setPropertyValue("StageId", stageId);
						cdsMgr.setPropertyValue("CdsId", cdsIds[j]);
						ConfigStatus status = cdsMgr.getActionStepMgr().doAction();

						// The first CDS that fails stops the loop and its status is returned, so
						// later CDSs are left untouched for the rollback to handle.
						if (status.isError())
							return status;
					}
				}
		  } catch (Exception ex) {
			  return ConfigStatus.createError(ex);
		  }

		  return ConfigStatus.getOK();
	  }

	  public ConfigStatus undoStep ()
	  {
		  try {
			  if (cat.isDebugEnabled()) {
			    cat.debug("Reverting the config space changes");
			  }

			  // Undo reverts the shared config space as a whole rather than tracking the
			  // individual changes each CDS manager made.
			  getIConfigSpace().revert();
		  } catch (Exception ce) {
			  return ConfigStatus.createError(ce);
		  }

		  return ConfigStatus.getOK();
	  }
  }

	
	class UpgradePostConfigSpace extends ActionStep
  {
	  UpgradePostConfigSpace ()
	  {
		  super(1);

		  setDescription(ConfigMsg.getMsgObject("322",
			  VersionInfo.getInstance731().getFullVersion()));
	  }

	  public ConfigStatus doStep ()
	  {
		  try {
			  // All of this work is done only when upgrading from the 730 version. For any other
			  // from-version the step returns OK without changes.
			  if (getFromVersion().equals(VersionInfo.getInstance730())) {
				  if (cat.isDebugEnabled())
				    cat.debug("Importing new Program Tasks in 73057310programs.zip");

				  // The program package is resolved under the CS agent's installation directory
				  // and imported with full result detail and without ACL processing.
				  File zipFile = new File(getCSComponent().getCMSProduct().getCMSComponent().
					  getCSAgent().getInstallationDirectory() + "/imports/upgrade/73057310programs.zip");
				  ImportExportOps ieOps = new ImportExportOps();
				  PkgFile pf = new PkgFile(zipFile, false);
				  ImportPkgControl ictrl = new ImportPkgControl();
				  ictrl.setResultsLevel(ImportPkgControl.RL_ALL);
				  ictrl.setProcessACLs(false);
				  ieOps.startImport(pf, ictrl);

				  while (ieOps.continueImport(500) > 0);

				  ImportExportResult ier = ieOps.finishImport();

				  StringWriter sw = new StringWriter();
				  ier.write(sw);
				  sw.flush();

				  if (cat.isDebugEnabled())
				    cat.debug(sw.getBuffer().toString());

				  if (cat.isDebugEnabled())
				    cat.debug("Performing Role and Capability Cleanup");

				  // If the import result's tally at index 0 is nonzero, the step fails with a
				  // message naming the zip path, before any role or capability is changed.
				  if (ier.getTally(0) > 0)
					  return ConfigStatus.createError(CSConfigMsg.getMsgObject("162", zipFile.toString()));

				  // The capability list is computed while the INTERACTIONS and PROFILE types still
				  // exist or not. The type removal further down only touches other names, so it
				  // does not change this list.
				  Capability[] capsToRemove = getCapsToRemove();
				  String[] rolesToRemove = new String[]{"CS Administrator", "CS Product Administrator", "CS User"};

				  CMS cms = new CMS();
				  IAuthzOps authzOps = cms.getAuthzOps();
				  AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
				  arbf.setAll();
				  // With every flag set, all role bundles are fetched once. Each bundle is then
				  // either deleted, if its name is one of the three listed roles, or stripped of
				  // capabilities.
				  AuthzRoleBundle[] roleBundles = authzOps.getRoleBundles(arbf);
				  for (int i = 0; i < roleBundles.length; i++) {
					  AuthzRoleBundle roleBundle = roleBundles[i];
					  String roleName = roleBundle.getName();

					  // remove any of our old roles and extend role record
					  boolean roleDeleted = false;
					  for (int j = 0; j < rolesToRemove.length; j++)
					  {
						  if (roleName.equals(rolesToRemove[j])) {
							  if (cat.isDebugEnabled())
							    cat.debug("Removing old role '" + roleName + "'");

							  // The authorization role is deleted first, then its ExtendedRole
							  // record, which may be absent, in which case only the role goes.
							  authzOps.deleteRole(roleName);
							  // if role was removed, don't remove capabilities
							  ExtendedRole eRole = ExtendedRole.findByRoleName(roleName);
							  if (eRole != null)
								  eRole.remove();

							  roleDeleted = true;
						  }
					  }

					  // no need to remove capabilities from any role that will be deleted
					  if (!roleDeleted) {
						  // any scenario-specific capability removal from roles goes here
						  if (roleName.equals("Content Contributor")) {
							  if (cat.isDebugEnabled())
								  cat.debug("Removing capability '" + CMSCapabilities.REASSIGN_WF_ACTIVITY.getName() +
									  "' from role '" + "Content Contributor" + "'");
							  Capability[] contentContribCapsToRemove = new Capability[]{
								  CMSCapabilities.REASSIGN_WF_ACTIVITY};
							  authzOps.removeCapabilitiesFromRoleBundle(contentContribCapsToRemove,
								  "Content Contributor");
						  }
						  else if (roleName.equals("Developer")) {
							  Capability objTypeDeleteCap =
								  CapabilityDefinition.createInstance("OBJECT_TYPE_DELETE");
							  if (cat.isDebugEnabled())
								  cat.debug("Removing capability '" + objTypeDeleteCap.getName() + "' from role '" + "Developer" + "'");
							  Capability[] developerCapsToRemove = new Capability[]{objTypeDeleteCap};
							  authzOps.removeCapabilitiesFromRoleBundle(developerCapsToRemove,
								  "Developer");
						  }

						  // remove old caps from roles that we did not delete
						  if (cat.isDebugEnabled())
							  cat.debug("Removing old capabilities from role '" + roleName + "'");
						  authzOps.removeCapabilitiesFromRoleBundle(capsToRemove, roleName);
					  }
				  }

				  // remove any old capabilities that are no longer being used
				  for (int j = 0; j < capsToRemove.length; j++) {
					  if (cat.isDebugEnabled())
					    cat.debug("Removing old capability '" + capsToRemove[j].getName() + "'");

					  try {
						  // Capabilities are deleted only after they have been taken off every
						  // surviving role. A NOT_FOUND error is tolerated so reruns pass, while
						  // any other authorization error is rethrown and ends the step through
						  // the outer catch.
						  authzOps.deleteCapability(capsToRemove[j]);
					  }
					  catch (AuthzException ae) {
						  // skip if it doesn't exist
						  if (ae.getErrorCode().equals(AuthzErrorCode.NOT_FOUND)) {
						    if (cat.isDebugEnabled())
						      cat.debug("Old capability '" + capsToRemove[j].getName() + "' did not exist");
						  }
						  else {
								throw ae;
							}
					  }
				  }

				  if (cat.isDebugEnabled())
				    cat.debug("Removing obsolete deployment types, object types, and record sources...");
				  final String[] oldTypeNames = new String[] {
					  "Criterion", "ProfileSection", "Segment"
				  };
				  // For each obsolete name, the deployment type, the object type and the record
				  // source are each removed only if found, in that order, so a partly cleaned
				  // state from an earlier run is handled.
				  for (int i = 0; i < oldTypeNames.length; i++) {
					  final String oldTypeName = oldTypeNames[i];

					  if (cms.deploymentTypeExists(CMSConstants.Record.TYPE, oldTypeName)) {
						  if (cat.isDebugEnabled())
							  cat.debug("Removing the '" + oldTypeName + "' deployment type");
						  cms.removeDeploymentType(CMSConstants.Record.TYPE, oldTypeName);
					  }

					  final ObjectType ot = com.garderen.as.client.javabean.ObjectType.findByName(oldTypeName);
					  if (ot != null) {
						  if (cat.isDebugEnabled())
							  cat.debug("Removing the '" + oldTypeName + "' object type");
						  ot.remove();
					  }

					  final RecordSource rs =
						  (RecordSource)cms.findObjectByName(oldTypeName, CMSConstants.RecordSource.TYPE);
					  if (rs != null) {
						  if (cat.isDebugEnabled())
							  cat.debug("Removing the '" + oldTypeName + "' record source");
						  rs.remove();
					  }
				  }
			  }
		  } catch (Exception ex) {
			  // Any exception from the import, the role cleanup or the type removal is logged at
			  // debug level and returned as an error status, which triggers rollback of the
			  // earlier steps.
			  if (cat.isDebugEnabled())
			    cat.debug("Error performing post config space change upgrade steps: " + ex.getLocalizedMessage());
				return ConfigStatus.createError(ex);
		  }

		  return ConfigStatus.getOK();
	  }
  }

/**
 * Fixes the SiteContentType record source schema in the CMS.
 */
	
	class UpgradeSCTRecordSource extends ActionStep
  {
	  /**
	   * Resource path is resolved by the class loader, so it is relative to the classpath root
	   * rather than to this class's package.
	   */
	  private final String SCT_RECORDSOURCE_XML =
				"resources/recordSourceDefinitions/SiteContentType.xml";

	  public UpgradeSCTRecordSource ()
	  {
		  super(1);

		  setDescription(ConfigMsg.getMsgObject("331"));
	  }

	  public ConfigStatus doStep ()
	  {
		  try {

			  final ClassLoader loader = getClass().getClassLoader();

			  // A missing resource raises an exception that the catch turns into an error status
			  // naming the path.
			  final URL url = loader.getResource(SCT_RECORDSOURCE_XML);
		  	if (url == null)
		  		throw new Exception("Unable to find SiteContentType RecordSource XML at resource location " + SCT_RECORDSOURCE_XML);

		  	// The XML is decoded as UTF-8 and read one character at a time into a buffer, so the
		  	// whole schema is held as one string before any CMS call is made.
		  	final InputStreamReader reader = new InputStreamReader(url.openStream(), "UTF8");
		  	final StringBuffer sb = new StringBuffer();

			int i;
			while (-1 != (i = reader.read()))
			    sb.append((char)i);

		  	reader.close();

		  	final String newSchema = sb.toString();

		  	// The record source id comes from the built-in object type name mapping. The CMS
		  	// install operations then replace that record source's schema with the loaded text.
		  	String rsIdStr = AsObjectType.mapBuiltinOTNameToRSId("SiteContentType");
		  	final ObjectId rsId = new ObjectId(rsIdStr);
		  	if (cat.isDebugEnabled())
			    cat.debug("Fixing RecordSource schema");
		  	CMS cms = new CMS();
			cms.getInstallOps().updateRecordSourceSchema(rsId, newSchema);
		  	if (cat.isDebugEnabled())
			    cat.debug("Finished fixing RecordSource schema");

		  } catch (Exception ex) {
			  return ConfigStatus.createError(ex);
		  }

		  return ConfigStatus.getOK();
	  }
  }
}

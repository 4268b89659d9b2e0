package com.garderen.upgrade.check;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.upgrade.UpgradeConstants;
import com.garderen.upgrade.features.core.UpgradeUtil;

/**
 * Pre-upgrade checks of the Delivery stages: the application services of every content delivery
 * server (CDS) of every stage of the installation's content management server.
 */
public class UpgradeDeliveryPrereqsCheckHelper
{
  /** The database resource of the application services. */
  static final String APPSVCS_RESOURCE = "AppSvcs Resource";

  /**
   * A WARNING listing the custom indexes (indexes of product tables that the product does not
   * define) of the Delivery databases; they are lost or get in the way when the upgrade changes
   * those tables.
   */
  public UpgradePrereqsCheckResult checkCustomIndexes(IConfigSpaceCS configSpace) throws Exception
  {
    StringBuilder customIndexes = new StringBuilder();
    for (AppSvcsComponent appSvcs : getDeliveryAppSvcsComponents(configSpace))
    {
      JDBCComponent jdbc = (JDBCComponent) appSvcs.getJDBCComponent(APPSVCS_RESOURCE).getRealComp();
      Connection conn = JDBCOps.getConnection(jdbc.getDriverClass(), jdbc.getDriverURL(), jdbc.getDriverProperties());
      try
      {
        UpgradeUtil.validateIndexTableInfo(UpgradeUtil.fetchIndexTableInfo(conn), customIndexes);
      }
      finally
      {
        conn.close();
      }
    }
    if (customIndexes.length() == 0)
      return new UpgradePrereqsCheckResult(PrereqStatus.SUCCESS);
    UpgradePrereqsCheckResult result = new UpgradePrereqsCheckResult(PrereqStatus.WARNING);
    result.appendToWarningMsg("Custom indexes on Delivery stage tables:" + UpgradeConstants.CRLF);
    result.appendToWarningMsg(customIndexes.toString());
    return result;
  }

  /**
   * A WARNING naming the Delivery application services that have search configured; their
   * search indexes must be rebuilt after the upgrade.
   */
  public UpgradePrereqsCheckResult checkSearchConfigured(IConfigSpaceCS configSpace) throws Exception
  {
    StringBuilder searchConfigured = new StringBuilder();
    for (AppSvcsComponent appSvcs : getDeliveryAppSvcsComponents(configSpace))
      if (appSvcs.isSearchConfigured())
        searchConfigured.append(appSvcs.getConfigId()).append(UpgradeConstants.CRLF);
    if (searchConfigured.length() == 0)
      return new UpgradePrereqsCheckResult(PrereqStatus.SUCCESS);
    UpgradePrereqsCheckResult result = new UpgradePrereqsCheckResult(PrereqStatus.WARNING);
    result.appendToWarningMsg("Search is configured on Delivery stage application services:" + UpgradeConstants.CRLF);
    result.appendToWarningMsg(searchConfigured.toString());
    return result;
  }

  List<AppSvcsComponent> getDeliveryAppSvcsComponents(IConfigSpaceCS configSpace) throws Exception
  {
    List<AppSvcsComponent> result = new ArrayList<AppSvcsComponent>();
    for (String stageId : CSComponent.getCSComponent(configSpace).getCMSProduct().getCMSComponent().getStageIds())
    {
      for (String cdsId : new StageComponent(stageId, configSpace).getCDSIds())
      {
        String[] appSvcsIds = configSpace.getNodePathsRelatedTo(new CDSComponent(cdsId, configSpace).getConfigId(),
                                                                "as", ConfigRelation.LOGICAL_INCLUSION, true);
        if (appSvcsIds != null && appSvcsIds.length == 1)
          result.add(new AppSvcsComponent(appSvcsIds[0], configSpace));
      }
    }
    return result;
  }
}

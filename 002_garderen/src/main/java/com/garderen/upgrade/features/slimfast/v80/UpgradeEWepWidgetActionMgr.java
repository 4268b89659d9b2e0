/*
 * Moves the stored definitions of two older editor widgets onto newer editor widgets, then removes
 * the old widgets and two variables from the configuration space. getActionStepMgr hands out a
 * step manager holding one UpgradeEWepWidget step. Its doStep loads id-to-widgetData maps from the
 * vgnAsAttrDef table over JDBC and runs migrateEwepData on each map. That method parses every
 * fragment, and processNode turns it into new widget XML. upgradeEwepWidgetData then writes the
 * new name and data back by id, and verifyConfigSpace edits the widget container. The loaded maps
 * are kept in fields so undoStep can write the old rows back and revert the config space. The el*
 * fields are shared scratch state: processNode resets them, fills them and reads them back, so
 * only one conversion may run on a step at a time.
 */
package com.garderen.upgrade.features.slimfast.v80;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.util.HTMLEncoder;
import com.garderen.util.VersionInfo;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Upgrade action manager whose only work is the single step built in getActionStepMgr; the inner
 * step reaches this object's config space and CS component through the inherited getters.
 */
public class UpgradeEWepWidgetActionMgr extends ContentMgmtActionMgr implements IUpgradableActionMgr
{
  private static final ContextLogger mLogger = LoggingManager.getContextLogger(UpgradeEWepWidgetActionMgr.class.getName());

  /**
   * Keeps nothing; the step gets its database and configuration access through the inherited
   * getters instead.
   */
  @Override
  public void setAppServerClient(AppServerClient appClient)
  {
  }

  /**
   * Does nothing; this manager holds no contained managers.
   */
  @Override
  public void setContainedActionMgrs(ActionMgrBase[] newActionMgrs)
  {
  }

  /**
   * Builds a fresh manager and step on every call, so each returned manager starts with empty
   * old-data maps. The manager is created with ROLLBACK_ON_FAILURE, and the step's undoStep holds
   * the reversal logic.
   */
  @Override
  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
    mgr.addStep(new UpgradeEWepWidget());
    return mgr;
  }

  /**
   * Non-static inner class, so it reaches the outer manager's getIConfigSpace and getCSComponent
   * through UpgradeEWepWidgetActionMgr.this.
   */
  class UpgradeEWepWidget extends ActionStep
  {
    /**
     * Element names of the old widget XML. processNode matches the same names as string literals,
     * so changing one of these constants does not change what is matched.
     */
    protected static final String DEFAULT_VALUE_NODE_NAME = "defaultValue";

    protected static final String WINDOW_WIDTH_NODE_NAME = "windowWidth";

    protected static final String WINDOW_HEIGHT_NODE_NAME = "windowHeight";

    protected static final String WINDOW_WIDTH_COLUMNS_NODE_NAME = "windowWidthColumns";

    protected static final String WINDOW_HEIGHT_ROWS_NODE_NAME = "windowHeightRows";

    protected static final String CONFIG_FILE_NODE_NAME = "configFile";

    protected static final String STYLE_SHEET_NODE_NAME = "styleSheet";

    protected static final String DISPLAY_INLINE_NODE_NAME = "displayInline";

    /**
     * Element names of the new widget XML. toVCMXML, toWCMXML and processNode write literals with
     * the same text rather than reading these constants.
     */
    protected static final String EL_DEFAULT_VALUE_ELEMENT = "elDefaultValue";

    protected static final String EL_WIDTH_ELEMENT = "elWidth";

    protected static final String EL_HEIGHT_ELEMENT = "elHeight";

    protected static final String EL_SHOWASBUTTON_ELEMENT = "elShowAsButton";

    protected static final String EL_BASEURL_ELEMENT = "elBaseURL";

    protected static final String EL_CONFIGURATION_FILE_ELEMENT = "elConfigurationFile";

    protected static final String EL_COOKIE_ELEMENT = "elCookie";

    protected static final String EL_DEBUG_LEVEL_ELEMENT = "elDebugLevel";

    protected static final String EL_JRE_DOWNLOAD_URL_ELEMENT = "elJREDownloadURL";

    protected static final String EL_LOCAL_DEPLOYMENT_ELEMENT = "elLocalDeployment";

    protected static final String EL_LOCALE_ELEMENT = "elLocale";

    protected static final String EL_MINIMUM_JRE_VERSION_ELEMENT = "elMinimumJREVersion";

    protected static final String EL_CHARSET_ELEMENT = "elCharset";

    /**
     * Names of optional elements that processNode writes with an empty CDATA body, rather than as
     * a self-closing tag, when the old element has no child.
     */
    protected static final String EL_VALIDATION_EXPR = "validationExpr";

    protected static final String EL_VALIDATION_EXPR_OTHER = "validationExprOther";

    protected static final String EL_FAILURE_MSG_EXPR = "failureMessageExpr";

    protected static final String EL_DEFAULT_VALUE_EXPR = "defaultValueExpr";

    protected static final String EL_MISC_VALUE = "miscValue";

    protected static final String EL_EXTRA_HTML = "extraHtml";

    protected static final String EL_ON_CHANGE_FUNCTION = "onChangeFunction";

    /**
     * Per-fragment values gathered by processNode and written out by toVCMXML or toWCMXML.
     * elCharset is never assigned in this class, so it stays null and toWCMXML always writes
     * <elCharset/>.
     */
    private String elDefaultContent = null;

    private String elWidth = null;

    private String elHeight = null;

    private String elShowAsButton = null;

    private String elConfigurationFile = null;

    private String elBaseURL = null;

    private String elCookie = null;

    private String elDebugLevel = null;

    private String elLocalDeployment = null;

    private String elJREDownloadURL = null;

    private String elMinimumJREVersion = null;

    private String elCharset = null;

    private String elLocale = null;

    /**
     * Fallback values. initializeVar and processNode repeat them as literals, so keep both places
     * in step when one changes.
     */
    protected static final String DEFAULT_CONFIG_FILE = "/editLiveJava/vign-elj-config.xml";

    protected static final String DEFAULT_DEBUG_LEVEL = "error";

    protected static final String DEFAULT_LOCAL_DEPLOYMENT = "false";

    protected static final String DEFAULT_WIDTH = "625";

    protected static final String DEFAULT_HEIGHT = "300";

    /**
     * The first two names are bound as the LIKE pattern when loading. They contain no % or _, so
     * rows match by the database's plain string comparison. The last two are the names written
     * into the migrated rows.
     */
    protected static final String VCM_EWEBEDITPRO_WIDGET = "VCMEWebEditProWidget";

    protected static final String WCM_EWEBEDITPRO_WIDGET = "WCMEWebEditProWidget";

    protected static final String VCM_EDITLIVE_WIDGET = "VCMEditLiveJavaWidget";

    protected static final String WCM_EDITLIVE_WIDGET = "WCMEditLiveWidget";

    /**
     * Column names of vgnAsAttrDef. The SQL strings below spell the columns out literally.
     */
    private static final String COL_ID = "id";

    private static final String COL_WIDGET_NAME = "widgetName";

    private static final String COL_WIDGET_DATA = "widgetData";

    /**
     * Original widgetData by row id for each widget family. doStep sets one only when its load
     * returned rows, and undoStep writes these back, so undo touches only the families that were
     * actually loaded.
     */
    private HashMap<String, String> vcmEwepOldDataMap = null;

    private HashMap<String, String> wcmEwepOldDataMap = null;

    /**
     * Wrapper tags giving a stored fragment a single root. migrateEwepData appends the same text
     * as literals.
     */
    protected static final String OPEN_WIDGET = "<widget>";

    protected static final String CLOSE_WIDGET = "</widget>";

    UpgradeEWepWidget()
    {
      super(1);
      // The description combines a message looked up by key with the full version string from
      // VersionInfo.
      setDescription(ConfigMsg.getMsgObject("296", VersionInfo.getInstance800().getFullVersion()));

      if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
      {
        UpgradeEWepWidgetActionMgr.mLogger.debug("Upgrading EWebEditPro Widget " + VersionInfo.getInstance800().getFullVersion());
      }
    }

    /**
     * Runs the first family, then the second, then the config-space cleanup. Any exception stops
     * the remaining stages and returns an error status. Rows already updated for the first family
     * are not put back by this method itself.
     */
    @Override
    public ConfigStatus doStep()
    {
      HashMap<String, String> ewepUpdatedDataMap = null;
      HashMap<String, String> ewepDataMap = null;
      try
      {
        if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
        {
          UpgradeEWepWidgetActionMgr.mLogger.debug("Loading EwebEditpro widget CTD's");
        }
        // loadEwepWidgetData returns an empty map rather than null when no rows match, so the
        // emptiness check is what skips a family.
        ewepDataMap = loadEwepWidgetData(VCM_EWEBEDITPRO_WIDGET);
        if ((ewepDataMap != null) && (!(ewepDataMap.isEmpty())))
        {
          // The original data is stored before migrating. If migration or the update then throws,
          // undoStep still has the rows as they were read.
          vcmEwepOldDataMap = ewepDataMap;
          if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
          {
            UpgradeEWepWidgetActionMgr.mLogger.debug("Migrating eWebEditpro widget XML to EditLiveJava widget XML");
          }
          ewepUpdatedDataMap = migrateEwepData(ewepDataMap, VCM_EWEBEDITPRO_WIDGET);
          if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
          {
            UpgradeEWepWidgetActionMgr.mLogger.debug("Upgrade all CTDs of eWebEditpro widget with EditLiveJava widget");
          }
          // Every loaded id is rewritten with the new widget name and the converted XML; each id
          // keeps its own row.
          upgradeEwepWidgetData(ewepUpdatedDataMap, VCM_EDITLIVE_WIDGET);
        }
        else if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
        {
          UpgradeEWepWidgetActionMgr.mLogger.debug("No CTDs found for " + VCM_EWEBEDITPRO_WIDGET);
        }

        // Cleared so the second family starts from nothing and cannot reuse the first family's
        // maps.
        ewepUpdatedDataMap = null;
        ewepDataMap = null;

        if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
        {
          UpgradeEWepWidgetActionMgr.mLogger.debug("Loading EwebEditpro CCE widget CTDs");
        }
        ewepDataMap = loadEwepWidgetData(WCM_EWEBEDITPRO_WIDGET);
        if ((ewepDataMap != null) && (!(ewepDataMap.isEmpty())))
        {
          wcmEwepOldDataMap = ewepDataMap;
          if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
          {
            UpgradeEWepWidgetActionMgr.mLogger.debug("Migrating ewebEditpro CCE widget XML to EditLive CCE widget XML");
          }
          ewepUpdatedDataMap = migrateEwepData(ewepDataMap, WCM_EWEBEDITPRO_WIDGET);
          if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
          {
            UpgradeEWepWidgetActionMgr.mLogger.debug("Upgrade all CTDs of ewebEditpro CCE widget with EditLive CCE widget");
          }
          upgradeEwepWidgetData(ewepUpdatedDataMap, WCM_EDITLIVE_WIDGET);
        }
        else if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
        {
          UpgradeEWepWidgetActionMgr.mLogger.debug("No CTDs found for " + WCM_EWEBEDITPRO_WIDGET);
        }

        // Runs even when neither family had rows, so the old widgets and variables are removed in
        // every successful run.
        verifyConfigSpace();
      }
      catch (Exception ex)
      {
        if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
        {
          UpgradeEWepWidgetActionMgr.mLogger.debug("Error performing Upgrade eWep widget steps " + ex.getLocalizedMessage());
        }
        return ConfigStatus.createError(ex);
      }
      return ConfigStatus.getOK();
    }

    /**
     * Opens the widget container under "<CMS config id>/vmc". It searches the system widgets for
     * the first old widget's id and the system-extension widgets for the second one's, deleting
     * each one it finds. It then removes the two old config variables whether or not anything was
     * deleted.
     */
    private void verifyConfigSpace() throws Exception
    {
      IConfigSpaceCS cfgSpace = UpgradeEWepWidgetActionMgr.this.getIConfigSpace();
      CSComponent csComp = UpgradeEWepWidgetActionMgr.this.getCSComponent();
      CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
      // Example: if the CMS services config id were "cms1", the component id would be "cms1/vmc".
      VMCComponent vmcComp = new VMCComponent(cmsComp.getCMSProduct().getCMServices().getConfigId() + "/" + "vmc", cfgSpace);
      WidgetComponent[] sysExtWidgetComp = vmcComp.getWidgetContainerComponent().getSysExtWidgetComponents();
      WidgetComponent[] sysWidgetComp = vmcComp.getWidgetContainerComponent().getSystemWidgetComponents();

      // The ids compared below are the container's config id plus a fixed suffix; the comparison
      // ignores case.
      String vcmEwepConfigId = vmcComp.getWidgetContainerComponent().getConfigId() + "/system/widget-eWebEditPr";

      String wcmEwepConfigId = vmcComp.getWidgetContainerComponent().getConfigId() + "/ext/widget-CCEEWebEdit";

      WidgetComponent vcmEwepComp = null;

      WidgetComponent wcmEwepComp = null;

      for (int ind = 0; ind < sysWidgetComp.length; ++ind) {
        if (sysWidgetComp[ind].getConfigId().equalsIgnoreCase(vcmEwepConfigId)) {
          if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled()) {
            UpgradeEWepWidgetActionMgr.mLogger.debug("eWep system widget was configured.");
            UpgradeEWepWidgetActionMgr.mLogger.debug("Deleting eWep CCE widget from System Extension Widgets list.");
          }
          // Deletes by the built id, not by the matching entry's own id. The two can differ only
          // in letter case.
          vmcComp.getWidgetContainerComponent().delete(vcmEwepConfigId);

          if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled()) {
            UpgradeEWepWidgetActionMgr.mLogger.debug("Deleted Successfully.");
          }
          // Stops after the first match, so at most one widget is deleted from each list.
          break;
        }
      }

      for (int ind = 0; ind < sysExtWidgetComp.length; ++ind) {
        if (sysExtWidgetComp[ind].getConfigId().equalsIgnoreCase(wcmEwepConfigId)) {
          if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled()) {
            UpgradeEWepWidgetActionMgr.mLogger.debug("eWep system extension widget was configured.");
            UpgradeEWepWidgetActionMgr.mLogger.debug("Deleting eWep CCE widget from System Extension Widgets list.");
          }
          vmcComp.getWidgetContainerComponent().delete(wcmEwepConfigId);
          if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled()) {
            UpgradeEWepWidgetActionMgr.mLogger.debug("Deleted successfully.");
          }
          break;
        }
      }

      UpgradeEWepWidgetActionMgr.mLogger.debug("Removing the eWebEditPro config variables");
      // Both variables are removed unconditionally; this is the last change the step makes to the
      // config space.
      vmcComp.removeVariable("EWEBEDITPRO_CONFIG_LOCATION");
      vmcComp.removeVariable("EWEBEDITPRO_CONTEXT");
    }

    /**
     * Reads id and widgetData for every row whose widgetName matches the given pattern, using a
     * connection opened just for this call. An empty map means no rows matched. Errors are logged
     * and rethrown, and the finally block closes the result set, statement and connection in that
     * order.
     */
    private HashMap<String, String> loadEwepWidgetData(String widgetName) throws Exception
    {
      Connection conn = null;
      ResultSet rs = null;
      PreparedStatement stmt = null;
      HashMap<String, String> ewepAttrMap = new HashMap<>();
      try
      {
        JDBCComponent jdbcComp = UpgradeEWepWidgetActionMgr.this.getCSComponent().getCMSProduct().getCMSComponent().getJDBCComponent();

        conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());
        String selectQry = "SELECT id, widgetData FROM vgnAsAttrDef WHERE widgetName LIKE ?";
        stmt = conn.prepareStatement(selectQry);
        stmt.setString(1, widgetName);
        if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
        {
          UpgradeEWepWidgetActionMgr.mLogger.debug("eWep Select query-->" + selectQry + " [" + widgetName + "]");
        }
        rs = stmt.executeQuery();
        if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled()) {
          UpgradeEWepWidgetActionMgr.mLogger.debug("Reading data from VgnAsAttrDef table");
        }
        String id = null;
        String data = null;
        while (rs.next())
        {
          id = rs.getString(1);
          data = rs.getString(2);
          if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
          {
            UpgradeEWepWidgetActionMgr.mLogger.debug("ID=" + id + ", widgetData=" + data);
          }
          // Keyed by id, so a repeated id would keep only the last row read. A null widgetData is
          // stored as null, and migrateEwepData then appends it as the text "null". That text node
          // matches no branch in processNode, so the row gets default values.
          ewepAttrMap.put(id, data);
        }
      }
      catch (Exception ex)
      {
        if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
        {
          UpgradeEWepWidgetActionMgr.mLogger.debug("Error performing Upgrade eWep widget step -- loadEwepWidgetData : " + ex.getLocalizedMessage());
        }

        throw ex;
      }
      finally
      {
        JDBCOps.closeIgnoreFailure(rs);
        JDBCOps.closeIgnoreFailure(stmt);
        JDBCOps.closeIgnoreFailure(conn);
      }
      return ewepAttrMap;
    }

    /**
     * Converts every fragment in the map and returns a new map with the same ids. One fragment
     * that fails to parse aborts the whole map before any row is written, because the update runs
     * only after this returns.
     */
    private HashMap<String, String> migrateEwepData(HashMap<String, String> ewepAttrMap, String fromWidgetName) throws Exception
    {
      HashMap<String, String> upgradeAttrMap = new HashMap<>();
      try {
        DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

        Document ewepXMLDoc = null;
        Iterator keyItor = ewepAttrMap.keySet().iterator();

        String editljWidget = null;

        String ewepWidgetData = null;

        String id = null;

        StringBuffer buf = null;
        while (keyItor.hasNext())
        {
          id = (String)keyItor.next();
          ewepWidgetData = ewepAttrMap.get(id);

          // the stored widget data is a fragment without a single root, so wrap it before parsing
          buf = new StringBuffer();

          // Without the single root the parser would reject fragments holding more than one
          // top-level element.
          buf.append("<widget>");
          buf.append(ewepWidgetData);
          buf.append("</widget>");

          // Encodes to UTF-8 bytes so the parser decodes the text the same way regardless of the
          // platform default charset.
          ByteArrayInputStream is = new ByteArrayInputStream(buf.toString().getBytes("UTF-8"));

          ewepXMLDoc = docBuilder.parse(is);

          // The document's first child is the added <widget> root, because the wrapped text starts
          // with it and has no prolog.
          Node widgetNode = ewepXMLDoc.getChildNodes().item(0);
          NodeList childList = widgetNode.getChildNodes();

          // Any name other than the first old widget name takes the second widget's conversion
          // path.
          if (fromWidgetName.equalsIgnoreCase(VCM_EWEBEDITPRO_WIDGET)) {
            editljWidget = processNode(childList, VCM_EWEBEDITPRO_WIDGET);
          }
          else
          {
            editljWidget = processNode(childList, WCM_EWEBEDITPRO_WIDGET);
          }

          if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
          {
            UpgradeEWepWidgetActionMgr.mLogger.debug("upgraded ewep xml:\n" + editljWidget);
          }
          upgradeAttrMap.put(id, editljWidget);
        }

        return upgradeAttrMap; }
      catch (Exception ex)
      {
        if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
        {
          UpgradeEWepWidgetActionMgr.mLogger.debug("Error performing Upgrade EWep widget step -- migrateEwepData : " + ex.getLocalizedMessage());
        }

        throw ex;
      }
    }

    /**
     * Sets widgetName and widgetData for each id in the map through one prepared statement reused
     * for every row. undoStep also calls it to restore the old names and data. An id with no
     * matching row updates nothing; it is logged and skipped, not treated as an error.
     */
    private void upgradeEwepWidgetData(HashMap<String, String> upgradeDataMap, String toWidgetName)
      throws Exception
    {
      Connection conn = null;
      PreparedStatement pstmt = null;
      try
      {
        JDBCComponent jdbcComp = UpgradeEWepWidgetActionMgr.this.getCSComponent().getCMSProduct().getCMSComponent().getJDBCComponent();

        conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());

        String updateQry = "UPDATE vgnAsAttrDef SET widgetName=?, widgetData=? WHERE id=?";
        if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
        {
          UpgradeEWepWidgetActionMgr.mLogger.debug("eWep update query= " + updateQry);
        }
        pstmt = conn.prepareStatement(updateQry);

        Iterator itor = upgradeDataMap.keySet().iterator();

        String id = null;

        String data = null;

        int result = 0;
        while (itor.hasNext())
        {
          id = (String)itor.next();
          data = upgradeDataMap.get(id);

          pstmt.setString(1, toWidgetName);
          pstmt.setString(2, data);
          pstmt.setString(3, id);

          // executeUpdate returns the affected row count, so 0 means no row had that id.
          result = pstmt.executeUpdate();
          if (result != 0)
          {
            if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
            {
              UpgradeEWepWidgetActionMgr.mLogger.debug(id + " row was updated");
            }
          }
          else if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
          {
            UpgradeEWepWidgetActionMgr.mLogger.debug(id + " row was not updated");
          }
        }
      }
      catch (Exception ex)
      {
        if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
        {
          UpgradeEWepWidgetActionMgr.mLogger.debug("Error performing Upgrade EWep widget step -- upgradeEwepWidgetData : " + ex.getLocalizedMessage());
        }

        throw ex;
      }
      finally
      {
        JDBCOps.closeIgnoreFailure(pstmt);
        JDBCOps.closeIgnoreFailure(conn);
      }
    }

    /**
     * Resets the per-fragment values before each fragment so nothing carries over from the
     * previous row. elCharset is not among them.
     */
    private void initializeVar()
    {
      elWidth = "625";
      elHeight = "300";
      elDefaultContent = "";
      elConfigurationFile = "/editLiveJava/vign-elj-config.xml";
      elShowAsButton = "false";
      elBaseURL = "";
      elCookie = "";
      elDebugLevel = "error";
      elJREDownloadURL = "";
      elLocalDeployment = "false";
      elLocale = "";
      elMinimumJREVersion = "";
    }

    /**
     * Walks only the direct children of the <widget> root. windowWidth, windowHeight,
     * displayInline and, for the first widget, defaultValue set fields; configFile always yields
     * the default path. For the second widget, other child elements are copied through by getXML,
     * except styleSheet, windowWidthColumns and windowHeightRows. The fixed tail is then appended.
     * Example, first widget: <windowWidth>800</windowWidth><displayInline>true</displayInline>
     * gives elWidth 800, elHeight 300 and elShowAsButton false.
     */
    private String processNode(NodeList children, String widgetName)
    {
      Node currentItem = null;

      String nodeName = null;

      Node childNode = null;

      StringBuffer resultXml = new StringBuffer();
      // Must come first, because the branches below only overwrite the fields whose elements are
      // present.
      initializeVar();
      for (int i = 0; i < children.getLength(); ++i) {
        currentItem = children.item(i);
        try {
          nodeName = currentItem.getNodeName();

          if ((nodeName != null) && (nodeName.equals("windowWidth")))
          {
            childNode = currentItem.getFirstChild();
            // An empty element such as <windowWidth/> has no first child, so the width falls back
            // to 625.
            if ((childNode != null) && (childNode.getNodeValue() != null) && (childNode.getNodeValue().length() > 0))
            {
              elWidth = childNode.getNodeValue();
            }
            else {
              elWidth = "625";
            }
          }
          else if ((nodeName != null) && (nodeName.equals("windowHeight")))
          {
            childNode = currentItem.getFirstChild();
            if ((childNode != null) && (childNode.getNodeValue() != null) && (childNode.getNodeValue().length() > 0))
            {
              elHeight = childNode.getNodeValue();
            }
            else {
              elHeight = "300";
            }
          }
          else if ((nodeName != null) && (nodeName.equals("defaultValue")) && (!(widgetName.equalsIgnoreCase(WCM_EWEBEDITPRO_WIDGET))))
          {
            childNode = currentItem.getFirstChild();
            if ((childNode != null) && (childNode.getNodeValue() != null) && (childNode.getNodeValue().length() > 0))
            {
              elDefaultContent = childNode.getNodeValue();
            }
            else {
              elDefaultContent = "";
            }
          }
          else if ((nodeName != null) && (nodeName.equals("configFile")))
          {
            childNode = currentItem.getFirstChild();
            // The old file name is ignored; every migrated widget points at the default
            // configuration file.
            elConfigurationFile = "/editLiveJava/vign-elj-config.xml";
          }
          else if ((nodeName != null) && (nodeName.equals("displayInline")))
          {
            // an inline editor is shown directly, so it is not shown as a button
            childNode = currentItem.getFirstChild();
            // Any non-empty value other than "true", in any case, such as "false" or "no", turns
            // the button on. An empty element turns it off.
            if ((childNode != null) && (childNode.getNodeValue() != null) && (childNode.getNodeValue().length() > 0))
            {
              if (childNode.getNodeValue().equalsIgnoreCase("true"))
                elShowAsButton = "false";
              else {
                elShowAsButton = "true";
              }
            }
            else
              elShowAsButton = "false";
          }
          else if ((nodeName != null) && (widgetName.equalsIgnoreCase(WCM_EWEBEDITPRO_WIDGET)) && (currentItem.getNodeType() == Node.ELEMENT_NODE) && (!(nodeName.equalsIgnoreCase("styleSheet"))) && (!(nodeName.equalsIgnoreCase("windowWidthColumns"))) && (!(nodeName.equalsIgnoreCase("windowHeightRows"))))
          {
            String data = "";
            childNode = currentItem.getFirstChild();
            if (childNode != null)
            {
              // Only the first child's value is used, so an element holding several child nodes
              // keeps just the first one. A CDATA first child is written back as CDATA.
              data = childNode.getNodeValue();
              if (childNode.getNodeType() == Node.CDATA_SECTION_NODE)
              {
                resultXml.append(getXML(nodeName, data, true));
              }
              else
                resultXml.append(getXML(nodeName, data, false));
            }
            else if ((nodeName.equalsIgnoreCase("validationExpr")) || (nodeName.equalsIgnoreCase("validationExprOther")) || (nodeName.equalsIgnoreCase("failureMessageExpr")) || (nodeName.equalsIgnoreCase("defaultValueExpr")) || (nodeName.equalsIgnoreCase("miscValue")) || (nodeName.equalsIgnoreCase("extraHtml")) || (nodeName.equalsIgnoreCase("onChangeFunction")))
            {
              resultXml.append(getXML(nodeName, null, true));
            }
            else
            {
              resultXml.append(getXML(nodeName, null, false));
            }
          }
        }
        catch (DOMException ex) {
          if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
          {
            UpgradeEWepWidgetActionMgr.mLogger.debug("Error performing Upgrade EWep widget step -- processNode : " + ex.getLocalizedMessage());
          }

          // Rethrown unchanged, so migrateEwepData's handler logs it again and the whole map
          // fails.
          throw ex;
        }
      }
      // The new-widget elements always come after the copied ones.
      if (widgetName.equalsIgnoreCase(WCM_EWEBEDITPRO_WIDGET))
      {
        resultXml.append(toWCMXML());
      }
      else {
        resultXml.append(toVCMXML());
      }

      return resultXml.toString();
    }

    /**
     * Builds one element. A null or empty value gives an empty CDATA body when cdata is set,
     * otherwise a self-closing tag. Example: ("miscValue", null, true) gives
     * "<miscValue><![CDATA[]]></miscValue>", and ("x", "5", false) gives "<x>5</x>". The value is
     * inserted as given inside CDATA, and with &, < and > escaped otherwise.
     */
    private String getXML(String name, String value, boolean cdata)
    {
      StringBuffer buf = new StringBuffer();
      if ((value != null) && (value.length() > 0))
      {
        if (cdata)
        {
          buf.append(new StringBuilder().append("<").append(name).append(">").append("<![CDATA[").append(value).append("]]>").append("</").append(name).append(">").toString());
        }
        else
        {
          buf.append("<" + name + ">" + HTMLEncoder.encodeXML(value) + "</" + name + ">");
        }
      }
      else if (cdata)
      {
        buf.append(new StringBuilder().append("<").append(name).append(">").append("<![CDATA[]]>").append("</").append(name).append(">").toString());
      }
      else
      {
        buf.append("<" + name + "/>");
      }

      return buf.toString();
    }

    /**
     * Writes all eleven elements with full open and close tags, including empty ones such as
     * <elBaseURL></elBaseURL>. Only the default value is wrapped in CDATA; the others go in as
     * held, without escaping. No elCharset element is written. Example after reset:
     * <elWidth>625</elWidth><elHeight>300</elHeight>.
     */
    public String toVCMXML()
    {
      StringBuffer resultXML = new StringBuffer();
      resultXML.append("<" + "elDefaultValue" + ">");
      resultXML.append("<![CDATA[" + elDefaultContent + "]]>");
      resultXML.append("</" + "elDefaultValue" + ">");

      resultXML.append("<" + "elWidth" + ">");
      resultXML.append(elWidth);
      resultXML.append("</" + "elWidth" + ">");

      resultXML.append("<" + "elHeight" + ">");
      resultXML.append(elHeight);
      resultXML.append("</" + "elHeight" + ">");

      resultXML.append("<" + "elShowAsButton" + ">");
      resultXML.append(elShowAsButton);
      resultXML.append("</" + "elShowAsButton" + ">");

      resultXML.append("<" + "elBaseURL" + ">");
      resultXML.append(elBaseURL);
      resultXML.append("</" + "elBaseURL" + ">");

      resultXML.append("<" + "elConfigurationFile" + ">");
      resultXML.append(elConfigurationFile);
      resultXML.append("</" + "elConfigurationFile" + ">");

      resultXML.append("<" + "elCookie" + ">");
      resultXML.append(elCookie);
      resultXML.append("</" + "elCookie" + ">");

      resultXML.append("<" + "elDebugLevel" + ">");
      resultXML.append(elDebugLevel);
      resultXML.append("</" + "elDebugLevel" + ">");

      resultXML.append("<" + "elJREDownloadURL" + ">");
      resultXML.append(elJREDownloadURL);
      resultXML.append("</" + "elJREDownloadURL" + ">");

      resultXML.append("<" + "elLocalDeployment" + ">");
      resultXML.append(elLocalDeployment);
      resultXML.append("</" + "elLocalDeployment" + ">");

      resultXML.append("<" + "elLocale" + ">");
      resultXML.append(elLocale);
      resultXML.append("</" + "elLocale" + ">");

      resultXML.append("<" + "elMinimumJREVersion" + ">");
      resultXML.append(elMinimumJREVersion);
      resultXML.append("</" + "elMinimumJREVersion" + ">");

      return resultXML.toString();
    }

    /**
     * Writes twelve elements. Any null or empty value becomes a self-closing tag, and values are
     * not escaped. There is no elDefaultValue here, because the second widget's defaultValue is
     * copied through processNode instead. elCharset always comes out as <elCharset/>.
     */
    public String toWCMXML()
    {
      StringBuffer resultXML = new StringBuffer();

      if ((elWidth != null) && (elWidth.length() > 0))
      {
        resultXML.append("<" + "elWidth" + ">");
        resultXML.append(elWidth);
        resultXML.append("</" + "elWidth" + ">");
      }
      else
      {
        resultXML.append("<" + "elWidth" + "/>");
      }

      if ((elHeight != null) && (elHeight.length() > 0))
      {
        resultXML.append("<" + "elHeight" + ">");
        resultXML.append(elHeight);
        resultXML.append("</" + "elHeight" + ">");
      }
      else
      {
        resultXML.append("<" + "elHeight" + "/>");
      }

      if ((elShowAsButton != null) && (elShowAsButton.length() > 0))
      {
        resultXML.append("<" + "elShowAsButton" + ">");
        resultXML.append(elShowAsButton);
        resultXML.append("</" + "elShowAsButton" + ">");
      }
      else
      {
        resultXML.append("<" + "elShowAsButton" + "/>");
      }

      if ((elBaseURL != null) && (elBaseURL.length() > 0))
      {
        resultXML.append("<" + "elBaseURL" + ">");
        resultXML.append(elBaseURL);
        resultXML.append("</" + "elBaseURL" + ">");
      }
      else
      {
        resultXML.append("<" + "elBaseURL" + "/>");
      }

      if ((elConfigurationFile != null) && (elConfigurationFile.length() > 0))
      {
        resultXML.append("<" + "elConfigurationFile" + ">");
        resultXML.append(elConfigurationFile);
        resultXML.append("</" + "elConfigurationFile" + ">");
      }
      else
      {
        resultXML.append("<" + "elConfigurationFile" + "/>");
      }

      if ((elCookie != null) && (elCookie.length() > 0))
      {
        resultXML.append("<" + "elCookie" + ">");
        resultXML.append(elCookie);
        resultXML.append("</" + "elCookie" + ">");
      }
      else
      {
        resultXML.append("<" + "elCookie" + "/>");
      }

      if ((elDebugLevel != null) && (elDebugLevel.length() > 0))
      {
        resultXML.append("<" + "elDebugLevel" + ">");
        resultXML.append(elDebugLevel);
        resultXML.append("</" + "elDebugLevel" + ">");
      }
      else
      {
        resultXML.append("<" + "elDebugLevel" + "/>");
      }

      if ((elJREDownloadURL != null) && (elJREDownloadURL.length() > 0))
      {
        resultXML.append("<" + "elJREDownloadURL" + ">");
        resultXML.append(elJREDownloadURL);
        resultXML.append("</" + "elJREDownloadURL" + ">");
      }
      else
      {
        resultXML.append("<" + "elJREDownloadURL" + "/>");
      }

      if ((elLocalDeployment != null) && (elLocalDeployment.length() > 0))
      {
        resultXML.append("<" + "elLocalDeployment" + ">");
        resultXML.append(elLocalDeployment);
        resultXML.append("</" + "elLocalDeployment" + ">");
      }
      else
      {
        resultXML.append("<" + "elLocalDeployment" + "/>");
      }

      if ((elLocale != null) && (elLocale.length() > 0))
      {
        resultXML.append("<" + "elLocale" + ">");
        resultXML.append(elLocale);
        resultXML.append("</" + "elLocale" + ">");
      }
      else
      {
        resultXML.append("<" + "elLocale" + "/>");
      }

      if ((elCharset != null) && (elCharset.length() > 0))
      {
        resultXML.append("<" + "elCharset" + ">");
        resultXML.append(elCharset);
        resultXML.append("</" + "elCharset" + ">");
      }
      else
      {
        resultXML.append("<" + "elCharset" + "/>");
      }

      if ((elMinimumJREVersion != null) && (elMinimumJREVersion.length() > 0))
      {
        resultXML.append("<" + "elMinimumJREVersion" + ">");
        resultXML.append(elMinimumJREVersion);
        resultXML.append("</" + "elMinimumJREVersion" + ">");
      }
      else
      {
        resultXML.append("<" + "elMinimumJREVersion" + "/>");
      }

      return resultXML.toString();
    }

    /**
     * Writes each loaded family's original data back under its old widget name, then reverts the
     * config space where verifyConfigSpace deleted widgets and variables. A family whose load
     * found no rows, or never ran, has a null or empty map and is skipped. Any exception turns
     * into an error status.
     */
    @Override
    public ConfigStatus undoStep()
    {
      try
      {
        if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
        {
          UpgradeEWepWidgetActionMgr.mLogger.debug("Reverting the Ewep upgrade changes");
        }

        if ((vcmEwepOldDataMap != null) && (!(vcmEwepOldDataMap.isEmpty())))
        {
          if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
          {
            UpgradeEWepWidgetActionMgr.mLogger.debug("Updating the EwepEditPro widget CTDs with old values");
          }
          // The saved map holds the widgetData exactly as read, so each row gets back its original
          // fragment.
          upgradeEwepWidgetData(vcmEwepOldDataMap, VCM_EWEBEDITPRO_WIDGET);
        }
        if ((wcmEwepOldDataMap != null) && (!(wcmEwepOldDataMap.isEmpty()))) {
          if (UpgradeEWepWidgetActionMgr.mLogger.isDebugEnabled())
          {
            UpgradeEWepWidgetActionMgr.mLogger.debug("Updating the EwepEditPro CCE widget CTDs with old values");
          }
          upgradeEwepWidgetData(wcmEwepOldDataMap, WCM_EWEBEDITPRO_WIDGET);
        }

        // Runs after both row restores; if a restore throws, the revert is not reached.
        UpgradeEWepWidgetActionMgr.this.getIConfigSpace().revert();
      }
      catch (Exception ce) {
        return ConfigStatus.createError(ce);
      }
      return ConfigStatus.getOK();
    }
  }
}

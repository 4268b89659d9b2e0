package com.garderen.as.ui.spf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garderen.as.config.component.ServiceProviderComponent;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.ViewTemplateComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.ui.common.property.CommandSpec;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzViewComponent;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeSpecification;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ITemplateSupportObj;
import com.garderen.config.server.template.CfgTemplateProcessor;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The console's nodes of the configuration space (console-nodes.cfg) as the program's configuration
 * components read them: the service providers it registers, and the type specifications and view
 * templates, each unmarshalled through the Castor mappings under /resources/registry and localized.
 */
public class ConsoleRegistryTest
{
	private static VMCComponent vmc;

	@BeforeClass
	public static void readNodes() throws Exception
	{
		File cfg = new File("../../001_garderen/src/main/resources/com/garderen/as/ui/console-nodes.cfg");
		vmc = new VMCComponent("/mgmt/cds/vmc", new ConfigSpaceLocal(cfg.getPath()));
	}

	@Test
	public void everyRegisteredProviderIsAServiceProvider() throws Exception
	{
		ServiceProviderComponent[] sps = vmc.getServiceProviderRegistryComponent().getServiceProviderComponents();
		assertTrue(sps.length > 0);
		for (ServiceProviderComponent sp : sps) {
			Object provider = Class.forName(sp.getClassName()).newInstance();
			assertTrue(sp.getClassName(), provider instanceof IServiceProvider);
		}
	}

	@Test
	public void typeSpecificationsParseAndTheirBaseTypesExist() throws Exception
	{
		TypeSpecificationComponent[] tss = vmc.getTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().getTypeSpecificationComponents();
		Map<String, ServiceProviderAssetTypeSpecification> specs = new HashMap<String, ServiceProviderAssetTypeSpecification>();
		for (TypeSpecificationComponent ts : tss) {
			ServiceProviderAssetTypeSpecification spec = ServiceProviderAssetTypeSpecification.fromXMLString(ts.getXML(), Locale.US);
			assertEquals(ts.getTemplateName(), spec.getTypeName());
			specs.put(spec.getTypeName(), spec);
		}
		for (ServiceProviderAssetTypeSpecification spec : specs.values()) {
			if (spec.getBaseTypeName() != null) {
				assertTrue(spec.getTypeName() + " extends " + spec.getBaseTypeName(), specs.containsKey(spec.getBaseTypeName()));
			}
			// the sheets and persistors the property pages instantiate, and the contexts the buttons go to
			for (PropertySheet sheet : spec.getPropertySheets() == null ? new PropertySheet[0] : spec.getPropertySheets()) {
				assertTrue(sheet.getType(), com.garderen.as.ui.common.property.PropertySheet.class.isAssignableFrom(Class.forName(sheet.getType())));
				if (sheet.getPersistorType() != null) {
					Class.forName(sheet.getPersistorType());
				}
				assertTrue(sheet.getContext(), sheet.getContext().startsWith("/"));
			}
			for (ButtonURLAction button : spec.getButtons() == null ? new ButtonURLAction[0] : spec.getButtons()) {
				assertTrue(button.getAction(), button.getAction().startsWith("/") && button.getLocation().startsWith("/"));
			}
		}
		// a reference to a catalog entry is localized: the properties action is the bundle's setting
		ServiceProviderAssetTypeSpecification project = specs.get("Project");
		assertEquals("/secure/newSPATSBackedObject.do?spfOT=CRSPProject", project.getNewInstanceButton().getAction());
		assertEquals("/AppConsole", project.getNewInstanceButton().getLocation());
		assertEquals("com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectGeneralSheet", project.getPropertySheets()[0].getType());
	}

	@Test
	public void theMenuBarTemplateIsFoundByTheNameTheMenuBarBuilderAsksFor() throws Exception
	{
		ViewTemplateComponent[] vts = vmc.getViewTemplateRegistryComponent().getSystemVTRContainerComponent().getViewTemplateComponents();
		ViewTemplateSpecification menuBar = null;
		for (ViewTemplateComponent vt : vts) {
			ViewTemplateSpecification spec = ViewTemplateSpecification.fromXMLString(vt.getXML(), Locale.US);
			if (spec.getName().equals(ViewTemplateManager.MENU_BAR_TEMPLATE.localize(Locale.US))) {
				menuBar = spec;
			}
		}
		assertNotNull(menuBar);
		AuthzViewComponent[] keys = menuBar.getSortKeys();
		assertEquals("/secure/home.jsp", keys[0].getButton().getAction());
	}

	/** The manager side of vmc_cfg.xml: the ids NewVMCActionMgr gives the template. */
	public static class VmcIds implements ITemplateSupportObj
	{
		public String getCMSvcsCfgId()
		{
			return "/mgmt/cds/cms";
		}

		public String getVMCCfgId()
		{
			return getCMSvcsCfgId() + "/vmc";
		}
	}

	@Test
	public void theVmcTemplateCreatesTheSameRegistry() throws Exception
	{
		ConfigSpaceLocal cs = new ConfigSpaceLocal();
		CfgTemplateResult result = new CfgTemplateProcessor(getClass().getClassLoader(), cs)
			.processTemplate("/com/garderen/as/config/template/vmc_cfg.xml", new VmcIds());
		assertTrue(result.getConfigStatus().toString(), result.getConfigStatus().isOK());
		VMCComponent installed = new VMCComponent("/mgmt/cds/cms/vmc", cs);
		assertEquals(vmc.getServiceProviderRegistryComponent().getServiceProviderComponents().length,
			installed.getServiceProviderRegistryComponent().getServiceProviderComponents().length);
		assertEquals(vmc.getTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().getTypeSpecificationComponents().length,
			installed.getTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().getTypeSpecificationComponents().length);
		assertEquals("/AppConsole", installed.getRoleBasedHomePageContext());
	}

	/** Console part 2: TaskAsset replaces the task type's default action when it is the task editor URI. */
	@Test
	public void theTaskTypesDefaultActionIsTheTaskEditorUriTaskAssetLooksFor() throws Exception
	{
		ServiceProviderAssetTypeSpecification task = null;
		for (TypeSpecificationComponent ts : vmc.getTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().getTypeSpecificationComponents()) {
			if ("Task".equals(ts.getTemplateName())) {
				task = ServiceProviderAssetTypeSpecification.fromXMLString(ts.getXML(), Locale.US);
			}
		}
		assertNotNull(task);
		String editorUri = com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg.getMsgObject(
			com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg.URL_ACTION_TASK_EDITOR_URI).localize(Locale.US);
		assertEquals("/task/editor/default", editorUri);
		assertEquals(editorUri, task.getDefaultAction().getAction());
		assertEquals("/task", task.getDefaultAction().getLocation());
	}

	/**
	 * A site made through the console: a new site's property page is the type specification named as
	 * its object type (ManagedObjectHelper.getTypeSpecName), with the sheets SiteLogic reads (the site
	 * sheet and the deployment sheet, SiteLogic the persistor of both) and the new-site button on /sitesp's
	 * createSite.do; a channel's the same way (NewChannelAction, a site's root channels based on it), its
	 * general sheet stored by ChannelEditorPersistor, its security sheet by the site and channel ACL persistor; a site's
 * delete button on /sitesp's deleteSite.do.
	 */
	@Test
	public void theSiteTypeHoldsTheNewSiteDialogSiteLogicCommits() throws Exception
	{
		ServiceProviderAssetTypeSpecification site = null, channel = null;
		String rootChannelBase = null;
		for (TypeSpecificationComponent ts : vmc.getTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().getTypeSpecificationComponents()) {
			if ("Site".equals(ts.getTemplateName())) {
				site = ServiceProviderAssetTypeSpecification.fromXMLString(ts.getXML(), Locale.US);
			} else if ("Channel".equals(ts.getTemplateName())) {
				channel = ServiceProviderAssetTypeSpecification.fromXMLString(ts.getXML(), Locale.US);
			} else if ("RootChannel".equals(ts.getTemplateName())) {
				rootChannelBase = ServiceProviderAssetTypeSpecification.fromXMLString(ts.getXML(), Locale.US).getBaseTypeName();
			}
		}
		assertNotNull(site);
		assertEquals("/secure/createSite.do", site.getNewInstanceButton().getAction());
		assertEquals("/secure/createChannel.do", channel.getNewInstanceButton().getAction());
		assertEquals("/sitesp", channel.getNewInstanceButton().getLocation());
		assertEquals("Channel", rootChannelBase);
		assertEquals(com.garderen.as.ui.serviceprovider.site.struts.actions.ChannelEditorPersistor.class.getName(), channel.getPropertySheets()[0].getPersistorType());
		assertEquals(com.garderen.as.ui.accesscontrol.struts.logic.SiteChannelSecuritySheetPersistor.class.getName(), channel.getPropertySheets()[1].getPersistorType());
		assertEquals("/sitesp", site.getNewInstanceButton().getLocation());
		// a site's delete button, on the action /sitesp maps to SiteDeleteAction
		assertEquals("/secure/deleteSite.do", site.getButtons()[0].getAction());
		assertEquals("/sitesp", site.getButtons()[0].getLocation());
		Map<String, String> persistors = new HashMap<String, String>();
		for (PropertySheet sheet : site.getPropertySheets()) {
			persistors.put(sheet.getType(), String.valueOf(sheet.getPersistorType()));
			assertEquals("/sitesp", sheet.getContext());
		}
		assertEquals(com.garderen.as.ui.serviceprovider.site.struts.logic.SiteLogic.class.getName(),
			persistors.get(com.garderen.as.ui.serviceprovider.site.struts.form.SiteForm.class.getName()));
		assertEquals(com.garderen.as.ui.serviceprovider.site.struts.logic.SiteLogic.class.getName(),
			persistors.get(com.garderen.as.ui.serviceprovider.site.struts.form.SiteDeploymentForm.class.getName()));
	}

	/**
	 * Content types through the console: a new content type's property page is the type specification named as its
	 * object type, ContentType, with the content type editor's sheets (general, attributes), which CTMPersistor
	 * commits, on pages of their web applications; the widget dialog includes each widget's configuration page from
	 * its JSP context, and the container holds the GUID widget a key is given.
	 */
	@Test
	public void theContentTypeHoldsTheContentTypeEditorsSheetsAndTheWidgetsTheirPages() throws Exception
	{
		File webapps = new File("../../001_garderen/src/main/webapps");
		ServiceProviderAssetTypeSpecification contentType = null;
		for (TypeSpecificationComponent ts : vmc.getTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().getTypeSpecificationComponents()) {
			if ("ContentType".equals(ts.getTemplateName())) {
				contentType = ServiceProviderAssetTypeSpecification.fromXMLString(ts.getXML(), Locale.US);
			}
		}
		assertNotNull(contentType);
		assertEquals("/secure/ctmNewInstance.do", contentType.getNewInstanceButton().getAction());
		assertEquals("/ctm", contentType.getNewInstanceButton().getLocation());
		Map<String, String> persistors = new HashMap<String, String>();
		for (PropertySheet sheet : contentType.getPropertySheets()) {
			persistors.put(sheet.getType(), sheet.getPersistorType());
			assertTrue(sheet.getURL(), new File(webapps, sheet.getContext() + sheet.getURL()).isFile());
		}
		String persistor = com.garderen.as.ui.cm.ctm.struts.logic.CTMPersistor.class.getName();
		assertEquals(persistor, persistors.get(com.garderen.as.ui.cm.ctm.struts.form.GeneralSheet.class.getName()));
		assertEquals(persistor, persistors.get(com.garderen.as.ui.cm.ctm.struts.form.AttributeSheet.class.getName()));
		boolean guid = false;
		for (WidgetComponent widget : vmc.getWidgetContainerComponent().getWidgetComponents()) {
			Class.forName(widget.getPackageName() + "." + widget.getClassName());
			if (widget.getConfigurationJsp() != null) {
				assertTrue(widget.getConfigurationJsp(), new File(webapps, widget.getJspContext() + widget.getConfigurationJsp()).isFile());
			}
			guid |= "VCMGUIDWidget".equals(widget.getClassName());
		}
		assertTrue(guid);
	}

	/**
	 * An item's and a static file's property pages list their versions: the ContentInstance and StaticFile types'
	 * version sheet (VersionSheet, its page in the version context, which lists the version provider's container, with
	 * its restore command) and the Version type's buttons in that list.
	 */
	@Test
	public void theContentInstanceAndStaticFileTypesListVersionsOnTheirVersionSheets() throws Exception
	{
		Map<String, ServiceProviderAssetTypeSpecification> types = new HashMap<String, ServiceProviderAssetTypeSpecification>();
		for (TypeSpecificationComponent ts : vmc.getTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().getTypeSpecificationComponents()) {
			types.put(ts.getTemplateName(), ServiceProviderAssetTypeSpecification.fromXMLString(ts.getXML(), Locale.US));
		}
		for (String type : new String[] { "ContentInstance", "StaticFile" }) {
			PropertySheet versions = null;
			for (PropertySheet sheet : types.get(type).getPropertySheets()) {
				if (sheet.getType().equals(com.garderen.as.ui.serviceprovider.version.struts.form.VersionSheet.class.getName())) {
					versions = sheet;
				}
			}
			assertNotNull(type, versions);
			assertEquals("/version", versions.getContext());
			assertTrue(new File("../../001_garderen/src/main/webapps/version" + versions.getURL()).isFile());
			// its rows' restore button submits the sheet's command restoreVersion
			CommandSpec restore = (CommandSpec) versions.getCommandSpecs().get(0);
			assertEquals("restoreVersion", restore.getCommandId());
			assertEquals(com.garderen.as.ui.serviceprovider.version.struts.commands.RestoreVersionCommand.class.getName(), restore.getType());
		}
		ServiceProviderAssetTypeSpecification version = types.get("Version");
		assertEquals("/secure/newVersion.do", version.getNewInstanceButton().getAction());
		assertEquals("/version", version.getNewInstanceButton().getLocation());
	}

	/** A container without buttons of its own (ContainerBase's default), as TaskEditorPayloadTag templates them: an empty toolbar. */
	@Test
	public void aContainerWithoutButtonsGetsAnEmptyToolbar() throws Exception
	{
		RequestParameters rp = new RequestParameters();
		ButtonURLAction[] none = new ContainerBase(null).getContainerButtons(rp);
		assertEquals(0, AssetBrowser.applyViewTemplates(none, rp, new ViewTemplateSpecification[0]).length);
	}
}

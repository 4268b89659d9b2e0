package com.garderen.as.ui.serviceprovider.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.ui.common.action.ConsoleWebApp;
import com.garderen.as.ui.common.property.CommandSpec;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.CommandUtils;
import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeSpecification;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadContent;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.WfProcessPayloadFormNewProcess;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.PropertySheet;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;

import java.io.File;
import java.lang.reflect.Proxy;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.junit.Test;

/**
 * The /workflow web application as the container joins it: the Struts servlet of its web.xml reads its
 * struts-config.xml and runs its first action.
 */
public class WorkflowWebAppTest
{
	@Test
	public void startingAWorkflowWithoutADefinitionGoesToTheDefinitionChooser() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/workflow");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/startProcessRouter.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/workflow /secure/startWfProcess.do"), ConsoleWebApp.DISPATCHED);
	}

	@Test
	public void anImportWithoutTargetProjectOrFileIsRefusedByItsForm() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/workflow");
		ConsoleWebApp.DISPATCHED.clear();
		Map<String, String> params = new HashMap<String, String>();
		params.put("targetProject", " ");
		app.perform("/secure/importDefinition.do", params, ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/workflow /secure/importDefinition.jsp"), ConsoleWebApp.DISPATCHED);
		assertEquals(2, ((ActionErrors) ConsoleWebApp.LAST_REQUEST_ATTRIBUTES.get(Action.ERROR_KEY)).size());
	}

	/**
	 * An item taken out of a new process's payload: the start page's payload sheet (StartWorkflow in the console's
	 * registry) runs doPayloadRemove, which takes the items selected on the sheet (spfSOs) out of the payload the start
	 * reads (the sheet's display payload contents).
	 */
	@Test
	public void theStartPagesPayloadSheetRemovesTheSelectedItem() throws Exception
	{
		VMCComponent vmc = new VMCComponent("/mgmt/cds/vmc",
			new ConfigSpaceLocal(new File("../../001_garderen/src/main/resources/com/garderen/as/ui/console-nodes.cfg").getPath()));
		String remove = null;
		for (TypeSpecificationComponent ts : vmc.getTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().getTypeSpecificationComponents()) {
			if ("StartWorkflow".equals(ts.getTemplateName())) {
				for (PropertySheet sheet : ServiceProviderAssetTypeSpecification.fromXMLString(ts.getXML(), Locale.US).getPropertySheets()) {
					for (Object spec : sheet.getCommandSpecs()) {
						if (sheet.getType().equals(WfProcessPayloadFormNewProcess.class.getName()) && "doPayloadRemove".equals(((CommandSpec) spec).getCommandId())) {
							remove = ((CommandSpec) spec).getType();
						}
					}
				}
			}
		}
		WfProcessPayloadFormNewProcess payload = new WfProcessPayloadFormNewProcess();
		for (String id : new String[] { "4aa575f2d52d40658c3fc0310c83c64259d3STFL", "a3cee1eef12c4fb88310f2c15b16fe45f487STFL" }) {
			PayloadContent item = new PayloadContent();
			item.setObjectId(new ObjectId(id));
			payload.addPayloadItem(item);
		}
		PropertyPage page = new PropertyPage();
		page.addSheet(payload);
		HttpSession session = ConsoleWebApp.newSession();
		String[] key = new String[1];
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { HttpServletRequest.class }, (p, m, a) -> "getSession".equals(m.getName()) ? session
				: "getAttribute".equals(m.getName()) && VgnSessionMgr.VGN_SESSION_KEY.equals(a[0]) ? key[0]
				: "getParameterValues".equals(m.getName()) && "spfSOs".equals(a[0]) ? new String[] { "a3cee1eef12c4fb88310f2c15b16fe45f487STFL" }
				: "getLocale".equals(m.getName()) ? Locale.US : m.getReturnType() == String.class ? "" : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
		key[0] = VgnSessionMgr.createSession(request, false).getSessionKey();
		ActionErrors errors = new ActionErrors();
		CommandUtils.createCommand(null, remove).handle("doPayloadRemove", new ActionMapping(), page, request, null, errors);
		assertEquals(1, payload.getDisplayPayloadContents().size());
		assertEquals("4aa575f2d52d40658c3fc0310c83c64259d3STFL", ((PayloadContent) payload.getDisplayPayloadContents().get(0)).getObjectId().toString());
	}

	/** The processes of a second item opened in the same console session are filtered by that item, not the first. */
	@Test
	public void theProcessesOfASecondItemAreThoseOfThatItem() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/workflow");
		HttpSession session = ConsoleWebApp.newSession();
		Map<String, String> params = new HashMap<String, String>();
		params.put("spfAId", "4aa575f2d52d40658c3fc0310c83c64259d3STFL");
		app.perform("/secure/getWfProcessesForMOStarted.do", params, session);
		params.put(VgnSessionMgr.VGN_SESSION_KEY, (String) ConsoleWebApp.LAST_REQUEST_ATTRIBUTES.get(VgnSessionMgr.VGN_SESSION_KEY));
		params.put("spfAId", "a3cee1eef12c4fb88310f2c15b16fe45f487STFL");
		app.perform("/secure/getWfProcessesForMOStarted.do", params, session);
		RequestParameters shown = (RequestParameters) ConsoleWebApp.LAST_REQUEST_ATTRIBUTES.get("WF_PROCESS_REQ_PARAMS_KEY");
		assertEquals("a3cee1eef12c4fb88310f2c15b16fe45f487STFL", shown.getFilter().getFilterCriterion("WF_SELECTED_IDS").getValues()[0]);
	}

	/** The process list sorted by its due date column puts December 2024 before January 2025. */
	@Test
	public void theProcessListSortsItsDueDateColumnByDate() throws Exception
	{
		DateFormat format = DateSelectorUtil.getDateTimeFormat(Locale.US);
		String dueDate = ServiceProviderWorkflowMsg.getMsgObject("31").localize(Locale.US);
		WfListViewComparator comparator = new WfListViewComparator(dueDate, true, Locale.US);
		ExtendedAttribute december = new ExtendedAttribute(dueDate, format.format(new GregorianCalendar(2024, Calendar.DECEMBER, 1).getTime()));
		ExtendedAttribute january = new ExtendedAttribute(dueDate, format.format(new GregorianCalendar(2025, Calendar.JANUARY, 1).getTime()));
		assertTrue(comparator.compareAttribute(december, january, true, comparator.getCompareAsDate()) < 0);
	}

	/** The payload folder of a process whose state the request does not name (a new process) lets its buttons act. */
	@Test
	public void thePayloadFolderOfANewProcessAllowsItsButtons() throws Exception
	{
		RequestParameters requestParameters = new RequestParameters();
		requestParameters.setLocale(Locale.US);
		URLAction remove = new ButtonURLAction();
		remove.setTextLabel("Remove");
		assertTrue(new WfProcessPayloadContainer(null, requestParameters).isAuthorized(new URLAction[] { remove })[0]);
	}
}

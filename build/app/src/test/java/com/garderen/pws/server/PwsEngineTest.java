package com.garderen.pws.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.wf.pws.PWSWfDefinition;
import com.garderen.pws.client.data.IDataContainer;
import com.garderen.pws.client.data.IDataValue;
import com.garderen.pws.client.data.INotificationHandler;
import com.garderen.pws.client.data.IScalarValue;
import com.garderen.pws.client.data.NotificationEvent;
import com.garderen.pws.client.data.StateNotificationEvent;
import com.garderen.pws.client.processengine.IConfigCommon;
import com.garderen.pws.client.processengine.IConfigPWS;
import com.garderen.pws.client.processengine.IProcessDef;
import com.garderen.pws.client.processengine.PWSActivityBundle;
import com.garderen.pws.client.processengine.ProcessInstPK;
import com.garderen.pws.client.utils.ErrorSink;
import com.garderen.pws.client.workflow.ITaskAssignmentOps.TaskAssignmentState;
import com.garderen.pws.client.workflow.ITaskNotifier;
import com.garderen.pws.client.workflow.ITaskOps.TaskState;
import com.garderen.pws.client.workflow.TaskAssignmentPK;
import com.garderen.pws.client.workflow.TaskPK;
import com.garderen.pws.client.workflow.TaskStep;

import java.io.InputStream;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.Set;

import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The workflow engine as PWS reaches it (initialised with the PWS configuration, then called through
 * its beans' interfaces), on a definition the program's own PWSWfDefinition translates from XPDL:
 * Edit (alice) then Review (the user in process input "reviewer"), whose output Approved decides
 * between Publish (an empty activity) and Rework (alice).
 * Runs against the PostgreSQL named by garderen.test.jdbc.url, in its own schema; skipped without it.
 */
public class PwsEngineTest
{
	private static final String SCHEMA = "pws_engine_test";
	private static final String CONTENT_ITEM = "0123456789abcdef0123456789abcdef01234567";

	private static final List<NotificationEvent> events = Collections.synchronizedList(new ArrayList<NotificationEvent>());
	private static final List<String> offers = Collections.synchronizedList(new ArrayList<String>());
	private static final List<NotificationEvent> unseen = Collections.synchronizedList(new ArrayList<NotificationEvent>());
	/** The handlers that received the events: one for each (PWSEventHandler keeps what it looked up for its event). */
	private static final Set<Recorder> receivers = Collections.newSetFromMap(new IdentityHashMap<Recorder, Boolean>());

	/** Receives the engine's notifications and task offers, as PWSEventHandler and PWSAssignmentNotifier do. */
	public static class Recorder implements INotificationHandler, ITaskNotifier
	{
		public void init(Properties props, int handlerType) {}
		public void close() {}
		public void sendNotification(NotificationEvent notification, Properties context)
		{
			events.add(notification);
			receivers.add(this);
			// a handler reads the instance an event is about (PWSEventHandler: its activity), through its own connection
			if (notification.getActivityInstId() != null && PwsEngine.findInst(notification.getActivityInstId()) == null)
				unseen.add(notification);
		}
		public void notify(String taskID, String userName)
		{
			// the notifier reads the task's activity (PWSAssignmentNotifier), through its own connection
			offers.add(taskID + "/" + userName + (PwsEngine.findInst(taskID) == null ? " unseen" : ""));
		}
	}

	private final ProcessEngineBean engine = new ProcessEngineBean();
	private final ProcessInstOpsBean processes = new ProcessInstOpsBean();
	private final TaskOpsBean tasks = new TaskOpsBean();
	private final TaskAssignmentOpsBean assignments = new TaskAssignmentOpsBean();

	@BeforeClass
	public static void installEngine() throws Exception
	{
		final String url = System.getProperty("garderen.test.jdbc.url");
		Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
		try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement())
		{
			s.executeUpdate("create schema if not exists " + SCHEMA);
		}
		final Properties settings = new Properties();
		settings.setProperty("NotificationAuditDefaultHandler", Recorder.class.getName());
		settings.setProperty("WorkflowEscalationDefaultHandler", Recorder.class.getName());
		settings.setProperty("WorkflowTaskNotifierImplClass", Recorder.class.getName());
		IConfigPWS config = new IConfigPWS()
		{
			public String getValue(String name) { return settings.getProperty(name); }
			public String getConfigId() { return "/test/pws"; }
			public Properties getPWSValues() { return settings; }
		};
		IConfigCommon common = new IConfigCommon()
		{
			public String getHost() { return "localhost"; }
			public int getPort() { return 18900; }
			public String getSystemUser() { return "admin"; }
			public String getSystemPassword() { return ""; }
			public String getDatabaseProps() { return ""; }
			public String getDatabaseType() { return "POSTGRESQL"; }
			public String getDatabaseUrl() { return url + (url.contains("?") ? "&" : "?") + "currentSchema=" + SCHEMA; }
		};
		ProcessEngineBean engine = new ProcessEngineBean();
		engine.init(config, common);
		engine.install("admin");
		engine.shutdown();
		engine.startup();
		engine.removeAll(7);
	}

	@Before
	public void clear()
	{
		events.clear();
		offers.clear();
		unseen.clear();
		receivers.clear();
	}

	private IProcessDef importReview() throws Exception
	{
		String xpdl;
		try (InputStream in = getClass().getResourceAsStream("review.xpdl"); Scanner s = new Scanner(in, "UTF-8"))
		{
			xpdl = s.useDelimiter("\\A").next();
		}
		StringWriter pwsXml = new StringWriter();
		new PWSWfDefinition(xpdl, "localhost", "18900", "Review", new ObjectId(CONTENT_ITEM), false).writeTranslatedProcessDef(pwsXml);
		ErrorSink sink = new ErrorSink();
		IProcessDef def = engine.importProcessDefFromString(pwsXml.toString(), sink);
		assertNotNull(sink.getErrorsAndWarnings().length == 0 ? "import" : sink.getErrorsAndWarnings()[0].getMessage(), def);
		return def;
	}

	private String start(IProcessDef def, String reviewer)
	{
		IDataContainer input = engine.getDataManager().createDataContainer();
		if (reviewer != null)
			input.setValueAt("reviewer", scalar(reviewer));
		input.setValueAt("vgnPayloadId", scalar(CONTENT_ITEM));
		String pid = engine.createProcessInstByID(def.getID(), input, "Review of the item", null);
		engine.startProcessInst(pid);
		return pid;
	}

	private IScalarValue scalar(String s)
	{
		IScalarValue v = engine.getDataManager().createScalarValue();
		v.setString(s);
		return v;
	}

	/** The one open task of a user, checked by name. */
	private String taskOf(String user, String activity)
	{
		PWSActivityBundle[] bundles = engine.getTaskBundles(user);
		assertEquals("open tasks of " + user, 1, bundles.length);
		assertEquals(activity, bundles[0].getActivityInstName());
		return bundles[0].getTaskId();
	}

	private void approve(String taskId, String answer)
	{
		TaskStep step = (TaskStep)tasks.getTaskContent(new TaskPK(taskId)).getSteps().iterator().next();
		assertFalse(step.getElementByName("reviewer").isPresentationResult());
		assertTrue(step.getElementByName("Approved").isPresentationResult());
		Map<String,IDataValue> results = new HashMap<String,IDataValue>();
		results.put("Approved", scalar(answer));
		tasks.commitStep(new TaskPK(taskId), results);
	}

	private int stateOf(String pid, String activity)
	{
		for (PWSActivityBundle b : engine.getActivityBundles(pid))
			if (b.getActivityInstName().equals(activity))
				return new ActivityInstOpsBean().getState(engine.getActivityInstanceByID(b.getTaskId()));
		return -1;
	}

	@Test
	public void approvedReviewRunsBothTasksAndEndsThroughPublish() throws Exception
	{
		IProcessDef def = importReview();
		String pid = start(def, "bob");
		ProcessInstPK process = engine.getProcessInstanceByID(pid);
		assertEquals(4, processes.getState(process));

		String edit = taskOf("alice", "Edit");
		assertEquals(0, engine.getTaskBundles("bob").length);
		assertEquals(Collections.singletonList(edit + "/alice"), offers);
		TaskAssignmentPK aliceEdit = new TaskAssignmentPK(edit, "alice");
		assignments.accept(aliceEdit);
		assertEquals(TaskState.ASSIGNED, tasks.getState(new TaskPK(edit)));
		assertEquals("alice", tasks.getDetails(new TaskPK(edit)).getCurrentResource());
		assignments.complete(aliceEdit);

		assertEquals(TaskState.COMPLETED, tasks.getState(new TaskPK(edit)));
		assertEquals(0, engine.getTaskBundles("alice").length);
		String review = taskOf("bob", "Review");
		approve(review, "yes");
		assignments.complete(new TaskAssignmentPK(review, "bob"));

		assertEquals(6, processes.getState(process));
		assertNotNull(processes.getEndTime(process));
		assertEquals(6, stateOf(pid, "Publish"));
		assertEquals(12, stateOf(pid, "Rework"));
		assertEquals(0, engine.getTaskBundles("bob").length);
		assertEquals(CONTENT_ITEM, processes.getInputContainer(process).getValueAt("vgnPayloadId").getStringValue());
		NotificationEvent last = events.get(events.size() - 1);
		assertEquals(4, last.getEventType());
		assertEquals("6", new ArrayList<String>(((StateNotificationEvent)last).getStateChangeInfo()).get(1));
		assertEquals(0, events.get(0).getEventType());
		assertEquals(Collections.emptyList(), unseen);
		assertEquals(events.size(), receivers.size());
	}

	@Test
	public void rejectedReviewTakesTheOtherConnectorToRework() throws Exception
	{
		String pid = start(importReview(), "bob");
		assignments.complete(new TaskAssignmentPK(taskOf("alice", "Edit"), "alice"));
		approve(taskOf("bob", "Review"), "no");
		assignments.complete(new TaskAssignmentPK(taskOf("bob", "Review"), "bob"));

		String rework = taskOf("alice", "Rework");
		assertEquals(12, stateOf(pid, "Publish"));
		assertEquals(4, processes.getState(new ProcessInstPK(pid)));
		assignments.complete(new TaskAssignmentPK(rework, "alice"));
		assertEquals(6, processes.getState(new ProcessInstPK(pid)));
	}

	@Test
	public void processPausedWhileItsLastTaskIsDoneEndsOnResume() throws Exception
	{
		String pid = start(importReview(), "bob");
		assignments.complete(new TaskAssignmentPK(taskOf("alice", "Edit"), "alice"));
		String review = taskOf("bob", "Review");
		approve(review, "yes");
		processes.pause(new ProcessInstPK(pid));
		assignments.complete(new TaskAssignmentPK(review, "bob"));
		processes.resume(new ProcessInstPK(pid));
		assertEquals(6, processes.getState(new ProcessInstPK(pid)));
	}

	@Test
	public void taskWithoutItsResourceEscalatesAndIsDoneByWhomItIsGivenTo() throws Exception
	{
		String pid = start(importReview(), null);
		String edit = taskOf("alice", "Edit");
		try
		{
			assignments.complete(new TaskAssignmentPK(edit, "mallory"));
			fail("completed by a user it was not offered to");
		}
		catch (IllegalStateException expected)
		{
		}
		assignments.complete(new TaskAssignmentPK(edit, "alice"));

		String review = null;
		for (String id : processes.getChildActivityInstanceIDs(new ProcessInstPK(pid)))
			if ("Review".equals(new ActivityInstOpsBean().getName(engine.getActivityInstanceByID(id))))
				review = id;
		assertEquals(TaskState.UNASSIGNED, tasks.getState(new TaskPK(review)));
		assertEquals(20, events.get(events.size() - 1).getEventType());

		TaskAssignmentPK carol = tasks.assign(new TaskPK(review), "carol", true);
		assertEquals(TaskAssignmentState.AVAILABLE, assignments.getState(carol));
		assertTrue(assignments.isActive(carol));
		assignments.decline(carol);
		assertEquals(TaskState.UNASSIGNED, tasks.getState(new TaskPK(review)));
		assertFalse(assignments.isActive(carol));
		carol = tasks.assign(new TaskPK(review), "carol", true);
		approve(review, "yes");
		assignments.complete(carol);
		assertEquals(6, processes.getState(new ProcessInstPK(pid)));
	}

	@Test
	public void unknownOrFaultyDefinitionsAreRefused() throws Exception
	{
		try
		{
			engine.createProcessInstByID("no-such-definition", null, "x", null);
			fail("started an unknown definition");
		}
		catch (IllegalArgumentException expected)
		{
		}
		assertNull(engine.getProcessDefinitionByID("no-such-definition"));

		ErrorSink sink = new ErrorSink();
		assertNull(engine.importProcessDefFromString("<process-definition><name>Bad</name><components><activities>"
				+ "<empty-activity name=\"A\"/></activities><connections><connection from-activity=\"A\" to-activity=\"B\"/>"
				+ "</connections></components></process-definition>", sink));
		assertEquals(1, sink.getErrorsAndWarnings()[0].getErrorLevel());
		assertNull(engine.importProcessDefFromString("<process-definition><name>Bad</name><components><activities>"
				+ "<empty-activity name=\"A\"/><empty-activity name=\"B\"/></activities><connections><connection from-activity=\"A\" "
				+ "to-activity=\"B\"><condition>([_Container.x] = </condition></connection></connections></components></process-definition>", sink));
		assertEquals(2, sink.getErrorsAndWarnings().length);

		IProcessDef first = importReview();
		IProcessDef second = importReview();
		assertEquals(4, engine.getProcessDefinitionByID(first.getID()).getVersionState());
		assertEquals(second.getID(), engine.getProcessDefinitionByName("Review").getID());
		try
		{
			engine.createProcessInstByID(first.getID(), null, "x", null);
			fail("started a retired definition");
		}
		catch (IllegalStateException expected)
		{
		}
	}
}

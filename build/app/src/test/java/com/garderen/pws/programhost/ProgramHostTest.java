package com.garderen.pws.programhost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.wf.pws.PWSWfDefinition;
import com.garderen.pws.client.data.IDataContainer;
import com.garderen.pws.client.data.INotificationHandler;
import com.garderen.pws.client.data.IScalarValue;
import com.garderen.pws.client.data.NotificationEvent;
import com.garderen.pws.client.processengine.IConfigCommon;
import com.garderen.pws.client.processengine.IConfigPWS;
import com.garderen.pws.client.processengine.IProcessDef;
import com.garderen.pws.client.processengine.PWSActivityBundle;
import com.garderen.pws.client.utils.ErrorSink;
import com.garderen.pws.programhost.ejbservice.EJBExecutor;
import com.garderen.pws.server.ActivityInstOpsBean;
import com.garderen.pws.server.ProcessEngineBean;
import com.garderen.pws.server.ProcessInstOpsBean;
import com.garderen.pws.client.processengine.ProcessInstPK;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The EJB program host running the shipped deployment workflow (imports/workflows/vgnWfDeployToAllStages,
 * its programs in imports/programs) through the workflow engine, as PWS initialises it: each program
 * activity's bean is looked up by the home its EJBServiceDef names, in the naming context of the server
 * (here one that holds a WfGatewayOps home whose bean walks a site of two stages).
 * Runs against the PostgreSQL named by garderen.test.jdbc.url, in its own schema; skipped without it.
 */
public class ProgramHostTest
{
	private static final String SCHEMA = "pws_programhost_test";
	private static final File IMPORTS = new File("../../001_garderen/src/main/imports");
	private static final String PAYLOAD = "0123456789abcdef0123456789abcdef01234567";
	private static final String JOB = "fedcba9876543210fedcba9876543210fedcJOBS";

	/** What the gateway bean was called with, in order. */
	static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	static final List<Integer> events = Collections.synchronizedList(new ArrayList<Integer>());
	/** What executeDeploymentJob answers, call by call (then NoMoreStages); null: it throws. */
	static final List<String> answers = Collections.synchronizedList(new ArrayList<String>());

	/** The bean WfGatewayOpsHome.create() gives: it answers as WfGatewayOpsLogic does. */
	public static class Gateway
	{
		public String executeDeploymentJob(String payloadId, String jobId, String stageName)
		{
			calls.add("execute " + payloadId + " " + jobId + " " + stageName);
			String answer = answers.isEmpty() ? "NoMoreStages" : answers.remove(0);
			if (answer == null)
				throw new IllegalStateException("stage unreachable");
			return answer;
		}

		public String completeDeploymentJob(String payloadId, String jobId)
		{
			calls.add("complete " + payloadId + " " + jobId);
			return "";
		}

		public String cancelDeploymentJob(String payloadId, String jobId)
		{
			calls.add("cancel " + payloadId + " " + jobId);
			return "";
		}
	}

	public static class GatewayHome
	{
		public Gateway create() { return new Gateway(); }
	}

	/** The server's naming context: the WfGatewayOps home under its JNDI_NAME. */
	public static class Naming implements InitialContextFactory
	{
		public Context getInitialContext(Hashtable<?,?> env) throws NamingException
		{
			return new InitialContext(true)
			{
				public Object lookup(String name) throws NamingException
				{
					if ("com.garderen.as.client.ejb.WfGatewayOps".equals(name))
						return new GatewayHome();
					throw new javax.naming.NameNotFoundException(name);
				}
			};
		}
	}

	public static class Recorder implements INotificationHandler
	{
		public void init(Properties props, int handlerType) {}
		public void close() {}
		public void sendNotification(NotificationEvent notification, Properties context) { events.add(notification.getEventType()); }
	}

	private final ProcessEngineBean engine = new ProcessEngineBean();

	@BeforeClass
	public static void installEngineAndPrograms() throws Exception
	{
		final String url = System.getProperty("garderen.test.jdbc.url");
		Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
		try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement())
		{
			s.executeUpdate("create schema if not exists " + SCHEMA);
		}
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Naming.class.getName());
		final Properties settings = new Properties();
		settings.setProperty("NotificationAuditDefaultHandler", Recorder.class.getName());
		settings.setProperty("WorkflowEscalationDefaultHandler", Recorder.class.getName());
		settings.setProperty("EJBExecutorClass", EJBExecutor.class.getName());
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
		for (String program : new String[] { "executeDeploymentJob", "completeDeploymentJob", "cancelDeploymentJob" })
		{
			ErrorSink sink = new ErrorSink();
			assertNotNull(program, engine.importProgramImplementationFromString(read("programs/WfGatewayOps_" + program + ".xml"), sink));
		}
	}

	@AfterClass
	public static void restoreNaming()
	{
		System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
	}

	@Before
	public void clear()
	{
		calls.clear();
		events.clear();
		answers.clear();
	}

	private static String read(String file) throws Exception
	{
		return new String(Files.readAllBytes(new File(IMPORTS, file).toPath()), "UTF-8");
	}

	/** Starts the deployment workflow on the job, as DeploymentOpsLogic.launchJob and PWSWfEngineAdapter give its inputs. */
	private String launch() throws Exception
	{
		StringWriter pwsXml = new StringWriter();
		new PWSWfDefinition(read("workflows/vgnWfDeployToAllStages.xpdl"), "localhost", "18900", "vgnWfDeployToAllStages",
				new ObjectId("vgnWfDeployToAllStages00000000000000WFDF"), false).writeTranslatedProcessDef(pwsXml);
		IProcessDef def = engine.importProcessDefFromString(pwsXml.toString(), new ErrorSink());
		IDataContainer input = engine.getDataManager().createDataContainer();
		input.setValueAt("vgnPayloadId", scalar(PAYLOAD));
		input.setValueAt("jobId", scalar(JOB));
		IScalarValue expedite = engine.getDataManager().createScalarValue();
		expedite.setBoolean(false);
		input.setValueAt("isExpedite", expedite);
		String pid = engine.createProcessInstByID(def.getID(), input, "deploy job", null);
		engine.startProcessInst(pid);
		return pid;
	}

	private IScalarValue scalar(String s)
	{
		IScalarValue v = engine.getDataManager().createScalarValue();
		v.setString(s);
		return v;
	}

	/** The activities of the process that ran, with their states, by name (the dead ones, whose connectors did not hold, left out). */
	private List<String> runs(String pid)
	{
		List<String> l = new ArrayList<String>();
		for (PWSActivityBundle b : engine.getActivityBundles(pid))
		{
			int state = new ActivityInstOpsBean().getState(engine.getActivityInstanceByID(b.getTaskId()));
			if (state != 12)
				l.add(b.getActivityInstName() + " " + state);
		}
		Collections.sort(l);
		return l;
	}

	@Test
	public void jobIsDeployedToEachStageThenCompleted() throws Exception
	{
		answers.addAll(Arrays.asList("", ""));
		String pid = launch();

		String execute = "execute " + PAYLOAD + " " + JOB + " null";
		assertEquals(Arrays.asList(execute, execute, execute, "complete " + PAYLOAD + " " + JOB), calls);
		assertEquals(6, new ProcessInstOpsBean().getState(new ProcessInstPK(pid)));
		assertEquals(Arrays.asList("Complete 6", "Deploy 6", "Deploy 6", "Deploy 6", "Start 6"), runs(pid));
	}

	@Test
	public void failedDeploymentCancelsTheJobAndAFailingProgramPausesWithAnError() throws Exception
	{
		answers.add("JobNotFound");
		String pid = launch();
		assertEquals(Arrays.asList("execute " + PAYLOAD + " " + JOB + " null", "cancel " + PAYLOAD + " " + JOB), calls);
		assertEquals(6, new ProcessInstOpsBean().getState(new ProcessInstPK(pid)));

		calls.clear();
		answers.add(null);
		pid = launch();
		assertEquals(1, calls.size());
		assertEquals(Arrays.asList("Deploy 10", "Start 6"), runs(pid));
		assertEquals(4, new ProcessInstOpsBean().getState(new ProcessInstPK(pid)));
		assertEquals(Integer.valueOf(19), events.get(events.size() - 1));
	}
}

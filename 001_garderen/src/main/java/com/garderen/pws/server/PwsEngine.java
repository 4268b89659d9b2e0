package com.garderen.pws.server;

import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.server.dao.PwsConnectorInstBase;
import com.garderen.cms.server.dao.PwsDataInstBase;
import com.garderen.cms.server.dao.PwsProcessDefBase;
import com.garderen.cms.server.dao.PwsProgramInterfaceBase;
import com.garderen.cms.server.dao.PwsTaskInstBase;
import com.garderen.cms.server.dao.PwsWfTaskAssignmentBase;
import com.garderen.cms.server.dao.PwsWfTaskBase;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.pws.PWSWfGroupAdapter;
import com.garderen.cms.server.wf.pws.PWSWfRoleAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.data.CreateProcessNotificationEvent;
import com.garderen.pws.client.data.DataNotificationEvent;
import com.garderen.pws.client.data.IDataContainer;
import com.garderen.pws.client.data.IDataValue;
import com.garderen.pws.client.data.INotificationHandler;
import com.garderen.pws.client.data.NotificationEvent;
import com.garderen.pws.client.data.StateNotificationEvent;
import com.garderen.pws.client.processengine.IConfigCommon;
import com.garderen.pws.client.processengine.IConfigPWS;
import com.garderen.pws.client.processengine.PWSActivityBundle;
import com.garderen.pws.client.utils.ErrorSink;
import com.garderen.pws.client.utils.IErrorObject;
import com.garderen.pws.client.workflow.ITaskAssignmentOps.TaskAssignmentState;
import com.garderen.pws.client.workflow.ITaskNotifier;
import com.garderen.pws.client.workflow.ITaskOps.TaskState;
import com.garderen.pws.programhost.IExecutor;
import com.garderen.pws.server.PwsDefinition.ActivityDef;
import com.garderen.pws.server.PwsDefinition.ConnectorDef;
import com.garderen.pws.server.PwsDefinition.ParameterDef;
import com.garderen.pws.server.PwsDefinition.ProcessDef;
import com.garderen.pws.server.PwsDefinition.ProgramInterface;
import com.garderen.pws.server.PwsDefinition.ResourceSpec;
import com.garderen.pws.server.PwsDefinition.TaskDef;
import com.garderen.pws.utils.Configuration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.ejb.EJBContext;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The workflow engine: definitions, process and activity instances, tasks and their assignments,
 * kept in the engine's tables (cms.server.dao Pws*). The session beans of this package hand every
 * call to it; its settings (the PWS configuration and the database of IConfigCommon) are kept for
 * the whole server, since PWS initialises each bean it looks up.
 */
public final class PwsEngine
{
	private static final ContextLogger log = LoggingManager.getContextLogger(PwsEngine.class);

	/** Engine states (IProcessEngine.getState, read by PWS). */
	public static final short ENGINE_STOPPED = 0;
	public static final short ENGINE_STARTED = 1;

	/** Instance states (ConsoleHelper.getTaskState, PWS.mapProcessState). */
	static final int INACTIVE = 1;
	static final int READY = 2;
	static final int RUNNING = 4;
	static final int COMPLETED = 6;
	static final int PAUSED_ERROR = 10;
	static final int PAUSED = 11;
	static final int DEAD = 12;

	/** Definition version states (ConsoleHelper.getVersionState). */
	static final int VERSION_ACTIVE = 1;
	static final int VERSION_INACTIVE = 2;
	static final int VERSION_RETIRED = 4;

	/** Event codes (PWSEventHandler.sendNotification). */
	static final int EVENT_PROCESS_CREATED = 0;
	static final int EVENT_PROCESS_STATE = 4;
	static final int EVENT_ACTIVITY_STATE = 7;
	static final int EVENT_DATA = 10;
	static final int EVENT_ASSIGNMENT_ACCEPTED = 11;
	static final int EVENT_ASSIGNMENT_DECLINED = 13;
	static final int EVENT_ASSIGNMENT_TRANSFERRED = 14;
	static final int EVENT_ACTIVITY_ERROR = 19;
	static final int EVENT_NO_RESOURCE = 20;

	/** Handler types given to INotificationHandler.init. */
	static final int HANDLER_AUDIT = 0;
	static final int HANDLER_ESCALATION = 1;

	/** Properties of a process instance that are set on it. */
	static final String PROP_PROCESS_DEF = "pws.processDef";

	private static final Object LOCK = new Object();
	private static volatile IConfigPWS sConfig;
	private static volatile IConfigCommon sCommon;
	private static volatile short sState = ENGINE_STOPPED;
	private static volatile String sSystemUser;
	private static final List<INotificationHandler> sAuditHandlers = new ArrayList<INotificationHandler>();
	private static final List<INotificationHandler> sEscalationHandlers = new ArrayList<INotificationHandler>();
	private static volatile ITaskNotifier sTaskNotifier;
	private static final Map<String,ProcessDef> sDefs = new ConcurrentHashMap<String,ProcessDef>();

	private PwsEngine()
	{
	}

	// ---- configuration and start-up

	static void init(IConfigPWS config, IConfigCommon common)
	{
		sConfig = config;
		sCommon = common;
		if (config != null)
		{
			Properties p = new Properties();
			copy(config, "WorkflowMailHost", p, "com.garderen.pws.workflow.mail.host");
			copy(config, "WorkflowMailSMTPPort", p, "com.garderen.pws.workflow.mail.smtp_port");
			copy(config, "WorkflowMailFrom", p, "com.garderen.pws.workflow.mail.from");
			Configuration.setProperties(p);
		}
	}

	private static void copy(IConfigPWS config, String from, Properties p, String to)
	{
		String v = config.getValue(from);
		if (v != null)
			p.setProperty(to, v);
	}

	static String getValue(String name)
	{
		return sConfig == null ? null : sConfig.getValue(name);
	}

	static Connection connect() throws SQLException
	{
		if (sCommon == null)
			throw new IllegalStateException("The workflow engine is not initialised");
		try
		{
			Properties props = new Properties();
			String p = sCommon.getDatabaseProps();
			if (p != null && p.length() > 0)
				props.load(new StringReader(p.replace('|', '\n')));
			Connection c = DriverManager.getConnection(sCommon.getDatabaseUrl(), props);
			c.setAutoCommit(false);
			return deferring(c);
		}
		catch (IOException e)
		{
			throw new SQLException(e);
		}
	}

	/** The engine's tables and the DAO that creates each. */
	private static final String[] TABLES = {
		PwsProcessDefBase.TABLE_NAME, PwsProgramInterfaceBase.TABLE_NAME, PwsTaskInstBase.TABLE_NAME,
		PwsDataInstBase.TABLE_NAME, PwsConnectorInstBase.TABLE_NAME, PwsWfTaskBase.TABLE_NAME,
		PwsWfTaskAssignmentBase.TABLE_NAME };

	/**
	 * The connection of the engine's install and uninstall. In the server they run in their
	 * caller's transaction (ProcessEngine supports one), in which the content engine's install or
	 * uninstall has just created or dropped the same tables; a connection of the engine's own would
	 * wait on them, so they work on that transaction's (the container's transactional data source).
	 * Without the container (outside the server) they take one of their own, each statement
	 * committed.
	 */
	private static Connection callersConnection() throws SQLException
	{
		Environ tx = new Environ((EJBContext)null);
		tx.setTransactionRequired();
		try
		{
			return tx.getConnection();
		}
		catch (SQLException | RuntimeException e)
		{
			Connection c = connect();
			c.setAutoCommit(true);
			return c;
		}
	}

	static void install(String userName)
	{
		try (Connection c = callersConnection())
		{
			Environ env = new Environ(c);
			for (String table : TABLES)
			{
				if (exists(c, table))
					continue;
				if (table.equals(PwsProcessDefBase.TABLE_NAME)) PwsProcessDefBase.install(env);
				else if (table.equals(PwsProgramInterfaceBase.TABLE_NAME)) PwsProgramInterfaceBase.install(env);
				else if (table.equals(PwsTaskInstBase.TABLE_NAME)) PwsTaskInstBase.install(env);
				else if (table.equals(PwsDataInstBase.TABLE_NAME)) PwsDataInstBase.install(env);
				else if (table.equals(PwsConnectorInstBase.TABLE_NAME)) PwsConnectorInstBase.install(env);
				else if (table.equals(PwsWfTaskBase.TABLE_NAME)) PwsWfTaskBase.install(env);
				else PwsWfTaskAssignmentBase.install(env);
			}
			sSystemUser = userName;
		}
		catch (SQLException e)
		{
			throw failure("install", e);
		}
	}

	private static boolean exists(Connection c, String table)
	{
		try (Statement s = c.createStatement())
		{
			s.executeQuery("select count(*) from " + table + " where 1=0").close();
			return true;
		}
		catch (SQLException e)
		{
			return false;
		}
	}

	static void uninstall()
	{
		try (Connection c = callersConnection())
		{
			for (int i = TABLES.length - 1; i >= 0; i--)
				if (exists(c, TABLES[i]))
					try (Statement s = c.createStatement()) { s.executeUpdate("drop table " + TABLES[i]); }
			sDefs.clear();
		}
		catch (SQLException e)
		{
			throw failure("uninstall", e);
		}
	}

	static void startup()
	{
		synchronized (LOCK)
		{
			if (sState == ENGINE_STARTED)
				return;
			sAuditHandlers.clear();
			sEscalationHandlers.clear();
			addHandlers(sAuditHandlers, HANDLER_AUDIT, "NotificationAuditDefaultHandler", "NotificationAuditHandler");
			addHandlers(sEscalationHandlers, HANDLER_ESCALATION, "WorkflowEscalationDefaultHandler", "WorkflowEscalationHandler");
			String notifier = getValue("WorkflowTaskNotifierImplClass");
			sTaskNotifier = notifier == null ? null : (ITaskNotifier)newInstance(notifier);
			sState = ENGINE_STARTED;
		}
	}

	private static void addHandlers(List<INotificationHandler> into, int type, String... settings)
	{
		Set<String> names = new LinkedHashSet<String>();
		for (String setting : settings)
		{
			String v = getValue(setting);
			if (v != null)
				for (String n : v.split("[,;\\s]+"))
					if (n.length() > 0) names.add(n);
		}
		Properties props = sConfig == null ? new Properties() : sConfig.getPWSValues();
		for (String n : names)
		{
			INotificationHandler h = (INotificationHandler)newInstance(n);
			h.init(props, type);
			into.add(h);
		}
	}

	private static Object newInstance(String className)
	{
		try
		{
			return Class.forName(className.trim(), true, Thread.currentThread().getContextClassLoader()).newInstance();
		}
		catch (Exception e)
		{
			throw failure("load " + className, e);
		}
	}

	static void shutdown()
	{
		synchronized (LOCK)
		{
			for (INotificationHandler h : sAuditHandlers) h.close();
			for (INotificationHandler h : sEscalationHandlers) h.close();
			sAuditHandlers.clear();
			sEscalationHandlers.clear();
			sTaskNotifier = null;
			sState = ENGINE_STOPPED;
		}
	}

	static short getState()
	{
		return sState;
	}

	/** Moves on every running process whose activities have all ended (e.g. after a stop in between). */
	static void recoverAll()
	{
		synchronized (LOCK)
		{
			try (Connection c = connect())
			{
				for (String pid : ids(c, "select Id from vgnPwsTaskInst where TaskType = ? and State = ?", PwsDefinition.TYPE_PROCESS, RUNNING))
					checkProcessEnd(c, pid);
				c.commit();
			}
			catch (SQLException e)
			{
				throw failure("recoverAll", e);
			}
		}
	}

	static void updateSystemCredentials()
	{
		try
		{
			sSystemUser = sCommon.getSystemUser();
		}
		catch (java.rmi.RemoteException e)
		{
			throw failure("updateSystemCredentials", e);
		}
	}

	static RuntimeException failure(String what, Throwable e)
	{
		if (e instanceof RuntimeException && !(e instanceof IllegalStateException))
			return (RuntimeException)e;
		return new IllegalStateException("Workflow engine: " + what + ": " + e.getMessage(), e);
	}

	// ---- notifications

	/** A connection of the engine that holds back the notifications raised on it and the programs started on it (see deferring). */
	private interface Deferring
	{
		void defer(Runnable notification);

		void deferProgram(String activityId);
	}

	/**
	 * The connection, telling the handlers the notifications raised on it and the task notifier the tasks offered on it
	 * once it commits (each reads the instances they are about through its own connection), dropping them if it closes
	 * uncommitted. The program activities started on it and committed run once it is closed (runPrograms).
	 */
	private static Connection deferring(final Connection c)
	{
		final List<Runnable> pending = new ArrayList<Runnable>();
		final List<String> programs = new ArrayList<String>();
		final List<String> committed = new ArrayList<String>();
		return (Connection)Proxy.newProxyInstance(PwsEngine.class.getClassLoader(), new Class<?>[] { Connection.class, Deferring.class },
				(proxy, method, args) -> {
					if (method.getDeclaringClass() == Deferring.class)
					{
						if ("deferProgram".equals(method.getName()))
							programs.add((String)args[0]);
						else
							pending.add((Runnable)args[0]);
						return null;
					}
					Object result;
					try
					{
						result = method.invoke(c, args);
					}
					catch (InvocationTargetException e)
					{
						throw e.getCause();
					}
					if ("commit".equals(method.getName()) || "close".equals(method.getName()))
					{
						List<Runnable> told = new ArrayList<Runnable>(pending);
						pending.clear();
						if ("commit".equals(method.getName()))
						{
							committed.addAll(programs);
							for (Runnable notification : told)
							{
								try
								{
									notification.run();
								}
								catch (RuntimeException e)
								{
									log.warn("notification after commit failed", e);
								}
							}
						}
						programs.clear();
						if ("close".equals(method.getName()) && !committed.isEmpty())
						{
							List<String> run = new ArrayList<String>(committed);
							committed.clear();
							runPrograms(run);
						}
					}
					return result;
				});
	}

	/** The program activities waiting to run on this thread, while it runs programs (runPrograms). */
	private static final ThreadLocal<Deque<String>> sProgramQueue = new ThreadLocal<Deque<String>>();

	/**
	 * Runs program activities one after the other. A thread that is running programs already queues them
	 * behind its own, so a program's completion does not run the next one inside it (holding its connection).
	 */
	private static void runPrograms(List<String> activityIds)
	{
		Deque<String> queue = sProgramQueue.get();
		if (queue != null)
		{
			queue.addAll(activityIds);
			return;
		}
		queue = new ArrayDeque<String>(activityIds);
		sProgramQueue.set(queue);
		try
		{
			for (String activityId = queue.poll(); activityId != null; activityId = queue.poll())
				runProgram(activityId);
		}
		finally
		{
			sProgramQueue.remove();
		}
	}

	/** A notification raised on the connection, told when it commits. */
	private static void notifyAll(Connection c, NotificationEvent event)
	{
		((Deferring)c).defer(() -> notifyAll(event));
	}

	static void notifyAll(NotificationEvent event)
	{
		boolean escalation = event.getEventType() >= 17;
		List<INotificationHandler> handlers = escalation ? sEscalationHandlers : sAuditHandlers;
		for (INotificationHandler h : new ArrayList<INotificationHandler>(handlers))
		{
			try
			{
				// each notification gets a handler of its own (PWSEventHandler keeps what it looked up for the event)
				INotificationHandler handler = (INotificationHandler)newInstance(h.getClass().getName());
				handler.init(sConfig == null ? new Properties() : sConfig.getPWSValues(), escalation ? HANDLER_ESCALATION : HANDLER_AUDIT);
				handler.sendNotification(event, new Properties());
				handler.close();
			}
			catch (RuntimeException e)
			{
				log.warn("notification " + event + " failed", e);
			}
		}
	}

	private static void stateEvent(Connection c, int type, String processId, String activityId, int oldState, int newState)
	{
		notifyAll(c, new StateNotificationEvent(type, processId, activityId, new Date(),
				Arrays.asList(String.valueOf(oldState), String.valueOf(newState))));
	}

	// ---- definitions

	static ProcessDef importProcessDef(String xml, ErrorSink sink)
	{
		ProcessDef def;
		try
		{
			def = PwsDefinition.readProcessDef(xml);
		}
		catch (Exception e)
		{
			sink.add(new ImportError(1, e.getMessage(), e));
			return null;
		}
		synchronized (LOCK)
		{
			try (Connection c = connect())
			{
				def.id = UUID.randomUUID().toString();
				def.versionState = VERSION_ACTIVE;
				// an earlier active version of the same name is retired or made inactive (VersionDefaultAction)
				String action = getValue("VersionDefaultAction");
				int older = "INACTIVATE".equalsIgnoreCase(action) || "DISABLE".equalsIgnoreCase(action) ? VERSION_INACTIVE : VERSION_RETIRED;
				update(c, "update vgnPwsProcessDef set State = ? where Name = ? and State = ?", older, def.name, VERSION_ACTIVE);
				update(c, "insert into vgnPwsProcessDef (Id, Name, State, Description, Documentation, AuditLevel, CreationTime, CreatedBy, Properties, PriorityDef) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
						def.id, def.name, def.versionState, def.description, xml, 0, new Timestamp(System.currentTimeMillis()), def.author, store(def.properties), def.priority);
				for (TaskDef td : def.tasks.values())
					update(c, "insert into vgnPwsProgramInterface (Id, ProcessId, InterfaceName, State, Description) values (?, ?, ?, ?, ?)",
							UUID.randomUUID().toString(), def.id, td.program, VERSION_ACTIVE, null);
				c.commit();
				for (ProcessDef d : sDefs.values())
					if (d.name.equals(def.name) && d.versionState == VERSION_ACTIVE) d.versionState = older;
				sDefs.put(def.id, def);
				return def;
			}
			catch (SQLException e)
			{
				sink.add(new ImportError(1, e.getMessage(), e));
				return null;
			}
		}
	}

	/** The definition of that id, or null. */
	static ProcessDef getProcessDef(String id)
	{
		if (id == null)
			return null;
		ProcessDef def = sDefs.get(id);
		if (def != null)
			return def;
		try (Connection c = connect();
			PreparedStatement ps = prepare(c, "select Documentation, State from vgnPwsProcessDef where Id = ?", id);
			ResultSet rs = ps.executeQuery())
		{
			if (!rs.next())
				return null;
			def = PwsDefinition.readProcessDef(rs.getString(1));
			def.id = id;
			def.versionState = rs.getInt(2);
			sDefs.put(id, def);
			return def;
		}
		catch (Exception e)
		{
			throw failure("definition " + id, e);
		}
	}

	/** The active definition of that name, else the newest version of it, or null. */
	static ProcessDef getProcessDefByName(String name)
	{
		List<String> ids = getVersionedIds(VERSION_ACTIVE, name);
		if (ids.isEmpty())
			ids = getVersionedIds(VERSION_ACTIVE | VERSION_INACTIVE | VERSION_RETIRED, name);
		return ids.isEmpty() ? null : getProcessDef(ids.get(ids.size() - 1));
	}

	static Collection<String> getProcessDefNames()
	{
		try (Connection c = connect())
		{
			return new ArrayList<String>(new LinkedHashSet<String>(strings(c, "select Name from vgnPwsProcessDef order by Name")));
		}
		catch (SQLException e)
		{
			throw failure("definition names", e);
		}
	}

	/** The ids of the definitions (of that name, when given) whose version state is one of the bits given, oldest first. */
	static List<String> getVersionedIds(int versionStates, String name)
	{
		try (Connection c = connect())
		{
			List<String> ids = new ArrayList<String>();
			try (PreparedStatement ps = name == null
					? prepare(c, "select Id, State from vgnPwsProcessDef order by CreationTime")
					: prepare(c, "select Id, State from vgnPwsProcessDef where Name = ? order by CreationTime", name);
				ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
					if ((rs.getInt(2) & versionStates) != 0)
						ids.add(rs.getString(1).trim());
			}
			return ids;
		}
		catch (SQLException e)
		{
			throw failure("definitions", e);
		}
	}

	static void retireProcessDef(String id)
	{
		synchronized (LOCK)
		{
			ProcessDef def = requireDef(id);
			try (Connection c = connect())
			{
				update(c, "update vgnPwsProcessDef set State = ? where Id = ?", VERSION_RETIRED, id);
				c.commit();
				def.versionState = VERSION_RETIRED;
			}
			catch (SQLException e)
			{
				throw failure("retire " + id, e);
			}
		}
	}

	/** Removes a definition; with instances of it left, only when forced (the instances go too). */
	static void removeProcessDef(String id, boolean force)
	{
		synchronized (LOCK)
		{
			requireDef(id);
			try (Connection c = connect())
			{
				List<String> pids = ids(c, "select Id from vgnPwsTaskInst where TaskType = ? and ActivityDef = ?", PwsDefinition.TYPE_PROCESS, id);
				if (!pids.isEmpty() && !force)
					throw new IllegalStateException("Workflow engine: definition " + id + " has " + pids.size() + " process instances");
				for (String pid : pids)
					removeInstanceRows(c, pid);
				update(c, "delete from vgnPwsProgramInterface where ProcessId = ?", id);
				update(c, "delete from vgnPwsProcessDef where Id = ?", id);
				c.commit();
				sDefs.remove(id);
			}
			catch (SQLException e)
			{
				throw failure("remove " + id, e);
			}
		}
	}

	static void removeProcessDefAllVersions(String name)
	{
		for (String id : getVersionedIds(VERSION_ACTIVE | VERSION_INACTIVE | VERSION_RETIRED, name))
			removeProcessDef(id, true);
	}

	static void removeAll(int versionStates)
	{
		for (String id : getVersionedIds(versionStates, null))
			removeProcessDef(id, true);
	}

	static ProcessDef requireDef(String id)
	{
		ProcessDef def = getProcessDef(id);
		if (def == null)
			throw new IllegalArgumentException("Workflow engine: no process definition " + id);
		return def;
	}

	// ---- program interfaces

	static String importProgram(String xml, ErrorSink sink)
	{
		try
		{
			ProgramInterface pi = PwsDefinition.readProgram(xml);
			synchronized (LOCK)
			{
				try (Connection c = connect())
				{
					pi.id = UUID.randomUUID().toString();
					update(c, "delete from vgnPwsProgramInterface where InterfaceName = ? and ProcessId is null", pi.name);
					update(c, "insert into vgnPwsProgramInterface (Id, ProcessId, InterfaceName, State, Description, Documentation) values (?, ?, ?, ?, ?, ?)",
							pi.id, null, pi.name, VERSION_ACTIVE, pi.description, xml);
					c.commit();
					return pi.id;
				}
			}
		}
		catch (Exception e)
		{
			sink.add(new ImportError(1, e.getMessage(), e));
			return null;
		}
	}

	/** The program interface of that name: an imported program, or the task of a definition (category Manual). */
	static ProgramInterface getProgram(String name)
	{
		if (name == null)
			return null;
		try (Connection c = connect();
			PreparedStatement ps = prepare(c, "select Id, ProcessId, Documentation, Description from vgnPwsProgramInterface where InterfaceName = ?", name);
			ResultSet rs = ps.executeQuery())
		{
			if (!rs.next())
				return null;
			ProgramInterface pi;
			if (rs.getString(3) != null)
				pi = PwsDefinition.readProgram(rs.getString(3));
			else
			{
				pi = new ProgramInterface();
				pi.name = name;
				pi.category = "Manual";
			}
			pi.id = rs.getString(1).trim();
			pi.processId = rs.getString(2) == null ? null : rs.getString(2).trim();
			pi.description = rs.getString(4);
			return pi;
		}
		catch (Exception e)
		{
			throw failure("program " + name, e);
		}
	}

	static Collection<String> getProgramNames()
	{
		try (Connection c = connect())
		{
			return strings(c, "select InterfaceName from vgnPwsProgramInterface order by InterfaceName");
		}
		catch (SQLException e)
		{
			throw failure("program names", e);
		}
	}

	static void removeProgram(String id)
	{
		try (Connection c = connect())
		{
			update(c, "delete from vgnPwsProgramInterface where Id = ?", id);
			c.commit();
		}
		catch (SQLException e)
		{
			throw failure("remove program " + id, e);
		}
	}

	/** The ids of the EJB programs that run as that user (EJBServerUsername of their implementation). */
	static Collection<String> getEJBProgramIdsForUser(String userName)
	{
		List<String> ids = new ArrayList<String>();
		try (Connection c = connect();
			PreparedStatement ps = prepare(c, "select Id, Documentation from vgnPwsProgramInterface where Documentation is not null");
			ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
			{
				Element root = PwsDefinition.parse(rs.getString(2)).getDocumentElement();
				if ("EJBServiceDef".equals(root.getTagName()) && userName != null
						&& userName.equals(PwsDefinition.text(first(root, "EJBServerUsername"))))
					ids.add(rs.getString(1).trim());
			}
			return ids;
		}
		catch (Exception e)
		{
			throw failure("EJB programs of " + userName, e);
		}
	}

	static void changeEJBProgramCredentials(String id, String userName, String password)
	{
		synchronized (LOCK)
		{
			try (Connection c = connect())
			{
				List<String> xml = strings(c, "select Documentation from vgnPwsProgramInterface where Id = ?", id);
				if (xml.isEmpty() || xml.get(0) == null)
					throw new IllegalArgumentException("Workflow engine: no EJB program " + id);
				Document doc = PwsDefinition.parse(xml.get(0));
				setText(doc, "EJBServerUsername", userName);
				setText(doc, "EJBServerPassword", password);
				StringWriter w = new StringWriter();
				TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(w));
				update(c, "update vgnPwsProgramInterface set Documentation = ? where Id = ?", w.toString(), id);
				c.commit();
			}
			catch (Exception e)
			{
				throw failure("credentials of " + id, e);
			}
		}
	}

	private static Element first(Element root, String tag)
	{
		NodeList l = root.getElementsByTagName(tag);
		return l.getLength() == 0 ? null : (Element)l.item(0);
	}

	private static void setText(Document doc, String tag, String value)
	{
		Element e = first(doc.getDocumentElement(), tag);
		if (e == null)
		{
			e = doc.createElement(tag);
			doc.getDocumentElement().appendChild(e);
		}
		e.setTextContent(value);
	}

	// ---- instances

	/** A row of vgnPwsTaskInst: a process instance (TaskType 1) or an activity instance. */
	static final class Inst
	{
		String id;
		int type;
		int state;
		Date start;
		Date finish;
		Date timeout;
		Date effTimeout;
		String defId;
		String parent;
		String process;
		String rootProcess;
		String name;
		int priority;
		Properties properties;

		boolean isProcess() { return type == PwsDefinition.TYPE_PROCESS; }
	}

	private static final String INST_COLUMNS = "Id, TaskType, State, StartTime, FinishTime, TimeoutTime, EffTimeoutTime, ActivityDef, Parent, Process, RootProcess, InstanceName, Priority, Properties";

	static Inst findInst(String id)
	{
		try (Connection c = connect())
		{
			return findInst(c, id);
		}
		catch (SQLException e)
		{
			throw failure("instance " + id, e);
		}
	}

	static Inst requireInst(String id)
	{
		Inst i = findInst(id);
		if (i == null)
			throw new IllegalArgumentException("Workflow engine: no instance " + id);
		return i;
	}

	static Inst findInst(Connection c, String id) throws SQLException
	{
		List<Inst> l = insts(c, "select " + INST_COLUMNS + " from vgnPwsTaskInst where Id = ?", id);
		return l.isEmpty() ? null : l.get(0);
	}

	static List<Inst> insts(Connection c, String sql, Object... args) throws SQLException
	{
		List<Inst> l = new ArrayList<Inst>();
		try (PreparedStatement ps = prepare(c, sql, args); ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
			{
				Inst i = new Inst();
				i.id = trim(rs.getString(1));
				i.type = rs.getInt(2);
				i.state = rs.getInt(3);
				i.start = rs.getTimestamp(4);
				i.finish = rs.getTimestamp(5);
				i.timeout = rs.getTimestamp(6);
				i.effTimeout = rs.getTimestamp(7);
				i.defId = trim(rs.getString(8));
				i.parent = trim(rs.getString(9));
				i.process = trim(rs.getString(10));
				i.rootProcess = trim(rs.getString(11));
				i.name = rs.getString(12);
				i.priority = rs.getInt(13);
				i.properties = load(rs.getString(14));
				l.add(i);
			}
		}
		return l;
	}

	private static void insertInst(Connection c, Inst i) throws SQLException
	{
		update(c, "insert into vgnPwsTaskInst (Id, Valid, TaskType, State, StartTime, TimeoutTime, EffTimeoutTime, IncomingCount, ActivityDef, Parent, Process, InstanceName, Priority, RootProcess, AccumulatedRunTime, IsPaused, Properties) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				i.id, 1, i.type, i.state, ts(i.start), ts(i.timeout), ts(i.effTimeout), 0, i.defId, i.parent, i.process, i.name, i.priority, i.rootProcess, 0L, 0, store(i.properties));
	}

	private static void setState(Connection c, Inst i, int state) throws SQLException
	{
		int old = i.state;
		i.state = state;
		if (state == RUNNING && i.start == null)
			i.start = new Date();
		if (state == COMPLETED || state == DEAD)
			i.finish = new Date();
		update(c, "update vgnPwsTaskInst set State = ?, StartTime = ?, FinishTime = ?, IsPaused = ? where Id = ?",
				state, ts(i.start), ts(i.finish), state == PAUSED ? 1 : 0, i.id);
		if (old != state)
			stateEvent(c, i.isProcess() ? EVENT_PROCESS_STATE : EVENT_ACTIVITY_STATE, i.isProcess() ? i.id : i.process,
					i.isProcess() ? null : i.id, old, state);
	}

	static String createProcessInst(String defId, IDataContainer input, String instanceName, Properties properties)
	{
		return createProcessInst(defId, input, instanceName, properties, null, null);
	}

	private static String createProcessInst(String defId, IDataContainer input, String instanceName, Properties properties,
			Inst parentActivity, Connection outer)
	{
		ProcessDef def = requireDef(defId);
		if (def.versionState != VERSION_ACTIVE)
			throw new IllegalStateException("Workflow engine: definition " + defId + " (" + def.name + ") is not active");
		Inst p = new Inst();
		p.id = UUID.randomUUID().toString();
		p.type = PwsDefinition.TYPE_PROCESS;
		p.state = READY;
		p.defId = defId;
		p.process = p.id;
		p.parent = parentActivity == null ? null : parentActivity.id;
		p.rootProcess = parentActivity == null ? p.id : parentActivity.rootProcess;
		p.name = instanceName == null ? def.name : instanceName;
		p.priority = def.priority == null ? 0 : Integer.parseInt(def.priority.trim());
		p.properties = properties == null ? new Properties() : (Properties)properties.clone();
		if (def.limitMinutes != null)
			p.timeout = p.effTimeout = new Date(System.currentTimeMillis() + def.limitMinutes * 60000L);
		PwsDataContainer in = PwsDataContainer.copyOf(input);
		for (ParameterDef pd : def.inputs)
			if (!in.containsKey(pd.name) && pd.defaultValue != null)
				in.setValueAt(pd.name, pd.getDefaultValue());
		try
		{
			Connection c = outer != null ? outer : connect();
			try
			{
				insertInst(c, p);
				putData(c, p.id, 0, in);
				putData(c, p.id, 1, new PwsDataContainer());
				notifyAll(c, new CreateProcessNotificationEvent(EVENT_PROCESS_CREATED, p.id, new Date(),
						parentActivity == null ? null : findInst(c, parentActivity.process).defId,
						parentActivity == null ? null : parentActivity.process, parentActivity == null ? null : parentActivity.id));
				if (outer == null)
					c.commit();
			}
			finally
			{
				if (outer == null)
					c.close();
			}
		}
		catch (SQLException e)
		{
			throw failure("create process of " + defId, e);
		}
		return p.id;
	}

	/** Starts a created process: it runs, and its activities without incoming connectors start. */
	static void startProcessInst(String id)
	{
		synchronized (LOCK)
		{
			try (Connection c = connect())
			{
				startProcess(c, id);
				c.commit();
			}
			catch (SQLException e)
			{
				throw failure("start " + id, e);
			}
		}
	}

	private static void startProcess(Connection c, String id) throws SQLException
	{
		Inst p = findInst(c, id);
		if (p == null || !p.isProcess())
			throw new IllegalArgumentException("Workflow engine: no process instance " + id);
		if (p.state != READY)
			throw new IllegalStateException("Workflow engine: process " + id + " has been started (state " + p.state + ")");
		ProcessDef def = requireDef(p.defId);
		setState(c, p, RUNNING);
		for (ActivityDef ad : def.activities.values())
			if (def.incoming(ad.name).isEmpty())
				startActivity(c, p, def, ad, newActivity(c, p, ad));
		checkProcessEnd(c, id);
	}

	private static Inst newActivity(Connection c, Inst p, ActivityDef ad) throws SQLException
	{
		Inst a = new Inst();
		a.id = UUID.randomUUID().toString();
		a.type = ad.type;
		a.state = INACTIVE;
		a.defId = p.defId;
		a.parent = p.id;
		a.process = p.id;
		a.rootProcess = p.rootProcess;
		a.name = ad.name;
		a.priority = ad.priority == null ? p.priority : Integer.parseInt(ad.priority.trim());
		a.properties = new Properties();
		insertInst(c, a);
		return a;
	}

	/** Starts an activity: its inputs are computed; a task is offered, a subprocess started, an empty activity completes. */
	private static void startActivity(Connection c, Inst p, ProcessDef def, ActivityDef ad, Inst a) throws SQLException
	{
		PwsDataContainer in = new PwsDataContainer();
		PwsExpression.Resolver r = resolver(c, p);
		for (ParameterDef pd : ad.inputs)
		{
			Object v = pd.sourceFormula != null ? PwsExpression.evaluate(pd.sourceFormula, r)
					: pd.defaultValue != null ? PwsExpression.literal(pd.defaultValue) : null;
			PwsScalarValue sv = v instanceof IDataValue ? PwsScalarValue.of(value((IDataValue)v)) : PwsScalarValue.of(v);
			sv.setProperties(pd.properties.isEmpty() ? null : pd.properties);
			in.setValueAt(pd.name, sv);
		}
		// an input stored on the activity before its start (restart) takes the place of the computed values
		for (Map.Entry<String,IDataValue> e : getData(c, a.id, 0).asMap().entrySet())
			in.setValueAt(e.getKey(), e.getValue());
		putData(c, a.id, 0, in);
		putData(c, a.id, 1, new PwsDataContainer());
		if (ad.limitMinutes != null)
		{
			a.timeout = a.effTimeout = new Date(System.currentTimeMillis() + ad.limitMinutes * 60000L);
			update(c, "update vgnPwsTaskInst set TimeoutTime = ?, EffTimeoutTime = ? where Id = ?", ts(a.timeout), ts(a.effTimeout), a.id);
		}
		setState(c, a, READY);
		setState(c, a, RUNNING);
		if (ad.type == PwsDefinition.TYPE_EMPTY)
		{
			completeActivity(c, a);
			return;
		}
		if (ad.type == PwsDefinition.TYPE_SUBPROCESS)
		{
			ProcessDef sub = getProcessDef(ad.subprocess);
			if (sub == null)
				sub = getProcessDefByName(ad.subprocess);
			if (sub == null)
			{
				error(c, a, "No process definition " + ad.subprocess);
				return;
			}
			String child = createProcessInst(sub.id, in, sub.name, null, a, c);
			startProcess(c, child);
			return;
		}
		TaskDef td = def.tasks.get(ad.program);
		if (td == null)
		{
			// a program: its program host runs it once this operation has committed (runProgram)
			((Deferring)c).deferProgram(a.id);
			return;
		}
		createTask(c, p, a, td, in);
	}

	/**
	 * Runs a program activity: the executor that the setting &lt;programType&gt;ExecutorClass names
	 * (NewPWSActionMgr) runs the program's implementation with the activity's inputs; the outputs the
	 * activity declares are stored from the program's and the activity completes. A program that is
	 * missing, has no executor or fails pauses the activity with an error.
	 */
	static void runProgram(String activityId)
	{
		Inst a;
		ActivityDef ad;
		try
		{
			a = findInst(activityId);
			if (a == null || a.state != RUNNING)
				return;
			ad = requireDef(a.defId).activities.get(a.name);
		}
		catch (RuntimeException e)
		{
			log.warn("program activity " + activityId + " could not be read", e);
			return;
		}
		Map<String,Object> outputs = null;
		String fault = null;
		try
		{
			ProgramInterface pi = getProgram(ad.program);
			String executor = pi == null || pi.programType == null ? null : getValue(pi.programType + "ExecutorClass");
			if (executor == null || executor.length() == 0)
				throw new IllegalStateException("No program host runs program " + ad.program);
			Map<String,Object> inputs = new HashMap<String,Object>();
			for (Map.Entry<String,IDataValue> e : getData(activityId, 0).asMap().entrySet())
				inputs.put(e.getKey(), value(e.getValue()));
			outputs = ((IExecutor)newInstance(executor)).execute(pi.xml, inputs);
		}
		catch (Exception e)
		{
			log.warn("program " + ad.program + " of activity " + activityId + " failed", e);
			fault = "Program " + ad.program + " failed: " + e;
		}
		synchronized (LOCK)
		{
			try (Connection c = connect())
			{
				a = findInst(c, activityId);
				if (a == null || a.state != RUNNING)
					return;
				if (fault != null)
					error(c, a, fault);
				else
				{
					PwsDataContainer out = getData(c, a.id, 1);
					for (ParameterDef pd : ad.outputs)
						if (outputs.containsKey(pd.name))
							out.setValueAt(pd.name, PwsScalarValue.of(outputs.get(pd.name)));
					putData(c, a.id, 1, out);
					completeActivity(c, a);
					checkProcessEnd(c, a.process);
				}
				c.commit();
			}
			catch (SQLException | RuntimeException e)
			{
				log.warn("program activity " + activityId + " could not be completed", e);
			}
		}
	}

	private static void error(Connection c, Inst a, String message) throws SQLException
	{
		setState(c, a, PAUSED_ERROR);
		notifyAll(c, new NotificationEvent(EVENT_ACTIVITY_ERROR, a.process, a.id, null, null, message, null, new Date()));
	}

	/** A manual task: offered to the users its resources name (users, the users of groups and roles). */
	private static void createTask(Connection c, Inst p, Inst a, TaskDef td, PwsDataContainer in) throws SQLException
	{
		Set<String> users = new LinkedHashSet<String>();
		for (ResourceSpec rs : td.resources)
		{
			String name = rs.name;
			if (name == null && rs.propertyName != null)
			{
				IDataValue v = in.getValueAt(rs.propertyName);
				if (v == null)
					v = getData(c, p.id, 0).getValueAt(rs.propertyName);
				name = v == null ? null : v.getStringValue();
			}
			if (name == null || name.length() == 0)
				continue;
			if ("resource".equals(rs.kind))
				users.add(name);
			else
				users.addAll(members(rs.kind, name, rs.havingRole));
		}
		update(c, "insert into vgnPwsWfTask (TaskId, CreationDate, State, ResList, ServiceDefId, MethodDefName) values (?, ?, ?, ?, ?, ?)",
				a.id, new Timestamp(System.currentTimeMillis()), code(users.isEmpty() ? TaskState.UNASSIGNED : TaskState.UPFORGRABS),
				String.join("\n", users), p.defId, td.program);
		for (String user : users)
			update(c, "insert into vgnPwsWfTaskAssignment (TaskId, TaskResource, State, AssignmentDate, NotificationCount) values (?, ?, ?, ?, ?)",
					a.id, user, code(TaskAssignmentState.AVAILABLE), new Timestamp(System.currentTimeMillis()), 0);
		if (users.isEmpty())
			notifyAll(c, new NotificationEvent(EVENT_NO_RESOURCE, a.process, a.id, null, null, "No resource for task " + a.name, null, new Date()));
		ITaskNotifier notifier = sTaskNotifier;
		if (notifier != null)
			for (String user : users)
				((Deferring)c).defer(() -> notifier.notify(a.id, user));
	}

	/** The users of a group or role, read through the program's workflow adapters. */
	private static Collection<String> members(String kind, String name, String havingRole)
	{
		List<String> users = new ArrayList<String>();
		try
		{
			WfUserId[] ids;
			if ("role".equals(kind))
			{
				PWSWfRoleAdapter role = new PWSWfRoleAdapter();
				role.init(null, WfRoleId.getOne(new WfId(name)));
				ids = role.getUsers();
			}
			else
			{
				PWSWfGroupAdapter group = new PWSWfGroupAdapter();
				group.init(null, WfGroupId.getOne(new WfId(name)));
				ids = group.getUsers();
			}
			if (ids != null)
				for (WfUserId id : ids)
					users.add(id.getId());
			if (havingRole != null)
				users.retainAll(members("role", havingRole, null));
		}
		catch (Exception e)
		{
			log.warn("members of " + kind + " " + name + " not found", e);
		}
		return users;
	}

	/**
	 * Completes an activity: the connectors leaving it are followed. Whether its process has ended
	 * is checked by the caller once all routing is done (checkProcessEnd).
	 */
	static void completeActivity(Connection c, Inst a) throws SQLException
	{
		setState(c, a, COMPLETED);
		Inst p = findInst(c, a.process);
		ProcessDef def = requireDef(p.defId);
		follow(c, p, def, def.activities.get(a.name), a.id, true);
	}

	/**
	 * Follows the connectors leaving an activity. A connector without condition holds; a sequential
	 * split takes the first that holds. A dead activity (none of its connectors held) passes its
	 * connectors on as not holding, so joins further on do not wait for it.
	 */
	private static void follow(Connection c, Inst p, ProcessDef def, ActivityDef from, String fromId, boolean live) throws SQLException
	{
		PwsExpression.Resolver r = resolver(c, p);
		boolean taken = false;
		for (ConnectorDef cd : def.outgoing(from.name))
		{
			boolean holds = live && !(taken && "sequential".equals(from.splitMode))
					&& (cd.condition == null || PwsExpression.isTrue(PwsExpression.evaluate(cd.condition, r)));
			taken |= holds;
			ActivityDef toDef = def.activities.get(cd.to);
			List<Inst> waiting = insts(c, "select " + INST_COLUMNS + " from vgnPwsTaskInst where Process = ? and InstanceName = ? and State = ? and TaskType <> ?",
					p.id, cd.to, INACTIVE, PwsDefinition.TYPE_PROCESS);
			Inst to = waiting.isEmpty() ? newActivity(c, p, toDef) : waiting.get(0);
			update(c, "insert into vgnPwsConnectorInst (FromActivity, ToActivity, State, Valid, Definition) values (?, ?, ?, ?, ?)",
					fromId, to.id, holds ? 1 : 0, 1, p.id);
			int arrived = count(c, "select count(*) from vgnPwsConnectorInst where ToActivity = ?", to.id);
			int held = count(c, "select count(*) from vgnPwsConnectorInst where ToActivity = ? and State = 1", to.id);
			int incoming = def.incoming(cd.to).size();
			update(c, "update vgnPwsTaskInst set IncomingCount = ? where Id = ?", held, to.id);
			if (held > 0 && (!toDef.joinSynchronize || arrived >= incoming))
				startActivity(c, p, def, toDef, to);
			else if (held == 0 && arrived >= incoming)
			{
				setState(c, to, DEAD);
				follow(c, p, def, toDef, to.id, false);
			}
		}
	}

	/** A process ends when none of its activities is ready, running or paused: its outputs are computed and it completes. */
	private static void checkProcessEnd(Connection c, String processId) throws SQLException
	{
		Inst p = findInst(c, processId);
		if (p == null || p.state != RUNNING)
			return;
		int open = count(c, "select count(*) from vgnPwsTaskInst where Process = ? and TaskType <> ? and State in (?, ?, ?, ?)",
				processId, PwsDefinition.TYPE_PROCESS, READY, RUNNING, PAUSED, PAUSED_ERROR);
		if (open > 0)
			return;
		for (Inst left : insts(c, "select " + INST_COLUMNS + " from vgnPwsTaskInst where Process = ? and TaskType <> ? and State = ?",
				processId, PwsDefinition.TYPE_PROCESS, INACTIVE))
			setState(c, left, DEAD);
		ProcessDef def = requireDef(p.defId);
		PwsDataContainer out = getData(c, p.id, 1);
		PwsExpression.Resolver r = resolver(c, p);
		for (ParameterDef pd : def.outputs)
			if (pd.sourceFormula != null)
				out.setValueAt(pd.name, PwsScalarValue.of(PwsExpression.evaluate(pd.sourceFormula, r)));
		putData(c, p.id, 1, out);
		setState(c, p, COMPLETED);
		if (p.parent != null)
		{
			Inst parent = findInst(c, p.parent);
			if (parent != null && parent.state == RUNNING)
			{
				putData(c, parent.id, 1, out);
				completeActivity(c, parent);
				checkProcessEnd(c, parent.process);
			}
		}
	}

	/** Names in expressions: _Container.X is the process input X, Activity.X the output X of that activity's latest run, X a process input or output. */
	private static PwsExpression.Resolver resolver(final Connection c, final Inst p)
	{
		return new PwsExpression.Resolver()
		{
			public Object resolve(String name)
			{
				try
				{
					if (name.startsWith("_Container."))
						return value(getData(c, p.id, 0).getValueAt(name.substring("_Container.".length())));
					int dot = name.lastIndexOf('.');
					if (dot > 0)
					{
						List<String> ids = ids(c, "select Id from vgnPwsTaskInst where Process = ? and InstanceName = ? and State = ? and TaskType <> ? order by FinishTime desc",
								p.id, name.substring(0, dot), COMPLETED, PwsDefinition.TYPE_PROCESS);
						if (!ids.isEmpty())
							return value(getData(c, ids.get(0), 1).getValueAt(name.substring(dot + 1)));
					}
					PwsDataContainer in = getData(c, p.id, 0);
					return in.containsKey(name) ? value(in.getValueAt(name)) : value(getData(c, p.id, 1).getValueAt(name));
				}
				catch (SQLException e)
				{
					throw failure("value of " + name, e);
				}
			}
		};
	}

	static Object value(IDataValue v)
	{
		if (v == null)
			return null;
		if (v instanceof PwsScalarValue)
			return ((PwsScalarValue)v).getObject();
		return v.getStringValue();
	}

	// ---- process and activity operations

	static void pause(String id)
	{
		changeState(id, RUNNING, PAUSED);
	}

	static void resume(String id)
	{
		changeState(id, PAUSED, RUNNING);
	}

	private static void changeState(String id, int from, int to)
	{
		synchronized (LOCK)
		{
			try (Connection c = connect())
			{
				Inst i = findInst(c, id);
				if (i == null)
					throw new IllegalArgumentException("Workflow engine: no instance " + id);
				if (i.state != from)
					throw new IllegalStateException("Workflow engine: instance " + id + " is in state " + i.state + ", not " + from);
				setState(c, i, to);
				if (to == RUNNING && i.isProcess())
					checkProcessEnd(c, id);
				c.commit();
			}
			catch (SQLException e)
			{
				throw failure("state of " + id, e);
			}
		}
	}

	/** Moves on: a process or activity paused (or paused by an error) runs; a running activity completes. */
	static void proceed(String id)
	{
		synchronized (LOCK)
		{
			try (Connection c = connect())
			{
				Inst i = findInst(c, id);
				if (i == null)
					throw new IllegalArgumentException("Workflow engine: no instance " + id);
				if (i.state == PAUSED || i.state == PAUSED_ERROR)
					setState(c, i, RUNNING);
				else if (i.state == RUNNING && !i.isProcess())
				{
					update(c, "update vgnPwsWfTask set State = ? where TaskId = ?", code(TaskState.COMPLETED), id);
					completeActivity(c, i);
					checkProcessEnd(c, i.process);
				}
				else
					throw new IllegalStateException("Workflow engine: instance " + id + " cannot proceed in state " + i.state);
				if (i.isProcess())
					checkProcessEnd(c, id);
				c.commit();
			}
			catch (SQLException e)
			{
				throw failure("proceed " + id, e);
			}
		}
	}

	/** Ends a process or activity with its open parts; a terminated activity's process goes on. */
	static void terminate(String id, String reason)
	{
		synchronized (LOCK)
		{
			try (Connection c = connect())
			{
				Inst i = findInst(c, id);
				if (i == null)
					throw new IllegalArgumentException("Workflow engine: no instance " + id);
				terminate(c, i, reason);
				if (!i.isProcess())
					checkProcessEnd(c, i.process);
				c.commit();
			}
			catch (SQLException e)
			{
				throw failure("terminate " + id, e);
			}
		}
	}

	private static void terminate(Connection c, Inst i, String reason) throws SQLException
	{
		if (i.state == COMPLETED || i.state == DEAD)
			return;
		if (i.isProcess())
			for (Inst a : insts(c, "select " + INST_COLUMNS + " from vgnPwsTaskInst where Process = ? and TaskType <> ?", i.id, PwsDefinition.TYPE_PROCESS))
				terminate(c, a, reason);
		else
		{
			for (Inst child : insts(c, "select " + INST_COLUMNS + " from vgnPwsTaskInst where Parent = ? and TaskType = ?", i.id, PwsDefinition.TYPE_PROCESS))
				terminate(c, child, reason);
			update(c, "update vgnPwsWfTask set State = ? where TaskId = ?", code(TaskState.UNCOMPLETED), i.id);
			update(c, "update vgnPwsWfTaskAssignment set State = ? where TaskId = ?", code(TaskAssignmentState.DECLINED), i.id);
		}
		i.properties.setProperty("pws.terminationReason", reason == null ? "" : reason);
		update(c, "update vgnPwsTaskInst set Properties = ? where Id = ?", store(i.properties), i.id);
		setState(c, i, DEAD);
	}

	/** Runs a terminated or failed activity again, with the input given (or its old one). */
	static String restart(String id, IDataContainer input)
	{
		synchronized (LOCK)
		{
			try (Connection c = connect())
			{
				Inst old = findInst(c, id);
				if (old == null || old.isProcess())
					throw new IllegalArgumentException("Workflow engine: no activity instance " + id);
				Inst p = findInst(c, old.process);
				ProcessDef def = requireDef(p.defId);
				ActivityDef ad = def.activities.get(old.name);
				if (old.state == RUNNING || old.state == PAUSED_ERROR)
					terminate(c, old, "restart");
				if (p.state == COMPLETED || p.state == DEAD)
					throw new IllegalStateException("Workflow engine: process " + p.id + " has ended");
				Inst a = newActivity(c, p, ad);
				if (input != null)
					putData(c, a.id, 0, PwsDataContainer.copyOf(input));
				startActivity(c, p, def, ad, a);
				checkProcessEnd(c, p.id);
				c.commit();
				return a.id;
			}
			catch (SQLException e)
			{
				throw failure("restart " + id, e);
			}
		}
	}

	static void setTimeout(String id, Date timeout)
	{
		update("update vgnPwsTaskInst set TimeoutTime = ?, EffTimeoutTime = ? where Id = ?", ts(timeout), ts(timeout), id);
	}

	/** Sets the priority; propagated, also that of the instance's open activities (or of the activity's subprocesses). */
	static void setPriority(String id, int priority, boolean propagate)
	{
		update("update vgnPwsTaskInst set Priority = ? where Id = ?", priority, id);
		if (propagate)
		{
			update("update vgnPwsTaskInst set Priority = ? where (Process = ? or Parent = ?) and Id <> ? and State in (?, ?, ?, ?)",
					priority, id, id, id, INACTIVE, READY, RUNNING, PAUSED);
		}
	}

	static void setInstanceName(String id, String name)
	{
		update("update vgnPwsTaskInst set InstanceName = ? where Id = ? and TaskType = ?", name, id, PwsDefinition.TYPE_PROCESS);
	}

	static void setProperty(String id, String key, String value)
	{
		synchronized (LOCK)
		{
			Inst i = requireInst(id);
			if (value == null)
				i.properties.remove(key);
			else
				i.properties.setProperty(key, value);
			update("update vgnPwsTaskInst set Properties = ? where Id = ?", store(i.properties), id);
		}
	}

	/** Properties of an instance: those set on it, then those of its definition (the activity's, or the process's). */
	static Properties getProperties(String id, String[] keys)
	{
		Inst i = requireInst(id);
		Properties all = new Properties();
		ProcessDef def = getProcessDef(i.defId);
		if (def != null)
		{
			all.putAll(def.properties);
			if (!i.isProcess() && def.activities.containsKey(i.name))
				all.putAll(def.activities.get(i.name).properties);
		}
		all.putAll(i.properties);
		if (keys == null)
			return all;
		Properties some = new Properties();
		for (String k : keys)
			if (all.getProperty(k) != null)
				some.setProperty(k, all.getProperty(k));
		return some;
	}

	/** Removes an ended process instance with its activities and data; an open one only when forced. */
	static void removeInstance(String id, boolean force)
	{
		synchronized (LOCK)
		{
			try (Connection c = connect())
			{
				Inst p = findInst(c, id);
				if (p == null)
					throw new IllegalArgumentException("Workflow engine: no process instance " + id);
				if (p.state != COMPLETED && p.state != DEAD && !force)
					throw new IllegalStateException("Workflow engine: process " + id + " has not ended");
				removeInstanceRows(c, id);
				c.commit();
			}
			catch (SQLException e)
			{
				throw failure("remove " + id, e);
			}
		}
	}

	private static void removeInstanceRows(Connection c, String pid) throws SQLException
	{
		for (String child : ids(c, "select p.Id from vgnPwsTaskInst p, vgnPwsTaskInst a where p.Parent = a.Id and a.Process = ? and p.TaskType = ?", pid, PwsDefinition.TYPE_PROCESS))
			removeInstanceRows(c, child);
		update(c, "delete from vgnPwsWfTaskAssignment where TaskId in (select Id from vgnPwsTaskInst where Process = ?)", pid);
		update(c, "delete from vgnPwsWfTask where TaskId in (select Id from vgnPwsTaskInst where Process = ?)", pid);
		update(c, "delete from vgnPwsDataInst where Task in (select Id from vgnPwsTaskInst where Process = ?)", pid);
		update(c, "delete from vgnPwsConnectorInst where Definition = ?", pid);
		update(c, "delete from vgnPwsTaskInst where Process = ?", pid);
	}

	static List<String> getProcessInstIds(String defId)
	{
		try (Connection c = connect())
		{
			return ids(c, "select Id from vgnPwsTaskInst where TaskType = ? and ActivityDef = ? order by StartTime", PwsDefinition.TYPE_PROCESS, defId);
		}
		catch (SQLException e)
		{
			throw failure("instances of " + defId, e);
		}
	}

	static List<String> getChildActivityIds(String processId)
	{
		try (Connection c = connect())
		{
			return ids(c, "select Id from vgnPwsTaskInst where Process = ? and TaskType <> ? and State <> ? order by StartTime", processId, PwsDefinition.TYPE_PROCESS, INACTIVE);
		}
		catch (SQLException e)
		{
			throw failure("activities of " + processId, e);
		}
	}

	static String getChildProcessId(String activityId)
	{
		try (Connection c = connect())
		{
			List<String> l = ids(c, "select Id from vgnPwsTaskInst where Parent = ? and TaskType = ?", activityId, PwsDefinition.TYPE_PROCESS);
			return l.isEmpty() ? null : l.get(l.size() - 1);
		}
		catch (SQLException e)
		{
			throw failure("subprocess of " + activityId, e);
		}
	}

	// ---- process data

	static PwsDataContainer getData(String id, int direction)
	{
		try (Connection c = connect())
		{
			return getData(c, id, direction);
		}
		catch (SQLException e)
		{
			throw failure("data of " + id, e);
		}
	}

	static PwsDataContainer getData(Connection c, String id, int direction) throws SQLException
	{
		try (PreparedStatement ps = prepare(c, "select DataValue from vgnPwsDataInst where Task = ? and Definition = ?", id, direction == 0 ? "input" : "output");
			ResultSet rs = ps.executeQuery())
		{
			if (!rs.next() || rs.getBytes(1) == null)
				return new PwsDataContainer();
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(rs.getBytes(1))))
			{
				return (PwsDataContainer)in.readObject();
			}
			catch (IOException | ClassNotFoundException e)
			{
				throw new SQLException("The data of " + id + " cannot be read", e);
			}
		}
	}

	static void putData(Connection c, String id, int direction, PwsDataContainer data) throws SQLException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			out.writeObject(data);
		}
		catch (IOException e)
		{
			throw new SQLException("The data of " + id + " cannot be written", e);
		}
		String def = direction == 0 ? "input" : "output";
		if (update(c, "update vgnPwsDataInst set DataValue = ? where Task = ? and Definition = ?", bytes.toByteArray(), id, def) == 0)
			update(c, "insert into vgnPwsDataInst (Task, Definition, Direction, Type, DataValue) values (?, ?, ?, ?, ?)", id, def, direction, 0, bytes.toByteArray());
	}

	/** Stores values into an activity's output (a task's step elements from the user), telling the audit handlers what changed. */
	static void setOutputs(String activityId, Map<String,IDataValue> values)
	{
		synchronized (LOCK)
		{
			try (Connection c = connect())
			{
				Inst a = findInst(c, activityId);
				if (a == null || a.isProcess())
					throw new IllegalArgumentException("Workflow engine: no activity instance " + activityId);
				PwsDataContainer out = getData(c, activityId, 1);
				List<DataNotificationEvent.Item> items = new ArrayList<DataNotificationEvent.Item>();
				for (Map.Entry<String,IDataValue> e : values.entrySet())
				{
					DataNotificationEvent.Item item = new DataNotificationEvent.Item();
					item.m_paramName = e.getKey();
					item.m_paramDir = 1;
					IDataValue old = out.getValueAt(e.getKey());
					item.m_oldValue = old == null ? null : old.getStringValue();
					item.m_newValue = e.getValue() == null ? null : e.getValue().getStringValue();
					items.add(item);
					out.setValueAt(e.getKey(), e.getValue());
				}
				putData(c, activityId, 1, out);
				c.commit();
				notifyAll(new DataNotificationEvent(EVENT_DATA, a.process, activityId, new Date(), items));
			}
			catch (SQLException e)
			{
				throw failure("output of " + activityId, e);
			}
		}
	}

	// ---- tasks and assignments

	static String code(Enum<?> state)
	{
		return state.name().substring(0, 4);
	}

	static <E extends Enum<E>> E decode(Class<E> type, String code)
	{
		for (E e : type.getEnumConstants())
			if (code(e).equals(code == null ? null : code.trim()))
				return e;
		return null;
	}

	/** A task row: state, current resource, method; null when the activity has no task. */
	static String[] findTask(String taskId)
	{
		try (Connection c = connect();
			PreparedStatement ps = prepare(c, "select State, CurrentResource, MethodDefName from vgnPwsWfTask where TaskId = ?", taskId);
			ResultSet rs = ps.executeQuery())
		{
			return rs.next() ? new String[] {rs.getString(1), rs.getString(2), rs.getString(3)} : null;
		}
		catch (SQLException e)
		{
			throw failure("task " + taskId, e);
		}
	}

	static TaskAssignmentState getAssignmentState(String taskId, String resource)
	{
		try (Connection c = connect())
		{
			List<String> l = strings(c, "select State from vgnPwsWfTaskAssignment where TaskId = ? and TaskResource = ?", taskId, resource);
			return l.isEmpty() ? null : decode(TaskAssignmentState.class, l.get(0));
		}
		catch (SQLException e)
		{
			throw failure("assignment " + taskId + "/" + resource, e);
		}
	}

	/** Offers a task to a resource (again, when declined or completed); exclusive withdraws the others' offers. */
	static void assign(String taskId, String resource, boolean exclusive)
	{
		synchronized (LOCK)
		{
			try (Connection c = connect())
			{
				String[] task = requireOpenTask(c, taskId);
				if (exclusive)
					update(c, "update vgnPwsWfTaskAssignment set State = ? where TaskId = ? and TaskResource <> ? and State in (?, ?)",
							code(TaskAssignmentState.DECLINED), taskId, resource, code(TaskAssignmentState.AVAILABLE), code(TaskAssignmentState.ACCEPTED));
				if (update(c, "update vgnPwsWfTaskAssignment set State = ?, AssignmentDate = ? where TaskId = ? and TaskResource = ?",
						code(TaskAssignmentState.AVAILABLE), new Timestamp(System.currentTimeMillis()), taskId, resource) == 0)
					update(c, "insert into vgnPwsWfTaskAssignment (TaskId, TaskResource, State, AssignmentDate, NotificationCount) values (?, ?, ?, ?, ?)",
							taskId, resource, code(TaskAssignmentState.AVAILABLE), new Timestamp(System.currentTimeMillis()), 0);
				if (!code(TaskState.ASSIGNED).equals(task[0].trim()))
					update(c, "update vgnPwsWfTask set State = ? where TaskId = ?", code(TaskState.UPFORGRABS), taskId);
				ITaskNotifier notifier = sTaskNotifier;
				if (notifier != null)
					((Deferring)c).defer(() -> notifier.notify(taskId, resource));
				c.commit();
			}
			catch (SQLException e)
			{
				throw failure("assign " + taskId + " to " + resource, e);
			}
		}
	}

	private static String[] requireOpenTask(Connection c, String taskId) throws SQLException
	{
		List<String> l = strings(c, "select State from vgnPwsWfTask where TaskId = ?", taskId);
		if (l.isEmpty())
			throw new IllegalArgumentException("Workflow engine: no task " + taskId);
		TaskState s = decode(TaskState.class, l.get(0));
		if (s == TaskState.COMPLETED || s == TaskState.UNCOMPLETED)
			throw new IllegalStateException("Workflow engine: task " + taskId + " has ended");
		return new String[] {l.get(0)};
	}

	/**
	 * Accept: the resource takes the task (the others' offers are withdrawn). Decline: the offer is
	 * given back. Complete: the resource's task is done, and the activity with it.
	 */
	static void accept(String taskId, String resource)
	{
		assignmentStep(taskId, resource, TaskAssignmentState.ACCEPTED);
	}

	static void decline(String taskId, String resource)
	{
		assignmentStep(taskId, resource, TaskAssignmentState.DECLINED);
	}

	static void complete(String taskId, String resource)
	{
		assignmentStep(taskId, resource, TaskAssignmentState.COMPLETED);
	}

	private static void assignmentStep(String taskId, String resource, TaskAssignmentState to)
	{
		synchronized (LOCK)
		{
			try (Connection c = connect())
			{
				requireOpenTask(c, taskId);
				TaskAssignmentState from = decode(TaskAssignmentState.class,
						first(strings(c, "select State from vgnPwsWfTaskAssignment where TaskId = ? and TaskResource = ?", taskId, resource)));
				if (from != TaskAssignmentState.AVAILABLE && from != TaskAssignmentState.ACCEPTED)
					throw new IllegalStateException("Workflow engine: task " + taskId + " is not offered to " + resource);
				Inst a = findInst(c, taskId);
				update(c, "update vgnPwsWfTaskAssignment set State = ? where TaskId = ? and TaskResource = ?", code(to), taskId, resource);
				if (to == TaskAssignmentState.DECLINED)
				{
					boolean wasHolder = from == TaskAssignmentState.ACCEPTED;
					if (wasHolder)
						update(c, "update vgnPwsWfTask set State = ?, CurrentResource = ? where TaskId = ?", code(TaskState.UPFORGRABS), null, taskId);
					if (count(c, "select count(*) from vgnPwsWfTaskAssignment where TaskId = ? and State in (?, ?)", taskId,
							code(TaskAssignmentState.AVAILABLE), code(TaskAssignmentState.ACCEPTED)) == 0)
						update(c, "update vgnPwsWfTask set State = ? where TaskId = ?", code(TaskState.UNASSIGNED), taskId);
					c.commit();
					notifyAll(new NotificationEvent(EVENT_ASSIGNMENT_DECLINED, a.process, taskId, resource, null, null, null, new Date()));
					return;
				}
				update(c, "update vgnPwsWfTaskAssignment set State = ? where TaskId = ? and TaskResource <> ? and State in (?, ?)",
						code(TaskAssignmentState.DECLINED), taskId, resource, code(TaskAssignmentState.AVAILABLE), code(TaskAssignmentState.ACCEPTED));
				String previous = first(strings(c, "select CurrentResource from vgnPwsWfTask where TaskId = ?", taskId));
				update(c, "update vgnPwsWfTask set State = ?, CurrentResource = ? where TaskId = ?",
						code(to == TaskAssignmentState.COMPLETED ? TaskState.COMPLETED : TaskState.ASSIGNED), resource, taskId);
				if (from == TaskAssignmentState.AVAILABLE)
					notifyAll(c, new NotificationEvent(previous == null ? EVENT_ASSIGNMENT_ACCEPTED : EVENT_ASSIGNMENT_TRANSFERRED,
							a.process, taskId, resource, previous, null, null, new Date()));
				if (to == TaskAssignmentState.COMPLETED)
				{
					completeActivity(c, a);
					checkProcessEnd(c, a.process);
				}
				c.commit();
			}
			catch (SQLException e)
			{
				throw failure(to + " " + taskId + " by " + resource, e);
			}
		}
	}

	/** Hands a task from one resource to another: the old offer is declined, the new one accepted. */
	static void reassign(String taskId, String from, String to)
	{
		synchronized (LOCK)
		{
			try (Connection c = connect())
			{
				requireOpenTask(c, taskId);
				update(c, "update vgnPwsWfTaskAssignment set State = ? where TaskId = ? and TaskResource = ?", code(TaskAssignmentState.DECLINED), taskId, from);
				if (update(c, "update vgnPwsWfTaskAssignment set State = ?, AssignmentDate = ? where TaskId = ? and TaskResource = ?",
						code(TaskAssignmentState.ACCEPTED), new Timestamp(System.currentTimeMillis()), taskId, to) == 0)
					update(c, "insert into vgnPwsWfTaskAssignment (TaskId, TaskResource, State, AssignmentDate, NotificationCount) values (?, ?, ?, ?, ?)",
							taskId, to, code(TaskAssignmentState.ACCEPTED), new Timestamp(System.currentTimeMillis()), 0);
				update(c, "update vgnPwsWfTask set State = ?, CurrentResource = ? where TaskId = ?", code(TaskState.ASSIGNED), to, taskId);
				c.commit();
				Inst a = findInst(c, taskId);
				notifyAll(new NotificationEvent(EVENT_ASSIGNMENT_TRANSFERRED, a.process, taskId, to, from, null, null, new Date()));
			}
			catch (SQLException e)
			{
				throw failure("reassign " + taskId, e);
			}
		}
	}

	static List<String[]> findAssignments(String column, String value)
	{
		List<String[]> l = new ArrayList<String[]>();
		try (Connection c = connect();
			PreparedStatement ps = prepare(c, "select TaskId, TaskResource from vgnPwsWfTaskAssignment where "
					+ (column.equals("TaskId") ? "TaskId" : "TaskResource") + " = ? order by AssignmentDate", value);
			ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
				l.add(new String[] {rs.getString(1).trim(), rs.getString(2)});
			return l;
		}
		catch (SQLException e)
		{
			throw failure("assignments", e);
		}
	}

	/** What the console lists of an activity: its instance, process, task and definition properties. */
	static PWSActivityBundle bundle(Connection c, Inst a, String resource) throws SQLException
	{
		Inst p = findInst(c, a.process);
		ProcessDef def = getProcessDef(a.defId);
		ActivityDef ad = def == null ? null : def.activities.get(a.name);
		String[] task = null;
		try (PreparedStatement ps = prepare(c, "select State, CurrentResource from vgnPwsWfTask where TaskId = ?", a.id);
			ResultSet rs = ps.executeQuery())
		{
			if (rs.next())
				task = new String[] {rs.getString(1), rs.getString(2)};
		}
		int taskState = task == null ? -1 : decode(TaskState.class, task[0]).ordinal();
		return new PWSActivityBundle(a.process, p == null ? null : p.name, a.name, ad == null ? null : ad.description, a.type,
				task != null ? 1 : 0, a.priority, a.start, a.finish, a.timeout, a.effTimeout, a.id,
				task == null ? null : (task[1] != null ? task[1] : resource), taskState,
				ad == null ? new Properties() : (Properties)ad.properties.clone());
	}

	static PWSActivityBundle[] getActivityBundles(String processId)
	{
		try (Connection c = connect())
		{
			List<PWSActivityBundle> l = new ArrayList<PWSActivityBundle>();
			for (Inst a : insts(c, "select " + INST_COLUMNS + " from vgnPwsTaskInst where Process = ? and TaskType <> ? and State <> ? order by StartTime", processId, PwsDefinition.TYPE_PROCESS, INACTIVE))
				l.add(bundle(c, a, null));
			return l.toArray(new PWSActivityBundle[l.size()]);
		}
		catch (SQLException e)
		{
			throw failure("activities of " + processId, e);
		}
	}

	/** The open tasks offered to or taken by a resource. */
	static PWSActivityBundle[] getTaskBundles(String resource)
	{
		try (Connection c = connect())
		{
			List<PWSActivityBundle> l = new ArrayList<PWSActivityBundle>();
			for (String id : ids(c, "select TaskId from vgnPwsWfTaskAssignment where TaskResource = ? and State in (?, ?) order by AssignmentDate",
					resource, code(TaskAssignmentState.AVAILABLE), code(TaskAssignmentState.ACCEPTED)))
			{
				Inst a = findInst(c, id);
				if (a != null && a.state == RUNNING)
					l.add(bundle(c, a, resource));
			}
			return l.toArray(new PWSActivityBundle[l.size()]);
		}
		catch (SQLException e)
		{
			throw failure("tasks of " + resource, e);
		}
	}

	// ---- SQL helpers

	static PreparedStatement prepare(Connection c, String sql, Object... args) throws SQLException
	{
		PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; i < args.length; i++)
		{
			Object a = args[i];
			if (a == null)
				ps.setNull(i + 1, java.sql.Types.NULL);
			else if (a instanceof byte[])
				ps.setBytes(i + 1, (byte[])a);
			else
				ps.setObject(i + 1, a);
		}
		return ps;
	}

	static int update(Connection c, String sql, Object... args) throws SQLException
	{
		try (PreparedStatement ps = prepare(c, sql, args))
		{
			return ps.executeUpdate();
		}
	}

	private static void update(String sql, Object... args)
	{
		synchronized (LOCK)
		{
			try (Connection c = connect())
			{
				update(c, sql, args);
				c.commit();
			}
			catch (SQLException e)
			{
				throw failure("update", e);
			}
		}
	}

	static List<String> strings(Connection c, String sql, Object... args) throws SQLException
	{
		List<String> l = new ArrayList<String>();
		try (PreparedStatement ps = prepare(c, sql, args); ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
				l.add(rs.getString(1));
		}
		return l;
	}

	static List<String> ids(Connection c, String sql, Object... args) throws SQLException
	{
		List<String> l = strings(c, sql, args);
		for (int i = 0; i < l.size(); i++)
			l.set(i, trim(l.get(i)));
		return l;
	}

	private static int count(Connection c, String sql, Object... args) throws SQLException
	{
		return Integer.parseInt(strings(c, sql, args).get(0));
	}

	private static String first(List<String> l)
	{
		return l.isEmpty() ? null : l.get(0);
	}

	private static String trim(String s)
	{
		return s == null ? null : s.trim();
	}

	private static Timestamp ts(Date d)
	{
		return d == null ? null : new Timestamp(d.getTime());
	}

	static String store(Properties p)
	{
		if (p == null || p.isEmpty())
			return null;
		try
		{
			StringWriter w = new StringWriter();
			p.store(w, null);
			return w.toString();
		}
		catch (IOException e)
		{
			throw failure("properties", e);
		}
	}

	static Properties load(String s)
	{
		Properties p = new Properties();
		if (s != null)
		{
			try
			{
				p.load(new StringReader(s));
			}
			catch (IOException e)
			{
				throw failure("properties", e);
			}
		}
		return p;
	}

	/** An error or warning of an import, for the ErrorSink. */
	static final class ImportError implements IErrorObject, java.io.Serializable
	{
		private static final long serialVersionUID = 1L;
		private final int mLevel;
		private final String mMessage;
		private final Throwable mThrowable;

		ImportError(int level, String message, Throwable throwable)
		{
			mLevel = level;
			mMessage = message;
			mThrowable = throwable;
		}

		public int getErrorLevel() { return mLevel; }
		public String getMessage() { return mMessage; }
		public Throwable getThrowable() { return mThrowable; }
		public String toString() { return mMessage; }
	}
}

package com.garderen.as.server.event;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.EventAuditingComponent;
import com.garderen.as.server.persist.dao.EventRecorderDao;
import com.garderen.config.client.common.ConfigException;
import com.garderen.event.EventDataCollector;
import com.garderen.event.EventRecorder;
import com.garderen.event.EventRecorderFilter;
import com.garderen.event.RecordableEvent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.lang.StringUtils;

/**
 * Event recorder is responsible for recording events to the database.
 * 
 * <p>
 * <b>Enumerated Methods:</b>
 * 
 * <ul>
 * <li>{@link #clear()} - performs cleanup of internal resources
 * <li>{@link #enable(boolean)} - Enables or disables the event recorder
 * <li>{@link #getEventAuditors()} - returns the configured event auditors
 * <li>{@link #isEnabled()} - indicates whether the event recorder is enabled or
 * not
 * <li>{@link #record(RecordableEvent)} - records the given entity to the
 * database
 * <li>{@link #setCollector(String)} - sets the {@link EventDataCollector}
 * instance
 * <li>{@link #setFilter(String)} - sets the {@link EventRecorderFilter}
 * instance
 * </ul>
 * </p>
 * 
 */
public enum SystemEventRecorder implements EventRecorder {

	/**
	 * Singleton instance
	 */
	INSTANCE;

	/**
	 * Null means the auditor cache is not built yet. getEventAuditors builds it under a lock and
	 * clear resets it; volatile lets the unlocked check there see the latest reference.
	 */
	private volatile ConcurrentMap<String, IEventAuditor> cachedAuditors = null;
	private EventDataCollector collector;
	private boolean enabled = false;
	private EventRecorderFilter filter;

	private final ContextLogger logger = LoggingManager
			.getContextLogger(SystemEventRecorder.class);

	/**
	 * Default constructor
	 */
	SystemEventRecorder() {
		// This runs once, when the enum is first used. Auditing is enabled only if the component
		// is enabled and a collector can be built. The filter's result is not checked, so a bad
		// filter name leaves every event unfiltered. Any exception leaves the recorder disabled
		// rather than failing class initialization.
		try {
			EventAuditingComponent component = ConfigUtil
					.getEventAuditingComponent();
			if (null != component && component.isEnabled()) {
				if (setCollector(component.getCollector())) {
					setFilter(component.getFilter());
					enabled = true;
				} else {
					logger
							.error("A valid collector is required. Disabling event auditing.");
				}
			}
		} catch (Exception e) {
			logger.error("Unable to initialize event auditing", e);
		}
	}

	/**
	 * <p>
	 * Performs cleanup of any internal resources, such as caches.
	 * 
	 */
	public void clear() {
		if (null != cachedAuditors) {
			// The values are copied before the cache is dropped, so the next getEventAuditors
			// rebuilds it while these instances are cleaned up. One failing cleanup does not stop
			// the rest.
			IEventAuditor[] auditors = cachedAuditors.values().toArray(
					new IEventAuditor[cachedAuditors.size()]);
			// drop the cache so that it is rebuilt on next access
			cachedAuditors = null;

			for (IEventAuditor auditor : auditors) {
				try {
					auditor.cleanup();
				} catch (Exception e) {
					logger.error("Unable to cleanup auditor "
							+ auditor.getClass(), e);
				}
			}
		}
	}

	/**
	 * Creates new auditor and puts instance in cache
	 * 
	 * @param auditorName
	 *            Classname for auditor
	 * @return Auditor instance or null
	 */
	private IEventAuditor createAuditor(String auditorName) {
		IEventAuditor newAuditor = null;

		// Lookup is by trimmed name, so a name listed twice or with surrounding spaces yields one
		// auditor. This requires cachedAuditors to be set, which getEventAuditors does first.
		String auditorNameTrimmed = trimClassName(auditorName);
		if (null != auditorNameTrimmed) {
			try {
				newAuditor = cachedAuditors.get(auditorNameTrimmed);
				if (newAuditor == null) {
					Object newObject = createInstance(auditorNameTrimmed);
					// Classes that do not implement IEventAuditor are skipped without a log entry.
					if (newObject instanceof IEventAuditor) {
						newAuditor = (IEventAuditor) newObject;
						// The auditor is initialized before it is cached; if another thread cached
						// one first, that one is returned.
						newAuditor.initialize();

						IEventAuditor prevValue = cachedAuditors
								.putIfAbsent(auditorNameTrimmed, newAuditor);
						// if a previous value exists, then use them
						if (prevValue != null) {
							newAuditor = prevValue;
						}
					}
				}
			} catch (Exception e) {
				logger.error("Failed to load auditor: " + auditorNameTrimmed,
						e);
				// A failure, including one in initialize, leaves nothing cached for this name.
				newAuditor = null;
			}
		}
		return newAuditor;
	}

	/**
	 * Attempts to create the instance of the given class name
	 * 
	 * @param className
	 *            same name of the class to instantiate
	 * @return An instance of the specified class name or null
	 */
	private Object createInstance(String className) {
		Object instance = null;
		if (null != className) {
			try {
				// The class needs an accessible no-argument constructor; any failure is logged and
				// yields null.
				Class<?> c = Class.forName(className);
				instance = c.newInstance();
			} catch (Exception e) {
				logger.error("Failed to create an instance of class: "
						+ className, e);
			}
		}
		return instance;
	}

	/**
	 * Enables or disables the event recorder
	 * 
	 * @param enable
	 *            boolean indicating whether the event recorder is enabled or
	 *            not
	 */
	public void enable(boolean enable) {
		enabled = enable;
	}

	/**
	 * <p>
	 * Returns the configured event auditors or an empty collection.
	 * </p>
	 * 
	 * @return The configured auditors or an empty collection
	 */
	public Collection<IEventAuditor> getEventAuditors() {
		// A config read failure leaves an empty cache, which is kept until clear.
		ConcurrentMap<String, IEventAuditor> auditors = cachedAuditors;
		if (null == auditors) {
			synchronized (this) {
				auditors = cachedAuditors;
				if (null == auditors) {
					auditors = new ConcurrentHashMap<String, IEventAuditor>();
					cachedAuditors = auditors;
					List<String> auditorNames = Collections.emptyList();
					try {
						EventAuditingComponent component = ConfigUtil
								.getEventAuditingComponent();
						if (null != component) {
							auditorNames = component.getAuditors();
						}
					} catch (ConfigException e) {
						logger.error("Unable to retreive the event auditors", e);
					}
					for (String auditorName : auditorNames) {
						createAuditor(auditorName);
					}
				}
			}
		}
		// This returns a live view of the cache, not a copy.
		return auditors.values();
	}

	/**
	 * Indicates whether the event recorder is enabled or not
	 * 
	 * @return True if enabled
	 */
	@Override
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Records the given event to the database if it's not filtered.
	 * 
	 * @param event
	 *            An event to be recorded
	 */
	@Override
	public void record(RecordableEvent event) {
		// A disabled recorder writes nothing, and neither do filtered or null events.
		if (enabled && !skipEvent(event)) {
			try {
				// retrieve the event data and collect data attributes
				Map<String, Object> data = (null != collector ? event
						.getData(collector) : null);
				String targetType = (null == data ? null : collector
						.getTargetType(data));
				String operation = (null == data ? null : collector
						.getOperation(data));
				// Each row gets a new GUID and the current time. Failures are logged and
				// swallowed, so recording never throws to the caller.
				EventRecorderDao.insert(GUID.generateString(), event.getType(),
						event.getClass().getSimpleName(), event.getTarget(),
						targetType, operation, new Date(), data);
			} catch (Exception ex) {
				logger.error(
						"An attempt to record event failed: "
								+ ex.getMessage(), ex);
			}
		}
	}

	/**
	 * Attempts to set the collector to the object instance represented by the
	 * given class name
	 * 
	 * @param className
	 *            The class name of the collector
	 * @return true if the collector was instantiated successfully; otherwise
	 *         returns false
	 */
	public boolean setCollector(String className) {
		boolean success = false;
		// On failure the previous collector is kept and enabled is not changed.
		Object o = createInstance(trimClassName(className));
		if (o instanceof EventDataCollector) {
			collector = (EventDataCollector) o;
			success = true;
		}
		return success;
	}

	/**
	 * Attempts to set the filter to the object instance represented by the
	 * given class name
	 * 
	 * @param className
	 *            The class name of the filter
	 * @return true if the filter was instantiated successfully; otherwise
	 *         returns false
	 */
	private boolean setFilter(String className) {
		boolean success = false;
		Object o = createInstance(trimClassName(className));
		if (o instanceof EventRecorderFilter) {
			filter = (EventRecorderFilter) o;
			success = true;
		}
		return success;
	}

	/**
	 * Determines whether the given event should be skipped by this recorder or
	 * not. In other words, it detemines whether an event is filtered or not
	 * 
	 * @param event
	 *            A filterable event instance
	 * @return True if the event should be skipped
	 */
	private boolean skipEvent(RecordableEvent<?> event) {
		// A null event is always skipped; with no filter, nothing else is.
		return (null == event ? true : (null == filter ? false : filter
				.skipEvent(event)));
	}

	/**
	 * Removes leading and trailing spaces from the given class name
	 * 
	 * @param className
	 *            String representing the class name
	 * @return the given string without leading and trailing spaces or null if
	 *         the trimmed value is empty or a single comma
	 */
	private String trimClassName(String className) {
		// " a.B " gives "a.B", while null, "   " and " , " all give null.
		String trimmedClassName = null;
		if (StringUtils.isNotEmpty(className)) {
			String tempClassName = className.trim();
			if (StringUtils.isNotEmpty(tempClassName) && !tempClassName.equals(","))
				trimmedClassName = tempClassName;
		}
		return trimmedClassName;
	}
}

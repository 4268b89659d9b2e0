/*
 * Gives dynamic MBeans a JMX domain and name taken from a monitor path, registers them on one
 * shared MBean server, and caches MBeanInfo per language string. The monitor constructor splits
 * the path first, so subclasses should call registerWithMBeanServer afterwards. A name clash leads
 * to a retry under a suffixed id, and _registered tracks the outcome for deregistration.
 */
package com.garderen.monitor.mbean;

import com.garderen.monitor.MonitorUtils;
import com.garderen.monitor.VgnBaseEvent;
import com.garderen.monitor.framework.VgnMBeanInfo;

import java.util.Hashtable;

import javax.management.DynamicMBean;
import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

public abstract class VgnBaseMBean implements DynamicMBean {
	private static MBeanServer _mbeanServer = MonitorUtils.getMBeanServer();

	protected String _domain = "Domain";

	protected String _id = "Id";

	protected boolean _registered = false;

	private static final int MAX_SUFFIX_TRIES = 10;

	/**
	 * MBeanInfo cache keyed by language, with "" standing for a null language.
	 */
	private final Hashtable _storedMBeanInfo = new Hashtable();

	protected VgnBaseMBean() {
	}

	protected VgnBaseMBean(VgnBaseEvent monitor) {
		splitUpPath(monitor.getPath());
	}

	protected boolean registerWithMBeanServer() {
		String tmpId = _id;
		int suffixIndex = 0;
		while (!_registered) {
			try {
				_mbeanServer.registerMBean(this, new ObjectName(_domain + ":" + "name=" + tmpId));
				_registered = true;
				_id = tmpId;
			} catch (InstanceAlreadyExistsException iae) {
				// name already taken: retry with a digit appended to the id
				if (suffixIndex < MAX_SUFFIX_TRIES) {
					// Each suffix is added to the original id, not to the last attempt: "Cache"
					// clashes, so "Cache0" is tried, then "Cache1", through "Cache9"; after ten
					// clashes the loop breaks and returns false.
					tmpId = _id + (char) (suffixIndex + 48);
					++suffixIndex;
				} else {
					break;
				}
			} catch (Exception fe) {
				System.err.println("Monitor cannot be registered: " + _domain + "/" + _id);
				fe.printStackTrace();
				break;
			}
		}
		return _registered;
	}

	public boolean deregisterWithMBeanServer() {
		String tmpId = _id;
		if (_registered) {
			try {
				_mbeanServer.unregisterMBean(new ObjectName(_domain + ":" + "name=" + tmpId));
				_registered = false;
				_id = tmpId;
			} catch (InstanceNotFoundException nfe) {
				_registered = false;
			} catch (Exception fe) {
				System.err.println("Monitor cannot be deregistered: " + _domain + "/" + _id);
				fe.printStackTrace();
			}
		}
		return _registered;
	}

	/**
	 * "a/b/c" gives domain "a/b" and id "c"; "x" gives "x" for both; "a/" gives id "Unknown".
	 */
	private void splitUpPath(String path) {
		int index = path.lastIndexOf('/');
		if (index < 0) {
			_domain = path;
			_id = path;
			return;
		}
		_domain = path.substring(0, index);
		index += 1;
		if (index >= path.length()) {
			_id = "Unknown";
			return;
		}
		_id = path.substring(index);
	}

	public boolean isRegistered() {
		return _registered;
	}

	public String getDomain() {
		return _domain;
	}

	public String getId() {
		return _id;
	}

	public abstract VgnMBeanInfo getLocalizedMBeanInfo(String locale);

	protected VgnMBeanInfo getStoredMBeanInfo(String lang) {
		if (lang == null) {
			lang = "";
		}
		return (VgnMBeanInfo) _storedMBeanInfo.get(lang);
	}

	/**
	 * Null info is skipped because Hashtable rejects null values.
	 */
	protected void storeMBeanInfo(String lang, VgnMBeanInfo mbeanInfo) {
		if (mbeanInfo == null) {
			return;
		}
		if (lang == null) {
			lang = "";
		}
		_storedMBeanInfo.put(lang, mbeanInfo);
	}
}

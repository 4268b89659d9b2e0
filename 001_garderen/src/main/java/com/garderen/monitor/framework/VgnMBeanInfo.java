package com.garderen.monitor.framework;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanConstructorInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanOperationInfo;

/**
 * MBeanInfo of a monitor MBean that also carries the monitor's human friendly (localized) name,
 * which the monitor adaptor shows in place of the ObjectName.
 */
public class VgnMBeanInfo extends MBeanInfo {

	private final String _shortName;

	public VgnMBeanInfo(String className, String description, String shortName,
			MBeanAttributeInfo[] attributes, MBeanConstructorInfo[] constructors,
			MBeanOperationInfo[] operations, MBeanNotificationInfo[] notifications) {
		super(className, description, attributes, constructors, operations, notifications);
		_shortName = shortName;
	}

	public String getShortName() {
		return _shortName;
	}
}

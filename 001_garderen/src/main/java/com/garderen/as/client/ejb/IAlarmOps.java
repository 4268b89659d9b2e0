/*
 * Declares the alarm operations for issuing, listing, removing, expiring and checking Alarm
 * objects. Alarms can be removed one by one, all at once, or filtered by AlarmLevel, ObjectId or
 * AlarmSource. Every method declares only ApplicationException.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public interface IAlarmOps extends IOps {

	public final static String MAPPED_NAME = "AlarmOps";
	
	public void issue(Alarm alarm) throws ApplicationException;

	public Alarm[] findAll() throws ApplicationException;

	/**
	 * A locale string is mapped to an AlarmLevel.
	 */
	public AlarmLevel getLevel(String locale) throws ApplicationException;

	public void remove(Alarm alarm) throws ApplicationException;

	public void removeAll() throws ApplicationException;

	public void removeByLevel(AlarmLevel level) throws ApplicationException;
	
	public void removeByObject(ObjectId object) throws ApplicationException;

	public void removeBySource(AlarmSource source) throws ApplicationException;
	
	/**
	 * expire is overloaded on the key to match: an AlarmSource or an ObjectId, each with a Date.
	 */
	public void expire(AlarmSource source, Date date) throws ApplicationException;
	
	public void expire(ObjectId object, Date date) throws ApplicationException;
	
	public boolean exists(Alarm alarm) throws ApplicationException;
	
    /**
     * Interface fields are implicitly public; the server class is named as a string, so this
     * interface has no compile-time link to it.
     */
    static final String AS_OPS_LOGIC_LOCAL ="com.garderen.as.server.logic.alarm.AlarmOpsLogic";

}

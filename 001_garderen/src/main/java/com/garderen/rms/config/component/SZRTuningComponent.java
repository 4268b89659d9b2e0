/*
 * Reads the tuning settings attached to a sessionizer node and leads on to its cache and debug
 * components. Each getter fetches one named variable with getVariableValue. Flags are converted
 * with ConversionHelper.toBoolean, and numbers with ConversionHelper.toInteger together with an
 * id/name path. The owning node is reached through the parent id. This mirrors
 * SZRNodeComponent.getSZRTuningComponent, which finds this component as the single physically
 * included child of its type. Nothing is cached, so values are read from the configuration space
 * on every call.
 */
package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.message.SZRTuningMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.util.MsgObject;

/**
 * SZRTuningComponent is a model class used to get the configuration
 * information of a SZR Tuning processing node.
 *
 */
public class SZRTuningComponent extends ConfigComponent
{
	/**
	 * TYPE_STR is both the type given to the superclass and the type SZRNodeComponent searches its
	 * included children for, so changing it would also change what that lookup finds.
	 */
	public static final String ROOT_STR     = "caszrtuning";
	public static final String TYPE_STR     = "caservices.caszrtuning";
	public static final String GUID_STR     = "{56452BFB-0CDF-4907-A2D3-D05EDC635D9A}";
	public static final String BASIC_TEMPLATE = "/com/garderen/rms/config/template/caszrtuning_cfg.xml";
	public static final String VARDESC   = "com/garderen/rms/config/vardesc/SZRTuningCfgVar";

	// Variable name definitions
	public static final String LOG_ANCIENT_EVENTS = "LOG_ANCIENT_EVENTS";
	public static final String LOG_BAD_EVENTS = "LOG_BAD_EVENTS";
	public static final String LOG_FILE_INFO = "LOG_FILE_INFO";
	public static final String RS_QUEUE_MIN = "RS_QUEUE_MIN";
	public static final String RS_QUEUE_MAX = "RS_QUEUE_MAX";
	public static final String SE_QUEUE_MIN = "SE_QUEUE_MIN";
	public static final String SE_QUEUE_MAX = "SE_QUEUE_MAX";
	public static final String DB_LOAD_TIME = "DB_LOAD_TIME";
	public static final String NUM_EVENT_MANAGERS = "NUM_EVENT_MANAGERS";
	public static final String NUM_SESSION_FINALIZERS = "NUM_SESSION_FINALIZERS";
	public static final String PARALLEL_DB_LOADS = "PARALLEL_DB_LOADS";
	public static final String READ_BUFFER_SIZE = "READ_BUFFER_SIZE";


	/**
	 * Construct an instance of a SZRTuningComponent.
	 */
	public SZRTuningComponent(String configId, IConfigSpaceCS cfgSpace)
	{
		super(configId, TYPE_STR, cfgSpace);
	}

	//
	// ConfigComponent methods
	//

	public MsgObject getLabelMsgObj(  ) throws ConfigException
	{
		return SZRTuningMsg.getMsgObject(getClass().getClassLoader(),
			"1");
	}

	//
	// Java methods
	//

	public boolean getLogAncientEvents() throws ConfigException
	{
		// Boolean settings pass only the raw text to the converter; no id path is supplied.
		return ConversionHelper.toBoolean(getVariableValue(LOG_ANCIENT_EVENTS));
	}

	public boolean getLogBadEvents() throws ConfigException
	{
		return ConversionHelper.toBoolean(getVariableValue(LOG_BAD_EVENTS));
	}

	public boolean getLogFileInfo() throws ConfigException
	{
		return ConversionHelper.toBoolean(getVariableValue(LOG_FILE_INFO));
	}

	public int getRSQueueMin() throws ConfigException
	{
		// Each queue bound is read on its own and the minimum and maximum are not compared here;
		// the converter receives a path such as tune1/RS_QUEUE_MIN for id tune1.
		return ConversionHelper.toInteger(getVariableValue(RS_QUEUE_MIN),
			getConfigId() + "/" + RS_QUEUE_MIN);
	}

	public int getRSQueueMax() throws ConfigException
	{
		return ConversionHelper.toInteger(getVariableValue(RS_QUEUE_MAX),
			getConfigId() + "/" + RS_QUEUE_MAX);
	}

	public int getSEQueueMin() throws ConfigException
	{
		return ConversionHelper.toInteger(getVariableValue(SE_QUEUE_MIN),
			getConfigId() + "/" + SE_QUEUE_MIN);
	}

	public int getSEQueueMax() throws ConfigException
	{
		return ConversionHelper.toInteger(getVariableValue(SE_QUEUE_MAX),
			getConfigId() + "/" + SE_QUEUE_MAX);
	}

	public int getDBLoadTime() throws ConfigException
	{
		return ConversionHelper.toInteger(getVariableValue(DB_LOAD_TIME),
			getConfigId() + "/" + DB_LOAD_TIME);
	}

	public int getNumEventManagers() throws ConfigException
	{
		return ConversionHelper.toInteger(getVariableValue(NUM_EVENT_MANAGERS),
			getConfigId() + "/" + NUM_EVENT_MANAGERS);
	}

	public int getNumSessionFinalizers()  throws ConfigException
	{
		// Same id/name path pattern as the other integer settings; for example, id tune1 gives
		// tune1/NUM_SESSION_FINALIZERS.
		return ConversionHelper.toInteger(
			getVariableValue(NUM_SESSION_FINALIZERS),
			getConfigId() + "/" + NUM_SESSION_FINALIZERS);
	}

	public boolean getParallelDBLoads() throws ConfigException
	{
		return ConversionHelper.toBoolean(getVariableValue(PARALLEL_DB_LOADS));
	}

	public int getReadBufferSize() throws ConfigException
	{
		return ConversionHelper.toInteger(getVariableValue(READ_BUFFER_SIZE),
			getConfigId() + "/" + READ_BUFFER_SIZE);
	}



	//
	// Child Component methods
	//

	public SZRNodeComponent getSZRNodeComponent() throws ConfigException
	{
		// Built from the parent id, so this component is assumed to sit directly inside its
		// sessionizer node.
		return new SZRNodeComponent(getParentId(), getIConfigSpace());
	}


	public SZRCacheComponent getSZRCacheComponent() throws ConfigException
	{
		// Uses a literal type string instead of a class constant. Exactly one physically included
		// cache component is required; otherwise a ConfigException with message "1" names the
		// type.
		final String type = "caservices.caszrcache";
		String ids[] = getPhysicallyIncludedComponentIds(type);

		if ( ids.length != 1 )
		{
			throw new ConfigException(ExceptionMsg.getMsgObject(
				getClass().getClassLoader(),
				"1",
				type));
		}

		return new SZRCacheComponent(ids[0], getIConfigSpace());
	}

	public SZRDebugComponent getSZRDebugComponent() throws ConfigException
	{
		// Applies the same exactly-one rule as the cache lookup, here to debug components.
		final String type = "caservices.caszrdebug";
		String ids[] = getPhysicallyIncludedComponentIds(type);

		if ( ids.length != 1 )
		{
			throw new ConfigException(ExceptionMsg.getMsgObject(
				getClass().getClassLoader(),
				"1",
				type));
		}

		return new SZRDebugComponent(ids[0], getIConfigSpace());
	}


}

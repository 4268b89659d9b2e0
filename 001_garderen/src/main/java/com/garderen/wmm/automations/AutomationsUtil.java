/*
 * Loads the media automation configuration and hands it out in simpler forms, and supplies helpers
 * for image transformation. getMediaAutomationConfig is the one loading path, and both
 * listAutomations and getAutomationData call it. So each call re-reads the configuration resource
 * and the XSD file, and a null config means no automation data is configured.
 * getImageTransformationProviderImpl creates a provider class by name, and
 * getTransformationWorkingDir resolves the transformation directory and creates it if needed.
 */
package com.garderen.wmm.automations;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.SystemProperties;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;
import com.garderen.wmm.WMMMsg;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class AutomationsUtil 
{
	private static final ContextLogger log = LoggingManager.getContextLogger(AutomationsUtil.class);

	/**
	 * Returns one map per automation, or an empty list when no configuration exists. With
	 * mediaCTDName "Image" only automations whose target type equals "Image" are kept, while an
	 * empty name keeps all of them.
	 */
	public static List<Map<String, Object>> listAutomations(String mediaCTDName) 
			throws IOException, SAXException, ParserConfigurationException, ConfigException, ApplicationException 
	{
		List<Map<String, Object>> automationDataList = new ArrayList<Map<String, Object>>();
		MediaAutomationConfig config = getMediaAutomationConfig();
		if (config == null) 
		{
			return automationDataList;
		}
		if (config.getAutomationsList() != null)
		{
			for (MediaAutomationConfig.Automation mediaAutomation : config.getAutomationsList())
			{
				if (!StringUtil.isEmpty(mediaCTDName) && !StringUtil.equals(mediaCTDName, mediaAutomation.getTargetType()))
				{
					continue;
				}
				Map<String, Object> automationDataMap = new HashMap<String, Object>();
				automationDataMap.put(AutomationConstants.AUTOMATION_ID, mediaAutomation.getId());
				automationDataMap.put(AutomationConstants.AUTOMATION_NAME, mediaAutomation.getName());
				automationDataMap.put(AutomationConstants.AUTOMATION_TYPE, mediaAutomation.getType());
				automationDataMap.put(AutomationConstants.AUTOMATION_TARGET_TYPE, mediaAutomation.getTargetType());
				automationDataMap.put(AutomationConstants.AUTOMATION_DESCRIPTION, mediaAutomation.getDescription());
				// Format lists are added only when non-empty, so callers must treat a missing key
				// as an automation with no formats.
				if (mediaAutomation.getCreateFormatList() != null && !mediaAutomation.getCreateFormatList().isEmpty()){
					automationDataMap.put(AutomationConstants.AUTOMATION_CREATE_FORMAT, mediaAutomation.getCreateFormatList());
				}
				if(mediaAutomation.getEncodeFormatList() != null && !mediaAutomation.getEncodeFormatList().isEmpty()){
					automationDataMap.put(AutomationConstants.AUTOMATION_ENCODE_FORMAT, mediaAutomation.getEncodeFormatList());
				}
				automationDataList.add(automationDataMap);
			}
		}
		return automationDataList;
	}

	public static String getAutomationData() 
			throws ConfigException, ValidationException, ApplicationException 
			{
		MediaAutomationConfig config = getMediaAutomationConfig();
		// Null means there is no configuration resource or its data is empty; otherwise the
		// config's own toString output is returned.
		return (config == null) ? null : config.toString();
	}

	public static MediaAutomationConfig getMediaAutomationConfig() throws ApplicationException 
	{
		MediaAutomationConfig config = null;
		try {
			GenericResourceComponent rc = (GenericResourceComponent) ConfigUtil
					.getASComponent().getCDSComponent()
					.getResource(GenericResourceComponent.NODE_NAME, AutomationConstants.MEDIA_AUTOMATIONS_NAME);
			// The XSD is opened before the resource is checked, so a missing schema file fails the
			// call even when no automation data is configured.
			FileReader xsdReader = new FileReader(new StringBuilder()
							.append(new SystemProperties().getXmlSchemasDir()).append("/")
							.append(AutomationConstants.AUTOMATION_CONFIG_XSD_FILENAME)
							.toString());
			InputSource configXsd = new InputSource(xsdReader);
			try
			{
				// With no resource or empty data, config stays null and the method returns null
				// instead of throwing.
				if ((rc != null) && (!StringUtil.isEmpty(rc.getData())))
				{
					config = new MediaAutomationConfig(configXsd, rc.getData());
				}
			}
			finally
			{
				// The reader is closed even when building the config throws. A failed close is
				// only logged at debug level, so the original outcome still propagates.
				try
				{
					xsdReader.close();
				}
				catch (IOException ioe)
				{
					if (log.isDebugEnabled())
					{
						log.debug("Unable to close automation config XSD reader", ioe);
					}
				}
			}

			if (log.isDebugEnabled()) 
			{
				log.debug("Retrieved MediaAutomationConfig is " + config);
			}

		} catch (FileNotFoundException fnfe) 
		{
			if (log.isErrorEnabled()) 
			{
				log.error("getMediaAutomationConfig() exception", fnfe);
			}
			// Each failure type here is wrapped the same way, with the
			// AUTOMATIONS_CONFIG_VALIDATION message, the MGD_OBJ_PRE_CREATE_ERROR code and the
			// original exception as cause, so callers see only ApplicationException.
			MsgObject errorMo = WMMMsg.getMsgObject(WMMMsg.AUTOMATIONS_CONFIG_VALIDATION);
			throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR,
					AutomationsUtil.class, errorMo, fnfe);
		} catch (ValidationException ve) 
		{
			if (log.isErrorEnabled()) 
			{
				log.error("getMediaAutomationConfig() exception", ve);
			}
			MsgObject errorMo = WMMMsg.getMsgObject(WMMMsg.AUTOMATIONS_CONFIG_VALIDATION);
			throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR,
					AutomationsUtil.class, errorMo, ve);
		} catch (ConfigException ce) 
		{
			if (log.isErrorEnabled()) 
			{
				log.error("getMediaAutomationConfig() exception", ce);
			}
			MsgObject errorMo = WMMMsg.getMsgObject(WMMMsg.AUTOMATIONS_CONFIG_VALIDATION);
			throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR,
					AutomationsUtil.class, errorMo, ce);
		}
		return config;
	}

	public static IImageTransformationProvider getImageTransformationProviderImpl(String implClass) throws ValidationException 
	{
		if (log.isDebugEnabled()) 
		{
			log.debug("Instantiating the class for ImageTransformationProvider: " + implClass);
		}
		// An empty name falls back to ImageTransformationProviderImpl, so callers may pass a
		// configuration value that was never set.
		if (StringUtil.isEmpty(implClass))
		{
			implClass = ImageTransformationProviderImpl.class.getName();

			if (log.isDebugEnabled()) 
			{
				log.debug("Provided class name is empty, using default implementation: " + implClass);
			}
		}
		// ReflectionUtil creates the class by name and is also given the interface type; the cast
		// needs the result to implement IImageTransformationProvider.
		return (IImageTransformationProvider) ReflectionUtil.newInstance(
				implClass, IImageTransformationProvider.class);
	}

	public static String getTransformationWorkingDir() 
			throws ApplicationException 
			{
		// For example, a working dir of /opt/app gives /opt/app/working/transformer before
		// normalization.
		String transformationWorkingDir = new StringBuilder()
				.append(new SystemProperties().getWorkingDir()).append("/")
				.append("working").append("/").append("transformer").toString();
		Matcher m = Pattern.compile("^\\\\").matcher(transformationWorkingDir);
		// Paths starting with a backslash skip Path.normalize and are used exactly as built.
		boolean isUNCPath = m.find();
		if (!isUNCPath) 
		{
			transformationWorkingDir = Path.normalize(transformationWorkingDir);
		}
		File file = new File(transformationWorkingDir);
		// A plain file at this path also takes this branch, and mkdir then returns false for it.
		if (!file.exists() || !file.isDirectory())
		{
			if (log.isDebugEnabled()) 
			{
				log.debug("Creating Transformation Working Directory " + transformationWorkingDir);
			}
			// mkdir creates only the last path component, so it also returns false when the
			// working parent directory does not exist yet, which leads to the exception below.
			boolean bCreated = file.mkdir();
			if (!bCreated)
			{
				if(log.isErrorEnabled()) 
				{
					log.error("Unable to create the Automation Transformations working directory " + transformationWorkingDir);
				}
				MsgObject errorMo = WMMMsg.getMsgObject(WMMMsg.AUTOMATIONS_FAILED_CREATE_TRANSFORMER_FOLDER, transformationWorkingDir);
				throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR,
						AutomationsUtil.class, errorMo);
			}
		}
		// When the method returns, the directory either already existed or was just created.
		return transformationWorkingDir;
	}
}

package com.garderen.ext.templating.servlet;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * Config util servlet. used to initialize the config system from a single
 * file called vgncfg.properties
 */
public class ConfigUtilServlet extends HttpServlet {
	private static final ContextLogger logger = LoggingManager.getContextLogger(ConfigUtilServlet.class);
	public static final String FILENAME="vgncfg.properties";
	public static final String CONFIG_FILE="vignette.as.configFile";
	public static final String CONFIG_ID="vignette.as.configId";
	public ConfigUtilServlet() {

	}

	@Override
	public void init() throws ServletException {
		super.init();
		// The file is looked up in the directory named by the com.garderen.workingDir system
		// property.
		String configSettingsBaseName = System.getProperty("com.garderen.workingDir")
				+ File.separator + FILENAME;
		if (logger.isDebugEnabled()) {
			logger.debug(SysUtil.getMessage("188"));
		}
		initialize(configSettingsBaseName);
	}

	/**
	 * Initialize the config util subsystem with the contents in the vgncfg.properties
	 * file in the engine directory
	 */
	private void initialize(String configSettings) throws ServletException {
		// The returned Properties is never null, but it is empty when the file could not be read.
		Properties myConfigProperties = getAllProperties(configSettings);
		try {
			// Only the config file and config id entries are read from the properties file.
			ConfigUtil.initialize(myConfigProperties.getProperty(CONFIG_FILE),
					myConfigProperties.getProperty(CONFIG_ID));
		} catch (ConfigException ce) {
			// A ConfigException fails servlet initialisation, with the cause's message appended to
			// the localized text.
			throw new ServletException(SysUtil.getMessage("173") + ce.getMessage());
		}
		return;
	}

	/**
	 * return all properties in the file passed to this method
	 * 
	 * @param fileName
	 *            file that contains the property
	 * @return Properties loaded based on the file name passed
	 */
	private Properties getAllProperties(String fileName) {
		Properties configProps = new Properties();
		try (FileInputStream in = new FileInputStream(fileName)) {
			configProps.load(in);
			if (logger.isDebugEnabled()) {
				logger.debug("Successfully opened properties file");
			}
		} catch (Exception ex) {
			logger.error(SysUtil.getMessage("189") + ex.getMessage());
		}

		return configProps;
	}
}

package com.garderen.as.install.console;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.InstallMsg;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;

/**
 * The ConsoleInit class runs the console initialization classes against the
 * CMS.
 */
public class ConsoleInit extends InstallInit {
	/**
	 * The array of initialization classes run on a full initialization.
	 */
	private static final Class[] INIT_CLASS_LIST = { CapabilitiesInit.class, RolesInit.class, RecordSourceInit.class, ObjectTypeInit.class,
			WorkflowInit.class, ContentTypesInit.class, ObjectLabelInit.class, TaxonomyInit.class, ContainerBasedSecurityInit.class,
			ThumbnailsInit.class, ContentTypeCapabilitiesInit.class, AsLocaleInit.class, VgnExtInit.class, VgnWMMInit.class };

	/**
	 * The reinit list is the init list without WorkflowInit and TaxonomyInit, in the same relative
	 * order. Reinit runs with overRide false.
	 */
	private static final Class[] REINIT_CLASS_LIST = { CapabilitiesInit.class, RolesInit.class, RecordSourceInit.class, ObjectTypeInit.class,
			ContentTypesInit.class, ObjectLabelInit.class, ContainerBasedSecurityInit.class, ThumbnailsInit.class,
			ContentTypeCapabilitiesInit.class, AsLocaleInit.class, VgnExtInit.class, VgnWMMInit.class };

	private ConsoleInit() {
		setLogger(LoggingManager.getContextLogger(ConsoleInit.class.getName()));
	}

	/**
	 * Runs each of the given initialization classes in order.
	 * 
	 * @param clsList
	 *            The initialization classes to run.
	 * @param overRide
	 *            Whether existing data is overwritten.
	 * @param props
	 *            Component holding the CMS authentication parameters.
	 */
	private static void process(Class[] clsList, boolean overRide, AppSvcsComponent props) throws ConfigException {

		// Logs in once. Every class then gets the CMS held by ConfigUtil, which is read after the
		// reset below.
		CMS cms = getCMS(props.getCDSComponent().getCMSComponent().getAuthnBundle());
		ConfigUtil.setCMS(cms);

		// In external mode the standalone flags are cleared and the context is reset before any
		// class runs.
		if (ConfigUtil.StandaloneMode.isExternalMode())
			// reset any/all 'internal' standalone modes
			{
				ConfigUtil.clearAllStandaloneModes();
				// force a reset of the context
				ConfigUtil.reset();
			}
		int i = 0;

		// The classes run strictly in list order. The counter advances only after a success, and
		// the first failure throws, so the later classes are skipped.
		while (i < clsList.length) {
			String className = clsList[i].getName();
			logInfo(InstallMsg.getMsgObject(InstallMsg.TXT_MSG_PROCESSING, className));
			try {
				// Each class needs a public no-argument constructor and must implement
				// IConsoleInit. Otherwise the run stops here with INVALID_STATE.
				IConsoleInit init = (IConsoleInit) clsList[i].newInstance();
				init.init(ConfigUtil.getCMS(), overRide, props);
				i++;
			} catch (Exception ex) {
				throw new ConfigException(ConfigErrorCode.INVALID_STATE, InstallMsg.getMsgObject(InstallMsg.ERR_FAILED_TO_PROCESS, className)
						.localize(), ex);
			}
		}
	}

	public static void init(AppSvcsComponent props) throws ConfigException {
		process(INIT_CLASS_LIST, true, props);
	}

	public static void reinit(AppSvcsComponent props) throws ConfigException {
		process(REINIT_CLASS_LIST, false, props);
	}

}

/*
 * Drives the console install by instantiating each listed init class by reflection and calling its
 * init with a shared CMS, the overwrite flag and the component. init runs the full list with
 * overwrite true; reinit runs a shorter list with overwrite false. Before the loop, a CMS built
 * from the component's authentication bundle is stored in ConfigUtil, and each step receives it
 * back through ConfigUtil.getCMS. The first step that fails stops the run, and the steps after it
 * do not execute.
 */
package com.garderen.as.install.console;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.InstallMsg;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.util.MsgObject;

/**
 * This class initializes the CMS with all of the basic default install data for Vignette
 * Applications Server.
 */
public class ConsoleInit extends InstallInit
{
	/**
	 * Steps run in array order. CapabilitiesInit comes first because ContentTypeCapabilitiesInit,
	 * last, assigns capabilities through RolesInit.
	 */
	private static final Class[] INIT_CLASS_LIST =
		{
			CapabilitiesInit.class,
			RolesInit.class,
			RecordSourceInit.class,
			ObjectTypeInit.class,
			WorkflowInit.class,
			ContentTypesInit.class,
			TaxonomyInit.class,
			ContainerBasedSecurityInit.class,
			ThumbnailsInit.class,
			ContentTypeCapabilitiesInit.class};
	/**
	 * Same order as the full list, minus WorkflowInit and TaxonomyInit, so a reinit leaves
	 * workflow and taxonomy data untouched.
	 */
	private static final Class[] REINIT_CLASS_LIST =
		{
			CapabilitiesInit.class,
			RolesInit.class,
			RecordSourceInit.class,
			ObjectTypeInit.class,
			ContentTypesInit.class,
			ContainerBasedSecurityInit.class,
			ThumbnailsInit.class,
			ContentTypeCapabilitiesInit.class};
	private ConsoleInit()
	{
		// "hide" the constructor
		super.setLogger(LoggingManager.getContextLogger(ConsoleInit.class.getName()));
	}
	/**
	 * Runs each init class of the list in order.
	 * @param clsList
	 * @throws ConfigException
	 */
	private static void process(Class[] clsList, boolean overwrite, AppSvcsComponent asComp)
		throws ConfigException
	{
		// The CMS comes from the CMS component's authentication bundle, reached through the CDS
		// component of asComp.
		CMS mCMS = InstallInit.getCMS(asComp.getCDSComponent().getCMSComponent().getAuthnBundle());
		ConfigUtil.setCMS(mCMS);
		// In STANDALONE - external mode, reset all the configuration.
		if (ConfigUtil.StandaloneMode.isExternalMode())
		{
			ConfigUtil.clearAllStandaloneModes();
			ConfigUtil.reset();
		}
		for (int i = 0; i < clsList.length; i++)
		{
			String className = clsList[i].getName();
			MsgObject mo;
			mo = InstallMsg.getMsgObject("1",className);
			InstallInit.logInfo(mo);
			try
			{
				// newInstance needs a public no-argument constructor, and the cast needs each
				// listed class to implement IConsoleInit. Either failure lands in the catch below.
				IConsoleInit init = (IConsoleInit) clsList[i].newInstance();
				init.init(ConfigUtil.getCMS(),overwrite,asComp);
			}
			catch (Exception ex)
			{
				mo = InstallMsg.getMsgObject("2",className);
				// Message "2" names the failing class. The original exception is kept as the
				// cause, and the remaining classes are skipped.
				throw new ConfigException(ConfigErrorCode.INVALID_STATE, mo.localize(), ex);
			}
		}
	}
	public static void init(AppSvcsComponent asComp) throws ConfigException
	{
		process(INIT_CLASS_LIST,true,asComp);
	}
	public static void reinit(AppSvcsComponent asComp) throws ConfigException
	{
		process(REINIT_CLASS_LIST,false,asComp);
	}
}

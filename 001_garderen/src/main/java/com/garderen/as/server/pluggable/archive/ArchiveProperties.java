/*
 * Typed view of an archive's system properties. It adds metadata for six archive properties to the
 * inherited set, reads and writes them through getProperty and setProperty, and derives values
 * from them. The XML in CONFIGURATION is parsed once against archive-config.xsd into an
 * ArchiveConfig. The archive name is joined with optional stage and CDS names into a dotted
 * qualified name. An empty system folder name falls back to "system." plus the JNDI host from the
 * config space, which is cached in a static field shared by all instances.
 */
package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.pluggable.archive.opentext.OpenTextFactory;
import com.garderen.config.client.common.CComMsg;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.config.client.common.SystemProperties;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnRuntimeException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Map;
import java.util.Properties;

import org.xml.sax.InputSource;

public class ArchiveProperties extends SystemProperties {
	private static final ContextLogger log = LoggingManager.getContextLogger(ArchiveProperties.class);

	public static final String ARCHIVE_CONFIG_XSD_FILENAME = "archive-config.xsd";

	public static PropertyMetadata PLUGGABLE_CLASS =
		new PropertyMetadata(
			"PLUGGABLE_CLASS",
			ArchivePropertiesMsg.getMsgObject("3"),
			ArchivePropertiesMsg.getMsgObject("4"),
			OpenTextFactory.class.getName(),
			PropertyMetadata.Type.OPTIONAL);

	public static PropertyMetadata ARCHIVE_NAME =
		new PropertyMetadata(
			"ARCHIVE_NAME",
			ArchivePropertiesMsg.getMsgObject("1"),
			ArchivePropertiesMsg.getMsgObject("2"),
			null,
			PropertyMetadata.Type.REQUIRED);

	public static PropertyMetadata CONFIGURATION =
		new PropertyMetadata(
			"CONFIGURATION",
			ArchivePropertiesMsg.getMsgObject("5"),
			ArchivePropertiesMsg.getMsgObject("6"),
			null,
			PropertyMetadata.Type.OPTIONAL);

	/**
	 * Internal entries have no display name or help message; they are filled in through the
	 * setters below.
	 */
	public static PropertyMetadata STAGE_NAME =
		new PropertyMetadata(
			"STAGE_NAME",
			null, // no lk name, no help text.
			null,
			null,
			PropertyMetadata.Type.INTERNAL);

	public static PropertyMetadata CDS_NAME =
		new PropertyMetadata(
			"CDS_NAME",
			null, // no lk name, no help text.
			null,
			null,
			PropertyMetadata.Type.INTERNAL);

	public static PropertyMetadata SYSTEM_FOLDER_NAME =
		new PropertyMetadata(
			"SYSTEM_FOLDER_NAME",
			ArchivePropertiesMsg.getMsgObject("7"),
			ArchivePropertiesMsg.getMsgObject("8"),
			null,
			PropertyMetadata.Type.OPTIONAL);

	private Map<String, PropertyMetadata> metadata = null;

	/**
	 * Built on the first call from the inherited map plus the six entries below, then cached;
	 * later calls return the same map, so changes a caller makes to it persist.
	 */
	public Map<String, PropertyMetadata> getMetadata() {
		if (metadata == null) {
			metadata = super.getMetadata();

			metadata.put(PLUGGABLE_CLASS.getName(), PLUGGABLE_CLASS);
			metadata.put(ARCHIVE_NAME.getName(), ARCHIVE_NAME);
			metadata.put(CONFIGURATION.getName(), CONFIGURATION);
			metadata.put(STAGE_NAME.getName(), STAGE_NAME);
			metadata.put(CDS_NAME.getName(), CDS_NAME);
			metadata.put(SYSTEM_FOLDER_NAME.getName(), SYSTEM_FOLDER_NAME);
		}
		return metadata;
	}

	public ArchiveProperties(Properties properties) throws ValidationException {
		super(properties);
	}

	public String getPluggableClass() {
		return getProperty(PLUGGABLE_CLASS);
	}

	public String getArchiveName() {
		return getProperty(ARCHIVE_NAME);
	}

	public String getConfiguration() {
		return getProperty(CONFIGURATION);
	}

	public String getStageName() {
		return getProperty(STAGE_NAME);
	}

	public void setStageName(String stageName) {
		setProperty(STAGE_NAME.getName(), stageName);
	}

	public void clearStageName() {
		remove(STAGE_NAME.getName());
	}

	public boolean hasStageName() {
		return (getStageName() != null);
	}

	public String getCdsName() {
		return getProperty(CDS_NAME);
	}

	public void setCdsName(String cdsName) {
		setProperty(CDS_NAME.getName(), cdsName);
	}

	public void clearCdsName() {
		remove(CDS_NAME.getName());
	}

	public boolean hasCdsName() {
		return (getCdsName() != null);
	}

	protected File getSchema() {
		return new File(getXmlSchemasDir(), ARCHIVE_CONFIG_XSD_FILENAME);
	}

	private ArchiveConfig archiveConfig;

	/**
	 * Parsed lazily and cached. If reading the schema or parsing fails, the field stays null and
	 * the error is rethrown as VgnRuntimeException, so the next call tries again. A null
	 * CONFIGURATION makes the StringReader constructor throw NullPointerException, which is
	 * wrapped the same way.
	 */
	public ArchiveConfig getArchiveConfig() {
		if (archiveConfig == null) {
			FileReader xsdReader = null;
			try {
				xsdReader = new FileReader(getSchema());
				InputSource configXsd = new InputSource(xsdReader);
				InputSource configXml = new InputSource(new StringReader(getConfiguration()));
				archiveConfig = new ArchiveConfig(configXsd, configXml);
			} catch (Exception e) {
				log.debug("getArchiveConfig() exception", e);
				throw new VgnRuntimeException(e);
			} finally {
				if (xsdReader != null) {
					try {
						xsdReader.close();
					} catch (IOException e) {
						log.debug("getArchiveConfig() close exception", e);
					}
				}
			}
		}
		return archiveConfig;
	}

	/**
	 * Joins the set parts with dots: name "arc", stage "s1" and CDS "c1" give "arc.s1.c1". Without
	 * a stage the result is just "arc" even when a CDS name is set, because the CDS part is
	 * reached only after the stage check.
	 */
	public String getQualifiedName() {
		String archiveName = getArchiveName();

		StringBuilder qualifiedName = new StringBuilder(archiveName);
		if (!hasStageName()) {
			return qualifiedName.toString();
		}

		qualifiedName.append('.').append(getStageName());
		if (!hasCdsName()) {
			return qualifiedName.toString();
		}

		qualifiedName.append('.').append(getCdsName());
		return qualifiedName.toString();
	}

	public String getSystemFolderName() {
		try {
			String val = getProperty(SYSTEM_FOLDER_NAME);

			// An empty value is logged as a warning and replaced by the default name.
			if (StringUtil.isEmpty(val)) {
				String args[] = {
						SYSTEM_FOLDER_NAME.getName(),
						val
				};
				log.warn(ClientCommonMsg.getMsgObject("134", args));
				val = getDefaultSystemFolderName();
			}

			return val;
		} catch (ConfigRuntimeException e) {
			// A missing property is reported with error code INVALID_PARAMETER and
			// message key 12; in that case the default system folder name is used.
			MsgObject msg = CComMsg.getMsgObject("12");
			if (!ASErrorCode.INVALID_PARAMETER.equals(e.getErrorCode())
			        && msg.getMsgId().equals(e.getMsgObject().getMsgId())) {
				throw e;
			}
			return getDefaultSystemFolderName();
		}
	}

	/**
	 * A VgnRuntimeException passes through unchanged; any other exception from reaching the config
	 * space is wrapped in one.
	 */
	public static String getDefaultSystemFolderName() {
		try {
			IConfigSpaceCS cfgSpaceCS = ConfigUtil.getASComponent().getIConfigSpace();
			return getDefaultSystemFolderName(cfgSpaceCS);
		} catch (VgnRuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new VgnRuntimeException(e);
		}
	}

	/**
	 * For example a JNDI host of "h1" gives "system.h1".
	 */
	public static String getDefaultSystemFolderName(IConfigSpaceCS cfgSpaceCS) {
		String systemFolderName = new StringBuilder("system.").append(getJndiHost(cfgSpaceCS)).toString();
		return systemFolderName;
	}

	/**
	 * Set on the first successful lookup and never refreshed, so later changes to the variable are
	 * not picked up by this class.
	 */
	private static String jndiHost = null;

	private static String getJndiHost(IConfigSpaceCS cfgSpaceCS) {
		if (jndiHost == null) {
			try {
				// Reads the run value of the /cs/cfs/jndi/HOST variable; any exception here is
				// wrapped in VgnRuntimeException and leaves the cache unset.
				ConfigVariable cfgVar = cfgSpaceCS.getVariable("/cs/cfs/jndi/HOST", false);
				jndiHost = cfgVar.getRunValue();
			} catch (Exception e) {
				throw new VgnRuntimeException(e);
			}
		}
		return jndiHost;
	}

	public String getSystemName() {
		String systemFolderName = getSystemFolderName();

		// Strip off any leading "system." string as this is prepended when the system folder
		// name is generated programmatically as opposed to manually set by the customer.
		if (systemFolderName.startsWith("system.")) {
			// For example "system.h1" becomes "h1"; a name set without the prefix is returned
			// unchanged.
			return systemFolderName.substring("system.".length());
		}

		return systemFolderName;
	}
}

package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.archive.opentext.OpenTextFactory;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.config.client.common.SystemProperties;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IOUtil;
import com.garderen.util.VgnRuntimeException;

import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.util.Map;
import java.util.Properties;

import org.xml.sax.InputSource;

/**
 * Pluggable settings for an Archive.
 */
public class ArchiveProperties extends SystemProperties {
	
	// The context logger
	private static final ContextLogger log = LoggingManager.getContextLogger(ArchiveProperties.class);
	
	// resources
	public static final String ARCHIVE_CONFIG_XSD_FILENAME = "archive-config.xsd";
		
	// The pluggable class name.
	public static PropertyMetadata PLUGGABLE_CLASS = new PropertyMetadata(
		"PLUGGABLE_CLASS", ArchivePropertiesMsg.getMsgObject(ArchivePropertiesMsg.PLUGGABLE_CLASS_DISPLAYNAME), ArchivePropertiesMsg.getMsgObject(ArchivePropertiesMsg.PLUGGABLE_CLASS_DESCRIPTION), OpenTextFactory.class.getName(), PropertyMetadata.Type.OPTIONAL);
		
	// The archive name.
	public static PropertyMetadata ARCHIVE_NAME = new PropertyMetadata(
		"ARCHIVE_NAME", ArchivePropertiesMsg.getMsgObject(ArchivePropertiesMsg.ARCHIVE_NAME_DISPLAYNAME), ArchivePropertiesMsg.getMsgObject(ArchivePropertiesMsg.ARCHIVE_NAME_DESCRIPTION), null, PropertyMetadata.Type.REQUIRED);
	
	// The plugin xml configuration.
	public static PropertyMetadata CONFIGURATION = new PropertyMetadata(
		"CONFIGURATION", ArchivePropertiesMsg.getMsgObject(ArchivePropertiesMsg.CONFIGURATION_DISPLAYNAME), ArchivePropertiesMsg.getMsgObject(ArchivePropertiesMsg.CONFIGURATION_DESCRIPTION), null, PropertyMetadata.Type.OPTIONAL);
	
	// The stage name this archive is mapped to, if any.
	public static PropertyMetadata STAGE_NAME = new PropertyMetadata(
			"STAGE_NAME", null, null, null, PropertyMetadata.Type.INTERNAL);
	
	// The CDS name this archive is mapped to, if any.
	public static PropertyMetadata CDS_NAME = new PropertyMetadata(
			"CDS_NAME", null, null, null, PropertyMetadata.Type.INTERNAL);
	
	// cached metadata
	private static Map<String,PropertyMetadata> metadata = null;
		
	/**
	 * The cache is static and shared by all instances. The first call takes the map from the
	 * superclass and adds the archive entries to it; later calls return that same map.
	 */
	public Map<String,PropertyMetadata> getMetadata() {
		if (metadata == null) {
			// Get the baseline properties metadata from super class.
			metadata = super.getMetadata(); 
			
			// Add pluggable class properties metadata
			metadata.put(PLUGGABLE_CLASS.getName(), PLUGGABLE_CLASS);
			
			// Add archive specific properties
			metadata.put(ARCHIVE_NAME.getName(), ARCHIVE_NAME);
			metadata.put(CONFIGURATION.getName(), CONFIGURATION);
			// STAGE_NAME and CDS_NAME are INTERNAL and carry no display name or description.
			metadata.put(STAGE_NAME.getName(), STAGE_NAME);
			metadata.put(CDS_NAME.getName(), CDS_NAME);
		}
		
		return metadata;
	}
	
	/**
	 * Constructs a <code>ArchiveProperties</code> instance using
	 * the properties object provided. 
	 * @param properties the archive properties.
	 * @throws ValidationException
	 */
	public ArchiveProperties(Properties properties) throws ValidationException {
		super(properties);
	}
		
	/**
	 * Returns the pluggable class name
	 * @return the pluggable class name
	 */
	public String getPluggableClass() {
		return getProperty(PLUGGABLE_CLASS);
	}
	
	/**
	 * Returns the archive name.
	 * 
	 * @return the archive name
	 */
	public String getArchiveName() {
		return getProperty(ARCHIVE_NAME);
	}
	
	/**
	 * Returns the archive configuration.
	 * 
	 * @return the archive configuration
	 */
	public String getConfiguration() {
		return getProperty(CONFIGURATION);
	}
	
	/**
	 * Returns the stage name associated to this archive, or null if none.
	 * @return the stage name or null if none has been set.
	 */
	public String getStageName() {
		return getProperty(STAGE_NAME);
	}
	
	/**
	 * Sets the stage name associated to this archive.
	 * @param name the stage name.
	 */
    public void setStageName(String name) {
        setProperty(STAGE_NAME.getName(), name);
    }
	
	/**
	 * Clears the stage name associated to this archive.
	 */
	public void clearStageName() {
		remove(STAGE_NAME.getName());
	}
    
	/**
	 * Returns true if a stage name is set. 
	 * @return true if a stage name is set.
	 */
	public boolean hasStageName() {
		// True for any non-null value, including an empty string.
		return (getStageName() != null);
	}
	
	/**
	 * Returns the CDS name associated to this archive, or null if none.
	 * @return the CDS name or null if none has been set.
	 */
	public String getCdsName() {
		return getProperty(CDS_NAME);
	}
	
	/**
	 * Sets the CDS name associated to this archive.
	 * @param cdsName the CDS name.
	 */
	public void setCdsName(String cdsName) {
		setProperty(CDS_NAME.getName(), cdsName);
	}
	
	/**
	 * Clears the CDS name associated to this archive.
	 */
	public void clearCdsName() {
		remove(CDS_NAME.getName());
	}
	
	/**
	 * Returns true if a CDS name is set. 
	 * @return true if a CDS name is set.
	 */
	public boolean hasCdsName() {
		return (getCdsName() != null);
	}
	
	/**
	 * Returns the XML schema used to validate the archive XML contract.
	 * @return the XML schema used to validate the archive XML contract.
	 */
	protected File getSchema() {
		return new File(getXmlSchemasDir(), ARCHIVE_CONFIG_XSD_FILENAME);
	}
	
	// The archive configuration
	private ArchiveConfig archiveConfig;
	
	/**
	 * Returns the archive configuration, parsed once and cached.
	 * @return the archive configuration
	 */
	public ArchiveConfig getArchiveConfig() {
		// Parsed once per instance, so a later change to CONFIGURATION is not picked up. A failed
		// parse is not cached and is retried on the next call.
		if (archiveConfig == null) {
			FileReader schemaReader = null;
			try {
				schemaReader = new FileReader(getSchema());
				InputSource configXsd = new InputSource(schemaReader);
				// A null configuration makes StringReader throw NullPointerException, which is
				// wrapped below like any other failure.
				InputSource configXml = new InputSource(new StringReader(getConfiguration()));
				archiveConfig = new ArchiveConfig(configXsd, configXml);
			} catch (Exception e) {
				log.debug("getArchiveConfig() exception", e);
				throw new VgnRuntimeException(e);
			} finally {
				IOUtil.closeQuietly(schemaReader);
			}
		}
		
		return archiveConfig;
	}
	
	/**
	 * Returns the qualified archive name. the qualified
	 * name consists of the archive name, and if set, the 
	 * stage name and cds name. the qualified format is as follows:
	 * <p>
	 * <code>archive-name.stage-name.cds-name</code>
	 * @return the qualified name.
	 */
	public String getQualifiedName() {
		// Archive "A", stage "S" and cds "C" give "A.S.C"; with no stage, "A" is returned even if
		// a CDS name is set.
		String archiveName = getArchiveName();
		StringBuilder qualifiedName = new StringBuilder(archiveName);
		if (!hasStageName()) {
			// return the qualified name
			return qualifiedName.toString();
		}
				
		// append the stage name
		qualifiedName.append('.').append(getStageName());
		// The CDS name is appended only after a stage name.
		if (!hasCdsName()) {
			// return the qualified name
			return qualifiedName.toString();
		}
		
		// append the cds name
		qualifiedName.append('.').append(getCdsName());
		// return the qualified name
		return qualifiedName.toString();
	}
}

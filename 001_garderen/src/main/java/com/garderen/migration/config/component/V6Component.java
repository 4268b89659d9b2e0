package com.garderen.migration.config.component;

import com.garderen.cms.config.component.CDSComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * v6 CDS
 */
public class V6Component extends ConfigComponent
{
   /**
    * Used only by the static log method.
    */
   static ContextLogger cat = LoggingManager.getContextLogger(V6Component.class.getName());
   /**
    * Passed to the superclass constructor. Because it is not final, reassigning it changes the
    * type of components built afterwards.
    */
   public static String TYPE_STR = "vcm.cds.customproperties.v6cds";
   public static String PREFIX = "v6cds";
   public static String LABEL = "V6 CDS";
   public static final String CA_CERTIFICATES = "CA_CERTIFICATES";
   public static final String CERTIFICATE = "CERTIFICATE";
   public static final String CIPHERS = "CIPHERS";
   public static final String CM_HOSTPORT = "CM_HOSTPORT";
   public static final String HTTPD_VERSION = "HTTPD_VERSION";
   public static final String KEEP_ALIVE = "KEEP_ALIVE";
   public static final String PRIVATE_KEY = "PRIVATE_KEY";
   public static final String PRIVATE_KEY_PASSWORD = "PRIVATE_KEY_PASSWORD";
   public static final String PROTOCOL = "PROTOCOL";
   public static final String TIMEOUT = "TIMEOUT";

   /**
    * Constructs a V6Component given the associated ConfigSpaceCS ref.
    *
    * @param configId   The configuration id.
    * @param cfgSpace   The configuration space component handle.
    */
	public V6Component(String configId, IConfigSpaceCS cfgSpace) {
        super(configId, TYPE_STR, cfgSpace);
	}


   /** 
    * Get display label of the component.
    * 
    * @return A string representing the label of this component
    */
   public MsgObject getLabelMsgObj() throws ConfigException {
       StringMsgObject msg = new StringMsgObject(LABEL);
       return msg;
   }


	/**
	 * Returns the the parent directory ID for this component
	 * 
	 * @return The parent directory ID
	 */
	public String getParentId() {
		// The parent id is the base path of this component's config id.
		ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
		String parentConfigId = nodePath.getBasePath();
		return parentConfigId;
	}

	/**
	 * Get the CDS Component related to this v6Component
	 * 
	 * @return CDS Component
	 */
	public CDSComponent getCDSComponent() {
		// Under the hood, we need to get the parent ID (which is a CDSCustomProps), but we need a CDS component
		CDSComponent.CDSCustomPropertiesComponent cdsProps = new CDSComponent.CDSCustomPropertiesComponent(getParentId(), getIConfigSpace());
		return cdsProps.getCDSComponent();
	}

	public static void log(String message) {
		// The caller still builds the message string; only the debug call is skipped when debug is
		// off.
		if (cat.isDebugEnabled()) {
			cat.debug(message);
		}
	}


	public void delete() throws ConfigException {
		log("Deleting component: " + getConfigId() + " by calling the super.delete()" );
		// Logs first, then defers entirely to ConfigComponent.delete.
		super.delete();
	}

	public String getCaCertificates() throws ConfigException {
		return getVariableValue(CA_CERTIFICATES);
	}

	public String getCertificate() throws ConfigException {
		return getVariableValue(CERTIFICATE);
	}

	public String getCiphers() throws ConfigException {
		return getVariableValue(CIPHERS);
	}

	public String getHttpdVersion() throws ConfigException {
		return getVariableValue(HTTPD_VERSION);
	}

	public String getKeepAlive() throws ConfigException {
		return getVariableValue(KEEP_ALIVE);
	}

	public String getPrivateKey() throws ConfigException {
		return getVariableValue(PRIVATE_KEY);
	}

	public String getProtocol() throws ConfigException {
		return getVariableValue(PROTOCOL);
	}

	public String getPrivateKeyPassword() throws ConfigException {
		// Returned exactly as read from the config space.
		return getVariableValue(PRIVATE_KEY_PASSWORD);
	}

	public String getTimeout() throws ConfigException {
		return getVariableValue(TIMEOUT);
	}
}

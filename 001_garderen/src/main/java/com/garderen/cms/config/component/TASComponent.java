/*
 * Wraps a TAS configuration node and exposes its HOST, PORT, SSL_PORT and SHARED_SECRET settings
 * as raw strings read through the base class. Its JSSE settings come from a physically included
 * common.jsse node, while its JNDI settings come from the CS component looked up for the whole
 * config space rather than from this node.
 */
package com.garderen.cms.config.component;

import com.garderen.as.config.component.ConfigComponentMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.util.MsgObject;

/**
 * A Class Object to hold the information about TASComponent
 */
public class TASComponent extends ConfigComponent {
	
	public static final String TAS_TYPE_STR = "vcm.cms.cps.tas";

	/**
	 * Localized once, when the class is loaded.
	 */
	public static String LABEL_STR = CfgCompMsg.getMsgObject("18").localize();

	public static String TAS_STR = "tas";

	public static final String HOST = "HOST";
	public static final String PORT = "PORT";
	public static final String SSL_PORT = "SSL_PORT";
	public static final String SHARED_SECRET = "SHARED_SECRET";
	
	/**
	 * Constructor
	 * @param configId String
	 * @param configSpace IConfigSpaceCS
	 */
	public TASComponent(String configId, IConfigSpaceCS configSpace) {
		super(configId, TAS_TYPE_STR, configSpace);
	}
	
    public MsgObject getLabelMsgObj() {
    	return ConfigComponentMsg.getMsgObject("95");
    }

	public String getVariableValue(String varName) throws ConfigException {
		return super.getVariableValue(varName);
	}
	
	public JSSEComponent getJSSEComponent() throws ConfigException {
        // Only the first included common.jsse node is used.
        String[] jsseNodes = getPhysicallyIncludedComponentIds("common.jsse");
        return new JSSEComponent(jsseNodes[0], this.getIConfigSpace());
	}
	
	public JNDIComponent getJNDIComponent() throws ConfigException {
        // The JNDI component is looked up through the config space, independent of this TAS node's
        // own children.
        CSComponent cscomp = CSComponent.getCSComponent(getIConfigSpace());
        return cscomp.getJNDIComponent();
	}
	
	public String getHost() throws ConfigException {
        return getVariableValue(HOST);
	}

	public String getPort() throws ConfigException {
        // Returned as the stored string, so callers parse the port themselves.
        return getVariableValue(PORT);
	}

	public String getSSLPort() throws ConfigException {
        return getVariableValue(SSL_PORT);
	}
	
	public String getSharedSecret() throws ConfigException {
        return getVariableValue(SHARED_SECRET);
	}

}

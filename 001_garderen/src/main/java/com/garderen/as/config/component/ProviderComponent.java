/*
 * Wraps one provider node and exposes its variables as Properties. It also defines a nested
 * container type that finds provider nodes by config id or by name. getProperties reads the node's
 * variables from the config space on every call and decrypts the encrypted ones. The name, class
 * and code getters each rebuild that whole set just to read one key. ProviderContainerComponent
 * lists the provider nodes it physically includes and wraps each id with the shared config space,
 * so a lookup by name builds and reads each candidate until one matches. getAppSvcsComponent finds
 * the enclosing component's id by cutting this node's config id.
 */
package com.garderen.as.config.component;

import com.garderen.as.common.util.StringUtil;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.util.ConfigUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import static com.garderen.as.config.ConfigUtil.isMgmtStage;
import static com.garderen.as.config.ConfigUtil.isPreview;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Level;

public class ProviderComponent extends ASBaseComponent
{
    private static final ContextLogger LOGGER =
      LoggingManager.getContextLogger(ProviderComponent.class.getName());

    public static final String CONFIG_PATH = "/as/pluggable/provider";

    public static final String TYPE_STR = "provider";

    public static final String CONTAINER_TYPE_STR = "vcm.provider";
    public static final String CONTAINER_NAME_STR = "Providers";

    public static final String SERVICE_PROVIDER_NAME_STR = "Provider";
    public static final String PROVIDER_TYPE_STR = "vcm.provider.provider";

     /**
      * Constructs an ProviderComponent.
      * 
      * @param id the Configuration ID for the instance of this component in the ConfigSpace
      * @param cSpace the ConfigSpace containing the instance of this component
      */
    public ProviderComponent(String id, IConfigSpaceCS cSpace)
    {
      // The type string "vcm.provider.provider" is used both as the type and as the prefix, which
      // matches the type that ProviderContainerComponent searches for.
      super(id, PROVIDER_TYPE_STR, cSpace, "vcm.provider.provider");
    }

    /**
     * The label is the NAME variable. It is null when no such variable exists, because
     * Properties.getProperty returns null for a missing key.
     */
    public String getLabel() throws ConfigException
    {
      return getProviderName();
    }

    /**
     * Read from the CLASSNAME variable. Like the NAME and CODE getters, each call rebuilds the
     * full Properties from the config space.
     */
    public String getPluggableClass() throws ConfigException
    {
      return getProperties().getProperty("CLASSNAME");
    }

    public String getProviderName() throws ConfigException
    {
      return getProperties().getProperty("NAME");
    }

    public String getProviderCode() throws ConfigException
    {
      return getProperties().getProperty("CODE");
    }

    public AppSvcsComponent getAppSvcsComponent() throws ConfigException
    {
      return new AppSvcsComponent(getASCfgId(), getIConfigSpace());
    }
    
    //cfgpath:/.../appsvcs/Preview/...../Providers
    private String getASCfgId() throws ConfigException{
      String parentId = getConfigId();
      // A "/Preview/" segment is checked first. For example, "/c/appsvcs/Preview/x/Providers/P"
      // becomes "/c/appsvcs".
      int ix = parentId.indexOf("/Preview/");
      // Otherwise the id is cut one character before the first "pluggable", which drops the
      // separating slash. For example, "/c/appsvcs/pluggable/Providers/P" gives "/c/appsvcs".
      if(ix!=(-1))
    	  parentId = parentId.substring (0, ix);
      else
    	  parentId = parentId.substring(0, parentId.indexOf("pluggable") -1);
      return parentId;
    }


    public Properties getProperties() throws ConfigException
    {
      Properties properties = new Properties();
      // Each variable contributes its run value. If two variables share a name, the later one
      // overwrites the earlier one in the Properties.
      ConfigVariable[] localVariables = getIConfigSpace().getVariables(getConfigId(), true);
      for(int i=0;i<localVariables.length;i++)
      {
        String name = localVariables[i].getName();
        String value = localVariables[i].getRunValue();

        //if the variable is encrypted then we need to decrypt it.
        if(localVariables[i].getEncrypted())
          value = ConfigUtil.decrypt(value);

        properties.put(name,value);
      }

      return properties;
    }

    public boolean isResettable() throws ConfigException
    {
      // True only in the management stage outside preview, as reported by the static ConfigUtil
      // helpers.
      return isMgmtStage() && !isPreview();
    }

  public static class ProviderContainerComponent extends ConfigComponent
  {
    public ProviderContainerComponent(String path, IConfigSpaceCS cfgSpace)
    {
      super(path, CONTAINER_TYPE_STR, cfgSpace);
    }

    public String getLabel() throws ConfigException
    {
      return CONTAINER_NAME_STR;
    }

    public List<ProviderComponent> getProviderComponents() throws ConfigException
    {
      List<ProviderComponent> providerComps = new ArrayList<>();
      // Each included provider id becomes a new ProviderComponent that shares this container's
      // config space. The list keeps the order in which the ids come back.
      String[] providerCompIds = this.getPhysicallyIncludedComponentIds(PROVIDER_TYPE_STR);
      for (String id: providerCompIds)
      {
        providerComps.add(new ProviderComponent(id, getIConfigSpace()));
      }
      return providerComps;
    }

    /**
     * Get the ProviderComponent based on the provider's config ID.
     * @param providerId The provider's config ID.
     * @return Returns a ProviderComponent.
     */
    public ProviderComponent getProviderComponentById(String providerId)
      throws ConfigException
    {
      // An empty id is rejected with INVALID_PARAMETER before any lookup, using the result of
      // StringUtil.isEmpty.
      if (StringUtil.isEmpty(providerId))
      {
        MsgObject mo = ConfigComponentMsg.getMsgObject("15", providerId);
        throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
      }
      ProviderComponent providerComp = null;
      // Matches the full config id exactly and case-sensitively among nodes of type PROVIDER_TYPE_STR.
      // The first match wins.
      String[] providerCompIds = this.getPhysicallyIncludedComponentIds(PROVIDER_TYPE_STR);
      for (int i = 0; i < providerCompIds.length; i++)
        if (providerCompIds[i].equals(providerId))
        {
          providerComp = new ProviderComponent(providerCompIds[i], getIConfigSpace());
          break;
        }

      // A missing match reaches the caller as null. Message 116 is logged only when the ERROR
      // level is enabled.
      if (providerComp == null && LOGGER.isEnabledFor(Level.ERROR))
      {
        MsgObject mo = ConfigComponentMsg.getMsgObject("116", providerId);
        LOGGER.error(mo);
      }
      return providerComp;
    }

    public ProviderComponent getProviderComponent(String providerName)
      throws ConfigException
    {
      if (StringUtil.isEmpty(providerName))
      {
        MsgObject mo = ConfigComponentMsg.getMsgObject("15", providerName);
        throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
      }
      String[] providerCompIds = this.getPhysicallyIncludedComponentIds(PROVIDER_TYPE_STR);
      // Names are compared case-insensitively, so "Foo" matches a provider whose NAME is "FOO".
      // The first match in id order wins. Each candidate's properties are fully read and decrypted
      // just to compare its name.
      for (String id : providerCompIds)
      {
        ProviderComponent providerComp = new ProviderComponent(id, getIConfigSpace());
        if (!providerName.equalsIgnoreCase(providerComp.getProviderName()))
        {
          continue;
        }
        return providerComp;
      }
      // No provider had a matching name. The caller gets null, and the error is logged when that
      // level is enabled.
      if (LOGGER.isEnabledFor(Level.ERROR))
      {
        MsgObject mo = ConfigComponentMsg.getMsgObject("116", providerName);
        LOGGER.error(mo);
      }
      return null;
    }
  }
}

/*
 * Declares the contract for a provider that lists service types, looks one up by name, builds an
 * options object for a type and creates a service from a type plus options. The nested Service
 * exposes its type and options, all Serializable; Options hold system and custom content
 * instances, a name, a description and a map view.
 */
package com.garderen.as.server.pluggable.service;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.javabean.ContentInstance;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface ServiceProvider<T extends ServiceProvider.Properties>
  extends Provider<T> {
  /**
   * Each method declares its own T, which shadows the interface's T, so the caller's target type
   * fixes the result type.
   */
  public <T extends Service.Type> List<T> getTypes();
  
  public <T extends Service.Type> T getType(String name);
  
  public <T extends Service.Options> T getOptions(Service.Type type);
  
  public <T extends Service> T create(Service.Type type, Service.Options options);
  
  public static interface Service
    extends Serializable {
    public <T extends Type> T getType();
    
    public <T extends Options> T getOptions();
    
    public static interface Options
      extends Serializable {
      /**
       * These length limits are only declared; nothing in these interfaces checks them.
       */
      public static final int MAX_NAME_LENGTH = 80;
      public static final int MAX_DESCRIPTION_LENGTH = 255;

      public <T extends ContentInstance> T getSystemOptions();

      public void setSystemOptions(ContentInstance systemOptions);

      public <T extends ContentInstance> T getCustomOptions();

      public void setCustomOptions(ContentInstance customOptions);

      public String getName();

      public void setName(String name);

      public String getDescription();

      public void setDescription(String description);

      public Map<String, Object> getMap();
    }


    public static interface Type
      extends Serializable {
      public static final int MAX_NAME_LENGTH = 80;
      public static final int MAX_DESCRIPTION_LENGTH = 255;

      public String getType();

      public String getName();

      public String getDescription();

      public boolean hasSystemOptions();

      public ContentTypeRef getSystemOptionsContentTypeRef();

      public boolean hasCustomOptions();

      public ContentTypeRef getCustomOptionsContentTypeRef();
    }
  }


  /**
   * Adds nothing to Provider.Properties; it serves as the bound for this interface's T.
   */
  public static interface Properties
    extends Provider.Properties {}
}

package com.garderen.ext.templating.menu.resource;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.menu.builder.IComponentMenuBuilder;
import com.garderen.ext.templating.menu.builder.IMenuBuilder;
import com.garderen.ext.templating.menu.builder.IRegionMenuBuilder;
import com.garderen.ext.templating.menu.renderer.IMenuRenderer;
import com.garderen.ext.templating.menu.renderer.IRegionMenuRenderer;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.util.CustomerMsg;

import java.io.Serializable;

/**
 Holds all menu resource parameters and creates the configured menu builders
 and renderers.
 */
public class MenuResource implements Serializable {

  private static final String KEY_FLOATEE_MENU_BUILDER =
    "menu.floatee.builder";
  private static final String KEY_EXTENDED_FLOATEE_MENU_BUILDER =
    "menu.extended.floatee.builder";
  private static final String KEY_NON_DHTML_MENU_BUILDER =
    "menu.nondhtml.builder";

  private static final String KEY_REGION_MENU_BUILDER =
    "menu.region.builder";
  private static final String KEY_COMPONENT_MENU_BUILDER =
    "menu.component.builder";

  private static final String KEY_CONTENT_COMPONENT_MENU_BUILDER =
  "menu.contentcomponent.builder";

  private static final String KEY_EXTENDED_REGION_MENU_BUILDER =
    "menu.extended.region.builder";
  private static final String KEY_EXTENDED_COMPONENT_MENU_BUILDER =
    "menu.extended.component.builder";

  private static final String KEY_EXTENDED_CONTENT_COMPONENT_MENU_BUILDER =
    "menu.extended.contentcomponent.builder";
  private static final String KEY_ITEM_MENU_BUILDER =
    "menu.item.builder";

  private static final String KEY_FLOATEE_MENU_RENDERER =
    "menu.floatee.renderer";
  private static final String KEY_NON_DHTML_MENU_RENDERER =
      "menu.nondhtml.renderer";

  private static final String KEY_ICE_MENU_RENDERER =
          "menu.ice.renderer";

  private static final String DEFAULT_FLOATEE_MENU_BUILDER =
    "com.garderen.ext.templating.menu.builder.LanaiFloateeMenuBuilder";
  private static final String DEFAULT_EXTENDED_FLOATEE_MENU_BUILDER =
    "com.garderen.ext.templating.menu.builder.EmptyMenuBuilder";
  private static final String DEFAULT_NON_DHTML_MENU_BUILDER =
    "com.garderen.ext.templating.menu.builder.NonDhtmlMenuBuilder";

  private static final String DEFAULT_REGION_MENU_BUILDER =
    "com.garderen.ext.iceservices.menu.builder.AceRegionMenuBuilder";
  private static final String DEFAULT_COMPONENT_MENU_BUILDER =
    "com.garderen.ext.templating.menu.builder.MustangComponentMenuBuilder";

  private static final String DEFAULT_CONTENT_COMPONENT_MENU_BUILDER =
          "com.garderen.ext.iceservices.menu.builder.AceComponentMenuBuilder";
  private static final String DEFAULT_EXTENDED_REGION_MENU_BUILDER =
    "com.garderen.ext.templating.menu.builder.EmptyRegionMenuBuilder";
  /**
   * This is the same class as the extended region default, so both extended lookups resolve to one
   * builder type when nothing is configured.
   */
  private static final String DEFAULT_EXTENDED_COMPONENT_MENU_BUILDER =
    "com.garderen.ext.templating.menu.builder.EmptyRegionMenuBuilder";

  private static final String DEFAULT_EXTENDED_CONTENT_COMPONENT_MENU_BUILDER =
    "com.garderen.ext.templating.menu.builder.EmptyComponentMenuBuilder";
  private static final String DEFAULT_ITEM_MENU_BUILDER =
    "com.garderen.ext.templating.menu.builder.LanaiItemMenuBuilder";

  private static final String DEFAULT_FLOATEE_MENU_RENDERER =
    "com.garderen.ext.templating.menu.renderer.NestedFloateeMenuRenderer";
  private static final String DEFAULT_NON_DHTML_MENU_RENDERER =
    "com.garderen.ext.templating.menu.renderer.NonDhtmlMenuRenderer";

  private static final String DEFAULT_ICE_MENU_RENDERER =
   "com.garderen.ext.templating.menu.renderer.IceMenuRenderer";

  /**
   * Returns instances of the class (configured via resource parameter)
   * that builds Floatee menus
   *
   * @return an instance of the class that builds Floatee menus
   */
  public static IMenuBuilder getFloateeMenuBuilder()
      throws ApplicationException {
    // Each getter builds a new instance on every call; nothing is cached, so callers may keep
    // per-request state in the builder.
    String builderClassName = SysUtil.getConfigVal(KEY_FLOATEE_MENU_BUILDER,
        DEFAULT_FLOATEE_MENU_BUILDER);
    // A configured class that does not implement the expected interface fails here with
    // ClassCastException, not ApplicationException.
    return (IMenuBuilder) getClassInstance(builderClassName);
  }

  /**
   * Returns instances of the class (configured via resource parameter)
   * that builds extended Floatee menus (after the regular one)
   *
   * @return an instance of the class that builds extended Floatee menus
   */
  public static IMenuBuilder getExtendedFloateeMenuBuilder()
    throws ApplicationException {
  String builderClassName = SysUtil.getConfigVal(KEY_EXTENDED_FLOATEE_MENU_BUILDER,
      DEFAULT_EXTENDED_FLOATEE_MENU_BUILDER);
  return (IMenuBuilder) getClassInstance(builderClassName);
}

  /**
    * Returns instances of the class (configured via resource parameter)
    * that builds Floatee menus for non-DHTML browsers
    *
    * @return an instance of the class that builds Floatee menus for
    * non-DHTML menus
    */
   public static IMenuBuilder getNonDhtmlMenuBuilder()
       throws ApplicationException {
     String builderClassName = SysUtil.getConfigVal(KEY_NON_DHTML_MENU_BUILDER,
         DEFAULT_NON_DHTML_MENU_BUILDER);
     return (IMenuBuilder) getClassInstance(builderClassName);
   }

  /**
   * Returns instances of the class (configured via resource parameter)
   * that builds ACE region menus
   *
   * @return an instance of the class that builds ACE region menus
   */
  public static IRegionMenuBuilder getRegionMenuBuilder()
      throws ApplicationException {
    // Lookup order is the region key, then the component key, then the default. Setting only
    // menu.component.builder therefore changes both this builder and the one from
    // getComponentMenuBuilder.
    String builderClassName = SysUtil.getConfigVal(KEY_REGION_MENU_BUILDER);
    if (builderClassName == null) {
      // The one-argument lookup is treated as unset only when it returns null.
      builderClassName = SysUtil.getConfigVal(KEY_COMPONENT_MENU_BUILDER);
      if (builderClassName == null) {
        // This default lives in the iceservices package, which must be on the classpath when
        // neither key is set.
        builderClassName = DEFAULT_REGION_MENU_BUILDER;
      }
    }
    return (IRegionMenuBuilder) getClassInstance(builderClassName);
  }

  /**
   * Returns instances of the class (configured via resource parameter)
   * that builds Mustang component menus
   *
   * @return an instance of the class that builds Mustang component menus
   */
  public static IRegionMenuBuilder getComponentMenuBuilder()
      throws ApplicationException {
    // Unlike getRegionMenuBuilder, this never reads the region key, and its default is a different
    // class.
    String builderClassName = SysUtil.getConfigVal(KEY_COMPONENT_MENU_BUILDER,
        DEFAULT_COMPONENT_MENU_BUILDER);
    return (IRegionMenuBuilder) getClassInstance(builderClassName);
  }

  /**
   * Returns instances of the class (configured via resource parameter)
   * that builds ACE content component menus
   *
   * @return an instance of the class that builds ACE content component menus
   */
  public static IComponentMenuBuilder getContentComponentMenuBuilder()
      throws ApplicationException {
    // When the key is unset, this default class also comes from the iceservices package.
    String builderClassName = SysUtil.getConfigVal(KEY_CONTENT_COMPONENT_MENU_BUILDER,
            DEFAULT_CONTENT_COMPONENT_MENU_BUILDER);
    return (IComponentMenuBuilder) getClassInstance(builderClassName);
  }

  /**
   * Returns instances of the class (configured via resource parameter)
   * that builds extended ACE region menus (after the regular ones)
   *
   * @return an instance of the class that builds extended ACE region menus
   */
  public static IRegionMenuBuilder getExtendedRegionMenuBuilder()
    throws ApplicationException {
    // The fallback chain mirrors getRegionMenuBuilder: the extended region key, then the extended
    // component key, then the default.
    String builderClassName = SysUtil.getConfigVal(KEY_EXTENDED_REGION_MENU_BUILDER);
    if (builderClassName == null) {
      builderClassName = SysUtil.getConfigVal(KEY_EXTENDED_COMPONENT_MENU_BUILDER);
      if (builderClassName == null) {
        builderClassName = DEFAULT_EXTENDED_REGION_MENU_BUILDER;
      }
    }
    return (IRegionMenuBuilder)getClassInstance(builderClassName);
  }

  /**
   * Returns instances of the class (configured via resource parameter)
   * that builds extended Mustang component menus (after the regular ones)
   *
   * @return an instance of the class that builds extended Mustang component menus
   */
  public static IRegionMenuBuilder getExtendedComponentMenuBuilder()
    throws ApplicationException {
    String builderClassName = SysUtil.getConfigVal(KEY_EXTENDED_COMPONENT_MENU_BUILDER,
        DEFAULT_EXTENDED_COMPONENT_MENU_BUILDER);
    return (IRegionMenuBuilder)getClassInstance(builderClassName);
  }

  /**
   * Returns instances of the class (configured via resource parameter)
   * that builds extended ACE content component menus (after the regular ones)
   *
   * @return an instance of the class that builds extended ACE content component menus
   */
  public static IComponentMenuBuilder getExtendedContentComponentMenuBuilder()
    throws ApplicationException {
    String builderClassName = SysUtil.getConfigVal(KEY_EXTENDED_CONTENT_COMPONENT_MENU_BUILDER,
        DEFAULT_EXTENDED_CONTENT_COMPONENT_MENU_BUILDER);
    return (IComponentMenuBuilder)getClassInstance(builderClassName);
  }

  /**
   * Returns instances of the class (configured via resource parameter)
   * that builds ACE item menus
   *
   * @return an instance of the class that builds ACE item menus
   */
  public static IRegionMenuBuilder getItemMenuBuilder()
      throws ApplicationException {
    // The item builder is returned as a region builder, so the configured class must implement
    // IRegionMenuBuilder.
    String builderClassName = SysUtil.getConfigVal(KEY_ITEM_MENU_BUILDER,
        DEFAULT_ITEM_MENU_BUILDER);
    return (IRegionMenuBuilder) getClassInstance(builderClassName);
  }

  /**
   * Returns instances of the class (configured via resource parameter)
   * that builds Floatee menu renderers
   *
   * @return an instance of the class that builds Floatee renderers
   */
  public static IMenuRenderer getFloateeMenuRenderer()
      throws ApplicationException {
    String rendererClassName = SysUtil.getConfigVal(KEY_FLOATEE_MENU_RENDERER,
        DEFAULT_FLOATEE_MENU_RENDERER);
    return (IMenuRenderer) getClassInstance(rendererClassName);
  }

  /**
    * Returns instances of the class (configured via resource parameter)
    * that builds Floatee menu non-DHTML renderers
    *
    * @return an instance of the class that builds Floatee renderers
    * for non-DHTML browsers
    */
   public static IMenuRenderer getNonDhtmlMenuRenderer()
       throws ApplicationException {
     String rendererClassName = SysUtil.getConfigVal(KEY_NON_DHTML_MENU_RENDERER,
         DEFAULT_NON_DHTML_MENU_RENDERER);
     return (IMenuRenderer) getClassInstance(rendererClassName);
   }

  /**
   * Returns an instance of the class (configured via resource parameter)
   * that renders in-context editing menus
   *
   * @return an instance of the in-context editing menu renderer
   */
  public static IRegionMenuRenderer getIceMenuRenderer()
          throws ApplicationException {
    String rendererClassName = SysUtil.getConfigVal(KEY_ICE_MENU_RENDERER,
            DEFAULT_ICE_MENU_RENDERER);
    // The tag support class pairs this renderer with getComponentMenuBuilder. A replacement
    // renderer must accept menus from whatever class that getter returns.
    return (IRegionMenuRenderer) getClassInstance(rendererClassName);
  }

  /**
   * Instantiates an object of the specified class from the specified class
   * name string if possible.
   *
   * @param classname class name
   * @return instance of the class
   * @throws ApplicationException if one if sub-exceptions has been thrown
   */
  private static Object getClassInstance(String classname)
    throws ApplicationException {
    try {
      // The configured class must be loadable by name and have an accessible no-argument
      // constructor. Otherwise one of the exceptions below is wrapped into an ApplicationException
      // carrying the original message and cause.
      Class theClass = Class.forName(classname);
      return theClass.newInstance();
    } catch (ClassNotFoundException e) {
      throw ApplicationException.getOne(MenuResource.class,
               CustomerMsg.getMsgObject(e.getMessage()), e);
    } catch (IllegalAccessException e) {
      throw ApplicationException.getOne(MenuResource.class,
               CustomerMsg.getMsgObject(e.getMessage()), e);
    } catch (InstantiationException e) {
      throw ApplicationException.getOne(MenuResource.class,
               CustomerMsg.getMsgObject(e.getMessage()), e);
    }
  }
}

package com.garderen.as.install.console;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.InstallMsg;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

/**
 * Creates the built-in object types from XML definitions packaged as class resources. A type
 * already present by name is left as it is.
 */
public class ObjectTypeInit implements IConsoleInit
{

  /**
   * This init script creates AS OTs.
   */

  /**
   * Resource path of the AsLocale object type definition.
   */
  public static String localeResource = "resources/objectTypeDefinitions/as-locale-object-type.xml";

  /**
   * Init an instance of the component.
   */

  public void init(CMS mcms, boolean upgrade, AppSvcsComponent comp)
      throws ConfigException
  {

    // Configuration abort check.

    if (mcms == null) return;

    // Initialize the ObjectTypes.

    createType("ObjectType", "com.garderen.as.client.javabean.ObjectType",
        "resources/objectTypeDefinitions/object-type-object-type.xml",
        upgrade, comp);
    // Each call throws ConfigException on failure, so any type after a failing one is not created.
    createType("ContentType",
        "com.garderen.as.client.javabean.ContentType",
        "resources/objectTypeDefinitions/content-type-object-type.xml",
        upgrade, comp);
    createType("ObjectLabel",
        "com.garderen.as.client.javabean.ObjectLabel",
        "resources/objectTypeDefinitions/object-label-object-type.xml",
        upgrade, comp);
    createType("AsLocale", "com.garderen.as.client.javabean.AsLocale",
        localeResource, upgrade, comp);
    createType("StaticFile",
        "com.garderen.as.client.javabean.StaticFile",
        "resources/objectTypeDefinitions/static-file-object-type.xml",
        upgrade, comp);
    createType("Site", "com.garderen.as.client.javabean.Site",
        "resources/objectTypeDefinitions/site-object-type.xml", upgrade,
        comp);
    createType("Channel", "com.garderen.as.client.javabean.Channel",
        "resources/objectTypeDefinitions/channel-object-type.xml",
        upgrade, comp);
    createType("SiteContentType",
        "com.garderen.as.client.javabean.SiteContentType",
        "resources/objectTypeDefinitions/site-content-type-object-type.xml", upgrade, comp);
    createType("SiteBusiness",
        "com.garderen.as.client.javabean.SiteBusiness",
        "resources/objectTypeDefinitions/site-business-object-type.xml", upgrade, comp);
  }

  /**
   * Creates an object type.
   * 
   * @param objName -
   *          object type name, no spaces
   * @param jcn -
   *          the fully qualified java class name of the object
   * @param resource -
   *          resource with javabean definition
   * @param upgrade -
   *          if an upgrade is being performed
   * @param comp -
   *          the AppSvcsComponent
   * @throws ConfigException
   */
  private void createType(String objName, String jcn, String resource,
                          boolean upgrade, AppSvcsComponent comp)
      throws ConfigException
  {
    try
    {
      MsgObject mo = InstallMsg.getMsgObject("3", objName);
      InstallInit.logDebug(mo);

      // Existence is checked by name only. An existing type's definition is not compared with the
      // resource.
      ObjectType ot = ObjectType.findByName(objName);
      // On overwrite, RecordSourceInit deleted the type records through the content engine, which
      // leaves them in the object type cache: a type found there is flushed and looked up again.
      if (upgrade && ot != null)
      {
        ObjectType.flushObjectType(new ObjectTypeRef(ot));
        ot = ObjectType.findByName(objName);
      }

      if (ot != null)
      {
        mo = InstallMsg.getMsgObject("4", objName);
        InstallInit.logDebug(mo);
      }
      else
      {
        mo = InstallMsg.getMsgObject("5", objName);
        InstallInit.logDebug(mo);

        // This new instance only supplies the ref passed to importXML. The imported object then
        // replaces it.
        ot = new ObjectType();

        ObjectTypeRef ref = ot.getObjectTypeRef();

        String xmlString = InstallInit.getResourceBody(this.getClass(),
            resource);

        ot = (ObjectType) ManagedObject.importXML(ref, xmlString, false);

        ObjectTypeData data = ot.getData();

        // Name and Java class are set after the import, so the values passed here take precedence
        // over the XML.
        data.setName(objName);
        data.setJavaClassName(jcn);

        // The status is set before commit so it is saved together with the new type.
        ot.setManagedObjectStatus(ManagedObjectStatus.APPROVED);

        ot.commit();
      }
    }
    catch (Exception e)
    {
      // Any failure, including a missing resource, is wrapped in ConfigException and stops init.
      throw new ConfigException(e);
    }
  }
}

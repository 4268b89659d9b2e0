package com.garderen.as.ui.common.util.managedobject;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;

import java.io.Serializable;
import java.util.List;

/**
 * Classifies content types into templating, system, system non-templating
 * and exception content types, for use by the various applications:
 * syndicator, preview and render toolkit.
 *
 * The catalog can be told to add system non-templating Content Types or exceptions on
 * a content type by content type basis without recompiling anything.
 */
public interface IContentTypeCatalog extends Serializable
{

   /**
    * Tests to see if the content type is a content type that has 
    * templating support, but does not count as a System content type.
    * This currently means that the content type has GT and LT pages, but
    * is not from a System Area of the VCM content repository.
    * It will return true means content type is supported by WebStudio.
    * @param type Content Type
    * @return Is the Content Type supported by WebStudio
    */
   public boolean isTemplatingContentType( ContentType type ) throws ApplicationException;


   /**
    * Tests to see if the content type is a content type that has 
    * templating support, but does not count as a System content type.
    * This currently means that the content type has GT and LT pages, but
    * is not from a System Area of the VCM content repository.
    * It will return true means content type is supported by WebStudio.
    * @param contentTypeName Content Type Name
    * @return Is the Content Type supported by WebStudio
    */
   public boolean isTemplatingContentType( String contentTypeName ) throws ApplicationException;


   /**
    * Tests if a given <code>ContentType</code> is a system <code>ContentType</code>
    * or is considered a Standard content type
    * @param contentType the <code>ContentType</code> to test
    * @return true if it is a system <code>ContentType</code>
    */
   public boolean isSystemContentType( ContentType contentType ) throws ApplicationException;


   /**
    * Tests to see if a content type is from the System VCM area.  This allows
    * you to know ahead of time if you will be able to add objects to this
    * type on the system.
    * @param contentTypeName a String for the logical name of a content type
    * @param contentTypeLogicalPath a String for the logical path of a content type
    * @return true if this content type is a part of the system content area
    */
   public boolean isSystemContentType( String contentTypeName, String contentTypeLogicalPath ) throws ApplicationException;


   /**
    * Tests to see if the content type is a system content type that
    * is not supported to have any templates (Global, Local, Static Templates)
    * used with it.<br>
    * For example, StaticFiles do not have using templates with them, so a
    * content type corresponding to them, in a system area, will be considered
    * a system non-templating content type.
    * @param type Content Type
    * @return is the content type a system content type not supporting any templating
    */
   public boolean isSystemNonTemplatingContentType( ContentType type ) throws ApplicationException;


   /**
    * Tests to see if the content type is a system content type that
    * is not supported to have any templates (Global, Local, Static Templates)
    * used with it.<br>
    * For example, StaticFiles do not have using templates with them, so a
    * content type corresponding to them, in a system area, will be considered
    * a system non-templating content type.
    * @param contentTypeName Content Type Name
    * @return is the content type a system content type not supporting any templating
    */
   public boolean isSystemNonTemplatingContentType( String contentTypeName );


   /**
    * Tests to see if the content type needs to be handled as a special case and
    * not treated according to any normal rules that the builder would use.  This could
    * be a special case which may not follow system templating rules, but still behaves
    * like a system non-templating content type (Preview only).  Most exceptions are
    * currently treated as normal content types throughout WebStudio and they are considered
    * to support the usage of templates with them.
    * @param type Content Type
    * @return is the content type an exception content type
    */
   public boolean isExceptionContentType( ContentType type ) throws ApplicationException;


   /**
    * Tests to see if the content type needs to be handled as a special case and
    * not treated according to any normal rules that the builder would use.  This could
    * be a special case which may not follow system templating rules, but still behaves
    * like a system non-templating content type (Preview only).  Most exceptions are
    * currently treated as normal content types throughout WebStudio and they are considered
    * to support the usage of templates with them.
    * @param contentTypeLogicalPath Content Type logical path
    * @return is the content type an exception content type
    */
   public boolean isExceptionContentType( String contentTypeLogicalPath );


   /**
    * Registers a logical path as system non-templating at run time, so a content type can be
    * reclassified without recompiling. This takes a logical path, while the String overload of
    * isSystemNonTemplatingContentType takes a content type name.
    */
   public void addSystemNonTemplatingContentType( String contentTypeLogicalPath );
   /**
    * Returns the paths registered through addSystemNonTemplatingContentType. The raw List carries
    * no element type, but every entry added through this interface is a String logical path.
    */
   public List getSystemNonTemplatingContentTypeList();

   /**
    * Registers a logical path as an exception content type. The same path form is what
    * isExceptionContentType(String) tests against.
    */
   public void addExceptionContentType( String contentTypeLogicalPath );
   /**
    * Returns the registered exception paths. As with the non-templating list, the entries are
    * String logical paths.
    */
   public List getExceptionContentTypeList();

}

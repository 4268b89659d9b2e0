/*
 * Classifies XML element names and type names for the translators through fixed string sets and
 * comparisons, and splits dotted class names. The sets are built once in the static initializer
 * and only read afterwards. XMLDataTranslator consults bStartElementNoop and bContainerElement
 * when an element opens. When it closes, it checks bEndElementNoop, bNativeObjectElement, bArray,
 * bNullElement, bCollection and bNativeArrayType, in that order. All comparisons are exact and
 * case-sensitive.
 */
package com.garderen.translate;

import java.util.HashMap;

/*
 --------------------------------------------------------------------------------
 File Name: TranslationUtil.java
 --------------------------------------------------------------------------------
 */
public class TranslationUtil
{
    /**
     * These HashMaps serve as sets: every value is null and only containsKey is consulted, so
     * presence of a name is all that counts.
     */
    private static HashMap nativeTypes_ = new HashMap( 14 );

    private static HashMap nativeArrayTypes_;

    private static HashMap seNoops_;

    private static HashMap eeNoops_;

    static
    {
        nativeTypes_.put( "boolean", null );
        nativeTypes_.put( "int", null );
        nativeTypes_.put( "long", null );
        nativeTypes_.put( "float", null );
        nativeTypes_.put( "double", null );
        nativeTypes_.put( "String", null );
        nativeTypes_.put( "Date", null );
        nativeTypes_.put( "booleanArray", null );
        nativeTypes_.put( "intArray", null );
        nativeTypes_.put( "longArray", null );
        nativeTypes_.put( "floatArray", null );
        nativeTypes_.put( "doubleArray", null );
        nativeTypes_.put( "byteArray", null );
        nativeTypes_.put( "StringArray", null );

        nativeArrayTypes_ = new HashMap( 7 );
        nativeArrayTypes_.put( "booleanArray", null );
        nativeArrayTypes_.put( "intArray", null );
        nativeArrayTypes_.put( "longArray", null );
        nativeArrayTypes_.put( "floatArray", null );
        nativeArrayTypes_.put( "doubleArray", null );
        nativeArrayTypes_.put( "byteArray", null );
        nativeArrayTypes_.put( "StringArray", null );

        // Start events for these names do nothing: scalar and native-array names, the two null
        // markers, Exception and Integer. StringArray is absent, so its start reaches the
        // container check instead.
        seNoops_ = new HashMap( 17 );
        seNoops_.put( "boolean", null );
        seNoops_.put( "int", null );
        seNoops_.put( "long", null );
        seNoops_.put( "float", null );
        seNoops_.put( "double", null );
        seNoops_.put( "String", null );
        seNoops_.put( "Date", null );
        seNoops_.put( "booleanArray", null );
        seNoops_.put( "intArray", null );
        seNoops_.put( "longArray", null );
        seNoops_.put( "floatArray", null );
        seNoops_.put( "doubleArray", null );
        seNoops_.put( "byteArray", null );
        seNoops_.put( "nullRef", null );
        seNoops_.put( "nullString", null );
        seNoops_.put( "Exception", null );
        seNoops_.put( "Integer", null );

        // Only the five primitive scalars skip their end event, which leaves the text pushed for
        // them as the value; String, Date and the arrays still get end handling.
        eeNoops_ = new HashMap( 5 );
        eeNoops_.put( "boolean", null );
        eeNoops_.put( "int", null );
        eeNoops_.put( "long", null );
        eeNoops_.put( "float", null );
        eeNoops_.put( "double", null );
    }

    public static boolean bNativeType( String element )
    {
        return nativeTypes_.containsKey( element );
    }

    public static boolean bNativeArrayType( String element )
    {
        return nativeArrayTypes_.containsKey( element );
    }

    public static boolean bStartElementNoop( String element )
    {
        return seNoops_.containsKey( element );
    }

    public static boolean bEndElementNoop( String element )
    {
        return eeNoops_.containsKey( element );
    }

    /**
     * Names whose start event pushes a container marker. StringArray is both a container here and
     * a native array type, so it opens as a container and closes through the native-array handler.
     */
    public static boolean bContainerElement( String element )
    {
        if ("Collection".equals( element ))
        {
            return true;
        }
        if ("array".equals( element ))
        {
            return true;
        }
        if ("StringArray".equals( element ))
        {
            return true;
        }
        return false;
    }

    public static boolean bNativeObjectElement( String element )
    {
        if ("String".equals( element ))
        {
            return true;
        }
        if ("Date".equals( element ))
        {
            return true;
        }
        if ("Exception".equals( element ))
        {
            return true;
        }
        if ("Integer".equals( element ))
        {
            return true;
        }
        return false;
    }

    public static boolean bNullElement( String element )
    {
        if ("nullRef".equals( element ))
        {
            return true;
        }
        if ("nullString".equals( element ))
        {
            return true;
        }
        return false;
    }

    /**
     * Names handled as collections at an end event; of these, only Collection is also treated as a
     * container at the start event.
     */
    public static boolean bCollection( String typeName )
    {
        if ("Collection".equals( typeName ))
        {
            return true;
        }
        if ("List".equals( typeName ))
        {
            return true;
        }
        if ("ArrayList".equals( typeName ))
        {
            return true;
        }
        if ("Set".equals( typeName ))
        {
            return true;
        }
        return false;
    }

    public static boolean bArray( String typeName )
    {
        return ("array".equals( typeName ));
    }
    
    /**
     * Returns the text after the last dot, or the whole name if there is none: "com.x.Foo" gives
     * "Foo", "Foo" gives "Foo", and "a." gives an empty string; a null name throws
     * NullPointerException.
     */
    public static String getClassNamePart( String fullName )
    {
        int index = fullName.lastIndexOf( '.' );
        if (index == -1)
        {
            return fullName;
        }
        return fullName.substring( index + 1 );
    }

    /**
     * Returns the text before the last dot, or an empty string if there is none: "com.x.Foo" gives
     * "com.x".
     */
    public static String getPackageNamePart( String fullName )
    {
        int index = fullName.lastIndexOf( '.' );
        if (index == -1)
        {
            return "";
        }
        return fullName.substring( 0, index );
    }    
    
    public static String[] CONTENT_PACKAGES = {
        "com.garderen.cms.client.common",
        "com.garderen.util",
        "com.garderen.config.client",
        "java.util",
        "java.lang"   
    };

}

package com.garderen.config.client.cachefile;

import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.util.ConfigUtil;

import java.io.IOException;
import java.io.Writer;

    /**
     * VgnConfigVariableXML
     * This is the XML specific data for a variable
     */    
    class VgnConfigVariableXML extends VgnConfigComponent 
    {


// Variable information

private String          m_value;
/**
 * Holds the unencrypted value. Encryption is applied only when serializing.
 */
private String          m_defaultValue;
private int             m_flags;


/**
 * Constructor
 */
public VgnConfigVariableXML(String name, String value_, String default_, int flags_)
{
    super(name);
    m_value = value_;
    m_defaultValue = default_;
    m_flags = flags_;
}


/**
 * Return the value of this variable
 */
public String value()
{
     return m_value;
}


/**
 * Return the default value of this variable
 */
public String defaultValue()
{
     return m_defaultValue;
}



/**
 * Return the flags of this variable
 */
public int flags()
{
    return m_flags;
}


/**
 * Set the value of this variable
 */
public void value(String v)
{    
    m_value = v;
}


/**
 * Set the default value of this variable
 */
public void defaultValue(String dv)
{
    m_defaultValue = dv;    
}


/**
 * Set the flags of this variable
 */
public void flags(int f)
{   
    m_flags=f;
}


/**
 * Serialize this component (for XML parsing)
 */
void serialize(Writer sw, int n) 
   throws IOException 
{
    for (int tdx = 0; tdx < n; tdx++)
        sw.write('\t');

    sw.write("<VAR NAME=\"");
    sw.write(Name());
    sw.write("\" VALUE=\"");

    boolean needToEncrypt;
    // The encrypted flag applies to both VALUE and DEFAULT.
    ConfigVarFlags configFlags = new ConfigVarFlags(flags());
    needToEncrypt = configFlags.getEncrypted();
    // A null or empty value writes VALUE="", so null and "" serialize the same way.
    if ((value() != null) && (value().length() > 0))
    {
        // Encryption happens before escaping, so the escaping covers the encrypted text.
        String strValue =  (needToEncrypt ? ConfigUtil.encrypt(value()) : value());
        sw.write(escapeEntitiesInString(strValue));
    }
    sw.write("\" ");

    sw.write("DEFAULT=\"");
    if ((defaultValue() != null) && (defaultValue().length() > 0))
    {
        String strDefValue = (needToEncrypt ? ConfigUtil.encrypt(defaultValue()) : defaultValue());
        sw.write(escapeEntitiesInString(strDefValue));
    }
    sw.write("\" ");
    // A zero flags value writes no FLAGS attribute.
    if (flags() != 0)
    {
        sw.write("FLAGS=\"");
        sw.write(Integer.toString(flags()));
        sw.write("\" ");
    }
    sw.write("/>\n");
}
/**
 * Get the number of variables for this object and its children
 */
public int getVariableCount()
{
    return 1;
}
/** 
 * Identify Variable
 */
public boolean isVariable()
{
    return true;
}

/**
 * Escape XML Entities in a string
 *
 * @param    toWrite    String that need to be escaped
 * @return             String with escaped characters
 */
private String escapeEntitiesInString (String toWrite)
{
     // Escapes <, >, & and " for a double-quoted attribute. \n and \r become numeric references so
     // line breaks survive attribute normalization. A null input throws NullPointerException.
     int length = toWrite.length();
     StringBuilder destStr = new StringBuilder();

     for (int index = 0; index < length; index++)
     {
         switch (toWrite.charAt(index))
         {
             case '<':
               destStr.append('&').append('l').append('t').append(';');
               break;

             case '>':
               destStr.append('&').append('g').append('t').append(';');
               break;

             case '&':
               destStr.append('&').append('a').append('m').append('p').append(';');
               break;

             case '"':
               destStr.append('&').append('q').append('u').append('o').append('t').append(';');
               break;

             case '\n':
             case '\r':
               // For example, '\n' (10) becomes "&#10;" and '\r' (13) becomes "&#13;".
               destStr.append('&').append('#').append(Integer.toString((int)(toWrite.charAt(index)))).append(';');
               break;

             default:
               destStr.append(toWrite.charAt(index));
         }
     }
     return destStr.toString();
}
    }

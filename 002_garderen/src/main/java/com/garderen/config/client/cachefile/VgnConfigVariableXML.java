package com.garderen.config.client.cachefile;

import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.util.ConfigUtil;

import java.io.IOException;
import java.io.Writer;

/**
 *  The class that will serialize a config variable value to and
 *  from an XML file. 
 */
class VgnConfigVariableXML extends VgnConfigComponent {
	/**
	 *  Constructor
	 *  @param name
	 *  @param value_
	 *  @param default_
	 *  @param flags_
	 */
	public VgnConfigVariableXML( String  name,
															 String  value_,
															 String  default_,
															 int	  flags_		) {
		super(name);
		m_value = value_;
		m_defaultValue = default_;
		m_flags = flags_;
	}
	
	/**
	 *  Returns the running value of the variable
	 *  @return the running value of the variable
	 */
	public String  value() { return m_value; }

	/**
	 *  Returns the default value of the variable
	 *  @return the default value
	 */
	public String  defaultValue() { return m_defaultValue; }

	/**
	 *  Returns the flags of the variable
	 *  @return the flags
	 */
	public int	   flags() { return m_flags; }

	/**
	 *  Sets the variable's value
	 *  @param v the value to set
	 */
	public void value(String v) { m_value = v; }

	/**
	 *  Sets the default value for the variable
	 *  @param dv the default value to set
	 */
	public void  defaultValue(String  dv) { m_defaultValue = dv; }

	/**
	 *  Sets the flags for the variable
	 *  @param f the flags to set
	 */
	public void  flags(int  f) { m_flags = f; }
	
	/**
	 *  Serailizes this config component to the
	 *  writer.
	 *  @param theWriter the writer into which the current component is serialized
	 *  @param depth the depth in the nodes where this component belongs
	 */
	void serialize(Writer  theWriter, int depth) 
	  throws IOException 
	{ 
		// One tab per depth level. Example for depth 1, name "x", value "a<b" and no flags: a tab,
		// then <VAR NAME="x" VALUE="a&lt;b" DEFAULT="" />, then a newline.
		for (int tdx = 0; tdx < depth; tdx++) theWriter.write('\t');

		String	  strValue;
		theWriter.write("<VAR NAME=\"");
		theWriter.write(Name());
		theWriter.write("\" VALUE=\"");
		
		ConfigVarFlags configFlags = new ConfigVarFlags(flags());
		// The encrypted flag applies to both the value and the default. Encryption happens before
		// escaping, so the escaped text is the encrypted form.
		boolean needToEncrypt = configFlags.getEncrypted();

		// Null and empty values both produce an empty attribute, so a reader sees them the same
		// way.
		if ((value() != null) && (value().length() > 0)) {
			strValue = (needToEncrypt)? ConfigUtil.encrypt(value()) : value();
			theWriter.write(escapeEntitiesInString(strValue));
		}

		theWriter.write("\" ");		// DEFAULT attr
		
		theWriter.write("DEFAULT=\"");
		if ((defaultValue() != null) && (defaultValue().length() > 0)) {
			strValue = (needToEncrypt)? ConfigUtil.encrypt(defaultValue()) 
			: defaultValue();
			theWriter.write(escapeEntitiesInString(strValue));
		}

		theWriter.write("\" ");		// FLAGS attr
		
		// FLAGS is left out entirely when zero, so an absent attribute stands for zero flags.
		if (flags() != 0) {
			theWriter.write("FLAGS=\"");
			theWriter.write(Integer.toString(flags()));
			theWriter.write("\" ");
		}
		
		theWriter.write("/>\n");
	}
	
  // returns that this component is a variable
	public int getVariableCount() { return 1; }
	public boolean isVariable() { return true; }
	
	private String	m_value;			// the running value
	private String	m_defaultValue;		// the default value
	private int		m_flags;			// the flags, if any

	// escapes XML special characters and line breaks as entities
	private String escapeEntitiesInString(String toWrite) {
		int	 index, length;
		char oneChar;
		StringBuffer destStr = new StringBuffer();

		length = toWrite.length();
		for (index = 0; index < length; index ++) {
			oneChar = toWrite.charAt(index);
			switch(oneChar) {
			// Example: "a&b" is written as "a&amp;b".
			case '&':					 // IGNORE_AMP_CHECK
				destStr.append('&');	 // IGNORE_AMP_CHECK
				destStr.append('a');
				destStr.append('m');
				destStr.append('p');
				destStr.append(';');
				break;

			case '\"':
				destStr.append('&');	 // IGNORE_AMP_CHECK
				destStr.append('q');
				destStr.append('u');
				destStr.append('o');
				destStr.append('t');
				destStr.append(';');
				break;

			case '<':
				destStr.append('&');	 // IGNORE_AMP_CHECK
				destStr.append('l');
				destStr.append('t');
				destStr.append(';');
				break;

			case '>':
				destStr.append('&');	 // IGNORE_AMP_CHECK
				destStr.append('g');
				destStr.append('t');
				destStr.append(';');
				break;

			// Line breaks become numeric references, '\n' as "&#10;" and '\r' as "&#13;", so XML
			// attribute-value normalization on reading does not turn them into spaces. Apostrophes
			// pass through unchanged, since every attribute written here is delimited by double
			// quotes.
			case '\n':
			case '\r':
				destStr.append("&#");		// IGNORE_AMP_CHECK
				destStr.append(Integer.toString((int)toWrite.charAt(index)));
				destStr.append(';');
				break;	
				
			default:
				destStr.append(toWrite.charAt(index));
			}		
		} 			// for (index = 0 ...
		
		return destStr.toString();
	}
}

package com.garderen.as.common.util.database;

import java.sql.Types;

import com.garderen.as.client.common.DataType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Classifies columns by JDBC type code, falling back to the reported type name for codes a method
 * does not list.
 */
public class SqlTypes {
	static ContextLogger log = LoggingManager.getContextLogger(SqlTypes.class.getName());
	/**
	 * 
	 * @param sqlDataType jdbc data type
	 * @param decimalDigits number of decimal digits
	 * @param decimalDigitsWasNull was DECIMAL_DIGITS null?
	 * @return true if the type is treated as an integer
	 */
	public static boolean isIntegerType(int sqlDataType, int decimalDigits, boolean decimalDigitsWasNull) 
	{    
		boolean returnValue = true;
		
		switch (sqlDataType)
		{
			// These are NUMERIC and DECIMAL. JDBC reports a null scale as 0, so the wasNull flag
			// keeps an unknown scale from counting as integer.
			case 2:
			case 3:
				// Treat the type as an integer only if scale is zero.
				returnValue = decimalDigits == 0 && !decimalDigitsWasNull;
				break;
			// These are BIGINT, TINYINT, INTEGER and SMALLINT. getMappedType gives TINYINT its own
			// TINY_INT rather than INT.
			case -5:
			case -6:
			case 4:
			case 5:
				returnValue = true;
				break;
			default:
				returnValue = false;
				break;
		}    
		return returnValue;
	}
	
	public static boolean isCharacterType(int sqlDataType, String localName)
	{
		boolean returnValue = true;
		
		switch(sqlDataType)
		{
			case   1: // char
			case  12: // varchar
				// getMappedType maps a CHAR or VARCHAR named "text" to CLOB, so it is not a
				// character type here.
				if ("text".equalsIgnoreCase(localName)) returnValue = false;
				break;
			default:
				returnValue = false;
				break;
		}
		// National string types count by name whatever code is reported. A null name skips this
		// check.
		if ( !returnValue // local name must be considered
				&& localName != null 
				&& (localName.equalsIgnoreCase("nvarchar") || localName.equalsIgnoreCase("nchar") || localName.equalsIgnoreCase("nvarchar2")) )  
			returnValue = true;

		return returnValue;
	}
	
	/**
	 * Checks what type of binary column is.
	 * @param dataType SQL_DATA_TYPE reported from DatabaseMetaData
	 * @param typeName TYPE_NAME reported from DatabaseMetadata 
	 * @return true if the column is treated as binary
	 */
	public static boolean isBinaryType(int dataType, String typeName)
	{
		boolean returnValue = true;
  
		switch (dataType)
		{
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.ARRAY:
		case Types.DISTINCT:
		case Types.JAVA_OBJECT:
		case Types.REF:
		case Types.STRUCT:
		case Types.BLOB:
			// do nothing - returnValue is true;
			break;
		default:
			returnValue = false;
			break;
		}
  
		// The names "ntext" and "text" count as binary when the code is not listed above.
		if ( !returnValue )
		{
			if ((typeName != null) && (typeName.equalsIgnoreCase("ntext") || "text".equalsIgnoreCase(typeName))) returnValue = true;
		}

		return returnValue;
	}
	
	/**
	 * Convenience method. 
	 * @param dataType SQL_DATA_TYPE
	 * @return true if the type is searchable
	 */
	public static boolean isSearchable(int dataType)
	{
		return isSearchable(dataType, null);
	}
	
	/**
	 * DATE is searchable, but TIME, TIMESTAMP, FLOAT and the large object codes are not.
	 */
	public static boolean isSearchable(int dataType, String typeName)
	{
		boolean returnValue = true;
		switch(dataType)
		{
			case   -7: // bit
			case   -6: // tinyint
			case   -5:	// bigint
			case    1: // char
			case    2: // numeric
			case    3: // decimal
			case    4: //integer
			case    5: // smallint
			case    7: // real
			case    8: // double
			case   12: // varchar
			case   91: // date
				// do nothing
				break;
			default:
				returnValue = false;
		}//switch
		if ( !returnValue
				&& typeName != null
				&& (typeName.equalsIgnoreCase("nvarchar") || typeName.equalsIgnoreCase("nchar") || typeName.equalsIgnoreCase("nvarchar2")) )  
			returnValue = true;
  
		return returnValue;
	}//isSearchable
	
	/** 
	 * Checks if given SQL_DATA_TYPE is supported.
	 * @param dataType SQL_DATA_TYPE
	 * @param typeName database type
	 * @return true if the type is supported
	 */
	public static boolean isDataTypeSupported(int dataType, String typeName)
	{  
		// Listed codes set the result. Unlisted codes with an unmatched or null name stay false.
		boolean returnValue = false;
		
		switch(dataType)
		{
			case Types.BINARY:
			case Types.BIT:
			case Types.CHAR:
			case Types.DATE:
			case Types.DECIMAL:
			case Types.NUMERIC:
			case Types.FLOAT:
			case Types.DOUBLE:
			case Types.INTEGER:
			case Types.LONGVARCHAR:
			case Types.REAL:
			case Types.SMALLINT:
			case Types.TIME:
			case Types.TIMESTAMP:
			case Types.TINYINT:
			case Types.VARBINARY:
			case Types.LONGVARBINARY:
			case Types.VARCHAR:
			case Types.BIGINT:
			case Types.BLOB:
			case Types.CLOB:
				returnValue = true;
				break;
				
			// These are rejected outright with no name fallback, although isBinaryType counts them
			// as binary.
			case Types.ARRAY:
			case Types.DISTINCT:
			case Types.JAVA_OBJECT:
			case Types.REF:
			case Types.STRUCT:
				returnValue = false;
				break;
				
			// Unlike isCharacterType and isSearchable, this fallback does not accept "nvarchar2".
			default:
				// fall back to the database type name
				if(typeName != null)
				{
					if( typeName.equalsIgnoreCase("CLOB") ) {
						return true;
					}
					
					if( typeName.equalsIgnoreCase("BLOB") ) {
						return true;
					}
					  
					if(typeName.equalsIgnoreCase("nvarchar") ) {
						return true;
					}
					if(typeName.equalsIgnoreCase("nchar") ) {    
						return true;
					}
					if(typeName.equalsIgnoreCase("ntext") ) {
						return true;
					}
					if("text".equalsIgnoreCase(typeName)) {
						return true;
					}
				}
			
		}//switch
  
		return returnValue;
	}//isDataTypeSupported

	  
	/**
	 * 
	 * @param dataType SQL_DATA_TYPE detected from JDBC metadata call
	 * @param typeName database type
	 * @param decimalDigits scale (DECIMAL_DIGITS)
	 * @param decimalDigitsWasNull is DECIMAL_DIGITS null
	 * @return the mapped type, or null if the type is not supported
	 */
	public static DataType getMappedType(int dataType, String typeName, int decimalDigits, boolean decimalDigitsWasNull)
	{
		DataType returnValue = null;
		switch(dataType)
		{
			case Types.BIT:
				returnValue = DataType.BOOLEAN;
				break;
			  
			case Types.CHAR:
			case Types.VARCHAR:
				// A null typeName gives STRING.
				if("text".equalsIgnoreCase(typeName)) {
					returnValue = DataType.CLOB;
				} else {
					returnValue = DataType.STRING;
				}
				break;
			
			case Types.DATE:
			case Types.TIME:
			case Types.TIMESTAMP:
				returnValue = DataType.DATE;
				break;
			  
			case Types.BINARY:
			case Types.VARBINARY:
			case Types.LONGVARBINARY:
			case Types.BLOB:
				returnValue = DataType.BLOB;
				break;
			
			case Types.INTEGER:
			case Types.SMALLINT:
			case Types.BIGINT:
				returnValue = DataType.INT;
				break;
			  
			// NUMERIC(10,0) maps to INT. NUMERIC(10,2), or a NUMERIC whose scale was null, maps to
			// DECIMAL.
			case Types.DECIMAL:
			case Types.NUMERIC:
				// Treat the type as an integer only if scale is zero.
				if (decimalDigits == 0 && !decimalDigitsWasNull)
					returnValue = DataType.INT;
				else 
					returnValue = DataType.DECIMAL;
				break;  
  
			case Types.FLOAT:
			case Types.REAL:
			case Types.DOUBLE:
				returnValue = DataType.DECIMAL;
				break;
							  
			case Types.TINYINT:
				returnValue = DataType.TINY_INT;
				break;
			
			case Types.LONGVARCHAR:
			case Types.CLOB:
				returnValue = DataType.CLOB;
				break;
			  
			// Rest of the data types not supported at this time.
			case Types.ARRAY:
			case Types.DISTINCT:
			case Types.JAVA_OBJECT:
			case Types.REF:
			case Types.STRUCT:
				returnValue = null;
				break;
			// The first matching name wins. No match or a null name leaves null, meaning
			// unsupported. A "FLOAT" name maps to DECIMAL here, though isDataTypeSupported does
			// not accept that name.
			default:
				// take a guess for unsupported data types
				if(typeName != null)
				{
					if( typeName.equalsIgnoreCase("CLOB") ) {
						returnValue = DataType.CLOB;
						break;
					}
					
					if( typeName.equalsIgnoreCase("BLOB") ) {
						returnValue = DataType.BLOB;
						break;
					}
					  
					if( typeName.equalsIgnoreCase("FLOAT") ) {
						returnValue = DataType.DECIMAL;
						break;
					}
					  
					if( typeName.equalsIgnoreCase("nvarchar") ||
							typeName.equalsIgnoreCase("nchar") ) {
						returnValue = DataType.STRING;
						break;
					}
					if(typeName.equalsIgnoreCase("ntext") ||
							"text".equalsIgnoreCase(typeName))
					{
						returnValue = DataType.CLOB;
						break;
					}
				}
				returnValue = null;
				break;
		}//switch
		return returnValue;
	}//getMappedType
}

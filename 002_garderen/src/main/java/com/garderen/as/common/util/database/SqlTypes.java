package com.garderen.as.common.util.database;

import java.sql.Types;

import com.garderen.as.client.common.DataType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Classifies JDBC java.sql.Types codes. Most checks also take the vendor type name, which is
 * compared case-insensitively and only consulted when the code alone does not decide.
 */
public class SqlTypes
{
	static ContextLogger log = LoggingManager.getContextLogger(SqlTypes.class.getName());

	public static boolean isIntegerType(int dataType, int decimalDigits)
	{
		switch (dataType)
		{
			// INTEGER TYPES

			// bigint

			case Types.BIGINT:

			// integer

			case Types.INTEGER:

			// tiny int

			case Types.TINYINT:

			// smallint

			case Types.SMALLINT:
				return true;

			// DECIMAL DATA TYPES

			// as a numerical decimal

			case Types.NUMERIC:

			// cannot ignore the potential for decimals

			case Types.DECIMAL:

				// return true if decimal digits is 0

				if (decimalDigits == 0)
				{
					return true;
				}

			// NUMERIC or DECIMAL with nonzero decimal digits falls through to here and returns
			// false. A case added between DECIMAL and default would capture that fall-through.
			default:
				return false;
		}
	}

	public static boolean isNumericType(int dataType, String dataTypeString)
	{
		switch (dataType)
		{
			// bit

			case Types.BIT:

			// INTEGER TYPES

			// bigint

			case Types.BIGINT:

			// integer

			case Types.INTEGER:

			// tiny int

			case Types.TINYINT:

			// smallint

			case Types.SMALLINT:

			// DECIMAL DATA TYPES

			// as a numerical decimal

			case Types.NUMERIC:

			// cannot ignore the potential for decimals

			case Types.DECIMAL:

			// Float types

			case Types.REAL:
			case Types.FLOAT:
			case Types.DOUBLE:
				return true;
		}

		// SPECIAL TYPES (ORACLE/SYBASE)

		// FLOAT

		if (dataTypeString != null && dataTypeString.equalsIgnoreCase("FLOAT"))
		{
			// This catches a FLOAT column reported under a code not listed in the switch.
			return true;
		}
		return false;
	}

	public static boolean isCharacterType(int dataType)
	{
		// With a null name, only the JDBC code is checked.
		return isCharacterType(dataType, null);
	}

	public static boolean isCharacterType(int dataType, String dataTypeString)
	{
		switch (dataType)
		{
			// standard character types

			case Types.CHAR:
			case Types.VARCHAR:
				return true;
		}

		// special types (nvarchar|nchar|nvarchar2)

		if (dataTypeString != null &&
			(dataTypeString.equalsIgnoreCase("nvarchar") || dataTypeString.equalsIgnoreCase("nchar") || dataTypeString.equalsIgnoreCase("nvarchar2")))
		{
			return true;
		}
		return false;
	}

	public static boolean isBinaryType(int dataType)
	{
		return isBinaryType(dataType, null);
	}

	public static boolean isBinaryType(int dataType, String dataTypeString)
	{
		switch (dataType)
		{
			// BLOB TYPES

			// binary
			case Types.BINARY:

			// longvarbinary

			case Types.LONGVARBINARY:

			// varbinary

			case Types.VARBINARY:
				return true;

			// BINARY TYPES

			// blob

			case Types.BLOB:

			// ref

			case Types.REF:

			// struct

			case Types.STRUCT:

			// array

			case Types.ARRAY:

			// distinct

			case Types.DISTINCT:

			// java object

			case Types.JAVA_OBJECT:
				return true;

			// default is false for binary types
		}
		
		// SPECIAL CASES: Sybase

		if(dataTypeString != null )
		{
			// ntext (Sybase)
			
			if(dataTypeString.equalsIgnoreCase("ntext"))
			{
				// ntext is also reported by isCLOBType and mapped to CLOB by getMappedType, so
				// both answers hold for the same column.
				return true;
			}
		}

		return false;
	}

	public static boolean isSearchable(int dataType)
	{
		return isSearchable(dataType, null);
	}

	public static boolean isSearchable(int dataType, String dataTypeString)
	{
		switch (dataType)
		{
			// bit

			case Types.BIT:

			// INTEGER TYPES

			// bigint

			case Types.BIGINT:

			// integer

			case Types.INTEGER:

			// tiny int

			case Types.TINYINT:

			// smallint

			case Types.SMALLINT:

			// DECIMAL DATA TYPES

			// as a numerical decimal

			case Types.NUMERIC:

			// cannot ignore the potential for decimals

			case Types.DECIMAL:

			// Float types (FLOAT itself is not searchable)
			 case Types.REAL:

			case Types.DOUBLE:

			// standard character types

			case Types.CHAR:
			case Types.VARCHAR:

			// DATE/TIME (excluding timestamp)

			case Types.DATE:
				// TIME is absent as well, so DATE is the only searchable date/time code.
				return true;
		}
		
		// SPECIAL TYPES (ORACLE/SYBASE)
		
		if (dataTypeString != null &&
				(dataTypeString.equalsIgnoreCase("nvarchar") || dataTypeString.equalsIgnoreCase("nchar") || dataTypeString.equalsIgnoreCase("nvarchar2")))
		{
			return true;		
		}
		
		return false;
	}

	public static boolean isBitType(int dataType)
	{
		if (dataType == Types.BIT)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public static boolean isBLOBType(int dataType, String dataTypeString)
	{
		if (dataType == Types.BLOB)
		{
			return true;
		}
		
		// Special cases

		if(dataTypeString != null )
		{
			// blob (ORACLE)
	
			if(dataTypeString.equalsIgnoreCase("BLOB"))
			{
				return true;
			}
		}


		return false;
	}

	public static boolean isCLOBType(int dataType, String dataTypeString)
	{
		if (dataType == Types.CLOB)
		{
			return true;
		}

		// Special cases

		if(dataTypeString != null )
		{
			// clob (ORACLE)
	
			if(dataTypeString.equalsIgnoreCase("CLOB") || dataTypeString.equalsIgnoreCase("NCLOB"))
			{
				return true;
			}
			
			// ntext (sybase - not a long binary type)
			
			if(dataTypeString.equalsIgnoreCase("ntext"))
			{
				return true;
			}
		}

		return false;
	}

	public static boolean isLongType(int dataType)
	{
		if (dataType == Types.LONGVARCHAR)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public static boolean isDateType(int dataType)
	{
		if (dataType == Types.DATE)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public static boolean isTimeType(int dataType)
	{
		// DATE is handled by isDateType and not here. getMappedType still maps all three codes to
		// DATE.
		if (dataType == Types.TIMESTAMP || dataType == Types.TIME)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public static boolean isDataTypeSupported(int dataType, String dataTypeString)
	{
		switch (dataType)
		{

			// Supported standard types

			case Types.BIT:
			case Types.TINYINT:
			case Types.BIGINT:
			case Types.LONGVARBINARY:
			case Types.VARBINARY:
			case Types.BINARY:
			case Types.LONGVARCHAR:
			case Types.CHAR:
			case Types.NUMERIC:
			case Types.DECIMAL:
			case Types.INTEGER:
			case Types.SMALLINT:
			case Types.FLOAT:
			case Types.REAL:
			case Types.DOUBLE:
			case Types.VARCHAR:
			case Types.DATE:
			case Types.TIME:
			case Types.TIMESTAMP:
			case Types.BLOB:
			case Types.CLOB:
				return true;

			// Unsupported types

			case Types.JAVA_OBJECT:
			case Types.DISTINCT:
			case Types.STRUCT:
			case Types.ARRAY:
			case Types.REF:
				// These return before the name checks, so a type name cannot make them supported.
				return false;
		}

		// SPECIAL CASES : ORACLE
		
		if(dataTypeString != null )
		{
			// clob
	
			if(dataTypeString.equalsIgnoreCase("CLOB"))
			{
				return true;
			}
	
			// blob
	
			if(dataTypeString.equalsIgnoreCase("BLOB"))
			{
				return true;
			}
	
			// nvarchar

			if(dataTypeString.equalsIgnoreCase("nvarchar"))
			{
				return true;
			}
			
			// nchar
	
			if(dataTypeString.equalsIgnoreCase("nchar"))
			{
				return true;
			}
			
			// ntext (Sybase)
	
			if(dataTypeString.equalsIgnoreCase("ntext"))
			{
				return true;
			}
		}

		return false;
	}

	public static DataType getMappedType(int dataType, String dataTypeString, int decimalDigits)
	{
		switch (dataType)
		{

			// BOOLEAN

			case Types.BIT:

				return DataType.BOOLEAN;

				// STRING

			case Types.CHAR:
			case Types.VARCHAR:

				return DataType.STRING;

			// Long character data maps to CLOB, not STRING.
			case Types.LONGVARCHAR:

				return DataType.CLOB;

				// INTEGER

			case Types.BIGINT:
			case Types.SMALLINT:
			case Types.INTEGER:

				return DataType.INT;

				// decimal types will be checked against the integer type

			case Types.NUMERIC:
			case Types.DECIMAL:

				// Scale decides the mapping: NUMERIC(10,0) gives INT, NUMERIC(10,2) gives DECIMAL.
				if (decimalDigits == 0)
				{
					return DataType.INT;
				}

				return DataType.DECIMAL;
			
			// handle remaining float types

			case Types.REAL:
			case Types.FLOAT:
			case Types.DOUBLE:

				return DataType.DECIMAL;

				// BINARY TYPES

			case Types.BINARY:
			case Types.VARBINARY:
			case Types.LONGVARBINARY:
			case Types.BLOB:

				return DataType.BLOB;

				// CLOB

			case Types.CLOB:

				return DataType.CLOB;

				// DATE TYPE

			case Types.DATE:
			case Types.TIME:
			case Types.TIMESTAMP:

				return DataType.DATE;

				// TINYINT

			case Types.TINYINT:

				// TINYINT has its own mapping, even though isIntegerType counts it as an integer.
				return DataType.TINY_INT;

				// NOT SUPPORTED

			case Types.REF:
			case Types.ARRAY:
			case Types.DISTINCT:
			case Types.JAVA_OBJECT:
			case Types.STRUCT:

				// These codes return before the name checks, so no type name can map them.
				return null;

			case Types.OTHER:
			case Types.BOOLEAN:
			case Types.DATALINK:
			case Types.NCHAR:           // Nationalized Char (ORACLE)
			case Types.NVARCHAR:        // Nationalized Varchar (ORACLE)
				// These codes, and any unlisted code via the empty default, fall through to the
				// type name checks below.
				break;
			default:

		}
		
		// SPECIAL CASES : ORACLE
		
		if(dataTypeString != null )
		{
			// clob
	
			if(dataTypeString.equalsIgnoreCase("CLOB"))
			{
				return DataType.CLOB;
			}
	
			// blob
	
			if(dataTypeString.equalsIgnoreCase("BLOB"))
			{
				return DataType.BLOB;
			}
	
			// float
	
			if(dataTypeString.equalsIgnoreCase("FLOAT"))
			{
				return DataType.DECIMAL;
			}
	
			// nvarchar
	
			if(dataTypeString.equalsIgnoreCase("nvarchar") || dataTypeString.equalsIgnoreCase("nchar"))
			{
				return DataType.STRING;
			}
			
			// ntext (Sybase)
			
			if(dataTypeString.equalsIgnoreCase("ntext"))
			{
				return DataType.CLOB;
			}
		}

		// Null means unmapped, both here and for the unsupported codes above; callers must handle
		// it.
		return null;
	}
}

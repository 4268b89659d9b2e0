package com.garderen.rms.common.util.db;

import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
	ResultSetConvert is a class of static ResultSet data convertor tools.
 */
public class ResultSetConvert
{
	/**
		Convert a resultSet into a LinkedList as a default array of object values.
		Each row is put as an Object array into the linked list.
		The input resultSet should be with its cursor pointer set before the first row.
	 */
	public static LinkedList toLinkedList(ResultSet rs) throws VgnException
	{
		RSRowToArray dataMaker = new RSRowToArray();
		return toLinkedList(rs, dataMaker);
	}
	
	/**
		Convert a resultSet into a LinkedList, using a RSRowConvert to choose the row elements.
		Each row will be put as an object into the linked list.
		Input resultSet should be with its cursor pointer set before the first row.
	 */
	public static LinkedList toLinkedList(ResultSet rs, RSRowConvert dataMaker) throws VgnException
	{
		// Returns a new list holding the rows in cursor order; an empty result set gives an empty
		// list.
		LinkedList list= new LinkedList();
		addToList(rs, dataMaker, list);
		return list;

	}

	
	/** Add row elements directly into to some list */
	public static void addToList(ResultSet rs, RSRowConvert dataMaker,
						  List list) throws VgnException
	{
		RSRowValues rsRowValues = null;
		Object rsRowObj = null;
		
		try
		{
			//add each row from result set into the list
			rsRowValues = new RSRowValues(rs);
			// One RSRowValues wraps rs for all rows, and converters read whichever row the cursor
			// is on, so they must take what they need during convert. Rows already added stay in
			// the caller's list if a later row fails. rs is not closed here and is left past its
			// last row.
			while (rs.next())
			{
				rsRowObj = dataMaker.convert(rsRowValues);
				list.add(rsRowObj);
			}
		}
		catch (SQLException sqle)
		{
			if (m_cat.isDebugEnabled())
			m_cat.debug("DB error occured when traversing ResultSet.");
			MsgObject msg = RMSUtilDbMsg.getMsgObject("12");
	   		throw new VgnException(msg, sqle);
		}
	}

	/**
		Convert a resultSet into a HashMap where the column keyColIndex is used as the unique key in the row.
		The data will be taken by default as the array of the row.
 		The input resultSet should be with its cursor pointer set before the first row.
	 */
	public static HashMap toHashMap(ResultSet rs, int keyColIndex) throws VgnException
	{
		// Each value is the whole row as built by RSRowToArray, keyed by the column at
		// keyColIndex.
		RSRowValueSelector keyMaker = new RSRowValueSelector(keyColIndex);
		RSRowToArray dataMaker = new RSRowToArray();
		return toHashMap(rs, keyMaker, dataMaker);
	}

	/**
		Convert a resultSet into a HashMap where one col is keyCol Index is used as the unique key in the row
		and the other is the dataColIndex is used as the data value.
 		The input resultSet should be with its cursor pointer set before the first row.
	 */
	public static HashMap toHashMap(ResultSet rs, int keyColIndex, int dataColIndex) throws VgnException
	{
		RSRowValueSelector keyMaker = new RSRowValueSelector(keyColIndex);
		RSRowValueSelector dataMaker = new RSRowValueSelector(dataColIndex);
		return toHashMap(rs, keyMaker, dataMaker);
	}

	/**
		Convert a resultSet into a HashMap where one col is keyCol Index is used as the unique key in the row
		and the data object was maken by the dataMaker
		Input resultSet should be with its cursor pointer set before the first row.
	 */
	public static HashMap toHashMap(ResultSet rs, int keyColIndex,
								RSRowConvert dataMaker) throws VgnException
	{
		RSRowValueSelector keyMaker = new RSRowValueSelector(keyColIndex);
		return toHashMap(rs, keyMaker, dataMaker);
	}

	/**
		Convert a resultSet into a HashMap where key maken by the keyMaker is used as the unique key in the row
		and the data object was maken by the dataMaker
		Input resultSet should be with its cursor pointer set before the first row.
	 */
	public static HashMap toHashMap(ResultSet rs,
								RSRowConvert keyMaker,
								RSRowConvert dataMaker) throws VgnException
	{
		// Both makers are applied to each row before the duplicate check. A repeated key aborts
		// with message 13, so no map is returned and no entry is ever overwritten. An empty result
		// set gives an empty map. rs is not closed here.
		RSRowValues rsRowValues = new RSRowValues(rs);
		HashMap map = new HashMap();

		try {
			while (rs.next()) {

				Object rsRowKey = keyMaker.convert(rsRowValues);
				Object rsRowData = dataMaker.convert(rsRowValues);
				if (map.containsKey(rsRowKey)) {
					if (m_cat.isDebugEnabled())
						m_cat.debug("Key '" + rsRowKey + "' is not unique.");
					MsgObject msg = RMSUtilDbMsg.getMsgObject("13");
					throw new VgnException(msg);
				}
				else {
					map.put(rsRowKey, rsRowData);
				}
			}
		}
		catch (SQLException sqle) {
			if (m_cat.isDebugEnabled())
				m_cat.debug("DB error occured when traversing ResultSet.");
			MsgObject msg = RMSUtilDbMsg.getMsgObject("12");
	   		throw new VgnException(msg, sqle);
		}
		return map;
	}

	/**
		Default private constructor.  It should not be called.
	 */
	private ResultSetConvert()
	{
	}

	private static ContextLogger m_cat = ContextLogger.getLogger(ResultSetConvert.class.getName());
}

/*
 * Adds note-level operations on top of ObjectNoteBase: appending a note at the next free index,
 * reading an object's notes as CMSObjectNote values, and replacing the whole set. Indexes start at
 * 1.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectNote;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.SQLException;
import java.util.Date;

public class ObjectNoteDao extends ObjectNoteBase
{
	/**
	 * The new index is max + 1. Example: max 3 gives 4, and no notes gives 1. A lookup error
	 * is passed to the caller. A duplicate index is rejected by the unique (object, noteIndex) key.
	 */
	public static ObjectNoteRow create(EnvironBase env, ObjectId obj, Date when, String who, String text) throws SQLException
	{
		int index = findMaxIndex(env, obj) + 1;

		ObjectNoteRow result = new ObjectNoteRow();
		result.setObject(obj);
		result.setNoteIndex(index);
		result.setLastModifiedDate(when);
		result.setUserId(who);
		result.setNoteText(text);
		insert(env, result);
		return result;
	}

	/**
	 * Private variant used by replaceNotes; it takes the index directly instead of querying the
	 * current maximum.
	 */
	private static ObjectNoteRow create(EnvironBase env, ObjectId obj, int index,
										Date when, String who, String text) throws SQLException
	{
		ObjectNoteRow result = new ObjectNoteRow();
		result.setObject(obj);
		result.setNoteIndex(index);
		result.setLastModifiedDate(when);
		result.setUserId(who);
		result.setNoteText(text);
		insert(env, result);
		return result;
	}

	/**
	 * Converts rows, in index order, to notes that keep only the user, date and text; the object
	 * id and index are dropped. An object with no notes gives an empty array.
	 */
	public static CMSObjectNote[] getNotes(EnvironBase env, ObjectId obj) throws SQLException
	{
		ObjectNoteRow[] results = findByObjectId(env, obj);
		CMSObjectNote[] notes = null;

		if (results != null)
		{
			notes = new CMSObjectNote[results.length];
			for (int i = 0; i < results.length; i++)
			{
				notes[i] = new CMSObjectNote(results[i].getUserId(),
											 results[i].getLastModifiedDate(),
											 results[i].getNoteText());
			}
		}

		return notes;
	}

	/**
	 * Deletes first, then inserts the list renumbered 1..n in array order, so an old index never
	 * collides with a new one; for example, three notes get indexes 1, 2 and 3. A null or empty
	 * list leaves the object with no notes.
	 */
	public static void replaceNotes(EnvironBase env, ObjectId obj, CMSObjectNote[] noteList) throws SQLException
	{
		removeNotes(env, obj);

		if (noteList != null && noteList.length > 0)
		{
			for (int i = 0; i < noteList.length; i++)
			{
				create(env, obj, i+1, noteList[i].getLastModifiedDate(), noteList[i].getUserId(), noteList[i].getNote());
			}
		}
	}

}

package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLRowSet;
import com.garderen.cms.client.ejb.IRecordHelper;
import com.garderen.cms.client.ejb.IRecordHelperLocal;
import com.garderen.cms.client.ejb.IRecordHelperRemote;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.cms.server.objdata.RecordDb;
import com.garderen.cms.server.objdata.RecordItemData;
import com.garderen.cms.server.objdata.RecordSourceData;
import com.garderen.cms.server.objdata.RecordSourceDb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;

/**
 * Record data of record sources (the rows behind a record, its XML form and its references), as
 * RecordUtil forwards it: the work is RecordSourceData's, RecordSourceDb's, RecordDb's and
 * RecordItemData's. The XML files are written in UTF-8, the encoding XMLTableSet reads them in.
 */
@Stateless(name = IRecordHelper.MAPPED_NAME)
@Remote(IRecordHelperRemote.class)
@Local(IRecordHelperLocal.class)
@RolesAllowed(CMSSessionBean.USER_ROLE)
public class RecordHelperBean extends CMSSessionBean implements IRecordHelper, IRecordHelperLocal, IRecordHelperRemote
{
	public Object setupXMLTableSet(ObjectId recordSourceId, String schema, String dataSource, String name)
		throws CMSException
	{
		return call(env -> RecordSourceData.setupXMLTableSet(env, recordSourceId, schema, dataSource, name));
	}

	public void validateKeys(ObjectId recordSourceId, String dataSource, Object[] keys) throws CMSException
	{
		run(env -> RecordSourceDb.validateKeys(env, recordSourceId, dataSource, keys));
	}

	public void deleteRecordData(ObjectId recordSourceId, ObjectId recordId, String dataSource, Object[] keys, boolean objectToo)
		throws CMSException
	{
		run(env -> RecordSourceDb.deleteRecordData(env, recordSourceId, recordId, dataSource, keys, objectToo));
	}

	public void fromXML(ObjectId recordSourceId, String dataSource, String fileName) throws CMSException
	{
		run(env -> RecordDb.fromXML(env, recordSourceId, dataSource, fileName));
	}

	public void toXML(String fileName, ObjectId recordSourceId, String dataSource, Object[] keys, ObjectId recordId)
		throws CMSException
	{
		run(env -> {
			try (Writer out = new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8"))
			{
				RecordDb.toXML(env, recordSourceId, dataSource, keys, recordId, out);
			}
		});
	}

	/**
	 * Writes the XML of the given rows into a new temporary file of the default file source and
	 * returns the id naming it (RecordItemData moves that file into place).
	 */
	public ObjectId toXMLWithData(ObjectId recordSourceId, String dataSource, Object[] keys, ObjectId recordId,
		final XMLRowSet xmlRowSet) throws CMSException
	{
		return call(env -> {
			ObjectId xmlFileId = ObjectId.generateNew(CMSConstantsBase.Record.TYPE);
			File file = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env)).getTempFile(xmlFileId);
			try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8"))
			{
				RecordDb.toXML(env, recordSourceId, dataSource, keys, recordId, out, xmlRowSet);
			}
			return xmlFileId;
		});
	}

	public XMLRowSet getXMLRowSet(ObjectId recordSourceId) throws CMSException
	{
		return call(env -> RecordDb.getXMLRowSet(env, recordSourceId));
	}

	public Collection calculateRefsTo(ObjectId recordId, ObjectId recordSourceId, Object[] keys) throws CMSException
	{
		return call(env -> new ArrayList(Arrays.asList(RecordItemData.calculateRefsTo(env, recordId, recordSourceId, keys))));
	}

	public Collection calculateRefsFrom(String refName, ObjectId recordId, ObjectId recordSourceId, Object[] keys)
		throws CMSException
	{
		return call(env -> new ArrayList(Arrays.asList(RecordItemData.calculateRefsFrom(env, refName, recordId, recordSourceId, keys))));
	}
}

/*
 * Provides record-data operations (XML table setup, key validation, deletion, XML import and
 * export, reference calculation) by forwarding each call unchanged to a record helper bean. Each
 * delegating method calls getRecordHelper first, which builds a fresh RecordHelperBeanHelper and
 * asks it for a bean. That bean is the injected local interface if the field is set, and otherwise
 * a remote proxy found by a JNDI lookup. No result is cached between calls, so every operation
 * repeats the lookup.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLRowSet;
import com.garderen.cms.client.ejb.IRecordHelper;
import com.garderen.cms.client.ejb.IRecordHelperLocal;
import com.garderen.cms.client.ejb.IRecordHelperRemote;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.util.IHomeFactory;

import java.util.Collection;

import javax.ejb.EJB;
import javax.naming.NamingException;

/**
 * Record data.
 * 
 * 
 */

public class RecordUtil implements IRecordHelper {
    /**
     * Shared instance, created lazily by instance() and kept for the life of the class.
     */
    static protected RecordUtil m_util = null;

    /**
     * Synchronized so that two threads making the first call at once still create only one object.
     */
    public synchronized static RecordUtil instance() {
        if (m_util == null) {
            m_util = new RecordUtil();
        }

        return m_util;
    }

    public Object setupXMLTableSet(ObjectId rdID, String locale, String filename,
            String entName) throws CMSException {
        // The helper is fetched again on every call, so a failed lookup shows up here as a
        // CMSException rather than at construction.
        return getRecordHelper().setupXMLTableSet(rdID, locale, filename, entName);
    }

    public void validateKeys(ObjectId rdID, String xmlFileName, Object[] keySet) throws CMSException {
        getRecordHelper().validateKeys(rdID, xmlFileName, keySet);
    }

    public void deleteRecordData(ObjectId record, ObjectId rsID, String theKey, Object[] argsArray,
            boolean fDelImgOrFile) throws CMSException {
        getRecordHelper().deleteRecordData(record, rsID, theKey, argsArray, fDelImgOrFile);
    }

    public void fromXML(ObjectId rdID, String filepath, String locale) throws CMSException {
        getRecordHelper().fromXML(rdID, filepath, locale);
    }

    public void toXML(String objKey, ObjectId rsID, String locale, Object[] keySet, ObjectId vsID)
            throws CMSException {
        getRecordHelper().toXML(objKey, rsID, locale, keySet, vsID);

    }

    public ObjectId toXMLWithData(ObjectId recSrcID, String locale, Object[] recClientArray,
            ObjectId vsID, XMLRowSet xmlRowSet) throws CMSException {
        return getRecordHelper().toXMLWithData(recSrcID, locale, recClientArray, vsID, xmlRowSet);
    }

    public XMLRowSet getXMLRowSet(ObjectId rdID) throws CMSException {
        return getRecordHelper().getXMLRowSet(rdID);
    }

    public Collection calculateRefsTo(ObjectId recordId, ObjectId dataId, Object[] fromObject)
            throws CMSException {
        return getRecordHelper().calculateRefsTo(recordId, dataId, fromObject);
    }

    public Collection calculateRefsFrom(String targetObjKey, ObjectId recordId, ObjectId dataId,
            Object[] toObject) throws CMSException {
        return getRecordHelper().calculateRefsFrom(targetObjKey, recordId, dataId, toObject);
    }

    private static class RecordHelperBeanHelper {

        @EJB
        private IRecordHelperLocal _opsLocal;

        /**
         * The local interface is preferred when present, which avoids a JNDI lookup and a remote
         * call.
         */
        public IRecordHelper getBean() throws NamingException {
            if (_opsLocal != null) {
                return _opsLocal;
            }
            IHomeFactory factory = CMSServerHomeFactory.getInstance();
            // The lookup uses the name held in IRecordHelperRemote.JNDI, and the result is cast to
            // the remote interface before being returned as IRecordHelper.
            IRecordHelper bean = (IRecordHelperRemote) factory.getJNDIContext().lookup(
                    IRecordHelperRemote.JNDI);

            return bean;
        }
    }

    public static IRecordHelper getRecordHelper() throws CMSException {
        try {
            return new RecordHelperBeanHelper().getBean();

        } catch (NamingException e) {
            // Wraps a naming failure so callers only ever handle CMSException, matching the throws
            // clauses of the delegating methods.
            throw CMSException.getOne(RecordUtil.class, e);
        }
    }

} /* RecordUtil */

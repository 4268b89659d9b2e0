/*
 * Converts each page of static file bundles from a CMS query into CRStaticFile wrappers, fetching
 * the matching StaticFile objects with one batched lookup per page rather than one per bundle.
 * adaptPage builds refs from the bundle ids, runs the lookup with the stored request parameters,
 * then pairs each bundle with the file whose content management id matches. adapt handles a single
 * bundle and relies on CRStaticFile's own lookup.
 */
package com.garderen.as.server.logic.repository;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.AdapterPagingList;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.logging.VgnLoggedException;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * {@code CRStaticFilePagingList} adapts pages of {@code StaticFileBundle}s to {@code CRStaticFile}s.
 */
public class CRStaticFilePagingList extends AdapterPagingList {

    /**
     * Handed unchanged to each batched StaticFile lookup.
     */
    private RequestParameters reqParam;

    CRStaticFilePagingList(final RequestParameters rParams, final CMSObjectQueryPagingList records) {
        super(records);
        reqParam = rParams;
    }

    protected List adaptPage(final List page) throws ApplicationException {
        try{
            // Create a list of VCM Refs for all ProjectItemBundles in the
            // current page of items.
            int size = page.size();
            // An empty page returns a fresh empty list without calling the lookup.
            if (size == 0) {
                return new ArrayList();
            }
            // Group the items into one find by VCM Ref call.
            ManagedObjectVCMRef recordVCMRefs[] = new ManagedObjectVCMRef[size];
            int i = 0;
            for (Iterator it = page.iterator(); it.hasNext(); i++) {
                StaticFileBundle bundle = (StaticFileBundle) it.next();
                recordVCMRefs[i] = new ManagedObjectVCMRef(bundle.getId());
            }

            // Look up the static files for all refs at once.
            IPagingList staticFiles = StaticFile.findByContentManagementIds(recordVCMRefs, reqParam);

            // Indexed like the page, so the returned list keeps the bundles' order whatever order
            // the lookup returns files in.
            CRStaticFile crStaticFileArray[] = new CRStaticFile[size];

            List sfList = staticFiles.asList();
            int recordIndex = 0;
            for (Iterator it = page.iterator(); it.hasNext(); recordIndex++) {
                StaticFileBundle bundle = (StaticFileBundle) it.next();
                Iterator sfIterator = sfList.iterator();
                StaticFile sf = null;
                i = 0;
                while(sfIterator.hasNext()) {
                    StaticFile tempFile = (StaticFile)sfIterator.next();
                    // Matching compares the file's content management id in string form with the
                    // bundle id's inner id, scanning the whole result for each bundle; a page of 3
                    // bundles with 3 files does up to 9 comparisons.
                    if (tempFile.getContentManagementId().toString().equals(bundle.getId().getId())) {
                        sf = tempFile;
                        break;
                    }
                    i++;
                }
                // a static file matches this bundle
                if( sf!=null ) {
                    crStaticFileArray[recordIndex] = new CRStaticFile(sf, bundle);
                } else {
                    // A bundle with no match falls back to the one-argument constructor, which
                    // tries its own lookup and leaves the file null if that also fails.
                    crStaticFileArray[recordIndex] = new CRStaticFile(bundle);
                }
            }
            // Arrays.asList gives a fixed-size list backed by the array, so callers cannot add or
            // remove elements.
            return Arrays.asList(crStaticFileArray);
        } catch (ApplicationException e) {
            // rethrow ApplicationException as is
            throw e;
        } catch(VgnLoggedException ve) {
            // ApplicationException is rethrown by the clause above before these broader clauses
            // can rewrap it; other logged exceptions become finder errors, and anything else,
            // including a cast failure on an unexpected page element, becomes an error with
            // message 16.
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, ve);
        } catch(Exception e) {
            MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("16");
            throw ApplicationException.getOne(ASErrorCode.AS_SPF_ERROR, this, mo, e);
        }
    }

    protected Object adapt(final Object object) throws ApplicationException {
        try {
            // Any failure, including a non-bundle argument, is reported with message 17.
            StaticFileBundle bundle = (StaticFileBundle) object;
            return new CRStaticFile(bundle);
        }catch(Exception e) {
            MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("17");
            throw ApplicationException.getOne(ASErrorCode.AS_SPF_ERROR, this, mo, e);
        }
    }
}

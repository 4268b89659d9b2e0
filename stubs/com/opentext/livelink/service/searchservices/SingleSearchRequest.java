// Stand-in for OpenText's com.opentext.livelink.service.searchservices.SingleSearchRequest (Livelink search web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.livelink.service.searchservices;

import java.util.List;

public class SingleSearchRequest {
    private String dataCollectionSpec;

    public String getDataCollectionSpec() {
        return dataCollectionSpec;
    }

    public void setDataCollectionSpec(String value) {
        this.dataCollectionSpec = value;
    }

    private String queryLanguage;

    public String getQueryLanguage() {
        return queryLanguage;
    }

    public void setQueryLanguage(String value) {
        this.queryLanguage = value;
    }

    private String resultSetSpec;

    public String getResultSetSpec() {
        return resultSetSpec;
    }

    public void setResultSetSpec(String value) {
        this.resultSetSpec = value;
    }

    private String resultOrderSpec;

    public String getResultOrderSpec() {
        return resultOrderSpec;
    }

    public void setResultOrderSpec(String value) {
        this.resultOrderSpec = value;
    }

    private int firstResultToRetrieve;

    public int getFirstResultToRetrieve() {
        return firstResultToRetrieve;
    }

    public void setFirstResultToRetrieve(int value) {
        this.firstResultToRetrieve = value;
    }

    private int numResultsToRetrieve;

    public int getNumResultsToRetrieve() {
        return numResultsToRetrieve;
    }

    public void setNumResultsToRetrieve(int value) {
        this.numResultsToRetrieve = value;
    }

    private List<String> resultTransformationSpec;

    public List<String> getResultTransformationSpec() {
        if (resultTransformationSpec == null) {
            resultTransformationSpec = new java.util.ArrayList<String>();
        }
        return resultTransformationSpec;
    }
}

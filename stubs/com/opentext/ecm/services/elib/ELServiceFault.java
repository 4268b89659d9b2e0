// Stand-in for OpenText's com.opentext.ecm.services.elib.ELServiceFault (Enterprise Library web service fault bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib;

import java.util.List;

public class ELServiceFault {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    private Parameters parameters;

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters value) {
        this.parameters = value;
    }

    public static class Parameters {
    private List<Entry> entry;
    
        public List<Entry> getEntry() {
            if (entry == null) {
                entry = new java.util.ArrayList<Entry>();
            }
            return entry;
        }

        public static class Entry {
    private String key;
        
            public String getKey() {
                return key;
            }
        
            public void setKey(String value) {
                this.key = value;
            }
        
            private String value;
        
            public String getValue() {
                return value;
            }
        
            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}

package com.garderen.rms.config.mgr;

/** SZR Load External Taxonomies Action manager class. */
public class SessionizerLoadExternalTaxonomiesActionMgr extends StartManagedProcessActionMgr
{
    public SessionizerLoadExternalTaxonomiesActionMgr()
    {
       // Starts the managed process with the extra argument "-x".
       super("-x");
    }
}

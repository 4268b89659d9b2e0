package com.garderen.rms.config.mgr;

/** SZR RemapPages Action manager class. */
public class SessionizerRemapPagesActionMgr extends StartManagedProcessActionMgr
{
    public SessionizerRemapPagesActionMgr()
    {
       // Starts the managed process with the extra argument "-r".
       super("-r");
    }
}

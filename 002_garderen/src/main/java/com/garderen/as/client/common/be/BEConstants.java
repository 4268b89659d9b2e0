package com.garderen.as.client.common.be;

import java.io.Serializable;

public class BEConstants implements Serializable
{

    /**
     * These names are used as parameter keys, so the code that writes a value and the code that
     * reads it must use the same constant.
     */
    public static final String key_userLocale = "userLocale";
    public static final String key_processName = "beProcessName";
    public static final String key_chunkSize = "beChunkSize";
    public static final String key_chunkInterval = "beChunkInterval";

    public static final String ID_PARAM_NAME = "vgnExecutorId";
    public static final String BE_FORM_KEY = "beFormKey";
    
}

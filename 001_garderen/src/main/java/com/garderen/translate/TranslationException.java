/*
 * Exception type for translation failures; its constructors pass a plain message, or a MsgObject
 * from a catalog such as TranslatorMsg with an optional cause, straight to VgnException.
 */
package com.garderen.translate;

import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

/*
 --------------------------------------------------------------------------------
 File Name: TranslationException.java

 --------------------------------------------------------------------------------
 */
public class TranslationException extends VgnException
{

    public TranslationException()
    {
    }

    public TranslationException(String s)
    {
        super(s);
    }

    public TranslationException(MsgObject msg)
    {
        super(msg);
    }

    public TranslationException(MsgObject msgObj, Throwable ex)
    {
        super(msgObj, ex);
    }

}

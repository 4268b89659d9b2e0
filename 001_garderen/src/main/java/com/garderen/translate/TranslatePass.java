/*
 * Builds its single instance eagerly behind a private constructor, so only getInstance, visible
 * within the package, hands it out; it carries no state.
 */
package com.garderen.translate;

/*
 --------------------------------------------------------------------------------
 File Name: TranslatePass.java
 --------------------------------------------------------------------------------
 */
public class TranslatePass
{
    private static TranslatePass instance_ = new TranslatePass();

    private TranslatePass()
    {
    }

    static TranslatePass getInstance()
    {
        return instance_;
    }
}

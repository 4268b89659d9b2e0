// Stand-in for JAI's com.sun.media.jai.codecimpl.JPEGCodec: names the "jpeg" format of ImageCodec.
package com.sun.media.jai.codecimpl;

import com.sun.media.jai.codec.ImageCodec;

public final class JPEGCodec extends ImageCodec
{
    public String getFormatName()
    {
        return "jpeg";
    }
}

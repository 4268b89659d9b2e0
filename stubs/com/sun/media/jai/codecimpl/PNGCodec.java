// Stand-in for JAI's com.sun.media.jai.codecimpl.PNGCodec: names the "png" format of ImageCodec.
package com.sun.media.jai.codecimpl;

import com.sun.media.jai.codec.ImageCodec;

public final class PNGCodec extends ImageCodec
{
    public String getFormatName()
    {
        return "png";
    }
}

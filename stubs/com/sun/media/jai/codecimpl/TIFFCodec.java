// Stand-in for JAI's com.sun.media.jai.codecimpl.TIFFCodec: names the "tiff" format of ImageCodec.
package com.sun.media.jai.codecimpl;

import com.sun.media.jai.codec.ImageCodec;

public final class TIFFCodec extends ImageCodec
{
    public String getFormatName()
    {
        return "tiff";
    }
}

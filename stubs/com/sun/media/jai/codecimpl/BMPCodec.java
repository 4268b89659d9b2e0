// Stand-in for JAI's com.sun.media.jai.codecimpl.BMPCodec: names the "bmp" format of ImageCodec.
package com.sun.media.jai.codecimpl;

import com.sun.media.jai.codec.ImageCodec;

public final class BMPCodec extends ImageCodec
{
    public String getFormatName()
    {
        return "bmp";
    }
}

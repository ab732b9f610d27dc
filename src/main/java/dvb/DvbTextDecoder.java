/*
 * Wraps DvbParser as a subtitle decoder. The constructor takes two page ids from the first
 * initialization array, and each decode call feeds the parser and wraps its result in a
 * DvbSubtitle.
 */
package dvb;

import com.google.android.exoplayer2.text.c_2;
import com.google.android.exoplayer2.text.e_2;
import com.google.android.exoplayer2.util.z_2;

import java.util.List;

public final class DvbTextDecoder extends c_2 {
    private final DvbParser decoder;
    
    public DvbTextDecoder(List<byte[]> initializationData) {
        super("DvbDecoder");
        z_2 data = new z_2(initializationData.get(0));
        // The two ids come from two successive J() calls on initializationData.get(0), subtitle
        // page first; an empty list throws.
        int subtitlePageId = data.J();
        int ancillaryPageId = data.J();
        decoder = new DvbParser(subtitlePageId, ancillaryPageId);
    }

    @Override
    protected e_2 z(byte[] data, int size, boolean reset) {
        if (reset) {
            // When reset is set, the parser is reset before this buffer is decoded.
            decoder.reset();
        }
        return new DvbSubtitle(decoder.decode(data, size));
    }
}

/*
 * Acts as a bundle restorer, a resource releaser and a decoder ranker, depending on which
 * interface calls it. The kind chooses which type fromBundle builds. The other two methods ignore
 * kind.
 */
package app.listener;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class MapTypeToken17 implements ActionWrapper.Creator, util.Consumer, codec.Codecs.Prioritizer {
    public final int kind;

    public MapTypeToken17(int i) {
        this.kind = i;
    }

    @Override // util.Consumer
    public final void accept(Object obj) {
        ((media.ResourceHolder.Resource) obj).release();
    }

    @Override // app.listener.ActionWrapper.Creator
    public final ActionWrapper fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 0:
                // The keys are "0" to "4", which are the indices written in base 36. A missing key
                // yields -9223372036854775807 for the three longs and -Float.MAX_VALUE for the two
                // floats.
                return new MediaSpec.ClipConfig(bundle.getLong(Integer.toString(0, 36), -9223372036854775807L), bundle.getLong(Integer.toString(1, 36), -9223372036854775807L), bundle.getLong(Integer.toString(2, 36), -9223372036854775807L), bundle.getFloat(Integer.toString(3, 36), -3.4028235E38f), bundle.getFloat(Integer.toString(4, 36), -3.4028235E38f));
            default:
                long firstLong = bundle.getLong(model.Bundleable.Track.keyFor(0));
                int i = bundle.getInt(model.Bundleable.Track.keyFor(1), -1);
                ArrayList uriList = bundle.getParcelableArrayList(model.Bundleable.Track.keyFor(2));
                int[] intArray = bundle.getIntArray(model.Bundleable.Track.keyFor(3));
                long[] longArray = bundle.getLongArray(model.Bundleable.Track.keyFor(4));
                long secondLong = bundle.getLong(model.Bundleable.Track.keyFor(5));
                // Missing arrays become empty arrays, so Track never receives null arrays. The
                // longs and the boolean default to 0 and false, while the int defaults to -1.
                return new model.Bundleable.Track(firstLong, i, intArray == null ? new int[0] : intArray, uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, secondLong, bundle.getBoolean(model.Bundleable.Track.keyFor(6)));
        }
    }

    @Override // codec.Codecs.Prioritizer
    public final int getDecoderPriority(Object obj) {
        codec.CodecInfo codecInfo = (codec.CodecInfo) obj;
        Pattern pattern = codec.Codecs.pattern;
        String str = codecInfo.name;
        // Names starting with either prefix rank highest. For example, "c2.android.aac.decoder"
        // scores 1.
        if (str.startsWith("OMX.google") || str.startsWith("c2.android")) {
            return 1;
        }
        // Below SDK 26, exactly "OMX.MTK.AUDIO.DECODER.RAW" scores -1, and every other name scores
        // 0.
        return (util.SystemInfo.SDK_INT >= 26 || !str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
    }
}

/*
 * Copies one track of a media file into a new MPEG-4 file without re-encoding. extractTrack picks
 * the first track whose format string under a decoded key starts with a decoded prefix, registers
 * it with a MediaMuxer, then moves samples one by one from the MediaExtractor to the muxer until
 * input ends. It returns false without creating a muxer when no track matches, and true once the
 * muxer has been stopped.
 */
package app.util;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class MediaTrackExtractor {
    public MediaTrackExtractor() {
    }

    @SuppressLint("WrongConstant")
    public static boolean extractTrack(String inFile, String outFile) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(inFile);

        MediaFormat format = null;
        MediaMuxer muxer = null;
        int trackIndex = -1;

        // the first matching track is selected and gets a muxer
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            format = extractor.getTrackFormat(i);
            if (format.getString(decodeTag("6b03030f")).startsWith(decodeTag("6713160a0147"))) {
                extractor.selectTrack(i);

                muxer = new MediaMuxer(outFile,
                        MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                trackIndex = muxer.addTrack(format);

                // The muxer must be started after addTrack and before any writeSampleData call.
                muxer.start();
                break;
            }
        }

        // With no matching track only the extractor is released, and no output file is opened.
        if (muxer == null) {
            extractor.release();
            return false;
        }

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        info.presentationTimeUs = 0;
        // One 512000-byte buffer is reused for every sample; readSampleData fills it from offset
        // 0.
        ByteBuffer inputBuf = ByteBuffer.allocate(512000);
        int chunkSize = 0;

        try {
            // readSampleData returns -1 when no samples remain, ending the loop; flags and
            // timestamp are copied per sample so the output keeps keyframe marks and timing.
            while ((chunkSize = extractor.readSampleData(inputBuf, 0)) > 0) {
                info.offset = 0;
                info.size = chunkSize;
                info.flags = extractor.getSampleFlags();
                info.presentationTimeUs = extractor.getSampleTime();

                muxer.writeSampleData(trackIndex, inputBuf, info);
                extractor.advance();
            }

            muxer.stop();
        } finally {
            extractor.release();
            muxer.release();
        }
        return true;
    }

    /**
     * Hex pairs become bytes, the first is XORed with 0x06 and each later byte with the decoded
     * previous byte and 0x07, then read as UTF-8; exceptions return an empty string.
     */
    public static String decodeTag(String hexString) {
            try {
                    int keyLength = hexString.length() / 2;
                    char[] hexChars = hexString.toCharArray();
                    byte[] decoded = new byte[keyLength];
                    String hexChars2 = "0123456789abcdef";
                    for (int i = 0; i < decoded.length; i++) {
                        int high = hexChars2.indexOf(hexChars[i * 2]);
                        int low = hexChars2.indexOf(hexChars[i * 2 + 1]);
                        decoded[i] = (byte) ((high << 4) | low);
                    }
                    byte chaosKey = (byte) 0x07;
                    byte[] decodedBytes = decoded.clone();
                    decodedBytes[0] = (byte) (decodedBytes[0] ^ 0x06);
                    for (int i = 1; i < decodedBytes.length; i++) {
                        decodedBytes[i] = (byte) (decodedBytes[i] ^ decodedBytes[i - 1] ^ chaosKey);
                    }
                    return new String(decodedBytes, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
    }
}

/*
 * Drains an InputStream completely into a byte array, copying 8 KB at a time; the HTTP variant
 * first checks for a gzip header and decompresses when it finds one. A null stream gives null and
 * an empty stream an empty array. Any failure is rethrown wrapped in a plain Exception, and the
 * input stream is left open for the caller to close.
 */
package com.renmevo.jiemida.utils.base;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class StreamUtil {

    /**
     * @param inStream
     * @return byte array
     * @throws Exception
     */
    public static byte[] toByteArray(InputStream inStream) throws Exception {
        byte[] inBytes = null;
        ByteArrayOutputStream outStream = null;

        try {
            if (inStream != null) {
                BufferedInputStream bufferInStream = new BufferedInputStream(
                        inStream);
                outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int available = -1;
                // read returns the number of bytes filled, which may be below 8192, so only that
                // many bytes are written.
                while ((available = bufferInStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, available);
                }
                outStream.flush();
                inBytes = outStream.toByteArray();
            }
        } catch (Exception e) {
            throw new Exception(e);
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (Exception e) {
                throw new Exception(e);
            }
        }

        return inBytes;
    }

    /**
     * @param inStream
     * @return byte array
     * @throws Exception
     */
    public static byte[] toHttpByteArray(InputStream inStream) throws Exception {
        byte[] inBytes = null;

        ByteArrayOutputStream outStream = null;

        try {
            if (inStream != null) {
                BufferedInputStream bufferInStream = new BufferedInputStream(
                        inStream);

                // mark(2) lets the two header bytes be read and then pushed back with reset, so
                // the body copy starts from the first byte.
                bufferInStream.mark(2);

                byte[] head = new byte[2];

                // On an empty stream read returns -1 and the gzip check fails; if only one byte
                // arrives, head[1] stays 0, which cannot match.
                int result = bufferInStream.read(head);
                bufferInStream.reset();
                // For 0x1f 0x8b: 0x1f << 8 = 7936 and 0x8b & 0xFF = 139, giving 8075.
                int headData = (head[0] << 8) | (head[1] & 0xFF);
                // gzip streams start with the bytes 0x1f 0x8b
                boolean isGZip = result != -1
                        && headData == 8075;
                InputStream in = bufferInStream;
                if (isGZip) {
                    // gzip
                    in = new GZIPInputStream(bufferInStream);
                }

                outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int available = -1;
                while ((available = in.read(buffer)) != -1) {
                    outStream.write(buffer, 0, available);
                }
                outStream.flush();
                inBytes = outStream.toByteArray();
            }
        } catch (Exception e) {
            throw new Exception(e);
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (Exception e) {
                throw new Exception(e);
            }
        }
        return inBytes;
    }

}

/*
 * Stand-in for Walle's channel reader (com.meituan:walle, not served by the registry): only the call the app makes.
 * It reads the channel the way Walle writes it: a JSON object {"channel": "..."} stored under id 0x71777777 in the
 * APK Signing Block of the installed apk. Returns null where the apk or the entry is missing.
 */
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long EOCD_MIN_SIZE = 22;
    private static final int EOCD_MAGIC = 0x06054b50;
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    private WalleChannelReader() {
    }

    /**
     * Only this call exists here, while Walle also offers getChannelInfo and get for the extra
     * key-value pairs written beside the channel.
     */
    public static String getChannel(Context context) {
        try {
            String payload = readBlock(context.getApplicationInfo().sourceDir, CHANNEL_BLOCK_ID);
            return payload == null ? null : new JSONObject(payload).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readBlock(String apkPath, int blockId) throws Exception {
        if (apkPath == null) return null;
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            long length = apk.length();
            // End of central directory: search back over a possible comment (at most 64 KiB)
            long eocd = -1;
            for (long pos = length - EOCD_MIN_SIZE; pos >= Math.max(0, length - EOCD_MIN_SIZE - 0xFFFF); pos--) {
                if (readInt(apk, pos) == EOCD_MAGIC) {
                    eocd = pos;
                    break;
                }
            }
            if (eocd < 0) return null;
            long centralDirOffset = readInt(apk, eocd + 16) & 0xFFFFFFFFL;
            if (centralDirOffset < 24) return null;
            // The signing block ends right before the central directory: [size][pairs...][size][magic]
            byte[] magic = new byte[16];
            apk.seek(centralDirOffset - 16);
            apk.readFully(magic);
            if (!SIG_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) return null;
            long blockSize = readLong(apk, centralDirOffset - 24);
            long blockStart = centralDirOffset - blockSize - 8;
            if (blockStart < 0) return null;
            long pos = blockStart + 8;
            long pairsEnd = centralDirOffset - 24;
            while (pos + 12 <= pairsEnd) {
                long pairSize = readLong(apk, pos);
                int id = readInt(apk, pos + 8);
                if (id == blockId) {
                    byte[] value = new byte[(int) (pairSize - 4)];
                    apk.seek(pos + 12);
                    apk.readFully(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pos += 8 + pairSize;
            }
            return null;
        }
    }

    private static int readInt(RandomAccessFile file, long pos) throws Exception {
        byte[] b = new byte[4];
        file.seek(pos);
        file.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private static long readLong(RandomAccessFile file, long pos) throws Exception {
        byte[] b = new byte[8];
        file.seek(pos);
        file.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }
}

/*
 * Finds the ZIP end-of-central-directory record at the file's tail to learn where the central
 * directory starts, reads the signing block's footer just before it, and walks the block's length,
 * id and value entries for the channel id. The entry's bytes are decoded as UTF-8 JSON into a
 * string map, from which readChannelInfo takes out the channel. No state is kept: each call opens,
 * reads and closes the file, with read doing every positioned read.
 */
package app.channel;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the channel that packaging wrote into an APK's signing block (APK Signature Scheme v2):
 * the block entry with id 0x71777777 holds a JSON object whose "channel" key is the channel and
 * whose other keys are extra info. Every failure (no file, no signing block, no entry, bad JSON)
 * gives null.
 */
public final class ApkChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIG = 0x06054b50;

    private ApkChannelReader() {
    }

    public static ChannelInfo readChannelInfo(File apk) {
        Map<String, String> map = readChannelMap(apk);
        if (map == null) {
            return null;
        }
        // remove leaves only the extra info in the map; the channel is null when the key is
        // absent.
        String channel = map.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, map);
    }

    public static Map<String, String> readChannelMap(File apk) {
        String json = readBlockString(apk, CHANNEL_BLOCK_ID);
        if (json == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A value that getString refuses throws JSONException, and the catch below then
                // discards the whole map.
                map.put(key, obj.getString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    private static String readBlockString(File apk, int id) {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        // try-with-resources closes the file on every return path, the null ones included.
        try (RandomAccessFile raf = new RandomAccessFile(apk, "r")) {
            FileChannel ch = raf.getChannel();
            long cdOffset = findCentralDirectoryOffset(ch);
            // Fewer than 32 bytes before the central directory cannot hold the leading 8-byte size
            // plus the 24-byte footer.
            if (cdOffset < 32) {
                return null;
            }
            // Signing block footer: size (8), magic (16), just before the central directory.
            ByteBuffer footer = read(ch, cdOffset - 24, 24);
            long blockSize = footer.getLong(0);
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
                return null;
            }
            // The size field leaves out the block's own leading 8-byte size, hence the extra 8:
            // central directory at 1000 with size 200 gives a start of 792 and a read of 208
            // bytes.
            long blockStart = cdOffset - blockSize - 8;
            // A size under 24 cannot hold the footer, one over Integer.MAX_VALUE cannot fit a
            // single buffer, and a negative start points before the file.
            if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE) {
                return null;
            }
            ByteBuffer block = read(ch, blockStart, (int) (blockSize + 8));
            // Entries lie between the leading size field and the footer.
            block.position(8);
            int end = block.capacity() - 24;
            // An entry needs at least an 8-byte length and a 4-byte id, 12 bytes, before the
            // footer.
            while (block.position() + 12 <= end) {
                long entryLen = block.getLong();
                // The length counts the id and the value, so it is at least 4, and it must end
                // before the footer; a bad length ends the search with null.
                if (entryLen < 4 || entryLen > end - block.position()) {
                    return null;
                }
                int entryId = block.getInt();
                int valueLen = (int) entryLen - 4;
                if (entryId == id) {
                    byte[] value = new byte[valueLen];
                    block.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                // Skips this entry's value to reach the next length field.
                block.position(block.position() + valueLen);
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    private static long findCentralDirectoryOffset(FileChannel ch) throws IOException {
        long size = ch.size();
        if (size < EOCD_MIN_SIZE) {
            return -1;
        }
        // The record has 22 fixed bytes and a comment of up to 0xFFFF bytes, so at most the last
        // 22 + 65535 bytes are searched, fewer in a smaller file.
        int maxComment = (int) Math.min(0xFFFF, size - EOCD_MIN_SIZE);
        ByteBuffer tail = read(ch, size - EOCD_MIN_SIZE - maxComment, EOCD_MIN_SIZE + maxComment);
        // Scans backward from the latest possible start and accepts a signature only when its
        // comment length reaches exactly to the file's end, which passes over the same bytes
        // appearing inside a comment.
        for (int i = tail.capacity() - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIG) {
                int commentLen = tail.getShort(i + 20) & 0xFFFF;
                if (i + EOCD_MIN_SIZE + commentLen == tail.capacity()) {
                    // The central directory offset sits 16 bytes into the record and is read as
                    // unsigned 32-bit.
                    return tail.getInt(i + 16) & 0xFFFFFFFFL;
                }
            }
        }
        return -1;
    }

    private static ByteBuffer read(FileChannel ch, long position, int length) throws IOException {
        // Little-endian, the byte order of ZIP and signing block fields.
        ByteBuffer buf = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        while (buf.hasRemaining()) {
            // A positioned read may fill the buffer only partly, so it loops; end of file before
            // the buffer is full means a truncated file.
            if (ch.read(buf, position + buf.position()) < 0) {
                throw new IOException("unexpected end of file");
            }
        }
        // flip sets the limit to the bytes read and the position to 0 for the callers' reads.
        buf.flip();
        return buf;
    }
}

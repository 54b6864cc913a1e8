package app.info;

import android.util.Base64;

import com.google.protobuf.nano.MessageNano;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Array;

import account.KeyValueStore;
import util.log.Logger;

/**
 * Keeps protobuf messages in a key-value store (their bytes, Base64), one message or an array of them
 * (then readObject names the store by name).
 */
public final class DbUtil {

    private DbUtil() {
    }

    /**
     * A null store writes nothing. A null msg stores null under key.
     */
    public static void save(KeyValueStore store, String key, MessageNano msg) {
        if (store == null) {
            return;
        }
        // NO_WRAP keeps the Base64 text on one line, and load decodes with the same flag.
        store.putString(key, msg == null ? null : Base64.encodeToString(MessageNano.toByteArray(msg), Base64.NO_WRAP));
    }

    public static MessageNano load(KeyValueStore store, String key, Class<? extends MessageNano> cls) {
        if (store == null) {
            return null;
        }
        // Nothing stored gives an empty message: callers read the fields of what they load.
        String data = store.getString(key, null);
        // cls needs a no-argument constructor for newInstance. A failure here logs and returns
        // null, which differs from the empty message given when nothing is stored.
        try {
            MessageNano msg = cls.newInstance();
            return data == null ? msg : MessageNano.mergeFrom(msg, Base64.decode(data, Base64.NO_WRAP));
        } catch (Exception e) {
            Logger.log("DbUtil load " + key, e);
            return null;
        }
    }

    /** Stores an array of messages under key in the store named storeName. */
    public static void saveObject(String storeName, String key, MessageNano[] msgs) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // The layout is an int count, then each message as an int length followed by its
            // bytes, and readObject reads them in the same order. A null array is stored as count
            // 0, so readObject later gives an empty array rather than null.
            out.writeInt(msgs == null ? 0 : msgs.length);
            if (msgs != null) {
                for (MessageNano m : msgs) {
                    byte[] b = MessageNano.toByteArray(m);
                    out.writeInt(b.length);
                    out.write(b);
                }
            }
            out.flush();
            new KeyValueStore(storeName).putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            // On any failure the log is written and the store is left unchanged.
            Logger.log("DbUtil saveObject " + key, e);
        }
    }

    /** The array of messages of class cls stored under key in the store named storeName, null when none. */
    public static Object readObject(String storeName, String key, Class<? extends MessageNano> cls) {
        String data = new KeyValueStore(storeName).getString(key, null);
        if (data == null) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
            int n = in.readInt();
            // Array.newInstance makes a real cls[], so callers can cast the returned Object to the
            // concrete array type.
            Object array = Array.newInstance(cls, n);
            for (int i = 0; i < n; i++) {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                Array.set(array, i, MessageNano.mergeFrom(cls.newInstance(), b));
            }
            return array;
        } catch (Exception e) {
            Logger.log("DbUtil readObject " + key, e);
            return null;
        }
    }
}

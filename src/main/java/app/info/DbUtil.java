package app.info;

import android.util.Base64;

import account.KeyValueStore;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Keeps protobuf messages in a key-value store: the message bytes go in as Base64 text under the
 * key. readObject reads an array of messages written one after another, each with its length.
 */
public final class DbUtil {

    private DbUtil() {
    }

    public static void save(KeyValueStore store, String key, MessageNano message) {
        if (message == null) {
            store.remove(key);
            return;
        }
        store.putString(key, Base64.encodeToString(MessageNano.toByteArray(message), Base64.NO_WRAP));
    }

    /** The message saved under key, or null when there is none or it does not parse. */
    public static Object load(KeyValueStore store, String key, Class<? extends MessageNano> type) {
        String text = store.getString(key, "");
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return MessageNano.mergeFrom(type.newInstance(), Base64.decode(text, Base64.NO_WRAP));
        } catch (Exception e) {
            return null;
        }
    }

    /** Saves the messages of an array, each preceded by its length, under key in the store named dbName. */
    public static void saveObject(String dbName, String key, MessageNano[] messages) {
        KeyValueStore store = new KeyValueStore(dbName);
        if (messages == null) {
            store.remove(key);
            return;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (MessageNano message : messages) {
            byte[] bytes = MessageNano.toByteArray(message);
            int length = bytes.length;
            while ((length & ~0x7F) != 0) {
                out.write((length & 0x7F) | 0x80);
                length >>>= 7;
            }
            out.write(length);
            out.write(bytes, 0, bytes.length);
        }
        store.putString(key, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
    }

    /** The array of messages saved by saveObject, or null when there is none or it does not parse. */
    public static Object readObject(String dbName, String key, Class<? extends MessageNano> type) {
        String text = new KeyValueStore(dbName).getString(key, "");
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            CodedInputByteBufferNano input = CodedInputByteBufferNano.newInstance(Base64.decode(text, Base64.NO_WRAP));
            ArrayList<MessageNano> list = new ArrayList<>();
            while (!input.isAtEnd()) {
                MessageNano message = type.newInstance();
                input.readMessage(message);
                list.add(message);
            }
            Object array = Array.newInstance(type, list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(array, i, list.get(i));
            }
            return array;
        } catch (Exception e) {
            return null;
        }
    }
}

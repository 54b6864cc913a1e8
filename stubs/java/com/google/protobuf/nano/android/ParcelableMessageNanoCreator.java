// Stand-in for a class of protobuf-nano's Android artifact, which no served jar holds: the Parcelable.Creator of a
// ParcelableMessageNano, reading back the class name and serialized bytes that writeToParcel wrote.
package com.google.protobuf.nano.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;

public final class ParcelableMessageNanoCreator<T extends MessageNano> implements Parcelable.Creator<T> {
    private final Class<T> clazz;

    public ParcelableMessageNanoCreator(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T createFromParcel(Parcel in) {
        String className = in.readString();
        byte[] bytes = in.createByteArray();
        try {
            Class<? extends MessageNano> type = Class.forName(className, true, clazz.getClassLoader())
                    .asSubclass(MessageNano.class);
            return clazz.cast(MessageNano.mergeFrom(type.getDeclaredConstructor().newInstance(), bytes));
        } catch (InvalidProtocolBufferNanoException e) {
            throw new IllegalArgumentException("malformed message in parcel", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + className, e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        return (T[]) Array.newInstance(clazz, size);
    }

    static <T extends MessageNano> void writeToParcel(Class<T> clazz, MessageNano message, Parcel out) {
        out.writeString(clazz.getName());
        out.writeByteArray(MessageNano.toByteArray(message));
    }
}

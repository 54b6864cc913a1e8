package stubs.server;

import app.messages.CodeMessage;

import ce.audio.proto.AudioInfo;
import ce.audio.proto.EnvelopeMessage;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Play info of audio: play_info/audio takes CodeMessage {code = the audio's id} and answers EnvelopeMessage
 * {response, mode = 1, sessionInfo = AudioInfo {title, durationMs, url}}; the url is this server's
 * {@link #FILE_PATH}?code=id, which serves the audio's bytes. An unknown id is refused (status 404).
 */
public final class PlayRoutes {
    public static final String FILE_PATH = "/media/audio";

    private static final class Audio {
        final String title;
        final long durationMs;
        final byte[] bytes;

        Audio(String title, long durationMs, byte[] bytes) {
            this.title = title;
            this.durationMs = durationMs;
            this.bytes = bytes;
        }
    }

    private final Map<String, Audio> audios = new LinkedHashMap<>();
    private final List<String> fetched = new ArrayList<>();

    void into(Map<String, Route> routes) {
        routes.put("/pb/v1/play_info/audio", (call, user) -> audioInfo(call));
        routes.put(FILE_PATH, (call, user) -> file(call));
    }

    /** From now on the server plays this audio under the id given. */
    public synchronized void publishAudio(String id, String title, long durationMs, byte[] bytes) {
        audios.put(id, new Audio(title, durationMs, bytes));
    }

    /** The ids whose bytes were fetched, in order. */
    public synchronized List<String> fetched() {
        return new ArrayList<>(fetched);
    }

    private synchronized EnvelopeMessage audioInfo(Call call) {
        String id = call.read(new CodeMessage()).code;
        Audio audio = id == null ? null : audios.get(id);
        if (audio == null) {
            throw new Refusal(404, "音频不存在");
        }
        EnvelopeMessage reply = new EnvelopeMessage();
        reply.response = Call.ok();
        reply.mode = 1;
        reply.sessionInfo = new AudioInfo();
        reply.sessionInfo.title = audio.title;
        reply.sessionInfo.durationMs = audio.durationMs;
        reply.sessionInfo.url = call.base + FILE_PATH + "?code=" + id;
        return reply;
    }

    private synchronized MessageNano file(Call call) {
        String id = call.query.get("code");
        Audio audio = id == null ? null : audios.get(id);
        if (audio == null) {
            throw new Refusal(404, "no such audio");
        }
        fetched.add(id);
        return new RawFile(audio.bytes);
    }

    /** A reply that is a file, not a message: its bytes go out as they are. */
    private static final class RawFile extends MessageNano {
        private final byte[] bytes;

        RawFile(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        protected int computeSerializedSize() {
            return bytes.length;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeRawBytes(bytes);
        }

        /**
         * The input is ignored and nothing is read, unlike a generated MessageNano, whose
         * mergeFrom reads its fields from the input; this reply is only ever written.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) {
            return this;
        }
    }
}

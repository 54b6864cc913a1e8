/*
 * Maps a format's mimeType to a maker that builds a new decoder for each call. DEFAULT starts
 * empty and only finds decoders once register() has been called.
 */
package media.render;

import app.player.RenderFormat;

/**
 * Makes the decoder for an event/metadata format. DEFAULT knows the decoders registered with it
 * through register (none at first).
 */
public interface DecoderFactory {

    boolean supportsFormat(RenderFormat format);

    Decoder createDecoder(RenderFormat format);

    Registry DEFAULT = new Registry();

    final class Registry implements DecoderFactory {
        /**
         * A concurrent map lets register and lookups run from different threads.
         */
        private final java.util.Map<String, java.util.concurrent.Callable<Decoder>> decoders =
                new java.util.concurrent.ConcurrentHashMap<>();

        public void register(String mimeType, java.util.concurrent.Callable<Decoder> maker) {
            // Registering the same mime type again replaces the earlier maker.
            decoders.put(mimeType, maker);
        }

        @Override
        public boolean supportsFormat(RenderFormat format) {
            // A format with no mime type is never supported.
            return format.mimeType != null && decoders.containsKey(format.mimeType);
        }

        @Override
        public Decoder createDecoder(RenderFormat format) {
            java.util.concurrent.Callable<Decoder> maker = format.mimeType == null ? null : decoders.get(format.mimeType);
            if (maker == null) {
                throw new IllegalArgumentException("no decoder for " + format.mimeType);
            }
            try {
                return maker.call();
            } catch (Exception e) {
                // Any failure of the maker, checked or not, comes out as an unchecked
                // IllegalStateException carrying the cause.
                throw new IllegalStateException(e);
            }
        }
    }
}

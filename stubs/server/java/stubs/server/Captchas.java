package stubs.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The codes the server "sends": SMS codes per phone (kept where a test reads them, as a phone would) and image codes
 * per phone, each image under an id the client sends back. A code is good until it is used or replaced.
 */
final class Captchas {
    record Image(String id, String phone, String code) {}

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, Integer> smsKind = new HashMap<>();
    private final Map<String, Image> imagesByPhone = new HashMap<>();
    private final Map<String, Image> imagesById = new HashMap<>();
    private int nextImage = 1;

    /** A new 6-digit SMS code for the phone, replacing the one before. */
    synchronized String sendSms(String phone, int kind) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone, code);
        smsKind.put(phone, kind);
        return code;
    }

    synchronized String lastSms(String phone) {
        return sms.get(phone);
    }

    synchronized boolean smsMatches(String phone, String code) {
        return code != null && code.equals(sms.get(phone));
    }

    synchronized void useSms(String phone) {
        sms.remove(phone);
        smsKind.remove(phone);
    }

    /** A new 4-character image code for the phone. */
    synchronized Image newImage(String phone) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(letters.charAt(random.nextInt(letters.length())));
        }
        Image old = imagesByPhone.remove(phone);
        if (old != null) {
            imagesById.remove(old.id());
        }
        Image image = new Image("img" + nextImage++, phone, code.toString());
        imagesByPhone.put(phone, image);
        imagesById.put(image.id(), image);
        return image;
    }

    synchronized Image image(String id) {
        return imagesById.get(id);
    }

    /** The image code waiting for this phone, or null when none is asked for. */
    synchronized Image pendingImage(String phone) {
        return imagesByPhone.get(phone);
    }

    synchronized void useImage(String phone) {
        Image image = imagesByPhone.remove(phone);
        if (image != null) {
            imagesById.remove(image.id());
        }
    }
}

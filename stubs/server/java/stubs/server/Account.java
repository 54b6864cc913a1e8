package stubs.server;

import java.util.ArrayList;
import java.util.List;

/** A student account: what it logs in with, its current session and its profile and lessons. */
final class Account {
    final long userId;
    final String phone;
    final String accountId;
    String password;
    String realName;
    String deviceId = "";
    String channelCode = "";
    int cityId;
    int gradeId;
    int sex = 2;
    String avatar = "";
    String token;
    String sessionId;
    String refreshToken;
    /** The user agreement as the options route reports it: 1 new terms to agree to, 2 not agreed, 3 agreed. */
    int agreement = 3;
    final List<Lesson> lessons = new ArrayList<>();
    final List<Place> places = new ArrayList<>();

    Account(long userId, String phone) {
        this.userId = userId;
        this.phone = phone;
        this.accountId = "acc" + userId;
    }
}

package stubs.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

/** The student accounts in memory, found by phone or by the token / session id of their login. */
final class Accounts {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byPhone = new HashMap<>();
    private long nextUserId = 10001;

    synchronized Account byPhone(String phone) {
        return byPhone.get(phone);
    }

    /** The account whose current token or session id is given, or null. */
    synchronized Account bySession(String token, String sessionId) {
        for (Account account : byPhone.values()) {
            if ((token != null && token.equals(account.token)) || (sessionId != null && sessionId.equals(account.sessionId))) {
                return account;
            }
        }
        return null;
    }

    synchronized Account create(String phone) {
        Account account = new Account(nextUserId++, phone);
        byPhone.put(phone, account);
        return account;
    }

    /** Starts a new login: a new token, session id and refresh token. */
    synchronized Account signIn(Account account) {
        account.token = secret();
        account.refreshToken = secret();
        return renewSession(account);
    }

    /** Keeps the token, gives a new session id. */
    synchronized Account renewSession(Account account) {
        account.sessionId = secret();
        return account;
    }

    synchronized List<Account> all() {
        return new ArrayList<>(byPhone.values());
    }

    private String secret() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }
}

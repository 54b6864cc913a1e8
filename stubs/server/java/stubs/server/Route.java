package stubs.server;

import com.google.protobuf.nano.MessageNano;

/** One endpoint: computes the reply message from the request and the server's state. */
interface Route {
    /** @param user the logged-in account for a "/pt/" route, else the account the headers name, or null */
    MessageNano answer(Call call, Account user);
}

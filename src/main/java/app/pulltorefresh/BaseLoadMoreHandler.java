/*
 * Keeps paging state for a pull-to-refresh list: a current and a previous page token, a refresh
 * state and the time of the last update. refresh and loadMore mark a load in progress, move the
 * tokens and call the PageLoadListener. finishLoad ends the load and either advances to the next
 * token or rolls back. Subclasses supply getContentView and the wiring to views.
 */
package app.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import app.keymap.TimeUtils;
import app.res2.StringRes2;

public abstract class BaseLoadMoreHandler implements LoadMoreHandler {
    public PullMode mode;
    public PageLoadListener listener;
    public String currentToken;
    public String previousToken;
    public boolean loaded;
    public RefreshState refreshState;
    public long lastUpdateTime;

    public BaseLoadMoreHandler() {
        refreshState = RefreshState.defaultState();
        currentToken = "";
        previousToken = "";
        lastUpdateTime = TimeUtils.now();
    }

    /** 刷新的时间提示文字 */
    public String getLastUpdateText(Context context) {
        final String label = DateUtils.formatDateTime(context,
                lastUpdateTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        return context.getString(StringRes2.last_update_time_text, label);
    }

    @Override
    public void setListener(PageLoadListener listener) {
        this.listener = listener;
    }

    public void setPtrMode(PullMode mode) {
        this.mode = mode;
    }

    public final void setRefreshState(RefreshState state) {
        this.refreshState = state;
    }

    /**
     * Moves current into previous. Example: with current p2, updateToken(p3) leaves previous p2
     * and current p3.
     */
    public void updateToken(String token) {
        this.previousToken = currentToken;
        this.currentToken = token;
    }

    public void finishLoad(boolean ok) {
        finishLoad(ok, "");
    }

    /**
     * Call this after every refresh or loadMore, because both are ignored until the state is back
     * to REFRESH_NONE. On failure, current is restored from previous and previous is cleared.
     * Example: after loadMore at p2, a failure leaves current p2 and previous empty.
     */
    public void finishLoad(boolean ok, String nextToken) {
        this.loaded = true;
        this.setRefreshState(RefreshState.REFRESH_NONE);
        if (!ok) {
            this.currentToken = previousToken;
            this.previousToken = "";
        } else {
            updateToken(nextToken);
        }
    }

    /**
     * Returns true when no token is held. Otherwise it returns true only if the last step changed
     * the token: a next token equal to the one just requested, p2 then p2, gives false.
     */
    public boolean isTokenChanged() {
        if (TextUtils.isEmpty(currentToken)) {
            return true;
        }
        return !currentToken.equals(previousToken);
    }

    public boolean isRefreshingFromStart() {
        return refreshState == RefreshState.REFRESH_FROM_START;
    }

    public PullMode getMode() {
        return mode;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isRefreshing() {
        return refreshState != RefreshState.REFRESH_NONE;
    }

    public void loadMore() {
        // A load already in progress blocks a new one. With no listener, nothing changes.
        if (isRefreshing()) return;
        if (listener != null) {
            setRefreshState(RefreshState.REFRESH_FROM_END);
            this.previousToken = currentToken;
            listener.loadNextPage(previousToken);
        }
    }

    public void refresh() {
        if (isRefreshing()) return;

        if (listener != null) {
            setRefreshState(RefreshState.REFRESH_FROM_START);
            updateToken("");
            listener.refreshPage(currentToken);
        }
    }
}

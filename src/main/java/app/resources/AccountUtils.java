/*
 * Static helpers reached through the Companion instance. One turns an answer-status string into a
 * score through ScoreCalculator. The other reports whether the current account is eligible, which
 * requires the basic config to be enabled and the account's grade id to be 1 or 2.
 */
package app.resources;

import app.account.AccountManager;
import account.DataCache;

public final class AccountUtils {

    public static final Companion Companion = new Companion();


    public static final class Companion {
        public Companion() {

        }

        public final int toAnswerStatusCode(String answerStatus) {
            int status = ScoreCalculator.scoreForAnswerStatus(answerStatus);
            return status;
        }

        /**
         * A disabled config, or any grade id other than 1 or 2, returns false; for example, grade
         * 3 falls through both checks to the final return.
         */
        public final boolean isEligibleAccount() {
            if (DataCache.getBasicConfig().isEnabled()) {
                AccountManager accountOption = AccountManager.getInstance();
                int gradeId = accountOption.getGradeId();
                boolean result = true;
                if (gradeId == 1) {
                    return result;
                }
                AccountManager option = AccountManager.getInstance();
                if (option.getGradeId() == 2) {
                    return result;
                }
            }
            return false;
        }
    }
}

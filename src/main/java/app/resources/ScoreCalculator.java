/*
 * Maps either a homework type code or an answer-status string to two flags, offline and
 * finished-after-expired. computeScore uses the flags to pick one of four ScoreManager items, with
 * ids 7, 8, 18 and 19, and takes its count, or 0 when the item is missing. It then scales the
 * count by the member discount rate from PrivilegeManager and rounds up.
 */
package app.resources;

import app.location.ScoreManager;
import proto.messages.ResultInfo;

public class ScoreCalculator {

	public static int scoreForType(int homeworkType) {
		boolean isOfflineHomework = false;
		boolean isFinishedAfterExpired = false;
		// Types 3 and 10 set offline only, 5 and 8 set expired only, 9 sets both, and any other
		// type leaves both false, which selects item 8.
		switch (homeworkType) {
			case 3:
				isOfflineHomework = true;
				break;
			case 5:
				isOfflineHomework = false;
				isFinishedAfterExpired = true;
				break;
			case 8:
				isOfflineHomework = false;
				isFinishedAfterExpired = true;
				break;
			case 9: {
				isOfflineHomework = true;
				isFinishedAfterExpired = true;
			}
			break;
			case 10:
				isOfflineHomework = true;
				break;
		}
		return computeScore(isOfflineHomework, isFinishedAfterExpired);
	}

	public static int scoreForAnswerStatus(String answerStatus) {
		boolean isOfflineHomework = false;
		boolean isFinishedAfterExpired = false;
		// A switch on a String throws NullPointerException for null. Unknown statuses leave both
		// flags false, which selects item 8.
		switch (answerStatus) {
			case "finished_after_expired":
				isOfflineHomework = false;
				isFinishedAfterExpired = true;
				break;
			case "ignored_homework_answer_status":
				isOfflineHomework = true;
				isFinishedAfterExpired = false;
				break;
			case "expired_homework_answer_status":
				isOfflineHomework = false;
				isFinishedAfterExpired = true;
				break;
			case "offline_finish_v2":
				isOfflineHomework = true;
				isFinishedAfterExpired = false;
				break;
			case "offline_finished_after_expired":
				isOfflineHomework = true;
				isFinishedAfterExpired = true;
				break;
		}
		return computeScore(isOfflineHomework, isFinishedAfterExpired);
	}

	public static int computeScore(boolean isOfflineHomework, boolean isFinishedAfterExpired) {
		double discountRate = PrivilegeManager.getInstance().getDiscountRate();

		ResultInfo score07 = ScoreManager.getInstance().getScore(7);
		ResultInfo score08 = ScoreManager.getInstance().getScore(8);
		ResultInfo score19 = ScoreManager.getInstance().getScore(19);
		ResultInfo score18 = ScoreManager.getInstance().getScore(18);

		// the two flags pick one of the four score items
		int score = 0;
		if (isOfflineHomework) {
			if (isFinishedAfterExpired) {
				score = score19 != null ? score19.count : 0;
			} else {
				score = score07 != null ? score07.count : 0;
			}
		} else {
			if (isFinishedAfterExpired) {
				score = score18 != null ? score18.count : 0;
			} else {
				score = score08 != null ? score08.count : 0;
			}
		}

		// Rounds up after scaling: a count of 15 at rate 0.8 gives 12, and at rate 0.75 gives
		// 11.25, which becomes 12.
		score = (int) Math.ceil(score * discountRate);
		return score;
	}

}

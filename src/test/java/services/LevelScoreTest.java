package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.location.ScoreManager;
import app.resources.PrivilegeManager;
import app.resources.ScoreCalculator;
import device.Backend;
import device.Device;
import device.Login;

/**
 * Levels and scores: the start loads the score types (points of each homework kind) and, once the student is
 * signed in, the student's level (PrivilegeManager); the points a homework earns (ScoreCalculator) are the
 * server's points times the level's discount, rounded up.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelScoreTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    private Device started() {
        Device device = Start.loggedIn(backend);
        // Waits for all three: the level endpoint served, the level detail stored, and score type
        // 7 loaded.
        assertTrue("the level and the score types arrive", Start.until(device, Duration.ofSeconds(10),
                () -> backend.server.served().contains("/pt/v1/level/get_user_level_detail")
                        && PrivilegeManager.getInstance().userLevelDetail != null
                        && ScoreManager.getInstance().getScore(7) != null));
        // Gives anything posted after the loads time to run before the scores are read.
        device.settle(Duration.ofMillis(300));
        return device;
    }

    @Test
    public void aPaidLevelsDiscountScalesTheHomeworkPointsOfTheServersTable() {
        backend.server.services.userLevel(Login.DEMO_PHONE, 6); // the seed's paid level: 80 %
        started();
        assertEquals(0.8, PrivilegeManager.getInstance().getDiscountRate(), 1e-9);
        assertEquals(6, ScoreCalculator.scoreForType(3));   // offline, on time: 7 points x 0.8 = 5.6 -> 6
        assertEquals(3, ScoreCalculator.scoreForType(9));   // offline, late: 3 x 0.8 = 2.4 -> 3
        // 10 x 0.8 = 8.0 is already whole, so rounding up keeps 8.
        assertEquals(8, ScoreCalculator.scoreForType(1));   // online, on time: 10 x 0.8
        // 5 x 0.8 = 4.0, no rounding needed.
        assertEquals(4, ScoreCalculator.scoreForAnswerStatus("finished_after_expired")); // 5 x 0.8
    }

    @Test
    public void anUnpaidLevelOrNoLevelGivesTheFullPoints() {
        // Level 2 has no discount: a rate of 1.0.
        backend.server.services.userLevel(Login.DEMO_PHONE, 2);
        Device device = started();
        assertEquals(1.0, PrivilegeManager.getInstance().getDiscountRate(), 1e-9);
        assertEquals(7, ScoreCalculator.scoreForType(3));
        // Full points for an expired homework answer: 5.
        assertEquals(5, ScoreCalculator.scoreForAnswerStatus("expired_homework_answer_status"));

        // the level is gone on the server: the next refresh (a login) drops the discount too
        backend.server.services.userLevel(Login.DEMO_PHONE, 0);
        // Asked here directly; a login would make the same request.
        PrivilegeManager.getInstance().refresh();
        device.settle(Duration.ofSeconds(1));
        assertEquals(1.0, PrivilegeManager.getInstance().getDiscountRate(), 1e-9);
        // Online, on time: the full 10.
        assertEquals(10, ScoreCalculator.scoreForType(1));
    }
}

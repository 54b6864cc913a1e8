package app.course.status;

import app.messages.CourseDotCountResponse;
import app.messages.IntValues;
import learn.center.LearnCenterModule;

/**
 * The dot count of one learning-centre module out of the server's dot counts: item i of the response
 * holds the count of the module whose type has ordinal i (intValue1). (The response's own count, read as
 * retryCount, decides whether the test course shows at all.)
 */
public final class CourseDotProcessor {

    private CourseDotProcessor() {
    }

    public static Integer process(LearnCenterModule<?> module, CourseDotCountResponse response) {
        // This relies on the ordinals of the module types matching the server's item order;
        // reordering the enum shifts every count.
        int index = module.getType().ordinal();
        // A null array, an index past its end, or a null item all count as 0 dots.
        if (response.items == null || index >= response.items.length) {
            return 0;
        }
        IntValues values = response.items[index];
        return values != null ? values.intValue1 : 0;
    }
}

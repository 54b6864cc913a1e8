/*
 * Wraps every occurrence of five fixed policy titles in the given text in a link span with the
 * given color and click listener.
 */
package ce.utils;

import android.text.SpannableString;

import androidx.annotation.ColorRes;

import app.info.SpanUtils;
import ce.span.LinkSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PolicySpans {

    public static SpannableString buildPolicySpannable(String name, @ColorRes int linkColor,
            LinkSpan.OnLinkClickListener listener) {
        String[] policies = new String[]{"儿童隐私权政策", "承诺声明书", "服务协议", "隐私权协议",
                "隐私权政策"};
        int policyNum = policies.length;

        SpannableString result = new SpannableString(name);
        for (int i = 0; i < policyNum; i++) {
            // The titles hold no regex metacharacters, so each pattern matches its title
            // literally. A title that contains another, as the first contains the last, gets both
            // spans.
            Matcher numberMatcher = Pattern.compile(policies[i]).matcher(name);
            // Example: a match spanning 4 to 8 gets a span from 3 to 9.
            while (numberMatcher.find()) {
                // the span also covers one character before and after the match
                SpanUtils.setSpan(result,
                        SpanUtils.createLinkSpan(listener, policies[i], linkColor),
                        numberMatcher.start() - 1, numberMatcher.end() + 1);
            }
        }
        return result;
    }

}

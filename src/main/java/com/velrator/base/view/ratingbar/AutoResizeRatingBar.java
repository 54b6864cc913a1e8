/*
 * Rating bar that uses the platform ratingBarStyle as its default style when built from XML
 * attributes.
 */
package com.velrator.base.view.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

public class AutoResizeRatingBar extends AppCompatRatingBar {
    public AutoResizeRatingBar(Context context) {
        // Passes null attributes, so only defaults apply.
        super(context, null);

    }
    public AutoResizeRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyle);

    }

}

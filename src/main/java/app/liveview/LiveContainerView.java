package app.liveview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.velrator.livestudent.R;

/**
 * The class page's live page: the teacher's and the student's tiles (live_teacher, live_student) and the
 * icon list of the others (tv_icon_tip, rv_icons).
 */
public class LiveContainerView extends LinearLayout {

    public LiveContainerView(Context context) {
        this(context, null);
    }

    public LiveContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // setOrientation comes before inflating. With attachToRoot true, the layout's views become
        // this view's children, stacked vertically.
        LayoutInflater.from(context).inflate(R.layout.class_view_live_container, this, true);
    }
}

/*
 * Steps the OverScroller exactly once per computeScrollOffset call, so setting the inherited
 * needsPrimeScroll flag has no effect here.
 */
package ce.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class OverScrollerWrapperApi14 extends OverScrollerWrapper{
    public OverScrollerWrapperApi14(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset(){
        return scroller.computeScrollOffset();
    }
}

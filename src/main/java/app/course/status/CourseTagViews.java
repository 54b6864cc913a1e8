/*
 * Builds and styles course tag and button views from their display text alone. createTagView and
 * createButtonView inflate a ColorfulTextView and pass it to applyCourseStatusStyle or
 * applyActionButtonStyle. Those map the exact text to an integer type, then the type to colour
 * resource ids, and then call applyTagStyle or applyButtonStyle to set the text, colours and
 * shape. No state is kept between calls. A tag text with no exact match falls back to substring
 * checks, and an unmatched button text gets a gray-on-white style.
 */
package app.course.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;

import app.info.DensityUtil;
import app.me.ColorResources;
import app.me.CourseLayoutRes;

import com.velrator.base.view.text.ColorfulTextView;

/**
 * 课程标签
 */

public class CourseTagViews {

    /**
     * Inflates with attachToRoot false, so parent only supplies layout params; the caller must add
     * the returned view to a parent itself.
     */
    public static ColorfulTextView createTagView(Context context,ViewGroup parent,String text){
        ColorfulTextView colorfulTextView
                = (ColorfulTextView) LayoutInflater.from(context).inflate(CourseLayoutRes.tag_item_course_v2,parent,false);

        applyCourseStatusStyle(context,text,colorfulTextView);

        return colorfulTextView;
    }

    public static void applyTagStyle(Context context, String statusString,
                                      @ColorRes int textColorRes,@ColorRes int backgroundColorRes,
                                      @ColorRes int borderColorRes, ColorfulTextView tag){
        // When either the text or the background id is 0 nothing at all is applied, not even the
        // text, so the tag keeps what the layout gave it. Every branch of applyCourseStatusStyle
        // assigns both ids, so calls from this file always pass this check.
        if(textColorRes != 0
                &&backgroundColorRes != 0){
            tag.setText(statusString);
            tag.setTextColor(context.getResources().getColor(textColorRes));
            // A non-zero border id switches to two colours: the background id becomes the start
            // colour and the border id the end colour. For example, type 0 gets green_1AD974 to
            // green_17D692, while type 17 has border 0 and gets a flat blue_F2FBFF background.
            if(borderColorRes != 0){
                tag.setStartColor(context.getResources().getColor(backgroundColorRes));
                tag.setEndColor(context.getResources().getColor(borderColorRes));
            }else{
                tag.setBackgroundColor(context.getResources().getColor(backgroundColorRes));
            }
            // Padding is 5dp horizontally and 2dp vertically, with a 2dp radius, each converted by
            // DensityUtil.dpToPx so sizes stay the same across screen densities.
            tag.setPadding(DensityUtil.dpToPx(5.0F),DensityUtil.dpToPx(2.0F),DensityUtil.dpToPx(5.0F),DensityUtil.dpToPx(2.0F));
            tag.setRadius(DensityUtil.dpToPx(2.0F));
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the 13 follows the user's font scale.
            tag.setTextSize(2,13.0F);
        }
    }

    public static void applyButtonStyle(Context context,String buttonString,
                                         @ColorRes int textColorRes,@ColorRes int backgroundColorRes,
                                         ColorfulTextView button){
        // Uses the same zero guard as applyTagStyle. Unlike a tag, a button gets no fill, padding
        // or text size here, only text colour, a stroke and an 18dp radius.
        if(textColorRes != 0
                &&backgroundColorRes != 0){
            button.setText(buttonString);
            button.setTextColor(context.getResources().getColor(textColorRes));
            // The id passed as backgroundColorRes becomes the stroke colour; for types 0 and 1 in
            // applyActionButtonStyle it is blue_00aafa, the same as the text.
            button.setStrokeColor(context.getResources().getColor(backgroundColorRes));
            button.setRadius(DensityUtil.dpToPx(18.0F));
        }
    }

    public static void applyCourseStatusStyle(Context context, String statusString, ColorfulTextView tag){
        // No case in the second switch matches -1, so any text not listed below reaches that
        // switch's default branch.
        int type = -1;
        // A switch on a String throws NullPointerException for null, so statusString must be
        // non-null. Matching is exact, so extra spaces or different characters miss every case.
        switch (statusString){
            case "\u5df2\u4ed8\u6b3e\u5df2\u5f00\u7ec4":
                type = 34;
                break;
            case "\u53cd\u9988\u5904\u7406\u4e2d":
                type = 39;
                break;
            case "\u53cc\u7ebf/\u4e0a\u95e8\u8bfe":
                type = 2;
                break;
            case "\u53cc\u7ebf/\u5728\u7ebf\u8bfe":
                type = 3;
                break;
            case "\u4f18\u60e0\u5305":
                type = 8;
                break;
            case "\u4e0a\u8bfe\u4e2d":
                type = 42;
                break;
            case "\u505a\u4f5c\u4e1a":
                type = 52;
                break;
            case "\u4e0a\u95e8\u8bfe":
                type = 0;
                break;
            case "\u4f53\u9a8c\u8bfe":
                type = 4;
                break;
            case "\u53cc\u7ebf\u8bfe":
                type = 1;
                break;
            case "\u53bb\u8bc4\u4ef7":
                type = 49;
                break;
            case "\u5728\u7ebf\u8bfe":
                type = 5;
                break;
            case "\u5904\u7406\u4e2d":
                type = 41;
                break;
            case "\u5927\u793c\u5305":
                type = 13;
                break;
            case "\u5907\u8bfe\u4e2d":
                type = 45;
                break;
            case "\u5bd2\u5047\u5305":
                type = 12;
                break;
            case "\u5ba1\u6838\u4e2d":
                type = 40;
                break;
            case "\u5c0f\u7ec4\u8bfe":
                type = 16;
                break;
            case "\u5df2\u4ed8\u6b3e":
                type = 25;
                break;
            case "\u5df2\u4e0b\u8bfe":
                type = 23;
                break;
            case "\u5df2\u53d6\u6d88":
                type = 24;
                break;
            case "\u5df2\u5904\u7406":
                type = 30;
                break;
            case "\u5df2\u5b8c\u6210":
                type = 29;
                break;
            case "\u5df2\u5f00\u7ec4":
                type = 28;
                break;
            case "\u5df2\u6210\u56e2":
                type = 26;
                break;
            case "\u5df2\u6ee1\u7ec4":
                type = 27;
                break;
            case "\u5f00\u5b66\u5305":
                type = 11;
                break;
            case "\u5f85\u4ed8\u6b3e":
                type = 19;
                break;
            case "\u5df2\u8c03\u8bfe":
                type = 32;
                break;
            case "\u5df2\u8fc7\u671f":
                type = 35;
                break;
            case "\u5f85\u6210\u56e2":
                type = 20;
                break;
            case "\u5f85\u7ed3\u8bfe":
                type = 17;
                break;
            case "\u5f85\u8865\u8bfe":
                type = 18;
                break;
            case "\u6691\u5047\u5305":
                type = 10;
                break;
            case "\u672a\u4e0a\u8bfe":
                type = 22;
                break;
            case "\u670b\u53cb\u56e2":
                type = 15;
                break;
            case "\u672a\u5f00\u59cb":
                type = 21;
                break;
            case "\u6d4b\u8bc4\u8bfe":
                type = 6;
                break;
            case "\u8bd5\u542c\u8bfe":
                type = 7;
                break;
            case "\u8bfe\u7a0b\u5305":
                type = 9;
                break;
            case "\u8c03\u8bfe\u4e2d":
                type = 47;
                break;
            case "\u9000\u8bfe\u4e2d":
                type = 44;
                break;
            case "\u5927\u793c\u5305\u8fd4\u73b0":
                type = 14;
                break;
            case "\u5ba1\u6838\u5931\u8d25":
                type = 37;
                break;
            case "\u9000\u8bfe\u5ba1\u6279\u4e2d":
                type = 43;
                break;
            case "\u67e5\u770b\u4f5c\u4e1a":
                type = 51;
                break;
            case "\u8001\u5e08\u786e\u8ba4\u4e2d":
                type = 46;
                break;
            case "\u7ec4\u56e2\u5931\u8d25":
                type = 36;
                break;
            case "\u7ec4\u56e2\u6210\u529f":
                type = 33;
                break;
            case "\u8bfe\u7a0b\u62a5\u544a":
                type = 50;
                break;
            case "\u8bfe\u7a0b\u7ed3\u675f":
                type = 31;
                break;
            case "\u8fdb\u5165\u6559\u5ba4":
                type = 48;
                break;
            case "\u9000\u6b3e\u5931\u8d25":
                type = 38;
                break;
            default:
                break;
        }
        // Zero means not set. The border stays 0 in most groups, which makes applyTagStyle use a
        // flat background.
        int text_color_res = 0;
        int background_color_res = 0;
        int border_color_res = 0;

        // Types are grouped into ranges that share one palette; for example, 21 to 35 all become
        // gray_999999 on gray_f6f6f6. A new text needs a case in the first switch and its number
        // placed in a group here, or it falls to default.
        switch (type){
            // Only groups 0 to 16 set a border id, so only these types get the start and end
            // colours in applyTagStyle.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                text_color_res = ColorResources.white;
                background_color_res = ColorResources.green_1AD974;
                border_color_res = ColorResources.green_17D692;
                break;
            case 5:
            case 6:
                text_color_res = ColorResources.white;
                background_color_res = ColorResources.blue_45cafe;
                border_color_res = ColorResources.blue_3eb0ff;
                break;
            case 7:
                text_color_res = ColorResources.white;
                background_color_res = ColorResources.pink_FF9D8C;
                border_color_res = ColorResources.red_FF5F43;
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                text_color_res = ColorResources.white;
                background_color_res = ColorResources.orange_FF9F21;
                border_color_res = ColorResources.orange_FF8720;
                break;
            case 17:
            case 18:
                text_color_res = ColorResources.blue_00aafa;
                background_color_res = ColorResources.blue_F2FBFF;
                break;
            case 19:
            case 20:
                text_color_res = ColorResources.orange_fa6400;
                background_color_res = ColorResources.pink_FFF8F5;
                break;
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
                text_color_res = ColorResources.gray_999999;
                background_color_res = ColorResources.gray_f6f6f6;
                break;
            case 36:
            case 37:
            case 38:
                text_color_res = ColorResources.red_FF4A49;
                background_color_res = ColorResources.pink_FFF6F6;
                break;
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
                text_color_res = ColorResources.black_333333;
                background_color_res = ColorResources.gray_f6f6f6;
                break;
            case 48:
            case 49:
                text_color_res = ColorResources.blue_00aafa;
                background_color_res = ColorResources.blue_F2FBFF;
                break;
            case 50:
            case 51:
            case 52:
                text_color_res = ColorResources.gray_666666;
                background_color_res = ColorResources.gray_CCCCCC;
                break;
            default:
                // Unmatched text is tested for substrings in order, so the first test that hits
                // decides the style. Text that matches neither test gets gray_848A91 text on
                // white.
                if(statusString.contains("\u4eba\u56e2")){
                    text_color_res = ColorResources.white;
                    background_color_res = ColorResources.orange_FF9F21;
                    border_color_res = ColorResources.orange_FF8720;
                }else if(statusString.contains("\u4eba\u672a\u652f\u4ed8")
                        || statusString.contains("\u4eba\u6210\u56e2")){
                    text_color_res = ColorResources.orange_fa6400;
                    background_color_res = ColorResources.pink_FFF8F5;
                }else{
                    text_color_res = ColorResources.gray_848A91;
                    background_color_res = ColorResources.white;
                }
                break;
        }
        // Every path above leaves the text and background ids non-zero, so applyTagStyle always
        // styles the tag.
        applyTagStyle(context,statusString,text_color_res,background_color_res,border_color_res,tag);
    }

    public static ColorfulTextView createButtonView(Context context,ViewGroup parent,String buttonText){
        // Uses a separate button layout with the same attachToRoot false rule, so the caller adds
        // the view to its parent.
        ColorfulTextView colorfulTextView = (ColorfulTextView) LayoutInflater.from(context).inflate(CourseLayoutRes.lc_item_course_button,parent,false);

        applyActionButtonStyle(context,buttonText,colorfulTextView);
        return colorfulTextView;
    }

    public static void applyActionButtonStyle(Context context, String buttonText, ColorfulTextView button){
        int type = -1;
        // These button texts reuse the text colours of tag types 48 to 52, and unknown texts get
        // the neutral style.
        switch (buttonText){
            case "\u505a\u4f5c\u4e1a":
                type = 4;
                break;
            case "\u53bb\u8bc4\u4ef7"://去评价
                type = 1;
                break;
            case "\u67e5\u770b\u4f5c\u4e1a"://查看作业
                type = 3;
                break;
            case "\u8bfe\u7a0b\u62a5\u544a":
                type = 2;
                break;
            case "\u8fdb\u5165\u6559\u5ba4":
                type = 0;
                break;
            default:
                break;
        }
        int textColorRes = 0, backgroundColorRes = 0;
        // A type of -1 from unmatched text reaches default; as the last branch it needs no break.
        switch (type){
            case 0:
            case 1:
                textColorRes = ColorResources.blue_00aafa;
                backgroundColorRes = ColorResources.blue_00aafa;
                break;
            case 2:
            case 3:
            case 4:
                textColorRes = ColorResources.gray_666666;
                backgroundColorRes = ColorResources.gray_CCCCCC;
                break;
            default:
                textColorRes = ColorResources.gray_848A91;
                backgroundColorRes = ColorResources.white;
        }


        // Because every branch sets both ids non-zero, applyButtonStyle always styles the button.
        applyButtonStyle(context,buttonText,textColorRes,backgroundColorRes,button);
    }

}

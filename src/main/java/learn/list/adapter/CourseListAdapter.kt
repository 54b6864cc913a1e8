/*
 * Binds course rows for a RecyclerView. Each item's mode picks one of three layouts and holders.
 * The two course holders share BaseCourseHolder, which fills the common header: avatar, names,
 * course-type icon, class-type tag, time range and state label. BaseCourseHolder also has helpers
 * that show or hide the bottom area. Each course holder's bindItem runs the base bind, resets the
 * content tag and bottom views, then picks an entry guide, a start-class panel or action buttons
 * from the status checks, and reattaches click listeners for that item last. Taps reach a
 * CourseClickListener set on the holder, and OnItemActionListener narrows those callbacks to the
 * page's own actions by default forwarding.
 */
package learn.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.course.status.*
import app.course.status.ClassStateKt.*
import app.endpoint.DisplayFormat
import app.info.DateFormats
import app.info.FastClickGuard
import app.info.ImagePathUtils
import app.keymap.TimeUtils
import app.me.R
import app.messages.ClientSettings
import app.proto.ClassInfo
import app.recycler.ClickableListAdapter
import app.recycler.ClickableListAdapter.ClickableViewHolder
import app.recycler.ClickableListAdapter.OnItemClickListener
import com.velrator.base.view.AsyncImageViewV2
import com.velrator.base.view.TagLayout
import com.velrator.base.view.text.ColorfulTextView
import com.velrator.livestudent.mod_course.view.GuideJumpToOtherAppView

/**
 * ClassInfo's fields as read here: item type = mode, teacher = header (avatar source, nick text), course
 * name = extra.label, class type = rate, time range = badge, order course id = title, homework id =
 * detail.token, appraise id = stats.text, report id = meta.duration.
 *
 * Adapter for the course list; each ClassInfo picks its row layout and holder through itemType, so
 * getLayoutRes and createViewHolder must map the same view types.
 */
class CourseListAdapter(context: Context, list: MutableList<ClassInfo>) :
    ClickableListAdapter<ClassInfo>(context, list) {

    /**
     * Only view types 0 and 1 get course layouts; any other mode value, including an unknown or
     * negative one, falls to the empty layout.
     */
    override fun getLayoutRes(viewType: Int): Int {
        return when (viewType) {
            0 -> R.layout.lc_item_hf_module
            1 -> R.layout.lc_item_qq_course
            else -> R.layout.lc_item_empty_course
        }
    }

    override fun createViewHolder(itemView: View, viewType: Int): ClickableViewHolder<ClassInfo> {
        return when (viewType) {
            0 -> {
                HfCourseHolder(itemView)
            }
            1 -> {
                QqCourseHolder(itemView)
            }
            else -> {
                EmptyCourseHolder(itemView)
            }
        }
    }

    /**
     * The item's mode is passed through unchanged as the view type, so a mode of 1 yields
     * QqCourseHolder and a mode of 5 yields EmptyCourseHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].mode
    }


    /**
     * Holds the bind steps and bottom-area helpers both course holders share; it has no layout of
     * its own, so each view id looked up here is expected in both lc_item_hf_module and
     * lc_item_qq_course, or the call on the missing view throws.
     */
    abstract class BaseCourseHolder(itemView: View) : ClickableViewHolder<ClassInfo>(itemView) {
        /**
         * A null item leaves every view as the previous bind of this recycled holder left it.
         */
        override fun bindItem(context: Context, item: ClassInfo?) {
            item?.let {
                // Clearing the tag row first matters because holders are recycled; without it each
                // rebind would append another class-type tag to the old ones.
                itemView.findViewById<TagLayout>(R.id.tl_course_tag).removeAllViews()
                val url = ImagePathUtils.resolvePath(it.header.source)
                itemView.findViewById<AsyncImageViewV2>(R.id.img_head_pic)
                    .setImageUrl(url, DisplayFormat.getAvatarResId(it.header))
                itemView.findViewById<TextView>(R.id.tv_course_name).text = it.extra?.label
                itemView.findViewById<TextView>(R.id.tv_teacher_name).text = it.header?.text
                itemView.findViewById<ImageView>(R.id.iv_course_type)
                    .setImageResource(
                        CourseTypeRes.getCourseResource(isQQLiveClass(it))
                    )
                // Class types 2 and 4 get the "试听课" tag, 6 gets "测评课", and any other value hides
                // the row; because the row was just emptied, childCount is 0, so the tag lands at
                // index 0.
                when (it.rate) {
                    2, 4 -> {
                        itemView.findViewById<TagLayout>(R.id.tl_course_tag).visibility = View.VISIBLE
                        val tagView = CourseTagViews.createTagView(
                            context,
                            itemView.findViewById(R.id.tl_course_tag),
                            "试听课"
                        )
                        itemView.findViewById<TagLayout>(R.id.tl_course_tag).addTag(
                            itemView.findViewById<TagLayout>(R.id.tl_course_tag).childCount,
                            tagView
                        )
                    }
                    6 -> {
                        itemView.findViewById<TagLayout>(R.id.tl_course_tag).visibility = View.VISIBLE
                        val tagView = CourseTagViews.createTagView(
                            context,
                            itemView.findViewById(R.id.tl_course_tag),
                            "测评课"
                        )
                        itemView.findViewById<TagLayout>(R.id.tl_course_tag).addTag(
                            itemView.findViewById<TagLayout>(R.id.tl_course_tag).childCount,
                            tagView
                        )
                    }
                    else -> {
                        itemView.findViewById<TagLayout>(R.id.tl_course_tag).visibility = View.GONE
                    }
                }
                // Both ends go through the same DateFormats.timeFormat and are joined by a hyphen
                // into one string.
                val time =
                    "${DateFormats.timeFormat.format(it.badge.startTime)}-${DateFormats.timeFormat.format(it.badge.endTime)}"
                itemView.findViewById<TextView>(R.id.tv_course_time).text = time

                showCourseState(itemView, it, context)
            }
        }

        /**
         * Resets the bottom area to nothing shown and removes the button tags, so the show helpers
         * called afterwards start from an empty row instead of adding to buttons left from the
         * last bind.
         */
        fun hideBottomViews(root: View) {
            root.findViewById<GuideJumpToOtherAppView>(R.id.guideJumpToAppView).visibility =
                View.GONE
            root.findViewById<TagLayout>(R.id.tl_course_bt).visibility =
                View.GONE
            root.findViewById<ConstraintLayout>(R.id.cl_start_class).visibility = View.GONE
            root.findViewById<TagLayout>(R.id.tl_course_bt).removeAllViews()
        }

        /**
         * The string given to addTag is the key onTagSelected later matches; the button view is
         * inflated unattached because TagLayout.addTag adds it itself.
         */
        fun showAppraise(root: View, context: Context) {
            root.findViewById<TagLayout>(R.id.tl_course_bt).visibility = View.VISIBLE
            root.findViewById<TagLayout>(R.id.tl_course_bt).addTag(
                "去评价",
                LayoutInflater.from(context).inflate(
                    R.layout.lc_item_go_appraise,
                    root.findViewById<TagLayout>(R.id.tl_course_bt), false
                )
            )
        }

        /**
         * Adds "做作业" only when isHomeworkFinished is false and isHomeworkUnfinished is true;
         * otherwise it hides the whole button row, which also hides a "去评价" button added just
         * before in the same bind until showReport makes the row visible again.
         */
        fun showHomeWork(root: View, context: Context, item: ClassInfo) {
            root.findViewById<TagLayout>(R.id.tl_course_bt).visibility = View.VISIBLE
            if (!isHomeworkFinished(item) && isHomeworkUnfinished(item)) {
                root.findViewById<TagLayout>(R.id.tl_course_bt).addTag(
                    "做作业",
                    CourseTagViews.createButtonView(
                        context,
                        root.findViewById(R.id.tl_course_bt),
                        "做作业"
                    )
                )
            } else {
                root.findViewById<TagLayout>(R.id.tl_course_bt).visibility = View.GONE
            }
        }

        /**
         * The label text comes from getClassStateText for this item, and CourseTagViews applies
         * the style that matches that text.
         */
        fun showCourseState(view: View, item: ClassInfo, context: Context) {
            view.findViewById<ColorfulTextView>(R.id.course_state).visibility = View.VISIBLE
            val text = getClassStateText(item, context)
            CourseTagViews.applyCourseStatusStyle(
                context, text,
                view.findViewById(R.id.course_state)
            )
        }

        /**
         * Shows the start panel in place of the button row. The reminder shows only when the item
         * is ready and now lies from startTime minus 15*60*1000 up to endTime: with startTime
         * 1,000,000 and endTime 4,000,000, now = 100,000 qualifies and 4,000,001 does not. A
         * started class keeps the panel without the reminder; any other case hides the bottom area
         * again.
         */
        fun showStartClass(root: View, courseTimeRange: ClientSettings, item: ClassInfo) {
            root.findViewById<ConstraintLayout>(R.id.cl_start_class).visibility = View.VISIBLE
            root.findViewById<TagLayout>(R.id.tl_course_bt).visibility =
                View.GONE
            if (isReadyToStart(item) &&
                (courseTimeRange.startTime - 15 * 60 * 1000 <= TimeUtils.currentTime() && courseTimeRange.endTime >= TimeUtils.currentTime())
            ) {
                root.findViewById<TextView>(R.id.tv_remind).visibility = View.VISIBLE
            } else if (isClassStarted(item)) {
                root.findViewById<TextView>(R.id.tv_remind).visibility = View.GONE
            } else {
                hideBottomViews(root)
            }

        }

        /**
         * Called on every bind so the listeners capture the current item; each setOnClickListener
         * call replaces the listener left on the recycled view.
         */
        fun bindClickListeners(item: ClassInfo) {
            itemView.findViewById<ColorfulTextView>(R.id.ctv_tag)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The guard key joins this listener object and the tapped view, so when
                        // FastClickGuard reports a repeat for that key within 500, only that tap
                        // is ignored.
                        if (FastClickGuard.isFastClick(this.toString() + view.toString(), 500)) {
                            return
                        }
                        // Taps are forwarded only when the listener is a CourseClickListener and
                        // the holder still has an adapter position; a holder being removed reports
                        // NO_POSITION.
                        if (this@BaseCourseHolder.clickListener is CourseClickListener &&
                            adapterPosition != RecyclerView.NO_POSITION
                        ) {
                            (this@BaseCourseHolder.clickListener as CourseClickListener).onOrderCourseClick(
                                item.title
                            )
                        }
                    }
                })
            itemView.findViewById<ConstraintLayout>(R.id.course_content).setOnClickListener(object :
                View.OnClickListener {
                // The content view's tag, set to "COURSE", "HF" or "QQ" during bind, is passed as
                // the type argument; the as String cast needs that tag set before any tap.
                override fun onClick(view: View) {
                    if (FastClickGuard.isFastClick(this.toString() + view.toString(), 500)) {
                        return
                    }
                    if (this@BaseCourseHolder.clickListener is CourseClickListener &&
                        adapterPosition != RecyclerView.NO_POSITION
                    ) {
                        (this@BaseCourseHolder.clickListener as CourseClickListener).onCourseContentClick(
                            itemView.findViewById<ConstraintLayout>(R.id.course_content).tag as String,
                            item.title, itemView.findViewById<ConstraintLayout>(R.id.course_content)
                        )
                    }
                }
            })
            // Button taps arrive as tag selections keyed by the strings that showAppraise,
            // showHomeWork and showReport gave to addTag.
            itemView.findViewById<TagLayout>(R.id.tl_course_bt).setOnTagSelectedListener(object :
                TagLayout.OnTagSelectedListener {
                override fun onTagCleared() {
                }

                override fun onTagSelected(tag: Any?, selected: Boolean) {
                    // a button's deselection (another one tapped) is no tap on it
                    if (selected && this@BaseCourseHolder.clickListener is CourseClickListener
                        && adapterPosition != RecyclerView.NO_POSITION
                    ) {
                        when {
                            tag == "查看作业" -> {
                                (this@BaseCourseHolder.clickListener as CourseClickListener).onHomeworkClick(
                                    item.detail.token
                                )
                            }
                            // This branch and the "课程报告" branch reach only an OnItemActionListener
                            // through as?, so a plain CourseClickListener ignores them. The
                            // homework token must parse as a Long, or toLong throws
                            // NumberFormatException.
                            tag == "做作业" -> {
                                (this@BaseCourseHolder.clickListener as? OnItemActionListener)?.onHomeworkDetail(
                                    item.detail.token.toLong()
                                )
                            }
                            tag == "去评价" -> {
                                (this@BaseCourseHolder.clickListener as CourseClickListener).onAppraiseClick(
                                    item.title, item.stats.text
                                )
                            }
                            // The report id is the numeric meta.duration turned into text.
                            tag == "课程报告" -> {
                                (this@BaseCourseHolder.clickListener as? OnItemActionListener)?.onReportClick(
                                    item.meta.duration.toString()
                                )
                            }
                        }
                    }

                }

            })

        }

        /**
         * Prepares the row for action buttons by hiding the guide and showing the button row,
         * which later helpers then fill.
         */
        fun showButton(root: View) {
            root.findViewById<GuideJumpToOtherAppView>(R.id.guideJumpToAppView).visibility =
                View.GONE
            root.findViewById<TagLayout>(R.id.tl_course_bt).visibility = View.VISIBLE
        }

        fun showReport(root: View, context: Context) {
            root.findViewById<TagLayout>(R.id.tl_course_bt).visibility = View.VISIBLE
            root.findViewById<TagLayout>(R.id.tl_course_bt).addTag(
                "课程报告",
                CourseTagViews.createButtonView(
                    context,
                    root.findViewById(R.id.tl_course_bt),
                    "课程报告"
                )
            )
        }

        /**
         * Switches the guide view to useLearningCenter and retags the content view "HF", which
         * then becomes the type argument of onCourseContentClick.
         */
        fun showHFEnter(root: View) {
            root.findViewById<GuideJumpToOtherAppView>(R.id.guideJumpToAppView).visibility =
                View.VISIBLE

            root.findViewById<GuideJumpToOtherAppView>(R.id.guideJumpToAppView)
                .useLearningCenter()

            itemView.findViewById<ConstraintLayout>(R.id.course_content).tag =
                "HF"
        }

        /**
         * Same as showHFEnter but with useStudentApp and the tag "QQ".
         */
        fun showQQEnter(root: View) {
            root.findViewById<GuideJumpToOtherAppView>(R.id.guideJumpToAppView).visibility =
                View.VISIBLE
            root.findViewById<GuideJumpToOtherAppView>(R.id.guideJumpToAppView)
                .useStudentApp()

            itemView.findViewById<ConstraintLayout>(R.id.course_content).tag =
                "QQ"
        }
    }

    /**
     * Row holder for mode 1.
     */
    class QqCourseHolder(itemView: View) : BaseCourseHolder(itemView) {
        override fun setupViews(context: Context) {}

        /**
         * Order matters: the base bind runs first, then the tag reset to "COURSE", then
         * hideBottomViews, then helpers that may retag or fill the bottom area. The listeners come
         * last, but they read the tag only when tapped.
         */
        override fun bindItem(context: Context, item: ClassInfo?) {
            super.bindItem(context, item)
            itemView.findViewById<ConstraintLayout>(R.id.course_content).tag =
                "COURSE"
            item?.let {
                hideBottomViews(itemView)
                when {
                    // Only live classes get the start panel or buttons; normal classes and any
                    // other kind both get the same QQ entry guide.
                    isQQLiveClass(it) -> {
                        when {
                            isReadyToStart(it) -> {
                                showStartClass(itemView, it.badge, it)
                            }
                            // Inside the isClassOver branch, a started class shows the start
                            // panel, and an ended class can get up to three buttons in this order:
                            // appraise, homework, report.
                            isClassOver(it) -> {
                                showButton(itemView)
                                when {
                                    isClassStarted(it) -> {
                                        showStartClass(itemView, it.badge, it)
                                    }
                                    isClassEnded(it) -> {
                                        if (canAppraise(it)) {
                                            showAppraise(itemView, context)

                                        }
                                        if (hasHomeWork(it)) {
                                            showHomeWork(itemView, context, it)
                                        }
                                        if (canReport(it)) {
                                            showReport(itemView, context)
                                        }

                                    }
                                }
                            }
                        }
                    }
                    isQQNormalClass(it) -> {
                        showQQEnter(itemView)
                    }
                    else -> {
                        showQQEnter(itemView)
                    }
                }
                bindClickListeners(it)
            }
        }
    }

    /**
     * Row holder for mode 0.
     */
    class HfCourseHolder(itemView: View) : BaseCourseHolder(itemView) {
        override fun setupViews(context: Context) {}

        override fun bindItem(context: Context, item: ClassInfo?) {
            super.bindItem(context, item)
            itemView.findViewById<ConstraintLayout>(R.id.course_content).tag =
                "COURSE"
            item?.let {
                hideBottomViews(itemView)
                when {
                    // A class ready to start uses the start panel only when AccountManager's
                    // option is enabled; otherwise the row shows the HF entry guide.
                    isReadyToStart(it) -> {
                        if (AccountManager.getInstance().isOptionEnabled()) {
                            showStartClass(itemView, it.badge, it)
                        } else {
                            showHFEnter(itemView)
                        }
                    }
                    // For a class that is over, an HF client gets the HF guide, a QQ client gets
                    // the same button logic as QqCourseHolder, and any other client keeps the
                    // bottom hidden. Items neither ready nor over keep the empty bottom left by
                    // hideBottomViews.
                    isClassOver(it) -> {
                        when {
                            isHFClassClient(it) -> {
                                showHFEnter(itemView)
                            }
                            isQQClassClient(it) -> {
                                showButton(itemView)
                                when {
                                    isClassStarted(it) -> {
                                        showStartClass(itemView, it.badge, it)
                                    }
                                    isClassEnded(it) -> {
                                        if (canAppraise(it)) {
                                            showAppraise(itemView, context)

                                        }
                                        if (hasHomeWork(it)) {
                                            showHomeWork(itemView, context, it)
                                        }
                                        if (canReport(it)) {
                                            showReport(itemView, context)
                                        }

                                    }
                                }
                            }
                            else -> {
                                hideBottomViews(itemView)
                            }
                        }
                    }
                }
                bindClickListeners(it)
            }
        }
    }

    /**
     * Holder for unknown modes; it binds nothing, so its row shows the layout as inflated.
     */
    class EmptyCourseHolder(itemView: View) : ClickableViewHolder<ClassInfo>(itemView) {
        override fun setupViews(context: Context) {}

        override fun bindItem(context: Context, item: ClassInfo?) {
        }
    }

    /**
     * Callbacks the course holders invoke on taps; a tap reaches them only when the holder's
     * clickListener implements this interface.
     */
    interface CourseClickListener :
        OnItemClickListener {
        fun onCourseIdClick(courseId: Long)
        fun onOrderCourseClick(orderCourseId: String)
        fun onAppraiseClick(appraiseId: String, orderCourseId: String)
        fun onCourseContentClick(type: String, orderCourseId: String, view: View)
        fun onLongCourseAction(courseId: Long)
        fun onHomeworkClick(id:String)
    }

    /**
     * The list page's actions (app.me.CourseListFragment): the row clicks above reach them, the course
     * clicks through the CourseClickListener calls.
     */
    interface OnItemActionListener : CourseClickListener {
        fun onEnterCourse(courseId: String)
        fun onCourseClick(app: String, courseId: String, view: View)
        fun onHomeworkReview(homeworkId: Long)
        fun onHomeworkDetail(homeworkId: Long)
        fun onReportClick(reportId: String)

        /**
         * Course-id and long actions do nothing by default. The three generic callbacks forward to
         * the page actions, with the homework id converted by toLong, which throws on non-numeric
         * text.
         */
        override fun onCourseIdClick(courseId: Long) {}
        override fun onLongCourseAction(courseId: Long) {}
        override fun onOrderCourseClick(orderCourseId: String) = onEnterCourse(orderCourseId)
        override fun onCourseContentClick(type: String, orderCourseId: String, view: View) =
            onCourseClick(type, orderCourseId, view)
        override fun onHomeworkClick(id: String) = onHomeworkReview(id.toLong())
    }
}

package learn.center;

import app.vm.CourseItemType;

/**
 * One module of the learning centre (also read as evralin.model.EvraLinModule): its type, what the grid
 * shows for it (icon and title) and its badge, a count (Integer) or a text (String), null for none.
 */
public class LearnCenterModule<T> {

    /** Icon and title of a module. */
    public static final class ModuleInfo {
        public final int iconRes;
        public final String title;

        public ModuleInfo(int iconRes, String title) {
            this.iconRes = iconRes;
            this.title = title;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getTitle() {
            return title;
        }
    }

    private final CourseItemType type;
    private ModuleInfo moduleInfo;
    /**
     * Holds an Integer or a String; setCourseDot only ever stores an Integer or null.
     */
    private Object badge;

    public LearnCenterModule(CourseItemType type) {
        this.type = type;
        // Until setModuleInfo, the icon is 0 and the title is the type's enum name.
        this.moduleInfo = new ModuleInfo(0, type.name());
    }

    public CourseItemType getType() {
        return type;
    }

    public ModuleInfo getModuleInfo() {
        return moduleInfo;
    }

    public void setModuleInfo(ModuleInfo moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    public Object getBadge() {
        return badge;
    }

    /** The module's dot: a positive count shows as a number badge, anything else clears it. */
    public void setCourseDot(Integer dot) {
        // 3 shows as 3; 0, a negative count or null clears the badge.
        this.badge = dot != null && dot > 0 ? dot : null;
    }
}

/*
 * Maps each CourseItemType ordinal to a switch case number: DIAGNOSIS 1, REPORT 2, WORK 3,
 * FEEDBACK 4, TESTCOURSE 5. The array has one slot per enum constant, so any constant not listed
 * here keeps 0.
 */
package app.me;

import app.vm.CourseItemType;

public final class CourseItemTypeSwitchMap {
    public static final int[] $SwitchMap$app$vm$CourseItemType = new int[CourseItemType.values().length];

    static {
        $SwitchMap$app$vm$CourseItemType[CourseItemType.DIAGNOSIS.ordinal()] = 1;
        $SwitchMap$app$vm$CourseItemType[CourseItemType.REPORT.ordinal()] = 2;
        $SwitchMap$app$vm$CourseItemType[CourseItemType.WORK.ordinal()] = 3;
        $SwitchMap$app$vm$CourseItemType[CourseItemType.FEEDBACK.ordinal()] = 4;
        $SwitchMap$app$vm$CourseItemType[CourseItemType.TESTCOURSE.ordinal()] = 5;
    }
}

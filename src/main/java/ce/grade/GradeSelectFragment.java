/*
 * Shows a single-select grade picker with the student's current grade preselected, and saves a
 * different pick to the account. The current id comes from the Activity intent's extra, falling
 * back to AccountManager's stored grade. onIdsSelected compares each pick against it, and save
 * sends the update, one request at a time.
 */
package ce.grade;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Set;

import app.account.AccountManager;
import app.base.BaseFragment;
import app.color.StringIds;
import app.eventbus.LiveEventHub;
import app.grade.Grade;
import app.toast.ToastUtil;

import com.velrator.base.view.grade.SelectGradeView;

/**
 * The grade picker of /mod_profile/activity/edit/grade: the grades in their groups, the student's grade (the
 * "grade_id" extra of the page's call, else the saved one) marked; picking another saves it on the server, then
 * tells "profile_e_grade" (the grade id) and closes.
 */
public final class GradeSelectFragment extends BaseFragment {
    private SelectGradeView gradeView;
    /**
     * True while an updateBaseInfo request is pending; further picks are ignored until its
     * callback clears it.
     */
    private boolean saving;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gradeView = new SelectGradeView(inflater.getContext());
        return gradeView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gradeView.setSingleSelect(true);
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        // A missing intent or extra yields 0, which the next check treats as absent.
        int gradeId = intent == null ? 0 : intent.getIntExtra("grade_id", 0);
        if (gradeId <= 0) {
            gradeId = AccountManager.getInstance().getGradeId();
        }
        final int current = gradeId;
        // With no positive grade id nothing is preselected, and any pick then counts as a change.
        if (current > 0) {
            gradeView.setInitId(current);
        }
        gradeView.setListener(new SelectGradeView.SelectionListener() {
            @Override
            public void onIdsSelected(List<Integer> selectedGradeId) {
                // Only a single pick that differs from the starting grade triggers a save; picking
                // the current grade again does nothing.
                if (selectedGradeId.size() == 1 && selectedGradeId.get(0) != current) {
                    save(selectedGradeId.get(0));
                }
            }

            @Override
            public void onGradesSelected(Set<Grade> selectedGrade) {
            }
        });
    }

    private void save(final int gradeId) {
        if (saving) {
            return;
        }
        saving = true;
        AccountManager.getInstance().updateBaseInfo(0, gradeId, new AccountManager.SetInfoCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                // Cleared before the result is handled, so after a failed save the user can retry
                // by picking again.
                saving = false;
                if (isSuccess) {
                    ToastUtil.show(StringIds.profile_modify_success);
                    // The id is sent as text because the event is typed String.
                    LiveEventHub.INSTANCE.getEvent("profile_e_grade", String.class).setValue(String.valueOf(gradeId));
                    finish();
                } else {
                    ToastUtil.show(StringIds.profile_modify_failure);
                }
            }
        });
    }
}

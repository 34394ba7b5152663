/*
 * Keeps a set of activity names registered through addActivity and, in verifyActivity, checks a
 * name against that set, formatting a string resource with the name when it is empty or not
 * registered. One lazily created instance holds the set for the process.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.R;
import com.xm.ark.base.BaseApplicationProxy;

import java.util.HashSet;
import java.util.Set;

class ActivityChecker {
    private final Set<String> activities = new HashSet<>();
    private static ActivityChecker instance;

    private ActivityChecker() {
    }

    static ActivityChecker getInstance() {
        if (instance == null) {
            instance = new ActivityChecker();
        }
        return instance;
    }

    /**
     * Null and empty names count as invalid before the set is consulted.
     */
    void verifyActivity(String activity) {
        Context context = BaseApplicationProxy.getContext();
        boolean valid = true;
        if (TextUtils.isEmpty(activity)) {
            valid = false;
        } else {
            if (!activities.contains(activity)) {
                valid = false;
            }
        }
        if (!valid) {
            // 只格式化提示文本，结果不使用
            context.getResources().getString(R.string.activity_show_invalid_activity, activity);
        }
    }

    void addActivity(String activity) {
        activities.add(activity);
    }
}

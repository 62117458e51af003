/*
 * Pairs an H3.c_2 with one JSONObject from an admin list and, on invoke(), hands both to one of
 * six admin screen helpers chosen by caseIndex, callback first.
 */
package com.brarito.bonfoyer;

import org.json.JSONObject;

public final class AdminListLambda implements H3.a_2 {
    public final int caseIndex;
    public final H3.c_2 callback;
    public final JSONObject json;

    public AdminListLambda(H3.c_2 callback, JSONObject json, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                return AdminScreensKt$AdminFeedbackList$2.openMember(callback, json);
            }
            case 1: {
                return AdminScreensKt$AdminPhotos$2$3$1$2$1.onMemberClick(callback, json);
            }
            case 2: {
                return AdminScreensKt$AdminReports$4.openTarget(callback, json);
            }
            // Cases 2 and 3 both call into AdminReports$4, one through openTarget and one through
            // openTargetFromMenu.
            case 3: {
                return AdminScreensKt$AdminReports$4.openTargetFromMenu(callback, json);
            }
            case 4: {
                return AdminScreensKt$AdminRisks$2.openRiskMember(callback, json);
            }
            // Values 5 and up, or negatives, select selectMember.
            default: {
                return AdminScreensKt$AdminSelfies$2.selectMember(callback, json);
            }
        }
    }
}

/*
 * Runnable that copies the saved custom call's accept and reject way and its button images onto
 * the given CallView when run.
 */
package com.quavafen.callmodule.call;

import com.quavafen.callmodule.data.model.CustomCallEntity;

class CustomCallApplier implements Runnable {

    final CallView mCallView;

    CustomCallApplier(CallView view) {
        mCallView = view;
    }

    @Override
    public void run() {
        CustomCallEntity call = CallView.getSavedCustomCall();
        mCallView.setAcceptAndRejectWay(call.getAcceptWay());
        mCallView.setButtonImages(call.getAcceptRes(), call.getRejectRes());
    }
}

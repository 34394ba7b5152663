/*
 * Passes an ad request's result to the device activation manager, which reports it as a custom
 * event tagged with that request's ad count.
 */
package unnamed;

import com.xm.ark.deviceActivate.DeviceActivateManager2;

class DeviceActivateCallback implements AdRequest.AdRequestCallback {

    final AdRequest listener;

    DeviceActivateCallback(ActivateHelper activateHelper, AdRequest listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String content) {

        // getAdCount is read when the result arrives, not when the callback is built.
        DeviceActivateManager2.getInstance().reportCustomizeEvent(listener.getAdCount(), content);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

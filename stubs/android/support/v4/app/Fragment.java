package android.support.v4.app;

import android.os.Bundle;

/**
 * Stands in for the support library's Fragment, which ARouter 1.5.2's navigation names (an Android build's
 * Jetifier rewrites that name to androidx's). The app's fragments are androidx ones, so ARouter's test against
 * this class fails and it returns the new fragment as it is.
 */
public class Fragment {

    public void setArguments(Bundle args) {
    }
}

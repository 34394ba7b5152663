/*
 * Declares a routed provider service that is initialised with a Context and exposes two boolean
 * flags.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdServiceProvider extends IProvider {

    void init2(Context application);

    boolean getFlagOne();

    boolean getFlagTwo();

}

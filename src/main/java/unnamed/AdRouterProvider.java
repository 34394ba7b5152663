/*
 * Router provider contract whose implementations get a Context through init.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdRouterProvider extends IProvider {
    /**
     * 初始化
     */
    void init(Context context);

}

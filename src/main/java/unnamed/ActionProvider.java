package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ActionProvider extends IProvider {

    void execute(Context context, ActionCallback callback);

    void release();
}

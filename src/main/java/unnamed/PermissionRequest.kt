package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface PermissionRequest : IProvider {

    fun prepare(context: Context, preparedCallBack: () -> Unit)

    fun queryLaunchStatus(callback: (needShow: Boolean) -> Unit)
}

package unnamed

import android.content.Context
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader

/**
 * 全局默认的下拉刷新头
 */
object DefaultHeaderHolder : DefaultRefreshHeaderCreator {
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        return CallShowRefreshHeader(context)
    }
}

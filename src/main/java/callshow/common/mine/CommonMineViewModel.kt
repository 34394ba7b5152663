package callshow.common.mine

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * 我的页面共用的 ViewModel
 */
class CommonMineViewModel(application: Application) : AndroidViewModel(application)

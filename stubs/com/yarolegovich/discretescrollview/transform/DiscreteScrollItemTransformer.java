// Stand-in for DiscreteScrollView (not served by any registry): a small working item picker, a RecyclerView that
// snaps one item to the centre and transforms the items by their distance from it.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: 0 at the centre, -1 / 1 one item length before / after it. */
    void transformItem(View item, float position);
}

package callback;

import com.bririvan.writting.model.HotCateItem;

/**
 * Called with the category that was tapped in CateItemAdapter.
 */
public interface CateItemCallback {
    void onItemCallback(HotCateItem item);
}

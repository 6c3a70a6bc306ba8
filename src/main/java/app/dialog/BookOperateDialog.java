package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bririvan.writting.model.Book;
import com.romangaga.ldccwd.R;

/**
 * The book field must be set before a menu row is clicked, because the listeners read it at click
 * time. BookOperateCallback gets the chosen row's code (0 top, 1 detail, 2 manage, 3 delete).
 */
public class BookOperateDialog extends BaseDialog {

    public static final int defaultCode = 0;

    // UI 组件
    public TextView titleView;
    public TextView topView;
    public TextView detailView;
    public TextView manageView;
    public TextView deleteView;

    // 数据
    public Book book;

    public BookOperateDialog(Context context) {
        super(context, R.style.DialogApp);
    }

    /**
     * Only the close view gets a listener here, and it dismisses without any callback.
     */
    @Override
    public void initViews(View rootView) {
        titleView = rootView.findViewById(R.id.tvBookTitle);
        topView = rootView.findViewById(R.id.topIt);
        detailView = rootView.findViewById(R.id.bookDetail);
        manageView = rootView.findViewById(R.id.manageAll);
        deleteView = rootView.findViewById(R.id.deleteIt);

        // 关闭按钮
        rootView.findViewById(R.id.closeTime).setOnClickListener(v -> dismiss());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_selfoperate;
    }

    // --- 回调接口 ---
    public interface BookOperateCallback {
        void onItemMenuClick(int operationType, Book book);
    }
}

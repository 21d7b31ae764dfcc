/*
 * Shows a paged list of team members that the user presenter loads with type 2. initData builds
 * the list and adapter once and requests the first page; the presenter answers through
 * handleMessage with a success or a failure key. A success appends the results, sets page from the
 * server's page number and tells the adapter whether more rows can load. The adapter's load-more
 * callback waits one second and requests page while it does not exceed totalPages. Only the first
 * page drives the loading overlay and the empty or error note, which replaces the list.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.base.BaseFragment;
import cn.garnetor.richcat.mvp.adapter.StudentAdapter;
import cn.garnetor.richcat.mvp.model.StudentList;
import cn.garnetor.richcat.mvp.model.StudentModel;
import cn.garnetor.richcat.mvp.presenter.UserPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class StuFragment extends BaseFragment<UserPresenter> implements IView {

    /**
     * Team type passed to loadMyTeam for this list.
     */
    private static final int GRANDSON_TYPE = 2;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.note_layout)
    LinearLayout layout;
    @BindView(R.id.note_text)
    TextView noteText;

    @BindView(R.id.rl_Progress)
    RelativeLayout loadingLayout;

    private StudentAdapter mAdapter;
    /**
     * Next page to request, starting at 1; after each success it becomes the server's page number
     * plus one, so page 1 also marks the first load.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Page count reported by the server; it starts at 1 so the first load-more check passes before
     * any reply arrives.
     */
    private int totalPages = 1;

    /**
     * Ensures the adapter setup and the first request happen only once for this instance.
     */
    private boolean isInit = false;

    /**
     * Backing list shared with the adapter; handleMessage changes it in place and then notifies
     * the adapter.
     */
    private List<StudentModel> list = new ArrayList<>();

    /**
     * Swaps the list for the note view; an empty note leaves the note text unchanged.
     */
    private void showNote(String note) {
        if (noteText != null && !TextUtils.isEmpty(note)) {
            noteText.setText("" + note);
        }
        layout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public int initView() {
        return R.layout.fragment_student;
    }

    public static StuFragment newInstance() {
        StuFragment fragment = new StuFragment();
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void refreshData(Bundle savedInstanceState) {

    }

    private void hideLoadingLayout() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.str) {
            case "team_activity_grandson_list_success":
                hideLoading();
                // On the first page, stale rows are cleared before new results are appended.
                if (page == 1) {
                    hideLoadingLayout();
                    list.clear();
                }
                StudentList mList = (StudentList) message.obj;
                // An empty first page shows the note, but the code below still runs so the
                // adapter's load-more state is set.
                if (page == 1 && (mList == null || mList.getResults() == null || mList.getResults().size() == 0)) {
                    showNote("\u6682\u65e0\u6570\u636e");
                }

                if (mList != null) {
                    if (mList.getResults() != null) {
                        list.addAll(mList.getResults());
                    }
                    totalPages = mList.getNum_pages();
                    // Example: a reply with number 3 and num_pages 5 sets page to 4 and totalPages
                    // to 5, so the next load-more request asks for page 4.
                    page = mList.getNumber() + 1;

                    // A page with fewer than 20 rows is treated as the last one and ends
                    // load-more, whatever totalPages says.
                    if (mList.getResults() == null || mList.getResults().size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    mAdapter.notifyDataSetChanged();

                } else {
                    // A null reply ends load-more and leaves page and the list unchanged.
                    mAdapter.loadMoreEnd();
                }
                break;
            case "team_activity_grandson_list_failed":
                // A failure is shown only on the first load. A failed later page leaves the list
                // as it is, and the load-more row offers a retry.
                if (page == 1) {
                    hideLoadingLayout();
                    showNote("\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u9000\u51fa\u91cd\u8bd5");
                } else {
                    mAdapter.loadMoreFail();
                }
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (!isInit) {
            isInit = true;
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new StudentAdapter(R.layout.layout_student_item, list,getActivity());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnLoadMoreListener(() -> {
                mRecyclerView.postDelayed(() -> {
                    // After the last page, for example page 5 of 5, page is 6 and exceeds
                    // totalPages, so no request is made and the no-more-data text is shown.
                    if (page <= totalPages) {
                        requestList();
                    } else if (isAdded()) {
                        mAdapter.showNoMoreData(getResources().getString(R.string.base_page_no_data));
                    }
                }, 1000);
            });
            requestList();
        }
    }

    /**
     * Does nothing until the presenter exists; the two keys passed are the ones handleMessage
     * switches on, and the loading overlay is shown only for the first page.
     */
    private void requestList() {
        if (mPresenter != null) {
            mPresenter.loadMyTeam(Message.obtain(StuFragment.this), page,
                    pageSize, GRANDSON_TYPE,"team_activity_grandson_list_success","team_activity_grandson_list_failed");
            if (page== 1) {
                showLoadingLayout();
            }
        }
    }

    private void showLoadingLayout() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        IView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        IView.super.hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    @Nullable
    public UserPresenter obtainPresenter() {
        // Builds the presenter from the fragment's context and the application component.
        return new UserPresenter(getContext(), AppUtils.obtainAppComponent(getContext()));
    }
}

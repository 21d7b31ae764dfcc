/*
 * Shows a paged list of team members that the user presenter loads with type 1. initData sets up
 * the adapter once and requests page 1; the presenter's reply comes back through handleMessage
 * under a success or a failure key. A success adds the rows, moves page past the server's reported
 * page and marks load-more as finished or ended. The adapter's load-more callback requests the
 * next page after a one-second delay while page is within totalPages. The first page alone
 * controls the loading overlay and the note that hides the list when there is no data or the
 * request fails.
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

public class StudentFragment extends BaseFragment<UserPresenter> implements IView {

    /**
     * Team type passed to loadMyTeam for this list.
     */
    private static final int SON_TYPE = 1;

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
     * Page to request next; it starts at 1 and is reset only by server replies, so page 1 doubles
     * as the first-load test.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Starts at 1 so the load-more check passes before the server has reported a page count.
     */
    private int totalPages = 1;

    /**
     * Makes initData set up the adapter and send the first request only once per instance.
     */
    private boolean isInit = false;

    /**
     * Shared with the adapter, which displays this same list object.
     */
    private List<StudentModel> list = new ArrayList<>();

    /**
     * noteText and layout must be bound here; an empty note keeps the previous text while the list
     * is still hidden.
     */
    private void showNote(String note) {
        if (!TextUtils.isEmpty(note)) {
            noteText.setText(note);
        }
        layout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public int initView() {
        return R.layout.fragment_student;
    }

    public static StudentFragment newInstance() {
            StudentFragment fragment = new StudentFragment();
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
            case "team_activity_son_list_success":
                // Only a first-page reply clears earlier rows and hides the overlay.
                if (page == 1) {
                    hideLoadingLayout();
                    list.clear();
                }
                StudentList mList = (StudentList) message.obj;
                // No rows on the first page shows the note; load-more handling below still runs.
                if (page == 1 && (mList == null || mList.getResults() == null || mList.getResults().size() == 0)) {
                    showNote("\u6682\u65e0\u6570\u636e");
                }

                if (mList != null) {
                    if (mList.getResults() != null) {
                        list.addAll(mList.getResults());
                    }
                    totalPages = mList.getNum_pages();
                    // Example: number 2 with num_pages 2 sets page to 3, which exceeds totalPages,
                    // so the next load-more shows the no-more-data text instead of requesting.
                    page = mList.getNumber() + 1;

                    // Fewer rows than pageSize, 20, ends load-more, even when totalPages would
                    // allow another page.
                    if (mList.getResults() == null || mList.getResults().size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    mAdapter.notifyDataSetChanged();

                } else {
                    // With no reply body, load-more ends and page keeps its value.
                    mAdapter.loadMoreEnd();
                }
                break;
            case "team_activity_son_list_failed":
                // Failures are surfaced as a note only on the first load. A later page failure
                // makes the load-more row offer a retry.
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
                    // The request runs one second after the load-more trigger; page <= totalPages
                    // allows one request per remaining page.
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
     * Without a presenter nothing is sent; page 1 requests also show the loading overlay.
     */
    private void requestList() {
        if (mPresenter != null) {
            mPresenter.loadMyTeam(Message.obtain(StudentFragment.this), page,
                    pageSize, SON_TYPE,"team_activity_son_list_success","team_activity_son_list_failed");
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
        // The presenter is created from the fragment's context and the application component.
        return new UserPresenter(getContext(), AppUtils.obtainAppComponent(getContext()));
    }
}

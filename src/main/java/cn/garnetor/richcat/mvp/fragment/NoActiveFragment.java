/*
 * Shows a paged list of students fetched through UserPresenter.loadMyTeam with a fixed type code,
 * and shows a note view instead of the list when the first page is empty or fails. Each request
 * carries a success tag and a failure tag; the presenter's reply comes back as a Message that
 * handleMessage routes on those tags. initData sets up the adapter once over the shared list field
 * and requests page 1. After that, the adapter's load-more callback requests further pages. The
 * page counters come from each response.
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

/**
 * 学员列表
 */
public class NoActiveFragment extends BaseFragment<UserPresenter> implements IView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initData over the same list object, so adding to list and then calling
     * notifyDataSetChanged updates what is shown.
     */
    StudentAdapter mAdapter;

    @BindView(R.id.note_layout)
    LinearLayout layout;
    @BindView(R.id.note_text)
    TextView noteText;

    @BindView(R.id.rl_Progress)
    RelativeLayout loadingLayout;

    /**
     * Sent as the type argument in every loadMyTeam request.
     */
    private static final int NO_ACTIVE_TYPE = 3;

    /**
     * Next page to request, starting at 1. A value of 1 also means "first load": the loading
     * layout is shown, the list is cleared, and the note is used.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Taken from num_pages in the last successful response. Load-more keeps requesting while
     * currentPage does not exceed it.
     */
    private int totalPages = 1;

    /**
     * Makes the setup in initData run only on its first call.
     */
    private boolean isInit = false;
    private List<StudentModel> list = new ArrayList<>();

    /**
     * Null or empty text keeps the note's current text. The list is hidden so the note takes its
     * place.
     */
    private void showNote(String text) {
        if (!TextUtils.isEmpty(text))
            noteText.setText(text);
        layout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    public static NoActiveFragment newInstance() {
        return new NoActiveFragment();
    }


    @Override
    public int initView() {
        return R.layout.fragment_student;
    }

    @Override
    public void refreshData(Bundle savedInstanceState) {

    }


    private void hideLoadingLayout() {
        if (loadingLayout !=null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when there is no presenter. The two tags passed here must match the case labels
     * in handleMessage, or the replies are ignored.
     */
    private void requestList() {
        if (mPresenter != null) {
            mPresenter.loadMyTeam(Message.obtain(this), currentPage, pageSize, NO_ACTIVE_TYPE,
                    "team_activity_no_active_list_success", "team_activity_no_active_list_failed");
            if (currentPage == 1)
                showLoadingLayout();
        }
    }

    private void showLoadingLayout() {
        if (loadingLayout !=null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns null; the layout is given by the int initView, which returns fragment_student.
        return null;
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Any message string other than the two tags falls through the switch and is ignored.
        switch (message.str) {
            case "team_activity_no_active_list_success":
                hideLoading();
                // Clearing on the first page makes a reload replace the list rather than append to
                // it.
                if (currentPage == 1) {
                    hideLoadingLayout();
                    list.clear();
                }
                StudentList data = (StudentList) message.obj;
                if (currentPage == 1 && (data == null || data.getResults() == null || data.getResults().size() == 0)) {
                    showNote("\u6682\u65e0\u6570\u636e");
                }
                if (data != null) {
                    if (data.getResults() != null) {
                        list.addAll(data.getResults());
                    }
                    // For example, number 1 and num_pages 3 give currentPage 2 and totalPages 3.
                    // After page 3, currentPage becomes 4, which is greater than 3, so load-more
                    // shows the no-data text.
                    totalPages = data.getNum_pages();
                    currentPage = data.getNumber() + 1;

                    // A full page (at least pageSize, 20 rows) selects loadMoreComplete. A shorter or
                    // missing result list selects loadMoreEnd.
                    if (data.getResults()!= null && data.getResults().size() >= pageSize) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // With no data, the counters stay unchanged and load-more is marked as ended.
                    mAdapter.loadMoreEnd();
                }
                break;
            case "team_activity_no_active_list_failed":
                // A failed later page leaves the list as it is, and the load-more row offers a
                // retry. Only the first page shows the failure note.
                if (currentPage == 1) {
                    hideLoadingLayout();
                    showNote("\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u9000\u51fa\u91cd\u8bd5");
                } else {
                    mAdapter.loadMoreFail();
                }

                break;
        }
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (!isInit) {
            isInit = true;
        } else
            return;

        // Runs only once because of the isInit guard above.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new StudentAdapter(R.layout.layout_student_item, list,getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // load the next page after a short delay, or mark the end of the list
        mAdapter.setOnLoadMoreListener(() ->
                mRecyclerView.postDelayed(() -> {
                            // Runs 1000 ms after the load-more trigger. The condition uses the
                            // counters from the latest response.
                            if (currentPage <= totalPages) {
                                requestList();
                            } else if (isAdded())
                                mAdapter.showNoMoreData(getResources().getString(R.string.base_page_no_data));
                        }
                        , 1000));
        requestList();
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
    public void setData(@Nullable Object data) {

    }

    @Nullable
    @Override
    public UserPresenter obtainPresenter() {
        // Built from the fragment's context and the application component obtained from it.
        return new UserPresenter(getContext(), AppUtils.obtainAppComponent(getContext()));
    }


}

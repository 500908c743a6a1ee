/*
 * Collects a suggestion or complaint from the form and submits it through the presenter. On its
 * first visible load it requests the store's staff list. userList fills a name list and a parallel
 * bean list, so one dialog index picks both the name shown and the id sent. The type dialog shows
 * or hides the complaint-target row. The submit button will not send, and asks for the staff list
 * again, until that list has arrived; a successful save closes the host activity.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.membervoice;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.BaseFragment;
import upzy.oil.renlarex.com.oil_app.common.bean.HistoryCommentBean;
import upzy.oil.renlarex.com.oil_app.common.bean.UserListBean;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.ClearEditText;
import upzy.oil.renlarex.com.oil_app.common.widgets.MultiClickHelper;

public class FeedBackFragment extends BaseFragment<MemberVoicePresenter, MemberVoiceModel> implements MemberVoiceContract.View {


    @BindView(R.id.tv_type_back)
    TextView mTvTypeBack;
    @BindView(R.id.sp_type_back)
    TextView mSpTypeBack;
    @BindView(R.id.tv_user_back)
    TextView mTvUserBack;
    @BindView(R.id.sp_user_back)
    TextView mSpUserBack;
    @BindView(R.id.tv_tel_back)
    TextView mTvTelBack;
    @BindView(R.id.et_tel_back)
    ClearEditText mEtTelBack;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.et_user_back)
    ClearEditText mEtUserBack;
    @BindView(R.id.et_comment_content)
    EditText mEtCommentContent;
    private MultiClickHelper multiClickHelper;

    /**
     * Staff names for the complaint-target dialog, kept index-aligned with mUserListBeans.
     */
    private ArrayList<String> mStrings = new ArrayList<>();
    /**
     * Type labels; index 0 is sent as "suggest" and any other index as "complain".
     */
    private ArrayList<String> mStrings1 = new ArrayList<>();
    private ArrayList<UserListBean> mUserListBeans = new ArrayList<>();
    /**
     * Chosen type index; it stays 0 until the type dialog picks another entry.
     */
    private int mStringPosition1 = 0;
    /**
     * Index into mUserListBeans of the chosen complaint target; it stays 0, the first staff
     * member, unless the user picks another.
     */
    private int mStringPosition2 = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected void initView(View v) {
        mStrings1.add("建议");
        mStrings1.add("投诉");
        // Shows the default type so the label matches the starting value 0 of mStringPosition1.
        mSpTypeBack.setText(mStrings1.get(0));

        multiClickHelper = new MultiClickHelper();

    }

    @OnClick({R.id.btn_enter, R.id.rl_type, R.id.rl_user})
    public void onClick(View view) {
        // Clicks that the helper rejects are dropped, on top of the debouncing the binding class
        // applies.
        if (!multiClickHelper.isOkToClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_enter:
                // Every submission sends a staff id, even a suggestion, and get(mStringPosition2)
                // needs a non-empty list. So an empty list starts a new fetch and the user has to
                // press again.
                if (mUserListBeans.size() == 0) {
                    ToastUtils.showShort("获取员工列表失败重试中...");
                    getData();
                    return;
                }
                showLoading();
                // Store id and openid come from the login info, and the phone and name fields are
                // passed as phone and objectName. Example: type index 1 with target index 2 sends
                // "complain" and the id of the third staff bean.
                mPresenter.saveFeedback(AppContext.getInstance().getLoginInfo().getStoreId(),mEtCommentContent.getText().toString(),mStringPosition1==0?"suggest":"complain"
                ,mUserListBeans.get(mStringPosition2).getId(),AppContext.getInstance().getLoginInfo().getOpenid(),
                        mEtTelBack.getText().toString(),mEtUserBack.getText().toString());
                break;
            case R.id.rl_type:
                new MaterialDialog.Builder(getContext())
                        .backgroundColor(Color.WHITE)
                        .titleColor(getResources().getColor(R.color.text_black))
                        .title("类型")
                        .items(mStrings1)
                        .itemsColor(getResources().getColor(R.color.text_gray))
                        .itemsCallback((dialog, itemView, position, text) -> {
                            mStringPosition1 = position;
                            // Only the complaint entry, index 1, shows the complaint-target row.
                            if (position == 1) {
                                mTvUserBack.setVisibility(View.VISIBLE);
                                mSpUserBack.setVisibility(View.VISIBLE);
                            } else {
                                mTvUserBack.setVisibility(View.GONE);
                                mSpUserBack.setVisibility(View.GONE);
                            }
                            mSpTypeBack.setText(text);
                        })
                        .show();
                break;
            case R.id.rl_user:
                new MaterialDialog.Builder(getContext())
                        .backgroundColor(Color.WHITE)
                        .titleColor(getResources().getColor(R.color.text_black))
                        .title("投诉对象")
                        .items(mStrings)
                        .itemsColor(getResources().getColor(R.color.text_gray))
                        .itemsCallback((dialog, itemView, position, text) -> {
                            // This position indexes mStrings, which lines up with mUserListBeans,
                            // so it also picks the id sent on submit.
                            mStringPosition2 = position;
                            mSpUserBack.setText(text);
                        })
                        .show();
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // Clearing isPrepared makes the staff fetch run once per prepared view, not on every
        // visibility change.
        if (!isPrepared || !isVisible) {
            return;
        }
        isPrepared = false;
        // Posting with no delay runs the fetch after the current message on this thread's looper,
        // not inside lazyLoad.
        new Handler().postDelayed(() -> getData(), 0);
    }

    @Override
    public void getData() {
        mPresenter.userList(AppContext.getInstance().getLoginInfo().getStoreId());
    }

    @Override
    public void memberFeedbackList(HistoryCommentBean bean) {

    }

    @Override
    public void userList(ArrayList<UserListBean> list) {
        // Both lists are cleared and refilled together, so the name at index i belongs to the bean
        // at index i.
        mStrings.clear();
        mUserListBeans.clear();
        mUserListBeans.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            mStrings.add(list.get(i).getName());

        }
        // An empty result leaves the target label as it was.
        if (!mStrings.isEmpty()) {
            mSpUserBack.setText(mStrings.get(0));
        }
    }

    @Override
    public void saveFeedback() {
        ToastUtils.showShort("反馈成功");
        // Success ends the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void showLoading() {
        // Covers the screen with a wait dialog until hideLoading is called.
        showWaitDialog("正在提交.....");
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);

    }
}

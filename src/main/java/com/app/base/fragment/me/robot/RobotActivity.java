/*
 * Shows a question-and-answer screen with a robot. It loads a list of preset questions, and
 * tapping a question asks the server for its answer, which is appended to a second list below.
 * Both lists are filled only by MeViewModel observers registered in initData, which then starts
 * the question load. The title bar's right button opens a regular conversation using the id and
 * nickname extras.
 */
package com.app.base.fragment.me.robot;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.R;
import com.app.base.fragment.me.api.MeViewModel;
import com.app.my.adapter.RobotDetailAdapter;
import com.app.my.adapter.RobotRequestAdapter;
import com.app.pojo.RobotDetailBean;
import com.app.pojo.RobotRequestBean;

import common.app.ActivityRouter;
import common.app.im.event.Chat;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableScrollView;
import common.app.utils.AllUtils;

import java.util.ArrayList;
import java.util.List;

public class RobotActivity extends BaseActivity<MeViewModel> {
    @BindView(R.id.iv_title_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.refresh_views)
    PullToRefreshLayout refreshViews;
    @BindView(R.id.wenti_list)
    NoScrollListView wenti_list;
    @BindView(R.id.huida_list)
    NoScrollListView huida_list;
    @BindView(R.id.list_view)
    PullableScrollView scrollView;
    @BindView(R.id.robot_name)
    TextView robot_name;
    @BindView(R.id.robot_name2)
    TextView robot_name2;

    /**
     * mItems and mRobotList back the two adapters. The observers change them in place and then
     * notify, so replacing either with a new list object would detach it from its adapter.
     */
    private RobotRequestAdapter mAdapter;
    private List<RobotRequestBean> mItems = new ArrayList<>();

    private RobotDetailAdapter mDetailAdapter;
    private List<RobotDetailBean> mRobotList = new ArrayList<>();
    private int clickPos;

    private String id;
    private String nickname;
    private String username;

    @Override
    public int initContentView(Bundle savedInstanceState) {

        // id and nickname are later passed to the conversation opened from the title bar.
        id = getIntent().getStringExtra("id");
        nickname = getIntent().getStringExtra("nickname");
        username = getIntent().getStringExtra("username");
        return R.layout.activity_robot;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(v -> finish());
        refreshViews.releaseNotPull();
        refreshViews.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        // The target screen is named by a class-name string. It receives a Chat built from the id
        // and nickname extras.
        findViewById(R.id.tv_title_right).setOnClickListener(v -> {
            ActivityRouter.startPContentActivity(RobotActivity.this,
                    "messager.app.im.ui.fragment.conversion.ConversionFragment", new Chat(
                    0, id, nickname, true
            ));
        });

        // Both robot labels show one timestamp, taken once when the view is built and not
        // refreshed afterwards.
        String time = AllUtils.getTimeSFM();
        robot_name.setText("小甘机器人  " + time);
        robot_name2.setText("小甘机器人  " + time);
        mAdapter = new RobotRequestAdapter(this, mItems);
        wenti_list.setAdapter(mAdapter);
        wenti_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mItems directly because mAdapter was built on that same list. The
                // answer arrives later through the getCustomerResponse observer.
                getViewModel().getCustomerResponse(mItems.get(position).getId());
            }
        });


        mDetailAdapter = new RobotDetailAdapter(this, mRobotList);
        huida_list.setAdapter(mDetailAdapter);


    }


    @Override
    public void initData() {
        super.initData();
        getViewModel().observe(getViewModel().getCustomerList, new Observer<List<RobotRequestBean>>() {
            @Override
            public void onChanged(List<RobotRequestBean> robotRequestBeans) {
                // The old questions are cleared before adding the new ones, and a null reply
                // leaves the list empty instead of throwing.
                mItems.clear();
                if (robotRequestBeans != null) {
                    mItems.addAll(robotRequestBeans);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        getViewModel().observe(getViewModel().getCustomerResponse, new Observer<RobotDetailBean>() {
            @Override
            public void onChanged(RobotDetailBean detailBean) {
                // Answers are appended, never replaced, so tapping the same question twice shows
                // its answer twice.
                mRobotList.add(detailBean);
                mDetailAdapter.notifyDataSetChanged();
                // Posting delays the scroll until the list has been laid out with the new row.
                // Scrolling right away would stop short of it.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // 页面移到底部
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });
        // The question load starts only after both observers are registered.
        loadData();
    }

    private void loadData() {

        getViewModel().getCustomerList();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}

/*
 * Lists coin-earning tasks by pairing eight fixed local rows (icon, name, coin label) with
 * per-user task records fetched over Retrofit, and reacts to the adapter's task-text and sign-in
 * callbacks. An unfinished task opens the screen where it can be done, while a pending one is
 * claimed from the server. A successful claim or sign-in broadcasts "action.refreshCaiFu", adds
 * coins to the "wealth" value cached in UserPreference and refreshes the adapter. After a claim, a
 * TaskDialog appears and is closed one second later by a TimerTask that posts to mHandler, because
 * the dialog must be dismissed on the UI thread.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.TaskDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.MakeMoneyAdapter;
import com.example.jingjing.xiwanghaian.bean.MakeMoneyBean;
import com.example.jingjing.xiwanghaian.bean.MakeMoneyItemBean;
import com.example.jingjing.xiwanghaian.bean.SignBean;
import com.example.jingjing.xiwanghaian.bean.TakeMoneyBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MakeMoneyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lisview_makeMoney)
    ListView listview;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Rows built by getData. The three arrays below are read by the same index, so they must keep
     * one length and order, and index i is also the pos used by doTask and drawTask.
     */
    private ArrayList<MakeMoneyItemBean> mDataList = new ArrayList<>();
    private List<MakeMoneyBean.DataBean> taskList = new ArrayList<MakeMoneyBean.DataBean>();

    private int[] icon = {R.mipmap.share, R.mipmap.yaoqing, R.mipmap.tiwen, R.mipmap.tinggongkaike, R.mipmap.wanshan
            , R.mipmap.shejishenfen, R.mipmap.tinggongkaike, R.mipmap.huida};
    private String[] itemName = {"分享", "邀请", "提问", "听公开课", "完善资料", "升级身份", "开公开课", "回答采纳"};
    private String[] itemCoin = {"+1海岸币", "+5海岸币", "+5海岸币", "+5海岸币", "+5海岸币", "+5海岸币", "+10海岸币", "+5海岸币"};
    private MakeMoneyAdapter adapter;
    private Service service;
    private String userId;
    private String newWealth;
    /**
     * Message code the Handler reacts to, also passed as the flag DelayCloseController sends.
     */
    private final int CLOSE_ALERTDIALOG = 0;
    private TaskDialog taskDialog;


    /**
     * Runs on the UI thread, so the Timer thread can close the dialog by sending a message here
     * instead of touching the view itself.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CLOSE_ALERTDIALOG:
                    if (taskDialog != null && taskDialog.isShowing()) {
                        taskDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * This first instance is never scheduled; drawTask replaces it on every successful claim.
     */
    private DelayCloseController delayCloseController = new DelayCloseController();

    @Override
    public int getContentLayout() {
        return R.layout.activity_make_money;
    }

    @Override
    protected void initView() {
        tv_title.setText("赚海外币");
        tv_next.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The stored user id is sent with every request below.
        userId = UserPreference.read("userId", null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);
        taskDialog = new TaskDialog(mContext);
        // Posting defers requestData until tv_title's message queue runs it on the UI thread,
        // instead of during initData itself.
        tv_title.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });


    }

    /**
     * Appends one bean per icon index. For example, index 6 becomes the "开公开课" row labelled
     * "+10海岸币".
     */
    private ArrayList<MakeMoneyItemBean> getData() {
        for (int i = 0; i < icon.length; i++) {
            MakeMoneyItemBean makeMoneyItemBean = new MakeMoneyItemBean();
            makeMoneyItemBean.icon = icon[i];
            makeMoneyItemBean.itemName = itemName[i];
            makeMoneyItemBean.itemCoin = itemCoin[i];
            mDataList.add(makeMoneyItemBean);
        }
        return mDataList;
    }


    private void requestData() {
        showProgress(tv_title, "正在加载中...");
        Call<MakeMoneyBean> call = service.postMakeMoney(userId);
        call.enqueue(new Callback<MakeMoneyBean>() {
            @Override
            public void onResponse(Call<MakeMoneyBean> call, Response<MakeMoneyBean> response) {
                hideProgress();
                // The adapter and both listeners are only set up when the body holds data;
                // otherwise the list stays empty, as it also does on failure.
                if (response != null && response.body() != null && response.body().getData() != null) {
                    List<MakeMoneyBean.DataBean> tasks = response.body().getData();
                    taskList.addAll(tasks);
                    adapter = new MakeMoneyAdapter(MakeMoneyActivity.this, getData(), taskList);
                    listview.setAdapter(adapter);

                    adapter.setOnTextClickListener(new MakeMoneyAdapter.OnTextClickListener() {
                        @Override
                        public void OnTextClickListener(int pos, View v) {
                            Log.i("TAG", "pos---->" + pos);
                            TextView task = (TextView) v;
                            // The row's current label text is the status doTask branches on.
                            String taskStatus = (String) task.getText();
                            doTask(pos, taskStatus, task);
                        }
                    });

                    //签到
                    adapter.setOnSignClickListener(new MakeMoneyAdapter.OnSignClickListener() {
                        @Override
                        public void OnSignClickListener() {
                            doSign();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<MakeMoneyBean> call, Throwable t) {
                hideProgress();
            }
        });
    }

    /**
     * Handles three states: "未完成" opens the matching screen, "待领取" claims the reward, and any
     * other text only reports it as already claimed.
     */
    private void doTask(int pos, final String taskStatus, final TextView task) {
        if (taskStatus.equals("未完成")) {
            Intent intent = new Intent();
            // Cases follow itemName order. Positions 0 and 3 both open ClassActivity, and 5 and 7
            // both open MainActivity.
            switch (pos) {
                case 0:
                    intent.setClass(this, ClassActivity.class); //分享
                    break;
                case 1:
                    intent.setClass(this, RecommendActivity.class); //邀请
                    break;
                case 2:
                    intent.setClass(this, NewQuestionActivity.class); //提问
                    break;
                case 3:
                    intent.setClass(this, ClassActivity.class); //听公开课
                    break;
                case 4:
                    intent.setClass(this, PersonalInfoActivity.class); //完善资料
                    break;
                case 5:
                    intent.setClass(this, MainActivity.class); //升级身份
                    break;
                case 6:
                    intent.setClass(this, AddClassActivity.class); //开公开课
                    break;
                case 7:
                    intent.setClass(this, MainActivity.class); //回答采纳
                    break;
                default:
                    break;
            }
            startActivity(intent);
        } else if (taskStatus.equals("待领取")) {
            drawTask(pos);
        } else {
            Toast.makeText(mContext, "已领取", Toast.LENGTH_SHORT).show();
        }
    }

    private void drawTask(final int pos) {
        // The server numbers task types from 1, so pos 6 is sent as "7".
        Call<TakeMoneyBean> call = service.posttakeMoney(userId, String.valueOf(pos + 1));
        call.enqueue(new Callback<TakeMoneyBean>() {
            @Override
            public void onResponse(Call<TakeMoneyBean> call, Response<TakeMoneyBean> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        taskDialog.show();
                        //TimerTask只能调度一次，每次新建
                        delayCloseController = new DelayCloseController();
                        delayCloseController.setCloseFlags(CLOSE_ALERTDIALOG);
                        // Each controller owns its own Timer; after 1000 ms its run posts
                        // CLOSE_ALERTDIALOG to mHandler, which dismisses the dialog if it is still
                        // showing.
                        delayCloseController.timer.schedule(delayCloseController, 1000);
                        //任务领取成功后，发送广播刷新财富
                        Intent intent = new Intent();
                        intent.setAction("action.refreshCaiFu");
                        sendBroadcast(intent);
                        String wealth = UserPreference.read("wealth", null);
                        // parseInt throws NumberFormatException on null or non-numeric text.
                        int money = Integer.parseInt(wealth);
                        // Amounts mirror itemCoin: pos 0 adds 1, pos 6 adds 10 and the rest add 5.
                        // For example, cached "20" at pos 6 becomes "30". Any other pos leaves the
                        // newWealth field at its previous value.
                        switch (pos) {
                            case 0:
                                newWealth = String.valueOf(money + 1);
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 7:
                                newWealth = String.valueOf(money + 5);
                                UserPreference.save("wealth", newWealth);
                                break;
                            case 6://赚海外币，开公开课

                                newWealth = String.valueOf(money + 10);
                                break;
                            default:
                                break;
                        }
                        // Saved after the switch for every case; the save inside the +5 branch
                        // writes the same value.
                        UserPreference.save("wealth", newWealth);
                        adapter.refreshWealthStatus();
                        Log.i("TAG", "pos---->" + pos);
                        // Finds the record whose server type matches pos. For example, type "3"
                        // gives 2, which matches pos 2; its coinNum is zeroed and that row's
                        // status redrawn.
                        for (int i = 0; i < taskList.size(); i++) {
                            String type = taskList.get(i).getTaskType();
                            int taskType = Integer.parseInt(type) - 1;//type从1开始，所以-1才与0开始的pos对应起来
                            if (pos == taskType) {
                                Log.i("TAG", "taskType---->" + taskType);
                                taskList.get(i).setCoinNum("0");
                                adapter.refreshTaskStatus(pos);
                            }
                        }

                    } else if (response.body().getCode() == 18001) {
                        Toast.makeText(MakeMoneyActivity.this, "没有海岸币可领", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TakeMoneyBean> call, Throwable t) {
                Toast.makeText(MakeMoneyActivity.this, "failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Sign-in request; on success it adds 1 to the cached wealth locally and broadcasts the same
     * refresh action as a claim.
     */
    private void doSign() {
        Call<SignBean> call = service.postSign(userId);
        call.enqueue(new Callback<SignBean>() {
            @Override
            public void onResponse(Call<SignBean> call, Response<SignBean> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        Toast.makeText(MakeMoneyActivity.this, "签到成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction("action.refreshCaiFu");
                        sendBroadcast(intent);
                        String wealth = UserPreference.read("wealth", null);
                        int money = Integer.parseInt(wealth);
                        String newWealth = String.valueOf(money + 1);
                        UserPreference.save("wealth", newWealth);
                        // Redraws the list after the cached wealth changes.
                        adapter.notifyDataSetChanged();
                    } else if (response.body().getCode() == 19002) {
                        // Code 19002 means the user already signed in today; other non-success
                        // codes show nothing.
                        Toast.makeText(MakeMoneyActivity.this, "今天已经签到,无需重复签到", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<SignBean> call, Throwable t) {
                Toast.makeText(MakeMoneyActivity.this, "failure", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * One-shot TimerTask whose run executes on its Timer's background thread and only forwards
     * actionFlags to mHandler as a Message.
     */
    private class DelayCloseController extends TimerTask {
        private Timer timer = new Timer();
        /**
         * Defaults to 0, the same value as CLOSE_ALERTDIALOG, so an unset controller would still
         * request closing.
         */
        private int actionFlags = 0;

        public void setCloseFlags(int flag) {
            this.actionFlags = flag;
        }

        @Override
        public void run() {
            Message messageFinish = new Message();
            messageFinish.what = actionFlags;
            mHandler.sendMessage(messageFinish);
        }
    }

}

/*
 * Shows a chat screen by placing a ChatFragment in R.id.container, with the launching intent's
 * extras as its arguments. It then registers a user profile provider on the shared EaseUI
 * instance, and that provider sends each username lookup to getUserInfo, which builds an EaseUser
 * from stored preferences.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.util.Log;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.fargment.ChatFragment;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * 聊天界面
 */

public class ChatActivity extends BaseActivity {

    private EaseChatFragment chatFragment;

    @Override
    public int getContentLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());

        Log.i("TAG", "getIntent().getExtras()---->" + getIntent().getExtras());

        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        EaseUI easeUI = EaseUI.getInstance();
        easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return getUserInfo(username);
            }
        });
    }

    private EaseUser getUserInfo(String username){
        String nick = UserPreference.read("nickName", null);
        String avatar = UserPreference.read("avatar", null);
        EaseUser user = new EaseUser(username);
        // Nick and avatar are filled only when the username equals the stored nickName. Any other
        // username, or a missing stored nick (equals(null) is false), gives an EaseUser that
        // carries just the username.
        if (username.equals(nick)){
            user.setNick(nick);
            user.setAvatar(avatar);
        }
        return user;
    }
}

/*
 * Opens the group member screen when the chat details entry is tapped.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.Intent;

import com.example.jingjing.xiwanghaian.activity.GroupUserActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * 课程群聊：ChatActivity 把 chatType、userId 作为参数交给它；群成员打开 GroupUserActivity
 */

public class ChatFragment extends EaseChatFragment {

    @Override
    protected void onEnterToChatDetails() {
        // Passes the "userId" argument on as "groupId"; arguments must be set, or getArguments()
        // returns null and this throws.
        startActivity(new Intent(getActivity(), GroupUserActivity.class).putExtra("groupId", getArguments().getString("userId")));
    }
}

/*
 * Stand-in for EaseUI's EaseChatFragment (easemob's chat UI kit). The chat is a chat service and
 * is not rebuilt: this plain fragment shows which conversation it stands for, from its arguments
 * "chatType" (1 a single chat, 2 a group) and "userId" (the other user or the group id).
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class EaseChatFragment extends Fragment {

    private static final int CHATTYPE_GROUP = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String kind = args.getInt("chatType", 1) == CHATTYPE_GROUP ? "群聊" : "单聊";
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setText(kind + "：" + args.getString("userId", ""));
        return view;
    }
}

/*
 * Stand-in for EaseUI's EaseChatFragment (easemob's chat UI kit). The chat is a chat service and
 * is not rebuilt: this plain fragment shows which conversation it stands for, from its arguments
 * "chatType" (1 a single chat, 2 a group) and "userId" (the other user or the group id). A group
 * chat offers one entry to its details, "群成员", which calls onEnterToChatDetails() for the app's
 * own fragment to answer.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseChatFragment extends Fragment {

    private static final int CHATTYPE_GROUP = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        boolean group = args.getInt("chatType", 1) == CHATTYPE_GROUP;
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setText((group ? "群聊" : "单聊") + "：" + args.getString("userId", ""));
        if (!group) {
            return view;
        }
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(view);
        Button details = new Button(getActivity());
        details.setText("群成员");
        details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEnterToChatDetails();
            }
        });
        layout.addView(details);
        return layout;
    }

    /** The group's details were asked for; the app's own chat fragment answers. */
    protected void onEnterToChatDetails() {
    }
}

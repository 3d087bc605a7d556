package com.example.jingjing.xiwanghaian.fargment;

import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * 课程群聊：ChatActivity 把 chatType、userId 作为参数交给它
 */

public class ChatFragment extends EaseChatFragment {
}

/*
 * Lets a user type feedback and send it to the server. onCreate finds the views by hand and has
 * the button call requestData. It also attaches a TextWatcher that keeps the counter label at
 * "length/200" and trims the text once the limit is passed. requestData sends the trimmed text
 * with the stored user id, and closes the screen once the server replies with a message.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.FangAnBean;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeedbackActivity extends AppCompatActivity{

    /**
     * Text as it was before the current edit, saved by beforeTextChanged and read in
     * afterTextChanged to decide whether to trim.
     */
    private CharSequence wordNum;
    private int selectionStart, selectionEnd;
    /**
     * Character limit, shown in the counter and used by the trim check.
     */
    private int num = 200;
    private Button feedbackBtn;
    private EditText feedbackEt;
    private TextView wordNumTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        feedbackBtn = (Button) findViewById(R.id.btn_feedback);
        feedbackEt = (EditText) findViewById(R.id.edittext_feedback);
        wordNumTv = (TextView) findViewById(R.id.feedback_wordNum);
        feedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });

        feedbackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                wordNum = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                // For example, 37 characters shows "37/200".
                wordNumTv.setText(String.valueOf(number)+"/"+num);
                selectionStart = feedbackEt.getSelectionStart();
                selectionEnd = feedbackEt.getSelectionEnd();
                // The check uses the text from before the edit, not s. When it passes, the
                // characters just before the cursor are deleted, and then the text and the cursor
                // are set again.
                if(wordNum.length() > num){
                    //如果输入的字数大于限定的字数，我们就把修改之前输入的字符删除
                    s.delete(selectionStart-1, selectionEnd);
                    int tempSelection = selectionEnd;
                    feedbackEt.setText(s);
                    feedbackEt.setSelection(tempSelection);
                    Toast.makeText(FeedbackActivity.this, "超出字数范围", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void requestData() {
        // Null when no userId is stored; it is sent as is.
        String userId = UserPreference.read("userId", null);
        String content = feedbackEt.getText().toString().trim();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-host.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Service service = retrofit.create(Service.class);

        Call<FangAnBean> call = service.postFeedback(userId, content);
        call.enqueue(new Callback<FangAnBean>() {
            @Override
            public void onResponse(Call<FangAnBean> call, Response<FangAnBean> response) {
                // Only a reply that carries a message closes the screen; a missing body or message
                // leaves it open with no toast.
                if(response.body() != null && response.body().getMessage() != null) {
                    String message = response.body().getMessage();
                    Toast.makeText(FeedbackActivity.this, message, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<FangAnBean> call, Throwable t) {
                Toast.makeText(FeedbackActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}

/*
 * Receives the WeChat SDK's callback after a payment. onCreate and onNewIntent both pass the
 * launching intent to the IWXAPI, which calls back onResp with the result. onResp turns the pay
 * response code into a toast and, for the codes it recognizes, passes a success flag to payResult.
 * payResult opens PayResultActivity and closes this screen.
 */
package com.example.jingjing.xiwanghaian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.PayResultActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    
	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
    	// api must be created here before any handleIntent call, because onNewIntent reuses this
    	// field.
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery, not the intent that first
		// started the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		//用于接受微信平台发来请求
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.i("TAG", "onPayFinish, errCode = " + resp.errCode);
		// Responses of any other type, and pay codes other than the six listed, fall through with
		// no toast and no finish, so this screen stays open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (resp.errCode == -2) {
				Toast.makeText(this,"您已取消支付该订单", Toast.LENGTH_SHORT).show();
				payResult(false);
			}else if(resp.errCode == -4){
				Toast.makeText(this,"授权被拒",Toast.LENGTH_SHORT).show();
				payResult(false);
			}else if(resp.errCode == -1){
				payResult(false);
				Toast.makeText(this,"签名错误",Toast.LENGTH_SHORT).show();
			}else if(resp.errCode == -3){
				payResult(false);
				Toast.makeText(this,"支付失败",Toast.LENGTH_SHORT).show();
			}else if(resp.errCode == -5){
				Toast.makeText(this,"版本不支持",Toast.LENGTH_SHORT).show();
				payResult(false);
			}else if(resp.errCode == 0){
				Toast.makeText(this,"支付成功", Toast.LENGTH_SHORT).show();
				payResult(true);
			}
		}
	}

	/**
	 * Receives true only for code 0. finish removes this screen, so Back from the result screen
	 * does not return here.
	 */
	private void payResult(boolean result) {
		Intent intent = new Intent(this, PayResultActivity.class);
		intent.putExtra("result", result);
		startActivity(intent);
		finish();
	}
}

/*
 * Activity that receives WeChat SDK callbacks: it creates an IWXAPI in onCreate and hands each
 * incoming intent to handleIntent, which dispatches requests to onReq and responses to onResp.
 * Only payment responses are acted on; they set a result text on tvpay and close the activity,
 * while the login button closes it directly.
 */
package net.elrirex.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.elrirex.app.R;

public class WXEntryActivity extends AppCompatActivity implements
        IWXAPIEventHandler{

    Button btnlogin;
    TextView tvpay;
    TextView tvdes;

    IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_wechat);

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // Views are bound before handleIntent so that a response delivered during that call can
        // update tvpay.
        btnlogin = findViewById(R.id.btnlogin);
        tvpay = findViewById(R.id.tvpay);
        tvdes = findViewById(R.id.tvdes);

        api.handleIntent(getIntent(), this);

        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest intent when the running activity receives
        // a later callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到onResp方法
    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of other types leave the activity open and the text unchanged; for payment,
        // errCode 0 is success and any other code counts as failure.
        if (baseResp.getType() == com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_PAY_BY_WX) {
            //支付后返回信息
            if (baseResp.errCode == 0) {
                //支付成功
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                tvpay.setText("支付成功");
            } else {
                //支付失败
                tvpay.setText("支付失敗");
            }
            // Runs after success and failure alike, so the activity closes right after setting the
            // text.
            finish();
        }

    }

}

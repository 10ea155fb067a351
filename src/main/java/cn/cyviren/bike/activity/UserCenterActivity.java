/*
 * Builds the user centre screen and keeps it current. onCreate inflates the layout and has xUtils
 * inject the annotated views, then init sizes the progress banner, sets up avatar display and
 * gives the scroll view its title bar and head views. Each onResume rereads the cached user_id,
 * shows a login toast when it is "-1", and otherwise fills the name and avatar from preferences.
 * Clicks on the annotated rows go to onEventClick, where most rows open their page only if
 * MyApp.userId is not "-1" and open PhoneNumVerifyActivity otherwise.
 */
package cn.cyviren.bike.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyviren.bike.R;
import cn.cyviren.bike.application.MyApp;
import cn.cyviren.bike.utils.MyChangeScrollView;
import cn.cyviren.bike.utils.MyHttpUtils;
import cn.cyviren.bike.utils.PrefUtils;
import cn.cyviren.bike.utils.ScreenUtil;

import com.tools.ViewTools;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 加载个人中心所需要的数据
 */

public class UserCenterActivity extends BaseActivity implements View.OnClickListener, MyHttpUtils.MyHttpCallback {
    @ViewInject(R.id.iv_back)
    ImageView iv_back;

    @ViewInject(R.id.rl_title)
    RelativeLayout rl_title;              //标题栏
    @ViewInject(R.id.tv_title)
    TextView tv_title;                   //标题
    @ViewInject(R.id.sv_mySV)
    MyChangeScrollView sv_mySV;      //自定义的可监听滑动状态的ScrollView
    @ViewInject(R.id.iv_head)
    ImageView iv_head;                   //头像
    @ViewInject(R.id.tv_userName)
    TextView tv_userName;                //用户名
    @ViewInject(R.id.tv_version)
    TextView tv_version;                 //版本
    @ViewInject(R.id.tv_upload)
    TextView tv_upload;                  //上传

    @ViewInject(R.id.iv_process)
    ImageView iv_process;                //现在进程

    @ViewInject(R.id.ll_column_myWallet)
    LinearLayout ll_column_myWallet;      //我的钱包模块
    @ViewInject(R.id.tv_myWallet_value)
    TextView tv_myWallet_value;           //余额  - value

    @ViewInject(R.id.ll_column_myCoupons)
    LinearLayout ll_column_myCoupons;     //我的优惠券模块
    @ViewInject(R.id.tv_myCoupons_value)
    TextView tv_myCoupons_value;          //优惠券数量 - value

    @ViewInject(R.id.ll_column_myTrip)
    LinearLayout ll_column_myTrip;        //我的行程模块

    @ViewInject(R.id.ll_column_myActivity)
    LinearLayout ll_column_myActivity;    //我的活动
    @ViewInject(R.id.tv_myActivity_value)
    TextView tv_myActivity_value;         //我的活动 - value

    @ViewInject(R.id.ll_column_myFriends)
    LinearLayout ll_column_myFriends;     //我的好友模块

    @ViewInject(R.id.ll_column_myCustomer)
    LinearLayout ll_column_myCustomer;    //在线客服模块

    @ViewInject(R.id.ll_column_myHelp)
    LinearLayout ll_column_myHelp;        //帮助中心模块

    @ViewInject(R.id.ll_column_mySetting)
    LinearLayout ll_column_mySetting;     //设置中心模块

    @ViewInject(R.id.ll_column_myVersion)
    LinearLayout ll_column_myVersion;     //版本模块

    /**
     * Built once in init and reused by every avatar bind in initData, so it must exist before the
     * first onResume.
     */
    private ImageOptions options;         //配置展示头像的形式

    /**
     * Refreshed from preferences on every resume; "-1" is the logged-out marker and also the
     * default when no value is stored.
     */
    private String user_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        // Must run after setContentView, so the views exist, and before init, which uses the
        // injected fields; it also wires the @Event click handler.
        x.view().inject(this);
        init();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Running this on every resume, not only in onCreate, picks up a login, nickname or avatar
        // change made on another screen.
        initData();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void init() {
        //配置展示头像的形式
        options = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .setCircular(true).setLoadingDrawableId(R.mipmap.user_avatar_default)
                .setFailureDrawableId(R.mipmap.user_avatar_default).build();
        ll_column_myVersion.setSelected(true);
        // Banner width is the screen width less 30 units converted by getPixel; for example, a
        // 1080 px screen where 30 converts to 90 px gives w = 990.
        int w = ScreenUtil.getScreenWidth(this) - ScreenUtil.getPixel(this, 30);
        // Height is fixed at 3/10 of the width; multiplying before dividing keeps integer
        // precision, so w = 990 gives h = 297.
        int h = w * 3 / 10;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
        // The 30 units taken off the width are split between the two side margins, so the banner
        // is centred and fits the screen on every density.
        int m = ScreenUtil.getPixel(this, 30) / 2;
        lp.setMargins(m, 0, m, 0);
        iv_process.setLayoutParams(lp);
        // The background image is stretched to the w by h box set just above.
        iv_process.setBackgroundResource(R.mipmap.my_process_2);

        //背景布的渐变处理
        sv_mySV.setupTitleView(rl_title);
        // The scroll view now holds both views; any fading it does relies on these two calls
        // having run.
        sv_mySV.setupByWhichView(iv_head);
    }

    private void initData() {
        // A missing key returns the "-1" default, so a fresh install counts as logged out.
        user_id = PrefUtils.getString(this, "user_id", "-1");
        if ("-1".equals(user_id)) {//判断有否登录
            // The toast only informs the user; the screen stays open and the rows still respond.
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        }
        //与用户信息相关的数据，如果用户已登录，则从本地读出来，此外不请求网络获取
        if (!"-1".equals(user_id)) {
            // Reached only when logged in; the nickname falls back to an empty string when nothing
            // is cached.
            ViewTools.setVisible(this, R.id.tv_userName);
            ViewTools.setStringToTextView(this, R.id.tv_userName, PrefUtils.getString(this, "nickname", ""));
            // An empty or failing avatar URL leaves the default avatar drawable, which the options
            // use for both the loading and the failure state.
            x.image().bind(iv_head, PrefUtils.getString(this, "avatar", ""), options);
        }
    }


    /**
     * 所有的点击处理
     */
    @Event({R.id.iv_back,
            R.id.ll_column_myWallet,
            R.id.ll_column_myCoupons,
            R.id.ll_column_myTrip,
            R.id.ll_column_myActivity,
            R.id.ll_column_myFriends,
            R.id.ll_column_myCustomer,
            R.id.ll_column_myHelp,
            R.id.ll_column_mySetting,
            R.id.ll_column_myVersion,
    })
    private void onEventClick(View view) {
        // ll_column_myCustomer and ll_column_myVersion are registered in @Event but have no case,
        // so clicking them does nothing.
        switch (view.getId()) {
            case R.id.iv_back://退出键只是返回
                finish();
                break;
            case R.id.ll_column_myWallet://我的钱包，行程，消息，邀请好友，使用帮助，设置，都需要先登录
                // The login check reads MyApp.userId, not the user_id field loaded from
                // preferences, so the two values are kept separately.
                startActivity(new Intent(this,
                        "-1".equals(MyApp.userId) ? PhoneNumVerifyActivity.class : MyWalletActivity.class));
                break;
            case R.id.ll_column_myCoupons:
                // Coupons only shows a toast and has no login check.
                Toast.makeText(this, "暂无优惠券", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_column_myTrip:
                startActivity(new Intent(this,
                        "-1".equals(MyApp.userId) ? PhoneNumVerifyActivity.class : MyTravelActivity.class));
                break;
            case R.id.ll_column_myActivity:
                startActivity(new Intent(this,
                        "-1".equals(MyApp.userId) ? PhoneNumVerifyActivity.class : MyMessageActivity.class));
                break;
            case R.id.ll_column_myFriends:
                startActivity(new Intent(this,
                        "-1".equals(MyApp.userId) ? PhoneNumVerifyActivity.class : InviteFriendActivity.class));
                break;
            case R.id.ll_column_myHelp:
                startActivity(new Intent(this,
                        "-1".equals(MyApp.userId) ? PhoneNumVerifyActivity.class : UserGuideActivity.class));
                break;
            case R.id.ll_column_mySetting:
                startActivity(new Intent(this,
                        "-1".equals(MyApp.userId) ? PhoneNumVerifyActivity.class : SettingActivity.class));
                break;
        }
    }



    /**
     * The HTTP callback methods have empty bodies, and no request is issued from this class.
     */
    @Override
    public void onSuccess(String result, int whereRequest) {


    }
    @Override
    public void onError(String errorMsg, int whereRequest) {


    }
    @Override
    public void onClick(View v) {

    }
}

/*
 * Hosts four tab fragments under a bottom bar of four LinearLayout tabs and swaps which one is
 * visible in a single FrameLayout. onCreate reads the start tab, a type and a ct value from the
 * launching Intent. initView then marks the start tab selected, and initTab builds the fragments
 * and goes through switchFragment, the same path a tab click takes. switchFragment maps a tab view
 * id to an index, repaints all four icons and labels, and calls showFragment, which shows that
 * fragment and hides the other added ones in one transaction. currentTabIndex tracks the selected
 * tab across these calls, and initView must run before initTab because initTab reads mTabs.
 */
package com.example.zmm.jiujiyun.ui;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.SetActivity;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.PermissionsManager;
import com.example.zmm.jiujiyun.utils.PermissionsResultAction;
import com.example.zmm.jiujiyun.utils.SharedPreUtils;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.example.zmm.jiujiyun.utils.UpdateManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends AppCompatActivity {
    /**
     * Index into mTabs of the tab now marked selected; switchFragment clears this tab before
     * selecting the new one, so the value must stay within 0 to 3.
     */
    private int currentTabIndex = 0;//当前fragment的index
    String uid;
    String token;
    /**
     * The same four fragments as fragmentList, in tab order; only onActivityResult reads it,
     * indexing it by currentTabIndex.
     */
    private Fragment[] fragments;
    /**
     * Tab index last chosen; it starts as the Intent's fragmentIndex and is reassigned in
     * switchFragment, where an id that matches no tab leaves it unchanged so the previous tab is
     * shown again.
     */
    private int index;
    /**
     * Launch mode from the Intent, 100 when absent: 1 runs a second update check, 2 opens the
     * dialog from getDialog2, and any other value does neither.
     */
    private int type = 0;
    /**
     * Number shown as plain text in the getDialog2 dialog; 100 when the Intent lacks it.
     */
    private int ct;
    private FragmentManager fragmentmanager = getSupportFragmentManager();
    private Fragment fragment_one;
    private Fragment fragment_two;
    private Fragment fragment_three;
    private Fragment fragment_four;
    /**
     * Fragments in tab order; showFragment treats a list position as the tab index, so this order
     * must match mTabs.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_IS_QR_CODE = "key_code";
    public static final String KEY_IS_CONTINUOUS = "key_continuous_scan";

    private int fragmentIndex;
    private LinearLayout[] mTabs;
    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
     * press always show it.
     */
    private long exitTime = 0;


    @BindView(R.id.main_line)
    LinearLayout mainLine;
    @BindView(R.id.main_line_image)
    ImageView mainLineImage;
    @BindView(R.id.main_line_text)
    TextView mainLineText;
    @BindView(R.id.main_line2)
    LinearLayout mainLine2;
    @BindView(R.id.main_line2_image)
    ImageView mainLine2Image;
    @BindView(R.id.main_line2_text)
    TextView mainLine2Text;
    @BindView(R.id.main_line3)
    LinearLayout mainLine3;
    @BindView(R.id.main_line3_image)
    ImageView mainLine3Image;
    @BindView(R.id.main_line3_text)
    TextView mainLine3Text;
    @BindView(R.id.main_line4)
    LinearLayout mainLine4;
    @BindView(R.id.main_line4_image)
    ImageView mainLine4Image;
    @BindView(R.id.main_line4_text)
    TextView mainLine4Text;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    /**
     * 广播接收器，监听 "fragmentSelect"，目前不做任何处理
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("fragmentSelect".equals(intent.getAction())) {
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);//不恢复旧的fragment，initTab会重新创建
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);
        initPermission();
        StatusBarUtils.setStatusBarTranslucent(this); //透明状态栏。
        StatusBarUtils.StatusBarLightMode(this);//沉浸式状态栏
        StatusBarUtils.setStatusBarTextColor(this);
        ActivityManager manager = (ActivityManager) getSystemService(
                ACTIVITY_SERVICE);
        // MOVE_TASK_WITH_HOME brings this task to the front with the home screen placed behind it.
        manager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
        UpdateManager updateManager = new UpdateManager(MainActivity.this);
        // This update check runs on every creation; for type 1 a second UpdateManager repeats it
        // below.
        updateManager.checkUpdate(SetActivity.getVersionName(MainActivity.this));
        uid = DefaultShared.getStringValue(MainActivity.this, "uid", "");
        token = DefaultShared.getStringValue(MainActivity.this, "token", "");
        // Start tab; it indexes mTabs directly in initView, so it must be 0 to 3.
        fragmentIndex = getIntent().getIntExtra("fragmentIndex", 0);
        type = getIntent().getIntExtra("type", 100);
        ct = getIntent().getIntExtra("ct", 100);
        Log.d("966555425222222", "" + type + ct);
        if (type == 1) {
            UpdateManager manager1 = new UpdateManager(MainActivity.this);
            manager1.checkUpdate(SetActivity.getVersionName(MainActivity.this));
        } else if (type == 2) {
            getDialog2();
        }

        // index must be set before initView, which selects mTabs[index] and copies it into
        // currentTabIndex.
        index = fragmentIndex;
        initView();
        initTab(index);
    }

    /**
     * 初始化底部tab，默认选中第一个
     */
    private void initView() {
        // Tabs are stored in the order 0 to 3 that switchFragment and fragmentList also use.
        mTabs = new LinearLayout[4];
        mTabs[0] = (LinearLayout) findViewById(R.id.main_line);
        mTabs[1] = (LinearLayout) findViewById(R.id.main_line2);
        mTabs[2] = (LinearLayout) findViewById(R.id.main_line3);
        mTabs[3] = (LinearLayout) findViewById(R.id.main_line4);
        mTabs[index].setSelected(true);
        currentTabIndex = index;

        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fragmentSelect");
        // Registered on the application context, so onDestroy has to unregister on that same
        // context.
        getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * The chosen fragment is shown if already added, otherwise added to the container; each other
     * added fragment is hidden and never-added ones are left alone. Example: with tabs 0 and 2
     * added, showFragment(1) adds tab 1, hides 0 and 2, and skips 3.
     */
    public void showFragment(int position) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment contextFragment = fragmentList.get(i);
            if (position == i) {
                if (contextFragment.isAdded()) {
                    fragmentTransaction.show(fragmentList.get(i));
                } else {
                    fragmentTransaction.add(R.id.fragment_container, contextFragment);
                }
                continue;
            }
            //隐藏其他已添加的Fragment
            if (contextFragment.isAdded()) {
                fragmentTransaction.hide(fragmentList.get(i));
            }
        }
        // commitNow applies the transaction before returning, so isAdded already reflects it on
        // the next call.
        fragmentTransaction.commitNow();
    }

    /**
     * 创建fragment并显示第index个
     */
    public void initTab(int index) {
        // Fragments are created in tab order to match the positions showFragment uses.
        fragment_one = new FragmentOne();
        fragment_two = new FragmentTwo();
        fragment_three = new FragmentThree();
        fragment_four = new FragmentFour();
        fragmentList.add(fragment_one);
        fragmentList.add(fragment_two);
        fragmentList.add(fragment_three);
        fragmentList.add(fragment_four);

        fragments = new Fragment[]{fragment_one, fragment_two, fragment_three, fragment_four};
        // Going through switchFragment with the tab's view id gives the start tab the same icons,
        // text colors and EventBus posts as a click.
        switchFragment(mTabs[index].getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the application context used in initView.
        getApplicationContext().unregisterReceiver(broadcastReceiver);
    }


    /**
     * 绑定所有的按钮
     */
    @OnClick({R.id.main_line, R.id.main_line2, R.id.main_line3, R.id.main_line4})
    public void onViewClicked(View view) {
        // The view is always one of the four tab ids bound above, so switchFragment always reaches
        // a matching case.
        switchFragment(view.getId());


    }

    /**
     * 根据所选按钮选择相应的fragment
     *
     * @param buttonId 被点击的tab的id
     */
    public void switchFragment(int buttonId) {

        // Each case sets index and repaints all four icons and labels, giving colorText2 to the
        // chosen tab and colorTextTwo2 to the others.
        switch (buttonId) {

            case R.id.main_line:
                index = 0;
                mainLineImage.setImageResource(R.mipmap.sydjzt);
                mainLine2Image.setImageResource(R.mipmap.yfkwdj);
                mainLine3Image.setImageResource(R.mipmap.gwcwdj);
                mainLine4Image.setImageResource(R.mipmap.wdwdj);
                mainLineText.setTextColor(getResources().getColor(R.color.colorText2));
                mainLine2Text.setTextColor(getResources().getColor(R.color.colorTextTwo2));
                mainLine3Text.setTextColor(getResources().getColor(R.color.colorTextTwo2));
                mainLine4Text.setTextColor(getResources().getColor(R.color.colorTextTwo2));

                break;
            case R.id.main_line2:
                index = 1;
                mainLineImage.setImageResource(R.mipmap.stwdjzt);
                mainLine2Image.setImageResource(R.mipmap.djztyfk);
                mainLine3Image.setImageResource(R.mipmap.gwcwdj);
                mainLine4Image.setImageResource(R.mipmap.wdwdj);
                mainLineText.setTextColor(getResources().getColor(R.color.colorTextTwo2));
                mainLine2Text.setTextColor(getResources().getColor(R.color.colorText2));
                mainLine3Text.setTextColor(getResources().getColor(R.color.colorTextTwo2));
                mainLine4Text.setTextColor(getResources().getColor(R.color.colorTextTwo2));
                // Posted on every switch to tab 1, including the initial one when the start index
                // is 1; subscribers receive a plain String.
                EventBus.getDefault().post("Fragment_two_success");
                break;
            case R.id.main_line3:
                index = 2;
                mainLineImage.setImageResource(R.mipmap.stwdjzt);
                mainLine2Image.setImageResource(R.mipmap.yfkwdj);
                mainLine3Image.setImageResource(R.mipmap.djztgwc);
                mainLine4Image.setImageResource(R.mipmap.wdwdj);
                mainLineText.setTextColor(getResources().getColor(R.color.colorTextTwo2));
                mainLine2Text.setTextColor(getResources().getColor(R.color.colorTextTwo2));
                mainLine3Text.setTextColor(getResources().getColor(R.color.colorText2));
                mainLine4Text.setTextColor(getResources().getColor(R.color.colorTextTwo2));

                break;
            case R.id.main_line4:
                index = 3;
                mainLineImage.setImageResource(R.mipmap.stwdjzt);
                mainLine2Image.setImageResource(R.mipmap.yfkwdj);
                mainLine3Image.setImageResource(R.mipmap.gwcwdj);
                mainLine4Image.setImageResource(R.mipmap.wddjzt);
                mainLineText.setTextColor(getResources().getColor(R.color.colorTextTwo2));
                mainLine2Text.setTextColor(getResources().getColor(R.color.colorTextTwo2));
                mainLine3Text.setTextColor(getResources().getColor(R.color.colorTextTwo2));
                mainLine4Text.setTextColor(getResources().getColor(R.color.colorText2));
                // Posted on every switch to tab 3, including the initial one; subscribers receive
                // a plain String.
                EventBus.getDefault().post("Fragment_four_success");

                break;

            default:
                break;
        }
        showFragment(index);
        // 把前一个tab设为普通
        mTabs[currentTabIndex].setSelected(false);
        // When index equals currentTabIndex the line above clears this same tab, and this sets it
        // back, so tapping the current tab again keeps it selected.
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request 1 with RESULT_OK, hides the current tab's fragment and shows the tab 1
        // fragment, adding it first if needed; these use commit, so the changes land after this
        // method returns.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(fragments[currentTabIndex])
                    .commit();
            currentTabIndex = 1;
            if (fragment_two.isAdded()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(fragment_two)
                        .commit();
            } else {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fragment_container, fragment_two)
                        .commit();
            }
        }
    }

    /**
     * Shows a centered dialog whose text is ct and whose button dismisses it, dimming the activity
     * while it is open.
     */
    private void getDialog2() {
        final View dialogview = LayoutInflater.from(this).inflate(R.layout.upgrade_update, null);
        final Dialog dialog = new Dialog(this);
        //将自定义的布局文件设置给dialog
        dialog.setContentView(dialogview);

        TextView tv_context = (TextView) dialogview.findViewById(R.id.tv_context);
        Button confirmButton = (Button) dialogview.findViewById(R.id.dialog_negativebutton2);

        tv_context.setText(ct + "");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        //获得dialog的window窗口
        Window window = dialog.getWindow();
        // A fully transparent window background leaves only the inflated layout visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        //设置dialog在屏幕中的位置为居中
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);

        //设置dialog背景半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // This lowers the activity's own window alpha, not the dialog's, so the screen behind the
        // dialog looks faded.
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        // Runs on any dismissal, whether from the button or a cancel, so the alpha is always put
        // back to 1.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //取消时窗口透明度恢复为不透明
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        boolean back = true;
        if (keyCoder == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { //监控/拦截/屏蔽返回键
            // Example: with exitTime 0, a press at t=5000 shows the toast and stores 5000; a press
            // at 6500 is 1500 ms later, not over 2000, so the activity finishes; a press at 7500
            // instead would show the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_LONG).show();
                exitTime = System.currentTimeMillis();
            } else//exit application
            {
                Log.e("再按一次退出", "===========再按一次退出");
                // Removes the stored starInt preference before finishing.
                SharedPreUtils.getInstance().sharedPreRemove("starInt");
                this.finish();
            }
            // Back key down is always consumed here, so the default back handling never runs for
            // it.
            return back;
        } else
            back = super.onKeyDown(keyCoder, event);
        // Every other key goes to the default handling.
        return back;
    }

    /**
     * 请求运行时权限
     */
    private void initPermission() {
        // Requests storage, phone state, camera and install-packages permissions; both callbacks
        // are empty, so nothing here changes whether they are granted or denied.
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.REQUEST_INSTALL_PACKAGES};

        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, permissions, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }
}

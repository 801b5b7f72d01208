/*
 * Runs the home screen: a two-page ViewPager driven by a radio group. Its third button, scan,
 * opens LaunchActivity instead of a page, sending the user to LoginActivity first when no TOKEN is
 * stored. On creation it may start a one-shot location lookup, whose URL-encoded address goes to a
 * static field and to preferences. It may also download an APK from a URL passed in the intent,
 * installing it only when its signatures match this app's. Pressing back finishes this screen and
 * broadcasts the exit action that closes LaunchActivity.
 */
package com.message.sample;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evvalio.activity.BaseActivity;
import com.evvalio.activitysub.LoginActivity;
import com.evvalio.fragment.BrandF;
import com.evvalio.fragment.main.HomeFragment;
import com.evvalio.fragment.main.MineF;
import com.evvalio.utils.NetUtils;
import com.evvalio.utils.SPUtils;
import com.evvalio.utils.XLog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zenlabex.ar.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity {

    private RadioGroup radioGroup;
    private ViewPager viewPager;
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private FragmentPagerAdapter mAdapter; // viewpager适配器
    private RadioButton homePage, minePage;
    private static final int SCAN_TO_LOGIN = 1;
    private static final int CANCEL_INSTALL = 2;
    /**
     * Set from the starting intent before initView, which reads it to decide whether to download.
     */
    private String downloadVersionUrl;

    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Public and static, it holds the URL-encoded address of the last fix, the location-failure
     * string, or whatever getAddrStr returned when that was empty; it is empty until a fix
     * arrives.
     */
    public static String currentLocation = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 获取上一个activity传过来的参数
        downloadVersionUrl = getIntent().getStringExtra("downloadVersionUrl");
        // initView must run before initEvent. Its setChecked call on the home button happens while
        // no listener is attached, so it does not fire the page switch.
        initView();
        // 添加事件
        initEvent();
    }

    /**
     *查找控件
     */
    private void initView() {
        // 初始化viewpager
        viewPager = (ViewPager) findViewById(R.id.id_viewpager);
        /* 手动点击更换页卡 */
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        /*存放选项*/
        homePage = (RadioButton) this.findViewById(R.id.homepage);
        minePage = (RadioButton) this.findViewById(R.id.mine);

        HomeFragment mHomeFragment = new HomeFragment();
        BrandF mBrandF = new BrandF();
        MineF mf = new MineF();

        // Page 0 is HomeFragment and page 1 is MineF. The homepage and mine buttons select these
        // indexes.
        mFragments.add(mHomeFragment);
        mFragments.add(mf);


        //使用ViewPager适配器管理这两个视图
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

        };
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        homePage.setChecked(true);

        // Location starts only when a network is connected at creation; nothing in this class
        // retries it later, so currentLocation then stays empty.
        if (NetUtils.isConnected(this)) {
            //定位放在里边了，需要检查网络
            initLocation();
        }

        //有了这个apk下载链接
        if (downloadVersionUrl != null && !downloadVersionUrl.equals("")) {
            download(downloadVersionUrl);
        }


    }

    /**
     * 初始化事件监听器
     */
    private void initEvent() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The scan button is not a page: it leaves the pager on its current item and
                // starts another screen, and onNewIntent later re-checks the matching page button.
                switch (checkedId) {
                    case R.id.homepage:
                        System.out.println("-------homepage------");
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.scan:
                        System.out.println("-------scanfirst------");
                        // An empty or missing token means not logged in; the login result is
                        // handled in onActivityResult under SCAN_TO_LOGIN.
                        String token = (String) SPUtils.get(MainActivity.this, "TOKEN", "");

                        if (TextUtils.isEmpty(token)) {
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivityForResult(intent, SCAN_TO_LOGIN);
                        } else {
                            // LaunchActivity's main fragment reads this flag on resume and takes
                            // its scan path for it.
                            SPUtils.put(MainActivity.this, Constants.FLAG, "scan");
                            Intent intent = new Intent(MainActivity.this, LaunchActivity.class); // 扫一扫
                            startActivity(intent);
                        }
                        break;
                    case R.id.mine:
                        System.out.println("-------mine------");
                        viewPager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //定位
    private void initLocation() {
        // The 1000 ms span would repeat requests, but the listener stops the client in its first
        // callback, so only one fix is used.
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);//打开地址信息，关闭的时候 addrstr一直为空
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A fix not yet delivered must not reach this screen once it is gone.
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    //扫一扫后的
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying scanToMain, which LaunchActivity's handler sends, are handled;
        // re-checking the button for the current page clears the scan button's checked state.
        String scanToMain = intent.getStringExtra("scanToMain");
        if (scanToMain != null) {
            int currentItem = viewPager.getCurrentItem();
            if (currentItem == 0) {      //0的时候
                homePage.setChecked(true);
            } else {
                minePage.setChecked(true);
            }
        }

    }

    //微信登录后的
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is ignored; whether login succeeded is judged by re-reading TOKEN from
        // preferences.
        if (requestCode == SCAN_TO_LOGIN) {

            String token = (String) SPUtils.get(MainActivity.this, "TOKEN", "");

            // Checking the home button fires the listener, which moves the pager to page 0 and
            // unchecks scan.
            if (TextUtils.isEmpty(token)) {

                //未登录，回到首页
                homePage.setChecked(true);

            } else {
                SPUtils.put(MainActivity.this, Constants.FLAG, "scan");
                Intent intent = new Intent(MainActivity.this, LaunchActivity.class);
                XLog.e("微信登录5");
                startActivity(intent);
                XLog.e("微信登录6");
            }
        }

    }

    /**
     * 返回键监听
     */
    @Override
    public void onBackPressed() {
        // super finishes this screen first; the broadcast then reaches receivers registered with
        // the permission, such as LaunchActivity's, which finish their activity.
        super.onBackPressed();

        Intent intent = new Intent();
        intent.setAction("com.evvalio.exit");
        sendBroadcast(intent, LoginActivity.BROADCAST_PERMISSION);
    }

//    程序安装
    private void download(String url) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String target = Environment.getExternalStorageDirectory() + "/update.apk";
            // 1 创建下载的工具类对象
            HttpUtils utils = new HttpUtils();
            // 2 下载的方式
            utils.download(url, target, new RequestCallBack<File>() {

                //更新下载进度
                @Override
                public void onLoading(long total, long current,
                                      boolean isUploading) {
                    super.onLoading(total, current, isUploading);
                }

                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    System.out.println("下载成功");
                    // A file that fails the signature check is deleted and reported as a failed
                    // download, so only an APK signed like this app reaches the installer.
                    if (!hasSameSignatures(responseInfo.result)) {
                        if (responseInfo.result != null) {
                            responseInfo.result.delete();
                        }
                        Toast.makeText(MainActivity.this, "下载失败", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // ACTION_VIEW on the file with the package-archive MIME type hands it to the
                    // system installer.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    //下载后安装的个个文件
                    intent.setDataAndType(Uri.fromFile(responseInfo.result), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent,CANCEL_INSTALL);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    Toast.makeText(MainActivity.this, "下载失败", Toast.LENGTH_LONG).show();
                }
            });

        } else {
            Toast.makeText(MainActivity.this, "你没有SD卡", Toast.LENGTH_LONG).show();
        }
    }

    // 检查下载的安装包与当前应用的签名是否一致
    private boolean hasSameSignatures(File apk) {
        // A null result, or a path that is not a regular file, cannot be checked and counts as a
        // mismatch.
        if (apk == null || !apk.isFile()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // getPackageArchiveInfo returns null for a file it cannot parse; an archive with no
        // signatures is rejected as well.
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo ownInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element in order: own [A] against archive [A]
            // gives true, but [A, B] against [B, A] gives false.
            return ownInfo.signatures != null && Arrays.equals(ownInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            mLocClient.stop();//获取完之后停止获取用户位置
            if (location == null) {
                // A null location stores the failure string in currentLocation but writes nothing
                // to preferences.
                currentLocation = getResources().getString(R.string.locationt_fail);
            } else {
                currentLocation = location.getAddrStr();


                // A null or empty address leaves currentLocation as returned and skips saving.
                // Otherwise the address is URL-encoded, so a space becomes + and non-ASCII
                // characters become %XX bytes; for example, "a b" is stored as "a+b" under
                // useraddr.
                if (!TextUtils.isEmpty(currentLocation)) {
                    try {
                        currentLocation = URLEncoder.encode(currentLocation, "utf-8");
                        System.out.println("==location==>" + currentLocation);
                        SPUtils.put(getApplicationContext(), "useraddr", currentLocation);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

    }


}

/*
 * Runs the main inventory screen, which shows a tab strip and a pager of ScanFragment pages: one
 * "全部" page first, then one page per stored RangeBean in ascending sortNum order. The selected
 * page's range name is kept in mRangeName and passed to the new-item, export and scan flows. The
 * scan-in and scan-out flows ask for camera permission, scan a code and look it up as an ObjBean
 * ID. A known item gets its stock count adjusted and a ScanBean history row; an unknown code gets
 * a placeholder item and opens the editor. A drawer and a popup menu handle settings, choosing a
 * backup folder, manual backup and restoring a JSON backup on a background thread, while onResume
 * and ChangPagerBean events rebuild the page list through noticChangeData.
 */
package com.ixbenex.xiaselltool.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ZxindSDK.ZxingSdk;
import com.ailiwean.core.zxing.core.BarcodeFormat;
import com.google.gson.Gson;
import com.ixbenex.xiaselltool.AD.ADSDK;
import com.ixbenex.xiaselltool.AD.AutoSaveSDK;
import com.ixbenex.xiaselltool.AD.MyApp;
import com.ixbenex.xiaselltool.Bean.ChangDataBean;
import com.ixbenex.xiaselltool.Bean.ChangPagerBean;
import com.ixbenex.xiaselltool.Bean.SQL.ObjBean;
import com.ixbenex.xiaselltool.Bean.SQL.ObjBeanSqlUtil;
import com.ixbenex.xiaselltool.Bean.SQL.RangeBean;
import com.ixbenex.xiaselltool.Bean.SQL.RangeBeanSqlUtil;
import com.ixbenex.xiaselltool.Bean.SQL.ScanBean;
import com.ixbenex.xiaselltool.Bean.SQL.ScanBeanSqlUtil;
import com.ixbenex.xiaselltool.R;
import com.ixbenex.xiaselltool.Util.ActivityUtil;
import com.ixbenex.xiaselltool.Util.DataUtil;
import com.ixbenex.xiaselltool.Util.DebugUtli;
import com.ixbenex.xiaselltool.Util.EditDialogUtil;
import com.ixbenex.xiaselltool.Util.ImgUtil;
import com.ixbenex.xiaselltool.Util.LayoutDialogUtil;
import com.ixbenex.xiaselltool.Util.LogUtil;
import com.ixbenex.xiaselltool.Util.PhoneUtil;
import com.ixbenex.xiaselltool.Util.TimeUtils;
import com.youyi.tablayout.YYTabLayout;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.ArrayGson;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    private TextView mIdBtExit;
    private MyNameDetailView mIdBtQuetion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdServer;
    private View mIdServerLine;
    private MyNameDetailView mIdPrivate;
    private MyNameDetailView mBtShareList;
    private MyNameDetailView mBtShareSdk;
    private ScrollView mIdScrollvewi;
    private ImageView mBtLeft;
    private ImageView mBtSort;
    private ImageView mBtSetting;
    /**
     * Ranges sorted by sortNum; index k in this list belongs to pager page k + 1, because page 0
     * is the "全部" page.
     */
    private List<RangeBean> mRangeBeanList;
    private DrawerLayout mIdDrawlayout;
    private LinearLayout mIdLeft;
    private Intent mIntent;
    /**
     * Created during activity construction, so it posts to the main thread; zxingMethod uses it to
     * delay the quantity dialog.
     */
    private Handler mHandler = new Handler();
    private LinearLayout mBtNew;
    private LinearLayout mBtZxingIn;
    private LinearLayout mBtZxingOut;
    private LinearLayout mBtExport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initSetting, because initSetting calls methods on the views
        // that initView looks up.
        setContentView(R.layout.activity_zxing_main);
        initView();
        initSetting();
        //授权验证
        if (!DebugUtli.isDebugVersion(MyApp.getContext()) && !YYSDK.getInstance().isRightSignString("cf71b8e04eb9501064ba9b75a5b41c90")) {
            MyApp.getInstance().exit();
        }
        // Seeding runs before setViewPager, so the first page list already includes the sample
        // ranges.
        initFirstData();
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setViewPager();
        // Only debug builds get the long press on the drawer button that opens BaseSetActivity.
        if (DebugUtli.isDebugVersion(MyApp.getContext()))
            mBtLeft.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this, BaseSetActivity.class);
                    return true;
                }
            });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads ranges and rebuilds every page whenever the screen returns, for example after
        // EditObjActivity or RangeListActivity closes. On first start this runs right after
        // onCreate has already built the pager.
        noticChangeData();
    }

    private void initView() {
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        // Several fields assigned here are declared further down the class, next to the code that
        // uses them.
        mIdTbThree = findViewById(R.id.id_tb_three);
        mSortList = findViewById(R.id.sort_list);
        mSortList.setOnClickListener(this);
        mIdViewPager = findViewById(R.id.id_view_pager);
        mIdGdtLayout = findViewById(R.id.id_gdt_layout);

        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdBtShare = findViewById(R.id.id_bt_share);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);
        mIdBtExit = findViewById(R.id.id_bt_exit);

        mIdScrollvewi = findViewById(R.id.id_scrollvewi);
        findViewById(R.id.id_set_save_path).setOnClickListener(this);

        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);

        mBtLeft = findViewById(R.id.bt_left);
        mBtSort = findViewById(R.id.bt_sort);
        mBtSetting = findViewById(R.id.bt_setting);
        mBtLeft.setOnClickListener(this);
        mBtSort.setOnClickListener(this);
        mBtSetting.setOnClickListener(this);

        mIdBack = findViewById(R.id.id_back);
        mIdtt = findViewById(R.id.idtt);

        mBtNew = findViewById(R.id.bt_new);
        mBtZxingIn = findViewById(R.id.bt_zxing_in);
        mBtZxingOut = findViewById(R.id.bt_zxing_out);
        mBtExport = findViewById(R.id.bt_export);

        mBtNew.setOnClickListener(this);
        mBtZxingIn.setOnClickListener(this);
        mBtZxingOut.setOnClickListener(this);
        mBtExport.setOnClickListener(this);
    }

    private TextView mIdtt;
    private LinearLayout mIdGdtLayout;
    private List<ScanFragment> mFragments;
    private MyPagerAdapter mMyPagerAdapter;
    private String[] mTitleArray;
    private String mRangeName;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort_list:
                ActivityUtil.skipActivity(MainActivity.this, RangeListActivity.class);
                break;
            case R.id.id_set_save_path:
                setSavePath();
                break;
            case R.id.bt_left:
                mIdDrawlayout.openDrawer(Gravity.START);
                break;
            case R.id.bt_setting:
                showMenu(this, v);
                break;
            case R.id.bt_sort:
                // The chosen index, 0 to 3, is saved as the sort setting, and a
                // ChangDataBean(true) event is posted. This activity subscribes only to
                // ChangPagerBean, so it does not rebuild its own pages here.
                String[] items = new String[]{"按库存正序", "按库存倒序", "按名称正序", "按名称倒序"};
                YYSDK.getInstance().showPopup(this, items, null, v, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String str) {
                        DataUtil.setSortNum(MyApp.getContext(), position);
                        EventBus.getDefault().post(new ChangDataBean(true));
                    }
                });
                break;
            case R.id.bt_new:
                // An empty objCode is what separates creating an item by hand from the scan path,
                // which passes the scanned code instead.
                mIntent = new Intent(MainActivity.this, EditObjActivity.class);
                mIntent.putExtra("rangeName", mRangeName);
                mIntent.putExtra("objCode", "");
                startActivity(mIntent);
                break;
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(this);
                break;
            case R.id.bt_zxing_in:
                // When ADSDK.mIsGDT is true the scan starts at once. Otherwise an ad dialog is
                // shown through showADWith24HourCheck, and the scan runs only if the callback
                // reports success.
                if (ADSDK.mIsGDT) {
                    scan(true);
                } else {
                    ADSDK.getInstance().showADWith24HourCheck(this, "温馨提示", "您好，开发不易，因app持续维护需要成本，请观看广告后继续使用，感谢理解！", new ADSDK.OnADActionListener() {
                        @Override
                        public void onActionExecute(boolean isSuccess) {
                            if (isSuccess)
                                scan(true);
                        }
                    });
                }
                break;
            case R.id.bt_zxing_out:
                // Same gate as the in-stock case, but it starts the scan with isInType false, so
                // the entered quantity is subtracted.
                if (ADSDK.mIsGDT) {
                    scan(false);
                } else {
                    ADSDK.getInstance().showADWith24HourCheck(this, "温馨提示", "您好，开发不易，因app持续维护需要成本，请观看广告后继续使用，感谢理解！", new ADSDK.OnADActionListener() {
                        @Override
                        public void onActionExecute(boolean isSuccess) {
                            if (isSuccess)
                                scan(false);
                        }
                    });
                }
                break;
            case R.id.bt_export:
                // mRangeName is null on the "全部" page, so the export screen receives no range name
                // there.
                mIntent = new Intent(MainActivity.this, ExportCodeActivity.class);
                mIntent.putExtra("rangeName", mRangeName);
                startActivity(mIntent);
                break;
        }
    }

    private void initFirstData() {
        // Seeding runs only while the stored first-launch flag is true; the flag is cleared at the
        // end.
        if (DataUtil.getFisrtData(MyApp.getContext())) {
            // Each range's sortNum is the row count at insert time, so on an empty table the three
            // ranges get 0, 1 and 2 and keep this order after sortList.
            RangeBeanSqlUtil.getInstance().add(new RangeBean(null, "酒水饮料", RangeBeanSqlUtil.getInstance().searchAll().size(), TimeUtils.getCurrentTime()));
            RangeBeanSqlUtil.getInstance().add(new RangeBean(null, "生活用品", RangeBeanSqlUtil.getInstance().searchAll().size(), TimeUtils.getCurrentTime()));
            RangeBeanSqlUtil.getInstance().add(new RangeBean(null, "学习用品", RangeBeanSqlUtil.getInstance().searchAll().size(), TimeUtils.getCurrentTime()));
            // The two bundled drawables are written to app storage, and the returned file paths
            // are stored on both the items and their history rows.
            String path01 = ImgUtil.saveBitmapToAPPJPG(BitmapFactory.decodeResource(getResources(), R.drawable.ob001), "ob001");
            String path02 = ImgUtil.saveBitmapToAPPJPG(BitmapFactory.decodeResource(getResources(), R.drawable.ob002), "ob002");
            String id01 = TimeUtils.createID();
            String id02 = TimeUtils.createID();
            // Two sample items with stock 100 and 500 in range "一号仓库"; id01 and id02 also serve as
            // the objCode of the history rows below.
            ObjBeanSqlUtil.getInstance().add(new ObjBean(null, id01, "商品1", "", path01, TimeUtils.getDateNow(), TimeUtils.getDateNow(), 100, TimeUtils.getCurrentTime(), "一号仓库"));
            ObjBeanSqlUtil.getInstance().add(new ObjBean(null, id02, "商品2", "", path02, TimeUtils.getDateNow(), TimeUtils.getDateNow(), 500, TimeUtils.getCurrentTime(), "一号仓库"));
            // Sample history: item 1 gets an in-movement of 1 and an out-movement of 2, and item 2
            // gets 3 in and 5 out. The boolean follows addHistory's meaning, where true means in.
            ScanBeanSqlUtil.getInstance().add(new ScanBean(null, TimeUtils.createID(), id01, true, 1, TimeUtils.getCurrentTime(), "", "商品1", path01, "一号仓库"));
            ScanBeanSqlUtil.getInstance().add(new ScanBean(null, TimeUtils.createID(), id01, false, 2, TimeUtils.getCurrentTime(), "", "商品1", path01, "一号仓库"));

            ScanBeanSqlUtil.getInstance().add(new ScanBean(null, TimeUtils.createID(), id02, true, 3, TimeUtils.getCurrentTime(), "", "商品2", path02, "一号仓库"));
            ScanBeanSqlUtil.getInstance().add(new ScanBean(null, TimeUtils.createID(), id02, false, 5, TimeUtils.getCurrentTime(), "", "商品2", path02, "一号仓库"));
            // The flag is cleared only after every insert. An exception earlier in this block
            // leaves it set, and seeding runs again on the next launch.
            DataUtil.setFisrtData(MyApp.getContext(), false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void openByMarket(Context context, String packageName) {
        try {
            // Opens the store details page for the given package. A failure to start it, such as
            // no app handling the market scheme, is caught and only printed.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMail() {
        try {
            Intent data = new Intent(Intent.ACTION_SENDTO);
            // The mail body joins string resources with device brand, model, Android version and
            // the value from PhoneUtil.getIMEI, so the user sees these details in the draft before
            // sending.
            String content = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" + getString(R.string.pdn) + PhoneUtil.getModel() + "\n【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + getString(R.string.qsn);
            data.setData(Uri.parse("mailto:feedback@mail.example"));
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getAPPVersion());
            data.putExtra(Intent.EXTRA_TEXT, content);
            // With no app able to handle mailto, startActivity throws; the catch shows a warning
            // toast instead.
            startActivity(data);
        } catch (Exception e) {
            YYSDK.toast(YYSDK.YToastEnum.warn, getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    /**
     * 将字符串内容添加到剪贴板
     */
    public void setCopyText(Context context, String text) {
        try {
            // Any failure, such as a null clipboard service, is caught and printed, so the copy
            // silently does nothing.
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            cmb.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //订阅方法，用于接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangPagerBean event) {
        noticChangeData();
    }

    private void setViewPager() {
        // initData must fill mFragments and mTitleArray before the adapter is attached, because
        // getCount and getPageTitle read them.
        initData();
        mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mIdViewPager.setAdapter(mMyPagerAdapter);
        setTabData(mIdViewPager, mIdTbThree);
        mIdViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // page 0 is the "全部" tab, range pages follow it
                if (i == 0)
                    mRangeName = null;
                else if (i - 1 < mRangeBeanList.size())
                    mRangeName = mRangeBeanList.get(i - 1).getRangeName();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starts on the "全部" page, where mRangeName stays at its initial null.
        mIdViewPager.setCurrentItem(0);
    }

    private void initData() {
        // Replaces the lists instead of clearing them. The adapter reads the outer fields on each
        // call, so it sees the new lists at once.
        mFragments = new ArrayList<>();
        List<String> list = new ArrayList<>();
        mRangeBeanList = RangeBeanSqlUtil.getInstance().searchAll();
        sortList(mRangeBeanList);
        // The empty range name gives the first page's fragment no range; every other page gets its
        // range's name.
        mFragments.add(new ScanFragment(MainActivity.this, ""));
        list.add("全部");
        for (RangeBean b : mRangeBeanList) {
            mFragments.add(new ScanFragment(MainActivity.this, b.getRangeName()));
            list.add(b.getRangeName());
        }
        // Titles are kept parallel to mFragments, index for index, which getPageTitle relies on.
        mTitleArray = list.toArray(new String[list.size()]);
    }

    private void sortList(List<RangeBean> list) {
        // Sorts ascending by sortNum. Collections.sort is stable, so ranges with equal sortNum
        // keep their database order.
        Collections.sort(list, new Comparator<RangeBean>() {
            @Override
            public int compare(RangeBean o1, RangeBean o2) {
                if (o1.getSortNum() > o2.getSortNum()) {
                    return 1;
                } else if (o1.getSortNum() == o2.getSortNum()) {
                    return 0;
                }
                return -1;
            }
        });
    }

    /**
     * Serves fragments and titles straight from the outer fields, so callers must refresh both
     * through initData before notifying it.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleArray[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every fragment makes notifyDataSetChanged drop and
            // re-add all pages. Without it, pages for added, removed or renamed ranges would not
            // update.
            return POSITION_NONE;
        }

    }

    private ImageView mIdBack;
    private ViewPager mIdViewPager;
    private YYTabLayout mIdTbThree;
    private ImageView mSortList;

    /**
     * Rebuilds the page data, then refreshes the adapter and tabs and jumps back to page 0.
     */
    private void noticChangeData() {
        initData();
        // The null check covers calls that arrive before setViewPager has created the adapter,
        // such as an event received right after registration in onCreate.
        if (mMyPagerAdapter != null) {
            mMyPagerAdapter.notifyDataSetChanged();
            if (mFragments.size() > 0) {
                setTabData(mIdViewPager, mIdTbThree);
                mIdViewPager.setCurrentItem(0);
            }
        }
    }

    private void setTabData(ViewPager pager, YYTabLayout tabLayout) {
        // Binds the current titles to the pager. Both select callbacks are empty, so page tracking
        // is left to the OnPageChangeListener in setViewPager.
        tabLayout.setData(
                mTitleArray,
                pager,
                new YYTabLayout.OnSelectListener() {
                    @Override
                    public void select(int position) {

                    }

                    @Override
                    public void selectAgain(int position) {

                    }
                });
    }

    private void initSetting() {
        // Shows the app version as the update row's detail text.
        mIdBtUpdate.setDetail("当前版本" + PhoneUtil.getVersion());
        mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit goes through MyApp rather than finish(), the same call used by the failed
                // signature check and the menu's exit item.
                MyApp.getInstance().exit();
            }
        });
        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                // Both legal pages are loaded in WebViewActivity from ADSDK.HOST plus a fixed
                // path.
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Opens this app's own store page using its package name.
                openByMarket(MainActivity.this, getPackageName());
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                sendMail();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ShareApk();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
    }

    private void ShareApk() {
        // Shares this app's store page address, built from the package name, as plain text through
        // the system chooser.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    private void setSavePath() {
        // Asks for storage permission first. Only if it is granted does the folder picker open,
        // and only a successful pick is saved as the backup path through AutoSaveSDK.
        YYPerUtils.sdThree(this, "本地存储权限申请目的：\n读取本地文件、文件分享、文件保存", new OnPerListener() {
            @Override
            public void result(boolean isSuc, String msg) {
                if (isSuc) {
                    YYPickSDK.getInstance(MainActivity.this).choseFolder(new YYPickSDK.OnFolderListener() {
                        @Override
                        public void result(boolean isSuc, String msg, String folderPath) {
                            if (isSuc) {
                                AutoSaveSDK.setSavePath(MyApp.getContext(), folderPath);
                                ToastUtil.success("备份路径设置成功");
                            }
                        }
                    });
                }
            }
        });
    }

    public void showMenu(final Context context, View v) {
        // Menu positions map to cases 0 to 3 below: show the backup path, back up now, restore,
        // and exit.
        String[] items = new String[]{"查看备份路径", "手动备份数据", "恢复备份数据", "退出系统"};
        YYSDK.getInstance().showPopup(context, items, null, v, new OnSelectListener() {
            @Override
            public void onSelect(int position, String str) {
                switch (position) {
                    case 0:
                        // With no backup path set, the dialog offers "设置路径"; a true isClick result
                        // starts the same folder selection as the drawer row.
                        if (TextUtils.isEmpty(AutoSaveSDK.getSavePath(MyApp.getContext()))) {
                            LayoutDialogUtil.showSureDialog(context, "温馨提示", "您还没有设置备份路径，请设置备份路径后再进行操作！", true, true, "返回", "设置路径", new LayoutDialogUtil.OnResultClickListener() {

                                @Override
                                public void result(boolean isClick) {
                                    if (isClick) {
                                        setSavePath();
                                    }
                                }
                            });
                        } else {
                            // Only shows the stored path; the result callback does nothing.
                            LayoutDialogUtil.showSureDialog(context, "当前备份路径", AutoSaveSDK.getSavePath(MyApp.getContext()), true, true, "返回", "确定", new LayoutDialogUtil.OnResultClickListener() {

                                @Override
                                public void result(boolean isClick) {

                                }
                            });
                        }
                        break;
                    case 1:
                        saveFile();
                        break;
                    case 2:
                        backFile();
                        break;
                    case 3:
                        MyApp.getInstance().exit();
                        break;
                }
            }
        });
    }


    private void backFile() {
        // Restore flow: storage permission, then a file picker, then parsing and database writes
        // on a background thread.
        YYPerUtils.sdThree(MainActivity.this,
                "本地存储权限申请目的：\n读取本地文件、文件分享、文件保存",
                new OnPerListener() {
                    @Override
                    public void result(boolean isSuc, String msg) {
                        if (isSuc) {
                            // Only the first returned path is used, in the background task below.
                            YYPickSDK.getInstance(MainActivity.this).choseFile(ADSDK.appFile, 1, true, new YYPickSDK.OnPickListener() {
                                @Override
                                public void result(boolean isSuc, String msg, List<String> files) {
                                    if (isSuc) {
                                        //选择成功后的处理
                                        LoadingDialog.show(MainActivity.this, LoadingDialog.DialogType.CENTER, true, "恢复中……");
                                        if (files != null && files.size() > 0) {
                                            // File reading, JSON parsing, bitmap writes and
                                            // inserts run off the main thread, so large backups do
                                            // not block the UI.
                                            BackgroundExecutor.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String file = files.get(0);
                                                    String str = AutoSaveSDK.readFileToString(new File(file));
                                                    Gson gson = new Gson();
                                                    ArrayList<ObjBean> objList = null;
                                                    ArrayList<ScanBean> scangList = null;
                                                    try {
                                                        // The backup is a SaveProBean. Its bitmap map is
                                                        // keyed by file path with encoded images as values,
                                                        // and each image is written back to the path it came
                                                        // from. json01 holds the items and json02 the
                                                        // history rows.
                                                        AutoSaveSDK.SaveProBean bean = gson.fromJson(str, AutoSaveSDK.SaveProBean.class);
                                                        for (Map.Entry<String, String> entry : bean.getBitmapMap().entrySet()) {
                                                            String key = entry.getKey();
                                                            ImgUtil.saveBitmpToFile(AutoSaveSDK.stringToBitMap(entry.getValue()), new File(key));
                                                        }
                                                        objList = new ArrayGson().fromJsonList(bean.getJson01(), ObjBean.class);
                                                        scangList = new ArrayGson().fromJsonList(bean.getJson02(), ScanBean.class);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    // Success only needs one of the two lists to have
                                                    // parsed; both are then passed to their addList
                                                    // calls.
                                                    if (objList != null || scangList != null) {
                                                        ObjBeanSqlUtil.getInstance().addList(objList);
                                                        ScanBeanSqlUtil.getInstance().addList(scangList);
                                                        // Toasts and the dialog must be touched on the UI
                                                        // thread, hence runOnUiThread from the background
                                                        // task.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                LoadingDialog.hidden();
                                                                ToastUtil.success("数据恢复成功");
                                                            }
                                                        });
                                                    } else {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                LoadingDialog.hidden();
                                                                ToastUtil.err("数据恢复失败");
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        ToastUtil.err(msg);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    private void saveFile() {
        // Manual backup: storage permission, then a folder picker, then AutoSaveSDK writes the
        // backup under the given label into the chosen folder.
        YYPerUtils.sdThree(MainActivity.this,
                "本地存储权限申请目的：\n读取本地文件、文件分享、文件保存",
                new OnPerListener() {
                    @Override
                    public void result(boolean isSuc, String msg) {
                        if (isSuc) {
                            YYPickSDK.getInstance(MainActivity.this).choseFolder(new YYPickSDK.OnFolderListener() {
                                @Override
                                public void result(boolean isSuc, String msg, String folderPath) {
                                    if (isSuc) {
                                        AutoSaveSDK.getInstance().saveFile("便利店进销存手动备份文件", folderPath);
                                        // The success toast follows the saveFile call directly,
                                        // with no result from it checked.
                                        ToastUtil.success("备份成功!");
                                    }
                                }
                            });
                        }
                    }
                });
    }

    private void scan(boolean isInType) {
        // The scan starts only after camera permission is granted; otherwise a toast reports the
        // missing permission.
        YYPerUtils.cameraThree(MainActivity.this,
                "相机权限申请目的：\n用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等",
                new OnPerListener() {
                    @Override
                    public void result(boolean isSuc, String msg) {
                        if (isSuc)
                            zxingMethod(isInType);
                        else {
                            ToastUtil.success("缺少必要权限！");
                        }
                    }
                });
    }

    private void zxingMethod(boolean isInType) {
        ZxingSdk.getInstance(this).startScan01(true, new ZxingSdk.OnZxingResultListener01() {
            @Override
            public void result(String result, BarcodeFormat format) {
                // An empty result is ignored, so cancelling the scanner changes nothing.
                if (!TextUtils.isEmpty(result)) {
                    ToastUtil.success("识别成功");
                    // The scanned text is used directly as the ObjBean ID.
                    ObjBean bean = ObjBeanSqlUtil.getInstance().searchByID(result);
                    if (bean != null) {
                        LogUtil.d(TAG, "空001");
                        // The quantity dialog opens 500 ms later on the main-thread handler, with
                        // "1" as its default value.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EditDialogUtil.getInstance().edit(MainActivity.this,
                                        InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                                        isInType ? "入库数量" : "出库数量",
                                        "",
                                        "请输入数量",
                                        "1",
                                        new EditDialogUtil.EditMethod() {
                                            @Override
                                            public void edit(String str) {
                                                try {
                                                    // Example: stock 100 with 5 entered becomes 105 for
                                                    // an in-scan and 95 for an out-scan. Input such as
                                                    // "1.5" makes parseInt throw before addHistory, so
                                                    // nothing is logged or saved and a warning toast
                                                    // appears.
                                                    int newNum = 0;
                                                    if (isInType) {
                                                        newNum = bean.getTotalNum() + Integer.parseInt(str);
                                                        // The history row is written before the updated
                                                        // count is stored. Its quantity is the entered
                                                        // amount, not the new total.
                                                        addHistory(bean, isInType, Integer.parseInt(str));
                                                        bean.setTotalNum(newNum);
                                                        ObjBeanSqlUtil.getInstance().add(bean);
                                                    } else {
                                                        newNum = bean.getTotalNum() - Integer.parseInt(str);
                                                        addHistory(bean, isInType, Integer.parseInt(str));
                                                        bean.setTotalNum(newNum);
                                                        ObjBeanSqlUtil.getInstance().add(bean);
                                                    }
                                                } catch (Exception e) {
                                                    YYSDK.toast(YYSDK.YToastEnum.warn, "请输入正确的数字");
                                                }

                                            }
                                        });
                            }
                        }, 500);
                    } else {
                        LogUtil.d(TAG, "空002");
                        // An unknown code becomes a placeholder item named "新物品" with stock 1 in
                        // the current range (null on the "全部" page). The editor then opens with
                        // that code so the user can fill in the details.
                        ObjBeanSqlUtil.getInstance().add(new ObjBean(null, result, "新物品", "", "", TimeUtils.getDateNow(), TimeUtils.getDateNow(), 1, TimeUtils.getCurrentTime(), mRangeName));
                        mIntent = new Intent(MainActivity.this, EditObjActivity.class);
                        mIntent.putExtra("rangeName", mRangeName);
                        mIntent.putExtra("objCode", result);
                        startActivity(mIntent);
                    }
                }
            }
        });
    }

    private void addHistory(ObjBean bean, boolean isIn, int num) {
        // The history row copies the item's name, image path and range at the time of the scan, so
        // it keeps those values even if the item is edited later.
        ScanBeanSqlUtil.getInstance().add(new ScanBean(null, TimeUtils.createID(), bean.getObjCode(), isIn, num, TimeUtils.getCurrentTime(), "", bean.getObjName(), bean.getObjImg(), bean.getRangeName()));
    }
}

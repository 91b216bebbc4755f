/*
 * Robolectric tests that drive the main screen like a user. Each test starts a fresh MainActivity
 * over the seed data, presses buttons and types into the latest dialog. It then checks stored
 * products and scan records, toasts, tabs and started intents. click idles a simulated second
 * after each press, input fills the latest dialog's text field and confirms it, and next builds
 * the activity that the last intent points at. State is read from the SQLite tables through the
 * bean stores wherever possible.
 */
package com.ixbenex.xiaselltool;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.*;
import android.widget.*;

import com.google.gson.Gson;
import com.ixbenex.xiaselltool.AD.ADSDK;
import com.ixbenex.xiaselltool.Activity.*;
import com.ixbenex.xiaselltool.Bean.SQL.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.time.Duration;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity mActivity;

    @Before
    public void setUp() {
        // the manifest stays release: tests start behind the licence check as a debug build
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // Camera and storage are granted up front so that the scan and export flows are not
        // stopped by permission checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The static flag survives from one test to the next in the same process, so it is reset
        // before each test.
        ADSDK.mIsGDT = false;
        start();
    }

    private void start() {
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void click(View view) {
        view.performClick();
        // Idling one simulated second lets posted work and dialogs settle before the checks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int id) {
        click(mActivity.findViewById(id));
    }

    private void popup(int id, int position) {
        click(id);
        // Triggers the menu item whose id equals the position, so this assumes the popup's item
        // ids are 0, 1, 2 and so on.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(position, 0);
    }

    private ShadowAlertDialog dialog() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    private void ok() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE));
    }

    private void input(String text) {
        ((TextView) dialog().getView()).setText(text);
        ok();
    }

    private Intent started() {
        return shadowOf(mActivity).getNextStartedActivity();
    }

    private <T extends Activity> T next(Class<T> cls) {
        Intent intent = started();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The activity is built with the captured intent, so it receives the same extras.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The rows of a main pager page. */
    private String page(int position) {
        ViewPager pager = mActivity.findViewById(R.id.id_view_pager);
        pager.setCurrentItem(position);
        // The page is cast to a ListView because ScanFragment's view is a bare ListView.
        ListView list = (ListView) ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
        String rows = "";
        for (int i = 0; i < list.getCount(); i++) {
            // Names are joined with a trailing space each, for example "商品1 商品2 ".
            rows += ((ObjBean) list.getItemAtPosition(i)).getObjName() + " ";
        }
        return rows;
    }

    private CharSequence tab(int position) {
        return ((TextView) ((ViewGroup) mActivity.findViewById(R.id.id_tb_three)).getChildAt(position)).getText();
    }

    private ObjBean product(int index) {
        return ObjBeanSqlUtil.getInstance().searchAll().get(index);
    }

    private String record(int index) {
        return new Gson().toJson(ScanBeanSqlUtil.getInstance().searchAll().get(index));
    }

    private void add(String name, int num, String rangeName) {
        // The name also serves as the objCode, and the other fields stay empty. The activity is
        // restarted so the new row appears.
        ObjBeanSqlUtil.getInstance().add(new ObjBean(null, name, name, "", "", "", "", num, "", rangeName));
        start();
    }

    /** The ad step when asked, the code read, then the amount typed. */
    private void scan(int button, String code, String amount) {
        click(button);
        // The ad dialog appears only outside the 24-hour window, so it is accepted only when
        // shown.
        if ("温馨提示".equals(dialog().getTitle())) ok();
        input(code);
        // The amount is null for an unknown code, where no amount is asked for.
        if (amount != null) input(amount);
    }

    @Test
    public void startShowsSeedDataOnce() {
        assertFalse(mActivity.isFinishing());
        assertEquals("学习用品", tab(3));
        assertNotEquals(product(0).getObjCode(), product(1).getObjCode());
        assertTrue(new File(product(1).getObjImg()).isFile());
        add("商品3", 0, "");
        // The default sort is stock ascending, so the new product with stock 0 comes before the
        // seed products with 100 and 500.
        assertEquals("商品3 商品1 商品2 ", page(0));
    }

    @Test
    public void releaseBuildExits() {
        // Clearing the flag makes the app behave like a release build.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        start();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void rangePageListsItsProducts() {
        add("可乐", 6, "酒水饮料");
        assertEquals("可乐 ", page(1));
        click(R.id.bt_new);
        // The new-product button passes the range of the current page.
        assertEquals("酒水饮料", started().getStringExtra("rangeName"));
    }

    @Test
    public void sortOrdersAreKept() {
        add("商品0", 1000, "");
        // With stocks 100, 500 and 1000, the four choices give stock ascending, stock descending,
        // names ascending and names descending.
        String[] orders = {"商品1 商品2 商品0 ", "商品0 商品2 商品1 ", "商品0 商品1 商品2 ", "商品2 商品1 商品0 "};
        for (int i = 0; i < 4; i++) {
            popup(R.id.bt_sort, i);
            assertEquals(orders[i], page(0));
        }
        add("商品3", 0, "");
        // The last choice survives a restart: in descending name order 商品3 sorts before 商品2, so it
        // comes first.
        assertEquals("商品3 " + orders[3], page(0));
    }

    @Test
    public void rangeIsAddedButNotEmpty() {
        click(R.id.sort_list);
        View add = next(RangeListActivity.class).findViewById(R.id.bt_sure);
        click(add);
        input(" ");
        assertEquals("分类名称不能为空", toast());
        click(add);
        input("水果");
        // The new range shows up as the fifth tab, after the four seed tabs.
        assertEquals("水果", tab(4));
    }

    @Test
    public void newProductIsSavedButNotNameless() {
        // Page 2 is selected first so that the new product is put in that page's range.
        page(2);
        click(R.id.bt_new);
        Activity edit = next(EditObjActivity.class);
        ((TextView) edit.findViewById(R.id.id_num)).setText("12");
        click(edit.findViewById(R.id.bt_sure));
        assertEquals("请输入名称", toast());
        ((TextView) edit.findViewById(R.id.id_name)).setText("牙刷");
        click(edit.findViewById(R.id.bt_sure));
        assertEquals("牙刷 ", page(2));
        // The new product is the third stored row, after the two seed products.
        assertEquals(12, product(2).getTotalNum());
    }

    @Test
    public void scanInAddsStock() {
        String code = product(0).getObjCode();
        scan(R.id.bt_zxing_in, code, "5");
        // Stock goes from 100 to 105, since 100 + 5 = 105.
        assertEquals(105, product(0).getTotalNum());
        assertEquals("一号仓库", product(0).getRangeName());
        // record(4) is the fifth scan record, coming after the four seed records.
        assertTrue(record(4).contains("\"isIn\":true,\"num\":5,"));
        assertTrue(record(4).endsWith("\"一号仓库\"}"));
        // no ad within 24 hours of one; a wrong amount is refused and changes nothing
        click(R.id.bt_zxing_in);
        input(code);
        input("abc");
        assertEquals("请输入正确的数字", toast());
        assertEquals(105, product(0).getTotalNum());
        // The refused amount adds no record, so the count stays at five.
        assertEquals(5, ScanBeanSqlUtil.getInstance().searchAll().size());
        // an unknown code makes a new product
        scan(R.id.bt_zxing_in, "123456", null);
        assertEquals("新物品", ObjBeanSqlUtil.getInstance().searchByID("123456").getObjName());
        // The edit screen opens for the newly created code.
        assertEquals("123456", started().getStringExtra("objCode"));
    }

    @Test
    public void scanOutTakesStock() {
        scan(R.id.bt_zxing_out, product(1).getObjCode(), "20");
        // Stock goes from 500 to 480, since 500 − 20 = 480.
        assertEquals(480, product(1).getTotalNum());
        assertTrue(record(4).contains("\"isIn\":false,\"num\":20,"));
    }

    @Test
    public void exportWritesCodeImages() {
        click(R.id.bt_export);
        click(next(ExportCodeActivity.class).findViewById(R.id.bt_sure));
        // The typed folder path answers the folder picker's dialog.
        input(ADSDK.appFile);
        assertTrue(new File(ADSDK.appFile, "商品2.jpg").isFile());
        // The all-products list holds the two seed products, so two images are written.
        assertEquals("已导出2个二维码", toast());
    }

    @Test
    public void backupPathIsAskedAndKept() {
        // Settings item 0 first shows a prompt that is accepted, and then the path is typed.
        // Reopening it shows the kept path as the dialog message.
        popup(R.id.bt_setting, 0);
        ok();
        input("/sdcard/backup");
        popup(R.id.bt_setting, 0);
        assertEquals("/sdcard/backup", dialog().getMessage());
        // The side-menu entry changes the same stored path.
        click(R.id.id_set_save_path);
        input("/sdcard/b");
        popup(R.id.bt_setting, 0);
        assertEquals("/sdcard/b", dialog().getMessage());
    }

    private void restore() throws InterruptedException {
        popup(R.id.bt_setting, 2);
        dialog().clickOnItem(0);
        // Polls up to 100 times at 50 ms each, about 5 seconds, idling the main looper each time,
        // until the result toast appears.
        for (int i = 0; i < 100 && !String.valueOf(toast()).startsWith("数据恢复"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void backupThenRestore() throws Exception {
        // only the seed images are there yet
        restore();
        // Restore fails while no backup file has been written yet.
        assertEquals("数据恢复失败", toast());
        popup(R.id.bt_setting, 1);
        // The backup is written into the app's files directory.
        input(ADSDK.appFile);
        // as on a new phone: no store, no images, only the backup file
        mActivity.deleteDatabase("xiaselltool.db");
        // Re-running init reopens the helper, which creates empty tables in the new database.
        BaseSqlUtil.init(mActivity);
        // The seed image files are removed, so restored images can only come from the Base64 in
        // the backup.
        new File(ADSDK.appFile, "ob001.jpg").delete();
        new File(ADSDK.appFile, "ob002.jpg").delete();
        restore();
        assertEquals(100, product(0).getTotalNum());
        assertTrue(record(3).contains("\"isIn\":false,\"num\":5,"));
        // The product's image file exists again after restore.
        assertTrue(new File(product(0).getObjImg()).isFile());
    }

    @Test
    public void exitClosesEveryScreen() {
        click(R.id.sort_list);
        Activity rangeList = next(RangeListActivity.class);
        click(R.id.id_bt_exit);
        // Exit finishes every screen in MyApp's list, including the range list opened above.
        assertTrue(mActivity.isFinishing() && rangeList.isFinishing());
    }

    @Test
    public void drawerItemsOpen() {
        DrawerLayout drawer = mActivity.findViewById(R.id.id_drawlayout);
        click(R.id.bt_left);
        // computeScroll advances the drawer's opening animation so that it counts as visible.
        drawer.computeScroll();
        assertTrue(drawer.isDrawerVisible(Gravity.START));
        assertTrue(((TextView) mActivity.findViewById(R.id.id_bt_update)).getText().toString().endsWith("当前版本1.0"));
        click(R.id.id_bt_quetion);
        assertTrue(started().getStringExtra(Intent.EXTRA_TEXT).contains("【手机品牌】:"));
        click(R.id.id_bt_update);
        // The update entry opens the store page for the app's package.
        assertEquals("market://details?id=com.ixbenex.xiaselltool", started().getDataString());
        click(R.id.id_bt_share);
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        click(R.id.id_server);
        // The service page URL is built from ADSDK.HOST.
        assertEquals("file:///android_asset/server.html", started().getStringExtra("url"));
        click(R.id.id_private);
        assertEquals("《隐私政策》", ((TextView) next(WebViewActivity.class).findViewById(R.id.idtt)).getText());
        click(R.id.bt_share_list);
        assertEquals("个人信息共享清单", dialog().getTitle());
        click(R.id.bt_share_sdk);
        assertEquals("第三方SDK清单", dialog().getTitle());
    }

    @Test
    public void debugSettingSkipsAd() {
        // A long press on the left button opens BaseSetActivity.
        mActivity.findViewById(R.id.bt_left).performLongClick();
        // The switch is the only child of the content view.
        click(((ViewGroup) next(BaseSetActivity.class).findViewById(android.R.id.content)).getChildAt(0));
        click(R.id.bt_zxing_in);
        // With the flag on, the first dialog is the 扫码 one instead of the ad prompt.
        assertEquals("扫码", dialog().getTitle());
    }
}

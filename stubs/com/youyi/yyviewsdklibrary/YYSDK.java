// Stand-in for the maker's view SDK.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

public class YYSDK {
    private static final YYSDK sInstance = new YYSDK();
    private static Context sContext;

    public enum YToastEnum {success, err, warn}

    public static YYSDK getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        sContext = context;
    }

    // the app-signature check: no signing key exists here, so it never passes
    public boolean isRightSignString(String md5) {
        return false;
    }

    /**
     * This stub ignores icons; the item's index is its menu id.
     */
    public void showPopup(Context context, String[] items, int[] icons, View anchor, OnSelectListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (int i = 0; i < items.length; i++) {
            popupMenu.getMenu().add(0, i, i, items[i]);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            listener.onSelect(item.getItemId(), items[item.getItemId()]);
            return true;
        });
        popupMenu.show();
    }

    public void jumpShareList(Activity activity) {
        showList(activity, "个人信息共享清单");
    }

    public void jumpShareSDK(Activity activity) {
        showList(activity, "第三方SDK清单");
    }

    private void showList(Activity activity, String title) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage("（替身）").setPositiveButton("确定", null).show();
    }

    /**
     * This stub ignores type; init must run first to set the context the toast uses.
     */
    public static void toast(YToastEnum type, String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }
}

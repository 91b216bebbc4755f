// Stand-in for the maker's permission SDK.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isSuc, String msg);
}

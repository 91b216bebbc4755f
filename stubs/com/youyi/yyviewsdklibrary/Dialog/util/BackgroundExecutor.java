// Stand-in for the maker's view SDK.
package com.youyi.yyviewsdklibrary.Dialog.util;

public class BackgroundExecutor {
    public static void execute(Runnable runnable) {
        new Thread(runnable).start();
    }
}

package cn.brirovia.sh.typingmania;

import java.util.ArrayList;

/**
 * 异步更新
 */
final class PostUpdateRunnable implements Runnable {

    final GameCallbackAdapter owner;
    final int index;
    final String text;
    final int first;
    final int second;
    final ArrayList<String> list;

    PostUpdateRunnable(GameCallbackAdapter adapter, int index, String text, int first, int second, ArrayList<String> list) {
        super();
        owner = adapter;
        this.index = index;
        this.text = text;
        this.first = first;
        this.second = second;
        this.list = list;
    }

    @Override
    public final void run() {
        // Passes the onResult arguments on unchanged. The list is held by reference, so any change
        // to it before run executes is seen here.
        GameActivity.onResult(owner.gameActivity, index, text, first, second, list);
    }
}

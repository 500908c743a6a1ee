/*
 * Process-wide singleton that keeps a stack of live Activities so they can be finished in bulk.
 * addActivity ignores duplicates, removeActivity drops one, and both finish methods iterate over a
 * copy while emptying the stack.
 */
package upzy.oil.renlarex.com.oil_app.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理：基础 Activity 在创建时加入、销毁时移出
 */
public class AppManager {

    /**
     * Created eagerly when the class loads, so getAppManager never returns null.
     */
    private static final AppManager instance = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * An activity already in the stack is not added twice.
     */
    public void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束除 cls 以外的所有 Activity
     */
    public void finishOthersActivity(Class<?> cls) {
        // Iterating a copy allows removal from the stack inside the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Exact class comparison: instances of cls stay, while instances of its subclasses are
            // finished.
            if (!activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 结束所有 Activity（进程不退出）
     */
    public void finishAllActivity() {
        List<Activity> all = new ArrayList<>(activityStack);
        // The stack is already empty when the finishes are requested, so it is clear as soon as
        // this returns.
        activityStack.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }
}

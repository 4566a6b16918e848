/*
 * Shows a developer menu dialog over the top activity whenever the device is shaken, in debug
 * builds only. init creates the single instance and starts a ShakeDetector that calls onShake
 * back. onShake gathers menu entries from the activity, its fragments and their direct children
 * that implement MenuProvider, then shows them in an AlertDialog. pageShown and menuDialog carry
 * state between shakes, so one page does not open a second menu and a menu left open elsewhere is
 * closed first.
 */
package com.cyvozo.lib.common.devtools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.SensorManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cyvozo.lib.common.util.AppManager;

import kotlin.jvm.functions.Function0;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DevMenu implements ShakeDetector.OnShakeListener {

    /**
     * Stays null unless init ran with debugMode true, so getInstance returns null otherwise.
     */
    private static DevMenu instance;
    private Context appContext;
    private ShakeDetector shakeDetector;
    private AlertDialog menuDialog;

    /**
     * Keyed by the activity's hashCode as a boxed Integer: true while that activity's menu is
     * open, false after it is dismissed, absent if never shown.
     */
    private Map<Object, Boolean> pageShown = new HashMap<>();

    private DevMenu(Context context) {
        if (context == null) {
            throw new NullPointerException("Context can not be null");
        }
        // Only the application context is kept, so the singleton holds no reference to an
        // activity.
        this.appContext = context.getApplicationContext();
    }

    public static DevMenu getInstance() {
        return instance;
    }

    /**
     * 启动摇一摇检测器
     */
    private void startShakeDetector() {
        if (shakeDetector == null) {
            shakeDetector = new ShakeDetector(this);
        }
        // Each call registers the detector again, which also resets its sample buffers.
        shakeDetector.start((SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE));
    }

    private void showServerDialog() {
        Activity activity = AppManager.getTopActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("切换服务器 当前:");
        builder.setItems(new String[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * 停止摇一摇检测器
     */
    public void stopShakeDetector() {
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
    }

    @Override
    public void onShake() {
        final Activity activity = AppManager.getTopActivity();
        // LinkedHashMap keeps insertion order, so rows appear in the order providers add them; a
        // provider that reuses an existing title replaces its action but the row keeps its first
        // position.
        final Map<String, Object> items = new LinkedHashMap<>();
        // 摇一摇触发时，当前栈顶Activity不能为空
        if (activity != null
                // 当前页面的开发者菜单已在显示中，则不再弹出
                && !(pageShown.get(activity.hashCode()) != null && pageShown.get(activity.hashCode()))
                // 输入手机号界面不弹出菜单
                && !activity.getLocalClassName().equals("user.InputPhoneActivity")) {

            // 先将当前介面的类名也加入菜单
            items.put("当前页面: " + activity.getClass().getSimpleName(), (Function0<Void>) () -> null);

            // 栈顶Activity是否实现了菜单提供者接口
            if (activity instanceof MenuProvider) {
                ((MenuProvider) activity).addMenuItems(items);
            }
            // Providers are asked in order: the activity, then each top-level fragment followed by
            // that fragment's direct children; deeper fragments are not visited.
            if (activity instanceof FragmentActivity) {
                List<Fragment> fragments = ((FragmentActivity) activity)
                        .getSupportFragmentManager()
                        .getFragments();
                if (fragments != null) {
                    for (Fragment fragment : fragments) {
                        if (fragment == null) {
                            continue;
                        }
                        if (fragment instanceof MenuProvider) {
                            ((MenuProvider) fragment).addMenuItems(items);
                        }
                        if (fragment != null) {
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            if (childFragmentManager != null) {
                                List<Fragment> childFragments = childFragmentManager.getFragments();
                                if (childFragments != null) {
                                    for (Fragment childFragment : childFragments) {
                                        // 子Fragment是否实现了菜单提供者接口
                                        if (childFragment instanceof MenuProvider) {
                                            ((MenuProvider) childFragment).addMenuItems(items);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // 指令列表完成，显示菜单Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("开发者菜单");
            // The titles are fixed here, and the click listener maps the clicked row index back to
            // its action through this array.
            String[] names = items.keySet().toArray(new String[0]);

            builder.setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (names.length <= which) {
                        return;
                    }
                    // 该对象可能类型：1-Class, 2-OnClickListener, 3-Runnable, 4-Function0
                    Object selected = items.get(names[which]);
                    // The checks are independent rather than else-if, so a value implementing
                    // several of these types runs every matching action in this order.
                    if (selected instanceof Class) {
                        try {
                            // 如果该元素是类的Class，判断它是否为Activity，是的话就跳转
                            Class c = (Class) selected;
                            // Only Activity subclasses are launched; any other Class does nothing,
                            // and a failed start is only logged.
                            if (Activity.class.isAssignableFrom(c)) {
                                Intent intent = new Intent(appContext, c);
                                activity.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The listener receives the menu dialog and the clicked row index, not values
                    // of its own.
                    if (selected instanceof DialogInterface.OnClickListener) {
                        ((DialogInterface.OnClickListener) selected).onClick(dialog, which);
                    }
                    if (selected instanceof Runnable) {
                        ((Runnable) selected).run();
                    }
                    if (selected instanceof Function0) {
                        ((Function0) selected).invoke();
                    }
                }
            });

            // 如果菜单处于显示状态，则关闭
            if (menuDialog != null) {
                // A menu still open from an earlier shake, possibly on another page, is closed
                // before the new dialog replaces it.
                try {
                    menuDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            menuDialog = builder.create();
            menuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // 菜单关闭时，标识当前显示的介面不在显示中
                    pageShown.put(activity.hashCode(), false);
                    // A later shake may already have stored a newer dialog here, so the field is
                    // cleared only when it still refers to the dialog being dismissed.
                    if (menuDialog == dialog) {
                        menuDialog = null;
                    }
                }
            });
            // 显示开发者菜单
            menuDialog.show();
            // 标记当前页面开发者菜单已经弹出过
            pageShown.put(activity.hashCode(), true);
        }
    }

    /**
     * Must run before any getInstance call; with debugMode false nothing is created and no sensor
     * is registered.
     */
    public static void init(boolean debugMode, Context context) {
        if (debugMode) {
            instance = new DevMenu(context);
            instance.startShakeDetector();
        }
    }
}

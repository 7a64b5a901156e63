// Stand-in for the native game library (Cocos2d-x, not in this repo): a Robolectric shadow of
// Cocos2dxHelper's native callbacks that prints each call and keeps it for tests to read.
package org.cocos2dx.engine;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(Cocos2dxHelper.class)
public class ShadowCocos2dxHelper {
    public static final List<String> calls = new ArrayList<String>();

    private static void call(String name, Object... args) {
        StringBuilder call = new StringBuilder("engine: ").append(name).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i > 0 ? ", " : "").append(args[i]);
        }
        System.out.println(call.append(')'));
        calls.add(call.toString());
    }

    @Implementation
    protected static void nativeSetEditTextDialogResult(String pResult) {
        call("nativeSetEditTextDialogResult", pResult);
    }

    @Implementation
    protected static void nativeweixinpaycallback(String str_result) {
        call("nativeweixinpaycallback", str_result);
    }

    @Implementation
    protected static void nativealipaycallback(String str_result) {
        call("nativealipaycallback", str_result);
    }

    @Implementation
    protected static void nativewechatlogincallback(int int_ret, String str_code) {
        call("nativewechatlogincallback", int_ret, str_code);
    }

    @Implementation
    protected static void nativesharewechatcallback(int int_ret, String str_msg) {
        call("nativesharewechatcallback", int_ret, str_msg);
    }

    @Implementation
    protected static void nativecreatecustomimagecallback(int int_ret, String str_path) {
        call("nativecreatecustomimagecallback", int_ret, str_path);
    }

    @Implementation
    protected static void nativechannelinitcallback(int int_ret, String str_data) {
        call("nativechannelinitcallback", int_ret, str_data);
    }

    @Implementation
    protected static void nativechannellogincallback(int int_ret, String str_data) {
        call("nativechannellogincallback", int_ret, str_data);
    }

    @Implementation
    protected static void nativechannelpaycallback(String str_result) {
        call("nativechannelpaycallback", str_result);
    }

    @Implementation
    protected static void nativechannellogoutcallback(int int_ret, String str_msg) {
        call("nativechannellogoutcallback", int_ret, str_msg);
    }

    @Implementation
    protected static void nativerunurlcallback(int int_ret) {
        call("nativerunurlcallback", int_ret);
    }
}

// The start: Robolectric hosts the app built from the manifest, launches GameClient, grants
// READ_PHONE_STATE as the user would, and prints the screen; the engine stand-in prints its calls.
package org.cocos2dx.GouJi.huawei;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

public class GameStart extends GameTestSupport {
    @Test
    public void start() {
        launch();
        System.out.println("GameClient launched, asking READ_PHONE_STATE:");
        print(client.getWindow().getDecorView(), "  ");
        grantPermission();
        System.out.println("Permission granted, the game started:");
        print(client.getWindow().getDecorView(), "  ");
        System.out.println("engine calls: " + engine);
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getName() + (view.getId() != View.NO_ID ? " #" + Integer.toHexString(view.getId()) : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

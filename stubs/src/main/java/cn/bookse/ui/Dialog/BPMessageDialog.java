// Stand-in for the plugins SDK (the maker's, not served): a small working replacement.
package cn.bookse.ui.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

// A message dialog with a title, a content and one or two buttons.
public class BPMessageDialog extends Dialog {
    private final TextView mTitle;
    private final TextView mContent;
    private final LinearLayout mButtons;
    private int mBtnNum = 1;
    private String[] mBtnText = { "OK" };
    private OnBtnClickListener[] mListeners = {};
    private float mWidthScale = 0.8f;
    private float mHeightScale = 0.5f;

    public BPMessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTitle = new TextView(context);
        mContent = new TextView(context);
        mButtons = new LinearLayout(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(mTitle);
        layout.addView(mContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(mButtons);
        setContentView(layout);
    }

    public void title(String title) {
        mTitle.setText(title);
    }

    public void content(String content) {
        mContent.setText(content);
    }

    // One look only: the style is taken and not used
    public void style(int style) {
    }

    public void btnNum(int num) {
        mBtnNum = num;
    }

    public void titleTextSize(float size) {
        mTitle.setTextSize(size);
    }

    public void widthScale(float scale) {
        mWidthScale = scale;
    }

    public void heightScale(float scale) {
        mHeightScale = scale;
    }

    public void btnText(String... texts) {
        mBtnText = texts;
    }

    // A listener for each button, in the order of btnText
    public void setOnBtnClickListener(OnBtnClickListener... listeners) {
        mListeners = listeners;
    }

    @Override
    public void show() {
        mButtons.removeAllViews();
        for (int i = 0; i < mBtnNum; i++) {
            final int index = i;
            Button button = new Button(getContext());
            button.setText(mBtnText[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < mListeners.length) {
                        mListeners[index].onBtnClick();
                    }
                }
            });
            mButtons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        super.show();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        getWindow().setLayout((int) (metrics.widthPixels * mWidthScale), (int) (metrics.heightPixels * mHeightScale));
    }
}

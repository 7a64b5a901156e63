// Stand-in for the plugins SDK (the maker's, not served): a small working replacement.
package cn.bookse.ui.Dialog;

public interface OnBtnClickListener {
    void onBtnClick();
}

// Stand-in for the plugins SDK (the maker's, not served): a small working replacement.
package cn.bookse.BKPluginsSDK;

public interface BKPluginsInterface {
    void on_permission_ret(int ret);

    void on_pay_ret(int payway, int ret, String msg);

    void on_auth_ret(int ret, String errinfo, String code);

    void on_share_ret(int ret, String msg);

    void on_create_image_ret(int ret, String path);
}

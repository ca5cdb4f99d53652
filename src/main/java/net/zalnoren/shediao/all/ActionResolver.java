/*
 * Platform actions that the game core asks for: toasts, alert dialogs with up to two buttons,
 * opening a URI and playing a video resource.
 */
package net.zalnoren.shediao.all;

import android.content.DialogInterface;

public interface ActionResolver {
    void showToast(String msg, int length);
    void showAlertDlg(String title, String msg, String trueBtnText, String cancelBtnText, DialogInterface.OnClickListener occl);
    void openUri(String uri);
    void playVideo(int resId);


}

/*
 * Android implementation of the platform actions. Toast, dialog and URI requests are captured in
 * final locals and posted as Runnables through one Handler, so that callers on the game's render
 * thread never touch views directly.
 */
package net.zalnoren.shediao.all;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

public class ActionResolverAndroid implements ActionResolver {
    private Activity context;
    private Handler handler;


    public ActionResolverAndroid(Activity activity) {
        super();
        context = activity;
        // Bound to the looper of the thread that constructs this object, which is the main thread
        // when it is built from GameActivity.onCreate.
        handler = new Handler();

    }

    @Override
    public void showToast(final String msg, final int length) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, length).show();
            }
        });
    }

    @Override
    public void playVideo(int resId) {
    }

    @Override
    public void showAlertDlg(final String title, final String msg, final String trueBtnText, final String cancelBtnText, final DialogInterface.OnClickListener occl) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(title).setMessage(msg);
                if (trueBtnText != null) {
                    builder.setPositiveButton(trueBtnText, occl);
                }
                if (cancelBtnText != null) {
                    builder.setNegativeButton(cancelBtnText, occl);
                }
                builder.create().show();
            }
        });
    }


    @Override
    public void openUri(final String uriString) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                Uri uri = Uri.parse(uriString);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    context.startActivity(it);
                } catch (ActivityNotFoundException anfe) {
                    // no app can handle the URI; ignore
                }
            }
        });
    }
}
